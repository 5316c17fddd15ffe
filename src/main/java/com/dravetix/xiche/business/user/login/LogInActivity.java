/*
 * Keeps the login state in CacheUtils and gates other screens on it. startAct either opens the
 * target intent directly or opens this screen with the target held under "next". A click on the
 * screen's only button records the login, opens the held target and closes the screen.
 */
package com.dravetix.xiche.business.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import app.net.CacheUtils;

import com.dravetix.xiche.base.activity.BaseActivity;

/**
 * Stand-in for the sign-in service: its one button logs the user in, then opens the screen it
 * was started for.
 */
public class LogInActivity extends BaseActivity {
    private static final String KEY_LOGIN = "isLogin";
    private static final String EXTRA_NEXT = "next";

    public static boolean isLogin() {
        // Reads false until the login button has stored true.
        return CacheUtils.getBoolean(KEY_LOGIN);
    }

    /**
     * Starts intent when a user is logged in, else the login screen, which starts it after login.
     */
    public static void startAct(Context context, Intent intent) {
        if (isLogin()) {
            context.startActivity(intent);
        } else {
            // An Intent is Parcelable, so it can travel whole as an extra and be read back with
            // getParcelableExtra.
            context.startActivity(new Intent(context, LogInActivity.class).putExtra(EXTRA_NEXT, intent));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("登录");
        button.setOnClickListener(v -> {
            // The flag is stored before the next screen starts, so that screen already sees
            // isLogin as true. Starting without a "next" extra only logs in and closes.
            CacheUtils.put(KEY_LOGIN, Boolean.TRUE);
            Intent next = getIntent().getParcelableExtra(EXTRA_NEXT);
            if (next != null) {
                startActivity(next);
            }
            finish();
        });
        setContentView(button);
    }
}
