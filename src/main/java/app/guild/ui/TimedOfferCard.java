package app.guild.ui;

import app.castle.assets.CastleAssets;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

/**
 * Card showing a timed offer with a cooldown timer.
 */
public class TimedOfferCard extends ScalableGroup implements Pool.Poolable {
	
	/** Time accumulated since the last timer update. */
	private float elapsedTime = 0.0f;

	/** The children of this actor. */
	private FadePatchActor background;
	private ScalableGroup mainGroup;
	private TouchButton icon;
	private TextLabel titleLabel, timerLabel, altLabel;
	private PulsingImage offerImage;
	private LabelButton buyButton;

	/** Operation configuration. */
	private boolean initialized;
	boolean mainVisible;
	private Runnable pulseAction;
	
	/**
	 * Constructor
	 */
	public TimedOfferCard() {
		super();
		
		// child creation and initialization
		background = new FadePatchActor();
		background.setTouchable(Touchable.enabled);
		addActor(background);
		mainGroup = new ScalableGroup();
		addActor(mainGroup);
		icon = new TouchButton();
		mainGroup.addActor(icon);
		titleLabel = new TextLabel();
		mainGroup.addActor(titleLabel);
		offerImage = new PulsingImage();
		mainGroup.addActor(offerImage);
		timerLabel = new TextLabel();
		mainGroup.addActor(timerLabel);
		buyButton = new LabelButton();
		mainGroup.addActor(buyButton);
		altLabel = new TextLabel();
		// altLabel is a direct child of the card, not of mainGroup. The two views are swapped by
		// removing and re-adding mainGroup and altLabel.
		addActor(altLabel);
		
		// callback
		pulseAction = new RefreshRunnable(TimedOfferCard.this);
		
		// default values
		initialized = false;
		mainVisible = true;
		
		// configure
		bindListeners();
	}
	
	/**
	 * Squeezes the card horizontally, runs the pulse action at its narrowest
	 * point and scales it back.
	 */
	final void pulse() {
		// Scales x to 0.1 over 0.1 s, runs pulseAction while narrowest, then restores over 0.1 s.
		// The centered origin from initLayout keeps the squeeze symmetric.
		addAction(Actions.sequence(
				Actions.scaleTo(0.1f, 1f, 0.1f, Interpolation.linear), 
				Actions.run(pulseAction), 
				Actions.scaleTo(1f, 1f, 0.1f, Interpolation.linear)));
	}
	
	/**
	 * Sets up various dynamic actions.
	 */
	private void bindListeners() {
		icon.setClickListener(new OwnerActionListener(TimedOfferCard.this));
		background.addListener(new OwnerTapListener(TimedOfferCard.this));
		buyButton.setClickListener(new PurchaseCooldownListener(TimedOfferCard.this));
	}
	
	/**
	 * Controls switching between the alternate view and main view.
	 */
	final void toggleView() {
		if(mainVisible)
			showAltView();
		else
			showMainView();
	}
	
	/**
	 * Shows the main view.
	 */
	private void showMainView() {
		mainVisible = true;
		removeActor(altLabel);
		// The identity check keeps mainGroup from being added twice when the main view is already
		// showing.
		if(!getChildren().contains(mainGroup, true))
			addActor(mainGroup);
	}
	
	/**
	 * Shows the alternate view.
	 */
	private void showAltView() {
		mainVisible = false;
		removeActor(mainGroup);
		if(!getChildren().contains(altLabel, true))
			addActor(altLabel);
	}
	
	/**
	 * Updates the text in the timer label.
	 */
	private void updateTimerLabel() {
		// Zero or negative shows the ready message. Otherwise seconds come from integer division,
		// for example 61500 ms shows 61 s.
		long time = GameSync.loginGiftState.getMonthlyDiamondTimeLeft();
		if(time <= 0)
			timerLabel.setText(Messages.getMessage(2772));
		else
			timerLabel.setText(Messages.formatMessage(2767, TextFormatter.formatSeconds(time / 1000)));
	}

	@Override // ScalableGroup 
	public void act(float deltaTime) {
		super.act(deltaTime);
		if(advanceTimer(deltaTime))
			updateTimerLabel();
	}

