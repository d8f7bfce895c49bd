/*
 * Draws a fixed set of reusable tile slots. Each slot is bound to a WorldMap.MapTile and shows a
 * pooled content actor picked from that tile's cached TileData. Every setView call records the
 * view, may flag a reload that the child MapLoadActor turns into a server read, and then rebinds,
 * refreshes and depth-sorts the slots. onMapInfoUpdate merges pushed tiles into MapCache, starts
 * teleport or pulse effects for castle changes, and rebuilds the slots. The fields needsReload,
 * loading, active, tileX, tileY and lastTouchPoint are shared with MapLoadActor and
 * MapInfoCallback.
 */
package app.map.view;

import app.city.hud.GameScreen;
import app.input.touch.ScalableGroup;
import app.map.point.CampTileView;
import app.map.point.CastleView;
import app.map.point.MapTileActor;
import app.map.point.MonsterPointActor;
import app.map.point.RegionActor;
import app.map.point.ResourcePointActor;
import app.map.point.TerrainTileActor;
import app.map.point.WonderMarkerActor;
import app.stage.effect.AttackEffect;
import app.stage.effect.PulseEffect;
import app.stage.effect.TeleportEffect;
import app.support.Point2i;
import app.ui.worldmap.MapCoords;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.MapInfoUpdatesPush;
import com.syvalia.protobuf.TileData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TileMapLayer extends ScalableGroup {

	/**
	 * One reusable slot. It has its tile's coordinates, the TileData found for it, one pooled
	 * content actor, and three effect actors that it creates once and keeps.
	 */
	public class MapTile extends RegionActor {
		
		private TileData tileData;
		private MapTileActor content;
		
		private WorldMap.MapTile info;
		private AttackEffect effect;
		private TeleportEffect marker;
		private PulseEffect badge;
		
		private MapTile() {
			effect = new AttackEffect(TileMapLayer.this, this);
			marker = new TeleportEffect(TileMapLayer.this, this);
			badge = new PulseEffect(TileMapLayer.this, this);
		}
		
		private void refresh() {
			loadContent();
		}
		
		/**
		 * The old content is released before any lookup, so each slot holds at most one pooled
		 * actor.
		 */
		private void loadContent() {
			LongMap<LongMap<TileData>> tilesByMap = MapCache.getTilesByMap();
			
			LongMap<TileData> tiles = tilesByMap.get(MapCoords.packIndex(info.sector, info.tileX / MapCoords.cellSize, info.tileY / MapCoords.cellCount));
			
			releaseContent();
			
			if (tiles == null) {
				tileData = null;
				useDefaultContent();
				return;
			}
			
			tileData = tiles.get(MapCoords.packCell(info.sector, info.tileX, info.tileY));
			// Tiles that are missing or marked for deletion show plain terrain.
			if (tileData == null || (tileData.isToDelete != null && tileData.isToDelete)) {
				useDefaultContent();
				return;
			}
			
			// If several infos are set, the first match wins: castle, then camp, resource, monster
			// and wonder.
			if (tileData.castleInfo != null) {
				content = castlePool.obtain();
				content.bindTile(this);
			} else if (tileData.campTileData != null) {
				content = campPool.obtain();
				content.bindTile(this);
		  } else if (tileData.resourcePointInfo != null) {
				content = resourcePool.obtain();
				content.bindTile(this);
		  } else if (tileData.monsterPointInfo != null) {
				content = monsterPool.obtain();
				content.bindTile(this);
		  } else if (tileData.wonderPointInfo != null) {
				content = wonderPool.obtain();
				content.bindTile(this);
			} else {
				useDefaultContent();
			}
		}
		
		private void useDefaultContent() {
			content = defaultPool.obtain();
			content.bindTile(this);
		}

		/**
		 * The actor goes back to the pool for its concrete type. Setting content to null makes a
		 * second call do nothing, so no actor is freed twice.
		 */
		public void releaseContent() {
			if (content != null) {
				if (content instanceof CastleView) {
					castlePool.free((CastleView)content);
		    } else if (content instanceof CampTileView) {
		    	campPool.free((CampTileView)content);
		    } else if (content instanceof ResourcePointActor) {
		    	resourcePool.free((ResourcePointActor)content);
				} else if (content instanceof MonsterPointActor) {
					monsterPool.free((MonsterPointActor)content);
				} else if (content instanceof WonderMarkerActor) {
					wonderPool.free((WonderMarkerActor)content);
				} else if (content instanceof TerrainTileActor) {
					defaultPool.free((TerrainTileActor)content);
				}
				content = null;
			}
		}
		
		@Override
		public void act(float delta) {
			// Effects act and draw only while content is bound, so a slot that was never refreshed
			// stays inert.
			if (content != null) {
				content.act(delta);
				effect.act(delta);
				marker.act(delta);
				badge.act(delta);
			}
		}
		
		@Override
		public void draw(Batch spriteBatch, float parentAlpha) {
			if (content != null) {
				content.draw(spriteBatch, parentAlpha);
			  effect.draw(spriteBatch, parentAlpha);
			  marker.draw(spriteBatch, parentAlpha);
			  badge.draw(spriteBatch, parentAlpha);
			}
		}		

		@Override
		public Actor hit (float x, float y, boolean touchable) {
			if (content == null) {
				return null;
			}
			return content.hit(x, y, touchable);
		}
		
		public int getX2() {
			// A slot with no info reports 0 here and in getY2 and getPartition, so unbound slots
			// sort as partition 0, row 0.
			if (info == null)
				return 0;
			return info.tileX;
		}
		
		public int getY2() {
			if (info == null)
				return 0;
			return info.tileY;
		}
		 
		public MapTileActor getContent() {
			return content;
		}
		 
		public int getPartition() {
			if (info == null)
				return 0;
			return info.sector;
		}
		
		public WorldMap.MapTile getInfo() {
			return info;
		}

		public TileData getTileData() {
			return tileData;
		}
		
		private void setInfo(WorldMap.MapTile info) {
			this.info = info;
		}
	}
	
	WorldStage controller;
	/**
	 * Maplet-grid coordinates of the last reloaded view center, sent with each map read.
	 */
	int tileX, tileY;
	/**
	 * Set by updateViewCenter and consumed by MapLoadActor.
	 */
	boolean needsReload;
	/**
	 * True while a read is in flight, which blocks new reads.
	 */
	boolean loading;
	/**
	 * Sent with each read; a successful reply clears it and reset restores it.
	 */
	boolean active;
	
	private Pool<TerrainTileActor> defaultPool;
	private Pool<CastleView> castlePool;
	private Pool<CampTileView> campPool;
	private Pool<ResourcePointActor> resourcePool;
	private Pool<MonsterPointActor> monsterPool;
	private Pool<WonderMarkerActor> wonderPool;
	private Point2i viewPosition;
	private float viewX, viewY;	
	private boolean firstUpdate;
	private float lastViewX, lastViewY;
	private ArrayList<MapTile> tiles = new ArrayList<MapTile>();
	private LongMap<MapTile> tilesByKey = new LongMap<MapTile>();
	/**
	 * Starts at (-1,-1), and the first view always forces an update through firstUpdate.
	 */
	Point2i lastTouchPoint;
	Comparator<TileMapLayer.MapTile> tileComparator;
	
	public TileMapLayer(GameScreen host, WorldStage controller) {
		active = true;
		lastTouchPoint = new Point2i(-1, -1);
		defaultPool = new DefaultTilePool(this);
		castlePool = new CastleTilePool(this);
		campPool = new CampTilePool(this);
		resourcePool = new ResourceTilePool(this);
		monsterPool = new MonsterTilePool(this);
		wonderPool = new WonderTilePool(this);
		tileComparator = new TileDepthComparator(this);
		this.controller = controller;
		
		addActor(new MapLoadActor(this));
		// pre-allocate the reusable tile slots
		for (int i = 0; i < 111; i++) {
			tiles.add(new MapTile());
		}
	}

	private void rebuildTiles() {
		tilesByKey.clear();
		// Binds slots in order to the controller's tile list. After an earlier sort the slot at
		// index y can be any slot, so tilesByKey is rebuilt from scratch to follow the new
		// mapping.
		for (int y = 0; y < controller.getArmyLayer().getTiles().size(); y++) {
			WorldMap.MapTile mt = (WorldMap.MapTile) controller.getArmyLayer().getTiles().get(y);
			MapTile ta = tiles.get(y);
			ta.setInfo(mt);
			ta.refresh();
			tilesByKey.put(MapCoords.packCell(mt.sector, mt.tileX, mt.tileY), ta);
		}
		// Sorting after every rebuild makes draw paint lower rows last, on top.
		sortTiles();
	}
	
	private void sortTiles() {
		Collections.sort(tiles, tileComparator);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The shared static animation clocks advance once per frame here, not once per tile.
		CastleView.FlameRing.advanceFrame(delta);
		CastleView.PulseGlow.advanceTime(delta);
		TerrainTileActor.TileAnimator.advance(delta);
		for (MapTile a : tiles) {
			a.act(delta);
		}
	}
	
	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		for (int y = 0; y < tiles.size(); y++) {
			tiles.get(y).draw(spriteBatch, parentAlpha);
		}
		// Per-frame static effect bookkeeping runs only after every slot has drawn.
		AttackEffect.clearCells();
		TeleportEffect.removeExpired();
		PulseEffect.removeExpired();
	}
	
	public void reset() {
		this.active = true;
		firstUpdate = true;
		this.needsReload = false;
		this.loading = false;
	}
	
	@Override
	public Actor hit (float x, float y, boolean touchable) {
		// The layer never claims a touch.
		return null;
	}

	public WorldStage getController() {
		return controller;
	}
	
	private void updateViewCenter(Point2i vp, float viewX, float viewY) {
		Point2i basePos = MapCoords.tileAt(viewX, viewY);
		int vcx = basePos.x / MapCoords.cellSize;
		int vcy = basePos.y / MapCoords.cellCount;
		boolean updateView = false;
		
		// A reload is flagged on the first update or when the view point changes. Otherwise it
		// needs both a new maplet and a move of more than 150 units. A move of (100,100) gives
		// 20000 < 22500 and does nothing; a move of (120,100) gives 24400 > 22500 and reloads.
		if (firstUpdate) {
			firstUpdate = false;
			updateView = true;
		} else if (!vp.isSamePoint(lastTouchPoint)) {
			updateView = true;
		} else {
			if (vcx != tileX || vcy != tileY) {
				float dx = viewX - lastViewX;
				float dy = viewY - lastViewY;
			  if (dx * dx + dy * dy > 150 * 150)
			 	updateView = true;
			} 
		}
		
	// These values become the baseline for the next distance check.
	if (updateView) {
		lastTouchPoint.copyFrom(vp);
		tileX = vcx;
		tileY = vcy;
		lastViewX = viewX;
		lastViewY = viewY;
	
		needsReload = true;
		}
	}
	
	public MapTile getTile(WorldMap.MapTile info) {
		return tilesByKey.get(MapCoords.packCell(info.sector, info.tileX, info.tileY));
	}
	
	public MapTile getTileAt(int partition, int tileX, int tileY) {
		return tilesByKey.get(MapCoords.packCell(partition, tileX, tileY));
	}
	
	public void setView(Point2i viewPosition, float viewX, float viewY) {
		this.viewPosition = viewPosition;
		this.viewX = viewX;
		this.viewY = viewY;
		updateViewCenter(viewPosition, viewX, viewY);
		// Slots are rebound on every call, even when no reload was flagged.
		rebuildTiles();
	}

	public void onMapInfoUpdate(MapInfoUpdatesPush rtn) {
		boolean isRegist = (rtn.byRegistering != null && rtn.byRegistering);
		
		long mapletKey = MapCoords.keyOf(rtn.mapletInfo);
		LongMap<TileData> tileMap = MapCache.getTilesByMap().get(mapletKey);
		// Pushes for maplets that were never cached are ignored.
		if (tileMap == null)
			return;
		
		for (TileData t : rtn.tileDatas) {
			long idx = MapCoords.packCell(t.partition, t.x, t.y);
			// Effects apply only to castle tiles that do not come from registering. The castle
			// level comes from the first building, so that list must be non-empty.
			if (!isRegist && t.castleInfo != null) {
				int lv = t.castleInfo.buildingInfos.get(0).level;
				
				// remove
				if (t.isToDelete != null && t.isToDelete) {
					PulseEffect.addTeleport(t.partition, t.x, t.y, lv);
				} else {
					// move
					TileData oldTileData = MapCache.getTilesByMap().get(mapletKey).get(idx);
					if (oldTileData != null) {
						if (oldTileData.isToDelete != null && oldTileData.isToDelete) {
							TeleportEffect.addTeleport(t.partition, t.x, t.y, lv);
						}
					} else {
						// new
						TeleportEffect.addTeleport(t.partition, t.x, t.y, lv);
					}
				}
			}
			MapCache.getTilesByMap().get(mapletKey).put(idx, t);
		}
		// Slots are rebuilt so that refreshed tiles pick up the new cached data.
		rebuildTiles();
	}
}
