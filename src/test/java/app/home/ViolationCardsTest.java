/*
 * Robolectric tests for the two violation cards on the home screen: CarViolationCard, which shows
 * a car's violation count, deduction, fine and inspection days, and ViolationCardView. Each card
 * has a left-flag bubble whose visibility depends on the bound car and on what was seen before. A
 * clicked bubble, or a peccancyTime stored with CacheUtils under the plate, hides it on later
 * binds. The actions handed to the cards add to runs, so the sum shows which of them fired.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.net.CacheUtils;

import com.dravetix.xiche.R;
import com.dravetix.xiche.business.car.javabean.res.LoveCarData;
import com.dravetix.xiche.business.home.HomeActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ViolationCardsTest {
    private HomeActivity activity;
    /**
     * Raised by the card actions; distinct weights such as 100, 10 and 1 make the total show which
     * actions ran and how often.
     */
    private int runs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The JSON in these tests uses unquoted names and single-quoted strings, which Gson's fromJson
     * accepts.
     */
    private static LoveCarData car(String json) {
        return new Gson().fromJson(json, LoveCarData.class);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * The bubble is the group_left_flag view; the tests compare its visibility with VISIBLE or
     * GONE.
     */
    private static int bubble(View card) {
        return card.findViewById(R.id.group_left_flag).getVisibility();
    }

    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.equals(event));
    }

    @Test
    public void carCardShowsFiguresAndTheBubbleOfANewViolation() {
        CarViolationCard card = activity.carViolationCard;
        View view = activity.findViewById(R.id.home_car_violation);
        // A null car shows the same placeholder in all three figures.
        card.setData(null);
        assertEquals("-- -- --", text(view, R.id.tv_violation_num) + " " + text(view, R.id.tv_deduction_desc) + " " + text(view, R.id.tv_fine_desc));

        card.setLeftFlagText("新违章");
        card.setLeftFlagAction(() -> runs += 100);
        card.setLeftAction(() -> runs += 10);
        card.setRightAction(() -> runs += 1);
        // A lastInspectionDay of -5 is the overdue case: the title switches and the day is shown
        // as 5.
        LoveCarData car = car("{plateNumber:'沪A1',sumPeccancy:'2',sumDeduction:'3',sumfine:'200',lastInspectionDay:-5,payable:true,peccancydetailsbean:{peccancyTime:'2026-12-01'}}");
        card.setData(car);
        assertEquals("2 3 200", text(view, R.id.tv_violation_num) + " " + text(view, R.id.tv_deduction_desc) + " " + text(view, R.id.tv_fine_desc));
        assertEquals("年检逾期 5", text(view, R.id.tv_annual_inspection_title) + " " + text(view, R.id.tv_annual_inspection_day));
        assertEquals(View.VISIBLE, bubble(view));

        view.findViewById(R.id.view_left_flag).performClick();
        view.findViewById(R.id.view_left).performClick();
        view.findViewById(R.id.view_right).performClick();
        // Each of the three clicks ran its own action once: 100 + 10 + 1 = 111.
        assertEquals(111, runs);
        assertTrue(logged("home_peccancy_bubble"));
        // Binding the same car after its bubble was clicked keeps the bubble hidden.
        card.setData(car);
        assertEquals(View.GONE, bubble(view));
    }

    @Test
    public void carCardHidesTheBubbleWhenNothingIsNew() {
        CarViolationCard card = activity.carViolationCard;
        View view = activity.findViewById(R.id.home_car_violation);
        card.setLeftFlagText("新违章");
        // Every condition for the bubble holds here: two violations, payable, a plate and a
        // peccancyTime of t1. Twenty days left gives the other inspection title.
        String shown = "{plateNumber:'沪A1',sumPeccancy:'2',lastInspectionDay:20,payable:true,peccancydetailsbean:{peccancyTime:'t1'}}";
        card.setData(car(shown));
        assertEquals(View.VISIBLE, bubble(view));
        assertEquals("距离年检 20", text(view, R.id.tv_annual_inspection_title) + " " + text(view, R.id.tv_annual_inspection_day));
        // Each variant breaks one condition (no violations, not payable, empty plate); the JSON
        // doubles as the assertion message, so a failure names it.
        for (String json : new String[] {shown.replace("'2'", "'0'"), shown.replace("true", "false"), shown.replace("沪A1", "")}) {
            card.setData(car(json));
            assertEquals(json, View.GONE, bubble(view));
        }
        // Storing t1 under the plate's key marks this violation as seen, so the same car no longer
        // shows the bubble.
        CacheUtils.put("SHOWHITVIOLATETAG沪A1", "t1");
        card.setData(car(shown));
        assertEquals(View.GONE, bubble(view));
    }

    @Test
    public void perfectCardShowsTheBubbleOncePerPlate() {
        ViolationCardView card = activity.violationCardView;
        View view = activity.findViewById(R.id.home_violation_card);
        card.setLeftFlagText("完善车辆信息");
        card.setLeftFlagAction(() -> runs++);
        view.findViewById(R.id.view_left_flag).performClick();
        // Before any car is bound, the flag click runs nothing.
        assertEquals(0, runs);

        card.bind(car("{plateNumber:'沪A1'}"));
        assertEquals(View.VISIBLE, bubble(view));
        view.findViewById(R.id.view_left_flag).performClick();
        assertEquals(1, runs);
        assertTrue(logged("home_peccancy_perfect_bubble"));
        // The bubble shows once per plate: the same plate again hides it, a new plate shows it,
        // and null hides it.
        card.bind(car("{plateNumber:'沪A1'}"));
        assertEquals(View.GONE, bubble(view));
        card.bind(car("{plateNumber:'沪B2'}"));
        assertEquals(View.VISIBLE, bubble(view));
        card.bind(null);
        assertEquals(View.GONE, bubble(view));
    }
}
