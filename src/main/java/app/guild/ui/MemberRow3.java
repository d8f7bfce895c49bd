/*
 * A pooled 660 by 60 row shows one guild member: a patch background, an avatar inside a scaled
 * frame, and labels for a group value, name, title, power and online status. bind records the
 * member and panel, runs initLayout once to style and place every child, then writes the texts and
 * avatar. The click listener added in the constructor is given the row itself. reset drops the
 * member and panel references before the row returns to its pool. Children are added background
 * first, so each later one draws on top of it.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.Member;
import game.data.GuildText;
import game.data.PlayerLevelTable;

/**
 * A list element for a guild member.
 */
public class MemberRow3 extends ScalableGroup implements Pool.Poolable {

    /** Background patch. */
    private FadePatchActor portrait;

    /** Player's portrait frame. */
    private FadingImage avatarFrame;

    /** Player's portrait. */
    private PulsingImage avatar;

    /** Numbered position label. */
    private TextLabel levelLabel;

    /** Player's name label. */
    private TextLabel nameLabel;

    /** Player's title label. */
    private TextLabel titleLabel;

    /** Caption above the power label. */
    private TextLabel roleLabel;

    /** Power label. */
    private TextLabel powerLabel;

    private TextLabel statusCaption;

    /** Online or Offline. */
    private TextLabel statusLabel;

    /**
     * Package-visible, written only by bind, and set back to null by reset.
     */
    GuildMemberPanel listener;

    Member member;

    /**
     * Makes initLayout run once per instance; reset leaves it set, so pooled rows keep their
     * layout.
     */
    private boolean initialized;

    public MemberRow3() {
        this.portrait = new FadePatchActor();
        addActor(portrait);

        avatarFrame = new FadingImage();
        addActor(avatarFrame);

        avatar = new PulsingImage();
        addActor(avatar);

        levelLabel = new TextLabel();
        addActor(levelLabel);

        nameLabel = new TextLabel();
        addActor(nameLabel);

        titleLabel = new TextLabel();
        addActor(titleLabel);

        roleLabel = new TextLabel();
        addActor(roleLabel);

        powerLabel = new TextLabel();
        addActor(powerLabel);

        statusCaption = new TextLabel();
        addActor(statusCaption);

        statusLabel = new TextLabel();
        addActor(statusLabel);

        addListener(new PositionClickListener(this));
    }

    @Override
    public void reset() {
        // Texts, colours and the avatar stay as they were; the next bind overwrites each of them.
        listener = null;
        member = null;
    }

    /**
     * Binds a guild information.
     */
    public void bind(final CastleAssets assets, final int group, final Member member, final GuildMemberPanel listener) {
        this.listener = listener;
        this.member = member;

        // Must run before the avatar lines below, which read the frame's position and 0.6 scale
        // set in initLayout.
        initLayout(assets);

        // The avatar value is unboxed with intValue, so it must not be null when bind runs.
        final TextureAtlas.AtlasRegion tr = PlayerLevelTable.findIconRegion(member.memberInfo.heroInfo.avatar.intValue(), assets);
        avatar.setRegion(tr);
        // Centres the avatar on the frame's unscaled box: with the frame at (-12, -11) and width
        // W, an avatar of width w lands at x = -12 + (W - w) / 2.
        avatar.setPosition(
                avatarFrame.getX() + (avatarFrame.getWidth() - avatar.getWidth()) / 2,
                avatarFrame.getY() + (avatarFrame.getHeight() - avatar.getHeight()) / 2);
        // Both actors now scale about their own centres by the same factor, so the avatar stays
        // centred inside the frame.
        avatar.centerOrigin();
        avatar.setScale(avatarFrame.getScaleX(), avatarFrame.getScaleY());

        levelLabel.setText(Messages.getMessage(1542, group));
        nameLabel.setText(member.memberInfo.name);
        titleLabel.setText(GuildText.getGuildTitleText(member.title));
        roleLabel.setText(Messages.getMessage(1515));
        powerLabel.setText(TextFormatter.formatLong(member.memberInfo.power));

        statusCaption.setText(Messages.getMessage(2709));
        // The flag is a boxed Boolean; checking for null avoids an unboxing exception and treats a
        // missing value as offline.
        final Boolean isOnLine = member.isOnLine;
        if (isOnLine != null && isOnLine) {
            statusLabel.setText(Messages.getMessage(2710));
            // Colour is set in every branch because a pooled row may be rebound from an online
            // member to an offline one; each label got its own LabelStyle in initLayout, so this
            // changes only the status label.
            statusLabel.getStyle().fontColor = GameConfig.COLOR_GRASS_GREEN;
        }
        else {
            if (member.lastLogOutTime != null) {
                statusLabel.setText(Messages.getMessage(2717));
                statusLabel.getStyle().fontColor = Color.WHITE;
            }
            else {
                statusLabel.setText(Messages.getMessage(2717));
                statusLabel.getStyle().fontColor = Color.WHITE;
            }
        }
    }

