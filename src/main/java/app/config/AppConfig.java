/*
 * Reads the app's settings from private preferences through a single instance that init builds.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the "app_config" preferences; init runs when the application starts.
 */
public class AppConfig {
    /**
     * Stays null until init runs, and getInstance returns whatever init built last.
     */
    private static AppConfig instance;
    private final SharedPreferences settings;

    private AppConfig(Context context) {
        settings = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new AppConfig(context);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * An absent "oil_shown" key counts as shown.
     */
    public boolean isOilShown() {
        return settings.getBoolean("oil_shown", true);
    }

    /**
     * Defaults to the API server on this machine (stubs/server/ApiServer's port).
     */
    public String getApiBaseUrl() {
        // RequestViewModel drops any trailing slashes from this value before it joins a path to
        // it.
        return settings.getString("api_base_url", "http://127.0.0.1:8090/");
    }
}
