/*
 * A 670x70 bar that shows one resource: an icon over a backdrop, one or two rows of text, and an
 * action button at the right. Each `show` method picks the icon for its resource, creates the
 * labels it needs if they do not exist yet, and then calls `layout`. Food uses a cost caption, a
 * red upkeep value, a production value and a stored amount; wood, iron, stone and gold share one
 * amount row and one stored-amount row. The matching `refresh` method fills those labels from game
 * state, so it must run after its `show` method, or it dereferences labels that are still null.
 * Labels created for one resource stay as children when the bar switches to another.
 */
package app.guild.ui;

import app.building.FarmBuilding;
import app.building.LoggingCampBuilding;
import app.building.MineBuilding;
import app.building.QuarryBuilding;
import app.building.Villa;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

public class ResourceBarPanel extends ScalableGroup {
    /**
     * `costIcon` is drawn over `resourceIcon` and centered on it; both are rescaled by every
     * `show` method.
     */
    private FadingImage resourceIcon;
    private FadingImage costIcon;
    private TextLabel valueLabel;
    private TextLabel deltaLabel;
    private TextLabel amountLabel;
    private TextLabel resourceLabel;
    private TextLabel costLabel;
    private FadingImage frameIcon;
    private LabelButton actionButton;

    /**
     * Only the icons, button and frame are built here; the text labels stay null until a `show`
     * method creates them. `frameIcon` is added last, so it draws above the button and icons.
     */
    public ResourceBarPanel() {
        resourceIcon = new FadingImage();
        addActor(resourceIcon);
        costIcon = new FadingImage();
        addActor(costIcon);
        actionButton = new LabelButton();
        addActor(actionButton);
        // `addClickListener` sets a separate click listener on the same button; this listener
        // stays attached alongside it.
        actionButton.addListener(new NoOpClickListener(this));
        frameIcon = new FadingImage();
        addActor(frameIcon);
    }

    /**
     * Shared tail of every `show` method, so the button setup is reapplied on each call. The
     * button position is computed after `setupWithStates`, because it uses the button width to put
     * the right edge at x 650; a 120-wide button lands at x 530.
     */
    private void layout(CastleAssets assets) {
        actionButton.setupWithStates(assets.font, assets.buttonUp, assets.buttonDown);
        actionButton.setBaseScale(1.0f);
        actionButton.setLabelScale(0.7f);
        actionButton.setLabelPosition(0, 5);
        actionButton.setPosition(650 - actionButton.getWidth(), 10);
        actionButton.setLabelText(Messages.getMessage(1331));

        frameIcon.setRegion(assets.frameRegion);
        frameIcon.setPosition(17, 0);

        setSize(670, 70);
    }

    public void showDefault(CastleAssets assets) {
        resourceIcon.setRegion(assets.resourceIconBackground);
        resourceIcon.centerOrigin();
        // The scale is applied around the centered origin, and the position uses the unscaled
        // height. A 60-high backdrop therefore gets y = (70 - 60) / 2 = 5 and still looks
        // vertically centered after shrinking.
        resourceIcon.setScale(0.8333f);
        resourceIcon.setPosition(20, (70 - resourceIcon.getHeight()) / 2);
        costIcon.setRegion(assets.foodIcon);
        // Centered on the backdrop's unscaled center, then given its own centered origin and the
        // same scale, so both icons shrink around the same point.
        costIcon.setCenter(resourceIcon.getX() + resourceIcon.getWidth() / 2, resourceIcon.getY() + resourceIcon.getHeight() / 2);
        costIcon.centerOrigin();
        costIcon.setScale(0.8333f);

        // Each label is created and styled only once; the cost caption's text is set only at
        // creation and never refreshed.
        if (costLabel == null) {
            costLabel = new TextLabel();
            addActor(costLabel);
            costLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            costLabel.setFontScale(0.6f);
            // Top row is at y 42 and bottom row at y 16, both starting at x 100.
            costLabel.setBounds(100, 42, 200, 20);
            costLabel.setAlignment(9);
            costLabel.setText(Messages.getMessage(1584));
        }
        if (valueLabel == null) {
            valueLabel = new TextLabel();
            addActor(valueLabel);
            valueLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            valueLabel.setFontScale(0.6f);
            // These x positions are only starting values; `refreshFood` moves both labels to
            // follow the caption's text width.
            valueLabel.setBounds(140, 42, 40, 20);
            valueLabel.setAlignment(9);
        }
        if (deltaLabel == null) {
            deltaLabel = new TextLabel();
            addActor(deltaLabel);
            deltaLabel.setStyle(new Label.LabelStyle(assets.font, Color.RED));
            deltaLabel.setFontScale(0.6f);
            deltaLabel.setBounds(180, 42, 40, 20);
            deltaLabel.setAlignment(9);
        }
        if (resourceLabel == null) {
            resourceLabel = new TextLabel();
            addActor(resourceLabel);
            resourceLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            resourceLabel.setFontScale(0.6f);
            resourceLabel.setBounds(100, 16, 200, 20);
            resourceLabel.setAlignment(9);
        }

        layout(assets);
    }

