/*
 * Places phone calls behind a confirmation dialog. Each public method builds a ConfirmDialog,
 * attaches a listener and shows it, and only the confirm callback acts. On confirm it checks the
 * CALL_PHONE runtime permission. If the permission is missing, a PermissionHitDialog requests it
 * and shows a settings hint; otherwise an ACTION_CALL intent dials the number directly.
 */
package call;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dravetix.xiche.ui.dialog.PermissionHitDialog;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import listener.DialogListener;

import app.net.ConfirmDialog;
import app.net.PermissionTips;

public class CallHelper {

    /**
     * Dials the fixed hotline number shown in the dialog. The tel: URI below repeats that same
     * number, so the two must change together.
     */
    public static void callHotline(Activity activity) {
        ConfirmDialog confirmDialog = new ConfirmDialog(103,"拨打客服电话？","400-555-0100","拨打");
        confirmDialog.setDialogListener(new DialogListener() {
            @Override
            public void onConfirmClicked(int type) {
                int permission = ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE");
                if(permission != PackageManager.PERMISSION_GRANTED){
                    new PermissionHitDialog(activity, () ->{
                        // Requesting the permission does not dial. The result arrives in the
                        // activity's onRequestPermissionsResult with request code 3, and the user
                        // must confirm again to place the call.
                        ActivityCompat.requestPermissions(activity,new String[] {"android.permission.CALL_PHONE"},3);
                        PermissionTips.showToast(activity,"请在设置权限管理中对该应用授予拨打电话权限");
                    }).setCall(true).showHitDialog();
                } else{
                    // 使用 ACTION_CALL 直接拨打电话
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100"));
                    // ACTION_CALL needs the permission checked above; without it, startActivity
                    // throws a SecurityException.
                    activity.startActivity(callIntent);
                }
            }

            @Override
            public void onConCancelClicked(int type) {

            }
        });
        confirmDialog.show(activity);
    }

    /**
     * Runs the same flow as confirmCall, with a generic title.
     */
    public static void callNumber(Activity activity, String number) {
        confirmCall(activity, "拨打电话", number);
    }

    public static void confirmCall(Activity activity, String title, String number) {
        ConfirmDialog confirmDialog = new ConfirmDialog(103, title, number,"拨打");
        confirmDialog.setDialogListener(new DialogListener() {
            @Override
            public void onConfirmClicked(int type) {
                int permission = ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE");
                if(permission != PackageManager.PERMISSION_GRANTED){
                    new PermissionHitDialog(activity, () ->{
                        ActivityCompat.requestPermissions(activity,new String[] {"android.permission.CALL_PHONE"},3);
                        PermissionTips.showToast(activity,"请在设置权限管理中对该应用授予拨打电话权限");
                    }).setCall(true).showHitDialog();
                } else{
                    // 使用 ACTION_CALL 直接拨打电话
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    activity.startActivity(callIntent);
                }
            }

            @Override
            public void onConCancelClicked(int type) {

            }
        });
        confirmDialog.show(activity);
    }
}
