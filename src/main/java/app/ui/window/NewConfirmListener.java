/*
 * Click listener that fills the shared confirmation dialog with title 162 and message 163 and
 * opens it with a ConfirmSoundCallback; when WindowManager has no such dialog, the click does
 * nothing.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.i18n.Messages;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NewConfirmListener extends ClickListener {
    final TroopTrainingPanel owner;

    NewConfirmListener(TroopTrainingPanel troopTrainingPanel2) {
        owner = troopTrainingPanel2;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    ChoiceDialog choicedialog =
        (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
    if (choicedialog != null) {
      choicedialog.setTitle(Messages.getMessage(162));
      choicedialog.setMessage(Messages.getMessage(163));
      // Opens with a callback where only Yes (onNo) acts, by pausing training.
      choicedialog.open(new ConfirmSoundCallback(this), true);
    }
  }
}
