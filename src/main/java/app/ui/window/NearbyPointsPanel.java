/*
 * Shows a scrolling list of map tiles, each a resource point or a monster point, with an icon,
 * name, grid position, distance from the player's home and a Go To button. setTiles must come
 * before open, which reads the list without a null check. applyScreen places the fixed frame,
 * title, close button and scroll background from the loaded assets. open clears and rebuilds every
 * row on each call, taking icons from findTileRegion and distances from distanceBetween.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameSync;
import app.city.PlayerProfile;
import app.guild.ui.FlipSprite;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.map.tile.popup.ResourcePointPanel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.ui.worldmap.MapCoords;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.syvalia.android.MapLabelShowLayout;
import com.syvalia.protobuf.ResourcePointInfo;
import com.syvalia.protobuf.TileData;
import game.data.TextLookup;

import java.util.List;

public class NearbyPointsPanel extends SlidingPanel {
    /**
     * Colour of each row's name, location and distance values; orangeColor colours their captions.
     */
    private static final Color greenColor = new Color(0.32421875f, 0.59765625f, 0.25390625f, 1.0f);
    private static final Color orangeColor = new Color(0.87890625f, 0.5625f, 0.34375f, 1.0f);
    private TouchButton closeButton;
    private FadingImage dialogFrame = new FadingImage();
    private FadePatchActor panelBackground;
    private ScalableGroup listContent;
    private ScrollPane scrollPane;
    /**
     * Visible only when the tile list is empty.
     */
    private TextLabel emptyLabel;
    private List<TileData> tiles;

    public NearbyPointsPanel() {
        this.root.addActor(this.dialogFrame);

        this.closeButton = new TouchButton();
        this.closeButton.setClickListener(new CloseClickListener6(this));
        this.root.addActor(this.closeButton);

        this.listContent = new ScalableGroup();
        this.scrollPane = new ScrollPane(this.listContent);
        // Horizontal scrolling is off and vertical scrolling is on, so the 500 by 280 pane only
        // moves the list up and down.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setBounds(150.0f, 75.0f, 500.0f, 280.0f);
        this.root.addActor(this.scrollPane);

        this.emptyLabel = new TextLabel();
        this.root.addActor(this.emptyLabel);

        this.panelBackground = new FadePatchActor();
        this.root.addActor(this.panelBackground);
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        TextureAtlas atlas = (TextureAtlas) assets.getAssetManager().get("earth/earth.atlas");
        this.emptyLabel.setText("not found");
        this.emptyLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
        // Alignment 1 is libGDX Align.center; with zero size at (400, 200), the doubled text
        // centres on that point.
        this.emptyLabel.setAlignment(1);
        this.emptyLabel.setScale(2.0f);
        this.emptyLabel.setBounds(400.0f, 200.0f, 0.0f, 0.0f);

        this.dialogFrame.setRegion(assets.frameRegion);
        this.dialogFrame.setBounds(120.0f, 50.0f, 560.0f, 370.0f);

        TextureAtlas.AtlasRegion bgRegion = atlas.findRegion("ui_dialog_bg");
        this.content2.setRegion(bgRegion);
        // Centres content2 horizontally about x = 400 using innerPanel's width; a width of 300
        // puts it at x = 250.
        this.content2.setPosition(400.0f - (this.innerPanel.getWidth() / 2.0f), 50.0f);

        this.titleBar.setStyle(new Label.LabelStyle(assets.buttonFont, Color.WHITE));
        this.titleBar.setBounds(300.0f, 356.0f, 200.0f, 60.0f);
        this.titleBar.setFontScale(1.0f);
        this.titleBar.setAlignment(1);

        this.closeButton.setEnabledRegion(assets.closeButtonRegion);
        this.closeButton.setPosition(648.0f, 387.0f);

        this.listPanel.setEnabledRegion(assets.closeButtonRegion);
        this.listPanel.setPosition(400.0f, 200.0f);

        // Padding of 5 left and right and 3 top and bottom insets the list inside the pane's
        // background.
        NinePatchDrawable patchDrawable = new NinePatchDrawable(assets.panelPatch);
        patchDrawable.setLeftWidth(5.0f);
        patchDrawable.setRightWidth(5.0f);
        patchDrawable.setTopHeight(3.0f);
        patchDrawable.setBottomHeight(3.0f);
        this.scrollPane.getStyle().background = patchDrawable;

        this.panelBackground.setPatch(assets.panelPatch);
        this.panelBackground.setBounds(-100.0f, -100.0f, 0.0f, 0.0f);
    }

    @Override
    public void open(boolean animate) {
        super.show3();

        TextureAtlas atlas = (TextureAtlas) assets.getAssetManager().get("earth/earth.atlas");
        TextureAtlas.AtlasRegion goButtonRegion = atlas.findRegion("green_button");

        this.titleBar.setText("NEARBY");
        // Clearing first makes repeated opens replace the rows rather than add to them.
        this.listContent.clear();
        this.emptyLabel.setVisible(this.tiles.size() <= 0);

        // Rows go downward from y = -6, each 80 high, so after n rows rowY is -6 - 80n; with three
        // tiles the last row sits at -246.
        float rowY = -6.0f;
        boolean altRow = false;
        for (TileData tile : this.tiles) {
            float rowHeight = 80;
            rowY -= rowHeight;

            Actor rowGroup = new ScalableGroup();
            this.listContent.addActor(rowGroup);

            // configured but never added to the list
            FlipSprite flipSprite = new FlipSprite();
            flipSprite.setTextures(assets);
            altRow = !altRow;
            flipSprite.setPosition(0.0f, rowY);
            flipSprite.setSecondFrame(altRow);
            flipSprite.enabled = false;
            flipSprite.setSize(450, rowHeight);

            FadingImage rowBg = new FadingImage();
            rowBg.setRegion(assets.rowRegion);
            rowBg.setPosition(0.0f, rowY);
            this.listContent.addActor(rowBg);

            TextureAtlas.AtlasRegion tileRegion = findTileRegion(tile);
            PulsingImage tileIcon = new PulsingImage();
            tileIcon.setRegion(tileRegion);
            tileIcon.setScale(0.5f);
            // Offsetting by a quarter of the width and height, half the scaled size, centres the
            // icon on (50, rowY + 40) when its origin is bottom-left; a 100-wide region sits at x
            // = 25.
            float iconX = 50 - (tileIcon.getWidth() / 4.0f);
            float iconY = rowY + 40;
            tileIcon.setPosition(iconX, iconY - (tileIcon.getHeight() / 4.0f));
            this.listContent.addActor(tileIcon);

            // Text starts at x = 100, the row height of 80 plus 20. Captions and values share this
            // x, and the leading spaces in each value string push it right of its caption.
            float labelLeftX = rowHeight + 20.0f;
            float nameRowY = iconY + 0.0f;
            TextLabel nameLabel = new TextLabel();
            nameLabel.setStyle(new Label.LabelStyle(assets.labelFont, orangeColor));
            // Alignment 8 is libGDX Align.left.
            nameLabel.setAlignment(8);
            nameLabel.setFontScale(0.6f);
            // Each row has three text lines: name at iconY + 20, location at iconY, distance at
            // iconY - 20.
            nameLabel.setPosition(labelLeftX, nameRowY + 20.0f);
            nameLabel.setText("Name:      ");
            this.listContent.addActor(nameLabel);

            TextLabel nameValue = new TextLabel();
            nameValue.setStyle(new Label.LabelStyle(assets.labelFont, greenColor));
            nameValue.setAlignment(8);
            nameValue.setFontScale(0.6f);
            nameValue.setPosition(labelLeftX, nameRowY + 20.0f);
            StringBuilder nameBuilder = new StringBuilder("           ");
            ResourcePointInfo resourceInfo = tile.resourcePointInfo;
            // A tile without resource info is treated as a monster point, so a tile with neither
            // kind of info would throw here.
            nameBuilder.append(resourceInfo != null ? ResourcePointPanel.getResourceTitle(resourceInfo) : TextLookup.getText(tile.monsterPointInfo.dataId.intValue()));
            nameValue.setText(nameBuilder.toString());
            this.listContent.addActor(nameValue);

            TextLabel locationLabel = new TextLabel();
            locationLabel.setStyle(new Label.LabelStyle(assets.labelFont, orangeColor));
            locationLabel.setAlignment(8);
            locationLabel.setFontScale(0.6f);
            locationLabel.setPosition(labelLeftX, nameRowY);
            locationLabel.setText("Location:  ");
            this.listContent.addActor(locationLabel);

            TextLabel locationValue = new TextLabel();
            locationValue.setStyle(new Label.LabelStyle(assets.labelFont, greenColor));
            locationValue.setAlignment(8);
            locationValue.setFontScale(0.6f);
            locationValue.setPosition(labelLeftX, nameRowY);
            locationValue.setText("              X: " + tile.x + " Y: " + tile.y);
            this.listContent.addActor(locationValue);

            TextLabel distanceLabel = new TextLabel();
            distanceLabel.setStyle(new Label.LabelStyle(assets.labelFont, orangeColor));
            distanceLabel.setAlignment(8);
            distanceLabel.setFontScale(0.6f);
            distanceLabel.setPosition(labelLeftX, nameRowY - 20.0f);
            distanceLabel.setText("Distance:  \t");
            this.listContent.addActor(distanceLabel);

            TextLabel distanceValue = new TextLabel();
            distanceValue.setStyle(new Label.LabelStyle(assets.labelFont, greenColor));
            distanceValue.setAlignment(8);
            distanceValue.setFontScale(0.6f);
            distanceValue.setPosition(labelLeftX, nameRowY - 20.0f);
            distanceValue.setText("              " + distanceToTile(tile) + " miles");
            this.listContent.addActor(distanceValue);

            LabelButton goButton = new LabelButton();
            goButton.setupLabelAndImage(assets.buttonFont, goButtonRegion);
            goButton.setLabelText("Go To");
            goButton.setLabelScale(0.6f);
            goButton.setLabelPosition(0.0f, 3.0f);
            goButton.setPosition(350.0f, rowY + 15.0f);
            // The button carries the tile's x, y and partition, so a click can move to that tile.
            goButton.setClickListener(new PositionClickListener(this, tile.x, tile.y, tile.partition));
            this.listContent.addActor(goButton);

            rowGroup.setBounds(0.0f, rowY, 450, 80);
        }

        // The content height is the rows' total extent, -rowY, raised to at least 340. Three rows
        // give 246, which becomes 340; five rows give 406.
        float scrollPosition = 0.0f - rowY;
        if (scrollPosition <= 340.0f) {
            scrollPosition = 340.0f;
        }

        // Shifts every child up by that height, moving the rows into the group's 0 to height
        // range; with five rows the first row moves from -86 to 320.
        Array children = this.listContent.getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            ((Actor) children.get(i)).moveBy(0.0f, scrollPosition);
        }

        // Setting y to 340 - height pins the group's top at 340. A short list sits at y = 0, and a
        // taller one reaches below the pane so the pane can scroll to it.
        this.listContent.setBounds(0.0f, 340.0f - scrollPosition, 670.0f, scrollPosition);
        this.scrollPane.invalidate();
        // Resets the scroll to the top and applies it at once, so reopening does not animate from
        // the last position.
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f); this.scrollPane.updateVisualScroll();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Shows the map label layout again before switching the closing mode; onBackPressed also goes
     * through here.
     */
    @Override
    protected void close() {
        MapLabelShowLayout.show();
        setClosingMode(false, false);
    }

    public void setTiles(List<TileData> list) {
        this.tiles = list;
    }

    /**
     * Converts the target and the player's home, read from GameSync.userState, to grid positions
     * with MapCoords and subtracts another 50 from the y difference. It returns the Euclidean
     * length divided by 100, rounded; for dx = 300 and dy = 400 the length is 500, giving 5.
     */
    public static int distanceBetween(int tx, int ty) {
        float tileX = (float) MapCoords.gridX(tx, ty);
        float tileY = (float) MapCoords.gridY(tx, ty);
        PlayerProfile profile = GameSync.userState;
        float homeX = (float) MapCoords.gridX(profile.x, profile.y);
        PlayerProfile profile2 = GameSync.userState;
        float homeY = (float) MapCoords.gridY(profile2.x, profile2.y);
        float dx = homeX - tileX;
        float dy = homeY - tileY - 50.0f;
        // sqrt is never negative, so adding 0.5 before the int cast rounds half up; a length of
        // 250 gives 2.5 + 0.5, which is 3.
        return (int) ((Math.sqrt((double) ((dx * dx) + (dy * dy))) / 100.0d) + 0.5d);
    }

    public static int distanceToTile(TileData tile) {
        return distanceBetween(tile.x.intValue(), tile.y.intValue());
    }

    /**
     * Picks the earth atlas region for a row's icon, by resource type for resource points and by
     * the name of the item that a monster point's dataId maps to. An unmatched type or name
     * returns null, and open passes that to the icon unchanged.
     */
    private TextureAtlas.AtlasRegion findTileRegion(TileData tile) {
        ResourcePointInfo resourcePointInfo = tile.resourcePointInfo;
        if (resourcePointInfo != null) {
            switch (resourcePointInfo.resourceInfo.type) {
                case Food:
                    return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("map_farm");
                case Wood:
                    return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("famumid");
                case Stone:
                    return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("caishimid");
                case Iron:
                    return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("kuangmid");
                case Gold:
                    return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("goldmid");
                default:
                    return null;
            }
        } else {
            // A dataId with no entry in itemsById would throw on getName.
            String type = TextLookup.itemsById.get(tile.monsterPointInfo.dataId.intValue()).getName();
            if (type.equals("human")) {
                return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("oldcastle");
            }
            if (type.equals("beast")) {
                return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("wolf");
            }
            if (type.equals("demon")) {
                return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("diyu");
            }
            if (type.equals("elf")) {
                return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("senlin");
            }
            if (type.equals("element")) {
                return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("firehole");
            }
            if (type.equals("dragon")) {
                return ((TextureAtlas) assets.getAssetManager().get("earth/earth.atlas")).findRegion("dragoncave");
            }
            return null;
        }
    }
}
