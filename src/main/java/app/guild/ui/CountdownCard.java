/*
 * Shows a badge card with a portrait chosen from the hero's level, the power value and the hero
 * level, all re-read from GameSync every half second. bind must run before the card acts, because
 * it stores the assets that refresh reads and sizes the group from the badge region. The six
 * actors are added once in the constructor, bind places them, act throttles updates through
 * advanceTimer, and showWaiting changes only the title text.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.PulsingImage;
import game.data.PlayerLevelTable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountdownCard  extends ScalableGroup {
    private CastleAssets data;
    private float elapsed;
    private PulsingImage badge;
    private PulsingImage portrait;
    private PulsingImage iconImage;
    private TextLabel titleLabel;
    private TextLabel subtitleLabel;
    private TextLabel timeLabel;

    public CountdownCard() {
        this.badge = new PulsingImage();
        addActor(this.badge);
        this.portrait = new PulsingImage();
        addActor(this.portrait);
        this.iconImage = new PulsingImage();
        addActor(this.iconImage);
        this.titleLabel = new TextLabel();
        addActor(this.titleLabel);
        this.subtitleLabel = new TextLabel();
        addActor(this.subtitleLabel);
        this.timeLabel = new TextLabel();
        addActor(this.timeLabel);
        addListener(new ScaleOnTouchListener(this));
    }

    // Returns true once every half second.
    private boolean advanceTimer(float delta){
        this.elapsed += delta;
        if (this.elapsed >= 0.5F) {
            // Subtracting instead of zeroing keeps the overshoot: at 0.6 s the next tick comes 0.4
            // s later, and a 1.2 s frame leaves 0.7 s, so the next frame fires as well.
            this.elapsed -= 0.5F;
            return true;
        }
        return false;
    }

    public void bind(CastleAssets assets) {
        this.data = assets;

        this.badge.setRegion(assets.heroBadgeRegion);
        this.badge.setPosition(0.0F, 0.0F);

        // Title and subtitle both span the full badge width, centred (alignment 1), at y 18 and y
        // 5 near the badge's bottom.
        this.titleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_GOLD));
        this.titleLabel.setFontScale(0.4F);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setBounds(0.0F, 18.0F, this.badge.getWidth(), 16.0F);

        this.subtitleLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.subtitleLabel.setFontScale(0.4F);
        this.subtitleLabel.setAlignment(1);
        this.subtitleLabel.setBounds(0.0F, 5.0F, this.badge.getWidth(), 16.0F);

        this.iconImage.setRegion(assets.iconRegion);
        this.iconImage.setPosition(4.0F, 32.0F);

        this.timeLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.timeLabel.setFontScale(0.45F);
        this.timeLabel.setAlignment(1);
        // The time label uses the icon's box raised 2 px, so its text sits centred over the icon.
        this.timeLabel.setBounds(
                this.iconImage.getX(),
                this.iconImage.getY() + 2.0F,
                this.iconImage.getWidth(),
                this.iconImage.getHeight());

        // Size comes from the badge region, so the badge must be placed first; the centred origin
        // makes any scaling happen around the middle.
        setSize(this.badge.getWidth(), this.badge.getHeight());
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (advanceTimer(delta))
            refresh();
    }

    public void refresh() {
        // Needs bind to have set data; the portrait is chosen again on each tick and centred
        // horizontally at y 32.
        this.portrait.setRegion(
                PlayerLevelTable.findBadgeRegion(GameSync.heroState.getLevel(), this.data));
        this.portrait.setPosition(
                (getWidth() - this.portrait.getWidth()) / 2.0F, 32.0F);

        // Despite their names, subtitleLabel shows power and timeLabel shows hero level.
        this.subtitleLabel.setText(TextFormatter.formatLong(GameSync.power));
        this.timeLabel.setText(TextFormatter.formatInt(GameSync.heroState.getLevel()));
    }

    public void showWaiting() {
        this.titleLabel.setText(Messages.getMessage(1515));
    }
}
