/*
 * Sends a guild chat message on click, then resets the send button and plays the post sound.
 */
package app.guild.ui;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import app.util.math.MathUtils2;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import game.data.WordFilter;

class PostCommentClickListener extends ClickHandler {
    final GuildChatPanel panel;

    PostCommentClickListener(GuildChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Without a guild the owner closes with the error message. With no owner, the check is
        // skipped and the post goes ahead.
        if(!GameSync.guildState.isInitialized() && panel.owner != null){
            panel.owner.closeWithErrorMessage();
            return;
        }
        // On Android the typed text is trimmed and word-filtered. An empty result sends nothing
        // and leaves the input as it is; otherwise the text is sent, the input cleared and the
        // hint shown again. Other platforms send a random number followed by "pc" instead of the
        // typed text.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            String filteredText = WordFilter.filter(panel.textLabel.getText().toString().trim());
            if (filteredText.length() > 0) {
                GameApis.guildApi.sendChat(filteredText);
                panel.textLabel.setText("");
                panel.hintLabel.setVisible(true);
            }
        } else {
            GameApis.guildApi.sendChat(MathUtils2.randomInt(1000) + "pc");
        }
        // The button reset and the sound happen even when nothing was sent.
        panel.sendButton.reset();
        SoundPlayer.play("audio/post_comment.ogg");
    }
}
