/*
 * Defines a Wire protobuf message that holds one watch-tower entry: a type code, two int64 values
 * and a nested ArmyData, all four required. Instances are made through Builder, whose build()
 * refuses any null field. The nested adapter turns a message into bytes field by field in tag
 * order, and back again by routing each tag through a builder. Unrecognised tags and unmapped enum
 * numbers are kept as unknown fields so that encode writes them out again. The enum maps its
 * declared numbers to constants in both directions.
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

import java.io.IOException;

import okio.ByteString;

public final class WatchTowerInfo extends Message<WatchTowerInfo, WatchTowerInfo.Builder> {
  /**
   * Single shared adapter; the constructor hands it to the Message base, and WatchTowerInfos uses
   * it for each list element.
   */
  public static final ProtoAdapter<WatchTowerInfo> ADAPTER = new ProtoAdapter_WatchTowerInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the three scalar fields; nothing in this class reads them, because build()
   * requires every field to be set explicitly.
   */
  public static final WatchTowerInfoType DEFAULT_WATCHTOWERINFOTYPE = WatchTowerInfoType.scouting2U;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Long DEFAULT_BEGINTIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.WatchTowerInfo$WatchTowerInfoType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final WatchTowerInfoType watchTowerInfoType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long totalTime;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long beginTime;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ArmyData armyData;

  /**
   * Convenience form that attaches no unknown fields.
   */
  public WatchTowerInfo(WatchTowerInfoType watchTowerInfoType, Long totalTime, Long beginTime, ArmyData armyData) {
    this(watchTowerInfoType, totalTime, beginTime, armyData, ByteString.EMPTY);
  }

  /**
   * Stores the values as given without null checks; Builder.build() is the path that guarantees
   * all four are non-null, which equals and hashCode dereference.
   */
  public WatchTowerInfo(WatchTowerInfoType watchTowerInfoType, Long totalTime, Long beginTime, ArmyData armyData, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.watchTowerInfoType = watchTowerInfoType;
    this.totalTime = totalTime;
    this.beginTime = beginTime;
    this.armyData = armyData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.watchTowerInfoType = watchTowerInfoType;
    builder.totalTime = totalTime;
    builder.beginTime = beginTime;
    builder.armyData = armyData;
    // Carries unknown fields over so a rebuilt copy still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchTowerInfo)) return false;
    WatchTowerInfo o = (WatchTowerInfo) other;
    // Unknown fields count toward equality, so two messages with the same four values but
    // different retained unknown tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && watchTowerInfoType.equals(o.watchTowerInfoType)
        && totalTime.equals(o.totalTime)
        && beginTime.equals(o.beginTime)
        && armyData.equals(o.armyData);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is recomputed on each call. Each step multiplies by 37 before
    // adding the next field's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + watchTowerInfoType.hashCode();
      result = result * 37 + totalTime.hashCode();
      result = result * 37 + beginTime.hashCode();
      result = result * 37 + armyData.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", watchTowerInfoType=").append(watchTowerInfoType);
    builder.append(", totalTime=").append(totalTime);
    builder.append(", beginTime=").append(beginTime);
    builder.append(", armyData=").append(armyData);
    // Every append starts with ", ", so replacing the first two characters gives e.g.
    // WatchTowerInfo{watchTowerInfoType=scouting2U, totalTime=0, ...}.
    return builder.replace(0, 2, "WatchTowerInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_WatchTowerInfo extends ProtoAdapter<WatchTowerInfo> {
    ProtoAdapter_WatchTowerInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, WatchTowerInfo.class);
    }

    @Override
    public int encodedSize(WatchTowerInfo value) {
      // Must count exactly the bytes encode() writes: one tagged entry per field plus the raw
      // unknown-field bytes appended at the end.
      return WatchTowerInfoType.ADAPTER.encodedSizeWithTag(1, value.watchTowerInfoType)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.totalTime)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.beginTime)
          + ArmyData.ADAPTER.encodedSizeWithTag(4, value.armyData)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchTowerInfo value) throws IOException {
      WatchTowerInfoType.ADAPTER.encodeWithTag(writer, 1, value.watchTowerInfoType);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.totalTime);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.beginTime);
      ArmyData.ADAPTER.encodeWithTag(writer, 4, value.armyData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchTowerInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's length-delimited bounds; nextTag() returns -1 at its end,
      // and endMessage(token) closes it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // The enum adapter throws when a number has no constant in fromValue. The number is
              // then kept as a varint unknown field, so watchTowerInfoType stays null and build()
              // fails unless a later tag 1 carries a known number.
              builder.watchTowerInfoType(WatchTowerInfoType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // If a tag repeats in the input, the later value overwrites the earlier one through
            // the setter.
            builder.totalTime(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 3: {
            builder.beginTime(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 4: {
            builder.armyData(ArmyData.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Any other tag is read raw according to its wire encoding and retained, so fields
            // this class does not declare survive a decode/encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws here if any of the four required tags was absent from the input.
      return builder.build();
    }

    @Override
    public WatchTowerInfo redact(WatchTowerInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted, by its own adapter; the type and both times pass
      // through unchanged, and unknown fields are dropped.
      builder.armyData = ArmyData.ADAPTER.redact(builder.armyData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire numbers are set per constant, not by declaration order. armyMarching is listed fifth but
   * carries 15, so ordinal() and getValue() differ, and only getValue() matches the encoded
   * number.
   */
  public enum WatchTowerInfoType implements WireEnum {
    scouting2U(1),

    marching2U(2),

    givingSupply2U(3),

    heroMarching2U(4),

    armyMarching(15),

    armyReturning(5),

    armyCollecting(6),

    armyCamping(7),

    scoutingTarget(8),

    scoutingTargetReturn(9),

    givingSupply2Target(10),

    givingSupplyReturning(11),

    heroMarching(12),

    heroReturning(13),

    heroBattling(14),

    givingResource2U(16),

    givingResource2Target(17);

    /**
     * Resolves each decoded number through fromValue and treats a null result as an unknown
     * constant.
     */
    public static final ProtoAdapter<WatchTowerInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(WatchTowerInfoType.class);

    private final int value;

    WatchTowerInfoType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static WatchTowerInfoType fromValue(int value) {
      switch (value) {
        case 1: return scouting2U;
        case 2: return marching2U;
        case 3: return givingSupply2U;
        case 4: return heroMarching2U;
        case 5: return armyReturning;
        case 6: return armyCollecting;
        case 7: return armyCamping;
        case 8: return scoutingTarget;
        case 9: return scoutingTargetReturn;
        case 10: return givingSupply2Target;
        case 11: return givingSupplyReturning;
        case 12: return heroMarching;
        case 13: return heroReturning;
        case 14: return heroBattling;
        case 15: return armyMarching;
        case 16: return givingResource2U;
        case 17: return givingResource2Target;
        // Numbers outside 1–17, including 0, give null.
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<WatchTowerInfo, Builder> {
    public WatchTowerInfoType watchTowerInfoType;

    public Long totalTime;

    public Long beginTime;

    public ArmyData armyData;

    public Builder() {
    }

    public Builder watchTowerInfoType(WatchTowerInfoType watchTowerInfoType) {
      this.watchTowerInfoType = watchTowerInfoType;
      return this;
    }

    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    public Builder beginTime(Long beginTime) {
      this.beginTime = beginTime;
      return this;
    }

    public Builder armyData(ArmyData armyData) {
      this.armyData = armyData;
      return this;
    }

    @Override
    public WatchTowerInfo build() {
      // Each field is checked for null. missingRequiredFields builds an exception naming each null
      // field, e.g. only totalTime and armyData when just those two were never set.
      if (watchTowerInfoType == null
          || totalTime == null
          || beginTime == null
          || armyData == null) {
        throw Internal.missingRequiredFields(watchTowerInfoType, "watchTowerInfoType",
            totalTime, "totalTime",
            beginTime, "beginTime",
            armyData, "armyData");
      }
      // Unknown fields gathered through addUnknownField(s) are attached to the new message.
      return new WatchTowerInfo(watchTowerInfoType, totalTime, beginTime, armyData, super.buildUnknownFields());
    }
  }
}
