/*
 * Base for screen parts. Each holder keeps its HolderContext, that context's activity and its root
 * view, and builds its views in initViews during construction.
 */
package app.base;

import android.view.View;

import app.page.HolderContext;

import com.dravetix.xiche.base.activity.BaseActivity;

/**
 * A part of a screen over its root view. The constructor calls initViews, before the subclass's
 * own fields are initialized.
 */
public abstract class BaseHolder {
    public final HolderContext owner;
    public final BaseActivity activity;
    public final View rootView;

    /**
     * owner, activity and rootView are assigned before initViews runs, so initViews may use them
     * and findView.
     */
    public BaseHolder(HolderContext owner, View rootView) {
        this.owner = owner;
        this.activity = owner.self;
        this.rootView = rootView;
        initViews();
    }

    /**
     * Each call wraps the activity in a fresh HolderContext, so holders built this way do not
     * share one context object.
     */
    public BaseHolder(BaseActivity activity, View rootView) {
        this(new HolderContext(activity), rootView);
    }

    public abstract void initViews();

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * false hides the root until the holder has its data; true shows it.
     */
    public void setLoading(boolean loaded) {
        rootView.setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
