/*
 * Keeps two positions per axis: scrollX/scrollY, the target set by the setters, clamping and page
 * snapping, and visualX/visualY, which act() moves towards the target and draw() uses to place the
 * widget. layout() measures the viewport inside the background insets, grows a Layout widget to
 * fill it, and derives the scroll limits, page step and knob rectangles from the sizes, then
 * clamps the target into range. Three listeners attached in the constructor receive this pane, and
 * act() asks the gesture listener's detector whether a pan is underway. draw() validates first, so
 * layout always runs before the widget is placed and clipped.
 */
package app.ui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.IntArray;

/**
 * Scroll pane over one widget that rests on page offsets: a drag scrolls freely, a fast fling
 * turns one page, and letting go snaps to the nearest page. The shown position eases towards
 * the scroll amount, so page turns slide.
 */
public class PagedScrollPane extends WidgetGroup {
    private ScrollPaneStyle style;
    private Actor widget;
    /**
     * Viewport inside the background insets, in the pane's own coordinates; set by layout().
     */
    private final Rectangle widgetArea = new Rectangle();
    private final ScrollGestureListener gestureListener;
    /**
     * Zero-size unless the axis scrolls and the style has a knob for it; hit() claims touches that
     * land in the tracks.
     */
    final Rectangle horizontalTrack = new Rectangle();
    final Rectangle horizontalKnob = new Rectangle();
    final Rectangle verticalTrack = new Rectangle();
    final Rectangle verticalKnob = new Rectangle();
    final Vector2 touchStart = new Vector2();
    boolean horizontalEnabled;
    boolean verticalEnabled;
    private boolean disableX;
    private boolean disableY;
    float scrollX;
    float scrollY;
    /**
     * Shown scroll position: equals scrollX/scrollY during a touch and eases towards them
     * otherwise.
     */
    private float visualX;
    private float visualY;
    /**
     * Widget size minus viewport size, or 0 when the axis cannot scroll, in which case clamp()
     * pins the target to 0.
     */
    private float maxX;
    private float maxY;
    /**
     * One page step is one viewport width or height.
     */
    float pageStepX;
    float pageStepY;
    float velocityX;
    float velocityY;
    boolean draggingX;
    boolean draggingY;
    /**
     * -1 means no pointer is tracked; any other value makes act() stop easing.
     */
    int activePointer = -1;
    boolean fading = true;
    float scrollExtent = 1.0F;
    boolean flung;
    /**
     * Maps page index to scroll offset; currentPage() and snapToPage() read it.
     */
    IntArray pageOffsets = new IntArray();
    private int lastPage;

    /**
     * The touch listener is added as a capture listener, so it sees touches before the widget's
     * own listeners; the gesture listener is kept in a field because act() and
     * cancelTouchFocusedChild() need it.
     */
    public PagedScrollPane(Actor widget) {
        this.style = new ScrollPaneStyle();
        this.widget = widget;
        this.addActor(widget);
        this.addCaptureListener(new ScrollTouchListener(this));
        this.gestureListener = new ScrollGestureListener(this);
        this.addListener(this.gestureListener);
        this.addListener(new ScrollWheelListener(this));
    }

    public ScrollPaneStyle getStyle() {
        return this.style;
    }

    /**
     * invalidate() makes the next validate rerun layout(), which recomputes the enabled flags and
     * limits from these switches.
     */
    public void setScrollingDisabled(boolean x, boolean y) {
        this.disableX = x;
        this.disableY = y;
        this.invalidate();
    }

    /**
     * The array reference is kept, not copied, so later edits to it change the pages seen here.
     */
    public void setPageOffsets(IntArray pageOffsets) {
        this.pageOffsets = pageOffsets;
    }

    public int getPageCount() {
        return this.pageOffsets.size;
    }

    /**
     * Index of the page offset nearest to the scroll amount; 0 without pages.
     */
    public int currentPage() {
        // Compares against the target scrollX, not the shown position. A tie keeps the lower
        // index: with offsets 0, 400, 800 and scrollX 600 both neighbours are 200 away, so page 1
        // wins; at 650 page 2 wins.
        int nearest = 0;
        for (int i = 1; i < this.pageOffsets.size; i++) {
            if (Math.abs(this.pageOffsets.get(i) - this.scrollX) < Math.abs(this.pageOffsets.get(nearest) - this.scrollX)) {
                nearest = i;
            }
        }
        return nearest;
    }

    public int lastPage() {
        return this.lastPage;
    }

    /**
     * Only stored; nothing in this class changes it except reset(), which sets 0.
     */
    public void setLastPage(int page) {
        this.lastPage = page;
    }

