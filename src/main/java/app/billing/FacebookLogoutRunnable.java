/*
 * Runs on the libGDX thread and marks the game application as logged out of Facebook.
 */
package app.billing;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.GameApplication;

class FacebookLogoutRunnable implements Runnable
{
	final FacebookLogoutTask owner;

	FacebookLogoutRunnable(FacebookLogoutTask owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		((GameApplication) Gdx.app.getApplicationListener()).setFacebookLoggedIn(false);

	}

}
