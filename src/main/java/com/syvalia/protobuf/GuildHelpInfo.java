/*
 * Wraps an ordered list of GuildHelp messages as one protocol-buffer message, with a Builder and
 * an adapter for wire bytes. Each tag-1 entry is decoded through GuildHelp.ADAPTER, so every
 * element passes GuildHelp's own required-field check during decoding. This message has no
 * required fields, and its build() performs no check of its own.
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
import java.util.List;

import okio.ByteString;

public final class GuildHelpInfo extends Message<GuildHelpInfo, GuildHelpInfo.Builder> {
  public static final ProtoAdapter<GuildHelpInfo> ADAPTER = new ProtoAdapter_GuildHelpInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.GuildHelp#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuildHelp> list;

  public GuildHelpInfo(List<GuildHelp> list) {
    this(list, ByteString.EMPTY);
  }

  public GuildHelpInfo(List<GuildHelp> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy, so changes to the caller's or a Builder's list after construction do not
    // reach this message.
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
    if (!(other instanceof GuildHelpInfo)) return false;
    GuildHelpInfo o = (GuildHelpInfo) other;
    return unknownFields().equals(o.unknownFields())
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Combines the unknown fields and the list, cached in the same way as GuildHelp, where 0
      // means not yet computed.
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!list.isEmpty()) builder.append(", list=").append(list);
    // When the list is empty, the buffer is empty and replace clamps its end to length 0, so the
    // result is "GuildHelpInfo{}".
    return builder.replace(0, 2, "GuildHelpInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_GuildHelpInfo extends ProtoAdapter<GuildHelpInfo> {
    ProtoAdapter_GuildHelpInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildHelpInfo.class);
    }

    @Override
    public GuildHelpInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one decoded GuildHelp in wire order; if an element lacks
          // its required fields, GuildHelp's build() throws and the whole decode fails.
          case 1: builder.list.add(GuildHelp.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, GuildHelpInfo value) throws IOException {
      // Writes every element as its own length-delimited tag-1 field; an empty list writes nothing
      // before the unknown fields.
      GuildHelp.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GuildHelpInfo value) {
      // Must match the byte count that encode writes, since an enclosing message uses it as the
      // length prefix.
      return GuildHelp.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public GuildHelpInfo redact(GuildHelpInfo value) {
      Builder builder = value.newBuilder();
      // Replaces each element in the Builder's copy of the list with its redacted form; the source
      // message keeps its original elements.
      Internal.redactElements(builder.list, GuildHelp.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuildHelpInfo, Builder> {
    public List<GuildHelp> list;

    public Builder() {
      list = Internal.newMutableList();
    }

    public Builder list(List<GuildHelp> list) {
      // Rejects null elements but keeps the caller's list itself; build() makes the immutable
      // copy.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public GuildHelpInfo build() {
      return new GuildHelpInfo(list, super.buildUnknownFields());
    }
  }
}
