/*
 * Dialog view for creating or editing a map bookmark, with a name field, a location line, three
 * tag buttons and confirm and cancel buttons. The static show methods post a
 * ShowMapLabelChooseTask to the UI thread with position, name, mode, slot, tag type and list
 * layout. setBookmarkData stores those values in the fields, and making the view visible copies
 * them into the widgets. Clicks and editor actions are handled by separate listener classes that
 * receive this layout.
 */
package com.syvalia.android;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.syvalia.zombie.R;

import app.city.Bookmarks;
import app.i18n.Messages;

public class MapLabelChooseLayout extends RelativeLayout {
    /**
     * Bookmark state for the dialog; setVisibility(VISIBLE) reads posK, posX, posY, bookmarkName
     * and tagType, so they must be set before the view is shown.
     */
    int posK;
    int posX;
    int posY;
    String bookmarkName;
    boolean editMode;
    int slot;
    /**
     * Values 0, 1 and 2 select the favorite, friend and enemy backgrounds in updateTagIcons.
     */
    int tagType;
    /**
     * List layout that opened the dialog for editing; showCreate passes null.
     */
    MapLabelShowLayout showLayout;

	private ImageButton favoriteButton;
	private ImageButton friendButton;
	private ImageButton enemyButton;
	private ImageView favoriteBg;
	private ImageView friendBg;
	private ImageView enemyBg;
	EditText nameEdit;
	private TextView locationText;
	private Button confirmButton;
	private Button cancelButton;
	
	static Animation showAnimation;
	static Animation hideAnimation;
	
    public MapLabelChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every widget field read by setVisibility and updateTagIcons is assigned here, so those must
     * not run before inflation finishes. The confirm button must be a SoundButton in the layout,
     * or its cast fails.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        favoriteButton = (ImageButton) findViewById(R.id.map_label_choose_button_favorite);
        favoriteBg = (ImageView) findViewById(R.id.map_label_choose_button_favorite_bg);
        favoriteButton
				.setOnClickListener(new MapLabelFilterFirstListener(this));
        friendButton = (ImageButton) findViewById(R.id.map_label_choose_button_friend);
        friendBg = (ImageView) findViewById(R.id.map_label_choose_button_friend_bg);
        friendButton
				.setOnClickListener(new MapLabelFilterSecondListener(this));
        enemyButton = (ImageButton) findViewById(R.id.map_label_choose_button_enemy);
        enemyBg = (ImageView) findViewById(R.id.map_label_choose_button_enemy_bg);
        enemyButton.setOnClickListener(new MapLabelFilterThirdListener(this));
        nameEdit = (EditText) findViewById(R.id.map_label_name_edit);
        nameEdit.setOnEditorActionListener(new MapLabelSearchEditorListener(this));
        locationText = (TextView) findViewById(R.id.map_label_location_text);
        confirmButton = (Button) findViewById(R.id.map_label_confirm_button);
        ((SoundButton)confirmButton).setSound("audio/get_favor_button.ogg");
        confirmButton.setOnClickListener(new BookmarkAddClickListener(this));
        cancelButton = (Button) findViewById(R.id.map_label_cancel_button);
        cancelButton.setOnClickListener(new LabelChooseClickListener(this));
    }

    /**
     * Only a change to VISIBLE refreshes the widgets; hiding leaves their contents as they were.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            nameEdit.setText(bookmarkName);
            // With posK 3, posX 100 and posY 200 the line reads the location message followed by
            // ": K 3 X 100 Y 200".
            locationText.setText(Messages.getXmMessage(31) + ": K " + posK + " X " + posX + " Y " + posY);
            updateTagIcons();
            updateTexts();
        }
    }
    
    /**
     * Gdx.app must be the activity that holds this layout for the cast and the id lookup to work.
     */
    public static boolean isVisibleOnScreen() {
        Activity activity = (Activity) Gdx.app;
        MapLabelChooseLayout labelChooseLayout = (MapLabelChooseLayout) activity.findViewById(R.id.map_label_choose_layout);
        return labelChooseLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding is posted as a task, so it may happen after this method returns.
     */
    public static void hideOnUiThread() {
        Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new HideMapLabelChooseTask(activity));
    }

    final void updateTagIcons() {
        // At most one background is visible: tagType 1 shows only the friend background, and a
        // value outside 0 to 2 shows none. INVISIBLE keeps the hidden images' space in the layout.
        favoriteBg.setVisibility(tagType == 0 ? View.VISIBLE : View.INVISIBLE);
        friendBg.setVisibility(tagType == 1 ? View.VISIBLE : View.INVISIBLE);
        enemyBg.setVisibility(tagType == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateTexts() {
        confirmButton.setText(Messages.getXmMessage(34));
        cancelButton.setText(Messages.getXmMessage(4));
        ((TextView)findViewById(R.id.map_label_choose_title)).setText("CREATE BOOKMARK");
        ((TextView)findViewById(R.id.map_label_choose_label_text)).setText(Messages.getXmMessage(33));
        ((TextView)findViewById(R.id.map_label_tap_to_edit_text)).setText(Messages.getXmMessage(32));
    }

    /**
     * Stores the values without touching any widget; they reach the screen on the next
     * setVisibility(VISIBLE).
     */
    final void setBookmarkData(int posK, int posX, int posY, String bookmarkName, 
    		boolean editMode, int slot, int tagType, MapLabelShowLayout showLayout) {
        this.posK = posK;
        this.posX = posX;
        this.posY = posY;
        this.bookmarkName = bookmarkName;
        this.editMode = editMode;
        this.slot = slot;
        this.tagType = tagType;
        this.showLayout = showLayout;
    }

    public static void showCreate(int posK, int posX, int posY, String bookmarkName, boolean editMode) {
    	// Create mode starts with slot 0, tag type 0 and no list layout; the caller's editMode
    	// flag is passed through unchanged.
    	showOnUiThread(posK, posX, posY, bookmarkName, editMode, 0, 0, null);
    }

    public static void showEdit(Bookmarks.Bookmark bookmark, MapLabelShowLayout showLayout) {
    	// Bookmark fields map onto the dialog as sourceId to K, count to X, targetId to Y, note to
    	// the name and id to the tag type, and edit mode is always set.
    	showOnUiThread(bookmark.sourceId, bookmark.count, bookmark.targetId, bookmark.note, 
    			true, bookmark.slot, bookmark.id, showLayout);
    }
    
    public static void showOnUiThread(int posK, int posX, int posY, String bookmarkName, 
    		boolean editMode, int slot, int tagType, MapLabelShowLayout showLayout) {
        // runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise.
        Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new ShowMapLabelChooseTask(activity, posK, 
        		posX, posY, bookmarkName, editMode, slot, tagType, showLayout));
    }
}
