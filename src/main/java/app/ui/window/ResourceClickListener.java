package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.city.GameSync;
import game.data.PlayerLevelTable;
import app.i18n.Messages;
import app.guild.ui.MessageLog;

class ResourceClickListener extends ClickListener {
    final HeroOverviewWindow owner;

    ResourceClickListener(HeroOverviewWindow heroOverviewWindow) {
        this.owner = heroOverviewWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Once the hero level reaches the highest player level, only the message is shown and no
        // action is queued.
        if (GameSync.heroState.getLevel() >= PlayerLevelTable.getHighestLevel()) {
            MessageLog.showMessage(Messages.getMessage(2611), Color.GREEN);
        } else if (this.owner.pendingAction == null) {
            this.owner.pendingAction = this.owner.pendingHeroExp;
            this.owner.setClosingMode(false, true);
        }
    }
}
