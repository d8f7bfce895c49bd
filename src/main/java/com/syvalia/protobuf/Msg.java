/*
 * Defines the envelope message exchanged as Protocol Buffers through the Square Wire runtime: an
 * immutable Msg holding an optional int32 index and one nullable sub-message field per tag, a
 * nested ProtoAdapter that turns Msg into bytes and back, and a mutable Builder. Decoding fills a
 * Builder tag by tag and calls build, which passes the fields to the full constructor; encoding
 * and size counting walk the same null checks in the same field order. newBuilder, redact and
 * decode all go through the Builder, and unrecognised tags survive as unknown fields that encode
 * writes back out.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Declared fields are final and set once in the constructor, so a changed copy is made through
 * newBuilder, a setter call and build. Message supplies the unknownFields() bytes and the cached
 * hashCode slot used further down, and the two type parameters tie it to Msg.Builder so newBuilder
 * and build return concrete types without casts. Nothing in this class limits a Msg to one
 * payload: any mix of the nullable fields can be set, encoded and decoded together.
 */
public final class Msg extends Message<Msg, Msg.Builder> {

    /**
     * Single adapter handed to the superclass constructor and used to encode, decode, size and
     * redact Msg. As the first static field it is set during class initialisation, which Java
     * completes before any constructor body runs, so the super(ADAPTER, ...) call receives the
     * initialised instance.
     */
    public static final ProtoAdapter<Msg> ADAPTER = new ProtoAdapter_Msg();
    /**
     * Fixes the Java serialization version identifier at 0, so the identifier stays the same when
     * members are added, removed or reordered instead of being derived from the class shape.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Proto default for index, 0. Neither the decode loop nor Builder.build substitutes it: a
     * message without tag 1 produces index == null, so a caller that needs a number has to fall
     * back to this constant itself.
     */
    public static final Integer DEFAULT_INDEX = 0;
    /**
     * Tag 1 is the one field here whose key fits in a single byte, (1 << 3) | 0 = 8 for a varint.
     * Null means absent and encode skips it, while an explicit 0 is still written, costing 2 bytes
     * (key 8, value 0). Under standard varint rules a negative int32 is sign-extended to 64 bits
     * and takes ten value bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer index;

    /**
     * The adapter string names a class and its static ADAPTER field, which Wire can resolve from
     * the annotation; the tag must agree with the decode case, the encode and encodedSize calls
     * and the peer's schema. For tag 100 with the length-delimited wire type the key is (100 << 3)
     * | 2 = 802, two varint bytes, so a LoginRequest with a 10-byte body costs 2 + 1 + 10 = 13
     * bytes.
     */
    @WireField(
            tag = 100,
            adapter = "com.syvalia.protobuf.LoginRequest#ADAPTER"
    )
    public final LoginRequest loginRequest;
    /**
     * Tag 101, with PreLoginResponse bound to tag 201 further down. Both are plain nullable
     * references; decoding one neither clears nor checks the other, so both can appear in one Msg.
     */
    @WireField(
            tag = 101,
            adapter = "com.syvalia.protobuf.PreLoginRequest#ADAPTER"
    )
    public final PreLoginRequest preLoginRequest;

    /**
     * Tag 105 leaves 102 to 104 and 106 unbound in this class; bytes arriving under those tags
     * fall into the decode default branch and are kept as unknown fields rather than rejected.
     */
    @WireField(
            tag = 105,
            adapter = "com.syvalia.protobuf.BillingVerification#ADAPTER"
    )
    public final BillingVerification billingVerification;

    /**
     * The Java name gcmActionRequest differs in letter case from its type GCMActionRequest. The
     * Builder setter, the toString label and the constructor parameter all use the field spelling,
     * so a rename has to change all of them together.
     */
    @WireField(
            tag = 107,
            adapter = "com.syvalia.protobuf.GCMActionRequest#ADAPTER"
    )
    public final GCMActionRequest gcmActionRequest;
    // 地圖資訊
    @WireField(
            tag = 110,
            adapter = "com.syvalia.protobuf.ReadMapInfoRequest#ADAPTER"
    )
    public final ReadMapInfoRequest readMapInfoRequest;
    /**
     * Tag 111 has no field at 211; an incoming tag 211 is treated as unknown, kept in
     * unknownFields and written again by encode after the known fields.
     */
    @WireField(
            tag = 111,
            adapter = "com.syvalia.protobuf.QuitWorldMapRequest#ADAPTER"
    )
    public final QuitWorldMapRequest quitWorldMapRequest;
    /**
     * Tag 112, while TeleportResponse sits at 212. The two are independent fields; no code here
     * links a teleport request to its response or checks that they agree.
     */
    @WireField(
            tag = 112,
            adapter = "com.syvalia.protobuf.TeleportRequest#ADAPTER"
    )
    public final TeleportRequest teleportRequest;
    // 建設
    @WireField(
            tag = 120,
            adapter = "com.syvalia.protobuf.BuildingActionRequest#ADAPTER"
    )
    public final BuildingActionRequest buildingActionRequest;
    // 軍事
    @WireField(
            tag = 130,
            adapter = "com.syvalia.protobuf.MilitaryActionRequest#ADAPTER"
    )
    public final MilitaryActionRequest militaryActionRequest;
    /**
     * Tags 130 to 135 form a consecutive run. Adding tag 136 needs a new decode case as well as
     * matching lines in encode, encodedSize, redact, equals, hashCode, toString, newBuilder, the
     * Builder and both constructors; a place left out either drops the value from that operation
     * or leaves the tag arriving as an unknown field.
     */
    @WireField(
            tag = 131,
            adapter = "com.syvalia.protobuf.TrainActionRequest#ADAPTER"
    )
    public final TrainActionRequest trainActionRequest;
    /**
     * Like the other message-typed fields, this reference is stored exactly as given. newBuilder
     * assigns the same object to the builder, so the sub-message is shared between the original
     * and any rebuilt Msg rather than cloned.
     */
    @WireField(
            tag = 132,
            adapter = "com.syvalia.protobuf.HealActionRequest#ADAPTER"
    )
    public final HealActionRequest healActionRequest;
    /**
     * Tag 133. GuildActionResponse uses 233, GuildInfoPush 380 and GuildNotification 385; each is
     * read through its own switch case and adapter, so several of them can be present in one
     * decoded Msg.
     */
    @WireField(
            tag = 133,
            adapter = "com.syvalia.protobuf.GuildActionRequest#ADAPTER"
    )
    public final GuildActionRequest guildActionRequest;
    /**
     * Tag 134, with EnforcementActionResponse at 234. redact passes a non-null value through this
     * type's own adapter, so what is hidden inside it depends on that adapter, not on Msg.
     */
    @WireField(
            tag = 134,
            adapter = "com.syvalia.protobuf.EnforcementActionRequest#ADAPTER"
    )
    public final EnforcementActionRequest enforcementActionRequest;
    /**
     * Last tag of the 130s run; its response field is at 235. Nothing in encode or decode requires
     * a response to accompany a request or the other way round.
     */
    @WireField(
            tag = 135,
            adapter = "com.syvalia.protobuf.SupplyActionRequest#ADAPTER"
    )
    public final SupplyActionRequest supplyActionRequest;
    // 聊天
    @WireField(
            tag = 140,
            adapter = "com.syvalia.protobuf.ChatRequest#ADAPTER"
    )
    public final ChatRequest chatRequest;
    // 每日登入禮物領取#1
    @WireField(
            tag = 150,
            adapter = "com.syvalia.protobuf.LoginGiftCollectRequest#ADAPTER"
    )
    public final LoginGiftCollectRequest loginGiftCollectRequest;
    /**
     * Tag 151 lies between the two gift-collection fields at 150 and 152. The three decode
     * independently, and setting more than one of them is not detected here.
     */
    @WireField(
            tag = 151,
            adapter = "com.syvalia.protobuf.MonthlyDiamondClaimRequest#ADAPTER"
    )
    public final MonthlyDiamondClaimRequest monthlyDiamondClaimRequest;
    // 每日登入禮物領取#2
    @WireField(
            tag = 152,
            adapter = "com.syvalia.protobuf.DailyGiftCollectRequest#ADAPTER"
    )
    public final DailyGiftCollectRequest dailyGiftCollectRequest;
    // 活動
    @WireField(
            tag = 160,
            adapter = "com.syvalia.protobuf.ActivityActionRequest#ADAPTER"
    )
    public final ActivityActionRequest activityActionRequest;
    /**
     * Tags 161 and 162 follow the activity field at 160, and their response fields at 261 and 262
     * follow 260, keeping request and response tags 100 apart for this group.
     */
    @WireField(
            tag = 161,
            adapter = "com.syvalia.protobuf.ChangeNameRequest#ADAPTER"
    )
    public final ChangeNameRequest changeNameRequest;
    @WireField(
            tag = 162,
            adapter = "com.syvalia.protobuf.BlockPlayerRequest#ADAPTER"
    )
    public final BlockPlayerRequest blockPlayerRequest;

    /**
     * Tag 170. Mail-related types occupy three separate tags, 170, 270 and 350, each with its own
     * field and adapter, so a reader tests the specific field for null rather than a tag range.
     */
    @WireField(
            tag = 170,
            adapter = "com.syvalia.protobuf.MailRequest#ADAPTER"
    )
    public final MailRequest mailRequest;

    /**
     * Tag 175 uses the gap between 170 and 180. A new field can take any unbound number from 100
     * to 199, but reusing a bound tag would send its bytes to the existing case and its adapter.
     */
    @WireField(
            tag = 175,
            adapter = "com.syvalia.protobuf.NewbieGuideRequest#ADAPTER"
    )
    public final NewbieGuideRequest newbieGuideRequest;
    // 任務
    @WireField(
            tag = 180,
            adapter = "com.syvalia.protobuf.QuestActionRequest#ADAPTER"
    )
    public final QuestActionRequest questActionRequest;

    // 英雄
    @WireField(
            tag = 185,
            adapter = "com.syvalia.protobuf.HeroInfoActionRequest#ADAPTER"
    )
    public final HeroInfoActionRequest heroInfoActionRequest;

    // 研究
    @WireField(
            tag = 188,
            adapter = "com.syvalia.protobuf.ResearchRequest#ADAPTER"
    )
    public final ResearchRequest researchRequest;


    // 金流
    @WireField(
            tag = 190,
            adapter = "com.syvalia.protobuf.PurchaseRequest#ADAPTER"
    )
    public final PurchaseRequest purchaseRequest;
    /**
     * Tag 191, with AcquireRewardResponse at 291. Tags 192 and 193 are unbound, so values sent
     * under them arrive as unknown fields.
     */
    @WireField(
            tag = 191,
            adapter = "com.syvalia.protobuf.AcquireRewardRequest#ADAPTER"
    )
    public final AcquireRewardRequest acquireRewardRequest;
    /**
     * Tag 194. Like the neighbouring fields it is null when absent, and if the tag occurs twice in
     * one input the decode case stores the later value over the earlier one.
     */
    @WireField(
            tag = 194,
            adapter = "com.syvalia.protobuf.EntitlementRequest#ADAPTER"
    )
    public final EntitlementRequest entitlementRequest;
    // item
    @WireField(
            tag = 195,
            adapter = "com.syvalia.protobuf.ItemActionRequest#ADAPTER"
    )
    public final ItemActionRequest itemActionRequest;
    // vip
    @WireField(
            tag = 196,
            adapter = "com.syvalia.protobuf.VipActionRequest#ADAPTER"
    )
    public final VipActionRequest vipActionRequest;
    // leaderboard
    @WireField(
            tag = 197,
            adapter = "com.syvalia.protobuf.LeaderboardRequest#ADAPTER"
    )
    public final LeaderboardRequest leaderboardRequest;
    /**
     * Tags 198 and 199 end the 100 to 199 block. Only 199 has a field in the 200s, at 299; no
     * field is bound to 298.
     */
    @WireField(
            tag = 198,
            adapter = "com.syvalia.protobuf.ActionGameResultRequest#ADAPTER"
    )
    public final ActionGameResultRequest actionGameResultRequest;
    @WireField(
            tag = 199,
            adapter = "com.syvalia.protobuf.ActionGameOutsideRequest#ADAPTER"
    )
    public final ActionGameOutsideRequest actionGameOutsideRequest;
    // 登入
    @WireField(
            tag = 200,
            adapter = "com.syvalia.protobuf.LoginResponse#ADAPTER"
    )
    public final LoginResponse loginResponse;
    /**
     * PreLoginResponse at 201 is encoded right after LoginResponse at 200 and after the whole 100s
     * block, because encode follows declaration order rather than sorting tags.
     */
    @WireField(
            tag = 201,
            adapter = "com.syvalia.protobuf.PreLoginResponse#ADAPTER"
    )
    public final PreLoginResponse preLoginResponse;
    // 地圖
    @WireField(
            tag = 210,
            adapter = "com.syvalia.protobuf.ReadMapInfoResponse#ADAPTER"
    )
    public final ReadMapInfoResponse readMapInfoResponse;
    /**
     * Tag 212 skips 211, which has no field, so QuitWorldMapRequest at 111 has no tag-aligned
     * counterpart in the 200s.
     */
    @WireField(
            tag = 212,
            adapter = "com.syvalia.protobuf.TeleportResponse#ADAPTER"
    )
    public final TeleportResponse teleportResponse;
    // 建設
    @WireField(
            tag = 220,
            adapter = "com.syvalia.protobuf.BuildingActionResponse#ADAPTER"
    )
    public final BuildingActionResponse buildingActionResponse;
    /**
     * Tags 230 to 235 leave 231 and 232 unbound, although 131 and 132 are bound in the request
     * block; a peer sending 231 or 232 gets its bytes kept as unknown fields.
     */
    @WireField(
            tag = 230,
            adapter = "com.syvalia.protobuf.DefaultCastleInfoResponse#ADAPTER"
    )
    public final DefaultCastleInfoResponse defaultCastleInfoResponse;

