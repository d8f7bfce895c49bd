/*
 * Click handler asking the row's window to remove the member named by the row, skipped when no
 * window is set.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RemoveClickListener extends ClickHandler {
  final MemberRow2 row;

  RemoveClickListener(MemberRow2 member) {
    row = member;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (row.callback != null) {
      row.callback.removeMember(row.name);
    }
  }
}
