/*
 * A RecyclerView with setup helpers for orientation, item animation and snapping to the centre.
 */
package com.dravetix.xiche.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class YRecyclerView extends RecyclerView {
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public YRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(boolean horizontal) {
        // Each call installs a new layout manager and drops the scroll position. Until it runs,
        // the list has no manager and lays nothing out.
        setLayoutManager(new LinearLayoutManager(getContext(), horizontal ? HORIZONTAL : VERTICAL, false));
    }

    /**
     * Redraws changed items in place, without the change animation.
     */
    public void init() {
        setItemAnimator(null);
    }

    /**
     * true lets a fling come to rest with an item in the middle.
     */
    public void setCenter(boolean center) {
        // Passing null detaches the helper. The same helper field is reused, so turning centring
        // on twice still uses one helper.
        snapHelper.attachToRecyclerView(center ? this : null);
    }
}
