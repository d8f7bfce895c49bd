/*
 * A single shared instance gives access to the same ".dmgames_prefs" file that AppPrefs uses, so
 * the two see each other's keys. When a key is missing, the getters return false, 0 or "none". One
 * editor is created once and reused, and each put or remove commits it at once.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper class.
 */
public class PrefsHelper {

	private static PrefsHelper instance = null;
	
	private SharedPreferences prefs = null;
	
	private SharedPreferences.Editor editor = null;
	
	private PrefsHelper(Context context){
		prefs = context.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/**
	 * The context only matters on the first call.
	 */
	public static PrefsHelper getInstance(Context context){
		if(instance==null)
			instance = new PrefsHelper(context);
		return instance;
	}
	
	public boolean getBoolean(String key){
		return prefs.getBoolean(key, false);
	}
	
	public long getLong(String key){
		return prefs.getLong(key, 0);
	}
	
	public String getString(String key){
		return prefs.getString(key, "none");
	}
	
	public boolean contains(String key){
		return prefs.contains(key);
	}
	
	public void putString(String key, String value){
		editor.putString(key, value);
		editor.commit();
	}
	
	public void putLong(String key, long value){
		editor.putLong(key, value);
		editor.commit();
	}
	
	public void putBoolean(String key, boolean value){
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public void remove(String key){
		editor.remove(key).commit();
	}
}
