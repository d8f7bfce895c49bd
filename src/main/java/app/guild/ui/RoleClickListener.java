package app.guild.ui;

import app.city.GameSync;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class RoleClickListener extends ClickHandler {
	
	final GuildInfoPanel owner;
	
	RoleClickListener(GuildInfoPanel panel) {
		owner = panel;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if( !GameSync.guildState.isInitialized() && owner.callback != null ) {
			owner.callback.closeWithErrorMessage();
			return;
		}
		// Only a leader is offered to disband; the coleader, elder and newbie roles get the leave
		// confirmation. Any other role does nothing.
		switch (GameSync.guildState.getMyTitle()) {
		case leader:
			owner.showConfirmDisband();
			break;
		case coleader:
			owner.showConfirmLeave();
			break;
		case elder:
			owner.showConfirmLeave();
			break;
		case newbie:
			owner.showConfirmLeave();
			break;
		default:
			break;
		}
	}
	
}
