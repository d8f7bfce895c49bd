/*
 * Shows guild chat as pooled GuildChatItems stacked in a 670x290 vertical scroll pane, with an
 * input bar below it made of a tappable box, a text label, a hint label and a send button. show
 * reloads every chat from GameSync.guildState, act appends pending chats each frame while keeping
 * at most 50 items, and hide returns the items to the pool. layoutMessages runs after each load or
 * append to stack the items top-down and optionally scroll to the end. applyAssets must run before
 * show, because it stores the assets each item is built with and sets the scroll pane background
 * that layoutMessages measures.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.EditTextOverlay;
import app.support.Layout;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.window.GuildPanel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.GuildChat;
import com.syvalia.zombie.MainActivity;

import java.util.List;

public class GuildChatPanel extends ScalableGroup implements Visibility{
	/**
	 * Static flag polled by act: when it is set, act copies the current comment text into
	 * textLabel, clears the flag and toggles the hint.
	 */
	public static boolean hasNewMessages;
	
	GuildPanel owner;
	/**
	 * Holds the chat items in child order; layoutMessages places child 0 at the top.
	 */
	private ScalableGroup chatContent;
	private ScrollPane scrollPane;  // 滚动面板
	private FadePatchActor frame;  // 边框
	private FadePatchActor border;  // 黑色输入框
	private TextureActor inputBox;  // 发言框
	TextLabel textLabel;  // 输入文字标签
	TextLabel hintLabel;  // 提示文字标签
	LabelButton sendButton;  // 发送按钮
	private TextLabel emptyLabel;  // 留言为空时的文字标签
	
	private CastleAssets assets;
	
	public GuildChatPanel(GuildPanel owner){
		// The group itself ignores touches, and only its children, such as the input box and the
		// send button, receive them.
		setTouchable(Touchable.childrenOnly);
		this.owner = owner;
		this.chatContent = new ScalableGroup();
		
		this.scrollPane = new ScrollPane(chatContent);
		scrollPane.setForceScroll(false,true);  // 纵向强制可滚动
		scrollPane.setScrollingDisabled(true,false);  // 禁用横向，纵向 false 表示不禁用
		// Same rectangle as frame and emptyLabel in applyAssets, so the frame and the empty
		// message overlay the list exactly.
		scrollPane.setBounds(65,70,670,290);  // 滚动面板的位置和大小
		this.addActor(scrollPane);
		
		// 绘制边框
		this.frame = new FadePatchActor();
		addActor(frame);
		
		// 黑色输入框
		this.border = new FadePatchActor();
		addActor(border);
		
		// 发言框
		this.inputBox = new TextureActor();
		this.addActor(inputBox);
		
		this.inputBox.addListener(new GuildCommentClickListener(this));  // 发言点击事件
		
		// 输入文字标签
		this.textLabel = new TextLabel();
		this.addActor(textLabel);
		
		// 提示文字标签
		this.hintLabel = new TextLabel();
		this.addActor(hintLabel);
		
		// 发送按钮
		this.sendButton = new LabelButton();
		this.addActor(sendButton);
		
		this.sendButton.setClickListener(new PostCommentClickListener(this));  // 发送按钮点击监听
		
		// 留言为空时的文字标签
		this.emptyLabel = new TextLabel();
		this.addActor(emptyLabel);
	
	}
	
	/**
	 * 追加新消息
	 * 1.判断是否有新的聊天消息
	 * 2.超过上限时移除最早的消息项
	 * 3.判断新消息中是否有自己发送的消息
	 * 4.消息自下而上，将新的消息内容添加
	 */
	private void appendNewMessages() {
		// 1.判断是否有新的聊天消息
		if(!GameSync.guildState.hasPendingGuildChats()){
			// Returns before any other work when nothing is pending, so the per-frame call from
			// act costs almost nothing in the usual case.
			return;
		}
		if(!GameSync.guildState.isInitialized()){
			if(this.owner!=null){
				this.owner.closeWithErrorMessage();
				return;
			}
		}
		
		List<GuildChat> chatList = GameSync.guildState.takePendingGuildChats();  // 获取新的聊天列表信息
		final int MAX_LABELS = 50;
		int itemCount = chatContent.getChildren().size;
		
		// 若列表消息总数超过50时，需要移除一部分消息项
		int localRemovingCount = itemCount+chatList.size()-MAX_LABELS;
		if(localRemovingCount>0){
			// The i<itemCount bound matters when more chats arrive than the limit: with 20 items
			// and 60 new chats the count is 30, but only 20 items exist to remove.
			for(int i = 0;i<localRemovingCount&&i<itemCount;i++){
				Actor instance = chatContent.getChildren().removeIndex(0);
				Pools.free(instance);
			}
		}
		
		// 计算剩余多少消息空间能够容纳新消息
		int remaining = MAX_LABELS-chatContent.getChildren().size;
		// Only the list's first remainingMessages chats are added. In the 20/60 example all items
		// are removed, so 50 slots are free and chats 50 to 59 are dropped.
		int remainingMessages = remaining>=chatList.size()?chatList.size():remaining;
		boolean hasSelf = false;
		
		// 判断是否有自己发送的消息
		// 消息自下而上，将新的消息内容添加
		for(int i = remainingMessages-1;i>=0;i--){
			GuildChat chat = chatList.get(i);  // 获取每一条聊天内容
			// A chat carrying the player's own name forces a scroll to the bottom after layout.
			if (chat.sender.name.equals(GameSync.userState.name)) {  // 判断消息是否是自己发送的
				hasSelf = true;
			}
			GuildChatItem item = Pools.obtain(GuildChatItem.class);  // 获取消息项
			item.setMessage(assets, chat);  // 设置消息内容
			chatContent.addActor(item);  // 将消息项添加到聊天列表中 
			
		}
		
		//重新排布
		this.layoutMessages(hasSelf);  // hasSelf 有自己发送的消息时，滚动到最下面
		if (chatContent.getChildren().size > 0) {
			this.emptyLabel.setVisible(false);  // 若有聊天信息情况下，隐藏留言为空的文字标签
		}else{
			this.emptyLabel.setVisible(true);  // 若无聊天信息情况下，显示留言为空的文字标签
		}
	}
	
	/**
	 * 载入消息
	 * 1.判断行会数据是否可用，不可用时通知GuildPanel
	 * 2.移除聊天列表界面上所有的子项（消息）
	 * 3.创建消息项，并添加进去
	 * 4.将所有的消息内容进行布局并自动滚到最下面
	 * 5.判断聊天列表是否为空
	 */
	private void loadMessages(){
		// 判断行会数据是否可用
		if(!GameSync.guildState.isInitialized()){
			if(this.owner!=null){
				this.owner.closeWithErrorMessage();
				return;
			}
		}
		
		this.clearMessages();  // 移除聊天列表界面上所有的子项（消息）
		
		List<GuildChat> chatList = GameSync.guildState.takeGuildChats();  // 获取所有聊天内容
		int from = chatList.size();
		// At most the list's first 50 chats, indices 49 down to 0, are shown. An empty list gives
		// -1, so the loop is skipped and emptyLabel stays visible.
		from = (chatList.size()>=50?49:chatList.size()-1);
		for(int i = from;i>=0;i--){
			GuildChat chat = chatList.get(i);  
			GuildChatItem item = Pools.obtain(GuildChatItem.class);  // 创建消息项
			item.setMessage(assets, chat);  // 加载消息项所有属性
			chatContent.addActor(item);  // 将消息项添加进去
		}
		
		this.layoutMessages(true);  // 将所有的消息内容进行布局并进行滚到最下面
		// 判断聊天列表是否为空
		if (chatContent.getChildren().size>0) {
			this.emptyLabel.setVisible(false);  // 不为空，则隐藏“聊天列表空”的文字标签
		}else{
			this.emptyLabel.setVisible(true);  // 为空，则显示此文字标签
		}
	}
	
	/**
	 * 每帧追加新消息
	 * 标记置位时，刷新输入文字标签和提示文字标签
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// Runs after the children have acted, so new chats are polled once per frame for as long
		// as the panel is on stage.
		this.appendNewMessages();
		if (hasNewMessages) {  // 是否有新消息
			hasNewMessages = false;  // 重置标记
			// 显示当前输入的文字
			this.textLabel.setText(((MainActivity)Gdx.app).gameManager.getGuildCommentText());
			// 判断实时显示的文字信息是否为空
			if (this.textLabel.getText().length()==0) {
				this.hintLabel.setVisible(true);  // 显示提示文字标签
			}else{
				this.hintLabel.setVisible(false);  // 隐藏提示文字标签
			}
		}
		
	}

	@Override
	public void hide() {
		EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_guild_comment);
		// The items go back to the pool here, and show rebuilds them from guildState the next time
		// the panel opens.
		this.clearMessages();
	}
	
	/**
	 * Only GuildChatItems are returned to the pool; chatContent.clear() then detaches every child
	 * regardless of type.
	 */
	public void clearMessages(){
		Array<Actor> items = this.chatContent.getChildren();
		int itemCount = items.size;
		for (int i = 0; i < itemCount; i++) {
			Actor item = items.get(i);
			if (item instanceof GuildChatItem) {
				Pools.free(item);  // 回收消息项
			}
		}
		chatContent.clear();  // 清除消息项
	}
	
	public void resetInput(){
		this.sendButton.setLabelText(Messages.getMessage(1536));
		this.emptyLabel.setText(Messages.getMessage(1537));
		this.textLabel.setText("");
		this.hintLabel.setText(Messages.getMessage(1312));
		this.hintLabel.setVisible(true);
	}

	@Override
	public void show() {
		this.loadMessages();  // 载入消息
	}
	
	private void layoutMessages(boolean scrollToBottom){
		Array<Actor> items = this.chatContent.getChildren();
		int itemCount = items.size;
		// prev is the running bottom edge, measured downward from 0 with a 6px top margin. Two
		// items of height 40 take prev to -46 and then -86, and contentHeight becomes 92.
		float prev = -6.0f;
		float gap = 0.0f;
		for (int i = 0; i < itemCount; i++) {
			Actor item = items.get(i);
			if (item instanceof GuildChatItem) {
				if(i!=0){
					prev -= gap;
				}
				prev -= item.getHeight();
				item.setPosition((670-item.getWidth())/2.0f, prev);
			}
		}
		float contentHeight = -(prev-6.0f);
		float scrollPaneHeight = 290;
		
		// 背景的上下边距
		float topBottom = scrollPane.getStyle().background.getBottomHeight() + 
				scrollPane.getStyle().background.getTopHeight();
		float scrollPaneVisibleHeight = scrollPaneHeight-topBottom;
		// A short list is padded to the view height so it stays pinned to the top. One 40px item
		// shifted by 290 sits at y 244, with its top 6px below the view's top.
		if(contentHeight<scrollPaneVisibleHeight){
			contentHeight = scrollPaneVisibleHeight;
		}
		for (int i = 0; i < itemCount; i++) {
			Actor item = items.get(i);
			
			// Moves every child from negative y into the range 0 to contentHeight inside the
			// content group.
			item.moveBy(0.0f, contentHeight);
		}
		
		this.chatContent.setBounds(0, 0, 670, contentHeight);  // 设置内容区域的位置和大小
		// layout() must run before getMaxY so the maximum scroll reflects the new content height.
		this.scrollPane.layout();
		if(scrollToBottom){
			this.scrollPane.setScrollY(scrollPane.getMaxY());  // 获取正在滚动窗格的最大Y位置
			this.scrollPane.updateVisualScroll();  // 更新视觉滚动。通过滚动条和拖动更改滚动窗格的滚动时调用。 
		}
		
	}
	
	
	/**
	 * 重置应用相关的样式
	 */
	public void applyAssets(CastleAssets assets){
		// These assets are used by every later setMessage call in loadMessages and
		// appendNewMessages.
		this.assets = assets;
		NinePatchDrawable bgDrawable = new NinePatchDrawable(assets.chatBackgroundPatch);  // 背景图
		// Zero insets make the background add no padding, which layoutMessages relies on when it
		// computes the visible height.
		bgDrawable.setLeftWidth(0.0f);
		bgDrawable.setRightWidth(0.0f);
		bgDrawable.setTopHeight(0.0f);
		bgDrawable.setBottomHeight(0.0f);
		scrollPane.getStyle().background = bgDrawable;
		frame.setPatch(assets.chatFramePatch);  // 边框
		frame.setBounds(65,70,670,290);  // 位置，宽高
		
		border.setPatch(assets.inputBarPatch);  // 黑色输入框
		Rectangle inputBar = Layout.inputBar;  // 输入框的x,y,width,height信息
		// inputBar.y is flipped against designHeight as if measured from the top. The black bar is
		// 4px wider than the input area on each side.
		border.setBounds(inputBar.x-4,
				GameConfig.designHeight-inputBar.y-inputBar.height,
				inputBar.width+8.0f,inputBar.height);
		
		// 文字标签设置
		Label.LabelStyle textStyle = new Label.LabelStyle(assets.mainFont,GameConfig.COLOR_CREAM);
		textLabel.setStyle(textStyle);
		textLabel.setFontScale(0.6f);
		textLabel.setEllipse(true);  // 在可绘制空间中适合时绘制省略号; 它应该排除wrap。
		// 8 is libGDX Align.left.
		textLabel.setAlignment(8);  // 左对齐
		textLabel.setBounds(inputBar.x,
				GameConfig.designHeight-inputBar.y-inputBar.height+4,
				inputBar.width,inputBar.height);
		
		Label.LabelStyle hintStyle = new Label.LabelStyle(assets.mainFont,Color.GRAY);
		hintLabel.setStyle(hintStyle);
		hintLabel.setFontScale(0.6f);
		hintLabel.setEllipse(true);
		hintLabel.setAlignment(8);  // 左对齐
		hintLabel.setBounds(inputBar.x,
				GameConfig.designHeight-inputBar.y-inputBar.height+4,
				inputBar.width,inputBar.height);
		
		// 发言框
		inputBox.setTexture(assets.inputBoxRegion);
		// The tappable input box covers the black bar plus 10px above and 10px below it, which
		// enlarges the touch area.
		inputBox.setBounds(border.getX(), border.getY()-10, border.getWidth(),
				border.getHeight()+20);
		
		// 发送按钮
		sendButton.setupWithStates(assets.mainFont,assets.buttonUp,assets.buttonDown);
		sendButton.setBaseScale(1.0f);  // 比例大小
		sendButton.setLabelScale(0.7f);
		sendButton.setLabelPosition(0.0f, 5.0f);  // 文字的偏移位置
		
		// Aligns the button's right edge with the scroll pane's right edge (65+670 = 735), 12px
		// above the bottom.
		sendButton.setPosition(scrollPane.getRight()-sendButton.getWidth(),12.0f);  // 发送按钮的位置
		
		// 留言为空时的文字标签
		Label.LabelStyle emptyLabelStyle = new Label.LabelStyle(assets.mainFont,GameConfig.COLOR_CREAM);
		emptyLabel.setStyle(emptyLabelStyle);
		emptyLabel.setFontScale(0.8f);
		emptyLabel.setWrap(true);  // 自动换行
		// 1 is libGDX Align.center; together with wrap, this centers the empty-list message inside
		// the list area.
		emptyLabel.setAlignment(1);  // 居中
		emptyLabel.setBounds(65,70,670,290);
	}
}
