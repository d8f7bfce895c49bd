/*
 * Draws a level model through a ModelCache and culls it per frame at the index level. setModels
 * splits the main model into renderables, merges them in the cache, records each source
 * renderable's index range in the merged mesh and copies the full index buffer. Each render calls
 * rebuildIndices, which tests every source box against the camera frustum with the entry's own far
 * distance and writes only the visible index ranges back into the merged mesh. The bounding boxes
 * built from the mesh parts also feed raycast through targetBoxes and grid marking through
 * visibleBoxes. setModels must run before render or rebuildIndices.
 */
package app.render;

import app.fps.FpsResources;
import app.city.hud.SoundPlayer;
import app.fps.FpsGameScreen;
import app.level.LevelManager;
import app.weapon.Bullet;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelCache;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FlushablePool;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.ShortArray;

import java.util.HashMap;
import java.util.Map;

public class ModelSceneCache {

    /**
     * Both buffers are static, so all instances share them; sourceIndices keeps the untouched
     * merged index buffer and outputIndices is rebuilt from it on each frame.
     */
    private static final ShortArray outputIndices = new ShortArray();
    private static final ShortArray sourceIndices = new ShortArray();
    public ModelInstance mainInstance;
    public ModelInstance overlayInstance;
    private Mesh mesh;
    private float farPlane;
    private float currentFar;
    public FpsResources owner;
    public Array<BoundingBox> visibleBoxes = new Array<>();
    public Array<String> targetNames = new Array<>();
    public Array<BoundingBox> targetBoxes = new Array<>();
    public String hitName;
    /**
     * Keyed by position in renderables, so isVisible can find a renderable's box from its loop
     * index.
     */
    public IntMap<BoundingBox> boxByIndex = new IntMap<>(128);
    // The cache merges its copies in sorted order, so each entry's index range is counted there.
    public ModelCache modelCache = new ModelCache(new ModelCache.Sorter() {
        @Override
        public void sort(Camera camera, Array<Renderable> items) {
            super.sort(camera, items);
            // Counts run on from one item to the next: meshPart sizes 36 and 24 give ranges
            // starting at 0 and at 36.
            int index = 0;
            for (Renderable item : items) {
                RenderEntry entry = (RenderEntry) item.userData;
                entry.index = index;
                entry.count = item.meshPart.size;
                index += entry.count;
            }
        }
    }, new ModelCache.TightMeshPool());
    private Array<Renderable> renderables = new Array<>();
    private FlushablePool<Renderable> renderablePool = new RenderablePool(this);
    private Array<Renderable> visibleRenderables = new Array<>();

    private HashMap<MeshPart, ShortArray> indicesByPart = new HashMap<>();
    private Vector3 minCorner = new Vector3();
    private Vector3 maxCorner = new Vector3();
    Vector3 tempVector = new Vector3();
    private Vector3 hitPoint = new Vector3();

    public ModelSceneCache(FpsResources owner) {
        this.owner = owner;
    }

    /**
     * Each box is the mesh part's center plus and minus its half extents, moved into world space.
     * A name found in both sets puts the same box into both lists.
     */
    private void rebuildBounds() {
        visibleBoxes.clear();
        targetNames.clear();
        targetBoxes.clear();
        ObjectSet<String> blockingNames = Furniture.getBlockingNames();
        ObjectSet<String> fixedNames = Furniture.getFixedNames();
        int count = renderables.size;
        for (int i = 0; i < count; i++) {
            Renderable renderable = renderables.get(i);
            RenderEntry entry = (RenderEntry) renderable.userData;
            BoundingBox box = new BoundingBox();
            minCorner.set(renderable.meshPart.center).sub(renderable.meshPart.halfExtents);
            maxCorner.set(renderable.meshPart.center).add(renderable.meshPart.halfExtents);
            box.set(minCorner, maxCorner).mul(renderable.worldTransform);
            String boxName = entry.name;
            if (fixedNames.contains(boxName)) {
                visibleBoxes.add(box);
            }

            if (blockingNames.contains(boxName)) {
                targetBoxes.add(box);
                targetNames.add(boxName);
            }
            boxByIndex.put(i, box);
        }
    }

