package app.zombie;

import app.config.table.SkillData;
import app.config.table.StageData;
import game.data.PlayerLevelTable;
import app.city.hud.SoundPlayer;
import app.fps.FpsGameScreen;
import app.fps.HudStage;
import app.level.LevelStats;
import app.render.BoneAttachment;
import app.render.FloatPoint;
import app.render.IntPoint;
import app.render.PathFinder;
import app.render.PathWalker;
import app.render.TileGrid;
import app.weapon.Bullet;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

/**
 * Each zombie covers a 3x3 block of cells in FpsGameScreen.layoutGrid around (cellX, cellY).
 * update() drives the state machine, and spawn() resets every field, so one instance can be
 * reused.
 */
public class Zombie extends SteeringAgent {

    /**
     * Movement direction of the zombie.
     */
    public enum Direction {
        /**
         * Moving from right to left.
         */
        RightToLeft,
        /**
         * Moving from left to right.
         */
        LeftToRight,
        /**
         * Moving from up to down.
         */
        UpToDown
    }

    /**
     * Zombie's part that is hit by a shot.
     */
    public enum HitPart { Head, Arm, Leg, Body }

    /**
     * Zombie's state.
     */
    public enum State {
        /**
         * Standing still.
         */
        Motionless,
        /**
         * Moving.
         */
        Move,
        /**
         * Attacking.
         */
        Attack,
        /**
         * Getting hit.
         */
        Gethit,
        /**
         * Dying.
         */
        Die,
        /**
         * Dying completed, sinking before removal from the world.
         */
        Dismiss,
        /**
         * Removed.
         */
        Over
    }

    /**
     * The cell that the zombie stands in.
     */
    private int cellX, cellY;

    /**
     * Skill profile that scales the stats depending on the remaining health.
     */
    private SkillData profile;

    /**
     * Basic configuration for the zombie.
     */
    private StageData config;

    /**
     * Set while the current attack has not dealt its hit yet.
     */
    private boolean attacking;

    /**
     * Waiting for a path update.
     */
    private boolean pathPending;

    /**
     * Request updating path.
     */
    private boolean pathRequested;

    /**
     * Current state of the zombie.
     */
    private State state;

    /**
     * The next flow field that the zombie is going to update
     * whenever a path request is sent.
     */
    private byte[][] flowField;

    /**
     * Zombie is visible when being in camera's frustum.
     */
    private boolean visible;

    /**
     * Radius calculated from the bounding box.
     */
    public float radius;

    /**
     * Multiplier applied to the step speed along the path.
     */
    protected float speedScale = 1f;

    /**
     * Indicate whether gethit animation has stopped.
     */
    boolean gethitDone = false;

    /**
     * Indicate whether attack animation has stopped.
     */
    boolean attackDone = false;

    /**
     * Indicate whether die animation has stopped.
     */
    boolean dieDone = false;

    /**
     * Center of the bounding box in local space.
     */
    public Vector3 center = new Vector3();

    /**
     * Size (width, height and depth) of the bounding box in local space.
     */
    public Vector3 dimensions = new Vector3();

    /**
     * The bounding box size and position in {@link Zombie} local space.
     */
    private final BoundingBox localBounds = new BoundingBox();

    /**
     * The bounding box in world space, updated whenever the zombie moves.
     */
    public final BoundingBox worldBounds = new BoundingBox();

    /**
     * Head hit zones attached to a specific bone on {@link Zombie}.
     */
    private Array<BoneAttachment> headZones = new Array<>(2);

    /**
     * Body hit zones attached to a specific bone on {@link Zombie}.
     */
    private Array<BoneAttachment> bodyZones = new Array<>(4);

    /**
     * Arm hit zones attached to a specific bone on {@link Zombie}.
     */
    private Array<BoneAttachment> armZones = new Array<>(4);

    /**
     * Leg hit zones attached to a specific bone on {@link Zombie}.
     */
    private Array<BoneAttachment> legZones = new Array<>(4);

    /**
     * Index range of the head hit zones in {@link Zombie#getZoneNames()}.
     */
    protected int headFrom = 0, headTo = 0;

    /**
     * Index range of the body hit zones in {@link Zombie#getZoneNames()}.
     */
    protected int bodyFrom = 1, bodyTo = 1;

    /**
     * Index range of the arm hit zones in {@link Zombie#getZoneNames()}.
     */
    protected int armFrom = 2, armTo = 5;

    /**
     * Index range of the leg hit zones in {@link Zombie#getZoneNames()}.
     */
    protected int legFrom = 6, legTo = 9;

    /**
     * Not read by any code in this class.
     */
    protected final float baseOffset = 0f;

    /**
     * Walker following the current path.
     */
    private PathWalker path = new PathWalker();

    /**
     * An array of x-values from the start point to the endpoint of the path.
     */
    private FloatArray pathX = new FloatArray();

