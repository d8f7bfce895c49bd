/*
 * Represents a request message with no declared fields, so its whole content is whatever unknown
 * fields arrive on the wire. Decoding collects every tag into the builder's unknown-field buffer,
 * and build wraps those bytes in a new instance. Encoding writes the bytes back unchanged, so the
 * message round-trips data it does not understand.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class QuitWorldMapRequest extends Message<QuitWorldMapRequest, QuitWorldMapRequest.Builder> {
  public static final ProtoAdapter<QuitWorldMapRequest> ADAPTER = new ProtoAdapter_QuitWorldMapRequest();

  private static final long serialVersionUID = 0L;

  public QuitWorldMapRequest() {
    this(ByteString.EMPTY);
  }

  public QuitWorldMapRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields means a message rebuilt from this builder encodes to the same
    // bytes as this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuitWorldMapRequest)) return false;
    // Two instances are equal when they carry the same unknown fields.
    QuitWorldMapRequest o = (QuitWorldMapRequest) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace clamps the range to length zero and just inserts the
    // prefix. The result is always "QuitWorldMapRequest{}", whatever unknown fields the message
    // holds.
    return builder.replace(0, 2, "QuitWorldMapRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QuitWorldMapRequest, Builder> {
    @Override
    public QuitWorldMapRequest build() {
      return new QuitWorldMapRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuitWorldMapRequest extends ProtoAdapter<QuitWorldMapRequest> {
    ProtoAdapter_QuitWorldMapRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, QuitWorldMapRequest.class);
    }

    @Override
    public QuitWorldMapRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands here: its encoding is peeked, then the raw value is read and kept, so
          // unrecognised fields survive re-encoding.
          default: {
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
    public void encode(ProtoWriter writer, QuitWorldMapRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(QuitWorldMapRequest value) {
      // Must match encode exactly: the size is just the unknown-field byte count, which is zero
      // for an instance made with the no-argument constructor.
      return value.unknownFields().size();
    }

    @Override
    public QuitWorldMapRequest redact(QuitWorldMapRequest value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves nothing, so a redacted instance equals new
      // QuitWorldMapRequest().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
