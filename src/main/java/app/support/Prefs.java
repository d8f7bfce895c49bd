/*
 * Reads and writes Android SharedPreferences, where name picks the preferences file and key picks
 * the entry. Every method except getBooleanFrom finds its Context through the running libGDX
 * application. Writes use commit, which saves synchronously and blocks the caller until the data
 * is stored.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;

public class Prefs {
    private static SharedPreferences getPrefs(String key) {
        // The cast only succeeds when the libGDX application object is itself an Android Context,
        // as with an Activity-based backend; otherwise it throws ClassCastException.
        SharedPreferences prefs = ((Context)Gdx.app).getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Takes an explicit Context, so it can be called when Gdx.app is not available.
     */
    public static boolean getBooleanFrom(Context context, String key, String name, boolean defaultVal) {
        SharedPreferences p = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return p.getBoolean(key, defaultVal);
    }

    public static boolean getBoolean2(String key, String name, boolean defaultVal) {
        return getPrefs(name).getBoolean(key, defaultVal);
    }

    public static void putBoolean2(String key, String name, boolean val) {
        // The boolean that commit returns is dropped, so a failed save goes unnoticed.
        getPrefs(name).edit().putBoolean(key, val).commit();
    }

    public static void putString2(String key, String name, String value) {
        getPrefs(name).edit().putString(key, value).commit();
    }

    public static String getString2(String key, String name, String defaultVal) {
        return getPrefs(name).getString(key, defaultVal);
    }

    public static void putLong2(String key, String name, long val) {
        getPrefs(name).edit().putLong(key, val).commit();
    }

    public static long getLong2(String key, String name) {
        // A missing entry reads as 0; callers can't pass their own default.
        return getPrefs(name).getLong(key, 0L);
    }

    public static int getInt2(String key, String name, int defaultVal) {
        return getPrefs(name).getInt(key, defaultVal);
    }

    public static void putInt2(String key, String name, int val) {
        getPrefs(name).edit().putInt(key, val).commit();
    }

    public static String getStringOrEmpty(String key, String name) {
        return getString2(key, name, "");
    }
}
