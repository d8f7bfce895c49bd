/*
 * Shows a scrollable list of timed boost panels and closes the window through one deferred action.
 * Each show3 call resets the pending action, sets the texts and rebuilds the list: panels go back
 * to the pool, panels for a running throne buff and other running boosts are added, then one panel
 * for each general boost type, and layoutList stacks them from the top. requestClose and
 * selectBoost each store an action only when none is pending, and onClosed runs it before freeing
 * the panels. markDirty defers a relayout to the next act call.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.TimedBoostRecord;
import app.guild.ui.BoostPanel;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import game.data.TimedBoostCache;

/**
 * Timed Boost 列表窗口
 */
public class BoostScreen extends BaseWindow {

   private TextLabel subtitle = new TextLabel();
   private ScalableGroup listGroup;
   ScrollPane scrollPane;
   private FadePatchActor banner;
   private Runnable pendingAction;
   private Runnable openAction;
   private Runnable selectAction;
   TimedBoostRecord selectedBoost;
   float scrollX;
   float scrollY;
   
   private boolean needsRefresh;

   /**
    * 构造: 初始化
    */
   public BoostScreen() {
      // 添加副标题、列表、banner
      content.addActor(subtitle);
      listGroup = new ScalableGroup();
      scrollPane = new ScrollPane(listGroup);
      // Uses the same rectangle as the banner in applyScreen, so the frame patch lines up with the
      // scrolling area; layoutList also hard-codes the 670 width and 320 height.
      scrollPane.setBounds(65, 70, 670, 320);
      content.addActor(scrollPane);
      banner = new FadePatchActor();
      // The banner is added after the scroll pane, so it draws on top of the list.
      content.addActor(banner);
      // 初始化动作
      createActions();
   }

   /**
    * 刷新所有文本
    */
   private void reloadText() {
      // Clearing the pending action lets a newly shown window accept one close or selection
      // request again.
      pendingAction = null;
      titleBar.setText(Messages.getMessage(1650));
      subtitle.setText(Messages.getMessage(1651));
      rebuildList();
   }

   /**
    * 重建整个列表
    */
   private void rebuildList() {
      clearList();
      // 优先添加王座光环
      addThroneBuff();
      long now = GameSync.getSyncedTime();
      // 添加通用Boost
      for (int i = 0, count = TimedBoostCache.generalBoostTypes.length; i < count; i++) {
         TimedBoostRecord sc = TimedBoostCache.getBoostByType(TimedBoostCache.generalBoostTypes[i]);
         TimedBoostInfo b = GameSync.boostState.getTimedBoost(sc.getBoostType());
         // A boost counts as running while beginTime + totalTime is later than now. For example,
         // begin 1000 and total 600 at now 1500 give 1600 > 1500. A null info means the boost is
         // inactive.
         boolean isActive = b != null && b.beginTime + b.totalTime > now;
         // Panels are taken from the pool here and returned in clearList, so each rebuild reuses
         // them.
         BoostPanel panel = Pools.obtain(BoostPanel.class);
         panel.bind(this, sc, isActive, screen);
         listGroup.addActor(panel);
      }
      layoutList();
   }

   /**
    * 添加当前已激活的王座光环及其他已激活的Boost
    */
   private void addThroneBuff() {
      long now = GameSync.getSyncedTime();
      // 王座光环只显示已激活的条目
      TimedBoostRecord sc = TimedBoostCache.getBoostByType(TimedBoostType.tb_throne_buff);
      TimedBoostInfo beff = GameSync.boostState.getTimedBoost(sc.getBoostType());
      if (beff != null && beff.beginTime + beff.totalTime > now) {
         BoostPanel pp = Pools.obtain(BoostPanel.class);
         pp.bind(this, sc, true, screen);
         listGroup.addActor(pp);
      }
      // 为每个已激活的Boost添加面板
      for (int i = 0, count = TimedBoostCache.activeBoostTypes.size; i < count; i++) {
         TimedBoostRecord sc2 = TimedBoostCache.getBoostByType(TimedBoostCache.activeBoostTypes.get(i));
         TimedBoostInfo b = GameSync.boostState.getTimedBoost(sc2.getBoostType());
         if (b != null && b.beginTime + b.totalTime > now) {
            BoostPanel panel = Pools.obtain(BoostPanel.class);
            panel.bind(this, sc2, true, screen);
            listGroup.addActor(panel);
         }
      }
   }

