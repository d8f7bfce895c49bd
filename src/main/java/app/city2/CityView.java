/*
 * Draws and hit-tests building children in a depth order worked out again on each act() call.
 * rebuildGrid files each idle building that is InnerCity, or All and inside the bounds, into a 27
 * by 41 grid, one cell per covered row in a single column, and puts the other idle buildings in a
 * floating list sorted by footprint. processQueue then walks the grid row by row and appends
 * buildings to placedBuildings in the order it finishes them. collectVisible joins placed,
 * floating and one busy building into visibleActors. drawChildren paints that list in four layered
 * passes, and hit() searches it from the end unless an overlay takes every hit.
 */
package app.city2;

import app.patrol.BaseMarker;
import app.patrol.TimerPanel;
import game.ui.building.BuildingActor;
import game.ui.building.BuildingActor2;
import game.ui.building.BuildingFactory;
import app.ui.building.BuildingList;
import app.ui.building.HitDistanceActor;
import app.input.touch.ScalableGroup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Sort;
import com.syvalia.protobuf.BuildingType;

import java.util.Comparator;

public class CityView extends ScalableGroup {

    /**
     * Rebuilt by collectVisible on each refresh; drawing and hit testing read this list instead of
     * the group's children, so a child missing from it is neither drawn nor hit. Its order is the
     * draw order, back first.
     */
    private final SnapshotArray<Actor> visibleActors;

    /**
     * Scratch vector shared by every conversion in hit(); it is set again with point.set(x, y)
     * before each use because parentToLocalCoordinates overwrites it in place.
     */
    private final Vector2 point = new Vector2();
    private BuildingActor selectedBuilding;
    private BuildingActor2 overlay;
    /**
     * Area in this group's own coordinates; buildings whose rectangle lies wholly outside it are
     * skipped while drawing. Created in the constructor and changed only through setCullingArea.
     */
    private Rectangle cullingArea;
    public TimerPanel backdrop;
    /**
     * Indexed [row][column] with row = getSpanX() + 18 and column = getSpanY() + 18, so spans from
     * -18 to 8 on rows and -18 to 22 on columns fall inside the 27 by 41 array.
     */
    private BuildingList[][] grid;
    /**
     * One entry per grid row: the column where that row's walk in processQueue resumes on its next
     * visit.
     */
    private int[] gridCursors;

    /**
     * Buildings in the order processQueue completed them, which is also the order they are drawn.
     */
    private Array<BuildingActor> placedBuildings;
    /**
     * Used as a stack: processQueue pushes a building it could not yet complete and only ever
     * checks the last one pushed.
     */
    private Array<BuildingActor> queuedBuildings;
    /**
     * Idle buildings the grid doesn't take, either out of bounds or of another type; they are
     * drawn after the placed ones.
     */
    private Array<BuildingActor> floatingBuildings;

    public CityView() {
        cullingArea = new Rectangle();
        visibleActors = new SnapshotArray<Actor>(true, 32, Actor.class);

        floatingBuildings = new Array<BuildingActor>(32);
        grid = new BuildingList[27][41];
        placedBuildings = new Array<BuildingActor>(64);
        queuedBuildings = new Array<BuildingActor>(8);

        // One cursor per grid row, so this length has to match grid.length.
        gridCursors = new int[27];
        for (int index = 0; index < grid.length; index++) {
            int col = 0;
            for (; col < grid[index].length; col++)
                grid[index][col] = new BuildingList();
        }

        // The backdrop is added before anything else, so it is the first child.
        backdrop = new TimerPanel();
        addActor(backdrop);
    }
    
