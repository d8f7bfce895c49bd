/*
 * Adds overridable onPress, onDrag and onRelease hooks to a scene2d ClickListener, each run before
 * the base handling and only for the first pointer (index 0). Other pointers are rejected at touch
 * down, so the listener never tracks them.
 */
package app.input.touch;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ClickHandler extends ClickListener {
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
    	if (pointer != 0) return false;
		onPress();    	
		return super.touchDown(event, x, y, pointer, button);
	}
    
    public void touchDragged (InputEvent event, float x, float y, int pointer) {
        if (pointer != 0) return;    	
        onDrag();
        super.touchDragged(event, x, y, pointer);
    }
    
    public void onPress() {
    	
    }
 
    public void onDrag() {
    	
    }
    
    public void onRelease() {
    	
    }
    
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != 0) return;        
        onRelease();
        super.touchUp(event, x, y, pointer, button);
	}
	
	/**
	 * Only forwards to ClickListener; override it to react to a completed click.
	 */
	public void clicked (InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}
}
