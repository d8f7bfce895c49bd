/*
 * Carries one enforcement action as a protobuf message built on the Wire runtime: a required
 * action type, optional rent and request times, a list of troops, a target name and an x/y
 * position. Instances are immutable and are made through Builder, either by hand or by the nested
 * adapter's decode. decode feeds each parsed field into a Builder and then calls build(). The
 * adapter's encodedSize and encode walk the same fields in tag order, skip null optionals and
 * append any unknown fields kept from decoding, so a parsed message re-encodes with the fields it
 * did not recognise.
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

public final class EnforcementActionRequest extends Message<EnforcementActionRequest, EnforcementActionRequest.Builder> {
  /**
   * Every constructor passes this to the superclass, so encoding the message goes through the
   * nested adapter below.
   */
  public static final ProtoAdapter<EnforcementActionRequest> ADAPTER = new ProtoAdapter_EnforcementActionRequest();

  private static final long serialVersionUID = 0L;

  public static final EnforcementActionType DEFAULT_ACTIONTYPE = EnforcementActionType.request;

  public static final Long DEFAULT_RENTTIME = 0L;

  public static final String DEFAULT_TRANSPORTTONAME = "";

  public static final Integer DEFAULT_X = 0;

  public static final Integer DEFAULT_Y = 0;

  public static final Long DEFAULT_REQUESTTIME = 0L;

  /**
   * Required field: build() rejects a null value, and equals and hashCode call its methods
   * directly because of that.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.EnforcementActionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final EnforcementActionType actionType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long rentTime;

  /**
   * Repeated field; toString, equals and hashCode call its methods directly, so it is expected to
   * be non-null, and each element is written as its own tag-3 entry.
   */
  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String transportToName;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer x;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer y;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long requestTime;

  /**
   * Convenience form with no unknown fields, for messages created in code rather than decoded.
   */
  public EnforcementActionRequest(EnforcementActionType actionType, Long rentTime, List<TroopData> troops, String transportToName, Integer x, Integer y, Long requestTime) {
    this(actionType, rentTime, troops, transportToName, x, y, requestTime, ByteString.EMPTY);
  }

  public EnforcementActionRequest(EnforcementActionType actionType, Long rentTime, List<TroopData> troops, String transportToName, Integer x, Integer y, Long requestTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actionType = actionType;
    this.rentTime = rentTime;
    // Stores an immutable copy, so later changes to the caller's or the builder's list cannot
    // alter this message.
    this.troops = Internal.immutableCopyOf("troops", troops);
    this.transportToName = transportToName;
    this.x = x;
    this.y = y;
    this.requestTime = requestTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actionType = actionType;
    builder.rentTime = rentTime;
    // Gives the builder a mutable copy, because the stored list is immutable and add calls on
    // builder.troops would otherwise fail.
    builder.troops = Internal.copyOf("troops", troops);
    builder.transportToName = transportToName;
    builder.x = x;
    builder.y = y;
    builder.requestTime = requestTime;
    // Carries the unknown fields over, so a message rebuilt from this builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EnforcementActionRequest)) return false;
    EnforcementActionRequest o = (EnforcementActionRequest) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && actionType.equals(o.actionType)
        && Internal.equals(rentTime, o.rentTime)
        && troops.equals(o.troops)
        && Internal.equals(transportToName, o.transportToName)
        && Internal.equals(x, o.x)
        && Internal.equals(y, o.y)
        && Internal.equals(requestTime, o.requestTime);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message in which 0 means not yet computed; a result that
    // happens to be 0 is recomputed on each call, which is slower but still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields fold in one at a time as result * 37 + hash, with absent optionals adding 0, so
      // swapping the values of x and y generally changes the hash.
      result = result * 37 + actionType.hashCode();
      result = result * 37 + (rentTime != null ? rentTime.hashCode() : 0);
      result = result * 37 + troops.hashCode();
      result = result * 37 + (transportToName != null ? transportToName.hashCode() : 0);
      result = result * 37 + (x != null ? x.hashCode() : 0);
      result = result * 37 + (y != null ? y.hashCode() : 0);
      result = result * 37 + (requestTime != null ? requestTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // actionType is always appended, so the buffer is never empty and the replace below always has
    // its two characters to overwrite.
    builder.append(", actionType=").append(actionType);
    if (rentTime != null) builder.append(", rentTime=").append(rentTime);
    if (!troops.isEmpty()) builder.append(", troops=").append(troops);
    if (transportToName != null) builder.append(", transportToName=").append(transportToName);
    if (x != null) builder.append(", x=").append(x);
    if (y != null) builder.append(", y=").append(y);
    if (requestTime != null) builder.append(", requestTime=").append(requestTime);
    // Swaps the leading ", " for the class name: actionType=request with x=5 gives
    // EnforcementActionRequest{actionType=request, x=5}.
    return builder.replace(0, 2, "EnforcementActionRequest{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields, so newBuilder and decode can set them directly; the
   * required field is checked only in build().
   */
  public static final class Builder extends Message.Builder<EnforcementActionRequest, Builder> {
    public EnforcementActionType actionType;

    public Long rentTime;

    public List<TroopData> troops;

    public String transportToName;

    public Integer x;

    public Integer y;

    public Long requestTime;

    public Builder() {
      // Starts with an empty mutable list, so decode can append troops one at a time without
      // calling troops().
      troops = Internal.newMutableList();
    }

    public Builder actionType(EnforcementActionType actionType) {
      this.actionType = actionType;
      return this;
    }

    public Builder rentTime(Long rentTime) {
      this.rentTime = rentTime;
      return this;
    }

    public Builder requestTime(Long requestTime) {
      this.requestTime = requestTime;
      return this;
    }

    public Builder transportToName(String transportToName) {
      this.transportToName = transportToName;
      return this;
    }

    public Builder troops(List<TroopData> troops) {
      // Rejects null elements up front; the list itself is kept by reference and is only copied
      // when build() constructs the message.
      Internal.checkElementsNotNull(troops);
      this.troops = troops;
      return this;
    }

    public Builder x(Integer x) {
      this.x = x;
      return this;
    }

    public Builder y(Integer y) {
      this.y = y;
      return this;
    }

    @Override
    public EnforcementActionRequest build() {
      // actionType is the only required field, so building without it throws rather than producing
      // a message that equals and hashCode could not handle.
      if (actionType == null) {
        throw Internal.missingRequiredFields(actionType, "actionType");
      }
      return new EnforcementActionRequest(actionType, rentTime, troops, transportToName, x, y, requestTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EnforcementActionRequest extends ProtoAdapter<EnforcementActionRequest> {
    ProtoAdapter_EnforcementActionRequest() {
      // Length-delimited because a message embedded in another is written as a byte run preceded
      // by its length.
      super(FieldEncoding.LENGTH_DELIMITED, EnforcementActionRequest.class);
    }

    @Override
    public int encodedSize(EnforcementActionRequest value) {
      // Must add up exactly what encode writes, field by field, since a nested message's length
      // prefix comes from this size; keep the two methods in step when fields change.
      return EnforcementActionType.ADAPTER.encodedSizeWithTag(1, value.actionType)
          + (value.rentTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.rentTime) : 0)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.troops)
          + (value.transportToName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.transportToName) : 0)
          + (value.x != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.x) : 0)
          + (value.y != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.y) : 0)
          + (value.requestTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.requestTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EnforcementActionRequest value) throws IOException {
      // Written unconditionally because build() guarantees actionType is set.
      EnforcementActionType.ADAPTER.encodeWithTag(writer, 1, value.actionType);
      if (value.rentTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.rentTime);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.troops);
      if (value.transportToName != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.transportToName);
      if (value.x != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.x);
      if (value.y != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.y);
      if (value.requestTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.requestTime);
      // Unknown fields go last as raw bytes, preserving what decode captured.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EnforcementActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number that EnforcementActionType does not define is kept as an unknown
              // varint under tag 1, so re-encoding writes it back. actionType then stays unset,
              // and build() throws unless another tag-1 entry decodes.
              builder.actionType(EnforcementActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.rentTime(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-3 occurrence adds one element, so repeated entries build up in wire order.
          case 3: builder.troops.add(TroopData.ADAPTER.decode(reader)); break;
          case 4: builder.transportToName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.x(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.y(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.requestTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored
            // rather than skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if no valid tag-1 value was seen.
      return builder.build();
    }

    @Override
    public EnforcementActionRequest redact(EnforcementActionRequest value) {
      // Works on a copy, so the input message is left unchanged.
      Builder builder = value.newBuilder();
      // Replaces each troop with its redacted form; the scalar fields are kept as they are, and
      // the next step drops unknown fields.
      Internal.redactElements(builder.troops, TroopData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
