/*
 * Shows the player's block list in a ListView, with one row per blocked player and an unblock
 * button on each row, plus a footer that holds a load-more button. onFinishInflate must run first,
 * because it builds the adapter, the footer and the listeners that the other methods use. loadMore
 * and reload both call GameApis.playerApi.loadBlockList with the cursor field, each passing a
 * different callback that holds this layout. reload clears the cursor before its call. Localized
 * texts are refreshed each time the layout itself becomes visible.
 */
package com.syvalia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvalia.protobuf.BlockedPlayerData;
import com.syvalia.zombie.R;

import app.game.api.GameApis;
import app.i18n.Messages;

import java.util.ArrayList;

public class BlockListLayout extends RelativeLayout {
	BlockListAdapter blockListAdapter;
	Button loadMoreButton;
	/**
	 * Cursor handed to loadBlockList; reload sets it to null before querying, while loadMore sends
	 * whatever value it holds.
	 */
	String cursor;
	private View footerView;
	private ListView listView;

	/**
	 * Adapter over a list of BlockedPlayerData. The list can be replaced, or set to null, through
	 * setBlockedPlayers, which is why the count and item lookups check for null.
	 */
	class BlockListAdapter extends BaseAdapter {
		BlockListLayout layout = BlockListLayout.this;
		public ArrayList<BlockedPlayerData> blockedPlayers = new ArrayList<>();
		private LayoutInflater inflater;

		public BlockListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public ArrayList<BlockedPlayerData> getBlockedPlayers() {
			return this.blockedPlayers;
		}

		public int getCount() {
			return this.blockedPlayers == null ? 0 : this.blockedPlayers.size();
		}

		public Object getItem(int position) {
			return this.blockedPlayers == null ? null : this.blockedPlayers.get(position);
		}

		public long getItemId(int position) {
			return (long) position;
		}

		/**
		 * Reuses the recycled row when the ListView supplies one and inflates the item layout only
		 * otherwise. Every call rebinds name, power and the unblock button, so a recycled row
		 * never keeps another player's data.
		 */
		public View getView(int i, View view, ViewGroup viewGroup) {
			View itemView;
			if (view == null) {
				itemView = this.inflater.inflate(R.layout.blocklist_layout_listview_item, null);
			} else {
				itemView = view;
			}
			TextView textName = (TextView) itemView.findViewById(R.id.blocklist_item_name);
			String playerName = ((BlockedPlayerData) getItem(i)).name;
			textName.setText(playerName);
			((TextView) itemView.findViewById(R.id.blocklist_item_power)).setText("" + ((BlockedPlayerData) getItem(i)).power);
			Button button = (Button) itemView.findViewById(R.id.blocklist_item_unblock_btn);
			button.setText(Messages.getXmMessage(22));
			// A new listener is made on each bind with the current name and position, so a reused
			// row's button acts on the player it now shows.
			button.setOnClickListener(new BlockRemoveClickListener(this, playerName, i));
			return itemView;
		}

		public void setBlockedPlayers(ArrayList<BlockedPlayerData> players) {
			this.blockedPlayers = players;
		}
	}

	public BlockListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void refreshTexts() {
		// loadMoreButton is assigned only in onFinishInflate, so this check covers calls made
		// before inflation completes.
		if (this.loadMoreButton != null) {
			this.loadMoreButton.setText(Messages.getXmMessage(20));
		}
		TextView title = (TextView) findViewById(R.id.block_layout_title);
		title.setText(Messages.getXmMessage(44));
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		((Button) findViewById(R.id.block_layout_close)).setOnClickListener(new BlockListButtonListener(this));
		// The footer is inflated without a parent; addFooterView below attaches it to the list.
		this.footerView = LayoutInflater.from(getContext()).inflate(R.layout.block_layout_listview_footer, null);
		this.loadMoreButton = (Button) this.footerView.findViewById(R.id.btn_load_more);
		this.loadMoreButton.setOnClickListener(new BlockListRefreshListener(this));
		this.listView = (ListView) findViewById(R.id.block_layout_content);
		this.blockListAdapter = new BlockListAdapter(getContext());
		// The footer is added before setAdapter, the order that older Android ListView versions
		// require.
		this.listView.addFooterView(this.footerView);
		this.listView.setAdapter(this.blockListAdapter);
		// 8 is View.GONE, so the load-more button starts hidden.
		this.loadMoreButton.setVisibility(8);
	}

	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// 0 is View.VISIBLE. Only a change to this layout itself triggers the refresh, not a
		// change reported for an ancestor.
		if (changedView == this && visibility == 0) {
			refreshTexts();
		}
	}

	public void loadMore() {
		GameApis.playerApi.loadBlockList(this.cursor, new BlockListUpdateCallback(this));
	}

	public void reload() {
		// Clearing the cursor restarts the listing. The response goes to BlockListResponseCallback
		// rather than the BlockListUpdateCallback used by loadMore.
		this.cursor = null;
		GameApis.playerApi.loadBlockList(this.cursor, new BlockListResponseCallback(this));
	}
}
