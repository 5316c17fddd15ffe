/*
 * Robolectric tests of the home screen's maintenance holders. Each test binds engine-oil beans
 * built from JSON, checks texts, price visibility and card widths, then clicks a card. No user is
 * logged in at the start of a test, so the click opens the login screen holding the maintenance
 * intent, which heldIntent unpacks. The last test logs in through that screen and checks that the
 * gate then opens maintenance directly.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import com.dravetix.xiche.R;
import com.dravetix.xiche.business.car.javabean.res.LoveCarData;
import com.dravetix.xiche.business.home.HomeActivity;
import com.dravetix.xiche.business.home.res.QueryIndexEngineOilRes.EngineOilsBean;
import com.dravetix.xiche.business.maintenance.activity.MaintenanceActivity;
import com.dravetix.xiche.business.user.login.LogInActivity;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceHoldersTest {
    private HomeActivity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so HomeActivity has built
        // every holder before a test runs.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Builds the bean through Gson from lenient single-quoted JSON because the bean has no
     * setters. The title is a fixed prefix followed by the code, which the asserted names expect.
     */
    private static EngineOilsBean oil(String code, String cprice, String marketPrice, String maintainType) {
        return new Gson().fromJson("{imgUrl:'res:///1',title:'机油" + code + "',type:'全合成',engineOilCode:'" + code + "',cprice:'" + cprice
                + "',marketPrice:'" + marketPrice + "',maintainType:'" + maintainType + "'}", EngineOilsBean.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The maintenance intent that the login screen, opened while logged out, holds.
     */
    private Intent heldIntent(String event) {
        // Requires a log entry under this tag that carries the event name, so the click must have
        // logged its event.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.equals(event)));
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        Intent next = login.getParcelableExtra("next");
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void singleCardBindsAndOpensMaintenanceWithTheCar() {
        View root = activity.maintenanceSingleHolder.rootView;
        LoveCarData car = new Gson().fromJson("{plateNumber:'沪A1'}", LoveCarData.class);
        // maintainType "2" is expected to set maintainTypeTwo to true. A market price of 199 above
        // 99 is expected to show the price, its label and its hint.
        activity.maintenanceSingleHolder.bind(oil("A", "99", "199", "2"), car);
        assertEquals("机油A 全合成 99 199", text(root, R.id.indexhead_maintenance1_name) + " " + text(root, R.id.indexhead_maintenance1_type)
                + " " + text(root, R.id.indexhead_maintenance1_cprice) + " " + text(root, R.id.indexhead_maintenance1_price));
        assertTrue(shown(root, R.id.indexhead_maintenance1_price) && shown(root, R.id.indexhead_maintenance1_yprice) && shown(root, R.id.indexhead_maintenance1_pricehint));

        // Clicking while logged out leads to the login screen, whose held intent carries the car
        // as well as the oil code.
        root.findViewById(R.id.indexhead_maintenance1_bg1).performClick();
        Intent next = heldIntent("home_exc_maintain_00");
        assertEquals("A", next.getStringExtra("engineOilCode"));
        assertTrue(next.getBooleanExtra("maintainTypeTwo", false));
        assertEquals("沪A1", ((LoveCarData) next.getSerializableExtra("loveCarData")).getPlateNumber());
    }

    @Test
    public void pairBindsBothItemsAndKeepsTheMarketPriceRule() {
        View root = activity.maintenancePairHolder.rootView;
        // A's market price of 59 is below 99, and B's "9x" is not a number. Both are expected to
        // leave the market price hidden instead of failing the bind.
        activity.maintenancePairHolder.bindPair(oil("A", "99", "59", "1"), oil("B", "99", "9x", "1"), 2);
        View first = root.findViewById(R.id.item_maintenance_type2_item1);
        View second = root.findViewById(R.id.item_maintenance_type2_item2);
        assertEquals("机油A", text(first, R.id.indexhead_maintenance2_name));
        assertEquals("机油B", text(second, R.id.indexhead_maintenance2_name));
        assertFalse(shown(first, R.id.indexhead_maintenance2_price) || shown(first, R.id.indexhead_maintenance2_yprice));
        assertFalse(shown(second, R.id.indexhead_maintenance2_price) || shown(second, R.id.indexhead_maintenance2_pricehint));

        // With the pair bound at 2, the second item is expected to log code 05, and maintainType
        // "1" to give maintainTypeTwo false.
        second.findViewById(R.id.indexhead_maintenance2_bg1).performClick();
        Intent next = heldIntent("home_exc_maintain_05");
        assertEquals("B", next.getStringExtra("engineOilCode"));
        assertFalse(next.getBooleanExtra("maintainTypeTwo", true));
    }

    @Test
    public void listShowsAThirdOfTheScreenACardAndScrollsPastThree() {
        MaintenanceListHolder holder = activity.maintenanceListHolder;
        // The list starts hidden and must become visible once it is bound.
        assertEquals(View.GONE, holder.rootView.getVisibility());
        holder.bindList(List.of(oil("A", "99", "199", "1"), oil("B", "99", "", "1"), oil("C", "1", "2", "1"), oil("D", "1", "2", "1")));
        // Idling the main looper lets the RecyclerView lay out its cards before they are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = (RecyclerView) holder.rootView;
        assertEquals(View.VISIBLE, recycler.getVisibility());
        LinearLayoutManager layout = (LinearLayoutManager) recycler.getLayoutManager();
        assertTrue(layout.getOrientation() == RecyclerView.HORIZONTAL && layout.canScrollHorizontally());
        // For example, a 1080-pixel screen at density 3 gives (1080 - 180) / 3 = 300 pixels per
        // card.
        int width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(60)) / 3;
        View card = layout.findViewByPosition(1);
        assertEquals(width, card.getLayoutParams().width);
        assertTrue(shown(card, R.id.indexhead_maintenance3_right));
        // B has an empty market price, so its price stays hidden, while A's 199 over 99 shows it.
        assertFalse(shown(card, R.id.indexhead_maintenance3_price));
        assertTrue(shown(layout.findViewByPosition(0), R.id.indexhead_maintenance3_price));
        // The fourth card is off screen at first, so the list is scrolled and laid out again
        // before the card is read.
        recycler.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        View last = layout.findViewByPosition(3);
        // The last card is expected to be 5 dp narrower, 285 pixels in the example above, and to
        // lack the right-hand element.
        assertEquals(width - DensityUtil.dpToPx(5), last.getLayoutParams().width);
        assertFalse(shown(last, R.id.indexhead_maintenance3_right));

        // card still holds position 1, item B, so its click carries code 01 and oil code B.
        card.findViewById(R.id.indexhead_maintenance3_bg1).performClick();
        assertEquals("B", heldIntent("home_exc_maintain_01").getStringExtra("engineOilCode"));

        // With a single item, the list is expected to stop scrolling horizontally.
        holder.bindList(List.of(oil("A", "99", "199", "1")));
        assertFalse(recycler.getLayoutManager().canScrollHorizontally());
    }

    @Test
    public void loginGateOpensMaintenanceAfterLoggingIn() {
        // The user starts logged out, so startAct must route through the login screen.
        Intent maintenance = MaintenanceActivity.getIntent(activity, false, "A");
        LogInActivity.startAct(activity, maintenance);
        Intent login = shadowOf(activity).getNextStartedActivity();
        // The login screen is built from the intent that startAct produced, so its "next" extra
        // holds the maintenance intent. The button is the first child of the content view.
        LogInActivity loginScreen = Robolectric.buildActivity(LogInActivity.class, login).setup().get();
        ((ViewGroup) loginScreen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click is expected to start the held intent and finish the login screen.
        assertEquals(MaintenanceActivity.class.getName(), shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loginScreen.isFinishing());

        // The click stored the login flag, so the same call now starts maintenance directly.
        LogInActivity.startAct(activity, maintenance);
        assertEquals(MaintenanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
