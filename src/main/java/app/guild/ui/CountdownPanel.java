package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ProductionInfo;
import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.data.EventScheduler;

/**
 * Panel with a bouncing icon, an image below it and a label counting
 * down to the end of the nearest running event.  It sizes itself to
 * 90x80 pixels and is hidden while less than a second remains.
 */
public class CountdownPanel extends ScalableGroup {
    private ScalableGroup iconGroup;
    private PulsingImage topIcon;
    private PulsingImage bottomIcon;
    private TextLabel timeLabel;

    public CountdownPanel() {
        iconGroup = new ScalableGroup();
        addActor(iconGroup);
        topIcon = new PulsingImage();
        iconGroup.addActor(topIcon);
        bottomIcon = new PulsingImage();
        addActor(bottomIcon);
        timeLabel = new TextLabel();
        addActor(timeLabel);
        this.addListener(new ScaleOnTouchListener(this));
    }

    /**
     * Build the looping animation used by the top icon.  The image
     * squashes in Y and springs 20 pixels up three times; after the
     * third landing it waits five seconds before the next jump.
     */
    private RepeatAction buildAnimation() {
        Actions.moveTo(0, 0, 0.2f);
        Actions.scaleTo(1.0f, 0.9f, 0.3f);
        Actions.parallel(
                Actions.moveTo(0, 20, 0.3f),
                Actions.scaleTo(1.0f, 1.0f, 0.3f));
        // One loop lasts 7.4 seconds: 0.2+0.3+0.3 twice, then 0.2, the 5-second pause, and
        // 0.3+0.3. The last jump has no landing in this sequence; the loop's first moveTo lands
        // it.
        return Actions.forever(Actions.sequence(
                Actions.moveTo(0, 0, 0.2f),
                Actions.scaleTo(1.0f, 0.9f, 0.3f),
                Actions.parallel(
                        Actions.moveTo(0, 20, 0.3f),
                        Actions.scaleTo(1.0f, 1.0f, 0.3f)),
                Actions.moveTo(0, 0, 0.2f),
                Actions.scaleTo(1.0f, 0.9f, 0.3f),
                Actions.parallel(
                        Actions.moveTo(0, 20, 0.3f),
                        Actions.scaleTo(1.0f, 1.0f, 0.3f)),
                Actions.moveTo(0, 0, 0.2f),
                Actions.delay(5.0f),
                Actions.scaleTo(1.0f, 0.9f, 0.3f),
                Actions.parallel(
                        Actions.moveTo(0, 20, 0.3f),
                        Actions.scaleTo(1.0f, 1.0f, 0.3f))));
    }

    /**
     * Initialize the panel with the given assets.  Sets all widget
     * positions, sizes, fonts and starts the icon animation.
     */
    public void bind(CastleAssets data) {
        // The 90x80 size and centred origin let the touch listener scale the panel about its
        // middle.
        this.setSize(90, 80);
        this.setOrigin(getWidth() / 2, getHeight() / 2);
        this.iconGroup.setSize(data.eventIconRegion.originalWidth, data.eventIconRegion.originalHeight);
        this.iconGroup.setOrigin(iconGroup.getWidth() / 2, iconGroup.getHeight() / 2);
        this.iconGroup.setScale(1.0f);
        // Centred horizontally: a 60-pixel-wide icon gives x = (90 - 60) / 2 = 15, and it sits 7
        // pixels up so the shadow stays visible below it.
        this.iconGroup.setPosition((this.getWidth() - iconGroup.getWidth()) / 2, 7);

        this.topIcon.setRegion(data.eventIconRegion);
        this.topIcon.centerOrigin();
        this.topIcon.setPosition(0, 0);
        // The top icon lives inside iconGroup, so the moveTo offsets in the animation are relative
        // to the group's position, not the panel's.
        this.topIcon.addAction(buildAnimation());

        this.bottomIcon.setRegion(data.eventShadowRegion);
        this.bottomIcon.setPosition((this.getWidth() - bottomIcon.getWidth()) / 2, 0);
        // The origin is centred before the 1.5x horizontal scale, so the shadow widens evenly to
        // both sides.
        this.bottomIcon.centerOrigin();
        this.bottomIcon.setScale(1.5f, 1.0f);
        this.timeLabel.setStyle(new Label.LabelStyle(data.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.timeLabel.setFontScale(0.5f);
        this.timeLabel.setAlignment(Align.center);
        this.timeLabel.setBounds(1, 1, getWidth(), 30);
    }

    /**
     * Update the displayed remaining time and visibility.  Iterates
     * over the running events and finds the shortest remaining
     * duration.  The label is updated to show a formatted duration
     * string and the panel is shown only if at least one second
     * remains.
     */
    public void refresh() {
        long now = GameSync.getSyncedTime();
        long best = Long.MAX_VALUE;
        Array<ProductionInfo> events = EventScheduler.getVisibleEvents();
        for (int i = 0; i < events.size; ++i) {
            ProductionInfo event = events.get(i);
            // getDuration() is compared with now as a point in time. Events not yet started or
            // already past it are skipped.
            if (event.getStartTime() > now || event.getDuration() < now) {
                continue;
            }
            // Both values are in milliseconds. With now = 10,000 and an end of 75,500, remaining
            // is 65,500 and the label shows formatDuration(65).
            long remaining = event.getDuration() - now;
            if (best > remaining) {
                best = remaining;
            }
        }
        if (best < 0) best = 0;
        this.timeLabel.setText(TextFormatter.formatDuration(best / 1000));
        // MAX_VALUE means no event qualified. Under one second the label would read zero, so the
        // panel hides instead.
        if (best < 1000 || best == Long.MAX_VALUE) {
            this.setVisible(false);
        } else {
            this.setVisible(true);
        }
    }
}
