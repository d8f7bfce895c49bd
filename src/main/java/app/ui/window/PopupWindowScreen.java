/*
 * Modal window for a user-name change: a banner with a tappable hero panel, a status label, a
 * detail label and a footer button. showWindow opens it, records the window type passed by the
 * caller and resets the texts. act reloads the status text whenever the static needsRefresh flag
 * is set. The first close or back request queues defaultTask, starts closing and refreshes the
 * item window or the hero change-info window; onHidden runs the queued task once.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.hud.WindowManager;
import app.city.GameConfig;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.EditTextOverlay;
import app.support.Layout;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.syvalia.zombie.MainActivity;

public class PopupWindowScreen extends BaseWindow {

    /**
     * Static, so a refresh can be requested without a reference to the window. act clears it
     * before reading the new text, so one request gives one update, and with several instances
     * only the first to act sees it.
     */
    public static boolean needsRefresh;
    private Runnable pendingTask;
    private Runnable defaultTask;
    private TextureActor heroPanel;
    TextLabel statusLabel;
    private TextLabel detailLabel;
    private FadePatchActor banner;
    private LabelButton footer;
    /**
     * Window type given to showWindow; onBackPressed uses it to pick which other window to
     * refresh.
     */
    private WindowManager.WindowType currentWindow;

    public PopupWindowScreen() {
        banner = new FadePatchActor();
        content.addActor(banner);
        heroPanel = new TextureActor();
        content.addActor(heroPanel);
        statusLabel = new TextLabel();
        content.addActor(statusLabel);
        detailLabel = new TextLabel();
        content.addActor(detailLabel);
        footer = new LabelButton();
        content.addActor(footer);
        bindListeners();
    }

    private void runPendingTask() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    private void bindListeners() {
        defaultTask = new PanelIdleTask(this);
        heroPanel.addListener(new ChangeNameListener(this));
        footer.setClickListener(new RenameClickListener(this));
    }

    private void resetLabels() {
        // Clearing the pending task makes each showing closable again, even if an earlier close
        // never reached onHidden.
        pendingTask = null;
        titleLabel.setText(Messages.getMessage(2424));
        detailLabel.setText(Messages.getMessage(2425));
        footer.setLabelText(Messages.getMessage(2426));
    }

    @Override
    public void act(float f) {
        super.act(f);
        if (needsRefresh) {
            needsRefresh = false;
            // Assumes Gdx.app is the MainActivity; any other application type makes this cast
            // throw.
            statusLabel.setText(((MainActivity) Gdx.app).gameManager.getChangeUserNameText());
        }
    }

    @Override
    public void onHidden() {
        runPendingTask();
        super.onHidden();
    }

    @Override
    public void onHold() {
        super.onHold();
    }

    @Override
    public void requestClose() {
        // Close and back share one path, so both queue defaultTask and refresh the same window.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only the first request acts, until onHidden or showWindow clears the task, so the
        // refresh below runs once per close.
        if (pendingTask == null) {
            pendingTask = defaultTask;
            setClosingMode(true, false);
            if (currentWindow == WindowManager.WindowType.itemWindow) {
                // A null window from the manager just skips the refresh.
                ItemWindow inventorywindow2 = (ItemWindow) WindowManager.getWindow(WindowManager.WindowType.itemWindow);
                if (inventorywindow2 != null) {
                    inventorywindow2.refreshList();
                }
            } else if (currentWindow == WindowManager.WindowType.heroChangeInfoWindow) {
                SetupScreen setupscreen = (SetupScreen) WindowManager.getWindow(WindowManager.WindowType.heroChangeInfoWindow);
                if (setupscreen != null) {
                    setupscreen.refreshButtons();
                }
            }
        }
    }

    public void showWindow(WindowManager.WindowType windowtype, boolean flag) {
        // The window opens first, then the caller's window type is stored and resetLabels drops
        // any task left from an unfinished close.
        super.open(flag);
        currentWindow = windowtype;
        resetLabels();
    }

    @Override
    public void setClosingMode(boolean flag, boolean flag1) {
        // Every closing, whatever its flags, also sends the action that hides the user-name edit
        // overlay.
        super.setClosingMode(flag, flag1);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_user_change_name);
    }

    @Override
    public void applyScreen(CastleAssets castleassets) {
        super.applyScreen(castleassets);
        innerPanel.setRegion(castleassets.appointmentPanel);
        // Centred on the design width at y 223. The resulting y, kept in f, is the base for the
        // title, close button, detail label and footer.
        innerPanel.setPosition((GameConfig.designWidth - innerPanel.getWidth()) / 2F, 223F);
        float f = innerPanel.getY();
        titleLabel.setStyle(new Label.LabelStyle(castleassets.labelFont, Color.WHITE));
        titleLabel.setFontScale(0.8F);
        titleLabel.setAlignment(1);
        titleLabel.setBounds(300F, 175F + f, 200F, 60F);
        closeButton.setEnabledRegion(castleassets.infoIcon);
        closeButton.setCenter(575F, 225F + f);
        banner.setPatch(castleassets.bannerRegion);
        Rectangle rectangle = Layout.frameRect;
        // The frame's y is flipped to bottom-up as designHeight - y - height, and the banner is
        // widened by 4 on each side. For example, a design height of 480 with a frame at y 20 and
        // height 40 puts the banner bottom at 420.
        banner.setBounds(rectangle.x - 4F, GameConfig.designHeight - rectangle.y - rectangle.height, 8F + rectangle.width, rectangle.height);
        heroPanel.setTexture(castleassets.heroRegion);
        // The hero panel overhangs the banner by 10 below and 10 above, which gives a 20 taller
        // tap area.
        heroPanel.setBounds(banner.getX(), banner.getY() - 10F, banner.getWidth(), 20F + banner.getHeight());
        statusLabel.setStyle(new Label.LabelStyle(castleassets.labelFont, Color.WHITE));
        statusLabel.setFontScale(0.6F);
        // 8 is the libGDX Align.left value; the 1 used by the other labels is Align.center.
        statusLabel.setAlignment(8);
        statusLabel.setBounds(rectangle.x, (GameConfig.designHeight - rectangle.y - rectangle.height) + 4F, rectangle.width, rectangle.height);
        detailLabel.setStyle(new Label.LabelStyle(castleassets.labelFont, GameConfig.COLOR_CREAM));
        detailLabel.setFontScale(0.6F);
        detailLabel.setAlignment(1, 1);
        detailLabel.setLineScale(0.8F);
        detailLabel.setWrap(true);
        detailLabel.setBounds(240F, 91F + f, 320F, 20F);
        footer.setupLabelAndImage(castleassets.labelFont, castleassets.buttonRegion);
        footer.setLabelScale(0.7F);
        footer.setLabelPosition(0.0F, 5F);
        footer.setPosition((GameConfig.designWidth - footer.getWidth()) / 2F, 15F + f);
        // Puts the scaling origin at the centre of the inner panel, so scaling content grows from
        // the panel's middle.
        content.setOrigin(content.getWidth() / 2.0F, innerPanel.getY() + innerPanel.getHeight() / 2.0F);
    }

}
