/*
 * Dialog that shows a supply window with a title and hint and defers follow-up work until it has
 * finished hiding. requestClose, showHistory and showRequest each store one of three Runnables as
 * the pending action, save the data it needs in package fields, and call setClosingMode. onHidden
 * runs that action once and clears it, and onShow clears it too before refreshing texts, countdown
 * and list. applyScreen lays out and styles the widgets from the loaded assets.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.guild.ui.SupplyWindow;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.SupplyHistroy;
import com.syvalia.protobuf.SupplyRequest;

import java.util.List;

public class SupplyDialog extends BaseWindow {

  /**
   * Inputs saved by showHistory and showRequest for the pending action, which receives this dialog
   * when created; they stay set after the action runs.
   */
  ResourceInfo.ResourceType resourceType;
  SupplyRequest request;
  List<SupplyHistroy> history;
  long time;

  /** Active supply display. */
  private SupplyWindow supplyWindow = new SupplyWindow();
  /** Hint text. */
  private TextLabel hint;
  /** Action run once the window is hidden, then cleared. */
  private Runnable pendingAction;
  /**
   * One fixed action for each way of leaving the dialog, built once in the constructor;
   * requestClose uses requestAction, showHistory historyAction, showRequest requestAction2.
   */
  private Runnable requestAction;
  private Runnable historyAction;
  private Runnable requestAction2;

  @Override
  public void onBackPressed() {
      requestClose();
  }

  @Override
  public void requestClose() {
      // Ignored while another action is pending, so the first close or show request wins until the
      // dialog is hidden or shown again.
      if (pendingAction == null) {
          pendingAction = requestAction;
          setClosingMode(true, false);
      }
  }

  public SupplyDialog() {
    supplyWindow.setListener(this);
    content.addActor(supplyWindow);

    hint = new TextLabel();
    content.addActor(hint);

    createActions();
  }

  private void runPendingAction() {
      // pendingAction is cleared only after run returns, so any close or show request made from
      // inside the action is ignored.
      Runnable action = pendingAction;
      if (action != null) {
          action.run();
          pendingAction = null;
      }
  }

  private void createActions() {
      requestAction = new EmptyRunnableB(this);
      historyAction = new SupplyHistoryAction(this);
      requestAction2 = new SendResourceRefreshTask(this);
  }

  private void resetTexts() {
      // Clearing here lets a freshly shown dialog accept a new request even if no action ran since
      // the last one was set.
      pendingAction =  null;
      titleBar.setText(Messages.getMessage(2729));
      hint.setText(Messages.getMessage(2730));

      supplyWindow.refreshTexts();
      supplyWindow.refreshCountdown();
      supplyWindow.refresh();
  }

  @Override
  public void onShow() {
      super.onShow();
      resetTexts();
  }

  @Override
  public void onHidden() {
      runPendingAction();
      super.onHidden();
  }

  @Override
  public void applyScreen(CastleAssets screen) {
      super.applyScreen(screen);

      innerPanel.setRegion(screen.supplyRowClick);
      innerPanel.centerOrigin();
      innerPanel.setScale(1.2f);
      innerPanel.setPosition(96f, 45f);

      titleBar.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
      titleBar.setFontScale(1f);
      titleBar.setAlignment(Align.center);
      titleBar.setBounds(300, 420, 200, 60);


      listPanel.setEnabledRegion(screen.transferLeaderClickListener);
      // Right-aligns the list panel 10 units inside an 800-wide layout; a panel 100 wide lands at
      // x 690.
      listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

      supplyWindow.bindGame(screen);

      hint.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_PARCHMENT));
      hint.setFontScale(0.7f);
      hint.setAlignment(Align.center);
      hint.setBounds(200, 400, 400, 20);
  }

  public void showHistory(ResourceInfo.ResourceType resourceType, List<SupplyHistroy> history, long time) {
      // When a request is already pending, the passed type, history and time are discarded and the
      // fields keep their older values.
      if (pendingAction == null) {
          pendingAction = historyAction;
          this.resourceType = resourceType;
          this.history = history;
          this.time = time;
          setClosingMode(false, true);
      }
  }

  public void showRequest(SupplyRequest request2) {
      // Unlike the close path, both show paths call setClosingMode with false then true.
      if (pendingAction == null) {
          pendingAction = requestAction2;
          request = request2;
          setClosingMode(false, true);
      }
  }
}
