/*
 * Holds the client copy of quest and achievement state: personal, guild and timed quests, each as
 * a doing list and a bench list, plus achievement id sets, progress counts per QuestType and daily
 * chest values. update reloads it from a QuestInfo snapshot, while completeQuest, startTimedQuest
 * and postponeRefresh change it locally between snapshots. Finishing a quest removes it from its
 * doing list, moves the first bench entry to the end and renumbers positionId to match the list
 * indexes. Achievements that newly turn uncollected are found by comparing snapshots and are
 * handed out through drainNewAchievements.
 */
package app.city;

import com.syvalia.protobuf.AchievementProgress;
import com.syvalia.protobuf.FractalProgressQuest;
import com.syvalia.protobuf.QuestInfo;
import com.syvalia.protobuf.QuestType;
import com.syvalia.protobuf.TimeProgressQuest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class QuestState
{
	/**
	 * The getters return these doing lists by reference, but the replace methods swap in new list
	 * objects, so a list fetched before completeQuest stops tracking this state.
	 */
	private ArrayList<FractalProgressQuest> personalQuestDoing = new ArrayList<>();
	private ArrayList<FractalProgressQuest> personalQuestBench = new ArrayList<>();
	private ArrayList<FractalProgressQuest> guildQuestDoing = new ArrayList<>();
	private ArrayList<FractalProgressQuest> guildQuestBench = new ArrayList<>();
	
	private ArrayList<TimeProgressQuest> timedQuestDoing = new ArrayList<>();
	private ArrayList<TimeProgressQuest> timedQuestBench = new ArrayList<>();
	/**
	 * Only grows: update adds the snapshot's collected ids without clearing, and
	 * collectAchievement adds local ones.
	 */
	private HashSet<Integer> collectedAchievements = new HashSet<>();
	private HashSet<Integer> uncollectedAchievements = new HashSet<Integer>();
	private Map<QuestType,Long> achievementProgress = new HashMap<QuestType,Long>();
	
	private HashSet<Integer> newAchievements = new HashSet<Integer>();
	private long refreshTime;
	private int chestLevel;
	private int chestPoints;
	private int chestTarget;
	/**
	 * Stays true until the first update ends, so achievements already uncollected in the first
	 * snapshot are not reported as new.
	 */
	private boolean firstLoad = true;
	
	
	
	public HashSet<Integer> getUncollectedAchievements()
	{
		return (uncollectedAchievements);
	}
	
	
	/**
	 * Returns a separate set so the caller can keep it after the internal set is cleared; a second
	 * call right after returns an empty set.
	 */
	public HashSet<Integer> drainNewAchievements()
	{
		HashSet<Integer> result = new HashSet<Integer>();
		
		result.addAll(newAchievements);
		newAchievements.clear();
		
		return result;
	}
	
	
	public int getChestLevel()
	{
		return (chestLevel);
	}
	
	
	public int getChestPoints()
	{
		return (chestPoints);
	}
	
	
	public int getChestTarget()
	{
		return (chestTarget);
	}
	
	
	public ArrayList<FractalProgressQuest> getGuildQuestDoing()
	{
		return (guildQuestDoing);
	}
	
	
	public ArrayList<FractalProgressQuest> getPersonalQuestDoing()
	{
		return (personalQuestDoing);
	}
	
	
	public long getRefreshTime()
	{
		return (refreshTime);
	}
	
	
	public ArrayList<TimeProgressQuest> getTimedQuestDoing()
	{
		return (timedQuestDoing);
	}
	
	
	public boolean hasNewAchievements()
	{
		return (!newAchievements.isEmpty());
	}
	
	
	/**
	 * Scans from the last index down, so it returns the highest index of a started quest whose end
	 * is still after synced time, or -1 if there is none. Example: startTime 1000 and totalTime
	 * 500 give end 1500, which counts as active while synced time is below 1500.
	 */
	public int findActiveTimedQuestIndex()
	{
		for (int i = (timedQuestDoing.size() - 1); i >= 0; i--)
		{
			TimeProgressQuest quest = timedQuestDoing.get(i);
			
			if (quest.started)
			{
				long endTime = (quest.startTime + quest.totalTime);
				
				if (endTime > GameSync.getSyncedTime())
					return (i);
			}
		}
		
		return (-1);
	}
	
	
	/**
	 * Adds 24*60*60*1000 = 86,400,000, one day in milliseconds.
	 */
	public void postponeRefresh()
	{
		refreshTime += (24 * 60 * 60 * 1000);
	}
	
	
	public void update(QuestInfo info)
	{
		refreshTime = info.refreshTime;
		
		// When the snapshot has no chest info, the previous chest level, points and target are
		// kept.
		if (info.dailyQuestChestInfo != null)
		{
			chestLevel = info.dailyQuestChestInfo.level;
			chestPoints = info.dailyQuestChestInfo.points;
			chestTarget = info.dailyQuestChestInfo.target;
		}
		
		personalQuestDoing.clear();
		
		for (FractalProgressQuest q : info.personalQuest.doing)
			personalQuestDoing.add(q);
		
		personalQuestBench.clear();
		
		for (FractalProgressQuest q : info.personalQuest.bench)
			personalQuestBench.add(q);
		
		guildQuestDoing.clear();
		
		for (FractalProgressQuest q : info.guildQuest.doing)
			guildQuestDoing.add(q);
		
		guildQuestBench.clear();
		
		for (FractalProgressQuest q : info.guildQuest.bench)
			guildQuestBench.add(q);
		
		for (Integer i : info.achievement.collected)
			collectedAchievements.add(i);
		
		// Achievements that became uncollected since the previous update are kept as new
		if (!firstLoad)
		{
			HashSet<Integer> oldNewAchievements = new HashSet<Integer>();
			
			oldNewAchievements.addAll(newAchievements);
			newAchievements.clear();
			
			for (Integer i : info.achievement.uncollected)
			{
				newAchievements.add(i);
			}
			
			// This must run before uncollectedAchievements is replaced below, because it subtracts
			// the previous snapshot's set. Example: previous uncollected {1,2}, new {2,3}, pending
			// new {5}: the new list gives {2,3}, removing {1,2} leaves {3}, and re-adding {5}
			// gives {3,5}.
			newAchievements.removeAll(uncollectedAchievements);
			newAchievements.addAll(oldNewAchievements);
		}
		
		uncollectedAchievements.clear();
		
		for (Integer i : info.achievement.uncollected)
		{
			uncollectedAchievements.add(i);
		}
		
		achievementProgress.clear();
		
		for (AchievementProgress a : info.achievement.progresses)
		{
			achievementProgress.put(a.type,a.count);
		}
		
		timedQuestDoing.clear();
		
		for (TimeProgressQuest q : info.timedQuest.doing)
			timedQuestDoing.add(q);
		
		timedQuestBench.clear();
		
		for (TimeProgressQuest q : info.timedQuest.bench)
			timedQuestBench.add(q);
		
		firstLoad = false;
	}
	
	
	/**
	 * Removes the finished quest, appends the first bench quest if there is one, then rebuilds
	 * each entry whose positionId is null or differs from its index. Example: q0,q1,q2 at
	 * positions 0,1,2 with bench b; finishing index 1 gives q0,q2,b, and q2 and b are rebuilt with
	 * positions 1 and 2.
	 */
	private void replaceTimedQuest(int questIndex)
	{
		timedQuestDoing.remove(questIndex);
		
		if (timedQuestBench.size() > 0)
			timedQuestDoing.add(timedQuestBench.remove(0));
		
		ArrayList<TimeProgressQuest> updatedTimedQuestDoing = new ArrayList<>();
		
		for (int i = 0; i < timedQuestDoing.size(); i++)
		{
			TimeProgressQuest q = timedQuestDoing.get(i);
			Integer positionId = q.positionId;
			
			if ((positionId != null) && (positionId.intValue() == i))
				updatedTimedQuestDoing.add(q);
			else
				updatedTimedQuestDoing.add(q.newBuilder().positionId(Integer.valueOf(i)).build());
		}
		
		timedQuestDoing = updatedTimedQuestDoing;
	}
	
	
	public boolean hasProgress(QuestType type)
	{
		return (achievementProgress.containsKey(type));
	}
	
	
	/**
	 * Uses the same remove, promote and renumber steps as replaceTimedQuest; replaceGuildQuest
	 * below repeats them for guild quests.
	 */
	private void replacePersonalQuest(int questIndex)
	{
		personalQuestDoing.remove(questIndex);
		
		if (personalQuestBench.size() > 0)
			personalQuestDoing.add(personalQuestBench.remove(0));
		
		ArrayList<FractalProgressQuest> dList = new ArrayList<>();
		
		for (int i = 0; i < personalQuestDoing.size(); i++)
		{
			FractalProgressQuest q = personalQuestDoing.get(i);
			Integer positionId = q.positionId;
			
			if ((positionId != null) && (positionId.intValue() == i))
				dList.add(q);
			else
				dList.add(q.newBuilder().positionId(Integer.valueOf(i)).build());
		}
		
		personalQuestDoing = dList;
	}
	
	
	private void replaceGuildQuest(int questIndex)
	{
		guildQuestDoing.remove(questIndex);
		
		if (guildQuestBench.size() > 0)
			guildQuestDoing.add(guildQuestBench.remove(0));
		
		ArrayList<FractalProgressQuest> dList = new ArrayList<>();
		
		for (int i = 0; i < guildQuestDoing.size(); i++)
		{
			FractalProgressQuest q = guildQuestDoing.get(i);
			Integer positionId = q.positionId;
			
			if ((positionId != null) && (positionId.intValue() == i))
				dList.add(q);
			else
				dList.add(q.newBuilder().positionId(Integer.valueOf(i)).build());
		}
		
		guildQuestDoing = dList;
	}
	
	
	public HashSet<Integer> getCollectedAchievements()
	{
		return (collectedAchievements);
	}
	
	
	/**
	 * Returns 0 for any type that the last snapshot did not list.
	 */
	public Long getProgress(QuestType type)
	{
		if (achievementProgress.containsKey(type))
			return (achievementProgress.get(type).longValue());
		else
			return (Long.valueOf(0));
	}
	
	
	/**
	 * With rush, the start moves back by totalTime so the end equals now;
	 * findActiveTimedQuestIndex needs the end to be strictly after now, so the quest counts as
	 * finished at once. Example: now 5000 and totalTime 300 give start 4700 and end 5000.
	 */
	public void startTimedQuest(int index, boolean rush)
	{
		TimeProgressQuest q = timedQuestDoing.get(index);
		long startTime = GameSync.getSyncedTime();
		
		if (rush)
			startTime -= q.totalTime.longValue();
		
		q = q.newBuilder().started(true).startTime(startTime).build();
		
		timedQuestDoing.set(index,q);
	}
	
	
	/**
	 * achievement takes precedence over timedQuest, which takes precedence over personalQuest;
	 * questIndex is ignored for achievements, and achievementId is ignored in every other case.
	 */
	public void completeQuest(boolean timedQuest, boolean personalQuest, boolean achievement, int questIndex, int achievementId)
	{
		if (achievement)
		{
			collectAchievement(achievementId);
		}
		else if (timedQuest)
			replaceTimedQuest(questIndex);
		else
		{
			if (personalQuest)
				replacePersonalQuest(questIndex);
			else
				replaceGuildQuest(questIndex);
		}
	}
	
	
	/**
	 * Leaves newAchievements alone, so an id can still be drained after it has been collected.
	 */
	private void collectAchievement(int achievementId)
	{
		uncollectedAchievements.remove(achievementId);
		collectedAchievements.add(Integer.valueOf(achievementId));
	}
}
