/*
 * Click handler that sends the show_appointment_user_name action to EditTextOverlay, so the
 * overlay can open editing of the appointment user name.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 玩家名称编辑监听器
 *
 */
class ShowUserNameListener extends ClickHandler {

    final AppointmentWindow owner;

    ShowUserNameListener(AppointmentWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_appointment_user_name);
    }
}
