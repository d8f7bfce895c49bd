/*
 * Shows a mail that reports gathered resources. A title area holds the place, time and a star
 * toggle, and a scroll list holds a resource-point row above a six-column totals header. bindMail
 * stores the mail and calls bindReport, which fills the labels and rebuilds the list through
 * bindResourceRows and layoutRows; applyScreen styles and places everything from the assets.
 * Closing goes through pendingAction: requestClose or close picks a task, closing mode runs, and
 * onHidden runs that task once and frees the pooled rows.
 */
package app.ui.window;

import app.city.GameConfig;
import app.castle.assets.CastleAssets;
import app.i18n.Messages;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.guild.ui.InfoRow;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.ResourceCollectReport;
import com.syvalia.protobuf.ResourceInfo;

import java.util.List;

public class MailResourceReportView extends BaseWindow
{
 	private ScalableGroup header;
 	private InfoRow headerRow;
	private FadingImage foodIcon;
 	private TextLabel foodLabel;
 	private FadingImage woodIcon;
 	private TextLabel woodLabel;
 	private FadingImage stoneIcon;
 	private TextLabel stoneLabel;
 	private FadingImage ironIcon;
 	private TextLabel ironLabel;
 	private FadingImage goldIcon;
 	private TextLabel goldLabel;
 	private FadingImage diamondIcon;
 	private TextLabel diamondLabel;
 	
 	/**
 	 * Task chosen by requestClose or close and run once by onHidden; while it is non-null, further
 	 * close requests are ignored.
 	 */
 	Runnable pendingAction;	
 	private Runnable emptyTask;
 	Runnable resetTask;
 	private Runnable refreshTask;
	Mail mail;
	/**
	 * Set by scheduleAfterDraw, run once right after the next draw, then cleared.
	 */
	private Runnable afterDrawTask;
	
	boolean dirty = true;	
	/**
	 * Height of the totals header; the 280 viewport height used by layoutRows is a separate
	 * constant.
	 */
	private final int rowHeight = 80;
	/**
	 * Rows taken from Pools for the current list, which clearRows frees again. The header is not
	 * pooled and is reused across binds.
	 */
	private Array<Actor> pooledRows;
 	private TouchButton infoBar;
	private FadePatchActor titlePanel;
	private TextLabel titleLabel;
	private TextLabel subtitleLabel;
	private TextLabel timeLabel;
 	FadingImage starIcon;
	private ScalableGroup scrollContent;
	private ScrollPane scrollPane;
	private FadePatchActor bottomPanel;
	private LabelButton closeButton;	
	
	/**
	 * Actors are added to content in draw order, so later ones paint over earlier ones. The header
	 * is not added here; bindResourceRows puts it inside the scroll list on each bind.
	 */
	public MailResourceReportView()
	{
		pooledRows = new Array<Actor>(32);

		infoBar = new TouchButton();
		content.addActor(infoBar);

	 	titlePanel = new FadePatchActor();
		content.addActor(titlePanel);
		
		titleLabel = new TextLabel();
		content.addActor(titleLabel);
		subtitleLabel = new TextLabel();
		content.addActor(subtitleLabel);		
		timeLabel = new TextLabel();
		content.addActor(timeLabel);
		starIcon = new FadingImage();
		starIcon.setTouchable(Touchable.enabled);
		starIcon.addListener
		(
			new StarToggleClickListener5(this)
		);		
		content.addActor(starIcon);

		scrollContent = new ScalableGroup();
		scrollPane = new ScrollPane(scrollContent);
		// Allows vertical scrolling only. The 670 by 280 bounds match bottomPanel and the 280
		// height that layoutRows assumes.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setBounds(65, 70, 670, 280);
		content.addActor(scrollPane);
		
		bottomPanel = new FadePatchActor();
		content.addActor(bottomPanel);
		
		initHeader();

		closeButton = new LabelButton();
		content.addActor(closeButton);		

		initActions();
		bindListeners();
	}

