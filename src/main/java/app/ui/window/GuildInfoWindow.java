/*
 * Popup window that shows the hero's stamina as a label and a gauge out of 100, plus the recovery
 * time on a button row. Texts are filled on open, and values are checked every frame from act but
 * rewritten only when stamina has changed. Closing goes through one shared pendingTask slot:
 * requestClose and requestRefresh each pick a follow-up Runnable and start the closing animation,
 * and onClosed runs that Runnable once and clears it. All layout is set in applyScreen.
 */
package app.ui.window;

import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.IconButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import app.castle.assets.CastleAssets;

public class GuildInfoWindow
    extends AnimatedWindow {
  /**
   * Follow-up to run when the close finishes; non-null means a close is already under way, so
   * further close requests are ignored until onClosed clears it.
   */
  private Runnable pendingTask;
  private Runnable showTask;
  private Runnable hideTask;
  /**
   * Stamina value last drawn; act compares against it so the widgets are rewritten only on change.
   */
  private long lastValue;
  private final float padding = 16f;
  private FadingImage titleView;
  private FadeSprite gauge;
  private TextLabel valueLabel;
  private TextLabel hintLabel;
  private IconButton infoRow;

  public GuildInfoWindow() {
    titleView = new FadingImage();
    content.addActor(titleView);

    gauge = new FadeSprite();
    content.addActor(gauge);

    valueLabel = new TextLabel();
    content.addActor(valueLabel);

    hintLabel = new TextLabel();
    content.addActor(hintLabel);

    infoRow = new IconButton();
    content.addActor(infoRow);

    initListeners();
  }

  private void runPending() {
    if (pendingTask != null) {
      pendingTask.run();
      pendingTask = null;
    }
  }

  /**
   * Same as requestClose but queues hideTask instead of showTask; whichever request comes first
   * while nothing is pending decides what runs after closing.
   */
  final void requestRefresh() {
    if (pendingTask == null) {
      pendingTask = hideTask;
      setClosingMode(true, false);
    }
  }

  private void initListeners() {
    showTask = new IdleTask(this);
    hideTask = new OpenHeroOverviewTask(this);

    infoRow.setClickListener(new GuildInfoCostClickListener(this));
  }

  private void refreshTexts() {
    titleBar.setText(Messages.getMessage(3023));
    hintLabel.setText(Messages.getMessage(3024));

    updateValues();
  }

  /**
   * The recovery time on infoRow is also rewritten only here when stamina changes, or on open
   * through refreshTexts.
   */
  private void refreshIfChanged() {
    if (lastValue != GameSync.heroState.getStamina()) {
      updateValues();
    }
  }

  // Stamina is shown against a fixed maximum of 100.
  private void updateValues() {
    final long cur = GameSync.heroState.getStamina();

    valueLabel.setText(TextFormatter.formatRatio(cur, 100L));
    // Multiplying by 1f makes the division floating point: a stamina of 45 gives progress 0.45,
    // where long division would give 0.
    gauge.setProgress(cur * 1f / 100L);

    infoRow.setText(TextFormatter.clearedBuilder().append(GameSync.heroState.getRecoveryTime()));

    lastValue = cur;
  }

  @Override
  public void act(float delta) {
    super.act(delta);

    refreshIfChanged();
  }

  @Override
  public void open(boolean force) {
    super.open(force);

    refreshTexts();
  }

  @Override
  public void onClosed() {
    runPending();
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
      innerPanel.setRegion(assets.panelTexture);
      innerPanel.setSize(360f, 235f);
      innerPanel.centerOrigin();
      innerPanel.setScale(1.2f);
      // The origin is centered before scaling, so the 1.2 scale grows around the middle, and
      // centering by the unscaled size keeps the panel centered on the design screen.
      innerPanel.setPosition((GameConfig.designWidth - innerPanel.getWidth()) / 2f,
          (GameConfig.designHeight - innerPanel.getHeight()) / 2f);
      titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
      titleBar.setFontScale(0.8f);
      titleBar.setAlignment(Align.center);
      titleBar.setBounds(300f, 317f, 200f, 60f);

      listPanel.setEnabledRegion(assets.listTexture);
      listPanel.setCenter(605f, 370f);

      // The gauge is placed before valueLabel and titleView because both read its position and
      // size.
      gauge.setRegions(assets.spriteBase, assets.spriteOverlay);
      gauge.setPosition((GameConfig.designWidth - gauge.getWidth()) / 2f + 20f, 264f);

      valueLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
      valueLabel.setFontScale(0.6f);
      valueLabel.setAlignment(Align.center);
      valueLabel.setBounds(gauge.getX(), gauge.getY() + 5f,
          gauge.getWidth(), gauge.getHeight());

      titleView.setRegion(assets.fadingRegion);
      titleView.setPosition(gauge.getX() - titleView.getWidth() - 5f,
          gauge.getY() + (gauge.getHeight() - titleView.getHeight()) / 2f);

      infoRow.setupLayout(assets.font, assets.buttonRegion, assets.iconOverlayRegion);
      infoRow.setFontScale(0.7f);
      infoRow.setLabelPosition(15f, 5f);
      infoRow.setOverlayPosition(15f, 10f);
      infoRow.centerAt(400f, 144f);

      hintLabel.setStyle(new Label.LabelStyle(assets.smallFont, Color.WHITE));
      hintLabel.setFontScale(0.6f);
      hintLabel.setAlignment(Align.center, Align.center);
      hintLabel.setLineScale(0.8f);
      hintLabel.setWrap(true);
      // infoRow must be placed first: the hint fills the vertical gap between the top of infoRow
      // and the bottom of the gauge.
      hintLabel.setBounds(220f, infoRow.getTop(),
          360f, gauge.getY() - infoRow.getTop());
    }
  }
}
