/*
 * On click, hands the row to its bound search screen's selectCastle, skipping this once the row is
 * reset. The button sound always plays.
 */
package app.guild.ui;

import app.city.hud.SoundPlayer;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CastleItemListener extends ClickHandler {
	final CastleItem item;
	CastleItemListener(CastleItem castleItem) {
		item = castleItem;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (item.panel != null) {
			item.panel.selectCastle(item);
		}
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