    /**
     * An array of y-values from the start point to the endpoint of the path.
     */
    private FloatArray pathY = new FloatArray();

    /**
     * Index of the waypoint the zombie currently heads for.
     */
    private int waypoint = 1;

    /**
     * The target cell that the zombie aims to reach in the grid system.
     */
    private IntPoint targetCell = new IntPoint();

    /**
     * Zombie's current stats, which differ from the configuration
     * as they are scaled by the skill profile.
     */
    private StageData health = new StageData();

    /**
     * A temporary point on the next section of the path.
     */
    private Vector3 pathPoint = new Vector3();

    /**
     * The next cell that the zombie stands in.
     * It represents the zombie's position on the grid system.
     *
     * @see Zombie#cellX
     * @see Zombie#cellY
     */
    private IntPoint nextCell = new IntPoint();

    /**
     * World position of the current cell.
     */
    private FloatPoint position4 = new FloatPoint();

    /**
     * Shots that hit the zombie since the last update.
     */
    private Array<Bullet> shots = new Array<>(2);

    /**
     * Damage multiplier for head shots.
     */
    private final float headMultiplier = 1.5f;

    /**
     * Time spent sinking in the {@link State#Dismiss} state.
     */
    private float dismissTimer = 0f;

    private final float baseScale = 1f;

    /**
     * Playback speed of the walk animation.
     */
    private float moveSpeed = 1f;

    /**
     * Movement speed along the path.
     */
    private float stepSpeed = 0f;

    /**
     * Attack speed in animation action.
     */
    private float attackSpeed = 1f;

    /**
     * A cooling time in attack interval.
     */
    private float cooldown = 0f;

    /**
     * Moving direction.
     */
    protected Direction direction2 = Direction.RightToLeft;

    /**
     * Fraction of the attack animation at which the zombie hits the player.
     */
    protected float strikeRatio = 0.5f;

    /**
     * Whether the killing shots included a headshot.
     */
    private boolean headshot = false;

    /**
     * Factor used to control time interval in each direction turning.
     */
    protected float baseInterval = 4f;

    protected final float unitScale = 1f;

    /**
     * The timer expires in the next {@code nextTurnTime} seconds. During this period,
     * {@code turnTimer} accumulates time steps during calls to {@link Zombie#steer(float)}.
     */
    protected float nextTurnTime = baseInterval + MathUtils.random(-1f, 1f);

    /**
     * Timer used to determine changing turning direction time.
     */
    protected float turnTimer = 0f;

    /**
     * When set, the zombie's death raises {@link HudStage#killFirstPending}.
     */
    private boolean countsAsKill = false;

    /**
     * Last stood cell in the grid system. It is used to check whether
     * the zombie is stuck in somewhere for a period.
     */
    private int lastCellX = -1, lastCellY = -1;

    /**
     * Time in seconds that the zombie has stayed in the same cell while moving.
     *
     * @see Zombie#lastCellX
     * @see Zombie#lastCellY
     * @see Zombie#updateIdleTime(float)
     * @see Zombie#checkIdleDeath()
     */
    private float stillTime = 0f;

    /**
     * Hit part data including the hit point position and rotation.
     */
    private Vector3 hitPoint = new Vector3();
    private Quaternion hitRotation = new Quaternion();

    /**
     * Chunk cell of the zombie's current cell.
     */
    private IntPoint currentCell = new IntPoint();

    /**
     * World position of {@link Zombie#currentCell}, used to measure the distance to the player.
     */
    private FloatPoint centerPosition = new FloatPoint();

    /**
     * 3d model instance for the zombie.
     */
    private ModelInstance instance;

    /**
     * Animation controller used to manage 3d model animation.
     */
    private AnimationController animator;

    /**
     * Zombie's attack duration in seconds from 3d model.
     */
    private float attackDuration;

    /* Listener of the gethit animation. */
    private AnimationController.AnimationListener gethitListener;
    /* Listener of the die animation. */
    private AnimationController.AnimationListener dieListener;
    /* Listener of the attack animation. */
    private AnimationController.AnimationListener attackListener;

    /**
     * The model must have an "Attack" animation. getZoneNames() must return at least legTo+1
     * specs, and the base version returns null. It runs inside this constructor, so an override
     * cannot rely on its own subclass fields being set.
     */
    public Zombie(ModelInstance prototype) {
        instance = prototype;
        animator = new AnimationController(instance);
        // startAttack() needs this length to fit the animation into the configured attack time.
        attackDuration = instance.getAnimation("Attack").duration;
        computeBounds();
        initHitZones();

        // Kept as fields so each one-shot animate call reuses one listener instead of allocating a
        // new one per play.
        gethitListener = new GethitEndListener(this);
        dieListener = new DieEndListener(this);
        attackListener = new AttackEndListener(this);
    }

