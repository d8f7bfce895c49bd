/*
 * Static helpers that read device and locale details for platform requests. init must run before
 * getReferrerTag, getDeviceId and getInstalledGames, each of which returns an empty string while
 * no context is stored; the locale and version getters need no context. Tracked events go only to
 * the Android log.
 */
package app.platform;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;

/**
 * Device and locale details for the platform requests; events are only logged on the device.
 */
public class Analytics {

    public static int type;
    public static int appType;

    private static Context context;

    public static void init(Activity activity) {
        // Storing the application context rather than the activity keeps this static field from
        // referencing the activity itself.
        context = activity.getApplicationContext();
    }

    public static void openFeature(Activity activity) {
        Platform.getHandler(activity).sendEmptyMessage(5);
    }

    public static void trackEvent(int level, String name, String action, String label, boolean timed) {
        Log.i("Analytics", level + " " + name + " " + action + " " + label + " " + timed);
    }

    public static void track(int level, String name, String action, String label, boolean timed) {
        // Forwards to trackEvent with the same arguments unchanged.
        trackEvent(level, name, action, label, timed);
    }

    public static String getReferrerTag() {
        return context == null ? "" : context.getPackageName();
    }

    public static String getDeviceId() {
        if (context == null) {
            return "";
        }
        // Returns the Settings.Secure ANDROID_ID value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        // Gives the full locale form, such as en_US, while getLanguage gives only en.
        return Locale.getDefault().toString();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getInstalledGames() {
        StringBuilder sb = new StringBuilder();
        if (context == null) {
            return "";
        }
        // Builds a comma-separated list of non-system package names; for example, two apps a and b
        // give "a,b" with no trailing comma.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Packages with the system flag set are skipped.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // A comma goes only before the second name and each later one.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.packageName);
        }
        return sb.toString();
    }
}
