/*
 * Exposes a bind step taking a list panel, a building actor and a content group.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.ui.window.ListPanel;
import game.ui.building.BuildingActor2;

public class ViewBinder {
    public void bind(ListPanel listPanel, BuildingActor2 building, ScalableGroup content) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
