/*
 * Holds user settings and one-shot progress flags as static fields backed by Prefs, keyed by
 * SettingKey names with the same fixed second argument. loadSettings and loadLoginState copy
 * stored values into the fields, and until they run the fields hold their initializer values. Each
 * set or mark method assigns its field and then writes through Prefs, some only when the value
 * changes; the notice setting has no field and is read from storage on each call. The enter-fps
 * ids are held in an IntArray and stored as one comma-separated string.
 */
package app.patrol;

import android.content.Context;

import app.support.Prefs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;

public class GameSettings
{
	private static volatile boolean musicOn = false;
	private static volatile boolean soundOn = false;
	private static volatile boolean actionAmmoHelped = false;
	private static volatile boolean translateOn = false;
	private static boolean rateRewarded = false;
	private static boolean mailRewarded = false;
	private static volatile boolean adFree = false;
	private static boolean nameChanged = false;
	private static long heroActionId = 0;
	private static boolean enemyEyeWarnShown = false;
	private static int weaponNotTipId = 0;
	private static int armorNotTipId = 0;
	private static int helmetNotTipId = 0;
	private static int ringNotTipId = 0;
	private static int caligaNotTipId = 0;
	private static boolean firstFpsShown = false;
	private static boolean firstFpsWinShown = false;
	private static int lastGunType = 0;
	private static boolean cpuInfoUploaded = false;
	public static long lastHotsaleTime = 0;
	private static String enterFpsIds;
	/**
	 * Parsed enter-fps ids; addEnterFpsId keeps duplicates out, and loadSettings rebuilds the list
	 * from enterFpsIds.
	 */
	private static IntArray enterFpsList = new IntArray();
	/**
	 * Scratch buffer reused by saveEnterFpsList and emptied at the start of each save.
	 */
	static com.badlogic.gdx.utils.StringBuilder fpsBuilder = new com.badlogic.gdx.utils.StringBuilder();
	private static boolean preloginStarted = false;
	private static boolean preloginFinished = false;
	private static boolean loginStarted = false;
	private static boolean loginFinished = false;
	
	/**
	 * Each constant's name() is used as the preference key, so renaming a constant points it at a
	 * different stored key.
	 */
	public enum SettingKey
	{
		file_name,language,music_setting,sound_setting,notice_setting,translate_setting,facebookId,rate,mail,ad_free,change_name,
		hero_action_id,weapon_id_not_tip,armor_id_not_tip,helmet_id_not_tip,ring_id_not_tip,caliga_id_not_tip,isActionAddAmmoHelped,
		has_show_enemy_outof_eye_warn,has_first_fps,has_first_fps_win,last_use_gun_type, cpuInfoUploaded,last_show_hotsale_time,enter_fps_str,
		has_start_prelogin, has_finish_prelogin, has_start_login, has_finish_login
	};
	
	public static enum Language
	{
		English,Chineses,Korean,Japanese
	};
	
	/**
	 * Writes the ids as one comma-separated string, so 3, 7, 12 become 3,7,12; with an empty list
	 * it returns before writing, leaving the stored string as it was.
	 */
	public static void saveEnterFpsList()
	{
		fpsBuilder.setLength(0);
		
		if (enterFpsList.size > 0)
		{
			for (int i = 0; i < enterFpsList.size; i++)
			{
				fpsBuilder.append(enterFpsList.get(i));
				
				if (i != (enterFpsList.size - 1))
					fpsBuilder.append(',');
			}
		} else
			return;
		
		Prefs.putString2(SettingKey.enter_fps_str.name(), "gameofwartwo", fpsBuilder.toString());
	}
	
	/**
	 * Like markNameChanged, markRated and markMailRewarded, this writes only on the change from
	 * false to true, so repeated calls cost no storage write.
	 */
	public static void markAdFree()
	{
		if (!adFree)
		{
			adFree = true;
			Prefs.putBoolean2(SettingKey.ad_free.name(), "gameofwartwo", true);
		}
	}
	
	public static void markNameChanged()
	{
		if (!nameChanged)
		{
			nameChanged = true;
			Prefs.putBoolean2(SettingKey.change_name.name(), "gameofwartwo", true);
		}
	}
	
