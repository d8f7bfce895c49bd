/*
 * Decodes encoded image bytes into a Pixmap and copies it onto a canvas whose sides are powers of
 * two. It then turns the canvas into a linearly filtered texture and returns a region that covers
 * only the original image.
 */
package game.core.loader;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

public class AtlasDecoder implements Decoder<TextureAtlas.AtlasRegion> {
    @Override
    public TextureAtlas.AtlasRegion decode(byte[] data) {
        Pixmap pixmap = new Pixmap(data, 0, data.length);
        int w = pixmap.getWidth();
        int h = pixmap.getHeight();
        // Pads each side up to a power of two, e.g. a 100x60 image goes on a 128x64 canvas and the
        // region later spans 0,0 to 100,60.
        Pixmap scaledPixmap = new Pixmap(nextPowerOfTwo(w), nextPowerOfTwo(h), pixmap.getFormat());
        Pixmap.Blending blending = scaledPixmap.getBlending();
        // With blending off, pixels including alpha are copied as they are. The previous
        // setting is restored afterwards.
        scaledPixmap.setBlending(Pixmap.Blending.None);
        scaledPixmap.drawPixmap(pixmap, 0, 0, 0, 0, w, h);
        // The source pixmap is no longer needed once its pixels are on the canvas.
        pixmap.dispose();
        scaledPixmap.setBlending(blending);
        // A null format keeps the canvas's own format; no mipmaps are built.
        TextureData data2 = new PowerOfTwoTextureData(scaledPixmap, null, false, false);
        Texture texture = new Texture(data2);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureAtlas.AtlasRegion region = new TextureAtlas.AtlasRegion(texture, 0, 0, w, h);
        return region;
    }

    /**
     * Doubles from 1 until it reaches the value: 100 goes 1, 2, 4 and on to 128, an exact power
     * such as 64 stays 64, and values of 1 or less give 1.
     */
    private int nextPowerOfTwo(int value) {
        int result = 1;
        while (result < value) {
            result *= 2;
        }
        return result;
    }

    /**
     * isManaged always reports true, overriding the false given to the constructor, so the Texture
     * treats its data as managed.
     */
    static class PowerOfTwoTextureData extends PixmapTextureData {
        public PowerOfTwoTextureData(Pixmap pixmap, Pixmap.Format format, boolean useMipMaps, boolean managed) {
            super(pixmap, format, useMipMaps, managed);
        }

        @Override
        public boolean isManaged() {
            return true;
        }
    }
}
