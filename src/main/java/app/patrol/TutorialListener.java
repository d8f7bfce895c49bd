/*
 * Click listener for a tutorial view: a click runs the view's onClick if one is set. handle
 * dispatches input events itself. Key events go straight to the key hooks. Pointer events are
 * first converted into the listener actor's coordinates, then go to the touch, mouse, scroll and
 * enter/exit hooks, and this class sets the return value for several of them.
 */
package app.patrol;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class TutorialListener extends ClickHandler {

    final TutorialView owner;

    TutorialListener(TutorialView tv){
        super();
        owner = tv;
    }

    /**
     * Scratch vector reused by handle for every event, so converting coordinates allocates
     * nothing.
     */
    private final Vector2 mTmpCoords = new Vector2();

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (owner.onClick != null) owner.onClick.run();
    }

    @Override
    public boolean handle (Event e) {
        // Events that are not input events are left unhandled.
        if (!(e instanceof InputEvent)) return false;

        final InputEvent event = (InputEvent)e;

        switch (event.getType()) {
            case keyDown: return this.keyDown(event, event.getKeyCode());
            case keyUp: return this.keyUp(event, event.getKeyCode());
            case keyTyped: return this.keyTyped(event, event.getCharacter());
        }

        // Key events have already returned, so only pointer events reach this conversion.
        event.toCoordinates(event.getListenerActor(), mTmpCoords);

        switch (event.getType()) {
            case touchDown:
                boolean handled = this.touchDown(event, mTmpCoords.x, mTmpCoords.y,
                    event.getPointer(), event.getButton());
                // Touch focus is added only when touchDown reports handled and the event asks for
                // focus; the focus then routes that pointer's later touchUp and touchDragged to
                // this listener.
                if (handled && event.getTouchFocus()) {
                    event.getStage().addTouchFocus(this, event.getListenerActor(), event.getTarget(),
                        event.getPointer(), event.getButton());
                }
                return handled;
            case touchUp: this.touchUp(event, mTmpCoords.x, mTmpCoords.y,
                    event.getPointer(), event.getButton());
                // touchUp, enter and exit always return false, so the event is not marked handled;
                // touchDragged always returns true.
                return false;
            case touchDragged: this.touchDragged(event, mTmpCoords.x, mTmpCoords.y, event.getPointer());
                return true;
            case mouseMoved: return this.mouseMoved(event, mTmpCoords.x, mTmpCoords.y);
            case scrolled: return this.scrolled(event, mTmpCoords.x, mTmpCoords.y, event.getScrollAmountX(), event.getScrollAmountY());
            case enter: this.enter(event, mTmpCoords.x, mTmpCoords.y,
                    event.getPointer(), event.getRelatedActor());
                return false;
            case exit: this.exit(event, mTmpCoords.x, mTmpCoords.y,
                    event.getPointer(), event.getRelatedActor());
                return false;
        }

        return false;
    }
}
