/*
 * Wraps a BaseActivity so that holders share its lifecycle and its ViewModel store.
 */
package app.page;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravetix.xiche.base.activity.BaseActivity;

/**
 * What a holder works in: its activity's lifecycle and ViewModels.
 */
public class HolderContext implements LifecycleOwner {
    public final BaseActivity self;

    public HolderContext(BaseActivity self) {
        this.self = self;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return self.getLifecycle();
    }

    /**
     * Each call builds a new provider over the activity's store, so the same class gives every
     * holder the same instance until the activity finishes.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(self).get(modelClass);
    }
}