    /**
     * Apply orientation and position to the model's transform.
     */
    private void syncTransform() {
        // Set the rotation first. Setting the matrix from the quaternion wipes any translation, so
        // the translation goes on afterwards.
        tempMatrix.set(orientation);
        tempMatrix.setTranslation(position);
        instance.transform.set(tempMatrix);
    }

    /**
     * Update the transforms of all hit zones.
     */
    private void updateHitZones() {
        // Attachments follow bones of the instance, so this must run after syncTransform() in the
        // same frame.
        for(int i = 0; i < headZones.size; i++)
            headZones.get(i).updateTransform();

        for(int i = 0; i < bodyZones.size; i++)
            bodyZones.get(i).updateTransform();

        for(int i = 0; i < armZones.size; i++)
            armZones.get(i).updateTransform();

        for(int i = 0; i < legZones.size; i++)
            legZones.get(i).updateTransform();
    }

    /**
     * Measure how long the zombie is stuck in some grid cell.
     * @param delta time in seconds since the last render.
     */
    private void updateIdleTime(float delta) {
        // Only Move counts. Standing, attacking or being hit resets the timer, so only a zombie
        // that tries to walk and makes no progress builds up stillTime.
        if(State.Move != state) {
            lastCellX = cellX;
            lastCellY = cellY;
            stillTime = 0f;
            return;
        }

        // First measurement: take the current cell as the reference.
        if((-1 == lastCellX) && (-1 == lastCellY)) {
            lastCellX = cellX;
            lastCellY = cellY;
            stillTime = 0f;
            return;
        }

        // Any cell change restarts the count, so stillTime measures continuous time in one cell.
        if((lastCellX != cellX) || (lastCellY != cellY)) {
            lastCellX = cellX;
            lastCellY = cellY;
            stillTime = 0f;
        } else {
            stillTime+= delta;
        }
    }

    /**
     * Move the zombie to the target cell, if it differs from the current one.
     * @param delta time in seconds since the last render.
     */
    private void advanceCell(float delta) {
        // Nothing to do when no new cell was chosen, which also avoids rewriting the same marks.
        if((cellX == targetCell.gridX) && (cellY == targetCell.gridZ))
            return;

        // 1. Clear the cells that were occupied by the zombie before moving.
        markCells((byte)0);

        // 2. Update next position.
        cellX = targetCell.gridX;
        cellY = targetCell.gridZ;
        // The world position is snapped to the cell, with y kept at ground level 0.
        TileGrid.intToPoint(cellX, cellY, position4);
        setPosition(position4.posX, 0f, position4.posY);

        // 3. Finished move and occupy these cells.
        markCells((byte)1);

        // 4. Update rotation.
        if(path.isActive()) {
            path.getPosition(pathPoint);
            pathPoint.y = 0f;
            faceTowards(pathPoint);
        }
    }

    /**
     * Move the zombie and update its position, rotation and corresponding grid cells.
     * @param delta time in seconds since the last render.
     */
    private void updateMovement(float delta) {
        // The target cell chosen by followPath() is applied in the same frame.
        followPath(delta);
        advanceCell(delta);
    }

    /**
     * Based on the current path conditions, search for the next cell.
     * @param delta time in seconds since the last render.
     */
    private void followPath(float delta) {
        // A new path was requested: free our own cells so they don't block the search,
        // search a path towards the current waypoint and occupy the cells again.
        if(pathRequested) {
            // Clear the request first so the search runs once per request.
            pathRequested = false;

            markCells((byte)0);

            float targetX = pathX.get(waypoint);
            float targetY = pathY.get(waypoint);
            // The stop-short range applies only to the last waypoint. Intermediate waypoints are
            // searched with range 0 and must be reached exactly.
            float range = (waypoint == (pathX.size-1)) ? health.getRange() : 0f;

            // 3 is the footprint size, matching the 3x3 block that markCells() writes.
            PathFinder.findPath(flowField, cellX, cellY, 3,
                    targetX, targetY, range, path);

            markCells((byte)1);
            // No step is taken on a frame that runs a search.
            return;
        }

        // Follow the current path while the next cell is free; otherwise ask for a new flow field.
        if(!pathPending) {
            // Default to re-planning around other zombies. This is cleared only when the next cell
            // is free or the segment has ended.
            boolean resetFlowField = true;

            if(path.hasPath()) {
                if(!path.isAtEnd()) {
                    path.advance(nextCell, stepSpeed, delta);

                    int nx = nextCell.gridX;
                    int ny = nextCell.gridZ;

                    // Move on only if the next cell is free.
                    if(isCellFree(nx, ny)) {
                        resetFlowField = false;
                        targetCell.set(nx, ny);
                    }
                } else {
                    // A finished segment plans the next one over savedGrid. A blocked step or
                    // missing path plans over layoutGrid, which holds the cells the zombies
                    // mark.
                    resetFlowField = false;
                    setFlowField(FpsGameScreen.savedGrid);
                }
            }

            if(resetFlowField) {
                setFlowField(FpsGameScreen.layoutGrid);
            }
        }
    }

