/*
 * Defines an immutable protobuf message with five required fields: two nested messages, ArmyData
 * and ResourcePointInfo, and three int32 values x, y and k. The nested adapter reads wire bytes
 * into a Builder, whose build() rejects any missing field. It writes a message back out in tag
 * order 1 to 5, followed by any unknown fields kept from decoding. newBuilder copies a message
 * into a mutable Builder so that a changed copy can be built, and redact uses that path to strip
 * nested data and unknown fields.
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

public final class ResourceCollectReport extends Message<ResourceCollectReport, ResourceCollectReport.Builder> {
  public static final ProtoAdapter<ResourceCollectReport> ADAPTER = new ProtoAdapter_ResourceCollectReport();

  private static final long serialVersionUID = 0L;

  /**
   * No code in this class fills in these defaults, so a missing coordinate makes build() fail
   * rather than becoming 0.
   */
  public static final Integer DEFAULT_RESOURCE_POINT_X = 0;

  public static final Integer DEFAULT_RESOURCE_POINT_Y = 0;

  public static final Integer DEFAULT_RESOURCE_POINT_K = 0;

  /**
   * Each tag number here must match the decode switch, encode and encodedSize; the adapter string
   * names the codec by class and static field.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ArmyData army_data;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.ResourcePointInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResourcePointInfo resource_point_info;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resource_point_x;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resource_point_y;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer resource_point_k;

  /**
   * Neither constructor checks for null, so callers must pass all five values non-null, because
   * equals and hashCode call methods on every field.
   */
  public ResourceCollectReport(ArmyData army_data, ResourcePointInfo resource_point_info,
      Integer resource_point_x, Integer resource_point_y, Integer resource_point_k) {
    this(army_data, resource_point_info, resource_point_x, resource_point_y, resource_point_k, ByteString.EMPTY);
  }

  public ResourceCollectReport(ArmyData army_data, ResourcePointInfo resource_point_info,
      Integer resource_point_x, Integer resource_point_y, Integer resource_point_k,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.army_data = army_data;
    this.resource_point_info = resource_point_info;
    this.resource_point_x = resource_point_x;
    this.resource_point_y = resource_point_y;
    this.resource_point_k = resource_point_k;
  }

  /**
   * Copies the field references and unknown fields into a fresh Builder, so editing the builder
   * and calling build() yields a new message and leaves this one unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.army_data = army_data;
    builder.resource_point_info = resource_point_info;
    builder.resource_point_x = resource_point_x;
    builder.resource_point_y = resource_point_y;
    builder.resource_point_k = resource_point_k;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two reports with the same five values differ if only
   * one was decoded with extra tags.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourceCollectReport)) return false;
    ResourceCollectReport o = (ResourceCollectReport) other;
    return unknownFields().equals(o.unknownFields())
        && army_data.equals(o.army_data)
        && resource_point_info.equals(o.resource_point_info)
        && resource_point_x.equals(o.resource_point_x)
        && resource_point_y.equals(o.resource_point_y)
        && resource_point_k.equals(o.resource_point_k);
  }

  /**
   * Caches the hash in Message's hashCode field, where 0 means not yet computed; a hash that
   * happens to come out as 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + army_data.hashCode();
      result = result * 37 + resource_point_info.hashCode();
      result = result * 37 + resource_point_x.hashCode();
      result = result * 37 + resource_point_y.hashCode();
      result = result * 37 + resource_point_k.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every field is appended with a leading comma, then the first two characters are swapped for
    // the class name: ", army_data=A, ..." becomes "ResourceCollectReport{army_data=A, ...}".
    StringBuilder builder = new StringBuilder();
    builder.append(", army_data=").append(army_data);
    builder.append(", resource_point_info=").append(resource_point_info);
    builder.append(", resource_point_x=").append(resource_point_x);
    builder.append(", resource_point_y=").append(resource_point_y);
    builder.append(", resource_point_k=").append(resource_point_k);
    return builder.replace(0, 2, "ResourceCollectReport{").append('}').toString();
  }

  private static final class ProtoAdapter_ResourceCollectReport extends ProtoAdapter<ResourceCollectReport> {
    ProtoAdapter_ResourceCollectReport() {
      super(FieldEncoding.LENGTH_DELIMITED, ResourceCollectReport.class);
    }

    @Override
    public ResourceCollectReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // nextTag returns -1 at the end of this length-delimited message, and endMessage must get
      // the same token to finish reading it. A tag seen twice overwrites the earlier value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.army_data(ArmyData.ADAPTER.decode(reader)); break;
          case 2: builder.resource_point_info(ResourcePointInfo.ADAPTER.decode(reader)); break;
          case 3: builder.resource_point_x(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.resource_point_y(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.resource_point_k(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognized tags are read with the raw codec for their wire type and kept on the
          // builder, so encode writes them back unchanged.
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
    public void encode(ProtoWriter writer, ResourceCollectReport value) throws IOException {
      // All five fields are written, since all are required, and then the preserved unknown bytes
      // are appended verbatim.
      ArmyData.ADAPTER.encodeWithTag(writer, 1, value.army_data);
      ResourcePointInfo.ADAPTER.encodeWithTag(writer, 2, value.resource_point_info);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.resource_point_x);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.resource_point_y);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.resource_point_k);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ResourceCollectReport value) {
      // The total must equal exactly the bytes encode writes, because Wire uses this size to frame
      // the message when it is length-delimited; any change to encode needs the same change here.
      return ArmyData.ADAPTER.encodedSizeWithTag(1, value.army_data)
          + ResourcePointInfo.ADAPTER.encodedSizeWithTag(2, value.resource_point_info)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.resource_point_x)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.resource_point_y)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.resource_point_k)
          + value.unknownFields().size();
    }

    @Override
    public ResourceCollectReport redact(ResourceCollectReport value) {
      // Works on a copy, so the input is untouched. Nested messages go through their own redact,
      // the three integers are kept as they are, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.army_data = ArmyData.ADAPTER.redact(builder.army_data);
      builder.resource_point_info = ResourcePointInfo.ADAPTER.redact(builder.resource_point_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable holder with public fields that can be set directly or through the chained setters;
   * only build() checks that all five are present.
   */
  public static final class Builder extends Message.Builder<ResourceCollectReport, Builder> {
    public ArmyData army_data;

    public ResourcePointInfo resource_point_info;

    public Integer resource_point_x;

    public Integer resource_point_y;

    public Integer resource_point_k;

    public Builder() {
    }

    public Builder army_data(ArmyData army_data) {
      this.army_data = army_data;
      return this;
    }

    public Builder resource_point_info(ResourcePointInfo resource_point_info) {
      this.resource_point_info = resource_point_info;
      return this;
    }

    public Builder resource_point_x(Integer resource_point_x) {
      this.resource_point_x = resource_point_x;
      return this;
    }

    public Builder resource_point_y(Integer resource_point_y) {
      this.resource_point_y = resource_point_y;
      return this;
    }

    public Builder resource_point_k(Integer resource_point_k) {
      this.resource_point_k = resource_point_k;
      return this;
    }

    @Override
    public ResourceCollectReport build() {
      if (army_data == null
          || resource_point_info == null
          || resource_point_x == null
          || resource_point_y == null
          || resource_point_k == null) {
        // The listed call throws, naming each null field; the statement after it only tells the
        // compiler that this branch cannot fall through to the return.
        Internal.missingRequiredFields(army_data, "army_data",
            resource_point_info, "resource_point_info",
            resource_point_x, "resource_point_x",
            resource_point_y, "resource_point_y",
            resource_point_k, "resource_point_k");
        // missingRequiredFields is expected to throw
        throw null;
      }
      return new ResourceCollectReport(army_data, resource_point_info, resource_point_x, resource_point_y, resource_point_k, super.buildUnknownFields());
    }
  }
}
