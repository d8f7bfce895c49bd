/*
 * Scene2d text widget that lays out its text with a BitmapFontCache and adds per-label font scale,
 * line-height scale, wrapping, ellipsis and alignment; it fades in and out through a StateMachine
 * built with this label as its StateListener. Setters mark the layout dirty, and getPrefWidth,
 * getPrefHeight and getTextBounds measure lazily. Layout places the cached glyphs relative to the
 * widget origin, and draw then moves them to the actor position. Each measurement applies the
 * label's scales to the style's BitmapFont for that measurement only and restores them afterwards.
 * Instances are poolable, and reset restores the default visibility, scale and colour.
 */
package app.input.touch;

import app.castle.assets.CastleAssets;
import app.support.LabelPool;
import com.syvalia.zombie.GameApplication;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.StringBuilder;

public class TextLabel extends Widget implements StateListener, Poolable {
	/**
	 * Measured bounds of the full text, filled by computeSize and read by layout and the
	 * preferred-size getters.
	 */
	private final GlyphLayout textBounds = new GlyphLayout();
	/**
	 * Static scratch layout shared by all labels, used to measure the ellipsis and text prefixes.
	 */
	private static final GlyphLayout measureLayout = new GlyphLayout();
	private static final Color tmpColor = new Color();
	private final StringBuilder text = new StringBuilder();
	/**
	 * Created on first use; holds the cut text plus "..." when the ellipsis applies, otherwise the
	 * full text is drawn.
	 */
	private StringBuilder displayText;
	/**
	 * alignment places the text block inside the widget, while hAlign aligns each line within that
	 * block.
	 */
	private int alignment = Align.left;
	private int hAlign = Align.left;
	private BitmapFontCache fontCache;
	/**
	 * Set by invalidate and cleared by computeSize, so the text is measured again at most once per
	 * change.
	 */
	private boolean needsLayout = true;
	private float fontScaleX = 1.0f;
	private float fontScaleY = 1.0f;
	private boolean wrap;
	private boolean ellipse;
	/**
	 * Last preferred height seen by layout while wrapping; a change forces the parent to lay out
	 * again.
	 */
	private float prefHeight;
	private float lineScale = 1.0f;

	private LabelStyle style;
	
	private Action showAction;
	private Action hideAction;	
	private StateMachine fader;
	
	/**
	 * Index of the style font among the asset fonts, set by updateFontIndex.
	 */
	public int fontIndex;
	
	private LabelPool.LabelKind listener;

	public TextLabel() {
		fader = new StateMachine(this);		
		this.makeVisible();
		this.setTouchable(Touchable.disabled);
		
		((GameApplication)Gdx.app.getApplicationListener()).registerLabel(this);
	}

	public LabelStyle getStyle() {
		return style;
	}

	public void setStyle(LabelStyle style) {
		if (style == null) throw new IllegalArgumentException("style cannot be null.");
		if (style.font == null) throw new IllegalArgumentException("Missing LabelStyle font.");
		this.style = style;
		// A new cache bound to the new font replaces the old one; invalidateHierarchy makes the
		// parent measure again.
		this.fontCache = new BitmapFontCache(style.font, style.font.usesIntegerPositions());
		invalidateHierarchy();
		updateFontIndex(style.font);
	}
	
	public void updateFontIndex(BitmapFont font) {
		CastleAssets assets = ((GameApplication)Gdx.app.getApplicationListener()).assets;
		// Fonts are matched by identity with ==, so any other BitmapFont instance gets 4.
		if (font==assets.primaryFont)
			fontIndex = 1;
		else
		if (font==assets.secondaryFont)
			fontIndex = 2;
		else
		if (font==assets.tertiaryFont)
			fontIndex = 3;			
		else
			fontIndex = 4;			
	}
	
