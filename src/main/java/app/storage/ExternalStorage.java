/*
 * Stores files under a hidden folder on external storage; the folder depends on Analytics.appType.
 * The constructor creates the folder if it is missing. Names are added directly to basePath, which
 * ends with a separator. Read failures give null, and write failures are only logged.
 */
package app.storage;

import android.os.Environment;

import app.platform.Analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * External storage handler(SDCard).
 */
public class ExternalStorage implements FileStore {

	private String basePath = "";

	public ExternalStorage() {
		String sdCard = Environment.getExternalStorageDirectory().getPath();
		if(Analytics.appType == 1){
			basePath = sdCard+File.separator+".dmplatform/.dmapps"+File.separator;
		}else{
			basePath = sdCard+File.separator+".dmplatform/.dmgames"+File.separator;
		}
		File base = new File(basePath);
		if(!base.exists())
			base.mkdirs();
	}
	@Override
	public boolean exists2(String fileName) {
		return new File(basePath+fileName).exists();
	}

	@Override
	public byte[] read(String fileName) {
		try{
			FileInputStream fis = new FileInputStream(basePath+fileName);
			// The buffer size comes from available(), and one read fills it.
			byte[] b = new byte[fis.available()];
			fis.read(b);
			fis.close();
			return b;
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void write(String fileName, byte[] data) {
		try{
			// Opening the stream replaces any file that already has this name.
			FileOutputStream fos = new FileOutputStream(basePath+fileName);
			try{
				fos.write(data);
			}finally{
				fos.close();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
