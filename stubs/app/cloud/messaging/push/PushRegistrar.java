// Stand-in for the GCM push registrar: push is unavailable, the device never gets a registration id.
package app.cloud.messaging.push;

import android.content.Context;

public final class PushRegistrar {
    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }

    public static void register(Context context, String... senderIds) {
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
    }
}