    /**
     * Initialize hit zones for the zombie.
     */
    private void initHitZones() {
        // Ranges are inclusive indices into getZoneNames(). With the defaults, 0..0 head, 1..1
        // body, 2..5 arms and 6..9 legs, ten specs are needed.
        resetHitRanges();

        String[] zoneNames = getZoneNames();

        for(int i = headFrom; i <= headTo; i++)
            headZones.add(parseHitZone(zoneNames[i]));

        for(int i = bodyFrom; i <= bodyTo; i++)
            bodyZones.add(parseHitZone(zoneNames[i]));

        for(int i = armFrom; i <= armTo; i++)
            armZones.add(parseHitZone(zoneNames[i]));

        for(int i = legFrom; i <= legTo; i++)
            legZones.add(parseHitZone(zoneNames[i]));
    }

    /**
     * Get distance between zombie and player.
     *
     * @return distance between zombie and player.
     */
    private float distanceToTarget() {
        // Distance is taken from the centre of the chunk cell, not the exact position, and in the
        // xz-plane only, since both y values are zeroed.
        TileGrid.toChunkCoords(cellX, cellY, currentCell);
        TileGrid.gridToPoint(currentCell.gridX, currentCell.gridZ, centerPosition);
        tempVectorA.set(centerPosition.posX, 0f, centerPosition.posY);
        tempVectorB.set(FpsGameScreen.ZombieRegistry.player.getPosition());
        tempVectorB.y = 0f;
        return tempVectorA.dst(tempVectorB);
    }

    /**
     * Compare the zombie's cell with the cell of the current waypoint.
     *
     * @return true if the zombie is at most 45 cells (Manhattan distance) away from the waypoint.
     */
    private boolean isNearNextCell() {
        // Manhattan test. For example, dx 30 and dz -10 give 40, which is within 45.
        TileGrid.toGridCoords(pathX.get(waypoint), pathY.get(waypoint), nextCell);
        int dx = cellX - nextCell.gridX;
        int dz = cellY - nextCell.gridZ;
        return (Math.abs(dx) + Math.abs(dz)) <= 45;
    }

    /**
     * Scale damage, speed and attack time by the skill profile, depending on the remaining health.
     */
    private void updateHealthStats() {
        float speedFactor, attackTimeFactor, damageFactor;

        // High-health factors apply while health is at least the threshold fraction of the
        // configured health. For example, threshold 0.5 and health 200 mean high factors down to
        // 100.
        if(health.getHealth() >= profile.getHealthThreshold() * config.getHealth()) {
            speedFactor = profile.getHighSpeed();
            attackTimeFactor = profile.getHighAttackTime();
            damageFactor = profile.getHighDamage();
        } else {
            speedFactor = profile.getLowSpeed();
            attackTimeFactor = profile.getLowAttackTime();
            damageFactor = profile.getLowDamage();
        }

        // The cast truncates, so damage 10 with factor 1.25 gives 12.
        health.setDamage((int)(config.getDamage() * damageFactor));
        health.setSpeed(config.getSpeed() * speedFactor);
        health.setAttackTime(config.getAttackTime() * attackTimeFactor);
    }

    /**
     * Start the walk animation and take the speed from the current stats.
     */
    private void startWalking() {
        // moveSpeed scales animation playback. stepSpeed, which also uses speedScale, is how fast
        // the path walker advances.
        state = State.Move;
        animator.animate("Walk", -1, null, 0.1f);
        moveSpeed = health.getSpeed();
        stepSpeed = health.getSpeed() * speedScale;
    }

    /**
     * Update the world bounding box from the model's transform.
     */
    private void updateBounds() {
        // Copy the local box before transforming, since mul changes the box in place. Must follow
        // syncTransform() to use the current transform.
        worldBounds.set(localBounds);
        worldBounds.mul(instance.transform);
    }

    /**
     * Let the zombie die when it has stayed in the same cell for 3 seconds while moving.
     */
    public void checkIdleDeath() {
        // Does not check state and does not change health. Releasing the cells lets other zombies
        // path through the spot at once.
        if(stillTime < 3f)
            return;

        state = State.Die;
        animator.animate("Die", 1, dieListener, 0.1f);
        markCells((byte)0);
    }

    /**
     * @return the hit zone specs of a specific zombie. Subclasses provide them;
     * the default returns {@code null}.
     *
     * @see Zombie#headFrom
     * @see Zombie#headTo
     * @see Zombie#armFrom
     * @see Zombie#armTo
     * @see Zombie#legFrom
     * @see Zombie#legTo
     */
    protected String[] getZoneNames() {
        return null;
    }

    /**
     * Called when the zombie is spawned.
     */
    public void onSpawn() {
        // no op
    }

    /**
     * Called when the zombie is killed by shots.
     */
    public void onDeath() {
        // no op
    }

