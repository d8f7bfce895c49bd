/*
 * Provides a full-screen overlay for map popups: a design-sized background that hides everything
 * when touched, and a child group holding one panel per tile or march kind. Each show method
 * checks its selection, calls hideAll so only the requested panel stays visible, then makes the
 * overlay and that panel visible. Touching the background, or moving the camera while unlocked,
 * hides all panels. Each draw rescales the overlay by the camera zoom around the design centre and
 * moves selection-tracking panels to compensate.
 */
package app.map.view;

import app.city.GameConfig;
import app.support.Point2i;
import app.castle.assets.WorldScreen;
import app.map.point.ArmyView;
import app.map.tile.popup.CampTilePanel;
import app.map.tile.popup.CastlePanel;
import app.map.tile.popup.MapSelectionTracker;
import app.map.tile.popup.MarchInfoPanel;
import app.map.tile.popup.MonsterPointPanel;
import app.map.tile.popup.ResourcePointPanel;
import app.map.tile.popup.TileInfoPanel;
import app.map.tile.popup.WonderPanel;
import app.input.touch.ScalableGroup;
import app.city.hud.SoundPlayer;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Popup panels shown for a selected map tile or marching army.
 */
public class TileActionPanel extends ScalableGroup {

    private WorldScreen game;
    private WorldStage worldStage;
    /**
     * When true, camera moves leave open panels in place.
     */
    private boolean locked;
    private ScalableGroup childGroup;
    private TileInfoPanel armyPanel;
    private MarchInfoPanel marchingPanel;
    private CastlePanel castlePanel;
    private CampTilePanel campPanel;
    private ResourcePointPanel resourcePanel;
    private MonsterPointPanel monsterPanel;
    private WonderPanel wonderPanel;

    public TileActionPanel(WorldScreen game, WorldStage worldStage) {
        this.game = game;
        this.worldStage = worldStage;

        // full-screen background that hides the panels when touched
        ScalableGroup background = new ScalableGroup();
        background.setWidth(GameConfig.designWidth);
        background.setHeight(GameConfig.designHeight);
        // Added before childGroup, so the panels draw on top of this background.
        background.addListener(new HideOnTouchListener(this));
        addActor(background);

        childGroup = new ScalableGroup();
        addActor(childGroup);

        armyPanel = new TileInfoPanel(game, worldStage, this);
        childGroup.addActor(armyPanel);

        marchingPanel = new MarchInfoPanel(game, worldStage, this);
        childGroup.addActor(marchingPanel);

        castlePanel = new CastlePanel(game, worldStage, this);
        childGroup.addActor(castlePanel);

        campPanel = new CampTilePanel(game, worldStage, this);
        childGroup.addActor(campPanel);

        resourcePanel = new ResourcePointPanel(game, worldStage, this);
        childGroup.addActor(resourcePanel);

        monsterPanel = new MonsterPointPanel(game, worldStage, this);
        childGroup.addActor(monsterPanel);

        wonderPanel = new WonderPanel(game, worldStage, this);
        childGroup.addActor(wonderPanel);

        // Starts hidden until a show method is called.
        setVisible(false);
    }

    /**
     * Takes a WorldMap tile, whereas the castle, monster, resource, wonder and camp panels take
     * TileMapLayer tiles.
     */
    public void showArmyPanel(WorldMap.MapTile selection, int level) {
        hideAll();
        setVisible(true);
        armyPanel.showTile(selection);
        armyPanel.setLevel(level);
        armyPanel.setVisible(true);
        SoundPlayer.play("audio/select_tile.ogg");
    }

    public void showCastlePanel(TileMapLayer.MapTile selection) {
        // A null selection, or tile data lacking castle info, returns before hideAll, so any panel
        // already open stays as it was; the monster, resource, wonder, camp and marching methods
        // follow the same pattern.
        if (selection == null) {
            return;
        }
        if (selection.getTileData() == null || selection.getTileData().castleInfo == null) {
            return;
        }
        hideAll();
        setVisible(true);
        castlePanel.setSelection(selection);
        castlePanel.setVisible(true);
    }

