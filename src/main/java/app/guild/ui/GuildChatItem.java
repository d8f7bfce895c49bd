/*
 * A pooled guild chat row. setMessage styles the labels once, then fills the author line from a
 * message template with the guild id and sender name, the avatar from the guild's flag, the
 * relative time and the body. Finally layout sizes the row from the wrapped message height. reset
 * does nothing, so a reused row keeps its old text until the next setMessage.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.GuildChat;

public class GuildChatItem extends ScalableGroup implements Pool.Poolable {
    private FadingImage avatarImage;
    private FadingImage separator;
    private TextLabel nameLabel;
    private TextLabel timeLabel;
    private TextLabel messageLabel;

    private boolean styled;

    public GuildChatItem() {
        this.avatarImage = new FadingImage();
        addActor(avatarImage);
        this.separator = new FadingImage();
        addActor(separator);

        this.nameLabel = new TextLabel();
        addActor(nameLabel);
        this.timeLabel = new TextLabel();
        addActor(timeLabel);
        this.messageLabel = new TextLabel();
        addActor(messageLabel);
    }

    @Override
    public void reset() {
    }

    /**
     * Example: a text height of 60 gives a row 95 high, with name and time at y 70 and the message
     * box at y 5 with height 65. A text height of 20 is raised to 40, giving a row 75 high.
     */
    private void layout() {
        float textHeight = messageLabel.getTextBounds().height;
        // Takes the larger of the text height and 40, so a reused row does not start from the
        // height its last layout gave the label.
        textHeight = textHeight >= 40 ? textHeight : 40;
        float h = textHeight + 35;
        setSize(670, h);
        float midY = h / 2;
        avatarImage.setCenter(40 , midY);
        float nameY = h - 25;
        nameLabel.setBounds(90, nameY, 100, 20);
        timeLabel.setBounds(470, nameY, 180, 20);
        messageLabel.setBounds(100, 5, 550, h - 30);
        // The separator runs along the bottom edge, inset 4 on each side of the 670 width.
        separator.setBounds(4, 0, 662, 2);
    }

    /**
     * applyStyle runs first so the labels have fonts before their text is set and measured in
     * layout. The avatar follows the current guild's flag, not anything in the post.
     */
    public void setMessage(CastleAssets assets, GuildChat post) {
        applyStyle(assets);
        CharSequence name = Messages.formatMessage(1535, GameSync.guildState.getGuildId(), post.sender.name);
        this.nameLabel.setText(name);
        this.avatarImage.setRegion(assets.avatarRegions.get(GameSync.guildState.getFlag()));
        this.timeLabel.setText(TextFormatter.formatTimeAgo(post.timeStamp));
        this.messageLabel.setText(post.msg);
        layout();
    }

    /**
     * Runs once per row; the styles are built fresh for this row from the given assets.
     */
    public void applyStyle(CastleAssets assets) {
        if(styled) {
            return;
        }
        styled = true;
        separator.setRegion(assets.separatorRegion);

        Label.LabelStyle authorFont = new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE);
        nameLabel.setStyle(authorFont);
        nameLabel.setFontScale(0.6f);
        nameLabel.setAlignment(Align.left);
        Label.LabelStyle timeFont = new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN);
        timeLabel.setStyle(timeFont);
        timeLabel.setFontScale(0.6f);
        timeLabel.setAlignment(Align.right);
        Label.LabelStyle contextFont = new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM);
        messageLabel.setStyle(contextFont);
        messageLabel.setFontScale(0.6f);
        messageLabel.setWrap(true);
        messageLabel.setAlignment(Align.center | Align.left, Align.left);
        // These bounds hold only until layout replaces them.
        messageLabel.setBounds(100, 4, 480, 40);
    }
}