    /**
     * Same backdrop and icon steps as `showDefault`, but it creates `amountLabel` in place of the
     * food-only labels. Any food labels already created stay in the group.
     */
    public void showWoodCost(CastleAssets assets) {
        resourceIcon.setRegion(assets.resourceIconBackground);
        resourceIcon.centerOrigin();
        resourceIcon.setScale(0.8333f);
        resourceIcon.setPosition(20, (70 - resourceIcon.getHeight()) / 2);
        costIcon.setRegion(assets.woodIcon);
        costIcon.setCenter(resourceIcon.getX() + resourceIcon.getWidth() / 2, resourceIcon.getY() + resourceIcon.getHeight() / 2);
        costIcon.centerOrigin();
        costIcon.setScale(0.8333f);

        // Shared by the wood, iron, stone and gold views; the first of those `show` calls creates
        // it.
        if (amountLabel == null) {
            amountLabel = new TextLabel();
            addActor(amountLabel);
            amountLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            amountLabel.setFontScale(0.6f);
            amountLabel.setBounds(100, 42, 200, 20);
            amountLabel.setAlignment(9);
        }
        if (resourceLabel == null) {
            resourceLabel = new TextLabel();
            addActor(resourceLabel);
            resourceLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            resourceLabel.setFontScale(0.6f);
            resourceLabel.setBounds(100, 16, 200, 20);
            resourceLabel.setAlignment(9);
        }

        layout(assets);
    }

    public void showIronCost(CastleAssets assets) {
        resourceIcon.setRegion(assets.resourceIconBackground);
        resourceIcon.centerOrigin();
        resourceIcon.setScale(0.8333f);
        resourceIcon.setPosition(20, (70 - resourceIcon.getHeight()) / 2);
        costIcon.setRegion(assets.ironIcon);
        costIcon.setCenter(resourceIcon.getX() + resourceIcon.getWidth() / 2, resourceIcon.getY() + resourceIcon.getHeight() / 2);
        costIcon.centerOrigin();
        costIcon.setScale(0.8333f);

        if (amountLabel == null) {
            amountLabel = new TextLabel();
            addActor(amountLabel);
            amountLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            amountLabel.setFontScale(0.6f);
            amountLabel.setBounds(100, 42, 200, 20);
            amountLabel.setAlignment(9);
        }
        if (resourceLabel == null) {
            resourceLabel = new TextLabel();
            addActor(resourceLabel);
            resourceLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            resourceLabel.setFontScale(0.6f);
            resourceLabel.setBounds(100, 16, 200, 20);
            resourceLabel.setAlignment(9);
        }

        layout(assets);
    }

    public void showStoneCost(CastleAssets assets) {
        resourceIcon.setRegion(assets.resourceIconBackground);
        resourceIcon.centerOrigin();
        resourceIcon.setScale(0.8333f);
        resourceIcon.setPosition(20, (70 - resourceIcon.getHeight()) / 2);
        costIcon.setRegion(assets.stoneIcon);
        costIcon.setCenter(resourceIcon.getX() + resourceIcon.getWidth() / 2, resourceIcon.getY() + resourceIcon.getHeight() / 2);
        costIcon.centerOrigin();
        costIcon.setScale(0.8333f);

        if (amountLabel == null) {
            amountLabel = new TextLabel();
            addActor(amountLabel);
            amountLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            amountLabel.setFontScale(0.6f);
            amountLabel.setBounds(100, 42, 200, 20);
            amountLabel.setAlignment(9);
        }
        if (resourceLabel == null) {
            resourceLabel = new TextLabel();
            addActor(resourceLabel);
            resourceLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            resourceLabel.setFontScale(0.6f);
            resourceLabel.setBounds(100, 16, 200, 20);
            resourceLabel.setAlignment(9);
        }

        layout(assets);
    }

