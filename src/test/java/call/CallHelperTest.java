/*
 * Robolectric tests for CallHelper's confirmation dialogs on the home activity. A call first shows
 * an AlertDialog, and its negative button starts nothing. With CALL_PHONE granted, the positive
 * button dials with ACTION_CALL. Without it, the positive button shows a hint dialog, requests the
 * permission with request code 3 and toasts.
 */
package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dravetix.xiche.business.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallHelperTest {
    private HomeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Clicks a button of the newest dialog and idles the main looper so the work it posted runs,
     * for example the next dialog or the started intent. It returns the pressed dialog so its
     * title and message can be checked.
     */
    private static AlertDialog press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmedCallDialsWhenPermitted() {
        // The permission is granted on the application's shadow so the dialing path is taken.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CallHelper.confirmCall(activity, "拨打门店电话", "021-5550100");
        AlertDialog dialog = press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("拨打门店电话", shadowOf(dialog).getTitle().toString());
        // Cancelling started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        CallHelper.callNumber(activity, "021-5550100");
        dialog = press(DialogInterface.BUTTON_POSITIVE);
        // callNumber uses its own title and shows the number as the message.
        assertEquals("拨打电话 021-5550100", shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-5550100", call.getDataString());
    }

    @Test
    public void confirmedCallAsksForThePermissionWhenNotPermitted() {
        // No permission is granted in this test.
        CallHelper.callHotline(activity);
        AlertDialog confirm = press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("拨打客服电话？ 400-555-0100", shadowOf(confirm).getTitle() + " " + shadowOf(confirm).getMessage());
        // The confirm's positive button led to a second dialog, which this press answers.
        AlertDialog hint = press(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(confirm, hint);
        assertEquals("拨打电话需要电话权限，请允许应用拨打电话", shadowOf(hint).getMessage().toString());
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("请在设置权限管理中对该应用授予拨打电话权限", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; none may be a call.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }
}
