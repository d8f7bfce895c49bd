/*
 * Builds and fills the world-map popup for an army camp tile. The constructor lays out all widgets
 * once inside pulseGroup: a tag button, a framed header, a coordinate label, a hero portrait,
 * three caption rows with value labels beside them, and four action buttons. Each time a tile is
 * chosen, setSelection refreshes the portrait, texts and button states from that tile's
 * campTileData. The constructor's texts and images are therefore only initial values. Button
 * clicks go to listener classes that are handed this panel.
 */
package app.map.tile.popup;

import app.army.ArmyHelper;
import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.map.view.TileActionPanel;
import app.map.view.TileMapLayer;
import app.map.view.WorldStage;
import app.patrol.TutorialStep;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.CampTileData;
import com.syvalia.protobuf.ResourceInfo;
import game.data.PlayerLevelTable;

public class CampTilePanel extends MapSelectionTracker {
    private TextLabel coordsLabel;
    private FadingImage avatarImage;
    private FadingImage heroBackground;
    private TextLabel powerLabel;
    private TextLabel guildLabel;
    private TextLabel ownerNameLabel;
    private LabelButton garrisonButton;
    private LabelButton attackButton;

    private LabeledButton goldAttackButton;
    /**
     * Holds the last selection that had tile data, because setSelection returns early for a null
     * tile or missing data.
     */
    CampTileData campTileData;
    private LabelButton recallButton;

