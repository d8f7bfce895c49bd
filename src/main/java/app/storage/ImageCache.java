/*
 * Caches images in the file store picked on the first getInstance call: external storage when it
 * is mounted and the stored flag allows it, otherwise the app's private files. Each file name is
 * passed through NameEncoder, and the encoded bytes are turned into a string in the default
 * charset, which serves as the stored name.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.sdk.codec.NameEncoder;

/**
 * ImageCache implementation.
 */
public class ImageCache extends StorageBase {

	FileStore storage = null;
	
	private static ImageCache instance = null;
	
	private ImageCache(Context context){
		if(isExternalStorageMounted() && AppPrefs.isExternalStorageEnabled())
			storage = new ExternalStorage();
		else
			storage = new InternalStorage(context);
	}
	
	/**
	 * Only the first context is used; later calls return the same instance, so its backend never
	 * changes.
	 */
	public static ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}
	
	public boolean hasFile(String fileName){
		String hashFileName = new String(NameEncoder.encode(fileName.getBytes()));
		return storage.exists2(hashFileName);
	}
	
	public void saveFile(String fileName, byte[] data){
		String hashFileName = new String(NameEncoder.encode(fileName.getBytes()));
		storage.write(hashFileName, data);
	}
	
	public Bitmap loadBitmap(String fileName){
		Bitmap bmp = null;
		try{
			String hashFileName = new String(NameEncoder.encode(fileName.getBytes()));
			// When the read gives null, data.length throws, the catch logs it and null is
			// returned. BitmapFactory also returns null for bytes it cannot decode.
			byte[] data = storage.read(hashFileName);
			bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		}catch (Exception e){
			e.printStackTrace();
		}
		return bmp;
	}
}
