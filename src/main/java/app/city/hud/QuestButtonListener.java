package app.city.hud;

import app.input.touch.ClickHandler;
import app.ui.window.QuestScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class QuestButtonListener extends ClickHandler {
	final CityOverlay hud;

	QuestButtonListener(CityOverlay cityOverlay) {
		this.hud = cityOverlay;
	}

	@Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener, com.badlogic.gdx.scenes.scene2d.InputListener
	public void clicked(InputEvent event, float x, float y) {
		// Shows the quest window when it exists; the button sound plays even if no window is
		// returned.
		QuestScreen q = (QuestScreen) WindowManager.getWindow(WindowManager.WindowType.questWindow);
		if (q != null) {
			q.show3();
		}
		SoundPlayer.play("audio/generic_button.ogg");
	}
}
