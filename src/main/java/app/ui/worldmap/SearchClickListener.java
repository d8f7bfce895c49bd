/*
 * Search button click handler: it hides the MapLabelShowLayout view through its UI-thread setter
 * and plays a bookmark sound.
 */
package app.ui.worldmap;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.android.MapLabelShowLayout;
import app.city.hud.SoundPlayer;

class SearchClickListener extends ClickHandler {
    final WorldMapPanel panel;

    SearchClickListener(WorldMapPanel worldMapPanel) {
        panel = worldMapPanel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        MapLabelShowLayout.setVisibleOnUiThread(false);
        SoundPlayer.play("audio/bookmark_2.ogg");
    }
}
