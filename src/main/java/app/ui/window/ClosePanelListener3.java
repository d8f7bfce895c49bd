/*
 * On click, asks the guild API to decline all join requests with a GuildActionCallback6 for the
 * result, then reloads the member list as soon as that call returns.
 */
package app.ui.window;

import app.game.api.GameApis;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClosePanelListener3 extends ClickHandler {
    final MemberListWindow owner;

    ClosePanelListener3(MemberListWindow memberListWindow) {
        this.owner = memberListWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameApis.guildApi.declineAllJoinRequests(new GuildActionCallback6(this));
        this.owner.reloadList();
    }
}
