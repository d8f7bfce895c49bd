/*
 * Tracks research: the one research that may be running, the set of completed research ids, and
 * for each code from BuildingTable the highest-ranked completed ActivityData. update rebuilds all
 * of it from a ResearchInfo snapshot. startResearch, finishIfExpired, finishCurrentResearch and
 * completeResearch change it locally, reading time from GameSync.getSyncedTime().
 */
package app.city;

import app.config.table.ActivityData;
import game.data.BuildingTable;

import com.syvalia.protobuf.ResearchEvent;
import com.syvalia.protobuf.ResearchInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ResearchState
{
	private ResearchEvent currentResearch;
	/**
	 * Keyed by ActivityData.getCode(), not by research id, so getResearchData expects that code.
	 */
	private HashMap<Integer, ActivityData> researchDataById = new HashMap<>();
	private HashSet<Integer> completedResearchIds = new HashSet<>();
	private boolean researchActive;
	private boolean helpRequested;
	
	
	public void completeResearch(int researchId)
	{
		completedResearchIds.add(researchId);
		updateResearchData(researchId);
	}
	
	
	public boolean isCompleted(int researchId)
	{
		return (completedResearchIds.contains(researchId));
	}
	
	
	public ResearchEvent getCurrentResearch()
	{
		return (currentResearch);
	}
	
	
	public boolean isResearchActive()
	{
		return (researchActive);
	}
	
	
	public boolean isHelpRequested()
	{
		return (helpRequested);
	}
	
	
	/**
	 * Finishes once begin time plus total time is at or before synced time; for example, begin
	 * 1000 and total 600 finish from synced time 1600 onward.
	 */
	public void finishIfExpired()
	{
		if (researchActive)
		{
			long endTime = (currentResearch.beginTimeStamp + currentResearch.totalTime);
			
			if (endTime <= GameSync.getSyncedTime())
				finishCurrentResearch();
		}
	}
	
	
	// Keeps only the highest level entry per category
	private void updateResearchData(int researchId)
	{
		ActivityData activityData = BuildingTable.getLevelById(researchId);
		int categoryId = activityData.getCode();
		// Rank 0 is assumed when the code has no entry yet, so any positive rank gets stored; an
		// equal rank never replaces the stored entry.
		int currentLevel = researchDataById.containsKey(Integer.valueOf(categoryId)) ? researchDataById.get(categoryId).getRank() : 0;
		
		if (activityData.getRank() > currentLevel)
			researchDataById.put(categoryId,activityData);
	}
	
	
	public void finishCurrentResearch()
	{
		if (researchActive)
		{
			int researchId = currentResearch.currentResearchId;
			
			completedResearchIds.add(researchId);
			updateResearchData(researchId);
			researchActive = false;
		}
	}
	
	
	/**
	 * Only drops the active flag; unlike finishCurrentResearch, it records no completion.
	 */
	public void clearCurrentResearch()
	{
		researchActive = false;
	}
	
	
	public ActivityData getResearchData(int typeId)
	{
		return (researchDataById.containsKey(typeId) ? researchDataById.get(typeId) : null);
	}
	
	
	private void restoreHistory(List<Integer> completedResearch)
	{
		researchDataById.clear();
		completedResearchIds.clear();
		
		// Walks the list from its end, so when two ids share a code and a rank, the entry later in
		// the list is the one kept.
		for (int i = (completedResearch.size() - 1); i >= 0; i--)
		{
			completedResearchIds.add(completedResearch.get(i));
			updateResearchData(completedResearch.get(i).intValue());
		}
	}
	
	
	public void startResearch(int researchId, long totalTime)
	{
		currentResearch = new ResearchEvent.Builder().currentResearchId(researchId).beginTimeStamp(GameSync.getSyncedTime())
			.totalTime(totalTime).build();
		researchActive = true;
	}
	
	
	public void update(ResearchInfo info)
	{
		researchActive = info.currentResearch != null;
		currentResearch = info.currentResearch;
		helpRequested = researchActive && (currentResearch.helpRequested != null) && currentResearch.helpRequested.booleanValue();
		restoreHistory(info.infos);
	}
	
	
	public void requestHelp()
	{
		if (researchActive)
			helpRequested = true;
	}
}
