/*
 * Popup drawn over a selected monster point tile on the world map. setSelection reads the tile's
 * MonsterPointInfo and switches between three groups: a free group listing reward items when no
 * army holds the point, an own group with progress and hero HP bars for the user's army, and an
 * other group naming the challenger. Two buttons share one spot. The challenge button shows when
 * the army is on the user's side; otherwise the travel button shows with an estimated march time.
 * The click listeners read pointInfo, the map coordinates and nameLabel from this panel, so they
 * act on the last selection.
 */
package app.map.tile.popup;

import app.castle.assets.WorldScreen;
import app.config.table.ItemInfoBase;
import app.config.table.RewardData;
import game.data.ItemRegistry;
import game.data.TextLookup;
import app.i18n.Messages;
import app.ui.worldmap.MapCoords;
import app.army.ArmyHelper;
import app.map.view.TileActionPanel;
import app.map.view.TileMapLayer.MapTile;
import app.map.view.WorldStage;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.TouchButton;
import app.guild.ui.ItemSlot2;
import app.city.GameConfig;
import app.city.GameSync;
import app.patrol.TutorialStep;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.MonsterPointInfo;

import java.util.ArrayList;

public class MonsterPointPanel extends MapSelectionTracker {

    /**
     * One row with a right-aligned title, a scaled bar and a current/total label. The same class
     * serves the progress bars and the HP bar.
     */
    private class ProgressRow extends ScalableGroup {
        private FadeSprite bar;
        TextLabel valueLabel;

        public ProgressRow(String title, TextureRegion image) {
            TextureAtlas btns = (TextureAtlas) assets.get("earth/earth.atlas");

            TextLabel titleLabel = new TextLabel();
            titleLabel.setStyle(new Label.LabelStyle(resources.font, GameConfig.COLOR_CREAM));
            titleLabel.setFontScale(0.5f);
            titleLabel.setText(title);
            titleLabel.setAlignment(Align.right);
            this.addActor(titleLabel);

            this.bar = new FadeSprite();
            TextureRegion barBg = btns.findRegion("progressBg");
            ScalableGroup barGroup = new ScalableGroup();
            this.bar.setRegions(barBg, image);
            barGroup.addActor(this.bar);
            // The bar is drawn at 0.6 scale and shifted below the title, and the value label sits
            // over it at (70, -2).
            barGroup.setScale(0.6f);
            barGroup.setPosition(10, -14);
            this.addActor(barGroup);

            this.valueLabel = new TextLabel();
            this.valueLabel.setStyle(new Label.LabelStyle(resources.font, Color.WHITE));
            this.valueLabel.setFontScale(0.4f);
            this.valueLabel.setAlignment(Align.center);
            this.valueLabel.setPosition(70, -2);
            this.addActor(this.valueLabel);
        }

        public void setProgress(long current, long total) {
            // A zero total returns before dividing, so the bar and text keep what the previous
            // call set.
            if(total == 0) return;
            // Float division gives the fill fraction. For example, current 3 and total 4 give 0.75
            // and the text "3/4".
            this.bar.setProgress(current * 1.0f / total);
            this.valueLabel.setText(current + "/" + total);
        }
    }

    TextLabel nameLabel;
    TextLabel coordLabel;
    TextLabel progressLabel;
    TextLabel otherLabel;
    TextLabel ownHintLabel;
    ProgressRow ownProgressBar;
    ProgressRow otherProgressBar;
    ProgressRow ownHpBar;
    ScalableGroup monsterRow;

    LabelButton actionButton;
    LabelButton2 countdownButton;

    /**
     * Replaced only when the selected tile carries monster point info. Otherwise the previous
     * value stays, and the click listeners still read it.
     */
    MonsterPointInfo pointInfo;
    ScalableGroup freeGroup;
    ScalableGroup ownGroup;
    ScalableGroup otherGroup;

    /**
     * Feeds only hintLabel. showHint declares a local of the same name that hides this field.
     */
    String hintText = Messages.getXmMessage(61).toString();
    TextLabel hintLabel;

