/*
 * Answers timing questions about fortress boosts using the synced clock from GameSync. The
 * commander check reads one timed boost from the shared boost state. The two countdowns find where
 * the current time falls within a repeating week, then measure forward to each event from
 * EventQueue and keep the nearest one. FORTRESS_BOOST_TYPES lists the fortress boost types in a
 * fixed order.
 */
package app.city;

import game.data.EventQueue;

import app.config.table.Reward;

import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;

import java.util.ArrayList;

public class FortressBoosts {
	/**
	 * 7 × 24 × 3600 × 1000 milliseconds; event times are treated as offsets within this repeating
	 * week.
	 */
	private static long weekDurationMillis = 604800000L;
	public static final TimedBoostType[] FORTRESS_BOOST_TYPES = { TimedBoostType.tb_fortress_commander,
			TimedBoostType.tb_fortress_quartermaster, TimedBoostType.tb_fortress_scientist,
			TimedBoostType.tb_fortress_pioneer, TimedBoostType.tb_fortress_constructer,
			TimedBoostType.tb_fortress_instructor, TimedBoostType.tb_fortress_treaurer,
			TimedBoostType.tb_fortress_sheriff, TimedBoostType.tb_fortress_guardian,

			TimedBoostType.tb_fortress_bungler, TimedBoostType.tb_fortress_maid, TimedBoostType.tb_fortress_coward,
			TimedBoostType.tb_fortress_clown, TimedBoostType.tb_fortress_lazybones, TimedBoostType.tb_fortress_criminal,
			TimedBoostType.tb_fortress_thief, TimedBoostType.tb_fortress_begger };

	public boolean hasActiveCommanderBoost() {
		TimedBoostInfo ti = GameSync.boostState.getTimedBoost(TimedBoostType.tb_fortress_commander);
		if (ti == null) {
			return false;
		}
		// Active while begin plus duration is still after now; a missing boost counts as inactive.
		return ti.beginTime.longValue() + ti.totalTime.longValue() > GameSync.getSyncedTime();
	}

	public long timeToNextSlotEnd() {
		long tmod = GameSync.getSyncedTime() % weekDurationMillis;
		ArrayList<Reward> evs = EventQueue.getEvents();
		// -1 marks that no event has been seen yet, and it is what the method returns when the
		// event list is empty.
		long dur = -1L;
		for (int i = 0; i < evs.size(); i++) {
			// getThird is read as minutes into the week: 600 minutes is 36,000,000 ms, and with
			// tmod at 40,000,000 the diff of -4,000,000 wraps to 600,800,000.
			long diff = evs.get(i).getThird() * 60L * 1000L - tmod;
			if (diff < 0L) {
				diff += weekDurationMillis;
			}
			// Keeps the smallest forward distance; the dur < 0 test accepts the first event
			// unconditionally.
			if ((diff < dur) || (dur < 0L)) {
				dur = diff;
			}
		}
		return dur;
	}

	/**
	 * Same search as timeToNextSlotEnd, but measured to each event's getSecond minute instead.
	 */
	public long timeToNextSlotStart() {
		long tmod = GameSync.getSyncedTime() % weekDurationMillis;
		ArrayList<Reward> evs = EventQueue.getEvents();
		long dur = -1L;
		for (int i = 0; i < evs.size(); i++) {
			long diff = evs.get(i).getSecond() * 60L * 1000L - tmod;
			if (diff < 0L) {
				diff += weekDurationMillis;
			}
			if ((diff < dur) || (dur < 0L)) {
				dur = diff;
			}
		}
		return dur;
	}
}
