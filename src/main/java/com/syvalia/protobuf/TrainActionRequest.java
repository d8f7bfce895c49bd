/*
 * Holds one immutable protobuf request for a training action, using the Wire runtime. It carries a
 * required action kind and trap flag, plus an optional troop type, amount and speed-up item id.
 * Callers fill a Builder, and its build rejects a null action kind or trap flag. The nested
 * adapter writes fields 1 to 5 in tag order and then any preserved unknown bytes. Decoding feeds
 * each tag into a fresh Builder and ends with the same build check, so decoded input that lacks
 * field 1 or 4 fails.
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

public final class TrainActionRequest extends Message<TrainActionRequest, TrainActionRequest.Builder> {
  public static final ProtoAdapter<TrainActionRequest> ADAPTER = new ProtoAdapter_TrainActionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults mirror the schema, but build and decode here leave unset optional fields null
   * instead of substituting them, so a caller that wants a fallback must read the DEFAULT constant
   * itself.
   */
  public static final TrainActionType DEFAULT_TRAINACTIONTYPE = TrainActionType.train;

  public static final Integer DEFAULT_TROOPTYPE = 0;

  public static final Long DEFAULT_AMOUNT = 0L;

  public static final Boolean DEFAULT_ISTRAP = false;

  /**
   * Reuses the troop type default, so both constants are the same boxed 0.
   */
  public static final Integer DEFAULT_SPEEDUPITEMID = DEFAULT_TROOPTYPE;

  /**
   * Field 1 is decoded through the enum adapter, which throws for a number that has no
   * TrainActionType constant; decode catches that case and keeps the number as an unknown field.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.TrainActionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TrainActionType trainActionType;

  /**
   * Optional fields 2, 3 and 5 stay null when absent and are then skipped by encoding, equals,
   * hashCode and toString.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer troopType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long amount;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isTrap;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speedUpItemId;

  /**
   * Neither constructor checks for nulls; only Builder.build enforces the two required fields.
   */
  public TrainActionRequest(TrainActionType trainActionType, Integer troopType, Long amount,
      Boolean isTrap, Integer speedUpItemId) {
    this(trainActionType, troopType, amount, isTrap, speedUpItemId, ByteString.EMPTY);
  }

  public TrainActionRequest(TrainActionType trainActionType, Integer troopType, Long amount,
      Boolean isTrap, Integer speedUpItemId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.trainActionType = trainActionType;
    this.troopType = troopType;
    this.amount = amount;
    this.isTrap = isTrap;
    this.speedUpItemId = speedUpItemId;
  }

  /**
   * Copies every field and the unknown-field bytes, so newBuilder().build() gives a message equal
   * to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.trainActionType = trainActionType;
    builder.troopType = troopType;
    builder.amount = amount;
    builder.isTrap = isTrap;
    builder.speedUpItemId = speedUpItemId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TrainActionRequest)) return false;
    TrainActionRequest o = (TrainActionRequest) other;
    // Required fields are compared with plain equals and optional ones with Internal.equals, which
    // treats two nulls as equal; the unknown-field bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && trainActionType.equals(o.trainActionType)
        && Internal.equals(troopType, o.troopType)
        && Internal.equals(amount, o.amount)
        && isTrap.equals(o.isTrap)
        && Internal.equals(speedUpItemId, o.speedUpItemId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on each call; each step multiplies by 37 and adds the
    // next field, and a null optional adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + trainActionType.hashCode();
      result = result * 37 + (troopType != null ? troopType.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      result = result * 37 + isTrap.hashCode();
      result = result * 37 + (speedUpItemId != null ? speedUpItemId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part starts with a comma and a space, and replace swaps the first two characters for
    // the class prefix, so ", trainActionType=train, isTrap=false" becomes
    // "TrainActionRequest{trainActionType=train, isTrap=false}".
    StringBuilder builder = new StringBuilder();
    builder.append(", trainActionType=").append(trainActionType);
    if (troopType != null) builder.append(", troopType=").append(troopType);
    if (amount != null) builder.append(", amount=").append(amount);
    builder.append(", isTrap=").append(isTrap);
    if (speedUpItemId != null) builder.append(", speedUpItemId=").append(speedUpItemId);
    return builder.replace(0, 2, "TrainActionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TrainActionRequest, Builder> {
    public TrainActionType trainActionType;

    public Integer troopType;

    public Long amount;

    public Boolean isTrap;

    public Integer speedUpItemId;

    public Builder() {
    }

    public Builder trainActionType(TrainActionType trainActionType) {
      this.trainActionType = trainActionType;
      return this;
    }

    public Builder troopType(Integer troopType) {
      this.troopType = troopType;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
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
    public TrainActionRequest build() {
      // Both required fields must be set; Internal.missingRequiredFields builds an exception that
      // names only the null ones, for example just isTrap when the action kind was given.
      if (trainActionType == null
          || isTrap == null) {
        throw Internal.missingRequiredFields(trainActionType, "trainActionType",
            isTrap, "isTrap");
      }
      return new TrainActionRequest(trainActionType, troopType, amount, isTrap, speedUpItemId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TrainActionRequest extends ProtoAdapter<TrainActionRequest> {
    ProtoAdapter_TrainActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TrainActionRequest.class);
    }

    @Override
    public int encodedSize(TrainActionRequest value) {
      // Adds the tag-plus-value size of each present field and the raw length of the unknown
      // bytes; this must match encode step for step, because the total becomes the length prefix
      // when the message is nested.
      return TrainActionType.ADAPTER.encodedSizeWithTag(1, value.trainActionType)
          + (value.troopType != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.troopType) : 0)
          + (value.amount != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.amount) : 0)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isTrap)
          + (value.speedUpItemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.speedUpItemId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TrainActionRequest value) throws IOException {
      TrainActionType.ADAPTER.encodeWithTag(writer, 1, value.trainActionType);
      if (value.troopType != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.troopType);
      if (value.amount != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isTrap);
      if (value.speedUpItemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.speedUpItemId);
      // Unknown fields go last as raw bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TrainActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and a repeated tag overwrites the earlier
      // value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        try {
          switch (tag) {
            case 1: builder.trainActionType(TrainActionType.ADAPTER.decode(reader)); break;
            case 2: builder.troopType(ProtoAdapter.INT32.decode(reader)); break;
            case 3: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
            case 4: builder.isTrap(ProtoAdapter.BOOL.decode(reader)); break;
            case 5: builder.speedUpItemId(ProtoAdapter.INT32.decode(reader)); break;
            default: {
              // Any other tag is read with the raw adapter for its wire type and kept, so
              // re-encoding preserves it.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
          // An action number with no constant, such as 9, lands here and is stored as an unknown
          // varint under tag 1. The builder's action kind is left as it was, so unless an earlier
          // tag 1 set it, build then throws.
          builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TrainActionRequest redact(TrainActionRequest value) {
      // Strips the unknown fields but keeps every declared field, since none is marked redacted;
      // build runs the required-field check again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
