/*
 * Supplies a device id, caching in a static field whatever StringPrefs.getStringFrom returns when
 * given AndroidIdSource, plus the helpers that source uses to read the Android id or build a
 * random one.
 */
package app.device;

import android.content.Context;

import app.support.StringPrefs;

import com.badlogic.gdx.Gdx;

import java.util.UUID;

public class DeviceIdentity
{
	private static String cachedDeviceId;
	
	
	public static String getDeviceId()
	{
		if (cachedDeviceId == null)
			cachedDeviceId = StringPrefs.getStringFrom("k_a_id", "a_i_f_n", new AndroidIdSource());
		
		return (cachedDeviceId);
	}
	
	
	static String readAndroidId()
	{
		String androidId = null;
		
		try
		{
			// If Gdx.app is not an Android Context, the cast throws and the method returns an
			// empty string.
			androidId = android.provider.Settings.Secure.getString(((Context) Gdx.app).getContentResolver(),"android_id");
		}
		catch (Exception e)
		{
			androidId = "";
		}
		
		return (androidId);
	}
	
	
	static String generateRandomId()
	{
		return ("_" + UUID.randomUUID());
	}
}