    /**
     * Positions are relative to the pulseGroup origin, and x = 0 is the horizontal centre. For
     * example, the 230-wide frame starts at -115, and the 100-wide header labels start at -50.
     */
    public CampTilePanel(WorldScreen p_game, WorldStage p_worldStage, TileActionPanel p_tileActionPanel) {
        super(p_game, p_worldStage, p_tileActionPanel);

        this.setIconSize(300f, 200f);

        TextureAtlas iconsAtlas = assets.get("earth/earth.atlas");

        // tag
        TouchButton tag1 = new TouchButton();
        tag1.setEnabledRegion(iconsAtlas.findRegion("dialogTag"));
        // The tag's left edge sits half the icon width left of centre plus 6, and its top edge
        // sits 54 above the icon's height, so it moves with targetIcon's size.
        tag1.setPosition(-targetIcon.getWidth() / 2 + 6, targetIcon.getHeight() + 54 - tag1.getHeight());
        tag1.addListener(new MapLabelChooseListener2(this));
        pulseGroup.addActor(tag1);

        FadePatchActor patchCircle = new FadePatchActor();
        NinePatch patch1 = iconsAtlas.createPatch("xinxikuang2");
        patchCircle.setSize(230, 70);
        patchCircle.setPatch(patch1);
        patchCircle.setTouchable(Touchable.enabled);
        patchCircle.setPosition(-patchCircle.getWidth() / 2, 125.0f);
        pulseGroup.addActor(patchCircle);

        Label.LabelStyle labelStyle = new Label.LabelStyle(resources.font, Color.WHITE);

        // Fixed header text; setSelection never changes it, unlike coordsLabel beneath it.
        TextLabel textView5 = new TextLabel();
        textView5.setText(Messages.getXmMessage(72));
        textView5.setStyle(labelStyle);
        textView5.setBounds(-50, 217, 100, 30);
        textView5.setFontScale(0.6f);
        textView5.setAlignment(1);
        pulseGroup.addActor(textView5);

        coordsLabel = new TextLabel();
        coordsLabel.setStyle(labelStyle);
        coordsLabel.setBounds(-50, 195, 100, 30);
        coordsLabel.setFontScale(0.45f);
        coordsLabel.setAlignment(1);
        pulseGroup.addActor(coordsLabel);

        // avatarImage is added to pulseGroup after heroBackground because scene2d draws children
        // in insertion order, which keeps the portrait above its frame.
        avatarImage = new FadingImage();
        avatarImage.setRegion(iconsAtlas.findRegion("avatar"));
        avatarImage.setPosition(-108, 132);

        heroBackground = new FadingImage();
        heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero_our"));
        heroBackground.setScale(0.8f);
        heroBackground.setPosition(-112, 128);
        pulseGroup.addActor(heroBackground);
        pulseGroup.addActor(avatarImage);

        labelStyle = new Label.LabelStyle(resources.smallFont, Color.ORANGE);
        TextLabel textView3 = new TextLabel();
        // Captions end at x = 30 and share a row with a green value label starting at x = 35. Row
        // 185 pairs message 59 with ownerNameLabel, row 162 pairs message 46 with guildLabel, and
        // row 139 pairs message 45 with powerLabel.
        textView3.setText(Messages.getXmMessage(59) + ": ");
        textView3.setStyle(labelStyle);
        textView3.setFontScale(0.5f);
        textView3.setPosition(30, 185);
        textView3.setAlignment(16);
        pulseGroup.addActor(textView3);

        labelStyle = new Label.LabelStyle(resources.smallFont, Color.ORANGE);
        TextLabel textView1 = new TextLabel();
        textView1.setText(Messages.getXmMessage(46) + ": ");
        textView1.setStyle(labelStyle);
        textView1.setFontScale(0.5f);
        textView1.setPosition(30, 162);
        textView1.setAlignment(16);
        pulseGroup.addActor(textView1);

        labelStyle = new Label.LabelStyle(resources.smallFont, Color.ORANGE);
        TextLabel textView2 = new TextLabel();
        textView2.setText(Messages.getXmMessage(45) + ": ");
        textView2.setStyle(labelStyle);
        textView2.setFontScale(0.5f);
        textView2.setPosition(30, 139);
        textView2.setAlignment(16);
        pulseGroup.addActor(textView2);

        labelStyle = new Label.LabelStyle(resources.smallFont, Color.GREEN);
        powerLabel = new TextLabel();
        powerLabel.setStyle(labelStyle);
        powerLabel.setFontScale(0.5f);
        powerLabel.setPosition(35, 139);
        powerLabel.setAlignment(8);
        pulseGroup.addActor(powerLabel);

        guildLabel = new TextLabel();
        guildLabel.setStyle(labelStyle);
        guildLabel.setFontScale(0.5f);
        guildLabel.setPosition(35, 162);
        guildLabel.setAlignment(8);
        pulseGroup.addActor(guildLabel);

        ownerNameLabel = new TextLabel();
        ownerNameLabel.setStyle(labelStyle);
        ownerNameLabel.setFontScale(0.5f);
        ownerNameLabel.setPosition(35, 185);
        ownerNameLabel.setAlignment(8);
        pulseGroup.addActor(ownerNameLabel);

        // garrisonButton and attackButton share the centre (-65, 96), and recallButton at (65, 96)
        // overlaps goldAttackButton at (65, 98). For each of the three sides setSelection handles,
        // it shows exactly one button of each pair.
        garrisonButton = new LabelButton();
        garrisonButton.setupLabelAndImage(resources.font, resources.upRegion);
        garrisonButton.setBaseScale(0.7f);
        garrisonButton.setLabelText(Messages.getXmMessage(53));
        garrisonButton.setLabelScale(0.8f);
        garrisonButton.setCenter(-65, 96);
        garrisonButton.setLabelPosition(0, 5);
        garrisonButton.setClickListener(new DismissArmyListener(this));
        pulseGroup.addActor(garrisonButton);

        attackButton = new LabelButton();
        attackButton.setupWithStates(resources.font, resources.upRegion, resources.downRegion);
        attackButton.setBaseScale(0.7f);
        attackButton.setLabelText(Messages.getXmMessage(49));
        attackButton.setLabelScale(0.8f);
        attackButton.setCenter(-65, 96);
        attackButton.setLabelPosition(0, 5);
        attackButton.setClickListener(new CampArmyListener(this));
        pulseGroup.addActor(attackButton);

        // setSelection replaces the second text with the stronghold-based cost on every selection
        // that has data.
        goldAttackButton = new LabeledButton();
        goldAttackButton.setupRegions(resources.font, resources.upRegion, resources.downRegion, resources.disabledRegion);
        goldAttackButton.centerAt(65, 98);
        goldAttackButton.setFontScales(0.6f, 0.6f);
        goldAttackButton.setLabelPosition(22, 14);
        goldAttackButton.setSubPosition(22, -4);
        goldAttackButton.setOverlayPosition(22, 10);
        goldAttackButton.setBaseScale(0.7f);
        goldAttackButton.setTexts(Messages.getXmMessage(50), "100");
        goldAttackButton.setClickListener(new LocationActionListener(this));
        pulseGroup.addActor(goldAttackButton);

        recallButton = new LabelButton();
        recallButton.setupLabelAndImage(resources.font, resources.upRegion);
        recallButton.setBaseScale(0.7f);
        recallButton.setLabelText(Messages.getXmMessage(55));
        recallButton.setLabelScale(0.8f);
        recallButton.setCenter(65, 96);
        recallButton.setLabelPosition(0, 5);
        recallButton.setClickListener(new ViewArmyListener(this));
        pulseGroup.addActor(recallButton);

    }