    /**
     * Back to the first page at once, with no drag or fling left over.
     */
    public void reset() {
        // cancel() first drops the tracked pointer; setting the shown position equal to the target
        // skips the slide back to 0.
        this.cancel();
        this.scrollX = this.scrollY = 0.0F;
        this.visualX = this.visualY = 0.0F;
        this.velocityX = this.velocityY = 0.0F;
        this.lastPage = 0;
    }

    void snapToPage() {
        if (this.pageOffsets.size > 0) {
            // Sets only the target, so act() slides the shown position to the page.
            this.scrollX = this.pageOffsets.get(this.currentPage());
        }
    }

    void resetFade() {
        this.scrollExtent = 1.0F;
    }

    void clamp() {
        // Ranges are 0 to maxX and 0 to maxY; layout() calls this after sizes change so an old
        // target cannot stay above a smaller limit.
        this.scrollX = MathUtils.clamp(this.scrollX, 0.0F, this.maxX);
        this.scrollY = MathUtils.clamp(this.scrollY, 0.0F, this.maxY);
    }

    void cancelTouchFocusedChild(InputEvent event) {
        Stage stage = this.getStage();
        if (stage != null) {
            // Cancels touch focus held by other listeners, keeping only the gesture listener on
            // this pane.
            stage.cancelTouchFocusExcept(this.gestureListener, this);
        }
    }

    public void cancel() {
        this.activePointer = -1;
        this.draggingX = false;
        this.draggingY = false;
    }

    public void setScrollX(float scrollX) {
        this.scrollX = MathUtils.clamp(scrollX, 0.0F, this.maxX);
    }

    public void setScrollY(float scrollY) {
        this.scrollY = MathUtils.clamp(scrollY, 0.0F, this.maxY);
    }

    void setScrollPercentX(float percent) {
        // Example: maxX 1200 and percent 0.5 give 600; percent 1.5 is first clamped to 1, giving
        // 1200.
        this.setScrollX(this.maxX * MathUtils.clamp(percent, 0.0F, 1.0F));
    }

    void setScrollPercentY(float percent) {
        this.setScrollY(this.maxY * MathUtils.clamp(percent, 0.0F, 1.0F));
    }

    float getMouseWheelX() {
        // Example: a 400-wide viewport and maxX 1200 give max(360, 120) / 4 = 90.
        return Math.max(this.widgetArea.width * 0.9F, this.maxX * 0.1F) / 4.0F;
    }

    float getMouseWheelY() {
        return Math.max(this.widgetArea.height * 0.9F, this.maxY * 0.1F) / 4.0F;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // During a touch or a pan the shown position equals the target, so the content stays under
        // the finger.
        if (this.activePointer != -1 || this.gestureListener.getGestureDetector().isPanning()) {
            this.visualX = this.scrollX;
            this.visualY = this.scrollY;
            return;
        }
        // Eases towards the target: at least 200 units a second, faster the farther it is.
        if (this.visualX < this.scrollX) {
            // Example at 60 fps: a gap of 300 moves max(3.3, 35) = 35; a gap of 20 moves max(3.3,
            // 2.3) = 3.3. Math.min stops at the target so it is never overshot.
            this.visualX = Math.min(this.scrollX, this.visualX + Math.max(200.0F * delta, (this.scrollX - this.visualX) * 7.0F * delta));
        } else if (this.visualX > this.scrollX) {
            this.visualX = Math.max(this.scrollX, this.visualX - Math.max(200.0F * delta, (this.visualX - this.scrollX) * 7.0F * delta));
        }
        if (this.visualY < this.scrollY) {
            this.visualY = Math.min(this.scrollY, this.visualY + Math.max(200.0F * delta, (this.scrollY - this.visualY) * 7.0F * delta));
        } else if (this.visualY > this.scrollY) {
            this.visualY = Math.max(this.scrollY, this.visualY - Math.max(200.0F * delta, (this.visualY - this.scrollY) * 7.0F * delta));
        }
    }

