/*
 * Opens the market through the main activity; the cast throws ClassCastException if Gdx.app is not
 * a MainActivity.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.MainActivity;

class ActivityRefreshTask implements Runnable {

    final LoadingScreen owner;

    ActivityRefreshTask(LoadingScreen ls) {
        owner = ls;
    }

    @Override
    public void run() {
        MainActivity ma = (MainActivity) Gdx.app;
        if(ma!=null) ma.openMarket();
    }
}
