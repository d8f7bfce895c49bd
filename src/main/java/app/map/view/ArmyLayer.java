/*
 * Keeps one ArmyView per army for the 3x3 block of maplets around the current view, and forwards
 * act, draw and hit to those views. setView works out the view's partition and maplet, and only
 * when the maplet changes does it clear the live set and reload the nine neighbours from MapCache.
 * onMapInfoUpdate writes pushed armies into the cache and the live set when they fall inside that
 * block. ArmyView objects are reused: armyUnits keeps every view ever created and activeCount
 * marks how many are in use.
 */
package app.map.view;

import app.city.hud.GameScreen;
import app.map.point.ArmyView;
import app.support.Point2i;
import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.LongMap;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.MapInfoUpdatesPush;
import com.syvalia.protobuf.MapletInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ArmyLayer extends Actor {

	/**
	 * Every ArmyView created so far; entries below activeCount are live and the rest wait to be
	 * reused.
	 */
	private ArrayList<ArmyView> armyUnits = new ArrayList<ArmyView>();
	/**
	 * Live views keyed by MapCoords.armyKey; act, draw and hit iterate only this map.
	 */
	private HashMap<Long, ArmyView> armiesById = new HashMap<Long, ArmyView>();
	private int partition, mapletX, mapletY;
	private float viewX, viewY;
	/**
	 * MIN_VALUE never matches a real maplet, so the first setView always loads armies.
	 */
	private int lastMapletX = Integer.MIN_VALUE, lastMapletY = Integer.MIN_VALUE;
	private int activeCount;
	private WorldStage controller;
	
	public ArmyLayer(GameScreen host, WorldStage controller) {
		this.controller = controller;
	}
	
	private void addArmy(ArmyData army) {
		long key = MapCoords.armyKey(army);
		// A known key updates its existing view in place, so repeated pushes for one army never
		// create duplicates.
		if (armiesById.get(key) != null) {
			armiesById.get(key).setArmy(army);
		} else {
			// A new view is created only when every pooled view is in use.
			if (activeCount == armyUnits.size()) {
				ArmyView armyView = new ArmyView(this);
				armyUnits.add(armyView);
			}
			
			activeCount++;
			ArmyView armyView = armyUnits.get(activeCount-1);
			armyView.setArmy(army);
			armiesById.put(key, armyView);
		}
	}

	@Override
	public void act(float delta) {
		for (long keys : armiesById.keySet()) {
			armiesById.get(keys).act(delta);
		}
	}
	
	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		for (long keys : armiesById.keySet()) {
			armiesById.get(keys).draw(spriteBatch, parentAlpha);
		}	
	}
	
	@Override
	public Actor hit (float x, float y, boolean touchable) {
		// The first view that reports a hit wins, and HashMap order is unspecified, so the choice
		// among overlapping views is arbitrary.
		for (long keys : armiesById.keySet()) {
			Actor hit = armiesById.get(keys).hit(x, y, touchable);
			if (hit != null)
				return hit;
		}
		
		return null;
	}
	
	public void reset() {
		// Restoring the sentinels makes the next setView reload, even for the same maplet.
		clearArmies();
		lastMapletX = Integer.MIN_VALUE;
		lastMapletY = Integer.MIN_VALUE;
	}

	public WorldStage getController() {
		return controller;
	}

	public int getPartition() {
		return partition;
	}

	public float getViewX() {
		return viewX;
	}
	
	public float getViewY() {
		return viewY;
	}
	
	public void clearArmies() {
		armiesById.clear();
		activeCount = 0;
	}

	public void setView(Point2i panCenter, float viewX, float viewY) {
		this.partition = MapCoords.spiralIndexOf(panCenter);
		Point2i basePos = MapCoords.tileAt(viewX, viewY);
		mapletX = basePos.x / MapCoords.cellSize;
		mapletY = basePos.y / MapCoords.cellCount;
		this.viewX = viewX;
		this.viewY = viewY;
		
		// Panning inside one maplet keeps the current armies; crossing into another maplet
		// rebuilds the whole 3x3 block.
		if (mapletX != lastMapletX || mapletY != lastMapletY) {
			lastMapletX = mapletX;
			lastMapletY = mapletY;
			clearArmies();
			
			loadArmiesAt(partition, mapletX-1, mapletY-1);
			loadArmiesAt(partition, mapletX-1, mapletY);
			loadArmiesAt(partition, mapletX-1, mapletY+1);
			
			loadArmiesAt(partition, mapletX, mapletY-1);
			loadArmiesAt(partition, mapletX, mapletY);
			loadArmiesAt(partition, mapletX, mapletY+1);
			
			loadArmiesAt(partition, mapletX+1, mapletY-1);
			loadArmiesAt(partition, mapletX+1, mapletY);
			loadArmiesAt(partition, mapletX+1, mapletY+1);
		}
	}

	private void loadArmiesAt(int block, int mpx, int mpy) {
		// Skips neighbours beyond the grid: at mapletX 0 the column -1 is ignored.
		if (mpx < 0 || mpy < 0 || mpx >= MapCoords.chunkColumns || mpy >= MapCoords.chunkRows)
			return;
		
		LongMap<ArmyData> mpArmies = MapCache.getArmiesByMap().get(MapCoords.packIndex(block, mpx, mpy));
		if (mpArmies != null) {
			LongMap.Keys keys = mpArmies.keys();
			while (keys.hasNext) {
				ArmyData a = mpArmies.get(keys.next());
				addArmy(a);
			}
		}
	}
	
	public void onMapInfoUpdate(MapInfoUpdatesPush rtn) {
		MapletInfo mI = rtn.mapletInfo;
		long idx = MapCoords.keyOf(mI);
		// Pushes for maplets that were never cached are dropped.
		if (MapCache.getArmiesByMap().get(idx) == null)
			return;
		
		int dx = mI.mapletx - mapletX;
		int dy = mI.maplety - mapletY;
		
		// The update is applied only when it is in the same partition and within one maplet on
		// each axis. With mapletX 5, an update at 6 gives dx 1 and is applied; an update at 7
		// gives dx 2 and is ignored.
		if (partition == mI.partition && dx <= 1 && dx >= -1 && dy <= 1 && dy >= -1) {
			for (ArmyData ra : rtn.armyDatas) {
				long armyIdx = MapCoords.armyKey(ra);
				MapCache.getArmiesByMap().get(idx).put(armyIdx, ra);
				addArmy(ra);
			}
		} 
	}
}
