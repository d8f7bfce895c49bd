/*
 * Turns a static list of queued local notifications into AlarmManager wake-up alarms that fire
 * AlarmReceiver broadcasts. Callers queue entries with addAlarm. scheduleAlarms then registers one
 * alarm per entry, using the entry's list position as the PendingIntent request code, and empties
 * the list. cancelAllAlarms empties the list and cancels alarms by walking request codes upward
 * from 0.
 */
package app.billing;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.support.GameLog;

import com.badlogic.gdx.utils.Pools;
import com.syvalia.zombie.AlarmReceiver;

import java.util.ArrayList;

/** Schedules future alarms using the alarm manager. */
public class AlarmScheduler
{
	/**
	 * Shared and unsynchronized; list positions become request codes, so registered codes run
	 * contiguously from 0.
	 */
	private static ArrayList<AlarmInfo> alarms = new ArrayList<AlarmInfo>();

	public static class AlarmInfo
	{
		/**
		 * Wall-clock milliseconds, used with RTC_WAKEUP so the alarm wakes the device.
		 */
		public long time;
		public CharSequence title;
		public CharSequence content;
		/**
		 * Offset by 10000 to form the notification id; type 3 gives id 10003.
		 */
		public int type;

		@Override
		public String toString()
		{
			return "title: " + title + " ,content: " + content + " ,time: " + time + " ,type: " + type
					+ " ,time left: " + (time - System.currentTimeMillis());
		}
	}

	public static void cancelAllAlarms(Activity activity)
	{
		try
		{
			clearAlarmList();
			cancelPendingAlarms(activity);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void scheduleAlarms(Activity activity)
	{
		try
		{
			// Must come before clearing, since clearing empties the list that registration reads.
			registerAlarms(activity);
			clearAlarmList();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void cancelPendingAlarms(Activity activity)
	{
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

		// Stops at the first request code with no existing PendingIntent, so only a contiguous run
		// from 0 is cancelled.
		for(int i = 0; ; i++)
		{
			Intent intent = new Intent(activity, AlarmReceiver.class);
			PendingIntent pending = PendingIntent.getBroadcast(activity, i, intent, PendingIntent.FLAG_NO_CREATE);
			if(pending != null)
				alarmManager.cancel(pending);
			else
				return;
		}
	}

	private static void registerAlarms(Activity activity)
	{
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

		for(int i = 0; i < alarms.size(); ++i)
		{
			System.out.print("alarm" + i);
			AlarmInfo info = alarms.get(i);
			Intent intent = new Intent(activity, AlarmReceiver.class);
			intent.putExtra("title", info.title);
			intent.putExtra("content", info.content);
			intent.putExtra("notificationId", info.type + 10000);
			// FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same request
			// code rather than adding another.
			PendingIntent pending = PendingIntent.getBroadcast(activity, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.set(AlarmManager.RTC_WAKEUP, info.time, pending);
		}

	}

	public static void addAlarm(AlarmInfo alarm)
	{
		GameLog.info("add alarm: " + alarm);
		alarms.add(alarm);
	}

	private static void clearAlarmList()
	{
		int size = alarms.size();
		// Entries go back to libGDX pools, so callers must not touch an AlarmInfo after the list
		// is cleared.
		for(int i = 0; i < size; ++i)
			Pools.free(alarms.get(i));

		alarms.clear();
	}
}