    /**
     * Called when the zombie is hit by shots and survives.
     */
    public void onGethit() {
        // no op
    }

    /**
     * Called whenever the turn timer expires.
     */
    public void onTurn() {
        // no op
    }

    /**
     * Compute the local bounding box, its center, size and radius.
     */
    public void computeBounds() {
        // Radius is half the box diagonal. Dimensions (1, 2, 1) give a length of about 2.45 and a
        // radius of about 1.22.
        instance.calculateBoundingBox(localBounds);
        localBounds.getCenter(center);
        localBounds.getDimensions(dimensions);
        radius = dimensions.len() / 2f;
    }

    /**
     * Get movement direction.
     *
     * @return the zombie's movement direction.
     */
    public Direction getDirection() {
        return direction2;
    }

    /**
     * Apply the damage of the pending shots.
     */
    public void applyHits() {
        // 1. Already dead.
        if(health.getHealth() <= 0)
            return;

        // 2. No pending shots.
        int health = this.health.getHealth();
        if(shots.size <= 0)
            return;

        // 3. Decrease health.
        boolean headshot = false;
        for(int i = 0; i < shots.size; i++) {
            Bullet shot = shots.get(i);
            shot.getEndPoint();
            int shotDamage;

            HitPart hitPart = shot.getTarget();
            switch (hitPart) {
                case Head:
                    // Head shots use headMultiplier. Damage 30 becomes 45, and the cast truncates
                    // fractions.
                    shotDamage = (int)(shot.getDamage() * headMultiplier);
                    health-= shotDamage;
                    headshot = true;
                    break;
                case Arm:
                    // Arm and leg shots deal 70%, so 30 becomes 21.
                    health-= (int) (shot.getDamage() * 0.7f);
                    break;
                case Leg:
                    health-= (int) (shot.getDamage() * 0.7f);
                    break;
                case Body:
                    health-= shot.getDamage();
                    break;
            }

            // Clamp at zero and stop. Later shots in the list add nothing but are still released
            // below.
            if(health < 0) {
                health = 0;
                break;
            }
        }

        // 4. Each shot is applied once; release and clear them.
        for(Bullet shot: shots)
            shot.release();
        shots.clear();

        // 5. Update data.
        this.health.setHealth(health);
        // Must follow setHealth so the high or low factors match the new health.
        updateHealthStats();

        // 6. Play zombie's animation based on the up-to-date health.
        if(this.health.getHealth() <= 0) {
            // Stored only on death so the kill recorded in the Die state knows whether it was a
            // headshot.
            this.headshot = headshot;
            this.state = State.Die;
            animator.animate("Die", 1, dieListener, 0.1f);
            markCells((byte)0);

            if(headshot) {
                HudStage.pendingHits++;
                SoundPlayer.play(PlayerLevelTable.getHeadshotSoundPath());
            }

            onDeath();
        } else {
            // A hit during Gethit does not restart the animation. The damage still applies.
            if(this.state != State.Gethit) {
                this.state = State.Gethit;
                animator.animate("Gethit", 1, gethitListener, 0.1f);
            }

            onGethit();
        }
    }

    /**
     * Start walking if the zombie stands still.
     */
    public void wake() {
        // Only a standing zombie starts walking. Other states are left alone.
        if(state == State.Motionless)
            startWalking();
    }

    /**
     * Stand still.
     */
    public void stand() {
        state = State.Motionless;
        animator.animate("Motionless", -1, null, 0.1f);
    }

    /**
     * Invalidate the current path and request a new from target position.
     */
    public void requestRepath() {
        // Clearing pathPending lets followPath() resume stepping once the requested search has
        // run.
        pathPending = false;
        pathRequested = true;
    }

    /**
     * Begin attack actions.
     * @param faceTarget When set to {@code true}, the zombie first turns to the end point of the path.
     */
    private void startAttack(boolean faceTarget) {
        state = State.Attack;
        attacking = true;
        animator.animate("Attack", 1, attackListener, 0.1f);
        // Rewind so the strike-ratio test in update() measures from the start of this attack.
        animator.current.time = 0f;

        // Speeds up the animation to fit the attack time. A duration of 2 s and an attack time of
        // 1 s give speed 2. An attack time at or above the duration plays at normal speed, and the
        // rest becomes cooldown.
        if(health.getAttackTime() < attackDuration)
            attackSpeed = attackDuration / health.getAttackTime();
        else
            attackSpeed = 1f;

        // Faces the last path point, not the current waypoint.
        if(faceTarget) {
            float endX = pathX.get(pathX.size-1);
            float endY = pathY.get(pathX.size-1);
            pathPoint.set(endX, 0f, endY);
            faceTowards(pathPoint);
        }
    }

    /**
     * Set count-as-kill.
     *
     * @param countsAsKill whether the zombie's death raises {@link HudStage#killFirstPending}.
     */
    public void setCountsAsKill(boolean countsAsKill) {
        this.countsAsKill = countsAsKill;
    }

