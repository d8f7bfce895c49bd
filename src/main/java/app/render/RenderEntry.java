/*
 * Plain holder of a name, a Renderable, and index, count and weight values.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Renderable;

    public class RenderEntry {
        public String name;
        public Renderable renderable;
        public int index;
        public int count;
        public float weight;
    }
