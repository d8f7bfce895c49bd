/*
 * On click, asks the row's listener, if set, to open an action menu for the row's member at the
 * row's centre, then plays the button sound either way.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PositionClickListener extends ClickHandler {
  final MemberRow3 row;

  PositionClickListener(MemberRow3 row) {
    this.row = row;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (row.listener != null) {
      row.listener.showActionMenu(row.member, row.getX() + row.getWidth() / 2, row.getY() + row.getHeight() / 2);
    }
    SoundPlayer.play("audio/generic_button.ogg");
  }
}
