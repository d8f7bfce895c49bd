/*
 * Runnable that logs a named Flurry event with one key/value parameter, building a fresh
 * single-entry map on each run.
 */
package app.support;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class FlurryEventWithParamTask implements Runnable {
  final String key;
  final String value;
  final String eventName;

  FlurryEventWithParamTask(String key, String value, String eventName) {
    this.key = key;
    this.value = value;
    this.eventName = eventName;
  }

  public void run() {
    Map<String, String> params = new HashMap<String, String>();
    params.put(key, value);
    FlurryAgent.logEvent(eventName, params);
  }
}
