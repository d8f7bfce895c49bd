package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RefreshClick extends ClickListener {
   final MailScreen screen;

   RefreshClick(MailScreen screen) {
      this.screen = screen;
   }

   /**
    * A click runs the screen's close handling and nothing else.
    */
   @Override
   public void clicked(InputEvent event, float x, float y) {
      this.screen.close();
   }
}
