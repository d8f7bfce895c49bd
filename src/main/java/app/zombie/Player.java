/*
 * Drives the first-person player: each update applies queued attacks and starts a camera
 * knockback, walks the current path section with head sway and footsteps, runs the firing recoil,
 * path turns and aimAt steering, then places the current weapon at the final pose. These effects
 * share one yaw and pitch, so each remembers what it has applied (bobOffset, lastSway,
 * appliedX/appliedY) and adds only the change. Weapons must be set through initWeapons or
 * setWeapons before update, render or any weapon call, and updateDamageRatio fills the values
 * takeDamage uses.
 */
package app.zombie;

import app.fps.FpsGameScreen;
import app.fps.FpsResources;
import app.fps.HudStage;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.level.LevelManager;
import app.level.WeaponStats;
import app.patrol.TutorialStep;
import app.render.PathFollower;
import app.render.TempVectors;
import app.ui.hud.FlashOverlay;
import app.ui.hud.SpriteSpawner;
import app.weapon.GatlingWeapon;
import app.weapon.Pistol;
import app.weapon.Rifle;
import app.weapon.ScopedRifle;
import app.weapon.ShotgunWeapon;
import app.weapon.Weapon;
import game.data.PlayerLevelTable;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Player extends SteeringAgent {
  /**
   * Pitch offset reached at the deepest point of the recoil, scaled by alpha from 0 to 1.
   */
  private static final float crouchDepth = -0.3f;
  /**
   * Distance the camera is pushed back along its facing direction at the recoil peak.
   */
  private static final float bobAmount = 0.04f;
  private PathFollower walker = new PathFollower();

  private float walkSpeed = 2f;
  private float eyeHeight = 1.4f;
  private float recoilTime = 0f;
  private Vector3 recoilOrigin = new Vector3();
  /**
   * Attacks queued by addPendingHit; takeDamage drains them on the next update and returns them to
   * AttackEvent.pool.
   */
  private Array<AttackEvent> pendingHits = new Array<>(2);

  /**
   * Filled from heroState.getBlock() by updateDamageRatio and subtracted as a flat amount from
   * each hit.
   */
  private long startTime;
  private long health;
  private long maxHealth;

  private float damageRatio = 0;
  /**
   * Position after the path step only; recoil moves the agent later in the same update, so this
   * stays on the path.
   */
  private Vector3 pathPosition = new Vector3();
  /**
   * Selects the far weapon in initWeapons; ids 201 to 502 map to four weapon classes, the ones
   * ending in 2 with the second texture.
   */
  public static int weaponType = 201;

  private Weapon primaryWeapon;
  private Weapon secondaryWeapon;
  private Weapon currentWeapon;

  public int getStepIndex() {
    return stepIndex;
  }

  private boolean visible = true;

  public int stepIndex = 0;

  public void stopWeaponAnim() {
    currentWeapon.fire(false);
  }

  public long getHealth() {
    return health;
  }

  public boolean isWalking() {
    return walking;
  }

  public boolean isDead() {
    return health <= 0;
  }

  private boolean recoilActive = false;
  private boolean recoilReturning = false;
  private float recoilDuration = 0.1F;
  /**
   * Pitch currently added by recoil, removed before a new shot so dips never stack.
   */
  private float bobOffset;

  private float walkTime = 0f;
  /**
   * Half period of the walking sway in seconds: one full up-down cycle lasts 0.8 s.
   */
  private float stepLength = 0.4f;
  private float swayAmplitude = 1f;
  private float lastSway = 0f;
  private boolean walking = false;
  private Vector3 targetPos = new Vector3();

  private final float turnStartSpeed = 100;
  private final float turnMinSpeed = 50;
  /**
   * Multiplied into turnSpeed once per updateTurn call until it drops below turnMinSpeed, so the
   * decay depends on frame count, not time.
   */
  private final float turnDecay = 0.995f;

  private float turnSpeed;
  private float yawDiff;
  private boolean turnActive;
  private float turnProgress;

  private boolean knockbackActive;
  private float knockX, appliedX;
  private float knockY, appliedY;

  /**
   * Degrees per second used by steer for both yaw and pitch.
   */
  public final float turnRate = 200;

  /**
   * Ignored while walking. The origin is captured only when no recoil is running, so rapid shots
   * always push back from the same resting point instead of drifting. The dip lasts a quarter of
   * the shot interval, e.g. 0.2 s gives 0.05 s down and 0.15 s back.
   */
  public void startRecoil() {
    if (walking) {
      return;
    }
    if (!recoilActive) {
      recoilOrigin.set(getPosition());
    }
    recoilActive = true;
    recoilReturning = false;
    addPitch(-bobOffset);
    bobOffset = 0f;
    recoilTime = 0f;
    recoilDuration = currentWeapon.getShotInterval() / 4f;
  }

  public void initWeapons(FpsResources res) {
    // Always the max-level stats for the chosen id; the pistol below is looked up the same way
    // with id 101.
    app.config.table.Weapon stats = WeaponStats.getWeapon(weaponType, WeaponStats.getMaxLevel(weaponType));
    ModelInstance farModel = res.createGunModel(stats);
    Weapon far = null;
    // ids ending in 2 use the alternate gun texture
    switch (weaponType) {
      case 201:
        far = new Rifle(this, stats, farModel, res);
        break;
      case 202:
        far = new Rifle(this, stats, farModel, res);
        applyTexture("qiang", farModel, res.loadTexture("fps/gun/chong_feng_qiang_qiang_2.jpg"));
        break;
      case 301:
        far = new ShotgunWeapon(this, stats, farModel, res);
        break;
      case 302:
        far = new ShotgunWeapon(this, stats, farModel, res);
        applyTexture("qiang", farModel, res.loadTexture("fps/gun/san_dan_qiang_qiang_2.jpg"));
        break;
      case 401:
        far = new ScopedRifle(this, stats, farModel, res);
        break;
      case 402:
        far = new ScopedRifle(this, stats, farModel, res);
        applyTexture("qiang", farModel, res.loadTexture("fps/gun/miao_zhun_qiang_qiang_2.jpg"));
        break;
      case 501:
        far = new GatlingWeapon(this, stats, farModel, res);
        break;
      case 502:
        far = new GatlingWeapon(this, stats, farModel, res);
        applyTexture("qiang", farModel, res.loadTexture("fps/gun/zhong_ji_qiang_qiang_2.jpg"));
        break;
    }

    app.config.table.Weapon pistolStats = WeaponStats.getWeapon(101, WeaponStats.getMaxLevel(101));
    Weapon close = new Pistol(this, pistolStats, res.createGunModel(pistolStats), res);

    // The far weapon starts as current; the pistol becomes current only through switchWeapon.
    setWeapons(far, close);
  }

  public Weapon getCurrentWeapon() {
    return currentWeapon;
  }

  public Player() {
    super();
  }

  /**
   * Aims at the next path point, or at the step's spawn position when the path has none, flattened
   * to eye height so only yaw changes. Differences under 5 degrees are skipped; larger ones wrap
   * to the short way round, e.g. 350 becomes -10.
   */
  private void startTurn() {
    if (!walker.getNextPosition(targetPos)) {
      LevelManager.fillSpawnPosition(stepIndex, targetPos);
    }
    targetPos.y = eyeHeight;

    tempVectorA.set(targetPos).sub(getPosition());
    tempRotation.setFromCross(Vector3.Z, tempVectorA.nor());

    yawDiff = tempRotation.getYaw() - getYaw();

    if (yawDiff > -5 && yawDiff < 5) {
      return;
    }

    if (yawDiff > 180) {
      yawDiff -= 360;
    } else if (yawDiff < -180) {
      yawDiff += 360;
    }

    turnActive = true;
    turnSpeed = turnStartSpeed;
    turnProgress = 0f;
  }

  public void updateTurn(float delta) {
    if (!turnActive) {
      return;
    }

    if (turnSpeed >= turnMinSpeed) {
      turnSpeed *= turnDecay;
    }

    // turnProgress grows by the unsigned step in both branches, so the stop test compares it to
    // the absolute yawDiff; the turn ends on the step that passes it.
    float step = delta * turnSpeed;

    if (yawDiff > 0) {
      turnProgress += step;
      addYaw(step);
    } else {
      turnProgress += step;
      addYaw(-step);
    }

    if (Math.abs(turnProgress) > Math.abs(yawDiff)) {
      turnActive = false;
    }
  }

  /**
   * Yaw and pitch the return phase still has to take back, excluding what the current kick phase
   * has already applied.
   */
  private float offsetX = 0f, offsetY = 0f;

  /**
   * When a knockback is still running, the part applied in its current phase is folded into the
   * offsets first, so the return phase unwinds all stacked kicks. Example: a 15 degree kick cut
   * off at 10 applied leaves offsetX at -10 before the new kick starts.
   */
  public void startKnockback(float dx, float dy) {
    if (knockbackActive) {
      offsetX -= appliedX;
      offsetY -= appliedY;
    } else {
      offsetX = 0;
      offsetY = 0;
    }

    knockbackActive = true;
    knockX = dx;
    appliedX = 0f;
    knockY = dy;
    appliedY = 0f;
    animTime = 0f;
    easeOut = true;
  }

  private final float knockThreshold = 0.1f;

  private float animTime;

  private final float knockDuration = 0.8f;

  private boolean easeOut = true;


  /**
   * Two phases: a linear kick of knockX/knockY over 0.1 s, then a circleOut return of
   * offsetX/offsetY over 0.8 s. Each frame adds only target minus applied, e.g. knockX 15 at 0.05
   * s gives alpha 0.5, so the total added so far is 7.5.
   */
  private void updateKnockback(float delta) {
    if (!knockbackActive) {
      return;
    }


    if (easeOut) {
      animTime += delta;
      boolean done = animTime >= knockThreshold;
      float alpha = done ? 1f : Interpolation.linear.apply(animTime / knockThreshold);

      float xTarget = knockX * alpha;
      addYaw(xTarget - appliedX);
      appliedX = xTarget;

      float yTarget = knockY * alpha;
      addPitch(yTarget - appliedY);
      appliedY = yTarget;

      if (done) {
        // The full kick now joins the amount to undo, and the applied counters restart for the
        // return phase.
        offsetX -= knockX;
        appliedX = 0f;
        offsetY -= knockY;
        appliedY = 0f;
        animTime = 0f;
        easeOut = false;
      }

    } else {
      animTime += delta;
      boolean done = animTime >= knockDuration;
      float alpha = done ? 1f : Interpolation.circleOut.apply(animTime / knockDuration);

      float xTarget = offsetX * alpha;
      addYaw(xTarget - appliedX);
      appliedX = xTarget;

      float yTarget = offsetY * alpha;
      addPitch(yTarget - appliedY);
      appliedY = yTarget;

      if (done) {
        knockbackActive = false;
      }
    }
  }


  private void updateRecoil(float delta) {
    if (!recoilActive) {
      return;
    }

    recoilTime += delta;
    boolean done = recoilTime >= recoilDuration;
    float alpha;
    // ---- 计算 alpha：无论回弹还是下压都直接得到 alpha ----
    if (done) {
      alpha = 1f;      // 已完成
    } else {
      float t = recoilTime / recoilDuration;
      if (recoilReturning) {
        // pow3Out reversed by the line below makes the return move fastest at its start, while the
        // dip eases in linearly.
        alpha = Interpolation.pow3Out.apply(t);
      } else {
        alpha = Interpolation.linear.apply(t);
      }
    }

    // ---- 若处于后半程，则把 alpha 反向 ----
    if (recoilReturning) {
      alpha = 1f - alpha;
    }

    // ---- 计算上下俯仰角度 ----
    float targetAngle = crouchDepth * alpha;
    float angleDelta = targetAngle - bobOffset;
    addPitch(angleDelta);
    bobOffset = targetAngle;

    // ---- 计算回弹或下压位移偏移 ----

    getForward(targetPos);
    // targetPos is reused here as scratch and overwritten; the offset is alpha times 0.04
    // backward, e.g. alpha 0.5 puts the camera 0.02 behind the origin.
    targetPos.nor().scl(-1).scl(alpha * bobAmount);


    // ---- 位置上下推拉 ----
    TempVectors.scratchVectorA.set(recoilOrigin).add(targetPos);
    // Position is set absolutely from recoilOrigin each frame, so the push never accumulates.
    setPosition(TempVectors.scratchVectorA);

    // ---- 完成后处理状态切换或结束 ----
    if (done && !recoilReturning) {
      recoilReturning = true;
      recoilTime = 0f;
      // The return phase takes the rest of the shot interval, three quarters of it, so one full
      // recoil matches the fire rate.
      recoilDuration = currentWeapon.getShotInterval() - recoilDuration;
    } else if (done && recoilReturning) {
      recoilActive = false;
    }
  }

  /**
   * Replaces the texture inside the material's existing diffuse attribute; the material must
   * already carry one.
   */
  private void applyTexture(String matId, ModelInstance model, Texture texture) {
    Material mat = model.getMaterial(matId);
    TextureAttribute ta = (TextureAttribute) mat.get(TextureAttribute.Diffuse);
    ta.textureDescription.texture = texture;
  }

  public void setWeapons(Weapon far, Weapon close) {
    primaryWeapon = far;
    secondaryWeapon = close;
    currentWeapon = far;
  }

  public void addPendingHit(AttackEvent hit) {
    pendingHits.add(hit);
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void reloadWeapon() {
    currentWeapon.requestPutDown();
  }

  public void fireWeapon() {
    currentWeapon.requestReload();
  }

  public void hideWeapon() {
    currentWeapon.setTriggerHeld(false);
  }

  public void showWeapon() {
    currentWeapon.setTriggerHeld(true);
  }

  /**
   * Equips the current weapon and publishes its state through HudStage static fields: the fire
   * button shows when isEnabled is true, and selectedWeapon takes the price2 stat.
   */
  public void syncWeaponState() {
    currentWeapon.equip();
    HudStage.fireButtonVisible = currentWeapon.isEnabled();
    HudStage.selectedWeapon = currentWeapon.getStats().getPrice2();
  }

  public void switchWeapon() {
    // Any weapon other than the primary, including the secondary, switches back to the primary.
    if (currentWeapon == primaryWeapon) {
      currentWeapon = secondaryWeapon;
    } else {
      currentWeapon = primaryWeapon;
    }
    syncWeaponState();
  }

  /**
   * Prepares steer: both differences are wrapped into -180..180 so each axis turns the short way,
   * e.g. a yaw goal 20 from current 340 gives +40.
   */
  public void aimAt(float yawGoal, float pitchGoal) {
    turning = true;
    yawTurned = 0f;
    pitchTurned = 0f;

    yawDelta = yawGoal - getYaw();

    if (yawDelta > 180) {
      yawDelta -= 360;
    } else if (yawDelta < -180) {
      yawDelta += 360;
    }

    pitchDiff = pitchGoal - getPitch();

    if (pitchDiff > 180) {
      pitchDiff -= 360;
    } else if (pitchDiff < -180) {
      pitchDiff += 360;
    }
  }

  /**
   * Static, so the flag is shared by every Player instance.
   */
  public static boolean turning;
  public float pitchDiff;
  public float pitchTurned;

  public float yawDelta;
  public float yawTurned;

  /**
   * Each axis turns at up to turnRate times delta and, on its last step, only by what remains;
   * steps under 0.1 are dropped. Example at delta 0.02 (step 4): yawDelta -30 finishes after 8
   * calls with a last step of 2, pitchDiff 10 after 3 calls.
   */
  public void steer(float delta) {
    if (!turning) {
      return;
    }

    float step = delta * turnRate;

    boolean yawRotate = yawTurned + step < Math.abs(yawDelta);
    boolean pitchRotate = pitchTurned + step < Math.abs(pitchDiff);
    float realYawStep = step;
    float realPitchStep = step;

    if (yawRotate) {
      realYawStep = step;
      yawTurned += step;
    } else {
      realYawStep = Math.abs(yawDelta) - yawTurned;
      yawTurned = Math.abs(yawDelta);

    }

    if (realYawStep >= 0.1f) {
      if (yawDelta > 0) {
        addYaw(realYawStep);
      } else {
        addYaw(-realYawStep);
      }
    }

    if (pitchRotate) {
      realPitchStep = step;
      pitchTurned += step;
    } else {
      realPitchStep = Math.abs(pitchDiff) - pitchTurned;
      pitchTurned = Math.abs(pitchDiff);
    }

    if (realPitchStep >= 0.1f) {
      if (pitchDiff > 0) {
        addPitch(realPitchStep);
      } else {
        addPitch(-realPitchStep);
      }
    }


    // Turning ends only once both axes have reached their goals.
    if (!yawRotate && !pitchRotate) {
      turning = false;
    }
  }

  public void nextStep() {
    stepIndex++;
  }

  /**
   * Refills health to the hero's current max and sets the HUD bar to full.
   */
  public void resetHealth() {
    maxHealth = GameSync.heroState.getMaxHp();
    health = maxHealth;
    FpsGameScreen.ZombieRegistry.hudHolder.getHud().setProgress(health * 1f / maxHealth);
  }

  public void reset() {
    stepIndex = 0;
    setVisible(false);
    // Loads the path from point 0 through the first section id, then places the hidden player at
    // its start at eye height, facing the next point.
    walker.start(LevelManager.getSpawnXs(), LevelManager.getSpawnZs(), 0, LevelManager.getSectionId(0) + 1);
    walker.getStartPosition(targetPos);
    targetPos.y = eyeHeight;
    setPosition(targetPos);
    pathPosition.set(getPosition());
    if (!walker.getNextPosition(targetPos)) {
      LevelManager.fillSpawnPosition(0, targetPos);
    }
    targetPos.y = eyeHeight;
    faceTowards(targetPos);

  }

  public void respawn() {
    setVisible(true);
    stepIndex = 0;
    // Until the action_game tutorial step is done, the player starts on the other weapon;
    // switchWeapon already syncs the HUD.
    if (!GameSync.newbieGuideState.isStepDone(TutorialStep.action_game.ordinal())) {
      switchWeapon();
    } else {
      syncWeaponState();
    }
    startWalk();
  }


  public void startWalk() {
    walking = true;
    // Each step walks from the previous step's section id through its own, e.g. ids 3 then 7 make
    // step 1 cover points 3 to 7, a count of 5. Step 0 starts at point 0.
    int beforeStart = stepIndex > 0 ? LevelManager.getSectionId(stepIndex - 1) : 0;
    int afterEnd = LevelManager.getSectionId(stepIndex);
    walker.start(LevelManager.getSpawnXs(), LevelManager.getSpawnZs(), beforeStart, afterEnd - beforeStart + 1);
    walkTime = 0f;
    // Removes leftover sway pitch so the new walk starts level.
    addPitch(-lastSway);
    lastSway = 0f;
    walker.getStartPosition(targetPos);
    targetPos.y = eyeHeight;
    setPosition(targetPos);
    pathPosition.set(getPosition());
    // The first step snaps to face the path; later steps turn smoothly through startTurn.
    if (stepIndex == 0) {
      if (!walker.getNextPosition(targetPos)) {
        LevelManager.fillSpawnPosition(stepIndex, targetPos);
      }
      targetPos.y = eyeHeight;
      faceTowards(targetPos);
    } else {
      startTurn();
    }
  }

  private void takeDamage() {
    if (pendingHits.size <= 0) {
      return;
    }
    // Only the first queued hit drives the knockback, however many arrived this frame.
    applyHitKnockback(pendingHits.get(0));

    for (int i = 0; i < pendingHits.size; i++) {
      AttackEvent hit = pendingHits.get(i);
      // Damage is reduced by damageRatio, truncated to int, then the block value is subtracted,
      // with at least 1 lost per hit. Example: damage 100, ratio 0.2, block 30 gives 80 - 30 = 50.
      long lost = (int) (hit.getDamage() * (1f - damageRatio)) - startTime;
      if (lost <= 0) {
        lost = 1;
      }
      health -= lost;
      if (health <= 0) {
        health = 0;
        break;
      }
    }
    AttackEvent.pool.freeAll(pendingHits);
    pendingHits.clear();

    // During the tutorial the player is kept at 1 health or more.
    if (!GameSync.newbieGuideState.isStepDone(TutorialStep.action_game.ordinal())) {
      if (health <= 1) {
        health = 1;
      }
    }

    FpsGameScreen.ZombieRegistry.hudHolder.getHud().setProgress((health * 1f) / maxHealth);

    FlashOverlay.fireRequested = true;

    // At or below 30 percent health the flash overlay is also asked to hold.
    if (health * 1f / maxHealth <= 0.3f) {
      FlashOverlay.holdRequested = true;
    }

    SpriteSpawner.randomizeRange();

    if (PlayerLevelTable.isAudioGenderSafe()) {
      SoundPlayer.play("audio/fps/male_hit.ogg");
    } else {
      SoundPlayer.play("audio/fps/female_hit.ogg");
    }
  }

  private void updateWalk(float delta) {
    if (!walking) {
      return;
    }

    // The position is set at eye height each frame; pathPosition records it before recoil can
    // shift it.
    walker.advance(targetPos, walkSpeed, delta);
    targetPos.y = eyeHeight;
    setPosition(targetPos);
    pathPosition.set(getPosition());

    // While the walker is moving, the turn target is recomputed every frame.
    if (walker.isMoving()) {
      startTurn();
    }

    if (walker.isFinished()) {
      walking = false;
      // Signals the game screen that the walk has ended.
      FpsGameScreen.instance.wakeRequested = true;
    }

    updateSway(delta);

    playFootsteps(delta);
  }

  private float stepInterval = 0.3f;
  private float footTimer = 0f;

  private void playFootsteps(float delta) {
    footTimer += delta;
    if (footTimer >= stepInterval) {
      // The timer resets to zero rather than subtracting, so any overshoot is dropped and steps
      // land every 0.3 s or a little more.
      footTimer = 0f;
      SoundPlayer.play("audio/fps/foot_step.ogg");
    }
  }

  private void updateSway(float delta) {
    if (!walking) {
      return;
    }
    walkTime += delta;
    float phase = walkTime / stepLength;
    // sin(PI * walkTime / 0.4) with amplitude 1, e.g. walkTime 0.2 gives the peak of 1; only the
    // change from lastSway is added.
    float target = swayAmplitude * MathUtils.sin(phase * MathUtils.PI);
    addPitch(target - lastSway);
    lastSway = target;
  }

  /**
   * The reduction is defense / (level * 10 + defense + 500), so for non-negative values it stays
   * below 1; defense 500 at level 10 gives 500 / 1100, about 0.45.
   */
  public void updateDamageRatio() {
    startTime = GameSync.heroState.getBlock();
    long elapsed = GameSync.heroState.getDefense();
    damageRatio = elapsed * 1f / (GameSync.heroState.getLevel() * 10 + elapsed + 500L);
  }

  public Vector3 getPathPosition() {
    return pathPosition;
  }

  @Override
  public void update(float delta) {
    // Damage runs first so its knockback starts this frame; the weapon is updated and placed last
    // so it follows the final camera pose.
    super.update(delta);

    takeDamage();
    updateWalk(delta);
    updateRecoil(delta);

    updateTurn(delta);
    steer(delta);

    updateKnockback(delta);

    currentWeapon.update(delta);
    currentWeapon.placeModel(orientation, position);
    currentWeapon.updateModel(delta);
  }


  @Override
  public void render(ModelBatch batch, Environment env) {
    // A hidden player draws neither itself nor its weapon.
    if (!visible) {
      return;
    }
    super.render(batch, env);
    currentWeapon.render(batch, env);
  }

  private void applyHitKnockback(AttackEvent hit) {
    // Visible hits kick by direction with one shared random jitter of -6 to 6 on both axes;
    // UpToDown is mostly a 25 degree pitch. Other hits get random magnitudes of 6 to 10 and a
    // random yaw sign.
    if (hit.isVisible()) {
      int offsetY = MathUtils.random(-6, 6);
      switch (hit.getDirection()) {
        case RightToLeft:
          startKnockback(-15f + offsetY, 10f + offsetY);
          break;
        case LeftToRight:
          startKnockback(15f + offsetY, 10f + offsetY);
          break;
        case UpToDown:
          startKnockback(0f + offsetY, 25f + offsetY);
          break;
      }
    } else {
      int offsetX = MathUtils.random(6, 10);
      int offsetY = MathUtils.random(6, 10);
      if (MathUtils.randomBoolean()) {
        startKnockback(offsetY, offsetX);
      } else {
        startKnockback(-offsetY, offsetX);
      }
    }
  }
}
