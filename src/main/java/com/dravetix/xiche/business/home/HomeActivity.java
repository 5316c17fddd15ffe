/*
 * The home screen inflates one layout and builds its parts over views found in it. Three car cards
 * take the activity itself. The service categories and three maintenance holders share one
 * HolderContext. The maintenance holders bring their own roots, which are stacked into one
 * container. Every part is kept in a public field, which the tests read.
 */
package com.dravetix.xiche.business.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.home.AddCarEntryView;
import app.home.CarViolationCard;
import app.home.MaintenanceListHolder;
import app.home.MaintenancePairHolder;
import app.home.MaintenanceSingleHolder;
import app.home.ServiceCategoryHolder;
import app.home.ViolationCardView;
import app.net.PermissionTips;
import app.page.HolderContext;

import com.dravetix.xiche.R;
import com.dravetix.xiche.base.activity.BaseActivity;

/**
 * The home screen: creates each of its parts over its layout.
 */
public class HomeActivity extends BaseActivity {
    public AddCarEntryView addCarEntryView;
    public CarViolationCard carViolationCard;
    public ViolationCardView violationCardView;
    public ServiceCategoryHolder serviceCategoryHolder;
    public MaintenanceSingleHolder maintenanceSingleHolder;
    public MaintenancePairHolder maintenancePairHolder;
    public MaintenanceListHolder maintenanceListHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_home);
        addCarEntryView = new AddCarEntryView(this, findViewById(R.id.home_add_car_stub));
        carViolationCard = new CarViolationCard(this, findViewById(R.id.home_car_violation_stub));
        violationCardView = new ViolationCardView(this, findViewById(R.id.home_violation_card_stub));
        // One context is shared by the category and maintenance holders, so their ViewModels come
        // from the same store.
        HolderContext owner = new HolderContext(this);
        serviceCategoryHolder = new ServiceCategoryHolder(owner, findViewById(R.id.home_tab_recycler), findViewById(R.id.home_sub_recycler), (tab, position, item) -> {
            // Only a non-null selection shows its subcategory name as a toast.
            if (item != null) {
                PermissionTips.showToast(this, item.getSubcategoryName());
            }
        });
        maintenanceSingleHolder = new MaintenanceSingleHolder(owner);
        maintenancePairHolder = new MaintenancePairHolder(owner);
        maintenanceListHolder = new MaintenanceListHolder(owner);
        LinearLayout maintenanceContainer = findViewById(R.id.home_maintenance_container);
        // The roots are added in this order and appear in this order. A root that already had a
        // parent would make addView throw.
        maintenanceContainer.addView(maintenanceSingleHolder.rootView);
        maintenanceContainer.addView(maintenancePairHolder.rootView);
        maintenanceContainer.addView(maintenanceListHolder.rootView);
    }
}
