// Stand-in for the push registration client of the game's registration server: no server, nothing is registered.
package app.game.services.android.registration;

public final class RegistrationClient {
    public static boolean register(String registrationId) {
        return false;
    }
}
