/*
 * A reusable row made of an avatar sprite and three centered text lines, all in cream at scale
 * 0.6. The avatar is kept the same size as the row, and setVisibleLines shows lines from the top
 * down. reset puts the scale and colors back to their applySkin values so a pooled row reappears
 * unstyled by its last use.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

/**
 * A pooled group of an avatar sprite and three text lines.
 */
public class TripleLabelRow extends ScalableGroup implements Pool.Poolable {
  public FlipSprite avatar;
  public TextLabel line1, line2, line3;

  public TripleLabelRow() {
    avatar = new FlipSprite();
    addActor(avatar);
    line1 = new TextLabel();
    addActor(line1);
    line2 = new TextLabel();
    addActor(line2);
    line3 = new TextLabel();
    addActor(line3);
  }

  public void applySkin(CastleAssets skin) {
    avatar.setTextures(skin);

    line1.setStyle(new Label.LabelStyle(skin.labelFont, GameConfig.COLOR_CREAM));
    line1.setAlignment(Align.center);
    line1.setFontScale(0.6f);
    line2.setStyle(new Label.LabelStyle(skin.labelFont, GameConfig.COLOR_CREAM));
    line2.setAlignment(Align.center);
    line2.setFontScale(0.6f);
    line3.setStyle(new Label.LabelStyle(skin.labelFont, GameConfig.COLOR_CREAM));
    line3.setAlignment(Align.center);
    line3.setFontScale(0.6f);
  }

  /**
   * Apply same font scaling to all lines
   * 
   * @param s
   */
  public void setFontScale(float s) {
    line1.setFontScale(s);
    line2.setFontScale(s);
    line3.setFontScale(s);
  }

  /**
   * Shows the first i lines and hides the rest. Values outside 0 to 3 leave the current visibility
   * unchanged.
   */
  public void setVisibleLines(int i) {
    if (i == 0) {
      line1.setVisible(false);
      line2.setVisible(false);
      line3.setVisible(false);
    } else if (i == 1) {
      line1.setVisible(true);
      line2.setVisible(false);
      line3.setVisible(false);
    } else if (i == 2) {
      line1.setVisible(true);
      line2.setVisible(true);
      line3.setVisible(false);
    } else if (i == 3) {
      line1.setVisible(true);
      line2.setVisible(true);
      line3.setVisible(true);

    }
  }

  public void showAvatar() {
    avatar.setBadgeVisible(true);
    avatar.setOverlayVisible(false);
  }

  @Override
  public void reset() {
    // Restores the scale and color that applySkin sets, undoing per-use changes before the row
    // returns to the pool.
    setFontScale(0.6f);
    avatar.reset();
    line1.getStyle().fontColor = GameConfig.COLOR_CREAM;
    line2.getStyle().fontColor = GameConfig.COLOR_CREAM;
    line3.getStyle().fontColor = GameConfig.COLOR_CREAM;
  }

  @Override
  public void setBounds(float x, float y, float width, float height) {
    // The avatar is resized through both setBounds and setSize so it always covers the whole row.
    avatar.setSize(width, height);
    super.setBounds(x, y, width, height);
  }

  @Override
  public void setSize(float width, float height) {
    avatar.setSize(width, height);
    super.setSize(width, height);
  }

  /**
   * Uses the second frame when the lowest bit is clear
   * 
   * @param flags
   */
  public void setAvatarFlagBits(int flags) {
    // Example: flags 6 has bit 0 clear and selects the second frame; flags 7 does not.
    if ((flags & 1) == 0) {
      avatar.setSecondFrame(true);
    } else {
      avatar.setSecondFrame(false);
    }
  }

  public void setAvatarFlag(boolean off) {
    // true selects the second frame.
    avatar.setSecondFrame(off);
  }
}
