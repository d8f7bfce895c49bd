/*
 * Opens the big-map window when its button is clicked. The window is looked up through
 * WindowManager, cast to RegionMapScreen and opened with true, then a navigation sound plays.
 */
package app.ui.worldmap;

import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;
import app.ui.window.RegionMapScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BigMapClickListener extends ClickHandler {
    final WorldMapPanel panel;

    BigMapClickListener(WorldMapPanel worldMapPanel) {
        panel = worldMapPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ((RegionMapScreen) WindowManager.getWindow(WindowManager.WindowType.bigMapWindow)).open(true);
        SoundPlayer.play("audio/bottom_nav.ogg");
    }
}
