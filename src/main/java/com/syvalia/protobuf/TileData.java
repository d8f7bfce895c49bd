/*
 * Defines an immutable Wire protobuf message for one map tile. It holds three required int32
 * fields (`x`, `y`, `partition`), an optional `isToDelete` flag, and five optional nested messages
 * on tags 11 to 15. `ProtoAdapter_TileData.decode` reads tags into a `Builder` and finishes with
 * `build()`, which throws unless all three required fields were seen. `encodedSize` and `encode`
 * walk the fields in the same tag order, and both skip any optional field that is null.
 * Unrecognised tags are kept as unknown fields and re-emitted after the known ones, while `redact`
 * discards them.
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

import okio.ByteString;

public final class TileData extends Message<TileData, TileData.Builder> {
  /**
   * Single codec instance shared by all `TileData` objects through the constructor's `super` call.
   */
  public static final ProtoAdapter<TileData> ADAPTER = new ProtoAdapter_TileData();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_X = 0;

  public static final Integer DEFAULT_Y = 0;

  public static final Integer DEFAULT_PARTITION = 0;

  public static final Boolean DEFAULT_ISTODELETE = false;

  /**
   * Required, like `y` and `partition`: `equals`, `hashCode`, `toString` and `encode` use these
   * three without null checks, relying on `build()` having rejected nulls.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer x;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer y;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer partition;

  /**
   * Optional boolean; null, meaning absent, is distinct from false and is neither encoded nor
   * printed.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isToDelete;

  /**
   * Tags 11 to 15 are all below 16, so each field key still fits in one varint byte; for example
   * tag 15 with length-delimited wire type gives key 15*8+2 = 122.
   */
  @WireField(
      tag = 11,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo castleInfo;

  @WireField(
      tag = 12,
      adapter = "com.syvalia.protobuf.CampTileData#ADAPTER"
  )
  public final CampTileData campTileData;

  @WireField(
      tag = 13,
      adapter = "com.syvalia.protobuf.ResourcePointInfo#ADAPTER"
  )
  public final ResourcePointInfo resourcePointInfo;

  @WireField(
      tag = 14,
      adapter = "com.syvalia.protobuf.MonsterPointInfo#ADAPTER"
  )
  public final MonsterPointInfo monsterPointInfo;

  @WireField(
      tag = 15,
      adapter = "com.syvalia.protobuf.WonderPointInfo#ADAPTER"
  )
  public final WonderPointInfo wonderPointInfo;

  public TileData(Integer x, Integer y, Integer partition, Boolean isToDelete, CastleInfo castleInfo, CampTileData campTileData, ResourcePointInfo resourcePointInfo, MonsterPointInfo monsterPointInfo, WonderPointInfo wonderPointInfo) {
    this(x, y, partition, isToDelete, castleInfo, campTileData, resourcePointInfo, monsterPointInfo, wonderPointInfo, ByteString.EMPTY);
  }

  /**
   * Stores the references as given without checking required fields; only `build()` enforces
   * those.
   */
  public TileData(Integer x, Integer y, Integer partition, Boolean isToDelete, CastleInfo castleInfo, CampTileData campTileData, ResourcePointInfo resourcePointInfo, MonsterPointInfo monsterPointInfo, WonderPointInfo wonderPointInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.x = x;
    this.y = y;
    this.partition = partition;
    this.isToDelete = isToDelete;
    this.castleInfo = castleInfo;
    this.campTileData = campTileData;
    this.resourcePointInfo = resourcePointInfo;
    this.monsterPointInfo = monsterPointInfo;
    this.wonderPointInfo = wonderPointInfo;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so `build()` on an unchanged copy yields an equal
    // message; `redact` relies on this copy.
    Builder builder = new Builder();
    builder.x = x;
    builder.y = y;
    builder.partition = partition;
    builder.isToDelete = isToDelete;
    builder.castleInfo = castleInfo;
    builder.campTileData = campTileData;
    builder.resourcePointInfo = resourcePointInfo;
    builder.monsterPointInfo = monsterPointInfo;
    builder.wonderPointInfo = wonderPointInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TileData)) return false;
    TileData o = (TileData) other;
    // Unknown bytes take part in equality, so two tiles with the same known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && x.equals(o.x)
        && y.equals(o.y)
        && partition.equals(o.partition)
        && Internal.equals(isToDelete, o.isToDelete)
        && Internal.equals(castleInfo, o.castleInfo)
        && Internal.equals(campTileData, o.campTileData)
        && Internal.equals(resourcePointInfo, o.resourcePointInfo)
        && Internal.equals(monsterPointInfo, o.monsterPointInfo)
        && Internal.equals(wonderPointInfo, o.wonderPointInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the cached hash as not yet computed; a tile whose hash really comes out as 0 is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + x.hashCode();
      result = result * 37 + y.hashCode();
      result = result * 37 + partition.hashCode();
      // Absent optional fields contribute 0 before the next multiply by 37, so field order
      // matters: swapping which optional field is set changes the hash.
      result = result * 37 + (isToDelete != null ? isToDelete.hashCode() : 0);
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      result = result * 37 + (campTileData != null ? campTileData.hashCode() : 0);
      result = result * 37 + (resourcePointInfo != null ? resourcePointInfo.hashCode() : 0);
      result = result * 37 + (monsterPointInfo != null ? monsterPointInfo.hashCode() : 0);
      result = result * 37 + (wonderPointInfo != null ? wonderPointInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The required fields always come first, so the string is guaranteed to start with ", ", which
    // the final `replace(0, 2, ...)` swaps for the prefix; for example x=3, y=4, partition=0 gives
    // "TileData{x=3, y=4, partition=0}".
    builder.append(", x=").append(x);
    builder.append(", y=").append(y);
    builder.append(", partition=").append(partition);
    if (isToDelete != null) builder.append(", isToDelete=").append(isToDelete);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    if (campTileData != null) builder.append(", campTileData=").append(campTileData);
    if (resourcePointInfo != null) builder.append(", resourcePointInfo=").append(resourcePointInfo);
    if (monsterPointInfo != null) builder.append(", monsterPointInfo=").append(monsterPointInfo);
    if (wonderPointInfo != null) builder.append(", wonderPointInfo=").append(wonderPointInfo);
    return builder.replace(0, 2, "TileData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TileData, Builder> {
    public Integer x;

    public Integer y;

    public Integer partition;

    public Boolean isToDelete;

    public CastleInfo castleInfo;

    public CampTileData campTileData;

    public ResourcePointInfo resourcePointInfo;

    public MonsterPointInfo monsterPointInfo;

    public WonderPointInfo wonderPointInfo;

    public Builder() {
    }

    public Builder x(Integer x) {
      this.x = x;
      return this;
    }

    public Builder y(Integer y) {
      this.y = y;
      return this;
    }

    public Builder partition(Integer partition) {
      this.partition = partition;
      return this;
    }

    public Builder isToDelete(Boolean isToDelete) {
      this.isToDelete = isToDelete;
      return this;
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    public Builder campTileData(CampTileData campTileData) {
      this.campTileData = campTileData;
      return this;
    }

    public Builder resourcePointInfo(ResourcePointInfo resourcePointInfo) {
      this.resourcePointInfo = resourcePointInfo;
      return this;
    }

    public Builder monsterPointInfo(MonsterPointInfo monsterPointInfo) {
      this.monsterPointInfo = monsterPointInfo;
      return this;
    }

    public Builder wonderPointInfo(WonderPointInfo wonderPointInfo) {
      this.wonderPointInfo = wonderPointInfo;
      return this;
    }

    @Override
    public TileData build() {
      // All three are checked together so that one exception names every missing required field at
      // once.
      if (x == null
          || y == null
          || partition == null) {
        throw Internal.missingRequiredFields(x, "x",
            y, "y",
            partition, "partition");
      }
      // `buildUnknownFields` turns the raw fields collected during decoding into the byte string
      // kept on the message.
      return new TileData(x, y, partition, isToDelete, castleInfo, campTileData, resourcePointInfo, monsterPointInfo, wonderPointInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TileData extends ProtoAdapter<TileData> {
    ProtoAdapter_TileData() {
      super(FieldEncoding.LENGTH_DELIMITED, TileData.class);
    }

    @Override
    public int encodedSize(TileData value) {
      // This total must equal what `encode` writes, since an enclosing message uses it as the
      // length prefix. For example x=5 costs 2 bytes (key 8 plus one value byte). A negative int32
      // is sign-extended, so x=-1 costs 11 bytes (one key byte plus ten value bytes).
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.x)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.y)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.partition)
          + (value.isToDelete != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isToDelete) : 0)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(11, value.castleInfo) : 0)
          + (value.campTileData != null ? CampTileData.ADAPTER.encodedSizeWithTag(12, value.campTileData) : 0)
          + (value.resourcePointInfo != null ? ResourcePointInfo.ADAPTER.encodedSizeWithTag(13, value.resourcePointInfo) : 0)
          + (value.monsterPointInfo != null ? MonsterPointInfo.ADAPTER.encodedSizeWithTag(14, value.monsterPointInfo) : 0)
          + (value.wonderPointInfo != null ? WonderPointInfo.ADAPTER.encodedSizeWithTag(15, value.wonderPointInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TileData value) throws IOException {
      // The required fields are written unconditionally; the optional ones that follow are written
      // only when non-null, in ascending tag order.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.x);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.y);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.partition);
      if (value.isToDelete != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isToDelete);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 11, value.castleInfo);
      if (value.campTileData != null) CampTileData.ADAPTER.encodeWithTag(writer, 12, value.campTileData);
      if (value.resourcePointInfo != null) ResourcePointInfo.ADAPTER.encodeWithTag(writer, 13, value.resourcePointInfo);
      if (value.monsterPointInfo != null) MonsterPointInfo.ADAPTER.encodeWithTag(writer, 14, value.monsterPointInfo);
      if (value.wonderPointInfo != null) WonderPointInfo.ADAPTER.encodeWithTag(writer, 15, value.wonderPointInfo);
      // Unknown fields are appended after all known fields, so their original position among known
      // tags is not preserved.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TileData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when `nextTag` returns -1 at the end of this message's scope. Fields may
      // arrive in any order. If a tag appears more than once, the setter overwrites the value, so
      // the last occurrence is the one kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.x(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.y(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.partition(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.isToDelete(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          case 12: builder.campTileData(CampTileData.ADAPTER.decode(reader)); break;
          case 13: builder.resourcePointInfo(ResourcePointInfo.ADAPTER.decode(reader)); break;
          case 14: builder.monsterPointInfo(MonsterPointInfo.ADAPTER.decode(reader)); break;
          case 15: builder.wonderPointInfo(WonderPointInfo.ADAPTER.decode(reader)); break;
          // Any other tag, including 5 to 10, is read raw by its peeked wire type and stored, so
          // it survives a decode-then-encode round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1, 2 or 3 never appeared in the input, so a truncated or partial tile fails
      // here instead of producing nulls.
      return builder.build();
    }

    @Override
    public TileData redact(TileData value) {
      // The scalar fields `x`, `y`, `partition` and `isToDelete` pass through unchanged; only the
      // nested messages are handed to their own adapters for redaction.
      Builder builder = value.newBuilder();
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      if (builder.campTileData != null) builder.campTileData = CampTileData.ADAPTER.redact(builder.campTileData);
      if (builder.resourcePointInfo != null) builder.resourcePointInfo = ResourcePointInfo.ADAPTER.redact(builder.resourcePointInfo);
      if (builder.monsterPointInfo != null) builder.monsterPointInfo = MonsterPointInfo.ADAPTER.redact(builder.monsterPointInfo);
      if (builder.wonderPointInfo != null) builder.wonderPointInfo = WonderPointInfo.ADAPTER.redact(builder.wonderPointInfo);
      // Unknown fields are dropped, since their contents cannot be inspected to decide what to
      // redact.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
