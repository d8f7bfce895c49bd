/*
 * Wraps a single repeated int32 field, guns, in an immutable Wire protobuf message with a mutable
 * Builder and a nested ProtoAdapter for the wire format. Decoding appends each tag-1 value to the
 * builder's list, keeps unknown tags as raw fields, and build then freezes the list into the
 * message.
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

public final class FpsInfo extends Message<FpsInfo, FpsInfo.Builder> {
  public static final ProtoAdapter<FpsInfo> ADAPTER = new ProtoAdapter_FpsInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> guns;

  public FpsInfo(List<Integer> guns) {
    this(guns, ByteString.EMPTY);
  }

  public FpsInfo(List<Integer> guns, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Taking an immutable copy means later changes to the builder's list, or to the caller's list,
    // do not reach this message.
    this.guns = Internal.immutableCopyOf("guns", guns);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so editing it cannot change this message's immutable
    // list.
    builder.guns = Internal.copyOf("guns", guns);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FpsInfo)) return false;
    FpsInfo o = (FpsInfo) other;
    return unknownFields().equals(o.unknownFields())
        && guns.equals(o.guns);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + guns.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out entirely: [30, 60] prints as "FpsInfo{guns=[30, 60]}", and an
    // empty list as "FpsInfo{}".
    if (!guns.isEmpty()) builder.append(", guns=").append(guns);
    return builder.replace(0, 2, "FpsInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FpsInfo, Builder> {
    public List<Integer> guns;

    public Builder() {
      // Starts with an empty mutable list, because decode adds values to it directly instead of
      // calling the setter.
      guns = Internal.newMutableList();
    }

    public Builder guns(List<Integer> guns) {
      // Null elements are rejected here, but the list is kept by reference until build copies it.
      Internal.checkElementsNotNull(guns);
      this.guns = guns;
      return this;
    }

    @Override
    public FpsInfo build() {
      return new FpsInfo(guns, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FpsInfo extends ProtoAdapter<FpsInfo> {
    ProtoAdapter_FpsInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FpsInfo.class);
    }

    @Override
    public int encodedSize(FpsInfo value) {
      // asRepeated tags each element with field 1, so the size grows with the number of elements
      // plus the raw unknown-field length.
      return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.guns)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FpsInfo value) throws IOException {
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.guns);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FpsInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 adds one value, so the list keeps the order in which values
          // appear on the wire.
          case 1: builder.guns.add(ProtoAdapter.INT32.decode(reader)); break;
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
    public FpsInfo redact(FpsInfo value) {
      // guns holds no nested messages, so redaction only clears the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
