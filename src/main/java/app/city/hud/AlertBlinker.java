/*
 * Keeps the overlay's alert badge and alert button icon in step with the number of active timed
 * boosts, but only on frames where refreshTick is set. The badge shows the count; both actors
 * pulse between gray and white while it is above zero and are reset to plain white at zero.
 */
package app.city.hud;

import app.city.GameSync;
import app.input.touch.ScalableGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class AlertBlinker extends ScalableGroup {
    final CityOverlay cityOverlay;

    AlertBlinker(CityOverlay cityOverlayInstance) {
        super();
        cityOverlay = cityOverlayInstance;
    }

    /**
     * Does nothing until refreshTick is set. Animations are added only when the frame has none, so a
     * running blink is never stacked.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (!cityOverlay.refreshTick) {
            return;
        }
        int activeCount = GameSync.boostState.getActiveTimedBoostCount();
        cityOverlay.alertBadge.setCount(activeCount);
        if (activeCount > 0) {
            if (cityOverlay.alertButtonIcon.getActions().size == 0) {
                // Only the icon's action list is checked, so the badge gets its pulse in the same
                // step and both loop one 1.4 second gray-then-white cycle.
                cityOverlay.alertButtonIcon.addAction(Actions.forever(Actions.sequence(
                        Actions.color(Color.GRAY, 0.7f, Interpolation.linear),
                        Actions.color(Color.WHITE, 0.7f, Interpolation.linear))));
                cityOverlay.alertBadge.addAction(Actions.forever(Actions.sequence(
                        Actions.color(Color.GRAY, 0.7f, Interpolation.linear),
                        Actions.color(Color.WHITE, 0.7f, Interpolation.linear))));
            }
        } else {
            // Clearing alone could leave them tinted mid-fade, so the color is reset too.
            cityOverlay.alertButtonIcon.clearActions();
            cityOverlay.alertButtonIcon.setColor(Color.WHITE);
            cityOverlay.alertBadge.clearActions();
            cityOverlay.alertBadge.setColor(Color.WHITE);
        }
    }
}
