/*
 * Shows engine-oil entries in a horizontal recycler inflated from its own layout. bindList
 * rebuilds the recycler on every call: it resets it, allows scrolling only when there are more
 * than three entries, sizes every row from a third of a width derived from the screen, and
 * installs a new adapter. Each row is filled the same way as the single cards, with the
 * market-price group shown only when the entry asks for it. Tapping a row logs an analytics event
 * keyed by the row's position and opens the maintenance page through LogInActivity.startAct.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.adapter.ViewHolder;
import app.base.BaseHolder;
import app.net.ImageLoader;
import app.net.PermissionTips;
import app.page.HolderContext;
import app.util.DensityUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravetix.xiche.R;
import com.dravetix.xiche.business.home.res.QueryIndexEngineOilRes;
import com.dravetix.xiche.business.maintenance.activity.MaintenanceActivity;
import com.dravetix.xiche.business.user.login.LogInActivity;
import com.dravetix.xiche.view.recycleview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;

// 保养
public class MaintenanceListHolder extends BaseHolder {
    public MaintenanceListHolder(HolderContext owner) {
        super(owner, PermissionTips.inflate(owner.self, R.layout.view_indexhead_maintenance_type3));
    }


    private XRecyclerView recycler;

    @Override
    public void initViews() {
        this.recycler = (XRecyclerView) findView(R.id.item_maintenance_type3_xreycler);
        setLoading(false);
    }

    /**
     * items is read without a null check, so it must be non-null; an empty list gives an adapter
     * with no rows.
     */
    public void bindList(List<QueryIndexEngineOilRes.EngineOilsBean> items) {
        setLoading(true);
        recycler.reset();
        recycler.setOrientation(false);

        // Three or fewer rows fit inside the width computed below, so scrolling is turned off for
        // them.
        recycler.setCanScroll(items.size() > 3);

        // Each row gets a third of the screen width minus a margin, which is 60dp when scrolling
        // and 41.3dp otherwise, using integer division. For example, a 1080px screen at density 3
        // loses 180px for 60dp, giving (1080 - 180) / 3 = 300px per row, so three rows show at
        // once and the rest scroll.
        int itemWidth = (items.size() > 3 ? DensityUtil.getScreenWidth() - DensityUtil.dpToPx(60) : DensityUtil.getScreenWidth() - DensityUtil.dpFloatToPx(41.3F)) / 3;
        // A new adapter is created on each bindList call; it captures this call's items and
        // itemWidth.
        recycler.setAdapter(new SuperAdapter<QueryIndexEngineOilRes.EngineOilsBean>(activity, items, R.layout.view_indexhead_maintenance_type3_item) {
            @Override
            public void onBind(ViewHolder viewHolder, int viewType, int position, QueryIndexEngineOilRes.EngineOilsBean data) {

                // The view with id indexhead_maintenance3_right is hidden only on the last row.
                viewHolder.setVisibility(R.id.indexhead_maintenance3_right, position + 1 == items.size() ? View.GONE : View.VISIBLE);
                View root = viewHolder.getView(R.id.indexhead_maintenance3_root);
                // The last row is 5dp narrower than the others. With itemWidth 300px at density 3
                // it becomes 285px. The existing layout params are changed in place.
                root.getLayoutParams().width = itemWidth - (position + 1 == items.size() ? DensityUtil.dpToPx(5) : 0);

                SimpleDraweeView image = (SimpleDraweeView) viewHolder.getView(R.id.indexhead_maintenance3_img);
                TextView name = (TextView) viewHolder.getView(R.id.indexhead_maintenance3_name);
                TextView currentPrice = (TextView) viewHolder.getView(R.id.indexhead_maintenance3_cprice);
                TextView marketPrice = (TextView) viewHolder.getView(R.id.indexhead_maintenance3_price);
                TextView marketPriceLabel = (TextView) viewHolder.getView(R.id.indexhead_maintenance3_yprice);
                TextView typeText = (TextView) viewHolder.getView(R.id.indexhead_maintenance3_type);
                TextView priceHint = (TextView) viewHolder.getView(R.id.indexhead_maintenance3_pricehint);
                ImageLoader.load(image, data.getImgUrl());
                name.setText(data.showTitle());
                currentPrice.setText(data.getCprice());
                // Rows are recycled, so the market-price views are reset on every bind before the
                // entry decides whether to show them.
                marketPrice.setVisibility(View.GONE);

                priceHint.setVisibility(View.GONE);
                marketPriceLabel.setVisibility(View.GONE);

                typeText.setText(data.getType());

                // A NumberFormatException from isShowMarketPrice leaves the three views hidden;
                // one from getMarketPrice leaves them visible with their earlier text.
                try {
                    if (data.isShowMarketPrice()) {
                        marketPriceLabel.setVisibility(View.VISIBLE);
                        priceHint.setVisibility(View.VISIBLE);
                        marketPrice.setVisibility(View.VISIBLE);

                        marketPrice.setText(String.format("%s", data.getMarketPrice()));
                    }
                } catch (NumberFormatException ne){

                }

                // The listener captures the position this row was bound at, which selects the
                // analytics event suffix.
                viewHolder.getView(R.id.indexhead_maintenance3_bg1).setOnClickListener(v -> onItemClick(position, data, v));

            }

            private void onItemClick(int position, QueryIndexEngineOilRes.EngineOilsBean data, View v) {
                MobclickAgent.onEvent(activity, "home_exc_maintain_" + PermissionTips.getTypeCode(position));
                // The flag is true only when getMaintainType equals "2", and it is false for null.
                LogInActivity.startAct(activity, MaintenanceActivity.getIntent(activity, TextUtils.equals("2", data.getMaintainType()), data.getEngineOilCode()));
            }
        });


    }

}