    @Override
    public void layout() {
        Drawable background = this.style.background;
        float left = 0.0F, right = 0.0F, top = 0.0F, bottom = 0.0F;
        if (background != null) {
            left = background.getLeftWidth();
            right = background.getRightWidth();
            top = background.getTopHeight();
            bottom = background.getBottomHeight();
        }
        // Insets are subtracted on both sides; with no background the area is the whole pane.
        this.widgetArea.set(left, bottom, this.getWidth() - left - right, this.getHeight() - top - bottom);
        float widgetWidth = this.widget.getWidth();
        float widgetHeight = this.widget.getHeight();
        // Only a Layout widget is resized, to at least the viewport and its preferred size; any
        // other widget keeps its own size.
        if (this.widget instanceof Layout) {
            Layout layout = (Layout) this.widget;
            widgetWidth = Math.max(this.widgetArea.width, layout.getPrefWidth());
            widgetHeight = Math.max(this.widgetArea.height, layout.getPrefHeight());
            this.widget.setSize(widgetWidth, widgetHeight);
        }
        // An axis scrolls only when not disabled and the widget is strictly larger; equal sizes
        // give a limit of 0.
        this.horizontalEnabled = !this.disableX && widgetWidth > this.widgetArea.width;
        this.verticalEnabled = !this.disableY && widgetHeight > this.widgetArea.height;
        this.maxX = this.horizontalEnabled ? widgetWidth - this.widgetArea.width : 0.0F;
        this.maxY = this.verticalEnabled ? widgetHeight - this.widgetArea.height : 0.0F;
        this.pageStepX = this.widgetArea.width;
        this.pageStepY = this.widgetArea.height;
        // Cleared on each pass so a track from an earlier layout does not remain once the axis
        // stops scrolling.
        this.horizontalTrack.set(0.0F, 0.0F, 0.0F, 0.0F);
        this.horizontalKnob.set(0.0F, 0.0F, 0.0F, 0.0F);
        this.verticalTrack.set(0.0F, 0.0F, 0.0F, 0.0F);
        this.verticalKnob.set(0.0F, 0.0F, 0.0F, 0.0F);
        if (this.horizontalEnabled && this.style.hScrollKnob != null) {
            float height = this.style.hScrollKnob.getMinHeight();
            this.horizontalTrack.set(this.widgetArea.x, this.widgetArea.y, this.widgetArea.width, height);
            // Knob length is the viewport's share of the track: a 400 viewport over a 1600 widget
            // gives 100, raised to the knob's minimum width if that is larger. maxX is above 0
            // here because horizontalEnabled holds, so the division is defined.
            float knobWidth = Math.max(this.style.hScrollKnob.getMinWidth(), this.widgetArea.width * this.widgetArea.width / widgetWidth);
            this.horizontalKnob.set(this.widgetArea.x + (this.widgetArea.width - knobWidth) * this.scrollX / this.maxX, this.widgetArea.y, knobWidth, height);
        }
        if (this.verticalEnabled && this.style.vScrollKnob != null) {
            float width = this.style.vScrollKnob.getMinWidth();
            this.verticalTrack.set(this.widgetArea.x + this.widgetArea.width - width, this.widgetArea.y, width, this.widgetArea.height);
            float knobHeight = Math.max(this.style.vScrollKnob.getMinHeight(), this.widgetArea.height * this.widgetArea.height / widgetHeight);
            // The y axis runs upward while scrollY counts down from the top, so scrollY 0 puts the
            // knob at the top of the track.
            this.verticalKnob.set(this.verticalTrack.x, this.widgetArea.y + (this.widgetArea.height - knobHeight) * (1.0F - this.scrollY / this.maxY), width, knobHeight);
        }
        this.clamp();
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Points outside the pane return null, so nothing inside it is hit.
        if (x < 0 || x >= this.getWidth() || y < 0 || y >= this.getHeight()) {
            return null;
        }
        // Touches on a scroll track go to the pane itself, not to the widget under it.
        if (this.horizontalEnabled && this.horizontalTrack.contains(x, y)) {
            return this;
        }
        if (this.verticalEnabled && this.verticalTrack.contains(x, y)) {
            return this;
        }
        return super.hit(x, y, touchable);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Validation reruns layout() if the pane was invalidated, so widgetArea is current before
        // the widget is placed.
        this.validate();
        // The widget's top-left shows at the area's top-left when both amounts are 0.
        this.widget.setPosition(this.widgetArea.x - this.visualX, this.widgetArea.y - this.widget.getHeight() + this.widgetArea.height + this.visualY);
        if (this.isTransform()) {
            this.applyTransform(batch, this.computeTransform());
        }
        Color color = this.getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // With a transform applied the batch is already in local space, so drawing starts at 0, 0.
        float x = this.isTransform() ? 0.0F : this.getX();
        float y = this.isTransform() ? 0.0F : this.getY();
        if (this.style.background != null) {
            this.style.background.draw(batch, x, y, this.getWidth(), this.getHeight());
        }
        // Flushing here keeps the background outside the clip; clipBegin returns false for an
        // empty area, and then the children are not drawn.
        batch.flush();
        if (this.clipBegin(x + this.widgetArea.x, y + this.widgetArea.y, this.widgetArea.width, this.widgetArea.height)) {
            this.drawChildren(batch, parentAlpha);
            batch.flush();
            this.clipEnd();
        }
        if (this.isTransform()) {
            this.resetTransform(batch);
        }
    }
}
