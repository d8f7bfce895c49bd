package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.hud.WindowManager;
import app.config.table.TimedBoostRecord;
import app.city.GameConfig;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.TimedBoostType;
import game.data.TimedBoostCache;

/**
 * Sliding panel that shows a vertically scrolling page of four wrapped text entries about the
 * throne buff, one of them summarizing the current timed boost of that type. showWithWindow shows
 * the panel, fills and measures the texts and stacks them, then stores the window type.
 * requestClose queues hideTask and onBackPressed queues showTask, each with its own closing flags;
 * onHidden runs the queued task once.
 */
public class ThroneBuffScreen extends SlidingPanel {

    private TextLabel buffNameLabel;
    private TextLabel buffDescLabel;
    private TextLabel buffValueLabel;
    private TextLabel buffHintLabel;
    private TouchButton tabBar;
    private ScalableGroup listContent;
    private FadePatchActor background;
    private ScrollPane scrollPane;
    WindowManager.WindowType window;
    /**
     * Task picked by the first close or back request; non-null while a close is in progress, and
     * cleared by runPendingTask or refreshBuffText.
     */
    private Runnable pendingTask;
    private Runnable showTask;
    private Runnable hideTask;

    public ThroneBuffScreen() {
        tabBar = new TouchButton();
        content.addActor(tabBar);
        listContent = new ScalableGroup();
        scrollPane = new ScrollPane(listContent);
        // Vertical scrolling only. Forcing y keeps the pane scrollable even when the text fits,
        // and x scrolling is disabled.
        scrollPane.setForceScroll(false, true);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65F, 70F, 670F, 340F);
        content.addActor(scrollPane);
        background = new FadePatchActor();
        content.addActor(background);
        buffNameLabel = new TextLabel();
        // The four entries are the only children of listContent, so layoutEntries stacks them in
        // this order: name, description, value, hint.
        listContent.addActor(buffNameLabel);
        buffDescLabel = new TextLabel();
        listContent.addActor(buffDescLabel);
        buffValueLabel = new TextLabel();
        listContent.addActor(buffValueLabel);
        buffHintLabel = new TextLabel();
        listContent.addActor(buffHintLabel);
        initTasks();
    }

    // Stacks the entries top-down, then shifts them up so the content is at least as tall as the visible area.
    private void layoutEntries() {
        // Reads the scroll pane's background insets, so applyScreen must have set that background
        // before this runs.
        Array array = listContent.getChildren();
        int i = array.size;
        // Starts 6 below the top edge, and each entry after the first gets a 20 gap above it. For
        // example, four entries of height 20 end with bottom edges at -26, -66, -106 and -146.
        float f = -6.0F;
        for (int j = 0; j < i; j++) {
            Actor actor = (Actor) array.get(j);
            if (j != 0) {
                f -= 20F;
            }
            f -= actor.getHeight();
            // Centred across the 670 content width; a 650-wide label lands at x 10.
            actor.setPosition((670F - actor.getWidth()) / 2.0F, f);
        }

        // Total height with 6 padding at top and bottom: 146 + 6 = 152 in the example.
        float f2 = 0.0F - (f - 6.0F);
        float f3 = scrollPane.getStyle().background.getBottomHeight();
        // Short content is raised to the pane's inner height, 340 minus the top and bottom insets.
        // applyScreen zeroes those insets, so the example's 152 becomes 340.
        if (f2 < 340F - scrollPane.getStyle().background.getTopHeight() - f3) {
            f2 = 340F - scrollPane.getStyle().background.getTopHeight() - f3;
        }
        int k = 0;
        // Shifting by f2 turns the negative offsets into positions measured up from 0. In the
        // example the first entry's y becomes -26 + 340 = 314, so its top sits 6 below 340.
        for (int l = array.size; k < l; k++) {
            ((Actor) array.get(k)).moveBy(0.0F, f2);
        }

        listContent.setBounds(0.0F, 0.0F, 670F, f2);
        scrollPane.invalidate();
        // A scroll y of 0 is the top of the content in ScrollPane, and updateVisualScroll jumps
        // there without the smooth-scroll animation.
        scrollPane.setScrollX(0.0F); scrollPane.setScrollY(0.0F); scrollPane.updateVisualScroll();
    }

    private void runPendingTask() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    private void initTasks() {
        showTask = new RankWindowCloser(this);
        hideTask = new BuildIdleTask(this);
        tabBar.setClickListener(new CloseClickListener(this));
    }

    private void refreshBuffText() {
        // Clearing the pending task makes each showing closable again.
        pendingTask = null;
        titleLabel.setText(Messages.getMessage(2673));
        buffNameLabel.setText(Messages.getMessage(2674));
        // Each label's height shrinks to its measured text height, and layoutEntries uses these
        // heights to stack the entries.
        buffNameLabel.setHeight(buffNameLabel.getTextBounds().height);
        buffDescLabel.setText(Messages.getMessage(2675));
        buffDescLabel.setHeight(buffDescLabel.getTextBounds().height);
        TimedBoostRecord timedboostrecord = TimedBoostCache.getBoostByType(TimedBoostType.tb_throne_buff);
        // The value line puts a summary of the throne-buff timed boost into message 2676.
        buffValueLabel.setText(Messages.getMessage(2676, TimedBoostCache.getBoostSummary(timedboostrecord)));
        buffValueLabel.setHeight(buffValueLabel.getTextBounds().height);
        buffHintLabel.setText(Messages.getMessage(2677));
        buffHintLabel.setHeight(buffHintLabel.getTextBounds().height);
        layoutEntries();
    }

    @Override
    public void onHidden() {
        runPendingTask();
        super.onHidden();
    }

    @Override
    public void requestClose() {
        if (pendingTask == null) {
            pendingTask = hideTask;
            // Close and back pass opposite closing flags: (false, true) here and (true, false) for
            // back.
            setClosingMode(false, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (pendingTask == null) {
            pendingTask = showTask;
            setClosingMode(true, false);
        }
    }

    @Override
    public void applyScreen(CastleAssets castleassets) {
        super.applyScreen(castleassets);
        innerPanel.setRegion(castleassets.backIcon);
        innerPanel.setPosition(96F, 45F);
        titleLabel.setStyle(new Label.LabelStyle(castleassets.labelFont, Color.WHITE));
        titleLabel.setBounds(300F, 420F, 200F, 60F);
        titleLabel.setFontScale(1.0F);
        titleLabel.setAlignment(1);
        closeButton.setEnabledRegion(castleassets.infoIcon);
        closeButton.setPosition(800F - closeButton.getWidth() - 10F, 425F);
        tabBar.setEnabledRegion(castleassets.tabIcon);
        tabBar.setPosition(10F, 425F);
        NinePatchDrawable ninepatchdrawable = new NinePatchDrawable(castleassets.infoScrollBg);
        ninepatchdrawable.setLeftWidth(0.0F);
        ninepatchdrawable.setRightWidth(0.0F);
        ninepatchdrawable.setTopHeight(0.0F);
        ninepatchdrawable.setBottomHeight(0.0F);
        // These zeroed insets are the values layoutEntries subtracts, so the minimum content
        // height is the full 340.
        scrollPane.getStyle().background = ninepatchdrawable;
        background.setPatch(castleassets.infoListBg);
        background.setBounds(65F, 70F, 670F, 340F);
        // One style is shared by all four entries. Each entry is 650 wide at x 10, wrapped, with a
        // height of 20 until refreshBuffText measures its text.
        Label.LabelStyle labelstyle = new Label.LabelStyle(castleassets.labelFont, GameConfig.COLOR_CREAM);
        buffNameLabel.setStyle(labelstyle);
        buffNameLabel.setFontScale(0.6F);
        buffNameLabel.setAlignment(8);
        buffNameLabel.setBounds(10F, 0.0F, 650F, 20F);
        buffNameLabel.setWrap(true);
        buffNameLabel.setLineScale(0.8F);
        buffDescLabel.setStyle(labelstyle);
        buffDescLabel.setFontScale(0.6F);
        buffDescLabel.setAlignment(8);
        buffDescLabel.setBounds(10F, 0.0F, 650F, 20F);
        buffDescLabel.setWrap(true);
        buffDescLabel.setLineScale(0.8F);
        buffValueLabel.setStyle(labelstyle);
        buffValueLabel.setFontScale(0.6F);
        buffValueLabel.setAlignment(8);
        buffValueLabel.setBounds(10F, 0.0F, 650F, 20F);
        buffValueLabel.setWrap(true);
        buffValueLabel.setLineScale(0.8F);
        buffHintLabel.setStyle(labelstyle);
        buffHintLabel.setFontScale(0.6F);
        buffHintLabel.setAlignment(8);
        buffHintLabel.setBounds(10F, 0.0F, 650F, 20F);
        buffHintLabel.setWrap(true);
        buffHintLabel.setLineScale(0.8F);
    }

    public void showWithWindow(boolean flag, WindowManager.WindowType windowtype) {
        // The panel is shown before the texts are filled and laid out; the window type is stored
        // last.
        super.show3();
        refreshBuffText();
        window = windowtype;
    }

}