    /**
     * Tag 233. Its decode case, encode line, size line and redact step follow the same
     * null-guarded pattern as the other message-typed fields.
     */
    @WireField(
            tag = 233,
            adapter = "com.syvalia.protobuf.GuildActionResponse#ADAPTER"
    )
    public final GuildActionResponse guildActionResponse;
    @WireField(
            tag = 234,
            adapter = "com.syvalia.protobuf.EnforcementActionResponse#ADAPTER"
    )
    public final EnforcementActionResponse enforcementActionResponse;
    @WireField(
            tag = 235,
            adapter = "com.syvalia.protobuf.SupplyActionResponse#ADAPTER"
    )
    public final SupplyActionResponse supplyActionResponse;
    /**
     * Tag 260 begins a run of three, 260 to 262, mirroring 160 to 162 in the request block; each
     * goes through its own setter in decode.
     */
    @WireField(
            tag = 260,
            adapter = "com.syvalia.protobuf.ActivityActionResponse#ADAPTER"
    )
    public final ActivityActionResponse activityActionResponse;
    @WireField(
            tag = 261,
            adapter = "com.syvalia.protobuf.ChangeNameResponse#ADAPTER"
    )
    public final ChangeNameResponse changeNameResponse;
    @WireField(
            tag = 262,
            adapter = "com.syvalia.protobuf.BlockPlayerResponse#ADAPTER"
    )
    public final BlockPlayerResponse blockPlayerResponse;
    /**
     * Tag 270. MailPush at 350 is a different type in a different field, so the two can be present
     * together and are encoded separately.
     */
    @WireField(
            tag = 270,
            adapter = "com.syvalia.protobuf.MailResponse#ADAPTER"
    )
    public final MailResponse mailResponse;
    /**
     * Declared at tag 297 ahead of 291 and 294, and encode and encodedSize follow this declaration
     * order, so the bytes for 297 come before those for 291. Protocol Buffers parsers accept
     * fields in any order and the decode switch here is keyed by tag, so the order has no effect
     * on reading.
     */
    @WireField(
            tag = 297,
            adapter = "com.syvalia.protobuf.LeaderboardResponse#ADAPTER"
    )
    public final LeaderboardResponse leaderboardResponse;
    /**
     * Tag 291. Its decode case is placed after 297 in the switch; case order in a Java switch does
     * not affect which branch runs.
     */
    @WireField(
            tag = 291,
            adapter = "com.syvalia.protobuf.AcquireRewardResponse#ADAPTER"
    )
    public final AcquireRewardResponse acquireRewardResponse;
    @WireField(
            tag = 294,
            adapter = "com.syvalia.protobuf.EntitlementResponse#ADAPTER"
    )
    public final EntitlementResponse entitlementResponse;
    /**
     * Tag 299 closes the 200s block; the next bound tag is 310, so 300 to 309 fall to the
     * unknown-field branch.
     */
    @WireField(
            tag = 299,
            adapter = "com.syvalia.protobuf.ActionGameOutsideResponse#ADAPTER"
    )
    public final ActionGameOutsideResponse actionGameOutsideResponse;


    // 地圖主動訊息
    @WireField(
            tag = 310,
            adapter = "com.syvalia.protobuf.MapInfoUpdatesPush#ADAPTER"
    )
    public final MapInfoUpdatesPush mapInfoUpdatesPush;
    // 聊天主動訊息
    @WireField(
            tag = 340,
            adapter = "com.syvalia.protobuf.ChatPush#ADAPTER"
    )
    public final ChatPush chatPush;
    /**
     * Tags 310 to 395 hold the fields whose types end in Push or Notification, spaced mostly by
     * 10; encode writes them after the 200s block and before tags 400, 500 and 999.
     */
    @WireField(
            tag = 350,
            adapter = "com.syvalia.protobuf.MailPush#ADAPTER"
    )
    public final MailPush mailPush;

    /**
     * Tag 360. Its decode, encode, size and redact steps use the simple type name, unlike the
     * qualified names used for tags 380 to 395.
     */
    @WireField(
            tag = 360,
            adapter = "com.syvalia.protobuf.SyncCastleInfoPush#ADAPTER"
    )
    public final SyncCastleInfoPush syncCastleInfoPush;
    @WireField(
            tag = 370,
            adapter = "com.syvalia.protobuf.QuestInfoPush#ADAPTER"
    )
    public final QuestInfoPush questInfoPush;

    /**
     * Tags 380 to 395 are referenced with fully qualified names in the adapter methods but by
     * simple name in the field and Builder. Both resolve to the same class in this package, so the
     * qualification has no effect on behaviour.
     */
    @WireField(
            tag = 380,
            adapter = "com.syvalia.protobuf.GuildInfoPush#ADAPTER"
    )
    public final GuildInfoPush guildInfoPush;

    @WireField(
            tag = 385,
            adapter = "com.syvalia.protobuf.GuildNotification#ADAPTER"
    )
    public final GuildNotification guildNotification;

    @WireField(
            tag = 390,
            adapter = "com.syvalia.protobuf.BuildingUpdatePush#ADAPTER"
    )
    public final BuildingUpdatePush buildingUpdatePush;

    /**
     * Tag 395 is the last in the 300s block; redact sends it through its own adapter's redact like
     * its neighbours.
     */
    @WireField(
            tag = 395,
            adapter = "com.syvalia.protobuf.RandomRewardsResultPush#ADAPTER"
    )
    public final RandomRewardsResultPush randomRewardsResultPush;

    /**
     * Tag 400 stands alone between the 300s and 500. It is a message-typed field like the others,
     * so a Msg can carry it alongside any request, response or push field.
     */
    @WireField(
            tag = 400,
            adapter = "com.syvalia.protobuf.ServerException#ADAPTER"
    )
    public final ServerException serverException;

    /**
     * Tag 500 still needs only a two-byte key: (500 << 3) | 2 = 4002, below 16384. A HeartBeat
     * whose own encoding is zero bytes therefore costs 3 bytes: two for the key and one for a
     * length of 0.
     */
    @WireField(
            tag = 500,
            adapter = "com.syvalia.protobuf.HeartBeat#ADAPTER"
    )
    public final HeartBeat heartBeat;
    /**
     * Tag 999 is the highest tag here and still takes a two-byte key, (999 << 3) | 2 = 7994. The
     * Java field is named timeout while the type is TimeOut; the setter, toString label and redact
     * step use the field name.
     */
    @WireField(
            tag = 999,
            adapter = "com.syvalia.protobuf.TimeOut#ADAPTER"
    )
    public final TimeOut timeout;

