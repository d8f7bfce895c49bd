/*
 * On click, posts a DragonLabelTask through Gdx.app.postRunnable, so the work runs on the libGDX
 * render thread.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;

class DragonLabelClickListener implements View.OnClickListener {
  final MapLabelShowLayout owner;

  DragonLabelClickListener(MapLabelShowLayout owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    Gdx.app.postRunnable(new DragonLabelTask(this));
  }
}
