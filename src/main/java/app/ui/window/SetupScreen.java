/*
 * Shows a window with a title, a wrapped description and a sideways-scrolling strip holding two
 * relic item views, looked up from ItemRegistry by ItemHelper.cachedCount and ItemHelper.maxCount.
 * show3 fills the texts and binds the item views, and refreshButtons later updates only their
 * amounts. Closing goes through one slot: back, close, openWindow and openAlternateWindow each
 * store a Runnable in pendingAction only when it is empty and start the closing mode, and onClosed
 * runs and clears it, so only the first request of a close takes effect.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.config.table.RelicInfo;
import game.data.ItemHelper;
import game.data.ItemRegistry;
import app.guild.ui.ResourceBuyView;
import app.guild.ui.ResourceDetailDialog;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;

public class SetupScreen extends BaseWindow
{
    /**
     * Action to run once the window has finished closing; null means no close is under way, which
     * every request method checks before queuing.
     */
    private Runnable pendingAction;
    private ScrollPane scrollPane;
    private Runnable restartAction;
    private Runnable backAction;
    private Runnable closeAction;
    private TouchButton topBanner = new TouchButton();
    private TextLabel descriptionLabel;
    private ScalableGroup contentGroup;
    private FadePatchActor footerPanel;
    private ResourceBuyView leftButton;
    private ResourceDetailDialog rightButton;
    private Runnable reopenAction;


    // Runs the action queued before the window started closing, exactly once.
    private void runPendingAction()
    {
        if (pendingAction != null)
        {
            pendingAction.run();
            pendingAction = null;
        }
    }


    public SetupScreen()
    {
        content.addActor(topBanner);

        descriptionLabel = new TextLabel();
        content.addActor(descriptionLabel);
        contentGroup = new ScalableGroup();
        contentGroup.setBounds(0F, 0F, 670F, 340F);
        scrollPane = new ScrollPane(contentGroup);
        // Only vertical scrolling is disabled, so the strip of item views scrolls sideways.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setBounds(65F, 70F, 670F, 340F);
        content.addActor(scrollPane);
        leftButton = new ResourceBuyView();
        contentGroup.addActor(leftButton);
        rightButton = new ResourceDetailDialog();
        contentGroup.addActor(rightButton);
        footerPanel = new FadePatchActor();
        content.addActor(footerPanel);
        createRunnables();
    }


    /**
     * Builds the actions a close can end with; the constructor calls this once, so the same
     * instances serve every later close.
     */
    private void createRunnables()
    {
        closeAction = new EmptyRunnable(this);
        backAction = new HeroOverviewRefresher(this);
        topBanner.setClickListener(new CloseWindowClickListener(this));
        reopenAction = new OpenShopTask(this);
        restartAction = new OpenHeroSelectTask(this);
    }


    private void refreshTexts()
    {
        // Drops any action left from an earlier close so the newly shown window accepts the next
        // close request.
        pendingAction = null;
        titleLabel.setText(Messages.getMessage(3019));
        descriptionLabel.setText(Messages.getMessage(3020));
        // Each item view is bound to this window, the window's assets field and its relic record,
        // then placed along the bottom of the strip.
        RelicInfo itm2 = (RelicInfo) ItemRegistry.getItem(ItemHelper.cachedCount);
        leftButton.show(this, assets, itm2);
        leftButton.setPosition(25F, 10F);
        RelicInfo itme = (RelicInfo) ItemRegistry.getItem(ItemHelper.maxCount);
        rightButton.show(this, assets, itme);
        rightButton.setPosition(200F, 10F);
    }


    @Override
    public void applyScreen(CastleAssets assets0)
    {
        super.applyScreen(assets0);
        innerPanel.setRegion(assets0.supplyRowClick);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2F);
        innerPanel.setPosition(96F, 45F);
        Label.LabelStyle lbs = new Label.LabelStyle(assets0.font, Color.WHITE);
        titleLabel.setStyle(lbs);
        titleLabel.setBounds(300F, 420F, 200F, 60F);
        titleLabel.setFontScale(1.0F);
        // Alignment 1 is libGDX Align.center; the 8 used for the description below is Align.left.
        titleLabel.setAlignment(1);
        listPanel.setEnabledRegion(assets0.transferLeaderClickListener);
        // Right-aligns the list button 10 units in from the right edge of the 800-wide layout.
        listPanel.setPosition(800F - listPanel.getWidth() - 10F, 425F);
        topBanner.setEnabledRegion(assets0.topLeftButtonRegion);
        topBanner.setPosition(10F, 425F);
        Label.LabelStyle lbs1 = new Label.LabelStyle(assets0.font, GameConfig.COLOR_CREAM);
        descriptionLabel.setStyle(lbs1);
        descriptionLabel.setFontScale(0.6F);
        descriptionLabel.setWrap(true);
        descriptionLabel.setAlignment(8);
        descriptionLabel.setLineScale(0.8F);
        descriptionLabel.setBounds(75F, 330F, 650F, 60F);
        // Zeroing all four padding widths keeps the background from insetting the scrolled
        // content, since ScrollPane lays its widget out inside the background's padding.
        BaseDrawable nd = new NinePatchDrawable(assets0.ninePatch);
        nd.setLeftWidth(0F);
        nd.setRightWidth(0F);
        nd.setTopHeight(0F);
        nd.setBottomHeight(0F);
        scrollPane.getStyle().background = nd;
        footerPanel.setPatch(assets0.footerPatch);
        footerPanel.setBounds(65F, 70F, 670F, 340F);
    }


    @Override
    public void onClosed()
    {
        runPendingAction();
        super.onClosed();
    }


    @Override
    public void onBackPressed()
    {
        // Back and both open methods pass (false, true) to setClosingMode, while requestClose
        // passes (true, false).
        if (pendingAction == null)
        {
            pendingAction = backAction;
            setClosingMode(false, true);
        }
    }


    @Override
    public void requestClose()
    {
        if (pendingAction == null)
        {
            pendingAction = closeAction;
            setClosingMode(true, false);
        }
    }


    @Override
    public void show3()
    {
        super.show3();
        // Texts are refreshed after the base show, which also resets pendingAction for the new
        // showing.
        refreshTexts();
    }


    public void openWindow()
    {
        if (pendingAction == null)
        {
            pendingAction = reopenAction;
            setClosingMode(false, true);
        }
    }


    public void openAlternateWindow()
    {
        if (pendingAction == null)
        {
            pendingAction = restartAction;
            setClosingMode(false, true);
        }
    }


    public void refreshButtons()
    {
        // Reads the current amounts of the same two items refreshTexts bound, without rebinding
        // the views.
        leftButton.setAmount(ItemHelper.getItemAmount(ItemHelper.cachedCount));
        rightButton.setAmount(ItemHelper.getItemAmount(ItemHelper.maxCount));
    }
}
