/*
 * Wire message replying to a reward claim: a required success flag under tag 1 and an optional
 * CastleInfo under tag 2. The adapter encodes success first, then castleInfo only when present,
 * then any unknown fields. Decoding fills a Builder tag by tag, keeps unrecognised tags as unknown
 * fields, and then calls build(), which throws when success is missing. Redaction keeps the flag,
 * redacts the nested castle and drops unknown fields.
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

/**
 * Reply to a reward claim: success and the castle after it
 */
public final class AcquireRewardResponse extends Message<AcquireRewardResponse, AcquireRewardResponse.Builder> {
  public static final ProtoAdapter<AcquireRewardResponse> ADAPTER = new ProtoAdapter_AcquireRewardResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Required: build() rejects a null, so a decoded reply without tag 1 raises an error instead of
   * defaulting to false.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * Optional, so it stays null when tag 2 is absent; encodedSize and encode skip it in that case.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo castleInfo;

  public AcquireRewardResponse(Boolean success, CastleInfo castleInfo) {
    this(success, castleInfo, ByteString.EMPTY);
  }

  public AcquireRewardResponse(Boolean success, CastleInfo castleInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.castleInfo = castleInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.castleInfo = castleInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AcquireRewardResponse)) return false;
    AcquireRewardResponse o = (AcquireRewardResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(success, o.success)
        && Internal.equals(castleInfo, o.castleInfo);
  }

  @Override
  public int hashCode() {
    // A zero in the cached field means the hash is not yet computed; fields are final, so a
    // computed value stays valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37; for example, empty unknown fields (hash h)
      // with a null castleInfo gives (h*37 + success.hashCode())*37 + 0.
      result = result * 37 + (success != null ? success.hashCode() : 0);
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (success != null) builder.append(", success=").append(success);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    // Dropping the first two characters removes the leading ", "; with both fields null the result
    // is "AcquireRewardResponse{}".
    return builder.replace(0, 2, "AcquireRewardResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AcquireRewardResponse, Builder> {
    public Boolean success;

    public CastleInfo castleInfo;

    public Builder() {
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    @Override
    public AcquireRewardResponse build() {
      // Any path to an instance through the Builder, including decode and redact, throws here when
      // success was never set.
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new AcquireRewardResponse(success, castleInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AcquireRewardResponse extends ProtoAdapter<AcquireRewardResponse> {
    ProtoAdapter_AcquireRewardResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AcquireRewardResponse.class);
    }

    @Override
    public int encodedSize(AcquireRewardResponse value) {
      // The size is computed field by field to match encode exactly, and a null castleInfo adds 0
      // bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(2, value.castleInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AcquireRewardResponse value) throws IOException {
      // The write order matches encodedSize: success, then castleInfo if non-null, then the stored
      // unknown bytes.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 2, value.castleInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AcquireRewardResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of this message; a tag that occurs again
      // simply overwrites the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          // Any other tag is decoded with the raw adapter for its wire encoding and stored, so it
          // is re-emitted on encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage; the token ties this call to that particular
      // nesting level.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AcquireRewardResponse redact(AcquireRewardResponse value) {
      Builder builder = value.newBuilder();
      // success is copied unchanged, which keeps build() from failing; only the nested castle is
      // redacted.
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      // Unknown fields are cleared because their content cannot be inspected for sensitive values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
