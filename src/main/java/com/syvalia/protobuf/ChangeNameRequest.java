/*
 * Carries one required string, the requested new name, as an immutable Wire protobuf message under
 * field tag 1. The Builder collects the value and build() turns a missing name into an exception.
 * The nested adapter encodes the name and then any preserved unknown bytes, and decodes by feeding
 * each tag into a fresh Builder. Unrecognized tags are kept as unknown fields, so a decode
 * followed by an encode carries them through unchanged.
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
 * 改名
 */
public final class ChangeNameRequest extends Message<ChangeNameRequest, ChangeNameRequest.Builder> {
  /**
   * One shared adapter, passed to the superclass by the constructors; encoding, decoding and
   * redaction of this message all go through it.
   */
  public static final ProtoAdapter<ChangeNameRequest> ADAPTER = new ProtoAdapter_ChangeNameRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here applies this value: a message without a name fails in build() instead of falling
   * back to the empty string.
   */
  public static final String DEFAULT_NAME = "";

  /**
   * 名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  public ChangeNameRequest(String name) {
    this(name, ByteString.EMPTY);
  }

  public ChangeNameRequest(String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeNameRequest)) return false;
    ChangeNameRequest o = (ChangeNameRequest) other;
    // Unknown fields count toward equality, and name is compared directly because it is a required
    // field that build() never leaves null.
    return unknownFields().equals(o.unknownFields())
        && name.equals(o.name);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed, so a hash
    // that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + name.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    // The text begins ", name=...", and replacing those first two characters gives, for a name of
    // Bob, ChangeNameRequest{name=Bob}.
    return builder.replace(0, 2, "ChangeNameRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangeNameRequest, Builder> {
    public String name;

    public Builder() {
    }

    /**
     * 名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ChangeNameRequest build() {
      if (name == null) {
        throw Internal.missingRequiredFields(name, "name");
      }
      // Attaches the unknown fields that decode collected through addUnknownField.
      return new ChangeNameRequest(name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangeNameRequest extends ProtoAdapter<ChangeNameRequest> {
    ProtoAdapter_ChangeNameRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeNameRequest.class);
    }

    @Override
    public int encodedSize(ChangeNameRequest value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangeNameRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangeNameRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag other than 1 is read with the raw adapter for its wire type and stored, so
            // its bytes are not lost.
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
    public ChangeNameRequest redact(ChangeNameRequest value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; the name is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
