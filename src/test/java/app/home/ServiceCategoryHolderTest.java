/*
 * Robolectric tests that run the home screen's service-category list against a local HTTP server
 * built from a JSON data file, and check the items shown, the toasts and the logged events. Each
 * test calls pointAt before building the activity or calling loadData. startAgainst then counts
 * answers from the category and oil view models while waitFor pumps the main looper. Each server
 * is stopped in finally, or at once when a test needs a port with nobody listening.
 */
package app.home;

import static com.dravetix.xiche.business.home.HomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryModels;
import app.oil.OilModels;

import com.dravetix.xiche.R;
import com.dravetix.xiche.business.home.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceCategoryHolderTest {
    /**
     * commit writes the preference synchronously, unlike apply, so the URL is stored by the time
     * the next line runs.
     */
    private static void pointAt(int port) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putString("api_base_url", "http://127.0.0.1:" + port + "/").commit();
    }

    /**
     * Runs the main looper until done holds, for up to five seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop checks done before each round and gives up after 100 rounds of 50 ms, about
        // five seconds; a timeout is not reported here, so the assertions that follow are what
        // fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // The sleep lets the HTTP requests run off the main thread; idle then runs whatever
            // they posted to the main looper, where observers and views are updated.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts the home screen against the API server on port, then waits for both requests.
     */
    private static HomeActivity startAgainst(int port) throws InterruptedException {
        pointAt(port);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewModelProvider models = new ViewModelProvider(activity);
        // A one-element array lets the lambdas change the count, since a captured local must be
        // effectively final; observeForever also delivers a value already set, so an answer that
        // came during setup still counts.
        int[] answers = {0};
        models.get(CategoryModels.CategoryViewModel.class).getLiveData().observeForever(list -> answers[0]++);
        models.get(OilModels.OilViewModel.class).getLiveData().observeForever(list -> answers[0]++);
        waitFor(() -> answers[0] >= 2);
        return activity;
    }

    private static void click(RecyclerView row, int position) {
        // The list must already hold a laid-out item at that position, or the holder here is null;
        // the idle afterwards runs work the click posted.
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCategoriesAndOilNumbersFromTheServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = ApiServer.start("stubs/api-data.json", 0);
        try {
            HomeActivity activity = startAgainst(server.getAddress().getPort());
            RecyclerView tabs = activity.findViewById(R.id.home_tab_recycler);
            RecyclerView items = activity.findViewById(R.id.home_sub_recycler);
            // After loading, the sub list holds the categories and the latest toast names the
            // first of them.
            assertEquals(List.of("标准洗车", "精致洗车", "打蜡"), texts(items));
            assertEquals("标准洗车", ShadowToast.getTextOfLatestToast());

            // Tab 1 switches the sub list to oil numbers, and its first item is toasted.
            click(tabs, 1);
            assertEquals(List.of("92#", "95#"), texts(items));
            assertEquals("92#", ShadowToast.getTextOfLatestToast());
            click(items, 1);
            assertEquals("95#", ShadowToast.getTextOfLatestToast());
            // MobclickAgent.onEvent with attributes logs the event id, a space and the map's
            // toString, which gives this exact message.
            assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.equals("home_tab_oil_service {info=95#}")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void hidesTheItemsWhenTheServerCannotBeReached() throws Exception {
        HttpServer server = ApiServer.start("stubs/api-data.json", 0);
        // Stopping straight after starting leaves a known port with nobody listening, so both
        // requests fail.
        server.stop(0);
        HomeActivity activity = startAgainst(server.getAddress().getPort());
        // With both loads failed, the sub list is hidden and no toast is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.home_sub_recycler).getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void reportsNoCategoryItemOnTheOilTab() throws Exception {
        HttpServer server = ApiServer.start("stubs/api-data.json", 0);
        server.stop(0);
        HomeActivity activity = startAgainst(server.getAddress().getPort());
        // Both loads have failed at this point, and the user moves to the oil tab before any data
        // exists.
        click(activity.findViewById(R.id.home_tab_recycler), 1);

        // The categories arrive only after the user has switched to the oil tab.
        server = ApiServer.start("stubs/api-data.json", 0);
        try {
            pointAt(server.getAddress().getPort());
            // loadData requests both lists again, now against the new port.
            activity.serviceCategoryHolder.loadData();
            ViewModelProvider models = new ViewModelProvider(activity);
            // This waits on stored values instead of counting answers, because the observers from
            // startAgainst are out of reach here.
            waitFor(() -> models.get(CategoryModels.CategoryViewModel.class).getLiveData().getValue() != null
                    && models.get(OilModels.OilViewModel.class).getLiveData().getValue() != null);
            // The oil tab stays selected, so the categories that arrive don't replace the oil
            // numbers, and no toast is raised for a category item.
            assertEquals(List.of("92#", "95#"), texts(activity.findViewById(R.id.home_sub_recycler)));
            assertNull(ShadowToast.getLatestToast());
        } finally {
            server.stop(0);
        }
    }
}
