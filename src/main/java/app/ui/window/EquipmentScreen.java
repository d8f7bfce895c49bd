/*
 * Shows one equipment type at a time, with a right-hand grid that lists either the owned equipment
 * of that type or the owned gems, and a left-hand scrolling panel that details the selected item's
 * boosts and gem sockets. selectEquipmentType stores the type and calls resetSelection, which
 * rebuilds the equipment grid; picking a grid slot calls selectSlot, which rebuilds the detail
 * panel and sets actionMode and the action button label. Clicking a socket calls selectGemSlot,
 * which turns the grid into a gem list, and pendingSelect with pendingIndex lets later detail
 * rebuilds highlight that socket again. Grid cells and boost labels are pooled and are released by
 * clearGrid and clearDetail. A close request stores a Runnable in pendingAction, and that Runnable
 * runs once when the hide transition finishes.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.SoundPlayer;
import app.config.table.BoostInfo2;
import app.config.table.EquipmentData;
import app.config.table.ItemInfoBase;
import app.config.table.TaskData;
import app.game.api.GameApis;
import game.data.BoostRegistry;
import game.data.EquipmentHelper;
import game.data.ForgeRecipes;
import game.data.ItemRegistry;
import game.data.UpgradeCache;
import game.ui.statemachine.SimpleEntry;
import app.guild.ui.ItemSlot;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.TutorialStep;
import app.support.LabelPool;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.EquipmentInfo;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.ItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemSlot.ItemClickListener so that each gem cell built in refreshGemList reports
 * clicks back through onItemClick.
 */
public class EquipmentScreen extends BaseWindow implements ItemSlot.ItemClickListener {
	private PulsingImage detailIcon;
	private PulsingImage typeIcon;
	private ScalableGroup equipGrid;
	ScrollPane gridScroll;
	private FadingImage divider;
	private TextLabel gemNameLabel;
	private TextLabel descriptionLabel;
	/**
	 * selectedSlot is the grid cell whose frame is visible; highlightedSlot is the cell of the
	 * item worn in this equipment type; selectedGem is the gem cell whose badge is visible.
	 */
	EquipmentSlot selectedSlot;
	EquipmentSlot highlightedSlot;
	ItemSlot selectedGem;
	/**
	 * Set by selectGemSlot so that refreshDetail, which rebuilds every socket, highlights the
	 * socket at pendingIndex again; selectSlot and resetSelection clear it.
	 */
	private boolean pendingSelect;
	private int pendingIndex;
	HeroInfo.EquipmentType equipType;
	/**
	 * Holds slotAction or gemAction between a close request and the end of the hide transition;
	 * while it is non-null, further close and requestClose calls are ignored.
	 */
	private Runnable pendingAction;
	private Runnable slotAction;
	private Runnable gemAction;
	/**
	 * True while the grid lists equipment and false while it lists gems; playPreviewAnimation does
	 * nothing in equipment mode.
	 */
	boolean equipMode;
	/**
	 * Set to 1, 2, 3 or 4 by setEquipMode, setUnequipMode, setGemActionMode and setGemRemoveMode
	 * respectively.
	 */
	int actionMode;
	private Runnable afterMove;
	/**
	 * The highlighted socket in the detail panel; refreshDetail sets it to null before it rebuilds
	 * the sockets.
	 */
	GemSlot selectedGemSlot;
	private ScalableGroup detailContent;
	private ScrollPane detailScroll;
	private TextLabel nameLabel;
	private TextLabel costLabel;
	/**
	 * Left panel rectangle in content coordinates; the right panel mirrors it, so rightX = 800 -
	 * 65 - 320 = 415 and both panels sit 65 units from the edges of the 800-unit layout.
	 */
	private final float leftX = 65;
	private final float leftY = 70;
	private final float leftWidth = 320;
	private final float leftHeight = 340;
	private Array<TextLabel> detailLabels;
	private Array<TextLabel> detailValues;
	private ArrayList<GemSlot> gemSlots;
	private ArrayList<TextLabel> gemLabels;
	private final float rightX = 800 - leftX - leftWidth;
	private final float rightY = leftY;
	private final float rightWidth = leftWidth;
	private final float rightHeight = leftHeight;
	private final float zeroOffset = 0;
	/**
	 * Height kept clear at the bottom of the grid background in gem mode; the divider, gem name
	 * and description sit between rightY + 4 and rightY + 78, inside this band.
	 */
	private final float bottomPanelHeight = 80;
	/**
	 * positionId of the selected item, or -1 when nothing is selected; each lookup through
	 * getItemAtPosition uses this value.
	 */
	int selectedIndex = -1;
	/**
	 * Scratch vectors reused for stage-coordinate conversions so that no vector is allocated on
	 * each call.
	 */
	private Vector2 tmpPos = new Vector2();
	private Vector2 tmpPos2 = new Vector2();
	private TouchButton sideButton;
	LabelButton actionButton;
	private LabelButton toggleButton;
	private FadePatchActor leftBackground;
	private FadePatchActor rightBackground;
	PulsingImage previewIcon;

	/**
	 * Creates the fixed actors and the two panels. previewIcon is added to content last, so it
	 * draws above the other children while it flies from the grid to a socket.
	 */
	public EquipmentScreen() {
		detailLabels = new Array<TextLabel>(8);
		detailValues = new Array<TextLabel>(8);
		gemSlots = new ArrayList<EquipmentScreen.GemSlot>(4);
		gemLabels = new ArrayList<TextLabel>(4);
		sideButton = new TouchButton();
		content.addActor(sideButton);
		actionButton = new LabelButton();
		content.addActor(actionButton);
		toggleButton = new LabelButton();
		content.addActor(toggleButton);
		buildLeftPanel();
		buildRightPanel();
		leftBackground = new FadePatchActor();
		content.addActor(leftBackground);
		rightBackground = new FadePatchActor();
		content.addActor(rightBackground);
		previewIcon = new PulsingImage();
		content.addActor(previewIcon);
		bindListeners();
	}

	/**
	 * Returns the effect list of the item worn in the current equipType slot, or null when that
	 * slot is empty; refreshDetail compares the selected item's boosts against it.
	 */
	private ArrayList<SimpleEntry<Integer, Integer>> getSelectedAttributes() {
		EquipmentInfo equipInfo = GameSync.heroState.getEquipment();
		ItemInfo selectedInfo = null;
		switch (equipType) {
		case armor:
			selectedInfo = equipInfo.armor;
			break;
		case caliga:
			selectedInfo = equipInfo.caliga;
			break;
		case helmet:
			selectedInfo = equipInfo.helmet;
			break;
		case ring:
			selectedInfo = equipInfo.ring;
			break;
		case weapon:
			selectedInfo = equipInfo.weapon;
			break;
		}
		if (selectedInfo != null) {
			EquipmentData selectedEquip = (EquipmentData) ItemRegistry
					.getItem(selectedInfo.id);
			return selectedEquip.getEffects();
		}
		return null;
	}

