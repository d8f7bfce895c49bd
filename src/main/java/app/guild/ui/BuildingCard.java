/*
 * A pooled card that shows one building or skill entry: its artwork, its name, a progress fraction
 * over a complete or incomplete icon, and a lock badge. Callers run setup, which styles the card
 * once, binds the mode and id through setData, and then calls refresh. refresh reads current
 * progress from GameSync and tints the card gray, with the badge shown, when the entry cannot be
 * unlocked. isAlternate picks BuildingTable with research data, or SkillTable with hero talents.
 * In alternate mode, refresh also loops a gray-white pulse on the background while the running
 * research belongs to this building. reset clears the listener, scale, actions and pulse so a pool
 * can reuse the card.
 */
package app.guild.ui;

import app.building.events.ResearchTimer;
import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.config.table.ActivityData;
import app.config.table.Quest;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import game.data.BuildingTable;
import game.data.SkillTable;

public class BuildingCard extends ScalableGroup implements Pool.Poolable {
    /**
     * Read by CardClickListener, which skips the callback while this is null, as it is after
     * reset.
     */
    StateListener listener;
    /**
     * True selects BuildingTable and research state; false selects SkillTable and hero talents, in
     * setData, refresh and the tint check.
     */
    boolean isAlternate;
    int buildingId;
    private PulsingImage background;
    private TextureRegion completeRegion;
    private TextureRegion incompleteRegion;
    private FadingImage iconImage;
    private TextLabel progressLabel;
    private TextLabel nameLabel;
    private FadingImage badge;
    private boolean initialized;
    /**
     * When false, startPulse and updatePulse return at once, but reset still calls stopPulse.
     */
    private boolean enabled = true;
    /**
     * Non-null only while a pulse is running, so startPulse never stacks a second forever action.
     */
    private Action pulseAction;

    /**
     * Children are added in draw order, so the badge is drawn over the icon and the progress
     * label.
     */
    public BuildingCard() {
        this.background = new PulsingImage();
        addActor(background);
        this.nameLabel = new TextLabel();
        addActor(nameLabel);
        this.iconImage = new FadingImage();
        addActor(iconImage);
        this.progressLabel = new TextLabel();
        addActor(progressLabel);
        this.badge = new FadingImage();
        addActor(badge);
        addListener(new ScaleOnTouchListener(this));
        addListener(new CardClickListener(this));
    }

    private void startPulse() {
        if(!enabled) {
            return;
        }
        if (pulseAction == null) {
            // One cycle fades to gray over 0.7 s and back to white over 0.7 s, repeated until
            // stopPulse removes it.
            pulseAction = Actions.forever(Actions.sequence(Actions.color(Color.GRAY, 0.7f, Interpolation.linear), Actions.color(Color.WHITE, 0.7f, Interpolation.linear)));
            background.addAction(pulseAction);
        }
    }

    private void updatePulse() {
        if(!enabled) {
            return;
        }
        // Pulses only while the research timer is active and the researched level's code equals
        // this card's id; in any other case the pulse is removed.
        if (ResearchTimer.getInstance().isActive() && buildingId == BuildingTable.getLevelById(ResearchTimer.getInstance().getResearchId()).getCode()) {
            startPulse();
        } else {
            stopPulse();
        }
    }

    private void stopPulse() {
        // Clearing pulseAction after removal lets the next startPulse build and attach a fresh
        // action.
        background.removeAction(pulseAction);
        pulseAction = null;
    }

    private void updateBuildingData() {
        if (isAlternate) {
            setTint(BuildingTable.canUnlock(buildingId));
        } else {
            setTint(SkillTable.canUnlock(buildingId));
        }
    }

    public void hideBadge() {
        badge.setVisible(false);
    }

    public void hideName() {
        nameLabel.setVisible(false);
    }

    /**
     * A missing research or talent record counts as zero progress, so a building with base cost 5
     * and no record gets setProgress(0, 5). Only the alternate branch updates the pulse.
     */
    public void refresh() {
        if (isAlternate) {
            updateBuildingData();
            ActivityData activity = GameSync.researchState.getResearchData(buildingId);
            if (activity == null) {
                setProgress(0, BuildingTable.getBaseCost(buildingId));
            } else {
                setProgress(activity.getRank(), BuildingTable.getBaseCost(buildingId));
            }
            updatePulse();
        } else {
            updateBuildingData();
            Quest quest = GameSync.heroState.getTalent(buildingId);
            if (quest == null) {
                setProgress(0, SkillTable.getBaseCost(buildingId));
            } else {
                setProgress(quest.getTime(), SkillTable.getBaseCost(buildingId));
            }
        }
    }

