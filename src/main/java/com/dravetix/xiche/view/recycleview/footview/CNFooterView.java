/*
 * A load-more footer for SmartRefreshLayout that turns the layout's refresh states into its own
 * numeric styles and shows each style on screen. For each style, setState sets a label, shows or
 * hides an animated loading image, and starts or stops its animation. Both onStateChanged and
 * setNoMoreData go through setState. Once the mNoMoreData flag is set, onStateChanged ignores
 * every later state until setNoMoreData(false) clears it. setState uses the two views found in
 * initView, so initView must run first.
 */
package com.dravetix.xiche.view.recycleview.footview;

import app.util.DensityUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dravetix.xiche.R;
import com.dravetix.xiche.base.view.BaseRelativeLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import image.ImageUtil;

public class CNFooterView extends BaseRelativeLayout implements RefreshFooter {

    /**
     * Styles are plain ints that setState matches one by one. Any value outside 1 to 6 still
     * updates mState but leaves the label and visibility as they were, and because isStop stays
     * false, a stopped animation is started.
     */
    public static final int STYLE_LOAD_MORE = 1;
    public static final int STYLE_LOAD_NODATA = 2;
    public static final int STYLE_LOAD_ERROR = 3;
    public static final int STYLE_LOAD_CLICK = 4;
    public static final int STYLE_UP_PULLING = 5;
    public static final int STYLE_RELEASE_REFRESH = 6;
    private TextView footer_refresh_textview;
    private SimpleDraweeView footer_loading_progress;
    /**
     * With SOURCE retention and no members, this annotation is dropped at compile time and has no
     * effect when the app runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FooterStyle {
    }
    /**
     * Holds the last value passed to setState. The constructors do not apply this starting value
     * to the views.
     */
    public int mState = STYLE_LOAD_CLICK;
    /**
     * Set only through setNoMoreData. While true, onStateChanged returns at once, so the
     * no-more-data label stays in place.
     */
    public boolean mNoMoreData = false;

    public CNFooterView(Context context) {
        this(context, null);
    }

    public CNFooterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CNFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutID() {
        return R.layout.view_refreshlayout_footer;
    }

    @Override
    public void initView() {
        footer_refresh_textview = (TextView) getView(R.id.footer_refresh_textview);
        footer_loading_progress = (SimpleDraweeView) getView(R.id.footer_loading_progress);
        // The loading image starts hidden. The next line loads the drawable into it at 30 by 44
        // dp, converted to pixels.
        footer_loading_progress.setVisibility(View.GONE);
        ImageUtil.setLoadingImage(footer_loading_progress, R.drawable.cn_load_more, DensityUtil.dpFloatToPx(30.0F), DensityUtil.dpFloatToPx(44.0F));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns zero, so no extra time is added once loading finishes.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) return;
        // None and PullUpToLoad show the pulling prompt. Loading, LoadReleased and Refreshing show
        // the loading prompt. ReleaseToLoad shows the release prompt. Any other state leaves the
        // footer unchanged.
        switch (newState) {
            case None:
            case PullUpToLoad:
                setState(STYLE_UP_PULLING);
                break;
            case Loading:
            case LoadReleased:
            case Refreshing:
                setState(STYLE_LOAD_MORE);
                break;
            case ReleaseToLoad:
                setState(STYLE_RELEASE_REFRESH);
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the flag actually changes and always returns true. For example, two calls
        // of setNoMoreData(true) set STYLE_LOAD_NODATA once, and the second call only returns
        // true. Clearing the flag resets the footer to the pulling prompt.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                setState(STYLE_LOAD_NODATA);
            } else {
                setState(STYLE_UP_PULLING);
            }
        }
        return true;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {

    }

    public void setState(final int state){
        mState = state;
        // Set for the click, error and no-data styles, the three that hide the loading image, so
        // its animation is stopped as well.
        boolean isStop = false;
        switch (state) {
            case STYLE_LOAD_CLICK:
                isStop = true;
                footer_loading_progress.setVisibility(View.GONE);
                footer_refresh_textview.setText("点击查看更多");

                break;
            case STYLE_LOAD_ERROR:
                isStop = true;
                footer_loading_progress.setVisibility(View.GONE);
                footer_refresh_textview.setText("网络开小差");

                break;
            case STYLE_LOAD_MORE:
                footer_loading_progress.setVisibility(View.VISIBLE);
                footer_refresh_textview.setText("正在寻找您喜欢的");

                break;
            case STYLE_UP_PULLING:
                footer_loading_progress.setVisibility(View.VISIBLE);
                footer_refresh_textview.setText("上拉寻找您喜欢的");

                break;
            case STYLE_RELEASE_REFRESH:
                footer_loading_progress.setVisibility(View.VISIBLE);
                footer_refresh_textview.setText("松开寻找您喜欢的");

                break;
            case STYLE_LOAD_NODATA:
                isStop = true;
                footer_loading_progress.setVisibility(View.GONE);
                footer_refresh_textview.setText("已经到底了");

                break;
        }
        // Stop the loading animation when the spinner is hidden, otherwise keep it running
        if (footer_loading_progress != null && footer_loading_progress.getController() != null) {
            // Nothing is started or stopped until the image has a controller and an animatable.
            // The isRunning checks mean a running animation is not restarted and a stopped one is
            // not stopped again.
            if (footer_loading_progress.getController().getAnimatable() != null) {
                if (isStop) {
                    if (footer_loading_progress.getController().getAnimatable().isRunning()) {
                        footer_loading_progress.getController().getAnimatable().stop();
                    }
                } else {
                    if (!footer_loading_progress.getController().getAnimatable().isRunning()) {
                        footer_loading_progress.getController().getAnimatable().start();
                    }
                }
            }
        }
    }
}