	/**
	 * Returns the ItemInfo worn in the current equipType slot, or null when none is worn.
	 */
	private ItemInfo getEquippedItem() {
		EquipmentInfo equipInfo = GameSync.heroState.getEquipment();
		ItemInfo selectedInfo = null;
		switch (equipType) {
		case armor:
			selectedInfo = equipInfo.armor;
			if (selectedInfo != null) {
				return selectedInfo;
			}
			break;
		case caliga:
			selectedInfo = equipInfo.caliga;
			if (selectedInfo != null) {
				return selectedInfo;
			}
			break;
		case helmet:
			selectedInfo = equipInfo.helmet;
			if (selectedInfo != null) {
				return selectedInfo;
			}
			break;
		case ring:
			selectedInfo = equipInfo.ring;
			if (selectedInfo != null) {
				return selectedInfo;
			}
			break;
		case weapon:
			selectedInfo = equipInfo.weapon;
			if (selectedInfo != null) {
				return selectedInfo;
			}
			break;
		}
		return null;
	}

	@SuppressWarnings("boxing")
	private int getEquippedPosition() {
		final ItemInfo selectedInfo = getEquippedItem();
		if (selectedInfo != null) {
			return selectedInfo.positionId;
		}
		return -1;
	}

	/**
	 * Counts sockets that hold no gem. A socket index past the end of the gems list counts as
	 * empty, and so does a 0 entry. For example, 3 sockets with gems [5, 0] give 2. A null gems
	 * list makes every socket empty, and having no selected item gives 0.
	 */
	private int countEmptyGemSlots() {
		ItemInfo info = GameSync.itemState.getItemAtPosition(selectedIndex);
		int emptyCount = 0;
		int i, l;
		if (info == null) {
			return emptyCount;
		}
		EquipmentData selectedEquip = (EquipmentData) ItemRegistry
				.getItem(info.id);
		List<Integer> gems = info.gems;
		if (gems == null) {
			return selectedEquip.getSlots().size();
		}
		int gemCount = gems.size();
		l = selectedEquip.getSlots().size();
		for (i = 0; i < l; i++) {
			if (i >= gemCount) {
				emptyCount++;
			} else if (gems.get(i) == 0) {
				emptyCount++;
			}
		}
		return emptyCount;
	}

