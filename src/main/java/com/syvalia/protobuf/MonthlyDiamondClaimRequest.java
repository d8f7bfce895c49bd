/*
 * Represents a request with no declared fields, so its whole content is the unknown-field bytes it
 * was built or decoded with. decode sends every tag to the unknown-field store, and encode writes
 * those bytes back. equals and hashCode compare only those bytes, so two requests with no extra
 * bytes are equal.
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
 * 月度钻石领取请求
 */
public final class MonthlyDiamondClaimRequest extends Message<MonthlyDiamondClaimRequest, MonthlyDiamondClaimRequest.Builder> {
  public static final ProtoAdapter<MonthlyDiamondClaimRequest> ADAPTER = new ProtoAdapter_MonthlyDiamondClaimRequest();

  private static final long serialVersionUID = 0L;

  public MonthlyDiamondClaimRequest() {
    this(ByteString.EMPTY);
  }

  public MonthlyDiamondClaimRequest(ByteString unknownFields) {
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
    return other == this || (other instanceof MonthlyDiamondClaimRequest
        && unknownFields().equals(((MonthlyDiamondClaimRequest) other).unknownFields()));
  }

  @Override
  public int hashCode() {
    // Unlike the messages with fields, the hash is not cached here; it is just the hash of the
    // unknown bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // The buffer starts empty, so replace only inserts the prefix. The result is always
    // "MonthlyDiamondClaimRequest{}", whatever unknown fields are held.
    return new StringBuilder().replace(0, 2, "MonthlyDiamondClaimRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MonthlyDiamondClaimRequest, Builder> {
    @Override
    public MonthlyDiamondClaimRequest build() {
      return new MonthlyDiamondClaimRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MonthlyDiamondClaimRequest extends ProtoAdapter<MonthlyDiamondClaimRequest> {
    ProtoAdapter_MonthlyDiamondClaimRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MonthlyDiamondClaimRequest.class);
    }

    @Override
    public int encodedSize(MonthlyDiamondClaimRequest value) {
      int size = 0;
      // The size equals the length of the unknown bytes, which is all encode writes, so a request
      // with no unknown fields encodes to 0 bytes.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MonthlyDiamondClaimRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MonthlyDiamondClaimRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag ends up here and is kept as an unknown field, so it is still written out on
          // re-encode.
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
    public MonthlyDiamondClaimRequest redact(MonthlyDiamondClaimRequest value) {
      Builder builder = value.newBuilder();
      // Once unknown fields are cleared nothing remains, so redaction always yields an empty
      // request.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
