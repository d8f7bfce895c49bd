/*
 * Lists castles from guild searches in a scrolling column and lets the player act on one through a
 * small popup. Each show3 resets the screen and asks for recommended castles. Refresh and search
 * by name each set a busy flag, show the spinner and lock both buttons while their request runs.
 * Results come back through showCastles, showSingleCastle or showMessage, which rebuild the list
 * from pooled CastleItem rows and stack them with layoutCastles. Tapping a row calls selectCastle,
 * which places CastlePopup beside it, and closing queues closeTask for onClosed to run after the
 * rows go back to the pool.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.game.api.GameApis;
import app.guild.ui.CastleItem;
import app.guild.ui.LoadingSpinner;
import app.guild.ui.MessageLog;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.Layout;
import app.support.EditTextOverlay;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.android.panels.MailLayoutController;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.zombie.MainActivity;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;

import java.util.List;

public class CastleSearchScreen extends BaseWindow {

	/**
	 * Static, so every instance shares it; when set, the next act call copies the player search
	 * text from the game manager into searchField and clears the flag.
	 */
	public static boolean searchPending;

	/**
	 * Built in initListeners; requestClose stores it in pendingAction so onClosed runs it once the
	 * window has finished closing.
	 */
	private Runnable closeTask;
	private Runnable pendingAction;
	private CastleItem selectedItem;
	/**
	 * Gap above the first row and below the last row; spacing is the gap between neighbouring
	 * rows.
	 */
	private float padding = 6;
	private float spacing = 10;
	boolean refreshing = false;
	boolean searching = false;
	private FadePatchActor headerPanel;
	private TextureActor actionBar;
	private TextLabel searchField;
	private TextLabel hintLabel;
	private LabelButton leftButton;
	private LabelButton rightButton;
	private ScalableGroup castleList;
	private ScrollPane castleScroll;
	private FadePatchActor backgroundPanel;
	CastlePopup popup;
	private LoadingSpinner spinner;
	TextLabel emptyLabel;
	/**
	 * Invisible actor sized to the whole list and inserted at index 0 by layoutCastles, so it sits
	 * behind the rows and receives taps on the empty parts of the list.
	 */
	private Actor spacer;
	/**
	 * Seconds between friend-marker passes in updateStates.
	 */
	private final float refreshInterval = 0.3f;
	private float elapsedTime = 0;

	public CastleSearchScreen() {
		headerPanel = new FadePatchActor();
		content.addActor(headerPanel);

		actionBar = new TextureActor();
		content.addActor(actionBar);

		searchField = new TextLabel();
		content.addActor(searchField);
		hintLabel = new TextLabel();
		content.addActor(hintLabel);

		leftButton = new LabelButton();
		content.addActor(leftButton);
		rightButton = new LabelButton();
		content.addActor(rightButton);

		castleList = new ScalableGroup();
		castleScroll = new ScrollPane(castleList);
		castleScroll.setForceScroll(false, true);
		castleScroll.setScrollingDisabled(true, false);
		castleScroll.setBounds(65, 70, 670, 280);
		content.addActor(castleScroll);

		backgroundPanel = new FadePatchActor();
		content.addActor(backgroundPanel);

		popup = new CastlePopup(this);
		content.addActor(popup);

		spinner = new LoadingSpinner();
		content.addActor(spinner);

		emptyLabel = new TextLabel();
		content.addActor(emptyLabel);

		spacer = new Actor();
		initListeners();
	}

	/**
	 * Clears the selection and any queued action, restores the default texts, hides the popup
	 * without a fade and starts a recommended-castle request, so every showing starts from the
	 * same state.
	 */
	private void reset() {
		pendingAction = null;
		selectedItem = null;
		elapsedTime = 0;

		titleLabel.setText(Messages.getMessage(2936));

		searchField.setText("");
		hintLabel.setText(Messages.getMessage(2645));
		hintLabel.setVisible(true);

		leftButton.setLabelText(Messages.getMessage(1423));
		rightButton.setLabelText(Messages.getMessage(2937));
		popup.setButtonTexts();
		popup.hidePanel();
		updateControls();
		emptyLabel.setVisible(false);
		refresh();
	}

	/**
	 * Counts every child, the spacer included, so it only tells rows from nothing before
	 * layoutCastles has added the spacer.
	 */
	final boolean hasNoCastles() {
		return castleList.getChildren().size == 0;
	}

	/**
	 * Ignored while either request is running, so only one list request is out at a time. The
	 * scroll goes back to the top with its velocity zeroed so a running fling does not carry into
	 * the new list. The refreshing flag stays set, keeping the spinner up and both buttons locked,
	 * until it is cleared elsewhere.
	 */
	final void refresh() {
		if (refreshing || searching) {
			return;
		}
		clearCastles();
		castleScroll.setScrollY(0);
		castleScroll.updateVisualScroll();
		castleScroll.setVelocityY(0);
		refreshing = true;
		updateControls();
		emptyLabel.setVisible(false);
		GameApis.guildApi.searchRecommended(new GuildSearchFailureCallback(this));
	}

	final void search() {
		if (refreshing || searching) {
			return;
		}
		// Leading and trailing spaces are dropped before the length check, so "  ab " counts as
		// two characters and only shows the red message without sending a request.
		String inputText = searchField.getText().toString().trim();
		if (inputText.length() < 3) {
			MessageLog.showMessage(Messages.getMessage(2646), Color.RED);
		} else {
			clearCastles();
			searching = true;
			updateControls();
			emptyLabel.setVisible(false);
			GameApis.guildApi.searchByName(inputText, new GuildSearchCallback2(this, inputText));
		}
	}

	/**
	 * Ties the spinner and the buttons' touchability to the two busy flags; call it after any
	 * change to either flag.
	 */
	final void updateControls() {
		if (refreshing || searching) {
			spinner.show();
			leftButton.setTouchable(Touchable.disabled);
			rightButton.setTouchable(Touchable.disabled);
		} else {
			spinner.hide();
			leftButton.setTouchable(Touchable.enabled);
			rightButton.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Stacks the rows downward from zero, then lifts every child by the total height so the list's
	 * origin is at its bottom. With two rows 100 high, the first ends at -106, the second at -216
	 * and the last padding gives -222, so finalOffset is 222. The available height is 280 because
	 * applyScreen zeroes the background insets, so 280 wins, every child moves up by 280 and the
	 * rows land at y 174 and 64, keeping a short list at the top.
	 */
	private void layoutCastles() {
		float accumulatedHeight = -padding;
		Array<Actor> items = castleList.getChildren();
		int itemCount = items.size;

		for (int i = 0; i < itemCount; i++) {
			Actor actor = items.get(i);
			if (actor instanceof CastleItem) {
				// No spacing before the first child; it gets only the leading padding.
				if (i != 0) {
					accumulatedHeight -= spacing;
				}
				accumulatedHeight -= actor.getHeight();
				// 670 is the scroll pane's width, so each row is centered horizontally.
				actor.setPosition((670 - actor.getWidth()) / 2, accumulatedHeight);
			}
		}

		// Calculate offset to enforce minimum height
		accumulatedHeight -= padding;
		float finalOffset = -accumulatedHeight;

		float bottomPad = castleScroll.getStyle().background.getBottomHeight();
		float availableHeight = 280 - castleScroll.getStyle().background.getTopHeight() - bottomPad;

		if (finalOffset < availableHeight) {
			finalOffset = availableHeight;
		}

		// Apply offset
		for (int i = 0; i < itemCount; i++) {
			Actor item = items.get(i);
			item.moveBy(0, finalOffset);
		}

		// Setup spacer
		spacer.setBounds(0, 0, 670, finalOffset);
		// Added after the lift so it stays at y 0, and at index 0 so rows draw over it and are hit
		// first.
		castleList.addActorAt(0, spacer);

		// Update bounds and invalidate
		castleList.setBounds(0, 0, 670, finalOffset);
		castleScroll.invalidate();
	}

	/**
	 * Runs the queued action once and drops it, so a second call does nothing.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	// Clear castles
	final void clearCastles() {
		// Rows go back to the CastleItem pool before clear removes every child, the spacer
		// included; showCastles and showSingleCastle obtain them again from that pool.
		Array<Actor> children = castleList.getChildren();
		int count = children.size;
		for (int i = 0; i < count; i++) {
			Actor child = children.get(i);
			if (child instanceof CastleItem) {
				Pools.free(child);
			}
		}
		castleList.clear();
	}

	private void initListeners() {
		closeTask = new PlaceholderTask(this);
		innerPanel.addListener(new HideClickListener(this));

		actionBar.addListener(new SearchPlayerClickListener(this));
		leftButton.setClickListener(new ShowMenuClickListener(this));
		rightButton.setClickListener(new ActionClickListener6(this));
		spacer.addListener(new CloseListener(this));
	}

	/**
	 * A running pan or fling hides the popup, since the popup was placed against a row position
	 * that the scroll is now moving.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);

		// Hide popup when panning or flinging
		if (castleScroll.isPanning() || castleScroll.isFlinging()) {
			popup.hide();
		}
		if (searchPending) {
			searchPending = false;
			searchField.setText(((MainActivity) Gdx.app).gameManager.getPlayerSearchText());
			// searchField and hintLabel share the same bounds, so the grey hint only shows when
			// the field is empty.
			if (searchField.getText().length() == 0) {
				hintLabel.setVisible(true);
			} else {
				hintLabel.setVisible(false);
			}
		}
		updateStates(delta);
	}

	@Override
	public void close() {
		requestClose();
	}

	/**
	 * Only the first request queues closeTask; further requests while one is pending are ignored,
	 * so closeTask runs once per close.
	 */
	@Override
	protected void requestClose() {
		if (pendingAction == null) {
			pendingAction = closeTask;
			setClosingMode(true, false);
		}
	}

	@Override
	public void show3() {
		super.show3();
		reset();
	}

	// Send a message to a player
	public void sendMessage() {
		// The popup is hidden before the null check, so a tap with no selection still closes it.
		popup.hide();
		CastleItem item = selectedItem;
		if (item == null) {
			return;
		}
		// Store the player's name
		String playerName = new String(item.getCastleName());

		// Sends an inviteMember request for a separate String copy of the selected castle's name
		// and gives the callback that same name.
		GameApis.guildApi.inviteMember(playerName, new GuildActionCallback5(this, playerName));
	}

	public void shareCastle() {
		popup.hide();
		CastleItem item = selectedItem;
		if (item == null) {
			return;
		}
		// Hands the selected castle's name to the mail composer as the recipient.
		MailLayoutController.composeMailTo(item.getCastleName());
	}

	@Override
	public void onClosed() {
		// Rows are returned to the pool before the queued action runs and before the base class
		// finishes closing.
		clearCastles();
		runPendingAction();
		super.onClosed();
	}

	/**
	 * Lays out an empty list, so the spacer fills the whole 280-high area under the message.
	 */
	void showMessage(int msgType) {
		emptyLabel.setVisible(true);
		emptyLabel.setText(Messages.getMessage(msgType));
		layoutCastles();
	}

	void showCastles(List<CastleInfo> castles) {
		clearCastles();
		elapsedTime = 0;

		// Create castles, skipping the player's own
		int count = castles.size();
		for (int i = 0; i < count; i++) {
			CastleInfo castle = castles.get(i);
			// Rows whose name equals the signed-in player's name are skipped, so a result holding
			// only that player ends empty and shows message 2943.
			if (!castle.name.equals(GameSync.userState.name)) {
				CastleItem item = Pools.obtain(CastleItem.class);
				item.bind(castle, assets, this);
				castleList.addActor(item);
			}
		}

		// Position them
		boolean hasRows = !hasNoCastles();
		layoutCastles();

		if (hasRows) {
			emptyLabel.setVisible(false);
		} else {
			emptyLabel.setVisible(true);
			emptyLabel.setText(Messages.getMessage(2943));
		}
		popup.hide();
	}

	/**
	 * Shows at most the first castle; a null or empty list shows message 2940. Unlike showCastles
	 * it keeps the player's own castle and does not reset the marker timer.
	 */
	void showSingleCastle(List<CastleInfo> castles) {
		clearCastles();
		if (castles != null && castles.size() > 0) {
			CastleInfo castle = castles.get(0);
			CastleItem item = Pools.obtain(CastleItem.class);
			item.bind(castle, assets, this);
			castleList.addActor(item);
		}
		layoutCastles();
		if (castles != null && castles.size() > 0) {
			emptyLabel.setVisible(false);
		} else {
			emptyLabel.setVisible(true);
			emptyLabel.setText(Messages.getMessage(2940));
		}
		popup.hide();
	}

	// Refresh the friend markers of the listed castles at a fixed interval
	private void updateStates(float delta) {
		elapsedTime += delta;
		if (elapsedTime < refreshInterval) {
			return;
		}
		// Set to 0 rather than reduced by the interval, so leftover time is dropped; at a delta
		// near 0.0167 a pass runs about every 18 or 19 frames.
		elapsedTime = 0;

		Array<Actor> children = castleList.getChildren();
		int count = children.size;

		for (int i = 0; i < count; i++) {
			Actor child = children.get(i);
			if (child instanceof CastleItem) {
				CastleItem item = (CastleItem) child;
				// A row is marked a friend exactly when the guild state holds a valid invitation
				// for its name.
				if (GameSync.guildState.hasValidInvitation(item.getCastleName())) {
					item.setFriend(true);
				} else {
					item.setFriend(false);
				}
			}
		}
	}

	@Override
	public void applyScreen(CastleAssets assets) {
		super.applyScreen(assets);

		innerPanel.setRegion(assets.windowBackground);
		innerPanel.centerOrigin();
		innerPanel.setScale(1.2f);
		innerPanel.setPosition(96, 45);

		titleLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
		titleLabel.setFontScale(1);
		titleLabel.setAlignment(1);
		titleLabel.setBounds(300, 420, 200, 60);

		listPanel.setEnabledRegion(assets.topRightRegion);
		listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

		headerPanel.setPatch(assets.headerPatch);
		Rectangle titleBounds = Layout.nameBox;
		// Flips the y axis of Layout.nameBox: designHeight minus its y and height, so a box at y
		// 20, 40 high, with a design height of 480 gives y 420. The header extends 4 past the box
		// on each side.
		headerPanel.setBounds(titleBounds.x - 4, GameConfig.designHeight - titleBounds.y - titleBounds.height,
				titleBounds.width + 8, titleBounds.height);

		actionBar.setTexture(assets.actionBarTexture);
		// The action bar reaches 10 beyond the header at top and bottom, giving a larger tap area
		// than the header itself.
		actionBar.setBounds(headerPanel.getX(), headerPanel.getY() - 10, headerPanel.getWidth(), headerPanel.getHeight() + 20);

		searchField.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
		searchField.setFontScale(0.6f);
		// Alignment 8 is Align.left.
		searchField.setAlignment(8);
		searchField.setBounds(titleBounds.x, GameConfig.designHeight - titleBounds.y - titleBounds.height + 4, titleBounds.width, titleBounds.height);

		hintLabel.setStyle(new Label.LabelStyle(assets.font, Color.GRAY));
		hintLabel.setFontScale(0.6f);
		hintLabel.setAlignment(8);
		hintLabel.setBounds(titleBounds.x, GameConfig.designHeight - titleBounds.y - titleBounds.height + 4, titleBounds.width, titleBounds.height);

		leftButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
		leftButton.setBaseScale(1);
		leftButton.setLabelScale(0.7f);
		leftButton.setLabelPosition(0, 5);
		leftButton.setPosition(400, 356);

		rightButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
		rightButton.setBaseScale(1);
		rightButton.setLabelScale(0.7f);
		rightButton.setLabelPosition(0, 5);
		// Right-aligned with the scroll pane's right edge at x 735.
		rightButton.setPosition(castleScroll.getRight() - rightButton.getWidth(), 356);

		NinePatchDrawable bg = new NinePatchDrawable(assets.scrollPatch);
		// All four insets are zeroed, so the background adds no padding and layoutCastles gets the
		// full 280 of height.
		bg.setLeftWidth(0);
		bg.setRightWidth(0);
		bg.setTopHeight(0);
		bg.setBottomHeight(0);
		castleScroll.getStyle().background = bg;

		backgroundPanel.setPatch(assets.backgroundPatch);
		backgroundPanel.setBounds(65, 70, 670, 280);
		popup.applyTheme(assets);
		spinner.setRegions(assets.spinnerOuter, assets.spinnerInner);
		// Centered at x 400, the middle of the list area from 65 to 735.
		spinner.setPosition(400 - spinner.getWidth() / 2, 190 - spinner.getHeight() / 2);
		spinner.setSpinScale(0.8f);

		emptyLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
		emptyLabel.setFontScale(0.8f);
		emptyLabel.setWrap(true);
		emptyLabel.setAlignment(1);
		emptyLabel.setBounds(65, 70, 670, 280);
	}

	/**
	 * A second tap on the row whose popup is showing hides it; any other tap selects the row and
	 * opens the popup at its center. Adding 65 and 70, the scroll pane's origin, plus the list's
	 * own y turns the row's center into the content coordinates the popup is placed in.
	 */
	public void selectCastle(CastleItem item) {
		if (selectedItem == item && popup.isShown()) {
			popup.hide();
		} else {
			selectedItem = item;
			float itemX = item.getX() + item.getWidth() / 2;
			float itemY = item.getY() + item.getHeight() / 2;
			popup.showCastle(item.getCastleName(), item.isFriend(), item.hasGuild(), itemX + 65, castleList.getY() + itemY + 70);
		}
	}

	@Override
	public void setClosingMode(boolean closing, boolean animated) {
		// Every call also sends hide_search_player to EditTextOverlay.
		super.setClosingMode(closing, animated);
		EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_search_player);
	}

	/**
	 * Popup beside the selected row, with two buttons and a hit area over the send button. Its
	 * StateMachine calls back into it: onDrag fades in over 0.1 s and then runs holdTask,
	 * onComplete fades out over 0.1 s and then runs resetTask, while onHold and onReset set the
	 * final visible or hidden state at once.
	 */
	static class CastlePopup extends ScalableGroup implements StateListener {

		/**
		 * Hold the flags from the last showCastle call.
		 */
		boolean allowSend;
		boolean allowInvite;
		String castleName;
		CastleSearchScreen owner;
		private FadePatchActor detailPanel;
		private FadingImage headerIcon;
		private Actor hitArea;
		private LabelButton sendButton;
		private LabelButton inviteButton;
		private StateMachine animator;

		public CastlePopup(CastleSearchScreen owner) {
			this.owner = owner;
			detailPanel = new FadePatchActor();
			addActor(detailPanel);

			headerIcon = new FadingImage();
			addActor(headerIcon);

			hitArea = new Actor();
			addActor(hitArea);
			// applyTheme gives hitArea the same bounds and scale as sendButton, so it takes taps
			// on that spot while sendButton is untouchable.
			hitArea.addListener(new ErrorClickListener(this));

			sendButton = new LabelButton();
			addActor(sendButton);
			sendButton.setClickListener(new ResetClickListener2(this));

			inviteButton = new LabelButton();
			addActor(inviteButton);
			inviteButton.setClickListener(new SelectEntryClickListener(this));

			animator = new StateMachine(this);
		}

		// Hide panel
		final void hide() {
			animator.advance();
		}

		private void layoutButtons() {
			headerIcon.setPosition(0, 60 - headerIcon.getHeight() / 2);
			detailPanel.setBounds(headerIcon.getWidth() - 12, 0, 150, 120);
			sendButton.setPosition(10, 60);
			inviteButton.setPosition(10, 15);
		}

		@Override
		public void onHold() {
			showPanel();
		}

		public void setButtonTexts() {
			sendButton.setLabelText(Messages.getMessage(2935));
			inviteButton.setLabelText(Messages.getMessage(1556));
		}

		// Check if visible
		public boolean isShown() {
			// States 0 and 1 count as shown; any other state counts as hidden.
			int newState = animator.getState();
			return newState == 1 || newState == 0;
		}

		// Show this panel
		protected void showPanel() {
			animator.reset();
			setVisible(true);
			getColor().a = 1;
		}

		// Hide the panel
		protected void hidePanel() {
			animator.complete();
			setVisible(false);
			getColor().a = 0;
		}

		// Fade in
		@Override
		public void onDrag() {
			// Running fades are cleared first so a fade-in and a fade-out never overlap.
			clearActions();
			addAction(Actions.sequence(Actions.visible(true), Actions.alpha(1, 0.1f), Actions.run(animator.holdTask)));
		}

		@Override
		public void onReset() {
			hidePanel();
		}

		// Fade out
		@Override
		public void onComplete() {
			clearActions();
			addAction(Actions.sequence(Actions.alpha(0, 0.1f), Actions.run(animator.resetTask)));
		}

		// Apply this theme
		public void applyTheme(CastleAssets assets) {
			headerIcon.setRegion(assets.popupArrow);
			headerIcon.setPosition(0, 60 - headerIcon.getHeight() / 2);

			detailPanel.setPatch(assets.detailPatch);
			detailPanel.setBounds(headerIcon.getWidth() - 12, 0, 150, 120);

			sendButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
			sendButton.setBaseScale(0.8f);
			sendButton.setLabelScale(0.7f);
			sendButton.setLabelPosition(0, 5);
			sendButton.setPosition(10, 60);
			hitArea.setBounds(sendButton.getX(), sendButton.getY(), sendButton.getWidth(), sendButton.getHeight());
			hitArea.setScale(sendButton.getScaleX(), sendButton.getScaleY());

			inviteButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
			inviteButton.setBaseScale(0.8f);
			inviteButton.setLabelScale(0.7f);
			inviteButton.setLabelPosition(0, 5);
			inviteButton.setPosition(10, 15);
		}

		/**
		 * Three touch cases: for the player's own name nothing is touchable; with both flags false
		 * both buttons work and hitArea is off; otherwise sendButton is off and hitArea, lying
		 * over it, takes its taps while inviteButton still works.
		 */
		private void showCastle(String name, boolean forSelf, boolean isFriend, float x, float y) {
			castleName = name;
			allowSend = forSelf;
			allowInvite = isFriend;

			if (name.equals(GameSync.userState.name)) {
				hitArea.setTouchable(Touchable.disabled);
				sendButton.setTouchable(Touchable.disabled);
				inviteButton.setTouchable(Touchable.disabled);
			} else if (!forSelf && !isFriend) {
				hitArea.setTouchable(Touchable.disabled);
				sendButton.setTouchable(Touchable.enabled);
				inviteButton.setTouchable(Touchable.enabled);
			} else {
				hitArea.setTouchable(Touchable.enabled);
				sendButton.setTouchable(Touchable.disabled);
				inviteButton.setTouchable(Touchable.enabled);
			}

			sendButton.setLabelText(Messages.getMessage(2935));
			inviteButton.setLabelText(Messages.getMessage(1556));

			// Re-adding moves the buttons to the end of the child list, so they draw above the
			// panel and the icon.
			addActor(sendButton);
			addActor(inviteButton);
			layoutButtons();
			// Lowered by half the panel height, 60 for the 120-high panel, so the popup is
			// vertically centered on the given point.
			setPosition(x, y - detailPanel.getHeight() / 2);
			animator.resume();
		}
	}
}
