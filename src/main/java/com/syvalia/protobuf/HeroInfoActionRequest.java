/*
 * Defines an immutable Wire protobuf message with one required enum field, type, and seven
 * optional numeric or enum fields, and converts it to and from protobuf wire bytes. Instances come
 * from the Builder, from a newBuilder copy, or from ADAPTER.decode, which fills a Builder tag by
 * tag and then calls build(). The adapter's encodedSize and encode walk the fields in the same tag
 * order and append the kept unknown-field bytes last, so the two must be changed together. The
 * hash code is cached after it is first computed.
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

public final class HeroInfoActionRequest extends Message<HeroInfoActionRequest, HeroInfoActionRequest.Builder> {
  /**
   * Shared codec passed to the superclass constructor and used for all encoding and decoding; the
   * field annotations name the same per-field adapters that it calls.
   */
  public static final ProtoAdapter<HeroInfoActionRequest> ADAPTER = new ProtoAdapter_HeroInfoActionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor build applies the DEFAULT_ constants: a field missing from the input stays
   * null, so callers that want a fallback must read these constants themselves.
   */
  public static final HeroInfoAcitionType DEFAULT_TYPE = HeroInfoAcitionType.refill_hitpoint;

  public static final Integer DEFAULT_TALENTID = 0;

  public static final Integer DEFAULT_ITEMPOSITIONID = 0;

  public static final HeroInfo.EquipmentType DEFAULT_EQUIPMENTTYPE = HeroInfo.EquipmentType.weapon;

  public static final Integer DEFAULT_NUMBER = 0;

  public static final Integer DEFAULT_AVATARID = 0;

  public static final Long DEFAULT_DIAMONDNEED = 0L;

  public static final Integer DEFAULT_ITEMID = 0;

  /**
   * The only required field: build() rejects a null type, and equals and hashCode call its methods
   * directly, so it is expected to be non-null.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.HeroInfoAcitionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final HeroInfoAcitionType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer talentId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer itemPositionId;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.HeroInfo$EquipmentType#ADAPTER"
  )
  public final HeroInfo.EquipmentType equipmentType;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer number;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer avatarId;

  /**
   * Encoded as a signed 64-bit varint, while the other numeric fields use INT32; a negative value
   * under either adapter takes ten bytes on the wire.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long diamondNeed;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer itemId;

  public HeroInfoActionRequest(HeroInfoAcitionType type, Integer talentId, Integer itemPositionId, HeroInfo.EquipmentType equipmentType, Integer number, Integer avatarId, Long diamondNeed, Integer itemId) {
    this(type, talentId, itemPositionId, equipmentType, number, avatarId, diamondNeed, itemId, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given, without validation; unknownFields holds bytes for tags this
   * class does not recognise, so a decoded message re-encodes them unchanged.
   */
  public HeroInfoActionRequest(HeroInfoAcitionType type, Integer talentId, Integer itemPositionId, HeroInfo.EquipmentType equipmentType, Integer number, Integer avatarId, Long diamondNeed, Integer itemId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.talentId = talentId;
    this.itemPositionId = itemPositionId;
    this.equipmentType = equipmentType;
    this.number = number;
    this.avatarId = avatarId;
    this.diamondNeed = diamondNeed;
    this.itemId = itemId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.talentId = talentId;
    builder.itemPositionId = itemPositionId;
    builder.equipmentType = equipmentType;
    builder.number = number;
    builder.avatarId = avatarId;
    builder.diamondNeed = diamondNeed;
    builder.itemId = itemId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HeroInfoActionRequest)) return false;
    HeroInfoActionRequest o = (HeroInfoActionRequest) other;
    // Unknown-field bytes take part in equality, so two messages with equal known fields still
    // differ if one carried extra tags from the wire.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && Internal.equals(talentId, o.talentId)
        && Internal.equals(itemPositionId, o.itemPositionId)
        && Internal.equals(equipmentType, o.equipmentType)
        && Internal.equals(number, o.number)
        && Internal.equals(avatarId, o.avatarId)
        && Internal.equals(diamondNeed, o.diamondNeed)
        && Internal.equals(itemId, o.itemId);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose real hash is 0 recomputes it on every call, which gives the same result because all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, using 0 for
      // null; for example, a running 5 followed by talentId 2 becomes 5*37+2 = 187.
      result = result * 37 + type.hashCode();
      result = result * 37 + (talentId != null ? talentId.hashCode() : 0);
      result = result * 37 + (itemPositionId != null ? itemPositionId.hashCode() : 0);
      result = result * 37 + (equipmentType != null ? equipmentType.hashCode() : 0);
      result = result * 37 + (number != null ? number.hashCode() : 0);
      result = result * 37 + (avatarId != null ? avatarId.hashCode() : 0);
      result = result * 37 + (diamondNeed != null ? diamondNeed.hashCode() : 0);
      result = result * 37 + (itemId != null ? itemId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // type is appended first and is always present, so the text always starts with ", ", which
    // replace(0, 2, ...) swaps for the class name and opening brace.
    builder.append(", type=").append(type);
    if (talentId != null) builder.append(", talentId=").append(talentId);
    if (itemPositionId != null) builder.append(", itemPositionId=").append(itemPositionId);
    if (equipmentType != null) builder.append(", equipmentType=").append(equipmentType);
    if (number != null) builder.append(", number=").append(number);
    if (avatarId != null) builder.append(", avatarId=").append(avatarId);
    if (diamondNeed != null) builder.append(", diamondNeed=").append(diamondNeed);
    if (itemId != null) builder.append(", itemId=").append(itemId);
    return builder.replace(0, 2, "HeroInfoActionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HeroInfoActionRequest, Builder> {
    public HeroInfoAcitionType type;

    public Integer talentId;

    public Integer itemPositionId;

    public HeroInfo.EquipmentType equipmentType;

    public Integer number;

    public Integer avatarId;

    public Long diamondNeed;

    public Integer itemId;

    public Builder() {
    }

    public Builder type(HeroInfoAcitionType type) {
      this.type = type;
      return this;
    }

    public Builder talentId(Integer talentId) {
      this.talentId = talentId;
      return this;
    }

    public Builder itemPositionId(Integer itemPositionId) {
      this.itemPositionId = itemPositionId;
      return this;
    }

    public Builder equipmentType(HeroInfo.EquipmentType equipmentType) {
      this.equipmentType = equipmentType;
      return this;
    }

    public Builder number(Integer number) {
      this.number = number;
      return this;
    }

    public Builder avatarId(Integer avatarId) {
      this.avatarId = avatarId;
      return this;
    }

    public Builder diamondNeed(Long diamondNeed) {
      this.diamondNeed = diamondNeed;
      return this;
    }

    public Builder itemId(Integer itemId) {
      this.itemId = itemId;
      return this;
    }

    @Override
    public HeroInfoActionRequest build() {
      // A missing type ends the build with the exception from Internal.missingRequiredFields,
      // which also makes decode fail on input that lacks tag 1.
      if (type == null) {
        throw Internal.missingRequiredFields(type, "type");
      }
      return new HeroInfoActionRequest(type, talentId, itemPositionId, equipmentType, number, avatarId, diamondNeed, itemId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HeroInfoActionRequest extends ProtoAdapter<HeroInfoActionRequest> {
    ProtoAdapter_HeroInfoActionRequest() {
      // LENGTH_DELIMITED tells Wire that, when this message is nested in another, it is written as
      // a byte-length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, HeroInfoActionRequest.class);
    }

    @Override
    public int encodedSize(HeroInfoActionRequest value) {
      // Must equal exactly the number of bytes encode writes: type is always counted, each other
      // field counts its tag plus value only when non-null, and unknown bytes count at their raw
      // size.
      return HeroInfoAcitionType.ADAPTER.encodedSizeWithTag(1, value.type)
          + (value.talentId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.talentId) : 0)
          + (value.itemPositionId != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.itemPositionId) : 0)
          + (value.equipmentType != null ? HeroInfo.EquipmentType.ADAPTER.encodedSizeWithTag(4, value.equipmentType) : 0)
          + (value.number != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.number) : 0)
          + (value.avatarId != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.avatarId) : 0)
          + (value.diamondNeed != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.diamondNeed) : 0)
          + (value.itemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.itemId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeroInfoActionRequest value) throws IOException {
      // Fields are written in ascending tag order with null optional fields skipped, and then the
      // unknown bytes are copied verbatim.
      HeroInfoAcitionType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.talentId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.talentId);
      if (value.itemPositionId != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.itemPositionId);
      if (value.equipmentType != null) HeroInfo.EquipmentType.ADAPTER.encodeWithTag(writer, 4, value.equipmentType);
      if (value.number != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.number);
      if (value.avatarId != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.avatarId);
      if (value.diamondNeed != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.diamondNeed);
      if (value.itemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.itemId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeroInfoActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive after the loop, which limits
      // reading to this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a repeated tag calls its setter again, so
      // the last value read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number with no matching HeroInfoAcitionType constant is kept as an unknown
              // varint field instead of failing; type then stays null unless a later tag 1
              // decodes, and otherwise build() throws.
              builder.type(HeroInfoAcitionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.talentId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.itemPositionId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: {
            try {
              // Same fallback for equipmentType, but because this field is optional, an unknown
              // number just leaves it null while its raw value survives re-encoding.
              builder.equipmentType(HeroInfo.EquipmentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.number(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.avatarId(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.diamondNeed(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.itemId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // passing the message on does not lose them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public HeroInfoActionRequest redact(HeroInfoActionRequest value) {
      // Redaction here only drops unknown fields; every known field, including diamondNeed, is
      // kept as it is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
