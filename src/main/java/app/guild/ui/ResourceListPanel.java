/*
 * Owns five resource bar rows for food, wood, stone, iron and gold plus a timer actor built with
 * this panel. It stacks them into a container, styles them and wires their click handlers to a
 * resource tab screen. accumulate counts elapsed time in one-second steps, and applyStyle resets
 * that count and refreshes every row.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.ui.window.ResourceTabScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Handles all rows in the resource tab.
 */
public class ResourceListPanel {
  private float elapsed;
  // @formatter:off
  /** row */  private ResourceBarPanel foodRow = new ResourceBarPanel();
  /** row */  private ResourceBarPanel woodRow = new ResourceBarPanel();
  /** row */  private ResourceBarPanel stoneRow = new ResourceBarPanel();
  /** row */  private ResourceBarPanel ironRow = new ResourceBarPanel();
  /** row */  private ResourceBarPanel goldRow = new ResourceBarPanel();
  /** timer actor */ private Actor hintActor = new TimerActor(this);
  // @formatter:on

  /** Used to refresh text labels in resource bars */
  final void refreshRows() {
    foodRow.refreshFood();
    woodRow.refreshWood();
    stoneRow.refreshStone();
    ironRow.refreshIron();
    goldRow.refreshGold();
  }

  public void layoutRows(ScalableGroup container, float width, float height) {
    container.addActor(hintActor);

    // Rows stack downward from 0 with a 6-unit top margin; with every row 40 high, food sits at
    // -46 and gold at -206.
    float pos = 0;

    // Food
    pos -= (6 + foodRow.getHeight());
    foodRow.setPosition(0, pos);
    container.addActor(foodRow);

    // Wood
    pos -= woodRow.getHeight();
    woodRow.setPosition(0, pos);
    container.addActor(woodRow);

    // Stone
    pos -= stoneRow.getHeight();
    stoneRow.setPosition(0, pos);
    container.addActor(stoneRow);

    // Iron
    pos -= ironRow.getHeight();
    ironRow.setPosition(0, pos);
    container.addActor(ironRow);

    // Gold
    pos -= goldRow.getHeight();
    goldRow.setPosition(0, pos);
    container.addActor(goldRow);

    // Shift all actors to the right spot
    float y = 0 - (pos - 6);
    if (y <= height) {
      y = height;
    }

    Array<Actor> actors = container.getChildren();
    // Moves every child of the container, including any added before this call, up by y so the
    // stack lies within 0 to y; gold ends at 94.
    for (int i = actors.size - 1; i >= 0; i -= 1) {
      actors.get(i).moveBy(0, y);
    }
    container.setBounds(0, height - y, width, y);
  }

  public void applyStyle(CastleAssets assets) {
    foodRow.showDefault(assets);
    woodRow.showWoodCost(assets);
    stoneRow.showStoneCost(assets);
    ironRow.showIronCost(assets);
    goldRow.showGoldCost(assets);
    resetTimer();
  }

  /**
   * Adds delta and reports at most one elapsed second per call, keeping the remainder; 2.5 seconds
   * in one call gives true with 1.5 left, so the next call also returns true.
   */
  boolean accumulate(float delta) {
    elapsed += delta;
    if (elapsed >= 1) {
      elapsed -= 1;
      return true;
    }
    return false;
  }

  private void resetTimer() {
    elapsed = 0;
    refreshRows();
  }

  public void bindClicks(ResourceTabScreen resourceTab) {
    foodRow.addClickListener(new FoodClickListener(this, resourceTab));
    woodRow.addClickListener(new WoodClickListener(this, resourceTab));
    stoneRow.addClickListener(new StoneResourceListener(this, resourceTab));
    ironRow.addClickListener(new IronResourceListener(this, resourceTab));
    goldRow.addClickListener(new GoldClickListener(this, resourceTab));
  }
}
