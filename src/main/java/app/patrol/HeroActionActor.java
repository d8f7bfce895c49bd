/*
 * Scene actor that checks at most once per 0.8 seconds, and only while no window is open. When
 * HeroBattleState.getHeroBattleBeginTime() is positive and differs from the id stored in
 * GameSettings, it stores that value and opens the hero action confirm dialog.
 */
package app.patrol;

import app.city.HeroBattleState;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.i18n.Messages;
import app.ui.window.ConfirmDialog2;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class HeroActionActor extends Actor 
{
	/**
	 * Static, so every instance shares one timer, and resetElapsed restarts it for all of them.
	 */
	private static float elapsed = 0;
	
	@Override
	public void act(float delta)
	{
		elapsed += delta;
		
		if (elapsed < .8f)
			return;
		
		elapsed = 0;
		
		if (!WindowManager.getInstance().isEmpty())
			return;
		
		long heroActionId = HeroBattleState.getHeroBattleBeginTime();
		
		if ((heroActionId > 0) && (GameSettings.getHeroActionId() != heroActionId))
		{
			// Stored before the dialog opens, so each begin time prompts at most once, even when
			// the window lookup returns null.
			GameSettings.setHeroActionId(heroActionId);
			
			ConfirmDialog2 window = 
				(ConfirmDialog2) WindowManager.getWindow(WindowType.heroActionConfirmWindow);
			
			if (window != null)
			{
				window.setTitle(Messages.getXmMessage(165));
				window.setMessage(Messages.getMessage(2639));
				window.open(true,true);
			}
		}
	}
	
	public static void resetElapsed()
	{
		elapsed = 0;
	}
}
