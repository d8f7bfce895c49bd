/*
 * Builds and fills the world-map popup for a castle tile, and holds the state its click listeners
 * read back. The constructor lays out a frame, a tag button, a hero portrait, three caption and
 * value rows, a name and coordinate header, and three action buttons inside pulseGroup.
 * setSelection reloads these from the tile's castleInfo and decides which buttons are visible and
 * touchable; it also sets isNpc, which MarchListener2 reads. isProtected checks attack protection
 * in GameSync's boost state for AttackListener2, while hasAttackProtection checks the target
 * castle's own boosts.
 */
package app.map.tile.popup;

import app.army.ArmyHelper;
import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.map.view.StateNames;
import app.map.view.TileActionPanel;
import app.map.view.TileMapLayer;
import app.map.view.WorldStage;
import app.patrol.TutorialStep;
import app.ui.button.FadingImage;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;
import game.data.PlayerLevelTable;

public class CastlePanel extends MapSelectionTracker {
    private CastleInfo castleInfo;
    private FadingImage avatarImage;
    private TextLabel nameLabel;
    /**
     * Keeps the value from the last castle that setSelection fully processed.
     */
    boolean isNpc;

    private FadingImage heroBackground;
    private TextLabel powerLabel;
    private TextLabel guildLabel;
    private LabeledButton attackButton;
    private LabelButton marchButton;
    private LabelButton garrisonButton;
    private TextLabel coordsLabel;
    private TextLabel levelLabel;
    private TextLabel coordinatesLabel;
    private TextLabel tagLabel;
    private TextLabel allianceLabel;