    public void showGoldCost(CastleAssets assets) {
        resourceIcon.setRegion(assets.resourceIconBackground);
        resourceIcon.centerOrigin();
        resourceIcon.setScale(0.8333f);
        resourceIcon.setPosition(20, (70 - resourceIcon.getHeight()) / 2);
        costIcon.setRegion(assets.goldIcon);
        costIcon.setCenter(resourceIcon.getX() + resourceIcon.getWidth() / 2, resourceIcon.getY() + resourceIcon.getHeight() / 2);
        costIcon.centerOrigin();
        costIcon.setScale(0.8333f);

        if (amountLabel == null) {
            amountLabel = new TextLabel();
            addActor(amountLabel);
            amountLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            amountLabel.setFontScale(0.6f);
            amountLabel.setBounds(100, 42, 200, 20);
            amountLabel.setAlignment(9);
        }
        if (resourceLabel == null) {
            resourceLabel = new TextLabel();
            addActor(resourceLabel);
            resourceLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            resourceLabel.setFontScale(0.6f);
            resourceLabel.setBounds(100, 16, 200, 20);
            resourceLabel.setAlignment(9);
        }

        layout(assets);
    }

    /**
     * Needs `showDefault` first, since it reads `costLabel`, `deltaLabel`, `valueLabel` and
     * `resourceLabel`. For example, a caption at x 100 with 80-wide text puts the upkeep at 188;
     * if the upkeep text is 30 wide, the production value starts at 218, with no gap.
     */
    public void refreshFood() {
        // the red upkeep value follows the cost label, the production value follows it
        float textWidth = costLabel.getTextBounds().width;
        deltaLabel.setX(costLabel.getX() + textWidth + 8);
        // Upkeep is negated, so it shows as a negative number.
        deltaLabel.setText(TextFormatter.formatLong(-GameSync.militaryState.getFoodUpkeep()));

        // Measured after the new text is set, so the production value is placed after the current
        // upkeep text.
        textWidth = deltaLabel.getTextBounds().width;
        valueLabel.setX(deltaLabel.getX() + textWidth);
        valueLabel.setText(TextFormatter.formatSlashLong(FarmBuilding.get().getFoodProductionBoosted()));

        // Uses the stored Food amount from the shared resource state, formatted into the localized
        // message.
        resourceLabel.setText(Messages.formatMessage(1585, TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Food).amount)));
    }

    /**
     * Needs a prior `showWoodCost`, `showIronCost`, `showStoneCost` or `showGoldCost`;
     * `showDefault` creates `resourceLabel` but not `amountLabel`.
     */
    public void refreshWood() {
        amountLabel.setText(Messages.formatMessage(1586, TextFormatter.formatLong(LoggingCampBuilding.get().getWoodProductionBoosted())));
        resourceLabel.setText(Messages.formatMessage(1585, TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Wood).amount)));
    }

    public void refreshIron() {
        amountLabel.setText(Messages.formatMessage(1586, TextFormatter.formatLong(MineBuilding.get().getIronProductionBoosted())));
        resourceLabel.setText(Messages.formatMessage(1585, TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Iron).amount)));
    }

    public void refreshStone() {
        amountLabel.setText(Messages.formatMessage(1586, TextFormatter.formatLong(QuarryBuilding.get().getStoneProductionBoosted())));
        resourceLabel.setText(Messages.formatMessage(1585, TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Stone).amount)));
    }

    public void refreshGold() {
        // Gold production comes from the `Villa` instance's total, not from a boosted getter like
        // the other resources use.
        amountLabel.setText(Messages.formatMessage(1586, TextFormatter.formatLong(Villa.getInstance().getTotalProduction())));
        resourceLabel.setText(Messages.formatMessage(1585, TextFormatter.formatLong(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount)));
    }

    /**
     * Sets the click listener on the action button; the `NoOpClickListener` added in the
     * constructor stays attached.
     */
    public void addClickListener(ClickListener listener) {
        actionButton.setClickListener(listener);
    }
}
