/*
 * Pooled card for one enforcement request, showing the requester's avatar, title and name, map
 * location, troop counts against capacity, time left, and two of three buttons. init builds the
 * layout once and stores the asset set that updateAvatar later needs, so it must run before bind.
 * bind picks one of two fill paths by comparing the request's name with the current user's name,
 * then sets the button texts. Troop totals only count entries whose expiry time is still after the
 * synced clock.
 */
package app.guild.ui;

import app.building.HallOfWarBuilding;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import game.data.GuildText;
import game.data.PlayerLevelTable;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.EnforcementRequest;
import com.syvalia.protobuf.TroopData;

import java.util.List;

public class TroopCard extends ScalableGroup implements Pool.Poolable {

    /**
     * Kept from init for avatar lookups during bind.
     */
    private CastleAssets gameContext;
    private boolean initialized = false;

    private FadingImage avatar = new FadingImage();
    private PulsingImage avatarImage;
    private TextLabel titleLabel;
    private TextLabel locationLabel;
    private TextLabel othersLabel;
    private TextLabel ownLabel;
    private TextLabel timeLabel;

    private LabelButton buttonA;
    private LabelButton buttonB;
    private LabelButton buttonC;
    private FadingImage background;

    /**
     * Request shown; cleared by reset, while layout and listener stay.
     */
    EnforcementRequest request;
    Callback listener;

    public TroopCard() {
        addActor(avatar);
        avatarImage = new PulsingImage();
        addActor(avatarImage);
        titleLabel = new TextLabel();
        addActor(titleLabel);
        locationLabel = new TextLabel();
        addActor(locationLabel);
        othersLabel = new TextLabel();
        addActor(othersLabel);
        ownLabel = new TextLabel();
        addActor(ownLabel);
        timeLabel = new TextLabel();
        addActor(timeLabel);
        buttonA = new LabelButton();
        addActor(buttonA);
        // Each of the three buttons gets its listener once, with this card as owner; their texts
        // are set on every bind.
        buttonA.setClickListener(new StopClickListener(this));
        buttonB = new LabelButton();
        addActor(buttonB);
        buttonB.setClickListener(new EnforcementClickListener(this));
        buttonC = new LabelButton();
        addActor(buttonC);
        buttonC.setClickListener(new ActionClickListener(this));
        background = new FadingImage();
        addActor(background);

        setSize(670, 90);
    }

    private void applyButtonTexts() {
        buttonB.setLabelText(Messages.getMessage(1331));
        buttonC.setLabelText(Messages.getMessage(38));
        buttonA.setLabelText(Messages.getMessage(2699));
    }

    private void updateAvatar() {
        // The avatar icon is centred inside the frame image, e.g. a 60-wide icon in an 80-wide
        // frame at x 15 lands at 25.
        TextureAtlas.AtlasRegion avatarRegion = PlayerLevelTable.findIconRegion(request.avatar, gameContext);
        avatarImage.setRegion(avatarRegion);
        avatarImage.setPosition(avatar.getX() + (avatar.getWidth() - avatarImage.getWidth()) / 2, avatar.getY() + (avatar.getHeight() - avatarImage.getHeight()) / 2);
    }

    private void updateGuildInfo() {
        CharSequence guildTitle = GuildText.getGuildTitleTextByValue(request.guildTitle);
        titleLabel.setText(Messages.formatMessage(2713, guildTitle, request.name));

        locationLabel.setText(Messages.formatMessage(2716, request.x, request.y));
    }

    /**
     * Fill path for requests not under the user's name: counts come from the request, and the stop
     * and enforcement buttons show.
     */
    private void showOwnRequest() {
        updateAvatar();
        updateGuildInfo();
        updateEnforcementTroops();
        updateRemainingTime();

        buttonB.setVisible(true);
        buttonC.setVisible(false);
        buttonA.setVisible(true);
    }

    private void updateEnforcementTroops() {
        // Both totals read enforcementFromOthers; the own total keeps only entries sent under the
        // user's name, and the own label is blanked when that total is zero.
        long othersamount = sumActiveAmount(request.enforcementFromOthers);
        long capacity = request.capacity;
        othersLabel.setText(Messages.formatMessage(2691, othersamount, capacity));

        long ownamount = sumActiveAmountFromName(request.enforcementFromOthers);
        if (ownamount > 0) {
            ownLabel.setText(Messages.formatMessage(2692, ownamount));
        } else {
            ownLabel.setText("");
        }
    }

    /**
     * Fill path for requests under the user's name: the count comes from the user's own military
     * state, and the enforcement and action buttons show; the action button sits in the stop
     * button's spot.
     */
    private void showOthersRequest() {
        updateAvatar();
        updateGuildInfo();
        updateLocalEnforcement();
        updateRemainingTime();

        buttonB.setVisible(true);
        buttonC.setVisible(true);
        buttonA.setVisible(false);
    }

    private void updateLocalEnforcement() {
        long amount = sumActiveAmount(GameSync.militaryState.getEnforcementFromOthers());
        // Capacity is the hall base for the highest Hall of War level the user has.
        long capacity = HallOfWarBuilding.get().getHallBase(GameSync.buildingState.getMaxLevel(BuildingType.HallOfWar));
        othersLabel.setText(Messages.formatMessage(2691, amount, capacity));
        ownLabel.setText("");
    }

