package app.city2;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.zombie.GameApplication;

class ReturnToEarthListener extends ClickHandler {
    final LaunchPanel screen;

    ReturnToEarthListener(LaunchPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The mode switch is handed to the launch stage as an action instead of running here.
        // The loading mask is then hidden, giving input back.
        this.screen.game.getHudStage().startLaunch(new ReturnToEarthAction(this));
        ((GameApplication) this.screen.game.getGame()).setLoading(false);
    }
}
