package app.city.hud;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class StageCloseButtonListener extends ClickHandler {
	final CityOverlay hud;

	StageCloseButtonListener(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	/**
	 * Shows the hot sales at once. This assumes the overlay sits on a GameStage.
	 */
	@Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener, com.badlogic.gdx.scenes.scene2d.InputListener
	public void clicked(InputEvent event, float x, float y) {
		((GameStage) this.hud.getStage()).scheduleShow(false);
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
