/*
 * Eagerly created single instance holding a list of activities that callers add and remove. Adding
 * the same activity twice keeps both entries, and remove drops only one matching entry. The
 * LinkedList has no synchronization.
 */
package app.ads;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityTracker {

    private static ActivityTracker instance = new ActivityTracker();
    private List<Activity> activities = new LinkedList<Activity>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

}