	/**
	 * The cpu-info, login, prelogin and first-fps marks write on every call, even when the flag is
	 * already true.
	 */
	public static void markCpuInfoUploaded()
	{
		cpuInfoUploaded = true;
		Prefs.putBoolean2(SettingKey.cpuInfoUploaded.name(), "gameofwartwo", true);
	}
	
	public static void markLoginFinished()
	{
		loginFinished = true;
		Prefs.putBoolean2(SettingKey.has_finish_login.name(), "gameofwartwo", true);
	}
	
	public static void markPreloginFinished()
	{
		preloginFinished = true;
		Prefs.putBoolean2(SettingKey.has_finish_prelogin.name(), "gameofwartwo", true);
	}
	
	public static void markRated()
	{
		if (!rateRewarded)
		{
			rateRewarded = true;
			Prefs.putBoolean2(SettingKey.rate.name(), "gameofwartwo", true);
		}
	}
	
	public static void markMailRewarded()
	{
		if (!mailRewarded)
		{
			mailRewarded = true;
			Prefs.putBoolean2(SettingKey.mail.name(), "gameofwartwo", true);
		}
	}
	
	public static void markLoginStarted()
	{
		loginStarted = true;
		Prefs.putBoolean2(SettingKey.has_start_login.name(), "gameofwartwo", true);
	}
	
	public static void markPreloginStarted()
	{
		preloginStarted = true;
		Prefs.putBoolean2(SettingKey.has_start_prelogin.name(), "gameofwartwo", true);
	}
	
	public static void markFirstFpsShown()
	{
		firstFpsShown = true;
		Prefs.putBoolean2(SettingKey.has_first_fps.name(), "gameofwartwo", true);
	}
	
	public static void markFirstFpsWinShown()
	{
		firstFpsWinShown = true;
		Prefs.putBoolean2(SettingKey.has_first_fps_win.name(), "gameofwartwo", true);
	}
	
	/**
	 * Reads the notice flag straight from storage with an explicit Context and default true;
	 * isNoticeOn reads the same key through getBoolean2.
	 */
	public static boolean readNoticeSetting(Context context)
	{
		return Prefs.getBooleanFrom(context, SettingKey.notice_setting.name(), "gameofwartwo", true);
	}
	
	public static void setMusicOn(boolean musicOn)
	{
		GameSettings.musicOn = musicOn;
		Prefs.putBoolean2(SettingKey.music_setting.name(), "gameofwartwo", musicOn);
	}
	
	public static void setSoundOn(boolean soundOn)
	{
		GameSettings.soundOn = soundOn;
		Prefs.putBoolean2(SettingKey.sound_setting.name(), "gameofwartwo", soundOn);
	}
	
	public static Language getLanguage()
	{
		if (Gdx.app.getType() == Application.ApplicationType.Desktop)
			return Language.English;
		else
			return Language.English;
	}
	
	public static long getHeroActionId()
	{
		return heroActionId;
	}
	
	/**
	 * Writes only when the id changes. Before loadSettings the field is 0, and afterwards it
	 * defaults to -1, so setting 0 before loading writes nothing.
	 */
	public static void setRingNotTipId(int notTipId)
	{
		if (ringNotTipId != notTipId)
		{
			ringNotTipId = notTipId;
			Prefs.putInt2(SettingKey.ring_id_not_tip.name(), "gameofwartwo", notTipId);
		}
	}
	
	public static void setWeaponNotTipId(int notTipId)
	{
		if (weaponNotTipId != notTipId)
		{
			weaponNotTipId = notTipId;
			Prefs.putInt2(SettingKey.weapon_id_not_tip.name(), "gameofwartwo", notTipId);
		}
	}
	
	public static int getWeaponNotTipId()
	{
		return weaponNotTipId;
	}
	
	public static boolean isNameChanged()
	{
		return nameChanged;
	}
	
	public static boolean isLoginFinished()
	{
		return loginFinished;
	}
	
	public static boolean isPreloginFinished()
	{
		return preloginFinished;
	}
	
	public static boolean isMailRewarded()
	{
		return mailRewarded;
	}
	
	public static boolean isEnemyEyeWarnShown()
	{
		return enemyEyeWarnShown;
	}

	public static boolean isLoginStarted()
	{
		return loginStarted;
	}
	
	public static boolean isPreloginStarted()
	{
		return preloginStarted;
	}
	
