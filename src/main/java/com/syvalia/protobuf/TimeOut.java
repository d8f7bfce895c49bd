/*
 * Holds one required string, requestApi, as an immutable protocol-buffer message on the Wire
 * runtime. Instances come from the Builder, whose build rejects a missing value, or from the
 * nested adapter, which fills a Builder tag by tag. Encoding writes requestApi under tag 1, then
 * any unknown fields kept from decoding. Equality and hashing cover both.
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

public final class TimeOut extends Message<TimeOut, TimeOut.Builder> {
  /**
   * Shared codec for this type; it is handed to the base Message constructor, so encoding and
   * redaction go through the adapter below.
   */
  public static final ProtoAdapter<TimeOut> ADAPTER = new ProtoAdapter_TimeOut();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REQUESTAPI = "";

  /**
   * 接口名
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String requestApi;

  public TimeOut(String requestApi) {
    this(requestApi, ByteString.EMPTY);
  }

  public TimeOut(String requestApi, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.requestApi = requestApi;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.requestApi = requestApi;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimeOut)) return false;
    TimeOut o = (TimeOut) other;
    return unknownFields().equals(o.unknownFields())
        && requestApi.equals(o.requestApi);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + requestApi.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", requestApi=").append(requestApi);
    // Fields are appended with a leading ", " that is then swapped for the prefix, so requestApi
    // "abc" yields TimeOut{requestApi=abc}.
    return builder.replace(0, 2, "TimeOut{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TimeOut, Builder> {
    public String requestApi;

    /**
     * 接口名
     */
    public Builder requestApi(String requestApi) {
      this.requestApi = requestApi;
      return this;
    }

    @Override
    public TimeOut build() {
      if (requestApi == null) {
        // Throws, naming requestApi; decode also ends here, so input without tag 1 fails.
        Internal.missingRequiredFields(requestApi, "requestApi");
      }
      return new TimeOut(requestApi, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TimeOut extends ProtoAdapter<TimeOut> {
    ProtoAdapter_TimeOut() {
      super(FieldEncoding.LENGTH_DELIMITED, TimeOut.class);
    }

    @Override
    public int encodedSize(TimeOut value) {
      // Key byte, length prefix and UTF-8 bytes, so "abc" takes 1 + 1 + 3 = 5 bytes, plus the raw
      // unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.requestApi)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TimeOut value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.requestApi);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TimeOut decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites the earlier
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.requestApi(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the adapter for their wire encoding and kept, so encode
            // writes them back after requestApi.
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
    public TimeOut redact(TimeOut value) {
      // Only unknown fields are dropped; requestApi is copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
