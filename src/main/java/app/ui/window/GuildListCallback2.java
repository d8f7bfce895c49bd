/*
 * Receives guild ranking results for a GuildRankWindow and acts only while the window is ready and
 * its join button is selected; otherwise the response is dropped. On success it stores the list,
 * repopulates the ranks and sets the status text. On failure it hides the loader and shows the
 * action button.
 */
package app.ui.window;

import app.game.api.LeaderboardApi;
import app.i18n.Messages;
import com.syvalia.protobuf.GuildNameWithScore;

import java.util.List;

class GuildListCallback2 implements LeaderboardApi.GuildListener {
	final GuildRankWindow owner;

	GuildListCallback2(GuildRankWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(List<GuildNameWithScore> guilds, String errorMessage) {
		if (!owner.isStateReady()) return;
		if (owner.selectedButton != owner.joinButton) return;
		owner.myRankLabel.setVisible(true);
		owner.loadingView.hide();
		owner.guildRanks = guilds;
		owner.populateRanks();
		// A non-empty error message is formatted into the status; null or empty gives the default
		// text.
		if (errorMessage != null && errorMessage.length() >= 1) owner.statusLabel.setText(Messages.formatMessage(2686, errorMessage));
		else owner.statusLabel.setText(Messages.getMessage(2679));
	}

	@Override
	public void onFailure() {
		if (!owner.isStateReady()) return;
		if (owner.selectedButton != owner.joinButton) return;
		owner.loadingView.hide();
		owner.actionButton.setVisible(true);
	}
}
