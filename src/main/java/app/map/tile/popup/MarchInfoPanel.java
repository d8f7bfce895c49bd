/*
 * Shows a popup above a marching army on the world map. The constructor builds a fixed layout: a
 * header patch and two buttons sit directly on pulseGroup, while contentGroup holds the portrait,
 * avatar, owner name and three caption/value rows. setMarchData fills those widgets from the army
 * and rearranges them by the army's side. While a march is set, act posts MarchPositionUpdater
 * every frame to keep the map on the army, and it hides the panel once the march is gone or being
 * deleted. hideMarker clears the march. Both button listeners read marchData, so it must be set
 * before they can act.
 */
package app.map.tile.popup;

import app.castle.assets.WorldScreen;
import game.data.PlayerLevelTable;
import app.i18n.Messages;
import app.army.ArmyHelper;
import app.army.ArmyHelper.Side;
import app.map.view.TileActionPanel;
import app.map.view.WorldStage;
import app.map.point.ArmyView;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.protobuf.ArmyData;

public class MarchInfoPanel extends MapSelectionTracker {
    public MarchInfoPanel(WorldScreen worldScreen, WorldStage worldStage, TileActionPanel tileActionPanel) {
        super(worldScreen, worldStage, tileActionPanel);
        // The earth atlas supplies every region and nine-patch used by this layout.
        TextureAtlas assets = (TextureAtlas) this.assets.get("earth/earth.atlas");
        // The starting size and header height match the layout for the player's own army;
        // setMarchData switches to 300x175 with the header at y 100 for other sides.
        setIconSize(300.0f, 200.0f);
        setLocation(400.0f, 160.0f);
        this.headerBox = new FadePatchActor();
        NinePatch ninePatch = assets.createPatch("xinxikuang2");
        this.headerBox.setSize(240.0f, 73.0f);
        this.headerBox.setPatch(ninePatch);
        this.headerBox.setTouchable(Touchable.enabled);
        // Centres the header horizontally: for the 240-wide box x is -120.
        this.headerBox.setPosition(-this.headerBox.getWidth() / 2.0f, 129.0f);
        this.pulseGroup.addActor(this.headerBox);
        // Everything in contentGroup moves as one block when setMarchData shifts it down by 30.
        // The header and buttons are on pulseGroup and are placed separately.
        this.contentGroup = new ScalableGroup();
        this.pulseGroup.addActor(this.contentGroup);
        // Starts with the own-army portrait background; setMarchData replaces it per side.
        this.heroPortraitBg = new FadingImage();
        this.heroPortraitBg.setRegion(assets.findRegion("ui_bg_hero_our"));
        this.heroPortraitBg.setScale(0.8f);
        this.heroPortraitBg.setPosition(-116.0f, 133.0f);
        this.contentGroup.addActor(this.heroPortraitBg);
        this.avatar = new FadingImage();
        this.avatar.setRegion(assets.findRegion("avatar"));
        this.avatar.setPosition(-112.0f, 137.0f);
        this.contentGroup.addActor(this.avatar);
        this.ownerLabel = new TextLabel();
        // Left empty until setMarchData supplies the owner's name.
        this.ownerLabel.setText("");
        this.ownerLabel.setStyle(new Label.LabelStyle(resources.titleFont, Color.WHITE));
        this.ownerLabel.setFontScale(0.6f);
        this.ownerLabel.setPosition(0.0f, 225.0f);
        // Alignment 1 is libGDX centre, so the name is centred on x 0.
        this.ownerLabel.setAlignment(1);
        this.contentGroup.addActor(this.ownerLabel);
        TextLabel textLabel = new TextLabel();
        textLabel.setText(Messages.getXmMessage(45) + ": ");
        textLabel.setStyle(new Label.LabelStyle(resources.labelFont, Color.ORANGE));
        textLabel.setFontScale(0.5f);
        textLabel.setPosition(30.0f, 192);
        // Captions are right-aligned (16) and end near x 30. The values below are left-aligned (8)
        // from x 35, leaving a 5-unit gap. Rows sit 25 apart at y 192, 167 and 142, and each
        // caption shares its y with powerLabel, guildLabel or coordLabel.
        textLabel.setAlignment(16);
        this.contentGroup.addActor(textLabel);
        textLabel = new TextLabel();
        textLabel.setText(Messages.getXmMessage(46) + ": ");
        textLabel.setStyle(new Label.LabelStyle(resources.labelFont, Color.ORANGE));
        textLabel.setFontScale(0.5f);
        textLabel.setPosition(30.0f, 167);
        textLabel.setAlignment(16);
        this.contentGroup.addActor(textLabel);
        textLabel = new TextLabel();
        textLabel.setText(Messages.getXmMessage(52) + ": ");
        textLabel.setStyle(new Label.LabelStyle(resources.labelFont, Color.ORANGE));
        textLabel.setFontScale(0.5f);
        textLabel.setPosition(30.0f, 142);
        textLabel.setAlignment(16);
        this.contentGroup.addActor(textLabel);
        this.powerLabel = new TextLabel();
        this.powerLabel.setStyle(new Label.LabelStyle(resources.labelFont, Color.GREEN));
        this.powerLabel.setFontScale(0.5f);
        this.powerLabel.setPosition(35.0f, 192);
        this.powerLabel.setAlignment(8);
        this.contentGroup.addActor(this.powerLabel);
        this.guildLabel = new TextLabel();
        this.guildLabel.setStyle(new Label.LabelStyle(resources.labelFont, Color.GREEN));
        this.guildLabel.setFontScale(0.5f);
        this.guildLabel.setPosition(35.0f, 167);
        this.guildLabel.setAlignment(8);
        this.contentGroup.addActor(this.guildLabel);
        this.coordLabel = new TextLabel();
        this.coordLabel.setStyle(new Label.LabelStyle(resources.labelFont, Color.GREEN));
        this.coordLabel.setFontScale(0.5f);
        this.coordLabel.setPosition(35.0f, 142);
        this.coordLabel.setAlignment(8);
        this.contentGroup.addActor(this.coordLabel);
        // Button positions are not set here; setMarchData places or hides both buttons depending
        // on the army.
        this.leftButton = new LabelButton();
        this.leftButton.setupLabelAndImage(resources.titleFont, resources.buttonRegion);
        this.leftButton.setBaseScale(0.7f);
        this.leftButton.setLabelText(Messages.getXmMessage(53));
        this.leftButton.setLabelScale(0.8f);
        this.leftButton.setLabelPosition(0.0f, 5.0f);
        this.leftButton.setClickListener(new ArmyProfileListener(this));
        this.pulseGroup.addActor(this.leftButton);
        this.rightButton = new LabelButton();
        this.rightButton.setupLabelAndImage(resources.titleFont, resources.secondaryButtonRegion);
        this.rightButton.setBaseScale(0.7f);
        this.rightButton.setLabelText(Messages.getXmMessage(54));
        this.rightButton.setLabelScale(0.8f);
        this.rightButton.setLabelPosition(0.0f, 5.0f);
        this.rightButton.setClickListener(new ArmyInfoClickListener(this));
        this.pulseGroup.addActor(this.rightButton);
    }