    public MonsterPointPanel(WorldScreen screen, WorldStage mapView, TileActionPanel marker) {
        super(screen, mapView, marker);
        this.setIconSize(300, 220);
        TextureAtlas btns = (TextureAtlas) assets.get("earth/earth.atlas");

        FadePatchActor nameBg = new FadePatchActor();
        NinePatch nameBgPatch = btns.createPatch("xinxikuang2");
        nameBg.setSize(230, 85);
        nameBg.setPatch(nameBgPatch);
        nameBg.setTouchable(Touchable.enabled);
        // Centred on x 0 by shifting it left half its width. The labels and buttons below use the
        // same layout centred at zero.
        nameBg.setPosition(-nameBg.getWidth() / 2, 118);
        this.pulseGroup.addActor(nameBg);

        this.freeGroup = new ScalableGroup();
        this.ownGroup = new ScalableGroup();
        this.otherGroup = new ScalableGroup();
        // The three state groups share pulseGroup, and setSelection toggles their visibility.
        this.pulseGroup.addActor(this.freeGroup);
        this.pulseGroup.addActor(this.ownGroup);
        this.pulseGroup.addActor(this.otherGroup);

        // buttons
        TouchButton mapLabelButton = new TouchButton();
        mapLabelButton.setEnabledRegion(btns.findRegion("dialogTag"));
        // Placed relative to the target icon, near its left edge and above it.
        mapLabelButton.setPosition(-this.targetIcon.getWidth() / 2 + 6, this.targetIcon.getHeight() + 54 - mapLabelButton.getHeight());
        mapLabelButton.addListener(new MapLabelChooseListener3(this));
        this.pulseGroup.addActor(mapLabelButton);

        // labels
        this.nameLabel = new TextLabel();
        this.nameLabel.setStyle(new Label.LabelStyle(resources.font, Color.WHITE));
        this.nameLabel.setBounds(-50, 236, 100, 30);
        this.nameLabel.setFontScale(0.7f);
        this.nameLabel.setAlignment(Align.center);
        this.pulseGroup.addActor(this.nameLabel);

        this.coordLabel = new TextLabel();
        this.coordLabel.setStyle(new Label.LabelStyle(resources.font, Color.GREEN));
        this.coordLabel.setBounds(-50, 210, 100, 30);
        this.coordLabel.setFontScale(0.5f);
        this.coordLabel.setAlignment(Align.center);
        this.pulseGroup.addActor(this.coordLabel);

        this.progressLabel = new TextLabel();
        this.progressLabel.setStyle(new Label.LabelStyle(resources.font, GameConfig.COLOR_BROWN));
        this.progressLabel.setFontScale(0.5f);
        this.progressLabel.setY(225);
        this.progressLabel.setAlignment(Align.center);

        this.ownHintLabel = new TextLabel();
        this.ownHintLabel.setStyle(new Label.LabelStyle(resources.font, GameConfig.COLOR_ORANGE));
        this.ownHintLabel.setFontScale(0.4f);
        this.ownHintLabel.setY(190);
        this.ownHintLabel.setAlignment(Align.center);
        this.ownGroup.addActor(this.ownHintLabel);

        // Holds the reward item slots. setSelection rebuilds it on each free-point selection.
        this.monsterRow = new ScalableGroup();
        this.freeGroup.addActor(this.monsterRow);

        this.hintLabel = new TextLabel();
        this.hintLabel.setText(hintText);
        this.hintLabel.setStyle(new Label.LabelStyle(resources.font, Color.GREEN));
        this.hintLabel.setBounds(-110, 108, 220, 60);
        this.hintLabel.setLineScale(0.7f);
        this.hintLabel.setWrap(true);
        this.hintLabel.setFontScale(0.4f);
        this.hintLabel.setAlignment(Align.center);
        this.freeGroup.addActor(this.hintLabel);

        this.otherLabel = new TextLabel();
        this.otherLabel.setStyle(new Label.LabelStyle(resources.font, GameConfig.COLOR_ORANGE));
        this.otherLabel.setFontScale(0.4f);
        this.otherLabel.setY(165);
        this.otherLabel.setAlignment(Align.center);
        this.otherLabel.setText("");
        this.otherGroup.addActor(this.otherLabel);

        TextureAtlas.AtlasRegion progressGreen = btns.findRegion("progressGreen");
        TextureAtlas.AtlasRegion progressRed = btns.findRegion("progressRed");
        // The own and other progress rows use the same title. ownHpBar and otherProgressBar share
        // y 162, but they sit in different groups, so they never show together.
        this.ownProgressBar = new ProgressRow(Messages.getXmMessage(62) + ": ", progressGreen);
        this.ownProgressBar.setPosition(-30, 180);
        this.ownGroup.addActor(this.ownProgressBar);

        this.ownHpBar = new ProgressRow(Messages.getXmMessage(63) + ": ", progressRed);
        this.ownHpBar.setPosition(-30, 162);
        this.ownGroup.addActor(this.ownHpBar);

        this.otherProgressBar = new ProgressRow(Messages.getXmMessage(62) + ": ", progressGreen);
        this.otherProgressBar.setPosition(-30, 162);
        this.otherGroup.addActor(this.otherProgressBar);

        // action buttons
        this.actionButton = new LabelButton();
        this.actionButton.setupLabelAndImage(resources.font, resources.labelButtonImage);
        this.actionButton.setBaseScale(0.7f);
        this.actionButton.setLabelText(Messages.getXmMessage(183));
        this.actionButton.setLabelScale(0.8f);
        // Both buttons are centred at (0, 92), so setSelection makes one visible and hides the
        // other.
        this.actionButton.setCenter(0, 92);
        this.actionButton.setLabelPosition(0, 5);
        this.actionButton.setClickListener(new ChallengeButtonListener(this));
        this.pulseGroup.addActor(this.actionButton);

        this.countdownButton = new LabelButton2();
        this.countdownButton.setEnabledAndDisabledRegions(resources.font, resources.enabledButtonImage, resources.disabledButtonImage);
        this.countdownButton.setBaseScale(0.7f);
        this.countdownButton.setPrimaryText(Messages.getXmMessage(183));
        // Starting text. setSelection replaces it with the travel time, or with 00:00 for a tile
        // in another partition.
        this.countdownButton.setSecondaryText("00:00");
        this.countdownButton.setFontScales(0.65f, 0.55f);
        this.countdownButton.setPrimaryPosition(0, 12);
        this.countdownButton.setSecondaryPosition(0, -5);
        this.countdownButton.setCenter(0, 92);
        this.countdownButton.setClickListener(new CountdownClickListener(this));
        this.pulseGroup.addActor(this.countdownButton);
    }

