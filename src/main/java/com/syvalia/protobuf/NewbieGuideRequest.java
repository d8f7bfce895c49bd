/*
 * Carries a repeated int32 field, index, at tag 1, and keeps unrecognized fields as raw bytes. The
 * Builder starts with an empty mutable list, which decode appends to. build() passes that list and
 * the unknown bytes to the constructor. The adapter writes each element as a separately tagged
 * varint, followed by the unknown bytes.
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

/**
 * 新手引导
 */
public final class NewbieGuideRequest extends Message<NewbieGuideRequest, NewbieGuideRequest.Builder> {
  public static final ProtoAdapter<NewbieGuideRequest> ADAPTER = new ProtoAdapter_NewbieGuideRequest();

  private static final long serialVersionUID = 0L;

  /**
   * 新手引导
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> index;

  public NewbieGuideRequest(List<Integer> index) {
    this(index, ByteString.EMPTY);
  }

  public NewbieGuideRequest(List<Integer> index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.index = Internal.immutableCopyOf("index", index);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Loads a fresh builder with this message's list and unknown fields, so newBuilder().build()
    // gives an equal message.
    builder.index = Internal.copyOf("index", index);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewbieGuideRequest)) return false;
    NewbieGuideRequest o = (NewbieGuideRequest) other;
    return unknownFields().equals(o.unknownFields())
        && index.equals(o.index);
  }

  @Override
  public int hashCode() {
    // result is 37 times the unknown-bytes hash plus the list hash, where an empty list
    // contributes 1 under List.hashCode. A computed value of 0 is not cached.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + index.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!index.isEmpty()) builder.append(", index=").append(index);
    return builder.replace(0, 2, "NewbieGuideRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewbieGuideRequest, Builder> {
    public List<Integer> index;

    public Builder() {
      index = Internal.newMutableList();
    }

    /**
     * 新手引导
     */
    public Builder index(List<Integer> index) {
      // Checks the elements, then stores the list reference itself rather than a new list.
      Internal.checkElementsNotNull(index);
      this.index = index;
      return this;
    }

    @Override
    public NewbieGuideRequest build() {
      return new NewbieGuideRequest(index, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewbieGuideRequest extends ProtoAdapter<NewbieGuideRequest> {
    ProtoAdapter_NewbieGuideRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, NewbieGuideRequest.class);
    }

    @Override
    public int encodedSize(NewbieGuideRequest value) {
      int size = 0;
      // Each element costs a 1-byte key plus its varint. Index 5 takes 2 bytes and 300 takes 3.
      // Any negative int32 takes 11, because it is sign-extended to a 10-byte varint.
      size += ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.index);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, NewbieGuideRequest value) throws IOException {
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.index);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewbieGuideRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 adds one value, so duplicate indices are kept and wire order becomes list
          // order.
          case 1: builder.index.add(ProtoAdapter.INT32.decode(reader)); break;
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
    public NewbieGuideRequest redact(NewbieGuideRequest value) {
      Builder builder = value.newBuilder();
      // Indices are kept; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
