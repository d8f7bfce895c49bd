/*
 * On click, starts the card's select animation, then passes the card to its listener if one is
 * set.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SubmitClickListener extends ClickHandler {
	final SelectableCard card;

	SubmitClickListener(SelectableCard card) {
		this.card = card;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		card.selectAnimated();
		if (card.listener != null)
			card.listener.onSelect(card);
	}
}