    /**
     * Runs the base hint first. It then passes tutorial step world_choose_encampment and the
     * localized text to the city renderer's transition through showIfUnlocked.
     */
    @Override
    public void showHint() {
        super.showHint();
        String hint = Messages.getXmMessage(161).toString();
        mapView.getGame().getCityRenderer().getTransition().showIfUnlocked(TutorialStep.world_choose_encampment, hint);
    }

    /**
     * Expects campTileData and its armyData to be set whenever tile data exists, because both are
     * dereferenced without checks.
     */
    @Override
    public void setSelection(TileMapLayer.MapTile p_mapTile) {
        super.setSelection(p_mapTile);
        if (p_mapTile == null || p_mapTile.getTileData() == null) return;

        campTileData = p_mapTile.getTileData().campTileData;
        avatarImage.setRegion(PlayerLevelTable.findIconRegion(campTileData.armyData.avatar, resources));
        avatarImage.setScale(0.8f);

        TextureAtlas iconsAtlas = assets.get("earth/earth.atlas");
        switch (ArmyHelper.sideOf(campTileData.armyData)) {
            // This case only hides the attack buttons and leaves their touchability as an earlier
            // selection set it. The other two cases set touchability explicitly.
            case me:
                garrisonButton.setVisible(true);
                recallButton.setVisible(true);
                attackButton.setVisible(false);
                goldAttackButton.setVisible(false);

                heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero_our"));
                break;
            case alliance:
                garrisonButton.setVisible(false);
                recallButton.setVisible(false);
                attackButton.setVisible(true);
                goldAttackButton.setVisible(true);
                attackButton.setTouchable(Touchable.disabled);
                goldAttackButton.setTouchable(Touchable.disabled);
                heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero"));
                break;
            case enemy:
                garrisonButton.setVisible(false);
                recallButton.setVisible(false);
                attackButton.setVisible(true);
                goldAttackButton.setVisible(true);
                // only camps in the player's own partition can be attacked
                if (mapX == GameSync.userState.partition) {
                    attackButton.setTouchable(Touchable.enabled);
                    goldAttackButton.setTouchable(Touchable.enabled);
                } else {
                    attackButton.setTouchable(Touchable.disabled);
                    goldAttackButton.setTouchable(Touchable.disabled);
                }
                heroBackground.setRegion(iconsAtlas.findRegion("ui_bg_hero_enemy"));
                break;
        }

        // gold cost grows with the stronghold level
        long levelGoldCost = GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) * 100;
        // For example, a highest stronghold level of 7 gives 7 * 100 = 700, shown as the button's
        // second text.
        goldAttackButton.setTexts(Messages.getXmMessage(50), "" + levelGoldCost);

        // This check runs after the switch and can only disable the button. So an enemy camp
        // enabled above still becomes untouchable when gold is short, for example 650 gold against
        // a cost of 700.
        if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount < levelGoldCost) {
            goldAttackButton.setTouchable(Touchable.disabled);
        }

        // Prints the tile's getX2 and getY2 values, whereas CastlePanel prints its own mapY and
        // mapZ.
        coordsLabel.setText("(" + p_mapTile.getX2() + "." + p_mapTile.getY2() + ")");
        String ownerName = campTileData.armyData.ownerName;
        // Names over 10 characters keep their first 7 plus "...", so a 12-character name becomes
        // 10 characters long. ownerName must be non-null here, since length() is called on it
        // directly.
        if (ownerName.length() > 10) {
            ownerName = ownerName.substring(0, 7) + "...";
        }
        ownerNameLabel.setText(ownerName);

        String guildName = campTileData.armyData.guildName;
        // A null guild name falls back to the text of message 51.
        guildLabel.setText(guildName == null ? Messages.getXmMessage(51).toString() : guildName);

        powerLabel.setText("" + campTileData.armyData.power);
    }
}
