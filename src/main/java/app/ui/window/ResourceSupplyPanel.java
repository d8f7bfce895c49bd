/*
 * Window that shows how much of one resource has been supplied. showSupplies totals the history
 * amounts per name, then populateSupplies sets the icon, a progress bar of the capped grand total
 * against the capacity, a count label and the list rows. layoutRows rebuilds the list from the
 * per-name totals, returning old rows to the libGDX Pools and obtaining new ones. An empty-list
 * message appears when no name has a positive total. Closing uses a single pending-task slot: the
 * back button queues closeTask, requestClose queues openTask, and onHidden runs and clears
 * whichever one was queued.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.SupplyHistroy;

import java.util.List;

import app.city.GameConfig;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.guild.ui.InfoRow;
import app.support.TextFormatter;

/**
 * 资源供给面板：展示资源补给历史，按名称汇总数量
 */
public class ResourceSupplyPanel extends BaseWindow {

  private ScrollPane scrollPane;
  private TouchButton cancelButton;
  // 按名称汇总的供给数量
private ObjectMap<String, Long> supplyAmounts;
  /**
   * Queued by onBackPressed and run from onHidden once the window has closed.
   */
  private Runnable closeTask;
  private Runnable pendingAction;
private FadePatchActor listBackground;
  private ScalableGroup listGroup;
/**
 * Queued by requestClose; created once in initActions like closeTask.
 */
private Runnable openTask;

// 列表为空时显示的提示
  private TextLabel emptyLabel;

// 进度条
  private FadeSprite progressBar;
  /**
   * Shows the capped total and the capacity, laid over the progress bar.
   */
  private TextLabel countLabel;

private PulsingImage resourceIcon;

  /**
   * 执行并清除待执行任务
   */
  private void runPending() {
    // The task runs before the slot is cleared, so anything the task stores in pendingAction is
    // discarded.
    if (this.pendingAction != null) {
      this.pendingAction.run();
      this.pendingAction = null;
    }
  }

  /**
   * 把列表中的行归还对象池并清空列表
   */
  private void clearRows() {
    // Only InfoRow children go back to the pool, because those are the ones addSupplyRow took from
    // Pools.obtain; clear then removes every child.
    Array<Actor> children = this.listGroup.getChildren();
    int size = children.size;
    for (int i = 0; i < size; ++i) {
      Actor actor = children.get(i);
      if (actor instanceof InfoRow) {
        Pools.free(actor);
      }
    }
    this.listGroup.clear();
  }

  private void initActions() {
    this.openTask = new OwnerNoopTaskB(this);
    this.closeTask = new MarketRefreshTask(this);
    // The cancel button must already exist here, which is why the constructor calls this method
    // last.
    this.cancelButton.setClickListener(new CancelClick(this));
  }

  /**
   * 打开面板并展示供给历史
   * @param type 资源类型
   * @param historyList 供给历史
   * @param tempCap 容量上限
   * @param animated 是否启用动画
   */
  public void showSupplies(final ResourceInfo.ResourceType type,
                           final List<SupplyHistroy> historyList, final long tempCap,
                           final boolean animated) {
    super.show3();
    // The totals must be filled first, because populateSupplies ends in layoutRows, which reads
    // supplyAmounts.
    this.fillSupplyMap(historyList);

    this.populateSupplies(type, historyList, tempCap);
  }

  @Override
  public void onHidden() {
    this.runPending();
    super.onHidden();
  }

  @Override
  public void onBackPressed() {
    // While a task is already queued, further presses do nothing, so the first queued task is the
    // one that runs.
    if (this.pendingAction == null) {
      this.pendingAction = this.closeTask;
      this.setClosingMode(false, true);
    }

  }

  @Override
  public void requestClose() {
    if (this.pendingAction == null) {
      this.pendingAction = this.openTask;
      this.setClosingMode(true, false);
    }

  }

  /**
   * 按汇总结果重建列表行，只显示数量大于零的条目
   */
  public void layoutRows() {
    // Rows are first placed downward from y = -2 with negative coordinates, then shifted up by the
    // final height. For example, 3 positive totals leave y at -92, and 12 totals leave y at -362.
    this.clearRows();
    float yPosition = -2.0f;
    int index = 0;
    for(ObjectMap.Entry<String, Long> entry : this.supplyAmounts.entries()) {
      long amount = (Long)entry.value;
      // Names whose total is zero or negative get no row, and index grows only for shown rows, so
      // the alternating stripes have no gaps.
      if (amount > 0L) {
        yPosition = this.addSupplyRow(yPosition, (String)entry.key, amount, index++);
      }
    }

    // Adds a 2 px bottom margin: with 12 rows, y = -362 gives a height of 364.
    float totalHeight = 0.0f - (yPosition - 2.0f);
    // The minimum equals the scroll pane height, so short lists still fill the pane from its top:
    // 3 rows give 94, which is raised to 290.
    if (totalHeight < 290.0f) {
      totalHeight = 290.0f;
    }

    Array<Actor> rowsActors = this.listGroup.getChildren();

    for(int i = rowsActors.size - 1; i >= 0; --i) {
      Actor actor = rowsActors.get(i);
      // After the shift, the 12-row case puts the top row at -32 + 364 = 332 and the bottom row at
      // 2, leaving a 2 px margin at both ends.
      actor.moveBy(0.0f, totalHeight);
    }

    // Placing the group at 290 - height lines its top up with the top of the pane; the 12-row case
    // puts it at y = -74.
    this.listGroup.setBounds(0.0f, 290.0f - totalHeight, 670.0f, totalHeight);
    // updateVisualScroll makes the shown position jump straight to the top instead of easing there
    // from the previous offset.
    this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
    this.scrollPane.invalidate();

  }

