/*
 * Identifies a map piece by partition and x/y coordinates as an immutable Wire protobuf message
 * whose three int32 fields are all required. The Builder accepts them in any order, and build()
 * fails unless all three are set. The nested adapter writes them as tags 1 to 3, followed by any
 * unknown fields kept from decoding. MapInfoUpdatesPush embeds it as its required location.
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

public final class MapletInfo extends Message<MapletInfo, MapletInfo.Builder> {
  public static final ProtoAdapter<MapletInfo> ADAPTER = new ProtoAdapter_MapletInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Since every field is required, build never falls back on these defaults.
   */
  public static final Integer DEFAULT_PARTITION = 0;

  public static final Integer DEFAULT_MAPLETX = 0;

  public static final Integer DEFAULT_MAPLETY = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer partition;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer mapletx;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer maplety;

  public MapletInfo(Integer partition, Integer mapletx, Integer maplety) {
    this(partition, mapletx, maplety, ByteString.EMPTY);
  }

  public MapletInfo(Integer partition, Integer mapletx, Integer maplety, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.partition = partition;
    this.mapletx = mapletx;
    this.maplety = maplety;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.partition = partition;
    builder.mapletx = mapletx;
    builder.maplety = maplety;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MapletInfo)) return false;
    MapletInfo o = (MapletInfo) other;
    // Compares the Integer fields with equals directly, relying on each being non-null as build()
    // enforces.
    return unknownFields().equals(o.unknownFields())
        && partition.equals(o.partition)
        && mapletx.equals(o.mapletx)
        && maplety.equals(o.maplety);
  }

  @Override
  public int hashCode() {
    // Cached like the other messages' hashes, with 0 meaning not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + partition.hashCode();
      result = result * 37 + mapletx.hashCode();
      result = result * 37 + maplety.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", partition=").append(partition);
    builder.append(", mapletx=").append(mapletx);
    builder.append(", maplety=").append(maplety);
    // Gives e.g. MapletInfo{partition=5, mapletx=-1, maplety=300}.
    return builder.replace(0, 2, "MapletInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MapletInfo, Builder> {
    public Integer partition;

    public Integer mapletx;

    public Integer maplety;

    public Builder() {
    }

    public Builder partition(Integer partition) {
      this.partition = partition;
      return this;
    }

    public Builder mapletx(Integer mapletx) {
      this.mapletx = mapletx;
      return this;
    }

    public Builder maplety(Integer maplety) {
      this.maplety = maplety;
      return this;
    }

    @Override
    public MapletInfo build() {
      // A single missing coordinate fails the build. missingRequiredFields throws and lists every
      // null field among the three pairs passed.
      if (partition == null
          || mapletx == null
          || maplety == null) {
        Internal.missingRequiredFields(partition, "partition",
            mapletx, "mapletx",
            maplety, "maplety");
        throw null;
      }
      return new MapletInfo(partition, mapletx, maplety, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MapletInfo extends ProtoAdapter<MapletInfo> {
    ProtoAdapter_MapletInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MapletInfo.class);
    }

    @Override
    public int encodedSize(MapletInfo value) {
      // Each field costs a one-byte key plus its varint. For partition=5, mapletx=-1, maplety=300
      // that is 2 + 11 + 3 = 16 bytes before unknown fields, because a negative int32 is
      // sign-extended to a ten-byte varint.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.partition)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.mapletx)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.maplety)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MapletInfo value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.partition);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mapletx);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.maplety);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MapletInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, and unknown tags are kept raw for
      // re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.partition(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.mapletx(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.maplety(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails here if the input lacked any of tags 1 to 3.
      return builder.build();
    }

    @Override
    public MapletInfo redact(MapletInfo value) {
      // No field is marked for redaction, so only unknown fields are removed and the coordinates
      // survive.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
