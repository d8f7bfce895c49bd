/*
 * Collects CPU and OS details and reports them as Flurry analytics events. checkOnUiThread checks
 * a stored GameSettings flag and, the first time, sets it and posts CpuInfoTask to the UI thread.
 * That task calls logCpuAbiInfo, which reads the SDK level and parses /proc/cpuinfo for the first
 * line's value and for a NEON feature.
 */
package app.support;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.flurry.android.FlurryAgent;

import app.patrol.GameSettings;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CpuInfo {

    /**
     * Each event carries a one-entry map, so the key itself holds data.
     */
    public static void logEvent(String event, String key, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);

        FlurryAgent.logEvent(event, params);
    }

    /**
     * Reads only the first line and returns the text after its first colon and whitespace, e.g.
     * "Processor : ARMv7" gives "ARMv7".
     */
    public static String readCpuInfoValue() {
        try {
            FileReader fstream = new FileReader("/proc/cpuinfo");
            BufferedReader in = new BufferedReader(fstream);
            String line = in.readLine();

            String[] parts = line.split(":\\s+", 2);

            in.close();
            fstream.close();

            return parts[1];
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Returned only when the file cannot be opened or read.
        return "?????";
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Scans every line for a "Features" key, matched without case, whose value contains "neon";
     * false when none matches or reading fails.
     */
    public static boolean hasNeonFeature() {
        try {
			FileReader fstream = new FileReader("/proc/cpuinfo");
			BufferedReader in = new BufferedReader(fstream);
			String line;

            while ((line = in.readLine()) != null) {
				String[] parts = line.split(":\\s+", 2);
				if (parts.length != 2)  continue; // just ignore lines with unknown structure

				String key = parts[0].trim();
				String value = parts[1].trim();
                Log.i("mytest",value);
                if (key.compareToIgnoreCase("Features") == 0 && value.contains("neon")) {
                    in.close();
                    fstream.close();
                    return true;
                }
            }

            in.close();
            fstream.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

	/**
	 * The flag is set before the task is posted, so later calls never post it again, even if the
	 * logging fails.
	 */
	public static void checkOnUiThread() {
		if (!GameSettings.isCpuInfoUploaded()) {
			GameSettings.markCpuInfoUploaded();
			((Activity)Gdx.app).runOnUiThread(new CpuInfoTask());
		}
	}
	
    public static void logCpuAbiInfo() {
        String version = getSdkVersion();
        String abi = readCpuInfoValue();
        boolean neon = hasNeonFeature();

        // Each pair is logged twice with key and value swapped.
        logEvent("ABI_VERSION", abi, version);
        logEvent("VERSION_ABI", version, abi);

        logEvent("NEON_VERSION", version, String.valueOf(neon));
        logEvent("NEON_ABI", abi, String.valueOf(neon));
    }
}
