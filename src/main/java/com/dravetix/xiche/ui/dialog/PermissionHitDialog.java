/*
 * Builds an alert that explains a permission and runs the callback from its one button.
 */
package com.dravetix.xiche.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import app.callback.Action;

/**
 * Explains why a permission is needed; its button runs the callback, which asks for it.
 */
public class PermissionHitDialog {
    private final Activity activity;
    private final Action callback;
    /**
     * False by default, so the general message is shown unless setCall(true) runs first.
     */
    private boolean call;

    public PermissionHitDialog(Activity activity, Action callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * true words the dialog for the phone-call permission.
     */
    public PermissionHitDialog setCall(boolean call) {
        this.call = call;
        return this;
    }

    /**
     * Each call builds a new dialog. There is no negative button, and a dismissal other than
     * through the button does not run the callback.
     */
    public void showHitDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(call ? "拨打电话需要电话权限，请允许应用拨打电话" : "该功能需要相应权限，请允许授权")
                .setPositiveButton("去授权", (dialog, which) -> callback.invoke())
                .show();
    }
}
