/*
 * Pooled row for one guild help request. It shows the requester's name, what building or research
 * the help is for, and a progress bar with a fraction of help received against the maximum. It
 * ends with either a time-reduction note or a help button. The layout is built on the first bind
 * from the asset set and kept across pool reuse, because reset only clears the request and the
 * button's animation state. Each bind overload stores the panel and request, runs init, picks the
 * underline image, then fills the texts.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.config.table.ActivityData;
import game.data.BuildingTable;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.building.info.BuildingPanels;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.BuildingInfo;
import com.syvalia.protobuf.GuildHelp;
import com.syvalia.protobuf.ResearchEvent;

public class GuildHelpItem extends ScalableGroup implements Pool.Poolable {
    GuildHelp helpRequest;
    GuildHelpPanel listener;
    /**
     * Underline images, taken from the asset set in init; updateProgressBar relies on init having
     * run first.
     */
    private TextureRegion idleRegion, helpedRegion;

    private FadeSprite progressBar = new FadeSprite();
    LabelButton button;

    private FadingImage underline;
    private TextLabel titleLabel, buildingLabel, progressLabel, reduceLabel;

    /**
     * Set once by init so repeated binds of a pooled instance do not redo styles and positions.
     */
    private boolean initialized = false;

    public GuildHelpItem() {
        addActor(progressBar);
        button = new LabelButton();
        addActor(button);
        button.setClickListener(new HelpClickListener(this));
        underline = new FadingImage();
        addActor(underline);
        titleLabel = new TextLabel();
        addActor(titleLabel);
        buildingLabel = new TextLabel();
        addActor(buildingLabel);
        progressLabel = new TextLabel();
        addActor(progressLabel);
        reduceLabel = new TextLabel();
        addActor(reduceLabel);
    }

    private void updateHelpInfo() {
        titleLabel.setText(helpRequest.helpless.name);

        updateBuildingLabel();

        // Fraction of help received, e.g. 3 helps out of 5 gives 0.6; the 1f forces float
        // division.
        progressBar.setProgress(helpRequest.helpReceived.size() * 1f / helpRequest.helpMaxTime);

        progressLabel.setText(TextFormatter.formatFraction(helpRequest.helpReceived.size(), helpRequest.helpMaxTime));
    }

    private void updateBuildingLabel() {
        final BuildingInfo buildingInfo = helpRequest.helpBuildingInfo;

        if (buildingInfo != null) {
            // Building requests win over research ones. Upgrading shows the next level, so a level
            // 4 building being upgraded reads 5, and a normal building gets empty text. With
            // neither building nor research set, the label keeps its previous text.
            CharSequence name = BuildingPanels.getPanel(buildingInfo.type).getName();
            switch (buildingInfo.event.type) {
                case constructing:
                    buildingLabel.setText(Messages.formatMessage(1257, name, buildingInfo.level));
                    break;
                case deconstructing:
                    buildingLabel.setText(Messages.formatMessage(1258, name, buildingInfo.level));
                    break;
                case upgrading:
                    buildingLabel.setText(Messages.formatMessage(1259, name, buildingInfo.level + 1));
                    break;
                case normal:
                    buildingLabel.setText("");
                    break;
            }
        } else {
            final ResearchEvent researchEvent = helpRequest.helpResearchEvent;
            if (researchEvent != null) {
                // Research requests look up the level entry by the current research id and show
                // its name and rank.
                ActivityData researchData = BuildingTable.getLevelById(researchEvent.currentResearchId);
                CharSequence name = BuildingTable.getName(researchData.getCode());
                buildingLabel.setText(Messages.formatMessage(1263, name, researchData.getRank()));
            }
        }
    }

    @Override
    public void reset() {
        // Layout and the initialized flag survive reset; the button's actions are cleared and its
        // scale restored so a pooled row does not keep a running animation.
        this.helpRequest = null;
        button.clearActions();
        button.setScale(1f);
    }

    private void updateProgressBar(boolean alreadyHelped) {
        if (alreadyHelped) {
            underline.setRegion(helpedRegion);
        } else {
            underline.setRegion(idleRegion);
        }
        // The underline is a thin 660 by 2 strip at the bottom of the 670-wide row.
        underline.setBounds(5, 0, 660, 2);
    }

    /**
     * Variant with the reduce note instead of the button; the underline image depends on
     * alreadyHelped.
     */
    public void bind(GuildHelpPanel listener, GuildHelp helpRequest, CastleAssets gameContext, boolean alreadyHelped) {
        this.listener = listener;
        this.helpRequest = helpRequest;
        init(gameContext);
        updateProgressBar(alreadyHelped);
        updateHelpInfo();

        reduceLabel.setVisible(true);
        // Reduction is helpTimeReduce divided by 1000 and then multiplied by the helps received,
        // so 60000 with 3 helps shows 180 seconds.
        reduceLabel.setText(Messages.formatMessage(1538,
                                                    TextFormatter.formatSeconds(helpRequest.helpTimeReduce / 1000 * helpRequest.helpReceived.size())));

        button.setVisible(false);
    }

    /**
     * Variant that always uses the helped underline, hides the reduce note and shows the help
     * button labelled with message 49.
     */
    public void bind(GuildHelpPanel listener, GuildHelp helpRequest, CastleAssets gameContext) {
        this.listener = listener;
        this.helpRequest = helpRequest;
        init(gameContext);
        updateProgressBar(true);
        updateHelpInfo();

        reduceLabel.setVisible(false);

        button.setLabelText(Messages.getMessage(49));
        button.setVisible(true);
    }

    private void init(CastleAssets gameContext) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Fixed 670 by 70 row; the label and button positions below assume this size.
        setSize(670, 70);
        helpedRegion = gameContext.bgRegion;
        idleRegion = gameContext.altBgRegion;

        titleLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_TANGERINE));
        titleLabel.setFontScale(0.7f);
        titleLabel.setAlignment(Align.left);
        titleLabel.setBounds(10, 35, 100, 35);

        buildingLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_MEADOW_GREEN));
        buildingLabel.setFontScale(0.5f);
        buildingLabel.setAlignment(Align.left);
        buildingLabel.setBounds(10, 4, 100, 35);

        progressBar.setRegions(gameContext.progressBaseRegion, gameContext.progressOverlayRegion);
        progressBar.setPosition(240, 20);

        progressLabel.setStyle(new Label.LabelStyle(gameContext.font, Color.WHITE));
        progressLabel.setFontScale(0.6f);
        progressLabel.setAlignment(Align.center);
        // Progress text is placed over the bar, shifted up 5, so it must come after the bar's
        // regions and position are set.
        progressLabel.setBounds(progressBar.getX(), progressBar.getY() + 5, progressBar.getWidth(), progressBar.getHeight());

        reduceLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_CREAM));
        reduceLabel.setFontScale(0.5f);
        reduceLabel.setAlignment(Align.left);
        // The reduce note runs from 5 past the bar's right edge to x 665, 5 short of the row's
        // right side, and wraps.
        reduceLabel.setBounds(progressBar.getRight() + 5, 4,
                               670 - progressBar.getRight() - 10, 70);
        reduceLabel.setWrap(true);
        reduceLabel.setLineScale(0.8f);

        button.setupWithStates(gameContext.font,
                                gameContext.helpButtonRegion,
                                gameContext.buttonDownRegion);

        button.setBaseScale(1f);
        button.setLabelScale(0.7f);
        button.setLabelPosition(0, 5);
        // The button's right edge sits at 660, matching the underline's end.
        button.setPosition(660 - button.getWidth(), 10);
    }
}