	private void initActions()
	{
		emptyTask = new EmptyTaskD(this);
		refreshTask = new RestartTask3(this);
		resetTask = new ExitTask2(this);
	}

	/**
	 * Builds the 80-high totals header once, with an icon and a label for each of six resources.
	 * Touch is disabled, so the header receives no touches.
	 */
	private void initHeader()
	{
	 	header = new ScalableGroup();
		header.setSize(670, rowHeight);
		header.setTouchable(Touchable.disabled);
		
	 	headerRow = new InfoRow();
		header.addActor(headerRow);
	 	
	 	foodIcon = new FadingImage();
	 	header.addActor(foodIcon);
	 	foodLabel = new TextLabel();
	 	header.addActor(foodLabel);
	 	
	 	woodIcon = new FadingImage();
	 	header.addActor(woodIcon);
	 	woodLabel = new TextLabel();
	 	header.addActor(woodLabel);		 	

	 	stoneIcon = new FadingImage();
	 	header.addActor(stoneIcon);
	 	stoneLabel = new TextLabel();
	 	header.addActor(stoneLabel);		 	

	 	ironIcon = new FadingImage();
	 	header.addActor(ironIcon);
	 	ironLabel = new TextLabel();
	 	header.addActor(ironLabel);		 	
	 	
	 	goldIcon = new FadingImage();
	 	header.addActor(goldIcon);
	 	goldLabel = new TextLabel();
	 	header.addActor(goldLabel);

	 	diamondIcon = new FadingImage();
	 	header.addActor(diamondIcon);
	 	diamondLabel = new TextLabel();
	 	header.addActor(diamondLabel);
	}
	
	// Stacks the rows top-down, then shifts them up so the content is at least as tall as the viewport.
	private void layoutRows()
	{
		// Example with a 30-high info row and the 80-high header: offsets go -4, -34, -114, so the
		// rows sit at -34 and -114. The needed height of 110 is raised to 280, and after the shift
		// the rows sit at 246 and 166, with the first row's top at 276.
		Array<Actor> children = scrollContent.getChildren();
		int childCount = children.size;
		float offsetY = -4f;
		for (int i = 0; i < childCount; i++)
		{
			Actor a = children.get(i);
			offsetY -= a.getHeight();
			a.setY(offsetY);
		} 
		// Since offsetY started at -4, this equals the sum of the row heights.
		float paneSize = -offsetY - 4;
		if (paneSize < 280f) paneSize = 280f;
		for (int i = 0; i < childCount; i++ )
		{
			Actor a = children.get(i);
			a.moveBy(0, paneSize);
		} 

		// Puts the content's top edge at the viewport top; for example, a 500-high content gets y
		// -220.
		float paneY = 280f - paneSize;
		scrollContent.setBounds(0, paneY, 670, paneSize);
		
		scrollPane.invalidate();
		// Scroll is reset to the start and applied at once, so a rebuilt list does not open at an
		// old offset.
		scrollPane.setScrollX(0f); scrollPane.setScrollY(0f); scrollPane.updateVisualScroll();
	}

	/**
	 * The action is nulled after running so it runs only once; onHidden calls this before rows are
	 * freed.
	 */
	private void runPendingAction()
	{
		if (pendingAction != null)
		{
			pendingAction.run();
			pendingAction = null;
		}
	}
	
	/**
	 * Frees only the pooled rows. scrollContent.clear also detaches the header, which
	 * bindResourceRows adds back.
	 */
	private void clearRows()
	{
		for (int i = 0, n = pooledRows.size; i < n; i++)
		{
			Pools.free(pooledRows.get(i)); 
		}
		pooledRows.clear();
		scrollContent.clear();
	}