    private void updateRemainingTime() {
        // Remaining milliseconds, clamped at zero and shown in whole seconds; e.g. rent plus
        // request time ending 125500 after now gives 125.
        long time = request.rentTime + request.requestTime - GameSync.getSyncedTime();
        time = time < 0 ? 0 : time;
        timeLabel.setText(Messages.formatMessage(2693, TextFormatter.formatSeconds(time / 1000)));
    }

    @Override
    public void reset() {
        // Button states are reset for pool reuse; init's layout and the initialized flag are kept.
        buttonA.reset();
        buttonB.reset();
        buttonC.reset();
        request = null;
    }

    private long sumActiveAmount(List<TroopData> troops) {
        long currentTime = GameSync.getSyncedTime();
        long total = 0;
        for (int i = 0, n = troops.size(); i < n; i++) {
            TroopData troop = troops.get(i);
            // Only a strictly later expiry counts, so a troop expiring exactly now is left out; an
            // empty list gives 0.
            if (troop.enforcementExpireTime > currentTime) {
                total += troop.amount;
            }
        }
        return total;
    }

    public void bind(EnforcementRequest request, Callback listener) {
        this.request = request;
        this.listener = listener;

        // A request under the current user's name takes showOthersRequest, and any other takes
        // showOwnRequest.
        if (request.name.equals(GameSync.userState.name)) {
            showOthersRequest();
        } else {
            showOwnRequest();
        }

        // Texts are applied after either path, so both paths leave all three buttons labelled.
        applyButtonTexts();
    }

    private long sumActiveAmountFromName(List<TroopData> troops) {
        long currentTime = GameSync.getSyncedTime();
        long total = 0;
        for (int i = 0, n = troops.size(); i < n; i++) {
            TroopData troop = troops.get(i);
            if (troop.enforcementFromName.equals(GameSync.userState.name)
                    && troop.enforcementExpireTime > currentTime) {
                total += troop.amount;
            }
        }
        return total;
    }

    /**
     * Hooks for card actions, held in listener from bind.
     */
    public interface Callback {
        void onDismiss();

        void onEnforce(EnforcementRequest request);

        void onRecall(List<TroopData> enforcementTroops, long time);
    }

    public void init(CastleAssets gameContext) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.gameContext = gameContext;
        background.setRegion(gameContext.bgRegion);
        background.setWidth(650);
        background.setPosition(10, 0);
        // Space above the background is split into three equal rows; e.g. a 30-high background
        // gives rows 20 high starting at 32, 52 and 72.
        float height1 = (90 - background.getTop()) / 3;
        float y1 = background.getTop();
        avatar.setRegion(gameContext.avatarRegion);
        // The avatar is centred vertically in the band above the background.
        avatar.setPosition(15, y1 + (90 - background.getHeight() - avatar.getHeight()) / 2);
        // Row 1: Title + Location
        titleLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_TANGERINE));

        titleLabel.setBounds(120, y1 + height1 * 2 + 2, 200, height1);
        titleLabel.setAlignment(Align.left);
        titleLabel.setFontScale(0.5f);
        titleLabel.setEllipse(true);
        locationLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_MEADOW_GREEN));
        locationLabel.setBounds(340, y1 + height1 * 2 + 2, 110, height1);
        locationLabel.setAlignment(Align.left);
        locationLabel.setFontScale(0.5f);
        // Row 2: Others (own amount sits on row 1)
        othersLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_AQUAMARINE));
        othersLabel.setBounds(120, y1 + height1 + 2, 200, height1);
        othersLabel.setAlignment(Align.left);
        othersLabel.setFontScale(0.5f);

        ownLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_MEADOW_GREEN));
        // The own count shares the top row with the title and location, to their right at x 485.
        ownLabel.setBounds(485, y1 + height1 * 2 + 2, 220, height1);
        ownLabel.setAlignment(Align.left);
        ownLabel.setFontScale(0.5f);

        // Row 3: Time (left)
        timeLabel.setStyle(new Label.LabelStyle(gameContext.font, GameConfig.COLOR_AQUAMARINE));
        timeLabel.setBounds(120, y1 + 2, 200, height1);
        timeLabel.setAlignment(Align.left);
        timeLabel.setFontScale(0.5f);

        buttonA.setupWithStates(gameContext.font,
                                 gameContext.stopButtonRegion,
                                 gameContext.buttonDownRegion);

        buttonA.setBaseScale(0.8f);
        buttonA.setLabelScale(0.7f);
        buttonA.setLabelPosition(0, 5);
        // Buttons A and C share position 390,8; each fill path shows only one of them.
        buttonA.setPosition(390, 8);

        buttonB.setupWithStates(gameContext.font,
                                 gameContext.enforcementButtonRegion,
                                 gameContext.buttonDownRegion);
        buttonB.setBaseScale(0.8f);
        buttonB.setLabelScale(0.7f);
        buttonB.setLabelPosition(0, 5);
        buttonB.setPosition(526, 8);

        buttonC.setupWithStates(gameContext.font,
                                 gameContext.actionButtonRegion,
                                 gameContext.buttonDownRegion);
        buttonC.setBaseScale(0.8f);
        buttonC.setLabelScale(0.7f);
        buttonC.setLabelPosition(0, 5);
        buttonC.setPosition(390, 8);
    }
}
