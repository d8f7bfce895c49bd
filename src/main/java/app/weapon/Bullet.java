/*
 * Holds one pooled shot. init copies the firing point and the normalized direction, scales damage
 * by the crit multiplier when its aimed flag is set, and then bends the direction by a random
 * offset whose size comes from the weapon's getMaxAmmo value. The target part and end point are
 * filled in later through the setters. release hands the object back to the shared pool, whose
 * free call runs reset to drop the weapon and target and mark the shot finished.
 */
package app.weapon;

import app.level.WeaponStats;
import app.zombie.Zombie;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public class Bullet implements Pool.Poolable {
    /**
     * One pool is shared by every weapon; obtain reuses a freed Bullet or builds a new one through
     * newObject.
     */
    public static BulletPool pool = new BulletPool();// 子弹池

    private Weapon weapon;//武器
    private Vector3 origin = new Vector3();// 起始点 武器口
    private Vector3 direction = new Vector3();// 指向射线点
    private boolean aimed;
    private boolean finished;
    private int damage;
    private Zombie.HitPart target;
    private Vector3 endPoint = new Vector3();// 碰撞点
    private boolean scoped;// 瞄准射击时为真

    /**
     * Tilts the direction already set by init. style is 200/getMaxAmmo(), or 200/(getMaxAmmo()+50)
     * when scoped. Each axis draws from an inner band [0, style/3] with chance 2/10, a middle band
     * [style/3, 2style/3] with 3/10, or the outer band [2style/3, style] with 5/10, then takes a
     * random sign. Example: getMaxAmmo() 100 unscoped gives style 2, so each axis moves at most 2
     * units against the length-100 direction before renormalizing.
     */
    private void randomizeDirection() {
        int maxHeight = weapon.getMaxAmmo();//武器上限
        float style = (200f / (scoped ? maxHeight + 50 : maxHeight));
        int gate = MathUtils.random(1, 10);
        float dx = 1f, dy = 1f, dz = 1f, da = style / 3;//da:范围的界限
        if (gate <= 2) {
            dx = MathUtils.random(0f, da);
            dy = MathUtils.random(0f, da);
            dz = MathUtils.random(0f, da);
        } else if (gate <= 5) {
            dx = MathUtils.random(da, da * 2);
            dy = MathUtils.random(da, da * 2);
            dz = MathUtils.random(da, da * 2);
        } else if (gate <= 10) {
            dx = MathUtils.random(da * 2, style);
            dy = MathUtils.random(da * 2, style);
            dz = MathUtils.random(da * 2, style);
        }
        dx = MathUtils.randomBoolean() ? -dx : dx;
        dy = MathUtils.randomBoolean() ? -dy : dy;
        dz = MathUtils.randomBoolean() ? -dz : dz;
        direction.nor().scl(100);
        direction.add(dx, dy, dz);
        direction.nor();
    }

    /**
     * weapon must be set before randomizeDirection runs, since it reads getMaxAmmo.
     * Weapon.spawnBullet passes its crit roll as _aimed and its aimed state as _scoped.
     */
    public void init(Weapon _weapon, Vector3 _origin, Vector3 _direction, boolean _aimed, int _damage, boolean _scoped, boolean _finished) {
        this.weapon = _weapon;
        origin.set(_origin);
        direction.set(_direction).nor();//射线点
        aimed = _aimed;
        finished = _finished;
        scoped = _scoped;
        // 判定命中时伤害加成
        if (_aimed) {
            damage = (int) (_damage * WeaponStats.getCritMultiplier());
        } else {
            damage = _damage;
        }
        randomizeDirection();
    }

    public int getDamage() {
        return damage;
    }

    public Vector3 getDirection() {
        return direction;
    }

    public Vector3 getOrigin() {
        return origin;
    }

    public Zombie.HitPart getTarget() {
        return target;
    }

    public Vector3 getEndPoint() {
        return endPoint;
    }

    public boolean isAimed() {
        return aimed;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        weapon = null;
        target = null;
        finished = true;
    }

    public void setEndPoint(Vector3 value) {
        endPoint.set(value);
    }

    public void setTarget(Zombie.HitPart _target) {
        target = _target;
    }

    public void release() {// 子弹释放池
        pool.free(this);
    }

    public static class BulletPool extends Pool<Bullet> {
        @Override
        protected Bullet newObject() {
            return new Bullet();
        }
    }

}