    public void setModels(ModelInstance model, ModelInstance overlay) {
        this.mainInstance = model;
        this.overlayInstance = overlay;
        // Returns the renderables obtained last time to the pool before new ones are taken.
        renderablePool.flush();
        renderables.clear();
        mainInstance.getRenderables(renderables, renderablePool);
        modelCache.begin();
        int count = renderables.size;
        for (int i = 0; i < count; i++) {
            // The entry must be attached before add, because the sorter writes each entry's index
            // and count during end().
            RenderEntry entry = new RenderEntry();
            entry.name = renderables.get(i).meshPart.id;
            renderables.get(i).userData = entry;
            modelCache.add(renderables.get(i));
        }
        modelCache.end();
        rebuildBounds();
        // isVisible later reads each entry's weight as the camera far distance for that
        // renderable.
        Furniture.applySizes(renderables);
        indicesByPart.clear();
        visibleRenderables.clear();
        modelCache.getRenderables(visibleRenderables, renderablePool);
        count = visibleRenderables.size;
        // Links every source entry to the merged renderable whose index range holds its start; an
        // entry at index 40 goes to a part with offset 0 and size 60.
        for (int i = 0; i < count; i++) {
            Renderable renderable = visibleRenderables.get(i);
            indicesByPart.put(renderable.meshPart, new ShortArray());
            for (Renderable source : renderables) {
                RenderEntry entry = (RenderEntry) source.userData;
                if (entry.index >= renderable.meshPart.offset && entry.index < renderable.meshPart.offset + renderable.meshPart.size) {
                    entry.renderable = renderable;
                }
            }
        }
        // The mesh of the first merged part is taken for all parts. Its index buffer is copied
        // once here, so every later rebuild reads from the unchanged source.
        mesh = visibleRenderables.first().meshPart.mesh;
        int indexCount = mesh.getNumIndices();
        sourceIndices.clear();
        sourceIndices.ensureCapacity(indexCount);
        sourceIndices.size = indexCount;
        mesh.getIndices(0, indexCount, sourceIndices.items, 0);
    }

    public void selectModels() {
        ModelInstance mainModel = owner.getMissionModel(LevelManager.getMapType());
        ModelInstance starsModel;
        switch (LevelManager.getMapType()) {
            case Hospital:
            case Prison:
                starsModel = null;
                break;
            case Street:
            case Storehouse:
            default:
                starsModel = owner.skyballModel;
                break;
        }
        setModels(mainModel, starsModel);
    }

    public void rebuildIndices() {
        outputIndices.clear();
        outputIndices.ensureCapacity(sourceIndices.size);
        for (Map.Entry<MeshPart, ShortArray> entry : indicesByPart.entrySet()) {
            entry.getValue().clear();
        }
        PerspectiveCamera camera = FpsGameScreen.ZombieRegistry.camera;
        // Saves the far distance, which isVisible changes, so it can be put back after the loop.
        farPlane = camera.far;
        currentFar = farPlane;
        for (int i = 0; i < renderables.size; i++) {
            Renderable renderable = renderables.get(i);
            if (!isVisible(camera, renderable, i)) {
                continue;
            }
            RenderEntry entry = (RenderEntry) renderable.userData;
            // Adds the entry's original index range to the list of the merged part it belongs to.
            indicesByPart.get(entry.renderable.meshPart).addAll(sourceIndices.items, entry.index, entry.count);
        }
        for (int i = 0; i < visibleRenderables.size; i++) {
            MeshPart meshPart = visibleRenderables.get(i).meshPart;
            ShortArray localIndices = indicesByPart.get(meshPart);
            outputIndices.addAll(localIndices.items, 0, localIndices.size);
            // Parts are packed back to back: 30 visible indices in part A and 12 in part B give A
            // offset 0 size 30 and B offset 30 size 12. A part with nothing visible gets size 0.
            meshPart.offset = outputIndices.size - localIndices.size;
            meshPart.size = localIndices.size;
        }
        mesh.setIndices(outputIndices.items, 0, outputIndices.size);
        camera.far = farPlane;
        camera.update(true);
    }

    private boolean isVisible(Camera camera, Renderable renderable, int index) {
        BoundingBox box = boxByIndex.get(index);
        // A renderable with no box is always drawn.
        if (box == null) {
            return true;
        }
        float far = ((RenderEntry) renderable.userData).weight;
        // The frustum is rebuilt only when the far distance changes, which saves updates when
        // neighbouring entries share a distance.
        if (far != currentFar) {
            camera.far = far;
            currentFar = far;
            camera.update(true);
        }
        if (camera.frustum.boundsInFrustum(box)) {
            return true;
        }
        return false;
    }