	/**
	 * Lays out six columns 110 apart from x 5 (food 5, wood 115, up to diamond 555). Each icon is
	 * centred in the lower 50-unit band, with its label 4 units to its right, and the title row
	 * sits above at y 50. Alignment 9 is Align.left | Align.center.
	 */
	private void layoutHeaderRow()
	{
		headerRow.applyAssets(assets);
		headerRow.setVisibleLabels(1);
		headerRow.setLabelScale(0.6f);
		headerRow.setNormal();
		headerRow.setBounds(0, 50, 670, 30);
		headerRow.titleLabel.setBounds(0f, 5f, 670f, 30f);
		// One style object is shared by all six labels.
		Label.LabelStyle font = new Label.LabelStyle(assets.smallFont, Color.WHITE);
		
		foodIcon.setRegion(assets.foodIconRegion);
		// For example, a 40-high icon gets y (50 - 40) / 2 = 5.
		foodIcon.setPosition(5, (50 - foodIcon.getHeight())/2f);
		foodLabel.setStyle(font);
		foodLabel.setFontScale(0.5f);
		foodLabel.setBounds(foodIcon.getRight() + 4f, 4f, 70f, 50f);
		foodLabel.setAlignment(9);
				
		woodIcon.setRegion(assets.woodIconRegion);
		woodIcon.setPosition(115, (50 - woodIcon.getHeight())/2f);
		woodLabel.setStyle(font);
		woodLabel.setFontScale(0.5f);
		woodLabel.setBounds(woodIcon.getRight() + 4f, 4f, 70f, 50f);
		woodLabel.setAlignment(9);
		
		stoneIcon.setRegion(assets.stoneIconRegion);
		stoneIcon.setPosition(225, (50 - stoneIcon.getHeight())/2f);
		stoneLabel.setStyle(font);
		stoneLabel.setFontScale(0.5f);
		stoneLabel.setBounds(stoneIcon.getRight() + 4f, 4f, 70f, 50f);
		stoneLabel.setAlignment(9);
		
		ironIcon.setRegion(assets.ironIconRegion);
		ironIcon.setPosition(335, (50 - ironIcon.getHeight())/2f);
		ironLabel.setStyle(font);
		ironLabel.setFontScale(0.5f);
		ironLabel.setBounds(ironIcon.getRight() + 4f, 4f, 70f, 50f);
		ironLabel.setAlignment(9);
		
		goldIcon.setRegion(assets.goldIconRegion);
		goldIcon.setPosition(445, (50 - goldIcon.getHeight())/2f);
		goldLabel.setStyle(font);
		goldLabel.setFontScale(0.5f);
		goldLabel.setBounds(goldIcon.getRight() + 4f, 4f, 70f, 50f);
		goldLabel.setAlignment(9);
		
		diamondIcon.setRegion(assets.diamondIconRegion);
		diamondIcon.setPosition(555, (50 - diamondIcon.getHeight())/2f);
		diamondLabel.setStyle(font);
		diamondLabel.setFontScale(0.5f);
		diamondLabel.setBounds(diamondIcon.getRight() + 4f, 4f, 70f, 50f);
		diamondLabel.setAlignment(9);
	}

	/**
	 * Wires the back icon and the bottom button; each listener holds this window.
	 */
	private void bindListeners()
	{
		infoBar.setClickListener
		(
			new ReturnClickListener(this)
		);
		closeButton.setClickListener
		(
			new MailClickListener(this)
		);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// The after-draw task runs only once the whole window has drawn, and is nulled so it runs
		// once for each scheduleAfterDraw.
		super.draw(batch, parentAlpha);
	
		if (afterDrawTask != null)
		{
			afterDrawTask.run();
			afterDrawTask = null;
		}
	}
	
	/**
	 * Picks refreshTask as the post-hide action. It does nothing if a close is already pending, so
	 * repeated taps start a single closing pass.
	 */
	@Override
	public void requestClose() 
	{
		if (pendingAction == null)
		{
			pendingAction = refreshTask;
			setClosingMode(true, false);
		}
	}	

	/**
	 * Uses the same guard as requestClose, but chooses emptyTask as the action run on hide.
	 */
	@Override
	protected void close()
	{
		if (pendingAction == null)
		{
			pendingAction = emptyTask;
			setClosingMode(true, false);
	    }		
	}