   /**
    * 重排列表
    */
   private void layoutList() {
      Array<Actor> allChildren = listGroup.getChildren();
      // Children are stacked downward from y = -6 in the order they were added, and each is
      // centred in the 670-wide pane.
      float y = -6;
      for (int i = 0, count = allChildren.size; i < count; i++) {
         Actor child = allChildren.get(i);
         if (i != 0) {
            y -= 0;
         }
         y -= child.getHeight();
         child.setPosition((670 - child.getWidth()) / 2, y);
      }
      // 对齐到顶部
      float oy = 0 - y;
      // Reads the background drawable that applyScreen installs, so this needs applyScreen to have
      // run first.
      float bh = scrollPane.getStyle().background.getBottomHeight();
      float th = 320 - scrollPane.getStyle().background.getTopHeight();
      float ch = th - bh;
      if (oy < ch) {
         oy = ch;
      }
      for (int i = 0, count = allChildren.size; i < count; i++) {
         Actor child = allChildren.get(i);
         child.moveBy(0, oy);
      }
      // The group is oy pixels tall and its top meets th. Taller content gives the group a
      // negative y, and the pane scrolls over it.
      listGroup.setBounds(0, th - oy, 670, oy);
      scrollPane.invalidate();
      // 校正滚动条
      scrollPane.setScrollX(0); scrollPane.setScrollY(0);
   }

   private void runPendingAction() {
      // Runs the stored action at most once, then clears it.
      if (pendingAction != null) {
         pendingAction.run();
         pendingAction = null;
      }
   }

   private void clearList() {
      Array<Actor> allChildren = listGroup.getChildren();
      for (int i = 0, count = allChildren.size; i < count; i++) {
         Actor ca = allChildren.get(i);
         // Only BoostPanel children go back to the pool, and clear then removes every child.
         if (ca instanceof BoostPanel) {
            Pools.free(allChildren.get(i));
         }
      }
      listGroup.clear();
   }

   private void createActions() {
      // openAction follows a plain close; selectAction follows selectBoost.
      openAction = new BoostScreenNoOpTask(this);
      selectAction = new TimeBoostScrollTask(this);
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // The relayout waits for the next frame, and the flag is cleared so it happens once.
      if (needsRefresh) {
         layoutList();
         needsRefresh = false;
      }
   }

   @Override
   public void onClosed() {
      // The pending action runs while the panels are still attached, and only then are they freed.
      runPendingAction();
      clearList();
      super.onClosed();
   }

   @Override
   public void onBackPressed() {
      requestClose();
   }

   @Override
   protected void requestClose() {
      // Later back presses are ignored until reloadText resets pendingAction.
      if (pendingAction == null) {
         pendingAction = openAction;
         setClosingMode(true, false);
      }
   }

   @Override
   public void show3() {
      super.show3();
      reloadText();
   }

   public void markDirty() {
      needsRefresh = true;
   }

   public void restoreScroll() {
      scrollPane.setScrollX(scrollX); scrollPane.setScrollY(scrollY);
   }

   /**
    * 应用窗口资源
    * @param sm 资源
    */
   @Override
   public void applyScreen(CastleAssets sm) {
      super.applyScreen(sm);
      innerPanel.setRegion(sm.windowBackground);
      innerPanel.setPosition(96, 45);
      titleBar.setStyle(new Label.LabelStyle(sm.defaultFont, Color.WHITE));
      titleBar.setBounds(300, 420, 200, 60);
      titleBar.setFontScale(1.0f);
      titleBar.setAlignment(Align.center);
      listPanel.setEnabledRegion(sm.headerIcon);
      listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);
      subtitle.setStyle(new Label.LabelStyle(sm.defaultFont, GameConfig.COLOR_CREAM));
      subtitle.setAlignment(Align.center);
      subtitle.setFontScale(0.7f);
      subtitle.setBounds(200, 400, 400, 20);
      BaseDrawable npd = new NinePatchDrawable(sm.boostListPatch);
      // Zero paddings make the top and bottom heights read in layoutList 0, so the full 320 pixels
      // hold content.
      npd.setLeftWidth(0);
      npd.setRightWidth(0);
      npd.setTopHeight(0);
      npd.setBottomHeight(0);
      scrollPane.getStyle().background = npd;
      // 设置banner
      banner.setPatch(sm.boostListFrame);
      banner.setBounds(65, 70, 670, 320);
   }

   public void selectBoost(TimedBoostRecord b) {
      // The chosen record is kept in selectedBoost for selectAction, and the close uses different
      // mode flags than requestClose.
      if (pendingAction == null) {
         pendingAction = selectAction;
         selectedBoost = b;
         setClosingMode(false, true);
      }
   }
}
