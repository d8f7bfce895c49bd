/*
 * Popup for a selected wonder tile that switches between two layouts according to the contest
 * timer. setSelection stores the tile's WonderPointInfo and compares the time left until the
 * current slot ends with the time until the next slot starts. During a battle it shows the
 * holder's avatar, owner, guild and the action buttons that fit whose army holds the point.
 * Between battles it shows the winning guild, the countdown to the next contest and the honor
 * button. The five click listeners receive this panel and read wonderPoint and the inherited map
 * coordinates when pressed.
 */
package app.map.tile.popup;

import app.castle.assets.WorldScreen;
import game.data.PlayerLevelTable;
import app.army.ArmyHelper;
import app.map.view.TileMapLayer;
import app.map.view.TileActionPanel;
import app.map.view.WorldStage;
import app.i18n.Messages;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.TouchButton;
import app.input.touch.TextLabel;
import app.city.GameSync;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.WonderPointInfo;

public class WonderPanel extends MapSelectionTracker {
    private FadingImage avatar;
    private TextLabel titleLabel;
    private TextLabel guildTitleLabel;
    private TextLabel timerLabel;
    /**
     * Package-visible so the listeners can read it; only setSelection assigns it, and only when
     * the tile carries wonder point data.
     */
    WonderPointInfo wonderPoint;
    private TextLabel nextContestLabel;
    private TextLabel nextContestTime;
    private TextLabel guildLabel;
    private TextLabel ownerLabel;
    private TextLabel winnerTitleLabel;
    private TextLabel winnerLabel;

    /**
     * attackButton recalls the player's army (ArmyDetailListener), battleButton opens the march
     * dialog, rewardButton sends a scout at a gold cost, and honorButton opens the honor window.
     */
    private LabelButton attackButton;
    private LabelButton battleButton;
    private LabeledButton rewardButton;
    private LabelButton honorButton;

