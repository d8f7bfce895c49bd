/*
 * Map panel with three tabs: a bookmark list, a coordinate search form, and buttons that search
 * nearby resources and monsters. Each tab has two text views, and setVisibility checks which tab's
 * first view is visible to decide what content to show. The inner BookmarkListAdapter builds the
 * rows, and each row's buttons delete, edit or jump to a bookmark through this layout. The nearby
 * searches collect cached map tiles and hand them, sorted, to the nearby points window. A jump to
 * a location is posted to the game thread, while show and hide are posted to the UI thread.
 */
package com.syvalia.android;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.city.Bookmarks;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.map.view.MapCache;
import app.ui.window.NearbyPointsPanel;
import game.data.ConfigRegistry;
import game.data.TextLookup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.LongMap;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.TileData;
import com.syvalia.zombie.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapLabelShowLayout extends RelativeLayout {
	
	/**
	 * Adapter for bookmarkList; created in onFinishInflate and refilled by refreshBookmarks.
	 */
	BookmarkListAdapter listAdapter;
    ListView bookmarkList;
	TextView emptyText;
	
	/**
	 * Search and nearby content panels; setVisibility decides which of them is visible.
	 */
	RelativeLayout searchPanel;
	RelativeLayout nearbyPanel;
	
	Button closeButton;
	TextView bookmarkTab1;
    TextView bookmarkTab2;
    TextView nearbyTab1;
    TextView nearbyTab2;
    TextView searchTab1;
    TextView searchTab2;
	
	/**
	 * Coordinate inputs for partition, x and y; showSearchPanel fills them with the player's
	 * current position.
	 */
	EditText kInput;
	EditText xInput;
	EditText yInput;

	/**
	 * Sets the nearby panel invisible. setVisibility calls it together with hideNearbyPanel to
	 * clear both panels, and after showSearchPanel in the search case.
	 */
	final void hideSearchPanel() {
		nearbyPanel.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Sets the search panel invisible.
	 */
	final void hideNearbyPanel() {
		searchPanel.setVisibility(View.INVISIBLE);
	}
	
	final void showNearbyPanel() {
		nearbyPanel.setVisibility(View.VISIBLE);
	}
	
	final void showSearchPanel() {
		searchPanel.setVisibility(View.VISIBLE);
		// Without user state the panel is still shown but the inputs keep their old text;
		// otherwise each input gets the partition, x or y as text, e.g. partition 5 becomes "5".
		if (GameSync.userState == null) 
			return;
		kInput.setText("" + GameSync.userState.partition);
		xInput.setText("" + GameSync.userState.x);
		yInput.setText("" + GameSync.userState.y);
	}
	
    public MapLabelShowLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tab titles are fixed English words, and both text views of a tab get the same word; the
     * empty text and the goto button come from the message table.
     */
    private void updateTexts() {
		((TextView) findViewById(R.id.map_label_show_title)).setText("THE WILD MAP");
		bookmarkTab1.setText("Bookmarks");
		bookmarkTab2.setText("Bookmarks");
		searchTab1.setText("Find");
		searchTab2.setText("Find");
		nearbyTab1.setText("Nearby");
		nearbyTab2.setText("Nearby");
		emptyText.setText(Messages.getXmMessage(18));
		((Button) findViewById(R.id.map_label_show_content_search_layout_goto_button)).setText(Messages.getXmMessage(28));
    }
    
    /**
     * Binds every child view and its click listener once after inflation. setVisibility,
     * refreshBookmarks and the panel methods read these fields, so they assume inflation has
     * finished. The second text view of each tab is the one that carries a click listener.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        emptyText = (TextView) findViewById(R.id.map_label_show_empty_text);
        closeButton = (Button) findViewById(R.id.map_label_show_close);
        closeButton.setOnClickListener(new MapLabelDismissClick(this));
        bookmarkList = (ListView) findViewById(R.id.map_label_show_listview);
        listAdapter = new BookmarkListAdapter(getContext());
        bookmarkList.setAdapter(listAdapter);
        searchPanel = (RelativeLayout) findViewById(R.id.map_label_show_content_search);
        nearbyPanel = (RelativeLayout) findViewById(R.id.map_label_show_content_nearby);
        bookmarkTab1 = (TextView) findViewById(R.id.map_label_show_bookmarks);
        bookmarkTab2 = (TextView) findViewById(R.id.map_label_show_bookmarks2);
        bookmarkTab2.setOnClickListener(new MapLabelResetClick(this));
        nearbyTab1 = (TextView) findViewById(R.id.map_label_show_nearby);
        nearbyTab2 = (TextView) findViewById(R.id.map_label_show_nearby2);
		nearbyTab2.setOnClickListener(new MapLabelRefreshClick(this));
        searchTab1 = (TextView) findViewById(R.id.map_label_show_search);
        searchTab2 = (TextView) findViewById(R.id.map_label_show_search2);
        searchTab2.setOnClickListener(new MapLabelEditClick(this));
        kInput = (EditText) findViewById(R.id.map_label_show_content_search_layout_input_k);
        xInput = (EditText) findViewById(R.id.map_label_show_content_search_layout_input_x);
        yInput = (EditText) findViewById(R.id.map_label_show_content_search_layout_input_y);
        // The K hint is "<" followed by the number of entries in ConfigRegistry.byId, e.g. "<12"
        // for twelve entries; the X and Y hints are fixed.
        kInput.setHint("<" + ConfigRegistry.byId.size);
        xInput.setHint("<512");
        yInput.setHint("<1024");
        Button gotoButton = (Button) findViewById(R.id.map_label_show_content_search_layout_goto_button);
        gotoButton.setOnClickListener(new MapLabelSubmitClick(this));
        // One Button variable is reused for all eleven nearby buttons, and each button gets its
        // own listener instance holding this layout.
        Button nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn11);
        nearbyButton.setOnClickListener(new MapLabelFoodClick(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn12);
        nearbyButton.setOnClickListener(new MapLabelWoodClick(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn13);
        nearbyButton.setOnClickListener(new MapLabelStoneClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn14);
        nearbyButton.setOnClickListener(new MapLabelIronClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn15);
        nearbyButton.setOnClickListener(new MapLabelGoldClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn21);
        nearbyButton.setOnClickListener(new MapLabelHumanClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn22);
        nearbyButton.setOnClickListener(new MapLabelBeastClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn23);
        nearbyButton.setOnClickListener(new MapLabelDemonClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn24);
        nearbyButton.setOnClickListener(new ElfLabelClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn25);
        nearbyButton.setOnClickListener(new ElementLabelClickListener(this));
        nearbyButton = (Button) findViewById(R.id.map_label_show_content_nearby_btn26);
        nearbyButton.setOnClickListener(new DragonLabelClickListener(this));
    }

    /**
     * The tab is found by testing the first view of each tab in the order bookmarks, nearby,
     * search. Bookmarks: both panels are hidden and the list is reloaded. Nearby: the search panel
     * and the results are hidden and the nearby panel is shown. Search: the search panel is shown
     * and filled, then the results and the nearby panel are hidden. If no tab view is visible,
     * only the texts are updated; hiding the view does none of this.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
        	if (bookmarkTab1.getVisibility() == View.VISIBLE) {
    			hideNearbyPanel();
    			hideSearchPanel();
    			refreshBookmarks();
        	}
        	else if (nearbyTab1.getVisibility() == View.VISIBLE) {
        		hideNearbyPanel();
    			hideResults();
        		showNearbyPanel();
        	} 
        	else if (searchTab1.getVisibility() == View.VISIBLE) {
    			showSearchPanel();
    			hideResults();
    			hideSearchPanel();
        	}
        	updateTexts();
        }
    }

    /**
     * Reads the visibility of the layout found by id in the game activity; Gdx.app must be that
     * Activity for the cast to succeed.
     */
    public static boolean isVisibleOnScreen() {
        Activity activity = (Activity) Gdx.app;
        MapLabelShowLayout labelShowLayout = (MapLabelShowLayout) activity
        		.findViewById(R.id.map_label_show_layout);
        return labelShowLayout.getVisibility() == View.VISIBLE;
    }

    public static void show() {
    	setVisibleOnUiThread(true);
    }

    /**
     * The layout is hidden only when the UI thread runs the posted HideMapLabelTask.
     */
    public static void hideOnUiThread() { 
    	Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new HideMapLabelTask(activity));
    }
    
    /**
     * Hides the bookmark list and its empty-state text; INVISIBLE keeps their space.
     */
    final void hideResults() {
    	bookmarkList.setVisibility(View.INVISIBLE);
    	emptyText.setVisibility(View.INVISIBLE);
    }
    
    /**
     * The visible flag is handed to ShowMapLabelTask, which applies it on the UI thread.
     */
    public static void setVisibleOnUiThread(boolean visible) {
        Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new ShowMapLabelTask(activity, visible));
    }
    
	/**
	 * Collects every cached tile, across all maps in the cache, that lies in the player's
	 * partition and has a resource point of the requested type. The list is sorted with
	 * TileDataComparator before the nearby window receives it and opens. An empty list is still
	 * passed, and the window still opens.
	 */
	void loadNearbyResources(ResourceInfo.ResourceType type) {
		NearbyPointsPanel nearbyPointsPanel = (NearbyPointsPanel) WindowManager.getWindow(WindowManager.WindowType.showMapNearByWindow);
		List<TileData> tiles = new ArrayList<TileData>();
		for (LongMap<TileData> entries : MapCache.getTilesByMap().values()) {
			for (TileData tile : entries.values()) {
				if (tile.partition.intValue() == GameSync.userState.partition
							&& tile.resourcePointInfo != null
							&& tile.resourcePointInfo.resourceInfo.type == type) {
						tiles.add(tile);
				}
			}
		}
		Collections.sort(tiles, new TileDataComparator(this));
		nearbyPointsPanel.setTiles(tiles);
		nearbyPointsPanel.open(true);
	}

	/**
	 * Same flow as loadNearbyResources, but a tile matches when it has a monster point whose data
	 * id resolves in TextLookup.itemsById to an item with exactly this name; sorting uses
	 * MapTileComparator.
	 */
	void loadMonsterTiles(String monsterName) {
		NearbyPointsPanel nearbyPointsPanel = (NearbyPointsPanel) WindowManager.getWindow(WindowManager.WindowType.showMapNearByWindow);
		List<TileData> tiles = new ArrayList<TileData>();
		for (LongMap<TileData> entries : MapCache.getTilesByMap().values()) {
			for (TileData tile : entries.values()) {
				if (tile.partition.intValue() == GameSync.userState.partition
							&& tile.monsterPointInfo != null
							&& TextLookup.itemsById.get(tile.monsterPointInfo.dataId.intValue()).getName().equals(monsterName)) {
						tiles.add(tile);
				}
			}
		}
		Collections.sort(tiles, new MapTileComparator(this));
		nearbyPointsPanel.setTiles(tiles);
		nearbyPointsPanel.open(true);
	}
    
    /**
     * Starts from an empty list and loads the stored bookmarks only while the bookmark tab's first
     * view is visible, so on any other tab the rows are cleared. The list view is then made
     * visible, and the empty text appears only for zero bookmarks; three bookmarks, for example,
     * hide it with GONE.
     */
    public void refreshBookmarks() {
    	ArrayList<Bookmarks.Bookmark> bookmarks = new ArrayList<Bookmarks.Bookmark>();
    	if (bookmarkTab1.getVisibility() == View.VISIBLE) {
    		bookmarks = GameSync.bookmarks.getBookmarks();
		}
	    listAdapter.setItems(bookmarks);
	    listAdapter.notifyDataSetChanged();
		bookmarkList.setVisibility(View.VISIBLE);
		emptyText.setVisibility(bookmarks.size() > 0 ? View.GONE : View.VISIBLE);
    }
    
    /**
     * Gdx.app.postRunnable runs MapLabelPlaceTask on the game's render thread rather than the UI
     * thread; the task takes x, y and then K, not the order of this method's parameters.
     */
    final void gotoLocation(int posK, int posX, int posY) {
    	Gdx.app.postRunnable(new MapLabelPlaceTask(this, posX, posY, posK));
    }
    
    /**
     * List adapter over the bookmark list set by refreshBookmarks; it shows the items in reverse
     * list order.
     */
    class BookmarkListAdapter extends BaseAdapter {
        // Owning layout, used by the row button listeners.
        final MapLabelShowLayout mapLabelShowLayout = MapLabelShowLayout.this;
        /**
         * Starts empty, so getCount is 0 before the first refresh.
         */
        private ArrayList<Bookmarks.Bookmark> items = new ArrayList<Bookmarks.Bookmark>();
        private LayoutInflater inflater;
        
        public BookmarkListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the given list itself rather than a copy; refreshBookmarks calls
         * notifyDataSetChanged right after.
         */
        public void setItems(ArrayList<Bookmarks.Bookmark> bookmarks) {
            items = bookmarks;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Maps positions from the end: with three items, position 0 returns index 2 and position 2
         * returns index 0.
         */
        @Override
        public Object getItem(int position) {
            return items.get(getCount() - position - 1);
        }

        /**
         * The id is the display position, not a bookmark field.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The list may hand back a recycled row, so every widget is reset for the current
         * bookmark. All three button listeners are created anew, binding each button to this row's
         * bookmark.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.map_label_show_layout_listview_item, null);
            }
            Bookmarks.Bookmark bookmark = (Bookmarks.Bookmark) getItem(position);
            ImageView tagIcon = (ImageView) convertView.findViewById(R.id.map_label_listview_tag);
            // The tag icon follows bookmark.id: 0 favorite, 1 friend, 2 enemy; for any other id no
            // background is set.
            if (bookmark.id == 0) {
            	tagIcon.setBackgroundResource(R.drawable.bookmarks_favorite);
            } else if (bookmark.id == 1) {
            	tagIcon.setBackgroundResource(R.drawable.bookmark_friend);
            } else if (bookmark.id == 2) {
            	tagIcon.setBackgroundResource(R.drawable.bookmark_enemy);
            }
            TextView nameText = (TextView) convertView.findViewById(R.id.map_label_listview_name);
            nameText.setText(bookmark.note);
            TextView locationText = (TextView) convertView.findViewById(R.id.map_label_listview_location);
            locationText.setText("K" + bookmark.sourceId 
            		+ " X" + bookmark.count + " Y" + bookmark.targetId);
            TextView distanceText = (TextView) convertView.findViewById(R.id.map_label_listview_distance);
            // Distance is shown only when the bookmark's K equals the player's partition; for any
            // other K the text reads Unreachable.
            if (bookmark.sourceId == GameSync.userState.partition) {
            	distanceText.setText(NearbyPointsPanel.distanceBetween(bookmark.count, bookmark.targetId) + " Miles");
            } else {
            	distanceText.setText("Unreachable");
            }
            // The delete button must be a SoundButton in the row layout for the sound cast below
            // to succeed.
            Button deleteButton = (Button) convertView.findViewById(R.id.map_label_listview_delete_btn);
            deleteButton.setText(Messages.getXmMessage(9));
            ((SoundButton) deleteButton).setSound("audio/delete_mail.ogg");
            deleteButton.setOnClickListener(new BookmarkDeleteListener(this, bookmark));
            Button editButton = (Button) convertView.findViewById(R.id.map_label_listview_edit_btn);
            editButton.setText(Messages.getXmMessage(29));
            editButton.setOnClickListener(new BookmarkEditListener(this, bookmark));
            Button gotoButton = (Button) convertView.findViewById(R.id.map_label_listview_go_to_btn);
            gotoButton.setText(Messages.getXmMessage(28));
            gotoButton.setOnClickListener(new BookmarkGoToListener(this, bookmark));
            return convertView;
        }
    }
}
