/*
 * Adds to BaseWindow a background image drawn beneath all other children and replaces the click
 * blocker's touch handling. The two show methods set the hidden flag, which setClosingMode reads.
 * When the flag is true, closing only advances the window effects; otherwise it also hides the
 * panel when a fade-out is requested.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.ui.button.FadingImage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.syvalia.android.ChatWindow;

/**
 * Animated window with a full-size background image behind its content,
 * shown either with that image ({@link #show3()}) or with its panel only
 * ({@link #hide2(boolean)}).
 */
public class SlidingPanel extends BaseWindow {

	protected FadingImage content2;
	private boolean hidden;

	public SlidingPanel() {
		content2 = new FadingImage();
		// Index 0 makes the image the first child, so it is drawn behind the content.
		addActorAt(0, content2);

		// Drop the inner panel and replace the click blocker's listeners.
		content.removeActor(innerPanel);
		clickBlocker.clearListeners();
		clickBlocker.addListener(new ConsumeTouchListener3(this));
	}

	@Override
	public void applyScreen(CastleAssets s) {
		super.applyScreen(s);
		content2.setRegion(s.slidingPanelBackground);
		content2.setPosition(0.0f, 0.0f);
	}

	@Override
	public void onDrag() {
		// Any running show action is swapped for a hold sequence, with the content forced fully
		// opaque and visible.
		content.removeAction(showAction);
		content.getColor().a = 1.0f;
		content.setVisible(true);
		hideAction = Actions.sequence(Actions.run(windowEffects.holdTask));
		content.addAction(hideAction);
	}

	public void hide2(boolean animated) {
		hidden = false;
		enableInput();
		hideContent();
		content2.setVisible(false);
		// Without animation, the panel's actions are dropped and it snaps to visible. With
		// animation, it starts hidden and plays its show.
		if (!animated) {
			panel.clearActions();
			panel.applyVisible();
		} else {
			panel.applyHidden();
			panel.show();
		}
		windowEffects.resume();
		ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
	}

	@Override
	public void onComplete() {
		content.removeAction(hideAction);
		if (closeInstantly) {
			showAction = Actions.sequence(Actions.run(windowEffects.resetTask));
		} else {
			showAction = Actions.sequence(Actions.run(windowEffects.resetTask));
		}
		content.addAction(showAction);
	}

	public void show3() {
		hidden = true;
		enableInput();
		hideContent();
		content2.setVisible(true);
		panel.clearActions();
		panel.applyHidden();
		windowEffects.resume();
		ChatWindow.sendChatEvent(ChatWindow.ChatEvent.show_window);
	}

	@Override
	public void setClosingMode(boolean fadeOut, boolean immediate) {
		// Both branches re-enable input and record closeInstantly before advancing the effects.
		// Only the non-hidden branch touches the panel, and only when fadeOut is set and panel is
		// non-null.
		if (hidden) {
			enableInput();
			closeInstantly = immediate;
			windowEffects.advance();
		} else {
			enableInput();
			closeInstantly = immediate;
			if (fadeOut && panel != null) {
				panel.hide();
			}
			windowEffects.advance();
		}
	}
}
