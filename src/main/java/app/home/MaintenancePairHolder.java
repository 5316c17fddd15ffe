/*
 * Lays out two engine-oil cards side by side in one inflated row, each bound through its own
 * MaintenanceItemHolder built over a child view of that row.
 */
package app.home;

import app.base.BaseHolder;
import app.net.PermissionTips;
import app.page.HolderContext;

import com.dravetix.xiche.R;
import com.dravetix.xiche.business.home.res.QueryIndexEngineOilRes;

// 保养
public class MaintenancePairHolder extends BaseHolder {
    public MaintenancePairHolder(HolderContext owner) {
        super(owner, PermissionTips.inflate(owner.self, R.layout.view_indexhead_maintenance_type2));
    }

    private MaintenanceItemHolder itemOne;
    private MaintenanceItemHolder itemTwo;

    @Override
    public void initViews() {
        this.itemOne = new MaintenanceItemHolder(owner, findView(R.id.item_maintenance_type2_item1));
        this.itemTwo = new MaintenanceItemHolder(owner, findView(R.id.item_maintenance_type2_item2));
    }

    /**
     * pairIndex maps the two cards to consecutive overall positions: pairIndex 1 gives positions 2
     * and 3, which pick the click analytics names.
     */
    public void bindPair(QueryIndexEngineOilRes.EngineOilsBean first, QueryIndexEngineOilRes.EngineOilsBean second, int pairIndex) {
        this.itemOne.bind(first, pairIndex * 2);
        this.itemTwo.bind(second, pairIndex * 2 + 1);
    }
}
