/*
 * Static wrapper over the private "cache" preferences. init must run before any get or put.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent key/value store; init runs when the application starts.
 */
public class CacheUtils {
    private static SharedPreferences cache;

    public static void init(Context context) {
        cache = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    /**
     * Takes a Boolean or a String.
     */
    public static void put(String key, Object value) {
        // Any value that is not a Boolean is cast to String, so other types throw
        // ClassCastException, and null goes on to putString.
        if (value instanceof Boolean) {
            cache.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            putString(key, (String) value);
        }
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk later, so a get right after
        // this call already sees the new value.
        cache.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return cache.getString(key, null);
    }

    public static boolean getBoolean(String key) {
        return cache.getBoolean(key, false);
    }
}
