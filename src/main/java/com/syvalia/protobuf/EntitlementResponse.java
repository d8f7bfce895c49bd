/*
 * Defines a protobuf message that reports whether an entitlement succeeded. It carries a required
 * success flag, an optional nested CastleInfo grantee, an optional failure code and an optional
 * failure reason. Builder.build insists only on success, and the adapter decodes by filling a
 * Builder and calling build. encode and encodedSize write the required flag unconditionally and
 * each optional field only when it is non-null, followed by any unknown-field bytes. Redaction
 * passes the nested grantee through CastleInfo's own adapter and drops unknown fields.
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

public final class EntitlementResponse extends Message<EntitlementResponse, EntitlementResponse.Builder> {
  /**
   * A single shared adapter that every instance passes to the Message super constructor.
   */
  public static final ProtoAdapter<EntitlementResponse> ADAPTER = new ProtoAdapter_EntitlementResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Builder.build does not apply these defaults, so optional fields that are never set stay null.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final Integer DEFAULT_FAIL_CODE = 0;

  public static final String DEFAULT_FAIL_REASON = "";

  /**
   * success is the only required field. build throws without it, and encode writes it with no null
   * check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * An optional nested message that is encoded and decoded through CastleInfo's adapter.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo grantee;

  /**
   * fail_code and fail_reason are optional, and null means the field is absent from the wire
   * bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer fail_code;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fail_reason;

  public EntitlementResponse(Boolean success, CastleInfo grantee, Integer fail_code, String fail_reason) {
    // Convenience constructor that passes ByteString.EMPTY as the unknown-field value.
    this(success, grantee, fail_code, fail_reason, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given. Only Builder.build checks that success is present.
   */
  public EntitlementResponse(Boolean success, CastleInfo grantee, Integer fail_code, String fail_reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.grantee = grantee;
    this.fail_code = fail_code;
    this.fail_reason = fail_reason;
  }

  @Override
  public Builder newBuilder() {
    // The Builder receives its own copy of the unknown-field bytes, so editing it leaves this
    // message unchanged.
    Builder builder = new Builder();
    builder.success = success;
    builder.grantee = grantee;
    builder.fail_code = fail_code;
    builder.fail_reason = fail_reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EntitlementResponse)) return false;
    EntitlementResponse o = (EntitlementResponse) other;
    // success is compared with equals directly because build guarantees it is non-null. The three
    // optional fields go through Internal.equals, which accepts null on either side.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(grantee, o.grantee)
        && Internal.equals(fail_code, o.fail_code)
        && Internal.equals(fail_reason, o.fail_reason);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed. A hash
    // that genuinely equals 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      // A null optional field adds 0 before the next multiplication by 37, so field order and
      // absence both affect the result.
      result = result * 37 + (grantee != null ? grantee.hashCode() : 0);
      result = result * 37 + (fail_code != null ? fail_code.hashCode() : 0);
      result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    if (grantee != null) builder.append(", grantee=").append(grantee);
    if (fail_code != null) builder.append(", fail_code=").append(fail_code);
    if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
    // Each part begins with ", ", so replacing the first two characters gives, for example,
    // "EntitlementResponse{success=false, fail_code=3}".
    return builder.replace(0, 2, "EntitlementResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EntitlementResponse, Builder> {
    public Boolean success;

    public CastleInfo grantee;

    public Integer fail_code;

    public String fail_reason;

    public Builder() {
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder grantee(CastleInfo grantee) {
      this.grantee = grantee;
      return this;
    }

    public Builder fail_code(Integer fail_code) {
      this.fail_code = fail_code;
      return this;
    }

    public Builder fail_reason(String fail_reason) {
      this.fail_reason = fail_reason;
      return this;
    }

    @Override
    public EntitlementResponse build() {
      // Only success is checked, so a response with success set to false and no code or reason
      // still builds.
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      // buildUnknownFields packs the unknown fields gathered so far into the message's byte
      // string.
      return new EntitlementResponse(success, grantee, fail_code, fail_reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EntitlementResponse extends ProtoAdapter<EntitlementResponse> {
    ProtoAdapter_EntitlementResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, EntitlementResponse.class);
    }

    @Override
    public int encodedSize(EntitlementResponse value) {
      // This sum must match encode field for field. Tag 1 always counts, tags 2 to 4 count only
      // when non-null, and the raw length of the unknown-field bytes is added at the end.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.grantee != null ? CastleInfo.ADAPTER.encodedSizeWithTag(2, value.grantee) : 0)
          + (value.fail_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.fail_code) : 0)
          + (value.fail_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.fail_reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EntitlementResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.grantee != null) CastleInfo.ADAPTER.encodeWithTag(writer, 2, value.grantee);
      if (value.fail_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.fail_code);
      if (value.fail_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.fail_reason);
      // Unknown fields are written last and unchanged, so they survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EntitlementResponse redact(EntitlementResponse value) {
      Builder builder = value.newBuilder();
      // The nested grantee is redacted by CastleInfo's adapter, so that type decides which of its
      // own fields are removed.
      if (builder.grantee != null) builder.grantee = CastleInfo.ADAPTER.redact(builder.grantee);
      // This message has no redacted fields of its own, so apart from the grantee, only the
      // unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public EntitlementResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage after the loop so the reader can close this
      // message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are exhausted. A repeated tag replaces the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          // The nested message is read length-prefixed by CastleInfo's adapter.
          case 2: builder.grantee(CastleInfo.ADAPTER.decode(reader)); break;
          case 3: builder.fail_code(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.fail_reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For unrecognized tags, the raw adapter for the peeked wire type reads the value,
            // which is then kept as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws here if tag 1 never appeared in the bytes.
      return builder.build();
    }
  }
}
