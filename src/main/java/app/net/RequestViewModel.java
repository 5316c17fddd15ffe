/*
 * A ViewModel for one kind of JSON POST. request builds the URL from AppConfig, may show a toast,
 * and hands the network work to a shared thread pool. The worker writes the body as JSON, reads a
 * JSON array and posts the list to liveData. Observers of getLiveData get results on the main
 * thread, in the order the requests finish.
 */
package app.net;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.config.AppConfig;

import com.dravetix.xiche.base.javabean.BaseHttpReq;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request to the API server off the main thread and puts the answer, a JSON array, into
 * getLiveData as a list; a failed request puts null there.
 */
public class RequestViewModel<T> extends AndroidViewModel {
    /**
     * Shared by every instance. Threads are created on demand and reused, so concurrent requests
     * run in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final MutableLiveData<List<T>> liveData = new MutableLiveData<>();
    /**
     * Both flags are read when they are used: showLoading when request is called, and showError
     * when a request fails.
     */
    private boolean showLoading = true;
    private boolean showError = true;

    public RequestViewModel(@NonNull Application application) {
        super(application);
    }

    public RequestViewModel<T> setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public RequestViewModel<T> setShowError(boolean showError) {
        this.showError = showError;
        return this;
    }

    public MutableLiveData<List<T>> getLiveData() {
        return liveData;
    }

    /**
     * path may start with "/" or not: both are taken below the API base URL.
     */
    public void request(String path, BaseHttpReq req, Class<T[]> type) {
        if (showLoading) {
            // This runs on the caller's thread, which needs a Looper for the toast, such as the
            // main thread.
            PermissionTips.showToast(getApplication(), "加载中…");
        }
        // For example, a base ending in "api/" and the path "/list" both lose their slashes and
        // are joined by one, giving "api/list".
        String url = AppConfig.getInstance().getApiBaseUrl().replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new Gson().toJson(req).getBytes(StandardCharsets.UTF_8));
                }
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    // Gson returns null for an empty body, and that null is posted just as a
                    // failure would be, so observers cannot tell the two apart.
                    T[] items = new Gson().fromJson(in, type);
                    liveData.postValue(items == null ? null : Arrays.asList(items));
                }
            } catch (IOException | JsonParseException e) {
                liveData.postValue(null);
                if (showError) {
                    // The worker thread has no Looper, so the toast is posted to the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> PermissionTips.showToast(getApplication(), "网络开小差"));
                }
            }
        });
    }
}
