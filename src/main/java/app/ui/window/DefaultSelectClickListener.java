package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;

/**
 * Queues pendingRefreshHeroInfo only when nothing is pending, then starts closing. Repeated
 * clicks are ignored until the pending action is cleared.
 */
class DefaultSelectClickListener extends ClickHandler {
    final HeroOverviewWindow selectPanel;
    
    DefaultSelectClickListener(final HeroOverviewWindow selectPanel) {
        super();
        this.selectPanel = selectPanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (this.selectPanel.pendingAction == null) {
            this.selectPanel.pendingAction = this.selectPanel.pendingRefreshHeroInfo;
            this.selectPanel.setClosingMode(false, true);
        }
    }
}
