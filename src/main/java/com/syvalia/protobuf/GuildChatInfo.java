/*
 * Holds a repeated list of GuildChat entries as a protobuf message and converts it to and from the
 * wire format through ADAPTER. Decoding runs through the nested adapter, which fills a Builder and
 * then calls build. Encoding writes the list under tag 1, followed by any unknown fields kept from
 * decoding. newBuilder and Builder.build turn an instance into an editable form and back, carrying
 * the unknown fields both ways.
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
import java.util.List;

public final class GuildChatInfo extends Message<GuildChatInfo, GuildChatInfo.Builder> {
  public static final ProtoAdapter<GuildChatInfo> ADAPTER = new ProtoAdapter_GuildChatInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.GuildChat#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuildChat> list;

  public GuildChatInfo(List<GuildChat> list) {
    this(list, ByteString.EMPTY);
  }

  public GuildChatInfo(List<GuildChat> list, ByteString unknownFields) {
    // Unknown-field bytes go to the superclass so that encode can write them back after the known
    // list.
    super(ADAPTER, unknownFields);
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildChatInfo)) return false;
    GuildChatInfo o = (GuildChatInfo) other;
    return unknownFields().equals(o.unknownFields())
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    // The hashCode field is inherited and starts at 0, and zero means "not computed yet", so a
    // hash that works out to zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!list.isEmpty()) builder.append(", list=").append(list);
    // An empty list appends nothing, so replace clamps to the empty buffer and the result is
    // GuildChatInfo{}; with entries, the leading ", " is swapped for the class-name prefix.
    return builder.replace(0, 2, "GuildChatInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_GuildChatInfo extends ProtoAdapter<GuildChatInfo> {
    ProtoAdapter_GuildChatInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildChatInfo.class);
    }

    @Override
    public GuildChatInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field carries one element, so a list of three arrives as three tag-1 fields
          // and is appended in that order.
          case 1: builder.list.add(GuildChat.ADAPTER.decode(reader)); break;
          default: {
            // Tags this message does not declare are read with their raw encoding and stored, so
            // re-encoding reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token returned by beginMessage; it closes this nested
      // message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, GuildChatInfo value) throws IOException {
      GuildChat.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GuildChatInfo value) {
      // The total has to equal exactly what encode writes: the list under tag 1 plus the
      // unknown-field bytes.
      return GuildChat.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public GuildChatInfo redact(GuildChatInfo value) {
      Builder builder = value.newBuilder();
      // Each element is replaced by its redacted form from GuildChat.ADAPTER, and unknown fields
      // are then dropped.
      Internal.redactElements(builder.list, GuildChat.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuildChatInfo, Builder> {
    public List<GuildChat> list;

    public Builder() {
      this.list = Internal.newMutableList();
    }

    /**
     * After the element check, the caller's list is stored by reference, so later changes the
     * caller makes to it show up in the builder until build.
     */
    public Builder list(List<GuildChat> list) {
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GuildChatInfo build() {
      return new GuildChatInfo(list, super.buildUnknownFields());
    }
  }
}
