/*
 * Loads the castle screen's art through a libGDX AssetManager and exposes it as public fields that
 * the windows read directly. setAssetManager is the entry point: it uses DevicePerformance to pick
 * a normal or a low-quality queue, then queues fonts, the loading-screen packs, the castle packs
 * and the earth atlases. loadLoadingScreen, loadLanguageRegions and loadAllRegions later copy
 * regions, nine-patches, fonts and animations out of the loaded packs with get, so they need their
 * packs to have finished loading. Many fields are aliases that hold the same object under another
 * name, and loadAllRegions ends by using reflection to fill any public field still null from
 * castle/named_regions.pack, by the field's name. queueFpsAssets and loadFpsModels are a separate
 * pair: one queues the shooter mode's models and gun textures, the other unloads them, both
 * through the FpsResources listener that setFpsListener supplies.
 */
package app.castle.assets;

import app.fps.FpsGameScreen;
import app.fps.FpsResources;
import app.fps.GameController;
import app.i18n.Messages;
import app.level.LevelManager;
import app.patrol.GameSettings;
import app.support.DevicePerformance;
import app.support.GameFileResolver;
import app.zombie.Player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.UBJsonReader;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Queues the castle asset packs and holds the regions, patches, fonts and animations found in them.
 */
public class CastleAssets {

    // Crop rectangles for the soldier icons: x and y offset inside the region, width, height.
    public static final int[][] frameOffsets = new int[][]{
            {9, 4, 122, 196, 1},
            {16, 4, 122, 196, 1},
            {38, 4, 122, 196, 1},
            {53, 4, 122, 191, 1},
            {0, 4, 124, 196, 1},
            {0, 0, 117, 196, 1},
            {65, 4, 122, 196, 1},
            {84, 8, 122, 150, 1},
            {64, 4, 122, 196, 1},
            {0, 4, 110, 196, 1},
            {45, 4, 122, 196, 1},
            {55, 0, 122, 130, 1},
            {28, 4, 122, 196, 1},
            {0, 4, 112, 196, 1},
            {81, 4, 122, 196, 1},
            {47, 4, 122, 145, 1},
            {34, 4, 122, 143, 1},
    };

    // castle/castle_ui_effect.pack
    public TextureAtlas castleUiEffectAtlas;
    /**
     * Set by loadCastleUiEffects from the snake_case region of matching meaning. findRegion gives
     * null for a name the pack lacks, and such a field can still be filled later by
     * loadNamedRegions if castle/named_regions.pack holds a region named exactly like the field.
     */
    public TextureAtlas.AtlasRegion buildYesBtn, buildYesGreyBtn, buildNoBtn, buildPositionRightUnit3, buildPositionWrongUnit3,
            buildingMoveArrowLeftBottom, buildingMoveArrowLeftTop, buildingFunctionPaneBg,
            buildingButtonBlueBg, buildingButtonYellowBg, buildingButtonVioletBg, buildingButtonInfoIcon, buildingButtonSpeedupIcon,
            buildingButtonCancelIcon, buildingButtonUpgradeIcon, buildingButtonTrainSoldierIcon, buildingButtonCraftIcon, buildingButtonHealIcon,
            buildingButtonViewIcon, buildingButtonHelpIcon, buildingButtonScoutIcon, buildingButtonFreeIcon, buildingButtonResearchIcon,
            buildingButtonTrainTrapIcon, buildingButtonReinforceIcon;
    /**
     * Single regions from castle_ui_effect.pack. The four grass variants come from four separate
     * names rather than one indexed list, so a fifth variant needs its own field and its own
     * lookup.
     */
    public TextureAtlas.AtlasRegion progressbarFront, progressbarFront2, progressbarRear, hospitalWoundedFlag, grass1, grass2, grass3, grass4, effectDirt;
    /**
     * Frame lists from findRegions, which collects every region sharing the name, in the atlas's
     * order. It returns an empty Array, not null, when none match, so code that steps through
     * these frames must cope with size 0.
     */
    public Array<TextureAtlas.AtlasRegion> effectBuildingDeconstructFrames, effectBuildingInstantDeconstructFrames;
    public TextureAtlas.AtlasRegion effectBuildingUpgradeFinishBar, effectBuildingUpgradeFinishDot, effectBuildingUpgradeFinishCircle, effectBuildingUpgradeFinishStar;
    /**
     * effectFood to effectCoin come from castle_ui_effect.pack regions named food, wood, stone,
     * iron and coin. windows.pack has regions under the same names, which loadWindowIcons puts in
     * food, wood, stone, iron and coin, so the effect set and the window set are different objects
     * from different textures.
     */
    public TextureAtlas.AtlasRegion forgeLightLv01, forgeLightLv04, effectVillaSmoke, effectForgeSmoke, effectBarrackTrainingOne, effectBarrackTrainingTwo,
            resourceCollectBg, resourceCollectBlend, effectFood, effectWood, effectStone, effectIron, effectCoin;
    public TextureAtlas.AtlasRegion onlineBonusFlagBg, onlineBonusFlagShine, onlineBonusFlagIcon, dailyBonusFlag;
    /**
     * The Flipped pair are copies of waterRippleA and waterRippleB, mirrored left to right.
     * Copying first keeps the pack's own regions unflipped for every other holder of them.
     */
    public TextureAtlas.AtlasRegion waterRippleA, waterRippleAFlipped, waterRippleB, waterRippleBFlipped;

    // castle/windows.pack
    public TextureAtlas windowsAtlas;
    /**
     * Built by loadWindowIcons with createPatch, which returns a new NinePatch on each call.
     * infoPatchAlt and scrollpaneMaskPatchAlt are therefore separate objects over the same regions
     * as infoPatch and scrollpaneMaskPatch, and a color set on one does not carry over to the
     * other.
     */
    public NinePatch infoPatch, scrollpaneMaskPatch, inputBgPatch, slider, number, detailedInfoFrame, itemBackground, greyInfoPatch, detailedInfoFrame2,
            infoPatchAlt, scrollpaneMaskPatchAlt, questWindowTime, mailTop, buildingStoreItemBg, buildingStoreItemResourceBg, troopInfoGreenRect,
            troopInfoGreyRect, marchTroopBg, uiBgHero, tutorialDialogBg, hotsaleTip;
    /**
     * Typed TextureRegion rather than AtlasRegion because loadWindowIcons replaces each one with a
     * plain sub-region trimmed by one pixel on the left and on the right. loadNamedRegions
     * compares field types exactly, so it neither fills nor overwrites these three.
     */
    public TextureRegion highlightRed, heavyColorBackground, thinColorBackground;
    /**
     * findRegion hands back the atlas's own region object, so fields read from the same name hold
     * one instance: food and foodIcon, for example, or coin and coinIcon. A flip or other change
     * on one shows on the other, which is why the flipped variants in this class are made from
     * copies.
     */
    public TextureAtlas.AtlasRegion farm, closeButton, blueButton, yellowButton, redButton, greenButton, greyButton, purpleButton, blackPixel,
            food, wood, stone, iron, coin, coin2, jewel2, segment, highlightGreen, back, cursor, soldier, infoIcon, timeBackground,
            progressGrey, progressGreen, progressRed, cancel, detailedInfoArrow, topOneIcon, topTwoIcon, topThreeIcon, resourceIconFrame, line1,
            questLevel1Icon, questLevel2Icon, questLevel3Icon, questLevel4Icon, mailIcon, questIcon, guildEntranceIcon, itemIcon, progressIcon,
            allianceHelpIcon, settingIcon, timeBoostEntranceIcon, leaderboardEntranceIcon, throneBattleScoreEntranceIcon, notStartIcon, waitingIcon,
            waitingShadowIcon, arrowRight, arrowRightFlipped, facebookIcon, choose1, choose2, marchListIcon, starGrey, starYellow, dotBg, dotIcon,
            hotsaleEntranceIcon, hotsaleEntranceTimeBg, actionGameEntranceIcon, watchIcon, line, expIcon, energyIcon, progressYellow,
            progressYellowNew, progressBlue, blueButtonShort, redCircle, coinIcon, foodIcon, ironIcon, jewel, stoneIcon, woodIcon,
            progressGrey2, progressYellow2, addJewel;
    /**
     * These march and task icons are also published under shorter aliases, for example
     * armyMarchingIcon, scoutReturnIcon and buildIcon, which are assigned at the end of
     * loadWindowIcons. Both names point at the same region.
     */
    public TextureAtlas.AtlasRegion marchArmyCampingIcon, marchArmyCollectingIcon, marchArmyMarchingIcon, marchArmyReturningIcon, marchHeroBattlingIcon,
            marchHeroMarchingIcon, marchHeroReturningIcon, marchScoutingTargetIcon, marchScoutingTargetReturnIcon, marchSupplyTargetIcon,
            taskBuildIcon, taskResearchIcon, taskCraftIcon, taskHealIcon, taskTrainSoldierIcon, taskTrainTrapIcon,
            watchHeroMarching2uIcon, watchMarching2uIcon, watchScouting2uIcon, watchGivingSupply2uIcon;
    /**
     * Indexed lists from windows.pack. gunSmall is also published as weaponRegions, so code
     * reading either name sees the same Array.
     */
    public Array<TextureAtlas.AtlasRegion> vipNumIcons, timeBoostIcons, diamondIcons, diamondNumbers, heroIconCircles, heroIconRects, gunSmall;
    /**
     * leftArrowFlipped and hotsaleLeftArrowFlipped are copies mirrored left to right, while
     * numberArrowFlipped is a copy mirrored top to bottom. The other fields here are the pack's
     * own regions, read one name each.
     */
    public TextureAtlas.AtlasRegion honnorIconBg, hammer, toWorld, uiHeroBg, uiHeroLevelBg, cloud, npcIconRect, circleRect, adFree,
            infoWindowBackground, diamondx, anyone, monthDiamondIcon, verticalLine, mainscreenBtBgSmall, mainscreenBtBgLarge, tabhostGreen,
            tabhostYellow, mailEnemyHeroBg, mailOurHeroBg, blueButtonShortBg, leftArrow, leftArrowFlipped, numberArrow, numberArrowFlipped,
            onlineBonusTitle, gunGreenBg, gunRedBg, gunShine, locked, greyStar, halfStarLeft, halfStarRight, newBlackPixel, troopHealingIcon,
            taskCancel, hotsaleLine, hotsaleNumBg, hotsaleLeftArrow, hotsaleLeftArrowFlipped, hotsaleDiamond, foodBuilding, woodBuilding,
            stoneBuilding, ironBuilding, goldBuilding, diamondBuilding, userChangeInfo, help;

    // castle/talent_skill_icons.pack
    public TextureAtlas talentSkillAtlas;
    /**
     * Filled by loadSkillIcons from castle/talent_skill_icons.pack, which both the normal and the
     * low-quality queue load.
     */
    public Array<TextureAtlas.AtlasRegion> skillIcons, talentIcons;
    /**
     * Yellow and grey pairs from the same pack. loadSkillIcons also publishes them under
     * window-facing names, yellow as the plain name and grey as the Disabled name, for example
     * arrowUp and arrowUpDisabled.
     */
    public TextureAtlas.AtlasRegion lock, arrowUpYellow, arrowUpGrey, arrowRightYellow, arrowRightGrey, arrowUpRightYellow, arrowUpRightGrey,
            arrowRightLongYellow, arrowRightLongGrey, arrowRightDownYellow, arrowRightDownGrey, arrowCircleRightYellow, arrowCircleRightGrey,
            arrowRightCircleYellow, arrowRightCircleGrey, arrowRightLineYellow, arrowRightLineGrey, arrowRightShortYellow, arrowRightShortGrey,
            numberDialogYellowFrame, numberDialogGreenFrame;
    /**
     * Copies of the up and diagonal arrows, flipped top to bottom, that serve as the
     * opposite-pointing variants: arrowDown is arrowUpYellowFlipped and arrowRightUp is
     * arrowRightDownYellowFlipped.
     */
    public TextureAtlas.AtlasRegion arrowUpRightYellowFlipped, arrowUpRightGreyFlipped, arrowUpYellowFlipped, arrowUpGreyFlipped,
            arrowRightDownYellowFlipped, arrowRightDownGreyFlipped;

    // castle/troop_icons.pack
    public TextureAtlas troopIconsAtlas;
    /**
     * These stay null on low-performance devices: loadTroopIcons returns before reading them, and
     * the low-quality queue does not load castle/troop_icons.pack.
     */
    public Array<TextureAtlas.AtlasRegion> soldierIcons, trapIcons;

    // castle background textures
    public Texture castleBgLow, castleBgLeftTop, castleBgRightTop, castleBgLeftBottom, castleBgRightBottom;

    // castle/all_item.pack
    public TextureAtlas allItemAtlas;
    /**
     * Indexed icon lists from castle/all_item.pack, filled by loadItemIcons. A list with no
     * regions of its name comes back as an empty Array.
     */
    public Array<TextureAtlas.AtlasRegion> guildGiftIcons, guildGiftIconBgs, equipmentIcons, materialIcons, miscIconBgs, miscIcons,
            chestIconBgs, chestIcons, gemIcons;
    /**
     * brownPatch and brownPatchAlt are two NinePatch objects over the one brown region, since
     * createPatch builds a new patch on each call.
     */
    public NinePatch greyRect, itemBackgroundPatch, brownPatch, brownPatchAlt;
    /**
     * itemInfoIcon, itemExpIcon, itemLine1 and itemCoin read regions named info_icon, exp_icon,
     * line1 and coin from all_item.pack. windows.pack and building_troop.pack hold regions under
     * some of the same names, and the item prefix keeps this pack's versions apart.
     */
    public TextureAtlas.AtlasRegion duigou, x, itemInfoIcon, itemLevel1CombineBg, itemLevel2CombineBg, itemLevel3CombineBg, itemLevel4CombineBg,
            itemNoLevelBg, itemLevel1Bg, itemLevel2Bg, itemLevel3Bg, itemLevel4Bg, yellowFrame, armorBg, caligaBg, helmetBg, ringBg, weaponBg,
            itemExpIcon, itemLine1, itemCoin, greenSelectedFrame, darkGreyItemBg;

    // castle/ui2.pack
    public TextureAtlas ui2Atlas;
    /**
     * Filled by loadUi2Icons from castle/ui2.pack. windowBg is also published as windowBackground,
     * and the craft and skill icons as armorIcon, weaponIcon, economicCategoryIcon and similar
     * aliases.
     */
    public TextureAtlas.AtlasRegion fiveStar, attackDefeatIcon, attackVictoryIcon, defendDefeatIcon, defendVictoryIcon, warnWhiteFrame,
            dailyBonusWindowBg, dailybonusTitle, windowBg, weaponCraftIcon, helmetCraftIcon, armorCraftIcon, caligaCraftIcon, ringCraftIcon,
            forgeCombineIcon, forgeCraftIcon, forgeFpsGunIcon, greenFrame, skillEconomicIcon, skillCombatIcon, skillTrapIcon, smallWindowBackground;
    /**
     * One Array published under four names: guildIcons, guildIconRegions, emblems and flagIcons.
     */
    public Array<TextureAtlas.AtlasRegion> guildIcons;

    // castle/building_troop.pack
    public TextureAtlas buildingTroopAtlas;
    /**
     * Read from castle/building_troop.pack by loadBuildingTroopIcons. buildingInfoIcon comes from
     * this pack's info_icon, which is a different region from infoIcon in windows.pack.
     */
    public TextureAtlas.AtlasRegion buildingInfoIcon, tutorialArrow, guide;
    public NinePatch troopHalfBg, troopHalfBgSelect;
    public Array<TextureAtlas.AtlasRegion> soldierHalfIcons, trapHalfIcons;

