/*
 * Represents a chat request with a required chat type and text, and converts it to and from the
 * protobuf wire format through the Wire library. Instances are immutable, so changes go through
 * newBuilder(), which copies the fields and unknown fields into a mutable Builder whose build()
 * rejects a missing field. The nested adapter writes tag 1 (type) and tag 2 (msg), then any
 * unknown fields. Its decoder fills a Builder from the stream, so unrecognised tags survive a
 * decode-then-encode round trip.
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

public final class ChatRequest extends Message<ChatRequest, ChatRequest.Builder> {
  /**
   * Every constructor passes this adapter to the superclass, so the inherited Message encoding
   * methods use ProtoAdapter_ChatRequest.
   */
  public static final ProtoAdapter<ChatRequest> ADAPTER = new ProtoAdapter_ChatRequest();

  private static final long serialVersionUID = 0L;

  public static final ChatType DEFAULT_TYPE = ChatType.world_chat;

  public static final String DEFAULT_MSG = "";

  /**
   * 聊天类型
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ChatType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ChatType type;

  /**
   * 聊天内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String msg;

  /**
   * Creates the message with ByteString.EMPTY as its unknown fields.
   */
  public ChatRequest(ChatType type, String msg) {
    this(type, msg, ByteString.EMPTY);
  }

  /**
   * Stores the fields without null checks; only Builder.build() requires both to be present, and
   * equals, hashCode and the adapter rely on them being non-null.
   */
  public ChatRequest(ChatType type, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChatRequest)) return false;
    ChatRequest o = (ChatRequest) other;
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && msg.equals(o.msg);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field from the superclass, where 0 means not yet computed, so a
    // combination that really hashes to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + msg.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    builder.append(", msg=").append(msg);
    // The leading ", " of the first field is swapped for the class prefix, e.g. world_chat and
    // "hi" become ChatRequest{type=world_chat, msg=hi}.
    return builder.replace(0, 2, "ChatRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChatRequest, Builder> {
    public ChatType type;

    public String msg;

    public Builder() {
    }

    /**
     * 聊天类型
     */
    public Builder type(ChatType type) {
      this.type = type;
      return this;
    }

    /**
     * 聊天内容
     */
    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public ChatRequest build() {
      if (type == null
          || msg == null) {
        Internal.missingRequiredFields(type,  "type",
            msg,  "msg");
        // missingRequiredFields always throws; this line is never reached
        throw null;
      }
      return new ChatRequest(type, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChatRequest extends ProtoAdapter<ChatRequest> {
    ProtoAdapter_ChatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatRequest.class);
    }

    @Override
    public int encodedSize(ChatRequest value) {
      // Must agree byte for byte with encode. Example: world_chat and "hi" with no unknown fields
      // give 2 (key and varint 1) + 4 (key, length 2, two bytes) = 6.
      return ChatType.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatRequest value) throws IOException {
      ChatType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 or 2 overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(ChatType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A tag-1 number with no ChatType constant is kept as a raw varint unknown field; if
              // no recognised value arrives, type stays null and build() throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.msg(ProtoAdapter.STRING.decode(reader));
            break;
          }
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
    public ChatRequest redact(ChatRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; type and msg are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
