/*
 * Shows a scrollable list of the active timed boosts: a header, then a description line and an
 * effect line for each boost. The label arrays are sized once in the constructor, applyScreen
 * styles them, and show3 fills their texts, measures their heights and lays them out top-down in
 * updateScrollLayout. The two exits differ: close stores closeAction with closing mode (false,
 * true), while requestClose stores openAction with (true, false). onHidden then runs whichever
 * action is stored, once.
 */
package app.ui.window;

import app.city.GameConfig;
import app.castle.assets.CastleAssets;
import app.config.table.TimedBoostRecord;
import game.data.TimedBoostCache;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class TimedBoostWindow extends BaseWindow {
/**
 * Action run once by onHidden; while it is non-null, both close and requestClose ignore new
 * requests.
 */
private Runnable pendingAction;

/**
 * Stored by requestClose and run after the window hides.
 */
private Runnable openAction;

private Runnable closeAction;

 public TextLabel[] boostTexts;

	public TextLabel[] boostValues;

	private TouchButton backButton;

	private ScalableGroup scrollContent;

	private ScrollPane scrollPane;

	private FadePatchActor background;

	private TextLabel headerLabel;

	public TimedBoostWindow () {
	// Arrays are sized from activeBoostTypes here, and later loops index them by that list's
	// current size, so the list must not grow afterwards.
	boostTexts = new TextLabel[TimedBoostCache.activeBoostTypes.size];
	boostValues = new TextLabel[TimedBoostCache.activeBoostTypes.size];
	this.backButton = new TouchButton();
	content.addActor(this.backButton);
	this.scrollContent = new ScalableGroup();
	this.scrollPane = new ScrollPane(scrollContent);
	// Vertical scrolling is forced and horizontal scrolling disabled; the pane covers the same 670
	// by 340 rectangle as the frame.
	this.scrollPane.setForceScroll(false, true);
	this.scrollPane.setScrollingDisabled(true, false);
	this.scrollPane.setBounds(65, 70, 670, 340);
	content.addActor(this.scrollPane);
	this.background = new FadePatchActor();
	// Added after the pane, so the frame patch draws over the scrolled content.
	content.addActor(this.background);
	this.headerLabel = new TextLabel();
	// The header and all boost labels live inside scrollContent, so they move with the scroll.
	scrollContent.addActor(headerLabel);
	
	for (int i = 0; i < boostTexts.length; i++) {
		boostTexts[i] = new TextLabel();
		scrollContent.addActor(boostTexts[i]);
	}
	for (int i = 0; i < boostValues.length; i++) {
		boostValues[i] = new TextLabel();
		scrollContent.addActor(boostValues[i]);
	}
	setupListeners();
	}

	// stacks the labels downwards from the top, then shifts them so the content starts at the top of the scroll pane
	private void updateScrollLayout(){
		float currentY = -6f - headerLabel.getHeight();
		headerLabel.setY(currentY);
		currentY -= 20f;
		for (int i = 0; i < TimedBoostCache.activeBoostTypes.size; i++) {
			currentY -= boostTexts[i].getHeight();
			boostTexts[i].setY(currentY);
			currentY -= 5f + boostValues[i].getHeight();
			boostValues[i].setY(currentY);
			if (i != TimedBoostCache.activeBoostTypes.size - 1) {
				currentY -= 20f;
			}
		}
		currentY -= 6f;
		float viewHeight = 340f;
		// Example: a 20-high header and two boosts with 20-high text and 15-high value lines end
		// currentY at -152. That is below the 340 minimum, so everything shifts up 340 and the
		// header's top lands at 334, 6 under the top.
		float amount = -currentY;
		// Reads the pane's background drawable, so applyScreen must have set it before the first
		// layout.
		float bh = scrollPane.getStyle().background.getBottomHeight();
		// applyScreen zeroes the drawable's top and bottom heights, so the minimum is the full 340
		// and the content is never shorter than the visible area.
		float minAmount = viewHeight - scrollPane.getStyle().background.getTopHeight() - bh;
		if (amount < minAmount) amount = minAmount;
		Array<Actor> children = scrollContent.getChildren();
		for (int i=0,n=children.size; i<n; i++) {
			Actor child = children.get(i);
			child.moveBy(0, amount);
		}
		// Content height equals amount at y 340 minus amount; scrolling is then reset to the top
		// so each refresh starts at the first boost.
		scrollContent.setBounds(0, viewHeight - amount, 670, amount);
		scrollPane.invalidate();
		scrollPane.setScrollX(0); scrollPane.setScrollY(0); scrollPane.updateVisualScroll();
	}

	private void runPendingAction () {
		if (this.pendingAction != null) {
			this.pendingAction.run();
			this.pendingAction = null;
		}
	}

	/**
	 * Both actions are created once here; the back button's listener keeps this window as its
	 * owner.
	 */
	private void setupListeners () {
		this.openAction = new HonnorTitleOpener(this);
		this.closeAction = new NoOpRunnableTwo(this);

		this.backButton.setClickListener(new DismissClickListener(this));
	}

	/**
	 * Clears any pending action, then sets each text and sizes each label to its measured text
	 * height, because the layout pass reads those heights.
	 */
	private void refreshTexts () {
		this.pendingAction = null;
	
		this.titleBar.setText(Messages.getMessage(2962));
		this.headerLabel.setText(Messages.getMessage(2963));
		this.headerLabel.setHeight(this.headerLabel.getTextBounds().height);
		for (int i = 0; i < TimedBoostCache.activeBoostTypes.size; i++) {
			// Entry i of activeBoostTypes fills label pair i, with the effect text formatted into
			// message 2973.
			TimedBoostRecord boost = TimedBoostCache.getBoostByType(TimedBoostCache.activeBoostTypes.get(i));
			TextLabel label = this.boostTexts[i];	
			label.setText(TimedBoostCache.getBoostDescription(boost));
			label.setHeight(label.getTextBounds().height);
			TextLabel payLabel = this.boostValues[i];
			payLabel.setText(Messages.formatMessage(2973, TimedBoostCache.buildEffectText(boost)));
			payLabel.setHeight(payLabel.getTextBounds().height);
		}
		updateScrollLayout();
	}

	@Override
	public void applyScreen (CastleAssets assets) {
		super.applyScreen(assets);

		this.innerPanel.setRegion(assets.closeListener);
		this.innerPanel.setPosition(96, 45);

		this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		this.titleBar.setBounds(300, 420, 200, 60);
		this.titleBar.setFontScale(1f);
		this.titleBar.setAlignment(Align.center);

		this.listPanel.setEnabledRegion(assets.listClickListener);
		this.listPanel.setPosition(800 - this.listPanel.getWidth() - 10, 425);

		this.backButton.setEnabledRegion(assets.backButtonRegion);
		this.backButton.setPosition(10, 425);

		// Zeroing all four padding sizes makes updateScrollLayout's minimum height the full 340.
		NinePatchDrawable drawable = new NinePatchDrawable(assets.backgroundPatch);
		drawable.setLeftWidth(0);
		drawable.setRightWidth(0);
		drawable.setTopHeight(0);
		drawable.setBottomHeight(0);
		this.scrollPane.getStyle().background = drawable;
		this.background.setPatch(assets.framePatch);
		this.background.setBounds(65, 70, 670, 340);
		Label.LabelStyle style = new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM);
		this.headerLabel.setStyle(style);
		this.headerLabel.setFontScale(0.6f);
		this.headerLabel.setAlignment(Align.left);
		// x 10 and width 650 leave a 10 margin on each side of the 670-wide content; height comes
		// from refreshTexts and y from updateScrollLayout.
		this.headerLabel.setBounds(10f,0f,650f,20f);
		this.headerLabel.setWrap(true);
		this.headerLabel.setLineScale(0.8f);

		Label.LabelStyle nameStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM);
		// Separate style objects for description and effect lines, though both use the cream
		// colour.
		Label.LabelStyle descStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM);
		for (int i = 0; i < this.boostTexts.length; i++) {
			TextLabel t = this.boostTexts[i];
			t.setStyle(nameStyle);
			t.setFontScale(0.7f);
			t.setAlignment(Align.left);
			t.setBounds(10f,0f,650f,20f);
			t.setWrap(true);
			t.setLineScale(0.8f);
		}

		for (int i = 0; i < this.boostValues.length; i++) {
			TextLabel t = this.boostValues[i];
			t.setStyle(descStyle);
			t.setFontScale(0.6f);
			t.setAlignment(Align.left);
			t.setBounds(10f,0f,650f,20f);
			t.setWrap(true);
			t.setLineScale(0.8f);
		}
	}

	/**
	 * Runs the stored action before the base class handles the hide.
	 */
	@Override
	public void onHidden () {
		runPendingAction();

		super.onHidden();
	}

	/**
	 * Stores closeAction with closing mode (false, true); ignored while another action is pending.
	 */
	@Override
	public void close () {
		if (this.pendingAction == null) {
			this.pendingAction = this.closeAction;

			setClosingMode(false, true);
		}
	}

	/**
	 * Unlike close, stores openAction and uses closing mode (true, false).
	 */
	@Override
	protected void requestClose () {
		if (this.pendingAction == null) {
			this.pendingAction = this.openAction;

			setClosingMode(true, false);
		}
	}


	/**
	 * After show3, texts are refreshed, so the list is rebuilt from the current cache on each
	 * show.
	 */
	@Override
	public void show3 () {
		super.show3();

		refreshTexts();
	}

	

}
