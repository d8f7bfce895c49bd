/*
 * Click handler that asks the row's window to add the member named by the row, if a window is set.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SelectClickListener extends ClickHandler {
  final MemberRow2 row;

  SelectClickListener(MemberRow2 member) {
    row = member;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (row.callback != null) {
      row.callback.addMember(row.name);
    }
  }
}
