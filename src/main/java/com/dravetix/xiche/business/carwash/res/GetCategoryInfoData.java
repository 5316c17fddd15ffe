/*
 * A category answer that holds a list of subcategories, each with an id, a type and a name.
 */
package com.dravetix.xiche.business.carwash.res;

import java.util.List;

public class GetCategoryInfoData {
    /**
     * Stays null when the JSON has no such list.
     */
    private List<SubCategoryBeanListBean> subCategoryBeanList;

    public List<SubCategoryBeanListBean> getSubCategoryBeanList() {
        return subCategoryBeanList;
    }

    public static class SubCategoryBeanListBean {
        private String subcategoryId;
        private String subcategoryType;
        private String subcategoryName;

        /**
         * Lets a subcategory be built directly as well as by deserialization. Only the name has a
         * getter.
         */
        public SubCategoryBeanListBean(String subcategoryId, String subcategoryType, String subcategoryName) {
            this.subcategoryId = subcategoryId;
            this.subcategoryType = subcategoryType;
            this.subcategoryName = subcategoryName;
        }

        public String getSubcategoryName() {
            return subcategoryName;
        }
    }
}
