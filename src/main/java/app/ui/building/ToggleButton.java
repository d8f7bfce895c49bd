/*
 * A tappable pulsing panel that starts enabled only when the login gift state's last available
 * value is at least one past its last claimed value. Clicking it disables it through
 * HideOnClickListener, and reset leaves it in the same disabled state.
 */
package app.ui.building;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.input.touch.ScalableGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ToggleButton extends ScalableGroup {
    private PulseIndicator panel;

    public ToggleButton() {
        this.panel = new PulseIndicator();
        this.addActor(this.panel);
        this.addListener(new HideOnClickListener(this));
        // Example: last available 5 and last claimed 4 give 1, so the panel pulses; 4 and 4 give
        // 0, so it stays hidden and untouchable.
        if (GameSync.loginGiftState.getLastAvailable() - GameSync.loginGiftState.getLastClaimed() >= 1) {
            this.enable();
        } else {
            this.disable();
        }

    }

    public void setData(CastleAssets castleAssets) {
        this.panel.setRegionsScaled(castleAssets.pulseTop, castleAssets.pulseMiddle, castleAssets.pulseBottom, 3.0F);
    }

    public void setPanelX(float newX) {
        this.panel.setX(newX);
    }

    public void setPanelY(float newY) {
        this.panel.setY(newY);
    }

    /**
     * Height as drawn, including the panel's vertical scale.
     */
    public float getScaledHeight() {
        return this.panel.getHeight() * this.panel.getScaleY();
    }

    public void disable() {
        this.setTouchable(Touchable.disabled);
        this.panel.hide();
    }

    public boolean isPanelVisible() {
        return this.panel.isVisible();
    }

    public void enable() {
        this.setTouchable(Touchable.enabled);
        this.panel.showPulsing();
    }

    public void reset() {
        this.setTouchable(Touchable.disabled);
        this.panel.hide();
    }
}
