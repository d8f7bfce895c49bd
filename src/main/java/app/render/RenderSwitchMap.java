/*
 * Gives each SceneType constant a case number from 1 to 4 by ordinal, in the order Storehouse,
 * Street, Hospital, Prison. A constant not listed, or one missing when the store runs, leaves its
 * slot 0.
 */
package app.render;

class RenderSwitchMap {

    static final int[] sceneTypeOrdinals = new int[Furniture.SceneType.values().length];

    static {
        try {
            sceneTypeOrdinals[Furniture.SceneType.Storehouse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sceneTypeOrdinals[Furniture.SceneType.Street.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            sceneTypeOrdinals[Furniture.SceneType.Hospital.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            sceneTypeOrdinals[Furniture.SceneType.Prison.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
