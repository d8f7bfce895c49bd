/*
 * Task that switches the running game to castle world mode by casting the libGDX application
 * listener to GameApplication and setting its mode.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.GameApplication;

import app.castle.assets.WorldScreen;

class GoCastleRunnable implements Runnable {
  final CastleClickListener owner;

  GoCastleRunnable(CastleClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ((GameApplication)Gdx.app.getApplicationListener()).setWorldMode(WorldScreen.WorldMode.castle);
  }
}
