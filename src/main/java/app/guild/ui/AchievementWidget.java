/*
 * Small card that shows one quest from either of two sources: an index from
 * QuestManager.findFirstUnfinishedId or an id from QuestManager.findUnfinishedId. show picks the
 * first source that has a quest, then hands control to the StateMachine, whose listener callbacks
 * fade the card in and out. While in a *_normal phase, act polls every 0.8 s for completion of the
 * shown quest and refreshes it with a fade. Every 5 s it switches to the other source with a label
 * fade. When both sources report nothing, hide gives control back to the state machine.
 */
package app.guild.ui;

import app.city.GameConfig;
import app.city.GameSync;
import app.castle.assets.CastleAssets;
import game.data.QuestManager;
import app.config.table.QuestConfig;
import app.config.table.QuestData;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.FractalProgressQuest;

import java.util.ArrayList;

public class AchievementWidget extends ScalableGroup implements StateListener {
	/**
	 * Only achievement_normal and daily_normal make act do work; the other phases leave the
	 * per-frame checks idle until phase is set again. show or onHold must set it before the first
	 * act, because switching on a null enum throws.
	 */
	Phase phase;
	Mode mode;
	private float questTimer;
	/**
	 * Rotation timer, reset at 5 s; both timers are zeroed on every fade, so each transition
	 * restarts both countdowns.
	 */
	private float changeTimer;
	/**
	 * Set by tryNextAchievement when findFirstUnfinishedId returns -1, and cleared when it returns
	 * an index.
	 */
	private boolean dailyUnavailable;
	private boolean achievementUnavailable;
	private int questId;
	private int questIndex;
	/**
	 * Records which source show picked, so onHold enters the matching normal phase.
	 */
	private boolean achievementPending;
	private StateMachine stateMachine = new StateMachine(this);
	private FadePatchActor fadePatch = new FadePatchActor();
	private PulsingImage icon;
	private TextLabel label;
	private Actor touchArea;
	private Runnable modeSwitchRunnable;
	private Runnable switchModeTask;
	private Runnable resetStateTask;
	private Runnable refreshStateTask;

	public AchievementWidget() {
		this.addActor(fadePatch);
		icon = new PulsingImage();
		this.addActor(icon);
		label = new TextLabel();
		this.addActor(label);
		touchArea = new Actor();
		this.addActor(touchArea);
		touchArea.addListener(new CloseButtonListener(this));
		// The four runnables are built once and reused by every fade sequence instead of being
		// allocated per transition.
		modeSwitchRunnable = new ModeSwitchRunnable(this);
		switchModeTask = new SwitchModeTask(this);
		resetStateTask = new ResetStateTask(this);
		refreshStateTask = new RefreshStateTask(this);
	}

	private void updateAchievementPhase(float delta) {

		// Only Mode.normal does work; while in update_quest, the fade started by
		// playUpdateAnimation runs with no new checks.
		switch (mode) {
			case normal:
				// With the index source exhausted, the card hides if the id source is also
				// exhausted, or else switches at once; otherwise it switches when the 5 s timer
				// fires, and otherwise it polls for completion.
				if (dailyUnavailable) {
					if (achievementUnavailable) {
						hide();
					} else if (tryNextDaily()) {
						changePhase(Phase.achievement_change_to_daily);
					}
				} else if (advanceAchievementTimer(delta)) {
					// If tryNextDaily finds nothing, it sets achievementUnavailable; the 5 s timer
					// was already zeroed, so the current quest stays for another cycle.
					if (tryNextDaily()) {
						changePhase(Phase.achievement_change_to_daily);
					}
				} else if (checkAchievementUpdate(delta)) {
					playUpdateAnimation();
				}
				break;
		}

	}

