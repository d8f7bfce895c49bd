/*
 * Builds two chat overlays on the activity, a two-line strip and a full panel with world and
 * alliance tabs, and moves them between the states of ChatMode. Chat events travel as Handler
 * messages whose code is the ChatEvent ordinal, and ChatEventHandler sends each one to a
 * transition or data method on the UI thread. New chats are drained from GameSync.kingdomState
 * queues into local lists capped at 80, then shown either in the strip or through ChatAdapter,
 * depending on mode and the active tab. Every view is placed by scaling design-space rectangles
 * with ratios that computeScale must set before layoutViews runs.
 */
package com.syvalia.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.syvalia.android.panels.MailLayoutController;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.Chat;
import com.syvalia.zombie.MainActivity;
import com.syvalia.zombie.R;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.GuildData;
import app.patrol.GameSettings;
import app.i18n.Messages;
import game.data.GuildText;
import app.support.GameLog;
import app.support.Layout;
import app.support.TextFormatter;

import java.util.ArrayList;

public class ChatWindow {
	
	/**
	 * none hides everything, simple_chat_normal shows the two text lines, simple_chat_arrow is the
	 * collapsed strip with only its arrow, and detail_chat is the full panel; the show methods
	 * accept only some transitions between these.
	 */
	public enum ChatMode {
		none, simple_chat_normal, simple_chat_arrow, detail_chat
	}
	
	/**
	 * The ordinal of each constant is the message code, so sender and handler only agree while the
	 * order of constants is unchanged; inserting a constant shifts every code after it.
	 */
	public enum ChatEvent {
		close_window, show_window, 
		has_new_world_chat, has_new_guild_chat,
		set_none, set_simple_chat_normal, set_simple_chat_arrow, set_detail_chat,
		leave_alliance, join_alliance,
		clear_data, cloud_begin, cloud_end
	}
	
