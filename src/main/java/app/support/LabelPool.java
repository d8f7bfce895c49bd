/*
 * Keeps one static free list of TextLabel objects per LabelKind so labels are reused instead of
 * rebuilt. obtain pops a pooled label of the requested kind, or builds a new one with that kind's
 * font. release pushes a label back onto the list for the kind it was built with and resets it.
 * The kind travels with the label: create stores it with setListener, and release reads it back
 * with getListener to pick the list.
 */
package app.support;

import app.castle.assets.CastleAssets;
import app.input.touch.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

public class LabelPool {
    /**
     * 64 is only the starting capacity; Array grows as labels are released, so the pools have no
     * upper bound.
     */
    private static Array<TextLabel> shadowBorderPool = new Array<TextLabel>(64);
    private static Array<TextLabel> shaderPool = new Array<TextLabel>(64);
    private static Array<TextLabel> normalPool = new Array<TextLabel>(64);

    public enum LabelKind {
        shadow_boder, shader, normal
    }

    public static TextLabel obtain(LabelKind kind, CastleAssets assets) {
        switch (kind) {
            case shadow_boder:
                // An empty pool is not an error; a fresh label is built using the fonts in the
                // passed assets.
                if (shadowBorderPool.size == 0) {
                    return create(kind,  assets);
                }
                return shadowBorderPool.pop();
            case shader:
                if (shaderPool.size == 0) {
                    return create(kind,  assets);
                }
                return shaderPool.pop();
            case normal:
                if (normalPool.size == 0) {
                    return create(kind,  assets);
                }
                return normalPool.pop();
            default:
                if (normalPool.size == 0) {
                    return create(kind,  assets);
                }
                return normalPool.pop();
        }
    }

    /**
     * Each label gets its own new LabelStyle, white, using the font that matches its kind.
     */
    private static TextLabel create(LabelKind kind,  CastleAssets assets) {
        TextLabel tl = new TextLabel();
        tl.setListener(kind);
        switch (kind) {
            case shadow_boder:
                tl.setStyle(new Label.LabelStyle(assets.shadowBorderFont, Color.WHITE));
                return tl;
            case shader:
                tl.setStyle(new Label.LabelStyle(assets.shaderFont, Color.WHITE));
                return tl;
            case normal:
                tl.setStyle(new Label.LabelStyle(assets.normalFont, Color.WHITE));
                return tl;
            default:
                tl.setStyle(new Label.LabelStyle(assets.normalFont, Color.WHITE));
                return tl;
        }
    }

    /**
     * Labels with no recorded kind are ignored. Array.add does not check for duplicates, so
     * releasing the same label twice pools it twice and two later obtains would return the same
     * object.
     */
    public static void release(TextLabel tl) {
        if (tl != null && tl.getListener() != null) {
            switch (tl.getListener()) {
                case shadow_boder:
                    shadowBorderPool.add(tl);
                    break;
                case shader:
                    shaderPool.add(tl);
                    break;
                case normal:
                    normalPool.add(tl);
                    break;
            }

            // The label is reset after it has already been put back in the pool.
            tl.reset();
        }
    }
}
