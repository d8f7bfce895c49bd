/*
 * Keeps the Facebook id in a static cache that either getter loads from StringPrefs on first use
 * and that setFacebookId replaces and writes back; hasFacebookId reports false when the id is
 * empty.
 */
package app.device;

import app.support.StringPrefs;

public class FacebookIdStore
{
	private static String cachedFacebookId;
	
	
	public static String getFacebookId()
	{
		if (cachedFacebookId == null)
			cachedFacebookId = StringPrefs.getString("k_f_id", "f_i_f_n");
		
		return (cachedFacebookId);
	}
	
	
	public static boolean hasFacebookId()
	{
		if (cachedFacebookId == null)
			cachedFacebookId = StringPrefs.getString("k_f_id", "f_i_f_n");
		
		return (!cachedFacebookId.equalsIgnoreCase(""));
	}
	
	
	public static void setFacebookId(String facebookId)
	{
		cachedFacebookId = facebookId;
		StringPrefs.putString("k_f_id", "f_i_f_n", facebookId);
	}
}
