/*
 * Adds aliases and forwarding hooks over AnimatedWindow. Every show entry point calls show3();
 * onHold runs the base step and then the chain onShown, onShow, onShowFinished, and onClosed runs
 * onHidden, onHideFinished, release, dispose, cleanUp and c, which finally calls the base
 * onClosed. A subclass overriding any link without calling on ends the chain there, so the base
 * close step would not run.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadingImage;
import app.ui.button.TouchButton;

/**
 * Base of the game's windows: an AnimatedWindow whose parts are also reachable under the names
 * the windows use, with the show and close hooks they override.
 */
public class BaseWindow extends AnimatedWindow {
    protected CastleAssets assets;
    /**
     * Field initializers run after the superclass constructor, so these names hold the same group
     * as content; root, rootGroup and body are one object.
     */
    protected ScalableGroup root = this.content;
    protected ScalableGroup rootGroup = this.content;
    protected ScalableGroup body = this.content;
    protected ScalableGroup contentGroup = new ScalableGroup();
    {
        // The windows lay their parts out in contentGroup, which is shown within the content.
        this.content.addActor(this.contentGroup);
    }
    protected TextLabel titleLabel = this.titleBar;
    protected TextLabel windowTitle = this.titleBar;
    protected TextLabel headerLabel = this.titleBar;
    protected TouchButton closeButton = this.listPanel;
    protected TouchButton backButton = this.listPanel;
    protected FadingImage headerIcon = this.innerPanel;
    protected FadingImage frameImage = this.innerPanel;

    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);
        // Saved after the base call so subclasses can read the assets from this field.
        this.assets = screen;
    }

    public void show() {
        show3();
    }

    public void showWindow() {
        show3();
    }

    public void beginShow() {
        show3();
    }

    public void prepareShow() {
        show3();
    }

    public void hide2(boolean animated) {
        super.open(animated);
    }

    @Override
    public void onHold() {
        super.onHold();
        this.onShown();
    }

    public void onShown() {
        this.onShow();
    }

    public void onShow() {
        this.onShowFinished();
    }

    public void onShowFinished() {
    }

    @Override
    public void onClosed() {
        this.onHidden();
    }

    public void onHidden() {
        this.onHideFinished();
    }

    public void onHideFinished() {
        this.release();
    }

    public void release() {
        this.dispose();
    }

    public void dispose() {
        this.cleanUp();
    }

    public void cleanUp() {
        this.c();
    }

    public void c() {
        super.onClosed();
    }

    protected void requestRefresh() {
        this.onRefresh();
    }

    public void onRefresh() {
    }
}