	public static boolean isFirstFpsShown()
	{
		return firstFpsShown;
	}
	
	public static boolean isFirstFpsWinShown()
	{
		return firstFpsWinShown;
	}

	/**
	 * Any Throwable stops the load where it happens and is ignored, and fields not yet read keep
	 * their earlier values. Music, sound, translate and mail default to true, the other flags to
	 * false, and the not-tip ids and last gun type to -1.
	 */
	public static void loadSettings()
	{
		try
		{
		    musicOn = Prefs.getBoolean2(SettingKey.music_setting.name(), "gameofwartwo", true);
			soundOn = Prefs.getBoolean2(SettingKey.sound_setting.name(), "gameofwartwo", true);
			translateOn = Prefs.getBoolean2(SettingKey.translate_setting.name(), "gameofwartwo", true);
			actionAmmoHelped = Prefs.getBoolean2(SettingKey.isActionAddAmmoHelped.name(), "gameofwartwo", false);
			rateRewarded = Prefs.getBoolean2(SettingKey.rate.name(), "gameofwartwo", false);
			mailRewarded = Prefs.getBoolean2(SettingKey.mail.name(), "gameofwartwo", true);
			adFree = Prefs.getBoolean2(SettingKey.ad_free.name(), "gameofwartwo", false);
			nameChanged = Prefs.getBoolean2(SettingKey.change_name.name(), "gameofwartwo", false);
			heroActionId = Prefs.getLong2(SettingKey.hero_action_id.name(), "gameofwartwo");
			enemyEyeWarnShown = Prefs.getBoolean2(SettingKey.has_show_enemy_outof_eye_warn.name(), "gameofwartwo", false);
			firstFpsShown = Prefs.getBoolean2(SettingKey.has_first_fps.name(), "gameofwartwo", false);
			firstFpsWinShown = Prefs.getBoolean2(SettingKey.has_first_fps_win.name(), "gameofwartwo", false);
			weaponNotTipId = Prefs.getInt2(SettingKey.weapon_id_not_tip.name(), "gameofwartwo", -1);
			armorNotTipId = Prefs.getInt2(SettingKey.armor_id_not_tip.name(), "gameofwartwo", -1);
			helmetNotTipId = Prefs.getInt2(SettingKey.helmet_id_not_tip.name(), "gameofwartwo", -1);
			ringNotTipId = Prefs.getInt2(SettingKey.ring_id_not_tip.name(), "gameofwartwo", -1);
			caligaNotTipId = Prefs.getInt2(SettingKey.caliga_id_not_tip.name(), "gameofwartwo", -1);
            lastGunType = Prefs.getInt2(SettingKey.last_use_gun_type.name(), "gameofwartwo", -1);
            cpuInfoUploaded = Prefs.getBoolean2(SettingKey.cpuInfoUploaded.name(), "gameofwartwo", false);
            lastHotsaleTime = Prefs.getLong2(SettingKey.last_show_hotsale_time.name(), "gameofwartwo");
            
            // Cleared first so that a repeated load does not append the same ids twice.
            enterFpsList.clear();
            enterFpsIds = Prefs.getString2(SettingKey.enter_fps_str.name(), "gameofwartwo", "");
            
            // An empty string leaves the list empty; otherwise 3,7 splits into 3 and 7. A part
            // that is not an integer throws NumberFormatException, which the outer catch swallows,
            // leaving only the ids before it in the list.
            if (enterFpsIds.length() > 0)
            {
            	String[] ids = enterFpsIds.split(",");
            	
            	for (int i = 0; i < ids.length; i++)
            		enterFpsList.add(Integer.parseInt(ids[i]));
            }
        }
		catch (Throwable e)
		{}
	}
	
	/**
	 * Kept apart from loadSettings, so the four login-stage flags stay false until this runs,
	 * unless a mark method sets them first; failures are ignored as in loadSettings.
	 */
	public static void loadLoginState()
	{
		try
		{
			preloginStarted = Prefs.getBoolean2(SettingKey.has_start_prelogin.name(), "gameofwartwo", false);
			preloginFinished = Prefs.getBoolean2(SettingKey.has_finish_prelogin.name(), "gameofwartwo", false);
			loginStarted = Prefs.getBoolean2(SettingKey.has_start_login.name(), "gameofwartwo", false);
			loginFinished = Prefs.getBoolean2(SettingKey.has_finish_login.name(), "gameofwartwo", false);
		} catch (Exception e) { }
	}
	
