/*
 * Carries a single repeated bool field, info, at tag 1, and keeps unrecognized fields as raw
 * bytes. The Builder starts with an empty mutable list, which decode appends to. build() passes
 * that list and the unknown bytes to the two-argument constructor. The adapter writes each flag as
 * its own tagged varint and reads them back one per tag, so wire order is list order.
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
 * 新手引导信息
 */
public final class NewbieGuideInfo extends Message<NewbieGuideInfo, NewbieGuideInfo.Builder> {
  public static final ProtoAdapter<NewbieGuideInfo> ADAPTER = new ProtoAdapter_NewbieGuideInfo();

  private static final long serialVersionUID = 0L;

  /**
   * equals, hashCode and toString read this list with no null check, so it is expected to be
   * non-null. Equality compares elements in order, so position in the list matters.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REPEATED
  )
  public final List<Boolean> info;

  public NewbieGuideInfo(List<Boolean> info) {
    this(info, ByteString.EMPTY);
  }

  public NewbieGuideInfo(List<Boolean> info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = Internal.immutableCopyOf("info", info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.info = Internal.copyOf("info", info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NewbieGuideInfo)) return false;
    NewbieGuideInfo o = (NewbieGuideInfo) other;
    return unknownFields().equals(o.unknownFields())
        && info.equals(o.info);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field and recomputed whenever it is still 0. The result is 37 times
    // the unknown-bytes hash plus the list hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + info.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as "NewbieGuideInfo{}". For example, [true, false] prints
    // "NewbieGuideInfo{info=[true, false]}".
    if (!info.isEmpty()) builder.append(", info=").append(info);
    return builder.replace(0, 2, "NewbieGuideInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NewbieGuideInfo, Builder> {
    public List<Boolean> info;

    public Builder() {
      info = Internal.newMutableList();
    }

    /**
     * Checks the elements, then keeps the passed list itself, so changes made to it before build()
     * reach the message.
     */
    public Builder info(List<Boolean> info) {
      Internal.checkElementsNotNull(info);
      this.info = info;
      return this;
    }

    @Override
    public NewbieGuideInfo build() {
      return new NewbieGuideInfo(info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_NewbieGuideInfo extends ProtoAdapter<NewbieGuideInfo> {
    ProtoAdapter_NewbieGuideInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, NewbieGuideInfo.class);
    }

    @Override
    public int encodedSize(NewbieGuideInfo value) {
      int size = 0;
      // Each flag costs 2 bytes, a 1-byte key (8) and a 1-byte varint, so [true, false, true] adds
      // 6 bytes.
      size += ProtoAdapter.BOOL.asRepeated().encodedSizeWithTag(1, value.info);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, NewbieGuideInfo value) throws IOException {
      ProtoAdapter.BOOL.asRepeated().encodeWithTag(writer, 1, value.info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NewbieGuideInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Appends one flag for each tag 1 seen, keeping wire order.
          case 1: builder.info.add(ProtoAdapter.BOOL.decode(reader)); break;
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
    public NewbieGuideInfo redact(NewbieGuideInfo value) {
      Builder builder = value.newBuilder();
      // No declared field is cleared; only the unknown bytes are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
