/*
 * A group of an icon and a centered label that switches between two stored layouts. expand and
 * collapse each swap the icon region, resize the icon and label, move the whole group to the
 * stored rectangle and recompute the hit area. setRegions and both bounds setters must be called
 * first, since expand and collapse read those regions and rectangles. hit tests only against
 * hitBounds, so the children never receive touches themselves.
 */
package app.guild.ui;

import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadingImage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class CollapsibleBox extends ScalableGroup {
    protected TextLabel label;
    private FadingImage icon;
    private TextureRegion expandedRegion;
    private TextureRegion collapsedRegion;
    protected Rectangle expandedBounds = new Rectangle();
    protected Rectangle collapsedBounds = new Rectangle();
    private boolean expanded;
    /**
     * Kept in local coordinates. It stays an empty rectangle until the first expand or collapse,
     * so no point hits before then.
     */
    private Rectangle hitBounds = new Rectangle();

    public CollapsibleBox() {
        icon = new FadingImage();
        addActor(icon);
        label = new TextLabel();
        addActor(label);
        addListener(new ClickSoundListener(this));
    }

    public void setRegions(TextureRegion expanded, TextureRegion collapsed, Label.LabelStyle labelStyle) {
        expandedRegion = expanded;
        collapsedRegion = collapsed;
        label.setStyle(labelStyle);
        label.setAlignment(Align.center);
    }

    public void setExpandedBounds(float x, float y, float width, float height) {
        expandedBounds.set(x, y, width, height);
    }

    public void setCollapsedBounds(float x, float y, float width, float height) {
        collapsedBounds.set(x, y, width, height);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled) {
            return null;
        }
        if (!isVisible()) return null;
        if (x >= hitBounds.x && x < hitBounds.x + hitBounds.width && y >= hitBounds.y && y < hitBounds.y + hitBounds.height) {
            return this;
        } else {
            return null;
        }
    }

    /**
     * Returns the live rectangle, so a caller that changes it changes hit testing directly.
     */
    public Rectangle getHitBounds() {
        return hitBounds;
    }

    public void expand() {
        expanded = true;
        icon.setRegion(expandedRegion);
        icon.setBounds(0, 0, expandedBounds.width, expandedBounds.height);
        label.setFontScale(0.6f);
        label.setBounds(0, 4, expandedBounds.width, expandedBounds.height);
        label.invalidate();
        setBounds(expandedBounds.x, expandedBounds.y, expandedBounds.width, expandedBounds.height);
        hitBounds.set(0, -5, getWidth(), getHeight() + 10);
    }

    public void collapse() {
        expanded = false;
        icon.setRegion(collapsedRegion);
        icon.setBounds(0, 0, collapsedBounds.width, collapsedBounds.height);
        label.setFontScale(0.6f);
        label.setBounds(0, 4, collapsedBounds.width, collapsedBounds.height);
        label.invalidate();
        setBounds(collapsedBounds.x, collapsedBounds.y, collapsedBounds.width, collapsedBounds.height);
        hitBounds.set(0, -5, getWidth(), getHeight() + 10);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }
}
