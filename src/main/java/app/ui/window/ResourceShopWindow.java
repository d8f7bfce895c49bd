/*
 * Builds a window of four on/off toggles for music, sound, notices and translation. It also holds
 * a login-state button, a confirm button with a description, and a cancel button. The constructor
 * creates and adds every actor, then setupListeners wires the buttons; applyScreen later styles
 * and places them from the loaded assets. Each open calls show3 and then refreshes the texts, so
 * every toggle reflects the current GameSettings value. Closing stores closeAction in
 * pendingAction and starts the closing mode, and onHidden then runs that action once and clears
 * it.
 */
package app.ui.window;

import app.city.GameConfig;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.IconButton;
import app.ui.button.LabelButton;
import app.patrol.GameSettings;
import app.billing.FacebookManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ResourceShopWindow  extends BaseWindow {
	
	/**
	 * Action run once when the window finishes hiding; while it is non-null, further close
	 * requests are ignored.
	 */
	private Runnable pendingAction;
	/**
	 * Created in setupListeners and copied into pendingAction on each accepted close request.
	 */
	private Runnable closeAction;
	/**
	 * Added first in the constructor, so it is drawn behind every other actor.
	 */
	private FadePatchActor background = new FadePatchActor();
	private TextLabel firstLabel;
	/**
	 * The four toggle buttons are package-visible, so listener classes in this package can reach
	 * them.
	 */
	LabelButton firstButton;
	private TextLabel secondLabel;
	LabelButton secondButton;
	private TextLabel thirdLabel;
	LabelButton thirdButton;
	private TextLabel fourthLabel;
	LabelButton fourthButton;
	private TextLabel fifthLabel;
	private IconButton toggleButton;
	private FadingImage infoBox;
	private LabelButton confirmButton;
	private IconButton cancelButton;
	private TextLabel descriptionLabel;
	/**
	 * Added last, so it is drawn over all other actors, with the same bounds as background.
	 */
	private FadePatchActor frame;
	/**
	 * Only creates and adds the actors; styles, sizes and positions come later in applyScreen, and
	 * the order of addActor calls sets the drawing order.
	 */
	public ResourceShopWindow() {
		
		
	    content.addActor(this.background);
		this.firstLabel = new TextLabel();
		content.addActor(this.firstLabel);
		this.firstButton = new LabelButton();
		content.addActor(this.firstButton);
		this.secondLabel = new TextLabel();
		content.addActor(this.secondLabel);
		this.secondButton = new LabelButton();
		content.addActor(this.secondButton);
		this.thirdLabel = new TextLabel();
		content.addActor(this.thirdLabel);
		this.thirdButton = new LabelButton();
		content.addActor(this.thirdButton);
		this.fourthLabel = new TextLabel();
		content.addActor(this.fourthLabel);
		this.fourthButton = new LabelButton();
		content.addActor(this.fourthButton);
		this.fifthLabel = new TextLabel();
		content.addActor(this.fifthLabel);
		this.toggleButton = new IconButton();
		this.toggleButton.setTouchable(Touchable.enabled);
		content.addActor(this.toggleButton);
		this.infoBox = new FadingImage();
		content.addActor(this.infoBox);
		this.confirmButton = new LabelButton();
		content.addActor(this.confirmButton);
		this.cancelButton = new IconButton();
		content.addActor(this.cancelButton);
		this.descriptionLabel = new TextLabel();
		content.addActor(this.descriptionLabel);
		this.frame = new FadePatchActor();
		content.addActor(this.frame);
		    
		// Listeners are attached last because they need the buttons created above.
		setupListeners();
	}

	/**
	 * Runs the stored action at most once and clears it, so a later close request can store a new
	 * one.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	/**
	 * Both branches set the same image; only the label text changes with the Facebook login state.
	 */
	private void updateToggle () {
		if (FacebookManager.isLoggedIn()) {
			this.toggleButton.setText(Messages.getMessage(1378));
			this.toggleButton.setImage(assets.buttonRegion);
		} else {
			this.toggleButton.setText(Messages.getMessage(1380));
			this.toggleButton.setImage(assets.buttonRegion);
		}
	}
	
	/**
	 * Clears any leftover pending action so a close request on the reopened window is accepted,
	 * then refreshes all texts.
	 */
	private void resetTexts() {
		pendingAction = null;

		refreshTexts();
		updateToggle ();
	}
	
	private void refreshTexts () {
		
		this.titleBar.setText(Messages.getMessage(1372));
		this.firstLabel.setText(Messages.getMessage(1374));
		this.secondLabel.setText(Messages.getMessage(1375));
		this.thirdLabel.setText(Messages.getMessage(1376));
		this.fifthLabel.setText(Messages.getMessage(1377));
		this.confirmButton.setLabelText(Messages.getMessage(2590));
		this.descriptionLabel.setText(Messages.getMessage(2591));
		this.fourthLabel.setText(Messages.getMessage(2672));
		this.cancelButton.setText(Messages.getMessage(3021));
		// Each toggle gets the alternate label and image when its setting is on, and the default
		// ones when it is off.
		if (GameSettings.isMusicOn ()) {
			initAltButton(this.firstButton);
		} else {
			initButton(this.firstButton);
		}
		
		if (GameSettings.isSoundOn ()) {
			initAltButton(this.secondButton);
		} else {
			initButton(this.secondButton);
		}
		if (GameSettings.isNoticeOn()) {
			initAltButton(this.thirdButton);
		} else {
			initButton(this.thirdButton);
		}
			

		if (GameSettings.isTranslateOn()) {
			initAltButton(this.fourthButton);
		} else {
			initButton(this.fourthButton);
		}
	}
	
	


	/**
	 * Routes to requestClose so both close paths share the same pending-action guard.
	 */
	@Override
	public void close() {
		requestClose();
	}

	@Override
	protected void requestClose () {
		// A second request while one is pending is ignored, so closeAction is never stored twice
		// before onHidden runs.
		if (pendingAction == null) {
			pendingAction = closeAction;

			setClosingMode(true, false);
		}
	}

	
	
	
	/**
	 * Needs the buttons from the constructor; each listener keeps this window as its owner.
	 */
	public void setupListeners () {
		
		closeAction = new NoopTask(this);
		
		this.firstButton.addListener(new MusicToggleListener(this));
		this.secondButton.setClickListener(new ClickToggleSoundListener(this));
		this.thirdButton.setClickListener(new NoticeToggleListener(this));
		this.fourthButton.setClickListener(new ToggleClickListener5(this));
		this.toggleButton.setClickListener(new MusicToggleClickListener(this));
		this.confirmButton.setClickListener(new ExitClickListener2(this));
		this.cancelButton.setClickListener(new MenuOpenListener(this));
	}

	/**
	 * Default look, used when the matching setting is off: message 1382 and the up region.
	 */
	public void initButton(LabelButton button) {
		button.setLabelText(Messages.getMessage(1382));
		button.setImageRegion(assets.upRegion);
	}

	
	

	/**
	 * isImmediate is not read; every open shows the window via show3, then resets texts and the
	 * pending action.
	 */
	@Override
	public void open (boolean isImmediate) {
		super.show3();

		resetTexts();
	}

	/**
	 * Runs the stored action, if any, before the base class handles the hide.
	 */
	@Override
	public void onHidden () {
		runPendingAction();

		super.onHidden();
	}

	/**
	 * Geometry below is in content coordinates, with the background spanning x 65 to 735 and y 70
	 * to 410.
	 */
	@Override
	public void applyScreen (CastleAssets assets) {
		super.applyScreen(assets);

		innerPanel.setRegion(assets.closeListener);
		innerPanel.setPosition(96, 45);

		this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		this.titleBar.setBounds(300, 420, 200, 60);
		this.titleBar.setFontScale(1f);
		this.titleBar.setAlignment(Align.center);
		
		this.listPanel.setEnabledRegion(assets.listClickListener);
		this.listPanel.setPosition(800 - this.listPanel.getWidth() - 10, 425);


		this.background.setPatch(assets.backgroundPatch);
		this.background.setBounds(65, 70, 670, 340);
		this.frame.setPatch(assets.framePatch);
		this.frame.setBounds(this.background.getX(), this.background.getY(), this.background.getWidth(), this.background.getHeight());


		Label.LabelStyle labelStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE);
		
		// three columns of equal width with equal gaps inside the background
		float startX = this.background.getX() + (background.getWidth() - 429)/4f;
		// 429 is three columns of width 143. With the 670-wide background, the spare 241 splits
		// into four gaps of 60.25, so columns start at x 125.25, 328.5 and 531.75, and the last
		// column ends 60.25 before the right edge at 735.
		float gap = (background.getWidth() - 429)/4f;
		// 65*2 + 13 = 143 must stay equal to 429 / 3, or the four gaps above no longer balance.
		float width = 65*2 + 13;
		this.firstLabel.setStyle(labelStyle);
		this.firstLabel.setFontScale(0.7f);
		this.firstLabel.setAlignment(Align.center);
		// Top row: labels sit at y 375 above their buttons at y 320.
		this.firstLabel.setBounds(startX, 375, width, 30);
		
		this.firstButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
		this.firstButton.setBaseScale(1f);
		this.firstButton.setLabelScale(0.7f);
		this.firstButton.setLabelPosition(0, 5);
		this.firstButton.setPosition(startX, 320);
		
		
		
		this.secondLabel.setStyle(labelStyle);
		this.secondLabel.setFontScale(0.7f);
		this.secondLabel.setAlignment(Align.center);
		this.secondLabel.setBounds(startX + width + gap, 375, width, 30);
		
		this.secondButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
		this.secondButton.setBaseScale(1f);
		this.secondButton.setLabelScale(0.7f);
		this.secondButton.setLabelPosition(0, 5);
		this.secondButton.setPosition(startX + width + gap, 320);
		
		this.thirdLabel.setStyle(labelStyle);
		this.thirdLabel.setFontScale(0.7f);
		this.thirdLabel.setAlignment(Align.center);
		this.thirdLabel.setBounds(startX + (width+gap)*2, 375, width, 30);
		
		this.thirdButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
		this.thirdButton.setBaseScale(1f);
		this.thirdButton.setLabelScale(0.7f);
		this.thirdButton.setLabelPosition(0, 5);
		this.thirdButton.setPosition(startX + (width+gap)*2, 320);

		this.fourthLabel.setStyle(labelStyle);
		this.fourthLabel.setFontScale(0.7f);
		this.fourthLabel.setAlignment(Align.center);
		// The second row sits 115 lower, with labels at y 260 and controls at y 205, reusing the
		// same three column positions.
		this.fourthLabel.setBounds(startX, 260, width, 30);
		
		this.fourthButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
		this.fourthButton.setBaseScale(1f);
		this.fourthButton.setLabelScale(0.7f);
		this.fourthButton.setLabelPosition(0, 5);
		this.fourthButton.setPosition(startX, 320 - 115);
		
		
		this.fifthLabel.setStyle(labelStyle);
		this.fifthLabel.setFontScale(0.7f);
		this.fifthLabel.setAlignment(Align.center);
		this.fifthLabel.setBounds(startX + width + gap, 260, width, 30);
	
		
		// toggleButton sits in the middle column of the second row, under fifthLabel.
		this.toggleButton.setupLayout(assets.font, assets.buttonRegion, assets.overlayRegion);
		this.toggleButton.setBaseScale(1f);
		this.toggleButton.setFontScale(0.7f);
		this.toggleButton.setLabelPosition(15, 5);
		this.toggleButton.setOverlayPosition(10, 10);
		this.toggleButton.setPosition(startX + width + gap, 320 - 115);
		
		this.cancelButton.setupLayout(assets.font, assets.buttonRegion, assets.cancelOverlayRegion);
		this.cancelButton.setBaseScale(1f);
		this.cancelButton.setFontScale(0.7f);
		this.cancelButton.setLabelPosition(15, 5);
		this.cancelButton.setOverlayPosition(10, 10);
		this.cancelButton.setPosition(startX + (width+gap)*2, 320 - 115);
	
		
		
		this.infoBox.setRegion(assets.infoRegion);
		// The info box sits 17 in from the background's left edge at y 165, below the second row.
		this.infoBox.setPosition(this.background.getX() + 17, 320 - 155);
		
		
		this.confirmButton.setupWithStates(assets.font, assets.buttonRegion, assets.downRegion);
		this.confirmButton.setBaseScale(1f);
		this.confirmButton.setLabelScale(0.7f);
		this.confirmButton.setLabelPosition(0, 5);
		this.confirmButton.setPosition(startX, 320 - 230);
		
		
		this.descriptionLabel.setStyle(labelStyle);
		this.descriptionLabel.setWrap(true);
		this.descriptionLabel.setLineScale(0.8f);
		this.descriptionLabel.setFontScale(0.6f);
		this.descriptionLabel.setAlignment(Align.center);
		
		// Spans from the confirm button's right edge to the background's right edge, at the
		// button's height and 5 higher, so confirmButton must be placed first.
		this.descriptionLabel.setBounds(confirmButton.getRight(), confirmButton.getY()+5, background.getRight()-confirmButton.getRight(), confirmButton.getHeight());

	}
	
	/**
	 * On look, used when the matching setting is enabled: message 1381 and altImageRegion.
	 */
	public void initAltButton(LabelButton button) {
		button.setLabelText(Messages.getMessage(1381));
		button.setImageRegion(assets.altImageRegion);
	}



}