	public void scheduleAfterDraw()
	{
		// Each call replaces any task that has not yet run, so several calls before one draw run
		// it only once.
		afterDrawTask = new ExitTask3(this);
	}

	/**
	 * Runs the pending action before freeing the rows, then lets the base class finish hiding.
	 */
	@Override
	public void onHidden()
	{
		runPendingAction();
		clearRows();
		super.onHidden();
	}
	
	/**
	 * mail must be stored before bindReport, because bindReport reads its time stamp and star
	 * flag.
	 */
	public void bindMail(boolean changeStarOnly, Mail mail, int mineCounter, int gardenCounter, boolean exchange)
	{
		super.show3();
		this.mail = mail;
		bindReport(changeStarOnly, mail.resource_collect_report, mineCounter, gardenCounter);
	}
	
	public void bindReport(boolean changeStarOnly, ResourceCollectReport report, int mineCounter, int gardenCounter)
	{
		// Dropping an action left from an earlier close lets requestClose and close work again for
		// this showing.
		pendingAction = null;
		windowTitle.setText(Messages.formatMessage(1610, mineCounter, gardenCounter));
		titleLabel.setText(Messages.getMessage(1611));		
		subtitleLabel.setText(Messages.formatMessage(1612, report.resource_point_k, report.resource_point_x, report.resource_point_y));
		timeLabel.setText(TextFormatter.formatTimeAgo(mail.timeStamp));
		if (mail.is_starred) 
		{
			starIcon.setRegion(assets.starYellow);
		}
		else
		{
			starIcon.setRegion(assets.starGrey);
		}
		bindResourceRows(report);		
		closeButton.setLabelText(Messages.getMessage(1332));
		// When only the star is being changed, the bottom button is hidden.
		closeButton.setVisible(!changeStarOnly);
	}

	/**
	 * Rebuilds the list with a pooled resource-point row and then the shared header. The order
	 * matters because layoutRows stacks children by index, so the point row sits above the header.
	 */
	public void bindResourceRows(ResourceCollectReport report)
	{
		clearRows();
		InfoRow infoRow = Pools.obtain(InfoRow.class);
		infoRow.applyAssets(assets);
		infoRow.setVisibleLabels(1);
		infoRow.setFrameVisible(false);
		infoRow.setBounds(0, 0, 670, 30);	
		infoRow.titleLabel.setFontScale(0.6f);
		CharSequence resourcePointType = resourceTypeName(report.resource_point_info.resourceInfo.type); //资源点类型
		infoRow.titleLabel.setText
			(Messages.formatMessage(1613, report.resource_point_info.level, resourcePointType));
		// Alignment 1 is Align.center.
		infoRow.titleLabel.setAlignment(1);
		infoRow.titleLabel.setBounds(0f, 4f, 670f, 30f);
		scrollContent.addActor(infoRow);
		pooledRows.add(infoRow);

		scrollContent.addActor(header);

		List<ResourceInfo> infos = report.army_data.resourceInfos;
		int infoCount = infos.size();
		long food = 0;
		long wood = 0;
		long stone = 0;		
		long iron = 0;
		long gold = 0;
		long diamond = 0;
		// Amounts are assigned, not added, so a repeated type keeps its last amount. Types not in
		// the list show 0, and other types are ignored.
		for (int i = 0; i < infoCount; i++)
		{
			ResourceInfo info = infos.get(i);
			switch (info.type)
			{
				case Food:
					food = info.amount;
					break;
				case Wood:
					wood = info.amount;
					break;
				case Stone:
					stone = info.amount;
					break;
				case Iron:
					iron = info.amount;
					break;
				case Gold:
					gold = info.amount;
					break;
				case Diamond:
					diamond = info.amount;
				default:
					break;
			}
		}
		headerRow.titleLabel.setText(Messages.getMessage(1614));
		foodLabel.setText(TextFormatter.formatLong(food));
		woodLabel.setText(TextFormatter.formatLong(wood));
		stoneLabel.setText(TextFormatter.formatLong(stone));
		ironLabel.setText(TextFormatter.formatLong(iron));
		goldLabel.setText(TextFormatter.formatLong(gold));
		diamondLabel.setText(TextFormatter.formatLong(diamond));
		// Layout runs only after all rows are added with their heights set.
		layoutRows();
	}

