/*
 * Computes SHA-1 digests of files or streams as lowercase hex strings, reading in 1024-byte
 * blocks. Any failure is printed and gives null.
 */
package app.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class HashUtil {
	
	public static String sha1OfFile(File file) {
		try {
			return sha1OfStream(new FileInputStream(file));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String sha1OfStream(InputStream is) {
		try {
			MessageDigest md=MessageDigest.getInstance("SHA1");
			byte[] dataBytes = new byte[1024];
	 
			int nread = 0;
			while ((nread = is.read(dataBytes)) != -1) {
			  md.update(dataBytes, 0, nread);
			}
			is.close();
	 
			byte[] mdbytes = md.digest();
	 
			//convert the byte to hex format method
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < mdbytes.length; i++) {
				// Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
				// byte 0x0A gives 266, "10a", "0a".
				sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
			}

			return sb.toString();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
