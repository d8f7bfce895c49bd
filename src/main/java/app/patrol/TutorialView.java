/*
 * Actor for the tutorial whose draw renders nothing, so it only takes up its bounds and receives
 * input, running onClick when clicked.
 */
package app.patrol;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TutorialView extends Actor {

    public TutorialView(){
        super();

        addListener(new TutorialListener(this));
    }

    private TextureRegion region;
    /**
     * Run by TutorialListener on each click; when null, clicks do nothing.
     */
    Runnable onClick;

    public void setRegion(TextureRegion r){
        region = r;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
    }

    public void setRectangle(Rectangle rect) {
        setBounds(rect.x,rect.y,rect.width,rect.height);
    }
}