	/**
	 * Only posts when running as the Android backend, where Gdx.app is cast to MainActivity; on
	 * any other platform the event is only logged.
	 */
	public static void sendChatEvent(ChatEvent event) {
		GameLog.info("sendChatEvent == " + event.toString());
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			MainActivity activity = (MainActivity) Gdx.app;
			activity.uiManager.handler.sendEmptyMessage(event.ordinal());
		}
	}
	
	/**
	 * Lets initTabFromSettings choose the starting tab just once; later opens keep whichever tab
	 * was last shown.
	 */
	private boolean isFirstOpen = true;
	/**
	 * Its single slot is filled in the constructor with an 80-character length filter, and
	 * initDetailChat installs the array on the input box.
	 */
	InputFilter[] inputFilters = new InputFilter[1];
	/** 上次发送信息的时间*/
	long lastSendTime = 0;
	
	/** 世界聊天框中的聊天数据*/
	private ArrayList<Chat> worldChats = new ArrayList<Chat>(); 
	/** 联盟聊天框中的聊天数据*/
	private ArrayList<Chat> allianceChats = new ArrayList<Chat>();
	
	public Activity activity;
	
	/**当前的聊天打开模式*/
	ChatMode mode;
	
	/**
	 * Mode saved by onCloudBegin and read back by onCloudEnd.
	 */
	private ChatMode pendingMode = ChatMode.none;

	/**
	 * Mode saved by onShowWindow and restored by closeWindow; it stays null until a show_window
	 * event arrives while something is visible, and closeWindow never clears it.
	 */
	private ChatMode restoreMode;
	
	public ChatEventHandler handler;
	
	/**拉伸比例*/
	private float scaleX;
	/**
	 * scaleX maps the longer screen side to GameConfig.designWidth and scaleY maps the shorter
	 * side to designHeight, so design rectangles are always read in landscape terms.
	 */
	private float scaleY;
	/**
	 * Smaller of scaleX and scaleY, so scaled text never outgrows either axis.
	 */
	private float textScale;
    private int longerScreenSide;
    /**
     * Also used by layoutView to turn a top margin and height into a bottom margin.
     */
    private int shorterScreenSide;
	
	/**
	 * The order of steps matters: the adapter must exist before initDetailChat hands it to the
	 * ListView, the scales must be computed before layoutViews reads them, and the animations must
	 * be loaded before any show method can play them.
	 */
	public ChatWindow(Activity activity) {
		this.activity = activity;
		this.handler = new ChatEventHandler(this);
		this.chatAdapter = new ChatAdapter(activity, R.layout.detail_chat_listview_item);
		// Caps typed chat input at 80 characters.
		this.inputFilters[0] = new InputFilter.LengthFilter(80);
		this.computeScale();
		this.initAnimations();
		this.initDetailChat();
		this.initSimpleChat();
		this.layoutViews();
		this.mode = ChatMode.none;
	}
	
	/**
	 * Dispatches chat events on the looper of the thread that built the ChatWindow, so view
	 * changes happen on that thread no matter where sendChatEvent was called.
	 */
	private static class ChatEventHandler extends Handler {
		
		private ChatWindow owner;
		
		public ChatEventHandler(ChatWindow owner) {
			this.owner = owner;
		}
		
		@Override
		public void handleMessage(Message message) {
			// Turns the message code back into an event by ordinal; a code outside the enum's
			// range throws ArrayIndexOutOfBoundsException.
			ChatEvent event = ChatEvent.values()[message.what];
			switch (event) {
			case close_window:
				owner.closeWindow();
				break;
			// show_window hides the chat and remembers its mode, while close_window restores that
			// mode; set_none hides without remembering anything.
			case show_window:
				owner.onShowWindow();
				break;
			case has_new_world_chat:
				owner.onNewWorldChat();
				break;
			case has_new_guild_chat:
				owner.onNewGuildChat();
				break;
			case set_simple_chat_arrow:
				owner.showSimpleChatArrow();
				break;
			case set_simple_chat_normal:
				owner.showSimpleChatNormal();
				break;
			case set_none:
				owner.hideAll();
				break;
			case set_detail_chat:
				owner.showDetailChat();
				break;
			case join_alliance:
				owner.onJoinAlliance();
				break;
			case leave_alliance:
				owner.onLeaveAlliance();
				break;
			case clear_data:
				owner.clearChats();
				break;
			case cloud_begin:
				owner.onCloudBegin();
				break;
			case cloud_end:
				owner.onCloudEnd();
			}
		}
	}
	
	/**
	 * Empties only the local lists; the strip text and the adapter keep what they show until the
	 * next refresh or setChats.
	 */
	public void clearChats() {
		worldChats.clear();
		allianceChats.clear();
	}
	
	/**
	 * Saves the current mode before hiding. A second cloud_begin before cloud_end saves none,
	 * because hideAll has already set mode to none, so the chat then stays hidden when cloud_end
	 * arrives.
	 */
	private void onCloudBegin() {
		pendingMode = mode;
		hideAll();
	}
	
	/**
	 * After hideAll the mode is none, so each show call below takes its none branch and opens the
	 * strip directly.
	 */
	private void onCloudEnd() {
		switch (pendingMode) {
		case none:
			hideAll();
			break;
		// A remembered detail mode comes back as the normal simple chat, as in closeWindow.
		case detail_chat:
			showSimpleChatNormal();
			break;
		case simple_chat_arrow:
			showSimpleChatArrow();
			break;
		case simple_chat_normal:
			showSimpleChatNormal();
			break;
		}
	}
	
	/**
	 * On the first open only, picks the alliance tab when the guild state is initialized and
	 * otherwise the world tab.
	 */
	private void initTabFromSettings() {
		if (isFirstOpen) {
			if (GameSync.guildState.isInitialized()) {				
				isWorldTab = false;
			} else {
				isWorldTab = true;
			}									
		}
		isFirstOpen = false;
	}
	
	/**
	 * update chat text according to the current tab
	 */
	private void refreshSimpleChatText() {
		ArrayList<Chat> chat = (isWorldTab) ? worldChats : allianceChats;
		int size = chat.size();
		if (size >= 2) {
			setChatText(simpleChatText2, chat.get(size - 1));
			setChatText(simpleChatText1, chat.get(size - 2));
		} else if (size >= 1) {
			setChatText(simpleChatText1, chat.get(size - 1));
			simpleChatText2.setText("");
		} else if (size == 0) {
			simpleChatText1.setText("");
			simpleChatText2.setText("");
		}
	}
	
	/**
	 * Returns true whenever the detail panel is the current mode, even if showSimpleChatNormal
	 * then returns early because an animation is still running.
	 */
	public boolean onBackPressed() {
		if (this.mode == ChatMode.detail_chat) {
			showSimpleChatNormal();
			return true;
		} else {			
			return false;
		}
	}
	
	/**
	 * Uses the input box's window token, so it only has an effect while that view is attached.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(detailChatEditText.getWindowToken(), 0);
	}
	
	/** 
	 * 将聊天窗口打开到详细聊天模式
	 * 注意，只能从简单聊天模式到详细聊天模式
	 */
	public void showDetailChat() {
		// The panel can only be opened from the expanded strip, and the request is dropped while
		// the strip is still animating.
		switch (mode) {
		case none:
			return;
		case detail_chat:
			return;
		case simple_chat_arrow:
			return;
		case simple_chat_normal:
			break;
		}
		if (this.isAnimationDone(this.simpleChat) == false) {
			return;
		}
		mode = ChatMode.detail_chat;
		// Tab labels, hint and send text are set on every open, so they follow the current
		// language.
		applyLocalizedText();
		
		//隐藏简单聊天界面，显示详细聊天界面
		simpleChat.setVisibility(View.INVISIBLE);
		// The backdrop and the panel each get their own show animation; showSimpleChatNormal later
		// waits until both have finished before it will close the panel.
		detailChatWindowBg.setVisibility(View.VISIBLE);
		detailChatWindowBg.requestLayout();
		detailChatWindowBg.invalidate();
		detailChatWindowBg.startAnimation(this.detailChatWindowBgShowAnim);
		detailChat.setVisibility(View.VISIBLE);
		detailChat.requestLayout();
		detailChat.invalidate();
		detailChat.startAnimation(this.detailChatShowAnim);
		// Reopens whichever tab was active last, reloading its chats and marking them read.
		if (isWorldTab) {
			showWorldTab();
		} else {
			showAllianceTab();
		}		
	}
	
	/**
	 * do not know the current mode, just hide all
	 */
	public void hideAll() {
		// Works from any mode. Clearing each animation leaves getAnimation null, so
		// isAnimationDone reports done right afterwards and the next transition is not blocked.
		mode = ChatMode.none;
		// Puts simpleChat back at its normal bounds. Opening in arrow mode from none moves it to
		// Layout.fullScreenShift.
		layoutView(simpleChat, Layout.fullScreen);
		simpleChat.clearAnimation();
		simpleChat.setVisibility(View.INVISIBLE);
		simpleChatArrow.clearAnimation();
		simpleChatArrowBg.clearAnimation();

		detailChatWindowBg.clearAnimation();
		detailChatWindowBg.setVisibility(View.INVISIBLE);
		detailChatWindowBg.requestLayout();
		detailChatWindowBg.invalidate();
		detailChat.clearAnimation();
		detailChat.setVisibility(View.INVISIBLE);
		detailChat.requestLayout();
		detailChat.invalidate();
	}
	
	/** 
	 * 将聊天窗口打开到简单聊天模式的隐藏状态
	 * 只能从无模式或简单聊天模式的显示状态切换过来
	 */
	public void showSimpleChatArrow() {
		// From none, the strip appears already collapsed at the shifted bounds without a text
		// animation; from the expanded strip, it waits for any running strip animation, then
		// animates the texts out and rotates the arrow.
		switch (mode) {
		case none:
			mode = ChatMode.simple_chat_arrow;
			initTabFromSettings();
			simpleChat.setVisibility(View.VISIBLE);
			layoutView(simpleChat, Layout.fullScreenShift);
			simpleChatArrow.startAnimation(this.arrowNoneToShowAnim);
			simpleChatArrowBg.startAnimation(this.arrowBgShowAnim);
			return;
		case detail_chat:
			return;
		case simple_chat_arrow:
			return;
		case simple_chat_normal:
			break;
		}
		if (this.isAnimationDone(this.simpleChat) == false) {
			return;
		}
		mode = ChatMode.simple_chat_arrow;		
		this.simpleChat.startAnimation(this.simpleChatTextsHideAnim);
		this.simpleChatArrow.startAnimation(this.arrowClockwiseRotateAnim);
	}
	
	/** 
	 * 将聊天窗口打开到简单聊天模式的显示状态
	 * 只能从隐藏状态或其他模式到简单聊天模式的显示状态
	 */
	public void showSimpleChatNormal() {
		// From none, the strip fades in and its text is filled; from the panel, both panel
		// animations must have ended, then the panel is hidden at once while its backdrop animates
		// out; from the arrow state, the texts animate back in once the strip is idle.
		switch (mode) {
		case none:
			mode = ChatMode.simple_chat_normal;
			initTabFromSettings();
			simpleChat.setVisibility(View.VISIBLE);
			simpleChat.requestLayout();
			simpleChat.invalidate();
			simpleChat.startAnimation(this.simpleChatTextsShow2Anim);
			refreshSimpleChatText();
			return;
		case detail_chat:
			// Both panel views must be idle; otherwise the request is dropped and the mode stays
			// detail_chat.
			if (isAnimationDone(detailChat) == false || isAnimationDone(detailChatWindowBg) == false) {
				return;
			}
			mode = ChatMode.simple_chat_normal;
			
			detailChat.clearAnimation();
			detailChat.setVisibility(View.INVISIBLE);
			detailChatWindowBg.startAnimation(this.detailChatWindowBgHideAnim);
			
			simpleChat.setVisibility(View.VISIBLE);
			simpleChat.startAnimation(this.simpleChatTextsShow2Anim);
			refreshSimpleChatText();			
			return;
		case simple_chat_arrow:
			if (isAnimationDone(simpleChat) == false) {
				return;
			}
			mode = ChatMode.simple_chat_normal;
			
			simpleChat.startAnimation(this.simpleChatTextsShowAnim);
			simpleChatArrow.clearAnimation();
			
			refreshSimpleChatText();
			return;
		case simple_chat_normal:
			return;
		}
	}
	
	/** 
	 * 检查动画是否播放完毕
	 */
	private boolean isAnimationDone(View view) {
		Animation anim = view.getAnimation();
		if (anim == null || anim.hasEnded()) {
			return true;
		} else {
			return false;
		}
	}
	
	// XXX detail chat
	ImageView detailChatWindowBg;
	/** 详细信息聊天框 共享一个Root */
	private View detailChatRoot;
	/** 详细信息聊天，将世界、联盟选项卡也容纳进去*/
	View detailChat;
	/** 详细聊天框的背景*/
	private ImageView detailChatBg;	
	/** 关闭详细聊天框按钮*/
	Button detailChatCloseBtn;
	/** 左边缘*/
	private ImageView detailChatBorderLineLeft;
	/** 右边缘*/
	private ImageView detailChatBorderLineRight;
	
	/** 世界标签点击区域*/
	private View detailChatWorldTabClickArea;	
	/** 详细聊天框中世界选项卡*/
	private TextView detailChatWorldTab;
	
	/**联盟选项卡点击区域*/
	private View detailChatAllianceTabClickArea;	
	/** 详细聊天框中联盟选项卡*/
	private TextView detailChatAllianceTab;
	
	/**是否是世界聊天选项卡*/
	boolean isWorldTab;
	
	/** 详细聊天框中的新信息提示标志(代表有新消息未查看)*/
	private ImageView detailChatNewMsgInfoIcon;

	/** 聊天记录和对话框的分割线*/
	private ImageView detailChatLine;	
	
	/**详细聊天框中的接聊天记录的ListView*/
	private ListView detailChatListView;
	/**
	 * One adapter serves both tabs; showWorldTab and showAllianceTab swap its contents.
	 */
	private ChatAdapter chatAdapter;
	
	/** 聊天输入框*/
	EditText detailChatEditText;	
	/** 发送消息按键*/
	Button detailChatSendButton;
	
	
	/** 初始化详细聊天框 */
	private void initDetailChat() {		
		// The panel's root covers the whole activity as an extra content view, and its backdrop
		// and panel start out invisible until showDetailChat.
		this.detailChatRoot = View.inflate(activity, R.layout.detail_chat, null);
		activity.addContentView(detailChatRoot, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.detailChatWindowBg = (ImageView) detailChatRoot.findViewById(R.id.detail_chat_window_bg);
		this.detailChatWindowBg.setVisibility(View.INVISIBLE);
		this.detailChatWindowBg.setOnClickListener(new ReloadClickListener(this));
		this.detailChat = detailChatRoot.findViewById(R.id.detail_chat);
		this.detailChat.setVisibility(View.INVISIBLE);
		this.detailChatBg = (ImageView) detailChat.findViewById(R.id.detail_chat_bg);
		this.detailChatBg.setOnTouchListener(new TouchConsumeListener(this));
		this.detailChatCloseBtn = (Button) detailChat.findViewById(R.id.detail_chat_close_btn);
		this.detailChatCloseBtn.setOnTouchListener(new ButtonPressTouchListener(this));
		this.detailChatCloseBtn.setOnClickListener(new PanelToggleClickListener(this));

		this.detailChatBorderLineLeft = (ImageView) detailChat.findViewById(R.id.detail_chat_border_line_left);
		this.detailChatBorderLineRight = (ImageView) detailChat.findViewById(R.id.detail_chat_border_line_right);
		
		this.detailChatWorldTabClickArea = detailChat.findViewById(R.id.detail_chat_world_tab_click_area);
		this.detailChatWorldTabClickArea.setOnClickListener(new PanelOpenClickListener(this));		
		this.detailChatWorldTab = (TextView) detailChat.findViewById(R.id.detail_chat_world);
		
		this.detailChatAllianceTabClickArea = detailChat.findViewById(R.id.detail_chat_alliance_tab_click_area);
		this.detailChatAllianceTabClickArea.setOnClickListener(new PanelSwitchClickListener(this));		
		this.detailChatAllianceTab = (TextView) detailChat.findViewById(R.id.detail_chat_alliance);
		
		this.detailChatNewMsgInfoIcon = (ImageView) detailChat.findViewById(R.id.detail_chat_new_msg_info_icon);
		this.detailChatNewMsgInfoIcon.setVisibility(View.INVISIBLE);
		
		this.detailChatLine = (ImageView) detailChat.findViewById(R.id.detail_chat_line);
		
		this.detailChatListView = (ListView) detailChat.findViewById(R.id.detail_chat_listview);
		// Needs chatAdapter already built, which the constructor does before calling this method.
		this.detailChatListView.setAdapter(this.chatAdapter);
		
		this.detailChatEditText = (EditText) detailChat.findViewById(R.id.detail_chat_edit_text);
		// Applies the 80-character filter from the constructor.
		this.detailChatEditText.setFilters(this.inputFilters);
		
		this.detailChatSendButton = (Button) detailChat.findViewById(R.id.detail_chat_send);
		this.detailChatSendButton.setOnTouchListener(new PanelAnimationTouchListener(this));
		this.detailChatSendButton.setOnClickListener(new ChatSendClickListener(this));
	}
	
	/**显示世界聊天*/
	final void showWorldTab() {
		// Copies the world list into the adapter, jumps to the newest row and marks world chats
		// read, then restyles both tabs with blue for the world tab and grey for the alliance tab.
		isWorldTab = true;
		
		//显示世界聊天			
		this.chatAdapter.setChats(worldChats);
		this.detailChatListView.setSelection(this.chatAdapter.getCount() - 1);
		GameSync.kingdomState.markWorldChatsRead();		
		
		//世界聊天切到上选项卡
		detailChatWorldTab.setBackgroundResource(R.drawable.blue_table);
		// Text size is 20 design units times textScale; the tab rectangles change along with the
		// background.
		detailChatWorldTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f * textScale);
		layoutView(detailChatWorldTab, Layout.tabLeftHit);
		
		//联盟切到下选项卡
		detailChatAllianceTab.setBackgroundResource(R.drawable.grey_table);
		detailChatAllianceTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f * textScale);
		layoutView(detailChatAllianceTab, Layout.tabRightSel);
	}
	
	// XXX alliance tab
	/**显示联盟聊天*/
	final void showAllianceTab() {
		// Mirror of showWorldTab for alliance chats: alliance data is loaded and marked read, and
		// the blue and grey backgrounds and tab rectangles are swapped.
		isWorldTab = false;
		
		//显示联盟聊天
		this.chatAdapter.setChats(allianceChats);
		this.detailChatListView.setSelection(this.chatAdapter.getCount() - 1);
		GameSync.kingdomState.markGuildChatsRead();

		
		//世界聊天切到下选项卡
		detailChatWorldTab.setBackgroundResource(R.drawable.grey_table);
		detailChatWorldTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f * textScale);
		layoutView(detailChatWorldTab, Layout.tabLeftSel);
		
		//联盟切到上选项卡
		detailChatAllianceTab.setBackgroundResource(R.drawable.blue_table);
		detailChatAllianceTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f * textScale);
		layoutView(detailChatAllianceTab, Layout.tabRightHit);
		
	}	

	// XXX simple chat
	
	/**简单聊天中的两行聊天信息框Root*/
	private View simpleChatView;
	/** 简单信息聊天实体，其中存放两行聊天以及聊天打开按钮等*/
	View simpleChat;
	/** 简单聊天中的两行聊天框的打开简单聊天框关闭简单聊天框按键*/
	private Button simpleChatShowHideButton;
	/**简单聊天框中的获取新消息提示按钮*/
	private Button simpleChatNewMsgInfoButton;
	/** 简单聊天框收缩样式中的背景*/
	private ImageView simpleChatArrowBg;
	/** 简单聊天框收缩样式中的箭头*/
	private ImageView simpleChatArrow;
	/** 简单聊天框展开样式中的背景*/
	private ImageView simpleChatBg;
	/**简单聊天框展开样式中左边缘*/
	private ImageView simpleChatBorderLineLeft;
	/** 简单聊天框展开样式中中间图*/
	private ImageView simpleChatBorderLineMiddle;
	/** 简单聊天框展开样式中右边缘*/
	private ImageView simpleChatBorderLineRight;
	/** 简单聊天框中的信息图标*/
	private ImageView simpleChatMsgIcon;
	/**简单聊天框中的新信息提示标志(代表有新消息未查看)*/
	private ImageView simpleChatNewMsgInfoIcon;
	/**简单聊天框中的第一条信息*/
	private TextView simpleChatText1;
	/**简单聊天框中的第二条信息*/
	private TextView simpleChatText2;

	/** 初始化简单聊天框 */
	private void initSimpleChat() {
		// Inflates the strip as a second full-size content view; the strip starts invisible and
		// its new-message icon starts hidden.
		this.simpleChatView = View.inflate(activity, R.layout.simple_chat, null);
		activity.addContentView(simpleChatView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		this.simpleChat = simpleChatView.findViewById(R.id.simple_chat);
		this.simpleChat.setVisibility(View.INVISIBLE);
		this.simpleChatShowHideButton = (Button)simpleChat.findViewById(R.id.simple_chat_show_hide_btn);
		this.simpleChatShowHideButton.setOnClickListener(new ChatModeClickListener(this));
		this.simpleChatNewMsgInfoButton = (Button)simpleChat.findViewById(R.id.simple_chat_new_msg_info_btn);
		this.simpleChatNewMsgInfoButton.setOnClickListener(new PanelExpandClickListener(this));
		this.simpleChatArrowBg = (ImageView)simpleChat.findViewById(R.id.simple_chat_arrow_bg);
		this.simpleChatArrow = (ImageView)simpleChat.findViewById(R.id.simple_chat_arrow);
		this.simpleChatBg = (ImageView)simpleChat.findViewById(R.id.simple_chat_bg);
		this.simpleChatBorderLineLeft = (ImageView)simpleChat.findViewById(R.id.simple_chat_border_line_left);
		this.simpleChatBorderLineMiddle = (ImageView)simpleChat.findViewById(R.id.simple_chat_border_line_middle);
		this.simpleChatBorderLineRight = (ImageView)simpleChat.findViewById(R.id.simple_chat_border_line_right);
		this.simpleChatMsgIcon = (ImageView)simpleChat.findViewById(R.id.simple_chat_msg_icon);
		this.simpleChatNewMsgInfoIcon = (ImageView)simpleChat.findViewById(R.id.simple_chat_new_msg_info_icon);
		this.simpleChatNewMsgInfoIcon.setVisibility(View.INVISIBLE);
		this.simpleChatText1 = (TextView)simpleChat.findViewById(R.id.simple_chat_text_1);
		this.simpleChatText2 = (TextView)simpleChat.findViewById(R.id.simple_chat_text_2);
	}

	
	/**
	 * 隐藏新消息提示图标
	 */
	final void hideNewMsgIcons() {
		// Clears the new-message markers on both the strip and the panel.
		this.detailChatNewMsgInfoIcon.setVisibility(View.INVISIBLE);
		this.simpleChatNewMsgInfoIcon.setVisibility(View.INVISIBLE);
	}
	
	//XXX callback
	
	/** 取出新到的世界聊天信息*/
	private void onNewWorldChat() {
		// Nothing is done when the shared queue is empty. Otherwise every queued chat is moved
		// into the local list and the oldest entries are dropped down to 80: holding 78 and
		// receiving 5 gives 83, and the first 3 are removed.
		if (GameSync.kingdomState.worldChats.isEmpty()) {
			return;
		}
		Chat worldChat;
		while ((worldChat = GameSync.kingdomState.worldChats.poll()) != null) {
			worldChats.add(worldChat);
		}
		while (worldChats.size() > 80) {
			worldChats.remove(0);
		}
		
		boolean needSync = false;
		switch (mode) {
		case none:
			break;
		case simple_chat_arrow:
		case simple_chat_normal:
			// On the world tab the strip text is redrawn; on the alliance tab only an unread
			// marker is raised, and only while the shared state still reports unread world chats.
			if (isWorldTab) {
				refreshSimpleChatText();
			} else {
				if (GameSync.kingdomState.hasNewWorldChat()) {
					this.setNewMsgIcon(false);					
				}
			}
			break;
		case detail_chat:
			if (isWorldTab) {
				// Checked before setChats, against the old row count, so the list only
				// auto-scrolls when the reader was already at the bottom: with 80 rows and last
				// visible position 79 it follows the new chat, and at position 50 it stays put.
				needSync = (detailChatListView.getLastVisiblePosition() >= chatAdapter.getCount() - 1);
				this.chatAdapter.setChats(worldChats);
				if (needSync) {
					this.detailChatListView.setSelection(this.chatAdapter.getCount() - 1);
				}
				// The world tab is in view, so the new chats count as read straight away.
				GameSync.kingdomState.markWorldChatsRead();
			} else {
				// Passing false places the panel marker at the world tab's icon bounds.
				if (GameSync.kingdomState.hasNewWorldChat()) {
					this.setNewMsgIcon(false);
				}
			}
			break;
		}
	
	}
	
	/** 取出新到的联盟聊天信息*/
	private void onNewGuildChat() {
		// Mirror of onNewWorldChat for guild chats: drains the guild queue, trims to the newest
		// 80, then redraws the view if the alliance tab is active or raises the marker over the
		// other tab if it is not.
		if (GameSync.kingdomState.guildChats.isEmpty()) {
			return;
		}
		Chat guildChat;		
		while ((guildChat = GameSync.kingdomState.guildChats.poll()) != null){
			this.allianceChats.add(guildChat);
		}	
		
		while (allianceChats.size() > 80) {
			allianceChats.remove(0);
		}

		boolean needSync = false;
		switch (mode) {
		case none:
			break;
		case simple_chat_arrow:
		case simple_chat_normal:
			if (isWorldTab) {
				if (GameSync.kingdomState.hasNewGuildChat()) {
					// Passing true places the panel marker at the alliance tab's icon bounds.
					this.setNewMsgIcon(true);
				}
			} else {
				refreshSimpleChatText();
			}
			break;
		case detail_chat:
			if (isWorldTab) {
				if (GameSync.kingdomState.hasNewGuildChat()) {
					this.setNewMsgIcon(true);
				}
			} else {
				// Same bottom-of-list test as for world chats, measured against the row count
				// before the reload.
				needSync = (detailChatListView.getLastVisiblePosition() >= chatAdapter.getCount() - 1);
				this.chatAdapter.setChats(allianceChats);
				if (needSync) {
					this.detailChatListView.setSelection(this.chatAdapter.getCount() - 1);
				}
				GameSync.kingdomState.markGuildChatsRead();
			}
			break;
		}
	}

	/**
	 * 记住当前的聊天模式并隐藏聊天窗口
	 */
	private void onShowWindow() {
		// When nothing is shown, restoreMode keeps its earlier value, so a later close_window may
		// restore an older mode.
		switch (mode) {
		case none:
			break;
		case simple_chat_arrow:
			restoreMode = ChatMode.simple_chat_arrow;
			hideAll();
			break;
		case simple_chat_normal:
			restoreMode = ChatMode.simple_chat_normal;
			hideAll();
			break;
		case detail_chat:
			restoreMode = ChatMode.detail_chat;
			hideAll();
			break;
		}
	}
	
	private void applyLocalizedText() {
		// Tab labels, input hint and send button text come from the message table by id.
		this.detailChatWorldTab.setText(Messages.getRsmMessage(1593));
		this.detailChatAllianceTab.setText(Messages.getRsmMessage(2852));
		this.detailChatEditText.setHint(Messages.getRsmMessage(1595));
		this.detailChatSendButton.setText(Messages.getRsmMessage(1594));
	}
	/** 隐藏状态下恢复之前记住的聊天模式*/
	private void closeWindow() {
		// While the mail layout or either map label layout is on screen, restoring is skipped and
		// the chat stays hidden.
		if (MailLayoutController.isMailLayoutShown(activity)) {
			return;
		} else if (MapLabelChooseLayout.isVisibleOnScreen()) {
			return;
		} else if (MapLabelShowLayout.isVisibleOnScreen()) {
			return;
		}
		// Restores only when the chat is currently hidden. A remembered detail mode reopens as the
		// expanded strip, since showDetailChat cannot start from none.
		switch (mode) {
		case none:
			if (restoreMode != null) {
				switch (restoreMode) {
				case none:
					break;
				case simple_chat_arrow:
					showSimpleChatArrow();
					break;
				case simple_chat_normal:
					showSimpleChatNormal();
					break;
				case detail_chat:
					showSimpleChatNormal();
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	private void onJoinAlliance() {
		// Joining switches to the alliance tab even while hidden, so the next open shows alliance
		// chats; queued guild chats are drained first and trimmed to the newest 80.
		isWorldTab = false;
		Chat worldChat;
		while ((worldChat = GameSync.kingdomState.guildChats.poll()) != null) {
			this.allianceChats.add(worldChat);
		}	
		
		while (allianceChats.size() > 80) {
			allianceChats.remove(0);
		}
		switch (mode) {
		case none:
			// Refreshes the strip text even when it is hidden, so it is already current when it
			// next appears.
			refreshSimpleChatText();
			break;
		case detail_chat:
			hideNewMsgIcons();
			showAllianceTab();
			break;
		case simple_chat_arrow:
			refreshSimpleChatText();			
			break;
		case simple_chat_normal:
			refreshSimpleChatText();
			break;
		}
	}
	
	private void onLeaveAlliance() {
		// The alliance history is dropped and both markers are hidden; the view only changes if
		// the alliance tab was active, in which case it falls back to the world tab.
		this.allianceChats.clear();
		hideNewMsgIcons();
		if (isWorldTab == false) {			
			isWorldTab = true;
			switch (mode) {
			case none:
				refreshSimpleChatText();
				break;
			case detail_chat:
				hideNewMsgIcons();
				this.showWorldTab();
				break;
			case simple_chat_arrow:
				refreshSimpleChatText();	
				break;
			case simple_chat_normal:
				refreshSimpleChatText();
				break;
			}
		}
	}
	
	// XXX Animation
	
	/** 简单聊天文字的隐藏效果*/
	private Animation simpleChatTextsHideAnim;
	private Animation simpleChatTextsShowAnim;
	private Animation simpleChatTextsShow2Anim;
	/** 箭头顺时针旋转效果*/
	private Animation arrowClockwiseRotateAnim;
	/** 从无版显示到有版的动画效果*/
	private Animation arrowNoneToShowAnim;
	/** 显示有版的背景出现效果*/
	private Animation arrowBgShowAnim;
	/** 详细聊天框打开效果*/
	private Animation detailChatShowAnim;
	/** 详细聊天框背景显示的动画效果*/
	private Animation detailChatWindowBgShowAnim;
	/** 详细聊天框背景隐藏的动画效果*/
	private Animation detailChatWindowBgHideAnim;
	/** 按钮按下的动画效果*/
	Animation buttonTouchDownAnim;
	/** 按钮抬起的动画效果*/
	Animation buttonTouchUpAnim;
	Animation buttonTouchDownAnim2;
	Animation buttonTouchUpAnim2;

	/** 初始化播放动画 */
	private void initAnimations() {
		this.simpleChatTextsHideAnim = AnimationUtils.loadAnimation(activity, R.anim.simple_chat_texts_hide); 
		simpleChatTextsHideAnim.setAnimationListener(new SimpleChatHideAnimListener(this));
		this.simpleChatTextsShowAnim = AnimationUtils.loadAnimation(activity, R.anim.simple_chat_texts_show);
		simpleChatTextsShowAnim.setAnimationListener(new SimpleChatShowAnimListener(this));
		this.simpleChatTextsShow2Anim = AnimationUtils.loadAnimation(activity, R.anim.simple_chat_texts_show_2);
		simpleChatTextsShow2Anim.setAnimationListener(new ButtonAnimEndListener(this));
		this.arrowClockwiseRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.arrow_clockwise_rotate);
		this.arrowNoneToShowAnim = AnimationUtils.loadAnimation(activity, R.anim.arrow_none_to_show);
		this.arrowBgShowAnim = AnimationUtils.loadAnimation(activity, R.anim.arrow_bg_show);
		this.detailChatShowAnim = AnimationUtils.loadAnimation(activity, R.anim.detail_chat_show);
		detailChatShowAnim.setAnimationListener(new PanelAnimEndListener(this));
		this.detailChatWindowBgShowAnim = AnimationUtils.loadAnimation(activity, R.anim.detail_chat_window_bg_show);
		detailChatWindowBgShowAnim.setAnimationListener(new TitleAnimEndListener(this));
		this.detailChatWindowBgHideAnim = AnimationUtils.loadAnimation(activity, R.anim.detail_chat_window_bg_hide);
		detailChatWindowBgHideAnim.setAnimationListener(new TitleHideAnimEndListener(this));				
		
		buttonTouchDownAnim = AnimationUtils.loadAnimation(activity, R.anim.button_touch_down);
		buttonTouchUpAnim = AnimationUtils.loadAnimation(activity, R.anim.button_touch_up);
		buttonTouchDownAnim2 = AnimationUtils.loadAnimation(activity, R.anim.button_touch_down);
		buttonTouchUpAnim2 = AnimationUtils.loadAnimation(activity, R.anim.button_touch_up);
	}
	
	/** 绿色*/
	private static final int colorGreen = Color.rgb(75, 211, 101);
	/** 蓝色*/
	private static final int colorBlue = Color.rgb(127, 170, 255);
	/** 中灰色*/
	private static final int colorGray = Color.rgb(128, 128, 128);
	/** 较浅的上褐色*/
	private static final int colorCream = Color.rgb(255, 250, 195);
	/** 正红色*/
	private static final int colorRed = Color.rgb(255, 0, 0);

	
	/**设置指定聊天信息的显示内容*/
	private void setChatText(TextView view, Chat record) {
		// Shows the stored translation only when translation is on, a translation exists, and the
		// sender is neither the player nor "System"; otherwise the original text is used.
		CastleInfo who = record.who;
		String content;
		if (GameSettings.isTranslateOn() && !who.name.equals(GameSync.userState.name) && record.translation != null && !who.name.equals("System")) {
			content = record.translation;
		} else {
			content = record.msg;
		}
		
		if (isWorldTab) {
			// On the world tab, senders in a guild get a guild-and-name prefix from message 1592,
			// and senders without one get a name-only prefix from message 1591.
			if (GuildData.hasGuild(who)) {
				CharSequence guildName = GuildData.getGuildName(who);
				CharSequence formatted = Messages.formatRsmMessage(1592, guildName, who.name, content);
				// The builder and its spans are shared by both strip lines, so text and old spans
				// are cleared before each reuse.
				messageBuilder.clear();
				messageBuilder.clearSpans();
				messageBuilder.append(formatted);
				// The name span covers the guild name, two characters between it and the sender
				// name, and the name itself: a guild of 3 characters and a name of 5 gives a span
				// from 0 to 10, and the message color covers the rest.
				int nameLength = guildName.length() + 2 + who.name.length();
				// Green when the player's guild id equals this guild name, blue otherwise.
				if (GameSync.guildState.isInitialized() && GameSync.guildState.getGuildId().equals(guildName)) {
					messageBuilder.setSpan(selfNameSpan, 0, nameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				} else {
					messageBuilder.setSpan(memberNameSpan, 0, nameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				messageBuilder.setSpan(messageSpan, nameLength, formatted.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				view.setText(messageBuilder);
			} else {
				CharSequence formatted = Messages.formatRsmMessage(1591, who.name, content);
				messageBuilder.clear();
				messageBuilder.clearSpans();
				messageBuilder.append(formatted);
				int nameLength = who.name.length();
				// A sender named "System" gets a red name, and every other guildless sender gets a
				// blue one.
				if (who.name.equals("System")) {
					messageBuilder.setSpan(systemNameSpan, 0, nameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				} else {
					messageBuilder.setSpan(memberNameSpan, 0, nameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}
				messageBuilder.setSpan(messageSpan, nameLength, formatted.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				view.setText(messageBuilder);
			}
		} else {
			// On the alliance tab the prefix is the sender's guild title label plus name, always
			// colored green.
			String titleText = (String) GuildText.getGuildTitleLabel(record.title);
			CharSequence formatted = Messages.formatRsmMessage(1592, titleText, who.name, content);
			messageBuilder.clear();
			messageBuilder.clearSpans();
			messageBuilder.append(formatted);
			// Same length rule as above, with the title label in place of the guild name.
			int nameLength = titleText.length() + 2 + who.name.length();
			messageBuilder.setSpan(selfNameSpan, 0, nameLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			messageBuilder.setSpan(messageSpan, nameLength, formatted.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			view.setText(messageBuilder);
		}
	}
	
	/**
	 * Reused for every strip line to avoid allocating a new builder on each refresh.
	 */
	SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
	ForegroundColorSpan selfNameSpan = new ForegroundColorSpan(colorGreen);
	ForegroundColorSpan memberNameSpan = new ForegroundColorSpan(colorBlue);
	ForegroundColorSpan messageSpan = new ForegroundColorSpan(colorCream);
	ForegroundColorSpan systemNameSpan = new ForegroundColorSpan(colorRed);
	
	/** 设置新消息的提示图标*/
	private void setNewMsgIcon(boolean isWorld) {
		// The strip marker is always shown; the flag only moves the panel marker, with true
		// putting it at the alliance tab's icon bounds and false at the world tab's.
		simpleChatNewMsgInfoIcon.setVisibility(View.VISIBLE);			
		if (isWorld) {
			detailChatNewMsgInfoIcon.setVisibility(View.VISIBLE);
			layoutView(this.detailChatNewMsgInfoIcon, Layout.allianceTabNewMsgIcon);
		} else {		
			detailChatNewMsgInfoIcon.setVisibility(View.VISIBLE);
			layoutView(this.detailChatNewMsgInfoIcon, Layout.worldTabNewMsgIcon);
		}		
	}
	
	// XXX Layout
	
	/**
	 * layout all views
	 */
	private void layoutViews() {
		// detail chat mode
		layoutView(detailChatBg, Layout.panelBg);
		layoutView(detailChatCloseBtn, Layout.closeButton);
		layoutView(detailChatBorderLineLeft, Layout.leftEdge);
		layoutView(detailChatBorderLineRight, Layout.rightEdge);
		layoutView(detailChatWorldTabClickArea, Layout.tabLeft);
		layoutView(detailChatWorldTab, Layout.tabLeftSel);
		layoutView(detailChatAllianceTabClickArea, Layout.tabRight);
		layoutView(detailChatAllianceTab, Layout.tabRightHit);
		layoutView(detailChatLine, Layout.sliderTrack);
		// The row gap is 8 design units scaled vertically.
		detailChatListView.setDividerHeight((int) (8 * scaleY));
		layoutView(detailChatListView, Layout.listArea);
		detailChatEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.0f * textScale);
		layoutView(detailChatEditText, Layout.sliderKnob);
		detailChatSendButton.setPadding(0, 0, 0, (int) (4 * scaleY));
		detailChatSendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f * textScale);
		// A bottom padding of 4 scaled units is set before the send button is sized and placed.
		layoutView(detailChatSendButton, Layout.badge);

		// simple chat mode
		layoutView(simpleChatShowHideButton, Layout.portrait);
		layoutView(simpleChatNewMsgInfoButton, Layout.bannerArea);
		layoutView(simpleChatArrowBg, Layout.smallIcon);
		layoutView(simpleChatArrow, Layout.smallIconHit);
		layoutView(simpleChatBg, Layout.wideBanner);
		layoutView(simpleChatBorderLineLeft, Layout.leftBorder);
		layoutView(simpleChatBorderLineMiddle, Layout.rightBorder);
		layoutView(simpleChatBorderLineRight, Layout.rightBorderTwo);
		layoutView(simpleChatMsgIcon, Layout.stamp);
		layoutView(simpleChatNewMsgInfoIcon, Layout.stampHit);
		simpleChatText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.0f * textScale);
		layoutView(simpleChatText1, Layout.wideInput);
		simpleChatText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.0f * textScale);
		layoutView(simpleChatText2, Layout.wideInputTwo);
	}
	
	/**
	 * 获取屏幕尺寸，并计算缩放比例 
	 */
	public void computeScale() {
		// Takes the display size, which swaps with rotation, and sorts it into a longer and a
		// shorter side.
		Display d = activity.getWindowManager().getDefaultDisplay();
		int width = d.getWidth();
		int height = d.getHeight();
		
		if (width < height) {
			longerScreenSide = height;
			shorterScreenSide = width;
		} else {
			longerScreenSide = width;
            shorterScreenSide = height;
		}
		
		// With a design size of 960 by 640, a 1920 by 1080 screen gives scaleX 2.0, scaleY 1.6875
		// and textScale 1.6875.
		scaleX = longerScreenSide * 1.0f / GameConfig.designWidth;
        scaleY = shorterScreenSide * 1.0f / GameConfig.designHeight;
        this.textScale = (scaleX > scaleY) ? scaleY : scaleX; 
	}
	
	/** 聊天记录列表的适配器*/
	class ChatAdapter extends BaseAdapter {
		
		/**
		 * Holds its own list, filled by setChats, so new chats added to worldChats or
		 * allianceChats reach the ListView only on the next setChats.
		 */
		private ArrayList<Chat> chats;
		private LayoutInflater inflater;
		private int layoutRes;

		public ChatAdapter(Context context, int layoutRes) {
			this.chats = new ArrayList<Chat>();
			this.layoutRes = layoutRes;
			this.inflater = LayoutInflater.from(context);
		}
		
		/**
		 * Copies the given chats and notifies the ListView, which rebinds its visible rows.
		 */
		public void setChats(ArrayList<Chat> chats) {
			this.chats.clear();
			this.chats.addAll(chats);
			this.notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return chats.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//convertView为listview中每个条目对应的View。
			ChatItemHolder holder;
			// Sizing and the translate listener are set up only when a row is first inflated;
			// recycled rows keep that setup and are only rebound below.
			if (convertView == null) {
				convertView = inflater.inflate(layoutRes, null);
				holder = new ChatItemHolder();
				holder.itemFrame = convertView.findViewById(R.id.detail_chat_list_view_item_frame);
				holder.memberInfoText = (TextView) convertView.findViewById(R.id.member_info);
				holder.sendTimeText = (TextView) convertView.findViewById(R.id.message_send_time);
				holder.messageText = (TextView) convertView.findViewById(R.id.chat_message);
				holder.translationIcon = (ImageView) convertView.findViewById(R.id.translation_icon);
				holder.translateClickArea = (ImageView) convertView.findViewById(R.id.translate_click_area);
				convertView.setTag(holder);
				
				// Each child view gets margins and width from a design rectangle scaled by scaleX
				// and scaleY, with text sizes from textScale.
				Rectangle panel = Layout.popupSmall;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.itemFrame.getLayoutParams();
				params.leftMargin = (int) (panel.x * scaleX);
				params.topMargin = (int) (panel.y * scaleY);
				params.width = (int) (panel.width * scaleX);
				holder.itemFrame.setLayoutParams(params);
				
				holder.memberInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.0f * textScale);
				Rectangle info = Layout.labelSmall;
				params = (RelativeLayout.LayoutParams) holder.memberInfoText.getLayoutParams();
				params.leftMargin = (int) (info.x * scaleX);
				params.topMargin = (int) (info.y * scaleY);
				params.width = (int) (info.width * scaleX);
				holder.memberInfoText.setLayoutParams(params);
				
				holder.sendTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.0f * textScale);
				Rectangle sendTime = Layout.labelMid;
				params = (RelativeLayout.LayoutParams) holder.sendTimeText.getLayoutParams();
				params.leftMargin = (int) (sendTime.x * scaleX);
				params.topMargin = (int) (sendTime.y * scaleY);
				params.width = (int) (sendTime.width * scaleX);
				holder.sendTimeText.setLayoutParams(params);
				
				holder.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.0f * textScale);
				Rectangle msg = Layout.iconStrip;
				params = (RelativeLayout.LayoutParams) holder.messageText.getLayoutParams();
				params.leftMargin = (int) (msg.x * scaleX);
				params.topMargin = (int) (msg.y * scaleY);
				params.width = (int) (msg.width * scaleX);
				holder.messageText.setLayoutParams(params);
				
				Rectangle translate = Layout.iconSmall;
				params = (RelativeLayout.LayoutParams) holder.translationIcon.getLayoutParams();
				params.leftMargin = (int) (translate.x * scaleX);
				params.topMargin = (int) (translate.y * scaleY);
				params.width = (int) (translate.width * scaleX);
				params.height = (int) (translate.height * scaleY);
				holder.translationIcon.setLayoutParams(params);
				
				Rectangle translateClick = Layout.iconBig;
				params = (RelativeLayout.LayoutParams) holder.translateClickArea.getLayoutParams();
				params.leftMargin = (int) (translateClick.x * scaleX);
				params.topMargin = (int) (translateClick.y * scaleY);
				params.width = (int) (translateClick.width * scaleX);
				params.height = (int) (translateClick.height * scaleY);				
				holder.translateClickArea.setLayoutParams(params);
				
				// Created once per inflated row; because the holder's message fields are rewritten
				// on every bind, the listener always sees the chat currently shown in that row.
				holder.translateClickArea.setOnClickListener(new ToggleTextClickListener(this, holder));
			} else {
				holder = (ChatItemHolder) convertView.getTag();
			}
			Chat chat = chats.get(position);
			CastleInfo who = chat.who;
			
			// The header follows the same rules as the strip: on the world tab, green for the
			// player's own guild, blue for other senders and red for "System"; on the alliance
			// tab, title plus name, always green.
			if (isWorldTab) {
				if (GuildData.hasGuild(who)) {
					holder.memberInfoText.setText(Messages.formatRsmMessage(1590, GuildData.getGuildName(who), who.name));
					if (GameSync.guildState.isInitialized() && GameSync.guildState.getGuildId().equals(GuildData.getGuildName(who))) {
						holder.memberInfoText.setTextColor(colorGreen);
					} else {
						holder.memberInfoText.setTextColor(colorBlue);
					}
				} else {
					holder.memberInfoText.setText(who.name);
					if (who.name.equals("System")) {
						holder.memberInfoText.setTextColor(colorRed);
					} else {
						holder.memberInfoText.setTextColor(colorBlue);
					}
				}
			} else {
				String titleText = (String) GuildText.getGuildTitleLabel(chat.title);
				holder.memberInfoText.setText(Messages.formatRsmMessage(1590, titleText, who.name));
				holder.memberInfoText.setTextColor(colorGreen);
			}
			
			// Send time is shown as elapsed time, in gray, above the cream-colored message.
			holder.sendTimeText.setText(TextFormatter.formatTimeAgoAlt(chat.time));
			holder.sendTimeText.setTextColor(colorGray);
			holder.messageText.setTextColor(colorCream);
			
	
			// Own messages always show the original and hide the translate controls; "System"
			// shows the original, with the toggle only if a translation exists; other senders with
			// a translation follow the translation setting; anything else shows the original
			// without controls.
			holder.originalMsg = chat.msg;
			holder.translatedMsg = chat.translation;
			if (who.name.equals(GameSync.userState.name)) {
				holder.messageText.setText(holder.originalMsg);
				holder.translateClickArea.setVisibility(View.GONE);
				holder.translationIcon.setVisibility(View.GONE);
				holder.isOriginalShown = true;
			} else if (who.name.equals("System")) {
				holder.messageText.setText(holder.originalMsg);
				holder.isOriginalShown = true;
				if (chat.translation != null) {
					holder.translateClickArea.setVisibility(View.VISIBLE);
					holder.translationIcon.setVisibility(View.VISIBLE);
				} else {
					holder.translateClickArea.setVisibility(View.GONE);
					holder.translationIcon.setVisibility(View.GONE);
				}
			} else if (chat.translation != null) {
				holder.translateClickArea.setVisibility(View.VISIBLE);
				holder.translationIcon.setVisibility(View.VISIBLE);
				if (GameSettings.isTranslateOn()) {
					holder.messageText.setText(holder.translatedMsg);
					holder.isOriginalShown = false;
				} else {
					holder.messageText.setText(holder.originalMsg);
					holder.isOriginalShown = true;
				}
			} else {
				holder.messageText.setText(holder.originalMsg);
				holder.translateClickArea.setVisibility(View.GONE);
				holder.translationIcon.setVisibility(View.GONE);
				holder.isOriginalShown = true;
			}
			return convertView;
		}		
	}
		
	/**
	 * Stored as the row's tag so a recycled row can reach its child views without looking them up
	 * again.
	 */
	static class ChatItemHolder {	
		
		View itemFrame;
		/** 玩家名称行*/
		TextView memberInfoText;
		/** 发送信息时间提示行*/
		TextView sendTimeText;
		/** 信息内容行*/
		TextView messageText;
		
		/**翻译图标*/
		ImageView translationIcon;
		/**翻译图标的点击区域*/
		ImageView translateClickArea;
		
		/**
		 * True while messageText shows originalMsg, false while it shows translatedMsg.
		 */
		boolean isOriginalShown;
		
		String originalMsg;
		String translatedMsg;

		private ChatItemHolder() {
		}
	}
	
	/**
	 * layout a view
	 *  
	 * @param rect target bound
	 */
	void layoutView(View view, Rectangle rect) {
		// A null view is ignored. The view's layout params must be RelativeLayout params, or the
		// cast below throws.
		if (view == null) {
			return;
		}
		// Rounds each scaled edge: with scaleY 1.5, y 100 and height 50 give a top margin of 150
		// and a height of 75.
		int leftMargin = Math.round(rect.x * scaleX);
		int topMargin = Math.round(rect.y * scaleY);
		int viewWidth = Math.round(rect.width * scaleX);
		int viewHeight = Math.round(rect.height * scaleY);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		layoutParams.topMargin = topMargin;	
		// Measured from the shorter screen side: continuing the example with a shorter side of
		// 1080, the bottom margin is 1080 - 150 - 75 = 855.
		layoutParams.bottomMargin = shorterScreenSide - topMargin - viewHeight;
		layoutParams.width = viewWidth;
		layoutParams.height = viewHeight;		
		view.requestLayout();
		view.invalidate();
	}	

}
