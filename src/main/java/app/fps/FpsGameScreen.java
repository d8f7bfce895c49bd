/*
 * Runs a first-person 3D zombie level. Each update call advances input, spawning, the player and
 * the zombies, then resolves bullets, moves to the next section and checks for the end of the
 * level. Each render call draws the scene cache, zombies and particles with the main camera, then
 * draws the player model with a short-range overlay camera. Other code reaches shared state
 * through statics: instance, the ZombieRegistry fields, and layoutGrid/savedGrid. startLevel must
 * run before update or render, because both use player and sceneCache without a null check.
 */
package app.fps;

import app.city.hud.WindowManager;
import app.support.DevicePerformance;
import app.ui.window.BattleResultScreen;
import app.input.InputHandler;
import app.level.LevelManager;
import app.level.LevelStats;
import app.level.SpawnScheduler;
import app.particle.ParticleManager;
import app.render.ModelSceneCache;
import app.render.TempVectors;
import app.render.TileGrid;
import app.weapon.Bullet;
import app.zombie.Player;
import app.zombie.Zombie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

import java.util.function.Supplier;

// ════════════════════════════════════════════════════════════════════
// FpsGameScreen  –  Main levels fps, in 3D
// ════════════════════════════════════════════════════════════════════

public class FpsGameScreen {
    /**
     * Static access point for other code; its methods forward to the latest constructed screen, so
     * calling them before any screen exists throws a NullPointerException.
     */
    public static class ZombieRegistry {
        public static PerspectiveCamera camera;
        public static Player player;
        public static GameController hudHolder;
        /**
         * The supplier reads hudHolder each time get is called, so it follows whichever controller
         * the most recent constructor stored.
         */
        public static Supplier<HudStage> hud = () -> hudHolder.getHud();
        public static Array<Zombie> activeZombies;
        public static Array<Zombie> overZombies;
        public static Array<Bullet> bullets;

        /**
         * Reached when a weapon is equipped; passes both values through setMenuOffset to the HUD
         * menu panel.
         */
        public static void onWeaponEquipped(float spacing, float amplitude) { instance.setMenuOffset(spacing, amplitude); }

        /**
         * Pushes the next repath back by 100 ms from the current time.
         */
        public static void refresh() { instance.resetRepathTimer(); }

        public static void respawn() { player.respawn(); }

        public static void setPaused(boolean b) { instance.setPaused(b); }
    }

    /**
     * Scratch objects reused every frame to avoid allocating during aiming, raycasting and camera
     * updates.
     */
    private Vector3    tmpCenter = new Vector3();
    private Quaternion aimCameraDirection = new Quaternion();
    private Matrix4    se3 = new Matrix4();

    /**
     * Other code adds entries here through ZombieRegistry.overZombies; update removes them from
     * zombies only after every zombie has updated, so the list is never changed while it is being
     * iterated.
     */
    public Array<Zombie> zombiesToRemove = new Array<>();
    public Array<Zombie> zombies         = new Array<>();
    /**
     * FIFO of zombies waiting for a repath; processRepathQueue takes at most one entry every 100
     * ms.
     */
    public Array<Zombie> repathQueue     = new Array<>();
    public Array<Bullet>  bullets        = new Array<>();
    public static FpsGameScreen           instance;
    public       Player                   player;

    /**
     * One-shot flag: wakeZombies clears it and wakes all zombies on the next unpaused update.
     */
    public boolean wakeRequested = false;
    /**
     * Time of the last repath, in epoch milliseconds. It is set to 0 at level start, so the first
     * queued zombie is handled at once.
     */
    private long lastRepathTime = 0;

    public FpsResources resources;
    public GameController controller;

    public ModelBatch           modelBatch;
    public Environment           environment;
    public PerspectiveCamera  camera;
    /**
     * Near 0.01 and far 3 let the close-up player model draw without being clipped by the main
     * camera's 0.3 near plane.
     */
    protected PerspectiveCamera overlayCamera;

