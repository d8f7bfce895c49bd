/*
 * Panel of five stacked text labels over a background sprite that shows a timer readout. init
 * styles all labels alike, and the show methods switch which labels are visible and what the time
 * label says. showAllLabels only sets texts, so a show method has to pick visibility. The size
 * overrides keep the background sprite matching the group's size.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class TimeLabelGroup extends ScalableGroup {
    /**
     * The background is drawn first, since it is added before the labels.
     */
    public FlipSprite infoBox = new FlipSprite();
    public TextLabel titleLabel, valueLabel1, hiddenLabel, valueLabel2, timeLabel;

    public TimeLabelGroup() {
        addActor(infoBox);

        titleLabel = new TextLabel();
        addActor(titleLabel);
        valueLabel1 = new TextLabel();
        addActor(valueLabel1);
        hiddenLabel = new TextLabel();
        addActor(hiddenLabel);
        valueLabel2 = new TextLabel();
        addActor(valueLabel2);
        timeLabel = new TextLabel();
        addActor(timeLabel);

    }

    /**
     * Must run before the labels show text; each label gets its own style object in cream at 0.6
     * scale, centred.
     */
    public void init(CastleAssets gameContext) {
        infoBox.setTextures(gameContext);
        titleLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_CREAM));
        titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        titleLabel.setAlignment(Align.center);
        titleLabel.setFontScale(0.6f);
        valueLabel1.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_CREAM));
        valueLabel1.getStyle().fontColor = GameConfig.COLOR_CREAM;
        valueLabel1.setAlignment(Align.center);
        valueLabel1.setFontScale(0.6f);
        hiddenLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_CREAM));
        hiddenLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        hiddenLabel.setAlignment(Align.center);
        hiddenLabel.setFontScale(0.6f);
        valueLabel2.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_CREAM));
        valueLabel2.getStyle().fontColor = GameConfig.COLOR_CREAM;
        valueLabel2.setAlignment(Align.center);
        valueLabel2.setFontScale(0.6f);
        timeLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_CREAM));
        timeLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
        timeLabel.setAlignment(Align.center);
        timeLabel.setFontScale(0.6f);
    }

    /**
     * Shows every label except hiddenLabel and puts the grouped-digit time into the message 2853
     * format; showTimeValue does the same.
     */
    public void showTimeLeft(long timeLeft) {
        titleLabel.setVisible(true);
        valueLabel1.setVisible(true);
        timeLabel.setVisible(true);
        valueLabel2.setVisible(true);
        hiddenLabel.setVisible(false);
        timeLabel.setText(Messages.formatMessage(2853, TextFormatter.formatGroupedLong(timeLeft)));
    }

    /**
     * Fills all five labels with their fixed messages without touching visibility, so a hidden
     * label stays hidden.
     */
    public void showAllLabels() {
        titleLabel.setText(Messages.getMessage(2505));
        valueLabel1.setText(Messages.getMessage(2506));
        hiddenLabel.setText(Messages.getMessage(2671));
        valueLabel2.setText(Messages.getMessage(1443));
        timeLabel.setText(Messages.getMessage(2848));
    }

    /**
     * Hides valueLabel2 as well as hiddenLabel and resets the time label to message 2848 instead
     * of a count.
     */
    public void showPartialLabels() {
        titleLabel.setVisible(true);
        valueLabel1.setVisible(true);
        timeLabel.setVisible(true);
        hiddenLabel.setVisible(false);
        valueLabel2.setVisible(false);
        timeLabel.setText(Messages.getMessage(2848));
    }

    /**
     * Shows the sprite's badge and hides its overlay; the labels are untouched.
     */
    public void hideInfoBox() {
        infoBox.setBadgeVisible(true);
        infoBox.setOverlayVisible(false);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        // Both size paths resize the background first so it always covers the whole group; without
        // these overrides it would keep its old size.
        this.infoBox.setSize(width, height);
        super.setBounds(x, y, width, height);
    }

    @Override
    public void setSize(float width, float height) {
        this.infoBox.setSize(width, height);
        super.setSize(width, height);
    }

    public void showTimeValue(long timerValue) {
        titleLabel.setVisible(true);
        valueLabel1.setVisible(true);
        valueLabel2.setVisible(true);
        timeLabel.setVisible(true);
        hiddenLabel.setVisible(false);
        timeLabel.setText(Messages.formatMessage(2853, TextFormatter.formatGroupedLong(timerValue)));
    }
}