    /**
     * The pixel distance from the user's x,y to the tile's mapY,mapZ is divided by march speed
     * using long integer division. For example, 1000 at speed 30 gives 33 seconds before
     * formatting. A speed of zero throws ArithmeticException.
     */
    private com.badlogic.gdx.utils.StringBuilder buildTravelTime() {
        int x = GameSync.userState.x;
        int y = GameSync.userState.y;
        long distance = MapCoords.pixelDistance(x, y, this.mapY, this.mapZ);
        long speed = GameSync.militaryState.getMarchSpeed();
        return TextFormatter.formatSeconds(distance / speed);
    }

    @Override
    public void showHint() {
        super.showHint();

        // Passed with the world_choose_dungeon tutorial step to the city renderer's transition.
        String hintText = Messages.getXmMessage(164).toString();

        this.screen.getCityRenderer().getTransition().showIfUnlocked(TutorialStep.world_choose_dungeon, hintText);
    }

    @Override
    public void setSelection(MapTile selectedTile) {
        super.setSelection(selectedTile);

        // When a link is missing, super.setSelection has still run, but groups, labels, buttons
        // and pointInfo keep their last state.
        if (selectedTile == null) return;
        if (selectedTile.getTileData() == null) return;
        if (selectedTile.getTileData().monsterPointInfo == null) return;

        this.pointInfo = selectedTile.getTileData().monsterPointInfo;
        RewardData item = TextLookup.itemsById.get((int) this.pointInfo.dataId);
        // An unknown dataId also stops here, after pointInfo has already been replaced.
        if(item == null) return;

        // Only an army judged to be on the user's side enables the challenge button. An empty
        // point or another side's army gets the travel button.
        boolean allowAttack = this.pointInfo.armyData != null
                && ArmyHelper.sideOf(this.pointInfo.armyData) == ArmyHelper.Side.me;

        if(allowAttack) {
            this.actionButton.setVisible(true);
            this.countdownButton.setVisible(false);
        } else {
            this.actionButton.setVisible(false);
            this.countdownButton.setVisible(true);
            this.countdownButton.setSecondaryText(this.buildTravelTime());
            // Disabled by default. The empty-point branch below turns it back on, so it is
            // clickable only when no army holds the point and the partition check at the end
            // passes.
            this.countdownButton.setTouchable(Touchable.disabled);
        }

        if(this.pointInfo.armyData == null) {
            this.freeGroup.setVisible(true);
            this.ownGroup.setVisible(false);
            this.otherGroup.setVisible(false);
            this.countdownButton.setTouchable(Touchable.enabled);

            // For example, progress 2 with 5 monsters gives "(<progress title>: 2/5)".
            this.progressLabel.setText("(" + Messages.getXmMessage(62)
                    + ": " + this.pointInfo.progress
                    + "/" + this.pointInfo.monsters.size() + ")");

            // Removes the slots from the previous selection before new ones are added.
            this.monsterRow.clear();
            float w = 0;
            float h = 0;
            ArrayList<Integer> itemIds = item.getRewards();
            for (int i = 0; i < itemIds.size(); ++i) {
                ItemInfoBase itemValue =  ItemRegistry.getItem(itemIds.get(i));
                ItemSlot2 unit = new ItemSlot2();
                unit.initLabel(resources);
                unit.setItem(itemValue,resources);
                // Slot i starts at i*(width+5) minus half a width. With width 40, three slots
                // start at -20, 25 and 70.
                unit.setX(i * (unit.getWidth() + 5) - unit.getWidth() / 2);
                this.monsterRow.addActor(unit);
                // w and h come from the last slot. An empty reward list leaves them at 0, so the
                // row stays at x 0.
                w = unit.getWidth() + 5;
                h = unit.getHeight();
            }
            this.monsterRow.setScale(0.6f);
            this.monsterRow.setOrigin((itemIds.size() - 1) * w / 2, h / 2);
            // This shifts the row left by half its span so it is centred. Continuing the example,
            // w is 45 and the shift is -45, so slot centres land at -45, 0 and 45. The origin at
            // the middle keeps the 0.6 scale centred.
            this.monsterRow.setPosition(-w * (itemIds.size() - 1) / 2, 137);
        } else {
            // Which group shows depends on the owner name matching the user's name. This check is
            // separate from the side check that chose the button.
            if(this.pointInfo.armyData.ownerName.equals(GameSync.userState.name)) {
                this.freeGroup.setVisible(false);
                this.ownGroup.setVisible(true);
                this.otherGroup.setVisible(false);

                this.ownHintLabel.setText(Messages.getXmMessage(184));
                this.ownProgressBar.setProgress(this.pointInfo.progress, this.pointInfo.monsters.size());
                // The hero's hitpoints are shown against the current maximum HP from heroState. A
                // maximum of zero leaves the bar unchanged, as setProgress returns early.
                this.ownHpBar.setProgress(
                        this.pointInfo.armyData.heroInfo.hitpoints,
                        GameSync.heroState.getMaxHp());
            } else {
                this.freeGroup.setVisible(false);
                this.ownGroup.setVisible(false);
                this.otherGroup.setVisible(true);

                // With a guild, this reads "[Guild] Name" followed by "is challenging now" on the
                // next line.
                String challengeMsg = this.pointInfo.armyData.ownerName + "\nis challenging now";
                if(this.pointInfo.armyData.guildName != null) {
                    challengeMsg = "[" + this.pointInfo.armyData.guildName + "] " + challengeMsg;
                }
                this.otherLabel.setText(challengeMsg);
                this.otherProgressBar.setProgress(this.pointInfo.progress, this.pointInfo.monsters.size());
            }
        }

        // Runs after every branch, so a tile in another partition always gets a disabled button
        // showing 00:00, overriding the travel time set above. CountdownClickListener makes the
        // same partition check.
        if(this.mapX != GameSync.userState.partition) {
            this.countdownButton.setTouchable(Touchable.disabled);
            this.countdownButton.setSecondaryText("00:00");
        }

        this.nameLabel.setText(TextLookup.getText(item.getId()));
        // Shows only mapY and mapZ, with a dot between them. mapX is the partition.
        this.coordLabel.setText("(" + this.mapY + "." + this.mapZ + ")");
    }
}
