package app.city2;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ReturnToEarthListener extends ClickHandler {
    final LaunchPanel screen;

    ReturnToEarthListener(LaunchPanel screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The mode switch is handed to the launch stage as an action instead of running here.
        // Input is then enabled on the loading stage.
        this.screen.game.getHudStage().startLaunch(new ReturnToEarthAction(this));
        this.screen.game.getLoadingStage().setInputEnabled(true);
    }
}
