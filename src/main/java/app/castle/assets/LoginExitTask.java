/*
 * Exits the application; posted by LoginExitPoster when the user quits after a login failure.
 */
package app.castle.assets;

import com.badlogic.gdx.Gdx;

class LoginExitTask implements Runnable {

    final LoginExitPoster owner;

    LoginExitTask(LoginExitPoster jumpingBean) {
        owner = jumpingBean;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
