/*
 * Handles the confirm button of a ConfirmDialog2. When the dialog is closeable, the first tap
 * shows the cost bar, disables the yes button and starts a data fetch whose reply goes to a
 * ValueChangedListener. Otherwise it selects the current dungeon level and closes the dialog with
 * onNo queued.
 */
package app.ui.window;

import app.city.GameSync;
import app.fps.LevelState;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class ClickConfirmListener extends ClickHandler {
  final ConfirmDialog2 dialog;

  ClickConfirmListener(ConfirmDialog2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (dialog.pendingAction == null) {
      if (dialog.closeable) {
        // The confirming flag makes repeat taps return while the fetch is outstanding.
        if (dialog.confirming) {
          return;
        }
        dialog.confirming = true;
        dialog.costBar.show();
        dialog.yesButton.setTouchable(Touchable.disabled);

        GameApis.gameOutsideApi.fetchData(new ValueChangedListener(this));
      } else {
        LevelState.selectLevel(GameSync.actionGameState.getDungeonId(), false);
        dialog.pendingAction = dialog.onNo;
        dialog.setClosingMode(true, false);
      }
    }
  }
}
