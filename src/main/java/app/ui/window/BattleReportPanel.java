/*
 * Shows one battle report mail in a scrollable window. showBattleReport stores the mail and its
 * report, decides whether the opponent's exact losses may be shown, and then calls populate.
 * populate fills a header group (avatars, names, coordinates, result banner, power balances and
 * troop counts) and a resource row, both inside contentGroup. The left column always shows the
 * viewing player and the right column the opponent, with report fields swapped according to
 * are_u_attacker. applyScreen must style the labels before populate, which only changes text,
 * regions, colours and x positions; a close request stores one pending action that onHidden later
 * runs.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.syvalia.protobuf.BattleReport;
import com.syvalia.protobuf.Mail;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.TroopData;

import app.city.GameConfig;
import app.support.TextFormatter;
import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import game.data.PlayerLevelTable;
import app.i18n.Messages;
import game.army.units.BattleUtils;
import app.guild.ui.FlipSprite;
import app.guild.ui.InfoRow;

import java.util.HashMap;
import java.util.List;

public class BattleReportPanel extends BaseWindow {
   /**
    * One-shot task set by scheduleDrawAction; draw runs it after the next frame and then clears
    * it.
    */
   private Runnable drawAction;
   private ScalableGroup headerGroup;
   private FadingImage attackerBadge;
   private PulsingImage attackerAvatar;
   private TextLabel attackerNameLabel;
   private TextLabel attackerCoordLabel;
   private FadingImage defenderBadge;
   private PulsingImage defenderAvatar;
   private TextLabel defenderNameLabel;
   private TextLabel defenderCoordLabel;
   private FadingImage resultBanner;
   private FlipSprite battleProgress;
   private TextLabel attackTitleLabel;
   private TextLabel attackValueLabel;
   private TextLabel defendTitleLabel;
   private TextLabel defendValueLabel;
   private TextLabel attackOutcomeLabel;
   private TextLabel attackTroopCountLabel;
   private TextLabel defendOutcomeLabel;
   private TextLabel defendTroopCountLabel;
   private ScalableGroup resourceGroup;
   private InfoRow resourceBar;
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
   Mail mail;
   private BattleReport battleReport;
   /**
    * Action chosen by requestClose or onBackPressed and held until onHidden runs it; while it is
    * non-null, any further close request is ignored.
    */
   Runnable pendingAction;
   /**
    * Stored as pendingAction by onBackPressed, while defendAction below is the one requestClose
    * stores.
    */
   private Runnable attackAction;
   private Runnable defendAction;
   Runnable closeAction;
   Runnable starAction;
   /**
    * battleK and battleHappenRound come from showBattleReport's parameters and feed only the
    * window title text.
    */
   int battleK;
   int battleHappenRound;
   /**
    * When true, populate hides the share button.
    */
   boolean isUnread;
   boolean visible = true;
   private final int groupHeight;
   private final int iconSize;
   /**
    * Horizontal centres, in contentGroup coordinates, of the left (viewer) and right (opponent)
    * columns; the avatars and both balance rows are centred on them.
    */
   float attackerCenterX;
   float defenderCenterX;
   /**
    * Scratch maps keyed by troop type and refilled on every balance computation;
    * computeDefendBalance reuses this same pair, so each balance method clears what the other left
    * in them.
    */
   private HashMap<Integer, Long> attackCountsBefore;
   private HashMap<Integer, Long> attackCountsAfter;
   /**
    * Trap counts before and after the battle, filled only by computeDefendBalance.
    */
   private HashMap<Integer, Long> trapCountsBefore;
   private HashMap<Integer, Long> trapCountsAfter;
   private Color infoColor;
   /**
    * Reset on every showBattleReport; when false, the opponent's balance and troop counts show "?"
    * and the reply button ignores touches.
    */
   private boolean showExactLosses;
   private TouchButton titleBanner;
   private FadePatchActor summaryBar;
   private TextLabel summaryLeftLabel;
   private TextLabel summaryRightLabel;
   FadingImage starButton;
   private ScalableGroup contentGroup;
   private ScrollPane contentScroll;
   private FadePatchActor footerBar;
   private LabelButton replyButton;
   private LabelButton shareButton;

   /**
    * Builds the actor tree; scene2d draws children in insertion order, so footerBar, added after
    * contentScroll with the same bounds, is drawn over the scrolled content, and the two footer
    * buttons are drawn last. contentGroup must exist before createHeaderGroup and
    * createResourceRow, because both add their groups to it. No textures, fonts or styles are set
    * here; applyScreen does that.
    */
   public BattleReportPanel() {
      this.groupHeight = 200;
      this.iconSize = 80;
      this.attackerCenterX = 80.0F;
      this.defenderCenterX = 590.0F;
      // The four scratch maps start with capacity 32 and are cleared, not recreated, on each
      // balance computation.
      this.attackCountsBefore = new HashMap(32);
      this.attackCountsAfter = new HashMap(32);
      this.trapCountsBefore = new HashMap(32);
      this.trapCountsAfter = new HashMap(32);
      // Shared tint for names, title labels and troop-count rows.
      this.infoColor = new Color(0.41960785F, 0.5686275F, 0.74509805F, 1.0F);
      this.showExactLosses = true;
      this.titleBanner = new TouchButton();
      this.content.addActor(this.titleBanner);
      this.summaryBar = new FadePatchActor();
      this.content.addActor(this.summaryBar);
      this.summaryLeftLabel = new TextLabel();
      this.content.addActor(this.summaryLeftLabel);
      this.summaryRightLabel = new TextLabel();
      this.content.addActor(this.summaryRightLabel);
      this.starButton = new FadingImage();
      this.starButton.setTouchable(Touchable.enabled);
      this.starButton.addListener(new StarToggleClickListener22(this));
      this.content.addActor(this.starButton);
      this.contentGroup = new ScalableGroup();
      this.contentScroll = new ScrollPane(this.contentGroup);
      // The scroll viewport and footerBar cover the same box, 670 by 280 at (65, 70).
      this.contentScroll.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.content.addActor(this.contentScroll);
      this.footerBar = new FadePatchActor();
      this.content.addActor(this.footerBar);
      this.createHeaderGroup();
      this.createResourceRow();
      this.replyButton = new LabelButton();
      this.content.addActor(this.replyButton);
      this.shareButton = new LabelButton();
      this.content.addActor(this.shareButton);
      this.createActions();
      this.bindButtons();
   }

   /**
    * Adds the raw amount of every attacking troop entry before the battle, with no weighting; an
    * empty list gives 0. populate pairs it with sumAttackTroopsLeft in the troop-count text.
    */
   private long sumAttackTroops() {
      List<TroopData> troops = this.battleReport.troops_attack;
      long total = 0L;

      for(int i = 0; i < troops.size(); ++i) {
         total += troops.get(i).amount;
      }

      return total;
   }

   /**
    * Power-weighted size of the attacking army before the battle: each entry adds unit power times
    * amount, so 100 units of power 5 add 500. isAttackSafe uses it as the base for its 3% limit.
    */
   private long sumAttackTroopValue() {
      List<TroopData> troops = this.battleReport.troops_attack;
      int count = troops.size();
      long total = 0L;

      for(int i = 0; i < count; ++i) {
         TroopData data = troops.get(i);
         total += BattleUtils.getUnit(data.troopType).getPower() * data.amount;
      }

      return total;
   }

   /**
    * Raw count of defending troops plus defending traps before the battle, with traps counted at
    * the same weight as troops.
    */
   private long sumDefendTroops() {
      List<TroopData> troops = this.battleReport.troops_defend;
      long total = 0L;

      int i;
      for(i = 0; i < troops.size(); ++i) {
         total += troops.get(i).amount;
      }

      troops = this.battleReport.traps_defend;

      for(i = 0; i < troops.size(); ++i) {
         total += troops.get(i).amount;
      }

      return total;
   }

   /**
    * Base value for isDefendSafe: troops are weighted by unit power and traps by
    * BattleUtils.getHero(type).getCost(), the same prices computeDefendBalance uses for lost
    * units.
    */
   private long sumDefendTroopValue() {
      List<TroopData> troops = this.battleReport.troops_defend;
      int count = troops.size();
      long total = 0L;

      int i;
      for(i = 0; i < count; ++i) {
         TroopData data = troops.get(i);
         total += BattleUtils.getUnit(data.troopType).getPower() * data.amount;
      }

      troops = this.battleReport.traps_defend;
      count = troops.size();

      for(i = 0; i < count; ++i) {
         TroopData trap = troops.get(i);
         total += BattleUtils.getHero(trap.troopType).getCost() * trap.amount;
      }

      return total;
   }

   /**
    * Lays out the resource row. The InfoRow strip sits at y 50 with its title, and the five
    * icon-label pairs below it start at x 20 and step 122 units (20, 142, 264, 386, 508). Each
    * icon is vertically centred in a 50-high band, and each label starts 4 units right of its
    * icon. It reads this.screen, so applyScreen calls it.
    */
   private void layoutResourceBar() {
      this.resourceBar.applyAssets(this.screen);
      this.resourceBar.setVisibleLabels(1);
      this.resourceBar.setLabelScale(0.6F);
      this.resourceBar.setNormal();
      this.resourceBar.setBounds(0.0F, 50.0F, 670.0F, 30.0F);
      this.resourceBar.titleLabel.setBounds(0.0F, 5.0F, 670.0F, 30.0F);
      // One style object is shared by all five resource labels, so changing its colour would
      // recolour every one of them.
      Label.LabelStyle style = new Label.LabelStyle(this.screen.smallFont, Color.WHITE);
      this.foodIcon.setRegion(this.screen.foodIcon);
      this.foodIcon.setPosition(20.0F, (50.0F - this.foodIcon.getHeight()) / 2.0F);
      this.foodLabel.setStyle(style);
      this.foodLabel.setFontScale(0.6F);
      this.foodLabel.setBounds(this.foodIcon.getRight() + 4.0F, 4.0F, 70.0F, 50.0F);
      // Alignment 9 is libGDX Align.left | Align.center, which gives left-aligned text that is
      // vertically centred.
      this.foodLabel.setAlignment(9);
      this.woodIcon.setRegion(this.screen.woodIcon);
      this.woodIcon.setPosition(142.0F, (50.0F - this.woodIcon.getHeight()) / 2.0F);
      this.woodLabel.setStyle(style);
      this.woodLabel.setFontScale(0.6F);
      this.woodLabel.setBounds(this.woodIcon.getRight() + 4.0F, 4.0F, 70.0F, 50.0F);
      this.woodLabel.setAlignment(9);
      this.stoneIcon.setRegion(this.screen.stoneIcon);
      this.stoneIcon.setPosition(264.0F, (50.0F - this.stoneIcon.getHeight()) / 2.0F);
      this.stoneLabel.setStyle(style);
      this.stoneLabel.setFontScale(0.6F);
      this.stoneLabel.setBounds(this.stoneIcon.getRight() + 4.0F, 4.0F, 70.0F, 50.0F);
      this.stoneLabel.setAlignment(9);
      this.ironIcon.setRegion(this.screen.ironIcon);
      this.ironIcon.setPosition(386.0F, (50.0F - this.ironIcon.getHeight()) / 2.0F);
      this.ironLabel.setStyle(style);
      this.ironLabel.setFontScale(0.6F);
      this.ironLabel.setBounds(this.ironIcon.getRight() + 4.0F, 4.0F, 70.0F, 50.0F);
      this.ironLabel.setAlignment(9);
      this.goldIcon.setRegion(this.screen.goldIcon);
      this.goldIcon.setPosition(508.0F, (50.0F - this.goldIcon.getHeight()) / 2.0F);
      this.goldLabel.setStyle(style);
      this.goldLabel.setFontScale(0.6F);
      this.goldLabel.setBounds(this.goldIcon.getRight() + 4.0F, 4.0F, 70.0F, 50.0F);
      this.goldLabel.setAlignment(9);
   }

   /**
    * Styles and places the header actors. The x values given here to the title, value and outcome
    * labels are starting points that populate moves once the text widths are known, except
    * attackOutcomeLabel, which keeps x 10. Each label gets its own LabelStyle, so populate can
    * recolour the two value labels through getStyle() without touching the others.
    */
   private void layoutNameLabels() {
      this.attackerBadge.setRegion(this.screen.attackerFrame);
      // Only y is set; x depends on the avatar region's width and is set in populate.
      this.attackerAvatar.setY(122.0F);
      this.attackerNameLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.attackerNameLabel.setFontScale(0.6F);
      this.attackerNameLabel.setBounds(50.0F, 93.0F, 60.0F, 30.0F);
      this.attackerNameLabel.setAlignment(1);
      this.attackerCoordLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, GameConfig.COLOR_MEADOW_GREEN));
      this.attackerCoordLabel.setFontScale(0.6F);
      this.attackerCoordLabel.setBounds(50.0F, 63.0F, 60.0F, 30.0F);
      this.attackerCoordLabel.setAlignment(1);
      this.defenderBadge.setRegion(this.screen.defenderFrame);
      this.defenderAvatar.setY(122.0F);
      this.defenderNameLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.defenderNameLabel.setFontScale(0.6F);
      this.defenderNameLabel.setBounds(560.0F, 93.0F, 60.0F, 30.0F);
      this.defenderNameLabel.setAlignment(1);
      this.defenderCoordLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, GameConfig.COLOR_MEADOW_GREEN));
      this.defenderCoordLabel.setFontScale(0.6F);
      this.defenderCoordLabel.setBounds(560.0F, 63.0F, 60.0F, 30.0F);
      this.defenderCoordLabel.setAlignment(1);
      this.battleProgress.setTextures(this.screen);
      this.battleProgress.setBounds(0.0F, 30.0F, 670.0F, 30.0F);
      this.battleProgress.setSecondFrame(true);
      this.attackTitleLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.attackTitleLabel.setFontScale(0.6F);
      this.attackTitleLabel.setBounds(0.0F, 33.0F, 20.0F, 30.0F);
      this.attackTitleLabel.setAlignment(9);
      // Starts red; populate switches the colour to green only when the balance is positive.
      this.attackValueLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, Color.RED));
      this.attackValueLabel.setFontScale(0.6F);
      this.attackValueLabel.setBounds(0.0F, 33.0F, 20.0F, 30.0F);
      this.attackValueLabel.setAlignment(9);
      this.defendTitleLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.defendTitleLabel.setFontScale(0.6F);
      this.defendTitleLabel.setBounds(0.0F, 33.0F, 20.0F, 30.0F);
      this.defendTitleLabel.setAlignment(9);
      this.defendValueLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, Color.RED));
      this.defendValueLabel.setFontScale(0.6F);
      this.defendValueLabel.setBounds(0.0F, 33.0F, 20.0F, 30.0F);
      this.defendValueLabel.setAlignment(9);
      this.attackOutcomeLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.attackOutcomeLabel.setFontScale(0.6F);
      this.attackOutcomeLabel.setBounds(10.0F, 3.0F, 20.0F, 30.0F);
      this.attackOutcomeLabel.setAlignment(9);
      this.attackTroopCountLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.attackTroopCountLabel.setFontScale(0.6F);
      this.attackTroopCountLabel.setBounds(20.0F, 3.0F, 100.0F, 30.0F);
      this.attackTroopCountLabel.setAlignment(9);
      this.defendOutcomeLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.defendOutcomeLabel.setFontScale(0.6F);
      this.defendOutcomeLabel.setBounds(400.0F, 3.0F, 20.0F, 30.0F);
      this.defendOutcomeLabel.setAlignment(9);
      this.defendTroopCountLabel.setStyle(new Label.LabelStyle(this.screen.smallFont, this.infoColor));
      this.defendTroopCountLabel.setFontScale(0.6F);
      this.defendTroopCountLabel.setBounds(440.0F, 3.0F, 100.0F, 30.0F);
      this.defendTroopCountLabel.setAlignment(9);
   }

   /**
    * Requires mail, battleReport and showExactLosses to be set (showBattleReport does this), and
    * applyScreen to have run. Clearing pendingAction first lets a window reopened for another
    * report accept a close request again.
    */
   private void populate() {
      this.pendingAction = null;
      this.resetLayout();
      // The title uses the battleK and round passed to showBattleReport, while the summary line
      // below reads the report's own battle_k and battle location.
      this.titleBar.setText(Messages.formatMessage(1322, this.battleK, this.battleHappenRound));
      this.summaryLeftLabel.setText(Messages.formatMessage(199, this.battleReport.battle_k, this.battleReport.battle_happen_x, this.battleReport.battle_happen_y));
      this.summaryRightLabel.setText(TextFormatter.formatTimeAgo(this.mail.timeStamp));
      // The star icon shows the mail's current starred flag.
      if(this.mail.is_starred.booleanValue()) {
         this.starButton.setRegion(this.screen.starredIcon);
      } else {
         this.starButton.setRegion(this.screen.unstarredIcon);
      }

      // When the viewer attacked, the left column shows the attacker; otherwise the sides are
      // swapped, so the left column is always the viewer. An avatar is tinted white when that side
      // had a hero and grey when it had none.
      if(this.battleReport.are_u_attacker.booleanValue()) {
         this.attackerAvatar.setRegion(PlayerLevelTable.findIconRegion(this.battleReport.attacker_avatar.intValue(), this.screen));
         // Centres the avatar on its column; an 80-wide region at centre 80 gets x 40.
         this.attackerAvatar.setX(this.attackerCenterX - this.attackerAvatar.getWidth() / 2.0F);
         if(this.battleReport.attacker_with_hero.booleanValue()) {
            this.attackerAvatar.setColor(Color.WHITE);
         } else {
            this.attackerAvatar.setColor(Color.GRAY);
         }

         this.defenderAvatar.setRegion(PlayerLevelTable.findIconRegion(this.battleReport.defender_avatar.intValue(), this.screen));
         this.defenderAvatar.setX(this.defenderCenterX - this.defenderAvatar.getWidth() / 2.0F);
         if(this.battleReport.defender_with_hero.booleanValue()) {
            this.defenderAvatar.setColor(Color.WHITE);
         } else {
            this.defenderAvatar.setColor(Color.GRAY);
         }

         this.attackerNameLabel.setText(this.battleReport.attacker_name);
         this.defenderNameLabel.setText(this.battleReport.defender_name);
         this.attackerCoordLabel.setText(Messages.formatMessage(1476, this.battleReport.battle_k, this.battleReport.attacker_x, this.battleReport.attacker_y));
         this.defenderCoordLabel.setText(Messages.formatMessage(1476, this.battleReport.battle_k, this.battleReport.defender_x, this.battleReport.defender_y));
         if(this.battleReport.is_attack_win.booleanValue()) {
            this.resultBanner.setRegion(this.screen.attackWinBanner);
         } else {
            this.resultBanner.setRegion(this.screen.attackLoseBanner);
         }
      } else {
         this.attackerAvatar.setRegion(PlayerLevelTable.findIconRegion(this.battleReport.defender_avatar.intValue(), this.screen));
         this.attackerAvatar.setX(this.attackerCenterX - this.attackerAvatar.getWidth() / 2.0F);
         if(this.battleReport.defender_with_hero.booleanValue()) {
            this.attackerAvatar.setColor(Color.WHITE);
         } else {
            this.attackerAvatar.setColor(Color.GRAY);
         }

         this.defenderAvatar.setRegion(PlayerLevelTable.findIconRegion(this.battleReport.attacker_avatar.intValue(), this.screen));
         this.defenderAvatar.setX(this.defenderCenterX - this.defenderAvatar.getWidth() / 2.0F);
         if(this.battleReport.attacker_with_hero.booleanValue()) {
            this.defenderAvatar.setColor(Color.WHITE);
         } else {
            this.defenderAvatar.setColor(Color.GRAY);
         }

         this.attackerNameLabel.setText(this.battleReport.defender_name);
         this.defenderNameLabel.setText(this.battleReport.attacker_name);
         // As defender, the viewer's coordinates come from the battle location, and the opponent's
         // come from the attacker fields.
         this.attackerCoordLabel.setText(Messages.formatMessage(1476, this.battleReport.battle_k, this.battleReport.battle_happen_x, this.battleReport.battle_happen_y));
         this.defenderCoordLabel.setText(Messages.formatMessage(1476, this.battleReport.battle_k, this.battleReport.attacker_x, this.battleReport.attacker_y));
         // The banner is chosen from the viewer's side, so an attacker win shows the defend-lose
         // banner here.
         if(this.battleReport.is_attack_win.booleanValue()) {
            this.resultBanner.setRegion(this.screen.defendLoseBanner);
         } else {
            this.resultBanner.setRegion(this.screen.defendWinBanner);
         }
      }

      // Centres each badge frame on its avatar; a 100-wide badge over an 80-wide avatar at x 40 is
      // placed at x 30, and y is centred the same way.
      this.attackerBadge.setPosition(this.attackerAvatar.getX() - (this.attackerBadge.getWidth() - this.attackerAvatar.getWidth()) / 2.0F, this.attackerAvatar.getY() - (this.attackerBadge.getHeight() - this.attackerAvatar.getHeight()) / 2.0F);
      this.defenderBadge.setPosition(this.defenderAvatar.getX() - (this.defenderBadge.getWidth() - this.defenderAvatar.getWidth()) / 2.0F, this.defenderAvatar.getY() - (this.defenderBadge.getHeight() - this.defenderAvatar.getHeight()) / 2.0F);
      this.resultBanner.centerOrigin();
      this.resultBanner.setScale(1.0F);
      // 335 is half of the 670-wide content group, so the banner is centred horizontally; its
      // scale is reset to 1 on every populate.
      this.resultBanner.setPosition(335.0F - this.resultBanner.getWidth() / 2.0F, 85.0F);
      long ownBalance;
      long enemyBalance;
      // own is the viewer's side and enemy the opponent's. Each balance is minus the value lost,
      // so it shows green only when positive, that is, when more of some unit remains than
      // started; zero or a loss shows red.
      if(this.battleReport.are_u_attacker.booleanValue()) {
         ownBalance = this.computeAttackBalance();
         enemyBalance = this.computeDefendBalance();
      } else {
         ownBalance = this.computeDefendBalance();
         enemyBalance = this.computeAttackBalance();
      }

      if(ownBalance > 0L) {
         this.attackValueLabel.getStyle().fontColor = Color.GREEN;
      } else {
         this.attackValueLabel.getStyle().fontColor = Color.RED;
      }

      this.attackValueLabel.setText(TextFormatter.formatLong(ownBalance));
      if(enemyBalance > 0L) {
         this.defendValueLabel.getStyle().fontColor = Color.GREEN;
      } else {
         this.defendValueLabel.getStyle().fontColor = Color.RED;
      }

      // Only the opponent's balance can be masked with "?"; the viewer's own balance is always
      // shown.
      if(this.showExactLosses) {
         this.defendValueLabel.setText(TextFormatter.formatLong(enemyBalance));
      } else {
         this.defendValueLabel.setText("?");
      }

      this.attackTitleLabel.setText(Messages.getMessage(1327));
      // Title and value form one row centred on the column, with a 4-unit gap. For example, title
      // width 40 and value width 30 at centre 80 give title x 80 − 37 = 43 and value x 87. The
      // text must already be set, because getTextBounds measures the current text.
      float attackTitleWidth = this.attackTitleLabel.getTextBounds().width;
      float attackValueWidth = this.attackValueLabel.getTextBounds().width;
      this.attackTitleLabel.setX(this.attackerCenterX - (attackValueWidth + attackTitleWidth + 4.0F) / 2.0F);
      this.attackValueLabel.setX(this.attackTitleLabel.getX() + attackTitleWidth + 4.0F);
      this.defendTitleLabel.setText(Messages.getMessage(1327));
      float defendTitleWidth = this.defendTitleLabel.getTextBounds().width;
      float defendValueWidth = this.defendValueLabel.getTextBounds().width;
      this.defendTitleLabel.setX(this.defenderCenterX - (defendValueWidth + defendTitleWidth + 4.0F) / 2.0F);
      this.defendValueLabel.setX(this.defendTitleLabel.getX() + defendTitleWidth + 4.0F);
      // The left troop row shows the viewer's totals before the battle and what remains, through
      // message 1321. When the viewer defended, message 1328 replaces 1329 if the battle was a
      // siege.
      if(this.battleReport.are_u_attacker.booleanValue()) {
         this.attackOutcomeLabel.setText(Messages.getMessage(1329));
         this.attackTroopCountLabel.setText(Messages.formatMessage(1321, Long.valueOf(this.sumAttackTroops()), Long.valueOf(this.sumAttackTroopsLeft())));
      } else {
         if(this.battleReport.is_seige.booleanValue()) {
            this.attackOutcomeLabel.setText(Messages.getMessage(1328));
         } else {
            this.attackOutcomeLabel.setText(Messages.getMessage(1329));
         }

         this.attackTroopCountLabel.setText(Messages.formatMessage(1321, Long.valueOf(this.sumDefendTroops()), Long.valueOf(this.sumDefendTroopsLeft())));
      }

      float attackOutcomeWidth = this.attackOutcomeLabel.getTextBounds().width;
      // The left row is not centred: the outcome label keeps x 10 from layoutNameLabels, and the
      // count follows 4 units after the outcome text.
      this.attackTroopCountLabel.setX(this.attackOutcomeLabel.getX() + attackOutcomeWidth + 4.0F);
      if(this.battleReport.are_u_attacker.booleanValue()) {
         if(this.battleReport.is_seige.booleanValue()) {
            this.defendOutcomeLabel.setText(Messages.getMessage(1328));
         } else {
            this.defendOutcomeLabel.setText(Messages.getMessage(1329));
         }

         // When exact losses are hidden, the opponent's before and after counts become "?"
         // placeholders.
         if(this.showExactLosses) {
            this.defendTroopCountLabel.setText(Messages.formatMessage(1321, Long.valueOf(this.sumDefendTroops()), Long.valueOf(this.sumDefendTroopsLeft())));
         } else {
            this.defendTroopCountLabel.setText(Messages.formatMessage(1321, "?", "?"));
         }
      } else {
         this.defendOutcomeLabel.setText(Messages.getMessage(1329));
         if(this.showExactLosses) {
            this.defendTroopCountLabel.setText(Messages.formatMessage(1321, Long.valueOf(this.sumAttackTroops()), Long.valueOf(this.sumAttackTroopsLeft())));
         } else {
            this.defendTroopCountLabel.setText(Messages.formatMessage(1321, "?", "?"));
         }
      }

      float defendOutcomeWidth = this.defendOutcomeLabel.getTextBounds().width;
      // Row width is the outcome text plus the count text plus the 4-unit gap.
      float defendRowWidth = this.defendTroopCountLabel.getTextBounds().width + defendOutcomeWidth + 4.0F;
      float defendRowX;
      // Center the row on the defender side unless it would run past the right edge.
      if(defendRowWidth <= (670.0F - this.defenderCenterX) * 2.0F - 10.0F) {
         // The row fits when its width is at most (670 − 590) × 2 − 10 = 150; a 120-wide row then
         // starts at 590 − 60 = 530.
         defendRowX = this.defenderCenterX - defendRowWidth / 2.0F;
      } else {
         // A wider row is right-aligned 10 units from the edge, so a 200-wide row starts at 670 −
         // 200 − 10 = 460.
         defendRowX = 670.0F - defendRowWidth - 10.0F;
      }

      this.defendOutcomeLabel.setX(defendRowX);
      this.defendTroopCountLabel.setX(this.defendOutcomeLabel.getX() + defendOutcomeWidth + 4.0F);
      // Collects one amount per resource type. A type missing from the list stays 0, a repeated
      // type keeps its last entry, and types outside the five cases are ignored because the switch
      // has no default.
      List<ResourceInfo> resources = this.battleReport.resource_gain_or_loss;
      int resourceCount = resources.size();
      long food = 0L;
      long wood = 0L;
      long stone = 0L;
      long iron = 0L;
      long gold = 0L;

      for(int i = 0; i < resourceCount; ++i) {
         ResourceInfo info = resources.get(i);
         switch(info.type) {
            case Food:
               food = info.amount.longValue();
               break;
            case Wood:
               wood = info.amount.longValue();
               break;
            case Stone:
               stone = info.amount.longValue();
               break;
            case Iron:
               iron = info.amount.longValue();
               break;
            case Gold:
               gold = info.amount.longValue();
         }
      }

      // The resource title wording depends on whether the viewer attacked.
      if(this.battleReport.are_u_attacker.booleanValue()) {
         this.resourceBar.titleLabel.setText(Messages.getMessage(1330));
      } else {
         this.resourceBar.titleLabel.setText(Messages.getMessage(1596));
      }

      // Amounts are shown as reported, with no sign added here.
      this.foodLabel.setText(TextFormatter.formatLong(food));
      this.woodLabel.setText(TextFormatter.formatLong(wood));
      this.stoneLabel.setText(TextFormatter.formatLong(stone));
      this.ironLabel.setText(TextFormatter.formatLong(iron));
      this.goldLabel.setText(TextFormatter.formatLong(gold));
      this.replyButton.setLabelText(Messages.getMessage(1331));
      this.shareButton.setLabelText(Messages.getMessage(1332));
      // The share button is hidden for an unread report and shown otherwise.
      this.shareButton.setVisible(!this.isUnread);
      // The reply button can be tapped only while exact losses are shown.
      if(this.showExactLosses) {
         this.replyButton.setTouchable(Touchable.enabled);
      } else {
         this.replyButton.setTouchable(Touchable.disabled);
      }

   }

   /**
    * Attaches the click listeners for the back banner and the two footer buttons; each listener
    * receives this panel.
    */
   private void bindButtons() {
      this.titleBanner.setClickListener(new RelayClickListener(this));
      this.replyButton.setClickListener(new ApplyClickListener2(this));
      this.shareButton.setClickListener(new TroopsConfirmClickListener(this));
   }

   /**
    * Creates the four action tasks once per panel, so each close reuses the same instances.
    */
   private void createActions() {
      this.attackAction = new NoOpTask(this);
      this.defendAction = new ReturnToMainTaskB(this);
      this.closeAction = new BattleReportOpener(this);
      this.starAction = new ReloadTask2(this);
   }

   /**
    * Restores fixed positions before each populate: the header band (200 high) at y 90 and the
    * resource row (80 high) at y 10, inside a 300-high content group placed at y −20. invalidate
    * makes the scroll pane lay out again with these sizes.
    */
   private void resetLayout() {
      this.headerGroup.setY(90.0F);
      this.resourceGroup.setY(10.0F);
      this.contentGroup.setBounds(0.0F, -20.0F, 670.0F, 300.0F);
      this.contentScroll.invalidate();
   }

   // True when the attacker lost at most 3% of its troop value.
   private boolean isAttackSafe() {
      long totalValue = this.sumAttackTroopValue();
      long loss = Math.abs(this.computeAttackBalance());
      // An attacking army with zero value counts as not safe, so the 3% test never runs against a
      // zero base.
      if(totalValue == 0L) {
         return false;
      } else {
         // The loss is the absolute balance; with a value of 10000 the limit is 300, so a loss of
         // 250 returns true and a loss of 400 returns false.
         return (float)totalValue * 0.03F < (float)loss?false:true;
      }
   }

   // True when the defender lost at most 3% of its troop and trap value.
   private boolean isDefendSafe() {
      long totalValue = this.sumDefendTroopValue();
      long loss = Math.abs(this.computeDefendBalance());
      // Same rule as isAttackSafe, but both the value and the loss include traps priced by
      // getCost.
      if(totalValue == 0L) {
         return false;
      } else {
         return (float)totalValue * 0.03F < (float)loss?false:true;
      }
   }

   /**
    * Builds the resource row inside contentGroup and ignores all touches on it. It only creates
    * the actors; regions, styles and positions come from layoutResourceBar and the numbers from
    * populate.
    */
   private void createResourceRow() {
      this.resourceGroup = new ScalableGroup();
      this.resourceGroup.setSize(670.0F, 80.0F);
      this.resourceGroup.setTouchable(Touchable.disabled);
      this.contentGroup.addActor(this.resourceGroup);
      this.resourceBar = new InfoRow();
      this.resourceGroup.addActor(this.resourceBar);
      this.foodIcon = new FadingImage();
      this.resourceGroup.addActor(this.foodIcon);
      this.foodLabel = new TextLabel();
      this.resourceGroup.addActor(this.foodLabel);
      this.woodIcon = new FadingImage();
      this.resourceGroup.addActor(this.woodIcon);
      this.woodLabel = new TextLabel();
      this.resourceGroup.addActor(this.woodLabel);
      this.stoneIcon = new FadingImage();
      this.resourceGroup.addActor(this.stoneIcon);
      this.stoneLabel = new TextLabel();
      this.resourceGroup.addActor(this.stoneLabel);
      this.ironIcon = new FadingImage();
      this.resourceGroup.addActor(this.ironIcon);
      this.ironLabel = new TextLabel();
      this.resourceGroup.addActor(this.ironLabel);
      this.goldIcon = new FadingImage();
      this.resourceGroup.addActor(this.goldIcon);
      this.goldLabel = new TextLabel();
      this.resourceGroup.addActor(this.goldLabel);
   }

   /**
    * Builds the header actors; childrenOnly lets children receive touches while the group itself
    * does not. Each badge is added before its avatar, so the avatar is drawn over the badge frame.
    */
   private void createHeaderGroup() {
      this.headerGroup = new ScalableGroup();
      this.headerGroup.setSize(670.0F, 200.0F);
      this.headerGroup.setTouchable(Touchable.childrenOnly);
      this.contentGroup.addActor(this.headerGroup);
      this.attackerBadge = new FadingImage();
      this.headerGroup.addActor(this.attackerBadge);
      this.attackerAvatar = new PulsingImage();
      this.attackerAvatar.setY(122.0F);
      this.headerGroup.addActor(this.attackerAvatar);
      this.attackerNameLabel = new TextLabel();
      this.headerGroup.addActor(this.attackerNameLabel);
      this.attackerCoordLabel = new TextLabel();
      this.headerGroup.addActor(this.attackerCoordLabel);
      this.defenderBadge = new FadingImage();
      this.headerGroup.addActor(this.defenderBadge);
      this.defenderAvatar = new PulsingImage();
      this.defenderAvatar.setY(122.0F);
      this.headerGroup.addActor(this.defenderAvatar);
      this.defenderNameLabel = new TextLabel();
      this.headerGroup.addActor(this.defenderNameLabel);
      this.defenderCoordLabel = new TextLabel();
      this.headerGroup.addActor(this.defenderCoordLabel);
      this.resultBanner = new FadingImage();
      this.headerGroup.addActor(this.resultBanner);
      this.battleProgress = new FlipSprite();
      this.headerGroup.addActor(this.battleProgress);
      this.attackTitleLabel = new TextLabel();
      this.headerGroup.addActor(this.attackTitleLabel);
      this.attackValueLabel = new TextLabel();
      this.headerGroup.addActor(this.attackValueLabel);
      this.defendTitleLabel = new TextLabel();
      this.headerGroup.addActor(this.defendTitleLabel);
      this.defendValueLabel = new TextLabel();
      this.headerGroup.addActor(this.defendValueLabel);
      this.attackOutcomeLabel = new TextLabel();
      this.headerGroup.addActor(this.attackOutcomeLabel);
      this.attackTroopCountLabel = new TextLabel();
      this.headerGroup.addActor(this.attackTroopCountLabel);
      this.defendOutcomeLabel = new TextLabel();
      this.headerGroup.addActor(this.defendOutcomeLabel);
      this.defendTroopCountLabel = new TextLabel();
      this.headerGroup.addActor(this.defendTroopCountLabel);
   }

   // Hides the opponent's exact losses when the winning side lost only a small share of its forces.
   private void updateExactLossVisibility() {
      // Starts from visible each time so a previous report's result does not carry over. It hides
      // losses in two cases only: the viewer attacked and lost while isDefendSafe holds, or the
      // viewer defended a non-siege battle that the attacker won while isAttackSafe holds.
      this.showExactLosses = true;
      if(this.battleReport.are_u_attacker.booleanValue() && !this.battleReport.is_attack_win.booleanValue()) {
         if(this.isDefendSafe()) {
            this.showExactLosses = false;
         }
      } else if(!this.battleReport.are_u_attacker.booleanValue() && !this.battleReport.is_seige.booleanValue() && this.battleReport.is_attack_win.booleanValue()) {
         if(this.isAttackSafe()) {
            this.showExactLosses = false;
         }
      }

   }

   /**
    * Runs the pending action and then clears it, so each stored action fires at most once;
    * onHidden calls this.
    */
   private void runPendingAction() {
      if(this.pendingAction != null) {
         this.pendingAction.run();
         this.pendingAction = null;
      }

   }

   /**
    * Raw count of attacking troops left after the battle, paired with sumAttackTroops in the
    * troop-count text.
    */
   private long sumAttackTroopsLeft() {
      List<TroopData> troops = this.battleReport.troops_attack_left;
      long total = 0L;

      for(int i = 0; i < troops.size(); ++i) {
         total += troops.get(i).amount;
      }

      return total;
   }

   /**
    * Raw count of defending troops plus traps left after the battle, mirroring sumDefendTroops.
    */
   private long sumDefendTroopsLeft() {
      List<TroopData> troops = this.battleReport.troops_defend_left;
      long total = 0L;

      int i;
      for(i = 0; i < troops.size(); ++i) {
         total += troops.get(i).amount;
      }

      troops = this.battleReport.traps_defend_left;

      for(i = 0; i < troops.size(); ++i) {
         total += troops.get(i).amount;
      }

      return total;
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      // The queued task runs after the window and its children have drawn, then is dropped so it
      // runs for one frame only.
      super.draw(batch, parentAlpha);
      if(this.drawAction != null) {
         this.drawAction.run();
         this.drawAction = null;
      }

   }

   @Override
   public void requestClose() {
      // Ignored while a close is already pending, so repeated requests neither replace the stored
      // action nor restart closing.
      if(this.pendingAction == null) {
         this.pendingAction = this.defendAction;
         this.setClosingMode(true, false);
      }

   }

   @Override
   public void onBackPressed() {
      // Shares the single pendingAction slot with requestClose, so whichever request comes
      // first wins.
      if(this.pendingAction == null) {
         this.pendingAction = this.attackAction;
         this.setClosingMode(true, false);
      }

   }

   /**
    * Returns the negative power value of the attacker's losses. For each id in
    * BattleUtils.unitIds, power × (before − after) is subtracted, and a type absent from a list
    * counts as 0. For example, 100 before and 60 left of a power-5 unit gives −200. Types in the
    * report but not in unitIds add nothing.
    */
   public long computeAttackBalance() {
      List<TroopData> troops = this.battleReport.troops_attack;
      this.attackCountsBefore.clear();

      int i;
      TroopData data;
      for(i = 0; i < troops.size(); ++i) {
         data = troops.get(i);
         // put replaces any earlier entry for the same type, so a type listed twice counts only
         // its last amount.
         this.attackCountsBefore.put(data.troopType, data.amount);
      }

      troops = this.battleReport.troops_attack_left;
      this.attackCountsAfter.clear();

      for(i = 0; i < troops.size(); ++i) {
         data = troops.get(i);
         this.attackCountsAfter.put(data.troopType, data.amount);
      }

      long balance = 0L;

      for(int index = 0; index < BattleUtils.unitIds.size; ++index) {
         int typeId = ((Integer)BattleUtils.unitIds.get(index)).intValue();
         long before;
         if(this.attackCountsBefore.containsKey(Integer.valueOf(typeId))) {
            before = ((Long)this.attackCountsBefore.get(Integer.valueOf(typeId))).longValue();
         } else {
            before = 0L;
         }

         long after;
         if(this.attackCountsAfter.containsKey(Integer.valueOf(typeId))) {
            after = ((Long)this.attackCountsAfter.get(Integer.valueOf(typeId))).longValue();
         } else {
            after = 0L;
         }

         // If more of a type remains than started, before − after is negative and the balance
         // rises above zero.
         balance -= BattleUtils.getUnit(typeId).getPower() * (before - after);
      }

      return balance;
   }

   /**
    * Works like computeAttackBalance for defending troops, reusing the attack scratch maps. It
    * then subtracts lost traps priced by BattleUtils.getHero(type).getCost() for each id in
    * BattleUtils.heroIds.
    */
   public long computeDefendBalance() {
      List<TroopData> troops = this.battleReport.troops_defend;
      this.attackCountsBefore.clear();

      int i;
      TroopData data;
      for(i = 0; i < troops.size(); ++i) {
         data = troops.get(i);
         this.attackCountsBefore.put(data.troopType, data.amount);
      }

      troops = this.battleReport.troops_defend_left;
      this.attackCountsAfter.clear();

      for(i = 0; i < troops.size(); ++i) {
         data = troops.get(i);
         this.attackCountsAfter.put(data.troopType, data.amount);
      }

      long balance = 0L;

      int typeId;
      for(int index = 0; index < BattleUtils.unitIds.size; ++index) {
         typeId = ((Integer)BattleUtils.unitIds.get(index)).intValue();
         long before;
         if(this.attackCountsBefore.containsKey(Integer.valueOf(typeId))) {
            before = ((Long)this.attackCountsBefore.get(Integer.valueOf(typeId))).longValue();
         } else {
            before = 0L;
         }

         long after;
         if(this.attackCountsAfter.containsKey(Integer.valueOf(typeId))) {
            after = ((Long)this.attackCountsAfter.get(Integer.valueOf(typeId))).longValue();
         } else {
            after = 0L;
         }

         balance -= BattleUtils.getUnit(typeId).getPower() * (before - after);
      }

      troops = this.battleReport.traps_defend;
      this.trapCountsBefore.clear();

      int trapIndex;
      TroopData trap;
      for(i = 0; i < troops.size(); ++i) {
         trap = troops.get(i);
         this.trapCountsBefore.put(trap.troopType, trap.amount);
      }

      troops = this.battleReport.traps_defend_left;
      this.trapCountsAfter.clear();

      for(i = 0; i < troops.size(); ++i) {
         trap = troops.get(i);
         this.trapCountsAfter.put(trap.troopType, trap.amount);
      }

      // Trap losses are looked up by heroIds, not unitIds; a trap type outside heroIds adds
      // nothing.
      for(trapIndex = 0; trapIndex < BattleUtils.heroIds.size; ++trapIndex) {
         typeId = ((Integer)BattleUtils.heroIds.get(trapIndex)).intValue();
         long before;
         if(this.trapCountsBefore.containsKey(Integer.valueOf(typeId))) {
            before = ((Long)this.trapCountsBefore.get(Integer.valueOf(typeId))).longValue();
         } else {
            before = 0L;
         }

         long after;
         if(this.trapCountsAfter.containsKey(Integer.valueOf(typeId))) {
            after = ((Long)this.trapCountsAfter.get(Integer.valueOf(typeId))).longValue();
         } else {
            after = 0L;
         }

         balance -= BattleUtils.getHero(typeId).getCost() * (before - after);
      }

      return balance;
   }

   /**
    * Queues a layout task that draw runs once after the next frame; a second call before that
    * frame replaces the first task.
    */
   public void scheduleDrawAction() {
      this.drawAction = new BattleReportMailLayoutTask(this);
   }

   @Override
   public void onHidden() {
      // The pending close action runs before the base class handles the hide.
      this.runPendingAction();
      super.onHidden();
   }

   /**
    * Applies textures, fonts and fixed positions for the whole window from the given assets. The
    * two layout helpers called near the end read this.screen rather than assets.
    */
   @Override
   public void applyScreen(CastleAssets assets) {
      super.applyScreen(assets);
      this.innerPanel.setRegion(assets.windowBackground);
      this.innerPanel.centerOrigin();
      // The background panel is scaled by 1.2 around its own centre before it is placed.
      this.innerPanel.setScale(1.2F);
      this.innerPanel.setPosition(96.0F, 45.0F);
      this.titleBar.setStyle(new Label.LabelStyle(assets.largeFont, Color.WHITE));
      this.titleBar.setFontScale(1.0F);
      this.titleBar.setAlignment(1);
      this.titleBar.setBounds(300.0F, 420.0F, 200.0F, 60.0F);
      this.listPanel.setEnabledRegion(assets.closeIcon);
      // The close icon sits 10 units from the right edge of an 800-wide layout, level with the
      // back icon at y 425.
      this.listPanel.setPosition(800.0F - this.listPanel.getWidth() - 10.0F, 425.0F);
      this.titleBanner.setEnabledRegion(assets.backIcon);
      this.titleBanner.setPosition(10.0F, 425.0F);
      this.summaryBar.setPatch(assets.headerBarPatch);
      this.summaryBar.setBounds(65.0F, 360.0F, 670.0F, 50.0F);
      this.summaryLeftLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
      this.summaryLeftLabel.setFontScale(0.6F);
      this.summaryLeftLabel.setBounds(this.summaryBar.getX() + 10.0F, 378.0F, 100.0F, 20.0F);
      this.summaryLeftLabel.setAlignment(9);
      this.summaryRightLabel.setStyle(new Label.LabelStyle(assets.smallFont, GameConfig.COLOR_PALE_BLUE));
      this.summaryRightLabel.setFontScale(0.6F);
      // The time label ends 100 units before the bar's right edge, which leaves room for the star
      // button at right − 50.
      this.summaryRightLabel.setBounds(this.summaryBar.getRight() - 200.0F, 360.0F, 100.0F, this.summaryBar.getHeight());
      // Alignment 17 is Align.right | Align.center, which gives right-aligned text that is
      // vertically centred.
      this.summaryRightLabel.setAlignment(17);
      this.starButton.setPosition(this.summaryBar.getRight() - 50.0F, this.summaryBar.getY() + this.summaryBar.getHeight() / 2.0F - 15.0F);
      // The nine-patch is still drawn as the scroll background, but its border sizes are zeroed so
      // the scroll pane does not inset its content by them.
      NinePatchDrawable background = new NinePatchDrawable(assets.scrollBackgroundPatch);
      background.setLeftWidth(0.0F);
      background.setRightWidth(0.0F);
      background.setTopHeight(0.0F);
      background.setBottomHeight(0.0F);
      this.contentScroll.getStyle().background = background;
      this.footerBar.setPatch(assets.frameBorderPatch);
      this.footerBar.setBounds(65.0F, 70.0F, 670.0F, 280.0F);
      this.layoutNameLabels();
      this.layoutResourceBar();
      this.replyButton.setupWithStates(assets.largeFont, assets.primaryButton, assets.buttonDown);
      this.replyButton.setBaseScale(1.0F);
      this.replyButton.setLabelScale(1.0F);
      this.replyButton.setLabelPosition(0.0F, 5.0F);
      // The reply and share buttons share a baseline at y 12, at x 188 and x 470.
      this.replyButton.setPosition(188.0F, 12.0F);
      this.shareButton.setupWithStates(assets.largeFont, assets.secondaryButton, assets.buttonDown);
      this.shareButton.setBaseScale(1.0F);
      this.shareButton.setLabelScale(1.0F);
      this.shareButton.setLabelPosition(0.0F, 5.0F);
      this.shareButton.setPosition(470.0F, 12.0F);
   }

   /**
    * Order matters here: the report must be stored before updateExactLossVisibility reads it, and
    * that call must come before populate, which reads showExactLosses.
    */
   public void showBattleReport(boolean isUnread, Mail mail, int battleK, int battleHappenRound, boolean unusedFlag) {
      super.show3();
      this.mail = mail;
      this.battleReport = this.mail.battle_report;
      this.battleK = battleK;
      this.battleHappenRound = battleHappenRound;
      this.isUnread = isUnread;
      this.updateExactLossVisibility();
      this.populate();
   }

}
