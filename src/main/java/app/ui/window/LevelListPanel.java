/*
 * Animated window with a sideways scrolling list, a header label, a framed overlay and one
 * labelled button. List entries are PooledListItem groups taken from libGDX Pools. On close,
 * onClosed first runs any pending follow-up, then frees those items back to the pool and empties
 * the list. Closing uses a single pendingTask slot filled by requestClose, so repeated back
 * presses during the close animation are ignored. applyScreen lays out every widget and styles the
 * item template once.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.config.table.SkillRecord;
import app.guild.ui.ItemSlot2;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class LevelListPanel extends AnimatedWindow {
  private IntArray freeIds = new IntArray(16);
  private IntArray removedIds = new IntArray(16);

  private LongArray idList = new LongArray(16);

  private TextLabel header = new TextLabel();

  private ScalableGroup listContent;
  private ScrollPane scrollPane;
  private FadePatchActor bottomPanel;
  private LabelButton panel2;
  private PooledListItem itemTemplate;
  /**
   * Follow-up to run once closing finishes; non-null also marks a close in progress.
   */
  private Runnable pendingTask;
  private Runnable showTask;

  SkillRecord data;
  long timestamp;

  public LevelListPanel() {
    content.addActor(header);
    listContent = new ScalableGroup();
    scrollPane = new ScrollPane(listContent);
    // Disables vertical scrolling only, so the list scrolls sideways.
    scrollPane.setScrollingDisabled(false, true);
    scrollPane.setBounds(155f, 125f, 490f, 230f);
    content.addActor(scrollPane);
    // bottomPanel gets the same bounds as the scroll pane in applyScreen and is added after it, so
    // it is drawn over the list.
    bottomPanel = new FadePatchActor();
    content.addActor(bottomPanel);
    panel2 = new LabelButton();
    content.addActor(panel2);

    // The template is built here but styled only once assets arrive in applyScreen.
    itemTemplate = new PooledListItem();

    initListeners();
  }

  private void runPending() {
    if (pendingTask != null) {
      pendingTask.run();
      pendingTask = null;
    }
  }

  // Returns pooled list items to their pool; the template item is not pooled.
  private void clearItems() {
    Array<Actor> children = listContent.getChildren();
    // Items are freed before listContent.clear(), which would otherwise detach them without
    // returning them; Pools.free also calls reset on each Poolable item.
    for (int i = 0, s = children.size; i < s; ++i) {
      Actor it = children.get(i);
      if (it instanceof PooledListItem && it != itemTemplate) {
        Pools.free(it);
      }
    }
    listContent.clear();
  }

  private void initListeners() {
    showTask = new IdleRunnable2(this);

    panel2.setClickListener(new PurchaseCheckClickListener(this));
  }

  @Override
  public void onClosed() {
    runPending();
    // The pending task runs first, while the list items are still present.
    clearItems();
    super.onClosed();
  }

  @Override
  public void onBackPressed() {
    requestClose();
  }

  @Override
  protected void requestClose() {
    if (pendingTask == null) {
      pendingTask = showTask;
      setClosingMode(true, false);
    }
  }

  @Override
  public void applyScreen(CastleAssets assets) {
    super.applyScreen(assets);
    {
      innerPanel.setRegion(assets.innerPanelTexture);
      innerPanel.setPosition(400f - innerPanel.getWidth() / 2f, 70f);
      titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
      titleBar.setBounds(300f, 375f, 200f, 60f);
      titleBar.setFontScale(0.8f);
      titleBar.setAlignment(Align.center);

      listPanel.setEnabledRegion(assets.listTexture);
      // Centers the list button on the inner panel's top-right corner, moved 5 units inward on
      // both axes.
      listPanel.setPosition(innerPanel.getRight() - listPanel.getWidth() / 2f - 5f,
          innerPanel.getTop() - listPanel.getHeight() / 2f - 5f);
      header.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
      header.setFontScale(0.6f);
      header.setAlignment(Align.center);
      header.setBounds(200f, 360f, 400f, 20f);

      NinePatchDrawable drawable = new NinePatchDrawable(assets.backgroundPatch);
      // Zero edge sizes let the list fill the pane edge to edge, since ScrollPane uses the
      // background's edge sizes as padding.
      drawable.setLeftWidth(0);
      drawable.setRightWidth(0);
      drawable.setTopHeight(0);
      drawable.setBottomHeight(0);
      scrollPane.getStyle().background = drawable;

      bottomPanel.setPatch(assets.fadePatch);
      bottomPanel.setBounds(155f, 125f, 490f, 230f);

      panel2.setupLabelAndImage(assets.font, assets.buttonRegion);
      panel2.setBaseScale(0.8f);
      panel2.setLabelScale(0.7f);
      panel2.setLabelPosition(0f, 5f);
      panel2.setPosition(340f, 77f);
    }
    {
      // bind returns early after its first call, so later applyScreen calls do not restyle the
      // template.
      itemTemplate.bind(assets);
    }
  }

  /**
   * List entry with a preview slot, a title and a description, kept in a libGDX Pool between uses.
   */
  public static class PooledListItem extends ScalableGroup implements Pool.Poolable {
    private boolean initialized;

    private ItemSlot2 preview;
    private TextLabel titleLabel;
    private TextLabel descLabel;

    public PooledListItem() {
      preview = new ItemSlot2();
      addActor(preview);

      titleLabel = new TextLabel();
      addActor(titleLabel);

      descLabel = new TextLabel();
      addActor(descLabel);

      setSize(150f, 90f);
      // Origin at the center so scale actions grow and shrink the item around its middle.
      setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    public void bind(CastleAssets assets) {
      if (initialized) {
        return;
      }
      initialized = true;

      preview.initLabel(assets);
      preview.setPosition(-6f, 24f);
      titleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
      titleLabel.setFontScale(0.6f);
      titleLabel.setAlignment(Align.left);
      titleLabel.setLineScale(0.8f);
      titleLabel.setWrap(true);
      titleLabel.setBounds(0f, 0f, getWidth(), 28f);
      descLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_LIME));
      descLabel.setFontScale(0.6f);
      descLabel.setAlignment(Align.left);
      // The description starts 78 units in, so on a 150-wide item it gets the remaining 72 units.
      descLabel.setBounds(78f, 30f, getWidth() - 78f, 60f);
    }

    @Override
    public void reset() {
      // Undoes scale and running actions so a reused item carries over no animation state.
      setScale(1f);
      clearActions();
    }
  }
}
