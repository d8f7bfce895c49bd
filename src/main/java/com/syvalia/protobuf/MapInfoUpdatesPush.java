/*
 * Holds one pushed update for a map piece as an immutable Wire protobuf message: a required
 * MapletInfo giving its location, repeated ArmyData and TileData entries, and an optional
 * byRegistering flag. The Builder collects the fields, and build() rejects a missing mapletInfo.
 * The nested adapter turns instances into tagged protobuf bytes and back, handing each nested
 * record to that type's own ADAPTER. Unknown tags read from the wire are kept as raw bytes and
 * written out again after the known fields, so a round trip keeps them.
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

public final class MapInfoUpdatesPush extends Message<MapInfoUpdatesPush, MapInfoUpdatesPush.Builder> {
  /**
   * Shared codec for this message. The annotations below name adapters by string, and their tags
   * must match those used in encode and decode.
   */
  public static final ProtoAdapter<MapInfoUpdatesPush> ADAPTER = new ProtoAdapter_MapInfoUpdatesPush();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor decode applies this default, so a message without tag 4 keeps
   * byRegistering null.
   */
  public static final Boolean DEFAULT_BYREGISTERING = false;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.MapletInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MapletInfo mapletInfo;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ArmyData> armyDatas;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.TileData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TileData> tileDatas;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean byRegistering;

  public MapInfoUpdatesPush(MapletInfo mapletInfo, List<ArmyData> armyDatas, List<TileData> tileDatas, Boolean byRegistering) {
    this(mapletInfo, armyDatas, tileDatas, byRegistering, ByteString.EMPTY);
  }

  public MapInfoUpdatesPush(MapletInfo mapletInfo, List<ArmyData> armyDatas, List<TileData> tileDatas, Boolean byRegistering, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mapletInfo = mapletInfo;
    // Copies into unmodifiable lists, so later edits to the builder's lists never change a built
    // message.
    this.armyDatas = Internal.immutableCopyOf("armyDatas", armyDatas);
    this.tileDatas = Internal.immutableCopyOf("tileDatas", tileDatas);
    this.byRegistering = byRegistering;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mapletInfo = mapletInfo;
    // Mutable copies let the returned builder be edited without touching this message.
    builder.armyDatas = Internal.copyOf("armyDatas", armyDatas);
    builder.tileDatas = Internal.copyOf("tileDatas", tileDatas);
    builder.byRegistering = byRegistering;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MapInfoUpdatesPush)) return false;
    MapInfoUpdatesPush o = (MapInfoUpdatesPush) other;
    // Dereferences mapletInfo and both lists directly, relying on build() having required
    // mapletInfo and on the constructor having made the lists. Only the optional flag goes through
    // the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && mapletInfo.equals(o.mapletInfo)
        && armyDatas.equals(o.armyDatas)
        && tileDatas.equals(o.tileDatas)
        && Internal.equals(byRegistering, o.byRegistering);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A hash
    // that really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mapletInfo.hashCode();
      result = result * 37 + armyDatas.hashCode();
      result = result * 37 + tileDatas.hashCode();
      result = result * 37 + (byRegistering != null ? byRegistering.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", mapletInfo=").append(mapletInfo);
    if (!armyDatas.isEmpty()) builder.append(", armyDatas=").append(armyDatas);
    if (!tileDatas.isEmpty()) builder.append(", tileDatas=").append(tileDatas);
    if (byRegistering != null) builder.append(", byRegistering=").append(byRegistering);
    // Each part starts with ", ", so replacing the first two characters gives e.g.
    // MapInfoUpdatesPush{mapletInfo=..., byRegistering=true}. Empty lists and a null flag are left
    // out.
    return builder.replace(0, 2, "MapInfoUpdatesPush{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MapInfoUpdatesPush, Builder> {
    public MapletInfo mapletInfo;

    public List<ArmyData> armyDatas;

    public List<TileData> tileDatas;

    public Boolean byRegistering;

    public Builder() {
      // Lists start empty and mutable so decode can append to them one element at a time.
      armyDatas = Internal.newMutableList();
      tileDatas = Internal.newMutableList();
    }

    public Builder mapletInfo(MapletInfo mapletInfo) {
      this.mapletInfo = mapletInfo;
      return this;
    }

    public Builder armyDatas(List<ArmyData> armyDatas) {
      Internal.checkElementsNotNull(armyDatas);
      // Stores the caller's list as given after the null-element check. Copying happens only in
      // the message constructor.
      this.armyDatas = armyDatas;
      return this;
    }

    public Builder tileDatas(List<TileData> tileDatas) {
      Internal.checkElementsNotNull(tileDatas);
      this.tileDatas = tileDatas;
      return this;
    }

    public Builder byRegistering(Boolean byRegistering) {
      this.byRegistering = byRegistering;
      return this;
    }

    @Override
    public MapInfoUpdatesPush build() {
      if (mapletInfo == null) {
        // Throws, naming the missing required field, so a push without its location cannot be
        // built.
        Internal.missingRequiredFields(mapletInfo, "mapletInfo");
        throw null;
      }
      return new MapInfoUpdatesPush(mapletInfo, armyDatas, tileDatas, byRegistering, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MapInfoUpdatesPush extends ProtoAdapter<MapInfoUpdatesPush> {
    ProtoAdapter_MapInfoUpdatesPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MapInfoUpdatesPush.class);
    }

    @Override
    public int encodedSize(MapInfoUpdatesPush value) {
      // Must count exactly the bytes encode writes, since this size becomes the length prefix when
      // the message is nested. An absent flag adds nothing.
      return MapletInfo.ADAPTER.encodedSizeWithTag(1, value.mapletInfo)
          + ArmyData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.armyDatas)
          + TileData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.tileDatas)
          + (value.byRegistering != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.byRegistering) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MapInfoUpdatesPush value) throws IOException {
      MapletInfo.ADAPTER.encodeWithTag(writer, 1, value.mapletInfo);
      ArmyData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.armyDatas);
      TileData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tileDatas);
      if (value.byRegistering != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.byRegistering);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MapInfoUpdatesPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Tags 2 and 3 append one element per
      // occurrence, while a repeated tag 1 or 4 lets the last value win.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mapletInfo(MapletInfo.ADAPTER.decode(reader)); break;
          case 2: builder.armyDatas.add(ArmyData.ADAPTER.decode(reader)); break;
          case 3: builder.tileDatas.add(TileData.ADAPTER.decode(reader)); break;
          case 4: builder.byRegistering(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and stored so
            // encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Building after endMessage makes input that lacks tag 1 fail here rather than yield a
      // partial message.
      return builder.build();
    }

    @Override
    public MapInfoUpdatesPush redact(MapInfoUpdatesPush value) {
      Builder builder = value.newBuilder();
      // Nested records are redacted through their own adapters. byRegistering is copied unchanged,
      // and unknown fields are dropped.
      builder.mapletInfo = MapletInfo.ADAPTER.redact(builder.mapletInfo);
      Internal.redactElements(builder.armyDatas, ArmyData.ADAPTER);
      Internal.redactElements(builder.tileDatas, TileData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
