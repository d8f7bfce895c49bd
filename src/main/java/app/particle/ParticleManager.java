/*
 * Spawns pooled particle effects (blood and two kinds of hit spray) and draws them through one
 * point-sprite batch. The constructor registers the batch, loads the effect assets synchronously
 * and builds one pool per effect kind. Each emit call takes an effect from its pool, records it in
 * a matching active list and adds it to the particle system. Each frame, render advances and draws
 * the system, and releaseFinished returns completed effects to their pools; clearAll disposes both
 * active and pooled effects. Static helpers reach the most recently constructed manager through
 * instance.
 */
package app.particle;

import app.fps.FpsResources;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader;
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem;
import com.badlogic.gdx.graphics.g3d.particles.batches.PointSpriteParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * 粒子管理器
 *
 */
public class ParticleManager {
    /**
     * Set by the constructor; the static helpers dereference it, so calling them before any
     * manager exists throws a NullPointerException.
     */
    public static ParticleManager instance;
    private Array<ParticleEffect> bloodEffects = new Array<>(4);
    private Array<ParticleEffect> hitEffects = new Array<>(4);
    private Array<ParticleEffect> secondHitEffects = new Array<>(4);
    /**
     * Scratch matrix reused by every emit call to build the pose of the effect it just started.
     */
    private Matrix4 transform = new Matrix4();
    public ParticleSystem particleSystem;
    PointSpriteParticleBatch spriteBatch;
    private EffectPool bloodPool;
    private EffectPool hitPool;
    private EffectPool secondHitPool;

    public ParticleManager(Camera cam, FpsResources gameState) {
        instance = this;
        particleSystem = ParticleSystem.get();

        spriteBatch = new PointSpriteParticleBatch();
        spriteBatch.setCamera(cam);
        // The batch must be in the system before the load parameter below reads getBatches(), so
        // the loaded effects bind to this batch.
        particleSystem.add(spriteBatch);

        ParticleEffectLoader.ParticleEffectLoadParameter pelp =
                new ParticleEffectLoader.ParticleEffectLoadParameter(particleSystem.getBatches());
        gameState.assetManager.load("fps/particle/behit", ParticleEffect.class, pelp);
        gameState.assetManager.load("fps/particle/blood", ParticleEffect.class, pelp);
        // Blocks until both queued effects are loaded so the get calls below succeed.
        gameState.assetManager.finishLoading();
        ParticleEffect blood = (ParticleEffect) gameState.assetManager.get("fps/particle/blood");
        bloodPool = new EffectPool(blood);
        ParticleEffect behit = (ParticleEffect) gameState.assetManager.get("fps/particle/behit");
        hitPool = new EffectPool(behit);
        // Same behit asset as the hit pool; each pool builds its own copies of the template, so
        // the two pools never hand out the same effect object.
        ParticleEffect behit2 = (ParticleEffect) gameState.assetManager.get("fps/particle/behit");
        secondHitPool = new EffectPool(behit2);
    }


    public static void spawnBlood(Vector3 position, Quaternion orientation) {
        instance.emitBlood(position, orientation);
    }

    /**
     * 激发血液喷流
     */
    public void emitBlood(Vector3 position, Quaternion orientation) {
        ParticleEffect effect = bloodPool.obtain();
        bloodEffects.add(effect);
        particleSystem.add(effect);

        effect.start();

        // set(Quaternion) overwrites the whole matrix, so the rotation goes in first and the
        // translation is applied afterwards.
        transform.set(orientation);
        transform.setTranslation(position);
        effect.setTransform(transform);
    }

    /**
     * 激发碰撞喷流
     */
    public void emitHit(Vector3 position, Quaternion orientation) {
        ParticleEffect effect = hitPool.obtain();
        hitEffects.add(effect);
        particleSystem.add(effect);

        effect.start();

        transform.set(orientation);
        transform.setTranslation(position);
        effect.setTransform(transform);
    }

    /**
     * 激发碰撞喷流
     */
    public void emitSecondHit(Vector3 position, Quaternion orientation) {
        ParticleEffect effect = secondHitPool.obtain();
        secondHitEffects.add(effect);
        particleSystem.add(effect);

        effect.start();

        transform.set(orientation);
        transform.setTranslation(position);
        effect.setTransform(transform);
    }


