/*
 * Holds one army's state as an immutable protocol-buffer message on the Wire runtime, together
 * with its Builder, a nested enum of army kinds and the adapter that turns it into bytes and back.
 * Data comes in through the Builder's setters or through ProtoAdapter_ArmyData.decode, which fills
 * a Builder tag by tag. Both paths end in Builder.build, which rejects the message if any of the
 * thirteen required fields is null. encode and encodedSize walk the same fields in tag order and
 * must stay in step. Unrecognised tags are kept as unknown fields, so a decode-then-encode pass
 * keeps them, and newBuilder copies a message back into a Builder for edits or redaction.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

/**
 * Every field is final and each repeated field is an unmodifiable list, so an instance never
 * changes after construction; to change one, use newBuilder and build a fresh instance. Instances
 * from Builder.build or the adapter have all thirteen REQUIRED fields non-null. Optional scalar
 * and message fields may be null, and repeated fields hold a list that may be empty.
 */
public final class ArmyData extends Message<ArmyData, ArmyData.Builder> {
    /**
     * One stateless adapter shared by every instance; the full constructor hands it to the Message
     * superclass, which routes the message's own encode calls through it.
     */
    public static final ProtoAdapter<ArmyData> ADAPTER = new ProtoAdapter_ArmyData();
    /**
     * Per-field defaults: zero for numbers, false for flags, empty string for text and
     * ArmyType.normal for type. The constructor, builder and adapter never substitute them, so a
     * field that was never set reads as null on the message and is left off the wire.
     */
    public static final Integer DEFAULT_ARMYID = 0;
    public static final Integer DEFAULT_AVATAR = 0;
    public static final Long DEFAULT_BEGINTIME = 0L;
    public static final Integer DEFAULT_CASTLELEVEL = 0;
    public static final Integer DEFAULT_COLLECT_ONE_DIAMOND_SECOND = 0;
    public static final Integer DEFAULT_COLLECT_RESOURCE_AMOUNT_TEN_SECOND = 0;
    public static final Long DEFAULT_ENFORCEMENTRENTTIME = 0L;
    public static final Long DEFAULT_ENFORCEMENTREQUESTTIME = 0L;
    public static final Integer DEFAULT_FROMX = 0;
    public static final Integer DEFAULT_FROMY = 0;
    public static final String DEFAULT_GUILDNAME = "";
    public static final Boolean DEFAULT_IS_AGGRESSIVE = false;
    public static final Boolean DEFAULT_ISRETURNHOMEWHENJOBDONE = false;
    public static final Boolean DEFAULT_ISRETURNNOW = false;
    public static final Boolean DEFAULT_ISTHENORMALTOCOLLECT = false;
    public static final Boolean DEFAULT_ISTODELETE = false;
    public static final String DEFAULT_OWNERID = "";
    public static final String DEFAULT_OWNERNAME = "";
    public static final Long DEFAULT_POWER = 0L;
    public static final Integer DEFAULT_SPEED = 0;
    public static final Long DEFAULT_TIMESTAMPFORWALKEDROAD = 0L;
    public static final Long DEFAULT_TIMESTAMP_FIRST_ON_RESOURCE = 0L;
    public static final Long DEFAULT_TIMESTAMP_ON_RESOURCE = 0L;
    public static final Integer DEFAULT_TOX = 0;
    public static final Integer DEFAULT_TOY = 0;
    public static final Long DEFAULT_TOTALTIME = 0L;
    public static final String DEFAULT_TRANSPORTTONAME = "";
    /**
     * DEFAULT_TYPE is normal, whose wire number is 1; ArmyType has no constant for 0.
     */
    public static final ArmyType DEFAULT_TYPE = ArmyType.normal;
    public static final Integer DEFAULT_WALKEDROADPERCENTAGE = 0;
    /**
     * Pinned at 0 so Java serialization does not derive a version number from the class shape.
     */
    private static final long serialVersionUID = 0;
    /**
     * Each annotation records the protobuf tag, the label and the adapter, named as "Class#FIELD".
     * The tag numbers, not declaration order, determine the wire format. decode, encode and
     * encodedSize repeat the same numbers by hand, so changing a tag means changing it in all four
     * places.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer armyId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 23)
    public final Integer avatar;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 12)
    public final Long beginTime;
    @WireField(adapter = "com.syvalia.protobuf.BoostInfos#ADAPTER", tag = 21)
    public final BoostInfos boostInfos;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 24)
    public final Integer castleLevel;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 35)
    public final Integer collect_one_diamond_second;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 34)
    public final Integer collect_resource_amount_ten_second;
    /**
     * troopDatas (tag 18), enforcement (tag 25) and woundedTroopDatas (tag 30) share the TroopData
     * type and adapter, so on the wire only their tags tell them apart.
     */
    @WireField(adapter = "com.syvalia.protobuf.TroopData#ADAPTER", label = WireField.Label.REPEATED, tag = 25)
    public final List<TroopData> enforcement;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 28)
    public final Long enforcementRentTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 27)
    public final Long enforcementRequestTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer fromX;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 3)
    public final Integer fromY;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 16)
    public final String guildName;
    @WireField(adapter = "com.syvalia.protobuf.HeroInfo#ADAPTER", tag = 17)
    public final HeroInfo heroInfo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 32)
    public final Boolean is_aggressive;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 10)
    public final Boolean isReturnHomeWhenJobDone;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 9)
    public final Boolean isReturnNow;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 29)
    public final Boolean isTheNormalToCollect;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 11)
    public final Boolean isToDelete;
    /**
     * ownerName is required, while ownerId further down (tag 15) is optional; build fails without
     * the first and accepts a null second.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 14)
    public final String ownerName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 22)
    public final Long power;
    @WireField(adapter = "com.syvalia.protobuf.ResourcePointInfo#ADAPTER", tag = 31)
    public final ResourcePointInfo resource_point_destination;
    @WireField(adapter = "com.syvalia.protobuf.ResourceInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 20)
    public final List<ResourceInfo> resourceInfos;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 6)
    public final Integer speed;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 7)
    public final Long timeStampForWalkedRoad;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 36)
    public final Long timestamp_first_on_resource;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 33)
    public final Long timestamp_on_resource;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 4)
    public final Integer toX;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 5)
    public final Integer toY;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 13)
    public final Long totalTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 26)
    public final String transportToName;
    @WireField(adapter = "com.syvalia.protobuf.TroopData#ADAPTER", label = WireField.Label.REPEATED, tag = 18)
    public final List<TroopData> troopDatas;
    /**
     * The adapter name uses '$' because ArmyType is a nested class, matching its binary class
     * name. type is required, so a message whose type number is unknown cannot be built.
     */
    @WireField(adapter = "com.syvalia.protobuf.ArmyData$ArmyType#ADAPTER", label = WireField.Label.REQUIRED, tag = 19)
    public final ArmyType type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 8)
    public final Integer walkedRoadPercentage;
    @WireField(adapter = "com.syvalia.protobuf.TroopData#ADAPTER", label = WireField.Label.REPEATED, tag = 30)
    public final List<TroopData> woundedTroopDatas;
    /**
     * Declared out of alphabetical order but still tag 15; its position in the class has no effect
     * on the bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 15)
    public final String ownerId;

    /**
     * Convenience form for callers with no unknown fields: it forwards to the full constructor
     * with ByteString.EMPTY. Parameters run in tag order 1 to 36, unlike the alphabetical field
     * declarations, so match argument positions against tags, not against the field list.
     */
    public ArmyData(Integer armyId, Integer fromX, Integer fromY, Integer toX, Integer toY, Integer speed, Long timeStampForWalkedRoad, Integer walkedRoadPercentage, Boolean isReturnNow, Boolean isReturnHomeWhenJobDone, Boolean isToDelete, Long beginTime, Long totalTime, String ownerName, String ownerId, String guildName, HeroInfo heroInfo, List<TroopData> troopDatas, ArmyType type, List<ResourceInfo> resourceInfos, BoostInfos boostInfos, Long power, Integer avatar, Integer castleLevel, List<TroopData> enforcement, String transportToName, Long enforcementRequestTime, Long enforcementRentTime, Boolean isTheNormalToCollect, List<TroopData> woundedTroopDatas, ResourcePointInfo resource_point_destination, Boolean is_aggressive, Long timestamp_on_resource, Integer collect_resource_amount_ten_second, Integer collect_one_diamond_second, Long timestamp_first_on_resource) {
        this(armyId, fromX, fromY, toX, toY, speed, timeStampForWalkedRoad, walkedRoadPercentage, isReturnNow, isReturnHomeWhenJobDone, isToDelete, beginTime, totalTime, ownerName, ownerId, guildName, heroInfo, troopDatas, type, resourceInfos, boostInfos, power, avatar, castleLevel, enforcement, transportToName, enforcementRequestTime, enforcementRentTime, isTheNormalToCollect, woundedTroopDatas, resource_point_destination, is_aggressive, timestamp_on_resource, collect_resource_amount_ten_second, collect_one_diamond_second, timestamp_first_on_resource, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. It assigns the values as given and does not test
     * required fields for null; that check happens in Builder.build.
     */
    public ArmyData(Integer armyId, Integer fromX, Integer fromY, Integer toX, Integer toY, Integer speed, Long timeStampForWalkedRoad, Integer walkedRoadPercentage, Boolean isReturnNow, Boolean isReturnHomeWhenJobDone, Boolean isToDelete, Long beginTime, Long totalTime, String ownerName, String ownerId, String guildName, HeroInfo heroInfo, List<TroopData> list, ArmyType type, List<ResourceInfo> list2, BoostInfos boostInfos, Long power, Integer avatar, Integer castleLevel, List<TroopData> list3, String transportToName, Long enforcementRequestTime, Long enforcementRentTime, Boolean isTheNormalToCollect, List<TroopData> list4, ResourcePointInfo resource_point_destination, Boolean is_aggressive, Long timestamp_on_resource, Integer collect_resource_amount_ten_second, Integer collect_one_diamond_second, Long timestamp_first_on_resource, ByteString unknownFields) {
        // Java requires the superclass call first. It stores the adapter and the unknown-field
        // bytes that unknownFields() later hands to equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.armyId = armyId;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.speed = speed;
        this.timeStampForWalkedRoad = timeStampForWalkedRoad;
        this.walkedRoadPercentage = walkedRoadPercentage;
        this.isReturnNow = isReturnNow;
        this.isReturnHomeWhenJobDone = isReturnHomeWhenJobDone;
        this.isToDelete = isToDelete;
        this.beginTime = beginTime;
        this.totalTime = totalTime;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.guildName = guildName;
        this.heroInfo = heroInfo;
        // Lists pass through Internal.immutableCopyOf, which yields unmodifiable lists, so code
        // holding a message cannot add or remove elements; the string argument names the field for
        // Internal.
        this.troopDatas = Internal.immutableCopyOf("troopDatas", list);
        this.type = type;
        this.resourceInfos = Internal.immutableCopyOf("resourceInfos", list2);
        this.boostInfos = boostInfos;
        this.power = power;
        this.avatar = avatar;
        this.castleLevel = castleLevel;
        this.enforcement = Internal.immutableCopyOf("enforcement", list3);
        this.transportToName = transportToName;
        this.enforcementRequestTime = enforcementRequestTime;
        this.enforcementRentTime = enforcementRentTime;
        this.isTheNormalToCollect = isTheNormalToCollect;
        this.woundedTroopDatas = Internal.immutableCopyOf("woundedTroopDatas", list4);
        this.resource_point_destination = resource_point_destination;
        this.is_aggressive = is_aggressive;
        this.timestamp_on_resource = timestamp_on_resource;
        this.collect_resource_amount_ten_second = collect_resource_amount_ten_second;
        this.collect_one_diamond_second = collect_one_diamond_second;
        this.timestamp_first_on_resource = timestamp_first_on_resource;
    }

    /**
     * Starts a Builder from this message so a caller can change a few fields and build a new
     * instance; scalar and nested-message references are assigned directly.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.armyId = this.armyId;
        builder.fromX = this.fromX;
        builder.fromY = this.fromY;
        builder.toX = this.toX;
        builder.toY = this.toY;
        builder.speed = this.speed;
        builder.timeStampForWalkedRoad = this.timeStampForWalkedRoad;
        builder.walkedRoadPercentage = this.walkedRoadPercentage;
        builder.isReturnNow = this.isReturnNow;
        builder.isReturnHomeWhenJobDone = this.isReturnHomeWhenJobDone;
        builder.isToDelete = this.isToDelete;
        builder.beginTime = this.beginTime;
        builder.totalTime = this.totalTime;
        builder.ownerName = this.ownerName;
        builder.ownerId = this.ownerId;
        builder.guildName = this.guildName;
        builder.heroInfo = this.heroInfo;
        // Internal.copyOf gives the builder its own mutable list, which add calls and redact's
        // redactElements depend on; the message's unmodifiable list stays as it was.
        builder.troopDatas = Internal.copyOf("troopDatas", this.troopDatas);
        builder.type = this.type;
        builder.resourceInfos = Internal.copyOf("resourceInfos", this.resourceInfos);
        builder.boostInfos = this.boostInfos;
        builder.power = this.power;
        builder.avatar = this.avatar;
        builder.castleLevel = this.castleLevel;
        builder.enforcement = Internal.copyOf("enforcement", this.enforcement);
        builder.transportToName = this.transportToName;
        builder.enforcementRequestTime = this.enforcementRequestTime;
        builder.enforcementRentTime = this.enforcementRentTime;
        builder.isTheNormalToCollect = this.isTheNormalToCollect;
        builder.woundedTroopDatas = Internal.copyOf("woundedTroopDatas", this.woundedTroopDatas);
        builder.resource_point_destination = this.resource_point_destination;
        builder.is_aggressive = this.is_aggressive;
        builder.timestamp_on_resource = this.timestamp_on_resource;
        builder.collect_resource_amount_ten_second = this.collect_resource_amount_ten_second;
        builder.collect_one_diamond_second = this.collect_one_diamond_second;
        builder.timestamp_first_on_resource = this.timestamp_first_on_resource;
        // Unknown fields are carried over so that newBuilder().build() keeps any unrecognised
        // bytes the message was decoded with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality covers every field plus the raw unknown-field bytes, so two messages with the same
     * known values but different unrecognised data are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null as well, so equals(null) returns false without reaching the
        // field checks.
        if (!(other instanceof ArmyData)) {
            return false;
        }
        ArmyData o = (ArmyData) other;
        // Required fields and lists are compared with equals directly because build guarantees
        // they are non-null; optional fields use Internal.equals, which treats two nulls as equal.
        // Lists compare element by element in order, so the same troops in a different order make
        // the messages differ.
        if (unknownFields().equals(o.unknownFields()) && this.armyId.equals(o.armyId) && this.fromX.equals(o.fromX) && this.fromY.equals(o.fromY) && this.toX.equals(o.toX) && this.toY.equals(o.toY) && this.speed.equals(o.speed) && this.timeStampForWalkedRoad.equals(o.timeStampForWalkedRoad) && this.walkedRoadPercentage.equals(o.walkedRoadPercentage) && this.isReturnNow.equals(o.isReturnNow) && this.isReturnHomeWhenJobDone.equals(o.isReturnHomeWhenJobDone) && this.isToDelete.equals(o.isToDelete) && Internal.equals(this.beginTime, o.beginTime) && Internal.equals(this.totalTime, o.totalTime) && this.ownerName.equals(o.ownerName) && Internal.equals(this.ownerId, o.ownerId) && Internal.equals(this.guildName, o.guildName) && Internal.equals(this.heroInfo, o.heroInfo) && this.troopDatas.equals(o.troopDatas) && this.type.equals(o.type) && this.resourceInfos.equals(o.resourceInfos) && Internal.equals(this.boostInfos, o.boostInfos) && Internal.equals(this.power, o.power) && Internal.equals(this.avatar, o.avatar) && Internal.equals(this.castleLevel, o.castleLevel) && this.enforcement.equals(o.enforcement) && Internal.equals(this.transportToName, o.transportToName) && Internal.equals(this.enforcementRequestTime, o.enforcementRequestTime) && Internal.equals(this.enforcementRentTime, o.enforcementRentTime) && Internal.equals(this.isTheNormalToCollect, o.isTheNormalToCollect) && this.woundedTroopDatas.equals(o.woundedTroopDatas) && Internal.equals(this.resource_point_destination, o.resource_point_destination) && Internal.equals(this.is_aggressive, o.is_aggressive) && Internal.equals(this.timestamp_on_resource, o.timestamp_on_resource) && Internal.equals(this.collect_resource_amount_ten_second, o.collect_resource_amount_ten_second) && Internal.equals(this.collect_one_diamond_second, o.collect_one_diamond_second) && Internal.equals(this.timestamp_first_on_resource, o.timestamp_first_on_resource)) {
            return true;
        }
        return false;
    }

    /**
     * Folds every field into a base-37 polynomial in the same order as equals, with a null
     * optional adding 0, and caches the result in the inherited hashCode field.
     */
    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed. A message whose real hash is 0 is recomputed
        // on every call but still returns the same value.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        // Each step is result = result * 37 + fieldHash. For example, a running value of 2
        // followed by an armyId of 5 (Integer hash 5) gives 2 * 37 + 5 = 79, and the trailing * 37
        // prepares for the next field.
        int result = ((((((((((((((((((((((unknownFields().hashCode() * 37) + this.armyId.hashCode()) * 37) + this.fromX.hashCode()) * 37) + this.fromY.hashCode()) * 37) + this.toX.hashCode()) * 37) + this.toY.hashCode()) * 37) + this.speed.hashCode()) * 37) + this.timeStampForWalkedRoad.hashCode()) * 37) + this.walkedRoadPercentage.hashCode()) * 37) + this.isReturnNow.hashCode()) * 37) + this.isReturnHomeWhenJobDone.hashCode()) * 37) + this.isToDelete.hashCode()) * 37;
        // A present optional adds its hash and a null one adds 0, so an unset beginTime and a
        // beginTime of 0L (Long hash 0) hash alike; equals still tells them apart.
        if (this.beginTime != null) {
            hashCode = this.beginTime.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.totalTime != null) {
            hashCode = this.totalTime.hashCode();
        } else {
            hashCode = 0;
        }
        result = ((result + hashCode) * 37) + this.ownerName.hashCode();
        if (this.ownerId != null) {
            hashCode = this.ownerId.hashCode();
        } else {
            hashCode = 0;
        }
        // This pair of lines is the usual fold step split in two: add ownerId's hash, then
        // multiply by 37 before guildName is added.
        result = (result * 37) + hashCode;
        result = result * 37;
        if (this.guildName != null) {
            hashCode = this.guildName.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.heroInfo != null) {
            hashCode = this.heroInfo.hashCode();
        } else {
            hashCode = 0;
        }
        // Lists hash through List.hashCode, which depends on element order and each element's
        // hashCode. type uses the enum constant's identity hash, which can differ between JVM
        // runs, so hash values are not stable across processes.
        result = ((((((result + hashCode) * 37) + this.troopDatas.hashCode()) * 37) + this.type.hashCode()) * 37) + this.resourceInfos.hashCode();
        result = (result * 37) + (this.boostInfos != null ? this.boostInfos.hashCode() : 0);
        result = (result * 37) + (this.power != null ? this.power.hashCode() : 0);
        result = (result * 37) + (this.avatar != null ? this.avatar.hashCode() : 0);
        result = (result * 37) + (this.castleLevel != null ? this.castleLevel.hashCode() : 0);
        result = (result * 37) + this.enforcement.hashCode();
        result = (result * 37) + (this.transportToName != null ? this.transportToName.hashCode() : 0);
        result = (result * 37) + (this.enforcementRequestTime != null ? this.enforcementRequestTime.hashCode() : 0);
        result = (result * 37) + (this.enforcementRentTime != null ? this.enforcementRentTime.hashCode() : 0);
        result = (result * 37) + (this.isTheNormalToCollect != null ? this.isTheNormalToCollect.hashCode() : 0);
        result = ((result * 37) + this.woundedTroopDatas.hashCode()) * 37;
        if (this.resource_point_destination != null) {
            hashCode = this.resource_point_destination.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.is_aggressive != null) {
            hashCode = this.is_aggressive.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.timestamp_on_resource != null) {
            hashCode = this.timestamp_on_resource.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.collect_resource_amount_ten_second != null) {
            hashCode = this.collect_resource_amount_ten_second.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.collect_one_diamond_second != null) {
            hashCode = this.collect_one_diamond_second.hashCode();
        } else {
            hashCode = 0;
        }
        result = (result + hashCode) * 37;
        if (this.timestamp_first_on_resource != null) {
            hashCode = this.timestamp_first_on_resource.hashCode();
        } else {
            hashCode = 0;
        }
        // The sum is stored before returning, so later calls take the cached branch unless the
        // value happened to be 0.
        int result2 = result + hashCode;
        this.hashCode = result2;
        return result2;
    }

    /**
     * Prints each field as name=value. Null optional fields and empty repeated fields are left
     * out, while required fields are always printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // armyId is appended first and with no condition, so the buffer always begins with ", "
        // for the final replace to overwrite.
        builder.append(", armyId=").append(this.armyId);
        builder.append(", fromX=").append(this.fromX);
        builder.append(", fromY=").append(this.fromY);
        builder.append(", toX=").append(this.toX);
        builder.append(", toY=").append(this.toY);
        builder.append(", speed=").append(this.speed);
        builder.append(", timeStampForWalkedRoad=").append(this.timeStampForWalkedRoad);
        builder.append(", walkedRoadPercentage=").append(this.walkedRoadPercentage);
        builder.append(", isReturnNow=").append(this.isReturnNow);
        builder.append(", isReturnHomeWhenJobDone=").append(this.isReturnHomeWhenJobDone);
        builder.append(", isToDelete=").append(this.isToDelete);
        if (this.beginTime != null) {
            builder.append(", beginTime=").append(this.beginTime);
        }
        if (this.totalTime != null) {
            builder.append(", totalTime=").append(this.totalTime);
        }
        builder.append(", ownerName=").append(this.ownerName);
        if (this.ownerId != null) {
            builder.append(", ownerId=").append(this.ownerId);
        }
        if (this.guildName != null) {
            builder.append(", guildName=").append(this.guildName);
        }
        if (this.heroInfo != null) {
            builder.append(", heroInfo=").append(this.heroInfo);
        }
        // Empty lists are skipped, which matches encode, where an empty repeated field writes no
        // bytes.
        if (!this.troopDatas.isEmpty()) {
            builder.append(", troopDatas=").append(this.troopDatas);
        }
        builder.append(", type=").append(this.type);
        if (!this.resourceInfos.isEmpty()) {
            builder.append(", resourceInfos=").append(this.resourceInfos);
        }
        if (this.boostInfos != null) {
            builder.append(", boostInfos=").append(this.boostInfos);
        }
        if (this.power != null) {
            builder.append(", power=").append(this.power);
        }
        if (this.avatar != null) {
            builder.append(", avatar=").append(this.avatar);
        }
        if (this.castleLevel != null) {
            builder.append(", castleLevel=").append(this.castleLevel);
        }
        if (!this.enforcement.isEmpty()) {
            builder.append(", enforcement=").append(this.enforcement);
        }
        if (this.transportToName != null) {
            builder.append(", transportToName=").append(this.transportToName);
        }
        if (this.enforcementRequestTime != null) {
            builder.append(", enforcementRequestTime=").append(this.enforcementRequestTime);
        }
        if (this.enforcementRentTime != null) {
            builder.append(", enforcementRentTime=").append(this.enforcementRentTime);
        }
        if (this.isTheNormalToCollect != null) {
            builder.append(", isTheNormalToCollect=").append(this.isTheNormalToCollect);
        }
        if (!this.woundedTroopDatas.isEmpty()) {
            builder.append(", woundedTroopDatas=").append(this.woundedTroopDatas);
        }
        if (this.resource_point_destination != null) {
            builder.append(", resource_point_destination=").append(this.resource_point_destination);
        }
        if (this.is_aggressive != null) {
            builder.append(", is_aggressive=").append(this.is_aggressive);
        }
        if (this.timestamp_on_resource != null) {
            builder.append(", timestamp_on_resource=").append(this.timestamp_on_resource);
        }
        if (this.collect_resource_amount_ten_second != null) {
            builder.append(", collect_resource_amount_ten_second=").append(this.collect_resource_amount_ten_second);
        }
        if (this.collect_one_diamond_second != null) {
            builder.append(", collect_one_diamond_second=").append(this.collect_one_diamond_second);
        }
        if (this.timestamp_first_on_resource != null) {
            builder.append(", timestamp_first_on_resource=").append(this.timestamp_first_on_resource);
        }
        // replace(0, 2, ...) swaps the leading ", " for the class name. For example ", armyId=7,
        // fromX=1" becomes "ArmyData{armyId=7, fromX=1", and then the closing brace is added.
        return builder.replace(0, 2, "ArmyData{").append('}').toString();
    }

    /**
     * Binary codec for ArmyData. decode builds through a Builder, encode and encodedSize walk the
     * fields in tag order, and redact returns a copy with nested messages redacted and unknown
     * fields dropped.
     */
    private static final class ProtoAdapter_ArmyData extends ProtoAdapter<ArmyData> {
        ProtoAdapter_ArmyData() {
            // LENGTH_DELIMITED is the wire type for embedded messages: when ArmyData sits inside
            // another message, it is written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ArmyData.class);
        }

        /**
         * Reads fields until the end of the current message, feeding each into a Builder, and
         * finishes with build(). Input missing any required field therefore makes decode throw
         * instead of returning a partial message.
         */
        @Override
        public ArmyData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that marks where this message's bytes end. Passing it
            // back to endMessage after the loop leaves the reader ready to continue with any
            // enclosing message.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the reader reaches the end of this message's bytes, and
                // that is the loop's only exit.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Singular fields go through their setter, so if a tag appears twice the
                        // later value replaces the earlier one.
                        builder.armyId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.fromX(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.fromY(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.toX(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.toY(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.speed(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.timeStampForWalkedRoad(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 8:
                        builder.walkedRoadPercentage(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 9:
                        builder.isReturnNow(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 10:
                        builder.isReturnHomeWhenJobDone(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 11:
                        builder.isToDelete(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 12:
                        builder.beginTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 13:
                        builder.totalTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 14:
                        builder.ownerName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        builder.ownerId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 16:
                        builder.guildName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 17:
                        builder.heroInfo(HeroInfo.ADAPTER.decode(reader));
                        break;
                    case 18:
                        // Repeated tags append to the builder's list, so elements keep their wire
                        // order; five tag-18 entries yield a five-element troopDatas.
                        builder.troopDatas.add(TroopData.ADAPTER.decode(reader));
                        break;
                    case 19:
                        // A type number outside 1 to 5 raises EnumConstantNotFoundException. The
                        // handler keeps the raw number as an unknown VARINT field so it is not
                        // lost. type then stays null unless another tag-19 entry is valid, and
                        // build() throws for the missing required field. For example, a type of 9
                        // with no other tag-19 entry makes decode fail.
                        try {
                            builder.type(ArmyType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // keep unrecognised enum values as unknown fields
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 20:
                        builder.resourceInfos.add(ResourceInfo.ADAPTER.decode(reader));
                        break;
                    case 21:
                        builder.boostInfos(BoostInfos.ADAPTER.decode(reader));
                        break;
                    case 22:
                        builder.power(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 23:
                        builder.avatar(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 24:
                        builder.castleLevel(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 25:
                        builder.enforcement.add(TroopData.ADAPTER.decode(reader));
                        break;
                    case 26:
                        builder.transportToName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 27:
                        builder.enforcementRequestTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 28:
                        builder.enforcementRentTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 29:
                        builder.isTheNormalToCollect(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 30:
                        builder.woundedTroopDatas.add(TroopData.ADAPTER.decode(reader));
                        break;
                    case 31:
                        builder.resource_point_destination(ResourcePointInfo.ADAPTER.decode(reader));
                        break;
                    case 32:
                        builder.is_aggressive(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 33:
                        builder.timestamp_on_resource(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 34:
                        builder.collect_resource_amount_ten_second(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 35:
                        builder.collect_one_diamond_second(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 36:
                        builder.timestamp_first_on_resource(ProtoAdapter.INT64.decode(reader));
                        break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // saved as unknown fields. A decode-then-encode pass keeps them, but encode
                    // writes them after all known fields.
                    default: {
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Writes fields in ascending tag order: required fields with no condition, optional ones
         * only when non-null, and the unknown-field bytes last.
         */
        @Override
        public void encode(ProtoWriter writer, ArmyData value) throws IOException {
            // INT32 writes a negative value as a ten-byte varint, so a negative fromX costs 11
            // bytes with its key, where a fromX of 5 costs 2.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.armyId);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.fromX);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.fromY);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.toX);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.toY);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.speed);
            // INT64 uses plain varints: a value below 128 takes one byte, and each further 7 bits
            // of magnitude adds another.
            ProtoAdapter.INT64.encodeWithTag(writer, 7, value.timeStampForWalkedRoad);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.walkedRoadPercentage);
            ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isReturnNow);
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isReturnHomeWhenJobDone);
            ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.isToDelete);
            // A null optional is skipped rather than written as a default, so an unset beginTime
            // and an explicit 0L produce different bytes.
            if (value.beginTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 12, value.beginTime);
            }
            if (value.totalTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 13, value.totalTime);
            }
            ProtoAdapter.STRING.encodeWithTag(writer, 14, value.ownerName);
            if (value.ownerId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.ownerId);
            }
            if (value.guildName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, value.guildName);
            }
            if (value.heroInfo != null) {
                HeroInfo.ADAPTER.encodeWithTag(writer, 17, value.heroInfo);
            }
            // asRepeated writes one tagged entry per element and nothing for an empty list.
            TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.troopDatas);
            ArmyType.ADAPTER.encodeWithTag(writer, 19, value.type);
            ResourceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.resourceInfos);
            if (value.boostInfos != null) {
                BoostInfos.ADAPTER.encodeWithTag(writer, 21, value.boostInfos);
            }
            if (value.power != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 22, value.power);
            }
            if (value.avatar != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 23, value.avatar);
            }
            if (value.castleLevel != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 24, value.castleLevel);
            }
            TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.enforcement);
            if (value.transportToName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 26, value.transportToName);
            }
            if (value.enforcementRequestTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 27, value.enforcementRequestTime);
            }
            if (value.enforcementRentTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 28, value.enforcementRentTime);
            }
            if (value.isTheNormalToCollect != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 29, value.isTheNormalToCollect);
            }
            TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 30, value.woundedTroopDatas);
            if (value.resource_point_destination != null) {
                ResourcePointInfo.ADAPTER.encodeWithTag(writer, 31, value.resource_point_destination);
            }
            if (value.is_aggressive != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 32, value.is_aggressive);
            }
            if (value.timestamp_on_resource != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 33, value.timestamp_on_resource);
            }
            if (value.collect_resource_amount_ten_second != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 34, value.collect_resource_amount_ten_second);
            }
            if (value.collect_one_diamond_second != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 35, value.collect_one_diamond_second);
            }
            if (value.timestamp_first_on_resource != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 36, value.timestamp_first_on_resource);
            }
            // Unknown bytes are appended unchanged, including any unrecognised type number that
            // decode saved.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Must count exactly the bytes encode writes, field for field with the same null guards.
         * When ArmyData is nested, this size becomes its length prefix, so a mismatch misframes
         * everything after it.
         */
        @Override
        public int encodedSize(ArmyData value) {
            // Each term counts the tag key plus the value. armyId = 5 at tag 1 costs 2 bytes: the
            // key 1<<3|0 = 8 fits in one varint byte and 5 fits in another. Tags 16 and above need
            // a two-byte key; for example guildName at tag 16 has key 16<<3|2 = 130.
            int size = ProtoAdapter.INT32.encodedSizeWithTag(1, value.armyId)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.fromX)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.fromY)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.toX)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.toY)
                    + ProtoAdapter.INT32.encodedSizeWithTag(6, value.speed)
                    + ProtoAdapter.INT64.encodedSizeWithTag(7, value.timeStampForWalkedRoad)
                    + ProtoAdapter.INT32.encodedSizeWithTag(8, value.walkedRoadPercentage)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isReturnNow)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isReturnHomeWhenJobDone)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.isToDelete);
            size += value.beginTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.beginTime) : 0;
            size += value.totalTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(13, value.totalTime) : 0;
            size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.ownerName);
            size += value.ownerId != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.ownerId) : 0;
            size += value.guildName != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.guildName) : 0;
            size += value.heroInfo != null ? HeroInfo.ADAPTER.encodedSizeWithTag(17, value.heroInfo) : 0;
            size += TroopData.ADAPTER.asRepeated().encodedSizeWithTag(18, value.troopDatas);
            // type is counted with no null guard because it is required, just as encode writes it
            // with no guard.
            size += ArmyType.ADAPTER.encodedSizeWithTag(19, value.type);
            size += ResourceInfo.ADAPTER.asRepeated().encodedSizeWithTag(20, value.resourceInfos);
            size += value.boostInfos != null ? BoostInfos.ADAPTER.encodedSizeWithTag(21, value.boostInfos) : 0;
            size += value.power != null ? ProtoAdapter.INT64.encodedSizeWithTag(22, value.power) : 0;
            size += value.avatar != null ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.avatar) : 0;
            size += value.castleLevel != null ? ProtoAdapter.INT32.encodedSizeWithTag(24, value.castleLevel) : 0;
            size += TroopData.ADAPTER.asRepeated().encodedSizeWithTag(25, value.enforcement);
            size += value.transportToName != null ? ProtoAdapter.STRING.encodedSizeWithTag(26, value.transportToName) : 0;
            size += value.enforcementRequestTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(27, value.enforcementRequestTime) : 0;
            size += value.enforcementRentTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(28, value.enforcementRentTime) : 0;
            size += value.isTheNormalToCollect != null ? ProtoAdapter.BOOL.encodedSizeWithTag(29, value.isTheNormalToCollect) : 0;
            size += TroopData.ADAPTER.asRepeated().encodedSizeWithTag(30, value.woundedTroopDatas);
            size += value.resource_point_destination != null ? ResourcePointInfo.ADAPTER.encodedSizeWithTag(31, value.resource_point_destination) : 0;
            size += value.is_aggressive != null ? ProtoAdapter.BOOL.encodedSizeWithTag(32, value.is_aggressive) : 0;
            size += value.timestamp_on_resource != null ? ProtoAdapter.INT64.encodedSizeWithTag(33, value.timestamp_on_resource) : 0;
            size += value.collect_resource_amount_ten_second != null ? ProtoAdapter.INT32.encodedSizeWithTag(34, value.collect_resource_amount_ten_second) : 0;
            size += value.collect_one_diamond_second != null ? ProtoAdapter.INT32.encodedSizeWithTag(35, value.collect_one_diamond_second) : 0;
            size += value.timestamp_first_on_resource != null ? ProtoAdapter.INT64.encodedSizeWithTag(36, value.timestamp_first_on_resource) : 0;
            // Unknown fields add their raw byte count because encode copies them unchanged.
            return size + value.unknownFields().size();
        }

        /**
         * Returns a copy for display or logging. It rebuilds through newBuilder, passes each
         * nested message and repeated element to its own adapter's redact, and drops unknown
         * fields. No field here is marked redacted, so scalars such as ownerName and ownerId come
         * through unchanged.
         */
        @Override
        public ArmyData redact(ArmyData value) {
            Builder builder = value.newBuilder();
            if (builder.heroInfo != null) {
                builder.heroInfo = HeroInfo.ADAPTER.redact(builder.heroInfo);
            }
            // redactElements replaces elements in place. This works because newBuilder gave the
            // builder its own mutable copies rather than the message's unmodifiable lists.
            Internal.redactElements(builder.troopDatas, TroopData.ADAPTER);
            Internal.redactElements(builder.resourceInfos, ResourceInfo.ADAPTER);
            if (builder.boostInfos != null) {
                builder.boostInfos = BoostInfos.ADAPTER.redact(builder.boostInfos);
            }
            Internal.redactElements(builder.enforcement, TroopData.ADAPTER);
            Internal.redactElements(builder.woundedTroopDatas, TroopData.ADAPTER);
            if (builder.resource_point_destination != null) {
                builder.resource_point_destination = ResourcePointInfo.ADAPTER.redact(builder.resource_point_destination);
            }
            // With unknown fields dropped, the redacted copy encodes only the known tags 1 to 36.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Kinds of army for the required type field, each tied to its wire number 1 to 5. The wire
     * carries the number from getValue, not the ordinal, so constants may be reordered but their
     * numbers must not change.
     */
    public enum ArmyType implements WireEnum {
        normal(1),
        scout(2),
        transport(3),
        hero(4),
        monster(5);

        /**
         * Adapter that Wire builds from this enum class. It writes getValue() as a varint, and on
         * decode it throws EnumConstantNotFoundException for numbers that have no constant.
         */
        public static final ProtoAdapter<ArmyType> ADAPTER = ProtoAdapter.newEnumAdapter(ArmyType.class);
        private final int value;

        ArmyType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant and returns null for anything outside 1 to 5,
         * including 0, so callers must handle null. For example, fromValue(3) gives transport and
         * fromValue(6) gives null.
         */
        public static ArmyType fromValue(int value) {
            switch (value) {
                case 1:
                    return normal;
                case 2:
                    return scout;
                case 3:
                    return transport;
                case 4:
                    return hero;
                case 5:
                    return monster;
                default:
                    return null;
            }
        }

        /**
         * Supplies the number written on the wire, such as 4 for hero.
         */
        @Override
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Mutable staging area for an ArmyData. Its fields are public and start null, its lists start
     * empty and mutable, and nothing is checked until build(). Every setter returns this so calls
     * can be chained.
     */
    public static final class Builder extends Message.Builder<ArmyData, Builder> {
        public Integer armyId;
        public Integer avatar;
        public Long beginTime;
        public BoostInfos boostInfos;
        public Integer castleLevel;
        public Integer collect_one_diamond_second;
        public Integer collect_resource_amount_ten_second;
        public Long enforcementRentTime;
        public Long enforcementRequestTime;
        public Integer fromX;
        public Integer fromY;
        public String guildName;
        public HeroInfo heroInfo;
        public Boolean isReturnHomeWhenJobDone;
        public Boolean isReturnNow;
        public Boolean isTheNormalToCollect;
        public Boolean isToDelete;
        public Boolean is_aggressive;
        public String ownerId;
        public String ownerName;
        public Long power;
        public ResourcePointInfo resource_point_destination;
        public Integer speed;
        public Long timeStampForWalkedRoad;
        public Long timestamp_first_on_resource;
        public Long timestamp_on_resource;
        public Integer toX;
        public Integer toY;
        public Long totalTime;
        public String transportToName;
        public ArmyType type;
        public Integer walkedRoadPercentage;
        /**
         * Lists start as empty mutable lists so decode can call add directly without first
         * assigning a list.
         */
        public List<TroopData> troopDatas = Internal.newMutableList();
        public List<ResourceInfo> resourceInfos = Internal.newMutableList();
        public List<TroopData> enforcement = Internal.newMutableList();
        public List<TroopData> woundedTroopDatas = Internal.newMutableList();

        /**
         * Scalar setters store the value as given, including null, which clears the field;
         * clearing a required field makes build() fail.
         */
        public Builder armyId(Integer armyId) {
            this.armyId = armyId;
            return this;
        }

        public Builder avatar(Integer avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder beginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Builder boostInfos(BoostInfos boostInfos) {
            this.boostInfos = boostInfos;
            return this;
        }

        public Builder castleLevel(Integer castleLevel) {
            this.castleLevel = castleLevel;
            return this;
        }

        public Builder collect_one_diamond_second(Integer collect_one_diamond_second) {
            this.collect_one_diamond_second = collect_one_diamond_second;
            return this;
        }

        public Builder collect_resource_amount_ten_second(Integer collect_resource_amount_ten_second) {
            this.collect_resource_amount_ten_second = collect_resource_amount_ten_second;
            return this;
        }

        /**
         * List setters reject null elements at once and then keep the caller's own list object.
         * Changes the caller makes before build() therefore still reach the message; the
         * constructor then takes an immutable copy.
         */
        public Builder enforcement(List<TroopData> enforcement) {
            Internal.checkElementsNotNull(enforcement);
            this.enforcement = enforcement;
            return this;
        }

        public Builder enforcementRentTime(Long enforcementRentTime) {
            this.enforcementRentTime = enforcementRentTime;
            return this;
        }

        public Builder enforcementRequestTime(Long enforcementRequestTime) {
            this.enforcementRequestTime = enforcementRequestTime;
            return this;
        }

        public Builder fromX(Integer fromX) {
            this.fromX = fromX;
            return this;
        }

        public Builder fromY(Integer fromY) {
            this.fromY = fromY;
            return this;
        }

        public Builder guildName(String guildName) {
            this.guildName = guildName;
            return this;
        }

        public Builder heroInfo(HeroInfo heroInfo) {
            this.heroInfo = heroInfo;
            return this;
        }

        public Builder isReturnHomeWhenJobDone(Boolean isReturnHomeWhenJobDone) {
            this.isReturnHomeWhenJobDone = isReturnHomeWhenJobDone;
            return this;
        }

        public Builder isReturnNow(Boolean isReturnNow) {
            this.isReturnNow = isReturnNow;
            return this;
        }

        public Builder isTheNormalToCollect(Boolean isTheNormalToCollect) {
            this.isTheNormalToCollect = isTheNormalToCollect;
            return this;
        }

        public Builder isToDelete(Boolean isToDelete) {
            this.isToDelete = isToDelete;
            return this;
        }

        public Builder is_aggressive(Boolean is_aggressive) {
            this.is_aggressive = is_aggressive;
            return this;
        }

        public Builder ownerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public Builder ownerName(String ownerName) {
            this.ownerName = ownerName;
            return this;
        }

        public Builder power(Long power) {
            this.power = power;
            return this;
        }

        public Builder resourceInfos(List<ResourceInfo> resourceInfos) {
            Internal.checkElementsNotNull(resourceInfos);
            this.resourceInfos = resourceInfos;
            return this;
        }

        public Builder resource_point_destination(ResourcePointInfo resource_point_destination) {
            this.resource_point_destination = resource_point_destination;
            return this;
        }

        public Builder speed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public Builder timeStampForWalkedRoad(Long timeStampForWalkedRoad) {
            this.timeStampForWalkedRoad = timeStampForWalkedRoad;
            return this;
        }

        public Builder timestamp_first_on_resource(Long timestamp_first_on_resource) {
            this.timestamp_first_on_resource = timestamp_first_on_resource;
            return this;
        }

        public Builder timestamp_on_resource(Long timestamp_on_resource) {
            this.timestamp_on_resource = timestamp_on_resource;
            return this;
        }

        public Builder toX(Integer toX) {
            this.toX = toX;
            return this;
        }

        public Builder toY(Integer toY) {
            this.toY = toY;
            return this;
        }

        public Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder transportToName(String transportToName) {
            this.transportToName = transportToName;
            return this;
        }

        public Builder troopDatas(List<TroopData> troopDatas) {
            Internal.checkElementsNotNull(troopDatas);
            this.troopDatas = troopDatas;
            return this;
        }

        /**
         * Accepts null; type also stays null after decode if every tag-19 number it saw was
         * unknown.
         */
        public Builder type(ArmyType type) {
            this.type = type;
            return this;
        }

        public Builder walkedRoadPercentage(Integer walkedRoadPercentage) {
            this.walkedRoadPercentage = walkedRoadPercentage;
            return this;
        }

        public Builder woundedTroopDatas(List<TroopData> woundedTroopDatas) {
            Internal.checkElementsNotNull(woundedTroopDatas);
            this.woundedTroopDatas = woundedTroopDatas;
            return this;
        }

        /**
         * Checks the thirteen required fields. If all are set, it builds the message with the
         * collected unknown fields; otherwise missingRequiredFields throws, naming every required
         * field that is still null.
         */
        @Override
        public ArmyData build() {
            // Optional fields and lists are not checked, so a message can be built from the
            // thirteen required values alone.
            if (this.armyId != null && this.fromX != null && this.fromY != null && this.toX != null && this.toY != null && this.speed != null && this.timeStampForWalkedRoad != null && this.walkedRoadPercentage != null && this.isReturnNow != null && this.isReturnHomeWhenJobDone != null && this.isToDelete != null && this.ownerName != null && this.type != null) {
                // super.buildUnknownFields() turns the unknown fields added through
                // addUnknownField or addUnknownFields into the ByteString stored on the message.
                return new ArmyData(this.armyId, this.fromX, this.fromY, this.toX, this.toY, this.speed, this.timeStampForWalkedRoad, this.walkedRoadPercentage, this.isReturnNow, this.isReturnHomeWhenJobDone, this.isToDelete, this.beginTime, this.totalTime, this.ownerName, this.ownerId, this.guildName, this.heroInfo, this.troopDatas, this.type, this.resourceInfos, this.boostInfos, this.power, this.avatar, this.castleLevel, this.enforcement, this.transportToName, this.enforcementRequestTime, this.enforcementRentTime, this.isTheNormalToCollect, this.woundedTroopDatas, this.resource_point_destination, this.is_aggressive, this.timestamp_on_resource, this.collect_resource_amount_ten_second, this.collect_one_diamond_second, this.timestamp_first_on_resource, super.buildUnknownFields());
            }
            // missingRequiredFields always throws; the throw below is never reached
            Internal.missingRequiredFields(this.armyId, "armyId", this.fromX, "fromX", this.fromY, "fromY", this.toX, "toX", this.toY, "toY", this.speed, "speed", this.timeStampForWalkedRoad, "timeStampForWalkedRoad", this.walkedRoadPercentage, "walkedRoadPercentage", this.isReturnNow, "isReturnNow", this.isReturnHomeWhenJobDone, "isReturnHomeWhenJobDone", this.isToDelete, "isToDelete", this.ownerName, "ownerName", this.type, "type");
            throw null;
        }
    }
}