	public static boolean isAdFree()
	{
		return adFree;
	}
	
	public static boolean isMusicOn()
	{
		return musicOn;
	}
	
	/**
	 * Not cached: each call reads storage.
	 */
	public static boolean isNoticeOn()
	{
		return Prefs.getBoolean2(SettingKey.notice_setting.name(), "gameofwartwo", true);
	}
	
	public static boolean isRated()
	{
		return rateRewarded;
	}
	
	public static boolean isSoundOn()
	{
		return soundOn;
	}
	
	public static boolean isTranslateOn()
	{
		return translateOn;
	}
	
	/**
	 * Written without a change check; HeroActionActor calls it only when the new id differs from
	 * the stored one.
	 */
	public static void setHeroActionId(long id)
	{
		heroActionId = id;
		Prefs.putLong2(SettingKey.hero_action_id.name(), "gameofwartwo", heroActionId);
	}
	
	public static void setTranslateOn(boolean translateOn)
	{
		GameSettings.translateOn = translateOn;
		Prefs.putBoolean2(SettingKey.translate_setting.name(), "gameofwartwo", translateOn);
	}
	
	/**
	 * Change-checked like the not-tip setters; the field is 0 before loadSettings and -1 after it
	 * when nothing is stored.
	 */
	public static void setLastGunType(int lastGunType)
	{
		if (GameSettings.lastGunType != lastGunType)
		{
			GameSettings.lastGunType = lastGunType;
			Prefs.putInt2(SettingKey.last_use_gun_type.name(), "gameofwartwo", lastGunType);
		}
	}
	
	public static void setArmorNotTipId(int notTipId)
	{
		if (armorNotTipId != notTipId)
		{
			armorNotTipId = notTipId;
			Prefs.putInt2(SettingKey.armor_id_not_tip.name(), "gameofwartwo", notTipId);
		}
	}
	
	public static void setCaligaNotTipId(int notTipId)
	{
		if (caligaNotTipId != notTipId)
		{
			caligaNotTipId = notTipId;
			Prefs.putInt2(SettingKey.caliga_id_not_tip.name(), "gameofwartwo", notTipId);
		}
	}
	
	public static int getArmorNotTipId()
	{
		return armorNotTipId;
	}
	
	/**
	 * Runs a linear duplicate check, then rewrites the whole list, so adding 5 to [3,7] stores
	 * 3,7,5, while adding 7 again writes nothing.
	 */
	public static void addEnterFpsId(int id)
	{
		if (containsEnterFpsId(id))
			return;
		
		enterFpsList.add(id);
		saveEnterFpsList();
	}

	public static void setHelmetNotTipId(int notTipId)
	{
		if (helmetNotTipId != notTipId)
		{
			helmetNotTipId = notTipId;
			Prefs.putInt2(SettingKey.helmet_id_not_tip.name(), "gameofwartwo", notTipId);
		}
	}
	
	public static int getHelmetNotTipId()
	{
		return helmetNotTipId;
	}
	
	public static int getRingNotTipId()
	{
		return ringNotTipId;
	}

	/**
	 * Unlike the mark methods, it stores whatever value it gets, so it can also clear the flag.
	 */
	public static void setEnemyEyeWarnShown(boolean enemyEyeWarnShown)
	{
		GameSettings.enemyEyeWarnShown = enemyEyeWarnShown;
		Prefs.putBoolean2(SettingKey.has_show_enemy_outof_eye_warn.name(), "gameofwartwo", enemyEyeWarnShown);
	}

	public static int getCaligaNotTipId()
	{
		return caligaNotTipId;
	}
	
	public static boolean isCpuInfoUploaded()
	{
		return cpuInfoUploaded;
	}
	
	/**
	 * Linear scan of enterFpsList that compares plain ints.
	 */
	public static boolean containsEnterFpsId(int id)
	{
		for (int i = 0; i < enterFpsList.size; i++)
		{
			if (enterFpsList.get(i) == id)
				return true;
		}
		
		return false;
	}
	
	public static int getLastGunType()
	{
		return lastGunType;
	}
}
