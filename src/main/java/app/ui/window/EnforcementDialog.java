/*
 * Dialog that shows a troop list with a title and hint and defers follow-up work until it has
 * finished hiding. requestClose, showEnforcement and showTroops each store one of three Runnables
 * as the pending action, save any data it needs, and call setClosingMode. onHidden runs that
 * action once and clears it, and onShow also clears it before refreshing texts and the list.
 * applyScreen lays out and styles the widgets from the loaded assets.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.guild.ui.TroopListPanel;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.EnforcementRequest;
import com.syvalia.protobuf.TroopData;

import java.util.List;

public class EnforcementDialog extends BaseWindow {

  /** Active troop display. */
  private TroopListPanel troopListPanel = new TroopListPanel(true);
  /** Hint text. */
  private TextLabel hint;
  /** Action run once the window is hidden, then cleared. */
  private Runnable pendingAction;
  /**
   * One fixed action for each way of leaving the dialog, built once in the constructor and handed
   * to pendingAction by requestClose, showTroops and showEnforcement.
   */
  private Runnable requestAction;
  private Runnable troopAction;
  private Runnable enforcementAction;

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

  public EnforcementDialog() {
    troopListPanel.setListener(this);
    content.addActor(troopListPanel);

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
      requestAction = new ShowEnforcementAction(this);
      troopAction = new ReinforcementDetailRefresher(this);
      enforcementAction = new ReinforceWindowRefreshTask(this);
  }

  private void resetTexts() {
      // Clearing here lets a freshly shown dialog accept a new request even if no action ran since
      // the last one was set.
      pendingAction =  null;
      titleBar.setText(Messages.getMessage(2694));
      hint.setText(Messages.getMessage(2695));

      troopListPanel.updateFooter();
      troopListPanel.refresh();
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

      troopListPanel.setData(screen);

      hint.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_PARCHMENT));
      hint.setFontScale(0.7f);
      hint.setAlignment(Align.center);
      hint.setBounds(200, 400, 400, 20);
  }

  /**
   * Inputs saved by showEnforcement and showTroops for the pending action, which receives this
   * dialog when it is created.
   */
  EnforcementRequest enforcementRequest;
  List<TroopData> troops;
  long time;

  public void showEnforcement(EnforcementRequest request) {
      if (pendingAction == null) {
          pendingAction = enforcementAction;
          enforcementRequest = request;
          setClosingMode(false, true);
      }
  }

  public void refreshTroopList() {
      troopListPanel.refresh();
  }

  public void showTroops(List<TroopData> troops, long time) {
      if (pendingAction == null) {
          pendingAction = troopAction;
          this.troops = troops;
          this.time = time;
          setClosingMode(false, true);
      }
  }
}
