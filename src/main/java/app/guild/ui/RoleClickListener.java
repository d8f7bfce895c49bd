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
		// Only a leader is offered to leave; the coleader, elder and newbie roles get the disband
		// confirmation. Any other role does nothing.
		switch (GameSync.guildState.getMyTitle()) {
		case leader:
			owner.showConfirmLeave();
			break;
		case coleader:
			owner.showConfirmDisband();
			break;
		case elder:
			owner.showConfirmDisband();
			break;
		case newbie:
			owner.showConfirmDisband();
			break;
		default:
			break;
		}
	}
	
}
