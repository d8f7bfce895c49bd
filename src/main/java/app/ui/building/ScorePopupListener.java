/*
 * Shows a rising, fading amount label over the building when a collection reports a positive
 * amount.
 */
package app.ui.building;

import app.game.api.BuildingApi.BuildingCollectListener;
import app.support.TextFormatter;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ScorePopupListener implements BuildingCollectListener {
    final ScreenTapListener owner;

    ScorePopupListener(ScreenTapListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onCollected(long amount) {
        // A zero or negative amount shows nothing.
        if (amount <= 0L) {
            return;
        }

        owner.host.label.setVisible(true);
        // A previous popup leaves the label hidden at alpha 0, so both are reset first.
        owner.host.label.getColor().a = 1;

        // Re-placing the label at the icon's top each time makes every popup start from the same
        // spot, then rise 100 units while fading out over 1 second.
        owner.host.label.setBounds(0, owner.host.icon.getTop(), owner.host.getWidth(), 20);
        owner.host.label.setText(TextFormatter.formatSignedGrouped(amount));
        owner.host.label.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.alpha(0, 1),
                        Actions.moveBy(0, 100, 1, Interpolation.linear)
                ),
                Actions.visible(false)
        ));
    }
}