    /**
     * Current march; null while nothing is shown. Read by both button listeners and by
     * refreshTask.
     */
    ArmyView marchData;
    FadePatchActor headerBox;
    ScalableGroup contentGroup;
    FadingImage heroPortraitBg;
    FadingImage avatar;
    TextLabel ownerLabel;
    TextLabel powerLabel;
    TextLabel guildLabel;
    TextLabel coordLabel;
    LabelButton leftButton;
    LabelButton rightButton;
    /**
     * One instance, reused for every post from act.
     */
    Runnable refreshTask = new MarchPositionUpdater(this);

    @Override
    public void act(float f) {
        super.act(f);
        if (this.marchData != null) {
            // postRunnable queues the refocus for the next pass of the application loop rather
            // than running it inside act. It keeps being posted even while the march is deleting,
            // until the march is cleared.
            Gdx.app.postRunnable(this.refreshTask);
        }
        // Hiding happens only here, so a deleted march closes the popup on the next frame.
        if ((this.marchData == null || this.marchData.isDeleting()) && isVisible()) {
            setVisible(false);
        }
    }

    @Override
    public void hideMarker() {
        super.hideMarker();
        // Clearing the march stops the per-frame refocus and leaves the listeners with nothing to
        // act on.
        setMarchData(null);
    }

