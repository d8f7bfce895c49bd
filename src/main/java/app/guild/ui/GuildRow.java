/*
 * Builds one pooled row of the guild search list. The row holds a background, an emblem image, the
 * guild name and entry policy, and three caption-and-value pairs showing member count, total power
 * and location. The constructor creates and adds every child once, and clicks go to a
 * GuildHelpListener given this row. layout applies fonts, colours and bounds only on its first
 * call, while setData fills the texts for a given guild on each use. A pooled row therefore needs
 * layout once and setData for every guild it shows.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.window.GuildSearchWindow;
import game.data.GuildText;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.GuildInfo;

/**
 * Presents one row of the guild search results.
 */
public class GuildRow extends ScalableGroup implements Pool.Poolable {

  /**
   * Window passed in setData; reset clears only this field when the row returns to its pool.
   */
  GuildSearchWindow listener;
  public GuildInfo guild;
  /**
   * Set by the first layout call, so later calls return at once and do not rebuild label styles.
   */
  private boolean initialized;

  // @formatter:off
  /** row background */    private FadePatchActor emblem = new FadePatchActor();
  /** guild emblem */      private FadingImage badge;
  /** guild name */        private TextLabel nameLabel;
  /** entry policy name */ private TextLabel policyLabel;
  private TextLabel captionLabel;
  private TextLabel powerLabel;
  private TextLabel roleLabel;
  private TextLabel valueLabel;
  private TextLabel statusLabel;
  /** location name */     private TextLabel locationLabel;
  // @formatter:on

  public GuildRow() {
    addActor(emblem);

    badge = new FadingImage();
    addActor(badge);

    nameLabel = new TextLabel();
    addActor(nameLabel);

    policyLabel = new TextLabel();
    addActor(policyLabel);

    captionLabel = new TextLabel();
    addActor(captionLabel);

    powerLabel = new TextLabel();
    addActor(powerLabel);

    roleLabel = new TextLabel();
    addActor(roleLabel);

    valueLabel = new TextLabel();
    addActor(valueLabel);

    statusLabel = new TextLabel();
    addActor(statusLabel);

    locationLabel = new TextLabel();
    addActor(locationLabel);

    addListener(new GuildHelpListener(this));
  }

  @Override
  public void reset() {
    listener = null;
  }

  public void setData(TextureRegion emblem, GuildInfo guild, GuildSearchWindow listener) {
    this.listener = listener;
    this.guild = guild;

    // Emblem
    badge.setRegion(emblem);
    // Uses the badge height after setRegion to centre it in the 66-unit row; a 50-high region
    // gives y = (66 - 50) / 2 = 8.
    badge.setPosition(10, (66 - badge.getHeight()) / 2);

    // Guild name
    nameLabel.setText(guild.name);

    // Entry Policy
    switch (GameSync.guildState.readEntryPolicy(guild)) {
      case everyone:
        policyLabel.setText(Messages.getMessage(1268));
        break;
      case applicant:
        policyLabel.setText(Messages.getMessage(1269));
        break;
      case noone:
        policyLabel.setText(Messages.getMessage(1270));
        break;
      // Any other policy value leaves policyLabel's text as it was before this call.
      default:
        // Ignore
    }

    captionLabel.setText(Messages.getMessage(1384));

    // Member count is passed to TextFormatter.formatFraction with 100 as the second value, for
    // example 37 and 100.
    powerLabel.setText(TextFormatter.formatFraction(GameSync.guildState.getMemberCount(guild), 100));

    roleLabel.setText(Messages.getMessage(1515));

    // Total power of the guild, read through GameSync.guildState.sumPower and formatted as a long.
    valueLabel.setText(TextFormatter.formatLong(GameSync.guildState.sumPower(guild)));

    statusLabel.setText(Messages.getMessage(2644));

    // Location; 0 means no location set
    int languageId = GuildText.findLanguageIndex(guild.settings.location);
    // A language index of 0 selects the fixed message 2464 instead of looking up a language name.
    CharSequence languageName = languageId == 0 ? Messages.getMessage(2464) : GuildText.getLanguageName(languageId);
    locationLabel.setText(languageName);
  }

  /**
   * Sizes the row to 660 by 66 and places labels in columns at x 85, 270, 430 and 570, each with a
   * tangerine top line and a meadow-green bottom line. setData does not call this method, so it
   * has to be called separately.
   */
  public void layout(CastleAssets castleAssets) {
    if (initialized) {
      return;
    }
    initialized = true;

    // Layout this actor
    setSize(660, 66);

    emblem.setPatch(castleAssets.rowPatch);
    emblem.setBounds(0, 0, 660, 66);

    // Building a new LabelStyle per label keeps each label's font colour independent of the
    // others.
    nameLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_TANGERINE));
    nameLabel.setFontScale(0.6f);
    nameLabel.setAlignment(Align.left);
    nameLabel.setBounds(85, 38, 100, 20);

    policyLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_MEADOW_GREEN));
    policyLabel.setFontScale(0.5f);
    policyLabel.setAlignment(Align.left);
    policyLabel.setBounds(85, 16, 100, 20);

    captionLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_TANGERINE));
    captionLabel.setFontScale(0.5f);
    captionLabel.setAlignment(Align.center);
    captionLabel.setBounds(270, 37, 100, 20);

    powerLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_MEADOW_GREEN));
    powerLabel.setFontScale(0.5f);
    powerLabel.setAlignment(Align.center);
    powerLabel.setBounds(270, 17, 100, 20);

    statusLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_TANGERINE));
    statusLabel.setFontScale(0.5f);
    statusLabel.setAlignment(Align.center);
    statusLabel.setBounds(430, 37, 100, 20);

    locationLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_MEADOW_GREEN));
    locationLabel.setFontScale(0.5f);
    locationLabel.setAlignment(Align.center);
    locationLabel.setBounds(430, 17, 100, 20);

    roleLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_TANGERINE));
    roleLabel.setFontScale(0.5f);
    roleLabel.setAlignment(Align.center);
    roleLabel.setBounds(570, 37, 80, 20);

    valueLabel.setStyle(new Label.LabelStyle(castleAssets.labelFont, GameConfig.COLOR_MEADOW_GREEN));
    valueLabel.setFontScale(0.5f);
    valueLabel.setAlignment(Align.center);
    valueLabel.setBounds(570, 17, 80, 20);
  }
}
