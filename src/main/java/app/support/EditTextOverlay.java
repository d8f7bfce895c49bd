/*
 * Android text-entry overlay drawn above the libGDX game view and driven by messages. Game code
 * calls sendAction or sendActionWithData, which posts an EditAction ordinal to the handler held by
 * MainActivity's gameManager; MessageHandler maps each ordinal back to a show or hide call here. A
 * show call resets, limits and focuses one EditText, records it as pendingEdit, asks for the soft
 * keyboard, and fades in a black backdrop and a finish button; hideEditText undoes this with a
 * fade, and hideAll undoes it at once. The getters return package-visible text fields, which this
 * class itself never assigns.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.syvalia.zombie.MainActivity;

import app.city.GameConfig;
import app.i18n.Messages;

public class EditTextOverlay {
  /**
   * Full-screen backdrop behind the active field; showBackground and hideEditText fade it with
   * showAnim and hideAnim.
   */
  ImageView blackBg;
  Button finishButton;
  private EditText guildSearchEdit;
  String guildSearchText;
  Runnable guildSearchAction;
  private EditText playerSearchEdit;
  String playerSearchText;
  Runnable playerSearchAction;
  private EditText guildDescEdit;
  String guildDescText;
  Runnable guildDescAction;
  private EditText guildNameEdit;
  String guildNameText;
  Runnable guildNameAction;
  private EditText guildCommentsEdit;
  String guildCommentsText;
  Runnable guildCommentsAction;
  private EditText changeUserNameEdit;
  String changeUserNameText;
  Runnable changeUserNameAction;
  private EditText appointmentEdit;
  Runnable appointmentAction;
  String appointmentText;
  private EditText trainSoldierEdit;
  Runnable trainSoldierAction;
  String trainSoldierText;
  private EditText trainTrapEdit;
  Runnable trainTrapAction;
  String trainTrapText;
  private EditText dismissTroopEdit;
  Runnable dismissTroopAction;
  String dismissTroopText;
  private EditText healTroopsEdit;
  Runnable healTroopsAction;
  String healTroopsText;
  private EditText marchSoldierEdit;
  Runnable marchSoldierAction;
  String marchSoldierText;
  private EditText reinforceEdit;
  Runnable reinforceAction;
  String reinforceText;
  private EditText askResourceEdit;
  Runnable askResourceAction;
  String askResourceText;
  private Animation showAnim;
  private Animation hideAnim;
  /**
   * The field currently open, or null when none is; focusEditText sets it, hideEditText and
   * hideAll clear it, and dismissPendingInput reads it.
   */
  EditText pendingEdit;
  public MessageHandler handler;
  private Activity activity;
  private ViewGroup overlayView;
  /**
   * One-slot filter arrays filled by createFilters with caps of 10, 20, 40 and 80 characters; they
   * hold null until the constructor reaches createFilters.
   */
  InputFilter[] lengthFilters10 = new InputFilter[1];
  InputFilter[] lengthFilters20 = new InputFilter[1];
  InputFilter[] lengthFilters40 = new InputFilter[1];
  InputFilter[] lengthFilters80 = new InputFilter[1];
  /**
   * Long and short sides of the display, whatever the current orientation; measureScreen sets them
   * and layoutView uses the short side for bottom margins.
   */
  private int screenLongSide;
  private int screenShortSide;
  /**
   * Screen-to-design ratios per axis; scale is the smaller of the two and sizes the fonts.
   */
  private float scaleX;
  private float scaleY;
  private float scale;

  Animation pressDownAnim;
  Animation pressUpAnim;

  /**
   * The setup order matters: measureScreen must run before applyTextSizes because sizes and
   * positions use the scale factors, and bindViews must run before it because it sizes the bound
   * views.
   */
  public EditTextOverlay(Activity activity) {
    this.activity = activity;
    this.overlayView =
        (ViewGroup) View.inflate(activity, com.syvalia.zombie.R.layout.edit_texts, null);
    // The overlay is added on top of the activity's existing content and fills the whole window.
    activity.addContentView(overlayView, new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

    measureScreen();
    bindViews();
    applyTextSizes();
    createListeners();
    handler = new MessageHandler(this);
    createFilters();

    showAnim = AnimationUtils.loadAnimation(activity, com.syvalia.zombie.R.anim.edittext_bg_show);
    hideAnim = AnimationUtils.loadAnimation(activity, com.syvalia.zombie.R.anim.edittext_bg_hide);
    // Only hideAnim gets a listener; showBackground and hideEditText compare blackBg's current
    // animation with it to detect a fade-out already in progress.
    hideAnim.setAnimationListener(new HideOnAnimationEndListener(this));

    pressDownAnim =
        AnimationUtils.loadAnimation(activity, com.syvalia.zombie.R.anim.button_touch_down);
    pressUpAnim = AnimationUtils.loadAnimation(activity, com.syvalia.zombie.R.anim.button_touch_up);
  }

  /**
   * Every show method follows this order: make the field visible, reset its text and length cap,
   * focus it (which records pendingEdit and asks for the keyboard), then show the backdrop and
   * finish button.
   */
  private void showChangeUserName() {
    changeUserNameEdit.setVisibility(View.VISIBLE);
    changeUserNameEdit.setText("");
    changeUserNameEdit.setFilters(lengthFilters20);
    changeUserNameEdit.setHint(Messages.getRsmMessage(2645));
    changeUserNameEdit.requestLayout();
    focusEditText(changeUserNameEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Count fields start at "0" and are capped at 10 characters; digits-only input comes from
   * enableAllInputs, not from the show call.
   */
  private void showDismissTroop() {
    dismissTroopEdit.setVisibility(View.VISIBLE);
    dismissTroopEdit.setFilters(lengthFilters10);
    dismissTroopEdit.setText("0");
    dismissTroopEdit.requestLayout();
    focusEditText(dismissTroopEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Every show method calls this, so the label is read from Messages again each time.
   */
  private void showFinishButton() {
    finishButton.setText(Messages.getRsmMessage(2596));
    finishButton.setVisibility(View.VISIBLE);
  }

  /**
   * Guild comments have the longest cap, 80 characters, and use the same hint message as the guild
   * description field.
   */
  private void showGuildComment() {
    guildCommentsEdit.setVisibility(View.VISIBLE);
    guildCommentsEdit.setText("");
    guildCommentsEdit.setFilters(lengthFilters80);
    guildCommentsEdit.setHint(Messages.getRsmMessage(1312));
    guildCommentsEdit.requestLayout();
    focusEditText(guildCommentsEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Same setup as showDismissTroop, applied to the heal count field.
   */
  private void showHealTroops() {
    healTroopsEdit.setVisibility(View.VISIBLE);
    healTroopsEdit.setFilters(lengthFilters10);
    healTroopsEdit.setText("0");
    healTroopsEdit.requestLayout();
    focusEditText(healTroopsEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Same setup as showDismissTroop, applied to the march count field.
   */
  private void showMarchSoldier() {
    marchSoldierEdit.setVisibility(View.VISIBLE);
    marchSoldierEdit.setFilters(lengthFilters10);
    marchSoldierEdit.setText("0");
    marchSoldierEdit.requestLayout();
    focusEditText(marchSoldierEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Same setup as showDismissTroop, applied to the reinforce count field.
   */
  private void showReinforce() {
    reinforceEdit.setVisibility(View.VISIBLE);
    reinforceEdit.setFilters(lengthFilters10);
    reinforceEdit.setText("0");
    reinforceEdit.requestLayout();
    focusEditText(reinforceEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Guild search and player search share the 20-character cap and the hint used for name entry.
   */
  private void showSearchGuild() {
    guildSearchEdit.setVisibility(View.VISIBLE);
    guildSearchEdit.setFilters(lengthFilters20);
    guildSearchEdit.setHint(Messages.getRsmMessage(2645));
    guildSearchEdit.setText("");
    guildSearchEdit.requestLayout();
    focusEditText(guildSearchEdit);
    showBackground();
    showFinishButton();
  }

  private void showSearchPlayer() {
    playerSearchEdit.setVisibility(View.VISIBLE);
    playerSearchEdit.setFilters(lengthFilters20);
    playerSearchEdit.setHint(Messages.getRsmMessage(2645));
    playerSearchEdit.setText("");
    playerSearchEdit.requestLayout();
    focusEditText(playerSearchEdit);
    showBackground();
    showFinishButton();
  }

  private void showTrainSoldier() {
    trainSoldierEdit.setVisibility(View.VISIBLE);
    trainSoldierEdit.setFilters(lengthFilters10);
    trainSoldierEdit.setText("0");
    trainSoldierEdit.requestLayout();
    focusEditText(trainSoldierEdit);
    showBackground();
    showFinishButton();
  }

  private void showTrainTrap() {
    trainTrapEdit.setVisibility(View.VISIBLE);
    trainTrapEdit.setFilters(lengthFilters10);
    trainTrapEdit.setText("0");
    trainTrapEdit.requestLayout();
    focusEditText(trainTrapEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Font sizes are raw pixels multiplied by the smaller axis ratio, e.g. scale 0.5 turns 24 into
   * 12 px. Positions come from Layout rectangles in design units through layoutView.
   */
  private void applyTextSizes() {
    // Bottom padding is 4 design units scaled vertically and truncated, e.g. scaleY 1.5 gives 6
    // px.
    finishButton.setPadding(0, 0, 0, (int) (4 * scaleY));
    finishButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 20);
    layoutView(finishButton, Layout.coinBox);
    guildSearchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(guildSearchEdit, Layout.headerBar);
    playerSearchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(playerSearchEdit, Layout.headerBar);
    guildNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(guildNameEdit, Layout.headerBar);
    guildDescEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(guildDescEdit, Layout.headerBar);
    guildCommentsEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(guildCommentsEdit, Layout.headerBar);
    changeUserNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    // The change-name field uses frameRect and the appointment field uses buttonSmall; every other
    // field shares headerBar, so those fields overlap and only visibility tells them apart.
    layoutView(changeUserNameEdit, Layout.frameRect);
    appointmentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(appointmentEdit, Layout.buttonSmall);
    trainSoldierEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(trainSoldierEdit, Layout.headerBar);
    trainTrapEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(trainTrapEdit, Layout.headerBar);
    dismissTroopEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(dismissTroopEdit, Layout.headerBar);
    healTroopsEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(healTroopsEdit, Layout.headerBar);
    marchSoldierEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(marchSoldierEdit, Layout.headerBar);
    reinforceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(reinforceEdit, Layout.headerBar);
    askResourceEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 24);
    layoutView(askResourceEdit, Layout.headerBar);
  }

  /**
   * Maps the display to landscape terms: the longer side is compared with the design width and the
   * shorter with the design height. E.g. with a design size of 960x640, a 1280x720 display gives
   * scaleX 1.333, scaleY 1.125 and scale 1.125.
   */
  private void measureScreen() {
    Display display = activity.getWindowManager().getDefaultDisplay();
    int dw = display.getWidth();
    int dh = display.getHeight();
    if (dw < dh) {
      screenLongSide = dh;
      screenShortSide = dw;
    } else {
      screenLongSide = dw;
      screenShortSide = dh;
    }
    // 1.0f forces float division; integer division would truncate 1280/960 to 1.
    scaleX = 1.0f * screenLongSide / GameConfig.designWidth;
    scaleY = 1.0f * screenShortSide / GameConfig.designHeight;
    // Taking the smaller ratio keeps scaled text within both dimensions.
    scale = scaleX > scaleY ? scaleY : scaleX;
  }

  /**
   * The keyboard is dismissed through the focused view's window token, so with no focused view
   * this does nothing.
   */
  private void hideKeyboard() {
    View focus = activity.getCurrentFocus();
    if (focus != null) {
      InputMethodManager mgr =
          (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      mgr.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
  }

  /**
   * Looks up each view by id in the inflated layout and attaches its listeners, each built with
   * this overlay. An id missing from the layout yields null and fails at the next call on that
   * view.
   */
  private void bindViews() {
    blackBg = (ImageView) overlayView.findViewById(com.syvalia.zombie.R.id.black_bg);
    blackBg.setOnTouchListener(new BlockTouchListener(this));

    finishButton = (Button) overlayView.findViewById(com.syvalia.zombie.R.id.finish);
    finishButton.setOnTouchListener(new PressAnimationListener(this));
    finishButton.setOnClickListener(new ActionClickListener(this));

    guildSearchEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.search_guild_name);
    guildSearchEdit.addTextChangedListener(new GuildSearchWatcher(this));

    playerSearchEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.search_player_name);
    playerSearchEdit.addTextChangedListener(new PlayerSearchWatcher(this));

    guildNameEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.edit_guild_name);
    guildNameEdit.addTextChangedListener(new GuildNameWatcher(this));

    guildDescEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.edit_guild_description);
    guildDescEdit.addTextChangedListener(new GuildDescWatcher(this));

    guildCommentsEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.guild_comments);
    guildCommentsEdit.addTextChangedListener(new GuildCommentsWatcher(this));

    changeUserNameEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.change_user_name);
    changeUserNameEdit.addTextChangedListener(new ChangeUserNameWatcher(this));

    appointmentEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.appointment);
    appointmentEdit.addTextChangedListener(new AppointmentWatcher(this));

    trainSoldierEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.train_soldier_amount);
    trainSoldierEdit.addTextChangedListener(new TrainSoldierWatcher(this));

    trainTrapEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.train_trap_amount);
    trainTrapEdit.addTextChangedListener(new TrainTrapWatcher(this));

    dismissTroopEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.dissmiss_troop_amount);
    dismissTroopEdit.addTextChangedListener(new DismissTroopWatcher(this));

    healTroopsEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.heal_troops_amount);
    healTroopsEdit.addTextChangedListener(new HealTroopsWatcher(this));

    marchSoldierEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.march_soldier_amount);
    marchSoldierEdit.addTextChangedListener(new MarchSoldierWatcher(this));

    reinforceEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.reinforce_soldier_amount);
    reinforceEdit.addTextChangedListener(new ReinforceWatcher(this));

    askResourceEdit = (EditText) overlayView.findViewById(com.syvalia.zombie.R.id.ask_for_resource);
    askResourceEdit.addTextChangedListener(new AskResourceWatcher(this));
  }

  /**
   * setFilters replaces a field's whole filter list, so a field given one of these arrays ends up
   * with exactly one length cap.
   */
  private void createFilters() {
    lengthFilters10[0] = new InputFilter.LengthFilter(10);
    lengthFilters20[0] = new InputFilter.LengthFilter(20);
    lengthFilters40[0] = new InputFilter.LengthFilter(40);
    lengthFilters80[0] = new InputFilter.LengthFilter(80);
  }

  /**
   * Builds one Runnable per field, each holding this overlay; they are stored in the *Action
   * fields, and this class never runs them itself.
   */
  private void createListeners() {
    guildSearchAction = new NotifyGuildSearchTask(this);
    playerSearchAction = new NotifyPlayerSearchTask(this);
    guildNameAction = new RefreshGuildSetupTask(this);
    guildDescAction = new NotifyGuildInfoTask(this);
    changeUserNameAction = new RefreshPopupWindowTask(this);
    appointmentAction = new RefreshAppointmentWindowTask(this);
    guildCommentsAction = new FlagGuildChatMessagesTask(this);
    trainSoldierAction = new EnableBarracksDebugTask(this);
    trainTrapAction = new ResourceStoreFlagSetter(this);
    dismissTroopAction = new TroopDetailFlagSetter(this);
    healTroopsAction = new TroopPanelFlagSetter(this);
    marchSoldierAction = new NotifyTrainTask(this);
    reinforceAction = new NotifyGuildMemberTask(this);
    askResourceAction = new NotifyProfileTask(this);
  }

  /**
   * TYPE_NULL together with disabling stops a tap from bringing up a keyboard; visibility and text
   * are unchanged.
   */
  private void disableAllInputs() {
    guildSearchEdit.setEnabled(false);
    guildSearchEdit.setInputType(InputType.TYPE_NULL);

    playerSearchEdit.setEnabled(false);
    playerSearchEdit.setInputType(InputType.TYPE_NULL);

    guildNameEdit.setEnabled(false);
    guildNameEdit.setInputType(InputType.TYPE_NULL);

    guildDescEdit.setEnabled(false);
    guildDescEdit.setInputType(InputType.TYPE_NULL);

    guildCommentsEdit.setEnabled(false);
    guildCommentsEdit.setInputType(InputType.TYPE_NULL);

    changeUserNameEdit.setEnabled(false);
    changeUserNameEdit.setInputType(InputType.TYPE_NULL);

    appointmentEdit.setEnabled(false);
    appointmentEdit.setInputType(InputType.TYPE_NULL);

    trainSoldierEdit.setEnabled(false);
    trainSoldierEdit.setInputType(InputType.TYPE_NULL);

    trainTrapEdit.setEnabled(false);
    trainTrapEdit.setInputType(InputType.TYPE_NULL);

    dismissTroopEdit.setEnabled(false);
    dismissTroopEdit.setInputType(InputType.TYPE_NULL);

    healTroopsEdit.setEnabled(false);
    healTroopsEdit.setInputType(InputType.TYPE_NULL);

    marchSoldierEdit.setEnabled(false);
    marchSoldierEdit.setInputType(InputType.TYPE_NULL);

    reinforceEdit.setEnabled(false);
    reinforceEdit.setInputType(InputType.TYPE_NULL);

    askResourceEdit.setEnabled(false);
    askResourceEdit.setInputType(InputType.TYPE_NULL);
  }

  /**
   * The seven name, search and comment fields get general text input, and the seven amount fields,
   * including askResourceEdit, get digits only. Until the first enable message, each field keeps
   * the input type set in the layout.
   */
  private void enableAllInputs() {
    guildSearchEdit.setEnabled(true);
    guildSearchEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    playerSearchEdit.setEnabled(true);
    playerSearchEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    guildNameEdit.setEnabled(true);
    guildNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    guildDescEdit.setEnabled(true);
    guildDescEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    guildCommentsEdit.setEnabled(true);
    guildCommentsEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    changeUserNameEdit.setEnabled(true);
    changeUserNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    appointmentEdit.setEnabled(true);
    appointmentEdit.setInputType(InputType.TYPE_CLASS_TEXT);

    trainSoldierEdit.setEnabled(true);
    trainSoldierEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

    trainTrapEdit.setEnabled(true);
    trainTrapEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

    dismissTroopEdit.setEnabled(true);
    dismissTroopEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

    healTroopsEdit.setEnabled(true);
    healTroopsEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

    marchSoldierEdit.setEnabled(true);
    marchSoldierEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

    reinforceEdit.setEnabled(true);
    reinforceEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

    askResourceEdit.setEnabled(true);
    askResourceEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  /**
   * Appointment entry is set up like the name fields: empty text, 20-character cap, same hint.
   */
  private void showAppointmentName() {
    appointmentEdit.setVisibility(View.VISIBLE);
    appointmentEdit.setText("");
    appointmentEdit.setFilters(lengthFilters20);
    appointmentEdit.setHint(Messages.getRsmMessage(2645));
    appointmentEdit.requestLayout();
    focusEditText(appointmentEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Resource amount is handled like the troop counts: starts at "0" with a 10-character cap.
   */
  private void showAskResource() {
    askResourceEdit.setVisibility(View.VISIBLE);
    askResourceEdit.setFilters(lengthFilters10);
    askResourceEdit.setText("0");
    askResourceEdit.requestLayout();
    focusEditText(askResourceEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Returns early when the backdrop is already up and not fading out, so a second show does not
   * restart the fade-in. If it is hidden or hideAnim is running, the fade-out is cleared and
   * showAnim starts from a visible backdrop.
   */
  private void showBackground() {
    if (blackBg.getVisibility() == View.VISIBLE && blackBg.getAnimation() != hideAnim) {
      return;
    }
    blackBg.clearAnimation();
    blackBg.setVisibility(View.VISIBLE);
    blackBg.startAnimation(showAnim);
  }

  /**
   * Returns false and changes nothing when no field is open; otherwise it closes that field with
   * the normal fade and returns true, so the caller can tell whether anything was closed.
   */
  public boolean dismissPendingInput() {
    if (pendingEdit == null) {
      return false;
    } else {
      hideEditText(pendingEdit);
      return true;
    }
  }

  /**
   * Immediate teardown with no fade, unlike hideEditText: it cancels running animations and hides
   * the backdrop, the button and all fourteen fields at once.
   */
  public void hideAll() {
    hideKeyboard();
    pendingEdit = null;
    blackBg.clearAnimation();
    blackBg.setVisibility(View.INVISIBLE);
    finishButton.clearAnimation();
    finishButton.setVisibility(View.INVISIBLE);

    guildSearchEdit.setVisibility(View.INVISIBLE);
    playerSearchEdit.setVisibility(View.INVISIBLE);
    guildNameEdit.setVisibility(View.INVISIBLE);
    guildDescEdit.setVisibility(View.INVISIBLE);
    guildCommentsEdit.setVisibility(View.INVISIBLE);
    changeUserNameEdit.setVisibility(View.INVISIBLE);
    appointmentEdit.setVisibility(View.INVISIBLE);
    trainSoldierEdit.setVisibility(View.INVISIBLE);
    trainTrapEdit.setVisibility(View.INVISIBLE);
    dismissTroopEdit.setVisibility(View.INVISIBLE);
    healTroopsEdit.setVisibility(View.INVISIBLE);
    marchSoldierEdit.setVisibility(View.INVISIBLE);
    reinforceEdit.setVisibility(View.INVISIBLE);
    askResourceEdit.setVisibility(View.INVISIBLE);
  }

  /**
   * Like the other getters, this returns the field's stored text, which stays null until something
   * assigns it.
   */
  public String getDismissTroopText() {
    return dismissTroopText;
  }

  public CharSequence getGuildDescText() {
    return guildDescText;
  }

  public CharSequence getGuildNameText() {
    return guildNameText;
  }

  public CharSequence getGuildCommentText() {
    return guildCommentsText;
  }

  public String getHealTroopsText() {
    return healTroopsText;
  }

  public String getMarchText() {
    return marchSoldierText;
  }

  public String getReinforceText() {
    return reinforceText;
  }

  public CharSequence getGuildSearchText() {
    return guildSearchText;
  }

  public CharSequence getPlayerSearchText() {
    return playerSearchText;
  }

  public String getTrainSoldierText() {
    return trainSoldierText;
  }

  public String getTrainTrapText() {
    return trainTrapText;
  }

  public CharSequence getChangeUserNameText() {
    return changeUserNameText;
  }

  /**
   * pendingEdit is recorded before focus and the keyboard are requested; the result of
   * showSoftInput is ignored, so a refused keyboard goes unnoticed.
   */
  private void focusEditText(EditText edit) {
    pendingEdit = edit;
    InputMethodManager mgr =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    edit.requestFocus();
    mgr.showSoftInput(edit, 0);
  }

  /**
   * The keyboard is hidden first, while the field is still visible and focused, because
   * hideKeyboard needs a focused view. A null field is allowed. The backdrop fades out only if it
   * is visible and either idle or fading in; a running hideAnim is left to finish. pendingEdit is
   * cleared whichever field was passed, even one that was not the open field.
   */
  private void hideEditText(EditText kEdit) {
    hideKeyboard();
    if (kEdit != null) {
      kEdit.setVisibility(View.INVISIBLE);
    }
    if (blackBg.getVisibility() == View.VISIBLE) {
      if (blackBg.getAnimation() == null || blackBg.getAnimation() == showAnim) {
        blackBg.clearAnimation();
        blackBg.startAnimation(hideAnim);
      }
    }
    finishButton.clearAnimation();
    finishButton.setVisibility(View.INVISIBLE);
    pendingEdit = null;
  }

  /**
   * Unlike the other name fields, this one is prefilled with the text sent in the message data, so
   * an existing name can be edited.
   */
  private void showGuildName(CharSequence text) {
    guildNameEdit.setVisibility(View.VISIBLE);
    guildNameEdit.setFilters(lengthFilters20);
    guildNameEdit.setHint(Messages.getRsmMessage(2645));
    guildNameEdit.setText(text);
    guildNameEdit.requestLayout();
    focusEditText(guildNameEdit);
    showBackground();
    showFinishButton();
  }

  /**
   * Same setup as showGuildName, but with a 40-character cap and the description hint.
   */
  private void showGuildDescription(CharSequence text) {
    guildDescEdit.setVisibility(View.VISIBLE);
    guildDescEdit.setFilters(lengthFilters40);
    guildDescEdit.setHint(Messages.getRsmMessage(1312));
    guildDescEdit.setText(text);
    guildDescEdit.requestLayout();
    focusEditText(guildDescEdit);
    showBackground();
    showFinishButton();
  }

  public String getAskResourceText() {
    return askResourceText;
  }

  public CharSequence getAppointmentText() {
    return appointmentText;
  }

  /**
   * Converts a design-space rectangle into RelativeLayout margins and size, scaling x and width by
   * scaleX and y and height by scaleY, each rounded. bottomMargin is the space left below the view
   * on the short side; e.g. short side 720, y 90 and height 60 give 570. The view's existing
   * params must be RelativeLayout.LayoutParams, or the cast throws.
   */
  private void layoutView(View view, Rectangle rect) {
    if (view == null) {
      return;
    }
    int x = (int) Math.round(1.0f * rect.x * scaleX);
    int y = (int) Math.round(1.0f * rect.y * scaleY);
    int width = (int) Math.round(1.0f * rect.width * scaleX);
    int height = (int) Math.round(1.0f * rect.height * scaleY);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    params.leftMargin = x;
    params.topMargin = y;
    params.bottomMargin = screenShortSide - y - height;
    params.width = width;
    params.height = height;
    view.requestLayout();
    view.invalidate();
  }

  /**
   * On any platform other than Android, the action is dropped silently. Otherwise only the ordinal
   * is queued to gameManager's handler, so the change runs later on that handler's thread, after
   * this call returns.
   */
  public static void sendAction(EditAction kAction) {
    if (Gdx.app.getType() == Application.ApplicationType.Android) {
      ((MainActivity) Gdx.app).gameManager.handler.sendEmptyMessage(kAction.ordinal());
    }
  }

  /**
   * Same path as sendAction, with a payload in msg.obj taken from Android's message pool; only the
   * guild name and description shows read obj, as a CharSequence.
   */
  public static void sendActionWithData(EditAction kAction, Object data) {
    if (Gdx.app.getType() != Application.ApplicationType.Android) {
      return;
    }
    Message msg = Message.obtain();
    msg.what = kAction.ordinal();
    msg.obj = data;
    ((MainActivity) Gdx.app).gameManager.handler.sendMessage(msg);
  }

  /**
   * Ordinals serve as message codes, so the order of constants is the contract between the senders
   * and MessageHandler. Each field has a show/hide pair, plus two global codes that disable or
   * enable all fields.
   */
  public enum EditAction {
    all_edit_text_disable, all_edit_text_enable,

    show_search_guild, hide_search_guild,

    show_search_player, hide_search_player,

    show_edit_guild_name, hide_edit_guild_name,

    show_guild_comment, hide_guild_comment,

    show_edit_guild_description, hide_edit_guild_description,

    show_user_change_name, hide_user_change_name,

    show_appointment_user_name, hide_appointment_user_name,

    show_train_soldier_number, hide_train_soldier_number,

    show_train_trap_number, hide_train_trap_number,

    show_dismiss_troop_number, hide_dismiss_troop_number,

    show_heal_troops_amount, hide_heal_troops_amount,

    show_march_edittext, hide_march_edittext,

    show_reinforce_edittext, hide_reinforce_edittext,

    show_send_resource_edittext, hide_send_resource_edittext
  }

  /**
   * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
   * creates the overlay, and that thread must have a looper.
   */
  public static class MessageHandler extends Handler {
    EditTextOverlay overlay;

    public MessageHandler(EditTextOverlay layer) {
      overlay = layer;
    }

    @Override
    public void handleMessage(Message msg) {
      // A what value outside the enum throws ArrayIndexOutOfBoundsException; values() also builds
      // a new array for each message.
      EditAction act = EditAction.values()[msg.what];
      switch (act) {
        case all_edit_text_disable:
          overlay.disableAllInputs();
          break;
        case all_edit_text_enable:
          overlay.enableAllInputs();
          break;
        case show_search_guild:
          overlay.showSearchGuild();
          break;
        case hide_search_guild:
          overlay.hideEditText(overlay.guildSearchEdit);
          break;
        case show_search_player:
          overlay.showSearchPlayer();
          break;
        case hide_search_player:
          overlay.hideEditText(overlay.playerSearchEdit);
          break;
        case show_edit_guild_name:
          // The cast accepts null but throws ClassCastException for a non-CharSequence payload.
          overlay.showGuildName((CharSequence) msg.obj);
          break;
        case hide_edit_guild_name:
          overlay.hideEditText(overlay.guildNameEdit);
          break;
        case show_guild_comment:
          overlay.showGuildComment();
          break;
        case hide_guild_comment:
          overlay.hideEditText(overlay.guildCommentsEdit);
          break;
        case show_edit_guild_description:
          overlay.showGuildDescription((CharSequence) msg.obj);
          break;
        case hide_edit_guild_description:
          overlay.hideEditText(overlay.guildDescEdit);
          break;
        case show_user_change_name:
          overlay.showChangeUserName();
          break;
        case hide_user_change_name:
          overlay.hideEditText(overlay.changeUserNameEdit);
          break;
        case show_appointment_user_name:
          overlay.showAppointmentName();
          break;
        case hide_appointment_user_name:
          overlay.hideEditText(overlay.appointmentEdit);
          break;
        case show_train_soldier_number:
          overlay.showTrainSoldier();
          break;
        case hide_train_soldier_number:
          overlay.hideEditText(overlay.trainSoldierEdit);
          break;
        case show_train_trap_number:
          overlay.showTrainTrap();
          break;
        case hide_train_trap_number:
          overlay.hideEditText(overlay.trainTrapEdit);
          break;
        case show_dismiss_troop_number:
          overlay.showDismissTroop();
          break;
        case hide_dismiss_troop_number:
          overlay.hideEditText(overlay.dismissTroopEdit);
          break;
        case show_heal_troops_amount:
          overlay.showHealTroops();
          break;
        case hide_heal_troops_amount:
          overlay.hideEditText(overlay.healTroopsEdit);
          break;
        case show_march_edittext:
          overlay.showMarchSoldier();
          break;
        case hide_march_edittext:
          overlay.hideEditText(overlay.marchSoldierEdit);
          break;
        case show_reinforce_edittext:
          overlay.showReinforce();
          break;
        case hide_reinforce_edittext:
          overlay.hideEditText(overlay.reinforceEdit);
          break;
        case show_send_resource_edittext:
          overlay.showAskResource();
          break;
        case hide_send_resource_edittext:
          overlay.hideEditText(overlay.askResourceEdit);
          break;
        default:
          break;
      }
    }
  }
}
