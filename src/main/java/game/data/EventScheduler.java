/*
 * Keeps the registered timed ProductionInfo events, requests the assets of those running or
 * starting soon, and reports which ones are visible. Events enter through registerEvent into an id
 * map and an ordered array; sortEvents orders the array by priority. applyActiveEvents and
 * getVisibleEvents pick their source the same way: with no server-listed ids they walk every
 * registered event, otherwise only the listed ids, and only when at least one of them is
 * registered. An event is visible only once its description and image are in the application's
 * AssetCache, which applyActiveEvents requests.
 */
package game.data;

import app.city.GameSync;
import app.city.hud.GameStage;
import app.config.table.ProductionInfo;
import app.config.table.VipTitleRecord;
import app.i18n.Messages;
import app.support.DevicePerformance;
import com.syvalia.zombie.GameApplication;
import game.core.loader.AssetCache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Sort;

import java.util.Comparator;
import java.util.List;

public class EventScheduler {
	/**
	 * Lookup by getOrder, used to resolve the ids listed by the server.
	 */
	private static IntMap<ProductionInfo> eventsById = new IntMap<ProductionInfo>(32);
	/**
	 * Registration order until sortEvents runs; the source used when the server lists no ids.
	 */
	private static Array<ProductionInfo> activeEvents = new Array<ProductionInfo>(32);
	
	/**
	 * Result list of getVisibleEvents, cleared on each call, so a list returned earlier is
	 * rewritten by the next call.
	 */
	private static Array<ProductionInfo> visibleEvents = new Array<ProductionInfo>();
	
	/**
	 * Keyed by getOrder. Every registration overwrites GameStage.refreshMinutes, so the last registered
	 * event decides its value.
	 */
	public static void registerEvent(ProductionInfo eventData) {
		eventsById.put(eventData.getOrder(), eventData);
		activeEvents.add(eventData);

        GameStage.refreshMinutes = eventData.getLimit();
	}
	
	/**
	 * Leaves GameStage.refreshMinutes and visibleEvents unchanged.
	 */
	public static void clearEvents() {
		eventsById.clear();
		activeEvents.clear();
	}

    // Sorts events by ascending priority
    public static void sortEvents()
    {
        Sort.instance().sort(activeEvents, EventStartComparator.INSTANCE);
    }

    public static void applyActiveEvents() {
        // The application listener must be a GameApplication; its assetCache is where event assets
        // are loaded here and looked up by isEventActive.
        GameApplication application = (GameApplication) Gdx.app.getApplicationListener();
        AssetCache<TextureAtlas.AtlasRegion> canvas = application.assetCache;
        canvas.clearListeners();

        long syncdTimestamp = GameSync.getSyncedTime();

        List<Integer> saleIds = GameSync.saleRecommendState.getBuyTimes();
        if (saleIds == null || saleIds.size() == 0) {
            // Load assets of every event that is running or starts within 20 minutes
            for (int i = 0; i < activeEvents.size; i++) {
                ProductionInfo eventEntry = activeEvents.get(i);
                // Running means start <= now <= getDuration, so getDuration is compared as an end
                // timestamp, both ends inclusive.
                boolean activated = (eventEntry.getStartTime() <= syncdTimestamp && eventEntry.getDuration() >= syncdTimestamp);
                // Upcoming window: start after now and at most 20 * 60000 = 1,200,000 ahead.
                // Example: with now 0, a start of 1,200,000 qualifies and 1,200,001 does not.
                if (!activated && eventEntry.getStartTime() > syncdTimestamp && eventEntry.getStartTime() <= syncdTimestamp + 20 * 60000) {
                    activated = true;
                }
                if (activated) {
                    canvas.load(eventEntry.getDescription());
                    canvas.load(eventEntry.getImage());

                    // On low-performance devices only the first matching event gets its assets
                    // requested.
                    if (DevicePerformance.isLowPerformance()) break;
                }
            }
        } else {
            // Only events listed by the server, if at least one of them is known
            boolean hasActiveEvents = false;
            // If no listed id is registered, nothing is loaded at all; the registered array is not
            // used as a fallback.
            for (int i = 0, n = saleIds.size(); i < n; i++) {
                if (eventsById.containsKey(saleIds.get(i))) {
                    hasActiveEvents = true;
                    break;
                }
            }

            if (hasActiveEvents) {
                for (int i = 0, n = saleIds.size(); i < n; i++) {
                    ProductionInfo eventData = eventsById.get(saleIds.get(i));
                    // Same running-or-upcoming test as the branch above, applied only to listed
                    // ids that resolve.
                    if (eventData != null
                            && ((eventData.getStartTime() <= syncdTimestamp && eventData.getDuration() >= syncdTimestamp)
                            || (eventData.getStartTime() > syncdTimestamp && eventData.getStartTime() <= syncdTimestamp + 20 * 60000))) {
                        canvas.load(eventData.getDescription());
                        canvas.load(eventData.getImage());

                        if (DevicePerformance.isLowPerformance()) break;
                    }
                }
            }
        }
    }
	
