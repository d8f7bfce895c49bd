/*
 * Pooled record of one zombie strike: Zombie.update takes an instance from the shared pool, fills
 * it through set with type, damage, direction and visibility, and passes it to the player as a
 * pending hit.
 */
package app.zombie;

import com.badlogic.gdx.utils.Pool;

public class AttackEvent implements Pool.Poolable {

    private AttackType type;
    private int damage;
    private Zombie.Direction direction;
    private boolean visible;

    public void set(AttackType type, int damage, Zombie.Direction direction, boolean visible) {
        this.type = type;
        this.damage = damage;
        this.direction = direction;
        this.visible = visible;
    }
    public int getDamage() {
        return damage;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The pool calls this when an instance is freed; it clears only type and damage, so direction
     * and visibility keep their last values until the next set.
     */
    @Override
    public void reset() {
        type = null;
        damage = 0;
    }

    public Zombie.Direction getDirection() {
        return direction;
    }

    //------------------------------------------------------------------------------

    public static AttackEventPool pool = new AttackEventPool();

    static public class AttackEventPool extends Pool<AttackEvent> {
        @Override
        protected AttackEvent newObject() {
            return new AttackEvent();
        }
    }
}
