/*
 * Compares the hero's recovery time with the diamonds held. If the diamonds are enough, it calls
 * refillStamina with that amount and then closes the window; otherwise it asks the window to
 * refresh.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.ResourceInfo;

import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;

class GuildInfoCostClickListener extends ClickHandler {
    final GuildInfoWindow window;

    GuildInfoCostClickListener(GuildInfoWindow window) {
        this.window = window;
    }

    @Override
    public void clicked(InputEvent input1, float input2, float input3) {
        // Equal amounts count as enough.
        if (GameSync.heroState.getRecoveryTime() <=
                GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount) {
            // The diamonds are spent before the window closes.
            GameApis.heroApi.refillStamina(GameSync.heroState.getRecoveryTime());
            this.window.requestClose();
        } else {
            this.window.requestRefresh();
        }
    }
}
