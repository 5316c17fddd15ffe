/*
 * Small screen helpers: a login gate, short toasts, layout inflation and a two-digit code.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dravetix.xiche.base.activity.BaseActivity;
import com.dravetix.xiche.business.user.login.LogInActivity;

import java.util.Locale;

public class PermissionTips {
    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkAccess(BaseActivity activity) {
        if (LogInActivity.isLogin()) {
            return true;
        }
        // The caller gets false at once. The login screen is started with no screen to open after
        // login.
        activity.startActivity(new Intent(activity, LogInActivity.class));
        return false;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static View inflate(Context context, int layout) {
        // With a null parent the root element's layout params are not applied, so the caller sets
        // them when it adds the view.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Two digits: 0 gives "00", 5 gives "05".
     */
    public static String getTypeCode(int position) {
        // Longer numbers are not cut, so 123 gives "123". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d", position);
    }
}
