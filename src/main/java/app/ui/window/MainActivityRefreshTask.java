/*
 * Runnable that asks the running application, cast to MainActivity, to open the market; it does
 * nothing when Gdx.app is null.
 */
package app.ui.window;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.MainActivity;

class MainActivityRefreshTask implements Runnable {

    final RunOnUiClickListener owner;

    MainActivityRefreshTask(RunOnUiClickListener runonuiclicklistener) {
        owner = runonuiclicklistener;
    }

    @Override
    public void run() {
        Application application = Gdx.app;
        if (application != null) {
            ((MainActivity) (application)).openMarket();
        }
    }
}