    @Override
    public void startAnimations() {
        super.startAnimations();
        this.marker.setLocked(true);
    }

    /**
     * Stores the value even when it or its army is null, but updates widgets only when both exist,
     * so earlier text stays in place. Other armies (alliance or enemy) lose both buttons, and the
     * content and header drop lower in a 175-tall frame. Own armies keep the full layout: an
     * outbound non-transport army shows both buttons at x -60 and 60, y 97; a returning army or a
     * transport shows only the right button centred at x 0.
     */
    public void setMarchData(ArmyView value) {
        this.marchData = value;
        if (this.marchData != null && this.marchData.getArmy() != null) {
            String message;
            boolean isAllied = false;
            Side side = ArmyHelper.sideOf(value.getArmy());
            // A null flag is treated as not returning, the same way ArmyInfoClickListener treats
            // it.
            Boolean isReturnNow = value.getArmy().isReturnNow;
            boolean returnNow = (isReturnNow != null && value.getArmy().isReturnNow);
            switch (side) {
                case alliance:
                case enemy:
                    this.leftButton.setVisible(false);
                    this.rightButton.setVisible(false);
                    this.contentGroup.setY(-30.0f);
                    this.headerBox.setPosition(-this.headerBox.getWidth() / 2.0f, 100.0f);
                    setIconSize(300.0f, 175.0f);
                    break;
                case me:
                    if (returnNow) {
                        this.leftButton.setVisible(false);
                        this.rightButton.setVisible(true);
                        this.rightButton.setCenter(0.0f, 97.0f);
                    } else if (value.getArmy().type != ArmyData.ArmyType.transport) {
                        this.leftButton.setVisible(true);
                        this.rightButton.setVisible(true);
                        this.leftButton.setCenter(-60.0f, 97.0f);
                        this.rightButton.setCenter(60.0f, 97.0f);
                    } else {
                        this.leftButton.setVisible(false);
                        this.rightButton.setVisible(true);
                        this.rightButton.setCenter(0.0f, 97.0f);
                    }
                    this.contentGroup.setY(0.0f);
                    this.headerBox.setPosition(-this.headerBox.getWidth() / 2.0f, 129.0f);
                    setIconSize(300.0f, 200.0f);
                    break;
            }
            // Only the player's own side counts as allied here; the portrait background is the own
            // region for it, the plain hero region for alliance, and the enemy region for every
            // other side.
            if (side == Side.me) {
                isAllied = true;
            }
            TextureAtlas assets = (TextureAtlas) this.assets.get("earth/earth.atlas");
            if (isAllied) {
                this.heroPortraitBg.setRegion(assets.findRegion("ui_bg_hero_our"));
            } else if (side == Side.alliance) {
                this.heroPortraitBg.setRegion(assets.findRegion("ui_bg_hero"));
            } else {
                this.heroPortraitBg.setRegion(assets.findRegion("ui_bg_hero_enemy"));
            }
            // avatar is unboxed with intValue and looked up in the player level table to get its
            // icon region.
            this.avatar.setRegion(PlayerLevelTable.findIconRegion(value.getArmy().avatar.intValue(), resources));
            this.avatar.setScale(0.8f);
            this.ownerLabel.setText(value.getArmy().ownerName);
            // Concatenating with an empty string turns the numeric power into text.
            this.powerLabel.setText("" + value.getArmy().power);
            // A null guild name falls back to XM message 51.
            if (value.getArmy().guildName != null) {
                message = value.getArmy().guildName;
            } else {
                message = Messages.getXmMessage(51).toString();
            }
            this.guildLabel.setText(message);
            // A returning army shows where it came from, otherwise its destination
            this.coordLabel.setText(returnNow ? value.getArmy().fromX + "," + value.getArmy().fromY : value.getArmy().toX + "," + value.getArmy().toY);
        }
    }
}
