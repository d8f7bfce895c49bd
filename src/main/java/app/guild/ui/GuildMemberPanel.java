/*
 * Shows the guild roster as a vertically scrolling list of pooled rows, plus a popup menu of
 * actions on one member. reloadMembers reads every member from GameSync.guildState, sorts them by
 * title and then power, binds one MemberRow3 per member, and lays the rows out from the top;
 * clearMembers returns the rows to their pool. showActionMenu takes a member and a point in list
 * coordinates and offers only the buttons that the viewer's title allows on the target's title. A
 * button leads to runMemberAction, which fills the shared confirm dialog, and the dialog's
 * MemberActionListener sends the guild request. applySkin stores the skin that rows are bound with
 * and installs the scroll background that layoutMembers measures, so it runs before show.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import game.data.GuildText;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;
import app.guild.ui.GuildMemberPanel.MemberActionMenu.MemberAction;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.window.ChoiceDialog;
import app.ui.window.GuildPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.android.panels.MailLayoutController;
import com.syvalia.protobuf.GuildTitle;
import com.syvalia.protobuf.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GuildMemberPanel extends ScalableGroup implements Visibility {
	private GuildPanel parent;
	private ScrollPane scroll;
	private ScalableGroup listGroup;
	private Actor touchArea;
	MemberActionMenu actionMenu;
	private TextLabel emptyLabel;
	private FadePatchActor banner;
	/**
	 * Member whose menu is open or was last tapped. clearMembers and show reset it to null, and
	 * copyMemberName and runMemberAction do nothing while it is null.
	 */
	private Member selected;
	private MemberActionListener confirmListener;
	private CastleAssets skin;

	/**
	 * Reused across reloads and cleared each time; 128 is only the starting capacity, not a limit.
	 */
	private ArrayList<Member> members = new ArrayList<Member>(128);

	public GuildMemberPanel(GuildPanel parent) {
		setTouchable(Touchable.childrenOnly);
		this.parent = parent;

		listGroup = new ScalableGroup();
		scroll = new ScrollPane(listGroup);
		// Vertical scrolling only: the horizontal scroll is disabled and the vertical bar is
		// always shown.
		scroll.setForceScroll(false, true);
		scroll.setScrollingDisabled(true, false);
		// The scroll area's origin (65, 70) in panel coordinates is the same offset that
		// showActionMenu adds to turn list coordinates into panel coordinates.
		scroll.setBounds(65, 70, 670, 290);
		addActor(scroll);
		banner = new FadePatchActor();
		addActor(banner);
		emptyLabel = new TextLabel();
		addActor(emptyLabel);

		// Added after the scroll, banner and empty label, so the menu draws above all of them.
		actionMenu = new MemberActionMenu(this);
		addActor(actionMenu);
		confirmListener = new MemberActionListener(this);

		// Invisible actor that spans the whole list. layoutMembers inserts it behind the rows, so
		// taps on empty list space reach its close listener.
		touchArea = new Actor();
		touchArea.addListener(new CloseClickListener3(this));
	}

	// Orders by title rank, then by descending power
	public static class MemberComparator implements Comparator<Member> {
		private static MemberComparator instance = new MemberComparator();

		@Override
		public int compare(Member arg0, Member arg1) {
			// A lower enum ordinal sorts first, so the declaration order of GuildTitle sets the
			// rank order.
			int t0 = arg0.title.ordinal();
			int t1 = arg1.title.ordinal();
			if (t0 < t1) {
				return -1;
			} else if (t0 > t1) {
				return 1;
			}
			long p0 = arg0.memberInfo.power;
			long p1 = arg1.memberInfo.power;
			// Within one title, higher power sorts first; equal power compares as 0.
			if (p0 - p1 < 0) {
				return 1;
			} else if (p0 - p1 > 0) {
				return -1;
			}
			return 0;
		}
	}

	/**
	 * Stacks rows downward from y = -6 with a 10-unit gap between them, then shifts everything up
	 * by the list height so the first row sits at the top. Example: two rows 100 high are placed
	 * at -106 and -216, so the list height is 216 + 6 = 222.
	 */
	private void layoutMembers() {
		Array<Actor> children = listGroup.getChildren();
		int count = children.size;
		float y = -6;
		for (int i = 0; i < count; ++i) {
			Actor a = children.get(i);
			if (a instanceof MemberRow3) {
				// Index 0 is the first row, because clearMembers empties listGroup before
				// reloadMembers adds the rows and touchArea is inserted only after this loop.
				if (i != 0) {
					y -= 10;
				}
				y -= a.getHeight();
				a.setPosition((670 - a.getWidth()) / 2, y);
			}
		}

		// If the list is shorter than the visible box, its height is raised to the box height, so
		// a short list still fills the area and starts at the top.
		float listHeight = -(y - 6);
		float topEdge = scroll.getStyle().background.getBottomHeight();
		float bottomEdge = scroll.getStyle().background.getTopHeight();
		// applySkin zeroes the background paddings, so the box height is the full 290.
		float boxHeight = 290 - bottomEdge - topEdge;
		if (listHeight < boxHeight) {
			listHeight = boxHeight;
		}
		// children positions will be wrong because size will make them always be
		// placed at bottom of list, so need to adjust
		for (int i = 0, N = children.size; i < N; ++i) {
			// Continuing the example with a list height of 290, the rows move from -106 and -216
			// to 184 and 74.
			children.get(i).moveBy(0, listHeight);
		}
		touchArea.setBounds(0, 0, 670, listHeight);
		// Inserted after the shift so it stays at 0, and at index 0 so it draws and hits behind
		// the rows. It is added again on every layout because listGroup.clear removes it.
		listGroup.addActorAt(0, touchArea);
		listGroup.setBounds(0, 0, 670, listHeight);
		scroll.invalidate();
		scroll.setScrollX(0);
		// In a scene2d ScrollPane, a scrollY of 0 is the top of the content, so each reload starts
		// scrolled to the first row.
		scroll.setScrollY(0);
		scroll.updateVisualScroll();
	}

	final void copyMemberName() {
		if (selected != null) {
			// Passes the selected member's name to the mail composer.
			MailLayoutController.composeMailTo(selected.memberInfo.name);
		}
	}

	final void reloadMembers() {
		// Closes the parent window with an error only when a parent exists; with a null parent the
		// reload continues on uninitialized state.
		if (!GameSync.guildState.isInitialized() && (parent != null)) {
			parent.closeWithErrorMessage();
			return;
		}
		// Frees the old rows to the pool before new ones are obtained, and also resets the
		// selection and hides the menu.
		clearMembers();
		members.clear();
		for (String id : GameSync.guildState.getMemberNames()) {
			members.add(GameSync.guildState.getMember(id));
		}
		Collections.sort(members, MemberComparator.instance);
		int count = 0;
		for (Member m : members) {
			Actor row = Pools.obtain(MemberRow3.class);
			((MemberRow3) row).bind(skin, ++count, m, this);
			listGroup.addActor(row);
		}
		layoutMembers();
		if (members.size() > 0) {
			emptyLabel.setVisible(false);
		} else {
			emptyLabel.setVisible(true);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The menu is placed at fixed panel coordinates taken from the row when it opened, so it
		// is dismissed while the list moves under it.
		if (scroll.isPanning() || scroll.isFlinging()) {
			actionMenu.hide();
		}
	}

	@Override
	public void hide() {
		// Hiding the panel returns every row to the pool; show rebuilds them.
		clearMembers();
	}
	
	/**
	 * A single instance is reused for every confirmation. runMemberAction calls setTarget just
	 * before opening the dialog, so the fields describe the latest request.
	 */
	public static class MemberActionListener extends ChoiceDialog.Callback {
		private MemberAction action;
		String memberName;
		GuildTitle memberTitle;
		GuildMemberPanel panel;

		public MemberActionListener(GuildMemberPanel panel) {
			this.panel = panel;
		}

		@Override
		public void onClose() {
		}

		@Override
		public void onNo() {
			SoundPlayer.play("audio/generic_button.ogg");
			WindowManager.disableEditTextAndShowMask();
			// The guild request is sent from onNo; onYes and onClose do nothing. Each action
			// passes this listener to a different callback type.
			switch (action) {
			case demotion:
				GameApis.guildApi.demoteMember(memberName, new GuildTitleAltCallback(this));
				break;
			case promotion:
				GameApis.guildApi.promoteMember(memberName, new GuildTitleCallback(this));
				break;
			case kickout:
				GameApis.guildApi.kickMember(memberName, new GuildSimpleCallback(this));
				break;
			case transfer_leader_ship:
				GameApis.guildApi.transferLeadership(memberName, new GuildActionCallback3(this));
				break;
			// Mail and none send no request.
			default:
				break;
			}
		}

		@Override
		public void onYes() {
		}

		private void setTarget(MemberAction action, String memberName, GuildTitle memberTitle) {
			this.action = action;
			this.memberName = memberName;
			this.memberTitle = memberTitle;
		}
	}

	public void clearMembers() {
		Array<Actor> children = listGroup.getChildren();
		for (int i = 0, N = children.size; i < N; ++i) {
			Actor a = children.get(i);
			if (a instanceof MemberRow3) {
				// Only MemberRow3 children came from the pool; touchArea is a plain actor and is
				// removed by clear without being freed.
				Pools.free(a);
			}
		}
		listGroup.clear();
		selected = null;
		// hideMenu hides at once without a fade, unlike hideActionMenu.
		actionMenu.hideMenu();
	}

	public void hideActionMenu() {
		actionMenu.hide();
	}

	public void showEmptyState() {
		// Fills the empty-list text and the five menu button captions from the message table.
		emptyLabel.setText(Messages.getMessage(1543));
		actionMenu.setButtonTexts();
	}

	// Visibility methods
	@Override
	public void show() {
		selected = null;
		actionMenu.hideMenu();
		reloadMembers();
	}

	/**
	 * Static entry point for the menu's button listeners, which hold the menu rather than the
	 * panel.
	 */
	static void performAction(GuildMemberPanel panel, MemberAction action) {
		panel.runMemberAction(action);
	}

	public void applySkin(CastleAssets skin) {
		this.skin = skin;
		// Copy of the list background with all paddings set to zero, so layoutMembers measures the
		// full 290-unit box and rows span it edge to edge.
		NinePatchDrawable blankPatch = new NinePatchDrawable(skin.listBackgroundPatch);
		blankPatch.setLeftWidth(0);
		blankPatch.setRightWidth(0);
		blankPatch.setTopHeight(0);
		blankPatch.setBottomHeight(0);
		scroll.getStyle().background = blankPatch;
		// The frame shares the scroll's bounds and is added after it, so it draws over the list
		// edges.
		banner.setPatch(skin.listFrame);
		banner.setBounds(65, 70, 670, 290);
		Label.LabelStyle labelStyle = new Label.LabelStyle(skin.labelFont, GameConfig.COLOR_CREAM);
		emptyLabel.setStyle(labelStyle);
		emptyLabel.setFontScale(0.8f);
		emptyLabel.setWrap(true);
		emptyLabel.setAlignment(Align.center);
		emptyLabel.setBounds(65, 70, 670, 290);

		actionMenu.applySkin(skin);
	}

	public void showActionMenu(Member m, float x, float y) {
		if (!GameSync.guildState.isInitialized() && (parent != null)) {
			parent.closeWithErrorMessage();
			return;
		}
		// Tapping the same member again while the menu is showing or fading in closes it instead
		// of reopening it.
		if (selected == m && actionMenu.isShowing()) {
			actionMenu.hide();
			return;
		}
		selected = m;
		// The viewer's own row gets no menu, but selected still points at it.
		if (GameSync.userState.name.equals(selected.memberInfo.name)) {
			actionMenu.hideMenu();
			return;
		}
		GuildTitle myTitle = GameSync.guildState.getMyTitle();
		GuildTitle memberTitle = m.title;

		boolean canAction = true;
		// Permission table. A leader can promote, demote, kick and hand over leadership, with each
		// button offered only where the target's title allows it. A coleader can promote newbies,
		// demote elders and kick either one. Elders and newbies can only mail. Every other pair
		// gets mail only.
		switch (myTitle) {
		case leader:
			switch (memberTitle) {
			case leader:
				actionMenu.hideMenu();
				// Leader over leader is the only pair that shows no menu, so it skips positioning.
				canAction = false;
				break;
			case coleader:
				actionMenu.layoutButtons(MemberAction.demotion, MemberAction.kickout,
						MemberAction.transfer_leader_ship, MemberAction.mail);
				break;
			case elder:
				actionMenu.layoutButtons(MemberAction.promotion, MemberAction.demotion, MemberAction.kickout,
						MemberAction.transfer_leader_ship, MemberAction.mail);
				break;
			case newbie:
				actionMenu.layoutButtons(MemberAction.promotion, MemberAction.kickout, MemberAction.transfer_leader_ship,
						MemberAction.mail);
				break;
			default:
				break;
			}
			break;
		case coleader:
			switch (memberTitle) {
			case leader:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case coleader:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case elder:
				actionMenu.layoutButtons(MemberAction.demotion, MemberAction.kickout, MemberAction.mail);
				break;
			case newbie:
				actionMenu.layoutButtons(MemberAction.promotion, MemberAction.kickout, MemberAction.mail);
				break;
			default:
				break;
			}
			break;
		case elder:
			switch (memberTitle) {
			case leader:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case coleader:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case elder:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case newbie:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			default:
				break;
			}
			break;
		case newbie:
			switch (memberTitle) {
			case leader:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case coleader:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case elder:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			case newbie:
				actionMenu.layoutButtons(MemberAction.mail);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		if (canAction) {
			// Converts the row point to panel coordinates. Example: x = 100, y = 40 with listGroup
			// at y 0 gives positionMenu(165, 110).
			actionMenu.positionMenu(x + 65, listGroup.getY() + y + 70);
		}
	}

	void runMemberAction(MemberAction action) {
		if (selected == null) {
			return;
		}
		String memberName = selected.memberInfo.name;
		GuildTitle memberTitle = selected.title;
		CharSequence memberSummary;
		CharSequence actionTitle;
		GuildTitle targetTitle;
		// One confirm window is fetched for every action; an aborted demotion or promotion removes
		// it again.
		ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
		switch (action) {
		case demotion:
			targetTitle = GuildText.getDemotionTarget(memberTitle);
			// A null target means there is no lower title, so the dialog is discarded and nothing
			// opens.
			if (targetTitle == null) {
				WindowManager.getInstance().removeActor(dialog);
				return;
			}
			CharSequence demotionTitle = GuildText.getGuildTitleText(targetTitle);
			actionTitle = Messages.getMessage(1544);
			memberSummary = Messages.formatMessage(1545, memberName, demotionTitle );
			dialog.setTitle(actionTitle);
			dialog.setMessage(memberSummary);
			break;
		case promotion:
			targetTitle = GuildText.getPromotionTarget(memberTitle);
			if (targetTitle == null) {
				WindowManager.getInstance().removeActor(dialog);
				return;
			}
			CharSequence promotionTitle = GuildText.getGuildTitleText(targetTitle);
			actionTitle = Messages.getMessage(1546);
			memberSummary = Messages.formatMessage(1547, memberName, promotionTitle );
			dialog.setTitle(actionTitle);
			dialog.setMessage(memberSummary);
			break;
		case kickout:
			actionTitle = Messages.getMessage(1548);
			memberSummary = Messages.formatMessage(1549, memberName );
			dialog.setTitle(actionTitle);
			dialog.setMessage(memberSummary);
			break;
		case transfer_leader_ship:
			actionTitle = Messages.getMessage(1550);
			memberSummary = Messages.formatMessage(1551, memberName );
			dialog.setTitle(actionTitle);
			dialog.setMessage(memberSummary);
			break;
		default:
			break;
		}
		// Stores the member's current title, not the target title.
		confirmListener.setTarget(action, memberName, memberTitle);
		dialog.open(confirmListener, true);
	}

	/**
	 * Popup of an arrow, a background patch and five buttons, each tied to one action: b1
	 * promotion, b2 demotion, b3 kickout, b4 leadership transfer, b5 mail. Fading in and out is
	 * driven by a StateMachine that calls back into the StateListener methods.
	 */
	public static class MemberActionMenu extends ScalableGroup implements StateListener {
		GuildMemberPanel owner;
		private FadePatchActor menuPanel;
		private FadingImage arrow;
		private LabelButton b1;
		private LabelButton b2;
		private LabelButton b3;
		private LabelButton b4;
		private LabelButton b5;
		private StateMachine buttonHandler;

		public MemberActionMenu(GuildMemberPanel parent) {
			this.owner = parent;
			menuPanel = new FadePatchActor();
			addActor(menuPanel);
			arrow = new FadingImage();
			addActor(arrow);
			b1 = new LabelButton();
			addActor(b1);
			b1.setClickListener(new PromotionClickListener(this));
			b2 = new LabelButton();
			addActor(b2);
			b2.setClickListener(new DemotionClickListener(this));
			b3 = new LabelButton();
			addActor(b3);
			b3.setClickListener(new KickoutClickListener(this));
			b4 = new LabelButton();
			addActor(b4);
			b4.setClickListener(new TransferLeaderClickListener(this));
			b5 = new LabelButton();
			addActor(b5);
			b5.setClickListener(new HideOnClickListener(this));
			buttonHandler = new StateMachine(this);
		}

		/**
		 * Advances the state machine instead of hiding at once; onComplete runs the fade-out.
		 */
		final void hide() {
			buttonHandler.advance();
		}

		@Override
		public void onReset() {
			hideMenu();
		}

		@Override
		public void onComplete() {
			clearActions();
			// Fades to transparent over 0.1 s, then runs the machine's reset task.
			addAction(Actions.sequence(Actions.alpha(0.0f, 0.1f), Actions.run(buttonHandler.resetTask)));
		}

		@Override
		public void onHold() {
			showMenu();
		}

		public void setButtonTexts() {
			b1.setLabelText(Messages.getMessage(1552));
			b2.setLabelText(Messages.getMessage(1553));
			b3.setLabelText(Messages.getMessage(1554));
			b4.setLabelText(Messages.getMessage(1555));
			b5.setLabelText(Messages.getMessage(1556));
		}

		// Showing or about to show
		public boolean isShowing() {
			int state = buttonHandler.getState();
			return state == 1 || state == 0;
		}

		protected void showMenu() {
			// Resets the machine and shows the menu fully opaque at once, without a fade.
			buttonHandler.reset();
			setVisible(true);
			getColor().a = 1.0f;
		}

		protected void hideMenu() {
			buttonHandler.complete();
			setVisible(false);
			getColor().a = 0.0f;
		}

		@Override
		public void onDrag() {
			clearActions();
			// Makes the menu visible, fades it in over 0.1 s, then runs the hold task.
			addAction(Actions.sequence(Actions.visible(true), Actions.alpha(1.0f, 0.1f),
					Actions.run(buttonHandler.holdTask)));
		}

		// Stacks the visible buttons from the bottom up, last action lowest
		private void layoutButtons(MemberAction... actions) {
			b1.setVisible(false);
			b2.setVisible(false);
			b3.setVisible(false);
			b4.setVisible(false);
			b5.setVisible(false);
			int countShowing = 0;
			for (MemberAction action : actions) {
				if (action != MemberAction.none) {
					countShowing++;
				}
			}
			// 15 units of margin top and bottom plus 45 per action, at least 60. Example: three
			// actions give 165; zero actions give 30, which is raised to 60.
			float height = countShowing * 45 + 15 + 15;
			if (height < 60) {
				height = 60;
			}
			Actor pointer = arrow;
			pointer.setPosition(0, height / 2 - pointer.getHeight() / 2);
			// The background starts 12 units before the arrow's right edge, so the two overlap and
			// the arrow sits centered on its left side.
			menuPanel.setBounds(arrow.getWidth() - 12, 0, 150, height);
			float y = 15;
			// Walks the actions in reverse from y = 15, so the first argument ends up on top.
			// Example: (demotion, kickout, mail) puts mail at 15, kickout at 60 and demotion at
			// 105.
			for (int i = actions.length - 1; i >= 0; i--) {
				switch (actions[i]) {
				case demotion:
					b2.setVisible(true);
					b2.setPosition(10, y);
					break;
				case promotion:
					b1.setVisible(true);
					b1.setPosition(10, y);
					break;
				case kickout:
					b3.setVisible(true);
					b3.setPosition(10, y);
					break;
				case transfer_leader_ship:
					b4.setVisible(true);
					b4.setPosition(10, y);
					break;
				case mail:
					b5.setVisible(true);
					b5.setPosition(10, y);
					break;
				case none:
					// Cancels the step below, so none takes no slot.
					y -= 45;
					break;
				default:
					break;
				}
				y += 45;
			}
		}

		public void applySkin(CastleAssets skin) {
			arrow.setRegion(skin.menuArrow);
			menuPanel.setPatch(skin.menuBackground);
			b1.setupWithStates(skin.buttonFont, skin.buttonUp, skin.buttonDown);
			b1.setLabelScale(0.8f);
			b1.setBaseScale(0.7f);
			b1.setLabelPosition(0, 5);
			b2.setupWithStates(skin.buttonFont, skin.buttonUp, skin.buttonDown);
			b2.setLabelScale(0.8f);
			b2.setBaseScale(0.7f);
			b2.setLabelPosition(0, 5);
			b3.setupWithStates(skin.buttonFont, skin.buttonUp, skin.buttonDown);
			b3.setLabelScale(0.8f);
			b3.setBaseScale(0.7f);
			b3.setLabelPosition(0, 5);
			b4.setupWithStates(skin.buttonFont, skin.buttonUp, skin.buttonDown);
			b4.setLabelScale(0.8f);
			b4.setBaseScale(0.7f);
			b4.setLabelPosition(0, 5);
			b5.setupWithStates(skin.buttonFont, skin.buttonUp, skin.buttonDown);
			b5.setLabelScale(0.8f);
			b5.setBaseScale(0.7f);
			b5.setLabelPosition(0, 5);
		}

		// Centers the menu vertically on the given point and starts showing it
		private void positionMenu(float x, float y) {
			setPosition(x, y - menuPanel.getHeight() / 2);
			// positionMenu is the only place that starts the showing sequence, and it runs after
			// layoutButtons has set the panel height.
			buttonHandler.resume();
		}

		public enum MemberAction {
			/**
			 * none is allowed in layoutButtons, where it is not counted and takes no space.
			 */
			promotion, demotion, kickout, transfer_leader_ship, mail, none
		}
	}
}
