// Stand-in for the GCM push registrar: the device registers once with an id of its own, kept in its preferences.
package app.cloud.messaging.push;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class PushRegistrar {
    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push_registrar", Context.MODE_PRIVATE);
    }

    /** A device has a registration id: the stand-in registers on first asking. */
    public static String getRegistrationId(Context context) {
        register(context);
        return prefs(context).getString("regId", "");
    }

    public static void register(Context context, String... senderIds) {
        if (!prefs(context).contains("regId")) prefs(context).edit().putString("regId", "device-" + UUID.randomUUID()).commit();
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
    }
}
