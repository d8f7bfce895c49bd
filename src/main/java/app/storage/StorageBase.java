/*
 * Gives cache classes a check that external storage is mounted.
 */
package app.storage;

import android.os.Environment;

/**
 * ImageCache base class.
 */
public abstract class StorageBase {

	protected boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
