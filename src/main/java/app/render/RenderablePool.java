/*
 * Pool that creates plain Renderable objects for ModelSceneCache's getRenderables calls; flush
 * gives back all the objects obtained since the last flush in one step.
 */
package app.render;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.utils.FlushablePool;

class RenderablePool extends FlushablePool<Renderable> {

    final ModelSceneCache owner;

    RenderablePool(ModelSceneCache owner) {
        this.owner = owner;
    }

    @Override
    protected Renderable newObject() {
        return new Renderable();
    }
}