    public CastlePanel(WorldScreen p_game, WorldStage p_worldStage, TileActionPanel p_tileActionPanel) {
        super(p_game, p_worldStage, p_tileActionPanel);

        this.setIconSize(300f, 200f);

        TextureAtlas iconsAtlas = assets.get("earth/earth.atlas");

        FadePatchActor patchCircle = new FadePatchActor();
        NinePatch patch1 = iconsAtlas.createPatch("xinxikuang2");
        patchCircle.setSize(230, 70);
        patchCircle.setPatch(patch1);
        patchCircle.setTouchable(Touchable.enabled);
        // -115 centres the 230-wide frame on x = 0, the axis around which the header labels and
        // buttons are laid out.
        patchCircle.setPosition(-patchCircle.getWidth() / 2, 125.0f);
        pulseGroup.addActor(patchCircle);

         // tag
        TouchButton tag = new TouchButton();
        tag.setEnabledRegion(iconsAtlas.findRegion("dialogTag"));
        tag.setPosition(-targetIcon.getWidth() / 2 + 6, targetIcon.getHeight() + 54 - tag.getHeight());
        tag.addListener(new ChooseTileListener(this));
        pulseGroup.addActor(tag);

        avatarImage = new FadingImage();
        avatarImage.setRegion(iconsAtlas.findRegion("avatar"));
        avatarImage.setPosition(-108, 132);

        heroBackground = new FadingImage();
        heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero_our"));
        heroBackground.setScale(0.8f);
        heroBackground.setPosition(-112, 128);
        // Added before avatarImage because scene2d draws children in insertion order, so the
        // portrait lands on top of this frame.
        pulseGroup.addActor(heroBackground);
        pulseGroup.addActor(avatarImage);

        Label.LabelStyle labelStyle = new Label.LabelStyle(resources.smallFont, Color.ORANGE);
        levelLabel = new TextLabel();
        // Captions end at x = 30 and pair by row with green values starting at x = 35. Message 45
        // pairs with powerLabel at 185, message 46 with guildLabel at 162, and message 47 with
        // allianceLabel at 139.
        levelLabel.setText(Messages.getXmMessage(45) + ": ");
        levelLabel.setStyle(labelStyle);
        levelLabel.setFontScale(0.5f);
        levelLabel.setPosition(30, 185);
        levelLabel.setAlignment(16);
        pulseGroup.addActor(levelLabel);

        coordinatesLabel = new TextLabel();
        coordinatesLabel.setText(Messages.getXmMessage(46) + ": ");
        coordinatesLabel.setStyle(labelStyle);
        coordinatesLabel.setFontScale(0.5f);
        coordinatesLabel.setPosition(30, 162);
        coordinatesLabel.setAlignment(16);
        pulseGroup.addActor(coordinatesLabel);

        tagLabel = new TextLabel();
        tagLabel.setText(Messages.getXmMessage(47) + ": ");
        tagLabel.setStyle(labelStyle);
        tagLabel.setFontScale(0.5f);
        tagLabel.setPosition(30, 139);
        tagLabel.setAlignment(16);
        pulseGroup.addActor(tagLabel);

        labelStyle = new Label.LabelStyle(resources.smallFont, Color.GREEN);
        powerLabel = new TextLabel();
        powerLabel.setStyle(labelStyle);
        powerLabel.setFontScale(0.5f);
        powerLabel.setPosition(35, 185);
        powerLabel.setAlignment(8);
        pulseGroup.addActor(powerLabel);

        guildLabel = new TextLabel();
        guildLabel.setStyle(labelStyle);
        guildLabel.setFontScale(0.5f);
        guildLabel.setPosition(35, 162);
        guildLabel.setAlignment(8);
        pulseGroup.addActor(guildLabel);

        allianceLabel = new TextLabel();
        allianceLabel.setStyle(labelStyle);
        allianceLabel.setFontScale(0.5f);
        allianceLabel.setPosition(35, 139);
        allianceLabel.setAlignment(8);
        pulseGroup.addActor(allianceLabel);

        garrisonButton = new LabelButton();
        garrisonButton.setupLabelAndImage(resources.font, resources.upRegion);
        garrisonButton.setBaseScale(0.7f);
        garrisonButton.setLabelText(Messages.getXmMessage(48));
        garrisonButton.setLabelScale(0.8f);
        // setSelection shows this centred button only for the player's own castle. In that case it
        // hides the march and attack pair at (-65, 97) and (65, 97); for every other castle it
        // does the reverse.
        garrisonButton.setCenter(0, 97);
        garrisonButton.setLabelPosition(0, 5);
        garrisonButton.setClickListener(new ReturnToCastleListener(this));
        pulseGroup.addActor(garrisonButton);

        marchButton = new LabelButton();
        marchButton.setupWithStates(resources.font, resources.upRegion, resources.downRegion);
        marchButton.setBaseScale(0.7f);
        marchButton.setLabelText(Messages.getXmMessage(49));
        marchButton.setLabelScale(0.8f);
        marchButton.setCenter(-65, 97);
        marchButton.setLabelPosition(0, 5);
        marchButton.setClickListener(new MarchListener2(this));
        pulseGroup.addActor(marchButton);

        attackButton = new LabeledButton();
        attackButton.setupRegions(resources.font, resources.upRegion, resources.downRegion, resources.disabledRegion);
        attackButton.centerAt(65, 97);
        attackButton.setFontScales(0.6f, 0.6f);
        attackButton.setLabelPosition(22, 14);
        attackButton.setSubPosition(22, -4);
        attackButton.setOverlayPosition(22, 10);
        attackButton.setBaseScale(0.7f);

        attackButton.setTexts(Messages.getXmMessage(50), "100");
        attackButton.setClickListener(new AttackListener2(this));
        pulseGroup.addActor(attackButton);

        labelStyle = new Label.LabelStyle(resources.font, Color.WHITE);
        nameLabel = new TextLabel();
        nameLabel.setStyle(labelStyle);
        nameLabel.setBounds(-50, 217, 100, 30);
        nameLabel.setFontScale(0.6f);
        nameLabel.setAlignment(1);
        pulseGroup.addActor(nameLabel);

        coordsLabel = new TextLabel();
        coordsLabel.setStyle(new Label.LabelStyle(resources.font, Color.GREEN));
        coordsLabel.setBounds(-50, 195, 100, 30);
        coordsLabel.setFontScale(0.5f);
        coordsLabel.setAlignment(1);
        pulseGroup.addActor(coordsLabel);

    }

    /**
     * A missing boost means false. Otherwise protection holds while beginTime + totalTime is later
     * than the synced time: with begin 1000 and total 600 it is true at 1500 and false at 1600.
     */
    final boolean isProtected() {
        TimedBoostInfo boostInfo = GameSync.boostState.getTimedBoost(TimedBoostType.tb_attack_protection);
        if (boostInfo == null) return false;
        return boostInfo.beginTime + boostInfo.totalTime > GameSync.getSyncedTime();
    }

    @Override
    public void showHint() {
        super.showHint();
        String hint = Messages.getXmMessage(162).toString();
        mapView.getGame().getCityRenderer().getTransition().showIfUnlocked(TutorialStep.world_choose_castle, hint);
    }

