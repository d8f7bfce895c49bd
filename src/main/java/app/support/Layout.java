/*
 * Gives short aliases to the OverlayBounds rectangles for layout code. Each alias holds the very
 * same Rectangle object as its base field, read once when Layout is initialized, which happens
 * after OverlayBounds' own statics are set because a superclass is initialized first. The fields
 * are final but the rectangles are mutable, so changing one through any name changes it for every
 * other name and for the base field.
 */
package app.support;

import com.badlogic.gdx.math.Rectangle;

/**
 * The OverlayBounds screen areas under the names the overlays and windows use.
 */
public class Layout extends OverlayBounds {
    /**
     * The aliases are assigned in the order written and none reads another alias, so reordering
     * them changes nothing.
     */
    public static final Rectangle inputBar = BOTTOM_INPUT;
    public static final Rectangle coinBox = BOTTOM_RIGHT_BUTTON;
    public static final Rectangle nameBox = LOWER_LEFT_FIELD;
    public static final Rectangle infoBox = LOWER_RIGHT_FIELD;
    public static final Rectangle descBox = MIDDLE_RIGHT_FIELD;
    /**
     * headerBar and searchBoxRect are one object, TOP_FIELD, so moving either moves both.
     */
    public static final Rectangle headerBar = TOP_FIELD;
    public static final Rectangle searchBoxRect = TOP_FIELD;
    /**
     * frameRect and buttonSmall below both point at CENTER_LOW_FIELD.
     */
    public static final Rectangle frameRect = CENTER_LOW_FIELD;
    public static final Rectangle buttonA = NUMBER_FIELD;
    public static final Rectangle inputBounds = NUMBER_FIELD_SECOND;
    public static final Rectangle buttonSmall = CENTER_LOW_FIELD;
    /**
     * buttonB and buttonD share LOW_NUMBER_FIELD, so they always report the same bounds.
     */
    public static final Rectangle buttonB = LOW_NUMBER_FIELD;
    public static final Rectangle buttonD = LOW_NUMBER_FIELD;
    public static final Rectangle tipBox = SIDE_NUMBER_FIELD;
    public static final Rectangle panelBg = DIALOG_AREA;
    public static final Rectangle closeButton = CORNER_BUTTON;
    public static final Rectangle leftEdge = LEFT_EDGE;
    public static final Rectangle rightEdge = RIGHT_EDGE;
    public static final Rectangle tabLeft = LEFT_TAB;
    public static final Rectangle tabLeftHit = LEFT_TAB_INNER;
    public static final Rectangle tabLeftSel = LEFT_TAB_PRESSED;
    public static final Rectangle tabRight = RIGHT_TAB;
    public static final Rectangle tabRightHit = RIGHT_TAB_INNER;
    public static final Rectangle tabRightSel = RIGHT_TAB_PRESSED;
    public static final Rectangle sliderTrack = DIVIDER;
    public static final Rectangle listArea = CONTENT_AREA;
    public static final Rectangle sliderKnob = CONTENT_INPUT;
    public static final Rectangle badge = CONTENT_BUTTON;
    /**
     * The alliance icon takes the right-tab icon area and the world icon the left-tab one, so each
     * sits with tabRight or tabLeft above.
     */
    public static final Rectangle allianceTabNewMsgIcon = RIGHT_TAB_ICON;
    public static final Rectangle worldTabNewMsgIcon = LEFT_TAB_ICON;
    public static final Rectangle popupSmall = ROW;
    public static final Rectangle labelSmall = ROW_TEXT;
    public static final Rectangle labelMid = ROW_VALUE;
    public static final Rectangle iconStrip = ROW_BODY;
    public static final Rectangle iconSmall = ROW_BUTTON;
    public static final Rectangle iconBig = ROW_ICON;
    public static final Rectangle portrait = TOP_ICON;
    public static final Rectangle bannerArea = HEADER;
    public static final Rectangle smallIcon = HEADER_HANDLE;
    public static final Rectangle smallIconHit = HEADER_ARROW;
    public static final Rectangle wideBanner = HEADER_BAR;
    public static final Rectangle leftBorder = HEADER_LEFT_EDGE;
    public static final Rectangle rightBorder = HEADER_SPLIT;
    public static final Rectangle rightBorderTwo = HEADER_RIGHT_EDGE;
    public static final Rectangle stamp = HEADER_BUTTON;
    public static final Rectangle stampHit = HEADER_BUTTON_ICON;
    public static final Rectangle wideInput = HEADER_LOWER_TEXT;
    public static final Rectangle wideInputTwo = HEADER_UPPER_TEXT;
    public static final Rectangle fullScreen = SCREEN;
    public static final Rectangle fullScreenShift = SCREEN_SHIFTED;
}
