/*
 * The maintenance screen. Its static getIntent overloads build the Intent that opens it without
 * starting it.
 */
package com.dravetix.xiche.business.maintenance.activity;

import android.content.Context;
import android.content.Intent;

import com.dravetix.xiche.base.activity.BaseActivity;
import com.dravetix.xiche.business.car.javabean.res.LoveCarData;

/**
 * The maintenance screen; its arguments are carried as extras.
 */
public class MaintenanceActivity extends BaseActivity {
    public static Intent getIntent(Context context, boolean maintainTypeTwo, String engineOilCode) {
        return new Intent(context, MaintenanceActivity.class)
                .putExtra("maintainTypeTwo", maintainTypeTwo)
                .putExtra("engineOilCode", engineOilCode);
    }

    /**
     * The engineOilCode and maintainTypeTwo arguments come in the opposite order to the short
     * overload. This overload also adds the source and the car, the car as a Serializable extra.
     */
    public static Intent getIntent(Context context, String engineOilCode, boolean maintainTypeTwo, String source, LoveCarData loveCarData) {
        return getIntent(context, maintainTypeTwo, engineOilCode)
                .putExtra("source", source)
                .putExtra("loveCarData", loveCarData);
    }
}