	/** Set the label's text. Literal "\n" sequences are turned into line breaks. */
	public void setText (CharSequence newText) {
		// Returns early when the text is unchanged, which avoids a relayout; other sequences are
		// compared character by character through textEquals.
		if (newText instanceof StringBuilder) {
			if (text.equals(newText)) return;
			text.setLength(0);
			text.append((StringBuilder)newText);
		} else {
			// Null is treated as empty text.
			if (newText == null) newText = "";
			if (textEquals(newText)) return;
			text.setLength(0);
			text.append(newText);
		}

		// Each pass turns the first backslash-n pair into a real newline, e.g. the four characters
		// a, backslash, n, b become a, newline, b.
		while (true) {
			int newlineIndex = text.indexOf("\\n");
			if (newlineIndex == -1) break;
			text.replace(newlineIndex, newlineIndex + 2, "\n");
		}

		invalidateHierarchy();
	}

	/**
	 * Compares against the builder's backing array up to its length; other must not be null.
	 */
	public boolean textEquals (CharSequence other) {
		int length = text.length;
		char[] chars = text.chars;
		if (length != other.length()) return false;
		for (int i = 0; i < length; i++)
			if (chars[i] != other.charAt(i)) return false;
		return true;
	}

	public CharSequence getText () {
		return text;
	}

	public void invalidate () {
		super.invalidate();
		needsLayout = true;
	}

	/**
	 * With wrap on, measures against the widget width minus the background's left and right
	 * insets; otherwise measures the natural width. Uses the font as it is currently scaled.
	 */
	private void computeSize () {
		needsLayout = false;
		if (wrap) {
			float width = getWidth();
			if (style.background != null) width -= style.background.getLeftWidth() + style.background.getRightWidth();
			textBounds.setText(fontCache.getFont(), text, Color.WHITE, width, Align.left, true);
		} else
			textBounds.setText(fontCache.getFont(), text);		
	}

	/** Computes the text size with the label's font scale and line scale applied. */
	private void computeScaledSize () {
		// Line metrics are restored before the scale because BitmapFontData.setScale rescales
		// lineHeight and down by the ratio of new to old scale; the other order would leave them
		// altered.
		BitmapFont font = fontCache.getFont();
		float oldScaleX = font.getScaleX();
		float oldScaleY = font.getScaleY();

		if (fontScaleX != 1 || fontScaleY != 1) {
			font.getData().setScale(fontScaleX, fontScaleY);
		}

		float oldLineHeight = fontCache.getFont().getData().lineHeight;
		float oldDescent = fontCache.getFont().getData().down;
		if (lineScale != 1.0f) {
			fontCache.getFont().getData().lineHeight *= lineScale;
			fontCache.getFont().getData().down *= lineScale;
		}

		computeSize();

		if (lineScale != 1.0f) {
			fontCache.getFont().getData().lineHeight = oldLineHeight;
			fontCache.getFont().getData().down = oldDescent;
		}

		if (fontScaleX != 1 || fontScaleY != 1) {
			font.getData().setScale(oldScaleX, oldScaleY);
		}
	}

