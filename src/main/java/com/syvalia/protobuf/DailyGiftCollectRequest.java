/*
 * Represents a daily-gift claim request with no declared fields, so its whole content is the
 * unknown fields it was built or decoded with. Equality, hashing and encoding all reduce to those
 * unknown-field bytes: a request with none encodes to zero bytes and equals every other such
 * request. The decoder routes every tag into the unknown-field set, and redact clears that set,
 * giving an empty request.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

/**
 * 每日礼物领取
 */
public final class DailyGiftCollectRequest extends Message<DailyGiftCollectRequest, DailyGiftCollectRequest.Builder> {
  public static final ProtoAdapter<DailyGiftCollectRequest> ADAPTER = new ProtoAdapter_DailyGiftCollectRequest();

  private static final long serialVersionUID = 0L;

  public DailyGiftCollectRequest() {
    this(ByteString.EMPTY);
  }

  public DailyGiftCollectRequest(ByteString unknownFields) {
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
    return other == this || (other instanceof DailyGiftCollectRequest
        && unknownFields().equals(((DailyGiftCollectRequest) other).unknownFields()));
  }

  @Override
  public int hashCode() {
    // Not cached like in the other messages; it is computed from the unknown-field bytes on each
    // call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, so replace(0, 2, …) clamps its end to length 0 and only inserts the
    // prefix; the result is always DailyGiftCollectRequest{}.
    return builder.replace(0, 2, "DailyGiftCollectRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DailyGiftCollectRequest, Builder> {
    public Builder() {
    }

    @Override
    public DailyGiftCollectRequest build() {
      return new DailyGiftCollectRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DailyGiftCollectRequest extends ProtoAdapter<DailyGiftCollectRequest> {
    ProtoAdapter_DailyGiftCollectRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DailyGiftCollectRequest.class);
    }

    @Override
    public int encodedSize(DailyGiftCollectRequest value) {
      // With no declared fields, the size is just the unknown-field byte count, which matches what
      // encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DailyGiftCollectRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DailyGiftCollectRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag lands here because none is declared; its raw value is kept so that
          // re-encoding reproduces it.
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
    public DailyGiftCollectRequest redact(DailyGiftCollectRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
