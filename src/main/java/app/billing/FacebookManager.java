/*
 * Wraps the Facebook SDK as a static singleton tied to one activity. init must run first: it sets
 * up the SDK, app-event logging and a callback manager, all guarded by API level 9. login and
 * logout go through LoginManager, and login results reach FacebookLoginCallback only if activity
 * results are forwarded through dispatchActivityResult. Login state is read from FacebookIdStore,
 * not from the SDK.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.device.FacebookIdStore;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.syvalia.android.feedback.ToastPresenter;
import com.syvalia.zombie.MainActivity;

import java.util.Arrays;

public class FacebookManager
{
	CallbackManager callbackManager;
	/**
	 * Set by init and cleared by release; the static methods that read it need it non-null.
	 */
	private static FacebookManager instance;
	private Activity activity;

	private FacebookManager()
	{
	}

	public static void init(final Activity activity, Bundle savedInstanceState)
	{
		instance = new FacebookManager();
		instance.activity = activity;
		if(Build.VERSION.SDK_INT >= 9)
		{
			// Initialize the SDK before executing any other operations
			try
			{
				FacebookSdk.sdkInitialize(activity.getApplicationContext());
				AppEventsLogger.activateApp(activity);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Created only on API 9 and above, so dispatchActivityResult needs that level too.
			instance.callbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(instance.callbackManager, new FacebookLoginCallback());
		}
	}

	public static void login()
	{
		// Already having a stored id skips the SDK login entirely.
		if(isLoggedIn())
		{
			return;
		}
		try
		{
			if(Build.VERSION.SDK_INT >= 9)
			{
				((MainActivity) instance.activity).skipExitCheck = true;
				LoginManager.getInstance().logInWithReadPermissions(instance.activity, Arrays.asList("public_profile"));
			}
			else
			{
				ToastPresenter.showToast("Facebook not supported on this device!", 1000);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void logout()
	{
		if(isLoggedIn())
		{
			// Logout runs on the UI thread, because the task also touches the SDK's LoginManager.
			instance.activity.runOnUiThread(new FacebookLogoutTask());
		}
	}

	public static void release()
	{
		instance = null;
	}

	public static void logAppActivated(Activity activity)
	{
		if(Build.VERSION.SDK_INT >= 9)
		{
			try
			{
				AppEventsLogger.activateApp(activity);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static boolean isLoggedIn()
	{
		return FacebookIdStore.hasFacebookId();
	}

	public static void dispatchActivityResult(int requestCode, int resultCode, Intent data)
	{
		instance.callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public static void saveState(Bundle bundle)
	{

	}

	public static void logAppDeactivated(Activity activity)
	{
		if(Build.VERSION.SDK_INT >= 9)
		{
			try
			{
				AppEventsLogger.deactivateApp(activity);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
