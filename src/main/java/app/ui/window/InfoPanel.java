/*
 * Builds an AnimatedWindow that shows two fading icons, a subtitle, five label/value rows, a
 * vertically scrolling item list under a patch frame, and a centred action button. The constructor
 * creates the actors, and applyScreen then styles and positions them from CastleAssets. onClosed
 * runs a one-shot callback and returns pooled item cells. applyScreen relies on the actors the
 * constructor made, so construction must come first.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.guild.ui.InfoRow;
import app.guild.ui.ItemCell;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.Pools;

/**
 * Animated window with two icons, a subtitle, five label/value rows, a
 * scrollable item list and an action button.
 */
public class InfoPanel extends AnimatedWindow {
	/**
	 * Runs on the next onClosed and is then cleared.
	 */
	public Runnable pendingCallback;
	private IntArray indexList;
	private IntArray countList;
	private LongArray timeList;
	private FadingImage primaryIcon;
	private FadingImage secondaryIcon;
	private TextLabel subtitleLabel;
	private TextLabel row1Label;
	private TextLabel row1Value;
	private TextLabel row2Label;
	private TextLabel row2Value;
	private TextLabel row3Label;
	private TextLabel row3Value;
	private TextLabel row4Label;
	private TextLabel row4Value;
	private TextLabel row5Label;
	private TextLabel row5Value;
	private ScrollPane scrollPane;
	private FadePatchActor background;
	private InfoRow infoRow;
	public Runnable closeCallback;
	private LabelButton actionButton;
	private TextLabel emptyLabel;
	private ScalableGroup contentGroup;

	public InfoPanel() {
		indexList = new IntArray(16);
		countList = new IntArray(16);
		timeList = new LongArray(16);

		// The inherited listPanel is detached, so this window's own scroll pane is the only list
		// shown.
		content.removeActor(listPanel);
		primaryIcon = new FadingImage();
		content.addActor(primaryIcon);
		secondaryIcon = new FadingImage();
		content.addActor(secondaryIcon);
		subtitleLabel = new TextLabel();
		content.addActor(subtitleLabel);

		row1Label = new TextLabel();
		content.addActor(row1Label);
		row1Value = new TextLabel();
		content.addActor(row1Value);
		row2Label = new TextLabel();
		content.addActor(row2Label);
		row2Value = new TextLabel();
		content.addActor(row2Value);
		row3Label = new TextLabel();
		content.addActor(row3Label);
		row3Value = new TextLabel();
		content.addActor(row3Value);
		row4Label = new TextLabel();
		content.addActor(row4Label);
		row4Value = new TextLabel();
		content.addActor(row4Value);
		row5Label = new TextLabel();
		content.addActor(row5Label);
		row5Value = new TextLabel();
		content.addActor(row5Value);

		contentGroup = new ScalableGroup();
		scrollPane = new ScrollPane(contentGroup);
		// Scrolling is allowed only vertically, within the 500 by 120 area placed at (150, 120).
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setBounds(150.0f, 120.0f, 500.0f, 120.0f);
		content.addActor(scrollPane);

		// This frame is added after the scroll pane, so scene2d draws it on top of the list.
		// applyScreen gives it the same bounds as the pane.
		background = new FadePatchActor();
		content.addActor(background);

		infoRow = new InfoRow();
		actionButton = new LabelButton();
		content.addActor(actionButton);

		emptyLabel = new TextLabel();
		// initCallbacks needs actionButton to exist, so it is called last.
		initCallbacks();
	}

	/**
	 * Nulling the field after the run makes each assigned callback fire at most once. A callback
	 * that assigns a new one during its run loses it here.
	 */
	private void runPendingCallback() {
		if (pendingCallback != null) {
			pendingCallback.run();
			pendingCallback = null;
		}
	}

