/*
 * A RecyclerView with its own linear layout manager whose scroll checks also read a flag, so
 * scrolling can be switched off without touching the adapter.
 */
package com.dravetix.xiche.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose scrolling can be turned off.
 */
public class XRecyclerView extends RecyclerView {
    private boolean canScroll;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reset();
    }

    /**
     * Back to a new vertical, scrolling layout.
     */
    public void reset() {
        canScroll = true;
        // The overrides read canScroll on every check, so setCanScroll takes effect at the next
        // scroll without a new manager.
        setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return canScroll && super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return canScroll && super.canScrollVertically();
            }
        });
    }

    /**
     * Casts the current manager, so it relies on the LinearLayoutManager that reset installs.
     * Calling reset afterwards brings back vertical.
     */
    public void setOrientation(boolean vertical) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(vertical ? VERTICAL : HORIZONTAL);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
