/*
 * Holds a ViewModel that binds RequestViewModel's type parameter to GetCategoryInfoData, adding
 * nothing but a constructor that passes the Application to its parent.
 */
package app.category;

import android.app.Application;

import androidx.annotation.NonNull;

import app.net.RequestViewModel;

import com.dravetix.xiche.business.carwash.res.GetCategoryInfoData;

public class CategoryModels {
    public static class CategoryViewModel extends RequestViewModel<GetCategoryInfoData> {
        public CategoryViewModel(@NonNull Application application) {
            super(application);
        }
    }
}