	/**
	 * Runs the base setup first, then styles and places each actor from the assets within an
	 * 800-wide layout.
	 */
	@Override
	public void applyScreen(CastleAssets assets)
	{
		super.applyScreen(assets);
		
		frameImage.setRegion(assets.mailBackgroundRegion);
		frameImage.setPosition(96f, 45f);
		
		windowTitle.setStyle(new Label.LabelStyle(assets.largeFont, Color.WHITE));
		windowTitle.setBounds(300f, 420f, 200f, 60f);
		windowTitle.setFontScale(1f);
		windowTitle.setAlignment(1);
		
		listPanel.setEnabledRegion(assets.exitRegion);
		// Right-aligns the list panel 10 units from the edge; for example, a 60-wide region goes
		// at x 730.
		listPanel.setPosition(800f - listPanel.getWidth() - 10f, 425f);	
		
		infoBar.setEnabledRegion(assets.backIcon);		
		infoBar.setPosition(10f, 425);
		
		titlePanel.setPatch(assets.titlePanelPatch);
		titlePanel.setBounds(65f, 424f-64f, 670f, 50f);
		titleLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
		titleLabel.setFontScale(0.6f);
		// 9 is left and vertically centred; timeLabel below uses 17, right and centred.
		titleLabel.setAlignment(9);
		titleLabel.setBounds(titlePanel.getX() + 10f, 424f - 36f, 100f, 20f);

 		subtitleLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
 		subtitleLabel.setFontScale(0.6f);
		subtitleLabel.setAlignment(9);
		subtitleLabel.setBounds(titlePanel.getX() + 10f, 424f - 58f, 100f, 20f);

 		timeLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
 		timeLabel.setFontScale(0.6f);
		timeLabel.setAlignment(17);
		timeLabel.setBounds(titlePanel.getRight()-200f, 424f-64f, 100f, titlePanel.getHeight());
		
		// Centres a 30-high star on the title panel: 360 + 50/2 - 15 = 370.
		starIcon.setPosition(titlePanel.getRight()-50f, titlePanel.getY()+titlePanel.getHeight()/2f-30f/2f);
		
		ScrollPane.ScrollPaneStyle style = scrollPane.getStyle();
		BaseDrawable bd = new NinePatchDrawable(assets.scrollBackgroundPatch);
		// Zero padding lets the list fill the whole pane instead of being inset by the patch
		// borders.
		bd.setLeftWidth(0f);
		bd.setRightWidth(0f);
		bd.setTopHeight(0f);
		bd.setBottomHeight(0f);
		style.background = bd;
		
		bottomPanel.setPatch(assets.bottomPanelPatch);
		bottomPanel.setBounds(65f, 70f, 670f, 280f);
		
		// Header layout needs the icon regions and fonts, so it runs here rather than in the
		// constructor.
		layoutHeaderRow();

		closeButton.setupWithStates(assets.largeFont, assets.buttonUpRegion, assets.buttonDownRegion);
		closeButton.setLabelScale(1f);
		closeButton.setLabelPosition(0f, 5f);
		closeButton.setPosition(328f, 12f);	
	}
	
	/**
	 * Maps a resource type to its display name. Diamond and any other unlisted type give an empty
	 * string.
	 */
	private CharSequence resourceTypeName(ResourceInfo.ResourceType type)
	{
		CharSequence name = "";
		switch (type)
		{
			case Food:
				name = Messages.getMessage(2476);
				break;
			case Wood:
				name = Messages.getMessage(2477);
				break;
			case Stone:
				name = Messages.getMessage(2478);
				break;
			case Iron:
				name = Messages.getMessage(2479);
				break;
			case Gold:
				name = Messages.getMessage(2480);
				break;
		}
		return name;
	}
}
