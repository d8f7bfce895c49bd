package app.city.hud;

/**
 * Posted by ReconnectPoster, it restarts the app through the poster's screen.
 */
class ReconnectRunnable implements Runnable {
    ReconnectRunnable(ReconnectPoster poster) {
        this.poster = poster;
    }

    final ReconnectPoster poster;

    @Override
    public void run() {
        poster.screen.restartApp();
    }
}