	/**
	 * ItemCell children are returned to their pool before clear() detaches every child; other
	 * children are only removed.
	 */
	private void clearItemActors() {
		var children = contentGroup.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			var child = (Actor) children.get(i);
			if (child instanceof ItemCell) {
				Pools.free(child);
			}
		}
		contentGroup.clear();
	}

	@Override
	public void applyScreen(CastleAssets s) {
		// The superclass runs first, so the innerPanel and titleBar values set below are the ones
		// that remain.
		super.applyScreen(s);

		innerPanel.setRegion(s.infoPanelBackground);
		innerPanel.setPosition(96.0f, 45.0f);

		titleBar.setStyle(new Label.LabelStyle(s.titleFont, Color.WHITE));
		titleBar.setBounds(300.0f, 386.0f, 200.0f, 60.0f);
		titleBar.setFontScale(0.8f);
		// Alignment codes follow libGDX Align: 1 is centre, 8 is left and 16 is right.
		titleBar.setAlignment(1);

		subtitleLabel.setStyle(new Label.LabelStyle(s.smallFont, Color.WHITE));
		subtitleLabel.setFontScale(0.5f);
		subtitleLabel.setBounds(180.0f, 276.0f, 200.0f, 30.0f);
		subtitleLabel.setAlignment(1);

		primaryIcon.centerOrigin();
		primaryIcon.setPosition(180.0f, 260.0f);

		Label.LabelStyle labelStyle = new Label.LabelStyle(s.textFont, GameConfig.COLOR_BROWN);
		Label.LabelStyle valueStyle = new Label.LabelStyle(s.titleFont, GameConfig.COLOR_LIGHT_GREEN);

		// Each row pairs a right-aligned label ending at x 510 with a left-aligned value starting
		// at x 515, one point higher. The rows step down by 25 from y 351.5, so row 5 sits at
		// 251.5.
		row1Label.setStyle(labelStyle);
		row1Label.setFontScale(0.6f);
		row1Label.setAlignment(16);
		row1Label.setBounds(410.0f, 351.5f, 100.0f, 25.0f);
		row1Value.setStyle(valueStyle);
		row1Value.setFontScale(0.6f);
		row1Value.setAlignment(8);
		row1Value.setBounds(515.0f, row1Label.getY() + 1.0f, 100.0f, 25.0f);

		row2Label.setStyle(labelStyle);
		row2Label.setFontScale(0.6f);
		row2Label.setAlignment(16);
		row2Label.setBounds(410.0f, 326.5f, 100.0f, 25.0f);
		row2Value.setStyle(valueStyle);
		row2Value.setFontScale(0.6f);
		row2Value.setAlignment(8);
		row2Value.setBounds(515.0f, row2Label.getY() + 1.0f, 100.0f, 25.0f);

		row3Label.setStyle(labelStyle);
		row3Label.setFontScale(0.6f);
		row3Label.setAlignment(16);
		row3Label.setBounds(410.0f, 301.5f, 100.0f, 25.0f);
		row3Value.setStyle(valueStyle);
		row3Value.setFontScale(0.6f);
		row3Value.setAlignment(8);
		row3Value.setBounds(515.0f, row3Label.getY() + 1.0f, 100.0f, 25.0f);

		row4Label.setStyle(labelStyle);
		row4Label.setFontScale(0.6f);
		row4Label.setAlignment(16);
		row4Label.setBounds(410.0f, 276.5f, 100.0f, 25.0f);
		row4Value.setStyle(valueStyle);
		row4Value.setFontScale(0.6f);
		row4Value.setAlignment(8);
		row4Value.setBounds(515.0f, row4Label.getY() + 1.0f, 100.0f, 25.0f);

		row5Label.setStyle(labelStyle);
		row5Label.setFontScale(0.6f);
		row5Label.setAlignment(16);
		row5Label.setBounds(410.0f, 251.5f, 100.0f, 25.0f);
		row5Value.setStyle(valueStyle);
		row5Value.setFontScale(0.6f);
		row5Value.setAlignment(8);
		row5Value.setBounds(515.0f, row5Label.getY() + 1.0f, 100.0f, 25.0f);

		// All four edge sizes are zeroed so the background adds no padding inside the pane, and
		// the list uses the full 500 by 120 area.
		NinePatchDrawable scrollBg = new NinePatchDrawable(s.scrollBackground);
		scrollBg.setLeftWidth(0.0f);
		scrollBg.setRightWidth(0.0f);
		scrollBg.setTopHeight(0.0f);
		scrollBg.setBottomHeight(0.0f);
		scrollPane.getStyle().background = scrollBg;

		background.setPatch(s.listFrame);
		background.setBounds(150.0f, 120.0f, 500.0f, 120.0f);

		infoRow.applyAssets(s);
		infoRow.setVisibleLabels(1);
		infoRow.setNormal();
		infoRow.setSize(500.0f, 30.0f);
		infoRow.titleLabel.setFontScale(0.7f);
		// The title label fills the 500 by 30 row and is raised by 6.
		infoRow.titleLabel.setBounds(0.0f, 6.0f, infoRow.getWidth(), infoRow.getHeight());

		emptyLabel.setStyle(new Label.LabelStyle(s.textFont, GameConfig.COLOR_CREAM));
		emptyLabel.setFontScale(0.6f);
		emptyLabel.setAlignment(1);
		emptyLabel.setBounds(150.0f, 120.0f, 500.0f, 120.0f);

		actionButton.setupWithStates(s.smallFont, s.buttonUp, s.buttonDown);
		actionButton.setBaseScale(0.8f);
		actionButton.setLabelScale(0.8f);
		actionButton.setLabelPosition(0.0f, 5.0f);
		// The position is set after setupWithStates and scaling, so getWidth reflects the set-up
		// button. x centres the button: a 200-wide button on an 800-wide design would land at 300.
		actionButton.setPosition((GameConfig.designWidth - actionButton.getWidth()) / 2.0f, 65.0f);
	}

	@Override
	public void onClosed() {
		// The pending callback runs before item cells are pooled and before the superclass close
		// handling.
		runPendingCallback();
		clearItemActors();
		super.onClosed();
	}

	@Override
	public void close() {
		super.close();
	}

	public void initCallbacks() {
		closeCallback = new GoToCastleAction(this);
		actionButton.setClickListener(new ToggleClickListener8(this));
	}
}
