/*
 * Contract for named byte-file storage behind ImageCache's backends.
 */
package app.storage;

public interface FileStore {

	public boolean exists2(String fileName);
	public byte[] read(String fileName);
	public void write(String fileName, byte[] data);
}