	/**
	 * Applies the same temporary scaling as computeScaledSize and keeps it until the cache has
	 * been filled.
	 */
	public void layout () {
		BitmapFont font = fontCache.getFont();
		float oldScaleX = font.getScaleX();
		float oldScaleY = font.getScaleY();
		
		if (fontScaleX != 1 || fontScaleY != 1) {
			font.getData().setScale(fontScaleX, fontScaleY);
		}
				
		float oldLineHeight = fontCache.getFont().getData().lineHeight;
		float oldDescent = fontCache.getFont().getData().down;		
		if (lineScale != 1.0f) {			
			fontCache.getFont().getData().lineHeight *= lineScale;
			fontCache.getFont().getData().down *= lineScale;
		}	
		
		// Measures only when invalidated; bounds already measured by getPrefHeight are reused.
		if (needsLayout) computeSize();

		// Wrapped height depends on the width just assigned, so a new preferred height is pushed
		// to the parent, and the stored value prevents repeated invalidation.
		if (wrap) {
			float prefHeight = getPrefHeight();
			if (prefHeight != this.prefHeight) {
				this.prefHeight = prefHeight;
				invalidateHierarchy();
			}
		}

		float width = getWidth(), height = getHeight();
		CharSequence text = this.text;
		// The ellipsis width is saved before visibleGlyphs reuses measureLayout; e.g. width 50
		// with a 12 px ellipsis keeps the characters fitting in 38, and if the width is not above
		// the ellipsis width nothing is shown.
		if (ellipse && width < textBounds.width) {
			measureLayout.setText(font, "...");
			float ellipseWidth = measureLayout.width;
			StringBuilder tmp = displayText;
			if (tmp == null) displayText = tmp = new StringBuilder();
			tmp.setLength(0);
			if (width > ellipseWidth) {
				tmp.append(this.text, 0, visibleGlyphs(font, this.text, width - ellipseWidth));
				tmp.append("...");
			}
			text = tmp;
		}

		float textWidth, textHeight, textY;
		Drawable background = style.background;
		float x = 0, y = 0;
		// Background insets move the origin and shrink the area the text is aligned in.
		if (background != null) {
			x = background.getLeftWidth();
			y = background.getBottomHeight();
			width -= background.getLeftWidth() + background.getRightWidth();
			height -= background.getBottomHeight() + background.getTopHeight();
		}
		textWidth = textBounds.width;
		textHeight = textBounds.height;

		// Descent is negative in libGDX fonts, so adding it moves top-aligned text down, and
		// subtracting it moves bottom-aligned text up.
		if ((alignment & Align.top) != 0) {
			textY = y + (!fontCache.getFont().isFlipped() ? height - textHeight : 0);
			textY += style.font.getDescent();
		} else if ((alignment & Align.bottom) != 0) {
			textY = y + (fontCache.getFont().isFlipped() ? height - textHeight : 0);
			textY -= style.font.getDescent();
		} else {
			// Centring truncates to whole pixels, e.g. 15 px of spare height gives an offset of 7.
			textY = y + (int)((height - textHeight) / 2);
		}

		// The cache positions text by its top line, so unflipped fonts move up by the text height.
		if (!fontCache.getFont().isFlipped()) textY += textBounds.height;

		float textX = x;
		// Left takes priority over right; with neither bit set the block is centred, again
		// truncated to whole pixels.
		if ((alignment & Align.left) == 0) {
			if ((alignment & Align.right) != 0) {
				textX += width - textWidth;
			} else {
				textX += (int)((width - textWidth) / 2);
			}
		}

		// The target width is the measured text width, so hAlign aligns lines against the widest
		// line.
		if (wrap)
			fontCache.setText(text, textX, textY, textBounds.width, hAlign, true);
		else
			fontCache.setText(text, textX, textY, textBounds.width, hAlign, false);
		
		if (lineScale != 1.0f) {
			fontCache.getFont().getData().lineHeight = oldLineHeight;
			fontCache.getFont().getData().down = oldDescent;
		}
		
		if (fontScaleX != 1 || fontScaleY != 1) {
			font.getData().setScale(oldScaleX, oldScaleY);
		}
	}

	/** How many characters from the start of str fit in availableWidth. */
	private static int visibleGlyphs (BitmapFont font, CharSequence str, float availableWidth) {
		// Measures prefixes of length 1, 2 and so on until one is too wide, so the cost grows with
		// the square of the length; e.g. prefix widths 8, 16, 24 with 20 available return 2.
		int end = 0;
		while (end < str.length()) {
			measureLayout.setText(font, str, 0, end + 1, Color.WHITE, 0, Align.left, false, null);
			if (measureLayout.width > availableWidth) break;
			end++;
		}
		return end;
	}

