/*
 * Runnable that logs one named event to Flurry analytics when run.
 */
package app.support;

import com.flurry.android.FlurryAgent;

final class FlurryEventTask implements Runnable {
  final String eventName;

  FlurryEventTask(String eventName) {
    this.eventName = eventName;
  }

  public void run() {
    FlurryAgent.logEvent(eventName);
  }
}
