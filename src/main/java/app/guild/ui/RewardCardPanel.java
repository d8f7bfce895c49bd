/*
 * Full-screen group holding a background, an optional rotated side panel, a bar made of a
 * background and a fill, and title and body labels. Each of its two loaders places all of these in
 * its own layout. loadRotated sizes the group to the background plus the side panel's height,
 * while loadCard uses a fixed 1280x768 canvas. Each loader scales the group to the design
 * resolution, with separate x and y factors, and centers it. setProgress then shows part of the
 * fill by moving its U2 texture coordinate between bounds cached on the first load. Only
 * loadRotated sets the loaded flag.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class RewardCardPanel extends ScalableGroup
{
    private PulsingImage background;
    private PulsingImage sideCard;
    private PulsingImage mainCard;
    private PulsingImage frameCard;
    private TextLabel titleLabel;
    private TextLabel bodyLabel;
    private float minU;
    private float maxU;
    private boolean loaded;

    public RewardCardPanel() {
        // -1 marks the fill's U range as not yet read, so loadRotated or loadCard picks it up from the atlas
        // region.
        this.minU = -1.0f;
        this.maxU = -1.0f;
        this.loaded = false;
        // Children are added in draw order, so the labels are drawn over the bar, the bar over the
        // side panel, and all of them over the background.
        this.background = new PulsingImage();
        this.addActor(this.background);
        this.sideCard = new PulsingImage();
        this.addActor(this.sideCard);
        this.mainCard = new PulsingImage();
        this.addActor(this.mainCard);
        this.frameCard = new PulsingImage();
        this.addActor(this.frameCard);
        this.titleLabel = new TextLabel();
        this.addActor(this.titleLabel);
        this.bodyLabel = new TextLabel();
        this.addActor(this.bodyLabel);
    }

    public void setTitle(final CharSequence title) {
        this.titleLabel.setText(title);
    }

    public void setBody(final CharSequence body) {
        this.bodyLabel.setText(body);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void loadRotated(final CastleAssets castleAssets) {
        this.loaded = true;
        final TextureAtlas.AtlasRegion backgroundRegion = castleAssets.loadingBackground;
        // The side panel is rotated 90 degrees, so its height becomes horizontal extent. For
        // example, a 1024-wide background and a 256-tall panel give n = 1280.
        final float n = backgroundRegion.originalWidth + castleAssets.loadingSidePanel.originalHeight;
        final float originalHeight = backgroundRegion.originalHeight;
        // The x and y factors are computed separately, so the canvas is stretched to the design
        // size, e.g. design width 960 over n = 1280 gives 0.75.
        final float n2 = GameConfig.designWidth / n;
        final float n3 = GameConfig.designHeight / originalHeight;
        this.setSize(n, originalHeight);
        this.setOrigin(n / 2.0f, originalHeight / 2.0f);
        this.setScale(n2, n3);
        // The group is shifted by half the size difference. Because scaling happens around the
        // centered origin, the scaled canvas ends up centered on the design area.
        this.setPosition(-(n - GameConfig.designWidth) / 2.0f, -(originalHeight - GameConfig.designHeight) / 2.0f);
        this.background.setRegion(castleAssets.loadingBackground);
        this.background.setPosition(0.0f, 0.0f);
        this.background.setScale(1.0f);
        this.sideCard.setRegion(castleAssets.loadingSidePanel);
        // The x puts the panel's center at n minus half its height, so once it is rotated about
        // its center, its right edge meets the canvas edge at n. The y centers it vertically.
        this.sideCard.setPosition(n - this.sideCard.getHeight() / 2.0f - this.sideCard.getWidth() / 2.0f, originalHeight / 2.0f - this.sideCard.getHeight() / 2.0f);
        this.sideCard.centerOrigin();
        this.sideCard.setRotation(90.0f);
        this.sideCard.setVisible(true);
        this.mainCard.setRegion(castleAssets.loadingBarBackground);
        this.mainCard.setPosition((n - this.mainCard.getWidth()) / 2.0f, 100.0f);
        this.mainCard.centerOrigin();
        // The bar is scaled by the inverse of the group scale, so its net on-screen scale is 1.
        // centerOrigin makes that scaling happen around the bar's middle.
        this.mainCard.setScale(1.0f / n2, 1.0f / n3);
        this.frameCard.setRegion(castleAssets.loadingBarFill);
        this.frameCard.setPosition(this.mainCard.getX(), this.mainCard.getY());
        this.frameCard.centerOrigin();
        this.frameCard.setScale(1.0f / n2, 1.0f / n3);
        // The U bounds are cached only while still unset. Once setProgress has moved U2, reading
        // getU2 again would store the shortened edge as the maximum.
        if (this.minU < 0.0f || this.maxU < 0.0f) {
            this.minU = castleAssets.loadingBarFill.getU();
            this.maxU = castleAssets.loadingBarFill.getU2();
        }
        this.titleLabel.setStyle(new Label.LabelStyle(castleAssets.primaryFont, GameConfig.COLOR_BEIGE));
        this.titleLabel.setFontScale(0.8f);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setWrap(true);
        this.titleLabel.setLineScale(0.8f);
        // The title sits over the bar, 8 units above the bar's y, and uses the bar's unscaled
        // width and height.
        this.titleLabel.setBounds(this.mainCard.getX(), this.mainCard.getY() + 8.0f, this.mainCard.getWidth(), this.mainCard.getHeight());
        this.bodyLabel.setStyle(new Label.LabelStyle(castleAssets.primaryFont, GameConfig.COLOR_BEIGE));
        this.bodyLabel.setFontScale(1.0f);
        this.bodyLabel.setAlignment(3);
        this.bodyLabel.setWrap(true);
        this.bodyLabel.setLineScale(0.8f);
        // The body spans the whole canvas width along its bottom edge and is 60 units tall.
        this.bodyLabel.setBounds(0.0f, 0.0f, this.getWidth(), 60.0f);
    }

    public void setProgress(final float n) {
        // Returns before any load has assigned a fill region. With minU 0.2 and maxU 0.6, progress
        // 0.5 gives U2 = 0.4, and progress 0 collapses the fill to its left edge.
        if (this.frameCard.getRegion() == null) {
            return;
        }
        // moves the right texture edge of the bar to show the filled part
        this.frameCard.getRegion().setU2(this.minU + n * (this.maxU - this.minU));
    }

    public void loadCard(final CastleAssets castleAssets) {
        // Without a card background this load does nothing, and any earlier layout stays as it
        // was.
        if (castleAssets.cardBackground == null) {
            return;
        }
        // Fixed 1280x768 canvas, e.g. a 960x576 design size gives 0.75 on both axes.
        final float n = GameConfig.designWidth / 1280.0f;
        final float n2 = GameConfig.designHeight / 768.0f;
        this.setSize(1280.0f, 768.0f);
        this.setOrigin(640.0f, 384.0f);
        this.setScale(n, n2);
        this.setPosition(-(1280.0f - GameConfig.designWidth) / 2.0f, -(768.0f - GameConfig.designHeight) / 2.0f);
        this.background.setRegion(castleAssets.cardBackground);
        // Unlike loadRotated, the background is counter-scaled, so it keeps its own pixel size
        // instead of stretching with the group.
        this.background.setScale(1.0f / n, 1.0f / n2);
        this.background.setPosition(0.0f, 0.0f);
        // The side panel is hidden in this layout, and loadRotated makes it visible again.
        this.sideCard.setVisible(false);
        this.mainCard.setRegion(castleAssets.loadingBarBackground);
        this.mainCard.setPosition((1280.0f - this.mainCard.getWidth()) / 2.0f, 100.0f);
        this.mainCard.centerOrigin();
        this.mainCard.setScale(1.0f / n, 1.0f / n2);
        this.frameCard.setRegion(castleAssets.loadingBarFill);
        this.frameCard.setPosition(this.mainCard.getX(), this.mainCard.getY());
        this.frameCard.centerOrigin();
        this.frameCard.setScale(1.0f / n, 1.0f / n2);
        // Same one-time caching as in loadRotated, so the order in which the two loaders run does
        // not change the cached bounds.
        if (this.minU < 0.0f || this.maxU < 0.0f) {
            this.minU = castleAssets.loadingBarFill.getU();
            this.maxU = castleAssets.loadingBarFill.getU2();
        }
        this.titleLabel.setStyle(new Label.LabelStyle(castleAssets.secondaryFont, GameConfig.COLOR_BEIGE));
        this.titleLabel.setFontScale(0.8f);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setWrap(true);
        this.titleLabel.setLineScale(0.8f);
        this.titleLabel.setBounds(this.mainCard.getX(), this.mainCard.getY() + 8.0f, this.mainCard.getWidth(), this.mainCard.getHeight());
        this.bodyLabel.setStyle(new Label.LabelStyle(castleAssets.secondaryFont, GameConfig.COLOR_BEIGE));
        this.bodyLabel.setFontScale(1.0f);
        this.bodyLabel.setAlignment(3);
        this.bodyLabel.setWrap(true);
        this.bodyLabel.setLineScale(0.8f);
        // The body is inset 260 units on each side and raised 50 units, leaving 760 of the 1280
        // canvas units for text.
        this.bodyLabel.setBounds(260.0f, 50.0f, this.getWidth() - 520.0f, 60.0f);
    }
}
