/*
 * Runs the home screen once and prints what it shows. It polls the category view model while
 * pumping the main looper, then walks the window with HomeActivityTest.texts.
 */
package com.dravetix.xiche.business.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import app.category.CategoryModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's home screen under Robolectric against the API server at the configured base
 * URL (by default this machine, port 8090), and prints the texts that it shows. Not a test: run it
 * with mvn -B test -Dtest=HomeLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {
    @Test
    public void start() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CategoryModels.CategoryViewModel categories = new ViewModelProvider(activity).get(CategoryModels.CategoryViewModel.class);
        // Polls for up to 100 rounds of 100 ms, about ten seconds, until the categories arrive; a
        // timeout is not reported, and printing goes ahead anyway.
        for (int i = 0; i < 100 && categories.getLiveData().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further half second and one more idle let results posted after the categories reach
        // the views.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("The home screen shows:");
        for (String text : HomeActivityTest.texts(activity.getWindow().getDecorView())) {
            // Empty TextViews are left out of the printout.
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }
}
