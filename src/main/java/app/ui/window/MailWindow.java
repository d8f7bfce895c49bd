/*
 * Animated window that builds a fixed set of actors in its constructor and sizes, styles and
 * places them only when applyScreen supplies the castle assets. A scroll pane with scrolling
 * turned off holds one troop group: two columns of labels and images, a title, and a bar with end
 * labels. A top button, two state labels, a star toggle and a bottom button sit directly on the
 * content. close and requestClose each queue one callback and start the closing animation, and
 * onClosed runs that callback and clears it.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.syvalia.protobuf.Mail;
import app.city.GameConfig;
import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.guild.ui.FlipSprite;

public class MailWindow extends AnimatedWindow {
    FadingImage closeButton;
    private PulsingImage leftPortrait;
    private TextLabel leftTopLabel;
    private TextLabel leftBottomLabel;
    private PulsingImage leftIcon;
    private TextLabel rightTopLabel;
    private TextLabel rightBottomLabel;
    private FadingImage rightButton;
    private FadingImage leftButton;
    private TextLabel titleLabel;
    private FlipSprite progressBar;
    private TextLabel sliderMinLabel;
    private TextLabel sliderMaxLabel;
    boolean enabled;
    Mail mail;
    float rowHeight;
    float listHeight;
    private ScalableGroup troopGroup;
    private TouchButton topPanel;
    private TextLabel leftStateLabel;
    private TextLabel rightStateLabel;
    private ScalableGroup scrollContent;
    private ScrollPane scrollPane;
    private FadePatchActor footerBar;
    private LabelButton progressPanel;
    private final int capacity;
    /**
     * Queued by requestClose; created in createCallbacks.
     */
    private Runnable showCallback;
    /**
     * Queued by close; created in createCallbacks.
     */
    private Runnable hideCallback;
    /**
     * Created in createCallbacks but not queued by close or requestClose.
     */
    Runnable ratingCallback;
    /**
     * Callback to run when the closing animation ends. Null means no close is in progress, and
     * only then does a new close request get through.
     */
    Runnable pendingCallback;

    /**
     * Actors are added to content in drawing order, so later ones draw above earlier ones. Sizes,
     * fonts and textures are only applied in applyScreen.
     */
    public MailWindow() {
        enabled = true;
        capacity = 200;
        rowHeight = 80.0f;
        listHeight = 520.0f;
        topPanel = new TouchButton();
        content.addActor(topPanel);
        leftStateLabel = new TextLabel();
        content.addActor(leftStateLabel);
        rightStateLabel = new TextLabel();
        content.addActor(rightStateLabel);
        closeButton = new FadingImage();
        closeButton.setTouchable(Touchable.enabled);
        closeButton.addListener(new StarToggleClickListener3(this));
        content.addActor(closeButton);
        scrollContent = new ScalableGroup();
        // scrollContent must exist before buildTroopGroup runs, because that method adds the troop
        // group to it.
        scrollPane = new ScrollPane(scrollContent);
        // With both axes disabled the pane cannot be dragged; it only shows its content inside the
        // 600 by 280 area at (100, 90).
        scrollPane.setScrollingDisabled(true, true);
        scrollPane.setBounds(100.0f, 90.0f, 600.0f, 280.0f);
        content.addActor(scrollPane);
        footerBar = new FadePatchActor();
        content.addActor(footerBar);
        // Creates the troop actors that layoutTroopGroup later dereferences; applyScreen would
        // fail if they were still null.
        buildTroopGroup();
        progressPanel = new LabelButton();
        content.addActor(progressPanel);
        // Callbacks are created here so they exist before any close request can queue them.
        createCallbacks();
        // Runs last so that topPanel and progressPanel already exist.
        addListeners();
    }
    
    // Runs the callback queued by close() or dismiss() once.
    private void runPendingCallback() {
        // The field is nulled only after run returns, so a close request made from inside the
        // callback is still refused.
        final Runnable pendingCallback = this.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.run();
            this.pendingCallback = null;
        }
    }
    
    /**
     * Lays out the troop group's 600 by 200 space: the left column at x 50, the right at x 490,
     * the title centred over x 200 to 400, and a full-width bar at y 30 with the min and max
     * labels at its ends. Fonts come from the inherited screen field, not from the assets
     * argument.
     */
    private void layoutTroopGroup() {
        leftPortrait.setY(122.0f);
        leftTopLabel.setStyle(new Label.LabelStyle(screen.bodyFont, GameConfig.COLOR_CREAM));
        leftTopLabel.setFontScale(0.6f);
        leftTopLabel.setBounds(50.0f, 93.0f, 60.0f, 30.0f);
        // Alignment 1 is libGDX Align.center.
        leftTopLabel.setAlignment(1);
        leftBottomLabel.setStyle(new Label.LabelStyle(screen.bodyFont, GameConfig.COLOR_LIGHT_GREEN));
        leftBottomLabel.setFontScale(0.6f);
        leftBottomLabel.setBounds(50.0f, 63.0f, 60.0f, 30.0f);
        leftBottomLabel.setAlignment(1);
        leftIcon.setY(122.0f);
        rightTopLabel.setStyle(new Label.LabelStyle(screen.bodyFont, GameConfig.COLOR_CREAM));
        rightTopLabel.setFontScale(0.6f);
        rightTopLabel.setBounds(490.0f, 93.0f, 60.0f, 30.0f);
        rightTopLabel.setAlignment(1);
        rightBottomLabel.setStyle(new Label.LabelStyle(screen.bodyFont, GameConfig.COLOR_LIGHT_GREEN));
        rightBottomLabel.setFontScale(0.6f);
        rightBottomLabel.setBounds(490.0f, 63.0f, 60.0f, 30.0f);
        rightBottomLabel.setAlignment(1);
        titleLabel.setStyle(new Label.LabelStyle(screen.titleFont, Color.WHITE));
        titleLabel.setFontScale(0.5f);
        titleLabel.setBounds(200.0f, 90.0f, 200.0f, 30.0f);
        titleLabel.setAlignment(1);
        progressBar.setTextures(screen);
        progressBar.setBounds(0.0f, 30.0f, 600.0f, 30.0f);
        progressBar.setSecondFrame(true);
        sliderMinLabel.setStyle(new Label.LabelStyle(screen.bodyFont, GameConfig.COLOR_CREAM));
        sliderMinLabel.setFontScale(0.6f);
        sliderMinLabel.setBounds(0.0f, 33.0f, 20.0f, 30.0f);
        // 9 is Align.left combined with vertical centring, and 17 used below is Align.right
        // likewise, so the two labels sit at the bar's two ends.
        sliderMinLabel.setAlignment(9);
        sliderMaxLabel.setStyle(new Label.LabelStyle(screen.bodyFont, GameConfig.COLOR_CREAM));
        sliderMaxLabel.setFontScale(0.6f);
        sliderMaxLabel.setBounds(580.0f, 33.0f, 20.0f, 30.0f);
        sliderMaxLabel.setAlignment(17);
    }
    
    private void addListeners() {
        // applyScreen later calls setClickListener on topPanel again, this time with
        // assets.submitListener.
        topPanel.setClickListener(new ClickInvokeListener(this));
        progressPanel.setClickListener(new MailFetchClickListener(this));
    }
    
    private void createCallbacks() {
        showCallback = new EmptyRunnable4(this);
        hideCallback = new ExitRunnable2(this);
        ratingCallback = new OpenRatingTask(this);
    }
    
    private void buildTroopGroup() {
        troopGroup = new ScalableGroup();
        troopGroup.setSize(600.0f, 200.0f);
        // Touchable.childrenOnly lets the group's children take touches while the group's own
        // empty area passes touches through.
        troopGroup.setTouchable(Touchable.childrenOnly);
        scrollContent.addActor(troopGroup);
        leftPortrait = new PulsingImage();
        troopGroup.addActor(leftPortrait);
        leftTopLabel = new TextLabel();
        troopGroup.addActor(leftTopLabel);
        leftBottomLabel = new TextLabel();
        troopGroup.addActor(leftBottomLabel);
        leftIcon = new PulsingImage();
        troopGroup.addActor(leftIcon);
        rightTopLabel = new TextLabel();
        troopGroup.addActor(rightTopLabel);
        rightBottomLabel = new TextLabel();
        troopGroup.addActor(rightBottomLabel);
        leftButton = new FadingImage();
        troopGroup.addActor(leftButton);
        rightButton = new FadingImage();
        troopGroup.addActor(rightButton);
        titleLabel = new TextLabel();
        troopGroup.addActor(titleLabel);
        progressBar = new FlipSprite();
        troopGroup.addActor(progressBar);
        sliderMinLabel = new TextLabel();
        troopGroup.addActor(sliderMinLabel);
        sliderMaxLabel = new TextLabel();
        troopGroup.addActor(sliderMaxLabel);
    }
    
    /**
     * Queues hideCallback and starts closing. It is ignored while another callback is pending, so
     * repeated taps queue only one callback.
     */
    @Override
    public void close() {
        if (pendingCallback == null) {
            pendingCallback = hideCallback;
            setClosingMode(true, false);
        }
    }
    
    /**
     * Uses the same closing flags as close, so the two paths differ only in which callback
     * onClosed runs.
     */
    @Override
    protected void requestClose() {
        if (pendingCallback == null) {
            pendingCallback = showCallback;
            setClosingMode(true, false);
        }
    }
    
    /**
     * The queued callback runs before the superclass handling.
     */
    @Override
    public void onClosed() {
        runPendingCallback();
        super.onClosed();
    }
    
    /**
     * super.applyScreen runs first; the inherited innerPanel, titleBar and listPanel are then
     * restyled, and every actor built in the constructor gets its font, texture and bounds.
     */
    @Override
    public void applyScreen(final CastleAssets assets) {
        super.applyScreen(assets);
        innerPanel.setRegion(assets.supplyRowClick);
        // The origin is centred before scaling, so the 1.2 scale grows the panel around its middle
        // rather than from its corner.
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2f);
        innerPanel.setPosition(96.0f, 45.0f);
        titleBar.setStyle(new Label.LabelStyle(assets.headerFont, Color.WHITE));
        titleBar.setFontScale(0.8f);
        titleBar.setAlignment(1);
        titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        listPanel.setEnabledRegion(assets.listTexture);
        listPanel.setPosition(660.0f, 408.0f);
        // Replaces the ClickInvokeListener set in addListeners.
        topPanel.setClickListener(assets.submitListener);
        topPanel.setPosition(100.0f, 425.0f);
        leftStateLabel.setStyle(new Label.LabelStyle(assets.bodyFont, GameConfig.COLOR_BROWN));
        leftStateLabel.setFontScale(0.6f);
        leftStateLabel.setBounds(120.0f, 370.0f, 200.0f, 46.0f);
        leftStateLabel.setAlignment(9);
        rightStateLabel.setStyle(new Label.LabelStyle(assets.bodyFont, GameConfig.COLOR_BROWN));
        rightStateLabel.setFontScale(0.6f);
        rightStateLabel.setBounds(490.0f, 370.0f, 120.0f, 46.0f);
        rightStateLabel.setAlignment(17);
        closeButton.setPosition(620.0f, 375.0f);
        final NinePatchDrawable background = new NinePatchDrawable(assets.backgroundPatch);
        // All four border sizes are zeroed because the scroll pane uses its background's borders
        // as padding; with zero borders the content fills the whole 600 by 280 area.
        background.setLeftWidth(0.0f);
        background.setRightWidth(0.0f);
        background.setTopHeight(0.0f);
        background.setBottomHeight(0.0f);
        scrollPane.getStyle().background = background;
        footerBar.setPatch(assets.footerPatch);
        // Same bounds as the scroll pane. footerBar was added after it, so it draws on top.
        footerBar.setBounds(100.0f, 90.0f, 600.0f, 280.0f);
        layoutTroopGroup();
        progressPanel.setupWithStates(assets.titleFont, assets.upRegion, assets.downRegion);
        progressPanel.setBaseScale(0.8f);
        progressPanel.setLabelScale(0.8f);
        progressPanel.setLabelPosition(0.0f, 5.0f);
        final LabelButton progressPanel = this.progressPanel;
        // Centred horizontally using the width left by the setup calls above. For example, a
        // designWidth of 800 and a button width of 200 give x 300.
        progressPanel.setPosition((GameConfig.designWidth - progressPanel.getWidth()) / 2.0f, 38.0f);
    }
}