    /**
     * @return whether the zombie's alive state is true.
     */
    public boolean isAlive() {
        // Same as health > 0.
        return health.getHealth() >= 1;
    }

    /**
     * @return whether the zombie is attacking, being hit or standing still.
     */
    public boolean isHittable() {
        // Move, Die, Dismiss and Over return false.
        switch (state) {
            case Attack:
            case Gethit:
            case Motionless:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reset hit zones for corresponding zombie sub class.
     */
    protected void resetHitRanges() {
        // Subclasses override this to match the layout of their getZoneNames(). All ranges are
        // inclusive.
        headFrom = 0; headTo = 0;
        bodyFrom = 1; bodyTo = 1;
        armFrom = 2; armTo = 5;
        legFrom = 6; legTo = 9;
    }

    /**
     * Accumulate time and call {@link Zombie#onTurn()} whenever the turn interval has elapsed.
     */
    public void steer(float delta) {
        // The timer restarts at zero, so time past nextTurnTime is not carried over.
        turnTimer+= delta;
        if(turnTimer >= nextTurnTime) {
            onTurn();
            turnTimer = 0f;
            baseInterval+= MathUtils.random(-1f, 1f);
        }
    }

    /**
     * Reset all the variables.
     *
     * @param pathXs an array of x-values in the path from start to end.
     * @param pathYs an array of y-values in the path from start to end.
     * @param stageConfig  a {@link StageData} used to create the zombie.
     * @param skillProfile a {@link SkillData} used to create the zombie.
     * @param idle whether to idle after birthing.
     */
    public void spawn(FloatArray pathXs,
                      FloatArray pathYs,
                      StageData stageConfig,
                      SkillData skillProfile,
                      boolean idle) {
        // pathXs and pathYs must hold at least two points, since index 1 is read below.
        config = stageConfig;
        profile = skillProfile;
        health.setRange(config.getRange());
        health.setHealth(config.getHealth());
        // Stats are computed from full health, so the high factors are chosen whenever the
        // threshold is at most 1.
        updateHealthStats();

        // Runs before the path is copied, since startWalking() only reads the stats.
        if(!idle) {
            startWalking();
        } else
            stand();

        pathX.clear(); pathX.addAll(pathXs);
        pathY.clear(); pathY.addAll(pathYs);
        // Point 0 is the start position, so the first waypoint is point 1.
        waypoint = 1;

        // The range only applies when the second point is already the end point.
        float range = health.getRange();
        // A two-point path stops within range of its end. A longer path uses range 0 for its first
        // segment.
        float targetRange = (pathX.size > 2) ? 0f : range;

        float cx = pathX.get(0);
        float cy = pathY.get(0);
        TileGrid.toGridCoords(cx, cy, nextCell);
        cellX = nextCell.gridX;
        cellY = nextCell.gridZ;
        targetCell.set(cellX, cellY);

        // Search a path from the start point to the second point.
        PathFinder.findPath(FpsGameScreen.savedGrid, cellX, cellY, 3,
                pathX.get(1), pathY.get(1),
                targetRange, path);
        FpsGameScreen.ZombieRegistry.refresh();

        // Place the zombie on the start point.
        setPosition(cx,0f,cy);
        // Occupy the footprint only after cellX and cellY hold the start cell.
        markCells((byte)1);

        // 50% chance of facing along the path.
        if(MathUtils.randomBoolean()) {
            path.getPosition(pathPoint);
            pathPoint.y = 0f;
            faceTowards(pathPoint);
        }

        // Transform first, then bounds and hit zones, which both read the transform.
        syncTransform();
        updateBounds();
        updateHitZones();

        onSpawn();
    }

    /**
     * Set the flow field used for the next path request and queue the zombie for it.
     *
     * @param grid The next flow field that the zombie is going to update
     *             whenever a path request is sent.
     */
    private void setFlowField(byte[][] grid) {
        // The waypoint advances only when within 45 cells, and never past the last point.
        if(isNearNextCell()) {
            if(waypoint < pathX.size-1)
                waypoint += 1;
        }

        flowField = grid;
        // Stepping stops until requestRepath() clears this flag.
        pathPending = true;

        // Queue the zombie for a path update.
        FpsGameScreen.ZombieRegistry.activeZombies.add(this);
    }

    /**
     * Mark zombie's occupied cells in the grid system.
     *
     * @param occupied 1: occupy those cells; 0: release occupied cells.
     */
    private void markCells(byte occupied) {
        // computeOrigin reports through static fields, so they are read straight away. The 3x3
        // block from the origin must lie inside the grid, or the write throws.
        TileGrid.computeOrigin(cellX, cellY, 3);
        int px = TileGrid.originX;
        int py = TileGrid.originY;

        byte[][] CELL_GRID = FpsGameScreen.layoutGrid;
        for(int i = 0; i < 3; i++) {
            for(int j = 0; j < 3; j++)
                CELL_GRID[px+i][py+j] = occupied;
        }
    }

    /**
     * Check if the given target cell is free.
     *
     * @param targetX x in the grid system.
     * @param targetY y in the grid system.
     * @return {@code true} if the target cell is free to occupy.
     */
    private boolean isCellFree(int targetX, int targetY) {
        // Temporarily clear ourselves from the grid to perform the check.
        markCells((byte)0);

        TileGrid.computeOrigin(targetX, targetY, 3);
        int px = TileGrid.originX;
        int py = TileGrid.originY;

        byte[][] grid = FpsGameScreen.layoutGrid;
        for(int i = 0; i < 3; i++) {
            for(int j = 0; j < 3; j++) {
                // The zombie covers 3x3 cells, so the whole area has to be free.
                if(grid[px+i][py+j] != 0) {
                    markCells((byte)1);

                    // The area is obstructed.
                    return false;
                }
            }
        }
        markCells((byte)1);

        // The area is free.
        return true;
    }

    @Override
    public void update(float delta) {
        // Runs before the state switch.
        super.update(delta);

        // Hits are applied before the switch, so a death or hit changes the state this frame. It
        // returns early once health is zero.
        applyHits();

        switch (state) {
            case Motionless: {
                // The zombie is waiting for a cooling interval after just hitting the player.
                if(cooldown > 0f)
                    cooldown-= delta;

                // Attack once the cooldown is over and the player is in range.
                if((cooldown <= 0f) && (distanceToTarget() <= health.getRange())) {
                    startAttack(true);
                    break;
                }

                // Continue in standing state.
                animator.update(delta);
                break;
            }
            // The walk animation runs at moveSpeed. The idle animation runs at real time.
            case Move: {
                if(cooldown > 0f)
                    cooldown-= delta;

                if(distanceToTarget() > health.getRange()) {
                    animator.update(moveSpeed * delta);
                    updateMovement(delta);
                } else {
                    if(cooldown <= 0f)
                        startAttack(true);
                    else
                        stand();
                }

                // Turn timing advances only in Move.
                steer(delta);
                break;
            }
            case Gethit: {
                // Once the gethit animation has finished, attack or wait if the player
                // is in range, otherwise walk on.
                if(cooldown > 0f)
                    cooldown-= delta;

                animator.update(delta);
                if(gethitDone) {
                    gethitDone = false;

                    if(distanceToTarget() <= health.getRange()) {
                        if(cooldown <= 0f)
                            startAttack(true);
                        else
                            stand();
                    } else {
                        // A repath requested during the hit is dropped, and walking resumes on the
                        // current path.
                        if(pathRequested)
                            pathRequested = false;
                        startWalking();
                    }
                }
                break;
            }
            case Attack: {
                // Strike once the animation reaches the strike ratio.
                if(attacking) {
                    // A 2 s animation with ratio 0.5 strikes at 1 s of animation time. The
                    // attacking flag limits each attack to one strike.
                    if(animator.current.time >= animator.current.animation.duration * strikeRatio) {
                        attacking = false;

                        // Events come from the shared pool. visible is the value from the last
                        // updateVisibility() call.
                        AttackEvent event = AttackEvent.pool.obtain();
                        event.set(AttackType.type_one, health.getDamage(), getDirection(), visible);
                        FpsGameScreen.ZombieRegistry.player.addPendingHit(event);
                    }
                }

                // Speed up the animation so that it fits into the attack time.
                animator.update(attackSpeed * delta);

                // Check if the attacking animation has stopped.
                if(attackDone) {
                    attackDone = false;

                    // Rest of the attack time that the animation did not use up.
                    cooldown = health.getAttackTime() - attackDuration;

                    // Wait for the rest of the attack time, or attack again right away.
                    if(cooldown > 0f)
                        stand();
                    else
                        startAttack(false);
                }
                break;
            }
            case Die: {
                animator.update(delta);

                // Record the kill once the die animation has finished.
                if(dieDone) {
                    dieDone = false;
                    state = State.Dismiss;
                    dismissTimer = 0f;

                    // Runs once per death, since the state leaves Die right after.
                    LevelStats.recordKill(config.getTypeCode(), headshot);

                    if(countsAsKill)
                        HudStage.killFirstPending = true;
                }
                break;
            }
            case Dismiss: {
                // Wait for 1.5 seconds and gradually reduce its position.y.
                dismissTimer+=delta;
                if(dismissTimer <= 1.5f) {
                    // Sinks 1 unit per second, about 1.5 units in total.
                    getPosition().y-= 1f * delta;
                } else {
                    state = State.Over;

                    // Over returns before the sync steps below, so the model keeps its last
                    // transform.
                    FpsGameScreen.ZombieRegistry.overZombies.add(this);
                    FpsGameScreen.ZombieRegistry.activeZombies.removeValue(this, true);
                }
                break;
            }
            case Over:
                // Nothing is synced or updated once removed.
                return;
        }

        syncTransform();
        updateBounds();
        updateHitZones();
        // Idle time is measured after movement, so it sees this frame's cell.
        updateIdleTime(delta);
    }

    @Override
    public void render(ModelBatch batch, Environment environment) {
        super.render(batch, environment);
        batch.render(instance, environment);
    }

    /**
     * Register a shot that hit the zombie.
     *
     * @param shot bullet shot.
     */
    public void takeShot(Bullet shot) {
        // Damage is applied in the next update() through applyHits(). The sound plays for every
        // shot.
        shots.add(shot);
        SoundPlayer.play("audio/fps/gun_shoot_zombie.ogg");

        // Aimed shots are counted on the HUD.
        if(shot.isAimed())
            HudStage.pendingSparks++;
    }

    /**
     * Parse hit zone data for zombie sub classes.
     *
     * @param spec comma separated hit zone spec: {@code [name, bone, x, y, z, ex, ey, ez, rx, ry, rz]}
     * @return a {@link BoneAttachment} instance.
     */
    private BoneAttachment parseHitZone(String spec) {
        Vector3 min = new Vector3();
        Vector3 max = new Vector3();
        Vector3 rotation = new Vector3();

        // The spec needs 11 comma-separated fields. A non-number field throws
        // NumberFormatException.
        String[] split = spec.split(",");
        String name = split[0];
        String boneName = split[1];
        min.set(Float.parseFloat(split[2]), Float.parseFloat(split[3]), Float.parseFloat(split[4]));
        max.set(Float.parseFloat(split[5]), Float.parseFloat(split[6]), Float.parseFloat(split[7]));
        rotation.set(Float.parseFloat(split[8]), Float.parseFloat(split[9]), Float.parseFloat(split[10]));

        BoneAttachment attachment = new BoneAttachment();

        // The box corners are scaled by 100.
        attachment.bind(instance, boneName, min.scl(100f), max.scl(100f), rotation);
        return attachment;
    }

    /**
     * Test a ray against the hit zones and return the part that is hit.
     *
     * @param ray the shot ray.
     * @param point intersection point.
     * @param rotation intersection rotation.
     * @return hit zone, or {@code null} if nothing is hit.
     */
    public HitPart raycast(Ray ray, Vector3 point, Quaternion rotation) {
        HitPart part = null;
        // 1.0E6 serves as the distance when nothing has been hit yet.
        float dst, distance = 1.0E6f;

        // 1. Check head hit zones.
        for(int i = 0; i < headZones.size; i++) {
            // Head zones are checked first. A later head hit replaces an earlier one without a
            // distance check.
            if(headZones.get(i).intersectRay(ray, hitPoint, hitRotation)) {
                part = HitPart.Head;
                dst = ray.origin.dst(hitPoint);
                distance = dst;
                point.set(hitPoint);
                rotation.set(hitRotation);
            }
        }

        // 2. Check arm hit zones, which are skipped while attacking.
        //    Only the first arm zone hit is checked.
        if(state != State.Attack) {
            for(int i = 0; i < armZones.size; i++) {
                if(armZones.get(i).intersectRay(ray, hitPoint, hitRotation)) {
                    dst = ray.origin.dst(hitPoint);
                    // Later parts win only when strictly nearer than the part chosen so far.
                    if (distance > dst) {
                        part = HitPart.Arm;
                        point.set(hitPoint);
                        rotation.set(hitRotation);
                        distance = dst;
                    }
                    break;
                }
            }
        }

        // 3. Check body hit zones.
        for(int i = 0; i < bodyZones.size; i++) {
            if(bodyZones.get(i).intersectRay(ray, hitPoint, hitRotation)) {
                dst = ray.origin.dst(hitPoint);
                if (distance > dst) {
                    // Select the nearest part and update hit point.
                    part = HitPart.Body;
                    point.set(hitPoint);
                    rotation.set(hitRotation);
                    distance = dst;
                }
            }
        }

        // 4. Check leg hit zones. Only the first leg zone hit is checked.
        for(int i = 0; i < legZones.size; i++) {
            if(legZones.get(i).intersectRay(ray, hitPoint, hitRotation)) {
                dst = ray.origin.dst(hitPoint);
                if (distance > dst) {
                    // Select the nearest part and update hit point.
                    part = HitPart.Leg;
                    point.set(hitPoint);
                    rotation.set(hitRotation);
                }
                break;
            }
        }

        return part;
    }

    /**
     * Determine if the zombie is visible within the camera by
     * testing the frustum.
     *
     * @param camera perspective camera.
     * @return whether the zombie is visible within frustum.
     */
    public boolean updateVisibility(Camera camera) {
        // Stores the result, which the next attack event carries.
        return visible = camera.frustum.boundsInFrustum(worldBounds);
    }
}
