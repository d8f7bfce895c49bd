/*
 * On click, disables its ToggleButton, which hides the panel and cuts touch, then asks GameStage
 * to check the daily bonus.
 */
package app.ui.building;

import app.city.hud.GameStage;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class HideOnClickListener extends ClickHandler {
    final ToggleButton owner;

    HideOnClickListener(ToggleButton owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.disable();
        GameStage.checkDailyBonus();
    }
}
