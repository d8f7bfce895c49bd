/*
 * Builds a 152 by 210 card that flips between two faces. One face is a content group holding the
 * icon, title, info panel, count badge, amount label and two buy badges; the other is a
 * description label added straight to the card. Tapping the card background toggles the faces
 * through ExpandClickListener, and tapping the icon triggers PulseClickListener. setup must run
 * before the card is shown, because it styles and places every child. setAmount decides which of
 * the two overlapping badges is visible.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.TouchButton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ResourceCardBase extends ScalableGroup {

    protected FadePatchActor card = new FadePatchActor();

    protected ScalableGroup content;

    protected TouchButton icon;
    protected TextLabel title;
    protected ItemSlot2 infoPanel;
    protected FadePatchActor countLabel;
    protected TextLabel amountLabel;
    protected LabelButton freeBadge;
    protected LabeledButton paidBadge;
    protected TextLabel description;

    /**
     * True while the content face is showing; toggle reads it to pick the other face.
     */
    protected boolean expanded;
    protected Runnable pulseEnd;

    /**
     * Set by the first setup call, so later calls skip layout and keep the first assets.
     */
    private boolean initialized;


    public ResourceCardBase() {
        card.setTouchable(Touchable.enabled);
        addActor(card);

        content = new ScalableGroup();
        addActor(content);

        icon = new TouchButton();
        content.addActor(icon);

        title = new TextLabel();
        content.addActor(title);

        infoPanel = new ItemSlot2();
        content.addActor(infoPanel);

        countLabel = new FadePatchActor();
        content.addActor(countLabel);

        amountLabel = new TextLabel();
        content.addActor(amountLabel);

        freeBadge = new LabelButton();
        content.addActor(freeBadge);

        paidBadge = new LabeledButton();
        content.addActor(paidBadge);

        description = new TextLabel();
        addActor(description);

        // Starts true although both faces are children until showMain or showAlternate removes
        // one.
        expanded = true;
        pulseEnd = new CallbackRunnable(this);

        icon.setClickListener(new PulseClickListener(this));
        card.addListener(new ExpandClickListener(this));
    }

    /**
     * A count of 0 or less shows only the paid badge; e.g. 3 shows the free badge and the label
     * "3X".
     */
    public void setAmount(long count) {
        if (count <= 0) {
            freeBadge.setVisible(false);
            paidBadge.setVisible(true);
        } else {
            freeBadge.setVisible(true);
            paidBadge.setVisible(false);
        }
        amountLabel.setText(TextFormatter.clearedBuilder().append(count).append('X'));
    }

    protected void playPulse() {
        // Squeezes the card to 10% width over 0.1 s, runs pulseEnd at its narrowest, then restores
        // full width over 0.1 s; the centre origin from setup keeps the squeeze symmetric.
        addAction(Actions.sequence(
            Actions.scaleTo(0.1F, 1F, 0.1F, Interpolation.linear),
            Actions.run(pulseEnd),
            Actions.scaleTo(1F, 1F, 0.1F, Interpolation.linear)
        ));
    }

    protected void toggle() {
        if (expanded) {
            showAlternate();
        } else {
            showMain();
        }
    }

    protected void showMain() {
        expanded = true;
        removeActor(description);
        // Checked by identity so the content group is only added when absent; removing the
        // description when it is not a child has no effect.
        if (!getChildren().contains(content, true)) {
            addActor(content);
        }
    }

    protected void showAlternate() {
        expanded = false;
        removeActor(content);
        if (!getChildren().contains(description, true)) {
            addActor(description);
        }
    }

    protected void setup(CastleAssets assets) {
        if (initialized) {
            return;
        }
        initialized = true;
        card.setPatch(assets.cardBackgroundPatch);
        card.setBounds(0, 0, 152, 210);
        icon.setEnabledRegion(assets.cardIconRegion);
        // Places the icon 10 units past the left edge, with its top 5 units above the card's top
        // edge at 210.
        icon.setPosition(-10, 210 - icon.getHeight() + 5);
        title.setStyle(new Label.LabelStyle(assets.textFont, GameConfig.COLOR_TANGERINE));
        title.setFontScale(0.5F);
        title.setAlignment(Align.center);
        title.setBounds(15, 170, 122, 30);
        title.setLineScale(0.8F);
        title.setWrap(true);
        infoPanel.initLabel(assets);
        // Centres the info panel horizontally and vertically on y = 125; a 100-wide panel gets x =
        // (152 - 100) / 2 = 26.
        infoPanel.setPosition((152 - infoPanel.getWidth()) / 2, 125 - infoPanel.getHeight() / 2);
        countLabel.setPatch(assets.countBadgePatch);
        countLabel.setBounds(46, 58, 60, 24);
        amountLabel.setStyle(new Label.LabelStyle(assets.amountFont, Color.WHITE));
        amountLabel.setFontScale(0.6F);
        amountLabel.setAlignment(Align.center);
        amountLabel.setBounds(46, 61, 60, 24);
        freeBadge.setupWithStates(assets.textFont, assets.freeButtonRegion, assets.buttonPressedRegion);
        freeBadge.setBaseScale(0.8F);
        freeBadge.setLabelScale(0.8F);
        freeBadge.setLabelPosition(0, 5);
        // Both badges share position (5, 5); setAmount keeps only one of them visible.
        freeBadge.setPosition(5, 5);
        paidBadge.setupRegions(assets.textFont, assets.paidButtonRegion, assets.buttonPressedRegion, assets.priceIconRegion);
        paidBadge.setBaseScale(0.8F);
        paidBadge.setFontScales(0.6F, 0.6F);
        paidBadge.setLabelPosition(22, 17);
        paidBadge.setSubPosition(22, -4);
        paidBadge.setOverlayPosition(22, 10);
        paidBadge.setPosition(5, 5);
        description.setStyle(new Label.LabelStyle(assets.textFont, GameConfig.COLOR_TERRACOTTA));
        description.setFontScale(0.5F);
        description.setWrap(true);
        description.setAlignment(Align.center);
        description.setBounds(10, 10, 132, 190);
        setSize(152.0F, 210.0F);
        setOrigin(76.0F, 105.0F);
    }
}
