/*
 * Shows one guild's details in a vertically scrolling list plus up to four action buttons. show
 * fills it from the player's own guild state in GameSync and shows the buttons their title allows,
 * while setGuild fills it from a GuildInfo message and hides every button. Both fill paths clear
 * pooled rows and stack the emblem, name, description and six label/value rows downward from y 0.
 * layoutRows then shifts them into the scroll content. applyResources must run first, because the
 * fills read the assets it stores and layoutRows reads the scroll background it installs.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.WindowManager;
import game.data.GuildText;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.IconLabelButton;
import app.ui.button.LabelButton;
import app.ui.window.ChoiceDialog;
import app.ui.window.GuildPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.GuildInfo;
import com.syvalia.protobuf.GuildTitle;

public class GuildInfoPanel extends ScalableGroup implements Visibility {
    /**
     * Assets saved by applyResources; addRow and both fill methods read emblems and row skins from
     * it.
     */
    private CastleAssets context;
    private ScalableGroup content;
    private ScrollPane scroll;
    private FadePatchActor portrait;
    private FadingImage nameLabel;
    private TextLabel nameText;
    private TextLabel tagText;
    private IconLabelButton inviteButton;
    private LabelButton settingsButton;
    private LabelButton transferButton;
    private LabelButton disbandButton;
    /**
     * Row geometry: content is 670 wide, matching the scroll pane, and each row is 30 high; the
     * constructor derives the label and value columns from these, each half the width (335).
     */
    float width = 670f;
    float rowHeight = 30f;
    float labelX = 20f;
    float labelY = 4f;
    float labelWidth;
    float labelHeight;
    float valueX;
    float valueY;
    float valueWidth;
    float valueHeight;
    /**
     * May be null; show then does nothing when guild state is not initialized.
     */
    GuildPanel callback;

    public GuildInfoPanel(GuildPanel callback) {
        labelWidth = width / 2f;
        labelHeight = rowHeight;
        valueX = labelWidth;
        valueY = 4;
        valueWidth = width / 2f;
        valueHeight = rowHeight;

        setTouchable(Touchable.childrenOnly);

        this.callback = callback;
        content = new ScalableGroup();

        scroll = new ScrollPane(content);
        // Vertical scrolling is forced and horizontal scrolling disabled, so the list only moves
        // up and down.
        scroll.setForceScroll(false, true);
        scroll.setScrollingDisabled(true, false);
        scroll.setBounds(65f, 70f, 670f, 290f);
        addActor(scroll);

        portrait = new FadePatchActor();
        addActor(portrait);

        // The emblem and the two text labels are not added here; each fill adds them to content
        // after clearRows removes everything.
        nameLabel = new FadingImage();

        nameText = new TextLabel();

        tagText = new TextLabel();

        inviteButton = new IconLabelButton();
        addActor(inviteButton);
        inviteButton.setClickListener(new ApprovalWindowClickListener(this));
        settingsButton = new LabelButton();
        addActor(settingsButton);
        settingsButton.setClickListener(new PanelClickListener(this));
        transferButton = new LabelButton();
        addActor(transferButton);
        transferButton.setClickListener(new PanelTapListener(this));
        disbandButton = new LabelButton();
        addActor(disbandButton);
        disbandButton.setClickListener(new RoleClickListener(this));
    }

    /**
     * Reuses the shared confirm window, sets its title and message, and opens it with a
     * GuildRequestButton bound to this panel as the handler.
     */
    final void showConfirmLeave() {
        ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        dialog.setTitle(Messages.getMessage(1557));
        dialog.setMessage(Messages.getMessage(1558));
        dialog.open(new GuildRequestButton(this), true);
    }

    /**
     * Same flow as showConfirmLeave, with different texts and a GuildDisbandButton as the handler.
     */
    final void showConfirmDisband() {
        ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        dialog.setTitle(Messages.getMessage(1559));
        dialog.setMessage(Messages.getMessage(1560));
        dialog.open(new GuildDisbandButton(this), true);
    }


    private void fillLocal() {
        clearRows();

        nameLabel.setRegion(context.emblems.get(GameSync.guildState.getFlag()));

        nameLabel.setPosition(10f, -66f);
        content.addActor(nameLabel);

        nameText.setText(GameSync.guildState.getGuildId());

        nameText.setY(-26f);
        content.addActor(nameText);

        tagText.setText(GameSync.guildState.getDescription());

        tagText.setY(-56f);
        content.addActor(tagText);

        // Each row lowers bottom by 30 before it is placed, so the six rows sit at -106 through
        // -256, below the header texts.
        float bottom = -76f;
        bottom -= rowHeight;
        addRow(content, bottom, 0, Messages.getMessage(1564), GameSync.guildState.getLeader().memberInfo.name);
        bottom -= rowHeight;
        addRow(content, bottom, 1, Messages.getMessage(1565), TextFormatter.formatLong(GameSync.guildState.getTotalPower()));
        bottom -= rowHeight;
        addRow(content, bottom, 2, Messages.getMessage(1566), TextFormatter.formatRatio(GameSync.guildState.getMemberNames().size(), 100));
        bottom -= rowHeight;
        addRow(content, bottom, 3, Messages.getMessage(2855), GuildText.getCurrentDurationText());
        bottom -= rowHeight;
        addRow(content, bottom, 4, Messages.getMessage(1506), GuildText.getGuildTitleLabel(GameSync.guildState.getMyTitle()));
        bottom -= rowHeight;
        int languageIndex = GuildText.getCurrentLanguageIndex();
        // Index 0 gets a fixed message instead of a language name.
        CharSequence languageLabel = languageIndex == 0 ? Messages.getMessage(2464) : GuildText.getLanguageName(languageIndex);
        addRow(content, bottom, 5, Messages.getMessage(2465), languageLabel);

        // Passes the needed height: bottom ends at -256, so 0 - (-256 - 6) = 262, leaving a 6-unit
        // margin under the last row.
        layoutRows(0f - (bottom - 6f));
    }

    @Override
    public void hide() {
        // Only returns rows to the pool and empties content; the buttons keep their state until
        // the next show or setGuild.
        clearRows();
    }

    /**
     * Rows are freed to the InfoRow pool before content.clear detaches them; the other children,
     * such as the emblem and text labels, are just removed. A second call finds no children and
     * frees nothing.
     */
    public void clearRows() {
        Array<Actor> children = content.getChildren();
        int size = children.size;
        for (int index = 0; index < size; ++index) {
            Actor actor = children.get(index);
            if (actor instanceof InfoRow) {
                InfoRow row = (InfoRow) actor;
                Pools.free(row);
            }
        }

        content.clear();
    }

    /**
     * Only the disband button's text depends on whether the player's title is leader; visibility
     * is left to show.
     */
    public void updateButtons() {
        inviteButton.setLabelText(Messages.getMessage(1561));
        settingsButton.setLabelText(Messages.getMessage(2935));
        transferButton.setLabelText(Messages.getMessage(1394));
        if (GameSync.guildState.getMyTitle() == GuildTitle.leader) {
            disbandButton.setLabelText(Messages.getMessage(1562));
        } else {
            disbandButton.setLabelText(Messages.getMessage(1563));
        }
    }

    public void refresh() {
        show();
    }

    @Override
    public void show() {
        // Without initialized guild state, the GuildPanel passed to the constructor is asked to
        // close with an error.
        if (GameSync.guildState.isInitialized()) {
            fillLocal();
            updateButtonVisibility(GameSync.guildState.getMyTitle());
        } else if (callback != null) {
            callback.closeWithErrorMessage();
        }
    }

    /**
     * Mirrors fillLocal, but the values come from the given GuildInfo through guildState helpers,
     * except the duration row, which still reads GuildText's current duration.
     */
    private void fillFromInfo(GuildInfo info) {
        clearRows();

        nameLabel.setRegion(context.emblems.get(GameSync.guildState.readFlag(info)));

        nameLabel.setPosition(10f, -66f);
        content.addActor(nameLabel);

        nameText.setText(info.name);

        nameText.setY(-26f);
        content.addActor(nameText);

        tagText.setText(GameSync.guildState.getDescriptionFromInfo(info));

        tagText.setY(-56f);
        content.addActor(tagText);

        float bottom = -76f;
        bottom -= rowHeight;
        addRow(content, bottom, 0, Messages.getMessage(1564), GameSync.guildState.findLeader(info).memberInfo.name);
        bottom -= rowHeight;
        addRow(content, bottom, 1, Messages.getMessage(1565), TextFormatter.formatLong(GameSync.guildState.sumPower(info)));
        bottom -= rowHeight;
        addRow(content, bottom, 2, Messages.getMessage(1566), TextFormatter.formatRatio(GameSync.guildState.getMemberCount(info), 100));
        bottom -= rowHeight;
        addRow(content, bottom, 3, Messages.getMessage(2855), GuildText.getCurrentDurationText());
        bottom -= rowHeight;
        addRow(content, bottom, 4, Messages.getMessage(1506), GuildText.getGuildTitleLabel(GameSync.guildState.getRole(info)));
        bottom -= rowHeight;
        // The language index is looked up from the info's settings location, not from the player's
        // current language.
        int languageIndex = GuildText.findLanguageIndex(info.settings.location);
        CharSequence languageLabel = languageIndex == 0 ? Messages.getMessage(2464) : GuildText.getLanguageName(languageIndex);
        addRow(content, bottom, 5, Messages.getMessage(2465), languageLabel);

        layoutRows(0f - (bottom - 6f));
    }

    public void setGuild(GuildInfo info) {
        fillFromInfo(info);
        // A null title makes updateButtonVisibility hide all four buttons.
        updateButtonVisibility((GuildTitle) null);
    }

    /**
     * Places and shows buttons by title, all on the row y = 12. A null title, or any title not
     * listed, hides every button.
     */
    private void updateButtonVisibility(GuildTitle title) {
        if (title == null) {
            inviteButton.setVisible(false);
            settingsButton.setVisible(false);
            transferButton.setVisible(false);
            disbandButton.setVisible(false);
        } else {
            switch (title) {
                default:
                    inviteButton.setVisible(false);
                    settingsButton.setVisible(false);
                    transferButton.setVisible(false);
                    disbandButton.setVisible(false);
                    break;
                case newbie:
                case elder:
                    inviteButton.setVisible(false);
                    settingsButton.setVisible(false);
                    transferButton.setVisible(false);
                    // A lone disband button is centred on x = 400: its left edge is 400 minus half
                    // its width.
                    disbandButton.setPosition(400f - disbandButton.getWidth() / 2f, 12f);
                    disbandButton.setVisible(true);
                    break;
                case leader:
                case coleader:
                    // The invite button's counter shows the number of pending join requests.
                    inviteButton.setCounter(GameSync.guildState.getJoinRequests().size());
                    inviteButton.setPosition(scroll.getX(), 12f);
                    inviteButton.setVisible(true);
                    // Settings ends 18 left of x = 400 and transfer starts 18 right of it at 418,
                    // so the pair straddles the centre with a 36 gap. Invite aligns to the scroll
                    // pane's left edge (65) and disband to its right edge (735).
                    settingsButton.setPosition(400f - settingsButton.getWidth() - 18f, 12f);
                    settingsButton.setVisible(true);
                    transferButton.setPosition(418f, 12f);
                    transferButton.setVisible(true);
                    disbandButton.setPosition(scroll.getRight() - disbandButton.getWidth(), 12f);
                    disbandButton.setVisible(true);
            }
        }

    }

    /**
     * Takes a row from the InfoRow pool, so every row must go back through clearRows. rowIndex
     * drives the alternating background, and the title and value labels get the left and right
     * halves with fixed colours.
     */
    private void addRow(ScalableGroup content, float bottom, int rowIndex, CharSequence title, CharSequence value) {
        InfoRow row = Pools.obtain(InfoRow.class);
        row.applyAssets(context);
        row.setVisibleLabels(2);
        row.setAlternating(rowIndex);
        row.setBounds(0f, bottom, width, rowHeight);
        row.titleLabel.setFontScale(0.6f);
        row.titleLabel.setText(title);
        row.titleLabel.setAlignment(Align.left);
        row.titleLabel.setBounds(labelX, labelY, labelWidth, labelHeight);
        row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
        row.valueLabel.setFontScale(0.6f);
        row.valueLabel.setText(value);
        row.valueLabel.setAlignment(Align.center);
        row.valueLabel.setBounds(valueX, valueY, valueWidth, valueHeight);
        row.valueLabel.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
        content.addActor(row);
    }

    /**
     * The fills build rows at negative y down from 0; this moves every child up by the content
     * height so they sit inside content's 0..height box, then places content so its top meets the
     * view top. Height is at least the view height: with the zero-padding background from
     * applyResources the view is 290, so a needed 262 grows to 290 and content sits at y 0. A
     * taller list gets a negative y and scrolls.
     */
    private void layoutRows(float bottom) {
        Drawable background = scroll.getStyle().background;
        float bottomHeight = background.getBottomHeight();
        float top = 290f - background.getTopHeight();
        float viewHeight = top - bottomHeight;

        if (bottom < viewHeight) {
            bottom = viewHeight;
        }

        Array<Actor> children = content.getChildren();
        int size = children.size;
        for (int i = 0; i < size; ++i) {
            Actor actor = children.get(i);
            actor.moveBy(0f, bottom);
        }

        float y = top - bottom;
        content.setBounds(0f, y, width, bottom);
        // After content is resized the pane must lay out again; setting the scroll to 0 and
        // updating the visual scroll shows the top of the new list at once.
        scroll.invalidate();
        scroll.setScrollX(0f);
        scroll.setScrollY(0f);
        scroll.updateVisualScroll();
    }

    public void applyResources(CastleAssets assets) {
        context = assets;
        // Wraps the panel patch with all padding zeroed, so layoutRows sees no top or bottom
        // insets.
        NinePatchDrawable patch = new NinePatchDrawable(assets.panelPatch);
        patch.setLeftWidth(0f);
        patch.setRightWidth(0f);
        patch.setTopHeight(0f);
        patch.setBottomHeight(0f);
        scroll.getStyle().background = patch;

        portrait.setPatch(assets.portraitPatch);
        portrait.setBounds(65f, 70f, 670f, 290f);

        nameText.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        nameText.setFontScale(0.6f);
        nameText.setAlignment(Align.left);
        nameText.setBounds(100f, 0f, 300f, 20f);

        tagText.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        tagText.setFontScale(0.5f);
        tagText.setAlignment(Align.left);
        tagText.setBounds(100f, 0f, 300f, 20f);

        inviteButton.setupWithCounter(assets.font, assets.upRegion, assets.downRegion, assets.font, assets.counterRegion);
        inviteButton.setBaseScale(1f);
        inviteButton.setLabelScale(0.7f);
        inviteButton.setLabelPosition(0f, 5f);

        settingsButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
        settingsButton.setBaseScale(1f);
        settingsButton.setLabelScale(0.7f);
        settingsButton.setLabelPosition(0f, 5f);

        transferButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
        transferButton.setBaseScale(1f);
        transferButton.setLabelScale(0.7f);
        transferButton.setLabelPosition(0f, 5f);

        disbandButton.setupWithStates(assets.font, assets.disbandUpRegion, assets.downRegion);
        disbandButton.setBaseScale(1f);
        disbandButton.setLabelScale(0.7f);
        disbandButton.setLabelPosition(0f, 5f);
    }
}