  /**
   * 根据资源类型设置图标，并放在进度条左侧
   */
  private void setResourceIcon(final ResourceInfo.ResourceType type) {
    // Any type not listed falls back to the food icon.
    switch(type) {
      case Food:
        this.resourceIcon.setRegion(this.assets.foodRegion);
        break;
      case Wood:
        this.resourceIcon.setRegion(this.assets.woodRegion);
        break;
      case Stone:
        this.resourceIcon.setRegion(this.assets.stoneRegion);
        break;
      case Gold:
        this.resourceIcon.setRegion(this.assets.goldRegion);
        break;
      case Iron:
        this.resourceIcon.setRegion(this.assets.ironRegion);
        break;
      case Diamond:
        this.resourceIcon.setRegion(this.assets.diamondRegion);
        break;
      default:
        this.resourceIcon.setRegion(this.assets.foodRegion);
    }

    // Puts the icon 10 px left of the progress bar and centres it vertically on the bar, so the
    // bar must already be placed by applyScreen.
    this.resourceIcon.setPosition(this.progressBar.getX() - this.resourceIcon.getWidth() - 10.0f, this.progressBar.centerY() - this.resourceIcon.getHeight() / 2.0f);
  }

  /**
   * Adds one 30 px row that ends just below y and returns the row's bottom edge, which becomes the
   * y for the next row.
   */
  private float addSupplyRow(float y, final CharSequence text,
      long amount, final int index) {
    final float rowHeight = 30.0f;
    final float contentWidth = 670.0f;
    float offset = y - rowHeight;
    // A pooled row may carry settings from an earlier use, so every style and text below is set
    // again.
    InfoRow row = Pools.obtain(InfoRow.class);
    row.applyAssets(this.assets);
    row.setVisibleLabels(2);
    row.setAlternating(index);
    row.setBounds(0.0f, offset, contentWidth, rowHeight);
    row.titleLabel.setFontScale(0.6f);
    row.titleLabel.setText(text);
    row.titleLabel.setAlignment(Align.center);
    // The name is centred in the left half (0 to 335 px), and the value starts left-aligned at 335
    // + 100 = 435 px.
    row.titleLabel.setBounds(0.0f, 4.0f, contentWidth / 2.0f, rowHeight);
    row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
    row.valueLabel.setFontScale(0.6f);
    row.valueLabel.setText(TextFormatter.formatAbbreviatedPrecise(amount));
    row.valueLabel.setAlignment(Align.left);
    row.valueLabel.setBounds(contentWidth / 2.0f + 100.0f, 4.0f, contentWidth / 2.0f, rowHeight);
    row.valueLabel.getStyle().fontColor = GameConfig.COLOR_MEADOW_GREEN;
    this.listGroup.addActor(row);
    return offset;
  }

  /**
   * 按名称汇总供给数量
   */
  private void fillSupplyMap(final List<SupplyHistroy> list) {
    // The map is cleared first so totals from an earlier showing do not add up with the new ones.
    this.supplyAmounts.clear();
    int size = list.size();

    for(int i = 0; i < size; ++i) {
      SupplyHistroy history = list.get(i);
      String name = history.name;
      long amount = history.amount;
      // Amounts with the same name are added together: entries (A, 5), (B, 3), (A, 2) give A = 7
      // and B = 3. ObjectMap does not keep insertion order, so the rows need not follow the
      // history order.
      long previous = this.supplyAmounts.containsKey(name) ?
              this.supplyAmounts.get(name) : 0L;
      this.supplyAmounts.put(name, previous + amount);
    }

  }

  /**
   * Adds up every entry's amount, including names whose total layoutRows later hides.
   */
  private long sumAmounts(final List<SupplyHistroy> list) {
    long total = 0L;
    int size = list.size();

    for(int i = 0; i < size; ++i) {
      total += list.get(i).amount;
    }

    return total;
  }

