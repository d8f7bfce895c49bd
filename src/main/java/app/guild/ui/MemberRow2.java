/*
 * Builds one pooled row of a member list with name, role and power labels, an avatar image and two
 * buttons. The buttons' handlers call the window's addMember or removeMember with the stored
 * member name. setData stores the window and name, styles the row once through applyStyle and
 * refreshes the texts. reset drops the window reference and undoes button animation, so a reused
 * row starts at normal scale.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.window.MemberListWindow;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.Member;

/**
 * Represents a member of the guild list
 */
public class MemberRow2 extends ScalableGroup implements Pool.Poolable {

  /**
   * Guards applyStyle so styles, bounds and the 670 by 65 size are set only on the first setData
   * call.
   */
  private boolean styled = false;

  private TextLabel nameLabel = new TextLabel();

  private TextLabel roleLabel;

  private TextLabel powerLabel;

  private FadingImage avatar;

  String name;

  private LabelButton leftButton;

  private LabelButton rightButton;

  /**
   * Null after reset; both button handlers check it before calling, so a click on a pooled row
   * does nothing.
   */
  MemberListWindow callback;

  public MemberRow2() {
    addActor(nameLabel);

    roleLabel = new TextLabel();
    addActor(roleLabel);

    powerLabel = new TextLabel();
    addActor(powerLabel);

    leftButton = new LabelButton();
    addActor(leftButton);
    leftButton.setClickListener(new SelectClickListener(this));

    rightButton = new LabelButton();
    addActor(rightButton);
    rightButton.setClickListener(new RemoveClickListener(this));

    avatar = new FadingImage();
    addActor(avatar);
  }

  @Override
  public void reset() {
    callback = null;
    // Clearing actions and restoring the base scale stops a running press animation from carrying
    // over to the next use.
    rightButton.clearActions();
    rightButton.setBaseScale(1f);
    leftButton.clearActions();
    leftButton.setBaseScale(1f);
  }

  private void applyStyle(CastleAssets data) {
    if (styled) {
      return;
    }
    styled = true;

    nameLabel.setStyle(new Label.LabelStyle(data.labelFont, GameConfig.COLOR_TANGERINE));
    nameLabel.setFontScale(0.6f);
    nameLabel.setAlignment(Align.left);
    nameLabel.setBounds(20, 2, 150, 65);

    roleLabel.setStyle(new Label.LabelStyle(data.labelFont, GameConfig.COLOR_MEADOW_GREEN));
    roleLabel.setFontScale(0.6f);
    roleLabel.setAlignment(Align.center);
    roleLabel.setBounds(220, 35, 60, 30);

    powerLabel.setStyle(new Label.LabelStyle(data.labelFont, GameConfig.COLOR_MEADOW_GREEN));
    powerLabel.setFontScale(0.6f);
    powerLabel.setAlignment(Align.center);
    powerLabel.setBounds(220, 4, 60, 30);

    leftButton.setupWithStates(data.labelFont, data.leftButtonUp,
        data.buttonDown);
    leftButton.setBaseScale(1f);
    leftButton.setLabelScale(0.7f);
    leftButton.setLabelPosition(0, 5);
    // Buttons are laid out from the right edge: with both 100 wide, the left one sits at 630 - 200
    // = 430 and the right at 650 - 100 = 550, leaving a 20-unit gap.
    leftButton.setPosition(630 - leftButton.getWidth() * 2, 10);

    rightButton.setupWithStates(data.labelFont, data.rightButtonUp,
        data.buttonDown);
    rightButton.setBaseScale(1f);
    rightButton.setLabelScale(0.7f);
    rightButton.setLabelPosition(0, 5);
    rightButton.setPosition(650 - rightButton.getWidth(), 10);

    avatar.setRegion(data.memberRowImage);
    avatar.setPosition((670 - avatar.getWidth()) / 2, 0);

    setSize(670, 65);
  }

  public void setData(CastleAssets castleAssets, MemberListWindow callback, Member member, boolean isSelected) {
    this.callback = callback;
    this.name = member.memberInfo.name;

    applyStyle(castleAssets);

    nameLabel.setText(member.memberInfo.name);
    roleLabel.setText(Messages.getMessage(1515));
    powerLabel.setText(TextFormatter.formatLong(member.memberInfo.power));


    leftButton.setLabelText(Messages.getMessage(1517));
    // A selected member's select button stops receiving touches, so its select handler cannot
    // fire.
    if (isSelected) {
      leftButton.setTouchable(Touchable.disabled);
    } else {
      leftButton.setTouchable(Touchable.enabled);
    }
    rightButton.setLabelText(Messages.getMessage(1516));
  }
}
