/*
 * Cancels or posts local notifications built from alarm intents.
 */
package app.billing;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import app.patrol.GameSettings;

import com.syvalia.zombie.R;

public class NotificationHelper
{
	public static void cancelNotifications(Activity activity)
	{
		NotificationManager notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	public static void showNotification(Context context, Intent intent)
	{
		try
		{
			// Respects the player's notification setting before doing anything else.
			if(!GameSettings.readNoticeSetting(context))
				return;
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			CharSequence title = intent.getStringExtra("title");
			long when = System.currentTimeMillis();
			CharSequence text = intent.getStringExtra("content");
			// A missing extra yields 0, which is skipped below. AlarmScheduler sends type plus
			// 10000, so type 0 arrives as 10000.
			int id = intent.getIntExtra("notificationId", 0);

			if(id == 0)
				return;
			Notification notification = new NotificationCompat.Builder(context)
					.setContentTitle(title)
					.setContentText(text)
					.setSmallIcon(R.drawable.ic_launcher)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher)).build();

			// Cancelling first means the same id replaces an earlier notification instead of
			// stacking.
			notificationManager.cancel(id);
			notificationManager.notify(id, notification);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}
}
