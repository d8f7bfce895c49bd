/*
 * On click, posts an ElementLabelTask through Gdx.app.postRunnable, so the work runs on the libGDX
 * render thread.
 */
package com.syvalia.android;

import android.view.View;

import com.badlogic.gdx.Gdx;

class ElementLabelClickListener implements View.OnClickListener {
  final MapLabelShowLayout owner;

  ElementLabelClickListener(MapLabelShowLayout owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    Gdx.app.postRunnable(new ElementLabelTask(this));
  }
}