    @Override
    public void reset() {
        listener = null;
        setScale(1f);
        clearActions();
        stopPulse();
    }

    /**
     * True gives full white colors with the badge hidden; false grays the background, labels and
     * icon and shows the badge.
     */
    private void setTint(boolean canUnlock) {
        if (canUnlock) {
            badge.setVisible(false);
            background.setColor(Color.WHITE);
            nameLabel.setColor(Color.WHITE);
            iconImage.setColor(Color.WHITE);
            progressLabel.setColor(Color.WHITE);
        } else {
            badge.setVisible(true);
            background.setColor(Color.GRAY);
            nameLabel.setColor(Color.GRAY);
            iconImage.setColor(Color.GRAY);
            progressLabel.setColor(Color.GRAY);
        }
    }

    /**
     * The order matters: applyStyle supplies the icon regions and label styles, and setData sets
     * the id and mode, before refresh's setProgress uses them.
     */
    public void setup(StateListener listener, CastleAssets assets, boolean isAlt, int buildingId, int cardId) {
        this.listener = listener;
        applyStyle(assets);
        setData(isAlt, buildingId, cardId, assets);
        refresh();
    }

    public interface StateListener {
        void onState(boolean isAlternate, int id);
    }

    /**
     * Only gates the research pulse; clicks still reach the listener.
     */
    public void setInteractive(boolean value){
        enabled = value;
    }

    /**
     * The 98 by 65 size set here is replaced by setData with the artwork's original size.
     */
    public void applyStyle(CastleAssets assets) {
        if (initialized) {
            return;
        }
        initialized = true;

        Label.LabelStyle contentFont = new Label.LabelStyle(assets.font, Color.WHITE);
        nameLabel.setStyle(contentFont);
        nameLabel.setFontScale(0.35f);
        nameLabel.setAlignment(Align.top, Align.center);
        nameLabel.setLineScale(0.7f);
        nameLabel.setWrap(true);

        Label.LabelStyle fractionFont = new Label.LabelStyle(assets.smallFont, Color.WHITE);
        progressLabel.setStyle(fractionFont);
        progressLabel.setFontScale(0.4f);
        progressLabel.setAlignment(Align.center);

        completeRegion = assets.buildingComplete;
        incompleteRegion = assets.buildingIncomplete;
        badge.setRegion(assets.badge);
        badge.setPosition(38, 20);
        setSize(98, 65);
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * The card takes the atlas region's original size, and the name strip is 20 high, 22 below the
     * top; a height of 65 gives a label at y 43.
     */
    public void setData(boolean isAlternate, int buildingId, int cardId, CastleAssets assets) {
        this.buildingId = buildingId;
        this.isAlternate = isAlternate;
        TextureAtlas.AtlasRegion card = isAlternate ? BuildingTable.getIcon(buildingId, assets) : SkillTable.getIcon(buildingId, assets);
        setSize(card.originalWidth, card.originalHeight);
        setOrigin(getWidth() / 2, getHeight() / 2);
        background.setRegion(card);
        background.setPosition(0, 0);
        if (isAlternate) {
            nameLabel.setText(BuildingTable.getName(buildingId));
        } else {
            nameLabel.setText(SkillTable.getName(buildingId));
        }
        nameLabel.setBounds(0, getHeight() - 22, getWidth(), 20);
    }

    /**
     * Progress at or above total is clamped and shown in yellow over the complete icon: progress 7
     * of total 5 shows 5 of 5. Lower progress shows in green over the incomplete icon.
     */
    private void setProgress(int progress, int total) {
        if (progress >= total) {
            iconImage.setRegion(completeRegion);
            progressLabel.getStyle().fontColor = Color.YELLOW;
            progress = total;
        } else {
            iconImage.setRegion(incompleteRegion);
            progressLabel.getStyle().fontColor = Color.GREEN;
        }

        iconImage.setPosition(4, 3);

        progressLabel.setText(TextFormatter.formatFraction(progress, total));
        // The label takes the icon's box, raised by 2, so the fraction sits centered on the icon.
        progressLabel.setBounds(iconImage.getX(), iconImage.getY() + 2, iconImage.getWidth(), iconImage.getHeight());
    }
}
