package ws.solution.fixzy_serviceman.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes plain values in the app's default shared preferences, the same store that
 * Prefser uses for the stored objects.
 */
public class PrefsUtil {

    private final SharedPreferences preferences;

    private PrefsUtil(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PrefsUtil with(Context context) {
        return new PrefsUtil(context);
    }

    /**
     * Gives "" for a key never written, so callers can compare without a null check.
     */
    public String readString(String key) {
        return preferences.getString(key, "");
    }

    public boolean readBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void write(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
