/*
 * Click listener that, on each click, asks its TalentScreen to select the category at the index it
 * was built with.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Selects the talent category of its tab button.
 */
class UpdateStateClickListener extends ClickHandler {
    final TalentScreen owner;
    /**
     * Fixed at construction and passed unchanged to selectCategoryIndex on every click.
     */
    final int index;

    UpdateStateClickListener(TalentScreen owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.selectCategoryIndex(this.index);
    }
}
