/*
 * Keeps one shared static list of BattleData entries, skipping nulls, and maps a long value onto
 * one of five fixed range labels.
 */
package game.data;

import app.config.table.BattleData;

import java.util.ArrayList;

public class BucketList {

  private static ArrayList<BattleData> entries = new ArrayList<>(16);

  public static void clear() {
    entries.clear();
  }

  public static void add(BattleData entry) {
    if (entry != null) {
      entries.add(entry);
    }
  }

  public static BattleData get(int index) {
    return entries.get(index);
  }

  /**
   * Each bound is an inclusive upper limit: 100000 gives "0-100K", 100001 gives "100K-500K",
   * 2000001 gives "2M+", and negative values fall in the first band.
   */
  public static String rangeLabel(long value) {
    if (value <= 100000L) {
      return "0-100K";
    } else if (value <= 500000L) {
      return "100K-500K";
    } else if (value <= 1000000L) {
      return "500K-1M";
    } else if (value <= 2000000L) {
      return "1M-2M";
    } else {
      return "2M+";
    }
  }
}
