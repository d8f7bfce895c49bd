/*
 * Reads and writes string and long settings, each addressed by a pair of keys, in two stores,
 * Prefs and FileUtils. Writes go to both stores. Reads try Prefs first, then fall back to the file
 * and copy any value found back into Prefs. For strings, a supplier provides a default when both
 * stores are empty, and that default is written to both stores.
 */
package app.support;

public class StringPrefs {
  // Supplies the fallback value when nothing is stored; subclasses override getValue().
  public static class StringSupplier {
    public String getValue() {
      // throw null raises a NullPointerException, so the base supplier is usable only through a
      // subclass that overrides this method.
      throw null;
    }
  }

  public static String getStringOr(String key1, String key2, String defaultVal) {
    return getStringFrom(key1, key2, new ConstantStringSupplier(defaultVal));
  }

  public static String getString(String key1, String key2) {
    return getStringOr(key1, key2, "");
  }

  public static long getLong(String key1, String key2) {
    long preLong = Prefs.getLong2(key1, key2);
    // Zero counts as absent, so a stored 0 always falls through to the file read.
    if (preLong != 0L) {
      return preLong;
    }
    long fileLong = FileUtils.readLong(key1, key2);
    if (fileLong != 0L) {
      Prefs.putLong2(key1, key2, fileLong);
    }
    return fileLong;
  }

  public static void putString(String key1, String key2, String value) {
    Prefs.putString2(key1, key2, value);
    FileUtils.writeString(key1, key2, value);
  }

  public static void putLong(String key1, String key2, long value) {
    Prefs.putLong2(key1, key2, value);
    FileUtils.writeLong(key1, key2, value);
  }

  public static String getStringFrom(String key1, String key2, StringSupplier supplier) {
    String value = Prefs.getStringOrEmpty(key1, key2);
    if (!value.equalsIgnoreCase("")) {
      return value;
    }
    value = FileUtils.readString(key1, key2);
    if (!value.equalsIgnoreCase("")) {
      Prefs.putString2(key1, key2, value);
      return value;
    }
    if (supplier != null) {
      value = supplier.getValue();
      putString(key1, key2, value);
      return value;
    }
    return "";
  }
}