	/**
	 * Unlike applyActiveEvents, upcoming events are left out: only running, not sold-out events
	 * with loaded assets are returned, in activeEvents order or in the server's id order.
	 */
	public static Array<ProductionInfo> getVisibleEvents() {
		long syncdTimestamp = GameSync.getSyncedTime();

        GameApplication application = (GameApplication) Gdx.app.getApplicationListener();
		AssetCache<TextureAtlas.AtlasRegion> canvas = application.assetCache;

		visibleEvents.clear();

        List<Integer> saleIds = GameSync.saleRecommendState.getBuyTimes();
        if (saleIds == null || saleIds.size() == 0) {
            // Check all registered events
            for (int i = 0; i < activeEvents.size; i++) {
                ProductionInfo eventEntry = activeEvents.get(i);
                if (isEventActive(eventEntry, syncdTimestamp, canvas)) {
                    visibleEvents.add(eventEntry);
                }
            }
        } else {
            // Only events listed by the server, if at least one of them is known
            boolean hasActiveEvents = false;
            for (int i = 0, n = saleIds.size(); i < n; i++) {
                if (eventsById.containsKey(saleIds.get(i))) {
                    hasActiveEvents = true;
                    break;
                }
            }

            if (hasActiveEvents) {
                for (int i = 0, n = saleIds.size(); i < n; i++) {
                    ProductionInfo eventData = eventsById.get(saleIds.get(i));
                    // Unregistered listed ids are skipped, and an id listed twice is added twice.
                    if (eventData != null && isEventActive(eventData, syncdTimestamp, canvas)) {
                        visibleEvents.add(eventData);
                    }
                }
            }
        }
		
		return visibleEvents;
	}

    public static boolean isEventActive(ProductionInfo eventEntry, float syncdTimestamp, AssetCache<TextureAtlas.AtlasRegion> canvas) {
        // Truncates the float timestamp to long and delegates.
        return isEventActive(eventEntry, (long) syncdTimestamp, canvas);
    }

    private static boolean isEventActive(ProductionInfo eventEntry, long syncdTimestamp, AssetCache<TextureAtlas.AtlasRegion> canvas) {
        // Both ends inclusive: an event starting or ending exactly now counts as running.
        if (eventEntry.getStartTime() > syncdTimestamp) return false;
        if (eventEntry.getDuration() < syncdTimestamp) return false;
        // A positive stock caps purchases: once the synced buy count for getOrder reaches it, the
        // event is hidden; a stock of 0 or less sets no cap.
        if (eventEntry.getStock() > 0 && GameSync.saleRecommendState.getBuyTimesById(eventEntry.getOrder()) >= eventEntry.getStock())
            return false;

        // Hidden until both the description and the image are present in the cache.
        if (canvas.get(eventEntry.getDescription()) == null) return false;
        if (canvas.get(eventEntry.getImage()) == null) return false;

        return true;
    }

    public static CharSequence getEventTimeText(VipTitleRecord limitEventEntry) {
        int giftExpiredLevel = limitEventEntry.getRank();
        CharSequence giftName = VipTitleCache.getTitleName(giftExpiredLevel);
        // Message id is 3007 plus rank, so rank 1 uses 3008; the title name and getPower fill its
        // placeholders.
        return Messages.formatMessage(giftExpiredLevel + 3008 - 1, giftName, limitEventEntry.getPower());
    }

    public static class EventStartComparator implements Comparator<ProductionInfo> {
		public static EventStartComparator INSTANCE = new EventStartComparator();
		
		@Override
		public int compare(ProductionInfo a, ProductionInfo b) {
			// Ascending priority; equal priorities compare as 0.
			int p1 = a.getPriority(), p2 = b.getPriority();
			if (p1 < p2) return -1;
			if (p1 == p2) return 0;
			return 1;
		}
	}
}
