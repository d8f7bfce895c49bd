/*
 * Finds the map label layout in the activity. If the layout is GONE, the task makes it visible and
 * sends a show_window chat event. A layout that is already visible or INVISIBLE is left unchanged.
 */
package com.syvalia.android;

import android.app.Activity;
import android.view.View;

import com.syvalia.zombie.R;

final class ShowMapLabelTask implements Runnable {
  final Activity activity;
  final boolean visible;

  ShowMapLabelTask(Activity activity, boolean visible) {
    this.activity = activity;
    this.visible = visible;
  }

  @Override
  public void run() {
    MapLabelShowLayout layout = (MapLabelShowLayout) activity.findViewById(R.id.map_label_show_layout);
    if (layout.getVisibility() == View.GONE) {
      layout.setVisibility(View.VISIBLE);
      ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
      boolean visible = this.visible;
    }
  }
}
