/*
 * Holds the reply to a login as an immutable protobuf message and converts it to and from the wire
 * format with the Wire library. Values are gathered in the nested Builder, whose build() rejects a
 * missing success flag, and the constructors then store them along with any unrecognized fields.
 * The private adapter, reached through ADAPTER, writes fields in tag order 1 to 5 and then the
 * retained unknown bytes. It decodes by feeding each tag into a fresh Builder, and it redacts by
 * rebuilding with the nested user data redacted and unknown fields dropped.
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

public final class LoginResponse extends Message<LoginResponse, LoginResponse.Builder> {
  /**
   * The superclass constructor, other messages that nest this one, and callers that serialize or
   * parse all go through this one adapter instance.
   */
  public static final ProtoAdapter<LoginResponse> ADAPTER = new ProtoAdapter_LoginResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these DEFAULT_ values: an optional field absent on the wire
   * stays null after decoding, and callers must substitute the default themselves.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_REASON = "";

  public static final Long DEFAULT_SERVERTIMESTAMP = 0L;

  public static final Integer DEFAULT_TOTALPARTITIONSIZE = 0;

  /**
   * Required on the wire: build() throws when it is null, so every instance made through Builder
   * or decode carries it, and encode writes it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.UserData#ADAPTER"
  )
  public final UserData data;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long serverTimeStamp;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer totalPartitionSize;

  /**
   * Convenience constructor with no unknown fields; unlike Builder.build(), it does not check that
   * success is set.
   */
  public LoginResponse(Boolean success, String reason, UserData data, Long serverTimeStamp, Integer totalPartitionSize) {
    this(success, reason, data, serverTimeStamp, totalPartitionSize, ByteString.EMPTY);
  }

  public LoginResponse(Boolean success, String reason, UserData data, Long serverTimeStamp, Integer totalPartitionSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.reason = reason;
    this.data = data;
    this.serverTimeStamp = serverTimeStamp;
    this.totalPartitionSize = totalPartitionSize;
  }

  /**
   * Copies every field and the retained unknown bytes into a new Builder, so a modified copy still
   * carries tags this class does not recognize.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.reason = reason;
    builder.data = data;
    builder.serverTimeStamp = serverTimeStamp;
    builder.totalPartitionSize = totalPartitionSize;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginResponse)) return false;
    LoginResponse o = (LoginResponse) other;
    // Unknown fields take part in equality, so two responses that differ only in unrecognized tags
    // are unequal; success is compared without a null check because it is required.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(reason, o.reason)
        && Internal.equals(data, o.data)
        && Internal.equals(serverTimeStamp, o.serverTimeStamp)
        && Internal.equals(totalPartitionSize, o.totalPartitionSize);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that happens to be 0 is recomputed on each call. Fields are folded in declaration
    // order, multiplying by 37 at each step and counting a null as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (serverTimeStamp != null ? serverTimeStamp.hashCode() : 0);
      result = result * 37 + (totalPartitionSize != null ? totalPartitionSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with a comma and a space, and replace(0, 2, ...) swaps the leading ", "
    // for the class prefix; for example, success=true and reason "ok" give
    // LoginResponse{success=true, reason=ok}, and null optional fields are left out.
    builder.append(", success=").append(success);
    if (reason != null) builder.append(", reason=").append(reason);
    if (data != null) builder.append(", data=").append(data);
    if (serverTimeStamp != null) builder.append(", serverTimeStamp=").append(serverTimeStamp);
    if (totalPartitionSize != null) builder.append(", totalPartitionSize=").append(totalPartitionSize);
    return builder.replace(0, 2, "LoginResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginResponse, Builder> {
    /**
     * Public mutable fields that newBuilder, decode and redact read and write directly; setting a
     * field twice keeps the last value.
     */
    public Boolean success;

    public String reason;

    public UserData data;

    public Long serverTimeStamp;

    public Integer totalPartitionSize;

    public Builder() {
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    public Builder data(UserData data) {
      this.data = data;
      return this;
    }

    public Builder serverTimeStamp(Long serverTimeStamp) {
      this.serverTimeStamp = serverTimeStamp;
      return this;
    }

    public Builder totalPartitionSize(Integer totalPartitionSize) {
      this.totalPartitionSize = totalPartitionSize;
      return this;
    }

    /**
     * Only success is checked, so optional fields may be null; unknown fields gathered through
     * addUnknownField are attached by buildUnknownFields.
     */
    @Override
    public LoginResponse build() {
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new LoginResponse(success, reason, data, serverTimeStamp, totalPartitionSize, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginResponse extends ProtoAdapter<LoginResponse> {
    ProtoAdapter_LoginResponse() {
      // Messages embed as length-delimited fields, so an enclosing message writes encodedSize as a
      // prefix before the bytes from encode.
      super(FieldEncoding.LENGTH_DELIMITED, LoginResponse.class);
    }

    @Override
    public int encodedSize(LoginResponse value) {
      // Must agree byte for byte with encode, because the value becomes the length prefix when
      // this message is nested. For example, success true and reason "ok" give 2 bytes for tag 1
      // (key plus a one-byte bool) and 4 for tag 2 (key, length, two characters), 6 in total.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.data != null ? UserData.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + (value.serverTimeStamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.serverTimeStamp) : 0)
          + (value.totalPartitionSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.totalPartitionSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginResponse value) throws IOException {
      // Known fields go out in ascending tag order and the retained unknown bytes are appended
      // last.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.data != null) UserData.ADAPTER.encodeWithTag(writer, 3, value.data);
      if (value.serverTimeStamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.serverTimeStamp);
      if (value.totalPartitionSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.totalPartitionSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so that the reader returns to the
      // enclosing message once this one is consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message; a tag seen twice overwrites the earlier
      // value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.data(UserData.ADAPTER.decode(reader)); break;
          case 4: builder.serverTimeStamp(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.totalPartitionSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags outside 1 to 5 are read with the raw adapter for their wire type and kept on
            // the builder, so they survive re-encoding instead of being lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 never appeared, since build() requires success.
      return builder.build();
    }

    @Override
    public LoginResponse redact(LoginResponse value) {
      // Scalars and reason are kept as they are; only the nested UserData goes through its own
      // redaction, and then unknown fields are cleared.
      Builder builder = value.newBuilder();
      if (builder.data != null) builder.data = UserData.ADAPTER.redact(builder.data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
