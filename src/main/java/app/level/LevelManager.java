/*
 * Loads one level description from a text file into static state and answers questions about it
 * for the rest of the game. loadLevel first calls reset, then reads the goal type and its
 * parameters, the map index, the spawn coordinates, the section ids and a run of spawner records.
 * Each spawner record goes into one of three section lists and adds its wave size to the target
 * total. The text getters turn the current goal type plus LevelStats counters into localized
 * messages. Every getter reads the static fields, so its values belong to the level that was
 * loaded last.
 */
package app.level;

import app.config.table.WaveData;
import app.i18n.Messages;
import app.render.Furniture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashSet;

public class LevelManager {

    /**
     * The first line of a level file must spell one of these names exactly, because valueOf throws
     * on any other text and parsing then stops with the reset defaults still in place.
     */
    public enum GoalType {
        Clear_All,
        Kill_Target,
        Time_Limite,
        Headshoot
    }

    private static int targetId;
    private static int targetCount;
    private static int mapIndex;

    private static int spawnSection;
    private static int totalTargets;
    private static LevelManager.GoalType goalType = LevelManager.GoalType.Clear_All;
    private static FloatArray spawnX = new FloatArray();
    private static FloatArray spawnZ = new FloatArray();
    private static IntArray sectionIds = new IntArray();
    /**
     * Holds the three section lists in order, so index 0 is sectionOne; spawner records are routed
     * here by spawnId - 1, which makes spawn ids 1 to 3 the only usable ones.
     */
    private static Array<Array<EnemySpawner>> sectionSets = new Array<>(4);
    private static Array<EnemySpawner> sectionOne = new Array<>(4);
    private static Array<EnemySpawner> sectionTwo = new Array<>(4);
    private static Array<EnemySpawner> sectionThree = new Array<>(4);
    /**
     * Collects the type code of every unit in every loaded wave; duplicates collapse, so the set
     * holds each type once.
     */
    public static HashSet<Integer> uniqueIds = new HashSet<>(16);
    public static String storehouseModel = "fps/storehouse/storehouse.g3db";
    public static String hospitalModel = "fps/hospital/hospital.g3db";
    public static String prisonModel = "fps/prison/prison.g3db";
    public static String streetModel = "fps/street/street2.g3db";

    static {
        // The order of these adds fixes which list each index of getSection and fillSpawnPosition
        // reaches.
        sectionSets.add(sectionOne);
        sectionSets.add(sectionTwo);
        sectionSets.add(sectionThree);
    }

