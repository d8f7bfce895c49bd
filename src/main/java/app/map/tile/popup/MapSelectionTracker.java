/*
 * Marks a chosen world-map tile with a clickable icon and a bouncing arrow, both hung from an
 * inner root group that is moved to the tile's screen position. setSelection stores the tile's
 * three coordinates and moves the root. setVisible(true) replays the icon group's fade-and-pop and
 * starts the endless arrow bounce. setVisible(false) unlocks and hides the shared TileActionPanel.
 * The tracker starts hidden.
 */
package app.map.tile.popup;

import app.castle.assets.CastleAssets;
import app.castle.assets.WorldScreen;
import app.map.view.TileActionPanel;
import app.map.view.TileMapLayer;
import app.map.view.WorldStage;
import app.input.touch.ScalableGroup;
import app.ui.button.FadingImage;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MapSelectionTracker extends ScalableGroup {
    protected WorldScreen screen;
    protected WorldStage mapView;
    protected TileActionPanel marker;
    protected CastleAssets resources;
    protected AssetManager assets;

    protected ScalableGroup root;
    protected ScalableGroup pulseGroup;
    protected FadingImage targetIcon;
    protected FadingImage targetArrow;

    protected int mapX;
    protected int mapY;
    protected int mapZ;

    public MapSelectionTracker(WorldScreen screen, WorldStage mapView, TileActionPanel marker) {
        this.screen = screen;
        this.mapView = mapView;
        this.marker = marker;
        this.resources = screen.getAssets();
        this.assets = screen.getAssets().getAssetManager();
        // The atlas must already be loaded, since AssetManager.get throws for an asset it does not
        // hold.
        TextureAtlas btns = (TextureAtlas) assets.get("earth/earth.atlas");

        this.root = new ScalableGroup();
        this.addActor(this.root);

        this.pulseGroup = new ScalableGroup();
        // The origin comes from the group's size at this point, before any child is added, and is
        // the point the pop scale in startAnimations works around.
        this.pulseGroup.setOrigin(this.pulseGroup.getWidth() / 2, this.pulseGroup.getHeight() / 2);
        this.root.addActor(this.pulseGroup);

        this.targetIcon = new FadingImage();
        this.targetIcon.setRegion(this.resources.targetIconRegion);
        this.targetIcon.setTouchable(Touchable.enabled);
        // Centred on the root's x and placed 60 up, above the arrow at 15.
        this.targetIcon.setPosition(-this.targetIcon.getWidth() / 2, 60);
        this.targetIcon.addListener(new TileIndexer(this));
        this.pulseGroup.addActor(this.targetIcon);

        this.targetArrow = new FadingImage();
        this.targetArrow.setRegion(btns.findRegion("targetArrow"));
        this.targetArrow.setPosition(-this.targetArrow.getWidth() / 2, 15);
        this.root.addActor(this.targetArrow);

        // This goes through the overridden setVisible, which calls hideMarker, so marker must be
        // non-null when the constructor runs.
        this.setVisible(false);
    }

    protected void setIconSize(float width, float height) {
        this.targetIcon.setSize(width, height);
        // Re-centres the icon for its new width, keeping it 60 above the root.
        this.targetIcon.setPosition(-width / 2, 60);
    }

    public void setLocation(float pixelX, float pixelY) {
        this.root.setPosition(pixelX, pixelY);
    }

    public void setSelection(TileMapLayer.MapTile tile) {
        // Partition, x2 and y2 are kept as mapX, mapY and mapZ in that order.
        this.mapX = tile.getPartition();
        this.mapY = tile.getX2();
        this.mapZ = tile.getY2();
        setLocation(tile.getInfo().getX(), tile.getInfo().getY());
    }

    public void showHint() {
    }

    public float getLocationX() {
        return this.root.getX();
    }

    public float getLocationY() {
        return this.root.getY();
    }

    public void hideMarker() {
        this.marker.setLocked(false);
        this.marker.setVisible(false);
    }

    public void startAnimations() {
        // Clearing first stops repeated shows from stacking animations.
        this.pulseGroup.clearActions();
        // Alpha jumps to 0 and fades in over 0.2 s while the scale goes to 1.10 and back in 0.16
        // s.
        this.pulseGroup.addAction(
            Actions.parallel(
                Actions.sequence(
                    Actions.alpha(0),
                    Actions.fadeIn(0.20f)
                ),
                Actions.sequence(
                    Actions.scaleTo(1.10f, 1.10f, 0.08f),
                    Actions.scaleTo(1.00f, 1.00f, 0.08f)
                )
            )
        );

        this.targetArrow.clearActions();
        // Resetting y matters: the first cycle moves 15 to 10 to 0 over 1.4 s, then each later
        // cycle moves 0 to 10 to 0.
        this.targetArrow.setY(15);
        this.targetArrow.addAction(
            Actions.parallel(
                Actions.forever(
                    Actions.sequence(
                        Actions.moveTo(this.targetArrow.getX(), 10, 0.7f, Interpolation.linear),
                        Actions.moveTo(this.targetArrow.getX(), 0, 0.7f, Interpolation.linear)
                    )
                )
            )
        );
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) this.startAnimations();
        else this.hideMarker();
    }
}
