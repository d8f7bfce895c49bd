/*
 * Skill categories by which SkillTable files definitions and picks category names.
 */
package game.data;

/**
 * Skill category.
 */
public enum BuildingCategory2 {

    explore,
    military,
    economic
}
