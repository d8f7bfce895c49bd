/*
 * Handles the outcome of a guild name search started by a SubmitNameClick, acting on the window
 * reached through parent.owner. Every outcome first clears refreshFlag and hides the loading
 * panel. After that, and only if the owner is not loading, the found guilds are shown, or the
 * items are cleared and a message naming the searched guild is shown for an empty result or an
 * error.
 */
package app.ui.window;

import app.game.api.GuildApi;
import app.i18n.Messages;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.syvalia.protobuf.GuildInfo;

import java.util.List;

class GuildSearchCallback implements GuildApi.GuildListCallback {
    final SubmitNameClick parent;
    /**
     * The searched name, kept so the empty-result and error messages can quote it.
     */
    final String guildName;

    GuildSearchCallback(SubmitNameClick parent, String str) {
        super();
        this.parent = parent;
        this.guildName = str;
    }

    @Override
    public void onGuildsLoaded(List<GuildInfo> list) {
        this.parent.owner.refreshFlag = false;
        this.parent.owner.loadingPanel.hide();
        // While isLoading still reports true, only the flag and the loading panel change and
        // leftButton stays as it was.
        if (!this.parent.owner.isLoading()) {
            this.parent.owner.leftButton.setTouchable(Touchable.enabled);
            this.parent.owner.emptyLabel.setVisible(false);
            this.parent.owner.showGuildInfo(list);
        }
    }

    @Override
    public void onRefreshed() {
        this.parent.owner.refreshFlag = false;
        this.parent.owner.loadingPanel.hide();
        if (!this.parent.owner.isLoading()) {
            this.parent.owner.leftButton.setTouchable(Touchable.enabled);
            this.parent.owner.emptyLabel.setVisible(true);
            this.parent.owner.emptyLabel.setText(Messages.formatMessage(1278, this.guildName));
            this.parent.owner.clearItems();
        }
    }

    @Override
    public void onError(String str) {
        this.parent.owner.refreshFlag = false;
        this.parent.owner.loadingPanel.hide();
        if (!this.parent.owner.isLoading()) {
            this.parent.owner.leftButton.setTouchable(Touchable.enabled);
            this.parent.owner.emptyLabel.setVisible(true);
            this.parent.owner.emptyLabel.setText(Messages.formatMessage(1279, this.guildName));
            this.parent.owner.clearItems();
        }
    }
}