    public WonderPanel(WorldScreen worldScreen, WorldStage stage, TileActionPanel tilePanel) {
        super(worldScreen, stage, tilePanel);
        setIconSize(300, 200);
        TextureAtlas atlas = (TextureAtlas) assets.get("earth/earth.atlas");

        TouchButton tag = new TouchButton();
        tag.setEnabledRegion(atlas.findRegion("dialogTag"));
        // The tag is placed the same way as on the plain tile panel, but here it opens the
        // map-label layout.
        tag.setPosition(-targetIcon.getWidth() / 2 + 6, targetIcon.getHeight() + 54 - tag.getHeight());

        tag.addListener(new MapLabelChooseListener(this));
        pulseGroup.addActor(tag);

        // The heading shows the same localized name that the march and label listeners pass on as
        // the target text.
        TextLabel nameLabel = new TextLabel();
        nameLabel.setText("" + Messages.getXmMessage(189));
        nameLabel.setStyle(new Label.LabelStyle(resources.font, Color.WHITE));
        nameLabel.setBounds(-50, 210, 100, 30);
        nameLabel.setFontScale(0.65f);
        nameLabel.setAlignment(Align.center);
        pulseGroup.addActor(nameLabel);

        avatar = new FadingImage();
        avatar.setRegion(atlas.findRegion("avatar"));
        avatar.setPosition(-110, 130);
        pulseGroup.addActor(avatar);

        titleLabel = new TextLabel();
        titleLabel.setText(Messages.getXmMessage(46) + ": ");
        titleLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.ORANGE));
        titleLabel.setFontScale(0.5f);
        // Captions are right-aligned at x = 30 and values left-aligned at x = 35. The first
        // caption row is at y = 187 and the second at y = 162, with values at y = 187 and y = 160.
        titleLabel.setPosition(30, 190 - 3);
        titleLabel.setAlignment(Align.right);
        pulseGroup.addActor(titleLabel);

        guildTitleLabel = new TextLabel();
        guildTitleLabel.setText(Messages.getXmMessage(59) + ": ");
        guildTitleLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.ORANGE));
        guildTitleLabel.setFontScale(0.5f);
        guildTitleLabel.setPosition(30, 190 - 28);
        guildTitleLabel.setAlignment(Align.right);
        pulseGroup.addActor(guildTitleLabel);

        timerLabel = new TextLabel();
        timerLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.ORANGE));
        timerLabel.setFontScale(0.5f);
        timerLabel.setPosition(-35, 190 - 28 - 25);
        timerLabel.setAlignment(Align.left);
        pulseGroup.addActor(timerLabel);

        nextContestLabel = new TextLabel();
        nextContestLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.ORANGE));
        nextContestLabel.setFontScale(0.5f);
        nextContestLabel.setPosition(-110, 140);
        nextContestLabel.setAlignment(Align.left);
        pulseGroup.addActor(nextContestLabel);

        nextContestTime = new TextLabel();
        nextContestTime.setStyle(new Label.LabelStyle(resources.boldFont, Color.GREEN));
        nextContestTime.setFontScale(0.5f);
        nextContestTime.setPosition(70, 140);
        nextContestTime.setAlignment(Align.left);
        pulseGroup.addActor(nextContestTime);

        guildLabel = new TextLabel();
        guildLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.GREEN));
        guildLabel.setFontScale(0.5f);
        guildLabel.setPosition(35, 190 - 3);
        guildLabel.setAlignment(Align.left);
        pulseGroup.addActor(guildLabel);

        ownerLabel = new TextLabel();
        ownerLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.GREEN));
        ownerLabel.setFontScale(0.5f);
        ownerLabel.setPosition(35, 190 - 30);
        ownerLabel.setAlignment(Align.left);
        pulseGroup.addActor(ownerLabel);

        winnerTitleLabel = new TextLabel();
        winnerTitleLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.ORANGE));
        winnerTitleLabel.setFontScale(0.65f);
        winnerTitleLabel.setPosition(0, 190 - 15);
        winnerTitleLabel.setAlignment(Align.right);
        pulseGroup.addActor(winnerTitleLabel);

        winnerLabel = new TextLabel();
        winnerLabel.setStyle(new Label.LabelStyle(resources.boldFont, Color.GREEN));
        winnerLabel.setFontScale(0.65f);
        winnerLabel.setPosition(0, 190 - 15);
        winnerLabel.setAlignment(Align.left);
        pulseGroup.addActor(winnerLabel);

        attackButton = new LabelButton();
        attackButton.setupLabelAndImage(resources.font, resources.buttonUp);
        attackButton.setBaseScale(0.7f);
        attackButton.setLabelText(Messages.getXmMessage(53));
        attackButton.setLabelScale(0.8f);
        // attackButton and honorButton share the centre slot at (0, 100); setSelection never makes
        // both visible at once.
        attackButton.setCenter(0, 100);
        attackButton.setLabelPosition(0, 5);
        attackButton.setClickListener(new ArmyDetailListener(this));
        pulseGroup.addActor(attackButton);

        battleButton = new LabelButton();
        battleButton.setupWithStates(resources.font, resources.buttonUp, resources.buttonDown);
        battleButton.setBaseScale(0.7f);
        battleButton.setLabelText(Messages.getXmMessage(56));
        battleButton.setLabelScale(0.8f);
        // battleButton starts left of centre, paired with rewardButton at x = 65. setSelection
        // moves it to the centre when it is the only button.
        battleButton.setCenter(-65, 100);
        battleButton.setLabelPosition(0, 5);
        battleButton.setClickListener(new MarchListener(this));
        pulseGroup.addActor(battleButton);

        rewardButton = new LabeledButton();
        rewardButton.setupRegions(resources.font, resources.buttonUp, resources.buttonDown, resources.costIcon);
        rewardButton.centerAt(65, 100 + 2);
        rewardButton.setFontScales(0.6f, 0.6f);
        rewardButton.setLabelPosition(22, 14);
        rewardButton.setSubPosition(22, -4);
        rewardButton.setOverlayPosition(22, 10);
        rewardButton.setBaseScale(0.7f);
        // "100" is only the initial cost text; setSelection replaces it with the computed price.
        rewardButton.setTexts(Messages.getXmMessage(50), "100");
        rewardButton.setClickListener(new AttackListener(this));
        pulseGroup.addActor(rewardButton);

        honorButton = new LabelButton();
        honorButton.setupWithStates(resources.font, resources.buttonUp, resources.buttonDown);
        honorButton.setBaseScale(0.7f);
        honorButton.setLabelText("Honor");
        honorButton.setLabelScale(0.8f);
        honorButton.setCenter(0, 100);
        honorButton.setLabelPosition(0, 5);
        honorButton.setClickListener(new HonorListener(this));
        pulseGroup.addActor(honorButton);

    }

    @Override
    public void setSelection(TileMapLayer.MapTile tile) {
        super.setSelection(tile);
        // A null tile, or one without wonderPointInfo, leaves the stored wonder point and the
        // whole layout as they were.
        if (tile != null && tile.getTileData() != null && tile.getTileData().wonderPointInfo != null) {
            wonderPoint = tile.getTileData().wonderPointInfo;

            long countDown = GameSync.fpsState.timeToNextSlotEnd();
            long contestDown = GameSync.fpsState.timeToNextSlotStart();

            // The timers are divided by 1000 before formatting, so they are milliseconds. Example:
            // if the slot ends in 600000 and the next starts in 3600000, a battle is running and
            // the battle layout is used. Once the end lies beyond the next start, the winner
            // layout appears.
            boolean showBattleEvent = countDown < contestDown;
            if (!showBattleEvent) {
                honorButton.setVisible(true);
                attackButton.setVisible(false);
                battleButton.setVisible(false);
                rewardButton.setVisible(false);
                avatar.setVisible(false);
                guildLabel.setVisible(false);
                titleLabel.setVisible(false);
                ownerLabel.setVisible(false);
                guildTitleLabel.setVisible(false);
                timerLabel.setVisible(false);
                winnerTitleLabel.setVisible(true);
                winnerLabel.setVisible(true);

                nextContestLabel.setVisible(true);
                nextContestTime.setVisible(true);

                winnerTitleLabel.setText("Winner: ");
                // A missing owner guild name shows "None"; a present one is wrapped in brackets.
                winnerLabel.setText(wonderPoint.ownerGuildName != null ? ("[" + wonderPoint.ownerGuildName + "]") : "None");

                nextContestLabel.setText("Next contest will begin in " );
                nextContestTime.setText(""+TextFormatter.formatSeconds(contestDown/1000));
            } else {
                honorButton.setVisible(false);
                attackButton.setVisible(true);
                battleButton.setVisible(true);
                rewardButton.setVisible(true);
                avatar.setVisible(true);
                guildLabel.setVisible(true);
                titleLabel.setVisible(true);
                ownerLabel.setVisible(true);
                guildTitleLabel.setVisible(true);
                timerLabel.setVisible(true);
                winnerTitleLabel.setVisible(false);
                winnerLabel.setVisible(false);

                nextContestLabel.setVisible(false);
                nextContestTime.setVisible(false);

                // With no army on the point, only the battle button remains, centred and
                // touchable, and the avatar comes from a fixed icon lookup.
                ArmyData armyData = wonderPoint.armyData;
                if (armyData == null) {
                    avatar.setRegion(PlayerLevelTable.findIconRegion(100, resources));
                    battleButton.setLabelText(Messages.getXmMessage(49));
                    attackButton.setVisible(false);
                    rewardButton.setVisible(false);
                    battleButton.setTouchable(Touchable.enabled);
                    battleButton.setCenter(0, 100);
                } else {
                    avatar.setRegion(PlayerLevelTable.findIconRegion(armyData.avatar, resources));
                    battleButton.setLabelText(Messages.getXmMessage(49));
                    battleButton.setCenter(-65, 100);

                    // For the player's own army, only the recall button shows. For an alliance
                    // army, the battle and cost buttons show but ignore touches. For an enemy
                    // army, both show and are touchable. Any other side keeps all three visible,
                    // as set above.
                    ArmyHelper.Side side = ArmyHelper.sideOf(wonderPoint.armyData);
                    if (side == ArmyHelper.Side.me) {
                        attackButton.setVisible(true);
                        battleButton.setVisible(false);
                        rewardButton.setVisible(false);
                    } else if (side == ArmyHelper.Side.alliance) {
                        attackButton.setVisible(false);
                        battleButton.setVisible(true);
                        rewardButton.setVisible(true);
                        battleButton.setTouchable(Touchable.disabled);
                        rewardButton.setTouchable(Touchable.disabled);
                    } else if (side == ArmyHelper.Side.enemy) {
                        if (mapX == GameSync.userState.partition) {
                            attackButton.setVisible(false);
                            battleButton.setVisible(true);
                            rewardButton.setVisible(true);
                            battleButton.setTouchable(Touchable.enabled);
                            rewardButton.setTouchable(Touchable.enabled);
                        } else {
                            attackButton.setVisible(false);
                            battleButton.setVisible(true);
                            rewardButton.setVisible(true);
                            battleButton.setTouchable(Touchable.enabled);
                            rewardButton.setTouchable(Touchable.enabled);
                        }
                    }
                }

                // The avatar is shrunk in the battle layout; its scale is never reset here.
                avatar.setScale(0.80f);

                // The cost is the highest StrongHold level times 100; for example, level 12 gives
                // 1200. This check can only disable the button, so a disable set earlier in the
                // alliance branch stays in place.
                long amount = GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) * 100;
                rewardButton.setTexts(Messages.getXmMessage(50), "" + amount);
                if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount < amount) {
                    rewardButton.setTouchable(Touchable.disabled);
                }
            }

            // The owner and guild labels are filled in both layouts, even when hidden. Owner names
            // longer than 10 characters keep their first 7 plus "...", so "Commander12" becomes
            // "Command..."; "None" and shorter names pass unchanged.
            String ownerStr = "None";
            ArmyData armyData = wonderPoint.armyData;
            if (armyData != null && armyData.ownerName != null) {
                ownerStr = armyData.ownerName;
            }

            if (ownerStr.length() > 10) {
                ownerStr = ownerStr.substring(0, 7) + "...";
            }
            ownerLabel.setText(ownerStr);

            armyData = wonderPoint.armyData;
            // Guild names longer than 8 characters keep their first 7 plus "...", so "Northwatch"
            // becomes "Northwa...". An absent guild shows localized message 51.
            if (armyData != null && armyData.guildName != null) {
                String guildName = armyData.guildName;
                if (guildName.length() > 8) {
                    guildName = guildName.subSequence(0, 7) + "...";
                }
                guildLabel.setText(guildName);
            } else {
                guildLabel.setText(Messages.getXmMessage(51).toString());
            }
            // The countdown is shown as whole seconds. It is also set in the winner layout, where
            // this label is hidden.
            timerLabel.setText("Battle ends in " + TextFormatter.formatSeconds(countDown/1000));

        }
    }
}
