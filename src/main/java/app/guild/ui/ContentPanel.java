/*
 * Group wrapping one TroopListPanel, built with false and given the GuildPanel as its listener.
 * show refreshes the list, hide clears its troops, and activate updates its footer.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.ui.window.GuildPanel;

import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ContentPanel extends ScalableGroup implements Visibility {
	private GuildPanel model;
	private TroopListPanel content;

	public ContentPanel(GuildPanel model) {
		// Only child actors receive touches, so the group itself is never the hit target.
		setTouchable(Touchable.childrenOnly);
		this.model = model;
		content = new TroopListPanel(false);
		content.setListener(model);
		addActor(content);
	}

	public void setData(CastleAssets assets) {
		content.setData(assets);
	}

	@Override
	public void hide() {
		this.deactivate();
	}

	public void deactivate() {
		this.content.clearTroops();
	}

	public void activate() {
		content.updateFooter();

	}

	@Override
	public void show() {
		content.refresh();
	}

}