	/**
	 * Returns true as soon as any owned item's registry entry has type Gem, so one gem of any kind
	 * is enough.
	 */
	private boolean hasGemInInventory() {
		final ArrayList<ItemInfo> itemList = GameSync.itemState.getItems();
		final int itemCount = itemList.size();
		for (int i = 0; i < itemCount; i++) {
			ItemInfo itemInfo = itemList.get(i);
			ItemInfoBase baseData = ItemRegistry.getItem(itemInfo.id);
			if (baseData.getItemType() == ItemInfo.ItemType.Gem) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zeroes the nine-patch padding so the scroll pane's content fills its full bounds. The name
	 * and cost labels are only styled here; refreshDetail adds them to the content.
	 */
	private void styleNameLabels() {
		BaseDrawable detailBg = new NinePatchDrawable(
				assets.backgroundPatch);
		detailBg.setLeftWidth(0);
		detailBg.setRightWidth(0);
		detailBg.setTopHeight(0);
		detailBg.setBottomHeight(0);
		detailScroll.getStyle().background = detailBg;
		nameLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
		nameLabel.setAlignment(1);
		nameLabel.setFontScale(0.6f);
		costLabel.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
		costLabel.setAlignment(1);
		costLabel.setFontScale(0.6f);
	}

	/**
	 * Lays out the gem-mode footer of the right panel: divider at y+74, gem name at y+52 and
	 * wrapped description at y+4, all within bottomPanelHeight.
	 */
	private void styleGemLabels() {
		BaseDrawable gridBg = new NinePatchDrawable(assets.backgroundPatch);
		gridBg.setLeftWidth(0);
		gridBg.setRightWidth(0);
		gridBg.setTopHeight(0);
		gridBg.setBottomHeight(0);
		gridScroll.getStyle().background = gridBg;
		divider.setRegion(assets.dividerRegion);
		divider.setBounds(rightX + 5, rightY + 74,
				rightWidth - 5 * 2, 4);
		gemNameLabel.setStyle(new Label.LabelStyle(assets.labelFont,
				GameConfig.COLOR_MEADOW_GREEN));
		gemNameLabel.setAlignment(1);
		gemNameLabel.setFontScale(0.6f);
		gemNameLabel.setBounds(rightX, rightY + 52,
				rightWidth, 20);
		descriptionLabel
				.setStyle(new Label.LabelStyle(assets.labelFont,
						GameConfig.COLOR_TERRACOTTA));
		descriptionLabel.setWrap(true);
		descriptionLabel.setFontScale(0.5f);
		descriptionLabel.setLineScale(0.8f);
		descriptionLabel.setAlignment(1, 8);
		descriptionLabel.setBounds(rightX, rightY + 4, rightWidth, 40);
	}

	/**
	 * Creates the listener objects, each of which receives this screen. slotAction and gemAction
	 * are the runnables that requestClose and close put into pendingAction.
	 */
	private void bindListeners() {
		slotAction = new EmptyTask2(this);
		gemAction = new RefreshHeroOverviewTask2(this);
		sideButton.setClickListener(new ForwardingClickListener(this));
		actionButton.setClickListener(new EquipClickListener(this));
		toggleButton.addListener(new EditToggleClickListener(this));
		afterMove = new HideWindowTask(this);
	}

	/**
	 * Clears every selection and pending state and then rebuilds the equipment grid. With
	 * selectedIndex at -1, that rebuild selects the worn item, or the first listed item when none
	 * is worn.
	 */
	void resetSelection() {
		pendingAction = null;
		selectedIndex = -1;
		pendingSelect = false;
		previewIcon.setVisible(false);
		titleBar.setText(Messages.getMessage(1357));
		refreshEquipmentList();
	}

	/**
	 * Compares the hero level with ForgeRecipes.getOwner for the item id; refreshDetail shows the
	 * same figure in costLabel, turning it red when the level is short. Returns false when there is no item
	 * at selectedIndex.
	 */
	final boolean canAffordSelected() {
		ItemInfo info = GameSync.itemState.getItemAtPosition(selectedIndex);
		if (info == null) {
			return false;
		}
		return GameSync.heroState.getLevel() >= ForgeRecipes
				.getOwner(info.id);
	}

	/**
	 * Scrolling is vertical only. The labels and icons are created once but not added to the
	 * content here, because clearDetail empties detailContent and refreshDetail adds them again on
	 * each rebuild.
	 */
	private void buildLeftPanel() {
		detailContent = new ScalableGroup();
		detailScroll = new ScrollPane(detailContent);
		detailScroll.setScrollingDisabled(true, false);
		detailScroll.setBounds(leftX, leftY, leftWidth, leftHeight);
		content.addActor(detailScroll);
		nameLabel = new TextLabel();
		costLabel = new TextLabel();
		detailIcon = new PulsingImage();
		typeIcon = new PulsingImage();
	}

	private void buildRightPanel() {
		equipGrid = new ScalableGroup();
		gridScroll = new ScrollPane(equipGrid);
		gridScroll.setScrollingDisabled(true, false);
		gridScroll.setBounds(rightX, rightY, rightWidth, rightHeight);
		content.addActor(gridScroll);
		divider = new FadingImage();
		content.addActor(divider);
		gemNameLabel = new TextLabel();
		content.addActor(gemNameLabel);
		descriptionLabel = new TextLabel();
		content.addActor(descriptionLabel);
	}

	private void hideDetailLabels() {
		divider.setVisible(false);
		gemNameLabel.setVisible(false);
		descriptionLabel.setVisible(false);
	}

	/**
	 * Returns true at once if a socket is already selected. Otherwise it selects the first socket
	 * with no gem (an index past the gems list, or a 0 entry) and returns true. It returns false
	 * when no item is selected or when the gems list is null. Selecting a socket here also
	 * rebuilds the grid as a gem list through selectGemSlot.
	 */
	final boolean hasEmptyGemSlot() {
		if (selectedGemSlot != null) {
			return true;
		}
		ItemInfo info = GameSync.itemState.getItemAtPosition(selectedIndex);
		if (info == null) {
			return false;
		}
		List<Integer> list = info.gems;
		if (list == null) {
			selectedGemSlot = null;
			return false;
		} else {
			EquipmentData selectedEquip = (EquipmentData) ItemRegistry
					.getItem(info.id);
			int i, l;
			int gemCount = list.size();
			l = selectedEquip.getSlots().size();
			for (i = 0; i < l; i++) {
				if (i >= gemCount) {
					selectGemSlot(gemSlots.get(i));
					return true;
				}
				if (list.get(i) == 0) {
					selectGemSlot(gemSlots.get(i));
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Rebuilds the grid with pooled EquipmentSlot cells for each owned item of equipType, marks
	 * the worn one, and selects a single cell. Because selectSlot ignores repeats, the first match
	 * wins.
	 */
	final void refreshEquipmentList() {
		equipMode = true;
		toggleButton.setLabelText(Messages.getMessage(1339));
		gridScroll.getStyle().background
				.setBottomHeight(zeroOffset);
		hideDetailLabels();
		clearGrid();
		selectedSlot = null;
		highlightedSlot = null;
		int i;
		int equippedPosition = getEquippedPosition();
		final ArrayList<ItemInfo> itemList = GameSync.itemState.getItems();
		final int itemCount = itemList.size();
		for (i = 0; i < itemCount; i++) {
			ItemInfo itemInfo = itemList.get(i);
			ItemInfoBase baseData = ItemRegistry.getItem(itemInfo.id);
			if (baseData.getItemType() != ItemInfo.ItemType.Equipment) {
				continue;
			}
			EquipmentData selectedEquip = (EquipmentData) baseData;
			if (selectedEquip.getEquipmentType() != equipType) {
				continue;
			}
			EquipmentSlot addedSlot = Pools.obtain(EquipmentSlot.class);
			addedSlot.setOwner(this);
			addedSlot.setLevelInfo(itemInfo.positionId,
					selectedEquip.getCode());
			addedSlot.loadSlot(assets.frameRegion, assets.badgeRegion,
					assets.labelFont);
			addedSlot.setIcons(
					ItemRegistry.getQualityIcon(assets,
							selectedEquip.getQuality()),
					EquipmentHelper.findAtlasRegion(selectedEquip.getStackLimit(),
							assets));
			if (equippedPosition == itemInfo.positionId) {
				highlightedSlot = addedSlot;
				addedSlot.setEquipped(true);
			} else {
				addedSlot.setEquipped(false);
			}
			// Selection rule: with no prior selection and nothing worn, the first listed cell is
			// selected; with nothing selected but an item worn, the worn cell is selected;
			// otherwise the cell whose positionId equals selectedIndex is selected. All other
			// cells hide their frame.
			if (selectedIndex == -1) {
				if (equippedPosition == -1) {
					if (selectedSlot == null) {
						selectSlot(addedSlot);
					} else {
						addedSlot.setFrameVisible(false);
					}
				} else {
					if (equippedPosition == itemInfo.positionId.intValue()) {
						selectSlot(addedSlot);
					} else {
						addedSlot.setFrameVisible(false);
					}
				}
			} else {
				if (selectedIndex == itemInfo.positionId.intValue()) {
					selectSlot(addedSlot);
				} else {
					addedSlot.setFrameVisible(false);
				}
			}
			// Cells are placed downward from y = -4; layoutGrid later shifts all of them up by the
			// list height.
			addToGrid(addedSlot, -4);
		}
		// Ceiling division into rows of 4. For example, 5 cells give (5 + 3) / 4 = 2 rows, which
		// is 2 × 72 + 6 = 150 units tall; layoutGrid then receives 0 - (-4 - 150 - 4) = 158.
		int rowCount = (equipGrid.getChildren().size + 4 - 1) / 4;
		float listHeight = rowCount * EquipmentSlot.slotHeight + (rowCount - 1) * 6;
		layoutGrid(zeroOffset - (-4 - listHeight - 4));
		// With no cells, no selection is made, the detail panel is rebuilt, and both buttons are
		// made untouchable.
		if (equipGrid.getChildren().size == 0) {
			refreshDetail();
			setEquipMode();
			actionButton.setTouchable(Touchable.disabled);
			toggleButton.setTouchable(Touchable.disabled);
		} else {
			actionButton.setTouchable(Touchable.enabled);
			toggleButton.setTouchable(Touchable.enabled);
		}
	}

	/**
	 * Placeholder view for the panel when no item is at selectedIndex: the equipment type icon is
	 * centred in a content area sized exactly to the panel.
	 */
	private void showTypeIcon() {
		switch (equipType) {
		case armor:
			typeIcon.setRegion(assets.armorIcon);
			break;
		case caliga:
			typeIcon.setRegion(assets.caligaIcon);
			break;
		case helmet:
			typeIcon.setRegion(assets.helmetIcon);
			break;
		case ring:
			typeIcon.setRegion(assets.ringIcon);
			break;
		case weapon:
			typeIcon.setRegion(assets.weaponIcon);
			break;
		}
		typeIcon.setPosition((leftWidth - typeIcon.getWidth()) / 2,
				(leftHeight - typeIcon.getHeight()) / 2);
		detailContent.addActor(typeIcon);
		detailContent.setBounds(0, 0, leftWidth, leftHeight);
	}

	/**
	 * The action button is disabled when countEmptyGemSlots finds no empty socket.
	 */
	final void setGemActionMode() {
		actionMode = 3;
		actionButton.setLabelText(Messages.getMessage(1361));
		if (countEmptyGemSlots() <= 0) {
			actionButton.setTouchable(Touchable.disabled);
		} else {
			actionButton.setTouchable(Touchable.enabled);
		}
	}

	final void setEquipMode() {
		actionMode = 1;
		actionButton.setLabelText(Messages.getMessage(1359));
	}

	private void setGemRemoveMode() {
		actionMode = 4;
		actionButton.setLabelText(Messages.getMessage(1362));
	}

	final void setUnequipMode() {
		actionMode = 2;
		actionButton.setLabelText(Messages.getMessage(1360));
	}

	/**
	 * Rebuilds the left panel top-down using negative y values that start at 0, then shifts every
	 * child up by the total height so the scroll pane can show it from the top. When no item is at
	 * selectedIndex, only the type icon is shown.
	 */
	final void refreshDetail() {
		int i, l;
		clearDetail();
		float listWidth = leftWidth;
		ItemInfo info = GameSync.itemState.getItemAtPosition(selectedIndex);
		if (info == null) {
			showTypeIcon();
			return;
		}
		int itemId = info.id;
		EquipmentData selectedEquip = (EquipmentData) ItemRegistry
				.getItem(itemId);
		nameLabel.setText(EquipmentHelper.getNumberedText(selectedEquip
				.getStackLimit()));
		// Quality is 1-based, so quality 1 uses rarityColors[0].
		nameLabel.getStyle().fontColor = ItemRegistry.rarityColors[selectedEquip
				.getQuality() - 1];
		detailContent.addActor(nameLabel);
		int upgradeCost = ForgeRecipes.getOwner(itemId);
		costLabel.setText(Messages.formatMessage(2467, upgradeCost));
		if (upgradeCost > GameSync.heroState.getLevel()) {
			costLabel.getStyle().fontColor = Color.RED;
		} else {
			costLabel.getStyle().fontColor = nameLabel.getStyle().fontColor;
		}
		detailContent.addActor(costLabel);
		float nameWidth = nameLabel.getTextBounds().width;
		float costWidth = costLabel.getTextBounds().width;
		// Centres the name and cost pair. For example, a name 100 wide and a cost 40 wide give
		// (320 - 100 - 4 - 40) / 2 = 88, so the cost starts at 88 + 100 + 10 = 198.
		float labelLeft = (listWidth - nameWidth - 4 - costWidth) / 2;
		nameLabel.setBounds(labelLeft, -30, nameWidth, 20);
		costLabel.setBounds(labelLeft + nameWidth + 10, -30,
				costWidth, 20);
		detailIcon.setRegion(ItemRegistry.getQualityIcon(assets,
				selectedEquip.getQuality()));
		detailIcon.setPosition(10, -120);
		detailContent.addActor(detailIcon);
		typeIcon.setRegion(EquipmentHelper.findAtlasRegion(
				selectedEquip.getStackLimit(), assets));
		typeIcon.setPosition(detailIcon.getX()
				+ (detailIcon.getWidth() - typeIcon.getWidth()) / 2,
				detailIcon.getY()
						+ (detailIcon.getHeight() - typeIcon.getHeight()) / 2);
		detailContent.addActor(typeIcon);
		ArrayList<SimpleEntry<Integer, Integer>> attributes = selectedEquip
				.getEffects();
		ArrayList<SimpleEntry<Integer, Integer>> selectedAttributes = getSelectedAttributes();
		int attrCount = attributes.size();
		// Each boost row subtracts 24 before it is placed, so the first explore row sits at -64,
		// beside the icon at y = -120.
		float currentY = -8 - 32;
		// explore boosts are listed beside the item icon
		for (i = 0; i < attrCount; i++) {
			SimpleEntry<Integer, Integer> attr = attributes.get(i);
			int boostId = attr.getKey();
			int rawValue = attr.getValue();
			BoostInfo2 boostInfo = BoostRegistry.getBoostById(boostId);
			if (boostInfo.getCategory() != BoostInfo2.BoostCategory.explore) {
				continue;
			}
			currentY -= 24;
			TextLabel boostLabel = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
			boostLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
			boostLabel.setAlignment(16);
			boostLabel.setFontScale(0.5f);
			boostLabel.setText(Messages.formatMessage(1267,
					BoostRegistry.getBoostLabel(boostInfo.getDuration())));
			boostLabel.setBounds(120, currentY, listWidth / 4,
					24);
			detailLabels.add(boostLabel);
			detailContent.addActor(boostLabel);
			TextLabel boostValue = LabelPool.obtain(LabelPool.LabelKind.shader, assets);
			boostValue.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			boostValue.setAlignment(8);
			boostValue.setFontScale(0.5f);
			CharSequence valueText = BoostRegistry.getBoostValueTextByType(
					boostInfo.getType(), rawValue);
			boostValue.setText(valueText);
			boostValue.setBounds(204, currentY, 76, 24);
			detailValues.add(boostValue);
			detailContent.addActor(boostValue);
			// Colour against the worn item's boost with the same id: an equal value gives leaf
			// green, a higher worn value gives red, and a lower worn value, or a boost the worn
			// item lacks, gives grass green. Leaf green is used when nothing is worn.
			if (selectedAttributes != null) {
				boostValue.getStyle().fontColor = GameConfig.COLOR_GRASS_GREEN;
				int selectedCount = selectedAttributes.size();
				for (int j = 0; j < selectedCount; j++) {
					SimpleEntry<Integer, Integer> selectedAttr = selectedAttributes
							.get(j);
					int selectedValue = selectedAttr.getValue();
					if (selectedAttr.getKey().intValue() != boostId) {
						continue;
					}
					if (selectedValue == rawValue) {
						boostValue.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
						break;
					}
					if (selectedValue > rawValue) {
						boostValue.getStyle().fontColor = Color.RED;
						break;
					}
					boostValue.getStyle().fontColor = GameConfig.COLOR_GRASS_GREEN;
					break;
				}
			} else {
				boostValue.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			}
		}
		// the remaining boosts start below both the explore list and the icon
		currentY = (currentY >= typeIcon.getY() ? typeIcon.getY() : currentY) - 10;
		attrCount = attributes.size();
		for (i = 0; i < attrCount; i++) {
			SimpleEntry<Integer, Integer> attr = attributes.get(i);
			int boostId = attr.getKey();
			int rawValue = attr.getValue();
			BoostInfo2 boostInfo = BoostRegistry.getBoostById(boostId);
			if (boostInfo.getCategory() == BoostInfo2.BoostCategory.explore) {
				continue;
			}
			currentY -= 24;
			// Non-explore boosts use normal pooled labels and full-width rows starting at x = 20,
			// unlike the shader labels beside the icon.
			TextLabel boostLabel = LabelPool.obtain(LabelPool.LabelKind.normal, assets);
			boostLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
			boostLabel.setAlignment(16);
			boostLabel.setFontScale(0.5f);
			boostLabel.setText(Messages.formatMessage(1267,
					BoostRegistry.getBoostLabel(boostInfo.getDuration())));
			boostLabel.setBounds(20, currentY, 180, 24);
			detailLabels.add(boostLabel);
			detailContent.addActor(boostLabel);
			TextLabel boostValue = LabelPool.obtain(LabelPool.LabelKind.normal, assets);
			boostValue.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
			boostValue.setAlignment(8);
			boostValue.setFontScale(0.5f);
			CharSequence valueText = BoostRegistry.getBoostValueTextByType(
					boostInfo.getType(), rawValue);
			boostValue.setText(valueText);
			boostValue.setBounds(204, currentY, 56,
					24);
			detailValues.add(boostValue);
			detailContent.addActor(boostValue);
		}
		currentY -= 10;
		selectedGemSlot = null;
		l = gemSlots.size();
		for (i = 0; i < l; i++) {
			detailContent.removeActor(gemSlots.get(i));
		}
		l = gemLabels.size();
		for (i = 0; i < l; i++) {
			detailContent.removeActor(gemLabels.get(i));
		}
		// gemSlots and gemLabels are reused across rebuilds; they grow to the largest socket count
		// seen so far and never shrink, so the first slotCount entries always exist below.
		int slotCount = selectedEquip.getSlots().size();
		int defSize = slotCount - gemSlots.size();
		for (i = 0; i < defSize; i++) {
			GemSlot newSlot = new GemSlot();
			gemSlots.add(newSlot);
			TextLabel newLabel = new TextLabel();
			newLabel.setStyle(new Label.LabelStyle(assets.labelFont,
					GameConfig.COLOR_TERRACOTTA));
			newLabel.setFontScale(0.5f);
			newLabel.setLineScale(0.8f);
			newLabel.setAlignment(1, 8);
			newLabel.setWrap(true);
			gemLabels.add(newLabel);
		}
		// A null gems list means every socket is drawn empty with the same placeholder text.
		List<Integer> list = info.gems;
		if (list == null) {
			for (i = 0; i < slotCount; i++) {
				GemSlot gemSlot = gemSlots.get(i);
				detailContent.addActor(gemSlot);
				gemSlot.setRegions(assets.gemFrameRegion,
						assets.frameRegion);
				gemSlot.setOwner(this);
				gemSlot.setHighlighted(false);
				gemSlot.setIndex(i);
				gemSlot.clearGem();
				currentY -= gemSlot.getHeight();
				gemSlot.setPosition(24, currentY);
				TextLabel emptyLabel = gemLabels.get(i);
				emptyLabel.setText(Messages.getMessage(2526));
				float gemRight = gemSlot.getX() + gemSlot.getWidth() + 2;
				emptyLabel.setBounds(gemRight, currentY + 4,
						listWidth - gemRight - 2.0f, gemSlot.getHeight());
				detailContent.addActor(emptyLabel);
				if (pendingSelect && pendingIndex == i) {
					selectGemSlot(gemSlot);
				}
			}
		} else {
			int gemCount = list.size();
			for (i = 0; i < slotCount; i++) {
				GemSlot gemSlot = gemSlots.get(i);
				detailContent.addActor(gemSlot);
				gemSlot.setRegions(assets.gemFrameRegion,
						assets.frameRegion);
				gemSlot.setOwner(this);
				gemSlot.setIndex(i);
				if (i < gemCount) {// 有插槽
					int gemId = list.get(i);
					if (gemId != 0) {// 镶嵌宝石
						TaskData gemData = (TaskData) ItemRegistry
								.getItem(gemId);
						gemSlot.setGemRegion(UpgradeCache
								.findUpgradeRegion(
										gemData.getSortOrder(),
										gemData.getProgress(),
										assets));
						TextLabel gemLabel = gemLabels.get(i);
						gemLabel.setText(UpgradeCache
								.buildUpgradeDescription(gemData));
						detailContent.addActor(gemLabel);
						// The row height is the larger of the socket height and the wrapped
						// description height, and the socket is centred vertically in it. For
						// example, a socket 60 high and text 80 high give an 80-unit row with the
						// socket raised by 10.
						float slotHeight = gemSlot.getHeight();
						float labelHeight = gemLabel.getTextBounds().height;
						float gemHeight = slotHeight < labelHeight ? labelHeight
								: slotHeight;
						currentY -= gemHeight;
						gemSlot.setPosition(24, currentY
								+ (gemHeight - gemSlot.getHeight()) / 2);
						float gemRight = gemSlot.getX() + gemSlot.getWidth() + 2;
						gemLabel.setBounds(gemRight, currentY + 4,
								listWidth - gemRight - 2.0f, gemHeight);
					} else {// 空插槽
						gemSlot.clearGem();
						currentY -= gemSlot.getHeight();
						gemSlot.setPosition(24, currentY);
						TextLabel emptyLabel = gemLabels.get(i);
						emptyLabel.setText(Messages.getMessage(2526));
						float gemRight = gemSlot.getX() + gemSlot.getWidth() + 2;
						emptyLabel.setBounds(gemRight, currentY + 4,
								listWidth - gemRight - 2.0f,
								gemSlot.getHeight());
						detailContent.addActor(emptyLabel);
					}
					// Only the socket at pendingIndex is highlighted again; every other socket
					// loses its highlight.
					if (pendingSelect) {
						if (pendingIndex == i) {
							selectGemSlot(gemSlot);
						} else {
							gemSlot.setHighlighted(false);
						}
					} else {
						gemSlot.setHighlighted(false);
					}
				} else {// 空的插槽
					gemSlot.clearGem();
					currentY -= gemSlot.getHeight();
					gemSlot.setPosition(24, currentY);
					TextLabel emptyLabel = gemLabels.get(i);
					emptyLabel.setText(Messages.getMessage(2526));
					float gemRight = gemSlot.getX() + gemSlot.getWidth() + 2;
					emptyLabel.setBounds(gemRight, currentY + 4, listWidth
							- gemRight - 2.0f, gemSlot.getHeight());
					detailContent.addActor(emptyLabel);
					if (pendingSelect && pendingIndex == i) {
						selectGemSlot(gemSlot);
					} else {
						gemSlot.setHighlighted(false);
					}
				}
			}
		}
		// The content is at least as tall as the panel. For example, currentY = -500 gives
		// listHeight 500, the content moves to y = 340 - 500 = -160, and a label at -30 moves to
		// 470.
		currentY -= 6;
		float listHeight = 0 - currentY;
		if (listHeight <= leftHeight) {
			listHeight = leftHeight;
		}
		Array<Actor> children = detailContent.getChildren();
		l = children.size;
		for (i = 0; i < l; i++) {
			children.get(i).moveBy(0, listHeight);
		}
		float contentY = leftHeight - listHeight;
		detailContent.setBounds(0, contentY, leftWidth, listHeight);
		detailScroll.invalidate();
		// Scroll offsets are reset so each rebuild shows the top of the content.
		detailScroll.setScrollX(0); detailScroll.setScrollY(0);
	}

	/**
	 * Shows the gem-mode footer with empty text until selectGem fills it.
	 */
	private void showDetailLabels() {
		divider.setVisible(true);
		gemNameLabel.setVisible(true);
		gemNameLabel.setText("");
		descriptionLabel.setVisible(true);
		descriptionLabel.setText("");
	}

	/**
	 * Flies a copy of the selected gem's icon from its grid cell to the selected socket, with both
	 * positions converted to stage coordinates. The travel time is distance / 1100 seconds, so 550
	 * units take 0.5 s. A 0.2 scale bump and a settle to the socket icon's scale follow, and then
	 * afterMove runs.
	 */
	final void playPreviewAnimation() {
		if (equipMode) {
			return;
		}
		if (selectedGem == null || selectedGemSlot == null) {
			return;
		}
		PulsingImage draggedImage = selectedGem.getIcon();
		float startScaleX = draggedImage.getScaleX();
		float startScaleY = draggedImage.getScaleY();
		draggedImage.localToStageCoordinates(tmpPos.set(0, 0));
		float startX = tmpPos.x;
		float startY = tmpPos.y;
		PulsingImage gemImage = selectedGemSlot.getGemIcon();
		float endScaleX = gemImage.getScaleX();
		float endScaleY = gemImage.getScaleY();
		selectedGemSlot.localToStageCoordinates(tmpPos.set(gemImage.getX(),
				gemImage.getY()));
		float endX = tmpPos.x;
		float endY = tmpPos.y;
		float dx = endX - startX;
		float dy = endY - startY;
		float dist = (float) (Math.sqrt(dx * dx + dy * dy) / 1100);
		previewIcon.setScale(startScaleX, startScaleY);
		previewIcon.setVisible(true);
		previewIcon.setPosition(startX, startY);
		previewIcon.setRegion(draggedImage.getRegion());
		previewIcon.centerOrigin();
		previewIcon.addAction(Actions.sequence(
				Actions.moveBy(dx, dy, dist, Interpolation.pow2In),
				Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.swingOut),
				Actions.scaleTo(endScaleX, endScaleY, 0.1f,
						Interpolation.swingOut), Actions.run(afterMove)));
	}

	/**
	 * Clears the action after running it, so it runs once and close or requestClose can store a
	 * new one.
	 */
	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	/**
	 * Returns the pooled boost labels in reverse order, then clears the content, which also
	 * removes the name, cost, icons, sockets and socket labels.
	 */
	private void clearDetail() {
		for (int i = detailLabels.size - 1; i >= 0; --i) {
			final TextLabel label = detailLabels.get(i);
			LabelPool.release(label);
		}
		detailLabels.clear();
		for (int i = detailValues.size - 1; i >= 0; --i) {
			final TextLabel label = detailValues.get(i);
			LabelPool.release(label);
		}
		detailValues.clear();
		detailContent.clear();
	}

	/**
	 * Each grid child goes back to the Pools pool for its own class (EquipmentSlot or ItemSlot),
	 * and its reset clears the owner before the grid drops the children.
	 */
	private void clearGrid() {
		Pools.freeAll(equipGrid.getChildren());
		equipGrid.clear();
	}

	/**
	 * Rebuilds the detail panel, then lists the gems with the first gem selected.
	 */
	public void refresh() {
		refreshDetail();
		refreshGemList(true);
	}

	/**
	 * Lists the owned gems in the grid. With selectFirst set, only the first gem gets the badge
	 * and fills the name and description; every other gem hides its badge.
	 */
	final void refreshGemList(boolean selectFirst) {
		int i;
		equipMode = false;
		toggleButton.setLabelText(Messages.getMessage(1358));
		gridScroll.getStyle().background
				.setBottomHeight(bottomPanelHeight);
		showDetailLabels();
		clearGrid();
		selectedGem = null;
		final ArrayList<ItemInfo> itemList = GameSync.itemState.getItems();
		final int itemCount = itemList.size();
		for (i = 0; i < itemCount; i++) {
			ItemInfo itemInfo = itemList.get(i);
			ItemInfoBase baseData = ItemRegistry.getItem(itemInfo.id);
			if (baseData.getItemType() != ItemInfo.ItemType.Gem) {
				continue;
			}
			TaskData selectedTask = (TaskData) baseData;
			ItemSlot itemSlot = Pools.obtain(ItemSlot.class);
			itemSlot.setListener(this);
			itemSlot.setup(selectedTask, itemInfo.positionId,
					itemInfo.amount);
			itemSlot.setupFrame(assets.frameRegion,
					false, assets.gemSlotPatch,
					assets.smallFont);
			itemSlot.setIcons(ItemRegistry.getItemIconFor(assets,
					selectedTask), UpgradeCache.findUpgradeRegion(
					selectedTask.getSortOrder(), selectedTask.getProgress(),
					assets));
			if (selectFirst && selectedGem == null) {
				selectGem(itemSlot);
				selectFirst = false;
			} else {
				itemSlot.setBadgeVisible(false);
			}
			addToGrid(itemSlot, -4);
		}
		int rowCount = (equipGrid.getChildren().size + 4 - 1) / 4;
		// Gem cells are 97 units tall. For example, 6 gems make 2 rows, 2 × 97 + 6 = 200, so
		// layoutGrid receives 208.
		float listHeight = rowCount * 97f + (rowCount - 1) * 6;
		layoutGrid(zeroOffset - (-4 - listHeight - 4));
	}

	@Override
	public void onHideFinished() {
		runPendingAction();
		clearDetail();
		clearGrid();
		super.onHideFinished();
	}

	@Override
	public void onShowFinished() {
		// Flick scrolling is turned back on each time the window opens, because the tutorial
		// branch below can switch it off.
		super.onShowFinished();
		gridScroll.setFlickScroll(true);
		if (GameStage
				.isTutorialPending(TutorialStep.equip_equipment)) {
			// During the equip tutorial step: if nothing is selected or an item of this type is
			// already worn, the step is reported done and the highlight hidden. Otherwise
			// scrolling is frozen, the action button's stage-space rectangle is written into the
			// shared SceneStage.step11Bounds, and then the highlight is shown.
			if (selectedIndex == -1 || getEquippedPosition() != -1) {
				GameApis.newbieGuideApi
						.completeGuideSteps(TutorialStep.equip_equipment.ordinal());
				GameStage stage = (GameStage) getStage();
				if (stage != null) {
					stage.checkEquipTutorial();
				}
			} else {
				gridScroll.setFlickScroll(false);
				actionButton.localToStageCoordinates(tmpPos.set(0, 0));
				actionButton.localToStageCoordinates(tmpPos2.set(actionButton.getWidth(),
						actionButton.getHeight()));
				Rectangle bound = SceneStage.step11Bounds;
				bound.set(tmpPos.x, tmpPos.y, tmpPos2.x - tmpPos.x,
						tmpPos2.y - tmpPos.y);
				GameStage stage = (GameStage) getStage();
				if (stage != null) {
					stage.getTransition()
							.openCity();
				}
			}
		}
	}

	@Override
	public void close() {
		if (pendingAction == null) {
			pendingAction = gemAction;
			setClosingMode(false, true);
		}
	}

	@Override
	protected void requestClose() {
		if (pendingAction == null) {
			pendingAction = slotAction;
			setClosingMode(true, false);
		}
	}

	/**
	 * Enforces a minimum height of one unit more than the visible area. In equipment mode the
	 * background has zero top and bottom padding, so the minimum is 341; in gem mode the 80-unit
	 * bottom gives 261. Children placed from -4 downward are shifted up by the final height, and
	 * the content is placed at y = 340 - height.
	 */
	private void layoutGrid(float listHeight) {
		float bottomHeight = gridScroll.getStyle().background.getBottomHeight();
		float topHeight = gridScroll.getStyle().background.getTopHeight();
		float top = leftHeight - topHeight;
		float minHeight = top - bottomHeight + 1;
		listHeight = listHeight < minHeight ? minHeight : listHeight;
		Array<Actor> children = equipGrid.getChildren();
		int i, l = children.size;
		for (i = 0; i < l; i++) {
			children.get(i).moveBy(0, listHeight);
		}
		float contentHeight = top - listHeight;
		equipGrid.setBounds(0, contentHeight, leftWidth, listHeight);
		gridScroll.invalidate();
		gridScroll.setScrollX(0); gridScroll.setScrollY(0);
	}

	/**
	 * Shows the window first, then stores the type and rebuilds; resetSelection reads equipType.
	 */
	public void selectEquipmentType(HeroInfo.EquipmentType toolType, boolean needClear) {
		super.show3();
		equipType = toolType;
		resetSelection();
	}

	@SuppressWarnings("boxing")
	private void addToGrid(Actor actor, float listHeight) {
		int slotIndex = equipGrid.getChildren().size + 1;
		int row = (slotIndex + 3) / 4;
		int column = slotIndex - (row - 1) * 4;
		float x = actor.getWidth() * (column - 1) + 6 * column;
		float y = listHeight
				- (row * actor.getHeight() + 6 * (row - 1));
		actor.setPosition(x, y);
		equipGrid.addActor(actor);
	}

	/**
	 * Moves the badge to the clicked gem, then shows that gem's level text and description in the
	 * footer.
	 */
	private void selectGem(ItemSlot slot) {
		if (selectedGem != null) {
			if (selectedGem != slot) {
				selectedGem.setBadgeVisible(false);
				selectedGem = slot;
				selectedGem.setBadgeVisible(true);
			}
		} else {
			selectedGem = slot;
			selectedGem.setBadgeVisible(true);
		}
		TaskData gemBase = selectedGem.getBuilding();
		gemNameLabel.setText(UpgradeCache.getUpgradeLevelText(gemBase));
		descriptionLabel.setText(UpgradeCache.buildUpgradeDescription(gemBase));
	}

	/**
	 * Repeated selection of the same cell is ignored. pendingSelect is cleared before
	 * refreshDetail so no socket is highlighted again. A worn item always enables the action
	 * button; otherwise the button follows canAffordSelected.
	 */
	void selectSlot(EquipmentSlot slot) {
		if (selectedSlot == slot) {
			return;
		} else if (selectedSlot != null) {
			selectedSlot.setFrameVisible(false);
		}
		selectedSlot = slot;
		selectedSlot.setFrameVisible(true);
		selectedIndex = slot.positionId;
		pendingSelect = false;
		refreshDetail();
		if (slot.equipped) {
			setUnequipMode();
			actionButton.setTouchable(Touchable.enabled);
		} else {
			setEquipMode();
			if (canAffordSelected()) {
				actionButton.setTouchable(Touchable.enabled);
			} else {
				actionButton.setTouchable(Touchable.disabled);
			}
		}
	}

	@Override
	public void applyScreen(CastleAssets assetData) {
		super.applyScreen(assetData);
		this.innerPanel.setRegion(assetData.innerRegion);
		this.innerPanel.centerOrigin();
		this.innerPanel.setScale(1.2f);
		this.innerPanel.setPosition(96, 45);
		this.titleBar.setStyle(new Label.LabelStyle(assetData.labelFont, Color.WHITE));
		this.titleBar.setBounds(300, 420, 200, 60);
		this.titleBar.setFontScale(1.0f);
		this.titleBar.setAlignment(1);
		this.listPanel.setEnabledRegion(assetData.listRegion);
		this.listPanel
				.setPosition(800 - this.listPanel.getWidth() - 10, 425);
		this.sideButton.setEnabledRegion(assetData.sideRegion);
		this.sideButton.setPosition(10, 425);
		this.actionButton.setupWithStates(assetData.labelFont,
				assetData.buttonUp, assetData.buttonDown);
		this.actionButton.setLabelScale(0.7f);
		this.actionButton.setLabelPosition(0, 5);
		this.actionButton.setPosition(rightX, 12);
		this.toggleButton.setupWithStates(assetData.labelFont,
				assetData.buttonUp, assetData.buttonDown);
		this.toggleButton.setLabelScale(0.7f);
		this.toggleButton.setLabelPosition(0, 5);
		this.toggleButton.setPosition(rightX + rightWidth - toggleButton.getWidth(),
				12);
		styleNameLabels();
		styleGemLabels();
		this.leftBackground.setPatch(assetData.panelPatch);
		this.leftBackground.setBounds(leftX, leftY, leftWidth, leftHeight);
		this.rightBackground.setPatch(assetData.panelPatch);
		this.rightBackground.setBounds(rightX, rightY, rightWidth, rightHeight);
	}

	@Override
	public void onItemClick(ItemSlot slot) {
		selectGem(slot);
		SoundPlayer.playSound("audio/generic_button.ogg");
	}

	/**
	 * A socket holding a gem sets mode 4 and lists gems without selecting one. An empty socket
	 * sets mode 3 and lists gems with the first one selected; its button ends enabled only if the
	 * inventory holds a gem. pendingIndex is recorded last, so the next refreshDetail highlights
	 * this socket again.
	 */
	void selectGemSlot(GemSlot slot) {
		if (selectedGemSlot == slot) {
			return;
		} else if (selectedGemSlot != null) {
			selectedGemSlot.setHighlighted(false);
		}
		selectedGemSlot = slot;
		selectedGemSlot.setHighlighted(true);
		if (selectedGemSlot.selected) {
			setGemRemoveMode();
			actionButton.setTouchable(Touchable.enabled);
			refreshGemList(false);
		} else {
			setGemActionMode();
			if (hasGemInInventory()) {
				actionButton.setTouchable(Touchable.enabled);
			} else {
				actionButton.setTouchable(Touchable.disabled);
			}
			refreshGemList(true);
		}
		pendingSelect = true;
		pendingIndex = slot.index;
	}

	/**
	 * Pooled 72×72 grid cell for one owned equipment item; it shows a quality background, an item
	 * icon, a selection frame, a worn mark and a level label, and its click listener receives this
	 * cell.
	 */
	static class EquipmentSlot extends ScalableGroup implements Pool.Poolable {
		public static float slotWidth = 72;
		public static float slotHeight = slotWidth;
		EquipmentScreen owner;
		private boolean equipped;
		private int positionId;
		private PulsingImage background;
		private PulsingImage icon;
		private PulsingImage selectedFrame;
		private PulsingImage equippedMark;
		private TextLabel levelLabel;
		/**
		 * Pooled cells are reused, so loadSlot applies regions and layout only on a cell's first
		 * use.
		 */
		private boolean loaded = false;

		private EquipmentSlot() {
			background = new PulsingImage();
			addActor(background);
			icon = new PulsingImage();
			addActor(icon);
			selectedFrame = new PulsingImage();
			addActor(selectedFrame);
			equippedMark = new PulsingImage();
			addActor(equippedMark);
			levelLabel = new TextLabel();
			addActor(levelLabel);
			addListener(new CancelClickListener2(this));
		}

		/**
		 * Only the owner is cleared; every other field is overwritten when refreshEquipmentList
		 * sets the cell up again.
		 */
		@Override
		public void reset() {
			owner = null;
		}

		private void setFrameVisible(boolean visible) {
			if (visible) {
				selectedFrame.setVisible(true);
			} else {
				selectedFrame.setVisible(false);
			}
		}

		final void setEquipped(boolean equipped) {
			this.equipped = equipped;
			if (equipped) {
				equippedMark.setVisible(true);
			} else {
				equippedMark.setVisible(false);
			}
		}

		private void setOwner(EquipmentScreen owner) {
			this.owner = owner;
		}

		@SuppressWarnings("boxing")
		private void setLevelInfo(int positionId, int level) {
			this.positionId = positionId;
			levelLabel.setText(Messages.formatMessage(2932,
					ForgeRecipes.getOwner(level)));
		}

		private void setIcons(TextureAtlas.AtlasRegion qualityRegion,
				TextureAtlas.AtlasRegion itemRegion) {
			background.setRegion(qualityRegion);
			background.centerOrigin();
			background.setScale(1.0f);
			background.setPosition((slotWidth - background.getWidth()) / 2,
					(slotHeight - background.getHeight()) / 2);
			icon.setRegion(itemRegion);
			icon.centerOrigin();
			icon.setScale(1.0f);
			icon.setPosition((slotWidth - icon.getWidth()) / 2,
					(slotHeight - icon.getHeight()) / 2);
		}

		private void loadSlot(TextureAtlas.AtlasRegion selectFrameRegion,
				TextureAtlas.AtlasRegion usedRegion, BitmapFont font) {
			if (loaded) {
				return;
			}
			loaded = true;
			selectedFrame.setRegion(selectFrameRegion);
			selectedFrame.centerOrigin();
			selectedFrame.setScale(1.0f);
			selectedFrame.setPosition(
					(slotWidth - selectedFrame.getWidth()) / 2,
					(slotHeight - selectedFrame.getHeight()) / 2);
			equippedMark.setRegion(usedRegion);
			// The worn mark is pinned at (44, 1), the lower right of the 72-unit cell.
			equippedMark.setPosition(44, 1);
			if (levelLabel.getStyle() == null) {
				levelLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
			}
			levelLabel.setFontScale(0.5f);
			levelLabel.setBounds(2, 2, slotWidth - 2, 20);
			levelLabel.setAlignment(8);
			setSize(slotWidth, slotHeight);
			setOrigin(slotWidth / 2, slotHeight / 2);
		}
	}

	/**
	 * Socket cell in the detail panel, created with new by refreshDetail and kept in gemSlots.
	 * selected is true while the socket shows a gem, and selectGemSlot uses it to choose between
	 * mode 4 and mode 3.
	 */
	static class GemSlot extends ScalableGroup implements Pool.Poolable {
		private PulsingImage background = new PulsingImage();
		private PulsingImage gemIcon;
		private PulsingImage highlight;
		EquipmentScreen owner;
		private boolean selected;
		int index;

		public PulsingImage getGemIcon() {
			return gemIcon;
		}

		public void clearGem() {
			gemIcon.setVisible(false);
			selected = false;
		}

		@Override
		public void reset() {
			owner = null;
			selected = false;
		}

		private GemSlot() {
			addActor(background);
			gemIcon = new PulsingImage();
			addActor(gemIcon);
			highlight = new PulsingImage();
			addActor(highlight);
			addListener(new GemSlotClickListener(this));
		}

		public void setRegions(TextureAtlas.AtlasRegion normalRegion,
				TextureAtlas.AtlasRegion highlightRegion) {
			// The socket is 0.6 of the frame region's size while the frame and highlight are drawn
			// at scale 0.5 around their centres. For example, a 100×100 region gives a 60×60
			// socket with a 50×50 visible frame centred in it; the 72-unit gem icon shows at 36.
			setSize(normalRegion.originalWidth * 0.6f,
					normalRegion.originalHeight * 0.6f);
			background.setRegion(normalRegion);
			background.centerOrigin();
			background.setScale(0.5f);
			background.setPosition(
					(getWidth() - background.getWidth()) / 2,
					(getHeight() - background.getHeight()) / 2);
			highlight.setRegion(highlightRegion);
			highlight.centerOrigin();
			highlight.setScale(0.5f);
			highlight.setPosition(
					(getWidth() - highlight.getWidth()) / 2,
					(getHeight() - highlight.getHeight()) / 2);
			gemIcon.setSize(72, 72);
			gemIcon.centerOrigin();
			gemIcon.setScale(0.5f);
			gemIcon.setPosition((getWidth() - gemIcon.getWidth()) / 2,
					(getHeight() - gemIcon.getHeight()) / 2);
		}

		public void setIndex(int i) {
			index = i;
		}

		public void setHighlighted(boolean visible) {
			highlight.setVisible(visible);
		}

		public void setOwner(EquipmentScreen owner) {
			this.owner = owner;
		}

		/**
		 * Marks the socket as holding a gem; clearGem and reset undo this.
		 */
		public void setGemRegion(TextureAtlas.AtlasRegion normalRegion) {
			selected = true;
			gemIcon.setVisible(true);
			gemIcon.setRegion(normalRegion);
		}
	}
}
