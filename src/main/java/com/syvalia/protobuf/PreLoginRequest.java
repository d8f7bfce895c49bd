/*
 * Holds one optional int32, version, at tag 1, plus unknown fields kept as raw bytes. A null
 * version means unset: encode, encodedSize and toString skip it, and equals treats two nulls as
 * equal. The adapter decodes through a Builder, and the last tag 1 on the wire wins.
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

public final class PreLoginRequest extends Message<PreLoginRequest, PreLoginRequest.Builder> {
  public static final ProtoAdapter<PreLoginRequest> ADAPTER = new ProtoAdapter_PreLoginRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply this value, so an absent version stays null instead
   * of becoming 0.
   */
  public static final Integer DEFAULT_VERSION = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer version;

  /**
   * Builds a message with no unknown fields.
   */
  public PreLoginRequest(Integer version) {
    this(version, ByteString.EMPTY);
  }

  public PreLoginRequest(Integer version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PreLoginRequest)) return false;
    PreLoginRequest o = (PreLoginRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(version, o.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Version 0 and null both add 0 here, but equals still tells them apart.
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An unset version prints "PreLoginRequest{}", and version 3 prints
    // "PreLoginRequest{version=3}".
    if (version != null) builder.append(", version=").append(version);
    return builder.replace(0, 2, "PreLoginRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PreLoginRequest, Builder> {
    public Integer version;

    public Builder() {
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    @Override
    public PreLoginRequest build() {
      return new PreLoginRequest(version, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PreLoginRequest extends ProtoAdapter<PreLoginRequest> {
    ProtoAdapter_PreLoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PreLoginRequest.class);
    }

    @Override
    public int encodedSize(PreLoginRequest value) {
      int size = 0;
      // An explicit 0 is still written, at 2 bytes: key 8 plus varint 0. A null version adds
      // nothing beyond the unknown bytes.
      size += value.version != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.version) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PreLoginRequest value) throws IOException {
      if (value.version != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreLoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag 1 overwrites an earlier one, so the last value on the wire is kept.
          case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Other tags are read raw by wire type and kept on the builder, so they are re-emitted
            // after version.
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
    public PreLoginRequest redact(PreLoginRequest value) {
      Builder builder = value.newBuilder();
      // version is kept; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
