/*
 * Models the reply to a supply action: a required success flag, an optional failure reason and an
 * optional updated castle state, with a builder and a protobuf wire adapter. Decoding fills a
 * Builder tag by tag and finishes in build(), which rejects a reply that lacks the flag. Encoding
 * writes the flag, then whichever optional fields are set, then the preserved unknown bytes.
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

public final class SupplyActionResponse extends Message<SupplyActionResponse, SupplyActionResponse.Builder> {
  public static final ProtoAdapter<SupplyActionResponse> ADAPTER = new ProtoAdapter_SupplyActionResponse();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not put these defaults in place; an unset fail_reason stays null and is left out
   * of the encoding.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_FAIL_REASON = "";

  /**
   * 是否支援操作成功
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Boolean success;

  /**
   * 失败原因
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String fail_reason;

  /**
   * 更新的城堡信息
   */
  @WireField(
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      tag = 3
  )
  public final CastleInfo castleInfo;

  public SupplyActionResponse(Boolean success, String fail_reason, CastleInfo castleInfo) {
    this(success, fail_reason, castleInfo, ByteString.EMPTY);
  }

  /**
   * equals and hashCode call methods on success directly, so it must be non-null here, while
   * fail_reason and castleInfo may be null.
   */
  public SupplyActionResponse(Boolean success, String fail_reason, CastleInfo castleInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.fail_reason = fail_reason;
    this.castleInfo = castleInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.fail_reason = fail_reason;
    builder.castleInfo = castleInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SupplyActionResponse)) return false;
    SupplyActionResponse o = (SupplyActionResponse) other;
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(fail_reason, o.fail_reason)
        && Internal.equals(castleInfo, o.castleInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in as result * 37 plus their hash, with null counting as 0; the total is
      // cached in the inherited hashCode and recomputed whenever it came out as 0.
      result = result * 37 + success.hashCode();
      result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A failed reply with reason "busy" and no castle prints SupplyActionResponse{success=false,
    // fail_reason=busy}, once the leading comma and space are replaced by the header.
    builder.append(", success=").append(success);
    if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    return builder.replace(0, 2, "SupplyActionResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SupplyActionResponse, Builder> {
    public Boolean success;

    public String fail_reason;

    public CastleInfo castleInfo;

    public Builder() {
    }

    /**
     * 是否支援操作成功
     */
    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    /**
     * 失败原因
     */
    public Builder fail_reason(String fail_reason) {
      this.fail_reason = fail_reason;
      return this;
    }

    /**
     * 更新的城堡信息
     */
    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    @Override
    public SupplyActionResponse build() {
      if (success == null) {
        // Only success is required, and decode ends here when the input lacks tag 1.
        throw Internal.missingRequiredFields(success, "success");
      }
      return new SupplyActionResponse(success, fail_reason, castleInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SupplyActionResponse extends ProtoAdapter<SupplyActionResponse> {
    ProtoAdapter_SupplyActionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SupplyActionResponse.class);
    }

    @Override
    public int encodedSize(SupplyActionResponse value) {
      // Must match encode byte for byte because it sets the length prefix when this message is
      // nested; a bare success reply with no unknown bytes counts one tag byte plus one value
      // byte, two in all.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.fail_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fail_reason) : 0)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(3, value.castleInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SupplyActionResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.fail_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fail_reason);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 3, value.castleInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SupplyActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins, including
          // for the nested castle state.
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.fail_reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read with their declared wire type and kept so they can be
            // encoded again.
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
    public SupplyActionResponse redact(SupplyActionResponse value) {
      Builder builder = value.newBuilder();
      // Redaction passes into the castle state through its adapter, while success and fail_reason
      // are kept as they are.
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