    /**
     * A null tile or missing tile data returns before anything changes. A tile whose castleInfo is
     * null clears the castleInfo field but returns before any widget or isNpc changes.
     * castleInfo.name and heroInfo must be non-null once castleInfo exists.
     */
    @Override
    public void setSelection(TileMapLayer.MapTile p_mapTile) {
        super.setSelection(p_mapTile);

        if (p_mapTile == null || p_mapTile.getTileData() == null) return;

        castleInfo = p_mapTile.getTileData().castleInfo;

        if (castleInfo == null)
            return;

        ArmyHelper.Side side = ArmyHelper.sideOf(castleInfo);
        boolean isMine = side == ArmyHelper.Side.me;

        TextureAtlas iconsAtlas = assets.get("earth/earth.atlas");
        if (isMine) {
            heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero_our"));
        } else if (side == ArmyHelper.Side.alliance) {
            heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero"));
        } else {
            heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero_enemy"));
        }

        garrisonButton.setVisible(isMine);
        marchButton.setVisible(!isMine);
        attackButton.setVisible(!isMine);

        String name = castleInfo.name;
        // Names over 20 characters keep 18 characters plus "...", so a 25-character name becomes
        // 21 characters long.
        if (name.length() > 20) {
            name = name.substring(0, 18) + "...";
        }
        nameLabel.setText(name);
        avatarImage.setRegion(PlayerLevelTable.findIconRegion(castleInfo.heroInfo.avatar, resources));
        avatarImage.setScale(0.8f);

        // avatar ids from 100 on mark NPC castles
        isNpc = castleInfo.heroInfo.avatar >= 100;

        // The header prints mapY and mapZ, the same values the listeners pass on, while mapX is
        // the value compared with the player's partition.
        coordsLabel.setText("(" + mapY + "." + mapZ + ")");
        powerLabel.setText("" + castleInfo.power);
        String guildName = castleInfo.guildName;
        // The full name is set first so that getTextBounds measures its rendered width. Only a
        // name longer than 6 characters that also renders wider than 80 is cut to 6 characters
        // plus "...".
        if (guildName != null) {
            guildLabel.setText("" + guildName);
            if (guildName.length() > 6 && guildLabel.getTextBounds().width > 80) {
                guildName = guildName.substring(0, 6) + "...";
                guildLabel.setText("" + guildName);
            }
        } else {
            guildLabel.setText(Messages.getXmMessage(51));
        }

        allianceLabel.setText(StateNames.getStateName(p_mapTile.getPartition()));
        // Branch order sets priority. A castle whose guildName equals getGuildId disables both
        // buttons. A protected castle keeps attack touchable even outside the player's partition,
        // where AttackListener2 then returns without acting. Otherwise both buttons work only
        // inside the player's partition.
        if (GameSync.guildState.isInitialized() && castleInfo.guildName != null && castleInfo.guildName.equals(GameSync.guildState.getGuildId())) {
            marchButton.setTouchable(Touchable.disabled);
            attackButton.setTouchable(Touchable.disabled);
        } else if (hasAttackProtection(castleInfo)) {
            marchButton.setTouchable(Touchable.disabled);
            attackButton.setTouchable(Touchable.enabled);
        } else if (mapX != GameSync.userState.partition) {
            marchButton.setTouchable(Touchable.disabled);
            attackButton.setTouchable(Touchable.disabled);
        } else {
            marchButton.setTouchable(Touchable.enabled);
            attackButton.setTouchable(Touchable.enabled);
        }

        long levelGoldCost =  GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) * 100;
        attackButton.setTexts(Messages.getXmMessage(50), "" + levelGoldCost);

        // This check runs last and can only disable, so a gold shortfall overrides every branch
        // above. For example, 400 gold against a level 5 stronghold cost of 500 disables attack.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount < levelGoldCost) {
            attackButton.setTouchable(Touchable.disabled);
        }
    }

    /**
     * 是否有免战buff
     */
    private boolean hasAttackProtection(CastleInfo p_castleInfo) {
        if (p_castleInfo == null) return false;
        // Only the first tb_attack_protection entry is examined, and its expiry test is returned
        // at once, so later entries of that type are ignored. A null castle or no matching entry
        // means false.
        for (TimedBoostInfo timedBoostInfo : p_castleInfo.boostInfos.timedBoostInfos) {
            if (timedBoostInfo.type != TimedBoostType.tb_attack_protection)
                continue;
            return timedBoostInfo.beginTime + timedBoostInfo.totalTime > GameSync.getSyncedTime();
        }
        return false;
    }
}
