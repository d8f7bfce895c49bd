/*
 * Holds shared Rectangle constants (x, y, width, height) that describe fixed areas of the 800x480
 * layout: bottom input and button, text and number fields, a dialog with edges, two tabs, a
 * content area, per-row sub-areas and a header strip.
 */
package app.support;

import com.badlogic.gdx.math.Rectangle;

/**
 * Fixed screen areas in the 800x480 layout.
 */
public class OverlayBounds {
    /**
     * The input spans x 10 to 650, and the button next to it spans 680 to 790, leaving 10 at the
     * right edge.
     */
    public static final Rectangle BOTTOM_INPUT = new Rectangle(10.0F, 10.0F, 640.0F, 60.0F);
    public static final Rectangle BOTTOM_RIGHT_BUTTON = new Rectangle(680.0F, 15.0F, 110.0F, 49.0F);
    public static final Rectangle LOWER_LEFT_FIELD = new Rectangle(69.0F, 80.0F, 295.0F, 40.0F);
    public static final Rectangle LOWER_RIGHT_FIELD = new Rectangle(300.0F, 81.0F, 425.0F, 32.0F);
    public static final Rectangle MIDDLE_RIGHT_FIELD = new Rectangle(300.0F, 242.0F, 425.0F, 55.0F);
    public static final Rectangle TOP_FIELD = new Rectangle(70.0F, 425.0F, 500.0F, 30.0F);
    public static final Rectangle CENTER_LOW_FIELD = new Rectangle(270.0F, 100.0F, 260.0F, 30.0F);
    /**
     * NUMBER_FIELD and NUMBER_FIELD_SECOND hold identical values.
     */
    public static final Rectangle NUMBER_FIELD = new Rectangle(460.0F, 140.0F, 70.0F, 30.0F);
    public static final Rectangle NUMBER_FIELD_SECOND = new Rectangle(460.0F, 140.0F, 70.0F, 30.0F);
    public static final Rectangle TOP_NUMBER_FIELD = new Rectangle(450.0F, 428.0F, 70.0F, 30.0F);
    public static final Rectangle LOW_NUMBER_FIELD = new Rectangle(460.0F, 132.0F, 70.0F, 30.0F);
    public static final Rectangle SIDE_NUMBER_FIELD = new Rectangle(636.0F, 220.0F, 74.0F, 30.0F);
    /**
     * It reaches from y -10 to 490, a little beyond both ends of the 480 height.
     */
    public static final Rectangle DIALOG_AREA = new Rectangle(150.0F, -10.0F, 500.0F, 500.0F);
    public static final Rectangle CORNER_BUTTON = new Rectangle(642.0F, 0.0F, 46.0F, 46.0F);
    /**
     * These are thin 5-wide strips at x 170 and 625, running the full height.
     */
    public static final Rectangle LEFT_EDGE = new Rectangle(170.0F, 0.0F, 5.0F, 480.0F);
    public static final Rectangle RIGHT_EDGE = new Rectangle(625.0F, 0.0F, 5.0F, 480.0F);
    /**
     * The left tab covers x 274 to 400, where the right tab begins, and the right tab ends at 526.
     */
    public static final Rectangle LEFT_TAB = new Rectangle(274.0F, 10.0F, 126.0F, 56.0F);
    /**
     * The inner and pressed variants raise the bottom to 24 but keep the top at 66, since 10 + 56
     * and 24 + 42 both equal 66.
     */
    public static final Rectangle LEFT_TAB_INNER = new Rectangle(274.0F, 24.0F, 126.0F, 42.0F);
    public static final Rectangle LEFT_TAB_PRESSED = new Rectangle(274.0F, 24.0F, 126.0F, 42.0F);
    public static final Rectangle RIGHT_TAB = new Rectangle(400.0F, 10.0F, 126.0F, 56.0F);
    public static final Rectangle RIGHT_TAB_INNER = new Rectangle(400.0F, 24.0F, 126.0F, 42.0F);
    public static final Rectangle RIGHT_TAB_PRESSED = new Rectangle(400.0F, 24.0F, 126.0F, 42.0F);
    public static final Rectangle DIVIDER = new Rectangle(200.0F, 65.0F, 400.0F, 6.0F);
    /**
     * Content spans x 200 to 600; the input below it covers 200 to 500 and the button covers 510
     * to 620.
     */
    public static final Rectangle CONTENT_AREA = new Rectangle(200.0F, 145.0F, 400.0F, 315.0F);
    public static final Rectangle CONTENT_INPUT = new Rectangle(200.0F, 95.0F, 300.0F, 40.0F);
    public static final Rectangle CONTENT_BUTTON = new Rectangle(510.0F, 90.0F, 110.0F, 49.0F);
    /**
     * Each icon is 24 wide and sits flush with its tab's right end: 526 - 24 = 502 and 400 - 24 =
     * 376.
     */
    public static final Rectangle RIGHT_TAB_ICON = new Rectangle(502.0F, 18.0F, 24.0F, 24.0F);
    public static final Rectangle LEFT_TAB_ICON = new Rectangle(376.0F, 18.0F, 24.0F, 24.0F);
    /**
     * The ROW values are offsets inside a 400x65 row, not screen positions.
     */
    public static final Rectangle ROW = new Rectangle(0.0F, 0.0F, 400.0F, 65.0F);
    public static final Rectangle ROW_TEXT = new Rectangle(0.0F, 0.0F, 300.0F, 20.0F);
    /**
     * Text takes the first 300 of the row's width and the value takes the last 100.
     */
    public static final Rectangle ROW_VALUE = new Rectangle(300.0F, 0.0F, 100.0F, 20.0F);
    public static final Rectangle ROW_BODY = new Rectangle(0.0F, 5.0F, 356.0F, 40.0F);
    public static final Rectangle ROW_BUTTON = new Rectangle(320.0F, 0.0F, 80.0F, 54.0F);
    public static final Rectangle ROW_ICON = new Rectangle(360.0F, 5.0F, 20.0F, 20.0F);
    public static final Rectangle TOP_ICON = new Rectangle(360.0F, 370.0F, 80.0F, 80.0F);
    /**
     * The header strip has the same x range, 150 to 650, as DIALOG_AREA.
     */
    public static final Rectangle HEADER = new Rectangle(150.0F, 410.0F, 500.0F, 70.0F);
    public static final Rectangle HEADER_HANDLE = new Rectangle(370.0F, 390.0F, 60.0F, 30.0F);
    public static final Rectangle HEADER_ARROW = new Rectangle(388.0F, 398.0F, 24.0F, 17.0F);
    public static final Rectangle HEADER_BAR = new Rectangle(150.0F, 418.0F, 500.0F, 65.0F);
    public static final Rectangle HEADER_LEFT_EDGE = new Rectangle(170.0F, 420.0F, 5.0F, 60.0F);
    public static final Rectangle HEADER_SPLIT = new Rectangle(580.0F, 420.0F, 5.0F, 60.0F);
    public static final Rectangle HEADER_RIGHT_EDGE = new Rectangle(625.0F, 420.0F, 5.0F, 60.0F);
    public static final Rectangle HEADER_BUTTON = new Rectangle(588.0F, 435.0F, 33.0F, 30.0F);
    public static final Rectangle HEADER_BUTTON_ICON = new Rectangle(598.0F, 422.0F, 24.0F, 24.0F);
    /**
     * The two text lines stack, lower at 420 to 450 and upper at 450 to 480, both stopping at
     * HEADER_SPLIT's x of 580.
     */
    public static final Rectangle HEADER_LOWER_TEXT = new Rectangle(200.0F, 420.0F, 380.0F, 30.0F);
    public static final Rectangle HEADER_UPPER_TEXT = new Rectangle(200.0F, 450.0F, 380.0F, 30.0F);
    public static final Rectangle SCREEN = new Rectangle(0.0F, 0.0F, 800.0F, 480.0F);
    /**
     * Same size as SCREEN, shifted up by 64.3 on y.
     */
    public static final Rectangle SCREEN_SHIFTED = new Rectangle(0.0F, 64.3F, 800.0F, 480.0F);
}
