/*
 * Draws a guild region minimap. applyScreen builds the fixed layout: the map image, ALLY and
 * RESOURCE ZONE buttons with overlay tabs, concentric level rings, an info box and a marker
 * legend. open refills landmarkGroup with one marker per placed guild member, one for the leader
 * and one for the current user. open writes to districtLabel, which applyScreen creates, so
 * applyScreen must run before the first open. The wonder leaderboard is requested only on the
 * first open, with a GuildNameCallback bound to this screen.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.game.api.GameApis;
import app.input.touch.TextLabel;
import app.map.view.StateNames;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.GuildTitle;
import com.syvalia.protobuf.Member;

import java.util.Set;

public class RegionMapScreen extends SlidingPanel {
    /**
     * landmarkGroup holds the markers placed by open and is cleared on every open. levelGroup
     * holds the level rings and their labels and starts hidden.
     */
    Group landmarkGroup = new Group();
    Group levelGroup = new Group();
    /**
     * Set on the first open so the leaderboard request is sent once per screen instance.
     */
    boolean initialized;
    TextLabel ownerLabel;
    private TextLabel districtLabel;

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    public void open(boolean animate) {
        super.show3();

        // Clearing first stops markers from an earlier open from piling up.
        landmarkGroup.clear();

        TextureAtlas atlas = (TextureAtlas) screen.getAssetManager()
                .get("earth/earth.atlas");
        // landmark1 marks the user, landmark2 the guild leader and landmark3 the other members,
        // matching the legend that applyScreen builds.
        TextureAtlas.AtlasRegion user1 = atlas.findRegion("bigmap/landmark1");
        TextureAtlas.AtlasRegion user2 = atlas.findRegion("bigmap/landmark2");
        TextureAtlas.AtlasRegion user3 = atlas.findRegion("bigmap/landmark3");
        Member lead = null;
        Set<String> memberNames = GameSync.guildState.getMemberNames();
        // With no member names, no member or leader markers are drawn and only the user's marker
        // is added.
        if (memberNames != null) {
            for (String name : GameSync.guildState.getMemberNames()) {
                Member member = GameSync.guildState.getMember(name);
                // Members missing either coordinate are not drawn. The current user is skipped
                // here and drawn from userState below.
                if (member.location_x != null && member.location_y != null) {
                    if (!member.memberInfo.name.equals(GameSync.userState.name)) {
                        FadingImage u3 = new FadingImage();
                        // The leader gets its own marker, added after the other members
                        if (member.title == GuildTitle.leader) {
                            // If several members carry the leader title, only the last one met is
                            // kept and drawn.
                            lead = member;
                            continue;
                        }

                        // x in 0..512 maps to 185..613 and y in 0..1024 maps to 453..25, a
                        // 428-unit square with y flipped. For example, (256, 512) gives x = 214 +
                        // 185 = 399 less half the marker width and y = 453 - 214 = 239, the map
                        // centre where applyScreen places landmark6. Only x is centred on the
                        // marker.
                        u3.setRegion(user3);
                        // World coordinates scaled onto the minimap image
                        u3.setPosition(member.location_x * 428 / 512.0F + 185 - u3.getWidth() / 2,
                                453 - member.location_y * 428 / 1024.0F);

                        landmarkGroup.addActor(u3);
                    }
                }
            }
        }
        // The leader and then the user are added after the members, so they draw on top in the
        // Group's child order.
        if (lead != null) {
            FadingImage u2 = new FadingImage();
            u2.setRegion(user2);
            u2.setPosition(lead.location_x * 428 / 512.0F + 185 - u2.getWidth() / 2,
                    453 - lead.location_y * 428 / 1024.0F);

            landmarkGroup.addActor(u2);
        }

        FadingImage u = new FadingImage();
        u.setRegion(user1);
        // The user's marker uses the same mapping, applied to GameSync.userState x and y.
        u.setPosition(GameSync.userState.x * 428 / 512.0F + 185 - u.getWidth() / 2,
                453 - GameSync.userState.y * 428 / 1024.0F);

        landmarkGroup.addActor(u);

        districtLabel.setText("District " + StateNames.getStateName(GameSync.userState.partition));
        // Laid out again at once so the label's size matches the new text.
        districtLabel.layout();

        if (!initialized) {
            initialized = true;
            // This is the only place the request is made; reopening the screen does not repeat it.
            GameApis.leaderboardApi.fetchWonderLeaderboard(new GuildNameCallback(this));
        }
    }

    @Override
    protected void requestClose() {
        // Starts closing without queuing any follow-up action.
        setClosingMode(true, false);

    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);

        // open and applyScreen both read earth/earth.atlas from the asset manager, so it must be
        // loaded before either runs.
        TextureAtlas atlas = (TextureAtlas) assets.getAssetManager().get("earth/earth.atlas");
        NinePatch kuang1 = atlas.createPatch("bigmap/ui_kuang");
        NinePatch kuang2 = atlas.createPatch("bigmap/ui_kuang02");


        content2.setRegion(atlas.findRegion("bigmap/bigmap"));

        // Title
        titleBar.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));


        listPanel.setEnabledRegion(assets.topLeftButtonRegion);
        // Places the close button's top edge at y = 470.
        listPanel.setPosition(12, 470 - listPanel.getHeight());


        // groupLabel and zoneButton are overlays at the same spots as groupButton and zoneLabel,
        // and both are handed to the two toggle listeners. groupLabel starts visible and
        // zoneButton hidden, so the ALLY overlay is shown at first.
        final NoDismissPanel groupLabel = new NoDismissPanel(this);
        groupLabel.setupLabelAndImage(assets.bodyFont, assets.tabRegion);
        groupLabel.setLabelText("ALLY");
        groupLabel.setLabelScale(0.7F);
        groupLabel.setLabelPosition(0, 5);
        groupLabel.setCenter(12 + groupLabel.getWidth() / 2,
                10 + groupLabel.getHeight() / 2);
        groupLabel.disableAnimation();
        groupLabel.setVisible(true);

        final NoOpDialogBase zoneButton = new NoOpDialogBase(this);
        zoneButton.setupWithImage(assets.bodyFont, assets.tabRegion);
        zoneButton.setTexts("RESOURCE", "ZONE");
        zoneButton.setFontScales(0.6F, 0.6F);
        zoneButton.setPrimaryPosition(0, 12);
        zoneButton.setSecondaryPosition(0, -6);
        // Stacked above the ALLY control: a base of 10, plus the ALLY height, plus a 4-unit gap.
        zoneButton.setCenter(12 + zoneButton.getWidth() / 2,
                10 + groupLabel.getHeight() + 4 + zoneButton.getHeight() / 2);
        zoneButton.disableSound();
        zoneButton.setVisible(false);


        LabelButton groupButton = new LabelButton();
        groupButton.setupLabelAndImage(assets.bodyFont, assets.buttonRegion);
        groupButton.setLabelText("ALLY");
        groupButton.setLabelScale(0.7F);
        groupButton.setLabelPosition(0, 5);
        groupButton.setCenter(12 + groupButton.getWidth() / 2,
                10 + groupButton.getHeight() / 2);
        groupButton.setClickListener(new AllyToggleListener(this, groupLabel, zoneButton));
        content.addActor(groupButton);


        LabelButton2 zoneLabel = new LabelButton2();
        zoneLabel.setupWithImage(assets.bodyFont, assets.buttonRegion);
        zoneLabel.setTexts("RESOURCE", "ZONE");
        zoneLabel.setFontScales(0.6F, 0.6F);
        zoneLabel.setPrimaryPosition(0, 12);
        zoneLabel.setSecondaryPosition(0, -6);
        zoneLabel.setCenter(12 + zoneLabel.getWidth() / 2,
                10 + groupButton.getHeight() + 4 + zoneLabel.getHeight() / 2);
        zoneLabel.setClickListener(new ZoneToggleListener(this, groupLabel, zoneButton));
        content.addActor(zoneLabel);


        // The overlays are added after the buttons so they draw over them.
        content.addActor(groupLabel);
        content.addActor(zoneButton);


        FadingImage ruidian = new FadingImage();
        ruidian.setRegion(atlas.findRegion("bigmap/landmark6"));

        // Centred on (399, 239), the same point the member mapping gives for the middle of the
        // world. centerPoint below sits 35 units higher.
        ruidian.setPosition(399 - ruidian.getWidth() / 2, 239 - ruidian.getHeight() / 2);
        content.addActor(ruidian);

        FadingImage centerPoint = new FadingImage();
        centerPoint.setRegion(atlas.findRegion("bigmap/landmark7"));
        centerPoint.setPosition(399 - centerPoint.getWidth() / 2, 239 - centerPoint.getHeight() / 2 + 35);
        content.addActor(centerPoint);

        //Level lines

        content.addActor(landmarkGroup);
        // levelGroup is added after landmarkGroup, so when shown the rings draw above the markers.
        content.addActor(levelGroup);


        levelGroup.setVisible(false);
        NinePatch levelPatch1 = atlas.createPatch("bigmap/ui_kuang05");
        NinePatch levelPatch2 = atlas.createPatch("bigmap/ui_kuang04");
        NinePatch levelPatch3 = atlas.createPatch("bigmap/ui_kuang03");

        // All three rings centre on (400, 240): 320 + 80 and 160 + 80, 250 + 150 and 90 + 150, 180
        // + 220 and 20 + 220. Each label sits 30 units above its ring's bottom edge (190, 120 and
        // 50).
        FadePatchActor highLevelRing = new FadePatchActor();
        highLevelRing.setPatch(levelPatch1);
        highLevelRing.setBounds(320, 160, 160, 160);
        levelGroup.addActor(highLevelRing);


        TextLabel highLevelLabel = new TextLabel();
        highLevelLabel.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
        highLevelLabel.setText("High Level");
        highLevelLabel.setPosition(400, 190);
        highLevelLabel.setAlignment(Align.center);
        highLevelLabel.setFontScale(0.7F);
        levelGroup.addActor(highLevelLabel);


        FadePatchActor middleLevelRing = new FadePatchActor();
        middleLevelRing.setPatch(levelPatch2);
        middleLevelRing.setBounds(250, 90, 300, 300);

        levelGroup.addActor(middleLevelRing);

        TextLabel middleLevelLabel = new TextLabel();
        middleLevelLabel.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
        middleLevelLabel.setText("Middle Level");
        middleLevelLabel.setPosition(400, 120);
        middleLevelLabel.setAlignment(Align.center);
        middleLevelLabel.setFontScale(0.7F);
        levelGroup.addActor(middleLevelLabel);


        FadePatchActor lowLevelRing = new FadePatchActor();
        lowLevelRing.setPatch(levelPatch3);
        lowLevelRing.setBounds(180, 20, 440, 440);
        levelGroup.addActor(lowLevelRing);

        TextLabel lowLevelLabel = new TextLabel();
        lowLevelLabel.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
        lowLevelLabel.setText("Low Level");
        lowLevelLabel.setPosition(400, 50);
        lowLevelLabel.setAlignment(Align.center);
        lowLevelLabel.setFontScale(0.7F);
        levelGroup.addActor(lowLevelLabel);


        FadePatchActor selectedBox = new FadePatchActor();
        selectedBox.setPatch(kuang1);
        selectedBox.setBounds(627, 370, 161, 100);
        content.addActor(selectedBox);


        FadePatchActor selectedTitleBox = new FadePatchActor();
        selectedTitleBox.setPatch(kuang2);
        selectedTitleBox.setBounds(627, 440, 161, 30);
        content.addActor(selectedTitleBox);


        TextLabel selectedTitle = new TextLabel();
        selectedTitle.setStyle(new Label.LabelStyle(assets.bodyFont, Color.YELLOW));
        selectedTitle.setFontScale(0.7F);
        selectedTitle.setAlignment(Align.center);
        selectedTitle.setPosition(710, 457);

        selectedTitle.setText("Region Map");
        content.addActor(selectedTitle);

        // Kept in a package-visible field, so other classes in this package can replace the
        // placeholder text.
        ownerLabel = new TextLabel();
        ownerLabel.setStyle(new Label.LabelStyle(assets.bodyFont, Color.WHITE));
        ownerLabel.setFontScale(0.7F);
        ownerLabel.setAlignment(Align.center);
        ownerLabel.setPosition(710, 395);
        ownerLabel.setText("Owner: None");
        content.addActor(ownerLabel);

        // Created here and written by open, which is why open depends on applyScreen having run.
        districtLabel = new TextLabel();
        districtLabel.setStyle(new Label.LabelStyle(assets.bodyFont, Color.WHITE));
        districtLabel.setFontScale(0.7F);
        districtLabel.setAlignment(Align.center);
        districtLabel.setPosition(710, 425);
        districtLabel.setText("District");
        content.addActor(districtLabel);

        // The legend box sits in the bottom right. Its icons at x 635 are spaced 31 apart (y 76,
        // 45, 14), and each label is 25 to the right of and 20 above its icon.
        FadePatchActor mineBox = new FadePatchActor();
        mineBox.setPatch(kuang1);
        mineBox.setBounds(627, 10, 161, 100);
        content.addActor(mineBox);

        FadingImage markerMe = new FadingImage();
        markerMe.setRegion(atlas.findRegion("bigmap/landmark1"));
        markerMe.setPosition(635, 76);
        content.addActor(markerMe);

        TextLabel markerMeLabel = new TextLabel();
        markerMeLabel.setText("Me");
        markerMeLabel.setStyle(new Label.LabelStyle(assets.bodyFont, Color.WHITE));
        markerMeLabel.setPosition(635 + 25, 96);
        markerMeLabel.setFontScale(0.6F);
        markerMeLabel.setAlignment(Align.left);
        content.addActor(markerMeLabel);

        FadingImage markerAlly = new FadingImage();
        markerAlly.setRegion(atlas.findRegion("bigmap/landmark2"));
        markerAlly.setPosition(635, 45);
        content.addActor(markerAlly);

        TextLabel markerAllyLabel = new TextLabel();
        markerAllyLabel.setText("Ally Leader");
        markerAllyLabel.setStyle(new Label.LabelStyle(assets.bodyFont, Color.WHITE));
        markerAllyLabel.setPosition(635 + 25, 65);
        markerAllyLabel.setFontScale(0.6F);
        markerAllyLabel.setAlignment(Align.left);
        content.addActor(markerAllyLabel);

        FadingImage markerAllyMember = new FadingImage();
        markerAllyMember.setRegion(atlas.findRegion("bigmap/landmark3"));
        markerAllyMember.setPosition(635, 14);
        content.addActor(markerAllyMember);

        TextLabel markerAllyMemberLabel = new TextLabel();
        markerAllyMemberLabel.setText("Ally Members");
        markerAllyMemberLabel.setStyle(new Label.LabelStyle(assets.bodyFont, Color.WHITE));
        markerAllyMemberLabel.setPosition(635 + 25, 34);
        markerAllyMemberLabel.setFontScale(0.6F);
        markerAllyMemberLabel.setAlignment(Align.left);
        content.addActor(markerAllyMemberLabel);

    }

}
