/*
 * Holds OilViewModel, a RequestViewModel whose answers are lists of OilNoListRes, created through
 * its Application constructor.
 */
package app.oil;

import android.app.Application;

import androidx.annotation.NonNull;

import app.net.RequestViewModel;

import com.dravetix.xiche.business.home.res.OilNoListRes;

public class OilModels {
    public static class OilViewModel extends RequestViewModel<OilNoListRes> {
        public OilViewModel(@NonNull Application application) {
            super(application);
        }
    }
}