    public void clearAll() {
        // Detaches every effect from the system first, then disposes the active ones; the idle
        // effects held by the pools are disposed last by disposeAll.
        particleSystem.removeAll();
        for (int i = 0; i < bloodEffects.size; i++) {
            bloodEffects.get(i).dispose();
        }
        bloodEffects.clear();
        for (int i = 0; i < hitEffects.size; i++) {
            hitEffects.get(i).dispose();
        }
        hitEffects.clear();
        for (int i = 0; i < secondHitEffects.size; i++) {
            secondHitEffects.get(i).dispose();
        }
        secondHitEffects.clear();
        bloodPool.disposeAll();
        hitPool.disposeAll();
        secondHitPool.disposeAll();
    }

    /**
     * 释放完成的粒子
     */
    public void releaseFinished() {
        ParticleEffect effect;
        for (int i = 0; i < bloodEffects.size; i++) {
            effect = bloodEffects.get(i);
            // A completed effect is detached, reset by the pool's free override and dropped from
            // the active list so a later emit call can reuse it.
            if (effect.isComplete()) {
                particleSystem.remove(effect);
                bloodPool.free(effect);
                bloodEffects.removeValue(effect, true);
            }
        }
        for (int i = 0; i < hitEffects.size; i++) {
            effect = hitEffects.get(i);
            if (effect.isComplete()) {
                particleSystem.remove(effect);
                hitPool.free(effect);
                hitEffects.removeValue(effect, true);
            }
        }
        for (int i = 0; i < secondHitEffects.size; i++) {
            effect = secondHitEffects.get(i);
            if (effect.isComplete()) {
                particleSystem.remove(effect);
                secondHitPool.free(effect);
                secondHitEffects.removeValue(effect, true);
            }
        }
    }


    public void disposeBatch() {
        // The null check makes a second call a no-op.
        if (spriteBatch != null) {
            particleSystem.getBatches().removeValue(spriteBatch, true);
            spriteBatch = null;
        }

    }

    /**
     * update advances the simulation and begin, draw and end fill the point-sprite batch; only
     * after that can the ModelBatch collect renderables from the system.
     */
    public void render(ModelBatch batch) {
        particleSystem.update();
        particleSystem.begin();
        particleSystem.draw();
        particleSystem.end();
        batch.render(particleSystem);
    }

    public static void emitByMaterial(String material, Vector3 position, Quaternion orientation) {
        // The listed ground materials get the hit spray; any other name gets the second hit spray,
        // including null, because equals is called on the literals.
        if ("land".equals(material) || "land".equals(material) || "ground".equals(material) || "Dimian".equals(material)) {
            instance.emitHit(position, orientation);
        } else {
            instance.emitSecondHit(position, orientation);
        }
    }

    /**
     * Builds each effect as a prepared copy of one template and resets effects when they come
     * back.
     */
    private static class EffectPool extends Pool<ParticleEffect> {
        private ParticleEffect template;

        public EffectPool(ParticleEffect template) {
            this.template = template;
        }

        @Override
        public void free(ParticleEffect effect) {
            effect.reset();
            super.free(effect);
        }


        @Override
        protected ParticleEffect newObject() {
            ParticleEffect effect = template.copy();
            effect.init();
            //强制发射器发射到当前周期结束后才停止
            Array<ParticleController> controllers = effect.getControllers();
            for (int i = 0; i < controllers.size; i++) {
                Emitter emitter = controllers.get(i).emitter;
                // Every non-null emitter is cast to RegularEmitter; changing its mode lets the
                // effect eventually report isComplete, which releaseFinished relies on to recycle
                // it.
                if (emitter != null) {
                    ((RegularEmitter) emitter).setEmissionMode(RegularEmitter.EmissionMode.EnabledUntilCycleEnd);
                }
            }
            return effect;
        }

        public void disposeAll() {
            // While idle objects remain, obtain hands them back without calling newObject; with 3
            // idle effects, three obtains empty the free list and each one is disposed before
            // clear.
            int size = getFree();
            for (int i = 0; i < size; i++) {
                ParticleEffect effect = obtain();
                effect.dispose();
            }
            clear();
        }

    }

}