    /**
     * Convenience constructor for callers with no unknown fields; it forwards to the full
     * constructor. Parameters are positional in declaration order, and since their types are all
     * distinct, swapping two arguments fails to compile instead of putting a value in the wrong
     * field.
     */
    public Msg(Integer index, LoginRequest loginRequest, PreLoginRequest preLoginRequest, BillingVerification billingVerification, GCMActionRequest gcmActionRequest, ReadMapInfoRequest readMapInfoRequest, QuitWorldMapRequest quitWorldMapRequest, TeleportRequest teleportRequest, BuildingActionRequest buildingActionRequest, MilitaryActionRequest militaryActionRequest, TrainActionRequest trainActionRequest, HealActionRequest healActionRequest, GuildActionRequest guildActionRequest, EnforcementActionRequest enforcementActionRequest, SupplyActionRequest supplyActionRequest, ChatRequest chatRequest, LoginGiftCollectRequest loginGiftCollectRequest, MonthlyDiamondClaimRequest monthlyDiamondClaimRequest, DailyGiftCollectRequest dailyGiftCollectRequest, ActivityActionRequest activityActionRequest, ChangeNameRequest changeNameRequest, BlockPlayerRequest blockPlayerRequest, MailRequest mailRequest, NewbieGuideRequest newbieGuideRequest, QuestActionRequest questActionRequest, HeroInfoActionRequest heroInfoActionRequest, ResearchRequest researchRequest, PurchaseRequest purchaseRequest, AcquireRewardRequest acquireRewardRequest, EntitlementRequest entitlementRequest, ItemActionRequest itemActionRequest, VipActionRequest vipActionRequest, LeaderboardRequest leaderboardRequest, ActionGameResultRequest actionGameResultRequest, ActionGameOutsideRequest actionGameOutsideRequest, LoginResponse loginResponse, PreLoginResponse preLoginResponse, ReadMapInfoResponse readMapInfoResponse, TeleportResponse teleportResponse, BuildingActionResponse buildingActionResponse, DefaultCastleInfoResponse defaultCastleInfoResponse, GuildActionResponse guildActionResponse, EnforcementActionResponse enforcementActionResponse, SupplyActionResponse supplyActionResponse, ActivityActionResponse activityActionResponse, ChangeNameResponse changeNameResponse, BlockPlayerResponse blockPlayerResponse, MailResponse mailResponse, LeaderboardResponse leaderboardResponse, AcquireRewardResponse acquireRewardResponse, EntitlementResponse entitlementResponse, ActionGameOutsideResponse actionGameOutsideResponse, MapInfoUpdatesPush mapInfoUpdatesPush, ChatPush chatPush, MailPush mailPush, SyncCastleInfoPush syncCastleInfoPush, QuestInfoPush questInfoPush, GuildInfoPush guildInfoPush, GuildNotification guildNotification, BuildingUpdatePush buildingUpdatePush, RandomRewardsResultPush randomRewardsResultPush, ServerException serverException, HeartBeat heartBeat, TimeOut timeout) {
        // ByteString.EMPTY means no unknown fields, so a Msg built here encodes only its known
        // fields and equals a decoded Msg only if that one also carried no unknown tags.
        this(index, loginRequest, preLoginRequest, billingVerification, gcmActionRequest, readMapInfoRequest, quitWorldMapRequest, teleportRequest, buildingActionRequest, militaryActionRequest, trainActionRequest, healActionRequest, guildActionRequest, enforcementActionRequest, supplyActionRequest, chatRequest, loginGiftCollectRequest, monthlyDiamondClaimRequest, dailyGiftCollectRequest, activityActionRequest, changeNameRequest, blockPlayerRequest, mailRequest, newbieGuideRequest, questActionRequest, heroInfoActionRequest, researchRequest, purchaseRequest, acquireRewardRequest, entitlementRequest, itemActionRequest, vipActionRequest, leaderboardRequest, actionGameResultRequest, actionGameOutsideRequest, loginResponse, preLoginResponse, readMapInfoResponse, teleportResponse, buildingActionResponse, defaultCastleInfoResponse, guildActionResponse, enforcementActionResponse, supplyActionResponse, activityActionResponse, changeNameResponse, blockPlayerResponse, mailResponse, leaderboardResponse, acquireRewardResponse, entitlementResponse, actionGameOutsideResponse, mapInfoUpdatesPush, chatPush, mailPush, syncCastleInfoPush, questInfoPush, guildInfoPush, guildNotification, buildingUpdatePush, randomRewardsResultPush, serverException, heartBeat, timeout, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build, which passes buildUnknownFields(). Fields are stored
     * without null checks or validation, so any combination of nulls, including all of them,
     * yields a Msg whose encoding holds only the unknown bytes.
     */
    public Msg(Integer index, LoginRequest loginRequest, PreLoginRequest preLoginRequest, BillingVerification billingVerification, GCMActionRequest gcmActionRequest, ReadMapInfoRequest readMapInfoRequest, QuitWorldMapRequest quitWorldMapRequest, TeleportRequest teleportRequest, BuildingActionRequest buildingActionRequest, MilitaryActionRequest militaryActionRequest, TrainActionRequest trainActionRequest, HealActionRequest healActionRequest, GuildActionRequest guildActionRequest, EnforcementActionRequest enforcementActionRequest, SupplyActionRequest supplyActionRequest, ChatRequest chatRequest, LoginGiftCollectRequest loginGiftCollectRequest, MonthlyDiamondClaimRequest monthlyDiamondClaimRequest, DailyGiftCollectRequest dailyGiftCollectRequest, ActivityActionRequest activityActionRequest, ChangeNameRequest changeNameRequest, BlockPlayerRequest blockPlayerRequest, MailRequest mailRequest, NewbieGuideRequest newbieGuideRequest, QuestActionRequest questActionRequest, HeroInfoActionRequest heroInfoActionRequest, ResearchRequest researchRequest, PurchaseRequest purchaseRequest, AcquireRewardRequest acquireRewardRequest, EntitlementRequest entitlementRequest, ItemActionRequest itemActionRequest, VipActionRequest vipActionRequest, LeaderboardRequest leaderboardRequest, ActionGameResultRequest actionGameResultRequest, ActionGameOutsideRequest actionGameOutsideRequest, LoginResponse loginResponse, PreLoginResponse preLoginResponse, ReadMapInfoResponse readMapInfoResponse, TeleportResponse teleportResponse, BuildingActionResponse buildingActionResponse, DefaultCastleInfoResponse defaultCastleInfoResponse, GuildActionResponse guildActionResponse, EnforcementActionResponse enforcementActionResponse, SupplyActionResponse supplyActionResponse, ActivityActionResponse activityActionResponse, ChangeNameResponse changeNameResponse, BlockPlayerResponse blockPlayerResponse, MailResponse mailResponse, LeaderboardResponse leaderboardResponse, AcquireRewardResponse acquireRewardResponse, EntitlementResponse entitlementResponse, ActionGameOutsideResponse actionGameOutsideResponse, MapInfoUpdatesPush mapInfoUpdatesPush, ChatPush chatPush, MailPush mailPush, SyncCastleInfoPush syncCastleInfoPush, QuestInfoPush questInfoPush, GuildInfoPush guildInfoPush, GuildNotification guildNotification, BuildingUpdatePush buildingUpdatePush, RandomRewardsResultPush randomRewardsResultPush, ServerException serverException, HeartBeat heartBeat, TimeOut timeout, ByteString unknownFields) {
        // Hands the adapter and unknown bytes to Message, which keeps them for unknownFields().
        // Java requires this call first, so the field assignments below run after the superclass
        // has stored the unknown bytes.
        super(ADAPTER, unknownFields);
        // References are copied one to one. Because the fields are final, leaving one out here
        // fails compilation, which catches a forgotten field in the constructor but not in the
        // other methods of this class.
        this.index = index;
        this.loginRequest = loginRequest;
        this.preLoginRequest = preLoginRequest;
        this.billingVerification = billingVerification;
        this.gcmActionRequest = gcmActionRequest;
        this.readMapInfoRequest = readMapInfoRequest;
        this.quitWorldMapRequest = quitWorldMapRequest;
        this.teleportRequest = teleportRequest;
        this.buildingActionRequest = buildingActionRequest;
        this.militaryActionRequest = militaryActionRequest;
        this.trainActionRequest = trainActionRequest;
        this.healActionRequest = healActionRequest;
        this.guildActionRequest = guildActionRequest;
        this.enforcementActionRequest = enforcementActionRequest;
        this.supplyActionRequest = supplyActionRequest;
        this.chatRequest = chatRequest;
        this.loginGiftCollectRequest = loginGiftCollectRequest;
        this.monthlyDiamondClaimRequest = monthlyDiamondClaimRequest;
        this.dailyGiftCollectRequest = dailyGiftCollectRequest;
        this.activityActionRequest = activityActionRequest;
        this.changeNameRequest = changeNameRequest;
        this.blockPlayerRequest = blockPlayerRequest;
        this.mailRequest = mailRequest;
        this.newbieGuideRequest = newbieGuideRequest;
        this.questActionRequest = questActionRequest;
        this.heroInfoActionRequest = heroInfoActionRequest;
        this.researchRequest = researchRequest;
        this.purchaseRequest = purchaseRequest;
        this.acquireRewardRequest = acquireRewardRequest;
        this.entitlementRequest = entitlementRequest;
        this.itemActionRequest = itemActionRequest;
        this.vipActionRequest = vipActionRequest;
        this.leaderboardRequest = leaderboardRequest;
        this.actionGameResultRequest = actionGameResultRequest;
        this.actionGameOutsideRequest = actionGameOutsideRequest;

        // Response-named fields, tags 200 to 299. These are independent stores, so their order and
        // the blank lines have no effect.
        this.loginResponse = loginResponse;
        this.preLoginResponse = preLoginResponse;
        this.readMapInfoResponse = readMapInfoResponse;
        this.teleportResponse = teleportResponse;
        this.buildingActionResponse = buildingActionResponse;
        this.defaultCastleInfoResponse = defaultCastleInfoResponse;
        this.guildActionResponse = guildActionResponse;
        this.enforcementActionResponse = enforcementActionResponse;
        this.supplyActionResponse = supplyActionResponse;
        this.activityActionResponse = activityActionResponse;
        this.changeNameResponse = changeNameResponse;
        this.blockPlayerResponse = blockPlayerResponse;
        this.mailResponse = mailResponse;
        this.leaderboardResponse = leaderboardResponse;
        this.acquireRewardResponse = acquireRewardResponse;
        this.entitlementResponse = entitlementResponse;
        this.actionGameOutsideResponse = actionGameOutsideResponse;

        // Push-type fields, tags 310 to 395, in the same position as their constructor parameters.
        this.mapInfoUpdatesPush = mapInfoUpdatesPush;
        this.chatPush = chatPush;
        this.mailPush = mailPush;

        this.syncCastleInfoPush = syncCastleInfoPush;
        this.questInfoPush = questInfoPush;
        this.guildInfoPush = guildInfoPush;
        this.guildNotification = guildNotification;
        this.buildingUpdatePush = buildingUpdatePush;
        this.randomRewardsResultPush = randomRewardsResultPush;


        // Tags 400, 500 and 999 come last, matching the position of their parameters in both
        // constructors and in Builder.build.
        this.serverException = serverException;
        this.heartBeat = heartBeat;
        this.timeout = timeout;
    }

    /**
     * Copies each field reference and the unknown bytes into a fresh Builder, giving a mutable
     * starting point whose build() returns an equal Msg if nothing is changed. redact starts from
     * this method too, so it has to copy every field the class declares.
     */
    @Override
    public Msg.Builder newBuilder() {
        Msg.Builder builder = new Msg.Builder();
        // Field-by-field copy in declaration order. A field left out here would be null in the
        // builder and disappear from any Msg rebuilt through newBuilder, including the result of
        // redact.
        builder.index = this.index;
        builder.loginRequest = this.loginRequest;
        builder.preLoginRequest = this.preLoginRequest;
        builder.billingVerification = this.billingVerification;
        builder.gcmActionRequest = this.gcmActionRequest;

        builder.readMapInfoRequest = this.readMapInfoRequest;
        builder.quitWorldMapRequest = this.quitWorldMapRequest;
        builder.teleportRequest = this.teleportRequest;
        builder.buildingActionRequest = this.buildingActionRequest;

        builder.militaryActionRequest = this.militaryActionRequest;
        builder.trainActionRequest = this.trainActionRequest;
        builder.healActionRequest = this.healActionRequest;
        builder.guildActionRequest = this.guildActionRequest;
        builder.enforcementActionRequest = this.enforcementActionRequest;
        builder.supplyActionRequest = this.supplyActionRequest;

        builder.chatRequest = this.chatRequest;

        builder.loginGiftCollectRequest = this.loginGiftCollectRequest;
        builder.monthlyDiamondClaimRequest = this.monthlyDiamondClaimRequest;
        builder.dailyGiftCollectRequest = this.dailyGiftCollectRequest;

        builder.activityActionRequest = this.activityActionRequest;
        builder.changeNameRequest = this.changeNameRequest;
        builder.blockPlayerRequest = this.blockPlayerRequest;

        builder.mailRequest = this.mailRequest;

        builder.newbieGuideRequest = this.newbieGuideRequest;
        builder.questActionRequest = this.questActionRequest;
        builder.heroInfoActionRequest = this.heroInfoActionRequest;
        builder.researchRequest = this.researchRequest;
        builder.purchaseRequest = this.purchaseRequest;
        builder.acquireRewardRequest = this.acquireRewardRequest;
        builder.entitlementRequest = this.entitlementRequest;
        builder.itemActionRequest = this.itemActionRequest;
        builder.vipActionRequest = this.vipActionRequest;
        builder.leaderboardRequest = this.leaderboardRequest;
        builder.actionGameResultRequest = this.actionGameResultRequest;
        builder.actionGameOutsideRequest = this.actionGameOutsideRequest;


        builder.loginResponse = this.loginResponse;
        builder.preLoginResponse = this.preLoginResponse;
        builder.readMapInfoResponse = this.readMapInfoResponse;
        builder.teleportResponse = this.teleportResponse;
        builder.buildingActionResponse = this.buildingActionResponse;
        builder.defaultCastleInfoResponse = this.defaultCastleInfoResponse;

        builder.guildActionResponse = this.guildActionResponse;
        builder.enforcementActionResponse = this.enforcementActionResponse;
        builder.supplyActionResponse = this.supplyActionResponse;

        builder.activityActionResponse = this.activityActionResponse;

        builder.changeNameResponse = this.changeNameResponse;
        builder.blockPlayerResponse = this.blockPlayerResponse;

        builder.mailResponse = this.mailResponse;

        builder.leaderboardResponse = this.leaderboardResponse;

        builder.acquireRewardResponse = this.acquireRewardResponse;

        builder.entitlementResponse = this.entitlementResponse;
        builder.actionGameOutsideResponse = this.actionGameOutsideResponse;

        builder.mapInfoUpdatesPush = this.mapInfoUpdatesPush;
        builder.chatPush = this.chatPush;
        builder.mailPush = this.mailPush;

        builder.syncCastleInfoPush = this.syncCastleInfoPush;

        builder.questInfoPush = this.questInfoPush;

        builder.guildInfoPush = this.guildInfoPush;
        builder.guildNotification = this.guildNotification;
        builder.buildingUpdatePush = this.buildingUpdatePush;

        builder.randomRewardsResultPush = this.randomRewardsResultPush;

        builder.serverException = this.serverException;

        builder.heartBeat = this.heartBeat;

        builder.timeout = this.timeout;
        // Carries the unknown bytes over so a rebuilt Msg still writes tags this class does not
        // know; redact clears them afterwards.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Structural equality over the unknown bytes and each declared field. Two Msg objects decoded
     * from byte-identical input compare equal, while the same known fields with different unknown
     * bytes do not.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut: an object is equal to itself without walking its fields.
        if (other == this) {
            return true;
        } else if (!(other instanceof Msg)) {
            // Rejects null and other types, since instanceof is false for null; Msg is final, so
            // no subclass can take part in this comparison.
            return false;
        } else {
            Msg o = (Msg) other;
            // Compares unknown bytes first, then each field through Internal.equals, which treats
            // two nulls as equal and a null against a value as unequal; && stops at the first
            // mismatch. Example: a Msg with only index 3 and another with index 3 plus a ChatPush
            // differ at the chatPush check.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.index, o.index) && Internal.equals(this.loginRequest, o.loginRequest) && Internal.equals(this.preLoginRequest, o.preLoginRequest) && Internal.equals(this.billingVerification, o.billingVerification) && Internal.equals(this.gcmActionRequest, o.gcmActionRequest) && Internal.equals(this.readMapInfoRequest, o.readMapInfoRequest) && Internal.equals(this.quitWorldMapRequest, o.quitWorldMapRequest) && Internal.equals(this.teleportRequest, o.teleportRequest) && Internal.equals(this.buildingActionRequest, o.buildingActionRequest) && Internal.equals(this.militaryActionRequest, o.militaryActionRequest) && Internal.equals(this.trainActionRequest, o.trainActionRequest) && Internal.equals(this.healActionRequest, o.healActionRequest) && Internal.equals(this.guildActionRequest, o.guildActionRequest) && Internal.equals(this.enforcementActionRequest, o.enforcementActionRequest) && Internal.equals(this.supplyActionRequest, o.supplyActionRequest) && Internal.equals(this.chatRequest, o.chatRequest) && Internal.equals(this.loginGiftCollectRequest, o.loginGiftCollectRequest) && Internal.equals(this.monthlyDiamondClaimRequest, o.monthlyDiamondClaimRequest) && Internal.equals(this.dailyGiftCollectRequest, o.dailyGiftCollectRequest) && Internal.equals(this.activityActionRequest, o.activityActionRequest) && Internal.equals(this.changeNameRequest, o.changeNameRequest) && Internal.equals(this.blockPlayerRequest, o.blockPlayerRequest) && Internal.equals(this.mailRequest, o.mailRequest) && Internal.equals(this.newbieGuideRequest, o.newbieGuideRequest) && Internal.equals(this.questActionRequest, o.questActionRequest) && Internal.equals(this.heroInfoActionRequest, o.heroInfoActionRequest) && Internal.equals(this.researchRequest, o.researchRequest) && Internal.equals(this.purchaseRequest, o.purchaseRequest) && Internal.equals(this.acquireRewardRequest, o.acquireRewardRequest) && Internal.equals(this.entitlementRequest, o.entitlementRequest) && Internal.equals(this.itemActionRequest, o.itemActionRequest) && Internal.equals(this.vipActionRequest, o.vipActionRequest) && Internal.equals(this.leaderboardRequest, o.leaderboardRequest) && Internal.equals(this.actionGameResultRequest, o.actionGameResultRequest) && Internal.equals(this.actionGameOutsideRequest, o.actionGameOutsideRequest) && Internal.equals(this.loginResponse, o.loginResponse) && Internal.equals(this.preLoginResponse, o.preLoginResponse) && Internal.equals(this.readMapInfoResponse, o.readMapInfoResponse) && Internal.equals(this.teleportResponse, o.teleportResponse) && Internal.equals(this.buildingActionResponse, o.buildingActionResponse) && Internal.equals(this.defaultCastleInfoResponse, o.defaultCastleInfoResponse) && Internal.equals(this.guildActionResponse, o.guildActionResponse) && Internal.equals(this.enforcementActionResponse, o.enforcementActionResponse) && Internal.equals(this.supplyActionResponse, o.supplyActionResponse) && Internal.equals(this.activityActionResponse, o.activityActionResponse) && Internal.equals(this.changeNameResponse, o.changeNameResponse) && Internal.equals(this.blockPlayerResponse, o.blockPlayerResponse) && Internal.equals(this.mailResponse, o.mailResponse) && Internal.equals(this.leaderboardResponse, o.leaderboardResponse) && Internal.equals(this.acquireRewardResponse, o.acquireRewardResponse) && Internal.equals(this.entitlementResponse, o.entitlementResponse) && Internal.equals(this.actionGameOutsideResponse, o.actionGameOutsideResponse) && Internal.equals(this.mapInfoUpdatesPush, o.mapInfoUpdatesPush) && Internal.equals(this.chatPush, o.chatPush) && Internal.equals(this.mailPush, o.mailPush) && Internal.equals(this.syncCastleInfoPush, o.syncCastleInfoPush) && Internal.equals(this.questInfoPush, o.questInfoPush) && Internal.equals(this.guildInfoPush, o.guildInfoPush) && Internal.equals(this.guildNotification, o.guildNotification) && Internal.equals(this.buildingUpdatePush, o.buildingUpdatePush) && Internal.equals(this.randomRewardsResultPush, o.randomRewardsResultPush) && Internal.equals(this.serverException, o.serverException) && Internal.equals(this.heartBeat, o.heartBeat) && Internal.equals(this.timeout, o.timeout);
        }
    }

    /**
     * Computes the hash lazily and caches it in the hashCode slot inherited from Message; it mixes
     * the same unknown bytes and fields that equals compares, so equal messages get equal hashes.
     */
    @Override
    public int hashCode() {
        // Reads the cache. 0 stands for not yet computed, so a message whose hash really works out
        // to 0 is recomputed on each call, with the same result.
        int result = this.hashCode;
        if (result == 0) {
            // Starts from the unknown bytes' hash, then folds fields in declaration order as
            // result * 37 + fieldHash, with null contributing 0. Example: if the unknown bytes
            // hash to u and only index = 5 is set, the next step gives 37u + 5, and each later
            // null field multiplies by 37 again; int overflow wraps silently.
            result = this.unknownFields().hashCode();
            // Integer.hashCode of a value is the value itself, so index = 5 adds exactly 5 at this
            // step.
            result = result * 37 + (this.index != null ? this.index.hashCode() : 0);
            result = result * 37 + (this.loginRequest != null ? this.loginRequest.hashCode() : 0);
            result = result * 37 + (this.preLoginRequest != null ? this.preLoginRequest.hashCode() : 0);
            result = result * 37 + (this.billingVerification != null ? this.billingVerification.hashCode() : 0);
            result = result * 37 + (this.gcmActionRequest != null ? this.gcmActionRequest.hashCode() : 0);

            result = result * 37 + (this.readMapInfoRequest != null ? this.readMapInfoRequest.hashCode() : 0);
            result = result * 37 + (this.quitWorldMapRequest != null ? this.quitWorldMapRequest.hashCode() : 0);
            result = result * 37 + (this.teleportRequest != null ? this.teleportRequest.hashCode() : 0);
            result = result * 37 + (this.buildingActionRequest != null ? this.buildingActionRequest.hashCode() : 0);

            result = result * 37 + (this.militaryActionRequest != null ? this.militaryActionRequest.hashCode() : 0);
            result = result * 37 + (this.trainActionRequest != null ? this.trainActionRequest.hashCode() : 0);
            result = result * 37 + (this.healActionRequest != null ? this.healActionRequest.hashCode() : 0);
            result = result * 37 + (this.guildActionRequest != null ? this.guildActionRequest.hashCode() : 0);
            result = result * 37 + (this.enforcementActionRequest != null ? this.enforcementActionRequest.hashCode() : 0);
            result = result * 37 + (this.supplyActionRequest != null ? this.supplyActionRequest.hashCode() : 0);

            result = result * 37 + (this.chatRequest != null ? this.chatRequest.hashCode() : 0);

            result = result * 37 + (this.loginGiftCollectRequest != null ? this.loginGiftCollectRequest.hashCode() : 0);
            result = result * 37 + (this.monthlyDiamondClaimRequest != null ? this.monthlyDiamondClaimRequest.hashCode() : 0);
            result = result * 37 + (this.dailyGiftCollectRequest != null ? this.dailyGiftCollectRequest.hashCode() : 0);

            result = result * 37 + (this.activityActionRequest != null ? this.activityActionRequest.hashCode() : 0);
            result = result * 37 + (this.changeNameRequest != null ? this.changeNameRequest.hashCode() : 0);
            result = result * 37 + (this.blockPlayerRequest != null ? this.blockPlayerRequest.hashCode() : 0);

            result = result * 37 + (this.mailRequest != null ? this.mailRequest.hashCode() : 0);

            result = result * 37 + (this.newbieGuideRequest != null ? this.newbieGuideRequest.hashCode() : 0);
            result = result * 37 + (this.questActionRequest != null ? this.questActionRequest.hashCode() : 0);
            result = result * 37 + (this.heroInfoActionRequest != null ? this.heroInfoActionRequest.hashCode() : 0);
            result = result * 37 + (this.researchRequest != null ? this.researchRequest.hashCode() : 0);
            result = result * 37 + (this.purchaseRequest != null ? this.purchaseRequest.hashCode() : 0);
            result = result * 37 + (this.acquireRewardRequest != null ? this.acquireRewardRequest.hashCode() : 0);
            result = result * 37 + (this.entitlementRequest != null ? this.entitlementRequest.hashCode() : 0);
            result = result * 37 + (this.itemActionRequest != null ? this.itemActionRequest.hashCode() : 0);
            result = result * 37 + (this.vipActionRequest != null ? this.vipActionRequest.hashCode() : 0);
            result = result * 37 + (this.leaderboardRequest != null ? this.leaderboardRequest.hashCode() : 0);
            result = result * 37 + (this.actionGameResultRequest != null ? this.actionGameResultRequest.hashCode() : 0);
            result = result * 37 + (this.actionGameOutsideRequest != null ? this.actionGameOutsideRequest.hashCode() : 0);

            result = result * 37 + (this.loginResponse != null ? this.loginResponse.hashCode() : 0);
            result = result * 37 + (this.preLoginResponse != null ? this.preLoginResponse.hashCode() : 0);
            result = result * 37 + (this.readMapInfoResponse != null ? this.readMapInfoResponse.hashCode() : 0);
            result = result * 37 + (this.teleportResponse != null ? this.teleportResponse.hashCode() : 0);
            result = result * 37 + (this.buildingActionResponse != null ? this.buildingActionResponse.hashCode() : 0);
            result = result * 37 + (this.defaultCastleInfoResponse != null ? this.defaultCastleInfoResponse.hashCode() : 0);
            result = result * 37 + (this.guildActionResponse != null ? this.guildActionResponse.hashCode() : 0);
            result = result * 37 + (this.enforcementActionResponse != null ? this.enforcementActionResponse.hashCode() : 0);
            result = result * 37 + (this.supplyActionResponse != null ? this.supplyActionResponse.hashCode() : 0);
            result = result * 37 + (this.activityActionResponse != null ? this.activityActionResponse.hashCode() : 0);
            result = result * 37 + (this.changeNameResponse != null ? this.changeNameResponse.hashCode() : 0);
            result = result * 37 + (this.blockPlayerResponse != null ? this.blockPlayerResponse.hashCode() : 0);
            result = result * 37 + (this.mailResponse != null ? this.mailResponse.hashCode() : 0);
            result = result * 37 + (this.leaderboardResponse != null ? this.leaderboardResponse.hashCode() : 0);
            result = result * 37 + (this.acquireRewardResponse != null ? this.acquireRewardResponse.hashCode() : 0);
            result = result * 37 + (this.entitlementResponse != null ? this.entitlementResponse.hashCode() : 0);
            result = result * 37 + (this.actionGameOutsideResponse != null ? this.actionGameOutsideResponse.hashCode() : 0);


            result = result * 37 + (this.mapInfoUpdatesPush != null ? this.mapInfoUpdatesPush.hashCode() : 0);
            result = result * 37 + (this.chatPush != null ? this.chatPush.hashCode() : 0);
            result = result * 37 + (this.mailPush != null ? this.mailPush.hashCode() : 0);

            result = result * 37 + (this.syncCastleInfoPush != null ? this.syncCastleInfoPush.hashCode() : 0);
            result = result * 37 + (this.questInfoPush != null ? this.questInfoPush.hashCode() : 0);
            result = result * 37 + (this.guildInfoPush != null ? this.guildInfoPush.hashCode() : 0);
            result = result * 37 + (this.guildNotification != null ? this.guildNotification.hashCode() : 0);
            result = result * 37 + (this.buildingUpdatePush != null ? this.buildingUpdatePush.hashCode() : 0);
            result = result * 37 + (this.randomRewardsResultPush != null ? this.randomRewardsResultPush.hashCode() : 0);


            result = result * 37 + (this.serverException != null ? this.serverException.hashCode() : 0);
            result = result * 37 + (this.heartBeat != null ? this.heartBeat.hashCode() : 0);

            result = result * 37 + (this.timeout != null ? this.timeout.hashCode() : 0);
            // Stores the result so later calls skip the field walk.
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Builds a debug string listing only non-null fields in declaration order, each part starting
     * with ", ", and swaps the first separator for the prefix at the end. Sub-messages print
     * through their own toString; unknown fields are not shown.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nulls are skipped rather than printed, so the output shows only the fields that are
        // present. Example: index 3 with a HeartBeat gives ", index=3, heartBeat=..." before the
        // final rewrite.
        if (this.index != null) {
            builder.append(", index=");
            builder.append(this.index);
        }

        if (this.loginRequest != null) {
            builder.append(", loginRequest=");
            builder.append(this.loginRequest);
        }
        if (this.preLoginRequest != null) {
            builder.append(", preLoginRequest=");
            builder.append(this.preLoginRequest);
        }
        if (this.billingVerification != null) {
            builder.append(", billingVerification=");
            builder.append(this.billingVerification);
        }
        if (this.gcmActionRequest != null) {
            builder.append(", gcmActionRequest=");
            builder.append(this.gcmActionRequest);
        }

        if (this.readMapInfoRequest != null) {
            builder.append(", readMapInfoRequest=");
            builder.append(this.readMapInfoRequest);
        }
        if (this.quitWorldMapRequest != null) {
            builder.append(", quitWorldMapRequest=");
            builder.append(this.quitWorldMapRequest);
        }
        if (this.teleportRequest != null) {
            builder.append(", teleportRequest=");
            builder.append(this.teleportRequest);
        }
        if (this.buildingActionRequest != null) {
            builder.append(", buildingActionRequest=");
            builder.append(this.buildingActionRequest);
        }
        if (this.militaryActionRequest != null) {
            builder.append(", militaryActionRequest=");
            builder.append(this.militaryActionRequest);
        }
        if (this.trainActionRequest != null) {
            builder.append(", trainActionRequest=");
            builder.append(this.trainActionRequest);
        }
        if (this.healActionRequest != null) {
            builder.append(", healActionRequest=");
            builder.append(this.healActionRequest);
        }
        if (this.guildActionRequest != null) {
            builder.append(", guildActionRequest=");
            builder.append(this.guildActionRequest);
        }
        if (this.enforcementActionRequest != null) {
            builder.append(", enforcementActionRequest=");
            builder.append(this.enforcementActionRequest);
        }
        if (this.supplyActionRequest != null) {
            builder.append(", supplyActionRequest=");
            builder.append(this.supplyActionRequest);
        }
        if (this.chatRequest != null) {
            builder.append(", chatRequest=");
            builder.append(this.chatRequest);
        }

        if (this.loginGiftCollectRequest != null) {
            builder.append(", loginGiftCollectRequest=");
            builder.append(this.loginGiftCollectRequest);
        }
        if (this.monthlyDiamondClaimRequest != null) {
            builder.append(", monthlyDiamondClaimRequest=");
            builder.append(this.monthlyDiamondClaimRequest);
        }
        if (this.dailyGiftCollectRequest != null) {
            builder.append(", dailyGiftCollectRequest=");
            builder.append(this.dailyGiftCollectRequest);
        }
        if (this.activityActionRequest != null) {
            builder.append(", activityActionRequest=");
            builder.append(this.activityActionRequest);
        }
        if (this.changeNameRequest != null) {
            builder.append(", changeNameRequest=");
            builder.append(this.changeNameRequest);
        }
        if (this.blockPlayerRequest != null) {
            builder.append(", blockPlayerRequest=");
            builder.append(this.blockPlayerRequest);
        }

        if (this.mailRequest != null) {
            builder.append(", mailRequest=");
            builder.append(this.mailRequest);
        }

        if (this.newbieGuideRequest != null) {
            builder.append(", newbieGuideRequest=");
            builder.append(this.newbieGuideRequest);
        }
        if (this.questActionRequest != null) {
            builder.append(", questActionRequest=");
            builder.append(this.questActionRequest);
        }
        if (this.heroInfoActionRequest != null) {
            builder.append(", heroInfoActionRequest=");
            builder.append(this.heroInfoActionRequest);
        }
        if (this.researchRequest != null) {
            builder.append(", researchRequest=");
            builder.append(this.researchRequest);
        }
        if (this.purchaseRequest != null) {
            builder.append(", purchaseRequest=");
            builder.append(this.purchaseRequest);
        }
        if (this.acquireRewardRequest != null) {
            builder.append(", acquireRewardRequest=");
            builder.append(this.acquireRewardRequest);
        }
        if (this.entitlementRequest != null) {
            builder.append(", entitlementRequest=");
            builder.append(this.entitlementRequest);
        }
        if (this.itemActionRequest != null) {
            builder.append(", itemActionRequest=");
            builder.append(this.itemActionRequest);
        }
        if (this.vipActionRequest != null) {
            builder.append(", vipActionRequest=");
            builder.append(this.vipActionRequest);
        }
        if (this.leaderboardRequest != null) {
            builder.append(", leaderboardRequest=");
            builder.append(this.leaderboardRequest);
        }
        if (this.actionGameResultRequest != null) {
            builder.append(", actionGameResultRequest=");
            builder.append(this.actionGameResultRequest);
        }
        if (this.actionGameOutsideRequest != null) {
            builder.append(", actionGameOutsideRequest=");
            builder.append(this.actionGameOutsideRequest);
        }

        // The response block follows the same null-skip rule; each label is the Java field name,
        // not the tag number.
        if (this.loginResponse != null) {
            builder.append(", loginResponse=");
            builder.append(this.loginResponse);
        }
        if (this.preLoginResponse != null) {
            builder.append(", preLoginResponse=");
            builder.append(this.preLoginResponse);
        }
        if (this.readMapInfoResponse != null) {
            builder.append(", readMapInfoResponse=");
            builder.append(this.readMapInfoResponse);
        }
        if (this.teleportResponse != null) {
            builder.append(", teleportResponse=");
            builder.append(this.teleportResponse);
        }
        if (this.buildingActionResponse != null) {
            builder.append(", buildingActionResponse=");
            builder.append(this.buildingActionResponse);
        }
        if (this.defaultCastleInfoResponse != null) {
            builder.append(", defaultCastleInfoResponse=");
            builder.append(this.defaultCastleInfoResponse);
        }
        if (this.guildActionResponse != null) {
            builder.append(", guildActionResponse=");
            builder.append(this.guildActionResponse);
        }
        if (this.enforcementActionResponse != null) {
            builder.append(", enforcementActionResponse=");
            builder.append(this.enforcementActionResponse);
        }
        if (this.supplyActionResponse != null) {
            builder.append(", supplyActionResponse=");
            builder.append(this.supplyActionResponse);
        }
        if (this.activityActionResponse != null) {
            builder.append(", activityActionResponse=");
            builder.append(this.activityActionResponse);
        }
        if (this.changeNameResponse != null) {
            builder.append(", changeNameResponse=");
            builder.append(this.changeNameResponse);
        }
        if (this.blockPlayerResponse != null) {
            builder.append(", blockPlayerResponse=");
            builder.append(this.blockPlayerResponse);
        }
        if (this.mailResponse != null) {
            builder.append(", mailResponse=");
            builder.append(this.mailResponse);
        }
        if (this.leaderboardResponse != null) {
            builder.append(", leaderboardResponse=");
            builder.append(this.leaderboardResponse);
        }
        if (this.acquireRewardResponse != null) {
            builder.append(", acquireRewardResponse=");
            builder.append(this.acquireRewardResponse);
        }
        if (this.entitlementResponse != null) {
            builder.append(", entitlementResponse=");
            builder.append(this.entitlementResponse);
        }
        if (this.actionGameOutsideResponse != null) {
            builder.append(", actionGameOutsideResponse=");
            builder.append(this.actionGameOutsideResponse);
        }

        // Push-type fields print after the responses, matching their declaration order.
        if (this.mapInfoUpdatesPush != null) {
            builder.append(", mapInfoUpdatesPush=");
            builder.append(this.mapInfoUpdatesPush);
        }
        if (this.chatPush != null) {
            builder.append(", chatPush=");
            builder.append(this.chatPush);
        }
        if (this.mailPush != null) {
            builder.append(", mailPush=");
            builder.append(this.mailPush);
        }

        if (this.syncCastleInfoPush != null) {
            builder.append(", syncCastleInfoPush=");
            builder.append(this.syncCastleInfoPush);
        }

        if (this.questInfoPush != null) {
            builder.append(", questInfoPush=");
            builder.append(this.questInfoPush);
        }

        if (this.guildInfoPush != null) {
            builder.append(", guildInfoPush=");
            builder.append(this.guildInfoPush);
        }
        if (this.guildNotification != null) {
            builder.append(", guildNotification=");
            builder.append(this.guildNotification);
        }
        if (this.buildingUpdatePush != null) {
            builder.append(", buildingUpdatePush=");
            builder.append(this.buildingUpdatePush);
        }
        if (this.randomRewardsResultPush != null) {
            builder.append(", randomRewardsResultPush=");
            builder.append(this.randomRewardsResultPush);
        }
        if (this.serverException != null) {
            builder.append(", serverException=");
            builder.append(this.serverException);
        }
        if (this.heartBeat != null) {
            builder.append(", heartBeat=");
            builder.append(this.heartBeat);
        }

        // Printed under its field name timeout, not the type name TimeOut.
        if (this.timeout != null) {
            builder.append(", timeout=");
            builder.append(this.timeout);
        }
        // replace(0, 2, "Msg{") overwrites the leading ", " of the first part, so ", index=3"
        // becomes "Msg{index=3}". With no fields set the builder is empty, StringBuilder.replace
        // clamps the end to the length, and the result is "Msg{}".
        return builder.replace(0, 2, "Msg{").append('}').toString();
    }

    /**
     * Codec for Msg stored in the static ADAPTER field. It holds no fields of its own; decode,
     * encode, encodedSize and redact each work only on their arguments.
     */
    private static final class ProtoAdapter_Msg extends ProtoAdapter<Msg> {
        ProtoAdapter_Msg() {
            // Length-delimited encoding means a Msg nested in another message is written as key,
            // byte length, then body, which is why encodedSize has to equal what encode writes.
            super(FieldEncoding.LENGTH_DELIMITED, Msg.class);
        }

        /**
         * Reads tags until the reader reports the end of the current message, sending each known
         * tag to its sub-adapter and Builder setter and keeping anything else as an unknown field.
         * Read errors and malformed input surface as IOException from the reader, and no partial
         * Msg is returned.
         */
        @Override
        public Msg decode(ProtoReader reader) throws IOException {
            // Builder fields start as null, which is how absent tags become null fields in the
            // result.
            Msg.Builder builder = new Msg.Builder();
            // beginMessage returns a token marking this message's extent; the same token has to
            // reach endMessage, so the reader can restore its outer bounds when a Msg sits inside
            // another message.
            long token = reader.beginMessage();

            while (true) {
                // nextTag consumes a field key and yields its number; -1 signals that this
                // message's bytes are used up.
                int tag = reader.nextTag();
                if (tag == -1) {
                    // Closes the message before building, so the reader's position and limits are
                    // settled before control returns to the caller.
                    reader.endMessage(token);
                    // The loop's one normal exit; build() gathers the unknown fields collected in
                    // the default branch.
                    return builder.build();
                }

                // Each case decodes one whole value with the field's adapter and stores it through
                // the Builder setter; if the same tag occurs twice, the later value replaces the
                // earlier one.
                switch (tag) {
                    case 1:
                        // INT32 reads a varint for tag 1; as with the message fields, a second tag
                        // 1 overwrites the first index.
                        builder.index(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 100:
                        // Sub-message adapters read a length-prefixed body: for a LoginRequest
                        // whose body is 10 bytes the reader consumes a 1-byte length and those 10
                        // bytes after the key.
                        builder.loginRequest(LoginRequest.ADAPTER.decode(reader));
                        break;
                    case 101:
                        builder.preLoginRequest(PreLoginRequest.ADAPTER.decode(reader));
                        break;
                    case 105:
                        builder.billingVerification(BillingVerification.ADAPTER.decode(reader));
                        break;
                    case 107:
                        builder.gcmActionRequest(GCMActionRequest.ADAPTER.decode(reader));
                        break;

                    case 110:
                        builder.readMapInfoRequest(ReadMapInfoRequest.ADAPTER.decode(reader));
                        break;
                    case 111:
                        builder.quitWorldMapRequest(QuitWorldMapRequest.ADAPTER.decode(reader));
                        break;
                    case 112:
                        builder.teleportRequest(TeleportRequest.ADAPTER.decode(reader));
                        break;

                    case 120:
                        builder.buildingActionRequest(BuildingActionRequest.ADAPTER.decode(reader));
                        break;

                    case 130:
                        builder.militaryActionRequest(MilitaryActionRequest.ADAPTER.decode(reader));
                        break;
                    case 131:
                        builder.trainActionRequest(TrainActionRequest.ADAPTER.decode(reader));
                        break;
                    case 132:
                        builder.healActionRequest(HealActionRequest.ADAPTER.decode(reader));
                        break;
                    case 133:
                        builder.guildActionRequest(GuildActionRequest.ADAPTER.decode(reader));
                        break;
                    case 134:
                        builder.enforcementActionRequest(EnforcementActionRequest.ADAPTER.decode(reader));
                        break;
                    case 135:
                        builder.supplyActionRequest(SupplyActionRequest.ADAPTER.decode(reader));
                        break;

                    case 140:
                        builder.chatRequest(ChatRequest.ADAPTER.decode(reader));
                        break;

                    case 150:
                        builder.loginGiftCollectRequest(LoginGiftCollectRequest.ADAPTER.decode(reader));
                        break;
                    case 151:
                        builder.monthlyDiamondClaimRequest(MonthlyDiamondClaimRequest.ADAPTER.decode(reader));
                        break;
                    case 152:
                        builder.dailyGiftCollectRequest(DailyGiftCollectRequest.ADAPTER.decode(reader));
                        break;

                    case 160:
                        builder.activityActionRequest(ActivityActionRequest.ADAPTER.decode(reader));
                        break;
                    case 161:
                        builder.changeNameRequest(ChangeNameRequest.ADAPTER.decode(reader));
                        break;
                    case 162:
                        builder.blockPlayerRequest(BlockPlayerRequest.ADAPTER.decode(reader));
                        break;
                    case 170:
                        builder.mailRequest(MailRequest.ADAPTER.decode(reader));
                        break;
                    case 175:
                        builder.newbieGuideRequest(NewbieGuideRequest.ADAPTER.decode(reader));
                        break;
                    case 180:
                        builder.questActionRequest(QuestActionRequest.ADAPTER.decode(reader));
                        break;
                    // 英雄
                    case 185:
                        builder.heroInfoActionRequest(HeroInfoActionRequest.ADAPTER.decode(reader));
                        break;

                    case 188:
                        builder.researchRequest(ResearchRequest.ADAPTER.decode(reader));
                        break;

                    case 190:
                        builder.purchaseRequest(PurchaseRequest.ADAPTER.decode(reader));
                        break;
                    case 191:
                        builder.acquireRewardRequest(AcquireRewardRequest.ADAPTER.decode(reader));
                        break;
                    case 194:
                        builder.entitlementRequest(EntitlementRequest.ADAPTER.decode(reader));
                        break;
                    case 195:
                        builder.itemActionRequest(ItemActionRequest.ADAPTER.decode(reader));
                        break;
                    case 196:
                        builder.vipActionRequest(VipActionRequest.ADAPTER.decode(reader));
                        break;
                    case 197:
                        builder.leaderboardRequest(LeaderboardRequest.ADAPTER.decode(reader));
                        break;
                    case 198:
                        builder.actionGameResultRequest(ActionGameResultRequest.ADAPTER.decode(reader));
                        break;
                    case 199:
                        builder.actionGameOutsideRequest(ActionGameOutsideRequest.ADAPTER.decode(reader));
                        break;
                    case 200:
                        builder.loginResponse(LoginResponse.ADAPTER.decode(reader));
                        break;
                    case 201:
                        builder.preLoginResponse(PreLoginResponse.ADAPTER.decode(reader));
                        break;
                    case 210:
                        builder.readMapInfoResponse(ReadMapInfoResponse.ADAPTER.decode(reader));
                        break;
                    case 212:
                        builder.teleportResponse(TeleportResponse.ADAPTER.decode(reader));
                        break;

                    case 220:
                        builder.buildingActionResponse(BuildingActionResponse.ADAPTER.decode(reader));
                        break;
                    case 230:
                        builder.defaultCastleInfoResponse(DefaultCastleInfoResponse.ADAPTER.decode(reader));
                        break;

                    case 233:
                        builder.guildActionResponse(GuildActionResponse.ADAPTER.decode(reader));
                        break;
                    case 234:
                        builder.enforcementActionResponse(EnforcementActionResponse.ADAPTER.decode(reader));
                        break;

                    case 235:
                        builder.supplyActionResponse(SupplyActionResponse.ADAPTER.decode(reader));
                        break;

                    case 260:
                        builder.activityActionResponse(ActivityActionResponse.ADAPTER.decode(reader));
                        break;
                    case 261:
                        builder.changeNameResponse(ChangeNameResponse.ADAPTER.decode(reader));
                        break;
                    case 262:
                        builder.blockPlayerResponse(BlockPlayerResponse.ADAPTER.decode(reader));
                        break;

                    case 270:
                        builder.mailResponse(MailResponse.ADAPTER.decode(reader));
                        break;
                    // Case 297 is listed before 291, mirroring the field declarations; switch
                    // dispatch is by value, so placement has no effect.
                    case 297:
                        builder.leaderboardResponse(LeaderboardResponse.ADAPTER.decode(reader));
                        break;
                    case 291:
                        builder.acquireRewardResponse(AcquireRewardResponse.ADAPTER.decode(reader));
                        break;

                    case 294:
                        builder.entitlementResponse(EntitlementResponse.ADAPTER.decode(reader));
                        break;
                    case 299:
                        builder.actionGameOutsideResponse(ActionGameOutsideResponse.ADAPTER.decode(reader));
                        break;

                    // Cases 310 to 395 decode the push-type fields; 380 to 395 name their classes
                    // in full, which resolves to the same types.
                    case 310:
                        builder.mapInfoUpdatesPush(MapInfoUpdatesPush.ADAPTER.decode(reader));
                        break;
                    case 340:
                        builder.chatPush(ChatPush.ADAPTER.decode(reader));
                        break;
                    case 350:
                        builder.mailPush(MailPush.ADAPTER.decode(reader));
                        break;

                    case 360:
                        builder.syncCastleInfoPush(SyncCastleInfoPush.ADAPTER.decode(reader));
                        break;

                    case 370:
                        builder.questInfoPush(QuestInfoPush.ADAPTER.decode(reader));
                        break;

                    case 380:
                        builder.guildInfoPush(com.syvalia.protobuf.GuildInfoPush.ADAPTER.decode(reader));
                        break;
                    case 385:
                        builder.guildNotification(com.syvalia.protobuf.GuildNotification.ADAPTER.decode(reader));
                        break;
                    case 390:
                        builder.buildingUpdatePush(com.syvalia.protobuf.BuildingUpdatePush.ADAPTER.decode(reader));
                        break;
                    case 395:
                        builder.randomRewardsResultPush(com.syvalia.protobuf.RandomRewardsResultPush.ADAPTER.decode(reader));
                        break;

                    // Tags 400, 500 and 999 are handled last; a value arriving at a neighbouring
                    // number such as 998 or 1000 goes to the default branch.
                    case 400:
                        builder.serverException(ServerException.ADAPTER.decode(reader));
                        break;
                    case 500:
                        builder.heartBeat(HeartBeat.ADAPTER.decode(reader));
                        break;
                    case 999:
                        builder.timeout(TimeOut.ADAPTER.decode(reader));
                        break;
                    // Any tag without a case, including gaps such as 102 to 104, 211, 231 and 300,
                    // lands here.
                    default:
                        // peekFieldEncoding reports the wire type from the key just read without
                        // consuming more input, so the matching raw adapter reads exactly that one
                        // value.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // rawProtoAdapter reads the value in its raw form, and addUnknownField
                        // records tag, encoding and value in the builder's unknown-field buffer,
                        // so encode can later write the value back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Writes non-null fields in declaration order, each through its adapter's encodeWithTag,
         * then appends the unknown bytes; null fields write nothing, so a Msg with every field
         * null produces only its unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, Msg value) throws IOException {
            // Null is the absent marker for index too; a value of 0 is still written, because the
            // check is on null rather than on the value.
            if (value.index != null) {
                // For index = 5, encodeWithTag writes key byte 8 (tag 1, varint) followed by value
                // byte 5.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.index);
            }

            // encodeWithTag writes the key, then for a message the body length and the body; the
            // length comes from that adapter's encodedSize, so a sub-adapter whose size disagrees
            // with its output would misalign the bytes that follow.
            if (value.loginRequest != null) {
                LoginRequest.ADAPTER.encodeWithTag(writer, 100, value.loginRequest);
            }
            if (value.preLoginRequest != null) {
                PreLoginRequest.ADAPTER.encodeWithTag(writer, 101, value.preLoginRequest);
            }
            if (value.billingVerification != null) {
                BillingVerification.ADAPTER.encodeWithTag(writer, 105, value.billingVerification);
            }
            if (value.gcmActionRequest != null) {
                GCMActionRequest.ADAPTER.encodeWithTag(writer, 107, value.gcmActionRequest);
            }

            if (value.readMapInfoRequest != null) {
                ReadMapInfoRequest.ADAPTER.encodeWithTag(writer, 110, value.readMapInfoRequest);
            }
            if (value.quitWorldMapRequest != null) {
                QuitWorldMapRequest.ADAPTER.encodeWithTag(writer, 111, value.quitWorldMapRequest);
            }
            if (value.teleportRequest != null) {
                TeleportRequest.ADAPTER.encodeWithTag(writer, 112, value.teleportRequest);
            }

            if (value.buildingActionRequest != null) {
                BuildingActionRequest.ADAPTER.encodeWithTag(writer, 120, value.buildingActionRequest);
            }

            if (value.militaryActionRequest != null) {
                MilitaryActionRequest.ADAPTER.encodeWithTag(writer, 130, value.militaryActionRequest);
            }
            if (value.trainActionRequest != null) {
                TrainActionRequest.ADAPTER.encodeWithTag(writer, 131, value.trainActionRequest);
            }
            if (value.healActionRequest != null) {
                HealActionRequest.ADAPTER.encodeWithTag(writer, 132, value.healActionRequest);
            }
            if (value.guildActionRequest != null) {
                GuildActionRequest.ADAPTER.encodeWithTag(writer, 133, value.guildActionRequest);
            }
            if (value.enforcementActionRequest != null) {
                EnforcementActionRequest.ADAPTER.encodeWithTag(writer, 134, value.enforcementActionRequest);
            }
            if (value.supplyActionRequest != null) {
                SupplyActionRequest.ADAPTER.encodeWithTag(writer, 135, value.supplyActionRequest);
            }
            if (value.chatRequest != null) {
                ChatRequest.ADAPTER.encodeWithTag(writer, 140, value.chatRequest);
            }

            if (value.loginGiftCollectRequest != null) {
                LoginGiftCollectRequest.ADAPTER.encodeWithTag(writer, 150, value.loginGiftCollectRequest);
            }
            if (value.monthlyDiamondClaimRequest != null) {
                MonthlyDiamondClaimRequest.ADAPTER.encodeWithTag(writer, 151, value.monthlyDiamondClaimRequest);
            }
            if (value.dailyGiftCollectRequest != null) {
                DailyGiftCollectRequest.ADAPTER.encodeWithTag(writer, 152, value.dailyGiftCollectRequest);
            }

            if (value.activityActionRequest != null) {
                ActivityActionRequest.ADAPTER.encodeWithTag(writer, 160, value.activityActionRequest);
            }
            if (value.changeNameRequest != null) {
                ChangeNameRequest.ADAPTER.encodeWithTag(writer, 161, value.changeNameRequest);
            }
            if (value.blockPlayerRequest != null) {
                BlockPlayerRequest.ADAPTER.encodeWithTag(writer, 162, value.blockPlayerRequest);
            }

            if (value.mailRequest != null) {
                MailRequest.ADAPTER.encodeWithTag(writer, 170, value.mailRequest);
            }

            if (value.newbieGuideRequest != null) {
                NewbieGuideRequest.ADAPTER.encodeWithTag(writer, 175, value.newbieGuideRequest);
            }
            if (value.questActionRequest != null) {
                QuestActionRequest.ADAPTER.encodeWithTag(writer, 180, value.questActionRequest);
            }
            if (value.heroInfoActionRequest != null) {
                HeroInfoActionRequest.ADAPTER.encodeWithTag(writer, 185, value.heroInfoActionRequest);
            }
            if (value.researchRequest != null) {
                ResearchRequest.ADAPTER.encodeWithTag(writer, 188, value.researchRequest);
            }

            if (value.purchaseRequest != null) {
                PurchaseRequest.ADAPTER.encodeWithTag(writer, 190, value.purchaseRequest);
            }
            if (value.acquireRewardRequest != null) {
                AcquireRewardRequest.ADAPTER.encodeWithTag(writer, 191, value.acquireRewardRequest);
            }
            if (value.entitlementRequest != null) {
                EntitlementRequest.ADAPTER.encodeWithTag(writer, 194, value.entitlementRequest);
            }
            if (value.itemActionRequest != null) {
                ItemActionRequest.ADAPTER.encodeWithTag(writer, 195, value.itemActionRequest);
            }
            if (value.vipActionRequest != null) {
                VipActionRequest.ADAPTER.encodeWithTag(writer, 196, value.vipActionRequest);
            }
            if (value.leaderboardRequest != null) {
                LeaderboardRequest.ADAPTER.encodeWithTag(writer, 197, value.leaderboardRequest);
            }
            if (value.actionGameResultRequest != null) {
                ActionGameResultRequest.ADAPTER.encodeWithTag(writer, 198, value.actionGameResultRequest);
            }
            if (value.actionGameOutsideRequest != null) {
                ActionGameOutsideRequest.ADAPTER.encodeWithTag(writer, 199, value.actionGameOutsideRequest);
            }

            if (value.loginResponse != null) {
                LoginResponse.ADAPTER.encodeWithTag(writer, 200, value.loginResponse);
            }
            if (value.preLoginResponse != null) {
                PreLoginResponse.ADAPTER.encodeWithTag(writer, 201, value.preLoginResponse);
            }
            if (value.readMapInfoResponse != null) {
                ReadMapInfoResponse.ADAPTER.encodeWithTag(writer, 210, value.readMapInfoResponse);
            }
            if (value.teleportResponse != null) {
                TeleportResponse.ADAPTER.encodeWithTag(writer, 212, value.teleportResponse);
            }
            if (value.buildingActionResponse != null) {
                BuildingActionResponse.ADAPTER.encodeWithTag(writer, 220, value.buildingActionResponse);
            }
            if (value.defaultCastleInfoResponse != null) {
                DefaultCastleInfoResponse.ADAPTER.encodeWithTag(writer, 230, value.defaultCastleInfoResponse);
            }

            if (value.guildActionResponse != null) {
                GuildActionResponse.ADAPTER.encodeWithTag(writer, 233, value.guildActionResponse);
            }
            if (value.enforcementActionResponse != null) {
                EnforcementActionResponse.ADAPTER.encodeWithTag(writer, 234, value.enforcementActionResponse);
            }
            if (value.supplyActionResponse != null) {
                SupplyActionResponse.ADAPTER.encodeWithTag(writer, 235, value.supplyActionResponse);
            }

            if (value.activityActionResponse != null) {
                ActivityActionResponse.ADAPTER.encodeWithTag(writer, 260, value.activityActionResponse);
            }
            if (value.changeNameResponse != null) {
                ChangeNameResponse.ADAPTER.encodeWithTag(writer, 261, value.changeNameResponse);
            }
            if (value.blockPlayerResponse != null) {
                BlockPlayerResponse.ADAPTER.encodeWithTag(writer, 262, value.blockPlayerResponse);
            }

            if (value.mailResponse != null) {
                MailResponse.ADAPTER.encodeWithTag(writer, 270, value.mailResponse);
            }
            // Written before 291 and 294, following the declaration order; decoders keyed by tag,
            // such as the switch above, read it back either way.
            if (value.leaderboardResponse != null) {
                LeaderboardResponse.ADAPTER.encodeWithTag(writer, 297, value.leaderboardResponse);
            }
            if (value.acquireRewardResponse != null) {
                AcquireRewardResponse.ADAPTER.encodeWithTag(writer, 291, value.acquireRewardResponse);
            }
            if (value.entitlementResponse != null) {
                EntitlementResponse.ADAPTER.encodeWithTag(writer, 294, value.entitlementResponse);
            }

            if (value.actionGameOutsideResponse != null) {
                ActionGameOutsideResponse.ADAPTER.encodeWithTag(writer, 299, value.actionGameOutsideResponse);
            }

            if (value.mapInfoUpdatesPush != null) {
                MapInfoUpdatesPush.ADAPTER.encodeWithTag(writer, 310, value.mapInfoUpdatesPush);
            }
            if (value.chatPush != null) {
                ChatPush.ADAPTER.encodeWithTag(writer, 340, value.chatPush);
            }
            if (value.mailPush != null) {
                MailPush.ADAPTER.encodeWithTag(writer, 350, value.mailPush);
            }

            if (value.syncCastleInfoPush != null) {
                SyncCastleInfoPush.ADAPTER.encodeWithTag(writer, 360, value.syncCastleInfoPush);
            }

            if (value.questInfoPush != null) {
                QuestInfoPush.ADAPTER.encodeWithTag(writer, 370, value.questInfoPush);
            }

            if (value.guildInfoPush != null) {
                com.syvalia.protobuf.GuildInfoPush.ADAPTER.encodeWithTag(writer, 380, value.guildInfoPush);
            }
            if (value.guildNotification != null) {
                com.syvalia.protobuf.GuildNotification.ADAPTER.encodeWithTag(writer, 385, value.guildNotification);
            }
            if (value.buildingUpdatePush != null) {
                com.syvalia.protobuf.BuildingUpdatePush.ADAPTER.encodeWithTag(writer, 390, value.buildingUpdatePush);
            }
            if (value.randomRewardsResultPush != null) {
                com.syvalia.protobuf.RandomRewardsResultPush.ADAPTER.encodeWithTag(writer, 395, value.randomRewardsResultPush);
            }

            if (value.serverException != null) {
                ServerException.ADAPTER.encodeWithTag(writer, 400, value.serverException);
            }
            if (value.heartBeat != null) {
                HeartBeat.ADAPTER.encodeWithTag(writer, 500, value.heartBeat);
            }
            if (value.timeout != null) {
                // Tag 999 is the last known field written; like the other tags from 16 to 2047 its
                // key takes two bytes.
                TimeOut.ADAPTER.encodeWithTag(writer, 999, value.timeout);
            }
            // Unknown fields go after 999, so re-encoding a decoded Msg can move unknown tags
            // relative to the known ones they were interleaved with, while keeping each value.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Predicts the byte count encode will produce; it has to use the same null checks, tags
         * and adapters, because this size becomes the length prefix when a Msg is nested or
         * written length-delimited.
         */
        @Override
        public int encodedSize(Msg value) {

            // Sums from zero, so a Msg with every field null and no unknown bytes has size 0.
            int result = 0;
            if (value.index != null) {
                // For index = 5 this adds 2: one key byte for tag 1 and one varint byte for 5;
                // index = 300 adds 3, since 300 needs two varint bytes.
                result += ProtoAdapter.INT32.encodedSizeWithTag(1, value.index);
            }

            if (value.loginRequest != null) {
                // For a sub-message this adds key size, length-prefix size and body size: a
                // 200-byte body at tag 100 adds 2 + 2 + 200 = 204, since 200 needs two varint
                // bytes.
                result += LoginRequest.ADAPTER.encodedSizeWithTag(100, value.loginRequest);
            }
            if (value.preLoginRequest != null) {
                result += PreLoginRequest.ADAPTER.encodedSizeWithTag(101, value.preLoginRequest);
            }
            if (value.billingVerification != null) {
                result += BillingVerification.ADAPTER.encodedSizeWithTag(105, value.billingVerification);
            }
            if (value.gcmActionRequest != null) {
                result += GCMActionRequest.ADAPTER.encodedSizeWithTag(107, value.gcmActionRequest);
            }

            if (value.readMapInfoRequest != null) {
                result += ReadMapInfoRequest.ADAPTER.encodedSizeWithTag(110, value.readMapInfoRequest);
            }
            if (value.quitWorldMapRequest != null) {
                result += QuitWorldMapRequest.ADAPTER.encodedSizeWithTag(111, value.quitWorldMapRequest);
            }
            if (value.teleportRequest != null) {
                result += TeleportRequest.ADAPTER.encodedSizeWithTag(112, value.teleportRequest);
            }
            if (value.buildingActionRequest != null) {
                result += BuildingActionRequest.ADAPTER.encodedSizeWithTag(120, value.buildingActionRequest);
            }

            if (value.militaryActionRequest != null) {
                result += MilitaryActionRequest.ADAPTER.encodedSizeWithTag(130, value.militaryActionRequest);
            }
            if (value.trainActionRequest != null) {
                result += TrainActionRequest.ADAPTER.encodedSizeWithTag(131, value.trainActionRequest);
            }
            if (value.healActionRequest != null) {
                result += HealActionRequest.ADAPTER.encodedSizeWithTag(132, value.healActionRequest);
            }
            if (value.guildActionRequest != null) {
                result += GuildActionRequest.ADAPTER.encodedSizeWithTag(133, value.guildActionRequest);
            }
            if (value.enforcementActionRequest != null) {
                result += EnforcementActionRequest.ADAPTER.encodedSizeWithTag(134, value.enforcementActionRequest);
            }
            if (value.supplyActionRequest != null) {
                result += SupplyActionRequest.ADAPTER.encodedSizeWithTag(135, value.supplyActionRequest);
            }
            if (value.chatRequest != null) {
                result += ChatRequest.ADAPTER.encodedSizeWithTag(140, value.chatRequest);
            }
            if (value.loginGiftCollectRequest != null) {
                result += LoginGiftCollectRequest.ADAPTER.encodedSizeWithTag(150, value.loginGiftCollectRequest);
            }
            if (value.monthlyDiamondClaimRequest != null) {
                result += MonthlyDiamondClaimRequest.ADAPTER.encodedSizeWithTag(151, value.monthlyDiamondClaimRequest);
            }
            if (value.dailyGiftCollectRequest != null) {
                result += DailyGiftCollectRequest.ADAPTER.encodedSizeWithTag(152, value.dailyGiftCollectRequest);
            }
            if (value.activityActionRequest != null) {
                result += ActivityActionRequest.ADAPTER.encodedSizeWithTag(160, value.activityActionRequest);
            }
            if (value.changeNameRequest != null) {
                result += ChangeNameRequest.ADAPTER.encodedSizeWithTag(161, value.changeNameRequest);
            }
            if (value.blockPlayerRequest != null) {
                result += BlockPlayerRequest.ADAPTER.encodedSizeWithTag(162, value.blockPlayerRequest);
            }

            if (value.mailRequest != null) {
                result += MailRequest.ADAPTER.encodedSizeWithTag(170, value.mailRequest);
            }
            if (value.newbieGuideRequest != null) {
                result += NewbieGuideRequest.ADAPTER.encodedSizeWithTag(175, value.newbieGuideRequest);
            }
            if (value.questActionRequest != null) {
                result += QuestActionRequest.ADAPTER.encodedSizeWithTag(180, value.questActionRequest);
            }

            if (value.heroInfoActionRequest != null) {
                result += HeroInfoActionRequest.ADAPTER.encodedSizeWithTag(185, value.heroInfoActionRequest);
            }
            if (value.researchRequest != null) {
                result += ResearchRequest.ADAPTER.encodedSizeWithTag(188, value.researchRequest);
            }


            if (value.purchaseRequest != null) {
                result += PurchaseRequest.ADAPTER.encodedSizeWithTag(190, value.purchaseRequest);
            }
            if (value.acquireRewardRequest != null) {
                result += AcquireRewardRequest.ADAPTER.encodedSizeWithTag(191, value.acquireRewardRequest);
            }
            if (value.entitlementRequest != null) {
                result += EntitlementRequest.ADAPTER.encodedSizeWithTag(194, value.entitlementRequest);
            }
            if (value.itemActionRequest != null) {
                result += ItemActionRequest.ADAPTER.encodedSizeWithTag(195, value.itemActionRequest);
            }
            if (value.vipActionRequest != null) {
                result += VipActionRequest.ADAPTER.encodedSizeWithTag(196, value.vipActionRequest);
            }
            if (value.leaderboardRequest != null) {
                result += LeaderboardRequest.ADAPTER.encodedSizeWithTag(197, value.leaderboardRequest);
            }
            if (value.actionGameResultRequest != null) {
                result += ActionGameResultRequest.ADAPTER.encodedSizeWithTag(198, value.actionGameResultRequest);
            }
            if (value.actionGameOutsideRequest != null) {
                result += ActionGameOutsideRequest.ADAPTER.encodedSizeWithTag(199, value.actionGameOutsideRequest);
            }

            if (value.loginResponse != null) {
                result += LoginResponse.ADAPTER.encodedSizeWithTag(200, value.loginResponse);
            }
            if (value.preLoginResponse != null) {
                result += PreLoginResponse.ADAPTER.encodedSizeWithTag(201, value.preLoginResponse);
            }
            if (value.readMapInfoResponse != null) {
                result += ReadMapInfoResponse.ADAPTER.encodedSizeWithTag(210, value.readMapInfoResponse);
            }
            if (value.teleportResponse != null) {
                result += TeleportResponse.ADAPTER.encodedSizeWithTag(212, value.teleportResponse);
            }
            if (value.buildingActionResponse != null) {
                result += BuildingActionResponse.ADAPTER.encodedSizeWithTag(220, value.buildingActionResponse);
            }

            if (value.defaultCastleInfoResponse != null) {
                result += DefaultCastleInfoResponse.ADAPTER.encodedSizeWithTag(230, value.defaultCastleInfoResponse);
            }

            if (value.guildActionResponse != null) {
                result += GuildActionResponse.ADAPTER.encodedSizeWithTag(233, value.guildActionResponse);
            }
            if (value.enforcementActionResponse != null) {
                result += EnforcementActionResponse.ADAPTER.encodedSizeWithTag(234, value.enforcementActionResponse);
            }
            if (value.supplyActionResponse != null) {
                result += SupplyActionResponse.ADAPTER.encodedSizeWithTag(235, value.supplyActionResponse);
            }
            if (value.activityActionResponse != null) {
                result += ActivityActionResponse.ADAPTER.encodedSizeWithTag(260, value.activityActionResponse);
            }
            if (value.changeNameResponse != null) {
                result += ChangeNameResponse.ADAPTER.encodedSizeWithTag(261, value.changeNameResponse);
            }
            if (value.blockPlayerResponse != null) {
                result += BlockPlayerResponse.ADAPTER.encodedSizeWithTag(262, value.blockPlayerResponse);
            }

            if (value.mailResponse != null) {
                result += MailResponse.ADAPTER.encodedSizeWithTag(270, value.mailResponse);
            }

            if (value.leaderboardResponse != null) {
                // Uses tag 297 as encode does; key size only changes at thresholds such as tags 16
                // and 2048, so 297 and 291 both cost two key bytes.
                result += LeaderboardResponse.ADAPTER.encodedSizeWithTag(297, value.leaderboardResponse);
            }
            if (value.acquireRewardResponse != null) {
                result += AcquireRewardResponse.ADAPTER.encodedSizeWithTag(291, value.acquireRewardResponse);
            }
            if (value.entitlementResponse != null) {
                result += EntitlementResponse.ADAPTER.encodedSizeWithTag(294, value.entitlementResponse);
            }
            if (value.actionGameOutsideResponse != null) {
                result += ActionGameOutsideResponse.ADAPTER.encodedSizeWithTag(299, value.actionGameOutsideResponse);
            }

            if (value.mapInfoUpdatesPush != null) {
                result += MapInfoUpdatesPush.ADAPTER.encodedSizeWithTag(310, value.mapInfoUpdatesPush);
            }
            if (value.chatPush != null) {
                result += ChatPush.ADAPTER.encodedSizeWithTag(340, value.chatPush);
            }
            if (value.mailPush != null) {
                result += MailPush.ADAPTER.encodedSizeWithTag(350, value.mailPush);
            }

            if (value.syncCastleInfoPush != null) {
                result += SyncCastleInfoPush.ADAPTER.encodedSizeWithTag(360, value.syncCastleInfoPush);
            }

            if (value.questInfoPush != null) {
                result += QuestInfoPush.ADAPTER.encodedSizeWithTag(370, value.questInfoPush);
            }

            if (value.guildInfoPush != null) {
                result += com.syvalia.protobuf.GuildInfoPush.ADAPTER.encodedSizeWithTag(380, value.guildInfoPush);
            }
            if (value.guildNotification != null) {
                result += com.syvalia.protobuf.GuildNotification.ADAPTER.encodedSizeWithTag(385, value.guildNotification);
            }
            if (value.buildingUpdatePush != null) {
                result += com.syvalia.protobuf.BuildingUpdatePush.ADAPTER.encodedSizeWithTag(390, value.buildingUpdatePush);
            }
            if (value.randomRewardsResultPush != null) {
                result += com.syvalia.protobuf.RandomRewardsResultPush.ADAPTER.encodedSizeWithTag(395, value.randomRewardsResultPush);
            }

            if (value.serverException != null) {
                result += ServerException.ADAPTER.encodedSizeWithTag(400, value.serverException);
            }

            if (value.heartBeat != null) {
                result += HeartBeat.ADAPTER.encodedSizeWithTag(500, value.heartBeat);
            }
            if (value.timeout != null) {
                result += TimeOut.ADAPTER.encodedSizeWithTag(999, value.timeout);
            }
            // Unknown bytes are counted at their stored length because encode writes them verbatim
            // with writeBytes.
            result += value.unknownFields().size();
            return result;
        }

        /**
         * Returns a copy in which each non-null sub-message is replaced by its adapter's redacted
         * copy, index is carried over unchanged from newBuilder, and unknown fields are dropped.
         */
        @Override
        public Msg redact(Msg value) {
            // Starts from newBuilder, so index and any field not reassigned below keep their
            // original values.
            Msg.Builder builder = value.newBuilder();

            // Null fields are skipped, since a sub-adapter's redact is given a value; what is
            // removed inside each sub-message is decided by that type's adapter.
            if (value.loginRequest != null) {
                builder.loginRequest = LoginRequest.ADAPTER.redact(value.loginRequest);
            }
            if (value.preLoginRequest != null) {
                builder.preLoginRequest = PreLoginRequest.ADAPTER.redact(value.preLoginRequest);
            }
            if (value.billingVerification != null) {
                builder.billingVerification = BillingVerification.ADAPTER.redact(value.billingVerification);
            }
            if (value.gcmActionRequest != null) {
                builder.gcmActionRequest = GCMActionRequest.ADAPTER.redact(value.gcmActionRequest);
            }

            if (value.readMapInfoRequest != null) {
                builder.readMapInfoRequest = ReadMapInfoRequest.ADAPTER.redact(value.readMapInfoRequest);
            }
            if (value.quitWorldMapRequest != null) {
                builder.quitWorldMapRequest = QuitWorldMapRequest.ADAPTER.redact(value.quitWorldMapRequest);
            }
            if (value.teleportRequest != null) {
                builder.teleportRequest = TeleportRequest.ADAPTER.redact(value.teleportRequest);
            }
            if (value.buildingActionRequest != null) {
                builder.buildingActionRequest = BuildingActionRequest.ADAPTER.redact(value.buildingActionRequest);
            }

            if (value.militaryActionRequest != null) {
                builder.militaryActionRequest = MilitaryActionRequest.ADAPTER.redact(value.militaryActionRequest);
            }
            if (value.trainActionRequest != null) {
                builder.trainActionRequest = TrainActionRequest.ADAPTER.redact(value.trainActionRequest);
            }
            if (value.healActionRequest != null) {
                builder.healActionRequest = HealActionRequest.ADAPTER.redact(value.healActionRequest);
            }
            if (value.guildActionRequest != null) {
                builder.guildActionRequest = GuildActionRequest.ADAPTER.redact(value.guildActionRequest);
            }
            if (value.enforcementActionRequest != null) {
                builder.enforcementActionRequest = EnforcementActionRequest.ADAPTER.redact(value.enforcementActionRequest);
            }
            if (value.supplyActionRequest != null) {
                builder.supplyActionRequest = SupplyActionRequest.ADAPTER.redact(value.supplyActionRequest);
            }
            if (value.chatRequest != null) {
                builder.chatRequest = ChatRequest.ADAPTER.redact(value.chatRequest);
            }
            if (value.loginGiftCollectRequest != null) {
                builder.loginGiftCollectRequest = LoginGiftCollectRequest.ADAPTER.redact(value.loginGiftCollectRequest);
            }
            if (value.monthlyDiamondClaimRequest != null) {
                builder.monthlyDiamondClaimRequest = MonthlyDiamondClaimRequest.ADAPTER.redact(value.monthlyDiamondClaimRequest);
            }
            if (value.dailyGiftCollectRequest != null) {
                builder.dailyGiftCollectRequest = DailyGiftCollectRequest.ADAPTER.redact(value.dailyGiftCollectRequest);
            }
            if (value.activityActionRequest != null) {
                builder.activityActionRequest = ActivityActionRequest.ADAPTER.redact(value.activityActionRequest);
            }
            if (value.changeNameRequest != null) {
                builder.changeNameRequest = ChangeNameRequest.ADAPTER.redact(value.changeNameRequest);
            }

            if (value.blockPlayerRequest != null) {
                builder.blockPlayerRequest = BlockPlayerRequest.ADAPTER.redact(value.blockPlayerRequest);
            }

            if (value.mailRequest != null) {
                builder.mailRequest = MailRequest.ADAPTER.redact(value.mailRequest);
            }

            if (value.newbieGuideRequest != null) {
                builder.newbieGuideRequest = NewbieGuideRequest.ADAPTER.redact(value.newbieGuideRequest);
            }
            if (value.questActionRequest != null) {
                builder.questActionRequest = QuestActionRequest.ADAPTER.redact(value.questActionRequest);
            }
            if (value.heroInfoActionRequest != null) {
                builder.heroInfoActionRequest = HeroInfoActionRequest.ADAPTER.redact(value.heroInfoActionRequest);
            }
            if (value.researchRequest != null) {
                builder.researchRequest = ResearchRequest.ADAPTER.redact(value.researchRequest);
            }


            if (value.purchaseRequest != null) {
                builder.purchaseRequest = PurchaseRequest.ADAPTER.redact(value.purchaseRequest);
            }
            if (value.acquireRewardRequest != null) {
                builder.acquireRewardRequest = AcquireRewardRequest.ADAPTER.redact(value.acquireRewardRequest);
            }
            if (value.entitlementRequest != null) {
                builder.entitlementRequest = EntitlementRequest.ADAPTER.redact(value.entitlementRequest);
            }
            if (value.itemActionRequest != null) {
                builder.itemActionRequest = ItemActionRequest.ADAPTER.redact(value.itemActionRequest);
            }
            if (value.vipActionRequest != null) {
                builder.vipActionRequest = VipActionRequest.ADAPTER.redact(value.vipActionRequest);
            }
            if (value.leaderboardRequest != null) {
                builder.leaderboardRequest = LeaderboardRequest.ADAPTER.redact(value.leaderboardRequest);
            }
            if (value.actionGameResultRequest != null) {
                builder.actionGameResultRequest = ActionGameResultRequest.ADAPTER.redact(value.actionGameResultRequest);
            }
            if (value.actionGameOutsideRequest != null) {
                builder.actionGameOutsideRequest = ActionGameOutsideRequest.ADAPTER.redact(value.actionGameOutsideRequest);
            }

            if (value.loginResponse != null) {
                builder.loginResponse = LoginResponse.ADAPTER.redact(value.loginResponse);
            }
            if (value.preLoginResponse != null) {
                builder.preLoginResponse = PreLoginResponse.ADAPTER.redact(value.preLoginResponse);
            }
            if (value.readMapInfoResponse != null) {
                builder.readMapInfoResponse = ReadMapInfoResponse.ADAPTER.redact(value.readMapInfoResponse);
            }
            if (value.teleportResponse != null) {
                builder.teleportResponse = TeleportResponse.ADAPTER.redact(value.teleportResponse);
            }
            if (value.buildingActionResponse != null) {
                builder.buildingActionResponse = BuildingActionResponse.ADAPTER.redact(value.buildingActionResponse);
            }


            if (value.defaultCastleInfoResponse != null) {
                builder.defaultCastleInfoResponse = DefaultCastleInfoResponse.ADAPTER.redact(value.defaultCastleInfoResponse);
            }

            if (value.guildActionResponse != null) {
                builder.guildActionResponse = GuildActionResponse.ADAPTER.redact(value.guildActionResponse);
            }
            if (value.enforcementActionResponse != null) {
                builder.enforcementActionResponse = EnforcementActionResponse.ADAPTER.redact(value.enforcementActionResponse);
            }
            if (value.supplyActionResponse != null) {
                builder.supplyActionResponse = SupplyActionResponse.ADAPTER.redact(value.supplyActionResponse);
            }
            if (value.activityActionResponse != null) {
                builder.activityActionResponse = ActivityActionResponse.ADAPTER.redact(value.activityActionResponse);
            }
            if (value.changeNameResponse != null) {
                builder.changeNameResponse = ChangeNameResponse.ADAPTER.redact(value.changeNameResponse);
            }
            if (value.blockPlayerResponse != null) {
                builder.blockPlayerResponse = BlockPlayerResponse.ADAPTER.redact(value.blockPlayerResponse);
            }

            if (value.mailResponse != null) {
                builder.mailResponse = MailResponse.ADAPTER.redact(value.mailResponse);
            }

            if (value.leaderboardResponse != null) {
                builder.leaderboardResponse = LeaderboardResponse.ADAPTER.redact(value.leaderboardResponse);
            }
            if (value.acquireRewardResponse != null) {
                builder.acquireRewardResponse = AcquireRewardResponse.ADAPTER.redact(value.acquireRewardResponse);
            }
            if (value.entitlementResponse != null) {
                builder.entitlementResponse = EntitlementResponse.ADAPTER.redact(value.entitlementResponse);
            }
            if (value.actionGameOutsideResponse != null) {
                builder.actionGameOutsideResponse = ActionGameOutsideResponse.ADAPTER.redact(value.actionGameOutsideResponse);
            }


            if (value.mapInfoUpdatesPush != null) {
                builder.mapInfoUpdatesPush = MapInfoUpdatesPush.ADAPTER.redact(value.mapInfoUpdatesPush);
            }
            if (value.chatPush != null) {
                builder.chatPush = ChatPush.ADAPTER.redact(value.chatPush);
            }
            if (value.mailPush != null) {
                builder.mailPush = MailPush.ADAPTER.redact(value.mailPush);
            }

            if (value.syncCastleInfoPush != null) {
                builder.syncCastleInfoPush = SyncCastleInfoPush.ADAPTER.redact(value.syncCastleInfoPush);
            }

            if (value.questInfoPush != null) {
                builder.questInfoPush = QuestInfoPush.ADAPTER.redact(value.questInfoPush);
            }

            if (value.guildInfoPush != null) {
                // The qualified type name here resolves to the same class as the Builder field
                // type, so the redacted copy is assigned without a cast.
                builder.guildInfoPush = com.syvalia.protobuf.GuildInfoPush.ADAPTER.redact(
                    value.guildInfoPush
                );
            }

            if (value.guildNotification != null) {
                builder.guildNotification = com.syvalia.protobuf.GuildNotification.ADAPTER.redact(
                    value.guildNotification
                );
            }
            if (value.buildingUpdatePush != null) {
                builder.buildingUpdatePush = com.syvalia.protobuf.BuildingUpdatePush.ADAPTER.redact(
                    value.buildingUpdatePush
                );
            }
            if (value.randomRewardsResultPush != null) {
                builder.randomRewardsResultPush = com.syvalia.protobuf.RandomRewardsResultPush.ADAPTER.redact(
                    value.randomRewardsResultPush);
            }

            if (value.serverException != null) {
                builder.serverException = ServerException.ADAPTER.redact(value.serverException);
            }
            if (value.heartBeat != null) {
                builder.heartBeat = HeartBeat.ADAPTER.redact(value.heartBeat);
            }

            if (value.timeout != null) {
                // The tag 999 sub-message is redacted as well, like the fields at 400 and 500
                // outside the request, response and push blocks.
                builder.timeout = TimeOut.ADAPTER.redact(value.timeout);
            }
            // Unknown bytes cannot be redacted field by field, so they are cleared rather than
            // passed through.
            builder.clearUnknownFields();
            // build() now sees an empty unknown-field buffer, so the returned Msg encodes only
            // known fields.
            return builder.build();
        }
    }

    /**
     * Mutable companion used by decode, newBuilder and redact. Fields are public and are written
     * both directly and through chained setters, and the superclass keeps the unknown-field buffer
     * that build() reads.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Msg, Msg.Builder> {
        /**
         * Public so redact can assign a redacted value without a setter call; each field starts
         * null, which build() passes through as an absent field.
         */
        public Integer index;
        public LoginRequest loginRequest;
        public PreLoginRequest preLoginRequest;
        public BillingVerification billingVerification;
        public GCMActionRequest gcmActionRequest;

        public ReadMapInfoRequest readMapInfoRequest;
        public QuitWorldMapRequest quitWorldMapRequest;
        public TeleportRequest teleportRequest;
        public BuildingActionRequest buildingActionRequest;

        public MilitaryActionRequest militaryActionRequest;
        public TrainActionRequest trainActionRequest;
        public HealActionRequest healActionRequest;
        public GuildActionRequest guildActionRequest;
        public EnforcementActionRequest enforcementActionRequest;
        public SupplyActionRequest supplyActionRequest;
        public ChatRequest chatRequest;
        public LoginGiftCollectRequest loginGiftCollectRequest;
        public MonthlyDiamondClaimRequest monthlyDiamondClaimRequest;
        public DailyGiftCollectRequest dailyGiftCollectRequest;

        public ActivityActionRequest activityActionRequest;
        public ChangeNameRequest changeNameRequest;
        public BlockPlayerRequest blockPlayerRequest;

        public MailRequest mailRequest;

        public NewbieGuideRequest newbieGuideRequest;
        public QuestActionRequest questActionRequest;
        public HeroInfoActionRequest heroInfoActionRequest;
        public ResearchRequest researchRequest;
        public PurchaseRequest purchaseRequest;
        public AcquireRewardRequest acquireRewardRequest;
        public EntitlementRequest entitlementRequest;
        public ItemActionRequest itemActionRequest;
        public VipActionRequest vipActionRequest;
        public LeaderboardRequest leaderboardRequest;
        public ActionGameResultRequest actionGameResultRequest;
        public ActionGameOutsideRequest actionGameOutsideRequest;

        public LoginResponse loginResponse;
        public PreLoginResponse preLoginResponse;
        public ReadMapInfoResponse readMapInfoResponse;
        public TeleportResponse teleportResponse;
        public BuildingActionResponse buildingActionResponse;
        public DefaultCastleInfoResponse defaultCastleInfoResponse;

        public GuildActionResponse guildActionResponse;
        public EnforcementActionResponse enforcementActionResponse;
        public SupplyActionResponse supplyActionResponse;

        public ActivityActionResponse activityActionResponse;
        public ChangeNameResponse changeNameResponse;
        public BlockPlayerResponse blockPlayerResponse;

        public MailResponse mailResponse;

        public LeaderboardResponse leaderboardResponse;
        public AcquireRewardResponse acquireRewardResponse;
        public EntitlementResponse entitlementResponse;
        public ActionGameOutsideResponse actionGameOutsideResponse;

        public MapInfoUpdatesPush mapInfoUpdatesPush;
        public ChatPush chatPush;
        public MailPush mailPush;

        public SyncCastleInfoPush syncCastleInfoPush;
        public QuestInfoPush questInfoPush;
        public GuildInfoPush guildInfoPush;
        public GuildNotification guildNotification;
        public BuildingUpdatePush buildingUpdatePush;
        public RandomRewardsResultPush randomRewardsResultPush;
        public ServerException serverException;
        public HeartBeat heartBeat;

        public TimeOut timeout;

        /**
         * A new Builder has its fields null and no unknown bytes, so build() on it yields a Msg
         * that encodes to zero bytes.
         */
        public Builder() {
        }

        /**
         * Setters store the argument, null included, and return this for chaining; passing null
         * clears a field set earlier.
         */
        public Msg.Builder index(Integer index) {
            this.index = index;
            return this;
        }

        /**
         * Decode calls this once per occurrence of tag 100, so a repeated tag leaves the last
         * decoded LoginRequest.
         */
        public Msg.Builder loginRequest(LoginRequest loginRequest) {
            this.loginRequest = loginRequest;
            return this;
        }

        public Msg.Builder preLoginRequest(PreLoginRequest preLoginRequest) {
            this.preLoginRequest = preLoginRequest;
            return this;
        }

        public Msg.Builder billingVerification(BillingVerification billingVerification) {
            this.billingVerification = billingVerification;
            return this;
        }
        public Msg.Builder gcmActionRequest(GCMActionRequest gcmActionRequest) {
            this.gcmActionRequest = gcmActionRequest;
            return this;
        }

        public Msg.Builder readMapInfoRequest(ReadMapInfoRequest readMapInfoRequest) {
            this.readMapInfoRequest = readMapInfoRequest;
            return this;
        }
        public Msg.Builder quitWorldMapRequest(QuitWorldMapRequest quitWorldMapRequest) {
            this.quitWorldMapRequest = quitWorldMapRequest;
            return this;
        }
        public Msg.Builder teleportRequest(TeleportRequest teleportRequest) {
            this.teleportRequest = teleportRequest;
            return this;
        }
        public Msg.Builder buildingActionRequest(BuildingActionRequest buildingActionRequest) {
            this.buildingActionRequest = buildingActionRequest;
            return this;
        }

        public Msg.Builder militaryActionRequest(MilitaryActionRequest militaryActionRequest) {
            this.militaryActionRequest = militaryActionRequest;
            return this;
        }
        public Msg.Builder trainActionRequest(TrainActionRequest trainActionRequest) {
            this.trainActionRequest = trainActionRequest;
            return this;
        }
        public Msg.Builder healActionRequest(HealActionRequest healActionRequest) {
            this.healActionRequest = healActionRequest;
            return this;
        }
        public Msg.Builder guildActionRequest(GuildActionRequest guildActionRequest) {
            this.guildActionRequest = guildActionRequest;
            return this;
        }
        public Msg.Builder enforcementActionRequest(EnforcementActionRequest enforcementActionRequest) {
            this.enforcementActionRequest = enforcementActionRequest;
            return this;
        }
        public Msg.Builder supplyActionRequest(SupplyActionRequest supplyActionRequest) {
            this.supplyActionRequest = supplyActionRequest;
            return this;
        }
        public Msg.Builder chatRequest(ChatRequest chatRequest) {
            this.chatRequest = chatRequest;
            return this;
        }

        public Msg.Builder loginGiftCollectRequest(LoginGiftCollectRequest loginGiftCollectRequest) {
            this.loginGiftCollectRequest = loginGiftCollectRequest;
            return this;
        }
        public Msg.Builder monthlyDiamondClaimRequest(MonthlyDiamondClaimRequest monthlyDiamondClaimRequest) {
            this.monthlyDiamondClaimRequest = monthlyDiamondClaimRequest;
            return this;
        }
        public Msg.Builder dailyGiftCollectRequest(DailyGiftCollectRequest dailyGiftCollectRequest) {
            this.dailyGiftCollectRequest = dailyGiftCollectRequest;
            return this;
        }

        public Msg.Builder activityActionRequest(ActivityActionRequest activityActionRequest) {
            this.activityActionRequest = activityActionRequest;
            return this;
        }
        public Msg.Builder changeNameRequest(ChangeNameRequest changeNameRequest) {
            this.changeNameRequest = changeNameRequest;
            return this;
        }

        public Msg.Builder blockPlayerRequest(BlockPlayerRequest blockPlayerRequest) {
            this.blockPlayerRequest = blockPlayerRequest;
            return this;
        }

        public Msg.Builder mailRequest(MailRequest mailRequest) {
            this.mailRequest = mailRequest;
            return this;
        }
        public Msg.Builder newbieGuideRequest(NewbieGuideRequest newbieGuideRequest) {
            this.newbieGuideRequest = newbieGuideRequest;
            return this;
        }

        public Msg.Builder questActionRequest(QuestActionRequest questActionRequest) {
            this.questActionRequest = questActionRequest;
            return this;
        }

        public Msg.Builder heroInfoActionRequest(HeroInfoActionRequest heroInfoActionRequest) {
            this.heroInfoActionRequest = heroInfoActionRequest;
            return this;
        }

        public Msg.Builder researchRequest(ResearchRequest researchRequest) {
            this.researchRequest = researchRequest;
            return this;
        }


        public Msg.Builder purchaseRequest(PurchaseRequest purchaseRequest) {
            this.purchaseRequest = purchaseRequest;
            return this;
        }

        public Msg.Builder acquireRewardRequest(AcquireRewardRequest acquireRewardRequest) {
            this.acquireRewardRequest = acquireRewardRequest;
            return this;
        }
        public Msg.Builder entitlementRequest(EntitlementRequest entitlementRequest) {
            this.entitlementRequest = entitlementRequest;
            return this;
        }

        public Msg.Builder itemActionRequest(ItemActionRequest itemActionRequest) {
            this.itemActionRequest = itemActionRequest;
            return this;
        }
        public Msg.Builder vipActionRequest(VipActionRequest vipActionRequest) {
            this.vipActionRequest = vipActionRequest;
            return this;
        }

        public Msg.Builder leaderboardRequest(LeaderboardRequest leaderboardRequest) {
            this.leaderboardRequest = leaderboardRequest;
            return this;
        }
        public Msg.Builder actionGameResultRequest(ActionGameResultRequest actionGameResultRequest) {
            this.actionGameResultRequest = actionGameResultRequest;
            return this;
        }
        public Msg.Builder actionGameOutsideRequest(ActionGameOutsideRequest actionGameOutsideRequest) {
            this.actionGameOutsideRequest = actionGameOutsideRequest;
            return this;
        }

        /**
         * Response setters work like request setters. Nothing clears request fields when a
         * response is set, so a builder obtained from newBuilder keeps whatever request the
         * original carried unless it is set to null.
         */
        public Msg.Builder loginResponse(LoginResponse loginResponse) {
            this.loginResponse = loginResponse;
            return this;
        }

        public Msg.Builder preLoginResponse(PreLoginResponse preLoginResponse) {
            this.preLoginResponse = preLoginResponse;
            return this;
        }
        public Msg.Builder readMapInfoResponse(ReadMapInfoResponse readMapInfoResponse) {
            this.readMapInfoResponse = readMapInfoResponse;
            return this;
        }
        public Msg.Builder teleportResponse(TeleportResponse teleportResponse) {
            this.teleportResponse = teleportResponse;
            return this;
        }
        public Msg.Builder buildingActionResponse(BuildingActionResponse buildingActionResponse) {
            this.buildingActionResponse = buildingActionResponse;
            return this;
        }

        public Msg.Builder defaultCastleInfoResponse(DefaultCastleInfoResponse defaultCastleInfoResponse) {
            this.defaultCastleInfoResponse = defaultCastleInfoResponse;
            return this;
        }

        public Msg.Builder guildActionResponse(GuildActionResponse guildActionResponse) {
            this.guildActionResponse = guildActionResponse;
            return this;
        }
        public Msg.Builder enforcementActionResponse(EnforcementActionResponse enforcementActionResponse) {
            this.enforcementActionResponse = enforcementActionResponse;
            return this;
        }
        public Msg.Builder supplyActionResponse(SupplyActionResponse supplyActionResponse) {
            this.supplyActionResponse = supplyActionResponse;
            return this;
        }
        public Msg.Builder activityActionResponse(ActivityActionResponse activityActionResponse) {
            this.activityActionResponse = activityActionResponse;
            return this;
        }
        public Msg.Builder changeNameResponse(ChangeNameResponse changeNameResponse) {
            this.changeNameResponse = changeNameResponse;
            return this;
        }
        public Msg.Builder blockPlayerResponse(BlockPlayerResponse blockPlayerResponse) {
            this.blockPlayerResponse = blockPlayerResponse;
            return this;
        }

        public Msg.Builder mailResponse(MailResponse mailResponse) {
            this.mailResponse = mailResponse;
            return this;
        }

        public Msg.Builder leaderboardResponse(LeaderboardResponse leaderboardResponse) {
            this.leaderboardResponse = leaderboardResponse;
            return this;
        }

        public Msg.Builder acquireRewardResponse(AcquireRewardResponse acquireRewardResponse) {
            this.acquireRewardResponse = acquireRewardResponse;
            return this;
        }

        public Msg.Builder entitlementResponse(EntitlementResponse entitlementResponse) {
            this.entitlementResponse = entitlementResponse;
            return this;
        }

        public Msg.Builder actionGameOutsideResponse(ActionGameOutsideResponse actionGameOutsideResponse) {
            this.actionGameOutsideResponse = actionGameOutsideResponse;
            return this;
        }
        /**
         * Setters for the push-type fields, tags 310 to 395; each touches only its own field.
         */
        public Msg.Builder mapInfoUpdatesPush(MapInfoUpdatesPush mapInfoUpdatesPush) {
            this.mapInfoUpdatesPush = mapInfoUpdatesPush;
            return this;
        }
        public Msg.Builder chatPush(ChatPush chatPush) {
            this.chatPush = chatPush;
            return this;
        }
        public Msg.Builder mailPush(MailPush mailPush) {
            this.mailPush = mailPush;
            return this;
        }

        public Msg.Builder syncCastleInfoPush(SyncCastleInfoPush syncCastleInfoPush) {
            this.syncCastleInfoPush = syncCastleInfoPush;
            return this;
        }

        public Msg.Builder questInfoPush(QuestInfoPush questInfoPush) {
            this.questInfoPush = questInfoPush;
            return this;
        }


        public Msg.Builder guildInfoPush(GuildInfoPush guildInfoPush) {
            this.guildInfoPush = guildInfoPush;
            return this;
        }

        public Msg.Builder guildNotification(GuildNotification guildNotification) {
            this.guildNotification = guildNotification;
            return this;
        }

        public Msg.Builder buildingUpdatePush(BuildingUpdatePush buildingUpdatePush) {
            this.buildingUpdatePush = buildingUpdatePush;
            return this;
        }

        public Msg.Builder randomRewardsResultPush(RandomRewardsResultPush randomRewardsResultPush) {
            this.randomRewardsResultPush = randomRewardsResultPush;
            return this;
        }

        /**
         * Sets the tag 400 field and leaves the other payload fields as they are.
         */
        public Msg.Builder serverException(ServerException serverException) {
            this.serverException = serverException;
            return this;
        }

        public Msg.Builder heartBeat(HeartBeat heartBeat) {
            this.heartBeat = heartBeat;
            return this;
        }

        /**
         * Last setter, bound to tag 999; like the others it does no validation.
         */
        public Msg.Builder timeout(TimeOut timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Creates the immutable Msg from the current builder state. The Builder stays usable
         * afterwards, so further setter calls followed by another build produce a separate Msg.
         */
        @Override
        public Msg build() {
            // buildUnknownFields collects the bytes added through addUnknownField or
            // addUnknownFields; the argument order matches the full constructor's parameter list.
            return new Msg(this.index, this.loginRequest, this.preLoginRequest, this.billingVerification, this.gcmActionRequest, this.readMapInfoRequest, this.quitWorldMapRequest, this.teleportRequest, this.buildingActionRequest, this.militaryActionRequest, this.trainActionRequest, this.healActionRequest, this.guildActionRequest, this.enforcementActionRequest, this.supplyActionRequest, this.chatRequest, this.loginGiftCollectRequest, this.monthlyDiamondClaimRequest, this.dailyGiftCollectRequest, this.activityActionRequest, this.changeNameRequest, this.blockPlayerRequest, this.mailRequest, this.newbieGuideRequest, this.questActionRequest, this.heroInfoActionRequest, this.researchRequest, this.purchaseRequest, this.acquireRewardRequest, this.entitlementRequest, this.itemActionRequest, this.vipActionRequest, this.leaderboardRequest, this.actionGameResultRequest, this.actionGameOutsideRequest, this.loginResponse, this.preLoginResponse, this.readMapInfoResponse, this.teleportResponse, this.buildingActionResponse, this.defaultCastleInfoResponse, this.guildActionResponse, this.enforcementActionResponse, this.supplyActionResponse, this.activityActionResponse, this.changeNameResponse, this.blockPlayerResponse, this.mailResponse, this.leaderboardResponse, this.acquireRewardResponse, this.entitlementResponse, this.actionGameOutsideResponse, this.mapInfoUpdatesPush, this.chatPush, this.mailPush, this.syncCastleInfoPush, this.questInfoPush, this.guildInfoPush, this.guildNotification, this.buildingUpdatePush, this.randomRewardsResultPush, this.serverException, this.heartBeat, this.timeout, this.buildUnknownFields());
        }
    }
}
