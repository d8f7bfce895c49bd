/*
 * Forwards a click to the guild panel's back handling, so it behaves like the back key.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

class ReturnListener extends ClickHandler {
    final GuildPanel owner;

    ReturnListener(GuildPanel je) {
        owner = je;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onBackPressed();
    }
}
