/*
 * Wraps two repeated lists of WatchTowerInfo messages, under tag 1 and tag 2, as one Wire message.
 * The nested adapter writes and reads each element through WatchTowerInfo.ADAPTER, and decode
 * appends elements to the builder's lists in arrival order. The message itself holds unmodifiable
 * copies made at construction. Tags it does not declare are kept as unknown fields and re-emitted
 * on encode, while redaction runs each element's own redaction and drops unknown fields.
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

public final class WatchTowerInfos extends Message<WatchTowerInfos, WatchTowerInfos.Builder> {
  public static final ProtoAdapter<WatchTowerInfos> ADAPTER = new ProtoAdapter_WatchTowerInfos();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.WatchTowerInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WatchTowerInfo> info;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.WatchTowerInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WatchTowerInfo> my_info;

  public WatchTowerInfos(List<WatchTowerInfo> info, List<WatchTowerInfo> my_info) {
    this(info, my_info, ByteString.EMPTY);
  }

  public WatchTowerInfos(List<WatchTowerInfo> info, List<WatchTowerInfo> my_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Unmodifiable copies decouple the message from the lists it was given, so later changes to a
    // builder's list do not reach it.
    this.info = Internal.immutableCopyOf("info", info);
    this.my_info = Internal.immutableCopyOf("my_info", my_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Fresh mutable copies are needed because redact() edits the builder's lists in place and the
    // message's own lists are unmodifiable.
    builder.info = Internal.copyOf("info", info);
    builder.my_info = Internal.copyOf("my_info", my_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchTowerInfos)) return false;
    WatchTowerInfos o = (WatchTowerInfos) other;
    // List equality is element-wise and order-sensitive, and unknown fields count too.
    return unknownFields().equals(o.unknownFields())
        && info.equals(o.info)
        && my_info.equals(o.my_info);
  }

  @Override
  public int hashCode() {
    // Same lazy caching as WatchTowerInfo: 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + info.hashCode();
      result = result * 37 + my_info.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are left out. With both lists empty the builder stays empty, and replace(0, 2,
    // ...) just inserts the prefix, giving WatchTowerInfos{}.
    if (!info.isEmpty()) builder.append(", info=").append(info);
    if (!my_info.isEmpty()) builder.append(", my_info=").append(my_info);
    return builder.replace(0, 2, "WatchTowerInfos{").append('}').toString();
  }

  private static final class ProtoAdapter_WatchTowerInfos extends ProtoAdapter<WatchTowerInfos> {
    ProtoAdapter_WatchTowerInfos() {
      super(FieldEncoding.LENGTH_DELIMITED, WatchTowerInfos.class);
    }

    @Override
    public int encodedSize(WatchTowerInfos value) {
      // asRepeated() sizes each element as its own tagged, length-delimited record; an empty list
      // adds 0.
      return WatchTowerInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.info)
          + WatchTowerInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.my_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchTowerInfos value) throws IOException {
      WatchTowerInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.info);
      WatchTowerInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.my_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchTowerInfos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag-1 occurrence decodes one element and appends it, so wire order becomes list
            // order. An element missing a required field makes WatchTowerInfo's build() throw,
            // which aborts this whole decode.
            builder.info.add(WatchTowerInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.my_info.add(WatchTowerInfo.ADAPTER.decode(reader));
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
    public WatchTowerInfos redact(WatchTowerInfos value) {
      Builder builder = value.newBuilder();
      // Replaces each element in the builder's copied list with its redacted form.
      Internal.redactElements(builder.info, WatchTowerInfo.ADAPTER);
      Internal.redactElements(builder.my_info, WatchTowerInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<WatchTowerInfos, Builder> {
    public List<WatchTowerInfo> info;

    public List<WatchTowerInfo> my_info;

    /**
     * Both lists start empty and mutable so decode() can append to them without setters.
     */
    public Builder() {
      info = Internal.newMutableList();
      my_info = Internal.newMutableList();
    }

    public Builder info(List<WatchTowerInfo> info) {
      // Rejects null elements, then keeps the caller's list itself rather than a copy, so later
      // changes to it still show up in build().
      Internal.checkElementsNotNull(info);
      this.info = info;
      return this;
    }

    public Builder my_info(List<WatchTowerInfo> my_info) {
      Internal.checkElementsNotNull(my_info);
      this.my_info = my_info;
      return this;
    }

    @Override
    public WatchTowerInfos build() {
      // Content never causes a failure here: empty lists are valid, and the constructor copies
      // both lists.
      return new WatchTowerInfos(info, my_info, super.buildUnknownFields());
    }
  }
}