	@Override // Poolable
	public void reset() {
		buyButton.reset();
	}

	/**
	 * Checks the elapsed time for whether it needs to trigger any updates.
	 * @param deltaTime the last time increment
	 */
	private boolean advanceTimer(float deltaTime) {
		elapsedTime += deltaTime;
		// Subtracting instead of zeroing keeps the remainder: 0.7 + 0.5 = 1.2 leaves 0.2. A single
		// frame longer than 2 s still triggers only one update.
		if(elapsedTime >= 1.0f) {
			elapsedTime -= 1.0f;
			return true;
		} else
			return false;
	}

	/**
	 * Binds the data items to this offer card.
	 * @param a the art assets
	 */
	public void applyData(CastleAssets a) {
		initLayout(a);
		offerImage.setRegion(a.offerRegion);
		// Centered horizontally in the 152-wide card, with its vertical center at y = 175.
		offerImage.setPosition((152f - offerImage.getWidth()) / 2f, 
				175f - offerImage.getHeight() / 2f);
		offerImage.centerOrigin();
		offerImage.setScale(1.2f);
		titleLabel.setText(Messages.getMessage(2765));
		altLabel.setText(Messages.getMessage(2766));
		buyButton.setLabelText("$4.99");
		// Touchability is set only when data is applied. PurchaseCooldownListener checks the
		// cooldown again on each click.
		if(GameSync.loginGiftState.getMonthlyDiamondTimeLeft() <= 0)
			buyButton.setTouchable(Touchable.enabled);
		else
			buyButton.setTouchable(Touchable.disabled);
		updateTimerLabel();
		showMainView();
	}
	
	/**
	 * Configures the layout with the specified asset data.
	 * @param a the asset configuration
	 */
	private void initLayout(CastleAssets a) {
		// already initialized
		if(initialized)
			return;
		initialized = true;
		float cardWidth = 152f, cardHeight = 260f;
		
		// patch setup
		background.setPatch(new NinePatch(a.cardBackground));
		background.setBounds(0f, 0f, cardWidth, cardHeight);

		// image setup
		icon.setEnabledRegion(a.itemImageRegion);
		// The icon overhangs the card by 10 px on the left and 5 px at the top.
		icon.setPosition(-10f, cardHeight - icon.getHeight() + 5f);
		
		// label setup
		titleLabel.setStyle(new Label.LabelStyle(a.font, GameConfig.COLOR_TANGERINE));
		titleLabel.setFontScale(0.5f);
		titleLabel.setAlignment(Align.center);
		titleLabel.setBounds(15f, 220f, cardWidth - 30f, 30f);
		titleLabel.setLineScale(0.8f);
		titleLabel.setWrap(true);
		timerLabel.setStyle(new Label.LabelStyle(a.font, GameConfig.COLOR_LEAF_GREEN));
		timerLabel.setFontScale(0.6f);
		timerLabel.setAlignment(Align.center);
		timerLabel.setBounds(15f, cardHeight - 170f, cardWidth - 30f, 24f);
		timerLabel.setWrap(true);
		timerLabel.setLineScale(0.8f);
		
		// button setup
		buyButton.setupWithStates(a.font, a.buttonUpRegion, a.buttonDownRegion);
		buyButton.setBaseScale(0.8f);
		buyButton.setLabelScale(0.8f);
		buyButton.setLabelPosition(0f, 5f);
		buyButton.setPosition((cardWidth - buyButton.getWidth()) / 2f, 12f);
	
		// alt label setup style
		altLabel.setStyle(new Label.LabelStyle(a.font, GameConfig.COLOR_TERRACOTTA));
		altLabel.setFontScale(0.5f);
		altLabel.setWrap(true);
		altLabel.setAlignment(Align.center);
		altLabel.setBounds(10f, 10f, cardWidth - 20f, cardHeight - 20f);
		
		// final frame setup
		setSize(cardWidth, cardHeight);
		// The centered origin is what pulse() squeezes around.
		setOrigin(cardWidth / 2f, cardHeight / 2f);
	}
}