    private void initLayout(final CastleAssets assets) {
        if (initialized) {
            return;
        }
        initialized = true;

        final float width = 660;
        final float height = 60;
        setSize(width, height);

        {
            portrait.setPatch(assets.eb);
            portrait.setBounds(0, 0, width, height);
        }
        {
            avatarFrame.setRegion(assets.cd);
            // The negative offset lets the frame overhang the row's lower-left corner, and after
            // centerOrigin the 0.6 scale shrinks it around its own middle.
            avatarFrame.setPosition(-12, -11);
            avatarFrame.centerOrigin();
            avatarFrame.setScale(0.6f);
        }

        // Label for level.
        levelLabel.setStyle(new LabelStyle(assets.pa, GameConfig.COLOR_MEADOW_GREEN));
        levelLabel.setFontScale(0.60f);
        levelLabel.setAlignment(Align.center);
        // Columns run left to right at x 50, 95, 300, 430 and 570; the first three labels span the
        // full 60 px height.
        levelLabel.setBounds(50, 2, 40, height);

        // Label for displaying member's name.
        nameLabel.setStyle(new LabelStyle(assets.pa, GameConfig.COLOR_MEADOW_GREEN));
        nameLabel.setFontScale(0.60f);
        nameLabel.setAlignment(Align.left);
        nameLabel.setBounds(95, 2, 100, height);

        // Label for member's rank.
        titleLabel.setStyle(new LabelStyle(assets.pa, GameConfig.COLOR_TANGERINE));
        titleLabel.setFontScale(0.50f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setBounds(300, 2, 100, height);

        // Label for member title and power.
        roleLabel.setStyle(new LabelStyle(assets.pa, GameConfig.COLOR_TANGERINE));
        roleLabel.setFontScale(0.50f);
        roleLabel.setAlignment(Align.center);
        // Role and power share the column at x 430, the caption in the upper band at y 30 above
        // the value at y 10; the status pair at x 570 repeats this split.
        roleLabel.setBounds(430, 30, 100, 30);

        powerLabel.setStyle(new LabelStyle(assets.pa, GameConfig.COLOR_LEAF_GREEN));
        powerLabel.setFontScale(0.50f);
        powerLabel.setAlignment(Align.center);
        powerLabel.setBounds(430, 10, 100, 30);

        statusCaption.setStyle(new LabelStyle(assets.pa, GameConfig.COLOR_TANGERINE));
        statusCaption.setFontScale(0.50f);
        statusCaption.setAlignment(Align.center);
        statusCaption.setBounds(570, 30, 90, 30);

        statusLabel.setStyle(new LabelStyle(assets.pa, GameConfig.COLOR_LEAF_GREEN));
        statusLabel.setFontScale(0.50f);
        statusLabel.setAlignment(Align.center);
        statusLabel.setBounds(570, 10, 90, 30);
        // Long status text is cut with an ellipsis so it stays within its 90 px width.
        statusLabel.setEllipse(true);
    }
}
