/*
 * The screen for adding a car. startActivity opens it, optionally with a car.
 */
package com.dravetix.xiche.business.car;

import android.content.Context;
import android.content.Intent;

import com.dravetix.xiche.base.activity.BaseActivity;
import com.dravetix.xiche.business.car.javabean.res.LoveCarData;

/**
 * The add-car screen; a car given here is carried as the "loveCarData" extra.
 */
public class AddCarActivity extends BaseActivity {
    public static void startActivity(Context context, LoveCarData loveCarData) {
        // The car travels as a Serializable extra. A null car is stored as a null extra.
        context.startActivity(new Intent(context, AddCarActivity.class).putExtra("loveCarData", loveCarData));
    }
}
