/*
 * Defines an error reply that carries one required text reason, with a builder and a protobuf wire
 * adapter. ADAPTER.decode fills a Builder tag by tag and then calls build(). ADAPTER.encode writes
 * the reason as field 1, followed by any unknown fields kept from an earlier decode.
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
 *错误返回
 */
public final class ServerException extends Message<ServerException, ServerException.Builder> {
  public static final ProtoAdapter<ServerException> ADAPTER = new ProtoAdapter_ServerException();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_REASON = "";

  /**
   * 错误描述
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final String reason;

  public ServerException(String reason) {
    this(reason, ByteString.EMPTY);
  }

  /**
   * No null check happens here, yet equals and hashCode call methods on reason directly, so it
   * must be non-null; build() and decode both ensure this.
   */
  public ServerException(String reason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ServerException)) return false;
    ServerException o = (ServerException) other;
    return unknownFields().equals(o.unknownFields())
        && reason.equals(o.reason);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode() * 37 + reason.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", reason=").append(reason);
    // The field is appended behind ", reason=" and then the first two characters are swapped for
    // the class header, so reason "low gold" gives "ServerException{reason=low gold}".
    return builder.replace(0, 2, "ServerException{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ServerException, Builder> {
    public String reason;

    public Builder() {
    }

    /**
     * 错误描述
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public ServerException build() {
      if (reason == null) {
        // A builder without a reason cannot produce a message, and decode ends here when the input
        // lacks tag 1.
        throw Internal.missingRequiredFields(reason, "reason");
      }
      return new ServerException(reason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ServerException extends ProtoAdapter<ServerException> {
    ProtoAdapter_ServerException() {
      super(FieldEncoding.LENGTH_DELIMITED, ServerException.class);
    }

    @Override
    public int encodedSize(ServerException value) {
      // Must count exactly the bytes that encode writes: for reason "abc" that is one tag byte,
      // one length byte and three UTF-8 bytes, five in all, plus the raw unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.reason)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ServerException value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ServerException decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with their own wire type and kept, so encode writes them
            // back unchanged.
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
    public ServerException redact(ServerException value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; reason is not marked for redaction and stays.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
