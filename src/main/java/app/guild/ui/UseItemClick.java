/*
 * Handles a tap on a market row's free badge by using the item for experience. At the highest
 * level in PlayerLevelTable it only shows a message and stops. Otherwise it calls the item API,
 * adds the product's duration value as experience locally and shows a level-up message if the
 * level rose. It then shows the experience gained, plays a success sound and reloads the inventory
 * window.
 */
package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.support.TextFormatter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.PlayerLevelTable;

class UseItemClick extends ClickHandler {
    final MarketItem row;

    UseItemClick(MarketItem row) {
        this.row = row;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (GameSync.heroState.getLevel() >= PlayerLevelTable.getHighestLevel()) {
            MessageLog.showMessage(Messages.getMessage(2611),
                    Color.GREEN);
            return;
        }
        // Read before experience is added so a rise can be detected; for example, level 9 before
        // and 10 after triggers the level-up message.
        int beforelevel = GameSync.heroState.getLevel();
        GameApis.itemApi.useItem(row.product.getCode());

        GameSync.heroState.addExp(row.product.getDuration());

        if (GameSync.heroState.getLevel() > beforelevel){
            MessageLog.showMessage(Messages.formatMessage(2522,GameSync.heroState.getLevel()),
                    Color.GREEN);
        }

        MessageLog.showMessage(Messages.formatMessage(2521,
                        TextFormatter.formatLong(row.product.getDuration())),
                Color.GREEN);
        SoundPlayer.play("audio/use_success.ogg");
        if (row.supply != null) {
            row.supply.refreshItems();
        }
    }
}