    /**
     * Clears all per-frame state and refiles every child; processQueue relies on it for empty
     * cursors, an empty queue and progress counts starting from zero.
     */
    private void rebuildGrid() {
        placedBuildings.clear();
        queuedBuildings.clear();
        floatingBuildings.clear();

        int k = 0;
        for (; k < gridCursors.length; k++)
            gridCursors[k] = 0;

        for (int i = 0, rows = grid.length; i < rows; i++)
            for (int j = 0, cols = grid[i].length; j < cols; j++)
                grid[i][j].clear();

        Array<Actor> actors = getChildren();
        for (int i = 0, n = actors.size; i < n; i++) {
            BuildingActor building = (BuildingActor) actors.get(i);
            // Progress is reset on every child, busy or not, so processQueue counts its visits
            // from zero in each frame.
            building.resetProgress();

            // Busy buildings go into neither the grid nor either list; collectVisible adds one of
            // them on its own.
            if (!building.isBusy()) {
                boolean bounded = false;
                switch (building.getType()) {
                    // Example: getSpanX() -2 with getRows() 3 gives rows 16 to 18, and getSpanY()
                    // 5 with getCols() 2 gives columns 23 to 24; both ranges fit, so the building
                    // is filed in the grid.
                    case All: {
                        int startRow = building.getSpanX() + 18;
                        int endRow = startRow + building.getRows() - 1;

                        int startCol = building.getSpanY() + 18;
                        int endCol = startCol + building.getCols() - 1;

                        if (startRow >= 0 && endRow < grid.length && startCol >= 0 && endCol < grid[0].length)
                            bounded = true;

                        break;
                    }
                    // InnerCity buildings are filed in the grid without the bounds check.
                    case InnerCity: {
                        bounded = true;
                        break;
                    }
                    default:
                        break;
                }

                // Only the first column is used: the building is added once per covered row, in
                // column getSpanY() + 18, even when getCols() is more than one.
                if (bounded) {
                    int startRow = building.getSpanX() + 18;
                    int endRow = startRow + building.getRows() - 1;

                    int col = building.getSpanY() + 18;
                    for (int row = startRow; row <= endRow; row += 1)
                        grid[row][col].add(building);
                } else {
                    floatingBuildings.add(building);
                }
            }
        }

        // Smaller footprints sort first, so they are drawn first among the floating buildings.
        Sort.instance().sort(floatingBuildings, DepthComparator.instance);
    }

    /**
     * Orders buildings by getFootprint(), smallest first, with equal footprints comparing as 0;
     * the shared static instance means no comparator is allocated per frame.
     */
    public static class DepthComparator implements Comparator<BuildingActor> {
        public static DepthComparator instance = new DepthComparator();

        @Override
        public int compare(BuildingActor a, BuildingActor b) {
            int valueA = a.getFootprint();
            int valueB = b.getFootprint();
            if (valueA < valueB)
                return -1;
            else if (valueA > valueB)
                return 1;
            return 0;
        }
    }

    /**
     * Reads the lists filled by rebuildGrid and processQueue, so it has to run after both.
     */
    private void collectVisible() {
        visibleActors.clear();

        // Only the first busy child in child order is kept; any later busy child is left out of
        // visibleActors.
        BuildingActor temp = null;
        Array<Actor> actors = getChildren();
        for (int i = 0, n = actors.size; i < n; i++) {
            BuildingActor building = (BuildingActor) actors.get(i);
            if (building.isBusy()) {
                temp = building;
                break;
            }
        }

        if (temp != null) {
            for (int i = 0, n = placedBuildings.size; i < n; i++) {
                BuildingActor building = placedBuildings.get(i);
                visibleActors.add(building);
            }

            for (int i = 0, n = floatingBuildings.size; i < n; i++) {
                BuildingActor building = floatingBuildings.get(i);
                visibleActors.add(building);
            }

            // the busy building is drawn on top of all others
            visibleActors.add(temp);
        } else {
            // Without a busy building the order is just placed, then floating.
            visibleActors.addAll(placedBuildings);
            visibleActors.addAll(floatingBuildings);
        }
    }

    public void setSelectedBuilding(BuildingActor building) {
        selectedBuilding = building;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Refreshing after super.act lets the order reflect this frame's changes to the children.
        refresh();
    }

