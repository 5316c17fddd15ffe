/*
 * Robolectric tests of the home activity's layout and its add-car tap, plus texts, the helper
 * other tests use to read what a view tree shows. texts walks the views depth first and returns
 * the strings of visible TextViews in child order.
 */
package com.dravetix.xiche.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravetix.xiche.R;
import com.dravetix.xiche.business.car.AddCarActivity;
import com.dravetix.xiche.business.user.login.LogInActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The texts of the visible TextViews below view, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree, so the walk stops here and
        // returns an empty list rather than null.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons and other TextView subclasses count as text; a TextView is treated as a leaf, so
        // only ViewGroups are descended.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void startsWithEveryPart() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(activity.carViolationCard);
        assertNotNull(activity.violationCardView);
        assertNotNull(activity.findViewById(R.id.home_add_car));
        // The tab list shows exactly these two labels, in this order.
        assertEquals(List.of("附近门店", "优惠加油"), texts(activity.findViewById(R.id.home_tab_recycler)));
        // Exactly three views end up in the maintenance container.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.home_maintenance_container)).getChildCount());
        // The footer's pull label appears somewhere in the window.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("上拉寻找您喜欢的"));
    }

    @Test
    public void addCarTapOpensAddCarOnlyWhenLoggedIn() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(R.id.home_add_car).performClick();
        // Without a login, the tap opens the login screen and nothing else.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The login screen is built from the intent it was started with; after a click on its
        // first content view, the same tap opens AddCarActivity.
        LogInActivity loginScreen = Robolectric.buildActivity(LogInActivity.class, login).setup().get();
        ((ViewGroup) loginScreen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        activity.findViewById(R.id.home_add_car).performClick();
        assertEquals(AddCarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both taps log home_car_add, before and after the login.
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(log -> log.msg.equals("home_car_add")).count());
    }
}