    // castle/hero.pack
    public TextureAtlas heroAtlas;
    /**
     * heroIconsAlias is the same Array object as heroIcons, not a copy.
     */
    public Array<TextureAtlas.AtlasRegion> heroIcons, heroIconsAlias;

    /**
     * Built by loadEnglishFonts, which loadLanguageRegions calls only in its English branch.
     * loadNamedRegions does not fill BitmapFont fields, so for other languages these are not set
     * by this class.
     */
    public BitmapFont fontEn1, fontEn2, fontEn3, itemNumberFont;
    // The loaded fonts under the names the windows use.
    public BitmapFont font, oa, titleCallback, cardFrame, cardOverlay, mainFont, labelFont, bodyFont, defaultFont, textFont, primaryFont, normalFont, messageFont, englishFont, statusFont, valueFont, indicatorFont, slotFont, cardFont, buildingFont;
    /**
     * Each name on this line is set to fontEn2 itself by loadEnglishFonts, so a change of scale or
     * color through one name shows under all of them.
     */
    public BitmapFont secondaryFont, pa, titleFont, buttonFont, boldFont, largeFont, headerFont, shadowBorderFont, shaderFont;
    /**
     * Both names hold fontEn3.
     */
    public BitmapFont tertiaryFont, smallFont;
    /**
     * Set to itemNumberFont. Like the lines above these names are aliases only, so disposing the
     * font through one of them disposes it for all of them.
     */
    public BitmapFont numberFont, qa, countFont, amountFont;
    /**
     * The English font pack. It is read only after loadEnglishFont has queued font/font_en.pack,
     * which happens only when the language is English.
     */
    public TextureAtlas fontAtlas;
    // Loaded regions under the names the windows use.
    public TextureAtlas.AtlasRegion lockRegion, farmRegion, closeButtonRegion, closeButtonImage, closeRegion, closeIcon, cloudRegion,
            windowBackground, goldIcon, goldRegion;
    /**
     * Aliases: guildIconRegions is guildIcons, villaLevelRegions is villaLevels and
     * farmLevelRegions is farmLevels, each the same Array object.
     */
    public Array<TextureAtlas.AtlasRegion> guildIconRegions, villaLevelRegions, farmLevelRegions;
    /**
     * The same NinePatch as slider, which loadWindowIcons also publishes as sliderBackground,
     * sliderBackgroundPatch and sliderTrackPatch.
     */
    public NinePatch sliderPatch;

