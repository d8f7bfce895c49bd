package app.guild.ui;

import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.ItemHelper;

class CloseClickListener extends ClickHandler {
    final ResourceDetailView panel;

    CloseClickListener(ResourceDetailView panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent e, float x, float y) {
        // Uses the item first and clears the hero's talents, then rereads the selected amount. The
        // panel may have no parent panel.
        GameApis.itemApi.useItem(panel.resource.getCode());
        GameSync.heroState.clearTalents();
        panel.setAmount(ItemHelper.getSelectedItemAmount());
        if (panel.panel != null) {
            panel.panel.onBackPressed();
        }
    }
}
