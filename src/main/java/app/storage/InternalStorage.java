/*
 * Keeps files in the app's private file area through Context. read returns null for a missing or
 * unreadable file. A write that fails closes the stream and deletes the file, so no partial file
 * is kept.
 */
package app.storage;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Internal Storage handler(built-in ROM).
 */
public class InternalStorage implements FileStore {

	
	private Context context = null;
	
	public InternalStorage(Context context) {
		this.context = context;
	}
	
	@Override
	public boolean exists2(String fileName) {
		return context.getFileStreamPath(fileName).exists();

	}

	@Override
	public byte[] read(String fileName) {
		byte[] bytes = null;
		if(exists2(fileName)){
			try{
				FileInputStream fis = context.openFileInput(fileName);
				// The buffer size comes from available(), and one read fills it.
				bytes = new byte[fis.available()];
				fis.read(bytes);
				fis.close();		
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bytes;
	}
	
	public void delete(String fileName){
		try{
			if(exists2(fileName))
				context.deleteFile(fileName);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void write(String fileName, byte[] data) {
		FileOutputStream fos = null;
		try{
			fos = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			fos.write(data);
			fos.flush();
			fos.close();
		}catch (Exception e) {
			if(fos != null){
				try{
					fos.close();
				}catch(Exception ignored){
				}
			}
			// Removes whatever part of the file was written before the failure.
			delete(fileName);
			e.printStackTrace();
		}
	}

}