	private void updateDailyPhase(float deltaTime) {
		switch (mode) {
			case normal:
				// Mirror of updateAchievementPhase with the two sources swapped; rotation uses the
				// same 5 s changeTimer.
				if (achievementUnavailable) {
					if (dailyUnavailable) {
						hide();
					} else if (tryNextAchievement()) {
						changePhase(Phase.daily_change_to_achievement);
					}
				} else if (advanceAchievementTimer(deltaTime)) {
					if (tryNextAchievement()) {
						changePhase(Phase.daily_change_to_achievement);
					}
				} else if (checkDailyUpdate(deltaTime)) {
					playUpdateAnimation();
				}
				break;
		}
	}

	/**
	 * Clears pending fades on both widget and label, so a half-run transition does not keep
	 * changing alpha after the state machine advances.
	 */
	final void hide() {
		phase = Phase.hide;
		this.clearActions();
		label.clearActions();
		stateMachine.advance();
	}

	final void updateAchievementText() {
		QuestConfig quest = QuestManager.findQuest(questIndex);
		if (quest == null) return;

		int questId = quest.getId();
		int targetCount = quest.getGoal();
		int type = quest.getType().getValue();
		// Types 1 and 2 show the count text built from id and goal, and type 3 shows the time
		// quest title; type 0 or any other value keeps the previous text. For example, a type-1
		// quest with goal 10 gets getCountText(id, 10).
		switch (type) {
			case 0:
			default:
				break;
			case 1:
				label.setText(QuestManager.getCountText(questId, targetCount));
				break;
			case 2:
				label.setText(QuestManager.getCountText(questId, targetCount));
				break;
			case 3:
				label.setText(QuestManager.getTimeQuestTitle(questId));
				break;
		}
	}

	final void updateDailyText() {
		QuestData questData = QuestManager.getQuest(questId);
		if (questData == null) return;

		int target = questData.getCount();
		int quality = questData.getLevel();
		CharSequence text = QuestManager.getQuestCountText(target, quality);
		label.setText(text);
	}

	private void playUpdateAnimation() {
		mode = Mode.update_quest;
		questTimer = 0f;
		changeTimer = 0f;
		// Fades the whole widget out over 0.3 s, runs refreshStateTask while it is invisible,
		// fades back in over 0.3 s, then runs resetStateTask.
		this.addAction(Actions.sequence(Actions.alpha(0f, 0.3f), Actions.run(refreshStateTask), Actions.alpha(1f, 0.3f), Actions.run(resetStateTask)));
	}

	private boolean tryNextAchievement() {
		int index = QuestManager.findFirstUnfinishedId();
		if (index == -1) {
			dailyUnavailable = true;
			return false;
		} else {
			dailyUnavailable = false;
			questIndex = index;
			return true;
		}
	}