  public void populateSupplies(final ResourceInfo.ResourceType type,
                               final List<SupplyHistroy> historyList, final long tempCap) {
    // Drops any task left over from an earlier close.
    this.pendingAction = null;
    this.titleBar.setText(Messages.getMessage(2739));
    this.setResourceIcon(type);
    long produced = this.sumAmounts(historyList);
    // The total is capped at the capacity so the bar never overfills: 1500 against a cap of 1000
    // becomes 1000 and shows full.
    if (produced > tempCap) {
      produced = tempCap;
    }

    // The progress is the fraction of the capacity supplied: 250 against 1000 gives 0.25.
    this.progressBar.setProgress((float)produced * 1.0F / (float)tempCap);
    com.badlogic.gdx.utils.StringBuilder outStr = TextFormatter.getOutputBuilder();
    // Both builders come from TextFormatter rather than being created here, so each one is emptied
    // before the formatted number is appended.
    outStr.setLength(0);
    outStr.append(TextFormatter.formatAbbreviatedPrecise(produced));
    com.badlogic.gdx.utils.StringBuilder maxStr = TextFormatter.getSpareBuilder();
    maxStr.setLength(0);
    maxStr.append(TextFormatter.formatAbbreviatedPrecise(tempCap));
    this.countLabel.setText(Messages.formatMessage(2741, outStr, maxStr));
    this.layoutRows();
    // Checked after layoutRows, so the test counts rows with positive totals, not history entries.
    if (this.listGroup.getChildren().size == 0) {
      this.emptyLabel.setVisible(true);
      this.emptyLabel.setText(Messages.getMessage(2740));
    } else {
      this.emptyLabel.setVisible(false);
    }

  }

  /**
   * 应用 UI 贴图与排版
   */
  @Override
  public void applyScreen(CastleAssets assets) {
    super.applyScreen(assets);
    this.innerPanel.setRegion(assets.innerPanelRegion);
    this.innerPanel.setPosition(96.0f, 45.0f);
    this.titleBar.setStyle(
      new Label.LabelStyle(assets.titleFont, Color.WHITE));
    this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
    this.titleBar.setFontScale(1.0f);
    this.titleBar.setAlignment(Align.center);
    this.listPanel.setEnabledRegion(assets.listPanelRegion);
    this.listPanel.setPosition(800.0f - this.listPanel.getWidth() - 10.0f, 425.0f);
    this.cancelButton.setEnabledRegion(assets.backIcon);
    this.cancelButton.setPosition(10.0f, 425.0f);
    NinePatchDrawable background = new NinePatchDrawable(assets.supplyBackgroundPatch);
    background.setLeftWidth(0.0f);
    background.setRightWidth(0.0f);
    background.setTopHeight(0.0f);
    background.setBottomHeight(0.0f);
    this.scrollPane.getStyle().background = background;
    this.listBackground.setPatch(assets.supplyListPatch);
    // Same bounds as the scroll pane, so the list frame sits exactly over it.
    this.listBackground.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
    this.progressBar.setRegions(assets.progressTrackRegion, assets.progressFillRegion);
    this.progressBar.setCenter(400.0f, 390.0f);
    this.countLabel.setStyle(new Label.LabelStyle(assets.titleFont, Color.WHITE));
    this.countLabel.setAlignment(Align.center);
    this.countLabel.setFontScale(0.6f);
    // The count label takes the bar's own rectangle, raised by 5 px, so its centred text sits on
    // the bar.
    this.countLabel.setBounds(this.progressBar.getX(), this.progressBar.getY() + 5.0f, this.progressBar.getWidth(), this.progressBar.getHeight());
    this.emptyLabel.setStyle(new Label.LabelStyle(assets.titleFont, GameConfig.COLOR_CREAM));
    this.emptyLabel.setFontScale(0.8f);
    this.emptyLabel.setWrap(true);
    this.emptyLabel.setAlignment(Align.center);
    // The empty-list text is centred in the list area, inset by 10 px on each side.
    this.emptyLabel.setBounds(75.0f, 70.0f, 650.0f, 290.0f);
  }

  public ResourceSupplyPanel() {
    this.supplyAmounts = new ObjectMap<>();
    this.cancelButton = new TouchButton();
    this.content.addActor(this.cancelButton);
    this.resourceIcon = new PulsingImage();
    this.content.addActor(this.resourceIcon);
    this.progressBar = new FadeSprite();
    this.content.addActor(this.progressBar);
    this.countLabel = new TextLabel();
    this.content.addActor(this.countLabel);
    this.listGroup = new ScalableGroup();
    this.scrollPane = new ScrollPane(this.listGroup);
    this.scrollPane.setScrollingDisabled(true, false);
    this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
    // Children draw in the order they are added, so the list background covers the scroll pane and
    // the empty label draws above both.
    this.content.addActor(this.scrollPane);
    this.listBackground = new FadePatchActor();
    this.content.addActor(this.listBackground);
    this.emptyLabel = new TextLabel();
    this.content.addActor(this.emptyLabel);
    // Called last because initActions attaches a listener to cancelButton, which must already
    // exist.
    this.initActions();
  }
}