    public static void loadLevel(String levelPath) {
        // The path is taken relative to the internal "level/" folder, and the reader is opened
        // before reset.
        BufferedReader reader = Gdx.files.internal("level/" + levelPath).reader(1024);
        // Clears everything from the previous level so values the new file does not set fall back
        // to the defaults.
        reset();
        try {
            // Any bad number, unknown goal name or missing line ends parsing here; readLine
            // returns null at end of file, so split then throws. Fields read before the failure
            // keep their values.
            try {
                LevelManager.goalType = LevelManager.GoalType.valueOf(reader.readLine());
                // The goal decides how many parameter lines follow: none for Clear_All, two for
                // Kill_Target, one for the other two types.
                switch (goalType) {
                    case Clear_All:
                        break;
                    case Kill_Target:
                        targetId = Integer.parseInt(reader.readLine());
                        targetCount = Integer.parseInt(reader.readLine());
                        break;
                    case Time_Limite:

                        // The single parameter is kept in targetId and later shown next to the
                        // elapsed seconds in the progress and detail text.
                        targetId = Integer.parseInt(reader.readLine());
                        break;
                    case Headshoot:

                        targetId = Integer.parseInt(reader.readLine());
                        break;
                }
                mapIndex = Integer.parseInt(reader.readLine());
                spawnSection = Integer.parseInt(reader.readLine());
                // A flat x,z list: "1.5,2,3,4" gives spawnX [1.5, 3] and spawnZ [2, 4]. An odd
                // count throws on the missing z and ends parsing.
                String[] positions = reader.readLine().split(",");
                for (int i = 0; i < positions.length; i += 2) {
                    float px = Float.parseFloat(positions[i]);
                    float pz = Float.parseFloat(positions[i + 1]);
                    spawnX.add(px);
                    spawnZ.add(pz);
                }
                // The comma list of section ids; getSpawnCount returns how many there are.
                String[] sections = reader.readLine().split(",");
                for (int i = 0; i < sections.length; i++) {
                    int sectionId = Integer.parseInt(sections[i]);
                    sectionIds.add(sectionId);
                }
                String line;
                // Each remaining header line is "spawnId,waveId,pathCount", followed by pathCount
                // lines of x,z pairs. For example "2,7,2" and two path lines build one spawner
                // with two paths in sectionTwo.
                while ((line = reader.readLine()) != null) {
                    Array<FloatArray> pathsX = new Array<>(4);
                    Array<FloatArray> pathsY = new Array<>(4);
                    String[] parts = line.split(",");
                    int spawnId = Integer.parseInt(parts[0]);
                    int waveId = Integer.parseInt(parts[1]);
                    int pathCount = Integer.parseInt(parts[2]);
                    while (pathCount > 0) {
                        pathCount--;
                        FloatArray px = new FloatArray();
                        FloatArray pz = new FloatArray();
                        pathsX.add(px);
                        pathsY.add(pz);
                        String[] coords = reader.readLine().split(",");
                        for (int i = 0; i < coords.length; i += 2) {
                            float x = Float.parseFloat(coords[i]);
                            float z = Float.parseFloat(coords[i + 1]);
                            px.add(x);
                            pz.add(z);
                        }
                    }
                    EnemySpawner spawner = new EnemySpawner();
                    spawner.init(spawnId, pathsX, pathsY, waveId);
                    // A spawnId outside 1 to 3 throws here and ends parsing, so later spawners are
                    // not loaded.
                    sectionSets.get(spawnId - 1).add(spawner);
                    WaveData waveData = WaveRegistry.get(waveId);
                    // Each wave entry counts as one target, so the Clear_All progress text
                    // compares total kills with the sum of entries over all spawners.
                    totalTargets += waveData.getWaves().size;
                    Array<WaveData.WaveEntry> entries = waveData.getWaves();
                    for (int i = 0; i < entries.size; i++) {
                        int zombieId = (entries.get(i)).getUnitId();
                        uniqueIds.add(ItemRegistry.get(zombieId).getTypeCode());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                // Closed in finally so the file is released even when parsing failed.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static int getSpawnCount() {
        return sectionIds.size;
    }

    public static CharSequence getObjectiveTitle() {
        switch (getGoalType()) {
            case Clear_All:
                return Messages.getMessage(2919);
            case Kill_Target:
                // Only Kill_Target puts the target's name into the title.
                return Messages.formatMessage(2921, ItemRegistry.getName(targetId));
            case Time_Limite:
                return Messages.getMessage(2925);
            case Headshoot:
                return Messages.getMessage(2897);
        }
        return Messages.getMessage(2869);
    }

    /**
     * Pairs a live LevelStats counter with the goal value; for Kill_Target with targetCount 5 and
     * three kills of targetId this formats (3, 5).
     */
    public static CharSequence getProgressText() {
        switch (getGoalType()) {
            case Clear_All:
                return Messages.formatMessage(2920,
                        LevelStats.getTotalKills(), totalTargets);
            case Kill_Target:
                return Messages.formatMessage(2922,
                        LevelStats.getKillCountFor(targetId), targetCount);
            case Time_Limite:
                return Messages.formatMessage(2926,
                        LevelStats.getElapsedSeconds(), getTargetId());
            case Headshoot:
                return Messages.formatMessage(2924,
                        LevelStats.getHeadshotCount(), getTargetId());
        }
        return "";
    }

    public static CharSequence getGoalLabel() {
        switch (getGoalType()) {
            case Clear_All:
                return Messages.getMessage(2873);
            case Kill_Target:
                return Messages.getMessage(2874);
            case Time_Limite:
                return Messages.getMessage(2875);
            case Headshoot:
                return Messages.getMessage(2876);
        }
        return Messages.getMessage(2873);
    }

    public static CharSequence getDetailText() {
        switch (getGoalType()) {
            case Clear_All:
                return Messages.getMessage(2869);
            case Kill_Target:
                return Messages.formatMessage(2870,
                        targetCount, ItemRegistry.getName(targetId));
            case Time_Limite:
                return Messages.formatMessage(2871, getTargetId());
            case Headshoot:
                return Messages.formatMessage(2872, getTargetId());
        }
        return Messages.getMessage(2869);
    }

    public static CharSequence getHintText() {
        switch (getGoalType()) {
            case Clear_All:
                return Messages.getMessage(2928);
            case Kill_Target:
                return Messages.formatMessage(2931,
                        ItemRegistry.getName(targetId));
            case Time_Limite:
                return Messages.getMessage(2930);
            case Headshoot:
                return Messages.getMessage(2929);
        }
        return Messages.getMessage(2928);
    }

    public static FloatArray getSpawnXs() {
        return spawnX;
    }

    public static FloatArray getSpawnZs() {
        return spawnZ;
    }

    public static String getModelPath() {
        Furniture.SceneType sceneType = getMapType();
        switch (sceneType) {
            // The default label shares the Storehouse branch, so any other scene type gets the
            // storehouse model.
            case Storehouse:
            default:
                return storehouseModel;
            case Hospital:
                return hospitalModel;
            case Prison:
                return prisonModel;
            case Street:
                return streetModel;
        }
    }

    public static Furniture.SceneType getMapType() {
        // The default label sits on case 0, so any mapIndex outside 0 to 3 gives Storehouse.
        switch (LevelManager.mapIndex) {
            default:
            case 0:
                return Furniture.SceneType.Storehouse;
            case 1:
                return Furniture.SceneType.Hospital;
            case 2:
                return Furniture.SceneType.Prison;
            case 3:
                return Furniture.SceneType.Street;
        }
    }

    public static LevelManager.GoalType getGoalType() {
        return goalType;
    }

    public static int getTargetId() {
        return targetId;
    }

    public static int getTargetCount() {
        return targetCount;
    }

    public static int getTotalTargets() {
        return totalTargets;
    }

    public static int getSectionId(int sectionIndex) {
        // IntArray.get throws when the index is at or past the number of ids read.
        return sectionIds.get(sectionIndex);
    }

    public static void reset() {
        goalType = LevelManager.GoalType.Clear_All;
        targetId = 0;
        targetCount = 0;
        mapIndex = 0;
        spawnSection = 0;

        int i = 0;
        // The lists are cleared in place, not replaced, so sectionSets keeps referring to the same
        // three lists.
        while (i < sectionSets.size) {
            sectionSets.get(i).clear();
            i++;
        }
        spawnX.clear();
        spawnZ.clear();
        sectionIds.clear();
        totalTargets = 0;
        uniqueIds.clear();
    }

    public static Array<EnemySpawner> getSection(int sectionIndex) {
        // An index of 3 or more returns the first section instead.
        if (sectionIndex >= sectionSets.size) {
            sectionIndex = 0;
        }
        return sectionSets.get(sectionIndex);
    }

    /**
     * Uses the first point of the first spawner in the section; only x and z are written, so
     * output.y keeps its value. Array.first throws on an empty section.
     */
    public static void fillSpawnPosition(int sectionIndex, Vector3 output) {
        if (sectionIndex >= 0 && sectionIndex < sectionSets.size) {
            Array<EnemySpawner> spawners = sectionSets.get(sectionIndex);
            EnemySpawner spawner = spawners.first();
            output.x = spawner.getFirstX();
            output.z = spawner.getFirstY();
        } else {
            output.set(0.0F, 0.0F, 0.0F);
        }
    }
}
