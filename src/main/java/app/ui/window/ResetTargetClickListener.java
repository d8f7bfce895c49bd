package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ResetTargetClickListener extends ClickHandler {
    final TroopPanel parent;

    ResetTargetClickListener(TroopPanel panel) {
        this.parent = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Only fills an unset target; an existing target stays and the closing mode is untouched.
        if (this.parent.targetTroop == null) {
            this.parent.targetTroop = this.parent.defaultTroop;
            this.parent.setClosingMode(false, true);
        }

    }
}
