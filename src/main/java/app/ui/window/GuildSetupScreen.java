/*
 * Drives one window through two flows, creating a guild and changing its settings, each split into
 * a main page, an icon picker and a location picker. Each of the six Step values has its own list
 * of actors. Every show method clears the shared group, adds that step's actors and records the
 * step. onBackPressed then uses the step either to return to a main page or to queue a task and
 * start closing. Back, shop and close requests each queue one Runnable in pendingTask, which
 * onHidden runs once. Every frame act polls two static dirty flags and copies the guild name and
 * description text from the game manager into the labels.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.syvalia.protobuf.EntryPolicy;
import com.syvalia.zombie.MainActivity;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import game.data.GuildText;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;
import app.support.EditTextOverlay;
import app.support.GameLog;
import app.support.Layout;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.ImageButton2;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;

import java.util.ArrayList;

public class GuildSetupScreen
        extends BaseWindow {
    /**
     * Static flags that act checks and clears every frame. Setting nameDirty or descDirty to true
     * makes the next frame copy the matching text from the game manager and update its
     * placeholder.
     */
    public static boolean nameDirty;
    public static boolean descDirty;
    /**
     * The indexes and the step are package-private, so classes in this package can read and change
     * them.
     */
    int policyIndex;
    int locationIndex;
    Runnable pendingTask;
    private Runnable noOpTask;
    Runnable settingTask;
    Step step;
    private Runnable createTask;
    private Runnable shopTask;
    /**
     * The slot currently marked in the icon picker. selectSlot updates it directly, and
     * refreshIconSlots overwrites it from selectedIcon.
     */
    int selectedSlot;
    /**
     * The icon shown on the main pages. showCreateFirst, showSettingFirst and refreshIconSlots
     * read it as an index into iconSlots, so it must be between 0 and 9.
     */
    int selectedIcon;
    int durationIndex;
    /**
     * One actor list per Step, filled once by populateLists. Actors such as backButton and
     * guildIcon appear in several lists, and group.clear and addActor move them between pages.
     */
    private ArrayList<Actor> createItems;
    private ArrayList<Actor> createIconItems;
    private ArrayList<Actor> createLocationItems;
    private ArrayList<Actor> settingItems;
    private ArrayList<Actor> settingIconItems;
    private ArrayList<Actor> settingLocationItems;
    private LocationRow[] locationRows = new LocationRow[GuildText.languageCount];
    private IconSlot[] iconSlots;
    /**
     * durationDays and durationTextIds are parallel arrays from GuildText, and setDurationIndex
     * reads a text id at the chosen index.
     */
    int[] durationDays;
    int[] durationTextIds;
    /**
     * policies and policyTextIds are parallel: applicant uses 1269, everyone uses 1268 and noone
     * uses 1270. selectPolicy finds the position in one array and reads the text from the other.
     */
    EntryPolicy[] policies;
    int[] policyTextIds;
    private ScalableGroup group;
    private TouchButton backButton;
    private TextLabel titleLabel;
    private FadePatchActor panelFrame;
    private TextureActor editIcon;
    TextLabel guildNameValue;
    private TextLabel namePlaceholder;
    private TextLabel nameCaption;
    private PulsingImage guildIcon;
    private LabelButton languageButton;
    private TextLabel languageCaption;
    private TextLabel languageValue;
    private LabelButton durationButton;
    private FadePatchActor iconAreaFrame;
    private FadePatchActor iconAreaFrame2;
    private ScalableGroup iconGroup;
    private ScrollPane iconScroll;
    private FadePatchActor iconScrollBg;
    private ScalableGroup locationGroup;
    ScrollPane locationScroll;
    private FadePatchActor locationScrollBg;
    private TextLabel locationTitle;
    private FadePatchActor locationFrame;
    private TextureActor locationIcon;
    TextLabel descValue;
    private TextLabel descPlaceholder;
    private TextLabel policyCaption;
    private ImageButton2 policyPrev;
    private ImageButton2 policyNext;
    private FadePatchActor policyFrame;
    TextLabel durationValue;
    private TextLabel durationCaption;
    private FadePatchActor durationFrame;
    TextLabel policyValue;
    private ImageButton2 durationPrev;
    private ImageButton2 durationNext;
    private LabeledButton createButton;
    private LabelButton closeButton;

    public GuildSetupScreen() {
        this.createItems = new ArrayList<Actor>(32);
        this.createIconItems = new ArrayList<Actor>(32);
        this.createLocationItems = new ArrayList<Actor>(32);
        this.settingItems = new ArrayList<Actor>(32);
        this.settingIconItems = new ArrayList<Actor>(32);
        this.settingLocationItems = new ArrayList<Actor>(32);
        // One slot per guild icon of castle/ui2.pack (guild_icon 0 to 9): applyScreen reads
        // guildIconRegions at each slot's index.
        this.iconSlots = new IconSlot[10];
        this.durationDays = GuildText.durationOptionsDays;
        this.durationTextIds = GuildText.durationTextIds;
        this.policies = new EntryPolicy[]{EntryPolicy.applicant, EntryPolicy.everyone, EntryPolicy.noone};
        this.policyTextIds = new int[]{1269, 1268, 1270};
        this.group = new ScalableGroup();
        this.content.addActor(this.group);
        this.backButton = new TouchButton();
        this.titleLabel = new TextLabel();
        this.panelFrame = new FadePatchActor();
        this.editIcon = new TextureActor();
        this.guildNameValue = new TextLabel();
        this.namePlaceholder = new TextLabel();
        this.nameCaption = new TextLabel();
        this.guildIcon = new PulsingImage();
        this.languageButton = new LabelButton();
        this.languageCaption = new TextLabel();
        this.languageValue = new TextLabel();
        this.durationButton = new LabelButton();
        this.iconAreaFrame = new FadePatchActor();
        this.iconAreaFrame2 = new FadePatchActor();
        this.iconGroup = new ScalableGroup();
        this.iconScroll = new ScrollPane(this.iconGroup);
        this.iconScroll.setScrollingDisabled(true, false);
        // Vertical scrolling only, inside the same 65, 70, 670 by 290 area that layoutIconSlots
        // sizes its content for.
        this.iconScroll.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
        this.iconScrollBg = new FadePatchActor();
        this.locationGroup = new ScalableGroup();
        this.locationScroll = new ScrollPane(this.locationGroup);
        this.locationScroll.setScrollingDisabled(true, false);
        // The location list gets a taller viewport, 340 units, which layoutLocationRows uses as
        // its minimum content height.
        this.locationScroll.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.locationScrollBg = new FadePatchActor();
        this.locationTitle = new TextLabel();
        this.locationFrame = new FadePatchActor();
        this.locationIcon = new TextureActor();
        this.descValue = new TextLabel();
        this.descPlaceholder = new TextLabel();
        this.policyCaption = new TextLabel();
        this.policyPrev = new ImageButton2();
        this.policyNext = new ImageButton2();
        this.policyFrame = new FadePatchActor();
        this.durationValue = new TextLabel();
        this.durationCaption = new TextLabel();
        this.durationFrame = new FadePatchActor();
        this.policyValue = new TextLabel();
        this.durationPrev = new ImageButton2();
        this.durationNext = new ImageButton2();
        this.createButton = new LabeledButton();
        this.closeButton = new LabelButton();
        // Slots and rows must exist before the layout calls below, which position them and add
        // them to their scroll groups.
        for (int i = 0; i < this.iconSlots.length; ++i) {
            this.iconSlots[i] = new IconSlot(this, i);
        }
        for (int i = 0; i < this.locationRows.length; ++i) {
            this.locationRows[i] = new LocationRow(this);
        }
        this.layoutIconSlots();
        this.layoutLocationRows();
        this.bindListeners();
        // Lists are filled after all actors are created, because they only hold references to
        // them.
        this.populateLists();
    }

    final void showSettingIcon() {
        // Each show method only swaps actors and sets the step; texts and values are filled by
        // applyMode and the setters.
        this.step = Step.change_guild_setting_icon;
        this.group.clear();
        int n = this.settingIconItems.size();
        int i = 0;
        while (i < n) {
            this.group.addActor(this.settingIconItems.get(i));
            ++i;
        }
        // Unlike the location pickers, the icon pickers resync the selection mark and move the
        // preview into the picker layout.
        this.refreshIconSlots();
    }

    final void showSettingLocation() {
        this.step = Step.change_guild_select_location;
        this.group.clear();
        int n = this.settingLocationItems.size();
        int i = 0;
        while (i < n) {
            this.group.addActor(this.settingLocationItems.get(i));
            ++i;
        }
    }

    final void showCreateFirst() {
        this.step = Step.create_guild_first;
        this.group.clear();
        int n = this.createItems.size();
        int i = 0;
        while (i < n) {
            this.group.addActor(this.createItems.get(i));
            ++i;
        }
        // The preview takes its region from the slot at selectedIcon, so applyScreen must have
        // given the slots their regions before this shows anything.
        this.guildIcon.setRegion(this.iconSlots[this.selectedIcon].getRegion());
        this.layoutNameRow();
        // Refreshes the language text in case setLocation changed locationIndex on the location
        // page.
        this.updateLocationLabel(this.locationIndex);
    }

    final void showCreateIcon() {
        this.step = Step.create_guild_select_icon;
        this.group.clear();
        int n = this.createIconItems.size();
        int i = 0;
        while (i < n) {
            this.group.addActor(this.createIconItems.get(i));
            ++i;
        }
        this.refreshIconSlots();
    }

    final void showCreateLocation() {
        this.step = Step.create_guild_select_location;
        this.group.clear();
        int n = this.createLocationItems.size();
        int i = 0;
        while (i < n) {
            this.group.addActor(this.createLocationItems.get(i));
            ++i;
        }
    }

    private void layoutNameRow() {
        this.nameCaption.setBounds(65.0f, 320.0f, 230.0f, 20.0f);
        Actor g = this.guildIcon;
        // Centers the preview icon on (460, 330). For a 64 by 64 region it lands at (428, 298).
        float f = 460.0f - g.getWidth() / 2.0f;
        float f2 = 330.0f;
        float f3 = f;
        PulsingImage g2 = this.guildIcon;
        f = f2 - g2.getHeight() / 2.0f;
        f2 = f3;
        g2.setPosition(f2, f);
    }

    private void layoutIconRow() {
        // In the picker the caption moves to the top left, and the preview's left edge sits at x
        // 160, centered vertically on 390.
        this.nameCaption.setBounds(80.0f, 380.0f, 100.0f, 20.0f);
        float f = 160.0f;
        float f2 = 390.0f;
        float f3 = f;
        PulsingImage g2 = this.guildIcon;
        f = f2 - g2.getHeight() / 2.0f;
        f2 = f3;
        g2.setPosition(f2, f);
    }

    @Override
    public void act(float f) {
        super.act(f);
        // Each flag is cleared before the text is copied, so one set triggers a single update. The
        // placeholder shows only while the copied text is empty.
        if (nameDirty) {
            GuildSetupScreen.nameDirty = false;
            this.guildNameValue.setText(((MainActivity)Gdx.app).gameManager.getGuildNameText());
            this.namePlaceholder.setVisible(this.guildNameValue.getText().length() == 0);
        }
        if (descDirty) {
            GuildSetupScreen.descDirty = false;
            this.descValue.setText(((MainActivity)Gdx.app).gameManager.getGuildDescText());
            this.descPlaceholder.setVisible(this.descValue.getText().length() == 0);
        }
    }

    private void refreshIconSlots() {
        // Clears every mark first, so exactly one slot shows as selected afterwards.
        for (int i = 0; i < this.iconSlots.length; ++i) {
            this.iconSlots[i].setSelected(false);
        }
        // Resyncs the picker with the icon on the main page, discarding any slot chosen earlier
        // that did not reach selectedIcon.
        this.selectedSlot = this.selectedIcon;
        this.iconSlots[this.selectedSlot].setSelected(true);
        this.layoutIconRow();
    }

    private void runPendingTask() {
        // Runs the queued task at most once and then clears it, which lets a later close queue a
        // new task.
        if (this.pendingTask != null) {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }

    final void requestShop() {
        // Ignored while another task is pending, so the first queued task wins.
        if (this.pendingTask == null) {
            this.pendingTask = shopTask;
            this.setClosingMode(false, true);
        }
    }

    private void populateLists() {
        // Both main pages share most actors. The create page adds panelFrame, editIcon and
        // createButton, and the settings page uses closeButton instead.
        this.createItems.add(this.backButton);
        this.createItems.add(this.iconAreaFrame);
        this.createItems.add(this.titleLabel);
        this.createItems.add(this.panelFrame);
        this.createItems.add(this.editIcon);
        this.createItems.add(this.guildNameValue);
        this.createItems.add(this.namePlaceholder);
        this.createItems.add(this.nameCaption);
        this.createItems.add(this.guildIcon);
        this.createItems.add(this.languageButton);
        this.createItems.add(this.languageCaption);
        this.createItems.add(this.languageValue);
        this.createItems.add(this.durationButton);
        this.createItems.add(this.locationTitle);
        this.createItems.add(this.locationFrame);
        this.createItems.add(this.locationIcon);
        this.createItems.add(this.descValue);
        this.createItems.add(this.descPlaceholder);
        this.createItems.add(this.policyCaption);
        this.createItems.add(this.policyFrame);
        this.createItems.add(this.durationValue);
        this.createItems.add(this.policyPrev);
        this.createItems.add(this.policyNext);
        this.createItems.add(this.durationCaption);
        this.createItems.add(this.durationFrame);
        this.createItems.add(this.policyValue);
        this.createItems.add(this.durationPrev);
        this.createItems.add(this.durationNext);
        this.createItems.add(this.iconAreaFrame2);
        this.createItems.add(this.createButton);
        this.createIconItems.add(this.backButton);
        this.createIconItems.add(this.nameCaption);
        this.createIconItems.add(this.guildIcon);
        this.createIconItems.add(this.iconScroll);
        this.createIconItems.add(this.iconScrollBg);
        this.createIconItems.add(this.closeButton);
        this.createLocationItems.add(this.backButton);
        this.createLocationItems.add(this.locationScroll);
        this.createLocationItems.add(this.locationScrollBg);
        this.settingItems.add(this.backButton);
        this.settingItems.add(this.iconAreaFrame);
        this.settingItems.add(this.titleLabel);
        this.settingItems.add(this.guildNameValue);
        this.settingItems.add(this.namePlaceholder);
        this.settingItems.add(this.nameCaption);
        this.settingItems.add(this.guildIcon);
        this.settingItems.add(this.languageButton);
        this.settingItems.add(this.languageCaption);
        this.settingItems.add(this.languageValue);
        this.settingItems.add(this.durationButton);
        this.settingItems.add(this.locationTitle);
        this.settingItems.add(this.locationFrame);
        this.settingItems.add(this.locationIcon);
        this.settingItems.add(this.descValue);
        this.settingItems.add(this.descPlaceholder);
        this.settingItems.add(this.policyCaption);
        this.settingItems.add(this.policyFrame);
        this.settingItems.add(this.durationValue);
        this.settingItems.add(this.policyPrev);
        this.settingItems.add(this.policyNext);
        this.settingItems.add(this.durationCaption);
        this.settingItems.add(this.durationFrame);
        this.settingItems.add(this.policyValue);
        this.settingItems.add(this.durationPrev);
        this.settingItems.add(this.durationNext);
        this.settingItems.add(this.iconAreaFrame2);
        this.settingItems.add(this.closeButton);
        this.settingIconItems.add(this.backButton);
        this.settingIconItems.add(this.nameCaption);
        this.settingIconItems.add(this.guildIcon);
        this.settingIconItems.add(this.iconScroll);
        this.settingIconItems.add(this.iconScrollBg);
        this.settingIconItems.add(this.closeButton);
        this.settingLocationItems.add(this.backButton);
        this.settingLocationItems.add(this.locationScroll);
        this.settingLocationItems.add(this.locationScrollBg);
    }

    private void layoutLocationRows() {
        float f = -4.0f;
        // Rows are 650 wide in a 670 group, so x = (670 - 650) / 2 = 10 centers them.
        float f2 = (670 - LocationRow.rowWidth) / 2;
        int n = this.locationRows.length;
        int n2 = 0;
        while (n2 < n) {
            // The static rowHeight is used rather than the row's size, because rows only get their
            // size in applyScreen, which runs after this layout.
            f -= (float)LocationRow.rowHeight;
            LocationRow r = this.locationRows[n2];
            r.setPosition(f2, f);
            this.locationGroup.addActor(r);
            // the first row is set apart from the rest by a wider gap
            if (n2 == 0) {
                f -= 30.0f;
            } else if (n2 != n - 1) {
                // After the first row's 30-unit gap, the remaining rows are 4 units apart, with no
                // gap after the last.
                f -= 4.0f;
            }
            ++n2;
        }
        // Adds a 4-unit bottom margin and clamps the height to the 340-unit viewport. With three
        // rows f ends at -188, giving 192, which is raised to 340. After the shift the first row's
        // top is at 336, 4 below the group's top.
        float f4 = 0.0f - (f - 4.0f);
        if (f4 < 340.0f) {
            f4 = 340.0f;
        }
        int n3 = this.locationRows.length;
        int n4 = 0;
        while (n4 < n3) {
            this.locationRows[n4].moveBy(0.0f, f4);
            ++n4;
        }
        // For content taller than 340 the group's y becomes negative, so its top edge still lines
        // up with the viewport's top before scrolling.
        this.locationGroup.setBounds(0.0f, 340.0f - f4, 670.0f, f4);
        this.locationScroll.invalidate();
        this.locationScroll.setScrollX(0.0f); this.locationScroll.setScrollY(0.0f);
    }

    private void bindListeners() {
        // Tapping the name and description fields goes through editIcon and locationIcon, which
        // applyScreen lays over those two frames.
        this.editIcon.addListener(new EditGuildNameClick(this));
        this.locationIcon.addListener(new GuildDescriptionListener(this));
        this.noOpTask = new NoOpRunnable(this);
        this.backButton.setClickListener(new NextClickListener(this));
        this.languageButton.setClickListener(new GuildSettingClickListener2(this));
        this.durationButton.setClickListener(new GuildSettingClickListener3(this));
        this.policyPrev.setClickListener(new PrevItemListener(this));
        this.policyNext.setClickListener(new CycleTextListener2(this));
        this.durationPrev.setClickListener(new DecrementOptionListener(this));
        this.durationNext.setClickListener(new CycleTextListener(this));
        this.createButton.setClickListener(new CreateGuildClickListener(this));
        this.closeButton.setClickListener(new GuildSettingClickListener(this));
        // The three close tasks are built once here. settingTask and createTask are queued by
        // onBackPressed from the two main pages, and shopTask by requestShop.
        this.settingTask = new OpenGuildWindowTask(this);
        this.createTask = new OpenJoinGuildTask(this);
        this.shopTask = new ShopDiamondOpener(this);
    }

    private void layoutIconSlots() {
        float f;
        float columnGaps = 4;
        // Spreads 5 columns of 70-unit slots across 570 units, leaving 4 gaps of (570 - 350) / 4 =
        // 55 each.
        float f2 = (570.0f - 350) / columnGaps;
        int n = this.iconSlots.length;
        int n2 = 0;
        while (n2 < n) {
            int n3 = n2 % 5 + 1;
            int n4 = n2 / 5 + 1;
            // Column = i % 5 and row = i / 5, giving x of 50, 175, 300, 425 or 550. The row adds
            // 70 plus a 3-unit gap, so y is 220 for the first row and 147 for the second. Slot 7
            // lands at (300, 147).
            this.iconSlots[n2].setPosition(50.0f + (float)(n3 - 1) * (70.0f + f2), 290.0f - (f = 0.0f + (float)n4 * 70.0f + (float)(n4 - 1) * 3.0f));
            this.iconGroup.addActor(this.iconSlots[n2]);
            ++n2;
        }
        // 100 + 350 + 4 × 55 = 670, so the content is exactly the scroll pane's width and only
        // vertical scrolling is possible.
        this.iconGroup.setBounds(0.0f, 0.0f, 100.0f + 5 * 70.0f + columnGaps * f2, 290.0f);
        this.iconScroll.invalidate();
        this.iconScroll.setScrollX(0.0f); this.iconScroll.setScrollY(0.0f);
    }

    @Override
    public void onBackPressed() {
        // Pickers return to their own flow's main page. From a main page the flow's task is queued
        // and closing starts, but only when no task is pending yet.
        switch (this.step) {
            case create_guild_select_icon: 
            case create_guild_select_location: {
                this.showCreateFirst();
                break;
            }
            case change_guild_setting_icon: 
            case change_guild_select_location: {
                // Passes false; the flag is not read by showSettingFirst.
                this.showSettingFirst(false);
                break;
            }
            case change_guild_setting_first: {
                if (this.pendingTask != null) break;
                this.pendingTask = this.settingTask;
                this.setClosingMode(false, true);
                break;
            }
            case create_guild_first: {
                if (this.pendingTask != null) break;
                this.pendingTask = this.createTask;
                this.setClosingMode(false, true);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void requestClose() {
        // Queues noOpTask through the same guard, so a close never replaces a task that back or
        // shop queued first.
        if (this.pendingTask == null) {
            this.pendingTask = this.noOpTask;
            this.setClosingMode(true, false);
        }
    }

    private void applyMode(boolean bl) {
        // Clearing here lets a freshly opened window accept a new close task even if an earlier
        // one was left unrun.
        this.pendingTask = null;
        this.titleLabel.setText(Messages.getMessage(1387));
        this.namePlaceholder.setText(Messages.getMessage(2645));
        this.nameCaption.setText(Messages.getMessage(1388));
        this.languageButton.setLabelText(Messages.getMessage(1389));
        this.locationTitle.setText(Messages.getMessage(1390));
        this.descPlaceholder.setText(Messages.getMessage(1312));
        this.policyCaption.setText(Messages.getMessage(2855));
        this.durationCaption.setText(Messages.getMessage(1391));
        this.createButton.setTexts(Messages.getMessage(1392), TextFormatter.clearedBuilder().append(5));
        this.closeButton.setLabelText(Messages.getMessage(1393));
        this.languageCaption.setText(Messages.getMessage(2463));
        this.durationButton.setLabelText(Messages.getMessage(1389));
        // Row 0 is relabelled with the same message that updateLocationLabel shows for index 0.
        // applyScreen also writes getLanguageName into every row, so whichever of the two runs
        // last decides row 0's text.
        this.locationRows[0].setLocation(0, Messages.getMessage(2464));
        if (bl) {
            this.titleBar.setText(Messages.getMessage(1395));
            this.guildNameValue.setText("");
            this.namePlaceholder.setVisible(true);
            this.descValue.setText("");
            this.descPlaceholder.setVisible(true);
            // In create mode the icon, location, duration (index 0) and policy (everyone) are
            // reset before showCreateFirst runs. The show method reads selectedIcon and
            // locationIndex, so this order matters.
            this.selectedIcon = 0;
            this.locationIndex = 0;
            this.setDurationIndex(0);
            this.selectPolicy(EntryPolicy.everyone);
            this.showCreateFirst();
        } else {
            this.titleBar.setText(Messages.getMessage(1394));
            this.guildNameValue.setText(GameSync.guildState.getGuildId());
            this.namePlaceholder.setVisible(false);
            this.descValue.setText(GameSync.guildState.getDescription());
            this.descPlaceholder.setVisible(false);
            // In settings mode the values come from the synced guild state and GuildText. getFlag
            // must return 0 to 9 for the slot lookup in showSettingFirst to work.
            this.selectedIcon = GameSync.guildState.getFlag();
            this.locationIndex = GuildText.getCurrentLanguageIndex();
            this.setDurationIndex(GuildText.findDurationIndex());
            this.selectPolicy(GameSync.guildState.getEntryPolicy());
            this.showSettingFirst(true);
        }
    }

    private void updateLocationLabel(int n) {
        GameLog.info("index == " + n);
        // Index 0 uses a fixed message, while every other index is looked up by language index.
        // Either way the value is logged first.
        if (n == 0) {
            this.languageValue.setText(Messages.getMessage(2464));
        } else {
            this.languageValue.setText(GuildText.getLanguageName(n));
        }
    }

    public void open(boolean bl, boolean bl2) {
        // Like GuildRankWindow.open, it shows first and then applies the mode. The first flag
        // picks create (true) or settings (false).
        super.show3();
        this.applyMode(bl);
    }

    @Override
    public void onHidden() {
        // Runs the queued task before the base class handles hiding.
        this.runPendingTask();
        super.onHidden();
    }

    void selectSlot(int n) {
        // Reselecting the current slot does nothing. The old slot is unmarked only when its index
        // is in range, but n is not range-checked and must be 0 to 9.
        if (this.selectedSlot == n) {
            return;
        }
        if (this.selectedSlot >= 0 && this.selectedSlot < this.iconSlots.length) {
            this.iconSlots[this.selectedSlot].setSelected(false);
        }
        this.selectedSlot = n;
        this.iconSlots[this.selectedSlot].setSelected(true);
        // Only the picker selection and the preview change here; selectedIcon keeps its value.
        this.guildIcon.setRegion(this.iconSlots[this.selectedSlot].getRegion());
    }

    void setLocation(int n) {
        this.locationIndex = n;
        // Stores the choice, then leaves through the back logic. From create_guild_select_location
        // that runs showCreateFirst, which calls updateLocationLabel(locationIndex) to show the
        // new value.
        this.onBackPressed();
    }

    @Override
    public void applyScreen(CastleAssets castleAssets) {
        super.applyScreen(castleAssets);
        this.innerPanel.setRegion(castleAssets.guildSettingBackground);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.innerPanel.centerOrigin();
        this.innerPanel.setScale(1.2f);
        this.titleBar.setStyle(new Label.LabelStyle(castleAssets.mainFont, Color.WHITE));
        this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.titleBar.setFontScale(1.0f);
        this.titleBar.setAlignment(1);
        this.listPanel.setEnabledRegion(castleAssets.listPanelRegion);
        this.listPanel.setPosition(800.0f - this.listPanel.getWidth() - 10.0f, 425.0f);
        this.backButton.setEnabledRegion(castleAssets.backButtonRegion);
        this.backButton.setPosition(10.0f, 425.0f);
        this.panelFrame.setPatch(castleAssets.inputFramePatch);
        Rectangle rectangle = Layout.descBox;
        // Layout rectangles have their y measured from the top, and designHeight - y - height
        // turns that into the bottom-left y used here. Assuming a designHeight of 480, a box at y
        // 100 with height 40 gets a bottom of 340. The frame is also widened by 4 on each side.
        this.panelFrame.setBounds(rectangle.x - 4.0f, GameConfig.designHeight - rectangle.y - rectangle.height, rectangle.width + 8.0f, rectangle.height);
        this.editIcon.setTexture(castleAssets.editFieldRegion);
        this.editIcon.setBounds(this.panelFrame.getX(), this.panelFrame.getY(), this.panelFrame.getWidth() + 10.0f, this.panelFrame.getHeight() + 10.0f);
        this.guildNameValue.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.guildNameValue.setFontScale(0.6f);
        this.guildNameValue.setAlignment(8);
        this.guildNameValue.setBounds(rectangle.x, GameConfig.designHeight - rectangle.y - rectangle.height + 4.0f, rectangle.width, rectangle.height);
        this.namePlaceholder.setStyle(new Label.LabelStyle(castleAssets.mainFont, Color.GRAY));
        this.namePlaceholder.setFontScale(0.6f);
        this.namePlaceholder.setAlignment(8);
        this.namePlaceholder.setBounds(rectangle.x, GameConfig.designHeight - rectangle.y - rectangle.height + 4.0f, rectangle.width, rectangle.height);
        this.titleLabel.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
        this.titleLabel.setFontScale(0.7f);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setBounds(65.0f, this.panelFrame.getY() + 2.0f, 230.0f, this.panelFrame.getHeight());
        this.nameCaption.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
        this.nameCaption.setFontScale(0.7f);
        this.nameCaption.setAlignment(1);
        this.languageButton.setupWithStates(castleAssets.mainFont, castleAssets.buttonUpRegion, castleAssets.buttonDownRegion);
        this.languageButton.setBaseScale(0.8f);
        this.languageButton.setLabelScale(0.7f);
        this.languageButton.setLabelPosition(0.0f, 5.0f);
        this.languageButton.setPosition(600.0f, 302.0f);
        this.languageCaption.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
        this.languageCaption.setFontScale(0.7f);
        this.languageCaption.setAlignment(1);
        this.languageCaption.setBounds(65.0f, 265.0f, 230.0f, 20.0f);
        this.languageValue.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.languageValue.setFontScale(0.6f);
        this.languageValue.setAlignment(1);
        this.languageValue.setWrap(true);
        this.languageValue.setLineScale(0.7f);
        this.languageValue.setBounds(400.0f, 265.0f, 120.0f, 20.0f);
        this.durationButton.setupWithStates(castleAssets.mainFont, castleAssets.buttonUpRegion, castleAssets.buttonDownRegion);
        this.durationButton.setBaseScale(0.8f);
        this.durationButton.setLabelScale(0.7f);
        this.durationButton.setLabelPosition(0.0f, 5.0f);
        this.durationButton.setPosition(600.0f, 247.0f);
        this.iconAreaFrame.setPatch(castleAssets.panelPatch);
        this.iconAreaFrame.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.iconAreaFrame2.setPatch(castleAssets.panelBorderPatch);
        this.iconAreaFrame2.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.locationFrame.setPatch(castleAssets.inputFramePatch);
        Rectangle rectangle10 = Layout.infoBox;
        this.locationFrame.setBounds(rectangle10.x - 4.0f, GameConfig.designHeight - rectangle10.y - rectangle10.height, rectangle10.width + 8.0f, rectangle10.height);
        this.locationIcon.setTexture(castleAssets.editFieldRegion);
        this.locationIcon.setBounds(this.locationFrame.getX(), this.locationFrame.getY(), this.locationFrame.getWidth(), this.locationFrame.getHeight());
        this.descValue.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.descValue.setFontScale(0.6f);
        this.descValue.setAlignment(8);
        this.descValue.setBounds(rectangle10.x, GameConfig.designHeight - rectangle10.y - rectangle10.height + 4.0f, rectangle10.width, rectangle10.height);
        this.descValue.setWrap(true);
        this.descValue.setLineScale(0.8f);
        this.descPlaceholder.setStyle(new Label.LabelStyle(castleAssets.mainFont, Color.GRAY));
        this.descPlaceholder.setFontScale(0.6f);
        this.descPlaceholder.setAlignment(8);
        this.descPlaceholder.setBounds(rectangle10.x, GameConfig.designHeight - rectangle10.y - rectangle10.height + 4.0f, rectangle10.width, rectangle10.height);
        this.descPlaceholder.setWrap(true);
        this.descPlaceholder.setLineScale(0.8f);
        this.locationTitle.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
        this.locationTitle.setFontScale(0.7f);
        this.locationTitle.setAlignment(1);
        this.locationTitle.setBounds(65.0f, this.locationFrame.getY() + 2.0f, 230.0f, this.locationFrame.getHeight());
        // Zero padding keeps the picker content flush with the scroll pane's edges, as in the
        // leaderboard window.
        BaseDrawable drawable = new NinePatchDrawable(castleAssets.panelPatch);
        drawable.setLeftWidth(0.0f);
        drawable.setRightWidth(0.0f);
        drawable.setTopHeight(0.0f);
        drawable.setBottomHeight(0.0f);
        this.iconScroll.getStyle().background = drawable;
        this.iconScrollBg.setPatch(castleAssets.panelBorderPatch);
        this.iconScrollBg.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
        BaseDrawable drawable2 = new NinePatchDrawable(castleAssets.panelPatch);
        drawable2.setLeftWidth(0.0f);
        drawable2.setRightWidth(0.0f);
        drawable2.setTopHeight(0.0f);
        drawable2.setBottomHeight(0.0f);
        this.locationScroll.getStyle().background = drawable2;
        this.locationScrollBg.setPatch(castleAssets.panelBorderPatch);
        this.locationScrollBg.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.policyFrame.setPatch(castleAssets.valueFramePatch);
        this.policyFrame.setBounds(320.0f, 135.0f, 400.0f, 30.0f);
        this.policyCaption.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
        this.policyCaption.setFontScale(0.7f);
        this.policyCaption.setAlignment(1);
        this.policyCaption.setBounds(65.0f, this.policyFrame.getY() + 2.0f, 230.0f, this.policyFrame.getHeight());
        this.durationValue.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.durationValue.setFontScale(0.6f);
        this.durationValue.setAlignment(1);
        this.durationValue.setBounds(this.policyFrame.getX(), this.policyFrame.getY() + 4.0f, this.policyFrame.getWidth(), this.policyFrame.getHeight());
        this.policyPrev.setRegions(castleAssets.arrowLeftRegion, castleAssets.arrowBackRegion);
        this.policyPrev.setBackPosition(20.0f, 10.0f);
        // Vertically centers the arrow on its frame; the matching right arrow is placed just
        // inside x 725.
        this.policyPrev.setPosition(296.0f, this.policyFrame.getY() + (this.policyFrame.getHeight() - this.policyPrev.getHeight()) / 2.0f);
        this.policyNext.setRegions(castleAssets.arrowRightRegion, castleAssets.arrowBackRegion);
        this.policyNext.setBackPosition(20.0f, 10.0f);
        this.policyNext.setPosition(725.0f - this.policyNext.getWidth() + 4.0f, this.policyPrev.getY());
        this.durationFrame.setPatch(castleAssets.valueFramePatch);
        this.durationFrame.setBounds(320.0f, 85.0f, 400.0f, 30.0f);
        this.durationCaption.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
        this.durationCaption.setFontScale(0.7f);
        this.durationCaption.setAlignment(1);
        this.durationCaption.setBounds(65.0f, this.durationFrame.getY() + 2.0f, 230.0f, this.durationFrame.getHeight());
        this.policyValue.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.policyValue.setFontScale(0.6f);
        this.policyValue.setAlignment(1);
        this.policyValue.setBounds(this.durationFrame.getX(), this.durationFrame.getY() + 4.0f, this.durationFrame.getWidth(), this.durationFrame.getHeight());
        this.durationPrev.setRegions(castleAssets.arrowLeftRegion, castleAssets.arrowBackRegion);
        this.durationPrev.setBackPosition(20.0f, 10.0f);
        // The duration arrows reuse the policy arrows' x positions, so both rows line up.
        this.durationPrev.setPosition(this.policyPrev.getX(), this.durationFrame.getY() + (this.durationFrame.getHeight() - this.durationPrev.getHeight()) / 2.0f);
        this.durationNext.setRegions(castleAssets.arrowRightRegion, castleAssets.arrowBackRegion);
        this.durationNext.setBackPosition(20.0f, 10.0f);
        this.durationNext.setPosition(this.policyNext.getX(), this.durationPrev.getY());
        this.createButton.setupRegions(castleAssets.mainFont, castleAssets.buttonUpRegion, castleAssets.buttonDownRegion, castleAssets.costIconRegion);
        this.createButton.setFontScales(0.6f, 0.6f);
        this.createButton.setLabelPosition(22.0f, 17.0f);
        this.createButton.setSubPosition(22.0f, -4.0f);
        this.createButton.setOverlayPosition(22.0f, 10.0f);
        // The create and close buttons never share a page, since each main page's list holds only
        // one of them, so they can sit at the same bottom-center spot.
        this.createButton.setPosition((GameConfig.designWidth - this.createButton.getWidth()) / 2.0f, 12.0f);
        this.closeButton.setupWithStates(castleAssets.mainFont, castleAssets.buttonUpRegion, castleAssets.buttonDownRegion);
        this.closeButton.setBaseScale(1.0f);
        this.closeButton.setLabelScale(0.7f);
        this.closeButton.setLabelPosition(0.0f, 5.0f);
        this.closeButton.setPosition((GameConfig.designWidth - this.createButton.getWidth()) / 2.0f, 12.0f);
        for (int i = 0; i < this.iconSlots.length; ++i) {
            // Slot i always gets region i, so selectedIcon, selectedSlot and getFlag values all
            // index the same ten icons.
            this.iconSlots[i].applyScreen(castleAssets.guildIconRegions.get(i), castleAssets.iconSelectedRegion);
        }
        for (int i = 0; i < this.locationRows.length; ++i) {
            this.locationRows[i].applyScreen(castleAssets);
            // Sets each row's index to its position, so row i stands for language index i.
            this.locationRows[i].setLocation(i, GuildText.getLanguageName(i));
        }
    }

    void showSettingFirst(boolean bl) {
        this.step = Step.change_guild_setting_first;
        this.group.clear();
        int n = this.settingItems.size();
        int n2 = 0;
        while (n2 < n) {
            this.group.addActor(this.settingItems.get(n2));
            ++n2;
        }
        this.guildIcon.setRegion(this.iconSlots[this.selectedIcon].getRegion());
        this.layoutNameRow();
        this.updateLocationLabel(this.locationIndex);
    }

    private void setDurationIndex(int n) {
        // No range check; n must be a valid index into durationTextIds.
        this.durationIndex = n;
        this.durationValue.setText(Messages.getMessage(this.durationTextIds[this.durationIndex]));
    }

    private void selectPolicy(EntryPolicy e) {
        int n = this.policies.length;
        int n2 = 0;
        while (n2 < n) {
            // If e is not in the array the loop finds nothing and policyIndex keeps its previous
            // value. For example, everyone sets index 1 and shows text 1268.
            if (this.policies[n2] == e) {
                this.policyIndex = n2;
                break;
            }
            ++n2;
        }
        this.policyValue.setText(Messages.getMessage(this.policyTextIds[this.policyIndex]));
    }

    @Override
    public void setClosingMode(boolean bl, boolean bl2) {
        // Every path to closing goes through here, whether back, shop or close, so both native
        // text-edit overlays are hidden as soon as the window starts closing.
        super.setClosingMode(bl, bl2);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_edit_guild_name);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_edit_guild_description);
    }

    public static class LocationRow
    extends ScalableGroup {
        /**
         * Static sizes shared by all rows. layoutLocationRows uses them for positions before
         * applyScreen applies them to each row.
         */
        public static int rowWidth = 650;
        public static int rowHeight = 50;
        int index;
        GuildSetupScreen owner;
        private FadePatchActor cellFrame;
        private TextLabel nameText;

        public LocationRow(GuildSetupScreen guildDialog) {
            this.owner = guildDialog;
            this.cellFrame = new FadePatchActor();
            this.addActor(this.cellFrame);
            this.nameText = new TextLabel();
            this.addActor(this.nameText);
            this.addListener(new ItemSlotClickListener(this));
            this.addListener(new ScaleOnTouchListener(this));
        }

        public void applyScreen(CastleAssets castleAssets) {
            this.setSize(rowWidth, rowHeight);
            // The origin is centered so that any scaling of the row pivots on its middle.
            this.setOrigin(this.getWidth() / 2.0f, this.getHeight() / 2.0f);
            this.cellFrame.setPatch(castleAssets.listRowPatch);
            this.cellFrame.setBounds(0.0f, 0.0f, this.getWidth(), this.getHeight());
            this.nameText.setStyle(new Label.LabelStyle(castleAssets.mainFont, GameConfig.COLOR_TANGERINE));
            this.nameText.setFontScale(0.7f);
            this.nameText.setAlignment(1);
            this.nameText.setBounds(0.0f, 6.0f, this.getWidth(), this.getHeight());
        }

        public void setLocation(int n, CharSequence charSequence) {
            // The index is kept with the row, separate from its label, which for row 0 may come
            // from a message instead of a language name.
            this.index = n;
            this.nameText.setText(charSequence);
        }
    }

    static class IconSlot
    extends ScalableGroup {
        GuildSetupScreen owner;
        int index;
        private PulsingImage frameSelected;
        private PulsingImage guildIcon;

        public IconSlot(GuildSetupScreen guildDialog, int n) {
            this.owner = guildDialog;
            this.index = n;
            this.frameSelected = new PulsingImage();
            this.addActor(this.frameSelected);
            this.guildIcon = new PulsingImage();
            this.addActor(this.guildIcon);
            this.addListener(new ClickRemoveListener(this));
        }

        public TextureAtlas.AtlasRegion getRegion() {
            return this.guildIcon.getRegion();
        }

        public void applyScreen(TextureAtlas.AtlasRegion atlasRegion, TextureAtlas.AtlasRegion atlasRegion2) {
            // A 70 by 70 cell, matching the 70-unit pitch in layoutIconSlots. The icon is centered
            // and dropped 2 units, and the selection frame is centered on the bottom edge.
            this.setSize(70.0f, 70.0f);
            this.guildIcon.setRegion(atlasRegion);
            Actor actor = this.guildIcon;
            float f = (70.0f - this.guildIcon.getWidth()) / 2.0f;
            float f2 = (70.0f - this.guildIcon.getHeight()) / 2.0f - 2.0f;
            actor.setPosition(f, f2);
            this.frameSelected.setRegion(atlasRegion2);
            this.frameSelected.setPosition((70.0f - this.frameSelected.getWidth()) / 2.0f, 0.0f);
        }

        public void setSelected(boolean bl) {
            // Only the frame's visibility changes; the icon itself stays unchanged.
            if (bl) {
                this.frameSelected.setVisible(true);
            } else {
                this.frameSelected.setVisible(false);
            }
        }
    }

    enum Step {
        create_guild_first,
        create_guild_select_icon,
        create_guild_select_location,
        change_guild_setting_first,
        change_guild_setting_icon,
        change_guild_select_location
    }

}
