/*
 * A pooled table row made of a background frame and four text labels (title, value, cost, count)
 * that callers position and fill themselves. applyAssets must run before reset or any getStyle
 * use, since it creates the label styles that those calls dereference. setVisibleLabels reveals
 * the labels in fixed order. setAlternating, setHighlighted and setNormal only change the frame's
 * appearance. The setSize and setBounds overrides keep the frame the same size as the row.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;

public class InfoRow extends ScalableGroup implements Pool.Poolable {
    /**
     * Background drawn behind the labels. It is added first, so it renders beneath them.
     */
    public FlipSprite frame = new FlipSprite();
    public TextLabel titleLabel;
    public TextLabel valueLabel;
    public TextLabel costLabel;
    public TextLabel countLabel;

    public InfoRow() {
        this.addActor(this.frame);
        this.titleLabel = new TextLabel();
        this.addActor(this.titleLabel);
        this.valueLabel = new TextLabel();
        this.addActor(this.valueLabel);
        this.costLabel = new TextLabel();
        this.addActor(this.costLabel);
        this.countLabel = new TextLabel();
        this.addActor(this.countLabel);
    }

    /**
     * Creates a style for each label only the first time and shares the label font. Every call
     * still resets the colour to cream, centres the text and sets the font scale to 0.6.
     */
    public void applyAssets(CastleAssets assets) {
        this.frame.setTextures(assets);
        if(this.titleLabel.getStyle() == null) {
            this.titleLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_CREAM));
        }

        this.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.titleLabel.setAlignment(1);
        this.titleLabel.setFontScale(0.6F);
        if(this.valueLabel.getStyle() == null) {
            this.valueLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_CREAM));
        }

        this.valueLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.valueLabel.setAlignment(1);
        this.valueLabel.setFontScale(0.6F);
        if(this.costLabel.getStyle() == null) {
            this.costLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_CREAM));
        }

        this.costLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.costLabel.setAlignment(1);
        this.costLabel.setFontScale(0.6F);
        if(this.countLabel.getStyle() == null) {
            this.countLabel.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_CREAM));
        }

        this.countLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.countLabel.setAlignment(1);
        this.countLabel.setFontScale(0.6F);
    }

    public void setLabelScale(float scale) {
        this.titleLabel.setFontScale(scale);
        this.valueLabel.setFontScale(scale);
        this.costLabel.setFontScale(scale);
        this.countLabel.setFontScale(scale);
    }

    /**
     * Reveals the first count labels in the order title, value, cost, count. For example, 2 shows
     * title and value and hides the other two. Values outside 0 to 4 leave visibility unchanged.
     */
    public void setVisibleLabels(int count) {
        if(count == 0) {
            this.titleLabel.setVisible(false);
            this.valueLabel.setVisible(false);
            this.costLabel.setVisible(false);
            this.countLabel.setVisible(false);
        } else if(count == 1) {
            this.titleLabel.setVisible(true);
            this.valueLabel.setVisible(false);
            this.costLabel.setVisible(false);
            this.countLabel.setVisible(false);
        } else if(count == 2) {
            this.titleLabel.setVisible(true);
            this.valueLabel.setVisible(true);
            this.costLabel.setVisible(false);
            this.countLabel.setVisible(false);
        } else if(count == 3) {
            this.titleLabel.setVisible(true);
            this.valueLabel.setVisible(true);
            this.costLabel.setVisible(true);
            this.countLabel.setVisible(false);
        } else if(count == 4) {
            this.titleLabel.setVisible(true);
            this.valueLabel.setVisible(true);
            this.costLabel.setVisible(true);
            this.countLabel.setVisible(true);
        }

    }

    /**
     * The highlighted and normal looks flip the frame's overlay and badge in opposite directions.
     */
    public void setHighlighted() {
        this.frame.setOverlayVisible(true);
        this.frame.setBadgeVisible(false);
    }

    public void setNormal() {
        this.frame.setBadgeVisible(true);
        this.frame.setOverlayVisible(false);
    }

    /**
     * Restores the defaults a pooled row may have had changed: 0.6 scale, cream colour on every
     * label, line scale and no wrapping. Because the styles may be shared, this also undoes
     * colours set through getStyle, such as the boost row colour.
     */
    @Override
    public void reset() {
        this.setLabelScale(0.6F);
        this.frame.reset();
        this.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.valueLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.costLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.countLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        this.titleLabel.resetLineScale();
        this.valueLabel.resetLineScale();
        this.costLabel.resetLineScale();
        this.countLabel.resetLineScale();
        this.titleLabel.setWrap(false);
        this.valueLabel.setWrap(false);
        this.costLabel.setWrap(false);
        this.countLabel.setWrap(false);
    }

    /**
     * Resizes the frame together with the row so the background always covers the row's full area.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        this.frame.setSize(width, height);
        super.setBounds(x, y, width, height);
    }

    @Override
    public void setSize(float width, float height) {
        this.frame.setSize(width, height);
        super.setSize(width, height);
    }

    /**
     * Even indices select the second frame and odd ones the first. For example, rows 0 and 2
     * match, and rows 1 and 3 match.
     */
    public void setAlternating(int index) {
        if((index & 1) == 0) {
            this.frame.setSecondFrame(true);
        } else {
            this.frame.setSecondFrame(false);
        }

    }

    /**
     * Passes the flag straight to setSecondFrame, so false gives the same frame as an odd
     * alternating index.
     */
    public void setFrameVisible(boolean visible) {
        this.frame.setSecondFrame(visible);
    }
}
