/*
 * Sliding panel with a vertically scrolling list and one Open Level button. Closing, through a
 * back press or requestClose, stores hideTask in pendingTask and starts the close. onClosed runs
 * that task once and clears it, and a second request while one is pending is ignored. applyScreen
 * lays out the panel, title, list button and open button.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class LevelSelectPanel extends SlidingPanel {
    Runnable pendingTask;
    private Runnable showTask;
    private ScalableGroup listContent = new ScalableGroup();
    private ScrollPane scrollPane = new ScrollPane(listContent);
    /**
     * Static, so one selected item is shared by every LevelSelectPanel instance.
     */
    public static LevelItem currentItem;

    /**
     * Created in the constructor; it is the follow-up that requestClose queues.
     */
    Runnable hideTask;

    private LabelButton panel3;

    public LevelSelectPanel() {
        // Disables horizontal scrolling only, so the list scrolls up and down.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(150f, 110f, 500f, 250f);
        content.addActor(scrollPane);
        panel3 = new LabelButton();
        content.addActor(panel3);

        panel3.setClickListener(new ShowDetailClickListener(this));

        hideTask = new OpenFpsSelectTask(this);
    }

    private void runPending() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    @Override
    public void onClosed() {
        runPending();
        super.onClosed();
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        if (pendingTask == null) {
            pendingTask = hideTask;
            setClosingMode(true, false);
        }
    }

    public static class LevelItem extends ScalableGroup {
        String name;
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        {
            innerPanel.setRegion(assets.levelPanelTexture);
            innerPanel.setPosition(96f, 45f);
            titleBar.setStyle(new Label.LabelStyle(assets.labelFont, Color.WHITE));
            titleBar.setBounds(300f, 386f, 200f, 60f);
            titleBar.setFontScale(0.8f);
            titleBar.setAlignment(Align.center);

            listPanel.setEnabledRegion(assets.listTexture);
            listPanel.setPosition(605f, 375f);

            NinePatchDrawable drawable = new NinePatchDrawable(assets.backgroundPatch);
            drawable.setLeftWidth(0);
            drawable.setRightWidth(0);
            drawable.setTopHeight(0);
            drawable.setBottomHeight(0);
            // Zero edge sizes let list content reach the pane's edges.
            scrollPane.getStyle().background = drawable;
            panel3.setLabelText("Open Level");
            panel3.setupWithStates(assets.labelFont, assets.buttonRegion, assets.buttonDownRegion);
            panel3.setBaseScale(0.6f);
            panel3.setLabelScale(0.7f);
            panel3.setLabelPosition(0f, 5f);
            // Centered at x = 400 using the button's width as read after setupWithStates and the
            // scale calls.
            panel3.setPosition(400f - panel3.getWidth() / 2, 65f);
        }
    }

}
