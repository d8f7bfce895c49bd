/*
 * Kind of strike carried by an AttackEvent; Zombie attacks send type_one.
 */
package app.zombie;

public enum AttackType {
    type_one,
    type_two
}
