package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city2.GameHolder;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Shows messages to the user
 */
public class MessageLog extends ScalableGroup {

  /**
   * Displayed text objects
   */
  private TextLabel[] rows;

  /**
   * Y positions for rows
   */
  private int[] rowY;

  /**
   * Number of seconds before the message starts to fade out
   */
  private float displayDelay = 4;

  /**
   * Next row to fill in
   */
  private int nextRow = 4;

  /**
   * Builds five fixed rows of 600x20, centred horizontally and stacked 20 apart.
   */
  public MessageLog() {
    rows = new TextLabel[5];
    rowY = new int[5];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = new TextLabel();
      rows[i].setX((GameConfig.designWidth - 600) / 2);
      rows[i].setSize(600, 20);
      addActor(rows[i]);
    }
    for (int i = 0; i < rowY.length; i++) {
      // Slot heights are 370, 390, 410, 430 and 450.
      rowY[i] = i * 20 + 370;
      rows[i].setY(rowY[i]);
    }
  }

  /**
   * Displays a message in the message log
   * @param message message to be displayed
   * @param color color to display the message
   */
  public static void showMessage(CharSequence message, Color color) {
    // Forwards to the shared log instance held in GameHolder.network.messageLog.
    GameHolder.network.messageLog.addMessage(message, color);
  }

  /**
   * Applies graphical styles
   * @param castleAssets assets containing styles
   */
  public void applyStyle(CastleAssets castleAssets) {
    for (int i = 0; i < rows.length; i++) {
      rows[i].setStyle(new Label.LabelStyle(castleAssets.messageFont, Color.RED));
      rows[i].setAlignment(Align.center);
      rows[i].setFontScale(0.6f);
    }
  }

  /**
   * Adds a new message to the message log
   * @param message message to be added
   * @param color color to display the message in
   */
  public void addMessage(CharSequence message, Color color) {
    // Rotates the slot heights: each row takes the next row's height and the last row takes row
    // 0's. Because nextRow counts down in step, the row being written always lands at 370. Older
    // messages move up by 20 each time.
    float lastY = rows[0].getY();
    for (int i = 0; i < rows.length - 1; i++) {
      rows[i].setY(rows[i + 1].getY());
    }
    rows[rows.length - 1].setY(lastY);
    rows[nextRow].setText(message);
    // Stores the caller's Color reference in this row's own LabelStyle, so other rows keep their
    // colours.
    rows[nextRow].getStyle().fontColor = color;
    // Cancels the fade left over from this row's previous message, so that fade cannot hide the
    // new text early.
    rows[nextRow].clearActions();
    fadeOut(rows[nextRow]);
    // Cycles the target row 4, 3, 2, 1, 0, then back to 4.
    nextRow--;
    if (nextRow < 0) {
      nextRow = 4;
    }
  }

  /**
   * Shows the actor, then fades it out after the display delay and hides it
   * @param actor actor to fade out
   */
  public void fadeOut(Actor actor) {
    // Alpha is reset because an earlier fade leaves it at 0. The text is visible for displayDelay
    // seconds, then fades out over one second.
    actor.getColor().a = 1;
    actor.setVisible(true);
    actor.addAction(
        Actions.sequence(
        Actions.delay(displayDelay),
        Actions.alpha(0, 1, Interpolation.pow2Out),
        Actions.visible(false))
    );
  }
}