    public void setOverlay(BuildingActor2 overlay) {
        this.overlay = overlay;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    /**
     * Given in this group's local coordinates; drawChildren compares it with each building's own,
     * unshifted x and y.
     */
    public void setCullingArea(float x, float y, float width, float height) {
        cullingArea.set(x, y, width, height);
    }

    /**
     * Paints visibleActors in four passes, ground, body, roof and detail, so each layer of every
     * building is down before any building's next layer, and each pass keeps the list order.
     */
    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        float alpha = getColor().a * parentAlpha;
        BuildingActor building;

        SnapshotArray<Actor> actors = visibleActors;
        // begin() returns a snapshot of the items, so changes to visibleActors during drawing
        // don't disturb these loops; end() at the bottom releases it.
        Object[] items = actors.begin();

        if (cullingArea != null) {
            float cullLeft = cullingArea.x;
            float cullRight = cullLeft + cullingArea.width;
            float cullBottom = cullingArea.y;
            float cullTop = cullBottom + cullingArea.height;

            // With a transform the batch already works in this group's coordinates, so children
            // draw at their stored positions.
            if (isTransform()) {
                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    // A building is kept when its rectangle touches the area, edges included.
                    // Example: x 0 and width 100 give cullRight 100; a building at x 120 is
                    // skipped, and one at x -50 with width 40 ends at -10, left of cullLeft 0, so
                    // it is skipped too.
                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    building.drawGround(batch, alpha);
                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    building.drawBody(batch, alpha);
                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    building.drawRoof(batch, alpha);
                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    building.drawDetail(batch, alpha);
                }

                batch.flush();
            } else {
                // Without a transform, each building is moved by this group's position only for
                // its draw call, and the group's own x and y are held at 0 during the passes and
                // restored afterwards.
                float offsetX = getX();
                float offsetY = getY();
                setX(0);
                setY(0);

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    // The shift is undone straight after drawing, so the building's stored
                    // position is unchanged once the frame ends.
                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawGround(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);
                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawBody(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);
                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawRoof(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);
                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    if (curX > cullRight || curY > cullTop)
                        continue;

                    float curRight = curX + building.getWidth();
                    float curTop = curY + building.getHeight();

                    if (curRight < cullLeft || curTop < cullBottom)
                        continue;

                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawDetail(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);
                }

                setX(offsetX);
                setY(offsetY);
            }
        } else {

            // Without a culling area every visible building is drawn in each pass.
            if (isTransform()) {
                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;
                    building.drawGround(batch, alpha);

                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;
                    building.drawBody(batch, alpha);

                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;
                    building.drawRoof(batch, alpha);

                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;
                    building.drawDetail(batch, alpha);

                }

                batch.flush();
            } else {
                // Same position shifting as the culled branch, without the bounds test.
                float offsetX = getX();
                float offsetY = getY();
                setX(0);
                setY(0);

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();

                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawGround(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);

                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();
                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawBody(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);

                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();
                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawRoof(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);

                }

                for (int i = 0, n = actors.size; i < n; i++) {
                    building = (BuildingActor) items[i];
                    if (!building.isVisible())
                        continue;

                    float curX = building.getX();
                    float curY = building.getY();
                    building.setX(curX + offsetX);
                    building.setY(curY + offsetY);
                    building.drawDetail(batch, alpha);
                    building.setX(curX);
                    building.setY(curY);

                }

                setX(offsetX);
                setY(offsetY);
            }
        }

        // Pairs with begin() above; without it the snapshot is not released.
        actors.end();
    }

    /**
     * Walks visibleActors from the end, so the building drawn last is tried first.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {

        // A disabled group refuses hits only when the caller asks for touchable actors.
        if (touchable && getTouchable() == Touchable.disabled)
            return null;

        Array<Actor> children = visibleActors;
        // While an overlay is set only the overlay is tested; the buildings under it can't be hit.
        if (overlay == null) {
            // First pass: a child actor of any building wins at once, trying the topmost building
            // first.
            for (int i = children.size - 1; i >= 0; i--) {
                BuildingActor child = (BuildingActor) children.get(i);
                if (!child.isVisible())
                    continue;
                child.parentToLocalCoordinates(point.set(x, y));
                Actor hit = child.hitChildren(point.x, point.y, touchable);
                if (hit != null)
                    return hit;
            }

            // otherwise pick the hit closest to its center
            float min = Float.MAX_VALUE;
            HitDistanceActor hitActor = null;
            // Second pass: among touch areas holding the point, the smallest
            // getDistanceFromCenter() wins, and the strict comparison keeps the first one found on
            // a tie, which is the topmost. Example: distances 12, 5, 5 in walk order return the
            // first 5.
            for (int i = children.size - 1; i >= 0; i--) {
                BuildingActor child = (BuildingActor) children.get(i);
                if (!child.isVisible())
                    continue;
                child.parentToLocalCoordinates(point.set(x, y));
                HitDistanceActor hit = (HitDistanceActor) child.hitTouchArea(point.x, point.y, touchable);
                if (hit != null && min > hit.getDistanceFromCenter()) {
                    min = hit.getDistanceFromCenter();
                    hitActor = hit;
                }
            }
            // Null when no touch area holds the point.
            return hitActor;
        } else {
            overlay.parentToLocalCoordinates(point.set(x, y));
            Actor hit = overlay.hitChildren(point.x, point.y, touchable);
            if (hit != null)
                return hit;

            // The overlay's own touch area is tried only after all its children miss.
            hit = overlay.hitTouchArea(point.x, point.y, touchable);
            if (hit != null)
                return hit;

        }

        return null;
    }

    /**
     * Returns true only when a building was selected and has now been deselected.
     */
    public boolean deselectBuilding() {
        if (selectedBuilding != null) {
            selectedBuilding.deselect();
            selectedBuilding = null;
            return true;
        }

        return false;
    }

    /**
     * Removes every child except BaseMarker and TimerPanel actors, so the backdrop stays; the
     * selection and overlay references are dropped first without calling deselect.
     */
    public void clearScene() {
        setSelectedBuilding(null);
        setOverlay(null);
        Array<Actor> children = getChildren();

        for (int i = 0; i < children.size; i++) {
            Actor child = children.get(i);
            if (child instanceof BaseMarker || child instanceof TimerPanel)
                continue;

            if (child instanceof BuildingActor2) {
                BuildingFactory.releaseBuilding((BuildingActor2) child);
            }

            removeActor(child);
            // removeActor moves each later child down one place, so the index steps back to check
            // the same slot again.
            i -= 1;
        }
    }

    public boolean isSelectedPressed() {
        if (selectedBuilding == null)
            return false;

        if (selectedBuilding.isPressed())
            return true;

        return false;
    }

    /**
     * Takes the overlay out of the group and clears the reference, so hit() tests the buildings
     * again.
     */
    public void removeOverlay() {
        if (overlay != null) {
            super.removeActor(overlay);
            overlay = null;
        }
    }

    /**
     * The order matters: rebuildGrid prepares the grid and resets progress, processQueue builds
     * placedBuildings from it, and collectVisible reads both lists.
     */
    public void refresh() {
        rebuildGrid();
        processQueue(0);
        collectVisible();
    }

    /**
     * ScreenGrid is reset, then every child except the selected building and the overlay claims
     * its cells again through occupyCells, walking the children from last to first.
     */
    public void resetBuildings() {
        ScreenGrid.reset();

        Array<Actor> actors = getChildren();
        for (int i = actors.size - 1; i >= 0; i--) {
            BuildingActor building = (BuildingActor) actors.get(i);
            if (building == selectedBuilding || building == overlay)
                continue;

            building.occupyCells();
        }
    }

    /**
     * Uses the same row range and column as rebuildGrid, so the building is taken out of each cell
     * it was filed in.
     */
    private void removeFromGrid(BuildingActor building) {
        int startRow = building.getSpanX() + 18;
        int endRow = startRow + building.getRows() - 1;

        int col = building.getSpanY() + 18;
        for (int row = startRow; row <= endRow; row += 1) {
            grid[row][col].remove(building);
        }
    }

    /**
     * Walks rows from startRow, and in each row scans columns from the row's cursor until it meets
     * a building, then moves on. Each visit gives that building one incrementProgress; a building
     * not yet complete is pushed on queuedBuildings and its row waits at its cell, and a completed
     * one leaves the grid, joins placedBuildings, and sends the walk back to its first row so the
     * rows it held up are scanned past it.
     */
    private void processQueue(int startRow) {

        for (int row = startRow, rows = grid.length; row < rows; row += 1) {
            for (int col = gridCursors[row], cols = grid[row].length; col < cols; col += 1) {
                BuildingList list = grid[row][col];
                Array<BuildingActor> actors = list.getItems();
                // An empty cell is passed for good: the cursor moves beyond it.
                if (actors.size <= 0) {
                    gridCursors[row] = col + 1;
                    continue;
                }

                // Only the most recently queued building is checked against this cell.
                BuildingActor building = null;
                if (queuedBuildings.size > 0)
                    building = queuedBuildings.get(queuedBuildings.size - 1);

                boolean found = false;
                for (int i = 0, size = actors.size; i < size; i++) {
                    BuildingActor next = actors.get(i);
                    if (next == building) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    building.incrementProgress();
                    if (!building.isComplete()) {
                        // The row stops here and resumes at this cell next time, so later columns
                        // of this row wait until this building completes.
                        gridCursors[row] = col;
                        break;
                    } else {
                        removeFromGrid(building);
                        placedBuildings.add(building);
                        queuedBuildings.removeIndex(queuedBuildings.size - 1);
                        // The cursor stays on this cell, which no longer holds the building.
                        // Example: getSpanX() -2 gives first row 16, so row becomes 15 and the
                        // loop's row += 1 resumes at row 16.
                        gridCursors[row] = col;
                        // continue from the first row the placed building covers
                        row = building.getSpanX() + 18 - 1;
                        break;
                    }
                } else {
                    // With the top queued building absent from this cell, the first building filed
                    // in the cell is the one advanced.
                    building = actors.get(0);
                    building.incrementProgress();

                    if (!building.isComplete()) {
                        // An incomplete building becomes the new top of the stack, and its row
                        // waits at its cell.
                        queuedBuildings.add(building);
                        gridCursors[row] = col;
                        break;
                    } else {
                        // A building that completes on its first visit is placed at once, with the
                        // same jump back to its first row.
                        removeFromGrid(building);
                        placedBuildings.add(building);
                        gridCursors[row] = col;
                        // continue from the first row the placed building covers
                        row = building.getSpanX() + 18 - 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes any current overlay from the group and deselects any selection before recording the
     * new window; the window is not added to the group here, and while it is set hit() tests only
     * it.
     */
    public void replaceOverlay(BuildingActor2 window) {
        if (overlay != null) {
            super.removeActor(overlay);
            overlay = null;
        }

        if (selectedBuilding != null) {
            selectedBuilding.deselect();
            selectedBuilding = null;
        }

        overlay = window;
    }

    /**
     * Returns the first BuildingActor2 child whose getType2() matches, in child order, or null
     * when none does.
     */
    public BuildingActor2 findBuilding(BuildingType type) {
        Array<Actor> actors = getChildren();

        Actor actor;
        for (int i = 0, n = actors.size; i < n; i++) {
            actor = actors.get(i);
            if (actor instanceof BuildingActor2) {
                BuildingActor2 building = (BuildingActor2) actor;
                if (building.getType2() == type)
                    return building;
            }
        }

        return null;
    }
}
