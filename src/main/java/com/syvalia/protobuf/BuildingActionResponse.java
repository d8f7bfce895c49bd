/*
 * Holds the result of a building action as an immutable Wire protobuf message and converts it to
 * and from the binary format. Callers either fill a Builder, whose build() requires success, or
 * call a constructor directly; newBuilder() copies a message back into a Builder for edits. The
 * nested adapter is exposed as ADAPTER and passed to the Message superclass. It writes tags 1 to 6
 * in order, reads them back in any order, and keeps unrecognised tags as unknown fields so they
 * survive a round trip. Nested castle and building data go through their own adapters.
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

public final class BuildingActionResponse extends Message<BuildingActionResponse, BuildingActionResponse.Builder> {
  /**
   * Shared adapter that both constructors hand to Message, so encoding any BuildingActionResponse
   * goes through ProtoAdapter_BuildingActionResponse below.
   */
  public static final ProtoAdapter<BuildingActionResponse> ADAPTER = new ProtoAdapter_BuildingActionResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default values for callers. Neither the constructors nor build() apply them, so an unset
   * optional field stays null instead of taking these values.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_FAIL_REASON = "";

  public static final Integer DEFAULT_BUILDINGINDEX = 0;

  public static final Long DEFAULT_COLLECTAMOUNT = 0L;

  /**
   * The only required field: build() rejects a null success, and equals, hashCode, encode and
   * encodedSize all read it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * Fields 2 to 6 are optional and may be null. A null field is left out of the encoding and
   * toString, and adds 0 to the hash.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fail_reason;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo castleInfo;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer buildingIndex;

  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.BuildingInfo#ADAPTER"
  )
  public final BuildingInfo buildingInfo;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long collectAmount;

  public BuildingActionResponse(Boolean success, String fail_reason, CastleInfo castleInfo, Integer buildingIndex, BuildingInfo buildingInfo, Long collectAmount) {
    // Convenience form that passes ByteString.EMPTY as the unknown fields.
    this(success, fail_reason, castleInfo, buildingIndex, buildingInfo, collectAmount, ByteString.EMPTY);
  }

  /**
   * Stores the values as given and does not check success, so the required-field rule is applied
   * by Builder.build(), not here.
   */
  public BuildingActionResponse(Boolean success, String fail_reason, CastleInfo castleInfo, Integer buildingIndex, BuildingInfo buildingInfo, Long collectAmount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.fail_reason = fail_reason;
    this.castleInfo = castleInfo;
    this.buildingIndex = buildingIndex;
    this.buildingInfo = buildingInfo;
    this.collectAmount = collectAmount;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so calling build() on an unchanged builder yields
    // a message equal to this one.
    Builder builder = new Builder();
    builder.success = success;
    builder.fail_reason = fail_reason;
    builder.castleInfo = castleInfo;
    builder.buildingIndex = buildingIndex;
    builder.buildingInfo = buildingInfo;
    builder.collectAmount = collectAmount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BuildingActionResponse)) return false;
    BuildingActionResponse o = (BuildingActionResponse) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(fail_reason, o.fail_reason)
        && Internal.equals(castleInfo, o.castleInfo)
        && Internal.equals(buildingIndex, o.buildingIndex)
        && Internal.equals(buildingInfo, o.buildingInfo)
        && Internal.equals(collectAmount, o.collectAmount);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. Each field is folded in as
    // result * 37 + fieldHash, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      result = result * 37 + (buildingIndex != null ? buildingIndex.hashCode() : 0);
      result = result * 37 + (buildingInfo != null ? buildingInfo.hashCode() : 0);
      result = result * 37 + (collectAmount != null ? collectAmount.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the first two characters are then replaced by the type name
    // and brace. For example, success=true and buildingIndex=3 give
    // BuildingActionResponse{success=true, buildingIndex=3}.
    builder.append(", success=").append(success);
    if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    if (buildingIndex != null) builder.append(", buildingIndex=").append(buildingIndex);
    if (buildingInfo != null) builder.append(", buildingInfo=").append(buildingInfo);
    if (collectAmount != null) builder.append(", collectAmount=").append(collectAmount);
    return builder.replace(0, 2, "BuildingActionResponse{").append('}').toString();
  }

  /**
   * Mutable builder with public fields. Setters return this for chaining and do no validation
   * until build().
   */
  public static final class Builder extends Message.Builder<BuildingActionResponse, Builder> {
    public Boolean success;

    public String fail_reason;

    public CastleInfo castleInfo;

    public Integer buildingIndex;

    public BuildingInfo buildingInfo;

    public Long collectAmount;

    public Builder() {
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder fail_reason(String fail_reason) {
      this.fail_reason = fail_reason;
      return this;
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    public Builder buildingIndex(Integer buildingIndex) {
      this.buildingIndex = buildingIndex;
      return this;
    }

    public Builder buildingInfo(BuildingInfo buildingInfo) {
      this.buildingInfo = buildingInfo;
      return this;
    }

    public Builder collectAmount(Long collectAmount) {
      this.collectAmount = collectAmount;
      return this;
    }

    @Override
    public BuildingActionResponse build() {
      // A missing success aborts with the exception from Internal.missingRequiredFields. This is
      // also how decode rejects input that lacks tag 1.
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new BuildingActionResponse(success, fail_reason, castleInfo, buildingIndex, buildingInfo, collectAmount, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BuildingActionResponse extends ProtoAdapter<BuildingActionResponse> {
    ProtoAdapter_BuildingActionResponse() {
      // Registers the message as LENGTH_DELIMITED, the encoding it takes when nested inside
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, BuildingActionResponse.class);
    }

    @Override
    public int encodedSize(BuildingActionResponse value) {
      // Must count exactly the fields that encode writes, under the same null tests, plus the raw
      // unknown bytes. Otherwise a length prefix computed from it would not match the bytes
      // actually written.
      return BOOL.encodedSizeWithTag(1, value.success)
          + (value.fail_reason != null ? STRING.encodedSizeWithTag(2, value.fail_reason) : 0)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(3, value.castleInfo) : 0)
          + (value.buildingIndex != null ? INT32.encodedSizeWithTag(4, value.buildingIndex) : 0)
          + (value.buildingInfo != null ? BuildingInfo.ADAPTER.encodedSizeWithTag(5, value.buildingInfo) : 0)
          + (value.collectAmount != null ? INT64.encodedSizeWithTag(6, value.collectAmount) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BuildingActionResponse value) throws IOException {
      // Fields go out in tag order, then the retained unknown bytes are appended as they are.
      BOOL.encodeWithTag(writer, 1, value.success);
      if (value.fail_reason != null) STRING.encodeWithTag(writer, 2, value.fail_reason);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 3, value.castleInfo);
      if (value.buildingIndex != null) INT32.encodeWithTag(writer, 4, value.buildingIndex);
      if (value.buildingInfo != null) BuildingInfo.ADAPTER.encodeWithTag(writer, 5, value.buildingInfo);
      if (value.collectAmount != null) INT64.encodeWithTag(writer, 6, value.collectAmount);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BuildingActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive after the loop to close this
      // message's scope.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Tags may arrive in any order,
      // and a repeated tag overwrites the earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(BOOL.decode(reader)); break;
          case 2: builder.fail_reason(STRING.decode(reader)); break;
          case 3: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          case 4: builder.buildingIndex(INT32.decode(reader)); break;
          case 5: builder.buildingInfo(BuildingInfo.ADAPTER.decode(reader)); break;
          case 6: builder.collectAmount(INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read with a raw adapter chosen by their wire encoding and kept
            // on the builder, so re-encoding writes them back.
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
    public BuildingActionResponse redact(BuildingActionResponse value) {
      // Redaction starts from a copy and passes the two nested messages to their own adapters'
      // redact. It drops unknown fields and keeps the scalar fields unchanged.
      Builder builder = value.newBuilder();
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      if (builder.buildingInfo != null) builder.buildingInfo = BuildingInfo.ADAPTER.redact(builder.buildingInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
