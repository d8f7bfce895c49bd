/*
 * Scene actor that compares game state each frame with what it last saw and reacts. It opens the
 * hero upgrade window when the hero level rose, sends a join or leave alliance chat event when
 * guild state flips, and shows the change-name window once requestCheck has flagged a check.
 * syncState seeds the remembered level and alliance state; without it the fields start at 0 and
 * false, so the first act can open the upgrade window or send a join event for state that already
 * existed.
 */
package app.patrol;

import app.city.GameSync;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.city2.CityStage;
import app.ui.window.PopupWindowScreen;
import app.ui.window.UpgradeCostWindow;
import game.data.ItemHelper;
import game.data.ItemRegistry;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.android.ChatWindow;
import com.syvalia.android.ChatWindow.ChatEvent;
import com.syvalia.android.panels.MailLayoutController;

public class StatusWatcherActor extends Actor 
{
	/**
	 * Static, so requestCheck flags every instance, and the first one to act while the window
	 * manager has no children consumes it.
	 */
	private static boolean checkRequested = false;
	
	private int lastNotifiedHeroLevel;
	private boolean lastAllianceState;
	
	public static void requestCheck()
	{
		checkRequested = true;
	}
	
	private void checkAllianceChange()
	{
		boolean currentState = GameSync.guildState.isInitialized();
		
		if (lastAllianceState != currentState)
		{
			if (currentState)
				ChatWindow.sendChatEvent(ChatEvent.join_alliance);
			else
				ChatWindow.sendChatEvent(ChatEvent.leave_alliance);
			
			lastAllianceState = currentState;
		}
	}
	
	private void checkHeroUpgrade()
	{
		// The level is saved before the window opens, so each rise opens at most one window; while
		// the stack holds other windows, the check repeats on later frames.
		if ((lastNotifiedHeroLevel < GameSync.heroState.getLevel()) && WindowManager.getInstance().isStackEmptyOrBase())
		{
			lastNotifiedHeroLevel = GameSync.heroState.getLevel();
			
			UpgradeCostWindow window = 
				(UpgradeCostWindow) WindowManager.getWindow(WindowType.heroUpgradeWindow);
			
			if (window != null)
				window.open(true);
		}
	}
	
	private void checkPendingStage()
	{
		if (checkRequested && WindowManager.getInstance().hasNoChildren())
		{
			checkRequested = false;
			
			if (!GameSettings.isNameChanged() && ItemRegistry.hasItem(ItemHelper.cachedCount))
			{
				CityStage stage = (CityStage) getStage();
				
				if (stage != null)
				{
					MailLayoutController.animateMailLayout();
					((PopupWindowScreen) WindowManager.getWindow(WindowType.userChangeNameWindow)).showWindow(null, true);
				}
			}
		}
	}
	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		
		checkHeroUpgrade();
		checkAllianceChange();
		checkPendingStage();
	}
	
	public void syncState()
	{
		lastNotifiedHeroLevel = GameSync.heroState.getLevel();
		lastAllianceState = GameSync.guildState.isInitialized();
	}
}