	private boolean tryNextDaily() {
		int id = QuestManager.findUnfinishedId();
		if (id == -1) {
			achievementUnavailable = true;
			return false;
		} else {
			achievementUnavailable = false;
			questId = id;
			return true;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		switch (phase) {
			case achievement_normal:
				updateAchievementPhase(delta);
				break;
			case daily_normal:
				updateDailyPhase(delta);
				break;
		}
	}

	@Override
	public void onHold() {
		resetVisuals();
		if (achievementPending) {
			phase = Phase.achievement_normal;
		} else {
			phase = Phase.daily_normal;
		}
		mode = Mode.normal;
	}

	public void resetVisuals() {
		this.clearActions();
		this.setVisible(true);
		this.setColor(Color.WHITE);
		label.clearActions();
		label.setColor(Color.WHITE);
		stateMachine.reset();
	}

	public void hideVisuals() {
		this.clearActions();
		this.setVisible(false);
		this.setColor(Color.WHITE);
		label.clearActions();
		label.setColor(Color.WHITE);
		stateMachine.complete();
	}

	/**
	 * Clears both exhausted flags and the timers, then tries the index source before the id
	 * source. If neither has a quest, it returns with phase set to show and leaves the visuals and
	 * state machine untouched. Otherwise it hides the card, completes the state machine and
	 * resumes it.
	 */
	public void show() {
		phase = Phase.show;
		dailyUnavailable = false;
		achievementUnavailable = false;
		changeTimer = 0f;
		questTimer = 0f;

		if (tryNextAchievement()) {
			updateAchievementText();
			achievementPending = true;
		} else if (tryNextDaily()) {
			updateDailyText();
			achievementPending = false;
		} else {
			return;
		}

		hideVisuals();
		stateMachine.resume();
	}

	private boolean advanceDailyTimer(float delta) {
		// Overshoot is dropped: with 0.5 s frames the check fires at 1.0 s and then at 2.0 s, not
		// at 1.6 s.
		if ((questTimer += delta) >= 0.8f) {
			questTimer = 0f;
			return true;
		} else {
			return false;
		}
	}

	private boolean advanceAchievementTimer(float delta) {
		if ((changeTimer += delta) >= 5f) {
			changeTimer = 0f;
			return true;
		} else {
			return false;
		}
	}

	private boolean checkAchievementUpdate(float delta) {
		if (!advanceDailyTimer(delta)) return false;
		// If the shown quest is done but no further index exists, tryNextAchievement sets
		// dailyUnavailable and returns false, so the next frame takes the exhausted branch instead
		// of animating.
		if (QuestManager.isQuestDone(questIndex)) {
			return tryNextAchievement();
		} else {
			return false;
		}
	}

	private boolean checkDailyUpdate(float deltaTime) {
		if (!advanceDailyTimer(deltaTime)) return false;

		// A quest missing from the progress list counts as finished.
		boolean found = false;
		boolean done = false;
		ArrayList<FractalProgressQuest> quests = GameSync.questState.getPersonalQuestDoing();
		int len = quests.size();
		for (int i = 0; i < len; ++i) {
			FractalProgressQuest quest = quests.get(i);
			if (quest.id.intValue() == questId) {
				found = true;
				done = quest.count.intValue() >= quest.target.intValue();
				break;
			}
		}

		if (!found || done) {
			return tryNextDaily();
		} else {
			return false;
		}
	}

	private void changePhase(Phase phase) {
		this.phase = phase;
		questTimer = changeTimer = 0f;
		// Only the label fades here, 0.3 s each way; modeSwitchRunnable runs at zero alpha and
		// switchModeTask runs after the label is visible again.
		label.addAction(Actions.sequence(Actions.alpha(0f, 0.3f), Actions.run(modeSwitchRunnable), Actions.alpha(1f, 0.3f), Actions.run(switchModeTask)));
	}

	@Override
	public void onDrag() {
		this.addAction(Actions.sequence(Actions.alpha(1f, 0.1f), Actions.run(stateMachine.holdTask)));
	}

	@Override
	public void onReset() {
		hideVisuals();
		// Once QuestManager reports all quests done, the widget detaches itself from its parent
		// after hiding.
		if (QuestManager.isAllDone()) {
			this.remove();
		}
	}

	public void applySkin(CastleAssets assets) {
		this.setSize(150f, 68f);
		setOrigin(getWidth() / 2f, getHeight() / 2f);
		// The touch area is 6 px larger than the card in both width and height, and extends only
		// right and up from the card's corner.
		touchArea.setBounds(0f, 0f, getWidth() + 6f, getHeight() + 6f);
		fadePatch.setPatch(assets.cardPatch);
		fadePatch.setBounds(0f, 0f, getWidth(), getHeight());
		fadePatch.getColor().a = 0.7f;

		icon.setRegion(assets.iconRegion);
		icon.setScale(0.5f);
		icon.setPosition(133f, 50f);
		label.setStyle(new Label.LabelStyle(assets.labelFont, GameConfig.COLOR_BROWN));
		label.setFontScale(0.5f);
		label.setAlignment(Align.center);
		label.setLineScale(0.8f);
		label.setWrap(true);
		label.setBounds(16f, 2f, getWidth() - 22f, getHeight());
	}

	@Override
	public void onComplete() {
		this.addAction(Actions.sequence(Actions.alpha(0f, 0.1f), Actions.run(stateMachine.resetTask)));
	}

	enum Phase {
		show, daily_normal, daily_change_to_achievement, achievement_change_to_daily, achievement_normal, hide
	}

	enum Mode {
		normal, update_quest
	}
}
