/*
 * Shows a SkillInfo as a vertical stack: label/value pairs, a bar filled to start over power with
 * markers for rank and speed, a wrapped description, a member section with one row per slot, and a
 * unit section with rows for costs, bonuses and requirements. bindAssets must run before update,
 * because update hands the stored assets to every row it builds and relies on the label styles set
 * there. Each update frees the previous pooled rows back to Pools and lays everything out downward
 * from y = 0. It then shifts all children up so the panel's own height covers them. ArmyRow is the
 * pooled unit row, marking whether the current value reaches that row's threshold.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.config.table.ItemInfoBase;
import app.config.table.LabelRecord;
import app.config.table.SkillInfo;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadeSprite;
import app.ui.button.PulsingImage;
import game.data.ItemRegistry;
import game.data.ItemRepository;
import game.ui.statemachine.SimpleEntry;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

public class ArmyInfoPanel extends ScalableGroup {
   private CastleAssets assets;
   /**
    * Pooled member rows added by the latest update, one per slot; they stay children of this panel
    * until the next update removes and frees them.
    */
   private Array<InfoRow> memberRows = new Array<>(4);
   /**
    * Pooled unit-section rows from the latest update, one per cost, bonus and requirement entry,
    * released the same way as memberRows.
    */
   private Array<ArmyInfoPanel.ArmyRow> unitRows = new Array<>(4);
   private TextLabel titleLabel = new TextLabel();
   private TextLabel amountLabel;
   private TextLabel captionLabel;
   private TextLabel typeLabel;
   private TextLabel leftLabel;
   private TextLabel rightLabel;
   private TextLabel statusLabel;
   /**
    * Filled to start / power; both markers and the min/mid/max labels are positioned from this
    * bar's bounds, so it must be placed before them.
    */
   private FadeSprite progressBar;
   /**
    * Hangs below the bar at the rank fraction of its width; rightMarker sits on top of the bar at
    * the speed fraction.
    */
   private PulsingImage leftMarker;
   private PulsingImage rightMarker;
   private TextLabel minLabel;
   private TextLabel midLabel;
   private TextLabel maxLabel;
   private TextLabel descriptionLabel;
   /**
    * Fixed rows reused on every update: 1 to 3 head the member section (title, note, column
    * captions) and 4 to 6 head the unit section.
    */
   private InfoRow button1;
   private InfoRow button2;
   private InfoRow button3;
   private InfoRow button4;
   private InfoRow button5;
   private InfoRow button6;

   public ArmyInfoPanel() {
      this.addActor(this.titleLabel);
      this.amountLabel = new TextLabel();
      this.addActor(this.amountLabel);
      this.captionLabel = new TextLabel();
      this.addActor(this.captionLabel);
      this.typeLabel = new TextLabel();
      this.addActor(this.typeLabel);
      this.leftLabel = new TextLabel();
      this.addActor(this.leftLabel);
      this.rightLabel = new TextLabel();
      this.addActor(this.rightLabel);
      this.statusLabel = new TextLabel();
      this.addActor(this.statusLabel);
      this.progressBar = new FadeSprite();
      this.addActor(this.progressBar);
      this.leftMarker = new PulsingImage();
      this.addActor(this.leftMarker);
      this.rightMarker = new PulsingImage();
      this.addActor(this.rightMarker);
      this.minLabel = new TextLabel();
      this.addActor(this.minLabel);
      this.midLabel = new TextLabel();
      this.addActor(this.midLabel);
      this.maxLabel = new TextLabel();
      this.addActor(this.maxLabel);
      this.descriptionLabel = new TextLabel();
      this.addActor(this.descriptionLabel);
      this.button1 = new InfoRow();
      this.addActor(this.button1);
      this.button2 = new InfoRow();
      this.addActor(this.button2);
      this.button3 = new InfoRow();
      this.addActor(this.button3);
      this.button4 = new InfoRow();
      this.addActor(this.button4);
      this.button5 = new InfoRow();
      this.addActor(this.button5);
      this.button6 = new InfoRow();
      this.addActor(this.button6);
      // The group itself ignores touches, but its children can still receive them.
      this.setTouchable(Touchable.childrenOnly);
   }

   /**
    * Rebuilds the whole layout for stats at layoutWidth. start is the current value shown as text,
    * as bar progress and in each unit row's met/unmet check. statusMode swaps the left/right
    * readout for a fixed status message and empties the bar. All y values below are negative
    * offsets from 0 until the final shift.
    */
   public void update(float layoutWidth, SkillInfo stats, long start, boolean statusMode) {
      this.titleLabel.setText(Messages.getMessage(2860));
      this.titleLabel.setBounds(0.0F, -36.0F, 300.0F, 30.0F);
      this.amountLabel.setText(ItemRepository.getTitleText(stats.getAttack()));
      this.amountLabel.setBounds(310.0F, -36.0F, 200.0F, 30.0F);
      this.captionLabel.setText(Messages.getMessage(2861));
      this.captionLabel.setBounds(0.0F, -66.0F, 300.0F, 30.0F);
      // Any kind other than alliance keeps the default message id.
      int typeMessageId = 2832;
      switch(stats.getKind()) {
      case alliance:
         typeMessageId = 2833;
         break;
      default:
         break;
      }

      this.typeLabel.setText(Messages.getMessage(typeMessageId));
      this.typeLabel.setBounds(310.0F, -66.0F, 200.0F, 30.0F);
      // In status mode only the full-width status label shows; otherwise the left/right pair shows
      // and the status label is hidden, so the two never overlap on the shared -96 row.
      if(statusMode) {
         this.statusLabel.setVisible(true);
         this.statusLabel.setText(Messages.getMessage(2773));
         this.leftLabel.setVisible(false);
         this.rightLabel.setVisible(false);
      } else {
         this.statusLabel.setVisible(false);
         this.leftLabel.setVisible(true);
         this.rightLabel.setVisible(true);
         switch(stats.getKind()) {
         case alliance:
            this.leftLabel.setText(Messages.getMessage(2863));
            this.rightLabel.setText(TextFormatter.formatLong(start));
            break;
         case personal:
            this.leftLabel.setText(Messages.getMessage(2862));
            this.rightLabel.setText(TextFormatter.formatLong(start));
            break;
         // Kinds other than alliance and personal leave both labels blank but still visible.
         default:
            this.leftLabel.setText("");
            this.rightLabel.setText("");
         }
      }

      this.statusLabel.setBounds(0.0F, -96.0F, layoutWidth, 30.0F);
      this.leftLabel.setBounds(0.0F, -96.0F, 300.0F, 30.0F);
      this.rightLabel.setBounds(310.0F, -96.0F, 200.0F, 30.0F);
      int rank = stats.getRank();
      int speed = stats.getSpeed();
      int power = stats.getPower();
      float powerValue = (float)power;
      // The marker positions are fractions of power, the bar's full value; e.g. rank 250, speed
      // 600 and power 1000 give 0.25 and 0.6.
      float rankRatio = 1.0F * rank / powerValue;
      float speedRatio = 1.0F * speed / powerValue;
      // Reserves, below the -96 row, a 30-high band for the upper marker and its label, the bar
      // itself and a 20-high band beneath. The bar sits 20 above barBottom, so its top lands at
      // -126.
      float barBottom = -96.0F - (this.progressBar.getHeight() + 30.0F + 20.0F);
      if(statusMode) {
         this.progressBar.setProgress(0.0F);
      } else {
         // E.g. start 500 with power 1000 fills half the bar.
         this.progressBar.setProgress(start * 1.0F / powerValue);
      }

      // Centers the bar horizontally within layoutWidth.
      this.progressBar.setPosition((layoutWidth - this.progressBar.getWidth()) / 2.0F, barBottom + 20.0F);
      // Converts the ratios to x positions; a bar at x 100 and 400 wide puts ratio 0.25 at x 200.
      float rankX = this.progressBar.getX() + this.progressBar.getWidth() * rankRatio;
      float speedX = this.progressBar.getX() + this.progressBar.getWidth() * speedRatio;
      this.leftMarker.setPosition(rankX - this.leftMarker.getWidth() / 2.0F, this.progressBar.getY() - this.leftMarker.getHeight());
      this.rightMarker.setPosition(speedX - this.rightMarker.getWidth() / 2.0F, this.progressBar.getTop());
      this.minLabel.setText(TextFormatter.formatGroupedInt(rank));
      // The min and mid labels are 40 wide and shifted left by 20 so each centers on its marker's
      // x; min sits under the lower marker, mid above the upper one.
      this.minLabel.setBounds(rankX - 20.0F, barBottom + 4.0F - this.leftMarker.getHeight(), 40.0F, 20.0F);
      this.midLabel.setText(TextFormatter.formatGroupedInt(speed));
      this.midLabel.setBounds(speedX - 20.0F, barBottom + this.progressBar.getHeight() + 20.0F + 4.0F + this.rightMarker.getHeight(), 40.0F, 20.0F);
      this.maxLabel.setText(TextFormatter.formatGroupedInt(power));
      // The max value sits at the bar's right end on the same line as the min label.
      this.maxLabel.setBounds(this.progressBar.getRight() - 20.0F, this.minLabel.getY(), 40.0F, 20.0F);
      this.descriptionLabel.setText(ItemRepository.getDescriptionText(stats.getAttack()));
      this.descriptionLabel.setX(20.0F);
      this.descriptionLabel.setWidth(layoutWidth - 40.0F);
      // The width is set before the text bounds are read, so the height includes the wrapped lines
      // plus 20 of padding; the label then fills the space directly under barBottom.
      float descriptionHeight = this.descriptionLabel.getTextBounds().height + 20.0F;
      float descriptionY = barBottom - descriptionHeight;
      this.descriptionLabel.setY(descriptionY);
      this.descriptionLabel.setHeight(descriptionHeight);
      // Each fixed row takes the 30 below whatever was placed before it.
      float memberHeaderY = descriptionY - 30.0F;
      this.button1.applyAssets(this.assets);
      this.button1.setLabelScale(0.7F);
      this.button1.setVisibleLabels(1);
      this.button1.setNormal();
      this.button1.setBounds(0.0F, memberHeaderY, layoutWidth, 30.0F);
      this.button1.titleLabel.setText(Messages.getMessage(2836));
      this.button1.titleLabel.setAlignment(1);
      this.button1.titleLabel.setBounds(0.0F, 6.0F, layoutWidth, 30.0F);
      this.button2.applyAssets(this.assets);
      this.button2.setLabelScale(0.6F);
      this.button2.setVisibleLabels(1);
      this.button2.setFrameVisible(false);
      this.button2.titleLabel.setText(Messages.getMessage(2837));
      this.button2.titleLabel.setAlignment(1);
      this.button2.titleLabel.setLineScale(0.8F);
      // The note's height is measured only after its text and line scale are set, so the row grows
      // to fit a multi-line note.
      float memberNoteHeight = this.button2.titleLabel.getTextBounds().height + 10.0F;
      float memberNoteY = memberHeaderY - memberNoteHeight;
      this.button2.titleLabel.setBounds(0.0F, 6.0F, layoutWidth, memberNoteHeight);
      this.button2.setBounds(0.0F, memberNoteY, layoutWidth, memberNoteHeight);
      float memberRowY = memberNoteY - 30.0F;
      this.button3.applyAssets(this.assets);
      this.button3.setLabelScale(0.6F);
      this.button3.setVisibleLabels(2);
      this.button3.setFrameVisible(true);
      this.button3.setBounds(0.0F, memberRowY, layoutWidth, 30.0F);
      this.button3.titleLabel.setText(Messages.getMessage(2838));
      this.button3.titleLabel.setAlignment(1);
      this.button3.titleLabel.setBounds(0.0F, 4.0F, 400.0F, 30.0F);
      this.button3.valueLabel.setText(Messages.getMessage(2839));
      this.button3.valueLabel.setAlignment(1);
      this.button3.valueLabel.setBounds(this.button3.titleLabel.getRight(), 4.0F, layoutWidth - this.button3.titleLabel.getRight(), 30.0F);
      // Old rows are detached and returned to the pool before the array is cleared; clearing first
      // would leave them on screen and lose the references needed to free them.
      int oldMemberCount = this.memberRows.size;

      for(int index = 0; index < oldMemberCount; ++index) {
         InfoRow oldRow = this.memberRows.get(index);
         this.removeActor(oldRow);
         Pools.free(oldRow);
      }

      this.memberRows.clear();
      IntArray slots = stats.getSlots();
      int slotCount = slots.size;

      // One row per slot, each 30 below the previous; setAlternating gets a 1-based index. The
      // value column always shows "1".
      for(int index = 0; index < slotCount; ++index) {
         memberRowY -= 30.0F;
         LabelRecord entry = ItemRepository.getEntry(slots.get(index));
         InfoRow row = Pools.obtain(InfoRow.class);
         row.applyAssets(this.assets);
         row.setLabelScale(0.6F);
         row.setVisibleLabels(2);
         row.setAlternating(index + 1);
         row.setBounds(0.0F, memberRowY, layoutWidth, 30.0F);
         row.titleLabel.setText(ItemRepository.getEntryText(entry));
         row.titleLabel.setAlignment(1);
         row.titleLabel.setBounds(0.0F, 6.0F, 400.0F, 30.0F);
         row.titleLabel.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
         row.valueLabel.setText("1");
         row.valueLabel.setAlignment(1);
         row.valueLabel.setBounds(row.titleLabel.getRight(), 6.0F, layoutWidth - row.titleLabel.getRight(), 30.0F);
         row.valueLabel.getStyle().fontColor = GameConfig.COLOR_MEADOW_GREEN;
         this.addActor(row);
         this.memberRows.add(row);
      }

      // The unit section starts 30 below the last member row, or below the column header when
      // there are no slots.
      float unitHeaderY = memberRowY - 30.0F;
      this.button4.applyAssets(this.assets);
      this.button4.setLabelScale(0.7F);
      this.button4.setVisibleLabels(1);
      this.button4.setNormal();
      this.button4.setBounds(0.0F, unitHeaderY, layoutWidth, 30.0F);
      this.button4.titleLabel.setText(Messages.getMessage(2840));
      this.button4.titleLabel.setAlignment(1);
      this.button4.titleLabel.setBounds(0.0F, 6.0F, layoutWidth, 30.0F);
      this.button5.applyAssets(this.assets);
      this.button5.setLabelScale(0.6F);
      this.button5.setVisibleLabels(1);
      this.button5.setFrameVisible(false);
      this.button5.titleLabel.setText(Messages.getMessage(2841));
      this.button5.titleLabel.setAlignment(1);
      this.button5.titleLabel.setLineScale(0.8F);
      // Measured the same way as the member note, after text and line scale are set.
      float unitNoteHeight = this.button5.titleLabel.getTextBounds().height + 10.0F;
      float unitNoteY = unitHeaderY - unitNoteHeight;
      this.button5.titleLabel.setBounds(0.0F, 6.0F, layoutWidth, unitNoteHeight);
      this.button5.setBounds(0.0F, unitNoteY, layoutWidth, unitNoteHeight);
      float unitRowY = unitNoteY - 30.0F;
      this.button6.applyAssets(this.assets);
      this.button6.setLabelScale(0.6F);
      this.button6.setVisibleLabels(4);
      this.button6.setFrameVisible(true);
      this.button6.setBounds(0.0F, unitRowY, layoutWidth, 30.0F);
      this.button6.titleLabel.setText(Messages.getMessage(2842));
      this.button6.titleLabel.setAlignment(1);
      this.button6.titleLabel.setBounds(0.0F, 4.0F, 200.0F, 30.0F);
      this.button6.valueLabel.setText(Messages.getMessage(2843));
      this.button6.valueLabel.setAlignment(1);
      this.button6.valueLabel.setBounds(300.0F, 4.0F, 100.0F, 30.0F);
      this.button6.costLabel.setText(Messages.getMessage(2844));
      this.button6.costLabel.setAlignment(1);
      this.button6.costLabel.setBounds(450.0F, 4.0F, 100.0F, 30.0F);
      this.button6.countLabel.setText(Messages.getMessage(2845));
      this.button6.countLabel.setAlignment(1);
      this.button6.countLabel.setBounds(580.0F, 4.0F, 80.0F, 30.0F);
      // Released the same way as the member rows, for the same reason.
      int oldUnitCount = this.unitRows.size;

      for(int index = 0; index < oldUnitCount; ++index) {
         ArmyInfoPanel.ArmyRow oldRow = this.unitRows.get(index);
         this.removeActor(oldRow);
         Pools.free(oldRow);
      }

      this.unitRows.clear();
      ArrayList<SimpleEntry<Integer, Integer>> costs = stats.getCosts();
      ArrayList<SimpleEntry<Integer, Integer>> bonuses = stats.getBonuses();
      ArrayList<SimpleEntry<Integer, Integer>> requirements = stats.getRequirements();
      // Chains three layoutRows calls, each starting where the previous ended. Costs are checked
      // against rank, bonuses against speed and requirements against power. The third argument of
      // each call continues a running 1-based frame number: with 2 costs and 3 bonuses, bonuses
      // start at 3 and requirements at 6. Negating the last row's y and adding 6 gives the height,
      // e.g. a last row at -600 gives 606.
      float totalHeight = 0.0F - (this.layoutRows(this.layoutRows(this.layoutRows(unitRowY, costs, stats.getRank(), start, 1), bonuses, stats.getSpeed(), start, costs.size() + 1), requirements, stats.getPower(), start, costs.size() + bonuses.size() + 1) - 6.0F);
      Array<Actor> children = this.getChildren();
      int childCount = children.size;

      // Content was laid out downwards from y = 0; shift it up so it starts at the bottom edge.
      for(int index = 0; index < childCount; ++index) {
         children.get(index).moveBy(0.0F, totalHeight);
      }

      // The height matches the shift above, so the lowest row ends 6 above the panel's bottom
      // edge.
      this.setSize(layoutWidth, totalHeight);
   }

   /**
    * Appends one pooled ArmyRow per entry, each 30 below the previous, starting from yOffset.
    * Returns the last row's y, or yOffset itself when entries is empty, so calls can chain. All
    * rows from one call compare value with the same required threshold; cap + index is the row's
    * frame number.
    */
   private float layoutRows(float yOffset, ArrayList<SimpleEntry<Integer, Integer>> entries, int required, long value, int cap) {
      float rowY = yOffset;
      int entryCount = entries.size();

      for(int index = 0; index < entryCount; ++index) {
         rowY -= 30.0F;
         SimpleEntry<Integer, Integer> entry = entries.get(index);
         ArmyInfoPanel.ArmyRow row = Pools.obtain(ArmyInfoPanel.ArmyRow.class);
         // init must precede setValues, because it loads the met/unmet icons that setValues
         // chooses between.
         row.init(this.assets);
         row.setValues(entry.getKey().intValue(), entry.getValue().intValue(), required, value, this.assets, cap + index);
         row.setPosition(0.0F, rowY);
         this.unitRows.add(row);
         this.addActor(row);
      }

      return rowY;
   }

   /**
    * Stores the assets that update passes to every row and styles the fixed labels. Captions use
    * Align.right (16) and values Align.center (1), forming two columns at x 0 and x 310.
    */
   public void bindAssets(CastleAssets assets) {
      this.assets = assets;
      this.titleLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
      this.titleLabel.setFontScale(0.6F);
      this.titleLabel.setAlignment(16);
      this.amountLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
      this.amountLabel.setFontScale(0.6F);
      this.amountLabel.setAlignment(1);
      this.captionLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
      this.captionLabel.setFontScale(0.6F);
      this.captionLabel.setAlignment(16);
      this.typeLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
      this.typeLabel.setFontScale(0.6F);
      this.typeLabel.setAlignment(1);
      this.leftLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
      this.leftLabel.setFontScale(0.6F);
      this.leftLabel.setAlignment(16);
      this.rightLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
      this.rightLabel.setFontScale(0.6F);
      this.rightLabel.setAlignment(1);
      this.statusLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_TERRACOTTA));
      this.statusLabel.setFontScale(0.6F);
      this.statusLabel.setAlignment(1);
      // The bar and both markers take their textures here; update positions them by size, so these
      // regions must be set before update runs.
      this.progressBar.setRegions(assets.barBackgroundRegion, assets.barFillRegion);
      this.leftMarker.setRegion(assets.markerBelowRegion);
      this.rightMarker.setRegion(assets.markerAboveRegion);
      this.minLabel.setStyle(new LabelStyle(assets.font, Color.WHITE));
      this.minLabel.setFontScale(0.5F);
      this.minLabel.setAlignment(1);
      this.midLabel.setStyle(new LabelStyle(assets.font, Color.WHITE));
      this.midLabel.setFontScale(0.5F);
      this.midLabel.setAlignment(1);
      this.maxLabel.setStyle(new LabelStyle(assets.font, Color.WHITE));
      this.maxLabel.setFontScale(0.5F);
      this.maxLabel.setAlignment(1);
      this.descriptionLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_CREAM));
      this.descriptionLabel.setFontScale(0.6F);
      this.descriptionLabel.setAlignment(1);
      this.descriptionLabel.setLineScale(0.8F);
      this.descriptionLabel.setWrap(true);
   }


   /**
    * Fixed 670×30 row with a background frame, item slot, item name, multiplier, threshold and a
    * met/unmet icon; instances come from Pools and are reused across updates.
    */
   public static class ArmyRow extends ScalableGroup {
      private TextureAtlas.AtlasRegion normalIcon;
      private TextureAtlas.AtlasRegion activeIcon;
      /**
       * Makes init configure each row only once, so rows taken again from the pool keep their
       * styles and icons.
       */
      private boolean initialized = false;
      private FlipSprite header = new FlipSprite();
      private ItemSlot2 nameLabel;
      private TextLabel levelLabel;
      private TextLabel valueLabel;
      private TextLabel countLabel;
      private PulsingImage progressBar;

      public ArmyRow() {
         this.addActor(this.header);
         this.nameLabel = new ItemSlot2();
         this.addActor(this.nameLabel);
         this.levelLabel = new TextLabel();
         this.addActor(this.levelLabel);
         this.valueLabel = new TextLabel();
         this.addActor(this.valueLabel);
         this.countLabel = new TextLabel();
         this.addActor(this.countLabel);
         this.progressBar = new PulsingImage();
         this.addActor(this.progressBar);
         this.setSize(670.0F, 30.0F);
      }

      /**
       * Fills the row for one entry. x is shown in the count column and compared with y: y >= x
       * shows normalIcon, otherwise activeIcon. E.g. y 800 against x 500 shows normalIcon. footer
       * selects the background frame.
       */
      public void setValues(int item, int level, int x, long y, CastleAssets header, int footer) {
         ItemInfoBase itemInfo = ItemRegistry.getItem(item);
         this.nameLabel.setItem(itemInfo, header);
         this.levelLabel.setText(ItemRegistry.getItemNameWithCount(itemInfo));
         this.valueLabel.setText(TextFormatter.formatMultiplier(level));
         this.countLabel.setText(TextFormatter.formatGroupedInt(x));
         if(y >= (long)x) {
            this.progressBar.setRegion(this.normalIcon);
         } else {
            this.progressBar.setRegion(this.activeIcon);
         }

         // Centers the icon at x 620 and y 15, the middle of the 30-high row.
         this.progressBar.setCenter(620.0F, 15.0F);
         this.header.setFrame(footer);
      }

      /**
       * Runs its setup only on the first call per row object; later calls, including ones with
       * other assets, change nothing.
       */
      public void init(CastleAssets assets) {
         if(!this.initialized) {
            this.initialized = true;
            this.header.setTextures(assets);
            this.header.setBounds(0.0F, 0.0F, 670.0F, 30.0F);
            this.nameLabel.initLabel(assets);
            this.nameLabel.setPosition(0.0F, (30.0F - this.nameLabel.getHeight()) / 2.0F);
            this.nameLabel.setScale(0.3F);
            this.levelLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
            this.levelLabel.setAlignment(8);
            this.levelLabel.setFontScale(0.6F);
            this.levelLabel.setBounds(52.0F, 4.0F, 220.0F, 30.0F);
            this.levelLabel.setEllipse(true);
            this.valueLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
            this.valueLabel.setAlignment(1);
            this.valueLabel.setFontScale(0.6F);
            this.valueLabel.setBounds(300.0F, 4.0F, 100.0F, 30.0F);
            this.countLabel.setStyle(new LabelStyle(assets.font, GameConfig.COLOR_MEADOW_GREEN));
            this.countLabel.setAlignment(1);
            this.countLabel.setFontScale(0.6F);
            this.countLabel.setBounds(450.0F, 4.0F, 100.0F, 30.0F);
            // normalIcon is the met icon and activeIcon the unmet one; the unmet icon shows until
            // setValues decides.
            this.normalIcon = assets.requirementMetIcon;
            this.activeIcon = assets.requirementUnmetIcon;
            this.progressBar.setRegion(this.activeIcon);
         }

      }
   }
}