    /**
     * 280x280 grid. startLevel fills it with a border and lets the scene cache mark cells in it;
     * snapshotLayout then copies it into savedGrid.
     */
    public static byte[][] layoutGrid = new byte[280][280];
    public static byte[][] savedGrid  = new byte[280][280];

    public static boolean       ready       = false;
    public InputHandler inputHandler;

    public ModelSceneCache sceneCache;
    protected SpawnScheduler    spawnScheduler;

    protected boolean paused;

    public FpsGameScreen(FpsResources fpsResources, GameController controller) {
        this.resources = fpsResources;
        this.controller = controller;
        // The static points at the most recently constructed screen. The screen it replaced gives
        // its particle batch back to the shared particle system.
        if (instance != null) instance.dispose();
        instance = this;
        ZombieRegistry.hudHolder = controller;
        // activeZombies is the repath queue itself, so any zombie added through it is repathed by
        // processRepathQueue.
        ZombieRegistry.activeZombies = repathQueue;
        ZombieRegistry.overZombies = zombiesToRemove;
        ZombieRegistry.bullets = bullets;

        DefaultShader.Config cfg = new DefaultShader.Config();
        // Allows skinned models with up to 20 bones per shader.
        cfg.numBones = 20;
        this.modelBatch = new ModelBatch(new DefaultShaderProvider(cfg));

        this.environment = new Environment();
        // Only full white ambient light is set, so models are shaded uniformly, with no
        // directional light.
        this.environment.set(new ColorAttribute(
            ColorAttribute.AmbientLight, 1f, 1f, 1f, 1f));

        // 67-degree field of view, with the viewport taken from the window size at construction.
        this.camera = new PerspectiveCamera(
            67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.camera.position.set(0, 2, -3);
        this.camera.up.set(0, 1, 0);
        // Starting pose only; updateCamera overwrites position and direction each frame once a
        // player exists.
        this.camera.lookAt(0, 2, 0);
        this.camera.near = 0.3f;
        this.camera.far  = 100f;
        this.camera.update();
        ZombieRegistry.camera = this.camera;

        this.overlayCamera = new PerspectiveCamera(
            67, camera.viewportWidth, camera.viewportHeight);
        this.overlayCamera.near = 0.01f;
        this.overlayCamera.far  = 3f;
        this.overlayCamera.update();

        this.inputHandler  = new InputHandler();
        this.spawnScheduler = new SpawnScheduler(fpsResources);
        // The manager is not stored here; later code reaches it through ParticleManager.instance.
        // The old screen's dispose above runs first, so it releases the previous manager before
        // this one is made.
        new ParticleManager(this.camera, fpsResources);
    }

    // ── start level ──────────────────────────────────────────────────────────

    public void startLevel(boolean restart) {
        zombies.clear();
        zombiesToRemove.clear();
        repathQueue.clear();
        paused = false;
        LevelStats.resetStats();
        TileGrid.fillGridWithBorder(layoutGrid, (byte) 0);
        // On low-performance devices an existing cache is kept across starts. Otherwise the old
        // cache is disposed and a new model selection is built each time.
        if(sceneCache == null || !DevicePerformance.isLowPerformance()) {
            if (sceneCache != null) sceneCache.dispose();
            sceneCache = new ModelSceneCache(resources);
            sceneCache.selectModels();
        }
        // Runs after the border fill so the cache writes onto a freshly reset grid.
        sceneCache.applyHits(layoutGrid);

        // Copies the grid only after applyHits, so savedGrid holds the level's starting layout.
        snapshotLayout();

        spawnScheduler.reset();
        // Every level begins with section 0; advanceSection loads the later ones.
        spawnScheduler.setSpawners(LevelManager.getSection(0));
        spawnScheduler.spawnAll();

        // A new Player is made every start; update and render dereference player without a check,
        // so neither may run between disableLighting or prepareUnload and the next startLevel.
        player = new Player();
        ZombieRegistry.player = player;
        player.resetHealth();
        player.initWeapons(resources);
        player.updateDamageRatio();
        player.reset();

        // Cleared so the first repath is not held back by the previous level's timestamp.
        lastRepathTime = 0;
    }

    public void dispose() {
        if (modelBatch != null) {        // ← guard null
            modelBatch.dispose();
            modelBatch = null;
        }
        // After this, ParticleManager.instance is null, and render and update would fail until a
        // new manager is constructed.
        if (ParticleManager.instance != null) {
            ParticleManager.instance.disposeBatch();
            ParticleManager.instance = null;
        }
    }

    /**
     * Needs a live player; losing focus respawns the player and starts the stats timer.
     */
    public void onFocusChanged(boolean focused) {
        if (!focused) {
            player.respawn();
            LevelStats.startTimer();
        }
    }

    /**
     * Empties zombies, queues, bullets and particles but keeps the scene cache, so a
     * low-performance device can reuse it at the next startLevel.
     */
    public void disableLighting() {
        if (ParticleManager.instance != null) ParticleManager.instance.clearAll();
        clearZombies();
        bullets.clear();
        player = null;
    }

    public void render() {
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Clears both colour and depth so nothing from the previous frame remains.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        updateCamera();

        modelBatch.begin(camera);
        sceneCache.render(modelBatch, environment);
        for (Zombie zombie : zombies) {
            if (zombie.updateVisibility(camera)) {
                zombie.render(modelBatch, environment);
            }
        }
        // Particles are drawn in the same batch with the world camera, so walls and zombies
        // occlude them.
        ParticleManager.instance.render(modelBatch);

        // The depth mask is enabled before the depth clear because glClear leaves the depth buffer
        // alone while depth writes are off. After the clear, the player model draws over
        // everything in the world.
        modelBatch.setCamera(overlayCamera);
        Gdx.gl.glDepthMask(true);
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
        player.render(modelBatch, environment);
        modelBatch.end();
    }

    public void setPaused(boolean b) { paused = b; }

    // ── update ───────────────────────────────────────────────────────────────

    public void update(float delta) {
        // While paused, nothing advances, including the level timer in LevelStats.
        if (paused) return;

        inputHandler.update();

        // Runs before the spawn scheduler so a wake request also starts the scheduler in the same
        // frame.
        wakeZombies();

        spawnScheduler.update(delta);

        player.update(delta);

        for (Zombie z : zombies) z.update(delta);

        // Deferred removal: zombies flagged during their own update are taken out here with
        // identity comparison.
        if (zombiesToRemove.size > 0) {
            zombies.removeAll(zombiesToRemove, true);
            zombiesToRemove.clear();
        }

        checkIdleZombies();
        updateMenuVisibility();
        updateSettingsAngles();
        // Bullets are resolved before advanceSection and checkLevelComplete, so kills made this
        // frame count toward section and goal checks in the same frame.
        processRepathQueue();
        resolveBullets();
        advanceSection();
        checkLevelComplete();
        ParticleManager.instance.releaseFinished();
        LevelStats.advanceTime(delta);
    }

    // ── raycasting ───────────────────────────────────────────────────────────

    Ray tmpRay = new Ray(new Vector3(), new Vector3());
    Vector3 tmpHit = new Vector3();
    Quaternion tmpHitRotation = new Quaternion();
    Quaternion tmpWallQuat = new Quaternion();
    /**
     * Material name from the most recent wall raycast; emitByMaterial uses it to choose impact
     * particles.
     */
    String hitZone = "";


    /**
     * Aims at the first zombie in list order that passes both checks, not at the closest one. The
     * offset to it has y set to 0, so the quaternion turns +Z toward the zombie only in the
     * horizontal plane, and its yaw and pitch go to the player.
     */
    public void aimAtNearestZombie() {
        for (int i = 0; i < zombies.size; i++) {
            Zombie z = zombies.get(i);
            if (z.updateVisibility(camera)) continue;

            if (z.isAlive()) {
                TempVectors.scratchVectorA.set(z.getPosition()).sub(player.getPosition());
                TempVectors.scratchVectorA.y = 0;
                aimCameraDirection.setFromCross(Vector3.Z, TempVectors.scratchVectorA.nor());
                player.aimAt(aimCameraDirection.getYaw(), aimCameraDirection.getPitch());
                return;
            }
        }
    }

    // ── camera ───────────────────────────────────────────────────────────────

    public void resetRepathTimer(){
        lastRepathTime = System.currentTimeMillis();
    }

    public InputAdapter getInputHandler() { return inputHandler; }

    /**
     * Copies element by element; both grids are 280x280, so every cell is written.
     */
    protected void snapshotLayout() {
        for (int r = 0; r < layoutGrid.length; r++)
            for (int c = 0; c < layoutGrid[r].length; c++)
                savedGrid[r][c] = layoutGrid[r][c];
    }

    /**
     * With no player, the camera keeps its last position and direction. The overlay camera copies
     * the pose, so both share a view and differ only in near and far planes.
     */
    protected void updateCamera() {
        camera.up.set(Vector3.Y);
        if (player != null) {
            camera.position.set(player.getPosition());
            setCameraRotation(player.getOrientation());
        }
        camera.update();

        overlayCamera.up.set(camera.up);
        overlayCamera.position.set(camera.position);
        overlayCamera.direction.set(camera.direction);
        overlayCamera.update();
    }

    public void prepareUnload() {
        // Unlike disableLighting, this also disposes the scene cache, so startLevel will then build
        // a new one even on low-performance devices.
        if (sceneCache != null) { sceneCache.dispose(); sceneCache = null; }
        if (ParticleManager.instance != null) ParticleManager.instance.clearAll();
        clearZombies();
        bullets.clear();
        player = null;
    }

    /**
     * Each zombie gets checkIdleDeath only when none is hittable. An empty list counts as all
     * idle, so the loop simply does nothing.
     */
    private void checkIdleZombies() {
        boolean allIdle = true;
        for (int i = 0; i < zombies.size; i++) {
            if (zombies.get(i).isHittable()) {
                allIdle = false;
                break;
            }
        }
        if (allIdle) {
            for (int i = 0; i < zombies.size; i++) {
                zombies.get(i).checkIdleDeath();
            }
        }
    }

    /**
     * The menu is hidden while the player walks. Otherwise it is shown if any living zombie has
     * updateVisibility return false.
     */
    private void updateMenuVisibility() {
        if (player.isWalking()) {
            controller.getHud().setMenuVisible(false);
            return;
        }
        boolean anyVisible = false;
        for (int i = 0; i < zombies.size; i++) {
            Zombie z = zombies.get(i);
            if (!z.updateVisibility(camera) && z.isAlive()) {
                anyVisible = true;
                break;
            }
        }
        controller.getHud().setMenuVisible(anyVisible);
    }

    Vector2 tmpDirA = new Vector2();
    Vector2 tmpDirB = new Vector2();
    FloatArray angles = new FloatArray(4);
    FloatArray weights = new FloatArray(4);

    /**
     * For each living zombie that passes the visibility check, this records the angle in degrees
     * between the camera's heading and the zombie on the XZ plane, plus a matching weight at the
     * same index. The differences are not wrapped, so they range from -360 to 360.
     */
    private void updateSettingsAngles() {
        if (player.isWalking()) {
            controller.getHud().getSettingsPanel().setVisible(false);
            return;
        }

        angles.clear();
        weights.clear();
        for (int i = 0; i < zombies.size; i++) {
            Zombie z = zombies.get(i);
            if (z.updateVisibility(camera)) continue;
            if (!z.isAlive()) continue;
            TempVectors.scratchVectorA.set(z.getPosition()).sub(player.getPosition());
            tmpDirA.set(TempVectors.scratchVectorA.x, TempVectors.scratchVectorA.z);

            tmpDirB.set(camera.direction.x, camera.direction.z);

            float angleDiff = tmpDirB.angle() - tmpDirA.angle();
            angles.add(angleDiff);

            // The weight falls off with squared distance, capped at 1. A zombie 10 units away
            // gives 25/100 = 0.25, and any zombie within 5 units gives 1. At zero distance the
            // division yields Infinity, which the cap turns into 1.
            float weight = (1.0f / tmpDirA.len2()) * 25f;
            if (weight > 1.0f) weight = 1.0f;
            if (weight < 0.0f) weight = 0.1f;
            weights.add(weight);
        }
        controller.getHud().getSettingsPanel().showSprites(angles, weights);
    }

    // ── level logic ──────────────────────────────────────────────────────────
    // Checks whether the level has ended and shows the result window.

    private void checkLevelComplete() {
        // Death is checked first, so a dead player always sees the failure result, even if the
        // goal was met this frame.
        if (player.isDead()) {
            paused = true;
            ((BattleResultScreen) WindowManager.getWindow(WindowManager.WindowType.fpsResultWindow)).showResult(false, player.getHealth(), true);
            return;
        }

        // True only on the last section, with the scheduler finished and no zombies left. With a
        // spawn count of 3, that means step index 2.
        boolean allSpawned = (player.getStepIndex() >= LevelManager.getSpawnCount()-1
            && spawnScheduler.isFinished()
            && zombies.size == 0);

        boolean goalMet;
        switch (LevelManager.getGoalType()) {
            case Clear_All:
                goalMet = allSpawned;
                break;
            case Kill_Target:
                goalMet = LevelStats.getKillCountFor(LevelManager.getTargetId())
                    >= LevelManager.getTargetCount();
                break;
            // The elapsed time is compared with the target id, not with the target count.
            case Time_Limite:
                goalMet = LevelStats.getElapsedTime()
                    >= LevelManager.getTargetId();
                break;
            case Headshoot:
                goalMet = LevelStats.getHeadshotCount()
                    >= LevelManager.getTargetId();
                break;
            default:
                goalMet = false;
                break;
        }

        // Setting paused stops further updates, so the result window is shown once. For Clear_All,
        // goalMet equals allSpawned, so the failure branch never fires. For the other goals,
        // clearing every section without meeting the goal ends in failure.
        if (goalMet) {
            paused = true;
            ((BattleResultScreen) WindowManager.getWindow(WindowManager.WindowType.fpsResultWindow)).showResult(true, player.getHealth(), true);
        }else if(allSpawned && !goalMet){
            paused = true;
            ((BattleResultScreen) WindowManager.getWindow(WindowManager.WindowType.fpsResultWindow)).showResult(false, player.getHealth(), true);

        }
    }

    // ── section advancement ───────────────────────────────────────────────────
    // When the current section’s zombies are all dead, move to the next one.

    private void advanceSection() {

        // While HudStage.showingMenu is set, no section advances.
        if(HudStage.showingMenu) return;
        // Advances only below the last section. With a spawn count of 3, steps go 0 to 1 to 2, and
        // then checkLevelComplete sees allSpawned. This runs before checkLevelComplete, so
        // clearing an earlier section moves on instead of ending the level.
        if (spawnScheduler.isFinished()
            && zombies.size == 0
            && player.getStepIndex() < LevelManager.getSpawnCount()-1) {

            player.nextStep();
            player.startWalk();
            spawnScheduler.setSpawners(LevelManager.getSection(player.getStepIndex()));
            spawnScheduler.spawnAll();
        }

    }

    private void wakeZombies() {
        if (wakeRequested) {
            wakeRequested = false;
            for (Zombie z : zombies) z.wake();
            spawnScheduler.start();
        }
    }

    private void resolveBullets() {
        // Each queued bullet is resolved exactly once per update, then the queue is emptied.
        for (Bullet bullet : bullets) resolveBullet(bullet);
        bullets.clear();
    }

    private void processRepathQueue() {

        // At most one zombie is repathed per 100 ms. A dead zombie is still dequeued and still
        // resets the timer.
        if (System.currentTimeMillis() - lastRepathTime < 100) return;

        if (repathQueue.size > 0) {

            Zombie z = repathQueue.removeIndex(0);
            if (z.isAlive()) z.requestRepath();
            lastRepathTime = System.currentTimeMillis();
        }
    }

    /**
     * Casts one ray along the bullet. It finds the zombie hit whose bounds centre is nearest the
     * origin, then the scene hit, and applies damage and effects to whichever of the two values is
     * smaller.
     */
    private void resolveBullet(Bullet bullet) {
        tmpRay.set(bullet.getOrigin(), bullet.getDirection());

        // zombie intersection test
        float closestZombie = -1f;
        Zombie hitZombie = null;
        for (int i = 0; i < zombies.size; i++) {
            Zombie zombie = zombies.get(i);

            // skip if already farther than closest hit
            float distSq = tmpRay.origin.dst2(zombie.worldBounds.getCenter(tmpCenter));
            // A zombie is skipped when its bounds centre is farther from the origin, by squared
            // distance, than the centre of the best hit so far. The comparison uses bounds
            // centres, not exact hit points.
            if (closestZombie >= 0f && distSq > closestZombie) continue;
            Zombie.HitPart hit = zombie.raycast(tmpRay, tmpHit, tmpHitRotation);
            if (hit == null) continue;
            // The zombie hit point is copied into the bullet now, because the wall raycast below
            // overwrites tmpHit.
            bullet.setEndPoint(tmpHit);
            bullet.setTarget(hit);
            hitZombie = zombie;
            closestZombie = distSq;
        }
        // wall intersection test
        // tmpHit, tmpWallQuat, hitZone and the return value are overwritten here. A result of -1
        // means no wall hit.
        float closestWall = sceneCache.raycast(tmpRay, -1f, tmpHit, tmpWallQuat);
        hitZone = sceneCache.hitName;


        if (closestZombie > -1f && closestWall > -1f) {
            if (closestZombie < closestWall) {
                hitZombie.takeShot(bullet);
                ParticleManager.spawnBlood(bullet.getEndPoint(), tmpHitRotation);
            } else {
                bullet.setEndPoint(tmpHit);
                // Impact particles appear only once the bullet reports itself finished;
                // onBulletMiss runs on every wall hit.
                if(bullet.isFinished())  ParticleManager.emitByMaterial(hitZone, bullet.getEndPoint(), tmpWallQuat);
                sceneCache.onBulletMiss(bullet);
            }
        } else if (closestZombie > -1f) {
            hitZombie.takeShot(bullet);
            ParticleManager.spawnBlood(bullet.getEndPoint(), tmpHitRotation);
        } else if (closestWall > -1f) {
            bullet.setEndPoint(tmpHit);
            if(bullet.isFinished())  ParticleManager.emitByMaterial(hitZone, bullet.getEndPoint(), tmpWallQuat);
            sceneCache.onBulletMiss(bullet);
        }else{
            // A bullet that hits neither a zombie nor the scene is released.
            bullet.release();
        }

    }

    /**
     * Builds a rotation matrix from the quaternion and sets the camera direction to +Z transformed
     * by it. The up vector is left unchanged; updateCamera sets it to Y.
     */
    public void setCameraRotation(Quaternion orientation) {
        se3.set(orientation);
        camera.direction.set(Vector3.Z);
        camera.direction.prj(se3);
    }


    /**
     * The registry fields point to these same arrays, so their holders also see the lists empty.
     */
    public void clearZombies() {
        zombies.clear();
        zombiesToRemove.clear();
        repathQueue.clear();
    }

    public void setMenuOffset(float newValue, float newValue2) {
        controller.getHud().getMenuPanel().configure(newValue, newValue2);
    }
}
