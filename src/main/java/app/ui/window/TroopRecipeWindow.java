package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.level.WeaponStats;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Detail window of an FPS gun recipe (forgeFPSGunDetailTypeWindow). A close request queues an
 * action that runs once the window has hidden; closeAction returns to the forge window and
 * refreshAction opens the gun upgrade window for slotCount.
 */
public class TroopRecipeWindow extends BaseWindow {
    Runnable pendingAction;
    Runnable closeAction;
    Runnable refreshAction;
    int slotCount;
    private WindowManager.WindowType window;

    public TroopRecipeWindow() {
        this.closeAction = new CloseForgeWindowTask(this);
        this.refreshAction = new GunUpgradeRefresher(this);
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
        titleBar.setAlignment(1);
        // One row a gun type, at positions from 1 as the action mode's craft screen reads them.
        for (int i = 1; i <= 8; i++) {
            LabelButton row = new LabelButton();
            row.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
            row.setLabelScale(0.7F);
            row.setCenter(i <= 4 ? 260.0F : 540.0F, 340.0F - ((i - 1) % 4) * 80.0F);
            row.addListener(new CraftRecipeListener(this, i));
            contentGroup.addActor(row);
        }
    }

    public void openFrom(WindowManager.WindowType window, boolean animate) {
        super.show3();
        titleBar.setText(Messages.getMessage(2854));
        for (int i = 0; i < contentGroup.getChildren().size; i++) {
            ((LabelButton) contentGroup.getChildren().get(i)).setLabelText(WeaponStats.getWeaponNameOfType(WeaponStats.getIdAt(i + 1)));
        }
        this.window = window;
    }

    public void reload() {
        this.openFrom(this.window, false);
    }

    @Override
    public void onHidden() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
        super.onHidden();
    }
}
