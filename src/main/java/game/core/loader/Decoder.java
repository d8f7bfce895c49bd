/*
 * Converts a cached file's raw bytes into the asset type stored by AssetCache.
 */
package game.core.loader;

public interface Decoder<T> {
    T decode(byte[] bArr);
}
