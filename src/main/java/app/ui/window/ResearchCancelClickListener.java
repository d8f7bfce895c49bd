/*
 * Click handler that fetches the shared confirmation dialog, sets its title and message from
 * message ids 164 and 165, and opens it with a ResearchCancelCallback, whose onNo stops the
 * research.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Asks for confirmation before the running research is stopped.
 */
class ResearchCancelClickListener extends ClickHandler {
    final StrategyPanel owner;

    ResearchCancelClickListener(StrategyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // When getWindow returns null the click is ignored and no dialog appears.
        ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        if (dialog != null) {
            dialog.setTitle(Messages.getMessage(164));
            dialog.setMessage(Messages.getMessage(165));
            dialog.open(new ResearchCancelCallback(this), true);
        }
    }
}
