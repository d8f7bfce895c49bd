/*
 * Runs on the UI thread, logging out of the SDK and clearing the stored id, then posting the
 * game-side logout to the libGDX thread.
 */
package app.billing;

import app.device.FacebookIdStore;

import com.badlogic.gdx.Gdx;
import com.facebook.login.LoginManager;

final class FacebookLogoutTask implements Runnable
{
	@Override
	public void run()
	{
		LoginManager.getInstance().logOut();
		FacebookIdStore.setFacebookId("");
		Gdx.app.postRunnable(new FacebookLogoutRunnable(this));
	}
}
