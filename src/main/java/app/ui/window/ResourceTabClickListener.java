/*
 * Click handler for a RankingScreen. A click selects the owner's castleTab and calls showCastleTab
 * only when selectTab returns true.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ResourceTabClickListener extends ClickHandler {
    final RankingScreen owner;

    ResourceTabClickListener(RankingScreen owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (this.owner.selectTab(this.owner.castleTab)) {
            this.owner.showCastleTab();
        }
    }
}
