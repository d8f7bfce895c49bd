/*
 * Holds one resource point as an immutable Wire protobuf message: a required resource record and
 * level, plus optional army data, minimap x/y, id and times. Decoding reads tags into a Builder,
 * whose build() rejects a missing required field before the constructor stores the values.
 * Encoding writes the present fields in tag order and then any unrecognised bytes kept from
 * decoding. newBuilder() copies an instance back into a Builder for edits, and redact() uses that
 * copy to redact the nested messages. The hash is cached in a field inherited from Message.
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

/**
 * 资源点信息
 */
public final class ResourcePointInfo extends Message<ResourcePointInfo, ResourcePointInfo.Builder> {
  /**
   * The one adapter shared by every instance; the constructor hands it to the Message superclass,
   * which uses it to serialise that instance.
   */
  public static final ProtoAdapter<ResourcePointInfo> ADAPTER = new ProtoAdapter_ResourcePointInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the builder nor the decoder applies these defaults; an optional field absent from the
   * input stays null.
   */
  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_MAPLETX = 0;

  public static final Integer DEFAULT_MAPLETY = 0;

  public static final Integer DEFAULT_ID = 0;

  public static final Integer DEFAULT_TIMES = 0;

  //资源信息
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ResourceInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResourceInfo resourceInfo;

