/*
 * Shows a scrollable list of rows describing one army: a hero block when the army has a hero, then
 * the troop count and one row per troop entry with its amount. showArmy stores the ArmyData and
 * rebuilds the rows from pooled InfoRow actors, looking the army up again by id in the synced
 * military state to get its troops. layoutRows stacks the rows from the top inside the scroll
 * content. Closing goes through close, which queues reloadAction in pendingAction; onClosed then
 * frees the rows back to the pool and runs that action once.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.TroopData;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.Building;
import app.guild.ui.InfoRow;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import game.army.units.BattleUtils;
import game.data.PlayerLevelTable;

import java.util.Iterator;
import java.util.List;

public class ArmyDetailPanel extends BaseWindow {

	/**
	 * Action run once by onClosed after the closing transition. While it is non-null, further
	 * close calls are ignored; refreshHeader resets it to null on each show.
	 */
	private Runnable pendingAction;

	/**
	 * Scroll content holding the rows; its InfoRow children come from the pool and clearRows
	 * returns them.
	 */
	private ScalableGroup content4 = new ScalableGroup();

	/**
	 * Frame with the same bounds as the scroll pane, added after it so it draws on top.
	 */
	private FadePatchActor footer;

	private ScrollPane scrollPane;

	/**
	 * Army being shown; only heroInfo and armyId are read from it, while troops come from the army
	 * with that id in the synced state.
	 */
	private ArmyData armyData;

	private Runnable reloadAction;

	public ArmyDetailPanel() {
		super();
		scrollPane = new ScrollPane(content4);
		// Vertical scrolling only; every row built here is 670 wide, matching the viewport.
		scrollPane.setScrollingDisabled(true, false);
		float x = 65;
		float y = 70;
		float w = 670;
		float h = 340;
		scrollPane.setBounds(x, y, w, h);
		body.addActor(scrollPane);

		footer = new FadePatchActor();
		footer.setBounds(x, y, w, h);
		body.addActor(footer);
		createReloadAction();
	}

	/**
	 * Lays rows out top to bottom with a 2-unit margin above the first and below the last, and
	 * keeps the content at least as tall as the 340 viewport. With four 30-high rows the loop ends
	 * at -122, the height becomes 124 and is raised to 340, so the rows sit at 308, 278, 248 and
	 * 218 and the content starts at y 0. With twenty rows the height is 604 and the content starts
	 * at -264, which makes it scroll.
	 */
	private void layoutRows() {
		Array<Actor> children = content4.getChildren();
		int n = children.size;
		float width = 670;
		// stack the rows downwards from 0, then shift them all up so the first row is at the top
		float contentHeight = -2;
		for (int i = 0; i < n; i++) {
			Actor child = children.get(i);
			contentHeight -= child.getHeight();
			// Centers each row horizontally; for 670-wide rows x is 0.
			child.setPosition((width - child.getWidth()) / 2, contentHeight);
		}
		// Negates the lowest y and adds the bottom margin, so -122 becomes 124.
		contentHeight = 0 - (contentHeight - 2);
		float contentY = 340;
		if (contentHeight < contentY) {
			contentHeight = contentY;
		}
		for (int i = 0, count = children.size; i < count; i++) {
			Actor child = children.get(i);
			child.moveBy(0, contentHeight);
		}
		// Puts the content's top edge at the viewport top, 340.
		content4.setBounds(0, contentY - contentHeight, width, contentHeight);
		scrollPane.invalidate();
		// A rebuilt list always starts scrolled to the top.
		scrollPane.setScrollX(0); scrollPane.setScrollY(0);
	}

	/**
	 * Runs the queued action at most once, then clears it so a later close can queue again.
	 */
	private void runPendingAction() {
		Runnable runnable = pendingAction;
		if (runnable != null) {
			runnable.run();
			pendingAction = null;
		}
	}

	/**
	 * Returns every InfoRow to the pool before detaching the children. Freeing has to come first,
	 * because clearChildren empties the array being walked. Children of other types are only
	 * detached.
	 */
	private void clearRows() {
		Array<Actor> children = content4.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof InfoRow) {
				Pools.free(child);
			}
		}
		content4.clearChildren();
	}

	private void createReloadAction() {
		reloadAction = new EmptyRunnable3(this);
	}

	/**
	 * Rebuilds all rows from armyData. If no army in GameSync.militaryState matches armyId, or the
	 * matching army has no troops, only the hero rows are shown, or none at all without a hero.
	 */
	private void rebuildRows() {
		clearRows();

		HeroInfo heroInfo = armyData.heroInfo;
		if (heroInfo != null) {
			// Hero block: a highlighted header pair, then the avatar's level text next to the hero
			// level.
			InfoRow row = Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setHighlighted();
			row.setLabelScale(.7f);
			row.setVisibleLabels(2);
			row.setSize(670, 30);
			row.titleLabel.setText(Messages.getMessage(2368));
			row.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
			row.titleLabel.setBounds(0, 6, 335, 30);
			row.titleLabel.setAlignment(Align.center);
			row.valueLabel.setText(Messages.getMessage(2369));
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
			row.valueLabel.setBounds(335, 6, 335, 30);
			row.valueLabel.setAlignment(Align.center);
			content4.addActor(row);

			row = Pools.obtain(InfoRow.class);
			row.applyAssets(assets);
			row.setNormal();
			row.setLabelScale(.6f);
			row.setVisibleLabels(2);
			row.setSize(670, 30);
			row.titleLabel.setText(PlayerLevelTable.getLevelText(heroInfo.avatar));
			row.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
			row.titleLabel.setBounds(0, 4, 335, 30);
			row.titleLabel.setAlignment(Align.center);
			row.valueLabel.setText(TextFormatter.clearedBuilder().append(heroInfo.level));
			row.valueLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
			row.valueLabel.setBounds(335, 4, 335, 30);
			row.valueLabel.setAlignment(Align.center);
			content4.addActor(row);
		}

		int armyId = armyData.armyId;
		ArmyData data = null;
		List<ArmyData> armies = GameSync.militaryState.getMilitaryInfo().armyDatas;
		for (Iterator<ArmyData> iterator = armies.iterator(); iterator.hasNext();) {
			ArmyData army = iterator.next();
			if (army.armyId == armyId) {
				data = army;
				break;
			}
		}
		if (data != null) {
			List<TroopData> troopDatas = data.troopDatas;
			if (troopDatas.size() > 0) {
				// Troop block: a header, the number of troop entries, a column header, then one
				// row per entry.
				InfoRow row = Pools.obtain(InfoRow.class);
				row.applyAssets(assets);
				row.setHighlighted();
				row.setLabelScale(.7f);
				row.setVisibleLabels(1);
				row.setSize(670, 30);
				row.titleLabel.setText(Messages.getMessage(2370));
				row.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
				row.titleLabel.setBounds(0, 6, 670, 30);
				row.titleLabel.setAlignment(Align.center);
				content4.addActor(row);

				row = Pools.obtain(InfoRow.class);
				row.applyAssets(assets);
				row.setNormal();
				row.setLabelScale(.6f);
				row.setVisibleLabels(1);
				row.setSize(670, 30);
				row.titleLabel.setText(TextFormatter.clearedBuilder().append(troopDatas.size()));
				row.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
				row.titleLabel.setBounds(0, 4, 670, 30);
				row.titleLabel.setAlignment(Align.center);
				content4.addActor(row);

				row = Pools.obtain(InfoRow.class);
				row.applyAssets(assets);
				row.setHighlighted();
				row.setLabelScale(.7f);
				row.setVisibleLabels(2);
				row.setSize(670, 30);
				row.titleLabel.setText(Messages.getMessage(2371));
				row.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
				row.titleLabel.setBounds(0, 6, 335, 30);
				row.titleLabel.setAlignment(Align.center);
				row.valueLabel.setText(Messages.getMessage(2372));
				row.valueLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
				row.valueLabel.setBounds(335, 6, 335, 30);
				row.valueLabel.setAlignment(Align.center);
				content4.addActor(row);

				for (int i = 0, n = troopDatas.size(); i < n; i++) {
					TroopData troopData = troopDatas.get(i);
					final Building troop = BattleUtils.getUnit(troopData.troopType);

					row = Pools.obtain(InfoRow.class);
					row.applyAssets(assets);
					// Troop rows take their alternating style from their position, counting from
					// 1.
					row.setAlternating(i + 1);
					row.setLabelScale(.6f);
					row.setVisibleLabels(2);
					row.setSize(670, 30);
					row.titleLabel.setText(BattleUtils.getLabelText(true, troopData.troopType));
					row.titleLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
					row.titleLabel.setBounds(0, 4, 335, 30);
					row.titleLabel.setAlignment(Align.center);
					row.valueLabel.setText(TextFormatter.formatLong(troopData.amount));
					row.valueLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
					row.valueLabel.setBounds(335, 4, 335, 30);
					row.valueLabel.setAlignment(Align.center);
					content4.addActor(row);
				}
			}
		}
		layoutRows();
	}

	/**
	 * Drops any action left from an earlier close, so close works again on a reshown window.
	 */
	private void refreshHeader() {
		pendingAction = null;
		titleLabel.setText(Messages.getMessage(2367));
		rebuildRows();
	}

	public void showArmy(ArmyData armyData, boolean usePopupAnimation) {
		super.show3();
		this.armyData = armyData;
		refreshHeader();
	}

	@Override
	public void onClosed() {
		clearRows();
		runPendingAction();
		super.onClosed();
	}

	@Override
	public void onBackPressed() {
		close();
	}

	@Override
	protected void close() {
		if (pendingAction == null) {
			pendingAction = reloadAction;
			setClosingMode(true, false);
		}
	}

	@Override
	public void applyScreen(CastleAssets screen) {
		super.applyScreen(screen);
		innerPanel.setRegion(screen.windowEmblem);
		innerPanel.setPosition(96, 45);
		titleLabel.setStyle(new Label.LabelStyle(screen.mainFont, Color.WHITE));
		titleLabel.setBounds(300, 420, 200, 60);
		titleLabel.setFontScale(1);
		titleLabel.setAlignment(Align.center);

		listPanel.setEnabledRegion(screen.cornerButtonRegion);
		// Puts the corner button's right edge 10 units left of x 800.
		listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);

		// Zeroed insets stop the scroll pane from padding the rows with the background's borders.
		NinePatchDrawable background = new NinePatchDrawable(screen.listBackgroundPatch);
		background.setLeftWidth(0);
		background.setRightWidth(0);
		background.setTopHeight(0);
		background.setBottomHeight(0);
		scrollPane.getStyle().background = background;

		footer.setPatch(screen.listFramePatch);
	}
}
