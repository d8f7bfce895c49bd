/*
 * Keeps files and directories under a hidden folder on Android external storage, addressed by keys
 * relative to that folder. Byte reads and writes are the base layer. The string and long helpers
 * store their values at prefix/key on top of them. The directory helpers create missing parents
 * before a file is written. Failures are reported as null, empty, zero or false rather than
 * thrown, except for an unparsable long.
 */
package app.support;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Ends with a slash and keys are appended as they are, so a key should not start with one; the
     * key "" names the folder itself.
     */
    private static final String baseDir = Environment.getExternalStorageDirectory() + "/.com.example.game/";

    /**
     * Sizes the buffer from available() and fills it with one read call; a missing file or any I/O
     * error gives null instead of throwing.
     */
    public static byte[] readBytes(String key) {
        File file = new File(baseDir + key);
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(file);
            byte[] bytes = null;
            try {
                int size = inStream.available();
                bytes = new byte[size];
                inStream.read(bytes);
            } catch (FileNotFoundException e) {
                return null;
            } finally {
                inStream.close();
            }
            return bytes;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Creates the file and any missing parent directories first, then truncates it and writes the
     * whole array; any failure gives false.
     */
    public static boolean writeBytes(String filePath, byte[] content) {
        try {
            String fileName = baseDir + filePath;
            File file = new File(fileName);

            // ensureFile walks up from the file's own path, so with base/x/y.bin both base/x and
            // base are created when missing.
            if (!file.exists()) {
                try {
                    ensureFile(file, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            FileOutputStream output = null;
            try {
                // Append is false, so an existing file is overwritten rather than extended.
                output = new FileOutputStream(file, false);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            try {
                output.write(content);
            } catch (FileNotFoundException fe) {
                fe.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // a failed close counts as a failed write
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static File getFile(String key) {
        File file = new File(baseDir + key);
        return file;
    }

    public static void deleteFile(String key) {
        File file = new File(baseDir + key);
        file.delete();
    }

    /**
     * Returns "" when storage is not mounted or the file can't be read, so callers can't tell a
     * missing value from a stored empty string.
     */
    public static String readString(String key, String prefix) {
        if (!isStorageMounted()) return "";
        byte[] bytes = readBytes(prefix + "/" + key);
        if (bytes != null) {
            // Decodes with the platform default charset, the same one writeString encodes with.
            return new String(bytes);
        }
        return "";
    }

    public static void writeString(String key, String prefix, String value) {
        // The boolean result of writeBytes is dropped, so a failed write is silent.
        writeBytes(prefix + "/" + key, value.getBytes());
    }

    public static void writeLong(String key, String prefix, long l) {
        writeString(key, prefix, l + "");
    }

    /**
     * A missing or empty value reads as 0; any other non-numeric content makes Long.parseLong
     * throw NumberFormatException.
     */
    public static long readLong(String key, String prefix) {
        String str = readString(key, prefix);
        if (str.equalsIgnoreCase("")) return 0;
        return Long.parseLong(str);
    }

    public static boolean exists(String key) {
        File file = new File(baseDir + key);
        try {
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the base folder first because mkdir makes only one level; any intermediate
     * directories in the key must already exist.
     */
    public static void makeDir(String key) {
        if (!exists("")) {
            File baseFile = new File(baseDir);
            baseFile.mkdir();
        }
        File file = new File(baseDir + key);
        file.mkdir();
    }

    /**
     * File.mkdirs returns false when the directory already exists, so false does not always mean
     * failure.
     */
    public static boolean makeDirs(String key) {
        if (!exists("")) {
            File baseFile = new File(baseDir);
            baseFile.mkdirs();
        }
        File file = new File(baseDir + key);
        return file.mkdirs();
    }

    public static String resolvePath(String key) {
        return baseDir + key;
    }

    /**
     * Only fully mounted storage counts; read-only mounted storage returns false.
     */
    public static boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Recursively creates the parent chain as directories until it reaches an existing ancestor,
     * then creates f itself as a directory or as an empty file.
     */
    public static void ensureFile(File f, boolean isDirectory) throws IOException {
        String prefix = f.getAbsolutePath();
        String substr = prefix.substring(0, prefix.lastIndexOf("/"));
        File file = new File(substr);
        if (!file.exists()) {
            ensureFile(file, true);
        }

        if (isDirectory) {
            f.mkdir();
        } else {
            f.createNewFile();
        }
    }
}