    public void showMonsterPanel(TileMapLayer.MapTile selection) {
        if (selection == null) {
            return;
        }
        if (selection.getTileData() == null || selection.getTileData().monsterPointInfo == null) {
            return;
        }
        hideAll();
        setVisible(true);
        monsterPanel.setSelection(selection);
        monsterPanel.setVisible(true);
    }

    public void showResourcePanel(TileMapLayer.MapTile tile) {
        if (tile == null) {
            return;
        }
        if (tile.getTileData() == null || tile.getTileData().resourcePointInfo == null) {
            return;
        }
        hideAll();
        setVisible(true);
        resourcePanel.setSelection(tile);
        resourcePanel.setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        OrthographicCamera camera = ((OrthographicCamera) worldStage.getCamera());
        float invZoom = camera.zoom;
        // Scaling about the design centre keeps that point fixed while the rest of the overlay
        // grows or shrinks with camera.zoom.
        setOrigin(GameConfig.designWidth / 2, GameConfig.designHeight / 2);
        setScale(invZoom);

        for (Actor child : childGroup.getChildren()) {
            // Only children implementing MapSelectionTracker are repositioned; other panels just
            // take the group scale.
            if (child instanceof MapSelectionTracker) {
                MapSelectionTracker selectionPanel = (MapSelectionTracker) child;

                //modify child's location according to invZoom to make it constant.
                float newX = selectionPanel.getLocationX();
                float newY = selectionPanel.getLocationY();
                // Example: a panel at centre x plus 100 with zoom 0.5 is moved to centre plus 200,
                // and the 0.5 group scale about the centre then brings it back to centre plus 100,
                // so its position holds while the zoom changes.
                selectionPanel.setLocation(GameConfig.designWidth / 2 + (newX - GameConfig.designWidth / 2) / invZoom,
                        GameConfig.designHeight / 2 + (newY - GameConfig.designHeight / 2) / invZoom);
            }
        }

        super.draw(batch, parentAlpha);
    }

    public void showWonderPanel(TileMapLayer.MapTile selection) {
        if (selection == null) {
            return;
        }
        if (selection.getTileData() == null || selection.getTileData().wonderPointInfo == null) {
            return;
        }
        hideAll();
        setVisible(true);
        wonderPanel.setSelection(selection);
        wonderPanel.setVisible(true);
    }

    public boolean isLocked() {
        return locked;
    }

    public void showMarchingPanel(ArmyView selection) {
        if (selection == null || selection.getArmy() == null) {
            return;
        }
        hideAll();
        setVisible(true);
        marchingPanel.setMarchData(selection);
        marchingPanel.setVisible(true);
        SoundPlayer.play("audio/marching.ogg");
    }

    public void setLocked(boolean noHide) {
        this.locked = noHide;
    }

    public void showCampPanel(TileMapLayer.MapTile tile) {
        if (tile == null) {
            return;
        }
        if (tile.getTileData() == null || tile.getTileData().campTileData == null) {
            return;
        }
        hideAll();
        setVisible(true);
        campPanel.setSelection(tile);
        campPanel.setVisible(true);
    }

    /**
     * Called by WorldStage.focusOnPoint on every focus change or pan, so any scroll closes the
     * popups unless locked.
     */
    public void onCameraMoved(Point2i origin, float x, float y) {
        if (locked) {
            return;
        }
        hideAll();
    }

    /**
     * Hides each panel and then the overlay; the background's own visibility flag is left as it
     * is, so showing the overlay again reveals it with the chosen panel.
     */
    public void hideAll() {
        for (int i = 0; i < childGroup.getChildren().size; i++) {
            childGroup.getChildren().get(i).setVisible(false);
        }
        setVisible(false);
    }

}
