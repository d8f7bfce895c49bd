/*
 * Starts a guild search with the trimmed text of the owner GuildSearchWindow's hintLabel, and a
 * GuildSearchCallback holding this listener and the query receives the reply.
 */
package app.ui.window;

import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class SubmitNameClick extends ClickHandler {
    final GuildSearchWindow owner;

    SubmitNameClick(GuildSearchWindow owner) {
        this.owner = owner;
    }

    @Override // app.input.touch.ClickHandler
    public void clicked(InputEvent event, float x, float y) {
        String text = owner.hintLabel.getText().toString().trim();
        // The trimmed text needs at least three characters; for example "ab  " trims to 2, so
        // message 2646 is shown in red and nothing is sent.
        if (text.length() >= 3) {
            owner.refreshFlag = true;
            // The left button stops taking touches and the loading panel shows before the request
            // goes out.
            owner.leftButton.setTouchable(Touchable.disabled);
            owner.loadingPanel.show();
            GameApis.guildApi.searchGuild(text, new GuildSearchCallback(this, text));
            return;
        }
        MessageLog.showMessage(Messages.getMessage(2646), Color.RED);
    }
}
