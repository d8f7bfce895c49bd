/*
 * Defines a protobuf message with a required int64 timestamp, a repeated list of ResourceInfo
 * entries and an optional SupplyInfo. The Builder starts with an empty mutable list, and decode
 * appends one entry per tag-2 record in input order. build() requires the timestamp, and the
 * constructor stores the list as an immutable copy. newBuilder hands back a mutable copy of that
 * list, which redact rewrites element by element before dropping unknown fields.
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

public final class ResourceInfos extends Message<ResourceInfos, ResourceInfos.Builder> {
  public static final ProtoAdapter<ResourceInfos> ADAPTER = new ProtoAdapter_ResourceInfos();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not fall back to this default; a missing timeStamp makes it throw instead.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long timeStamp;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.ResourceInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ResourceInfo> infos;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.SupplyInfo#ADAPTER"
  )
  public final SupplyInfo supplyInfo;

  public ResourceInfos(Long timeStamp, List<ResourceInfo> infos, SupplyInfo supplyInfo) {
    this(timeStamp, infos, supplyInfo, ByteString.EMPTY);
  }

  public ResourceInfos(Long timeStamp, List<ResourceInfo> infos, SupplyInfo supplyInfo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.timeStamp = timeStamp;
    // The message keeps an immutable copy, so later changes to the builder's list do not reach a
    // built message.
    this.infos = Internal.immutableCopyOf("infos", infos);
    this.supplyInfo = supplyInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timeStamp = timeStamp;
    // This is a mutable copy, so the builder, and redact which works through it, can change the
    // list without touching this message.
    builder.infos = Internal.copyOf("infos", infos);
    builder.supplyInfo = supplyInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourceInfos)) return false;
    ResourceInfos o = (ResourceInfos) other;
    // The lists are compared element by element in order, so the same entries in a different order
    // are unequal; supplyInfo may be null.
    return unknownFields().equals(o.unknownFields())
        && timeStamp.equals(o.timeStamp)
        && infos.equals(o.infos)
        && Internal.equals(supplyInfo, o.supplyInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + timeStamp.hashCode();
      result = result * 37 + infos.hashCode();
      result = result * 37 + (supplyInfo != null ? supplyInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", timeStamp=").append(timeStamp);
    // An empty list and a null supplyInfo are left out of the text.
    if (!infos.isEmpty()) builder.append(", infos=").append(infos);
    if (supplyInfo != null) builder.append(", supplyInfo=").append(supplyInfo);
    return builder.replace(0, 2, "ResourceInfos{").append('}').toString();
  }

  private static final class ProtoAdapter_ResourceInfos extends ProtoAdapter<ResourceInfos> {
    ProtoAdapter_ResourceInfos() {
      super(FieldEncoding.LENGTH_DELIMITED, ResourceInfos.class);
    }

    @Override
    public ResourceInfos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.timeStamp(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-2 record adds one element, so entries keep the order they arrived in, while
          // tags 1 and 3 overwrite on repeat.
          case 2: builder.infos.add(ResourceInfo.ADAPTER.decode(reader)); break;
          case 3: builder.supplyInfo(SupplyInfo.ADAPTER.decode(reader)); break;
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
    public void encode(ProtoWriter writer, ResourceInfos value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeStamp);
      // Writes one tag-2 record per element in list order, and nothing for an empty list.
      ResourceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.infos);
      if (value.supplyInfo != null) SupplyInfo.ADAPTER.encodeWithTag(writer, 3, value.supplyInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ResourceInfos value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.timeStamp)
          + ResourceInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.infos)
          + (value.supplyInfo != null ? SupplyInfo.ADAPTER.encodedSizeWithTag(3, value.supplyInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ResourceInfos redact(ResourceInfos value) {
      Builder builder = value.newBuilder();
      // Replaces each element in the builder's copy with its redacted form; timeStamp is kept as
      // it is.
      Internal.redactElements(builder.infos, ResourceInfo.ADAPTER);
      if (builder.supplyInfo != null) builder.supplyInfo = SupplyInfo.ADAPTER.redact(builder.supplyInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ResourceInfos, Builder> {
    public Long timeStamp;

    public List<ResourceInfo> infos;

    public SupplyInfo supplyInfo;

    public Builder() {
      // The list starts empty rather than null, so decode can append without a check and an unset
      // list builds as an empty one.
      infos = Internal.newMutableList();
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    /**
     * Checks the elements for null, then keeps the caller's list itself rather than a copy, so
     * changes the caller makes before build() show up in the message.
     */
    public Builder infos(List<ResourceInfo> infos) {
      Internal.checkElementsNotNull(infos);
      this.infos = infos;
      return this;
    }

    public Builder supplyInfo(SupplyInfo supplyInfo) {
      this.supplyInfo = supplyInfo;
      return this;
    }

    @Override
    public ResourceInfos build() {
      // The list and supplyInfo may be empty or null, so only timeStamp is checked.
      if (timeStamp == null) {
        Internal.missingRequiredFields(timeStamp, "timeStamp");
        // missingRequiredFields is expected to throw
        throw null;
      }
      return new ResourceInfos(timeStamp, infos, supplyInfo, super.buildUnknownFields());
    }
  }
}
