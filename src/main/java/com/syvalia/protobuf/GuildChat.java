/*
 * Represents one guild chat line as an immutable Wire protobuf message with three required fields:
 * a 64-bit time stamp, the sender as a CastleInfo, and the text. Builder.build refuses to create
 * it unless all three are set. The adapter's decode goes through the Builder, so input missing any
 * of them fails to decode. Encoding writes tags 1 to 3, then any unknown fields.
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

public final class GuildChat extends Message<GuildChat, GuildChat.Builder> {
  public static final ProtoAdapter<GuildChat> ADAPTER = new ProtoAdapter_GuildChat();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults; decode does not apply them, so absent fields stay null until build rejects
   * them.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final String DEFAULT_MSG = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Long timeStamp;

  @WireField(
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final CastleInfo sender;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final String msg;

  public GuildChat(Long timeStamp, CastleInfo sender, String msg) {
    this(timeStamp, sender, msg, ByteString.EMPTY);
  }

  /**
   * Stores values without checking them; the required checks live in Builder.build.
   */
  public GuildChat(Long timeStamp, CastleInfo sender, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.timeStamp = timeStamp;
    this.sender = sender;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timeStamp = timeStamp;
    builder.sender = sender;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildChat)) return false;
    GuildChat o = (GuildChat) other;
    // Each field is compared with plain equals, as build guarantees all three are set.
    return unknownFields().equals(o.unknownFields())
        && timeStamp.equals(o.timeStamp)
        && sender.equals(o.sender)
        && msg.equals(o.msg);
  }

  @Override
  public int hashCode() {
    // Cached like other messages, with 0 meaning not yet computed; each field is folded in with a
    // multiplier of 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + timeStamp.hashCode();
      result = result * 37 + sender.hashCode();
      result = result * 37 + msg.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // All three fields are always printed, and replace(0, 2) turns the leading ", " into the
    // prefix, e.g. "GuildChat{timeStamp=5, sender=..., msg=hi}".
    builder.append(", timeStamp=").append(timeStamp);
    builder.append(", sender=").append(sender);
    builder.append(", msg=").append(msg);
    return builder.replace(0, 2, "GuildChat{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuildChat, Builder> {
    public Long timeStamp;

    public CastleInfo sender;

    public String msg;

    public Builder() {
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder sender(CastleInfo sender) {
      this.sender = sender;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public GuildChat build() {
      // Any one missing field fails the build.
      if (timeStamp == null
          || sender == null
          || msg == null) {
        // The thrown error names every field that is null.
        throw Internal.missingRequiredFields(timeStamp, "timeStamp",
            sender, "sender",
            msg, "msg");
      }
      return new GuildChat(timeStamp, sender, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildChat extends ProtoAdapter<GuildChat> {
    ProtoAdapter_GuildChat() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildChat.class);
    }

    @Override
    public int encodedSize(GuildChat value) {
      // No null checks, since all three are required. For example, timeStamp 5 under tag 1 costs
      // one key byte plus one varint byte, 2 in total.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.timeStamp)
          + CastleInfo.ADAPTER.encodedSizeWithTag(2, value.sender)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildChat value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeStamp);
      CastleInfo.ADAPTER.encodeWithTag(writer, 2, value.sender);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildChat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each tag overwrites its builder field, so a repeated tag keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.timeStamp(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.sender(CastleInfo.ADAPTER.decode(reader)); break;
          case 3: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are kept raw so re-encoding writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 1 to 3 was absent.
      return builder.build();
    }

    @Override
    public GuildChat redact(GuildChat value) {
      Builder builder = value.newBuilder();
      // Only the nested sender is redacted; timeStamp and msg are kept, unknown fields are
      // dropped, and build checks the required fields again.
      builder.sender = CastleInfo.ADAPTER.redact(builder.sender);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