    public void render(ModelBatch batch, Environment environment) {
        // Indices are rebuilt before each draw so the culling follows the current camera.
        rebuildIndices();
        batch.render(modelCache, environment);
        if (overlayInstance != null) {
            batch.render(overlayInstance, environment);
        }
    }

    /**
     * Distances are squared, so maxDistance is compared as a squared limit and the nearest squared
     * distance is returned. A negative maxDistance means no limit, and it is returned unchanged
     * when nothing is hit. The name of the box hit is left in hitName, null when nothing is hit.
     */
    public float raycast(Ray ray, float maxDistance, Vector3 hitPos, Quaternion hitNormal) {
        hitName = null;
        BoundingBox box = new BoundingBox();
        int targetIndex = 0;
        while (targetIndex < targetBoxes.size) {
            box.set(targetBoxes.get(targetIndex));
            if (Intersector.intersectRayBounds(ray, box, hitPoint)) {
                float distance = ray.origin.dst2(hitPoint);
                // Accepts the hit when there is no limit or when it is no farther than the nearest
                // so far; with a limit of 100 a hit at 64 is kept and the limit becomes 64.
                if (!(maxDistance >= 0.0F) || !(distance > maxDistance)) {
                    maxDistance = distance;
                    hitPos.set(hitPoint);
                    // Orient along the normal of the box face that was hit
                    if (MathUtils.isEqual(hitPos.x, box.min.x) || MathUtils.isEqual(hitPos.x, box.max.x)) {
                        // Picks the face normal that points against the ray: for a ray moving
                        // toward +x it uses -x.
                        if (ray.direction.dot(-1.0F, 0.0F, 0.0F) <= ray.direction.dot(1.0F, 0.0F, 0.0F)) {
                            hitNormal.setFromCross(Vector3.Y, new Vector3().set(-1.0F, 0.0F, 0.0F));
                        } else {
                            hitNormal.setFromCross(Vector3.Y, new Vector3().set(1.0F, 0.0F, 0.0F));
                        }
                    } else if (MathUtils.isEqual(hitPos.y, box.min.y) || MathUtils.isEqual(hitPos.y, box.max.y)) {
                        if (ray.direction.dot(0.0F, -1.0F, 0.0F) <= ray.direction.dot(0.0F, 1.0F, 0.0F)) {
                            hitNormal.setFromCross(Vector3.Y, new Vector3().set(0.0F, -1.0F, 0.0F));
                        } else {
                            hitNormal.setFromCross(Vector3.Y, new Vector3().set(0.0F, 1.0F, 0.0F));
                        }
                    } else if (!MathUtils.isEqual(hitPos.z, box.min.z) && !MathUtils.isEqual(hitPos.z, box.max.z)) {
                        // When the hit lies on no face within tolerance, the reversed ray
                        // direction is used as the normal.
                        hitNormal.setFromCross(Vector3.Y, new Vector3().set(ray.direction).scl(-1.0F).nor());
                    } else if (ray.direction.dot(0.0F, 0.0F, -1.0F) <= ray.direction.dot(0.0F, 0.0F, 1.0F)) {
                        hitNormal.setFromCross(Vector3.Y, new Vector3().set(0.0F, 0.0F, -1.0F));
                    } else {
                        hitNormal.setFromCross(Vector3.Y, new Vector3().set(0.0F, 0.0F, 1.0F));
                    }
                    hitName = targetNames.get(targetIndex);
                }
            }
            targetIndex++;
        }
        return maxDistance;
    }

    public void onBulletMiss(Bullet bullet) {
        // The bullet is released to its pool before the miss sound plays.
        bullet.release();
        SoundPlayer.play("audio/fps/bullet_miss.ogg");
    }

    public void applyHits(byte[][] mask) {
        // Marks the area of every fixed box as occupied in the given grid.
        int count = visibleBoxes.size;
        for (int i = 0; i < count; i++) {
            TileGrid.markBoundsOccupied(visibleBoxes.get(i), mask);
        }
    }

    public void dispose() {
        if (modelCache != null) {
            modelCache.dispose();
            // Set to null so a second dispose call skips the cache.
            modelCache = null;
        }
    }

}
