/*
 * Models a request with no declared fields and converts it to and from protobuf bytes with the
 * Wire library. Whatever arrives is kept only as unknown fields: decode stores every tag it meets,
 * and encode writes those bytes straight back. newBuilder and build carry them between message and
 * Builder unchanged, and redaction strips them.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class LoginGiftCollectRequest extends Message<LoginGiftCollectRequest, LoginGiftCollectRequest.Builder> {
  public static final ProtoAdapter<LoginGiftCollectRequest> ADAPTER = new ProtoAdapter_LoginGiftCollectRequest();

  private static final long serialVersionUID = 0L;

  public LoginGiftCollectRequest() {
    this(ByteString.EMPTY);
  }

  public LoginGiftCollectRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two instances compare equal when they hold the same unknown fields.
    return other == this || (other instanceof LoginGiftCollectRequest
        && unknownFields().equals(((LoginGiftCollectRequest) other).unknownFields()));
  }

  @Override
  public int hashCode() {
    // Not cached, so it is recomputed from the unknown bytes on each call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace inserts the prefix and the result is always
    // LoginGiftCollectRequest{}.
    return builder.replace(0, 2, "LoginGiftCollectRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginGiftCollectRequest, Builder> {
    public Builder() {
    }

    @Override
    public LoginGiftCollectRequest build() {
      return new LoginGiftCollectRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginGiftCollectRequest extends ProtoAdapter<LoginGiftCollectRequest> {
    ProtoAdapter_LoginGiftCollectRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginGiftCollectRequest.class);
    }

    @Override
    public int encodedSize(LoginGiftCollectRequest value) {
      // The size is exactly the retained unknown bytes, so a freshly constructed instance encodes
      // to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginGiftCollectRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginGiftCollectRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no declared fields, every tag, whatever its number, becomes an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LoginGiftCollectRequest redact(LoginGiftCollectRequest value) {
      // Clearing the unknown fields leaves nothing, so the result equals new
      // LoginGiftCollectRequest().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
