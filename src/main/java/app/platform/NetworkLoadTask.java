package app.platform;

import app.fullscreen.FullScreenManager;

/**
 * Reports the server time to the time listener; the time service is outside the game, so no
 * time is known here and -1 tells the listener to use local time.
 */
class NetworkLoadTask implements Runnable {
    @Override
    public void run() {
        if (FullScreenManager.timeListener != null) {
            FullScreenManager.timeListener.onTime(-1);
        }
    }
}
