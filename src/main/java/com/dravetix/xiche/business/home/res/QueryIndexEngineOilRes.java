/*
 * An engine-oil offer read from JSON, with getters and one price comparison that decides whether
 * the market price is shown.
 */
package com.dravetix.xiche.business.home.res;

import android.text.TextUtils;

public class QueryIndexEngineOilRes {
    public static class EngineOilsBean {
        private String imgUrl;
        private String title;
        private String cprice;
        private String type;
        private String marketPrice;
        private String maintainType;
        private String engineOilCode;

        public String getImgUrl() {
            return imgUrl;
        }

        public String showTitle() {
            return title;
        }

        public String getCprice() {
            return cprice;
        }

        public String getType() {
            return type;
        }

        /**
         * True when the market price is above the current price; an empty market price is false
         * and a malformed price throws NumberFormatException.
         */
        public boolean isShowMarketPrice() {
            // For example, market "199" against current "99" gives true, and "59" gives false. An
            // empty market price stops before cprice is parsed. A null cprice with a market price
            // present throws NullPointerException.
            return !TextUtils.isEmpty(marketPrice) && Double.parseDouble(marketPrice) > Double.parseDouble(cprice);
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getMaintainType() {
            return maintainType;
        }

        public String getEngineOilCode() {
            return engineOilCode;
        }
    }
}