  /**
   * Required like resourceInfo: build() refuses a null level, so code reading a built message can
   * rely on it.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer level;

  //部队信息
  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER"
  )
  public final ArmyData armyData;

  //小地图x
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mapletX;

  //小地图y
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mapletY;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer times;

  public ResourcePointInfo(ResourceInfo resourceInfo, Integer level, ArmyData armyData, Integer mapletX, Integer mapletY, Integer id, Integer times) {
    // Passes empty unknown fields, so encoding an instance made here writes only the declared
    // fields.
    this(resourceInfo, level, armyData, mapletX, mapletY, id, times, ByteString.EMPTY);
  }

  public ResourcePointInfo(ResourceInfo resourceInfo, Integer level, ArmyData armyData, Integer mapletX, Integer mapletY, Integer id, Integer times, ByteString unknownFields) {
    // The superclass keeps the unknown fields that newBuilder, equals, hashCode and encode read
    // back through unknownFields().
    super(ADAPTER, unknownFields);
    this.resourceInfo = resourceInfo;
    this.level = level;
    this.armyData = armyData;
    this.mapletX = mapletX;
    this.mapletY = mapletY;
    this.id = id;
    this.times = times;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field, unknown ones included, so building an unchanged builder gives a message
    // equal to this one.
    Builder builder = new Builder();
    builder.resourceInfo = resourceInfo;
    builder.level = level;
    builder.armyData = armyData;
    builder.mapletX = mapletX;
    builder.mapletY = mapletY;
    builder.id = id;
    builder.times = times;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourcePointInfo)) return false;
    ResourcePointInfo o = (ResourcePointInfo) other;
    // The required fields are compared with plain equals because build() guarantees they are
    // non-null; the optional ones go through the null-tolerant Internal.equals. Unknown fields
    // count too, so messages that differ only in unrecognised tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && resourceInfo.equals(o.resourceInfo)
        && level.equals(o.level)
        && Internal.equals(armyData, o.armyData)
        && Internal.equals(mapletX, o.mapletX)
        && Internal.equals(mapletY, o.mapletY)
        && Internal.equals(id, o.id)
        && Internal.equals(times, o.times);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed; if the mix itself comes out as 0, it is
    // recomputed on every call. Caching holds because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, and a null optional field adds 0.
      result = result * 37 + resourceInfo.hashCode();
      result = result * 37 + level.hashCode();
      result = result * 37 + (armyData != null ? armyData.hashCode() : 0);
      result = result * 37 + (mapletX != null ? mapletX.hashCode() : 0);
      result = result * 37 + (mapletY != null ? mapletY.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (times != null ? times.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part starts with ", " and resourceInfo is always appended first, so replace(0, 2, ...)
    // turns the first ", " into the class name; ", resourceInfo=R, level=3" becomes
    // "ResourcePointInfo{resourceInfo=R, level=3}".
    StringBuilder builder = new StringBuilder();
    builder.append(", resourceInfo=").append(resourceInfo);
    builder.append(", level=").append(level);
    if (armyData != null) builder.append(", armyData=").append(armyData);
    if (mapletX != null) builder.append(", mapletX=").append(mapletX);
    if (mapletY != null) builder.append(", mapletY=").append(mapletY);
    if (id != null) builder.append(", id=").append(id);
    if (times != null) builder.append(", times=").append(times);
    return builder.replace(0, 2, "ResourcePointInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_ResourcePointInfo extends ProtoAdapter<ResourcePointInfo> {
    ProtoAdapter_ResourcePointInfo() {
      // LENGTH_DELIMITED makes this message, when nested in another, be written with a length
      // prefix.
      super(FieldEncoding.LENGTH_DELIMITED, ResourcePointInfo.class);
    }

    @Override
    public int encodedSize(ResourcePointInfo value) {
      // Must match what encode writes byte for byte, hence the same null checks; unknown fields
      // add their raw size because they are written back verbatim.
      return ResourceInfo.ADAPTER.encodedSizeWithTag(1, value.resourceInfo)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.level)
          + (value.armyData != null ? ArmyData.ADAPTER.encodedSizeWithTag(3, value.armyData) : 0)
          + (value.mapletX != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.mapletX) : 0)
          + (value.mapletY != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.mapletY) : 0)
          + (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.id) : 0)
          + (value.times != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.times) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResourcePointInfo value) throws IOException {
      // The required fields are written without a null check, since build() has already ensured
      // they exist.
      ResourceInfo.ADAPTER.encodeWithTag(writer, 1, value.resourceInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level);
      if (value.armyData != null) ArmyData.ADAPTER.encodeWithTag(writer, 3, value.armyData);
      if (value.mapletX != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mapletX);
      if (value.mapletY != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mapletY);
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.id);
      if (value.times != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.times);
      // Unknown fields go after the known ones, so fields this code does not recognise survive a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResourcePointInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds so that nextTag stops at its end and endMessage can
      // close it.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, the later value replaces
      // the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.resourceInfo(ResourceInfo.ADAPTER.decode(reader)); break;
          case 2: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.armyData(ArmyData.ADAPTER.decode(reader)); break;
          case 4: builder.mapletX(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.mapletY(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.times(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire encoding and stored on the builder, keeping
            // it for re-encoding instead of dropping it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public ResourcePointInfo redact(ResourcePointInfo value) {
      // Starts from a full copy, redacts only the nested messages, leaves the integer fields as
      // they are, and drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.resourceInfo = ResourceInfo.ADAPTER.redact(builder.resourceInfo);
      if (builder.armyData != null) builder.armyData = ArmyData.ADAPTER.redact(builder.armyData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ResourcePointInfo, Builder> {
    /**
     * The fields are public so that redact() can rewrite them directly; the setters do the same
     * but return the builder for chaining.
     */
    public ResourceInfo resourceInfo;

    public Integer level;

    public ArmyData armyData;

    public Integer mapletX;

    public Integer mapletY;

    public Integer id;

    public Integer times;

    public Builder resourceInfo(ResourceInfo resourceInfo) {
      this.resourceInfo = resourceInfo;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder armyData(ArmyData armyData) {
      this.armyData = armyData;
      return this;
    }

    public Builder mapletX(Integer mapletX) {
      this.mapletX = mapletX;
      return this;
    }

    public Builder mapletY(Integer mapletY) {
      this.mapletY = mapletY;
      return this;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder times(Integer times) {
      this.times = times;
      return this;
    }

    @Override
    public ResourcePointInfo build() {
      // Both required fields are checked together, so the error names every one that is missing;
      // with resourceInfo set and level null, only level is reported.
      if (resourceInfo == null
          || level == null) {
        throw Internal.missingRequiredFields(resourceInfo, "resourceInfo",
            level, "level");
      }
      // buildUnknownFields gathers what addUnknownField or addUnknownFields recorded, or an empty
      // set if nothing was added.
      return new ResourcePointInfo(resourceInfo, level, armyData, mapletX, mapletY, id, times, super.buildUnknownFields());
    }
  }
}
