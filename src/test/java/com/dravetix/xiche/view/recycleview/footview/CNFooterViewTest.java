/*
 * Robolectric tests of CNFooterView, the footer of the home screen's SmartRefreshLayout. They
 * drive it through the layout's load-more calls and through setState directly. shown() reports the
 * footer label and adds " spinning" while the loading progress view is visible.
 */
package com.dravetix.xiche.view.recycleview.footview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravetix.xiche.R;
import com.dravetix.xiche.business.home.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CNFooterViewTest {
    private HomeActivity activity;
    private SmartRefreshLayout refreshLayout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        refreshLayout = activity.findViewById(R.id.home_refresh_layout);
    }

    private String shown() {
        TextView label = activity.findViewById(R.id.footer_refresh_textview);
        return label.getText() + (activity.findViewById(R.id.footer_loading_progress).getVisibility() == View.VISIBLE ? " spinning" : "");
    }

    @Test
    public void followsTheRefreshLayoutUntilNoMoreData() {
        // autoLoadMore starts a load, and the idle runs the callbacks it posted.
        refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在寻找您喜欢的 spinning", shown());
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Idling the looper's clock for three seconds lets any delayed or animated part of the
        // finish complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("已经到底了", shown());
        // Once no more data is set, a further load-more leaves the end label in place.
        refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("已经到底了", shown());
        // Clearing the flag shows the pull label at once, with the progress view visible and no
        // idle needed.
        refreshLayout.setNoMoreData(false);
        assertEquals("上拉寻找您喜欢的 spinning", shown());
    }

    @Test
    public void setStateShowsTheClickAndErrorLabels() {
        // The cast requires the layout's footer to be a CNFooterView.
        CNFooterView footer = (CNFooterView) refreshLayout.getRefreshFooter();
        // setState sets the label directly, without going through the refresh layout.
        footer.setState(CNFooterView.STYLE_LOAD_CLICK);
        assertEquals("点击查看更多", shown());
        footer.setState(CNFooterView.STYLE_RELEASE_REFRESH);
        assertEquals("松开寻找您喜欢的 spinning", shown());
        footer.setState(CNFooterView.STYLE_LOAD_ERROR);
        assertEquals("网络开小差", shown());
    }
}
