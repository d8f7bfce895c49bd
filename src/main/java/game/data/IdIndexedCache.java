/*
 * Holds SkillRecord entries in a static map keyed by getId. A later record with the same id
 * replaces the earlier one.
 */
package game.data;

import app.config.table.SkillRecord;

import java.util.HashMap;

public class IdIndexedCache
{
    private static HashMap<Integer, SkillRecord> entriesById = new HashMap<>(64);

    public static void clearAll() {
        entriesById.clear();
    }

    public static void register(SkillRecord data) {
        entriesById.put(data.getId(), data);
    }
}