	public void draw (Batch batch, float parentAlpha) {
		// validate runs layout if the label was invalidated, so the cache matches the current text
		// and size.
		validate();
		Color color = getColor();
		if (style.background != null) {
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		// tmpColor is a shared static. The style's fontColor tints the actor color.
		fontCache.setColor(style.fontColor == null ? color : tmpColor.set(color).mul(style.fontColor));
		// The cache is shifted to the actor position on every draw because layout used the widget
		// origin.
		fontCache.setPosition(getX(), getY());
		fontCache.draw(batch, color.a * parentAlpha);
	}

	public void setWrap (boolean wrap) {
		this.wrap = wrap;
		invalidateHierarchy();
	}
	
	public void setAlignment (int alignment) {
		setAlignment(alignment, alignment);
	}

	/**
	 * lineAlign sets each line's alignment: left wins, then right, otherwise centre; e.g.
	 * Align.topRight gives right-aligned lines.
	 */
	public void setAlignment (int alignment, int lineAlign) {
		this.alignment = alignment;
		if ((lineAlign & Align.left) != 0)
			this.hAlign = Align.left;
		else if ((lineAlign & Align.right) != 0)
			this.hAlign = Align.right;
		else
			this.hAlign = Align.center;
		invalidate();
	}

	/** When true, text wider than the label is cut off and ends with "...". */
	public void setEllipse (boolean ellipse) {
		this.ellipse = ellipse;
	}

	@Override
	public float getPrefWidth () {
		// A wrapped label asks for no width, so the parent decides it and the height follows from
		// that width.
		if (wrap) return 0;
		if (needsLayout) computeScaledSize();
		float width = textBounds.width;
		Drawable background = style.background;
		if (background != null) width += background.getLeftWidth() + background.getRightWidth();
		return width;
	}

	@Override
	public float getPrefHeight () {
		if (needsLayout) computeScaledSize();
		// Subtracting twice the negative descent adds room below, e.g. bounds of 30 with descent
		// -4 give 38 before the background insets.
		float descentScaleCorrection = 2f;
		float height = textBounds.height - style.font.getDescent() * descentScaleCorrection;
		Drawable background = style.background;
		if (background != null) height += background.getTopHeight() + background.getBottomHeight();
		return height;
	}

	public GlyphLayout getTextBounds () {
		if (needsLayout) computeScaledSize();
		return textBounds;
	}

	public void setFontScale (float fontScale) {
		this.fontScaleX = fontScale;
		this.fontScaleY = fontScale;
		invalidateHierarchy();
	}

	public void show() {
		fader.resume();
	}
	
	public void hide() {
		fader.advance();
	}

	/**
	 * Snaps to fully shown without a fade; makeHidden does the opposite with alpha 0.
	 */
	public void makeVisible() {
		fader.reset();
		this.setVisible(true);
		this.getColor().a = 1.0f;
	}


	public void makeHidden() {
		fader.complete();
		this.setVisible(false);
		this.getColor().a = 0.0f;
	}
	
	public void resetLineScale() {
		lineScale  = 1.0f;
	}

	public void setLineScale(float lineScale) {
		this.lineScale = lineScale;	
		invalidateHierarchy();
	}

	@Override
	public void reset() {
		// Pool hook. fontColor is written on the style object, which every label given the same
		// style shares.
		this.makeVisible();
		this.setTouchable(Touchable.disabled);
		this.setFontScale(1.0f);
		this.resetLineScale();
		
		style.fontColor = Color.WHITE;
	}

	@Override
	public void onHold() {	
		this.makeVisible();
	}

	@Override
	public void onDrag() {
		// Removes a running fade-out, fades from alpha 0 to 1 over 0.3 s, then runs the fader's
		// holdTask.
		this.removeAction(hideAction);
		showAction = Actions.sequence(
			Actions.visible(true),
			Actions.alpha(0.0f), 
			Actions.alpha(1.0f, 0.3f, Interpolation.pow2Out),
			Actions.run(fader.holdTask)
		);
		
		this.addAction(showAction);
	}
	
	@Override
	public void onComplete() {
		
		// Removes a running fade-in, fades from 1 to 0 over 0.3 s, then runs the fader's
		// resetTask.
		this.removeAction(showAction);		
		hideAction = Actions.sequence(
			Actions.alpha(1.0f),
			Actions.alpha(0.0f, 0.3f, Interpolation.pow2Out),
			Actions.run(fader.resetTask)
		);
		this.addAction(hideAction);
	}
	
	@Override
	public void onReset() {
		this.makeHidden();
	}
	
	public void setCenter(float cx, float cy) {
		// Uses the current size, so set the size first; e.g. a 100x40 label centred at (200,100)
		// goes to (150,80).
		setX(cx - getWidth()/2.0f);
		setY(cy - getHeight()/2.0f);
	}

	public LabelPool.LabelKind getListener() {
		return listener;
	}

	public void setListener(LabelPool.LabelKind listener) {
		this.listener = listener;
	}
}
