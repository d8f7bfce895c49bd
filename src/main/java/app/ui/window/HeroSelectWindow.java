/*
 * Shows a hero selection window: eight selectable cards in a sideways-scrolling strip, titled from
 * the player level table, with a confirm button at the bottom. open(type) makes it active and
 * preselects the card at the hero state's avatar index. show(b) resets it to an inactive view
 * where the corner buttons are hidden and back or close do nothing. onSelect keeps a single
 * selection and enables confirm. Closing through back or close queues one callback, which onHidden
 * runs after notifying the stage, and only while the window is active.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.WindowManager;
import app.guild.ui.SelectableCard;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;
import game.data.PlayerLevelTable;

public class HeroSelectWindow extends BaseWindow implements SelectableCard.SelectListener{
    private TouchButton titleIcon;
    // 滚动框顶部的文字
    private TextLabel titleLabel;
    // 选择英雄滚动内容
    private ScalableGroup slotContent;
    // 选择英雄滚动框
    private ScrollPane slotScrollPane;
    // 选择英雄滚动框背景
    private FadePatchActor slotBackdrop;
    // 覆盖在确定按钮上的透明区域
    private Actor hiddenActor;
    /**
     * Scroll pane size; applyScreen uses the same 670 by 320 literals for the frame.
     */
    private final int slotWidth = 670;
    private final int slotHeight = 320;
    /**
     * Eight cards, created once; a card's array index is also its index into the level table.
     */
    private SelectableCard[] slotItems;
    private Runnable cancelAction;
    private Runnable confirmAction;
    /**
     * Window type given to open; show sets it to null.
     */
    WindowManager.WindowType selectedCallback;
    /**
     * True after open and false after show; it gates back, close and running the pending callback.
     */
    boolean selectionActive;
    private Runnable pendingCallback;
    /**
     * Index of the chosen card, -1 when none is chosen.
     */
    int selectedIndex;
    LabelButton confirmButton;

    public HeroSelectWindow() {
        this.slotItems = new SelectableCard[8];
        this.contentGroup.addActor(titleIcon = new TouchButton());

        this.contentGroup.addActor(titleLabel = new TextLabel());
        // slotContent 放英雄内容
        slotContent = new ScalableGroup();
        // slotScrollPane 控制滚动的ScrollPane
        slotScrollPane = new ScrollPane(slotContent);
        slotScrollPane.setScrollingDisabled(false, true);
        slotScrollPane.setBounds(65, 70, slotWidth, slotHeight);
        slotScrollPane.setForceScroll(true, false);
        this.contentGroup.addActor(slotScrollPane);
        this.contentGroup.addActor(slotBackdrop = new FadePatchActor());
        for (int i = 0; i < slotItems.length; i++) {
            slotItems[i] = new SelectableCard(this);
        }
        // The transparent actor is added before the confirm button, so it sits beneath it. While
        // the button is Touchable.disabled, scene2d hit testing skips the button and touches reach
        // this actor's listener instead.
        this.contentGroup.addActor(hiddenActor = new Actor());
        this.contentGroup.addActor(confirmButton = new LabelButton());
        bindListeners();
    }

    private void refreshTexts() {
        titleBar.setText(Messages.getMessage(1616));
        titleLabel.setText(Messages.getMessage(1617));
        confirmButton.setLabelText(Messages.getMessage(1618));
    }

    /**
     * Lays cards left to right, 17.5 apart, with 17.5 of edge padding: card i sits at
     * i*(w+17.5)+17.5. With 100-wide cards the last starts at 840 and ends at 940. The total is 35
     * + 800 + 7*17.5 = 957.5, which leaves 17.5 on the right. Card 0's width stands for all the
     * cards.
     */
    private void layoutSlots() {
        final int offset = 35;
        for (int i = 0; i < slotItems.length; i++) {
            slotItems[i].setPosition(i * (slotItems[i].getWidth() + 17.5f) + 17.5f, 17.5f);
            slotContent.addActor(slotItems[i]);
        }
        float total = offset + (slotItems.length * slotItems[0].getWidth()) + (slotItems.length - 1) * 17.5f;

        // Height 320 equals the pane height, so the pane has only a horizontal range.
        slotContent.setBounds(0.0f, 0.0f, total, 320.0f);
        slotScrollPane.invalidate();
        slotScrollPane.setScrollX(0.0f); slotScrollPane.setScrollY(0.0f);
    }

    /**
     * A callback runs only in the active state, and at most once, since the field is cleared
     * afterwards.
     */
    private void runPendingCallback() {
        if (selectionActive && pendingCallback != null) {
            pendingCallback.run();
            pendingCallback = null;
        }
    }

    private void bindListeners() {
        cancelAction = new NoopRunnable(this);
        confirmAction = new WindowRefreshTask(this);
        titleIcon.setClickListener(new RefreshClickListener7(this));
        // 确定按钮上透明区域的点击监听处理
        hiddenActor.addListener(new DisabledClickListener(this));
        // 确定按钮（屏幕底端）点击监听处理
        confirmButton.setClickListener(new HeroSlotListener(this));
    }

    /**
     * Inactive state used by show: nothing is selected, every card is deselected, the corner
     * buttons are hidden and confirm cannot be touched, so taps there fall to the transparent
     * actor.
     */
    private void resetSlots() {
        // 标识不可选择
        selectionActive = false;
        pendingCallback = null;
        // 没有选中项
        selectedIndex = -1;
        refreshTexts();
        for (int i = 0; i < slotItems.length; i++) {
            slotItems[i].setTitle(PlayerLevelTable.getLevelText(i));
            slotItems[i].deselect();
        }
        titleIcon.setVisible(false);
        listPanel.setVisible(false);
        // 不可点击
        confirmButton.setTouchable(Touchable.disabled);
    }

    /**
     * Active state used by open: any queued callback is dropped and the card at the hero avatar
     * index is selected; an index outside 0 to 7 highlights card 0 instead.
     */
    private void showSlots() {
        selectionActive = true;
        pendingCallback = null;
        refreshTexts();
        for (int i = 0; i < slotItems.length; i++) {
            slotItems[i].setTitle(PlayerLevelTable.getLevelText(i));
            slotItems[i].deselect();
        }
        selectedIndex = GameSync.heroState.getAvatar();
        // 序号无效时选中第一个
        if (selectedIndex >= 0 && selectedIndex < slotItems.length) {
            slotItems[selectedIndex].select();
        } else {
            slotItems[0].select();
        }
        titleIcon.setVisible(true);
        listPanel.setVisible(true);
        // 可点击
        confirmButton.setTouchable(Touchable.enabled);
    }

    /**
     * Lets a GameStage check its training tutorial after this window hides; skipped when the
     * window has no stage.
     */
    private void notifyStage() {
        final GameStage gameStage = (GameStage) getStage();
        if (gameStage != null) gameStage.checkTrainingTutorial();
    }

    /**
     * The first back press in the active state queues confirmAction and starts closing; later
     * presses, and any press in the inactive state, are ignored.
     */
    @Override
    public void onBackPressed() {
        if (selectionActive && pendingCallback == null) {
            pendingCallback = confirmAction;
            this.setClosingMode(false, true);
        }
    }

    /**
     * Mirror of onBackPressed with cancelAction; both share pendingCallback, so whichever comes
     * first wins.
     */
    @Override
    protected void requestClose() {
        if (selectionActive && pendingCallback == null) {
            pendingCallback = cancelAction;
            this.setClosingMode(true, false);
        }
    }

    /**
     * Active entry point: shows the window, records the type, then enables selection.
     */
    public void open(final WindowManager.WindowType selectedCallback) {
        super.show3();
        this.selectedCallback = selectedCallback;
        showSlots();
    }

    /**
     * Inactive entry point; the flag argument is not read.
     */
    public void show(final boolean b) {
        super.show3();
        this.selectedCallback = null;
        resetSlots();
    }

    /**
     * The stage is notified before the queued callback runs, and both happen before the superclass
     * hide handling.
     */
    @Override
    public void onHidden() {
        notifyStage();
        runPendingCallback();
        super.onHidden();
    }

    /**
     * Replaces the inherited closing behaviour. A true first flag hides the panel when one exists,
     * the window effects advance, and the second flag is stored in closeInstantly.
     */
    @Override
    public void setClosingMode(final boolean b, final boolean closeInstantly) {
        if (b && this.panel != null) {
            this.panel.hide();
        }
        this.windowEffects.advance();
        this.closeInstantly = closeInstantly;
    }

    @Override
    public void applyScreen(final CastleAssets screen) {
        super.applyScreen(screen);
        this.innerPanel.setRegion(screen.windowBackground);
        this.innerPanel.centerOrigin();
        this.innerPanel.setScale(1.2f);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.titleBar.setStyle(new Label.LabelStyle(screen.mainFont, Color.WHITE));
        this.titleBar.setFontScale(1.0f);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.listPanel.setEnabledRegion(screen.cornerButtonRegion);
        // 放到右上角
        this.listPanel.setPosition(800.0f - this.listPanel.getWidth() - 10.0f, 425.0f);
        titleIcon.setEnabledRegion(screen.topLeftButtonRegion);
        this.titleIcon.setPosition(10.0f, 425.0f);
        final BaseDrawable scrollBackground = new NinePatchDrawable(screen.scrollPanePatch);
        scrollBackground.setLeftWidth(0.0f);
        scrollBackground.setRightWidth(0.0f);
        scrollBackground.setTopHeight(0.0f);
        scrollBackground.setBottomHeight(0.0f);
        // 选择英雄滚动框背景设置
        slotScrollPane.getStyle().background = scrollBackground;
        slotBackdrop.setPatch(screen.scrollFramePatch);
        slotBackdrop.setBounds(65, 70, 670, 320);
        // 设置滚动框顶部的文字信息
        titleLabel.setStyle(new Label.LabelStyle(screen.mainFont, GameConfig.COLOR_PARCHMENT));
        // Placed 10 above the scroll pane's top; with the pane at y 70 and 320 high, that is y
        // 400.
        titleLabel.setBounds(200.0f, slotScrollPane.getTop() + 10, 400.0f, 20.0f);
        titleLabel.setFontScale(0.7f);
        titleLabel.setAlignment(1);
        for (int i = 0, count = slotItems.length; i < count; i++) {
            slotItems[i].setHeroWithImage(screen, PlayerLevelTable.findIconRegion(i, screen));
        }
        // Runs after the cards receive their images, since layoutSlots reads card widths.
        layoutSlots();
        // 确定按钮（屏幕底端）图片设置
        this.confirmButton.setupWithStates(screen.mainFont, screen.confirmButtonRegion, screen.buttonPressedRegion);
        this.confirmButton.setBaseScale(1.0f);
        this.confirmButton.setLabelScale(0.7f);
        this.confirmButton.setLabelPosition(0.0f, 5.0f);
        // Centres the button horizontally, 12 above the bottom.
        this.confirmButton.setPosition((GameConfig.designWidth - confirmButton.getWidth()) / 2.0f, 12.0f);
        // Copies the button's bounds only after it is styled and placed, so the transparent actor
        // covers it exactly.
        this.hiddenActor.setBounds(confirmButton.getX(), confirmButton.getY(), confirmButton.getWidth(), confirmButton.getHeight());
    }

    /**
     * Keeps one selection: every other card animates out, the given card's index is stored and
     * confirm becomes tappable. A card missing from the array leaves selectedIndex unchanged, but
     * the other cards are still deselected and confirm is enabled.
     */
    @Override
    public void onSelect(SelectableCard card) {
        for (int i = 0, length = slotItems.length; i < length; i++) {
            if (slotItems[i] != card) {
                slotItems[i].deselectAnimated();
            } else {
                selectedIndex = i;
            }
        }
        confirmButton.setTouchable(Touchable.enabled);
    }
}
