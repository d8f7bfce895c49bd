/*
 * On click, if the owning HeroOverviewWindow has no pending action, stores its
 * pendingHeroBoostRefresh as that action and calls setClosingMode(false, true); further clicks
 * while an action is pending do nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener2 extends ClickListener {
  final HeroOverviewWindow ownerScreen;
  
  ConfirmClickListener2(HeroOverviewWindow ownerScreen) {
    this.ownerScreen = ownerScreen;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y) {
    if (this.ownerScreen.pendingAction == null) {
      this.ownerScreen.pendingAction = this.ownerScreen.pendingHeroBoostRefresh;
      this.ownerScreen.setClosingMode(false, true);
    } 
  }
}
