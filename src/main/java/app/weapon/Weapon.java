/*
 * Runs one first-person gun as a state machine. update(delta), called once per frame, reads the
 * request flags and the held trigger, starts clips on the AnimationController using WeaponState
 * names as clip ids, and moves on when the matching Done flag is up. Firing spends a round, plays
 * sound, recoil and HUD shake, and pushes pooled Bullet objects along the registry camera's
 * direction into the shared bullet list. Aiming and its reverse move the camera field of view
 * between 67 and stats.getSpread() by clip progress. While a shot's flash lasts, updateModel
 * places a second model on a bone of the gun, using the transform placeModel wrote. Nothing
 * happens until equip moves the gun out of NotUse.
 */
package app.weapon;

import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.fps.FpsGameScreen;
import app.fps.ShakeEffect;
import app.input.InputHandler;
import app.level.WeaponStats;
import app.zombie.Player;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class Weapon {
    protected ModelInstance viewModel;
    protected boolean animated;
    protected boolean aimable;
    protected Animation<TextureRegion> animation;
    protected boolean flashing;
    /**
     * Each constant's name is also the clip id passed to animate, so the gun model needs a clip
     * with exactly that name for every state that is entered.
     */
    protected enum WeaponState {
        Normal,        // 正常状态
        Fire,          // 腰射状态
        Upload,        // 腰射换弹状态
        Move,          // 腰射跑步状态
        PutDown,       // 腰射收枪状态
        Aiming,        // 瞄准中状态
        Aimed,         // 瞄准状态
        AimedFire,     // 瞄准射击
        AimedUpload,   // 瞄准换弹
        AimedMove,     // 瞄准移动状态
        AimedPutDown,  // 瞄准收枪
        CancelAiming,  // 取消瞄准
        Raise,         // 拿枪
        NotUse,        // 不使用(收枪)
    }
    /**
     * Each flag is raised when a one-shot clip ends. update polls the flag for the current state
     * and clears it as it moves on, so a flag left true would end the next clip of that kind at
     * once.
     */
    boolean raiseDone = false;
    boolean putDownDone = false;
    boolean aimedPutDownDone = false;
    boolean fireDone = false;
    boolean aimedFireDone = false;
    boolean uploadDone = false;
    boolean aimedUploadDone = false;
    boolean aimDone = false;
    boolean cancelAimDone = false;
    /**
     * Unlike the request flags, this stays set until setTriggerHeld(false), which is what lets a
     * held trigger keep firing.
     */
    private boolean triggerHeld = false;
    /**
     * The four request flags are cleared whenever update runs to its tail. That happens in any
     * frame where no branch returned early, so a request the current state ignores is lost that
     * frame.
     */
    private boolean aimRequested = false;
    private boolean cancelAimRequested = false;
    private boolean putDownRequested = false;
    private boolean reloadRequested = false;
    /**
     * update has no branch for NotUse, so the gun stays idle until equip switches it to Raise.
     */
    private WeaponState state = WeaponState.NotUse;
    /**
     * These are offsets from the view position in the view's own frame; placeModel turns them by
     * the camera rotation before adding them.
     */
    protected float offsetX = -0.1f;           // 几段腰射改一下
    protected float offsetY = -0.15f;
    protected float offsetZ = 0.16f;
    protected Matrix4 tempMatrix = new Matrix4();
    protected Vector3 tempVector = new Vector3();
    /**
     * The number of 24 fps frames over which an aimed reload restores the field of view.
     */
    protected int uploadFrames = 3;
    protected boolean visible = true; // 只影响渲染: 是否渲染了真实模型
    /**
     * This class only reads it, in requestAim and isEnabled.
     */
    protected boolean enabled = true; // 是否启用(选择)了该武器
    // ---------------- 闪烁效果代码 ----------------
    private Quaternion tempRotation = new Quaternion();
    /**
     * A random roll for the flash, set per shot in fire and applied last in updateModel.
     */
    private Matrix4 rotation = new Matrix4();
    /**
     * The flash offset relative to the gun bone; subclasses set its translation.
     */
    protected Matrix4 localTransform = new Matrix4();
    private Matrix4 boneTransform = new Matrix4();
    // 瞬时动画时间极短，因此单独设置计时器
    protected final float flashDuration = 0.08f;
    protected float flashTimer = 0;

    // --------- 武器属性表通用属性
    private int damage = 1;
    /**
     * Set in equip. Bullet reads it through getMaxAmmo to size its random spread, and larger
     * values give a tighter spread.
     */
    private int maxAmmo = 100;
    /**
     * A percent from 0 to 100, compared in rollAccuracy against random.nextInt(100).
     */
    private int accuracy = 0;   // 子弹百分之几命中(非实际准确度)
    // -----霰弹枪属性
    protected float spreadWidth = 1.5f;
    /**
     * Half sizes are computed once at field initialization, so a subclass that changes spreadWidth
     * or spreadHeight must also set the matching half.
     */
    protected float spreadHalfWidth = spreadWidth / 2;
    protected float spreadHeight = 1f;
    protected float spreadHalfHeight = spreadHeight / 2;
    private Vector3 tempDirection = new Vector3(),
            tempUp = new Vector3(),    tempStep = new Vector3(),
            tempOffset = new Vector3(), tempPoint = new Vector3();
    /**
     * The seed is fixed, so each weapon instance draws the same accuracy sequence on every run.
     */
    Random random = new Random((int) 49);
    /**
     * Both counters feed rollAccuracy, which steers hitCount/shotCount toward accuracy.
     */
    public int hitCount = 0;    // 一共命中的子弹数量
    public int shotCount = 0;    //一共射出的子弹数量


    private Player player;
    protected app.config.table.Weapon stats;         // 武器属性
    private int clipAmmo;    // Bullets in the current magazine
    private int reserveAmmo; // Total reserve ammo

    protected ModelInstance model;
    private AnimationController animator;
    private AnimationController.AnimationListener
            raiseListener,
            putDownListener,
            aimedPutDownListener,
            fireListener,
            aimedFireListener,
            uploadListener,
            aimedUploadListener,
            aimingListener,
            cancelAimingListener;

    /**
     * Starts with a full clip and the rest of WeaponStats.getMaxAmmo in reserve; for example, slot
     * 30 and max 120 give 30 and 90. The listeners are built once and reused for every clip start.
     */
    public Weapon(Player player, app.config.table.Weapon stats, ModelInstance model) {
        this.player = player;
        this.stats = stats;
        clipAmmo = stats.getSlot();
        reserveAmmo = WeaponStats.getMaxAmmo(stats) - stats.getSlot();

        this.model = model;
        animator = new AnimationController(model);
        raiseListener = new RaiseEndMarker(this);
        putDownListener = new PutDownEndMarker(this);
        aimedPutDownListener = new AimedPutDownEndMarker(this);
        fireListener = new FireEndMarker(this);
        aimedFireListener = new AimedFireEndMarker(this);
        uploadListener = new UploadEndMarker(this);
        aimedUploadListener = new AimedUploadEndMarker(this);
        aimingListener = new AimEndMarker(this);
        cancelAimingListener = new CancelAimEndMarker(this);
    }

    /**
     * Example with slot 30: clip 0 with reserve 5 gives true, and clip 20 with a pending request
     * gives true. A full clip of 30, or any clip with reserve 0, gives false.
     */
    private boolean canReload() {
        // Reload when there are reserve rounds and the clip is empty, or a reload was requested and the clip is not full
        return reserveAmmo >= 1 && (clipAmmo <= 0 ||
                (reloadRequested && clipAmmo < stats.getSlot()));
    }

    /**
     * Starts the Raise clip once and poses it at time 0 right away, then pushes the clip and
     * reserve counts to the HUD. It reloads damage, maxAmmo and accuracy from the tables on each
     * equip, with accuracy depending on the hero's current level and crit.
     */
    public void equip() {
        state = WeaponState.Raise;
        animator.animate(state.name(), 1, raiseListener, 0);
        animator.update(0);
        // 更新UI及数值
        FpsGameScreen.ZombieRegistry.onWeaponEquipped(stats.getAmmo(), getShotInterval());
        // 同步一下当前武器细节
        FpsGameScreen.ZombieRegistry.hud.get().setTimerText(reserveAmmo);
        FpsGameScreen.ZombieRegistry.hud.get().setCountText(clipAmmo);
        damage = WeaponStats.getDamage(stats);
        maxAmmo = WeaponStats.getAimedDamage(stats);
        accuracy = WeaponStats.getCritChance(stats.getLevel(), GameSync.heroState.getLevel(), GameSync.heroState.getCrit());
    }

    public void requestPutDown() { // 想要收枪
        putDownRequested = true;
    }

    public void requestReload() { // 想要换弹
        reloadRequested = true;
    }

    /**
     * Toggles aim. In Aimed, AimedFire, AimedMove and AimedUpload it asks to cancel; in the four
     * hip states it asks to aim; in any other state it does nothing. Only Normal acts on an aim
     * request, and only Aimed and AimedMove act on a cancel, so a request made in another state
     * waits only until update next reaches its tail.
     */
    public void requestAim() { // 想要瞄准 request都是一次性的
        if (!enabled)
            return; // 禁用则拒绝定俩各种操作
        switch (state) {
            case Aimed:
            case AimedFire:
            case AimedMove:
            case AimedUpload:
                aimRequested = false;
                cancelAimRequested = true;
                break;
            case Normal:
            case Fire:
            case Move:
            case Upload:
                aimRequested = true;
                cancelAimRequested = false;
                break;
        }
    }

    /**
     * Advances the aimed lowering clip and widens the view with its progress. When the clip has
     * ended, it parks the gun in NotUse, calls player.switchWeapon and restores the field of view
     * to 67.
     */
    private void updateAimedPutDown(float delta) {
        animator.update(delta);
        if (aimedPutDownDone) {
            aimedPutDownDone = false;
            state = WeaponState.NotUse;
            player.switchWeapon();
            applyZoomOut(1f);
            return;
        }
        AnimationController.AnimationDesc cur = animator.current;
        float fraction = cur.time / cur.animation.duration;
        applyZoomOut(fraction);
    }

    /**
     * Fraction 0 keeps the zoomed value stats.getSpread(); 1 or more gives 67. Example: spread 30
     * and fraction 0.25 give alpha 0.75, so the field of view is 0.75*(30-67)+67 = 39.25.
     */
    private void applyZoomOut(float fraction) {
        if (fraction < 0)
            fraction = 0f;
        if (fraction >= 1) {
            FpsGameScreen.ZombieRegistry.camera.fieldOfView = 67;
        } else {
            float alpha = Interpolation.linear.apply(1f - fraction);
            FpsGameScreen.ZombieRegistry.camera.fieldOfView = alpha * (stats.getSpread() - 67) + 67;
        }
    }

    /**
     * When the aiming clip ends, it loops the Aimed clip, sets full zoom and calls onAimStart.
     * Until then, the zoom follows clip time over clip duration.
     */
    private void updateAiming(float delta) { // 要不是这个放大好像不好看
        animator.update(delta);
        if (aimDone) {
            aimDone = false;
            state = WeaponState.Aimed;
            animator.animate(state.name(), -1, null, 0f);
            animator.update(0f);
            applyZoomIn(1);
            onAimStart();
        } else {
            AnimationController.AnimationDesc cur = animator.current;
            float fraction = cur.time / cur.animation.duration;
            applyZoomIn(fraction);
        }
    }

    /**
     * Follows the same pattern as updateAiming in reverse, ending in the looping Normal clip at
     * field of view 67.
     */
    private void updateCancelAiming(float delta) {
        animator.update(delta);
        if (cancelAimDone) {
            cancelAimDone = false;
            state = WeaponState.Normal;
            animator.animate(state.name(), -1, null, 0f);
            animator.update(0f);
            applyZoomOut(1f);
        } else {
            AnimationController.AnimationDesc cur = animator.current;
            float fraction = cur.time / cur.animation.duration;
            applyZoomOut(fraction);
        }
    }

    /**
     * Call once per frame. Each state checks its exits in a fixed priority and returns after
     * starting a new clip. A frame that changes state this way skips the tail, so the request
     * clears, ShakeEffect and fineMode catch up on the following update.
     */
    public void update(float delta) {
        switch (state) {
            case Normal:
                // Reload outranks the trigger, so holding the trigger on an empty clip with
                // reserve rounds reloads instead of clicking.
                if (canReload()) {
                    reloadRequested = false;
                    state = WeaponState.Upload;
                    animator.animate(state.name(), 1, uploadListener, 0f);
                    animator.update(0f);
                    playReloadSound();
                    return;
                } else if (triggerHeld) {
                    // fire moves to Fire only when the clip has rounds. With none and no reserve,
                    // it just plays the empty sound, and does so again on each update while the
                    // trigger stays held.
                    fire(false);
                    return;
                } else if (putDownRequested) {
                    putDownRequested = false;
                    state = WeaponState.PutDown;
                    animator.animate(state.name(), 1, putDownListener, 0f);
                    animator.update(0f);
                    return;
                }
                else if (aimRequested) {
                    aimRequested = false;
                    state = WeaponState.Aiming;
                    animator.animate(state.name(), 1, aimingListener, 0f);
                    animator.update(0f);
                    return;
                } else if (FpsGameScreen.ZombieRegistry.player.isWalking()) { // 前进时的移动状态
                    state = WeaponState.Move;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                    return;
                }
                break;
            case Aimed:
                if (canReload()) {
                    reloadRequested = false;
                    state = WeaponState.AimedUpload;
                    animator.animate(state.name(), 1, aimedUploadListener, 0f);
                    animator.update(0f);
                    // Exits from Aimed to a non-aimed state call onAimEnd, undoing what onAimStart
                    // changed. Note that the aimed reload later ends in Normal, not Aimed.
                    onAimEnd();
                    playReloadSound();
                    return;
                } else if (triggerHeld) {
                    fire(true);
                    return;
                } else if (putDownRequested) {
                    putDownRequested = false;
                    state = WeaponState.AimedPutDown;
                    animator.animate(state.name(), 1, aimedPutDownListener, 0f);
                    animator.update(0f);
                    onAimEnd();
                    return;
                } else if (cancelAimRequested) {
                    cancelAimRequested = false;
                    state = WeaponState.CancelAiming;
                    animator.animate(state.name(), 1, cancelAimingListener, 0f);
                    animator.update(0f);
                    onAimEnd();
                    return;
                } else if (FpsGameScreen.ZombieRegistry.player.isWalking()) {
                    state = WeaponState.CancelAiming;
                    animator.animate(state.name(), 1, cancelAimingListener, 0f);
                    animator.update(0f);
                    onAimEnd();
                    return;
                }
                break;
            case Aiming:
                updateAiming(delta);
                break;
            case CancelAiming:
                updateCancelAiming(delta);
                break;
            case Fire:
                if (putDownRequested) {
                    putDownRequested = false;
                    state = WeaponState.PutDown;
                    animator.animate(state.name(), 1, putDownListener, 0f);
                    animator.update(0f);
                    return;
                }
                // stats.getAccuracy() is the fire clip's playback speed, matching getShotInterval.
                // The put-down check comes first so it can cut the shot clip short.
                animator.update(delta * stats.getAccuracy());
                // Fire has no trigger check. It returns to Normal, which fires again on the next
                // update while the trigger is held, giving one shot per getShotInterval.
                if (fireDone) {
                    fireDone = false;
                    state = WeaponState.Normal;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                    return;
                }
                break;
            case AimedFire:
                if (putDownRequested) {
                    putDownRequested = false;
                    state = WeaponState.AimedPutDown;
                    animator.animate(state.name(), 1, aimedPutDownListener, 0f);
                    animator.update(0f);
                    return;
                }
                animator.update(delta * stats.getAccuracy());
                // Returns to Aimed, where a held trigger fires again.
                if (aimedFireDone) {
                    aimedFireDone = false;
                    state = WeaponState.Aimed;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                }
                break;
            case Move:
                if (canReload()) {
                    reloadRequested = false;
                    state = WeaponState.Upload;
                    animator.animate(state.name(), 1, uploadListener, 0f);
                    animator.update(0f);
                    playReloadSound();
                    return;
                }
                animator.update(delta);
                if (triggerHeld) {
                    fire(false);
                    return;
                }
                if (putDownRequested) {
                    putDownRequested = false;
                    state = WeaponState.PutDown;
                    animator.animate(state.name(), 1, putDownListener, 0f);
                    animator.update(0f);
                    return;
                }
                if (!FpsGameScreen.ZombieRegistry.player.isWalking()) { // 这不说明是moving, 因此是正常态
                    state = WeaponState.Normal;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                    return;
                }
                break;
            case AimedMove:
                animator.update(delta);
                if (triggerHeld) {
                    state = WeaponState.AimedFire;
                    animator.animate(state.name(), 1, aimedFireListener, 0f);
                    animator.update(0f);
                    return;
                }
                if (putDownRequested) {
                    putDownRequested = false;
                    state = WeaponState.AimedPutDown;
                    animator.animate(state.name(), 1, aimedPutDownListener, 0f);
                    animator.update(0f);
                    return;
                }
                if (cancelAimRequested) {
                    cancelAimRequested = false;
                    state = WeaponState.CancelAiming;
                    animator.animate(state.name(), 1, cancelAimingListener, 0f);
                    animator.update(0f);
                    return;
                }
                if (!FpsGameScreen.ZombieRegistry.player.isWalking()) { // 这不说明是moving, 因此是正常态
                    state = WeaponState.Aimed;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                    return;
                }
                break;
            case PutDown:
                animator.update(delta);
                // NotUse is set before player.switchWeapon, so this gun is idle after that call.
                if (putDownDone) {
                    putDownDone = false;
                    state = WeaponState.NotUse;
                    player.switchWeapon();
                }
                break;
            case AimedPutDown:
                updateAimedPutDown(delta);
                break;
            case Raise:
                animator.update(delta);
                if (raiseDone) {
                    raiseDone = false;
                    state = WeaponState.Normal;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                }
                break;
            case Upload:
                // stats.getWeight() is the reload clip's playback speed.
                animator.update(delta * stats.getWeight());
                if (uploadDone) {
                    uploadDone = false;
                    // Moves only what the clip lacks. Example with slot 30 and clip 12: reserve 50
                    // becomes 32 and the clip becomes 30; reserve 10 gives clip 22 and reserve 0.
                    if (reserveAmmo >= stats.getSlot() - clipAmmo) {
                        reserveAmmo -= stats.getSlot() - clipAmmo;
                        clipAmmo = stats.getSlot();
                    } else {
                        clipAmmo += reserveAmmo;
                        reserveAmmo = 0;
                    }
                    // 换弹完成，更新数值，更新UI
                    FpsGameScreen.ZombieRegistry.hud.get().setCountText(clipAmmo);
                    FpsGameScreen.ZombieRegistry.hud.get().setTimerText(reserveAmmo);

                    state = WeaponState.Normal;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                }
                break;
            case AimedUpload:
                animator.update(delta * stats.getWeight());
                if (aimedUploadDone) {
                    aimedUploadDone = false;
                    if (reserveAmmo >= stats.getSlot() - clipAmmo) {
                        reserveAmmo -= stats.getSlot() - clipAmmo;
                        clipAmmo = stats.getSlot();
                    } else {
                        clipAmmo += reserveAmmo;
                        reserveAmmo = 0;
                    }
                    // 换弹完成，更新数值，更新UI
                    FpsGameScreen.ZombieRegistry.hud.get().setCountText(clipAmmo);
                    FpsGameScreen.ZombieRegistry.hud.get().setTimerText(reserveAmmo);

                    // An aimed reload ends in hip Normal, with the field of view put back to 67
                    // below.
                    state = WeaponState.Normal;
                    animator.animate(state.name(), -1, null, 0f);
                    animator.update(0f);
                    applyZoomOut(1f);
                } else {
                    // The span is uploadFrames/24 divided by the playback speed; for example, 5
                    // frames at weight 2 give about 0.104. The view reaches 67 once cur.time
                    // passes that value.
                    float fraction =
                            uploadFrames * (1f / 24f) // 每秒24桢. i想知道进行到多少桢了
                                    / stats.getWeight(); // 动画时间竟然也会缩放, 那我改为进度比数
                    AnimationController.AnimationDesc cur = animator.current;
                    fraction = cur.time / fraction;
                    applyZoomOut(fraction);
                }
                break;
        }
        // 基础每次update之后重复数据
        aimRequested = false;
        // These clears, like the shake and fine-input settings below, run only when no branch
        // returned early.
        cancelAimRequested = false;
        putDownRequested = false;
        reloadRequested = false;
        // 额外制定瞄准部分(震动 瞄准时不显示+非细调)
        switch (state) {
            // Camera shake is on only in the hip states.
            case Normal:
            case Fire:
            case Move:
            case Upload:
                ShakeEffect.enabled = true;
                break;
            default:
                ShakeEffect.enabled = false;
                break;

        }
        // Fine input is used only while fully aimed, not during Aiming, AimedFire or AimedMove.
        switch (state) {
            case Aimed:
                // 瞄准时细调
                InputHandler.fineMode = true;
                break;
            default:
                //清除粗调可以是正常态改变,不瞄准的状态,都是粗调
                InputHandler.fineMode = false;
                break;
        }
    }

    public void setTriggerHeld(boolean held) {
        this.triggerHeld = held;
    }

    public app.config.table.Weapon getStats() {
        return stats;
    }

    public void playEmptySound() {
        SoundPlayer.play("audio/fps/out_of_bullets.ogg");
    }

    /**
     * The base version throws a NullPointerException, so every subclass that can fire overrides
     * it; playReloadSound works the same way.
     */
    public void playFireSound() {
        throw null;
    }

    public void playReloadSound() {
        throw null;
    }

    /**
     * A hook run when Aimed is reached; onAimEnd runs when leaving Aimed for a non-aimed state.
     */
    public void onAimStart() { // nothing to do

    }

    public void onAimEnd() { // nothing to do

    }

    /**
     * The mirror of applyZoomOut: fraction 0 gives 67, and 1 or more gives stats.getSpread(). With
     * spread 30, fraction 0.25 gives 57.75.
     */
    private void applyZoomIn(float fraction) {
        if (fraction < 0)
            fraction = 0f;
        if (fraction >= 1) {
            FpsGameScreen.ZombieRegistry.camera.fieldOfView = stats.getSpread();
        } else {
            float alpha = Interpolation.linear.apply(fraction);
            FpsGameScreen.ZombieRegistry.camera.fieldOfView = alpha * (stats.getSpread() - 67) + 67;
        }
    }


    // ---------------- 拆分闪烁效果代码 ----------------
    public void updateModel(float delta) {
        // Works only while a flash is showing. It takes the global transform of a joint picked by
        // the gun's class and appends localTransform. It then places the flash at model.transform
        // times that result times the random roll. Animated flashes step through their frames
        // until the animation duration passes; others expire after flashDuration.
        if (!flashing)
            return;

        // 旋转效果
        if (this instanceof Pistol) {
            Node node = model.getNode("fps_qiang_06:polySurface21");
            boneTransform.set(model.getNode("fps_qiang_06:joint1").globalTransform);
        } else if (this instanceof Rifle) {// Flash transform doesn't work with some models
            // and need to be transformed ourselves
            Node node = model.getNode("pasted__polySurface26");
            boneTransform.set(model.getNode("pasted__joint1").globalTransform);
        } else if (this instanceof ShotgunWeapon) {
            Node node = model.getNode("polySurface34");
            boneTransform.set(model.getNode("pasted__joint1").globalTransform);
        } else if (this instanceof ScopedRifle) {
            Node node = model.getNode("polySurface110");
            boneTransform.set(model.getNode("pasted__joint1").globalTransform);
        } else if (this instanceof GatlingWeapon) {
            Node node = model.getNode("qiang_05:polySurface148");
            boneTransform.set(model.getNode("pasted__joint1").globalTransform);
        }
        boneTransform.mul(localTransform);
        viewModel.transform.set(model.transform).mul(boneTransform).mul(rotation);

        // 动画效果
        if (animated) {
            flashTimer += delta;
            // On expiry the timer resets and flashing ends, so render stops drawing the flash from
            // this frame on.
            if (flashTimer >= animation.getAnimationDuration()) {
                flashTimer = 0f;
                flashing = false;
            }
            TextureRegion frame = animation.getKeyFrame(flashTimer);
            ((TextureAttribute) viewModel.materials.get(0).get(TextureAttribute.Diffuse)).set(frame);
        } else {
            flashTimer += delta;
            if (flashTimer >= flashDuration) {
                flashTimer = 0f;
                flashing = false;
            }
        }
    }

    public int getMaxAmmo() {
        return maxAmmo;
    }

    /**
     * The fire clip's length divided by its playback speed; for example, a 0.5 s clip at speed 2
     * gives 0.25 s. The model must have a clip named Fire.
     */
    public float getShotInterval() {
        return model.getAnimation(WeaponState.Fire.name()).duration / stats.getAccuracy();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Draws a hit with chance accuracy%, then corrects it to keep the running ratio near accuracy.
     * Example with accuracy 50 from zero counts: a drawn hit on shot 1 sees 1/1 = 100%, which is
     * at least 55, so it returns false. A drawn hit on shot 2 sees 1/2 = 50%, below 55, so it
     * counts. A drawn miss on shot 3 tests 2/4 = 50%, not below 45, so it stays a miss.
     */
    public boolean rollAccuracy() {

        boolean accurateShot = random.nextInt(100) < accuracy;
        // 已经打了的子弹增多
        shotCount++;
        // 更新hitCount
        if (accurateShot) {
            // 有保底, 自身准确度越高这次射击命中的概率越大
            boolean _hit = (hitCount + 1) * 1f / shotCount * 100 >= accuracy + 5;
            if (_hit) {
                return false;
            }
            hitCount++;
            return true;
        } else { // 这一枪false`
            boolean _hit = (hitCount + 1) * 1f / (shotCount + 1) * 100 < accuracy - 5;
            if (_hit) {
                hitCount++;
                return true;
            }
            return false;
        }
    }

    /**
     * Rotates the offsets by the view rotation, using prj with a rotation-only matrix, then adds
     * the position. It writes that rotation plus this translation into model.transform, which
     * render and updateModel then use.
     */
    public void placeModel(Quaternion rotation, Vector3 position) {
        tempVector.set(offsetX, offsetY, offsetZ);
        tempVector.prj(tempMatrix.set(rotation));
        // 再次叠加
        tempVector.add(position);
        tempMatrix.set(rotation);
        tempMatrix.setTranslation(tempVector);
        model.transform.set(tempMatrix);
    }

    /**
     * The flash model is drawn on top only while a shot's flash lasts; when visible is false,
     * neither model is drawn.
     */
    public void render(ModelBatch modelBatch, Environment environment) {
        if (visible) { // 可见的情况才需要 设置模型变换 并且渲染
            modelBatch.render(model, environment); // 到目前为止的变换才是正确的
            if (flashing) { // 有自己的变换影响闪光
                modelBatch.render(viewModel, environment);
            }
        }
    }

    /**
     * An empty clip only plays the empty sound and leaves the state and HUD unchanged. Otherwise
     * it starts the one-shot fire clip, spends one round, updates the HUD, spawns bullets, starts
     * recoil and HUD shake, and then restarts the flash.
     */
    public void fire(boolean isAimed) {
        if (clipAmmo <= 0) {
            playEmptySound();
            return;
        }
        playFireSound();
        if (isAimed) {
            state = WeaponState.AimedFire;
            animator.animate(state.name(), aimedFireListener, 0f);//不循环了
            animator.update(0f);
        } else {
            state = WeaponState.Fire;
            animator.animate(state.name(), fireListener, 0f);//不循环了
            animator.update(0f);
        }
        clipAmmo--;
        FpsGameScreen.ZombieRegistry.hud.get().setCountText(clipAmmo);
        fireAtCamera(FpsGameScreen.ZombieRegistry.camera, isAimed); // calls one or more ray
        FpsGameScreen.ZombieRegistry.player.startRecoil();
        FpsGameScreen.ZombieRegistry.hud.get().getMenuPanel().startRandomShake();
        // 小桢渲染
        flashing = true;
        flashTimer = 0f;
        // Animated flashes get a small -10 to 10 degree roll. Unanimated ones get any roll plus
        // one random frame picked here, since updateModel does not change their texture.
        int angle = animated ? MathUtils.random(-10, 10) : MathUtils.random(0, 360);
        rotation.set(tempRotation.setEulerAngles(0f, 0f, angle));
        if (!animated) {
            float startTime = MathUtils.random(0f, animation.getAnimationDuration());
            TextureRegion frame = animation.getKeyFrame(startTime);
            ((TextureAttribute) viewModel.materials.get(0).get(TextureAttribute.Diffuse)).set(frame);
        }
    }

    // 生成射击到FPS的那些子弹
    private void fireAtCamera(Camera camera, boolean isAimed) {
        // 决定子弹是否偏移
        boolean accuracy = rollAccuracy();
        // One accuracy roll is shared by every pellet of a shotgun blast. Other guns fire a single
        // bullet from the camera position with finished set.
        if (this instanceof ShotgunWeapon) {
            spawnBullets(camera, isAimed, accuracy);
        } else {
            spawnBullet(camera.position, isAimed, true, accuracy);
        }
    }

    // 霰弹(喷子)特有
    protected void spawnBullets(Camera camera, boolean isAimed, boolean thisShotAccuracy) {
        // direction cross up gives the camera's right vector. Pellets start at up*halfHeight plus
        // right*halfWidth, step left by width/4 and step down by height/2. With the default 1.5 by
        // 1, columns sit at 0.75, 0.375, 0, -0.375 and -0.75, and rows at 0.5, 0 and -0.5. That
        // makes 15 origins, all sharing the camera direction before each Bullet randomizes it.
        tempDirection.set(camera.direction).crs(camera.up).nor();
        tempUp.set(camera.up).scl(spreadHalfHeight);
        tempVector.set(tempDirection).scl(spreadHalfWidth);
        tempUp.add(tempVector).add(camera.position);
        tempStep.set(tempDirection).scl(spreadWidth / 4);
        tempOffset.set(camera.up).scl(spreadHeight / 2);
        for (int y = 0; y < 3; y++) {
            if (y != 0)
                tempUp.sub(tempOffset);
            tempPoint.set(tempUp);
            for (int x = 0; x < 5; x++) {
                if (x != 0)
                    tempPoint.sub(tempStep);
                // Each pellet gets a random finished flag.
                spawnBullet(tempPoint, isAimed, MathUtils.randomBoolean(), thisShotAccuracy);
            }
        }
    }

    /**
     * Argument order matters. This weapon's crit roll becomes Bullet's aimed flag, which
     * multiplies damage, and the aimed state becomes its scoped flag, which narrows spread. The
     * direction is always the camera's, whatever the origin.
     */
    private void spawnBullet(Vector3 _origin, boolean _aimed, boolean _finished, boolean thisShotCritical) {
        Bullet b = Bullet.pool.obtain();
        b.init(this, _origin, FpsGameScreen.ZombieRegistry.camera.direction, thisShotCritical, damage, _aimed, _finished);
        FpsGameScreen.ZombieRegistry.bullets.add(b);
    }
}
