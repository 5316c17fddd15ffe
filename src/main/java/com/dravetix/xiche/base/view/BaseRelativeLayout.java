/*
 * A RelativeLayout that builds its own content from a layout resource and lets subclasses look
 * views up in it.
 */
package com.dravetix.xiche.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Inflates getLayoutID into itself, then calls initView, before the subclass's own fields are
 * initialized.
 */
public abstract class BaseRelativeLayout extends RelativeLayout {
    /**
     * Only this three-argument constructor exists, so a subclass inflated from XML must add the
     * (Context, AttributeSet) form and call it.
     */
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views as children of this view, which is how getView
        // finds them.
        LayoutInflater.from(context).inflate(getLayoutID(), this, true);
        initView();
    }

    public abstract int getLayoutID();

    public abstract void initView();

    public View getView(int id) {
        return findViewById(id);
    }
}
