/*
 * Holds one immutable request with a required heal action type and trap flag, an ordered troop
 * list and an optional speed-up item id, and converts it to and from protobuf. ADAPTER.decode()
 * fills a Builder tag by tag and ends with build(), so decoded messages pass the same
 * required-field check as hand-built ones. newBuilder() and redact() copy a message back into a
 * Builder. Unrecognised tags survive as unknown-field bytes that are written after the known
 * fields.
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

public final class HealActionRequest extends Message<HealActionRequest, HealActionRequest.Builder> {
  public static final ProtoAdapter<HealActionRequest> ADAPTER = new ProtoAdapter_HealActionRequest();

  private static final long serialVersionUID = 0L;

  public static final HealActionType DEFAULT_HEALACTIONTYPE = HealActionType.heal;

  public static final Boolean DEFAULT_ISTRAP = false;

  public static final Integer DEFAULT_SPEEDUPITEMID = 0;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.HealActionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final HealActionType healActionType;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isTrap;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speedUpItemId;

  public HealActionRequest(HealActionType healActionType, List<TroopData> troops, Boolean isTrap,
      Integer speedUpItemId) {
    this(healActionType, troops, isTrap, speedUpItemId, ByteString.EMPTY);
  }

  public HealActionRequest(HealActionType healActionType, List<TroopData> troops, Boolean isTrap,
      Integer speedUpItemId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.healActionType = healActionType;
    // Immutable copy, so later edits to the caller's or the builder's list do not reach the
    // message.
    this.troops = Internal.immutableCopyOf("troops", troops);
    this.isTrap = isTrap;
    this.speedUpItemId = speedUpItemId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.healActionType = healActionType;
    builder.troops = Internal.copyOf("troops", troops);
    builder.isTrap = isTrap;
    builder.speedUpItemId = speedUpItemId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HealActionRequest)) return false;
    HealActionRequest o = (HealActionRequest) other;
    // healActionType and isTrap are dereferenced directly, so this expects them to be non-null, as
    // build() guarantees. The optional speedUpItemId may be null and goes through Internal.equals.
    // Unknown fields take part, so otherwise equal messages that carry different extra tags are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && healActionType.equals(o.healActionType)
        && troops.equals(o.troops)
        && isTrap.equals(o.isTrap)
        && Internal.equals(speedUpItemId, o.speedUpItemId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the cached hash as not yet computed. Each field is folded in with the multiplier 37,
    // and an absent item id adds 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + healActionType.hashCode();
      result = result * 37 + troops.hashCode();
      result = result * 37 + isTrap.hashCode();
      result = result * 37 + (speedUpItemId != null ? speedUpItemId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the first two characters are then replaced by the prefix. A
    // request with heal, no troops, isTrap false and no item id prints
    // HealActionRequest{healActionType=heal, isTrap=false}.
    builder.append(", healActionType=").append(healActionType);
    if (!troops.isEmpty()) builder.append(", troops=").append(troops);
    builder.append(", isTrap=").append(isTrap);
    if (speedUpItemId != null) builder.append(", speedUpItemId=").append(speedUpItemId);
    return builder.replace(0, 2, "HealActionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HealActionRequest, Builder> {
    public HealActionType healActionType;

    public List<TroopData> troops;

    public Boolean isTrap;

    public Integer speedUpItemId;

    public Builder() {
      // Empty and mutable so decode() can append each tag-2 troop as it arrives.
      troops = Internal.newMutableList();
    }

    public Builder healActionType(HealActionType healActionType) {
      this.healActionType = healActionType;
      return this;
    }

    public Builder troops(List<TroopData> troops) {
      Internal.checkElementsNotNull(troops);
      // Keeps the caller's list itself rather than a copy; the message constructor takes its own
      // immutable copy at build time.
      this.troops = troops;
      return this;
    }

    public Builder isTrap(Boolean isTrap) {
      this.isTrap = isTrap;
      return this;
    }

    public Builder speedUpItemId(Integer speedUpItemId) {
      this.speedUpItemId = speedUpItemId;
      return this;
    }

    @Override
    public HealActionRequest build() {
      if (healActionType == null
          || isTrap == null) {
        throw Internal.missingRequiredFields(healActionType, "healActionType",
            isTrap, "isTrap");
      }
      return new HealActionRequest(healActionType, troops, isTrap, speedUpItemId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HealActionRequest extends ProtoAdapter<HealActionRequest> {
    ProtoAdapter_HealActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, HealActionRequest.class);
    }

    @Override
    public int encodedSize(HealActionRequest value) {
      // Must count exactly the bytes encode() writes. For example, heal and isTrap false with no
      // troops and no item id is 2 bytes for tag 1 (key plus varint 1) and 2 bytes for tag 3, 4 in
      // total.
      return HealActionType.ADAPTER.encodedSizeWithTag(1, value.healActionType)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.troops)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isTrap)
          + (value.speedUpItemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.speedUpItemId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HealActionRequest value) throws IOException {
      // Fields go out in tag order, each troop as its own tag-2 entry, and the retained unknown
      // bytes are appended last, unchanged.
      HealActionType.ADAPTER.encodeWithTag(writer, 1, value.healActionType);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.troops);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isTrap);
      if (value.speedUpItemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.speedUpItemId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HealActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no constant, such as 9, makes fromValue return null and lands in the
              // catch, where it is kept as a tag-1 unknown varint. healActionType then stays
              // unset, and build() throws unless a later tag-1 entry supplies a known value.
              builder.healActionType(HealActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.troops.add(TroopData.ADAPTER.decode(reader));
            break;
          }
          case 3: builder.isTrap(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.speedUpItemId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public HealActionRequest redact(HealActionRequest value) {
      Builder builder = value.newBuilder();
      // Applies TroopData's own redaction to each troop and drops unknown fields. The required
      // fields are copied from an already built message, so the rebuild passes the check.
      Internal.redactElements(builder.troops, TroopData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
