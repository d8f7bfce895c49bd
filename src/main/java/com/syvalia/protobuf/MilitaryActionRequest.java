/*
 * Immutable protobuf message built on the Wire library, carrying an action type, a position (X, Y,
 * Partition), two lists of TroopData and several optional nested messages and flags. Values are
 * gathered in a Builder, and build() refuses to create a message unless the one required field,
 * militaryActionType, is set. The private adapter converts between messages and the wire format:
 * decoding fills a fresh Builder tag by tag and finishes with build(), and encoding and size
 * calculation walk the fields in tag order 1 to 13 before appending any unknown fields kept from
 * decoding. The constructor and newBuilder() each copy the two repeated lists, so a message and a
 * builder never share one mutable list.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class MilitaryActionRequest extends Message<MilitaryActionRequest, MilitaryActionRequest.Builder> {
  /**
   * Shared adapter that every instance hands to the Message superclass; all encoding, decoding and
   * redaction of this type go through it.
   */
  public static final ProtoAdapter<MilitaryActionRequest> ADAPTER = new ProtoAdapter_MilitaryActionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Declared protobuf defaults that this class never applies itself: an unset optional field stays
   * null, so code that wants the default value must substitute it.
   */
  public static final MilitaryActionType DEFAULT_MILITARYACTIONTYPE = MilitaryActionType.moveTo;

  public static final Integer DEFAULT_X = 0;

  public static final Integer DEFAULT_Y = 0;

  public static final Integer DEFAULT_PARTITION = 0;

  public static final Boolean DEFAULT_WITHHERO = false;

  public static final Integer DEFAULT_ITEMID = 0;

  public static final Boolean DEFAULT_ISTHENORMALTOCOLLECT = false;

  public static final Boolean DEFAULT_IS_AGGRESSIVE = false;

  public static final Boolean DEFAULT_ISNEWHERO = false;

  /**
   * 军队操作类型
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.MilitaryActionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MilitaryActionType militaryActionType;

  /**
   * 操作的位置
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer X;

  /**
   * Second coordinate of the position, optional like X; null means the tag is absent from the
   * encoding.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer Y;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer Partition;

  /**
   * 参与本次操作的部队
   */
  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troopDatas;

  /**
   * Optional nested message; null leaves tag 6 out of the encoding, and redact() redacts it
   * recursively when present.
   */
  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER"
  )
  public final ArmyData armyData;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean withHero;

  /**
   * 使用的道具Id
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer itemId;

  /**
   * Second repeated TroopData list, handled exactly like troopDatas but under tag 9.
   */
  @WireField(
      tag = 9,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> enforcement;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isTheNormalToCollect;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_aggressive;

  @WireField(
      tag = 12,
      adapter = "com.syvalia.protobuf.ResourcePointInfo#ADAPTER"
  )
  public final ResourcePointInfo resourcePointInfo;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isNewHero;

  /**
   * Callers must pass a non-null militaryActionType, because equals() and hashCode() call methods
   * on it directly and only Builder.build() checks it.
   */
  public MilitaryActionRequest(MilitaryActionType militaryActionType, Integer X, Integer Y,
      Integer Partition, List<TroopData> troopDatas, ArmyData armyData, Boolean withHero,
      Integer itemId, List<TroopData> enforcement, Boolean isTheNormalToCollect,
      Boolean is_aggressive, ResourcePointInfo resourcePointInfo, Boolean isNewHero) {
    // Delegates with ByteString.EMPTY as the unknown-field value.
    this(militaryActionType, X, Y, Partition, troopDatas, armyData, withHero, itemId, enforcement, isTheNormalToCollect, is_aggressive, resourcePointInfo, isNewHero, ByteString.EMPTY);
  }

  public MilitaryActionRequest(MilitaryActionType militaryActionType, Integer X, Integer Y,
      Integer Partition, List<TroopData> troopDatas, ArmyData armyData, Boolean withHero,
      Integer itemId, List<TroopData> enforcement, Boolean isTheNormalToCollect,
      Boolean is_aggressive, ResourcePointInfo resourcePointInfo, Boolean isNewHero,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, which unknownFields() later
    // returns for equality, hashing and re-encoding.
    super(ADAPTER, unknownFields);
    this.militaryActionType = militaryActionType;
    this.X = X;
    this.Y = Y;
    this.Partition = Partition;
    // Stores an immutable copy, so later changes to the passed list, such as a builder that keeps
    // being edited, cannot alter this message.
    this.troopDatas = Internal.immutableCopyOf("troopDatas", troopDatas);
    this.armyData = armyData;
    this.withHero = withHero;
    this.itemId = itemId;
    this.enforcement = Internal.immutableCopyOf("enforcement", enforcement);
    this.isTheNormalToCollect = isTheNormalToCollect;
    this.is_aggressive = is_aggressive;
    this.resourcePointInfo = resourcePointInfo;
    this.isNewHero = isNewHero;
  }

  /**
   * Produces an editable copy of this message; the two lists become fresh mutable copies, so
   * adding to the builder's lists leaves this message unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.militaryActionType = militaryActionType;
    builder.X = X;
    builder.Y = Y;
    builder.Partition = Partition;
    builder.troopDatas = Internal.copyOf("troopDatas", troopDatas);
    builder.armyData = armyData;
    builder.withHero = withHero;
    builder.itemId = itemId;
    builder.enforcement = Internal.copyOf("enforcement", enforcement);
    builder.isTheNormalToCollect = isTheNormalToCollect;
    builder.is_aggressive = is_aggressive;
    builder.resourcePointInfo = resourcePointInfo;
    builder.isNewHero = isNewHero;
    // Carrying the unknown fields over means a message that is decoded, edited and rebuilt still
    // re-encodes the tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two messages are equal only when their unknown-field bytes and all thirteen fields match,
    // with Internal.equals treating two nulls as equal for the optional fields.
    if (other == this) return true;
    if (!(other instanceof MilitaryActionRequest)) return false;
    MilitaryActionRequest o = (MilitaryActionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && militaryActionType.equals(o.militaryActionType)
        && Internal.equals(X, o.X)
        && Internal.equals(Y, o.Y)
        && Internal.equals(Partition, o.Partition)
        && troopDatas.equals(o.troopDatas)
        && Internal.equals(armyData, o.armyData)
        && Internal.equals(withHero, o.withHero)
        && Internal.equals(itemId, o.itemId)
        && enforcement.equals(o.enforcement)
        && Internal.equals(isTheNormalToCollect, o.isTheNormalToCollect)
        && Internal.equals(is_aggressive, o.is_aggressive)
        && Internal.equals(resourcePointInfo, o.resourcePointInfo)
        && Internal.equals(isNewHero, o.isNewHero);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed; a hash that
    // really comes out as 0 is therefore recomputed on every call, which costs time but still
    // gives the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 + fieldHash, with null fields counting as 0; for
      // example, with a prior result of 2 and X = 5, the step gives 2 * 37 + 5 = 79.
      result = result * 37 + militaryActionType.hashCode();
      result = result * 37 + (X != null ? X.hashCode() : 0);
      result = result * 37 + (Y != null ? Y.hashCode() : 0);
      result = result * 37 + (Partition != null ? Partition.hashCode() : 0);
      result = result * 37 + troopDatas.hashCode();
      result = result * 37 + (armyData != null ? armyData.hashCode() : 0);
      result = result * 37 + (withHero != null ? withHero.hashCode() : 0);
      result = result * 37 + (itemId != null ? itemId.hashCode() : 0);
      result = result * 37 + enforcement.hashCode();
      result = result * 37 + (isTheNormalToCollect != null ? isTheNormalToCollect.hashCode() : 0);
      result = result * 37 + (is_aggressive != null ? is_aggressive.hashCode() : 0);
      result = result * 37 + (resourcePointInfo != null ? resourcePointInfo.hashCode() : 0);
      result = result * 37 + (isNewHero != null ? isNewHero.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part is appended with a leading ", ", and optional fields appear only when non-null
    // and lists only when non-empty.
    StringBuilder builder = new StringBuilder();
    builder.append(", militaryActionType=").append(militaryActionType);
    if (X != null) builder.append(", X=").append(X);
    if (Y != null) builder.append(", Y=").append(Y);
    if (Partition != null) builder.append(", Partition=").append(Partition);
    if (!troopDatas.isEmpty()) builder.append(", troopDatas=").append(troopDatas);
    if (armyData != null) builder.append(", armyData=").append(armyData);
    if (withHero != null) builder.append(", withHero=").append(withHero);
    if (itemId != null) builder.append(", itemId=").append(itemId);
    if (!enforcement.isEmpty()) builder.append(", enforcement=").append(enforcement);
    if (isTheNormalToCollect != null) builder.append(", isTheNormalToCollect=").append(isTheNormalToCollect);
    if (is_aggressive != null) builder.append(", is_aggressive=").append(is_aggressive);
    if (resourcePointInfo != null) builder.append(", resourcePointInfo=").append(resourcePointInfo);
    if (isNewHero != null) builder.append(", isNewHero=").append(isNewHero);
    // militaryActionType is always appended first, so the buffer always starts with ", " and
    // replacing its first two characters yields, for example,
    // "MilitaryActionRequest{militaryActionType=moveTo, X=3}".
    return builder.replace(0, 2, "MilitaryActionRequest{").append('}').toString();
  }

  /**
   * Mutable, chainable holder for the message fields; its public fields may be set directly or
   * through the setters, and nothing is validated until build().
   */
  public static final class Builder extends Message.Builder<MilitaryActionRequest, Builder> {
    public MilitaryActionType militaryActionType;

    public Integer X;

    public Integer Y;

    public Integer Partition;

    /**
     * Starts as an empty mutable list, but the troopDatas(...) setter replaces it with the
     * caller's own list, which build() then copies.
     */
    public List<TroopData> troopDatas;

    public ArmyData armyData;

    public Boolean withHero;

    public Integer itemId;

    public List<TroopData> enforcement;

    public Boolean isTheNormalToCollect;

    public Boolean is_aggressive;

    public ResourcePointInfo resourcePointInfo;

    public Boolean isNewHero;

    /**
     * Both lists start empty and mutable so the decoder can append repeated elements with add()
     * without having to create them first.
     */
    public Builder() {
      troopDatas = Internal.newMutableList();
      enforcement = Internal.newMutableList();
    }

    /**
     * 军队操作类型
     */
    public Builder militaryActionType(MilitaryActionType militaryActionType) {
      this.militaryActionType = militaryActionType;
      return this;
    }

    /**
     * 操作的位置
     */
    public Builder X(Integer X) {
      this.X = X;
      return this;
    }

    public Builder Y(Integer Y) {
      this.Y = Y;
      return this;
    }

    public Builder Partition(Integer Partition) {
      this.Partition = Partition;
      return this;
    }

    /**
     * 参与本次操作的部队
     */
    public Builder troopDatas(List<TroopData> troopDatas) {
      // Rejects a list that contains null elements; the accepted list is kept by reference, so
      // changes to it before build() still reach the message.
      Internal.checkElementsNotNull(troopDatas);
      this.troopDatas = troopDatas;
      return this;
    }

    public Builder armyData(ArmyData armyData) {
      this.armyData = armyData;
      return this;
    }

    public Builder withHero(Boolean withHero) {
      this.withHero = withHero;
      return this;
    }

    /**
     * 使用的道具Id
     */
    public Builder itemId(Integer itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder enforcement(List<TroopData> enforcement) {
      // Same null-element check as for troopDatas, applied to the tag 9 list.
      Internal.checkElementsNotNull(enforcement);
      this.enforcement = enforcement;
      return this;
    }

    public Builder isTheNormalToCollect(Boolean isTheNormalToCollect) {
      this.isTheNormalToCollect = isTheNormalToCollect;
      return this;
    }

    public Builder is_aggressive(Boolean is_aggressive) {
      this.is_aggressive = is_aggressive;
      return this;
    }

    public Builder resourcePointInfo(ResourcePointInfo resourcePointInfo) {
      this.resourcePointInfo = resourcePointInfo;
      return this;
    }

    public Builder isNewHero(Boolean isNewHero) {
      this.isNewHero = isNewHero;
      return this;
    }

    @Override
    public MilitaryActionRequest build() {
      // The single required field; a builder filled only with optional fields, or a decoded
      // message whose tag 1 was missing or unrecognised, fails here.
      if (militaryActionType == null) {
        throw Internal.missingRequiredFields(militaryActionType, "militaryActionType");
      }
      // buildUnknownFields() packs any fields recorded by addUnknownField or addUnknownFields into
      // the message's unknown-field bytes.
      return new MilitaryActionRequest(militaryActionType, X, Y, Partition, troopDatas, armyData, withHero, itemId, enforcement, isTheNormalToCollect, is_aggressive, resourcePointInfo, isNewHero, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because an encoded message is written as a length-prefixed byte run when
   * nested inside another message.
   */
  private static final class ProtoAdapter_MilitaryActionRequest extends ProtoAdapter<MilitaryActionRequest> {
    ProtoAdapter_MilitaryActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MilitaryActionRequest.class);
    }

    @Override
    public MilitaryActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage, which closes this message's
      // byte range and returns the reader to the enclosing level.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message's bytes are exhausted; when a singular tag occurs
      // more than once, the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number outside 1 to 5 cannot become a constant, so it is kept as an unknown
            // varint field instead; militaryActionType then stays unset unless another tag 1
            // follows, and build() fails.
            try {
              builder.militaryActionType(MilitaryActionType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.X(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.Y(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            builder.Partition(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 5: {
            // Each occurrence of tag 5 decodes one TroopData and appends it, so the list keeps the
            // order of the elements on the wire.
            builder.troopDatas.add(TroopData.ADAPTER.decode(reader));
            break;
          }
          case 6: {
            builder.armyData(ArmyData.ADAPTER.decode(reader));
            break;
          }
          case 7: {
            builder.withHero(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 8: {
            builder.itemId(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 9: {
            builder.enforcement.add(TroopData.ADAPTER.decode(reader));
            break;
          }
          case 10: {
            builder.isTheNormalToCollect(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 11: {
            builder.is_aggressive(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 12: {
            builder.resourcePointInfo(ResourcePointInfo.ADAPTER.decode(reader));
            break;
          }
          case 13: {
            builder.isNewHero(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          // Tags this class does not know are read with the raw adapter for their wire type and
          // preserved, so re-encoding keeps them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() enforces the required field here as well, so decoding bytes that lack tag 1 throws
      // instead of returning a message.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, MilitaryActionRequest value) throws IOException {
      // Written without a null check because militaryActionType is required.
      MilitaryActionType.ADAPTER.encodeWithTag(writer, 1, value.militaryActionType);
      if (value.X != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.X);
      }
      if (value.Y != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.Y);
      }
      if (value.Partition != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.Partition);
      }
      // The repeated adapter writes each element under tag 5 and writes nothing for an empty list.
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.troopDatas);
      if (value.armyData != null) {
        ArmyData.ADAPTER.encodeWithTag(writer, 6, value.armyData);
      }
      if (value.withHero != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.withHero);
      }
      if (value.itemId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.itemId);
      }
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.enforcement);
      if (value.isTheNormalToCollect != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isTheNormalToCollect);
      }
      if (value.is_aggressive != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.is_aggressive);
      }
      if (value.resourcePointInfo != null) {
        ResourcePointInfo.ADAPTER.encodeWithTag(writer, 12, value.resourcePointInfo);
      }
      if (value.isNewHero != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.isNewHero);
      }
      // Unknown fields kept from decoding are appended as raw bytes after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MilitaryActionRequest value) {
      // Must add up exactly the bytes encode() writes, with the same null checks and tags; a field
      // added to one method and not the other produces a wrong length prefix when this message is
      // nested.
      return MilitaryActionType.ADAPTER.encodedSizeWithTag(1, value.militaryActionType)
          + (value.X != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.X) : 0)
          + (value.Y != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.Y) : 0)
          + (value.Partition != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.Partition) : 0)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(5, value.troopDatas)
          + (value.armyData != null ? ArmyData.ADAPTER.encodedSizeWithTag(6, value.armyData) : 0)
          + (value.withHero != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.withHero) : 0)
          + (value.itemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.itemId) : 0)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(9, value.enforcement)
          + (value.isTheNormalToCollect != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isTheNormalToCollect) : 0)
          + (value.is_aggressive != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_aggressive) : 0)
          + (value.resourcePointInfo != null ? ResourcePointInfo.ADAPTER.encodedSizeWithTag(12, value.resourcePointInfo) : 0)
          + (value.isNewHero != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.isNewHero) : 0)
          + value.unknownFields().size();
    }

    @Override
    public MilitaryActionRequest redact(MilitaryActionRequest value) {
      // Works on a builder copy, so the original message is left as it is; nested messages and
      // list elements are redacted through their own adapters, while the scalar fields are kept.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.troopDatas, TroopData.ADAPTER);
      if (builder.armyData != null) builder.armyData = ArmyData.ADAPTER.redact(builder.armyData);
      Internal.redactElements(builder.enforcement, TroopData.ADAPTER);
      if (builder.resourcePointInfo != null) builder.resourcePointInfo = ResourcePointInfo.ADAPTER.redact(builder.resourcePointInfo);
      // Unknown fields are dropped because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