    // Further names the windows use: loaded regions of the same meaning, else placeholders from castle/named_regions.pack.
    public TextureAtlas atlas;
    /**
     * A self-reference: assets.layout.x and assets.x reach the same field. It is non-null from
     * construction, so loadNamedRegions skips it.
     */
    public final CastleAssets layout = this;
    /**
     * Published names for regions. The load methods point some of them at regions they have
     * already read, for example closeIcon at close_button or arrowDown at the flipped up arrow.
     * Any one still null after that is looked up in castle/named_regions.pack by its exact field
     * name, so a region named cardBack in that pack fills cardBack. A name that neither step
     * provides stays null, so code drawing these must allow for null.
     */
    public TextureAtlas.AtlasRegion actionBarTexture, actionButtonDown, actionButtonRegion, actionButtonUp, actionIcon, actionRegion, actionTileDown,
            actionTileUp, activeUpRegion, addButtonRegion, altBgRegion, altButtonRegion, alternateDisabledRegion, altImageRegion, animatedGlowPrimary,
            appointmentPanel, approvalListener, armorIcon, armorSlotIcon, armyCampingIcon, armyDefaultIcon, armyMarchingIcon, armyReturningIcon,
            arrowBackRegion, arrowCircleRight, arrowCircleRightDisabled, arrowDown, arrowDownDisabled, arrowDownRegion, arrowDownRight,
            arrowDownRightDisabled, arrowIcon, arrowLeftRegion, arrowRightCircle, arrowRightCircleDisabled, arrowRightDisabled, arrowRightDown,
            arrowRightDownDisabled, arrowRightLine, arrowRightLineDisabled, arrowRightLong, arrowRightLongDisabled, arrowRightRegion, arrowRightShort,
            arrowRightShortDisabled, arrowRightUp, arrowRightUpDisabled, arrowUp, arrowUpDisabled, arrowUpRegion, arrowUpRight, arrowUpRightDisabled,
            attackerFrame, attackLoseBanner, attackWinBanner, avatarFrameRegion, avatarIcon, avatarRegion, backButtonImage, backButtonRegion,
            backButtonSkin, backdropRegion, backgroundRegion, backIcon, backRegion, badge, badgeBaseRegion, badgeBorder, badgeFrameRegion, badgeRegion,
            bannerButtonRegion, barBackgroundRegion, barBase, barBaseRegion, barFillRegion, barOverlay, barOverlayRegion, barracksIcon, barRegion,
            baseRegion, bc, bgRegion, blankRegion, bodyRegion, bonusRegion, boostSlotIcon, boostWindowIcon, btnDownRegion, btnUpRegion, buildIcon,
            buildingComplete, buildingIconRegion, buildingIncomplete, buildingRegion, buildingTexture, buildRegion, buttonBackground,
            buttonBackgroundAlt, buttonBackRegion, buttonDisabledRegion, buttonDown, buttonDownImage, buttonDownPatch, buttonDownRegion, buttonIcon,
            buttonImage, buttonOverlay, buttonOverlayRegion, buttonPatch, buttonPressedImage, buttonPressedRegion, buttonRegion, buttonRegionAlt,
            buttonUp, buttonUpAlt, buttonUpPatch, buttonUpRegion, buyUpRegion, caligaIcon, caligaSlotIcon, cancelCardIcon, cancelIcon, cancelOverlayRegion,
            cancelRegion, cardBack, cardBackground, cardBackRegion, cardBase, cardCornerIcon, cardFooterIcon, cardFront, cardFrontRegion,
            cardIconRegion, cardTitleIcon, cd, cellBackground, cellCheckMark, centerTabIcon, claimButtonRegion, claimedMark, claimRegion,
            claimUpRegion, closeListener, closeTile, closeUpRegion, collapsedIconRegion, collapsedRegion, collectUpRegion, confirmButtonOverlay,
            confirmButtonRegion, confirmRegion, constructionRegion, cornerButtonRegion, cornerDecoration, cornerIcon, cornerLeft, cornerRight,
            costIcon, costIconRegion, costRowBg, costRowRegion, countdownButtonOverlay, countdownWindowBackground, counterIconRegion, counterRegion,
            countIconRegion, craftButtonImage, craftIcon, craftIconRegion, craftSlotIcon1, craftSlotIcon2, craftSlotIcon3, craftSlotIcon4,
            craftSlotIcon5, D, Db, defenderFrame, defendLoseBanner, defendWinBanner, demolishIcon, diamondBackRegion, diamondCollectingIcon,
            diamondIcon, diamondIconRegion, diamondRegion, disabledButtonImage, disabledButtonRegion, disabledRegion, disbandUpRegion, divider,
            dividerLine, dividerRegion, downRegion, E, Eb, ec, economicCategoryIcon, editButtonRegion, editFieldRegion, emptyAvatarRegion,
            emptyGemIcon, emptyMaterialIcon, emptyRegion, enabledBannerRegion, enabledButtonImage, enabledRegion, enforcementButtonRegion,
            eventIconRegion, eventShadowRegion, exitRegion, expandedIconRegion, expandedRegion, expBarFill, expIconRegion, Fa, fa, fadeRegion,
            fadingRegion, failIcon, fallingPiece1, fallingPiece2, fallingPiece3, fallingPiece4, fc, fi, fillRegion, firstPlaceIcon, flashRegion,
            flipBadgeRegion, flipFrameRegion, flipOverlayRegion, flipSecondFrameRegion, foodCollectingIcon, foodIconRegion, foodRegion,
            forgeBackground, forgeIcon, frameRegion, freeButtonRegion, frontRegion, fullRegion, Ga, ga, gemFrameRegion, gemIcon, glowBase, glowPrimary,
            glowRegion, goldCollectingIcon, goldIconBase, goldIconMain, goldIconRegion, guildSettingBackground, Ha, ha, hallOfWarRegion,
            headerBarTexture, headerButtonImage, headerButtonRegion, headerIcon, headerIconRegion, headerRegion, healIcon, healRegion, helmetIcon,
            helmetSlotIcon, helpButtonImage, helpButtonRegion, heroBackgroundRegion, heroBadgeRegion, heroBattlingIcon, heroMarchIcon, heroMarchingIcon, heroRegion,
            heroReturnIcon, heroReturningIcon, hideRegion, highlightFrame, highlightRegion, hospitalIcon, Ia, iconBackgroundRegion, iconOverlayRegion,
            iconRegion, iconSelectedRegion, indicatorIcon, indicatorPulse, indicatorRegion, indicatorTop, infoButtonRegion, infoPanelBackground,
            infoRegion, innerBackground, innerCityBase, innerFrameRegion, innerPanelAltPatch, innerPanelRegion, innerPanelTexture, innerRegion,
            innerRing, inputBoxRegion, inputIconRegion, inputRegion, invitationIcon, ironCollectingIcon, ironIconRegion, ironRegion, itemCardButton,
            itemImageRegion, Ja, kb, knobRegion, La, labelButtonImage, lb, leaderButtonSkin, learnRegion, leftArrowRegion, leftButtonRegion,
            leftButtonUp, leftCornerRegion, leftFrontRegion, leftGemPrimary, leftGemSecondary, leftRegion, leftStarRegion, leftTabIcon, levelIcon,
            levelPanelTexture, listBackground, listBanner, listClickListener, listPanelImage, listPanelRegion, listPanelTexture, listRegion,
            listTexture, loadingBackground, loadingBarBackground, loadingBarFill, loadingSidePanel, lockedRegion, lockOverlayRegion, loggingCampIcon,
            mailBackgroundRegion, mailFrameRegion, marchIcon, markerAboveRegion, markerBelowRegion, marketIcon, maxIconRegion, maxRegion, Mb, mb, Mc,
            memberRowImage, menuArrow, militaryCategoryIcon, mineIcon, missingIconRegion, moveIcon, nb, normalRegion, normalUpRegion,
            notificationRegion, ob, offerRegion, okIcon, okIconRegion, outerCityBase, outerRing, overlayRegion, paidButtonRegion, panelIcon,
            panelRegion, panelSkin, panelTexture, partialRegion, pb, penaltySlotIcon, pictureRegion, pipActiveRegion, pipBadgeRegion, pipRegion,
            placeholderRegion, popRegion, populationBarRegion, popupArrow, popupBackground, portraitButtonRegion, premiumFrame, prereqRegion,
            pressedRegion, priceIconRegion, primaryButton, primaryButtonImage, primaryButtonRegion, primaryRegion, producerGlowBase,
            progressBackground, progressBackgroundRegion, progressBackRegion, progressBarBack, progressBarBackground, progressBarFill, progressBase,
            progressBaseRegion, progressFill, progressFillRegion, progressForeground, progressOverlay, progressOverlayRegion, progressRegion,
            progressTrackRegion, pulseBottom, pulseMiddle, pulseRegion, pulseTop, qb, quality1Icon, quality2Icon, quality3Icon, quality4Icon,
            qualityIcon1, qualityIcon2, qualityIcon3, qualityIcon4, qualityIconDefault, quarryTheme, questWindowFrame, Ra, rankIconFirst,
            rankIconSecond, rankIconThird, rankPanelRegion, rateDialogBackground, rb, refreshButtonImage, region, releasedRegion, requirementMetIcon,
            requirementUnmetIcon, researchIcon, resourceIconBackground, returnIcon, rightArrowRegion, rightBannerRegion, rightButtonRegion,
            rightButtonUp, rightCornerRegion, rightFrontRegion, rightGemPrimary, rightGemSecondary, rightStarRegion, rightTabIcon, ringIcon,
            ringRegion, ringSlotIcon, roleListener, rowBgRegion, rowBottomRegion, rowRegion, sb, Sc, scoutIcon, scoutingIcon, scoutReturnIcon,
            secondaryButton, secondaryButtonImage, secondaryButtonRegion, secondaryRegion, secondPlaceIcon, secondUpRegion, separatorRegion,
            shadowRegion, sharedBackRegion, sharedDownRegion, sideBadgeRegion, sideRegion, singleBadgeRegion, sliderKnob, sliderKnobRegion,
            slidingPanelBackground, slotBaseRegion, slotCheck, slotFrame, slotIcon0, slotIcon1, slotIcon2, slotIcon3, slotOverlayRegion, slotRegion,
            smallIconPrimary, smallIconSecondary, sparkRegion, specialIcon, speedUpButtonRegion, speedupDownRegion, speedUpIcon, speedupUpRegion,
            spinnerBack, spinnerBackground, spinnerBackgroundRegion, spinnerBackRegion, spinnerForeground, spinnerFront, spinnerIconRegion,
            spinnerInner, spinnerInnerRegion, spinnerOuter, spinnerOuterRegion, spinnerRegion, spinnerRingRegion, spriteBase, spriteOverlay,
            staminaBarFill, staminaIconRegion, standardFrame, starImage, starOff, starOffRegion, starOn, starOnRegion, starredIcon, starredRegion,
            starRegion, starShadowRegion, startButtonRegion, stateRegion, statIcon1, statIcon2, statIcon3, statIcon4, statIcon5,
            statusBackgroundRegion, stoneCollectingIcon, stoneIconRegion, stoneRegion, stopButtonRegion, supplyIcon, supplyRowClick, supplyRowListener, supplyWindowBackground,
            tabCollapsed, tabCollapsedRegion, tabDownRegion, tabExpanded, tabExpandedRegion, tabIcon, tabNormalRegion, tabRegion, tabRegionNormal,
            tabRegionSelected, tabSelectedRegion, tabUpRegion, targetIconRegion, tb, tertiaryButtonImage, tertiaryRegion, thirdPlaceIcon, timeBarFill,
            titleBackground, titleBanner, titleIcon, titleRegion, topBarImage, topButtonIcon, topLeftButtonRegion, topRightRegion, touchRegion,
            trainButtonRegion, trainSoldierIcon, trainTrapIcon, transferLeaderClickListener, trapsCategoryIcon, Uc, unlockedRegion, unstarredIcon, unstarredRegion, unstarRegion,
            upgradeBaseRegion, upgradeOverlayRegion, upRegion, valueIconRegion, villaTheme, vipIconRegion, watchTowerBackground, watchTowerIcon, Wb,
            Wc, weaponIcon, weaponIconRegion, weaponSlotIcon, windowEmblem, windowFrame, windowIconRegion, woodCollectingIcon, woodIconRegion,
            woodRegion, xa, Xc, Yb, Zf;
    /**
     * NinePatch names filled the same way. Aliases such as sliderBackground and inputBarPatch are
     * set in loadWindowIcons; a field still null whose name is found in castle/named_regions.pack
     * is built with createPatch on that region.
     */
    public NinePatch amountFieldPatch, background, backgroundPatch, bannerPatch, bannerRegion, barPatch, boostFramePatch, boostListFrame,
            boostListPatch, boostPanelPatch, borderPatch, bottomBannerPatch, bottomPanelPatch, cardBackgroundPatch, cardPatch, chatBackgroundPatch,
            chatFramePatch, contentPatch, costBarPatch, countBadgePatch, detailPatch, dialogPatch, eb, fadeBackground, fadePatch, footerPatch,
            frameBorderPatch, frameNinePatch, framePatch, gemSlotPatch, headerBarPatch, headerPatch, iconFramePatch, infoBackgroundPatch, infoListBg,
            infoScrollBg, innerPanelPatch, inputBarPatch, inputFramePatch, inputPatch, itemCardBackground, itemCardFrame, itemListBackground,
            itemListFrame, leftPatch, listBackgroundPatch, listBg, listBodyPatch, listFrame, listFramePatch, listItemBackground, listOverlayPatch,
            listPatch, listRowPatch, mainPanelPatch, mainPatch, materialSlotPatch, memberPanel, menuBackground, messageBarPatch, messagePanelPatch,
            ninePatch, numberBackgroundPatch, panelBackground, panelBorderPatch, panelFrame, panelFramePatch, panelOverlayPatch, panelPatch, patch,
            popupPatch, portraitPatch, progressPanel, questRowPatch, reportBodyPatch, reportOverlayPatch, rightPatch, rowPatch, rowsPatch,
            scrollBackground, scrollBackgroundPatch, scrollBackPatch, scrollBg, scrollFramePatch, scrollOverlayPatch, scrollPaneBackground,
            scrollPaneFrame, scrollPanePatch, scrollPatch, sliderBackground, sliderBackgroundPatch, sliderTrackPatch, slotBackground, slotBadge,
            slotPatch, statusPanelPatch, supplyBackgroundPatch, supplyFramePatch, supplyListPatch, tabBackground, textPatch, timeBarPatch,
            timerPanelPatch, titleBarPatch, titlePanelPatch, topBannerPatch, valueFramePatch, watchTowerListFrame, watchTowerListPatch, Yc, Zc;
    /**
     * Region lists set either as aliases in the load methods, such as farmRegions and
     * villaRegions, or, when still null, by findRegions on castle/named_regions.pack under the
     * field's name, which collects every indexed region that shares the name.
     */
    public Array<TextureAtlas.AtlasRegion> academyRegions, animatedBuildingRegions, animatedGlowSecondary, animatedLevelRegions, avatarRegions,
            badgeBackgroundRegions, badgeFrames, badgeRegions, barracksRegions, cashPrimaryRegions, cashSecondaryRegions, emblems, farmRegions,
            flagIcons, flameFrames, forgeRegions, glowFrames, glowSecondary, hallOfWarRegions, heroTextures, highFrames, hospitalRegions, iconRegions,
            indicatorFrames, leftFrames, levelOneBuildingRegions, levelRegions, levelTwoBuildingRegions, loggingCampRegions, lowFrames,
            marketplaceRegions, midFrames, mineRegions, producerGlowFrames, producerLevelRegions, quarryRegions, researchIcons, resourcePrimaryRegions,
            resourceSecondaryRegions, rightFrames, shieldedLevelRegions, singleBadgeFrames, singleLevelRegions, slotFrames, slotIcons,
            smallIconRegions, sparkleFrames, stageRegions, storageSideRegions, storageTopRegions, storeHouseRegions, strongHoldRegions, troopRegions,
            unitTextures, villaRegions, wallRegions, watchTowerRegions, weaponIcons, weaponRegions;
    /**
     * Typed Animation<TextureRegion>, but reflection sees the erased class Animation.
     * loadNamedRegions therefore gives each one still null a looping animation at 0.15 seconds per
     * frame over the regions of that name: four regions named highAnim, for example, make a 0.6
     * second loop.
     */
    public Animation<TextureRegion> ag, animatedLevel0Animation, animatedLevel0Secondary, animatedLevel1Animation, animatedLevel1Secondary,
            animatedLevel2Animation, animatedLevel2Secondary, animatedLevel2Tertiary, animatedLevel3Animation, animatedLevel3Secondary,
            animatedLevel3Tertiary, animatedLevel4Animation, animatedLevel4Secondary, animatedLevel4Tertiary, animation, backHighAnim, backLowAnim,
            backMidAnim, fh, frontHighAnim, frontIdleAnim, frontLowAnim, frontMaxAnim, frontMidAnim, gh, hh, highAnim, highHigh, highHigher, highLow,
            highMid, highTop, ih, jh, kh, lowAnim, shieldedBackHighAnim, shieldedBackLowAnim, shieldedBackMaxAnim, shieldedBackMidAnim,
            shieldedFrontHighAnim, shieldedFrontIdleAnim, shieldedFrontLowAnim, shieldedFrontMaxAnim, shieldedFrontMidAnim, tier2Anim, tier3Anim,
            tier4Anim, Ug, Vg, Wg, Xg, Yg, Zg;
    /**
     * Filled by loadNamedRegions, where each region named tierAnims becomes its own single-frame
     * Animation. Three such regions give an array of three, each returning its one frame at any
     * time.
     */
    public Animation[] tierAnims;
    /**
     * Aliases of the castle background textures, set in loadCastleBackgrounds. Low-quality loading
     * sets only mapFullTexture, and the normal path sets only the four quarter textures.
     * loadNamedRegions does not handle Texture fields, so the unset ones stay null.
     */
    public Texture mapBottomLeftTexture, mapBottomRightTexture, mapFullTexture, mapTopLeftTexture, mapTopRightTexture;
    /**
     * Only the fields assigned in the initializer below get listeners here; loadNamedRegions does
     * not set ClickListener fields.
     */
    public ClickListener closeClick, closeClickListener, emblemClickListener, infoClick, itemSelectListener, resourceDetail, submitListener,
            transferClickListener, transferLeaderClick, transferLeaderListener,
            transferListener;
    {
        // The windows' banner and help panels take their taps with these, so a tap there does not reach the city beneath.
        submitListener = transferLeaderListener = infoClick = resourceDetail = new ClickListener();
        // The windows' close buttons close the topmost window, as the back key does.
        closeClick = transferLeaderClick = new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                // The window manager is fetched through its singleton at each tap, not when the
                // listener is built.
                app.city.hud.WindowManager.getInstance().closeTopWindow();
            }
        };
    }
    public float badgeX, badgeY, leftBadgeX, leftBadgeY, mainBadgeX, mainBadgeY;

    /**
     * The region from castle/action_game_loading_bg_one.pack. It is null under low-quality
     * loading, which never queues that pack, and it is null whenever loadLoadingBackground runs
     * before the pack has loaded.
     */
    public TextureAtlas.AtlasRegion actionGameLoadingBg;

    /**
     * Five slots, created with the object. loadInsideBuildingOneAnimations fills slot i from
     * regions named forge_box_lv(i+1)_frame. The array is non-null from construction, so
     * loadNamedRegions leaves it alone.
     */
    public Animation[] forgeBoxAnims = new Animation[5];

    /**
     * Supplied by setFpsListener. queueFpsAssets uses it on every call, and loadFpsModels uses it
     * on devices that are not low-performance, so it must be set before either of them runs.
     */
    public FpsResources fpsListener;

    /**
     * Given by setAssetManager. Every load and get in this class goes through it, and
     * getAssetManager returns null before that call.
     */
    private AssetManager assetManager;
    /**
     * True for the low-quality queue. loadCastleBackgrounds reads it to choose the single low
     * background over the four quarter textures, so it must match the queue that was actually
     * used.
     */
    private boolean lowQualityLoading;
    /**
     * Load options used only for castle/castle_bg_low.jpg. The constructor gives them the 16-bit
     * RGB565 format, which has no alpha channel (a JPEG carries none), and linear filtering for
     * both magnification and minification.
     */
    TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
    /**
     * Index into firstPackPaths. loadFirstPack resets it to 0 before queueing, and
     * loadLoadingBackground reads the same index to find the pack again.
     */
    private int loadIndex = 0;
    /**
     * Holds one entry, so 0 is the only valid value for loadIndex.
     */
    private String[] firstPackPaths = {"castle/action_game_loading_bg_one.pack"};
    InternalFileHandleResolver internalResolver = new InternalFileHandleResolver();
    TextureLoader textureLoader = new TextureLoader(internalResolver);
    TextureAtlasLoader textureAtlasLoader = new TextureAtlasLoader(internalResolver);

    /**
     * Only prepares textureParameter; nothing is queued until setAssetManager is called.
     */
    public CastleAssets() {
        TextureLoader.TextureParameter param = this.textureParameter;
        param.format = Pixmap.Format.RGB565;
        param.magFilter = param.minFilter = Texture.TextureFilter.Linear;
    }


    /**
     * Reads castle/talent_skill_icons.pack and builds the down-pointing arrows by copying the up
     * and diagonal arrows and flipping the copies top to bottom.
     */
    private void loadSkillIcons() {
        talentSkillAtlas = assetManager.get("castle/talent_skill_icons.pack", TextureAtlas.class);
        final TextureAtlas atlas = talentSkillAtlas;

        skillIcons = atlas.findRegions("skill_icon");
        talentIcons = atlas.findRegions("talent_icon");
        lock = atlas.findRegion("lock");
        lockRegion = lock;
        arrowUpYellow = atlas.findRegion("arrow_up_yellow");
        arrowUpGrey = atlas.findRegion("arrow_up_grey");
        // The copy constructor gives a separate region over the same texture, so flipping the copy
        // leaves arrowUpYellow, and every other holder of that atlas region, pointing up.
        arrowUpYellowFlipped = new TextureAtlas.AtlasRegion(arrowUpYellow);
        arrowUpYellowFlipped.flip(false, true);
        arrowUpGreyFlipped = new TextureAtlas.AtlasRegion(arrowUpGrey);
        arrowUpGreyFlipped.flip(false, true);


        arrowRightYellow = atlas.findRegion("arrow_right_yellow");
        arrowRightGrey = atlas.findRegion("arrow_right_grey");

        arrowUpRightYellow = atlas.findRegion("arrow_up_right_yellow");
        arrowUpRightGrey = atlas.findRegion("arrow_up_right_grey");
        arrowUpRightYellowFlipped = new TextureAtlas.AtlasRegion(arrowUpRightYellow);
        arrowUpRightYellowFlipped.flip(false, true);
        arrowUpRightGreyFlipped = new TextureAtlas.AtlasRegion(arrowUpRightGrey);
        arrowUpRightGreyFlipped.flip(false, true);

        arrowRightLongYellow = atlas.findRegion("arrow_right_long_yellow");
        arrowRightLongGrey = atlas.findRegion("arrow_right_long_grey");

        arrowRightDownYellow = atlas.findRegion("arrow_right_down_yellow");
        arrowRightDownGrey = atlas.findRegion("arrow_right_down_grey");
        // Flipped top to bottom, the right-down arrow points right-up; these copies become
        // arrowRightUp and arrowRightUpDisabled below.
        arrowRightDownYellowFlipped = new TextureAtlas.AtlasRegion(arrowRightDownYellow);
        arrowRightDownYellowFlipped.flip(false, true);
        arrowRightDownGreyFlipped = new TextureAtlas.AtlasRegion(arrowRightDownGrey);
        arrowRightDownGreyFlipped.flip(false, true);

        arrowCircleRightYellow = atlas.findRegion("arrow_circle_right_yellow");
        arrowCircleRightGrey = atlas.findRegion("arrow_circle_right_grey");

        arrowRightCircleYellow = atlas.findRegion("arrow_right_circle_yellow");
        arrowRightCircleGrey = atlas.findRegion("arrow_right_circle_grey");

        arrowRightLineYellow = atlas.findRegion("arrow_right_line_yellow");
        arrowRightLineGrey = atlas.findRegion("arrow_right_line_grey");

        arrowRightShortYellow = atlas.findRegion("arrow_right_short_yellow");
        arrowRightShortGrey = atlas.findRegion("arrow_right_short_grey");

        numberDialogYellowFrame = atlas.findRegion("number_dialog_yellow_frame");
        numberDialogGreenFrame = atlas.findRegion("number_dialog_green_frame");
        // Publishes the arrows under the names the windows use: the yellow region is the plain
        // name and the grey one the Disabled name. The flipped copies supply the reversed
        // directions, for example arrowDownRight is arrowUpRightYellowFlipped.
        arrowUp = arrowUpYellow; arrowUpDisabled = arrowUpGrey; arrowDown = arrowUpYellowFlipped; arrowDownDisabled = arrowUpGreyFlipped;
        arrowRightDisabled = arrowRightGrey; arrowUpRight = arrowUpRightYellow; arrowUpRightDisabled = arrowUpRightGrey;
        arrowDownRight = arrowUpRightYellowFlipped; arrowDownRightDisabled = arrowUpRightGreyFlipped; arrowRightDown = arrowRightDownYellow;
        arrowRightDownDisabled = arrowRightDownGrey; arrowRightUp = arrowRightDownYellowFlipped; arrowRightUpDisabled = arrowRightDownGreyFlipped;
        arrowRightLine = arrowRightLineYellow; arrowRightLineDisabled = arrowRightLineGrey; arrowCircleRight = arrowCircleRightYellow;
        arrowCircleRightDisabled = arrowCircleRightGrey; arrowRightCircle = arrowRightCircleYellow; arrowRightCircleDisabled = arrowRightCircleGrey;
        arrowRightLong = arrowRightLongYellow; arrowRightLongDisabled = arrowRightLongGrey; arrowRightShort = arrowRightShortYellow;
        arrowRightShortDisabled = arrowRightShortGrey;
    }

    private void loadTroopIcons() {
        // The low-quality queue has no castle/troop_icons.pack, and get throws for an asset that
        // is not loaded. Returning early leaves soldierIcons, trapIcons and their aliases null and
        // croppedSoldierIcons untouched.
        if (DevicePerformance.isLowPerformance()) {
            return;
        }
        troopIconsAtlas = assetManager.get("castle/troop_icons.pack", TextureAtlas.class);
        soldierIcons = troopIconsAtlas.findRegions("soldier_icon");
        trapIcons = troopIconsAtlas.findRegions("trap_icon");

        // Crop each soldier icon to the rectangle given in frameOffsets
        croppedSoldierIcons.clear();
        // The list was cleared just above, so a repeated call replaces the cropped icons rather
        // than adding to them. Icon i is paired with row i of frameOffsets: with 17 rows, an
        // eighteenth soldier icon would make frameOffsets[17] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < soldierIcons.size; i++) {
            TextureAtlas.AtlasRegion original = soldierIcons.get(i);
            int[] offsets = frameOffsets[i];
            // The crop is cut from the whole texture at the source region's corner plus the
            // offset. With row 0, {9, 4, 122, 196}, and a source region at x 300, y 40, the new
            // region starts at 309, 44 and is 122 by 196 pixels.
            TextureAtlas.AtlasRegion cropped = new TextureAtlas.AtlasRegion(
                    original.getTexture(),
                    original.getRegionX() + offsets[0],  // x offset from atlas
                    original.getRegionY() + offsets[1],  // y offset from atlas
                    offsets[2],  // width
                    offsets[3]   // height
            );
            croppedSoldierIcons.add(cropped);
        }
        // troopRegions and unitTextures share the uncropped soldier list, and heroTextures holds
        // the trap icons. All three are aliases, not copies.
        troopRegions = unitTextures = soldierIcons;
        heroTextures = trapIcons;
    }

    /**
     * Soldier icons cropped by frameOffsets.
     */
    public Array<TextureAtlas.AtlasRegion> croppedSoldierIcons = new Array<>();

    /**
     * Reads castle/ui2.pack, which is queued on both paths, into the result-banner, craft, skill
     * and guild fields.
     */
    private void loadUi2Icons() {
        ui2Atlas = assetManager.get("castle/ui2.pack", TextureAtlas.class);
        TextureAtlas atlas = ui2Atlas;

        fiveStar = atlas.findRegion("five_star");
        attackDefeatIcon = atlas.findRegion("attack_defeat_icon");
        attackVictoryIcon = atlas.findRegion("attack_victory_icon");
        defendDefeatIcon = atlas.findRegion("defend_defeat_icon");
        defendVictoryIcon = atlas.findRegion("defend_victory_icon");
        warnWhiteFrame = atlas.findRegion("warn_white_frame");
        dailyBonusWindowBg = atlas.findRegion("daily_bonus_window_bg");
        dailybonusTitle = atlas.findRegion("dailybonus_title");
        windowBg = atlas.findRegion("window_bg");
        windowBackground = windowBg;
        weaponCraftIcon = atlas.findRegion("weapon_craft_icon");
        helmetCraftIcon = atlas.findRegion("helmet_craft_icon");
        armorCraftIcon = atlas.findRegion("armor_craft_icon");
        caligaCraftIcon = atlas.findRegion("caliga_craft_icon");
        ringCraftIcon = atlas.findRegion("ring_craft_icon");
        forgeCombineIcon = atlas.findRegion("forge_combine_icon");
        forgeCraftIcon = atlas.findRegion("forge_craft_icon");
        forgeFpsGunIcon = atlas.findRegion("forge_fps_gun_icon");
        guildIcons = atlas.findRegions("guild_icon");
        guildIconRegions = guildIcons;
        greenFrame = atlas.findRegion("green_frame");
        skillEconomicIcon = atlas.findRegion("skill_economic_icon");
        skillCombatIcon = atlas.findRegion("skill_combat_icon");
        skillTrapIcon = atlas.findRegion("skill_trap_icon");
        smallWindowBackground = atlas.findRegion("small_window_background");
        // emblems and flagIcons receive the same Array as guildIcons and guildIconRegions, so one
        // list is published under four names.
        armorIcon = armorCraftIcon; helmetIcon = helmetCraftIcon; ringIcon = ringCraftIcon; caligaIcon = caligaCraftIcon;
        weaponIcon = weaponCraftIcon; economicCategoryIcon = skillEconomicIcon; militaryCategoryIcon = skillCombatIcon;
        trapsCategoryIcon = skillTrapIcon; emblems = flagIcons = guildIcons;
    }


    /**
     * Reads castle/windows.pack, which is queued on both paths. The untyped get used here still
     * needs the pack to be loaded.
     */
    private void loadWindowIcons() {
        windowsAtlas = assetManager.get("castle/windows.pack");
        infoPatch = windowsAtlas.createPatch("info");
        scrollpaneMaskPatch = windowsAtlas.createPatch("scrollpane_mask");
        inputBgPatch = windowsAtlas.createPatch("input_bg");
        farm = windowsAtlas.findRegion("farm");
        farmRegion = farm;
        closeButton = windowsAtlas.findRegion("close_button");
        kb = windowsAtlas.findRegion("mail_icon");
        closeButtonRegion = closeButtonImage = closeRegion = closeIcon = closeButton;
        blueButton = windowsAtlas.findRegion("blue_button");
        yellowButton = windowsAtlas.findRegion("yellow_button");
        redButton = windowsAtlas.findRegion("red_button");
        greenButton = windowsAtlas.findRegion("green_button");
        greyButton = windowsAtlas.findRegion("grey_button");
        purpleButton = windowsAtlas.findRegion("purple_button");
        blackPixel = windowsAtlas.findRegion("black_pixel");
        food = windowsAtlas.findRegion("food");
        wood = windowsAtlas.findRegion("wood");
        stone = windowsAtlas.findRegion("stone");
        iron = windowsAtlas.findRegion("iron");
        coin = windowsAtlas.findRegion("coin");
        coin2 = windowsAtlas.findRegion("coin2");
        jewel2 = windowsAtlas.findRegion("jewel2");
        segment = windowsAtlas.findRegion("segment");
        highlightGreen = windowsAtlas.findRegion("highlight_green");
        highlightRed = windowsAtlas.findRegion("highlight_red");
        // Trims one pixel off the left and right edges: a region 20 pixels wide becomes one that
        // starts a pixel in and is 18 wide. Each field's two lines reuse the field, which first
        // holds the atlas region and then the trimmed sub-region.
        highlightRed = new TextureRegion(highlightRed, 1, 0, highlightRed.getRegionWidth() - 2, highlightRed.getRegionHeight());
        heavyColorBackground = windowsAtlas.findRegion("heavy_color_background");
        heavyColorBackground = new TextureRegion(heavyColorBackground, 1, 0, heavyColorBackground.getRegionWidth() - 2, heavyColorBackground.getRegionHeight());
        thinColorBackground = windowsAtlas.findRegion("thin_color_background");
        thinColorBackground = new TextureRegion(thinColorBackground, 1, 0, thinColorBackground.getRegionWidth() - 2, thinColorBackground.getRegionHeight());
        back = windowsAtlas.findRegion("back");
        cursor = windowsAtlas.findRegion("cursor");
        slider = windowsAtlas.createPatch("slider");
        sliderPatch = slider;
        number = windowsAtlas.createPatch("number");
        soldier = windowsAtlas.findRegion("soldier");
        infoIcon = windowsAtlas.findRegion("info_icon");
        timeBackground = windowsAtlas.findRegion("time_background");
        progressGrey = windowsAtlas.findRegion("progress_grey");
        progressGreen = windowsAtlas.findRegion("progress_green");
        progressRed = windowsAtlas.findRegion("progress_red");
        cancel = windowsAtlas.findRegion("cancel");
        detailedInfoFrame = windowsAtlas.createPatch("detailed_info_frame");
        detailedInfoArrow = windowsAtlas.findRegion("detailed_info_arrow");
        topOneIcon = windowsAtlas.findRegion("top_one_icon");
        topTwoIcon = windowsAtlas.findRegion("top_two_icon");
        topThreeIcon = windowsAtlas.findRegion("top_three_icon");
        resourceIconFrame = windowsAtlas.findRegion("resource_icon_frame");
        itemBackground = windowsAtlas.createPatch("item_background");
        line1 = windowsAtlas.findRegion("line1");
        questLevel1Icon = windowsAtlas.findRegion("quest_level1_icon");
        questLevel2Icon = windowsAtlas.findRegion("quest_level2_icon");
        questLevel3Icon = windowsAtlas.findRegion("quest_level3_icon");
        questLevel4Icon = windowsAtlas.findRegion("quest_level4_icon");
        mailIcon = windowsAtlas.findRegion("mail_icon");
        questIcon = windowsAtlas.findRegion("quest_icon");
        guildEntranceIcon = windowsAtlas.findRegion("guild_entrance_icon");
        itemIcon = windowsAtlas.findRegion("item_icon");
        progressIcon = windowsAtlas.findRegion("progress_icon");
        allianceHelpIcon = windowsAtlas.findRegion("alliance_help_icon");
        settingIcon = windowsAtlas.findRegion("setting_icon");
        timeBoostEntranceIcon = windowsAtlas.findRegion("time_boost_entrance_icon");
        leaderboardEntranceIcon = windowsAtlas.findRegion("leadboard_entrance_icon");
        throneBattleScoreEntranceIcon = windowsAtlas.findRegion("throne_battle_score_entrance_icon");
        notStartIcon = windowsAtlas.findRegion("not_start_icon");
        waitingIcon = windowsAtlas.findRegion("waiting_icon");
        waitingShadowIcon = windowsAtlas.findRegion("waiting_shadow_icon");
        arrowRight = windowsAtlas.findRegion("arrow_right");
        // The Flipped regions in this method are copies. arrowRightFlipped, leftArrowFlipped and
        // hotsaleLeftArrowFlipped are mirrored left to right, and numberArrowFlipped top to
        // bottom. Copying keeps the shared atlas region unchanged.
        arrowRightFlipped = new TextureAtlas.AtlasRegion(arrowRight);
        arrowRightFlipped.flip(true, false);
        greyInfoPatch = windowsAtlas.createPatch("grey_info");
        facebookIcon = windowsAtlas.findRegion("facebook_icon");
        choose1 = windowsAtlas.findRegion("choose1");
        choose2 = windowsAtlas.findRegion("choose2");
        marchListIcon = windowsAtlas.findRegion("march_list_icon");
        starGrey = windowsAtlas.findRegion("star_grey");
        starYellow = windowsAtlas.findRegion("star_yellow");
        dotBg = windowsAtlas.findRegion("dot_bg");
        dotIcon = windowsAtlas.findRegion("dot_icon");
        hotsaleEntranceIcon = windowsAtlas.findRegion("hotsale_entrance_icon");
        hotsaleEntranceTimeBg = windowsAtlas.findRegion("hotsale_entrance_time_bg");
        actionGameEntranceIcon = windowsAtlas.findRegion("action_game_entrance_icon");
        detailedInfoFrame2 = windowsAtlas.createPatch("detailed_info_frame2");
        watchIcon = windowsAtlas.findRegion("watch_icon");
        line = windowsAtlas.findRegion("line");
        expIcon = windowsAtlas.findRegion("exp_icon");
        energyIcon = windowsAtlas.findRegion("energy_icon");
        progressYellow = windowsAtlas.findRegion("progress_yellow");
        progressYellowNew = windowsAtlas.findRegion("progress_yellow_new");
        progressBlue = windowsAtlas.findRegion("progress_blue");
        blueButtonShort = windowsAtlas.findRegion("blue_button_short");
        redCircle = windowsAtlas.findRegion("red_circle");
        // coinIcon reads the same region as coin, so coin, coinIcon, goldIcon and goldRegion all
        // name one object.
        coinIcon = windowsAtlas.findRegion("coin");
        goldIcon = goldRegion = coinIcon;
        foodIcon = windowsAtlas.findRegion("food");
        ironIcon = windowsAtlas.findRegion("iron");
        jewel = windowsAtlas.findRegion("jewel");
        stoneIcon = windowsAtlas.findRegion("stone");
        woodIcon = windowsAtlas.findRegion("wood");
        progressGrey2 = windowsAtlas.findRegion("progress_grey2");
        progressYellow2 = windowsAtlas.findRegion("progress_yellow2");
        addJewel = windowsAtlas.findRegion("add_jewel");
        marchArmyCampingIcon = windowsAtlas.findRegion("march_army_camping_icon");
        marchArmyCollectingIcon = windowsAtlas.findRegion("march_army_collecting_icon");
        marchArmyMarchingIcon = windowsAtlas.findRegion("march_army_marching_icon");
        marchArmyReturningIcon = windowsAtlas.findRegion("march_army_returning_icon");
        marchHeroBattlingIcon = windowsAtlas.findRegion("march_hero_battling_icon");
        marchHeroMarchingIcon = windowsAtlas.findRegion("march_hero_marching_icon");
        marchHeroReturningIcon = windowsAtlas.findRegion("march_hero_returning_icon");
        marchScoutingTargetIcon = windowsAtlas.findRegion("march_scouting_target_icon");
        marchScoutingTargetReturnIcon = windowsAtlas.findRegion("march_scouting_target_return_icon");
        marchSupplyTargetIcon = windowsAtlas.findRegion("march_supply_target_icon");
        taskBuildIcon = windowsAtlas.findRegion("task_build_icon");
        taskResearchIcon = windowsAtlas.findRegion("task_research_icon");
        taskCraftIcon = windowsAtlas.findRegion("task_craft_icon");
        taskHealIcon = windowsAtlas.findRegion("task_heal_icon");
        taskTrainSoldierIcon = windowsAtlas.findRegion("task_train_soldier_icon");
        taskTrainTrapIcon = windowsAtlas.findRegion("task_train_trap_icon");
        watchHeroMarching2uIcon = windowsAtlas.findRegion("watch_hero_marching2u_icon");
        watchMarching2uIcon = windowsAtlas.findRegion("watch_marching2u_icon");
        watchScouting2uIcon = windowsAtlas.findRegion("watch_scouting2u_icon");
        watchGivingSupply2uIcon = windowsAtlas.findRegion("watch_giving_supply2u_icon");
        vipNumIcons = windowsAtlas.findRegions("vip_num");
        timeBoostIcons = windowsAtlas.findRegions("time_boost_icon");
        honnorIconBg = windowsAtlas.findRegion("honnor_icon_bg");
        hammer = windowsAtlas.findRegion("hammer");
        toWorld = windowsAtlas.findRegion("to_world");
        uiHeroBg = windowsAtlas.findRegion("ui_hero_bg");
        uiHeroLevelBg = windowsAtlas.findRegion("ui_hero_level_bg");
        cloud = windowsAtlas.findRegion("cloud");
        cloudRegion = cloud;
        npcIconRect = windowsAtlas.findRegion("npc_icon_rect");
        circleRect = windowsAtlas.findRegion("circle_rect");
        adFree = windowsAtlas.findRegion("ad_free");
        diamondIcons = windowsAtlas.findRegions("diamond_icon");
        infoWindowBackground = windowsAtlas.findRegion("info_window_background");
        diamondx = windowsAtlas.findRegion("diamondx");
        diamondNumbers = windowsAtlas.findRegions("diamond_number");
        heroIconCircles = windowsAtlas.findRegions("hero_icon_circle");
        heroIconRects = windowsAtlas.findRegions("hero_icon_rect");
        anyone = windowsAtlas.findRegion("anyone");
        monthDiamondIcon = windowsAtlas.findRegion("month_diamond_icon");
        verticalLine = windowsAtlas.findRegion("vertical_line");
        mainscreenBtBgSmall = windowsAtlas.findRegion("mainscreen_bt_bg_small");
        mainscreenBtBgLarge = windowsAtlas.findRegion("mainscreen_bt_bg_large");
        tabhostGreen = windowsAtlas.findRegion("tabhost_green");
        tabhostYellow = windowsAtlas.findRegion("tabhost_yellow");
        // A second patch over the info region, separate from infoPatch because createPatch builds
        // a new NinePatch on each call; the same holds for scrollpaneMaskPatchAlt.
        infoPatchAlt = windowsAtlas.createPatch("info");
        scrollpaneMaskPatchAlt = windowsAtlas.createPatch("scrollpane_mask");
        questWindowTime = windowsAtlas.createPatch("quest_window_time");
        mailTop = windowsAtlas.createPatch("mail_top");
        mailEnemyHeroBg = windowsAtlas.findRegion("mail_enemy_hero_bg");
        mailOurHeroBg = windowsAtlas.findRegion("mail_our_hero_bg");
        buildingStoreItemBg = windowsAtlas.createPatch("building_store_item_bg");
        buildingStoreItemResourceBg = windowsAtlas.createPatch("building_store_item_resource_bg");
        troopInfoGreenRect = windowsAtlas.createPatch("troop_info_green_rect");
        troopInfoGreyRect = windowsAtlas.createPatch("troop_info_grey_rect");
        marchTroopBg = windowsAtlas.createPatch("march_troop_bg");
        uiBgHero = windowsAtlas.createPatch("ui_bg_hero");
        blueButtonShortBg = windowsAtlas.findRegion("blue_button_short_bg");
        leftArrow = windowsAtlas.findRegion("left_arrow");
        leftArrowFlipped = new TextureAtlas.AtlasRegion(leftArrow);
        leftArrowFlipped.flip(true, false);
        numberArrow = windowsAtlas.findRegion("number_arrow");
        numberArrowFlipped = new TextureAtlas.AtlasRegion(numberArrow);
        numberArrowFlipped.flip(false, true);
        onlineBonusTitle = windowsAtlas.findRegion("online_bonus_title");
        gunSmall = windowsAtlas.findRegions("gun_small");
        gunGreenBg = windowsAtlas.findRegion("gun_green_bg");
        gunRedBg = windowsAtlas.findRegion("gun_red_bg");
        gunShine = windowsAtlas.findRegion("gun_shine");
        locked = windowsAtlas.findRegion("locked");
        greyStar = windowsAtlas.findRegion("grey_star");
        halfStarLeft = windowsAtlas.findRegion("half_star_left");
        halfStarRight = windowsAtlas.findRegion("half_star_right");
        newBlackPixel = windowsAtlas.findRegion("new_black_pixel");
        tutorialDialogBg = windowsAtlas.createPatch("tutorial_dialog_bg");
        troopHealingIcon = windowsAtlas.findRegion("troop_healing_icon");
        taskCancel = windowsAtlas.findRegion("task_cancel");
        hotsaleTip = windowsAtlas.createPatch("hotsale_tip");
        hotsaleLine = windowsAtlas.findRegion("hotsale_line");
        hotsaleNumBg = windowsAtlas.findRegion("hotsale_num_bg");
        hotsaleLeftArrow = windowsAtlas.findRegion("hotsale_left_arrow");
        hotsaleLeftArrowFlipped = new TextureAtlas.AtlasRegion(hotsaleLeftArrow);
        hotsaleLeftArrowFlipped.flip(true, false);
        hotsaleDiamond = windowsAtlas.findRegion("hotsale_diamond");
        foodBuilding = windowsAtlas.findRegion("food_building");
        woodBuilding = windowsAtlas.findRegion("wood_building");
        stoneBuilding = windowsAtlas.findRegion("stone_building");
        ironBuilding = windowsAtlas.findRegion("iron_building");
        goldBuilding = windowsAtlas.findRegion("gold_building");
        diamondBuilding = windowsAtlas.findRegion("diamond_building");
        this.userChangeInfo = windowsAtlas.findRegion("user_change_info");
        this.help = windowsAtlas.findRegion("help");
        // Aliases under the names the windows use. diamondIcon and its twins take jewel rather
        // than one of the diamond_icon regions, goldIconRegion takes coinIcon, and the slider
        // patch is shared by four names.
        foodIconRegion = foodRegion = foodIcon; woodIconRegion = woodRegion = woodIcon; stoneIconRegion = stoneRegion = stoneIcon;
        ironIconRegion = ironRegion = ironIcon; goldIconRegion = coinIcon; diamondIcon = diamondIconRegion = diamondRegion = jewel;
        expIconRegion = expIcon; armyCampingIcon = marchArmyCampingIcon; armyMarchingIcon = marchArmyMarchingIcon;
        armyReturningIcon = marchArmyReturningIcon; heroBattlingIcon = marchHeroBattlingIcon; heroMarchingIcon = marchHeroMarchingIcon;
        heroReturningIcon = marchHeroReturningIcon; scoutingIcon = marchScoutingTargetIcon; scoutReturnIcon = marchScoutingTargetReturnIcon;
        buildIcon = taskBuildIcon; researchIcon = taskResearchIcon; craftIcon = taskCraftIcon; healIcon = taskHealIcon;
        trainSoldierIcon = taskTrainSoldierIcon; trainTrapIcon = taskTrainTrapIcon; firstPlaceIcon = rankIconFirst = topOneIcon;
        rankIconSecond = secondPlaceIcon = topTwoIcon; rankIconThird = thirdPlaceIcon = topThreeIcon;
        starOn = starOnRegion = starredIcon = starredRegion = starYellow; starOff = starOffRegion = unstarredIcon = unstarredRegion = starGrey;
        lockedRegion = locked; weaponRegions = gunSmall; sliderBackground = sliderBackgroundPatch = sliderTrackPatch = slider;
        numberBackgroundPatch = number; inputBarPatch = inputBgPatch;

    }

    /**
     * Queues the first pack, which holds the loading background. It is called only from the
     * normal-quality queue, so under low quality the pack is never requested.
     */
    private void loadFirstPack() {
        loadIndex = 0;
        assetManager.load(firstPackPaths[loadIndex], TextureAtlas.class);
    }

    /**
     * Queues the full-quality set. It includes the four quarter backgrounds with the manager's
     * default texture options, plus castle/troop_icons.pack and castle/fps_gun_big.pack, none of
     * which the low-quality queue has. Each pack that a load method reads with get has to appear
     * here, or that get throws once loadAllRegions runs.
     */
    private void queueCastleAssets() {
        assetManager.load("castle/all_item.pack", TextureAtlas.class);
        assetManager.load("castle/ui2.pack", TextureAtlas.class);
        assetManager.load("castle/castle_ui_effect.pack", TextureAtlas.class);
        assetManager.load("castle/windows.pack", TextureAtlas.class);
        assetManager.load("castle/castle_bg_left_top.jpg", Texture.class);
        assetManager.load("castle/castle_bg_right_top.jpg", Texture.class);
        assetManager.load("castle/castle_bg_left_bottom.jpg", Texture.class);
        assetManager.load("castle/castle_bg_right_bottom.jpg", Texture.class);

        assetManager.load("castle/talent_skill_icons.pack", TextureAtlas.class);
        assetManager.load("castle/troop_icons.pack", TextureAtlas.class);
        assetManager.load("castle/outside_building.pack", TextureAtlas.class);

        assetManager.load("castle/inside_building_one.pack", TextureAtlas.class);

        assetManager.load("castle/inside_building_two.pack", TextureAtlas.class);
        assetManager.load("castle/building_troop.pack", TextureAtlas.class);
        assetManager.load("castle/hero.pack", TextureAtlas.class);
        assetManager.load("castle/named_regions.pack", TextureAtlas.class);

        assetManager.load("castle/fps_gun_big.pack", TextureAtlas.class);
    }

    /**
     * Queues the reduced set: one background, castle_bg_low.jpg, loaded with textureParameter, and
     * no troop-icon or big-gun pack. loadTroopIcons and loadGunLarge check for this case and
     * loadCastleBackgrounds follows lowQualityLoading; a new get on a pack missing from this list
     * would throw on low-performance devices.
     */
    private void queueLowQualityAssets() {
        assetManager.load("castle/all_item.pack", TextureAtlas.class);
        assetManager.load("castle/ui2.pack", TextureAtlas.class);
        assetManager.load("castle/castle_ui_effect.pack", TextureAtlas.class);
        assetManager.load("castle/windows.pack", TextureAtlas.class);
        assetManager.load("castle/castle_bg_low.jpg", Texture.class, textureParameter);
        assetManager.load("castle/talent_skill_icons.pack", TextureAtlas.class);

        assetManager.load("castle/outside_building.pack", TextureAtlas.class);
        assetManager.load("castle/inside_building_one.pack", TextureAtlas.class);

        assetManager.load("castle/inside_building_two.pack", TextureAtlas.class);
        assetManager.load("castle/building_troop.pack", TextureAtlas.class);
        assetManager.load("castle/hero.pack", TextureAtlas.class);
        assetManager.load("castle/named_regions.pack", TextureAtlas.class);
    }

    /**
     * Normal path, in this order: the English font if the language needs it, the two
     * loading-screen packs, the castle set, the earth atlases, and last the first pack holding the
     * loading background.
     */
    private void queueLoadingAssets() {
        loadEnglishFont();
        assetManager.load("castle/loading_bg.pack", TextureAtlas.class);
        assetManager.load("castle/loading_ui.pack", TextureAtlas.class);

        queueCastleAssets();

        loadEarthAtlases();

        loadFirstPack();
    }

    /**
     * Low-quality path: the same steps without the first pack, so actionGameLoadingBg ends up
     * null. lowQualityLoading is set here as well, repeating what setAssetManager already stored.
     */
    private void queueLowQualityLoading() {
        lowQualityLoading = true;
        loadEnglishFont();
        assetManager.load("castle/loading_bg.pack", TextureAtlas.class);
        assetManager.load("castle/loading_ui.pack", TextureAtlas.class);

        queueLowQualityAssets();

        loadEarthAtlases();
    }

    /**
     * Reads the first pack only if it is loaded, since the low-quality queue never adds it.
     * Otherwise it sets actionGameLoadingBg to null instead of letting get throw.
     */
    private void loadLoadingBackground() {
        if (assetManager.isLoaded(firstPackPaths[loadIndex], TextureAtlas.class)) {
            final TextureAtlas atlas = assetManager.get(firstPackPaths[loadIndex], TextureAtlas.class);
            actionGameLoadingBg = atlas.findRegion("action_game_loading_bg");
        } else {
            actionGameLoadingBg = null;
        }


    }


    /**
     * Reads castle/all_item.pack. The slot aliases at the end point the equipment slot names, such
     * as armorSlotIcon, at the per-slot background regions.
     */
    private void loadItemIcons() {
        allItemAtlas = assetManager.get("castle/all_item.pack", TextureAtlas.class);

        guildGiftIcons = allItemAtlas.findRegions("guild_gift_icon");
        guildGiftIconBgs = allItemAtlas.findRegions("guild_gift_icon_bg");
        equipmentIcons = allItemAtlas.findRegions("equipment_icon");
        materialIcons = allItemAtlas.findRegions("material_icon");
        miscIconBgs = allItemAtlas.findRegions("misc_icon_bg");
        miscIcons = allItemAtlas.findRegions("misc_icon");
        chestIconBgs = allItemAtlas.findRegions("chest_icon_bg");
        chestIcons = allItemAtlas.findRegions("chest_icon");

        duigou = allItemAtlas.findRegion("duigou");
        x = allItemAtlas.findRegion("x");
        greyRect = allItemAtlas.createPatch("grey_rect");
        itemBackgroundPatch = allItemAtlas.createPatch("item_background");
        brownPatch = allItemAtlas.createPatch("brown");

        itemInfoIcon = allItemAtlas.findRegion("info_icon");
        itemLevel1CombineBg = allItemAtlas.findRegion("item_level1_combine_bg");
        itemLevel2CombineBg = allItemAtlas.findRegion("item_level2_combine_bg");
        itemLevel3CombineBg = allItemAtlas.findRegion("item_level3_combine_bg");
        itemLevel4CombineBg = allItemAtlas.findRegion("item_level4_combine_bg");
        itemNoLevelBg = allItemAtlas.findRegion("item_no_level_bg");
        itemLevel1Bg = allItemAtlas.findRegion("item_level1_bg");
        itemLevel2Bg = allItemAtlas.findRegion("item_level2_bg");
        itemLevel3Bg = allItemAtlas.findRegion("item_level3_bg");
        itemLevel4Bg = allItemAtlas.findRegion("item_level4_bg");

        yellowFrame = allItemAtlas.findRegion("yellow_frame");
        armorBg = allItemAtlas.findRegion("armor_bg");
        caligaBg = allItemAtlas.findRegion("caliga_bg");
        helmetBg = allItemAtlas.findRegion("helmet_bg");
        ringBg = allItemAtlas.findRegion("ring_bg");
        weaponBg = allItemAtlas.findRegion("weapon_bg");

        itemExpIcon = allItemAtlas.findRegion("exp_icon");
        itemLine1 = allItemAtlas.findRegion("line1");
        itemCoin = allItemAtlas.findRegion("coin");
        greenSelectedFrame = allItemAtlas.findRegion("green_selected_frame");
        gemIcons = allItemAtlas.findRegions("gem_icon");
        darkGreyItemBg = allItemAtlas.findRegion("dark_grey_item_bg");
        brownPatchAlt = allItemAtlas.createPatch("brown");
        armorSlotIcon = armorBg; helmetSlotIcon = helmetBg; ringSlotIcon = ringBg; caligaSlotIcon = caligaBg; weaponSlotIcon = weaponBg;
    }

    /**
     * Chooses the backgrounds by lowQualityLoading. Because get throws for a texture that was
     * never queued, the flag must match the queue that was used. setFilter makes each loaded
     * texture filter linearly; the low background already got linear filters from textureParameter
     * and receives them again here.
     */
    private void loadCastleBackgrounds() {
        if (lowQualityLoading) {
            castleBgLow = assetManager.get("castle/castle_bg_low.jpg", Texture.class);
            castleBgLow.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } else {
            castleBgLeftTop = assetManager.get("castle/castle_bg_left_top.jpg", Texture.class);
            castleBgLeftTop.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            castleBgRightTop = assetManager.get("castle/castle_bg_right_top.jpg", Texture.class);
            castleBgRightTop.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            castleBgLeftBottom = assetManager.get("castle/castle_bg_left_bottom.jpg", Texture.class);
            castleBgLeftBottom.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            castleBgRightBottom = assetManager.get("castle/castle_bg_right_bottom.jpg", Texture.class);
            castleBgRightBottom.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // Copies the textures to the map names. Under each mode the textures of the other mode are
        // still null, so those map names are null too.
        mapFullTexture = castleBgLow; mapTopLeftTexture = castleBgLeftTop; mapTopRightTexture = castleBgRightTop;
        mapBottomLeftTexture = castleBgLeftBottom; mapBottomRightTexture = castleBgRightBottom;
    }

    /**
     * Reads castle/building_troop.pack, which both queues load, into the half-size troop icons,
     * their two background patches and the tutorial pointers.
     */
    private void loadBuildingTroopIcons() {
        buildingTroopAtlas = assetManager.get("castle/building_troop.pack", TextureAtlas.class);

        buildingInfoIcon = buildingTroopAtlas.findRegion("info_icon");
        troopHalfBg = buildingTroopAtlas.createPatch("troop_half_bg");
        troopHalfBgSelect = buildingTroopAtlas.createPatch("troop_half_bg_select");
        soldierHalfIcons = buildingTroopAtlas.findRegions("soldier_half_icon");
        trapHalfIcons = buildingTroopAtlas.findRegions("trap_half_icon");
        tutorialArrow = buildingTroopAtlas.findRegion("tutorial_arrow");
        guide = buildingTroopAtlas.findRegion("guide");
    }

    /**
     * Reads castle/castle_ui_effect.pack into the building button, progress bar, grass, effect and
     * bonus-flag fields. At the end it publishes four of them under the button names the windows
     * use.
     */
    private void loadCastleUiEffects() {
        castleUiEffectAtlas = assetManager.get("castle/castle_ui_effect.pack");

        buildYesBtn = castleUiEffectAtlas.findRegion("build_yes_btn");
        buildYesGreyBtn = castleUiEffectAtlas.findRegion("build_yes_grey_btn");
        buildNoBtn = castleUiEffectAtlas.findRegion("build_no_btn");
        buildPositionRightUnit3 = castleUiEffectAtlas.findRegion("build_position_right_unit3");
        buildPositionWrongUnit3 = castleUiEffectAtlas.findRegion("build_position_wrong_unit3");

        buildingMoveArrowLeftBottom = castleUiEffectAtlas.findRegion("building_move_arrow_left_bottom");
        buildingMoveArrowLeftTop = castleUiEffectAtlas.findRegion("building_move_arrow_left_top");
        buildingFunctionPaneBg = castleUiEffectAtlas.findRegion("building_function_pane_bg");
        buildingButtonBlueBg = castleUiEffectAtlas.findRegion("building_button_blue_bg");
        buildingButtonYellowBg = castleUiEffectAtlas.findRegion("building_button_yellow_bg");
        buildingButtonVioletBg = castleUiEffectAtlas.findRegion("building_button_violet_bg");
        buildingButtonInfoIcon = castleUiEffectAtlas.findRegion("building_button_info_icon");
        buildingButtonSpeedupIcon = castleUiEffectAtlas.findRegion("building_button_speedup_icon");
        buildingButtonCancelIcon = castleUiEffectAtlas.findRegion("building_button_cancel_icon");
        buildingButtonUpgradeIcon = castleUiEffectAtlas.findRegion("building_button_upgrade_icon");
        buildingButtonTrainSoldierIcon = castleUiEffectAtlas.findRegion("building_button_train_soldier_icon");
        buildingButtonCraftIcon = castleUiEffectAtlas.findRegion("building_button_craft_icon");
        buildingButtonHealIcon = castleUiEffectAtlas.findRegion("building_button_heal_icon");
        buildingButtonViewIcon = castleUiEffectAtlas.findRegion("building_button_view_icon");
        buildingButtonHelpIcon = castleUiEffectAtlas.findRegion("building_button_help_icon");
        buildingButtonScoutIcon = castleUiEffectAtlas.findRegion("building_button_scout_icon");
        buildingButtonFreeIcon = castleUiEffectAtlas.findRegion("building_button_free_icon");
        buildingButtonResearchIcon = castleUiEffectAtlas.findRegion("building_button_research_icon");
        buildingButtonTrainTrapIcon = castleUiEffectAtlas.findRegion("building_button_train_trap_icon");
        buildingButtonReinforceIcon = castleUiEffectAtlas.findRegion("building_button_reinforce_icon");


        progressbarFront = castleUiEffectAtlas.findRegion("progressbar_front");
        progressbarFront2 = castleUiEffectAtlas.findRegion("progressbar_front2");
        progressbarRear = castleUiEffectAtlas.findRegion("progressbar_rear");
        hospitalWoundedFlag = castleUiEffectAtlas.findRegion("hospiatl_wounded_flag");

        grass1 = castleUiEffectAtlas.findRegion("grass1");
        grass2 = castleUiEffectAtlas.findRegion("grass2");
        grass3 = castleUiEffectAtlas.findRegion("grass3");
        grass4 = castleUiEffectAtlas.findRegion("grass4");

        effectDirt = castleUiEffectAtlas.findRegion("effect_dirt");

        effectBuildingDeconstructFrames = castleUiEffectAtlas.findRegions("effect_building_deconstruct_frame");
        effectBuildingInstantDeconstructFrames = castleUiEffectAtlas.findRegions("effect_building_instant_deconstruct_frame");
        effectBuildingUpgradeFinishBar = castleUiEffectAtlas.findRegion("effect_building upgrade_finish_bar");
        effectBuildingUpgradeFinishCircle = castleUiEffectAtlas.findRegion("effect_building upgrade_finish_circle");
        effectBuildingUpgradeFinishDot = castleUiEffectAtlas.findRegion("effect_building upgrade_finish_dot");
        effectBuildingUpgradeFinishStar = castleUiEffectAtlas.findRegion("effect_building upgrade_finish_star");

        forgeLightLv01 = castleUiEffectAtlas.findRegion("forge_light_lv01");
        forgeLightLv04 = castleUiEffectAtlas.findRegion("forge_light_lv04");

        effectVillaSmoke = castleUiEffectAtlas.findRegion("effect_villa_smoke");
        effectForgeSmoke = castleUiEffectAtlas.findRegion("effect_forge_smoke");
        effectBarrackTrainingOne = castleUiEffectAtlas.findRegion("effect_barrack_training_one");
        effectBarrackTrainingTwo = castleUiEffectAtlas.findRegion("effect_barrack_training_two");
        resourceCollectBg = castleUiEffectAtlas.findRegion("resource_collect_bg");
        resourceCollectBlend = castleUiEffectAtlas.findRegion("resource_collect_blend");
        effectFood = castleUiEffectAtlas.findRegion("food");
        effectWood = castleUiEffectAtlas.findRegion("wood");
        effectStone = castleUiEffectAtlas.findRegion("stone");
        effectIron = castleUiEffectAtlas.findRegion("iron");
        effectCoin = castleUiEffectAtlas.findRegion("coin");

        onlineBonusFlagBg = castleUiEffectAtlas.findRegion("online_bonus_flag_bg");
        onlineBonusFlagShine = castleUiEffectAtlas.findRegion("online_bonus_flag_shine");
        onlineBonusFlagIcon = castleUiEffectAtlas.findRegion("online_bonus_flag_icon");
        dailyBonusFlag = castleUiEffectAtlas.findRegion("daily_bonus_flag");

        waterRippleA = castleUiEffectAtlas.findRegion("water_ripple_a");
        // Copy, then flip, so waterRippleA itself keeps its orientation for any other user of the
        // atlas region.
        waterRippleAFlipped = new TextureAtlas.AtlasRegion(waterRippleA);
        waterRippleAFlipped.flip(true, false);
        waterRippleB = castleUiEffectAtlas.findRegion("water_ripple_b");
        waterRippleBFlipped = new TextureAtlas.AtlasRegion(waterRippleB);
        waterRippleBFlipped.flip(true, false);
        buttonBackground = buildingButtonBlueBg; buttonBackgroundAlt = buildingButtonYellowBg; speedUpIcon = buildingButtonSpeedupIcon;
        cancelIcon = buildingButtonCancelIcon;

    }

    /**
     * Builds the four English fonts. Their .fnt files are read straight from internal storage
     * rather than through the manager, and their glyph pages are regions of font/font_en.pack.
     * Being private, it runs only from loadLanguageRegions' English branch, which matches the case
     * in which loadEnglishFont queued the pack.
     */
    private void loadEnglishFonts() {
        fontAtlas = assetManager.get("font/font_en.pack", TextureAtlas.class);

        TextureAtlas.AtlasRegion font1Region = fontAtlas.findRegion("font1");
        fontEn1 = new BitmapFont(Gdx.files.internal("font/font_en1.fnt"), font1Region);

        TextureAtlas.AtlasRegion font2Region = fontAtlas.findRegion("font2");
        fontEn2 = new BitmapFont(Gdx.files.internal("font/font_en2.fnt"), font2Region);

        TextureAtlas.AtlasRegion font3Region = fontAtlas.findRegion("font3");
        fontEn3 = new BitmapFont(Gdx.files.internal("font/font_en3.fnt"), font3Region);

        TextureAtlas.AtlasRegion itemNumberRegion = fontAtlas.findRegion("item_number");
        itemNumberFont = new BitmapFont(Gdx.files.internal("font/item_number.fnt"), itemNumberRegion);
        // Fans each font out to the names the windows use: every name on this line is fontEn1
        // itself, so a change to its scale or color changes every one of them.
        font = oa = titleCallback = cardFrame = cardOverlay = mainFont = labelFont = bodyFont = defaultFont = textFont = primaryFont = normalFont = messageFont = englishFont = statusFont = valueFont = indicatorFont = slotFont = cardFont = buildingFont = fontEn1;
        secondaryFont = pa = titleFont = buttonFont = boldFont = largeFont = headerFont = shadowBorderFont = shaderFont = fontEn2;
        tertiaryFont = smallFont = fontEn3;
        numberFont = qa = countFont = amountFont = itemNumberFont;
    }

    /**
     * Reads castle/hero.pack; the alias shares the Array instead of copying it.
     */
    private void loadHeroIcons() {
        heroAtlas = assetManager.get("castle/hero.pack", TextureAtlas.class);
        heroIcons = heroAtlas.findRegions("hero_icon");

        heroIconsAlias = heroIcons;
    }

    public TextureAtlas insideBuildingOneAtlas;
    /**
     * by_level regions from castle/inside_building_one.pack, also published as barracksRegions.
     */
    public Array<TextureAtlas.AtlasRegion> byLevels;
    /**
     * These and the other Anim fields below are built by loadInsideBuildingOneAnimations from the
     * matching _frame regions, looping at 0.15 seconds per frame.
     */
    public Animation barracksFireLv1Anim;
    public Animation barracksFireLv2Anim;
    public Animation barracksFireLv3Anim;
    public Animation barracksFireLv4Anim;
    public Animation barracksFireLv5Anim;
    public Animation barracksYanLv1Anim;
    public Animation barracksYanLv2Anim;
    public Animation barracksYanLv301Anim;
    public Animation barracksYanLv302Anim;
    public Animation barracksYanLv401Anim;
    public Animation barracksYanLv402Anim;
    public Animation barracksYanLv501Anim;
    public Animation barracksYanLv502Anim;
    /**
     * Also published as villaLevelRegions and villaRegions, each the same Array.
     */
    public Array<TextureAtlas.AtlasRegion> villaLevels;
    public Array<TextureAtlas.AtlasRegion> hospitalLevels;
    public Array<TextureAtlas.AtlasRegion> forgeLevels;
    public Array<TextureAtlas.AtlasRegion> forgeLvdaiLv3Frames;
    public Animation forgeLvdaiLv3Anim;
    public Array<TextureAtlas.AtlasRegion> forgeLvdaiLv4Frames;
    public Animation forgeLvdaiLv4Anim;
    public Array<TextureAtlas.AtlasRegion> forgeLvdaiLv5Frames;
    public Animation forgeLvdaiLv5Anim;
    public Array<TextureAtlas.AtlasRegion> wall01Levels;
    public Array<TextureAtlas.AtlasRegion> wall02Levels;
    public Array<TextureAtlas.AtlasRegion> wallDuoLevels;
    // Same array as wallDuoLevels
    public Array<TextureAtlas.AtlasRegion> wallDuoLevelsAlias;
    public TextureAtlas.AtlasRegion ladderFront;
    public TextureAtlas.AtlasRegion ladderRear;
    public TextureAtlas.AtlasRegion wallLadder1;
    public TextureAtlas.AtlasRegion wallLadder2;
    public Array<TextureAtlas.AtlasRegion> storehouseLevels;
    public Array<TextureAtlas.AtlasRegion> marketLevels;
    public TextureAtlas.AtlasRegion levelcardBgInside;
    public Array<TextureAtlas.AtlasRegion> levelcardLevelsInside;
    public Array<TextureAtlas.AtlasRegion> soldierWalkRightFrames;
    public Array<TextureAtlas.AtlasRegion> soldierWalkRightUpFrames;
    public Array<TextureAtlas.AtlasRegion> soldierWalkRightDownFrames;
    /**
     * Created empty with the object and filled only by loadInsideBuildingOneAnimations, which
     * appends mirrored copies of the matching right-facing frames.
     */
    public Array<TextureAtlas.AtlasRegion> soldierWalkRightFlipped = new Array<>();
    public Array<TextureAtlas.AtlasRegion> soldierWalkRightDownFlipped = new Array<>();
    public Array<TextureAtlas.AtlasRegion> soldierWalkRightUpFlipped = new Array<>();
    public Animation soldierWalkRightAnim;
    public Animation soldierWalkRightFlippedAnim;
    public Animation soldierWalkRightUpAnim;
    public Animation soldierWalkRightDownAnim;
    public Animation soldierWalkRightUpFlippedAnim;
    public Animation soldierWalkRightDownFlippedAnim;

    /**
     * Reads castle/inside_building_one.pack into building level lists and looping animations at
     * 0.15 seconds per frame, and builds mirrored walking frames for the soldier. Call it once per
     * object: the three flipped lists are created empty with the object and only appended to here,
     * so a second call would double them.
     */
    private void loadInsideBuildingOneAnimations() {
        insideBuildingOneAtlas = assetManager.get("castle/inside_building_one.pack", TextureAtlas.class);
        byLevels = insideBuildingOneAtlas.findRegions("by_level");
        // Each level effect gets its own looping animation. With six frames, for example, one loop
        // lasts 6 × 0.15 = 0.9 seconds.
        barracksFireLv1Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_fire_lv1_frame"), Animation.PlayMode.LOOP);
        barracksFireLv2Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_fire_lv2_frame"), Animation.PlayMode.LOOP);
        barracksFireLv3Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_fire_lv3_frame"), Animation.PlayMode.LOOP);
        barracksFireLv4Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_fire_lv4_frame"), Animation.PlayMode.LOOP);
        barracksFireLv5Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_fire_lv5_frame"), Animation.PlayMode.LOOP);
        barracksYanLv1Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv1_frame"), Animation.PlayMode.LOOP);
        barracksYanLv2Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv2_frame"), Animation.PlayMode.LOOP);
        barracksYanLv301Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv3_01_frame"), Animation.PlayMode.LOOP);
        barracksYanLv302Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv3_02_frame"), Animation.PlayMode.LOOP);
        barracksYanLv401Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv4_01_frame"), Animation.PlayMode.LOOP);
        barracksYanLv402Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv4_02_frame"), Animation.PlayMode.LOOP);
        barracksYanLv501Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv5_01_frame"), Animation.PlayMode.LOOP);
        barracksYanLv502Anim = new Animation(0.15f, insideBuildingOneAtlas.findRegions("barracks_yan_lv5_02_frame"), Animation.PlayMode.LOOP);

        villaLevels = insideBuildingOneAtlas.findRegions("villa_level");
        villaLevelRegions = villaLevels;
        hospitalLevels = insideBuildingOneAtlas.findRegions("hospital_level");

        forgeLevels = insideBuildingOneAtlas.findRegions("forge_level");
        forgeLvdaiLv3Frames = insideBuildingOneAtlas.findRegions("forge_lvdai_lv3_frame");
        forgeLvdaiLv4Frames = insideBuildingOneAtlas.findRegions("forge_lvdai_lv4_frame");
        forgeLvdaiLv5Frames = insideBuildingOneAtlas.findRegions("forge_lvdai_lv5_frame");
        // Slot i takes the regions named forge_box_lv(i+1)_frame, from forge_box_lv1_frame at i 0
        // up to forge_box_lv5_frame at i 4, so the loop matches the five slots the array was
        // created with.
        for (int i = 0; i < forgeBoxAnims.length; i++) {
            String regionName = "forge_box_lv" + (i + 1) + "_frame";
            forgeBoxAnims[i] = new Animation(0.15f, insideBuildingOneAtlas.findRegions(regionName), Animation.PlayMode.LOOP);

        }
        forgeLvdaiLv3Anim = new Animation(0.15f, forgeLvdaiLv3Frames, Animation.PlayMode.LOOP);
        forgeLvdaiLv4Anim = new Animation(0.15f, forgeLvdaiLv4Frames, Animation.PlayMode.LOOP);
        forgeLvdaiLv5Anim = new Animation(0.15f, forgeLvdaiLv5Frames, Animation.PlayMode.LOOP);

        wall01Levels = insideBuildingOneAtlas.findRegions("wall01_lv");
        wall02Levels = insideBuildingOneAtlas.findRegions("wall02_lv");
        wallDuoLevels = insideBuildingOneAtlas.findRegions("wallduo_lv");
        wallDuoLevelsAlias = wallDuoLevels;

        ladderFront = insideBuildingOneAtlas.findRegion("ladder_front");
        ladderRear = insideBuildingOneAtlas.findRegion("ladder_rear");
        wallLadder1 = insideBuildingOneAtlas.findRegion("wall_ladder1");
        wallLadder2 = insideBuildingOneAtlas.findRegion("wall_ladder2");

        storehouseLevels = insideBuildingOneAtlas.findRegions("storehouse_level");
        marketLevels = insideBuildingOneAtlas.findRegions("market_level");

        levelcardBgInside = insideBuildingOneAtlas.findRegion("levelcard_bg");
        levelcardLevelsInside = insideBuildingOneAtlas.findRegions("levelcard_level");

        soldierWalkRightFrames = insideBuildingOneAtlas.findRegions("soldier_walk_right_frame");
        soldierWalkRightUpFrames = insideBuildingOneAtlas.findRegions("soldier_walk_rightup_frame");
        soldierWalkRightDownFrames = insideBuildingOneAtlas.findRegions("soldier_walk_rightdown_frame");


        // Copies each right-walking frame and mirrors it left to right to get the frames for
        // walking the other way. Copying keeps the original frames, which soldierWalkRightAnim
        // uses, unflipped.
        int soldierWalkRightFramesSize = soldierWalkRightFrames.size;
        for (int index = 0; index < soldierWalkRightFramesSize; index++) {
            TextureAtlas.AtlasRegion textureAtlas = new TextureAtlas.AtlasRegion(soldierWalkRightFrames.get(index));
            textureAtlas.flip(true, false);
            soldierWalkRightFlipped.add(textureAtlas);
        }

        int soldierWalkRightDownFramesSize = soldierWalkRightDownFrames.size;
        for (int index = 0; index < soldierWalkRightDownFramesSize; index++) {
            TextureAtlas.AtlasRegion textureAtlas = new TextureAtlas.AtlasRegion(soldierWalkRightDownFrames.get(index));
            textureAtlas.flip(true, false);
            soldierWalkRightDownFlipped.add(textureAtlas);
        }

        int soldierWalkRightUpFramesSize = soldierWalkRightUpFrames.size;
        for (int index = 0; index < soldierWalkRightUpFramesSize; index++) {
            TextureAtlas.AtlasRegion textureAtlas = new TextureAtlas.AtlasRegion(soldierWalkRightUpFrames.get(index));
            textureAtlas.flip(true, false);
            soldierWalkRightUpFlipped.add(textureAtlas);
        }


        // Six walking animations, three directions plus their mirrors, each looping at 0.15
        // seconds per frame.
        soldierWalkRightAnim = new Animation(0.15f, soldierWalkRightFrames, Animation.PlayMode.LOOP);
        soldierWalkRightFlippedAnim = new Animation(0.15f, soldierWalkRightFlipped, Animation.PlayMode.LOOP);
        soldierWalkRightUpAnim = new Animation(0.15f, soldierWalkRightUpFrames, Animation.PlayMode.LOOP);
        soldierWalkRightDownAnim = new Animation(0.15f, soldierWalkRightDownFrames, Animation.PlayMode.LOOP);
        soldierWalkRightUpFlippedAnim = new Animation(0.15f, soldierWalkRightUpFlipped, Animation.PlayMode.LOOP);
        soldierWalkRightDownFlippedAnim = new Animation(0.15f, soldierWalkRightDownFlipped, Animation.PlayMode.LOOP);
        // Publishes the level lists under the names the windows use; each alias is the same Array
        // object.
        barracksRegions = byLevels; hospitalRegions = hospitalLevels; forgeRegions = forgeLevels; villaRegions = villaLevels;
        storeHouseRegions = storehouseLevels; marketplaceRegions = marketLevels;


    }

    public TextureAtlas insideBuildingTwoAtlas;
    public Array<TextureAtlas.AtlasRegion> lwtLevels;
    public Array<TextureAtlas.AtlasRegion> castleLevels;
    public Array<TextureAtlas.AtlasRegion> castleShineLevels;
    public Array<TextureAtlas.AtlasRegion> wallDoorLevels;
    public TextureAtlas.AtlasRegion buildingConstruct;
    public Array<TextureAtlas.AtlasRegion> hallOfWarLevels;
    public Array<TextureAtlas.AtlasRegion> academyLevels;
    /**
     * levelcard_bg exists in the inside-one, inside-two and outside packs; levelcardBgInside,
     * levelcardBg and levelcardBgOutside keep the three packs' regions apart.
     */
    public TextureAtlas.AtlasRegion levelcardBg;
    public Array<TextureAtlas.AtlasRegion> levelcardLevels;

    /**
     * Reads castle/inside_building_two.pack into level lists and the construction region, then
     * publishes them under the windows' names, such as strongHoldRegions for castleLevels.
     */
    private void loadInsideBuildingTwoIcons() {
        insideBuildingTwoAtlas = assetManager.get("castle/inside_building_two.pack", TextureAtlas.class);
        lwtLevels = insideBuildingTwoAtlas.findRegions("lwt_level");
        castleLevels = insideBuildingTwoAtlas.findRegions("castle_level");
        castleShineLevels = insideBuildingTwoAtlas.findRegions("castle_shine_lv");
        wallDoorLevels = insideBuildingTwoAtlas.findRegions("walldoor_lv");
        buildingConstruct = insideBuildingTwoAtlas.findRegion("building_construct");
        hallOfWarLevels = insideBuildingTwoAtlas.findRegions("hallofwar_level");
        academyLevels = insideBuildingTwoAtlas.findRegions("academy_level");
        levelcardBg = insideBuildingTwoAtlas.findRegion("levelcard_bg");
        levelcardLevels = insideBuildingTwoAtlas.findRegions("levelcard_level");
        academyRegions = academyLevels; hallOfWarRegions = hallOfWarLevels; watchTowerRegions = lwtLevels; strongHoldRegions = castleLevels;
        constructionRegion = buildingConstruct;
    }

    public TextureAtlas outsideBuildingAtlas;
    public Array<TextureAtlas.AtlasRegion> farmLevels;
    /**
     * Built from regions named farm_lv1_3_frame and farm_lv4_5_frame, each looping at 0.15 seconds
     * per frame.
     */
    public Animation farmLv13Anim;
    public Animation farmLv45Anim;
    public Array<TextureAtlas.AtlasRegion> loggingCampLevels;
    public Animation fadianchangWuLv1Anim;
    public Animation fadianchangWuLv2Anim;
    public Animation fadianchangWuLv3Anim;
    public Animation fadianchangWuLv4Anim;
    public Animation fadianchangWuLv5Anim;
    public Array<TextureAtlas.AtlasRegion> mineLevels;
    public Animation mineCartLv1Anim;
    public Animation mineCartLv2Anim;
    public Animation mineCartLv3Anim;
    public Animation mineCartLv4Anim;
    public Animation mineCartLv5Anim;
    public Animation mineFireLv3Anim;
    public Animation mineFireLv4Anim;
    public Animation mineFireLv5Anim;
    public Array<TextureAtlas.AtlasRegion> quarryLevels;
    public Array<TextureAtlas.AtlasRegion> quarryWuLv1Frames;
    public Animation quarryWuLv1Anim;
    public Array<TextureAtlas.AtlasRegion> quarryWuLv2Frames;
    public Animation quarryWuLv2Anim;
    public Array<TextureAtlas.AtlasRegion> quarryWuLv3Frames;
    public Animation quarryWuLv3Anim;
    public Array<TextureAtlas.AtlasRegion> quarryWuLv4Frames;
    public Animation quarryWuLv4Anim;
    public Array<TextureAtlas.AtlasRegion> quarryWuLv5Frames;
    public Animation quarryWuLv5Anim;
    public Array<TextureAtlas.AtlasRegion> quarryFireLv2Frames;
    public Animation quarryFireLv2Anim;
    public Array<TextureAtlas.AtlasRegion> quarryFireLv3Frames;
    public Animation quarryFireLv3Anim;
    public Array<TextureAtlas.AtlasRegion> quarryFireLv4Frames;
    public Animation quarryFireLv4Anim;
    public Array<TextureAtlas.AtlasRegion> quarryFireLv5Frames;
    public Animation quarryFireLv5Anim;
    public TextureAtlas.AtlasRegion boat;
    public Array<TextureAtlas.AtlasRegion> boatWaterFrames;
    public Animation boatWaterAnim;
    public TextureAtlas.AtlasRegion levelcardBgOutside;
    public Array<TextureAtlas.AtlasRegion> levelcardLevelsOutside;
    /**
     * Published again as innerCityBase and outerCityBase at the end of
     * loadOutsideBuildingAnimations.
     */
    public TextureAtlas.AtlasRegion innerBuildingBase;
    public TextureAtlas.AtlasRegion outsideBuildingBase;
    public Array<TextureAtlas.AtlasRegion> npc2WalkRightFrames;
    public Array<TextureAtlas.AtlasRegion> npc2WalkRightUpFrames;
    public Array<TextureAtlas.AtlasRegion> npc2WalkRightDownFrames;
    /**
     * Created empty with the object and appended to only by loadOutsideBuildingAnimations, with
     * mirrored copies of the npc2 frames.
     */
    public Array<TextureAtlas.AtlasRegion> npc2WalkRightFlipped = new Array<TextureAtlas.AtlasRegion>();
    public Array<TextureAtlas.AtlasRegion> npc2WalkRightDownFlippedList = new Array<TextureAtlas.AtlasRegion>();
    public Array<TextureAtlas.AtlasRegion> npc2WalkRightUpFlippedList = new Array<TextureAtlas.AtlasRegion>();
    public Animation npc2WalkRightAnim;
    public Animation npc2WalkRightFlippedAnim;
    public Animation npc2WalkRightUpAnim;
    public Animation npc2WalkRightDownAnim;
    public Animation npc2WalkRightUpFlippedAnim;
    public Animation npc2WalkRightDownFlippedAnim;

    /**
     * Reads castle/outside_building.pack into the outer buildings' level lists and looping effect
     * animations, the boat and its water frames, the two building bases, and mirrored walking
     * frames for npc2. As with the inside pack, the three flipped lists only grow, so this should
     * run once per object.
     */
    private void loadOutsideBuildingAnimations() {
        outsideBuildingAtlas = assetManager.get("castle/outside_building.pack", TextureAtlas.class);
        farmLevels = outsideBuildingAtlas.findRegions("farm_level");
        farmLevelRegions = farmLevels;
        farmLv13Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("farm_lv1_3_frame"), Animation.PlayMode.LOOP);
        farmLv45Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("farm_lv4_5_frame"), Animation.PlayMode.LOOP);

        loggingCampLevels = outsideBuildingAtlas.findRegions("loggingcamp_level");
        fadianchangWuLv1Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("fadianchang_wu_lv1_frame"), Animation.PlayMode.LOOP);
        fadianchangWuLv2Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("fadianchang_wu_lv2_frame"), Animation.PlayMode.LOOP);
        fadianchangWuLv3Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("fadianchang_wu_lv3_frame"), Animation.PlayMode.LOOP);
        fadianchangWuLv4Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("fadianchang_wu_lv4_frame"), Animation.PlayMode.LOOP);
        fadianchangWuLv5Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("fadianchang_wu_lv5_frame"), Animation.PlayMode.LOOP);

        mineLevels = outsideBuildingAtlas.findRegions("mine_level");
        mineCartLv1Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_cart_lv1_frame"), Animation.PlayMode.LOOP);
        mineCartLv2Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_cart_lv2_frame"), Animation.PlayMode.LOOP);
        mineCartLv3Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_cart_lv3_frame"), Animation.PlayMode.LOOP);
        mineCartLv4Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_cart_lv4_frame"), Animation.PlayMode.LOOP);
        mineCartLv5Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_cart_lv5_frame"), Animation.PlayMode.LOOP);
        mineFireLv3Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_fire_lv3_frame"), Animation.PlayMode.LOOP);
        mineFireLv4Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_fire_lv4_frame"), Animation.PlayMode.LOOP);
        mineFireLv5Anim = new Animation(0.15f, outsideBuildingAtlas.findRegions("mine_fire_lv5_frame"), Animation.PlayMode.LOOP);

        quarryLevels = outsideBuildingAtlas.findRegions("quarry_level");
        quarryWuLv1Frames = outsideBuildingAtlas.findRegions("quarry_wu_lv1_frame");
        quarryWuLv2Frames = outsideBuildingAtlas.findRegions("quarry_wu_lv2_frame");
        quarryWuLv3Frames = outsideBuildingAtlas.findRegions("quarry_wu_lv3_frame");
        quarryWuLv4Frames = outsideBuildingAtlas.findRegions("quarry_wu_lv4_frame");
        quarryWuLv5Frames = outsideBuildingAtlas.findRegions("quarry_wu_lv5_frame");
        quarryFireLv2Frames = outsideBuildingAtlas.findRegions("quarry_fire_lv2_frame");
        quarryFireLv3Frames = outsideBuildingAtlas.findRegions("quarry_fire_lv3_frame");
        quarryFireLv4Frames = outsideBuildingAtlas.findRegions("quarry_fire_lv4_frame");
        quarryFireLv5Frames = outsideBuildingAtlas.findRegions("quarry_fire_lv5_frame");
        quarryWuLv1Anim = new Animation(0.15f, quarryWuLv1Frames, Animation.PlayMode.LOOP);
        quarryWuLv2Anim = new Animation(0.15f, quarryWuLv2Frames, Animation.PlayMode.LOOP);
        quarryWuLv3Anim = new Animation(0.15f, quarryWuLv3Frames, Animation.PlayMode.LOOP);
        quarryWuLv4Anim = new Animation(0.15f, quarryWuLv4Frames, Animation.PlayMode.LOOP);
        quarryWuLv5Anim = new Animation(0.15f, quarryWuLv5Frames, Animation.PlayMode.LOOP);
        quarryFireLv2Anim = new Animation(0.15f, quarryFireLv2Frames, Animation.PlayMode.LOOP);
        quarryFireLv3Anim = new Animation(0.15f, quarryFireLv3Frames, Animation.PlayMode.LOOP);
        quarryFireLv4Anim = new Animation(0.15f, quarryFireLv4Frames, Animation.PlayMode.LOOP);
        quarryFireLv5Anim = new Animation(0.15f, quarryFireLv5Frames, Animation.PlayMode.LOOP);

        boat = outsideBuildingAtlas.findRegion("boat");
        boatWaterFrames = outsideBuildingAtlas.findRegions("boat_water_frame");
        // Unlike the others this plays in NORMAL mode and stays on its last frame once the frames
        // run out. With ten frames it reaches the tenth at 1.35 seconds and holds it from then on.
        boatWaterAnim = new Animation(0.15f, boatWaterFrames, Animation.PlayMode.NORMAL);

        levelcardBgOutside = outsideBuildingAtlas.findRegion("levelcard_bg");
        levelcardLevelsOutside = outsideBuildingAtlas.findRegions("levelcard_level");

        innerBuildingBase = outsideBuildingAtlas.findRegion("inner_building_base");
        outsideBuildingBase = outsideBuildingAtlas.findRegion("outside_building_base");

        npc2WalkRightFrames = outsideBuildingAtlas.findRegions("npc2_walk_right_frame");
        npc2WalkRightUpFrames = outsideBuildingAtlas.findRegions("npc2_walk_rightup_frame");
        npc2WalkRightDownFrames = outsideBuildingAtlas.findRegions("npc2_walk_rightdown_frame");

        // Mirrored copies of the npc2 frames, made the same way as the soldier's, so the source
        // frames keep facing right.
        int npc2WalkRightFramesSize = npc2WalkRightFrames.size;
        for (int index = 0; index < npc2WalkRightFramesSize; index++) {
            TextureAtlas.AtlasRegion atlasRegion = new TextureAtlas.AtlasRegion(npc2WalkRightFrames.get(index));
            atlasRegion.flip(true, false);
            npc2WalkRightFlipped.add(atlasRegion);
        }

        int npc2WalkRightDownFramesSize = npc2WalkRightDownFrames.size;
        for (int index = 0; index < npc2WalkRightDownFramesSize; index++) {
            TextureAtlas.AtlasRegion atlasRegion = new TextureAtlas.AtlasRegion(npc2WalkRightDownFrames.get(index));
            atlasRegion.flip(true, false);
            npc2WalkRightDownFlippedList.add(atlasRegion);
        }

        int npc2WalkRightUpFramesSize = npc2WalkRightUpFrames.size;
        for (int index = 0; index < npc2WalkRightUpFramesSize; index++) {
            TextureAtlas.AtlasRegion atlasRegion = new TextureAtlas.AtlasRegion(npc2WalkRightUpFrames.get(index));
            atlasRegion.flip(true, false);
            npc2WalkRightUpFlippedList.add(atlasRegion);
        }


        npc2WalkRightAnim = new Animation(0.15f, npc2WalkRightFrames, Animation.PlayMode.LOOP);
        npc2WalkRightFlippedAnim = new Animation(0.15f, npc2WalkRightFlipped, Animation.PlayMode.LOOP);
        npc2WalkRightUpAnim = new Animation(0.15f, npc2WalkRightUpFrames, Animation.PlayMode.LOOP);
        npc2WalkRightDownAnim = new Animation(0.15f, npc2WalkRightDownFrames, Animation.PlayMode.LOOP);
        npc2WalkRightUpFlippedAnim = new Animation(0.15f, npc2WalkRightUpFlippedList, Animation.PlayMode.LOOP);
        npc2WalkRightDownFlippedAnim = new Animation(0.15f, npc2WalkRightDownFlippedList, Animation.PlayMode.LOOP);
        // Aliases of the outer lists and bases under the windows' names; no copies are made.
        farmRegions = farmLevels; loggingCampRegions = loggingCampLevels; mineRegions = mineLevels; quarryRegions = quarryLevels;
        innerCityBase = innerBuildingBase; outerCityBase = outsideBuildingBase;

    }


    /**
     * Must be called before queueFpsAssets and before loadFpsModels on devices that are not
     * low-performance, since both use the listener.
     */
    public void setFpsListener(FpsResources fpsListener) {
        this.fpsListener = fpsListener;
    }


    /**
     * Queues earth/earth.atlas and earth/mover.atlas unless they are already loaded, and returns
     * true when it queued at least one. isLoaded reports only finished assets, so the check does
     * not see atlases still waiting in the queue.
     */
    public boolean loadEarthAtlases() {
        boolean result = false;
        if (!assetManager.isLoaded("earth/earth.atlas")) {
            assetManager.load("earth/earth.atlas", TextureAtlas.class);
            result = true;
        }
        if (!assetManager.isLoaded("earth/mover.atlas")) {
            assetManager.load("earth/mover.atlas", TextureAtlas.class);
            result = true;
        }
        return result;
    }

    /**
     * Queues the English font pack only when the language setting is English; other languages
     * queue nothing here. loadLanguageRegions must see the same language later, because its
     * English branch reads this pack with get.
     */
    public void loadEnglishFont() {
        switch (GameSettings.getLanguage()) {
            case English:
                assetManager.load("font/font_en.pack", TextureAtlas.class);
                break;
            default:
                break;
        }
    }


    /**
     * Null until setAssetManager has run.
     */
    public AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * Copies every castle asset out of the manager. loadNamedRegions has to stay last: it fills
     * only fields still null, so anything the earlier steps assign, aliases included, wins over a
     * same-named region in castle/named_regions.pack. On low-performance devices loadTroopIcons,
     * loadLoadingBackground and loadGunLarge leave their fields null instead of reading packs that
     * were not queued.
     */
    public void loadAllRegions() {
        loadCastleUiEffects();
        loadWindowIcons();
        loadSkillIcons();
        loadTroopIcons();
        loadCastleBackgrounds();
        loadOutsideBuildingAnimations();
        loadInsideBuildingOneAnimations();
        loadInsideBuildingTwoIcons();
        loadItemIcons();
        loadUi2Icons();
        loadBuildingTroopIcons();
        loadHeroIcons();
        loadLoadingBackground();
        loadGunLarge();
        loadNamedRegions();
    }

    /**
     * Runs last in loadAllRegions. Every public region, patch, region list or animation field still null is filled
     * from castle/named_regions.pack by the field's own name; a name the pack lacks leaves its field null.
     */
    private void loadNamedRegions() {
        // castle/named_regions.pack is queued on both paths, so this get works in either mode.
        atlas = assetManager.get("castle/named_regions.pack", TextureAtlas.class);
        // getFields lists public fields only, static ones included. frameOffsets and layout are
        // skipped because they are not null, and a field of an unhandled type, such as Texture or
        // BitmapFont, passes through with no effect.
        for (Field field : CastleAssets.class.getFields()) {
            String name = field.getName();
            Class<?> type = field.getType();
            try {
                // A field that already holds a value keeps it, and a field whose exact name has no
                // region in the pack stays null. Names are matched with equals, so cardBack and
                // cardback are different.
                if (field.get(this) != null || atlas.findRegion(name) == null) {
                    continue;
                }
                // Types are compared exactly, so TextureRegion fields such as highlightRed fall
                // through every branch. Generic fields match by their erased class, which sends
                // Array<AtlasRegion> fields to the Array branch and Animation<TextureRegion>
                // fields to the Animation branch.
                if (type == TextureAtlas.AtlasRegion.class) {
                    field.set(this, atlas.findRegion(name));
                } else if (type == NinePatch.class) {
                    field.set(this, atlas.createPatch(name));
                } else if (type == Array.class) {
                    field.set(this, atlas.findRegions(name));
                } else if (type == Animation.class) {
                    // Loops at 0.15 seconds per frame over every region of that name: five regions
                    // named frontIdleAnim, for example, give a 0.75 second loop.
                    field.set(this, new Animation<TextureRegion>(0.15f, atlas.findRegions(name), Animation.PlayMode.LOOP));
                } else if (type == Animation[].class) {
                    // Each region of that name becomes a single-frame animation in the default
                    // NORMAL mode, so the array is as long as the number of regions; four regions
                    // named tierAnims give four entries.
                    Array<TextureAtlas.AtlasRegion> frames = atlas.findRegions(name);
                    Animation[] animations = new Animation[frames.size];
                    for (int i = 0; i < frames.size; i++) {
                        animations[i] = new Animation<TextureRegion>(0.15f, frames.get(i));
                    }
                    field.set(this, animations);
                }
            } catch (IllegalAccessException e) {
                // A reflection failure is rethrown unchecked, which ends loadAllRegions at that
                // field.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Big gun images from castle/fps_gun_big.pack; null when that pack is not loaded, and
     * published also as weaponIcons.
     */
    public Array<TextureAtlas.AtlasRegion> gunLarge;

    /**
     * Reads castle/fps_gun_big.pack only if it is loaded, and only the normal queue requests it.
     * Otherwise gunLarge and weaponIcons become null; because loadNamedRegions runs after this, it
     * may then fill either one from a region of that name.
     */
    public void loadGunLarge() {
        if (assetManager.isLoaded("castle/fps_gun_big.pack", TextureAtlas.class)) {
            TextureAtlas atlas = assetManager.get("castle/fps_gun_big.pack");
            gunLarge = atlas.findRegions("gun_large");
        } else {
            gunLarge = null;
        }
        weaponIcons = gunLarge;

    }

    public TextureAtlas loadingBgAtlas;
    public TextureAtlas.AtlasRegion loadingBgLeft;
    public TextureAtlas.AtlasRegion loadingBgRight;
    public TextureAtlas loadingUiAtlas;
    public TextureAtlas.AtlasRegion loadingProgressBottom;
    public TextureAtlas.AtlasRegion loadingProgressMiddle;

    /**
     * English builds the fonts and loads the English messages, the Chinese branch calls
     * loadChineseFonts and loads the Chinese messages, and any other language does nothing. The
     * English branch needs font/font_en.pack, which loadEnglishFont queued only if the language
     * was already English at queue time.
     */
    public void loadLanguageRegions() {
        switch (GameSettings.getLanguage()) {
            case English:
                loadEnglishFonts();
                Messages.loadEnglish();
                break;
            case Chineses:
                loadChineseFonts();
                Messages.loadChinese();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the two loading-screen packs, queued ahead of the castle set on both paths, and
     * publishes them under the loading-screen names. It needs only these two packs to be loaded,
     * not the rest of the queue.
     */
    public void loadLoadingScreen() {
        loadingBgAtlas = assetManager.get("castle/loading_bg.pack", TextureAtlas.class);
        loadingBgLeft = loadingBgAtlas.findRegion("loading_bg_left");
        loadingBgRight = loadingBgAtlas.findRegion("loading_bg_right");
        loadingUiAtlas = assetManager.get("castle/loading_ui.pack", TextureAtlas.class);
        loadingProgressBottom = loadingUiAtlas.findRegion("loading_progress_bottom");
        loadingProgressMiddle = loadingUiAtlas.findRegion("loading_progress_middle");
        loadingBackground = loadingBgLeft; loadingSidePanel = loadingBgRight; loadingBarBackground = loadingProgressBottom;
        loadingBarFill = loadingProgressMiddle;
    }

    /**
     * On low-performance devices it only turns off the screen's lighting, if a screen exists, and
     * unloads nothing. Elsewhere it clears GameController.started, lets the screen and the
     * listener release the level, and unloads the paths queueFpsAssets asks for before hinting the
     * JVM to collect garbage.
     */
    public void loadFpsModels() {
        if (DevicePerformance.isLowPerformance()) {
            FpsGameScreen screen = FpsGameScreen.instance;
            if (screen != null) {
                screen.disableLighting();
            }
            return;
        }

        GameController.started = false;

        FpsGameScreen screen = FpsGameScreen.instance;
        if (screen != null) {
            screen.prepareUnload();
        }

        fpsListener.releaseLevel();


        // Rebuilds the enemy paths from LevelManager.uniqueIds the same way queueFpsAssets does,
        // so both calls must see the same ids. If an id changes in between, a different model is
        // named here than the one that was loaded.
        for (int i : LevelManager.uniqueIds) {
            String path = "fps/enemy/" + FpsResources.enemyModelPath(i);
            fpsListener.unloadPath(path);
        }
        String levelModel = LevelManager.getModelPath();
        fpsListener.unloadPath(levelModel);
        fpsListener.unloadPath("fps/gun/shou_qiang.g3db");
        // The gun path comes from Player.weaponType at this moment; if the weapon type changed
        // after queueFpsAssets, this names a different gun from the one loaded.
        String gunPath = "fps/gun/" + FpsResources.gunModelPath(Player.weaponType);
        fpsListener.unloadPath(gunPath);
        // Mirrors the second-texture cases in queueFpsAssets: types 202, 302, 402 and 502 each
        // have one extra jpg, and any other type has none. The two switches must keep the same
        // cases and paths.
        switch (Player.weaponType) {
            case 202:
                fpsListener.unloadPath("fps/gun/chong_feng_qiang_qiang_2.jpg");
                break;
            case 302:
                fpsListener.unloadPath("fps/gun/san_dan_qiang_qiang_2.jpg");
                break;
            case 402:
                fpsListener.unloadPath("fps/gun/miao_zhun_qiang_qiang_2.jpg");
                break;
            case 502:
                fpsListener.unloadPath("fps/gun/zhong_ji_qiang_qiang_2.jpg");
                break;
        }
        // System.gc only asks the JVM to collect garbage; it is free to do nothing.
        System.gc();

    }


    /**
     * Unloads both earth atlases if they are loaded. On low-performance devices it returns at
     * once, so there they stay loaded.
     */
    public void unloadEarthAtlases() {
        if (DevicePerformance.isLowPerformance()) {
            return;
        }
        if (assetManager.isLoaded("earth/earth.atlas")) {
            assetManager.unload("earth/earth.atlas");
        }
        if (assetManager.isLoaded("earth/mover.atlas")) {
            assetManager.unload("earth/mover.atlas");
        }
    }

    /**
     * Entry point: stores the manager and queues the whole startup set, choosing the low-quality
     * queue on low-performance devices. Nothing is loaded yet at this point; the manager has to be
     * updated until its queue finishes before loadLoadingScreen, loadLanguageRegions or
     * loadAllRegions can get what they read.
     */
    public void setAssetManager(final AssetManager assetManager) {
        this.assetManager = assetManager;

        lowQualityLoading = DevicePerformance.isLowPerformance();
        if (lowQualityLoading) {
            queueLowQualityLoading();
        } else {
            queueLoadingAssets();
        }
    }


    /**
     * Set to true by queueFpsAssets.
     */
    public boolean fpsQueued = false;

    /**
     * Queues the shooter mode's assets for the current level and weapon: the enemy models, the
     * level model, the default gun model, the selected gun model and, for four weapon types, an
     * extra gun texture. It also records in fpsListener.loadedPaths the paths that it actually
     * queues.
     */
    public boolean queueFpsAssets() {


        fpsQueued = true;


        // The listener's own base assets are requested before any loader is replaced or any model
        // is queued.
        fpsListener.loadBaseAssets();


        // absolutePaths collects every path below that is not listed in
        // FpsResources.fixedAssetPaths, whether or not that path is already loaded.
        GameFileResolver resolver = new GameFileResolver();
        Set<String> absolutePaths = new HashSet<>();

        resolver.setAbsolutePaths(absolutePaths);
        // setLoader replaces the manager's loader for that type, and for Model only for the .g3db
        // suffix, for every load requested after this call, including any castle packs queued
        // later.
        assetManager.setLoader(Texture.class, new TextureLoader(resolver));
        assetManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
        assetManager.setLoader(Model.class, ".g3db", new G3dModelLoader(new UBJsonReader(), resolver));

        // Each unique enemy id gives one model path. A path that is already loaded is neither
        // queued nor added to loadedPaths, so loadedPaths gains only what this call queued.
        for (int i : LevelManager.uniqueIds) {
            String enemyModelPath = "fps/enemy/" + FpsResources.enemyModelPath(i);
            if (!FpsResources.fixedAssetPaths.contains(enemyModelPath)) {
                absolutePaths.add(enemyModelPath);
            }
            if (!assetManager.isLoaded(enemyModelPath, Model.class)) {
                // The enemy and level models load with skyboxLoadParams; the two gun models below
                // use defaultLoadParams.
                assetManager.load(enemyModelPath, Model.class, fpsListener.skyboxLoadParams);
                fpsListener.loadedPaths.add(enemyModelPath);

            }
        }
        String levelModel = LevelManager.getModelPath();
        if (!FpsResources.fixedAssetPaths.contains(levelModel)) {
            absolutePaths.add(levelModel);
        }
        if (!assetManager.isLoaded(levelModel, Model.class)) {
            assetManager.load(levelModel, Model.class, fpsListener.skyboxLoadParams);
            fpsListener.loadedPaths.add(levelModel);

        }
        if (!FpsResources.fixedAssetPaths.contains("fps/gun/shou_qiang.g3db")) {
            absolutePaths.add("fps/gun/shou_qiang.g3db");
        }
        if (!assetManager.isLoaded("fps/gun/shou_qiang.g3db", Model.class)) {
            assetManager.load("fps/gun/shou_qiang.g3db", Model.class, fpsListener.defaultLoadParams);
            fpsListener.loadedPaths.add("fps/gun/shou_qiang.g3db");
        }
        String gunPath = "fps/gun/" + FpsResources.gunModelPath(Player.weaponType);
        // The gun's extra texture joins absolutePaths only when the gun model itself is not a
        // fixed path, but it is queued further down in either case.
        if (!FpsResources.fixedAssetPaths.contains(gunPath)) {
            absolutePaths.add(gunPath);
            switch (Player.weaponType) {
                case 202:
                    absolutePaths.add("fps/gun/chong_feng_qiang_qiang_2.jpg");
                    break;
                case 302:
                    absolutePaths.add("fps/gun/san_dan_qiang_qiang_2.jpg");
                    break;
                case 402:
                    absolutePaths.add("fps/gun/miao_zhun_qiang_qiang_2.jpg");
                    break;
                case 502:
                    absolutePaths.add("fps/gun/zhong_ji_qiang_qiang_2.jpg");
                    break;
            }
        }
        if (!assetManager.isLoaded(gunPath, Model.class)) {
            assetManager.load(gunPath, Model.class, fpsListener.defaultLoadParams);
            fpsListener.loadedPaths.add(gunPath);
        }
        String texResource = null;
        // The texture options default to the ones inside defaultLoadParams and switch to
        // textureLoadParams on low-performance devices.
        TextureLoader.TextureParameter param = fpsListener.defaultLoadParams.textureParameter;
        if (DevicePerformance.isLowPerformance()) {
            param = fpsListener.textureLoadParams;
        }
        // Types 202, 302, 402 and 502 each select one extra jpg. For any other weapon type
        // texResource stays null and no texture is queued.
        switch (Player.weaponType) {
            case 202:
                texResource = "fps/gun/chong_feng_qiang_qiang_2.jpg";
                break;
            case 302:
                texResource = "fps/gun/san_dan_qiang_qiang_2.jpg";
                break;
            case 402:
                texResource = "fps/gun/miao_zhun_qiang_qiang_2.jpg";
                break;
            case 502:
                texResource = "fps/gun/zhong_ji_qiang_qiang_2.jpg";
                break;
        }
        if (texResource != null) {
            if (!assetManager.isLoaded(texResource, Texture.class)) {
                assetManager.load(texResource, Texture.class, param);
                fpsListener.loadedPaths.add(texResource);
            }
        }

        // Always returns true; the value does not signal failure.
        return true;
    }


    private void loadChineseFonts() {
    }


}
