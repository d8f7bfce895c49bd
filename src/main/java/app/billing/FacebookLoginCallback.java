/*
 * Handles Facebook login results by updating the stored Facebook id.
 */
package app.billing;

import app.device.FacebookIdStore;
import app.support.GameLog;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

final class FacebookLoginCallback implements FacebookCallback<LoginResult>
{

	@Override
	public void onCancel()
	{
		// Cancel and error both reset the stored id to the same empty value.
		FacebookIdStore.setFacebookId("");
	}

	@Override
	public void onError(FacebookException exception)
	{
		GameLog.info("faceboock login error");
		exception.printStackTrace();
		// The SDK session is also logged out on error, unlike on cancel.
		LoginManager.getInstance().logOut();
		FacebookIdStore.setFacebookId("");
	}

	@Override
	public void onSuccess(LoginResult loginResult)
	{
		GameLog.info("faceboock login success" + loginResult.getAccessToken().getUserId());
		// The access token string is stored, not the user id, which is only logged.
		FacebookIdStore.setFacebookId(loginResult.getAccessToken().getToken());
	}

}
