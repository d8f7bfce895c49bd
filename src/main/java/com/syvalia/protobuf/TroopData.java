/*
 * Defines a protobuf message with a required troop type and amount (tags 1 and 2) and optional
 * info, enforcement start/expire times and from/to id and name strings (tags 3 to 9). Callers fill
 * a Builder, whose build() checks the two required fields before constructing the message. The
 * nested adapter writes each non-null field with its tag, and reads tags back into a Builder. Tags
 * it does not recognise are kept as unknown fields, so they survive a decode/encode round trip.
 * newBuilder copies a message back into a Builder, which redact relies on, and hashCode caches its
 * result in the inherited hashCode field.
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

public final class TroopData extends Message<TroopData, TroopData.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every instance passes this adapter to the Message superclass, which uses it for serialization.
   */
  public static final ProtoAdapter<TroopData> ADAPTER = new ProtoAdapter_TroopData();

  public static final Integer DEFAULT_TROOPTYPE = 0;

  public static final Long DEFAULT_AMOUNT = 0L;

  public static final Long DEFAULT_ENFORCEMENTSTARTTIME = 0L;

  public static final Long DEFAULT_ENFORCEMENTEXPIRETIME = 0L;

  public static final String DEFAULT_ENFORCEMENTFROMID = "";

  public static final String DEFAULT_ENFORCEMENTFROMNAME = "";

  public static final String DEFAULT_ENFORCEMENTTOID = "";

  public static final String DEFAULT_ENFORCEMENTTONAME = "";

  public static final String DEFAULT_INFO = "";

  /**
   * Troop type.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer troopType;

  /**
   * Troop amount.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long amount;

  /**
   * Optional like tags 4 to 9: null means the field is absent and is neither sized nor written by
   * the adapter.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info;

  /**
   * Enforcement effective start time
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long enforcementStartTime;

  /**
   * Enforcement effective end time
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long enforcementExpireTime;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String enforcementFromId;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String enforcementFromName;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String enforcementToId;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String enforcementToName;

  /**
   * Convenience form that starts with no unknown fields (ByteString.EMPTY).
   */
  public TroopData(Integer troopType, Long amount, String info, Long enforcementStartTime,
      Long enforcementExpireTime, String enforcementFromId, String enforcementFromName,
      String enforcementToId, String enforcementToName) {
    this(troopType, amount, info, enforcementStartTime, enforcementExpireTime, enforcementFromId, enforcementFromName, enforcementToId, enforcementToName, ByteString.EMPTY);
  }

  /**
   * Nothing here checks troopType or amount for null; only Builder.build enforces that. A message
   * built here with either one null throws NullPointerException from equals and hashCode, which
   * dereference both directly.
   */
  public TroopData(Integer troopType, Long amount, String info, Long enforcementStartTime,
      Long enforcementExpireTime, String enforcementFromId, String enforcementFromName,
      String enforcementToId, String enforcementToName, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.troopType = troopType;
    this.amount = amount;
    this.info = info;
    this.enforcementStartTime = enforcementStartTime;
    this.enforcementExpireTime = enforcementExpireTime;
    this.enforcementFromId = enforcementFromId;
    this.enforcementFromName = enforcementFromName;
    this.enforcementToId = enforcementToId;
    this.enforcementToName = enforcementToName;
  }

  /**
   * Copies every field and the unknown fields, so calling build() on the result gives a message
   * equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.troopType = troopType;
    builder.amount = amount;
    builder.info = info;
    builder.enforcementStartTime = enforcementStartTime;
    builder.enforcementExpireTime = enforcementExpireTime;
    builder.enforcementFromId = enforcementFromId;
    builder.enforcementFromName = enforcementFromName;
    builder.enforcementToId = enforcementToId;
    builder.enforcementToName = enforcementToName;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TroopData)) return false;
    TroopData o = (TroopData) other;
    // Unknown fields are compared first, so two messages with the same known values but different
    // unknown bytes are not equal. The required fields are compared directly, while the optional
    // ones go through Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && troopType.equals(o.troopType)
        && amount.equals(o.amount)
        && Internal.equals(info, o.info)
        && Internal.equals(enforcementStartTime, o.enforcementStartTime)
        && Internal.equals(enforcementExpireTime, o.enforcementExpireTime)
        && Internal.equals(enforcementFromId, o.enforcementFromId)
        && Internal.equals(enforcementFromName, o.enforcementFromName)
        && Internal.equals(enforcementToId, o.enforcementToId)
        && Internal.equals(enforcementToName, o.enforcementToName);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed, so a message whose hash really is 0 recomputes
    // it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null field adding 0.
      // Because Integer.hashCode is the value itself, troopType 3 adds 3 at this step.
      result = result * 37 + troopType.hashCode();
      result = result * 37 + amount.hashCode();
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + (enforcementStartTime != null ? enforcementStartTime.hashCode() : 0);
      result = result * 37 + (enforcementExpireTime != null ? enforcementExpireTime.hashCode() : 0);
      result = result * 37 + (enforcementFromId != null ? enforcementFromId.hashCode() : 0);
      result = result * 37 + (enforcementFromName != null ? enforcementFromName.hashCode() : 0);
      result = result * 37 + (enforcementToId != null ? enforcementToId.hashCode() : 0);
      result = result * 37 + (enforcementToName != null ? enforcementToName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part is appended with a leading ", ", and the final replace swaps the first two
    // characters for the class name. For example, troopType=1 and amount=5 with all other fields
    // null gives "TroopData{troopType=1, amount=5}". Unknown fields are not printed.
    StringBuilder builder = new StringBuilder();
    builder.append(", troopType=").append(troopType);
    builder.append(", amount=").append(amount);
    if (info != null) builder.append(", info=").append(info);
    if (enforcementStartTime != null) builder.append(", enforcementStartTime=").append(enforcementStartTime);
    if (enforcementExpireTime != null) builder.append(", enforcementExpireTime=").append(enforcementExpireTime);
    if (enforcementFromId != null) builder.append(", enforcementFromId=").append(enforcementFromId);
    if (enforcementFromName != null) builder.append(", enforcementFromName=").append(enforcementFromName);
    if (enforcementToId != null) builder.append(", enforcementToId=").append(enforcementToId);
    if (enforcementToName != null) builder.append(", enforcementToName=").append(enforcementToName);
    return builder.replace(0, 2, "TroopData{").append('}').toString();
  }

  /**
   * Mutable holder with public fields; each setter stores its argument and returns this, so calls
   * can be chained.
   */
  public static final class Builder extends Message.Builder<TroopData, Builder> {
    public Integer troopType;

    public Long amount;

    public String info;

    public Long enforcementStartTime;

    public Long enforcementExpireTime;

    public String enforcementFromId;

    public String enforcementFromName;

    public String enforcementToId;

    public String enforcementToName;

    public Builder() {
    }

    /**
     * Troop type.
     */
    public Builder troopType(Integer troopType) {
      this.troopType = troopType;
      return this;
    }

    /**
     * Troop amount.
     */
    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    public Builder info(String info) {
      this.info = info;
      return this;
    }

    /**
     * Enforcement effective start time
     */
    public Builder enforcementStartTime(Long enforcementStartTime) {
      this.enforcementStartTime = enforcementStartTime;
      return this;
    }

    /**
     * Enforcement effective end time
     */
    public Builder enforcementExpireTime(Long enforcementExpireTime) {
      this.enforcementExpireTime = enforcementExpireTime;
      return this;
    }

    public Builder enforcementFromId(String enforcementFromId) {
      this.enforcementFromId = enforcementFromId;
      return this;
    }

    public Builder enforcementFromName(String enforcementFromName) {
      this.enforcementFromName = enforcementFromName;
      return this;
    }

    public Builder enforcementToId(String enforcementToId) {
      this.enforcementToId = enforcementToId;
      return this;
    }

    public Builder enforcementToName(String enforcementToName) {
      this.enforcementToName = enforcementToName;
      return this;
    }

    @Override
    public TroopData build() {
      // Only the two required fields are checked here; every optional field may stay null.
      if (troopType == null
          || amount == null) {
        Internal.missingRequiredFields(troopType, "troopType",
            amount, "amount");
        // missingRequiredFields does not return normally
        throw null;
      }
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields,
      // such as the tags collected by decode or copied by newBuilder.
      return new TroopData(troopType, amount, info, enforcementStartTime, enforcementExpireTime, enforcementFromId, enforcementFromName, enforcementToId, enforcementToName, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TroopData extends ProtoAdapter<TroopData> {
    ProtoAdapter_TroopData() {
      // LENGTH_DELIMITED means that, when this message is nested in another, it is written as a
      // length-prefixed byte run.
      super(FieldEncoding.LENGTH_DELIMITED, TroopData.class);
    }

    @Override
    public int encodedSize(TroopData value) {
      // Must agree byte for byte with encode, since writers size a nested message before writing
      // it. Each field costs its key plus its value, so troopType 3 under tag 1 takes one key byte
      // plus one varint byte, 2 in total. Null optional fields cost 0, and unknown fields add
      // their raw byte length.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.troopType)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.amount)
          + (value.info != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.info) : 0)
          + (value.enforcementStartTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.enforcementStartTime) : 0)
          + (value.enforcementExpireTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.enforcementExpireTime) : 0)
          + (value.enforcementFromId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.enforcementFromId) : 0)
          + (value.enforcementFromName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.enforcementFromName) : 0)
          + (value.enforcementToId != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.enforcementToId) : 0)
          + (value.enforcementToName != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.enforcementToName) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TroopData value) throws IOException {
      // The required fields are written unconditionally, then the optional ones in ascending tag
      // order.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.troopType);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount);
      if (value.info != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.info);
      if (value.enforcementStartTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.enforcementStartTime);
      if (value.enforcementExpireTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.enforcementExpireTime);
      if (value.enforcementFromId != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.enforcementFromId);
      if (value.enforcementFromName != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.enforcementFromName);
      if (value.enforcementToId != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.enforcementToId);
      if (value.enforcementToName != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.enforcementToName);
      // Unknown fields are already encoded, so they are appended as raw bytes after the known
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TroopData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be handed to endMessage, which closes this message's bounds
      // in the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, its setter runs again and
      // the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.troopType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.info(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.enforcementStartTime(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.enforcementExpireTime(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.enforcementFromId(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.enforcementFromName(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.enforcementToId(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.enforcementToName(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type is peeked and the value decoded with the
            // matching raw adapter, so it can be re-encoded unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Input lacking tag 1 or tag 2 fails here, through the required-field check in build().
      return builder.build();
    }

    @Override
    public TroopData redact(TroopData value) {
      // No field of this message is treated as sensitive, so redaction keeps every known value and
      // drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
