/*
 * A clickable tile for one building category (military, traps or economic). It shows a category
 * icon, the localized category name, and the number built out of the category's total in
 * BuildingTable. applyTheme sets the size, background, icon and label styles. refreshLabels then
 * sets the texts and centres them on the width applyTheme set, so it belongs after applyTheme. A
 * ScaleOnTouchListener is attached at construction, and further click handlers can be added.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import game.data.BuildingCategory;
import game.data.BuildingTable;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.city.GameConfig;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TowerCategoryPanel extends ScalableGroup {
    private BuildingCategory category;
    private FadePatchActor background;
    private FadingImage icon;
    private TextLabel nameLabel;
    private TextLabel countLabel;
    private ScaleOnTouchListener clickListener;
    /**
     * Created empty here and filled in applyTheme; both styles share one font and differ in
     * colour.
     */
    private Label.LabelStyle nameStyle;
    private Label.LabelStyle countStyle;

    public TowerCategoryPanel(BuildingCategory category) {
        this.category = category;

        background = new FadePatchActor();
        addActor(background);

        icon = new FadingImage();
        addActor(icon);

        nameLabel = new TextLabel();
        addActor(nameLabel);

        countLabel = new TextLabel();
        addActor(countLabel);

        clickListener = new ScaleOnTouchListener(this);
        addListener(clickListener);

        nameStyle = new Label.LabelStyle();
        countStyle = new Label.LabelStyle();
    }

    public void applyTheme(CastleAssets assets) {
        setSize(200, 210);
        // The origin is placed at the centre, so any scaling of the tile happens about its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        background.setPatch(assets.panelPatch);
        background.setBounds(0, 0, getWidth(), getHeight());

        // There is no default branch: a category other than these three leaves the icon without a
        // region.
        switch (category) {
            case military: {
                icon.setRegion(assets.militaryCategoryIcon);
                break;
            }
            case traps: {
                icon.setRegion(assets.trapsCategoryIcon);
                break;
            }
            case economic: {
                icon.setRegion(assets.economicCategoryIcon);
                break;
            }
        }
        // The icon is centred horizontally at y 125, above the name at y 50 and the count at y 20
        // set in refreshLabels.
        icon.setCenter(getWidth() / 2, 125);

        nameStyle.font = assets.defaultFont;
        nameStyle.fontColor = Color.WHITE;
        countStyle.font = nameStyle.font;
        countStyle.fontColor = GameConfig.COLOR_MEADOW_GREEN;
        nameLabel.setStyle(nameStyle);
        nameLabel.setFontScale(0.7f);
        countLabel.setStyle(countStyle);
        countLabel.setFontScale(0.6f);
    }

    public void refreshLabels() {
        switch (category) {
            case military: {
                CharSequence message = Messages.getMessage(155);
                nameLabel.setText(message);
                // The count text is built from the number built and the size of the category's id
                // list.
                CharSequence built = TextFormatter.formatFraction(BuildingTable.countBuiltMilitary(), BuildingTable.militaryIds.size);
                countLabel.setText(built);
                break;
            }
            case traps: {
                CharSequence message = Messages.getMessage(2435);
                nameLabel.setText(message);
                CharSequence built = TextFormatter.formatFraction(BuildingTable.countBuiltTraps(), BuildingTable.trapIds.size);
                countLabel.setText(built);
                break;
            }
            case economic: {
                CharSequence message = Messages.getMessage(153);
                nameLabel.setText(message);
                CharSequence built = TextFormatter.formatFraction(BuildingTable.countBuiltEconomic(), BuildingTable.economicIds.size);
                countLabel.setText(built);
                break;
            }
        }
        // pack resizes each label to its new text before setCenter, so centring uses the current
        // width.
        nameLabel.pack();
        nameLabel.setCenter(getWidth() / 2, 50);

        countLabel.pack();
        countLabel.setCenter(getWidth() / 2, 20);
    }

    /**
     * Adds a handler alongside the ScaleOnTouchListener from the constructor, so both receive the
     * panel's input events.
     */
    public void addClickListener(ClickHandler listener) {
        addListener(listener);
    }
}
