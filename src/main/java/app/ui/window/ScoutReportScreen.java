/*
 * Displays one scout-report mail in a window: a header with the target's name, coordinates, age
 * and star state, a scrolling content area whose rows depend on the report type and outcome, and
 * an action button at the bottom. show stores the mail and its report, then showByType picks a
 * BattleData tier from the scout research rank and dispatches to one of six show* methods. The
 * detailed views chain layoutResources, layoutArmyRows, layoutTroops and layoutTraps; each takes
 * the bottom y of the previous section, builds rows downward at negative y and returns its own
 * bottom, and the caller then lifts every child by the total height. Rows come from the
 * TripleLabelRow pool and go back to it in clearContent, which runs before every rebuild and on
 * hide. close and onBackPressed store a Runnable in pendingAction, and onHidden runs it once.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.CastleInfo;
import com.syvalia.protobuf.HeroInfo;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.ScoutReport;
import com.syvalia.protobuf.TroopData;

import app.castle.assets.CastleAssets;
import app.building.WatchTower;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.ActivityData;
import app.config.table.BattleData;
import app.guild.ui.FlipSprite;
import app.guild.ui.TripleLabelRow;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;
import game.army.units.BattleUtils;
import game.data.BucketList;
import game.data.BuildingTable;

import java.util.List;

public class ScoutReportScreen extends BaseWindow {
   private FlipSprite headerBar;
   private TextLabel resourceTitle;
   private FlipSprite resourceRow;
   private FadingImage foodIcon;
   private TextLabel foodLabel;
   private FadingImage woodIcon;
   private TextLabel woodLabel;
   private FadingImage stoneIcon;
   private TextLabel stoneLabel;
   private FadingImage ironIcon;
   private TextLabel ironLabel;
   private FadingImage goldIcon;
   private TextLabel goldLabel;
   /**
    * Taken from mail.scout_report in show; every layout and show* method reads it, so show must
    * run before any of them.
    */
   private ScoutReport scoutReport;
   private TouchButton backButton;
   private FadePatchActor headerBackground;
   private TextLabel nameLabel;
   private TextLabel detailLabel;
   private TextLabel timeLabel;
   /**
    * Package-visible and given a MailStarToggleListener bound to this screen; each show* sets its
    * region from mail.is_starred.
    */
   FadingImage starButton;
   /**
    * Child of scrollPane whose children are rebuilt on each display; pooled rows and the reusable
    * resource actors are added here.
    */
   private ScalableGroup contentGroup;
   private ScrollPane scrollPane;
   private FadePatchActor bottomBar;
   private LabelButton actionButton;
   private TextLabel messageLabel;
   boolean initialized = true;
   private final float contentWidth = 670.0F;
   private final float rowHeight = 30.0F;
   /**
    * Used by onBackPressed, while openAction is used by close; both are created in initActions.
    */
   private Runnable closeAction;
   private Runnable openAction;
   /**
    * Set by scheduleAfterDraw and run once at the end of the next draw call.
    */
   private Runnable afterDrawAction;
   /**
    * Holds the action to run when the window is hidden; while it is non-null, further close or
    * back requests are ignored. It is reset by showByType and runPendingAction.
    */
   Runnable pendingAction;
   Runnable resetAction;
   Mail mail;
   /**
    * Cleared with setLength(0) and refilled for each row, so row text is built without allocating
    * a new builder per row.
    */
   StringBuilder labelBuilder = new StringBuilder();
   StringBuilder valueBuilder = new StringBuilder();
   /**
    * Visibility tier chosen in showByType. Each getter serves as the level for one section or
    * resource: 2 shows exact numbers, 1 shows a range, and 0 hides the value or shows a
    * placeholder.
    */
   private BattleData battleData;
   int firstColumnX = 120;
   int secondColumnX = 124;
   int thirdColumnWidth = 200;

   public ScoutReportScreen() {
      // Actors are added to content in this order, and scene2d draws children in insertion order,
      // so bottomBar and actionButton are drawn over scrollPane.
      this.backButton = new TouchButton();
      this.content.addActor(this.backButton);
      this.headerBackground = new FadePatchActor();
      this.content.addActor(this.headerBackground);
      this.nameLabel = new TextLabel();
      this.content.addActor(this.nameLabel);
      this.detailLabel = new TextLabel();
      this.content.addActor(this.detailLabel);
      this.timeLabel = new TextLabel();
      this.content.addActor(this.timeLabel);
      this.starButton = new FadingImage();
      this.starButton.setTouchable(Touchable.enabled);
      this.starButton.addListener(new MailStarToggleListener(this));
      this.content.addActor(this.starButton);
      this.contentGroup = new ScalableGroup();
      this.scrollPane = new ScrollPane(this.contentGroup);
      this.content.addActor(this.scrollPane);
      this.bottomBar = new FadePatchActor();
      this.content.addActor(this.bottomBar);
      this.actionButton = new LabelButton();
      this.content.addActor(this.actionButton);
      // Not added here; the text-only views add it to contentGroup instead, and clearContent
      // removes it again.
      this.messageLabel = new TextLabel();
      // The row actors must exist before applyScreen calls applyStyles on them.
      this.initRows();
      this.initActions();
      this.bindListeners();
   }

   /**
    * The resource-section actors are created once and reused. They are not pooled, so clearContent
    * only detaches them from contentGroup.
    */
   private void initRows() {
      this.headerBar = new FlipSprite();
      this.resourceTitle = new TextLabel();
      this.resourceRow = new FlipSprite();
      this.foodIcon = new FadingImage();
      this.foodLabel = new TextLabel();
      this.woodIcon = new FadingImage();
      this.woodLabel = new TextLabel();
      this.stoneIcon = new FadingImage();
      this.stoneLabel = new TextLabel();
      this.ironIcon = new FadingImage();
      this.ironLabel = new TextLabel();
      this.goldIcon = new FadingImage();
      this.goldLabel = new TextLabel();
   }

   /**
    * Used for castleScouted and armyScouted reports whose isScoutedSuccess is false. The content
    * is a single wrapped message, not rows.
    */
   private void showScoutFailed(boolean hideActionButton) {
      this.nameLabel.setVisible(true);
      this.nameLabel.setText(this.scoutReport.scouted_name);
      // headerBackground spans y 360 to 410, so the 20-high name at 388 and the detail at 366
      // stack as two lines inside it.
      this.nameLabel.setY(388.0F);
      this.detailLabel.setVisible(true);
      TextLabel label = this.detailLabel;
      CharSequence text = Messages.formatMessage(1476, this.scoutReport.scouted_k, this.scoutReport.scouted_x, this.scoutReport.scouted_y);
      label.setText(text);
      this.detailLabel.setY(366.0F);
      this.timeLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      if (this.mail.is_starred) {
         this.starButton.setRegion(this.assets.starYellow);
      } else {
         this.starButton.setRegion(this.assets.starGrey);
      }

      this.actionButton.setLabelText(Messages.getMessage(2749));
      // hideActionButton hides the button; the label is still set, so showing it later needs no
      // other change.
      this.actionButton.setVisible(!hideActionButton);
      // The previous report's rows must be freed before new content is added, or the pooled rows
      // would stay in the group.
      this.clearContent();
      // The scroll pane and its frame share the same 670 by 280 rectangle; the frame is added
      // later, so it is drawn over the pane.
      this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.bottomBar.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      label = this.messageLabel;
      text = Messages.getMessage(1477);
      label.setText(text);
      this.contentGroup.addActor(this.messageLabel);
      // The group is exactly the viewport size, so this message view has nothing to scroll.
      this.contentGroup.setBounds(0.0F, 0.0F, 670.0F, 280.0F);
      this.scrollPane.invalidate();
      // scrollY 0 is the top in ScrollPane; updateVisualScroll snaps there at once instead of
      // animating from the previous report's position.
      this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
   }

   /**
    * Successful army report: the hero section then the troop section, with no resources and no
    * traps.
    */
   private void showArmyReport(boolean hideActionButton) {
      this.nameLabel.setVisible(true);
      this.nameLabel.setText(this.scoutReport.scouted_name);
      this.nameLabel.setY(388.0F);
      this.detailLabel.setVisible(true);
      TextLabel label = this.detailLabel;
      CharSequence text = Messages.formatMessage(1478, this.scoutReport.scouted_k, this.scoutReport.scouted_x, this.scoutReport.scouted_y);
      label.setText(text);
      this.detailLabel.setY(366.0F);
      this.timeLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      if (this.mail.is_starred) {
         this.starButton.setRegion(this.assets.starYellow);
      } else {
         this.starButton.setRegion(this.assets.starGrey);
      }

      this.actionButton.setLabelText(Messages.getMessage(2749));
      this.actionButton.setVisible(!hideActionButton);
      this.clearContent();
      this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.bottomBar.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      // Rows are laid out downwards from y = -4; the total height is then used to shift them into view.
      float contentHeight = 0.0F - (this.layoutTroops(this.layoutArmyRows(-4.0F)) - 4.0F);
      // For example, layoutArmyRows(-4) returns -64; layoutTroops then adds its title (-94), a
      // total (-124) and three rows (-214), so the height is 218 plus 4 of bottom margin, 222,
      // which is raised to 280 so that short content stays pinned to the top of the viewport.
      if (contentHeight <= 280.0F) {
         contentHeight = 280.0F;
      }

      Array children = this.contentGroup.getChildren();

      // Lifting by the full height moves the first title row from y -34 to 246 when the height is
      // 280, leaving its top 4 below the group's top edge.
      for(int index = children.size - 1; index >= 0; --index) {
         ((Actor)children.get(index)).moveBy(0.0F, contentHeight);
      }

      // The group's height sets the scroll range; content taller than 280 becomes scrollable, and
      // anything shorter fills the viewport exactly.
      this.contentGroup.setBounds(0.0F, 280.0F - contentHeight, 670.0F, contentHeight);
      this.scrollPane.invalidate();
      this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
   }

   /**
    * Successful castle report, the fullest view: resources, hero, troops and traps, each section
    * starting at the previous one's returned bottom.
    */
   private void showCastleReport(boolean hideActionButton) {
      this.nameLabel.setVisible(true);
      this.nameLabel.setText(this.scoutReport.scouted_name);
      this.nameLabel.setY(388.0F);
      this.detailLabel.setVisible(true);
      TextLabel label = this.detailLabel;
      CharSequence text = Messages.formatMessage(1478, this.scoutReport.scouted_k, this.scoutReport.scouted_x, this.scoutReport.scouted_y);
      label.setText(text);
      this.detailLabel.setY(366.0F);
      this.timeLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      if (this.mail.is_starred) {
         this.starButton.setRegion(this.assets.starYellow);
      } else {
         this.starButton.setRegion(this.assets.starGrey);
      }

      this.actionButton.setLabelText(Messages.getMessage(2749));
      this.actionButton.setVisible(!hideActionButton);
      this.clearContent();
      this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.bottomBar.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      // Rows are laid out downwards from y = -4; the total height is then used to shift them into view.
      float contentHeight = 0.0F - (this.layoutTraps(this.layoutTroops(this.layoutArmyRows(this.layoutResources(-4.0F)))) - 4.0F);
      // Raised to the viewport height when shorter, as in showArmyReport; resources alone take 80
      // of it.
      if (contentHeight <= 280.0F) {
         contentHeight = 280.0F;
      }

      Array children = this.contentGroup.getChildren();

      for(int index = children.size - 1; index >= 0; --index) {
         ((Actor)children.get(index)).moveBy(0.0F, contentHeight);
      }

      this.contentGroup.setBounds(0.0F, 280.0F - contentHeight, 670.0F, contentHeight);
      this.scrollPane.invalidate();
      this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
   }

   /**
    * Used for castle and army reports whose isScoutedSuccess is false; the header matches the
    * successful views, but the content is one message.
    */
   private void showUnscouted(boolean hideActionButton) {
      this.nameLabel.setVisible(true);
      this.nameLabel.setText(this.scoutReport.scouted_name);
      this.nameLabel.setY(388.0F);
      this.detailLabel.setVisible(true);
      TextLabel label = this.detailLabel;
      CharSequence text = Messages.formatMessage(1478, this.scoutReport.scouted_k, this.scoutReport.scouted_x, this.scoutReport.scouted_y);
      label.setText(text);
      this.detailLabel.setY(366.0F);
      this.timeLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      if (this.mail.is_starred) {
         this.starButton.setRegion(this.assets.starYellow);
      } else {
         this.starButton.setRegion(this.assets.starGrey);
      }

      this.actionButton.setLabelText(Messages.getMessage(2749));
      this.actionButton.setVisible(!hideActionButton);
      this.clearContent();
      this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.bottomBar.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      label = this.messageLabel;
      text = Messages.getMessage(1479);
      label.setText(text);
      this.contentGroup.addActor(this.messageLabel);
      this.contentGroup.setBounds(0.0F, 0.0F, 670.0F, 280.0F);
      this.scrollPane.invalidate();
      this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
   }

   /**
    * Only TripleLabelRow children came from the pool, so only they are freed; the field-held
    * actors and messageLabel are only detached. The array is not changed during the loop, and
    * clear() runs afterwards, so a later call cannot free the same row twice.
    */
   private void clearContent() {
      Array children = this.contentGroup.getChildren();
      int count = children.size;

      for(int index = 0; index < count; ++index) {
         Actor child = (Actor)children.get(index);
         if (child instanceof TripleLabelRow) {
            Pools.free(child);
         }
      }

      this.contentGroup.clear();
   }

   /**
    * The action is read into a local and cleared after it runs, so onHidden runs it at most once
    * per close request.
    */
   private void runPendingAction() {
      Runnable action = this.pendingAction;
      if (action != null) {
         action.run();
         this.pendingAction = null;
      }

   }

   /**
    * Listeners receive this screen so they can act on the current mail and window.
    */
   private void bindListeners() {
      this.backButton.setClickListener(new RefreshClickListener5(this));
      this.actionButton.setClickListener(new MailReadClickListener(this));
   }

   /**
    * A single white small-font style is shared by all five value labels. In libGDX Align, 1 is
    * center and 9 is left with vertical centering. Called from applyScreen, so the styles follow
    * the assets passed there.
    */
   private void applyStyles() {
      Label.LabelStyle valueStyle = new Label.LabelStyle(this.assets.smallFont, Color.WHITE);
      this.headerBar.setTextures(this.assets);
      this.headerBar.setBadgeVisible(true);
      this.resourceTitle.setStyle(new Label.LabelStyle(this.assets.largeFont, GameConfig.COLOR_CREAM));
      this.resourceTitle.setFontScale(0.7F);
      this.resourceTitle.setAlignment(1);
      this.resourceRow.setTextures(this.assets);
      this.resourceRow.setSecondFrame(false);
      this.foodIcon.setRegion(this.assets.foodIcon);
      this.foodLabel.setStyle(valueStyle);
      this.foodLabel.setFontScale(0.6F);
      this.foodLabel.setAlignment(9);
      this.woodIcon.setRegion(this.assets.woodIcon);
      this.woodLabel.setStyle(valueStyle);
      this.woodLabel.setFontScale(0.6F);
      this.woodLabel.setAlignment(9);
      this.stoneIcon.setRegion(this.assets.stoneIcon);
      this.stoneLabel.setStyle(valueStyle);
      this.stoneLabel.setFontScale(0.6F);
      this.stoneLabel.setAlignment(9);
      this.ironIcon.setRegion(this.assets.ironIcon);
      this.ironLabel.setStyle(valueStyle);
      this.ironLabel.setFontScale(0.6F);
      this.ironLabel.setAlignment(9);
      this.goldIcon.setRegion(this.assets.goldIcon);
      this.goldLabel.setStyle(valueStyle);
      this.goldLabel.setFontScale(0.6F);
      this.goldLabel.setAlignment(9);
   }

   /**
    * The task objects are created once per screen and reused on every close.
    */
   private void initActions() {
      this.closeAction = new IdleTask3(this);
      this.openAction = new ExitTask(this);
      this.resetAction = new ExitRunnable(this);
   }

   /**
    * The deferred action runs after the whole window has been drawn for this frame, then is
    * cleared, so it fires only once per scheduleAfterDraw call.
    */
   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
      Runnable action = this.afterDrawAction;
      if (action != null) {
         action.run();
         this.afterDrawAction = null;
      }

   }

   @Override
   public void close() {
      // A second close while one is pending is ignored, so the stored action cannot be replaced
      // before onHidden runs it.
      if (this.pendingAction == null) {
         this.pendingAction = this.openAction;
         this.setClosingMode(true, false);
      }

   }

   @Override
   public void onBackPressed() {
      // Same guard as close, but it stores closeAction, so back navigation and close lead to
      // different actions once the window is hidden.
      if (this.pendingAction == null) {
         this.pendingAction = this.closeAction;
         this.setClosingMode(true, false);
      }

   }

   /**
    * Each call replaces any action still waiting, so only the latest request runs after the next
    * draw.
    */
   public void scheduleAfterDraw() {
      this.afterDrawAction = new QuitRunnable(this);
   }

   /**
    * Adds a title, an optional total and one row per trap with a non-zero amount, 30 high each,
    * and returns the lowest row's y. For example, from top -214 with trap amounts 500, 0 and 120
    * and both levels at 2, rows land at -244, -274, -304 and -334, and -334 is returned.
    */
   private float layoutTraps(float top) {
      // With all three levels at 0 the whole section, title included, is omitted and the caller's
      // y passes through unchanged.
      if (this.battleData.getRetries() == 0 && this.battleData.getHeroLimit() == 0 && this.battleData.getScore() == 0) {
         return top;
      } else {
         List<TroopData> traps = this.scoutReport.traps;
         float y = top - 30.0F;
         this.addTitleRow(Messages.getMessage(1486), y);
         int count = traps.size();
         long total = 0L;

         // Summed in a long over every trap, including those with zero amount, which add nothing.
         for(int index = 0; index < count; ++index) {
            total += traps.get(index).amount;
         }

         this.labelBuilder.setLength(0);
         this.labelBuilder.append(Messages.getMessage(1488));
         int totalLevel = this.battleData.getRetries();
         // Level 2 shows the grouped exact total, level 1 a range from WatchTower.formatRange, and
         // any other level adds no total row and no height.
         if (totalLevel == 2) {
            y -= 30.0F;
            this.valueBuilder.setLength(0);
            this.valueBuilder.append(TextFormatter.formatGroupedLong(total));
            this.addTwoColumnRow(this.labelBuilder, this.valueBuilder, y);
         } else if (totalLevel == 1) {
            y -= 30.0F;
            this.valueBuilder.setLength(0);
            this.valueBuilder.append(WatchTower.formatRange(total));
            this.addTwoColumnRow(this.labelBuilder, this.valueBuilder, y);
         }

         int detailLevel = this.battleData.getHeroLimit();
         count = traps.size();

         for(int index = 0; index < count; ++index) {
            TroopData trap = traps.get(index);
            // Traps with zero amount get no row and use no height.
            if (trap.amount != 0L) {
               this.labelBuilder.setLength(0);
               this.valueBuilder.setLength(0);
               CharSequence unitName = BattleUtils.getUnitName(false, trap.troopType);
               if (detailLevel == 2) {
                  this.labelBuilder.append(Messages.formatMessage(1267, unitName));
                  this.valueBuilder.append(TextFormatter.formatGroupedLong(trap.amount));
               } else if (detailLevel == 1) {
                  this.labelBuilder.append(Messages.formatMessage(1267, unitName));
                  this.valueBuilder.append(WatchTower.formatRange(trap.amount));
               } else {
                  // At detail level 0 a trap is listed only when getScore is non-zero, and then
                  // with a placeholder value instead of its amount.
                  if (this.battleData.getScore() == 0) {
                     continue;
                  }

                  this.labelBuilder.append(unitName);
                  this.valueBuilder.append(Messages.getMessage(2595));
               }

               y -= 30.0F;
               // The list index is passed, not a count of visible rows, so skipped traps leave
               // gaps in the index numbers.
               this.addTroopRow(index, this.labelBuilder, this.valueBuilder, y);
            }
         }

         return y;
      }
   }

   /**
    * Same structure as layoutTraps, driven by getRewardExp for the total, getRewardItem for
    * per-unit detail and getDifficulty for name-only rows, and reading troops with the first
    * getUnitName argument set to true.
    */
   private float layoutTroops(float top) {
      // When all three levels are 0 the troop section is omitted and top is returned unchanged.
      if (this.battleData.getRewardExp() == 0 && this.battleData.getRewardItem() == 0 && this.battleData.getDifficulty() == 0) {
         return top;
      } else {
         List<TroopData> troops = this.scoutReport.troops;
         float y = top - 30.0F;
         this.addTitleRow(Messages.getMessage(1485), y);
         int count = troops.size();
         long total = 0L;

         for(int index = 0; index < count; ++index) {
            total += troops.get(index).amount;
         }

         this.labelBuilder.setLength(0);
         this.labelBuilder.append(Messages.getMessage(1487));
         int totalLevel = this.battleData.getRewardExp();
         if (totalLevel == 2) {
            y -= 30.0F;
            this.valueBuilder.setLength(0);
            this.valueBuilder.append(TextFormatter.formatGroupedLong(total));
            this.addTwoColumnRow(this.labelBuilder, this.valueBuilder, y);
         } else if (totalLevel == 1) {
            y -= 30.0F;
            this.valueBuilder.setLength(0);
            this.valueBuilder.append(WatchTower.formatRange(total));
            this.addTwoColumnRow(this.labelBuilder, this.valueBuilder, y);
         }

         int detailLevel = this.battleData.getRewardItem();
         count = troops.size();

         // Zero-amount troops are skipped; each listed troop lowers y by 30 before its row is
         // placed.
         for(int index = 0; index < count; ++index) {
            TroopData troop = troops.get(index);
            if (troop.amount != 0L) {
               this.labelBuilder.setLength(0);
               this.valueBuilder.setLength(0);
               CharSequence unitName = BattleUtils.getUnitName(true, troop.troopType);
               if (detailLevel == 2) {
                  this.labelBuilder.append(Messages.formatMessage(1267, unitName));
                  this.valueBuilder.append(TextFormatter.formatGroupedLong(troop.amount));
               } else if (detailLevel == 1) {
                  this.labelBuilder.append(Messages.formatMessage(1267, unitName));
                  this.valueBuilder.append(WatchTower.formatRange(troop.amount));
               } else {
                  if (this.battleData.getDifficulty() == 0) {
                     continue;
                  }

                  this.labelBuilder.append(unitName);
                  this.valueBuilder.append(Messages.getMessage(2595));
               }

               y -= 30.0F;
               this.addTroopRow(index, this.labelBuilder, this.valueBuilder, y);
            }
         }

         return y;
      }
   }

   /**
    * Shows the armyScouted outcome: the name line is hidden and the detail line moves to 378,
    * inside the header's 360 to 410 band, while the message names the scout and the coordinates.
    */
   private void showArmyScouted(boolean hideActionButton) {
      this.nameLabel.setVisible(false);
      this.detailLabel.setVisible(true);
      this.detailLabel.setText(Messages.getMessage(1482));
      this.detailLabel.setY(378.0F);
      this.timeLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      if (this.mail.is_starred) {
         this.starButton.setRegion(this.assets.starYellow);
      } else {
         this.starButton.setRegion(this.assets.starGrey);
      }

      this.actionButton.setLabelText(Messages.getMessage(2749));
      this.actionButton.setVisible(!hideActionButton);
      this.clearContent();
      this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.bottomBar.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      TextLabel label = this.messageLabel;
      CharSequence text = Messages.formatMessage(1483, this.scoutReport.scouted_k, this.scoutReport.scouted_x, this.scoutReport.scouted_y, this.scoutReport.scout_name);
      label.setText(text);
      this.contentGroup.addActor(this.messageLabel);
      this.contentGroup.setBounds(0.0F, 0.0F, 670.0F, 280.0F);
      this.scrollPane.invalidate();
      this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
   }

   /**
    * Same layout as showArmyScouted, but the message takes only scout_name, without coordinates.
    */
   private void showCastleScouted(boolean hideActionButton) {
      this.nameLabel.setVisible(false);
      this.detailLabel.setVisible(true);
      this.detailLabel.setText(Messages.getMessage(1480));
      this.detailLabel.setY(378.0F);
      this.timeLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      if (this.mail.is_starred) {
         this.starButton.setRegion(this.assets.starYellow);
      } else {
         this.starButton.setRegion(this.assets.starGrey);
      }

      this.actionButton.setLabelText(Messages.getMessage(2749));
      this.actionButton.setVisible(!hideActionButton);
      this.clearContent();
      this.scrollPane.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.bottomBar.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.messageLabel.setText(Messages.formatMessage(1481, this.scoutReport.scout_name));
      this.contentGroup.addActor(this.messageLabel);
      this.contentGroup.setBounds(0.0F, 0.0F, 670.0F, 280.0F);
      this.scrollPane.invalidate();
      this.scrollPane.setScrollX(0.0F); this.scrollPane.setScrollY(0.0F); this.scrollPane.updateVisualScroll();
   }

   /**
    * Lays out the fixed chrome in an 800-wide space and styles every label; show* methods use
    * assets that these calls rely on, so this comes before any display.
    */
   @Override
   public void applyScreen(CastleAssets assets) {
      super.applyScreen(assets);
      this.innerPanel.setRegion(assets.windowBackground);
      this.innerPanel.setPosition(96.0F, 45.0F);
      this.titleBar.setStyle(new Label.LabelStyle(assets.largeFont, Color.WHITE));
      this.titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
      this.titleBar.setFontScale(1.0F);
      this.titleBar.setAlignment(1);
      this.listPanel.setEnabledRegion(assets.cornerIcon);
      // Keeps the panel 10 from the right edge whatever its width.
      this.listPanel.setPosition(800.0F - this.listPanel.getWidth() - 10.0F, 425.0F);
      this.backButton.setEnabledRegion(assets.backIcon);
      this.backButton.setPosition(10.0F, 425.0F);
      this.headerBackground.setPatch(assets.headerPatch);
      this.headerBackground.setBounds(65.0F, 360.0F, 670.0F, 50.0F);
      this.nameLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
      this.nameLabel.setFontScale(0.6F);
      this.nameLabel.setAlignment(9);
      // y is 0 here because each show* sets the y of the name and detail lines for its own layout.
      this.nameLabel.setBounds(this.headerBackground.getX() + 10.0F, 0.0F, 100.0F, 20.0F);
      this.detailLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
      this.detailLabel.setFontScale(0.6F);
      this.detailLabel.setAlignment(9);
      this.detailLabel.setBounds(this.headerBackground.getX() + 10.0F, 0.0F, 100.0F, 20.0F);
      this.timeLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
      this.timeLabel.setFontScale(0.6F);
      // 17 is Align.right combined with center, so the time ends at x 635 (535 plus 100), leaving
      // space for the star placed at 685.
      this.timeLabel.setAlignment(17);
      this.timeLabel.setBounds(this.headerBackground.getRight() - 200.0F, 360.0F, 100.0F, this.headerBackground.getHeight());
      // The star sits at x 685 and y 370, that is 360 plus 25 minus 15, around the header's
      // vertical middle.
      this.starButton.setPosition(this.headerBackground.getRight() - 50.0F, this.headerBackground.getY() + this.headerBackground.getHeight() / 2.0F - 15.0F);
      BaseDrawable background = new NinePatchDrawable(assets.scrollBackgroundPatch);
      // Zeroing the nine-patch paddings keeps the background from insetting the content, so rows
      // span the pane's full 670 width.
      background.setLeftWidth(0.0F);
      background.setRightWidth(0.0F);
      background.setTopHeight(0.0F);
      background.setBottomHeight(0.0F);
      this.scrollPane.getStyle().background = background;
      this.bottomBar.setPatch(assets.scrollFramePatch);
      this.actionButton.setupWithStates(assets.largeFont, assets.buttonUp, assets.buttonDown);
      this.actionButton.setLabelScale(1.0F);
      this.actionButton.setLabelPosition(0.0F, 5.0F);
      this.actionButton.setBaseScale(1.0F);
      this.actionButton.setPosition(328.0F, 12.0F);
      this.applyStyles();
      this.messageLabel.setStyle(new Label.LabelStyle(assets.smallFont, Color.WHITE));
      this.messageLabel.setWrap(true);
      this.messageLabel.setFontScale(0.7F);
      this.messageLabel.setAlignment(1);
      // With wrap on, text breaks within 650, leaving 10 at each side and 20 at the bottom of the
      // 670 by 280 group.
      this.messageLabel.setBounds(10.0F, 20.0F, 650.0F, 260.0F);
   }

   /**
    * Adds a title row and one hero row, 60 high in total, and returns the hero row's y. Adds
    * nothing when the hero info level is 0.
    */
   private float layoutArmyRows(float top) {
      // This level alone decides whether the hero section appears; when it is 0, top passes
      // through unchanged.
      if (this.battleData.getRewardGold() == 0) {
         return top;
      } else {
         // The title is built inline and is identical to what addTitleRow would produce.
         float y = top - 30.0F;
         TripleLabelRow row = Pools.obtain(TripleLabelRow.class);
         row.applySkin(this.assets);
         row.setVisibleLines(1);
         row.showAvatar();
         row.setBounds(0.0F, y, 670.0F, 30.0F);
         row.line1.setFontScale(0.7F);
         row.line1.getStyle().fontColor = GameConfig.COLOR_CREAM;
         row.line1.setAlignment(1);
         row.line1.setBounds(0.0F, 6.0F, 670.0F, 30.0F);
         row.line1.setText(Messages.getMessage(2531));
         this.contentGroup.addActor(row);
         y -= 30.0F;
         ScoutReport report = this.scoutReport;
         ScoutReport.ScoutReportType type = report.type;
         int heroLevel;
         boolean hasHero;
         // The hero level comes from armyData for army reports and from castleInfo for castle
         // reports; a null heroInfo, a castle hero with isOutSide set, or any other report type
         // counts as no hero.
         if (type == ScoutReport.ScoutReportType.army) {
            HeroInfo heroInfo = report.armyData.heroInfo;
            if (heroInfo == null) {
               hasHero = false;
               heroLevel = 0;
            } else {
               heroLevel = heroInfo.level;
               hasHero = true;
            }
         } else if (type != ScoutReport.ScoutReportType.castle) {
            hasHero = false;
            heroLevel = 0;
         } else {
            CastleInfo castleInfo = report.castleInfo;
            HeroInfo heroInfo = castleInfo.heroInfo;
            if (heroInfo == null || heroInfo.isOutSide) {
               hasHero = false;
               heroLevel = 0;
            } else {
               heroLevel = castleInfo.heroInfo.level;
               hasHero = true;
            }
         }

         // With a hero the row pairs a label with the level in red; without one, a single centered
         // message fills the row, so the section is always 60 high.
         if (hasHero) {
            row = Pools.obtain(TripleLabelRow.class);
            row.applySkin(this.assets);
            row.setVisibleLines(2);
            row.setAvatarFlag(false);
            row.setBounds(0.0F, y, 670.0F, 30.0F);
            row.line1.getStyle().fontColor = GameConfig.COLOR_CREAM;
            row.line1.setFontScale(0.6F);
            row.line1.setAlignment(1);
            row.line1.setBounds(0.0F, 4.0F, 335.0F, 30.0F);
            row.line1.setText(Messages.getMessage(2532));
            row.line2.getStyle().fontColor = Color.RED;
            row.line2.setFontScale(0.6F);
            row.line2.setAlignment(1);
            row.line2.setBounds(335.0F, 4.0F, 335.0F, 30.0F);
            row.line2.setText(TextFormatter.formatInt(heroLevel));
            this.contentGroup.addActor(row);
         } else {
            row = Pools.obtain(TripleLabelRow.class);
            row.applySkin(this.assets);
            row.setVisibleLines(1);
            row.setAvatarFlag(false);
            row.setBounds(0.0F, y, 670.0F, 30.0F);
            row.line1.getStyle().fontColor = GameConfig.COLOR_CREAM;
            row.line1.setFontScale(0.6F);
            row.line1.setAlignment(1);
            row.line1.setBounds(0.0F, 4.0F, 670.0F, 30.0F);
            row.line1.setText(Messages.getMessage(2533));
            this.contentGroup.addActor(row);
         }

         // Returns the second row's y, for example -64 when top is -4.
         return y;
      }
   }

   /**
    * Always adds a 30-high title bar and a 50-high icon row, 80 in total, and returns the icon
    * row's y, for example -84 from top -4.
    */
   private float layoutResources(float top) {
      List<ResourceInfo> resourceInfos = this.scoutReport.resourceInfos;
      // resourceInfos is indexed by ResourceType ordinal, so it must hold an entry for every type
      // up to Gold, in enum order.
      long food = resourceInfos.get(ResourceInfo.ResourceType.Food.ordinal()).amount;
      long wood = resourceInfos.get(ResourceInfo.ResourceType.Wood.ordinal()).amount;
      long stone = resourceInfos.get(ResourceInfo.ResourceType.Stone.ordinal()).amount;
      long iron = resourceInfos.get(ResourceInfo.ResourceType.Iron.ordinal()).amount;
      long gold = resourceInfos.get(ResourceInfo.ResourceType.Gold.ordinal()).amount;
      float headerY = top - 30.0F;
      this.headerBar.setBounds(0.0F, headerY, 670.0F, 30.0F);
      this.headerBar.setBadgeVisible(true);
      this.contentGroup.addActor(this.headerBar);
      // The title sits 6 above the bar's y, matching the offset used for the pooled title rows.
      this.resourceTitle.setBounds(0.0F, 6.0F + headerY, 670.0F, 30.0F);
      this.resourceTitle.setText(Messages.getMessage(1484));
      this.contentGroup.addActor(this.resourceTitle);
      float rowY = headerY - 50.0F;
      this.resourceRow.setBounds(0.0F, rowY, 670.0F, 50.0F);
      this.resourceRow.setSecondFrame(false);
      this.contentGroup.addActor(this.resourceRow);
      FadingImage icon = this.foodIcon;
      // Icons are 122 apart, at x 20, 142, 264, 386 and 508, and are centered vertically in the
      // 50-high row from their own height.
      icon.setPosition(20.0F, (50.0F - icon.getHeight()) / 2.0F + rowY);
      this.contentGroup.addActor(this.foodIcon);
      TextLabel label = this.foodLabel;
      float labelX = this.foodIcon.getRight() + 4.0F;
      float labelY = rowY + 4.0F;
      label.setBounds(labelX, labelY, 80.0F, 50.0F);
      // Each resource has its own level getter: 2 shows a precise abbreviated number, and any
      // other value shows a BucketList range label.
      if (this.battleData.getLevel() == 2) {
         this.foodLabel.setText(TextFormatter.formatAbbreviatedPrecise(food));
      } else {
         this.foodLabel.setText(BucketList.rangeLabel(food));
      }

      this.contentGroup.addActor(this.foodLabel);
      icon = this.woodIcon;
      icon.setPosition(142.0F, (50.0F - icon.getHeight()) / 2.0F + rowY);
      this.contentGroup.addActor(this.woodIcon);
      this.woodLabel.setBounds(this.woodIcon.getRight() + 4.0F, labelY, 80.0F, 50.0F);
      if (this.battleData.getWaveCount() == 2) {
         this.woodLabel.setText(TextFormatter.formatAbbreviatedPrecise(wood));
      } else {
         this.woodLabel.setText(BucketList.rangeLabel(wood));
      }

      this.contentGroup.addActor(this.woodLabel);
      icon = this.stoneIcon;
      icon.setPosition(264.0F, (50.0F - icon.getHeight()) / 2.0F + rowY);
      this.contentGroup.addActor(this.stoneIcon);
      this.stoneLabel.setBounds(this.stoneIcon.getRight() + 4.0F, labelY, 80.0F, 50.0F);
      if (this.battleData.getEnemyCount() == 2) {
         this.stoneLabel.setText(TextFormatter.formatAbbreviatedPrecise(stone));
      } else {
         this.stoneLabel.setText(BucketList.rangeLabel(stone));
      }

      this.contentGroup.addActor(this.stoneLabel);
      icon = this.ironIcon;
      icon.setPosition(386.0F, (50.0F - icon.getHeight()) / 2.0F + rowY);
      this.contentGroup.addActor(this.ironIcon);
      this.ironLabel.setBounds(this.ironIcon.getRight() + 4.0F, labelY, 80.0F, 50.0F);
      if (this.battleData.getTimeLimit() == 2) {
         this.ironLabel.setText(TextFormatter.formatAbbreviatedPrecise(iron));
      } else {
         this.ironLabel.setText(BucketList.rangeLabel(iron));
      }

      this.contentGroup.addActor(this.ironLabel);
      icon = this.goldIcon;
      icon.setPosition(508.0F, (50.0F - icon.getHeight()) / 2.0F + rowY);
      this.contentGroup.addActor(this.goldIcon);
      // The gold label is 100 wide instead of 80; it is the last column, so the extra width
      // overlaps no other icon.
      this.goldLabel.setBounds(this.goldIcon.getRight() + 4.0F, labelY, 100.0F, 50.0F);
      if (this.battleData.getBossId() == 2) {
         this.goldLabel.setText(TextFormatter.formatAbbreviatedPrecise(gold));
      } else {
         this.goldLabel.setText(BucketList.rangeLabel(gold));
      }

      this.contentGroup.addActor(this.goldLabel);
      return rowY;
   }

   @Override
   public void onHidden() {
      // The pending action runs before the content is freed and before the base class finishes
      // hiding.
      this.runPendingAction();
      this.clearContent();
      super.onHidden();
   }

   /**
    * mailIndex and mailCount only fill the title, and the last parameter is not read. mail must
    * carry a scout_report, because showByType switches on its type.
    */
   public void show(boolean hideActionButton, Mail mail, int mailIndex, int mailCount, boolean unusedFlag) {
      super.show3();
      this.mail = mail;
      this.scoutReport = this.mail.scout_report;
      this.showByType(hideActionButton, mailIndex, mailCount);
   }

   private void showByType(boolean hideActionButton, int mailIndex, int mailCount) {
      // Clearing this lets the next close or back request take effect for the newly shown mail.
      this.pendingAction = null;
      this.titleBar.setText(Messages.formatMessage(1475, mailIndex, mailCount));
      ActivityData scoutResearch = GameSync.researchState.getResearchData(BuildingTable.scoutGroupId);
      // With no scout research found, tier 0 is used; otherwise the research rank selects the
      // BattleData tier that every layout method reads.
      if (scoutResearch == null) {
         this.battleData = BucketList.get(0);
      } else {
         this.battleData = BucketList.get(scoutResearch.getRank());
      }

      // castle and army reports show the full report on success or the unscouted message
      // otherwise; castleScouted and armyScouted reports show a scouted notice on success or the
      // failure view otherwise. A type not listed here changes no content.
      switch(this.scoutReport.type) {
      case castle:
         if (this.scoutReport.isScoutedSuccess) {
            this.showCastleReport(hideActionButton);
         } else {
            this.showUnscouted(hideActionButton);
         }
         break;
      case army:
         if (this.scoutReport.isScoutedSuccess) {
            this.showArmyReport(hideActionButton);
         } else {
            this.showUnscouted(hideActionButton);
         }
         break;
      case castleScouted:
         if (this.scoutReport.isScoutedSuccess) {
            this.showCastleScouted(hideActionButton);
         } else {
            this.showScoutFailed(hideActionButton);
         }
         break;
      case armyScouted:
         if (this.scoutReport.isScoutedSuccess) {
            this.showArmyScouted(hideActionButton);
         } else {
            this.showScoutFailed(hideActionButton);
         }
      }

   }

   /**
    * A one-line centered cream title with the avatar shown, placed at y; it returns y unchanged,
    * and callers track y themselves.
    */
   private float addTitleRow(CharSequence title, float y) {
      TripleLabelRow row = Pools.obtain(TripleLabelRow.class);
      row.applySkin(this.assets);
      row.setVisibleLines(1);
      row.showAvatar();
      row.setBounds(0.0F, y, 670.0F, 30.0F);
      row.line1.setFontScale(0.7F);
      row.line1.getStyle().fontColor = GameConfig.COLOR_CREAM;
      row.line1.setAlignment(1);
      row.line1.setBounds(0.0F, 6.0F, 670.0F, 30.0F);
      row.line1.setText(title);
      this.contentGroup.addActor(row);
      return y;
   }

   /**
    * Splits the 670-wide row into two halves: the cream label fills 0 to 335, and the value fills
    * 335 to 670 in red.
    */
   private float addTwoColumnRow(CharSequence label, CharSequence value, float y) {
      TripleLabelRow row = Pools.obtain(TripleLabelRow.class);
      row.applySkin(this.assets);
      row.setVisibleLines(2);
      row.setAvatarFlag(false);
      row.setBounds(0.0F, y, 670.0F, 30.0F);
      row.line1.getStyle().fontColor = GameConfig.COLOR_CREAM;
      row.line1.setFontScale(0.6F);
      row.line1.setAlignment(1);
      row.line1.setBounds(0.0F, 4.0F, 335.0F, 30.0F);
      row.line1.setText(label);
      row.line2.getStyle().fontColor = Color.RED;
      row.line2.setFontScale(0.6F);
      row.line2.setAlignment(1);
      row.line2.setBounds(335.0F, 4.0F, 335.0F, 30.0F);
      row.line2.setText(value);
      this.contentGroup.addActor(row);
      return y;
   }

   /**
    * Same two-column layout as addTwoColumnRow, but the row index goes to setAvatarFlagBits in
    * place of the plain avatar flag.
    */
   private float addTroopRow(int rowIndex, CharSequence label, CharSequence value, float y) {
      TripleLabelRow row = Pools.obtain(TripleLabelRow.class);
      row.applySkin(this.assets);
      row.setVisibleLines(2);
      row.setAvatarFlagBits(rowIndex);
      row.setBounds(0.0F, y, 670.0F, 30.0F);
      row.line1.getStyle().fontColor = GameConfig.COLOR_CREAM;
      row.line1.setFontScale(0.6F);
      row.line1.setAlignment(1);
      row.line1.setBounds(0.0F, 4.0F, 335.0F, 30.0F);
      row.line1.setText(label);
      row.line2.getStyle().fontColor = Color.RED;
      row.line2.setFontScale(0.6F);
      row.line2.setAlignment(1);
      row.line2.setBounds(335.0F, 4.0F, 335.0F, 30.0F);
      row.line2.setText(value);
      this.contentGroup.addActor(row);
      return y;
   }
}
