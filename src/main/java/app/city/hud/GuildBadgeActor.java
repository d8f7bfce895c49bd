/*
 * On each refresh tick of the overlay, shows or hides the guild alert image. It shows when the
 * player leads or co-leads an initialized guild that has pending join requests, or when a new
 * guild gift exists.
 */
package app.city.hud;

import app.city.GameSync;
import app.input.touch.ScalableGroup;
import com.syvalia.protobuf.GuildTitle;
import com.syvalia.protobuf.Member;

import java.util.List;

class GuildBadgeActor extends ScalableGroup {
	final CityOverlay hud;

	GuildBadgeActor(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.Actor
	public void act(float delta) {
		super.act(delta);
		if (!this.hud.refreshTick) {
			return;
		}
		int jobs = 0;
		if (GameSync.guildState.isInitialized()) {
			GuildTitle title = GameSync.guildState.getMyTitle();
			// Only leaders and co-leaders count join requests; with any other title, jobs stays
			// zero and only a gift can show the badge.
			if (title == GuildTitle.leader || title == GuildTitle.coleader) {
				List<Member> members = GameSync.guildState.getJoinRequests();
				// A null request list counts as zero applicants.
				if (members != null) {
					jobs = members.size();
				}
			}
		}
		// The badge shows while applicants are waiting or a new guild gift exists.
		if (jobs > 0 || GameSync.guildState.hasNewGuildGift()) {
			this.hud.guildAlertImage.setVisible(true);
		} else {
			this.hud.guildAlertImage.setVisible(false);
		}
	}
}
