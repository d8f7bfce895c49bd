/*
 * Holds one unit stats row as filled in by UnitStatsParser: six integer values, including id and
 * level, and four float values, each stored exactly as parsed.
 */
package app.config.table;

public class UnitStats
{
    private int id, level;
    /**
     * The four int stats come from columns 2 to 5 and have no bounds, so a negative value is kept
     * as it is.
     */
    private int hp;
    private int attack;
    private int defense;
    private int speed;
    /**
     * The four float fields are set straight from the table with no range check, scaling or
     * clamping, so whatever scale the table uses passes through unchanged.
     */
    private float critRate;
    private float critDamage;
    private float dodgeRate;
    private float moveSpeed;

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setHp(int hp)
    {
        this.hp = hp;
    }

    public void setAttack(int attack)
    {
        this.attack = attack;
    }

    public void setDefense(int defense)
    {
        this.defense = defense;
    }

    public void setSpeed(int speed)
    {
        this.speed = speed;
    }

    public float getDodgeRate()
    {
        return dodgeRate;
    }

    public float getMoveSpeed()
    {
        return moveSpeed;
    }

    public int getHp()
    {
        return hp;
    }

    public int getAttack()
    {
        return attack;
    }

    public int getDefense()
    {
        return defense;
    }

    public int getSpeed()
    {
        return speed;
    }

    public float getCritRate()
    {
        return critRate;
    }

    public float getCritDamage()
    {
        return critDamage;
    }

    public void setCritRate(float critRate)
    {
        this.critRate = critRate;
    }

    public void setCritDamage(float critDamage)
    {
        this.critDamage = critDamage;
    }

    public void setDodgeRate(float dodgeRate)
    {
        this.dodgeRate = dodgeRate;
    }

    public void setMoveSpeed(float moveSpeed)
    {
        this.moveSpeed = moveSpeed;
    }

}
