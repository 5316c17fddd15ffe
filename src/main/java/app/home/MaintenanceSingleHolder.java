/*
 * Shows one engine-oil entry in a card inflated from its own layout, together with car data that
 * is passed on when the card is clicked. bind fills the image, title, current price and type,
 * hides the market-price group, and shows that group only when the entry asks for it. A tap logs a
 * fixed analytics event and opens the maintenance page through LogInActivity.startAct, passing the
 * oil code, a maintain-type flag and the car data.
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
import com.dravetix.xiche.business.car.javabean.res.LoveCarData;
import com.dravetix.xiche.business.home.res.QueryIndexEngineOilRes;
import com.dravetix.xiche.business.maintenance.activity.MaintenanceActivity;
import com.dravetix.xiche.business.user.login.LogInActivity;
import com.umeng.analytics.MobclickAgent;

// 保养
public class MaintenanceSingleHolder extends BaseHolder {
    public MaintenanceSingleHolder(HolderContext owner) {
        super(owner, PermissionTips.inflate(owner.self, R.layout.view_indexhead_maintenance_type1));
    }

    private View background;
    private SimpleDraweeView image;
    private TextView typeText;
    private TextView name;
    private TextView marketPrice;//原价
    private TextView currentPrice;//当前价
    private TextView marketPriceLabel;
    private TextView priceHint;

    @Override
    public void initViews() {
        this.background = findView(R.id.indexhead_maintenance1_bg1);
        this.image = (SimpleDraweeView) findView(R.id.indexhead_maintenance1_img);
        this.typeText = (TextView) findView(R.id.indexhead_maintenance1_type);
        this.name = (TextView) findView(R.id.indexhead_maintenance1_name);
        this.marketPrice = (TextView) findView(R.id.indexhead_maintenance1_price);
        this.currentPrice = (TextView) findView(R.id.indexhead_maintenance1_cprice);
        this.marketPriceLabel = (TextView) findView(R.id.indexhead_maintenance1_yprice);
        this.priceHint = (TextView) findView(R.id.indexhead_maintenance1_pricehint);
    }

    /**
     * loveCarData is not read here. Only the click listener captures it, and it is handed
     * unchanged to getIntent.
     */
    public void bind(QueryIndexEngineOilRes.EngineOilsBean engineOilsBean, LoveCarData loveCarData) {
        ImageLoader.load(this.image, engineOilsBean.getImgUrl());
        name.setText(engineOilsBean.showTitle());
        currentPrice.setText(engineOilsBean.getCprice());
        typeText.setText(engineOilsBean.getType());
        // The three market-price views are reset to GONE on every bind, so a rebind cannot leave
        // them showing from an earlier entry.
        marketPrice.setVisibility(View.GONE);

        marketPriceLabel.setVisibility(View.GONE);
        priceHint.setVisibility(View.GONE);

        // If isShowMarketPrice throws NumberFormatException, the views stay hidden; if
        // getMarketPrice throws, they are already visible and their text is unchanged.
        try {
            if (engineOilsBean.isShowMarketPrice()) {
                marketPrice.setVisibility(View.VISIBLE);

                marketPriceLabel.setVisibility(View.VISIBLE);
                priceHint.setVisibility(View.VISIBLE);
                marketPrice.setText(String.format("%s", engineOilsBean.getMarketPrice()));
            }
        }catch(NumberFormatException ne){

        }
        background.setOnClickListener(v -> onMaintenanceClick(engineOilsBean, loveCarData, v));
    }

    private void onMaintenanceClick(QueryIndexEngineOilRes.EngineOilsBean engineOilsBean, LoveCarData loveCarData, View v) {
        // Unlike the list and pair cards, the event name here is fixed and does not depend on a
        // position.
        MobclickAgent.onEvent(activity, "home_exc_maintain_00");
        // This getIntent overload takes the oil code before the flag. The flag is true only when
        // getMaintainType equals "2", and it is false for null.
        LogInActivity.startAct(activity, MaintenanceActivity.getIntent(activity,engineOilsBean.getEngineOilCode(), TextUtils.equals("2", engineOilsBean.getMaintainType()), null, loveCarData));

    }
}
