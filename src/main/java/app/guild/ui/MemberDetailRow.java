/*
 * A pooled card that shows one relic item with two badge buttons and an amount derived from a time
 * value. After a row is obtained from its pool, bind must be called: it stores the panel, item and
 * time, applies the skin, fills the title, description and badge texts, and shows the main view.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.config.table.RelicInfo;
import game.data.ItemRegistry;
import app.i18n.Messages;
import app.support.TextFormatter;
import app.ui.window.WatchTowerPanel;
import com.badlogic.gdx.utils.Pool;

public class MemberDetailRow extends ResourceCardBase implements Pool.Poolable {
	WatchTowerPanel log;
	RelicInfo info;
	private long time;

	public MemberDetailRow() {
		initListeners();
	}

	private void initListeners() {
		freeBadge.setClickListener(new MarchSpeedupClickListener(this));
		paidBadge.setClickListener(new ConfirmClickListener2(this));
	}

	@Override
	public void reset() {
		// Drops the panel reference and resets both badges, so a pooled row keeps nothing from its
		// previous item.
		log = null;
		paidBadge.reset();
		freeBadge.reset();
	}

	public void bind(WatchTowerPanel log, CastleAssets skin, RelicInfo info, long time) {
		this.log = log;
		this.info = info;
		this.time = time;
		// setup runs before the text fields are filled, so the skin is applied before they are
		// written.
		setup(skin);

		infoPanel.setItem(info, skin);
		title.setText(ItemRegistry.getItemName(info));
		freeBadge.setLabelText(Messages.getMessage(1569));	
		paidBadge.setText(Messages.getMessage(1570));
		paidBadge.setSubText(TextFormatter.formatInt(info.getRank()));
		description.setText(ItemRegistry.getItemLabel(info));
		setAmount(time);
		
		showMain();
	}
}
