/*
 * Holds two lookup tables that give each SceneType and each GoalType constant a case number from 1
 * to 4, indexed by the constant's ordinal. A slot for any constant not listed stays 0. Each store
 * is wrapped in a catch of NoSuchFieldError, so a missing constant only leaves its slot 0 and the
 * others are still filled.
 */
package app.level;

import app.render.Furniture;

class ModeSwitchMap {

    static final int[] sceneTypeOrdinals = new int[Furniture.SceneType.values().length];
    static final int[] goalTypeOrdinals;

    static {
        try {
            sceneTypeOrdinals[Furniture.SceneType.Storehouse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sceneTypeOrdinals[Furniture.SceneType.Hospital.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            sceneTypeOrdinals[Furniture.SceneType.Prison.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            sceneTypeOrdinals[Furniture.SceneType.Street.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // Sized from values(), so every GoalType ordinal has a slot.
        goalTypeOrdinals = new int[LevelManager.GoalType.values().length];
        try {
            goalTypeOrdinals[LevelManager.GoalType.Clear_All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            goalTypeOrdinals[LevelManager.GoalType.Kill_Target.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            goalTypeOrdinals[LevelManager.GoalType.Time_Limite.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            goalTypeOrdinals[LevelManager.GoalType.Headshoot.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
