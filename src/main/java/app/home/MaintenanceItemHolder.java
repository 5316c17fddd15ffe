/*
 * Binds one engine-oil entry into a card view that the caller passes in, rather than one it
 * inflates itself, so a parent holder can reuse it for each slot of a larger row. The child views
 * are looked up in initViews, and bind relies on them. bind fills the image, title, current price
 * and type, hides the market-price group, and shows that group again only when the entry asks for
 * it. A tap on the card logs an analytics event keyed by the card's position and opens the
 * maintenance page through LogInActivity.startAct.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseHolder;
import app.net.ImageLoader;
import app.net.PermissionTips;
import app.page.HolderContext;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravetix.xiche.R;
import com.dravetix.xiche.business.home.res.QueryIndexEngineOilRes;
import com.dravetix.xiche.business.maintenance.activity.MaintenanceActivity;
import com.dravetix.xiche.business.user.login.LogInActivity;
import com.umeng.analytics.MobclickAgent;

// 保养
public class MaintenanceItemHolder extends BaseHolder {
    /**
     * itemView is an already-inflated card, unlike the sibling holders below, which inflate their
     * own layouts.
     */
    public MaintenanceItemHolder(HolderContext owner, View itemView) {
        super(owner, itemView);
    }

    private View background;
    private SimpleDraweeView image;
    private TextView name;
    private TextView currentPrice;//当前价
    private TextView marketPrice;//原价
    private TextView typeText;
    private TextView marketPriceLabel;
    private TextView priceHint;

    @Override
    public void initViews() {
        this.background = findView(R.id.indexhead_maintenance2_bg1);
        this.image = (SimpleDraweeView) findView(R.id.indexhead_maintenance2_img);
        this.name = (TextView) findView(R.id.indexhead_maintenance2_name);
        this.currentPrice = (TextView) findView(R.id.indexhead_maintenance2_cprice);
        this.marketPrice = (TextView) findView(R.id.indexhead_maintenance2_price);
        this.typeText = (TextView) findView(R.id.indexhead_maintenance2_type);
        this.marketPriceLabel = (TextView) findView(R.id.indexhead_maintenance2_yprice);
        this.priceHint = (TextView) findView(R.id.indexhead_maintenance2_pricehint);
    }

    /**
     * position is read only when the card is clicked, to build the analytics event name; the three
     * market-price views are reset to GONE first so that a rebound holder does not keep them
     * visible from an earlier entry.
     */
    public void bind(QueryIndexEngineOilRes.EngineOilsBean engineOilsBean, int position) {
        ImageLoader.load(this.image, engineOilsBean.getImgUrl());
        name.setText(engineOilsBean.showTitle());
        currentPrice.setText(engineOilsBean.getCprice());
        marketPrice.setVisibility(View.GONE);

        priceHint.setVisibility(View.GONE);
        marketPriceLabel.setVisibility(View.GONE);

        typeText.setText(engineOilsBean.getType());
        // If isShowMarketPrice throws NumberFormatException, the three views stay hidden from the
        // reset above; if getMarketPrice throws, they are already visible and their text is left
        // unchanged.
        try {
            if (engineOilsBean.isShowMarketPrice()) {
                marketPriceLabel.setVisibility(View.VISIBLE);

                priceHint.setVisibility(View.VISIBLE);
                marketPrice.setVisibility(View.VISIBLE);

                marketPrice.setText(String.format("%s", engineOilsBean.getMarketPrice()));
            }
        }catch(NumberFormatException ne){

        }
        // The listener captures this call's entry and position, so each rebind installs one that
        // uses the current values.
        background.setOnClickListener(v -> onMaintenanceClick(position, engineOilsBean, v));
    }

    private void onMaintenanceClick(int position, QueryIndexEngineOilRes.EngineOilsBean engineOilsBean, View v) {
        // The event name suffix comes from PermissionTips.getTypeCode for this card's position.
        MobclickAgent.onEvent(activity, "home_exc_maintain_" + PermissionTips.getTypeCode(position));
        // The flag passed to getIntent is true only when getMaintainType equals "2";
        // TextUtils.equals returns false for a null type.
        LogInActivity.startAct(activity, MaintenanceActivity.getIntent(activity, TextUtils.equals("2", engineOilsBean.getMaintainType()), engineOilsBean.getEngineOilCode()));
    }
}
