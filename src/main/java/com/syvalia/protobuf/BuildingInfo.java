/*
 * Represents one building as an immutable protobuf message built on the Wire runtime. It holds a
 * required kind and nested event, an optional level, x/y position and help flag, and optional
 * capacity details. Instances come from the constructors, from Builder.build(), which rejects a
 * missing type or event, or from the private adapter, which reads tagged fields into a Builder and
 * then calls build(). encodedSize and encode walk the same fields in tag order and append any
 * unknown bytes kept from decoding, so a parse-and-reencode round trip keeps tags this class does
 * not define.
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

public final class BuildingInfo extends Message<BuildingInfo, BuildingInfo.Builder> {
  /**
   * Shared codec for this message, handed to Message in the constructor; BuildingUpdatePush names
   * it in its WireField annotation for tag 2.
   */
  public static final ProtoAdapter<BuildingInfo> ADAPTER = new ProtoAdapter_BuildingInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, build() and decode never apply the DEFAULT_ constants; an optional field
   * missing from the input stays null.
   */
  public static final BuildingType DEFAULT_TYPE = BuildingType.Empty;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Integer DEFAULT_X = 0;

  public static final Integer DEFAULT_Y = 0;

  public static final Boolean DEFAULT_HELPREQUESTED = false;

  /**
   * Required, like event at tag 5: build() refuses null, and equals and hashCode call methods on
   * it directly.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.BuildingType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final BuildingType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer level;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer x;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer y;

  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.BuildingEvent#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final BuildingEvent event;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean helpRequested;

  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.ResourceCapacityInfo#ADAPTER"
  )
  public final ResourceCapacityInfo resourceCapacityInfo;

  public BuildingInfo(BuildingType type, Integer level, Integer x, Integer y, BuildingEvent event, Boolean helpRequested, ResourceCapacityInfo resourceCapacityInfo) {
    // Uses ByteString.EMPTY as the unknownFields value for messages built by hand.
    this(type, level, x, y, event, helpRequested, resourceCapacityInfo, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, with no null checks, so required fields are validated only in
   * Builder.build(); the unknown bytes go to Message and come back from unknownFields().
   */
  public BuildingInfo(BuildingType type, Integer level, Integer x, Integer y, BuildingEvent event, Boolean helpRequested, ResourceCapacityInfo resourceCapacityInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.level = level;
    this.x = x;
    this.y = y;
    this.event = event;
    this.helpRequested = helpRequested;
    this.resourceCapacityInfo = resourceCapacityInfo;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so
   * value.newBuilder().x(5).build() changes only x and still re-emits unrecognized tags.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.level = level;
    builder.x = x;
    builder.y = y;
    builder.event = event;
    builder.helpRequested = helpRequested;
    builder.resourceCapacityInfo = resourceCapacityInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BuildingInfo)) return false;
    BuildingInfo o = (BuildingInfo) other;
    // Compares unknown bytes first; nullable fields go through Internal.equals, while type and
    // event are dereferenced, relying on them being set.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && Internal.equals(level, o.level)
        && Internal.equals(x, o.x)
        && Internal.equals(y, o.y)
        && event.equals(o.event)
        && Internal.equals(helpRequested, o.helpRequested)
        && Internal.equals(resourceCapacityInfo, o.resourceCapacityInfo);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field with 0 meaning not yet computed, so a hash
    // that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with a null
      // optional field counting as 0; e.g. a running value of 2 becomes 74 + type.hashCode().
      result = result * 37 + type.hashCode();
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (x != null ? x.hashCode() : 0);
      result = result * 37 + (y != null ? y.hashCode() : 0);
      result = result * 37 + event.hashCode();
      result = result * 37 + (helpRequested != null ? helpRequested.hashCode() : 0);
      result = result * 37 + (resourceCapacityInfo != null ? resourceCapacityInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part starts with ", "; the final replace swaps the first two characters for the class
    // name, so type=Farm with no optional fields prints BuildingInfo{type=Farm, event=...}.
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    if (level != null) builder.append(", level=").append(level);
    if (x != null) builder.append(", x=").append(x);
    if (y != null) builder.append(", y=").append(y);
    builder.append(", event=").append(event);
    if (helpRequested != null) builder.append(", helpRequested=").append(helpRequested);
    if (resourceCapacityInfo != null) builder.append(", resourceCapacityInfo=").append(resourceCapacityInfo);
    return builder.replace(0, 2, "BuildingInfo{").append('}').toString();
  }

  /**
   * Mutable collector with public fields; setters return this for chaining, and nothing is checked
   * until build().
   */
  public static final class Builder extends Message.Builder<BuildingInfo, Builder> {
    public BuildingType type;

    public Integer level;

    public Integer x;

    public Integer y;

    public BuildingEvent event;

    public Boolean helpRequested;

    public ResourceCapacityInfo resourceCapacityInfo;

    public Builder() {
    }

    public Builder type(BuildingType type) {
      this.type = type;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    public Builder x(Integer x) {
      this.x = x;
      return this;
    }

    public Builder y(Integer y) {
      this.y = y;
      return this;
    }

    public Builder event(BuildingEvent event) {
      this.event = event;
      return this;
    }

    public Builder helpRequested(Boolean helpRequested) {
      this.helpRequested = helpRequested;
      return this;
    }

    public Builder resourceCapacityInfo(ResourceCapacityInfo resourceCapacityInfo) {
      this.resourceCapacityInfo = resourceCapacityInfo;
      return this;
    }

    @Override
    public BuildingInfo build() {
      // When type or event is null, throws the exception built by Internal.missingRequiredFields,
      // which names the missing fields; otherwise passes the collected unknown fields on to the
      // message.
      if (type == null
          || event == null) {
        throw Internal.missingRequiredFields(type, "type",
            event, "event");
      }
      return new BuildingInfo(type, level, x, y, event, helpRequested, resourceCapacityInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BuildingInfo extends ProtoAdapter<BuildingInfo> {
    ProtoAdapter_BuildingInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BuildingInfo.class);
    }

    @Override
    public int encodedSize(BuildingInfo value) {
      // Must count exactly the bytes encode writes, using the same fields, the same null checks
      // and the raw unknown bytes, so a change to one method needs the same change in the other.
      return BuildingType.ADAPTER.encodedSizeWithTag(1, value.type)
          + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.level) : 0)
          + (value.x != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.x) : 0)
          + (value.y != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.y) : 0)
          + BuildingEvent.ADAPTER.encodedSizeWithTag(5, value.event)
          + (value.helpRequested != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.helpRequested) : 0)
          + (value.resourceCapacityInfo != null ? ResourceCapacityInfo.ADAPTER.encodedSizeWithTag(7, value.resourceCapacityInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BuildingInfo value) throws IOException {
      // Writes known fields in tag order, skipping null optional ones, and the unknown bytes last,
      // exactly as stored.
      BuildingType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.level != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.level);
      }
      if (value.x != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.x);
      }
      if (value.y != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.y);
      }
      BuildingEvent.ADAPTER.encodeWithTag(writer, 5, value.event);
      if (value.helpRequested != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.helpRequested);
      }
      if (value.resourceCapacityInfo != null) {
        ResourceCapacityInfo.ADAPTER.encodeWithTag(writer, 7, value.resourceCapacityInfo);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BuildingInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once they are
      // used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(BuildingType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Reached when the enum number matches no BuildingType constant: the raw number is
              // kept as an unknown varint and re-emitted, but type keeps any earlier value or
              // stays null, in which case build() throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A tag seen twice is not merged; the later value replaces the earlier one through the
          // setter.
          case 2: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.x(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.y(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.event(BuildingEvent.ADAPTER.decode(reader)); break;
          case 6: builder.helpRequested(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.resourceCapacityInfo(ResourceCapacityInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and saved as an
            // unknown field, which encode writes back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Validates required fields, so input lacking tag 1 or 5 fails here after the whole message
      // has been consumed.
      return builder.build();
    }

    @Override
    public BuildingInfo redact(BuildingInfo value) {
      // Copies the message, passes event and resourceCapacityInfo through their own adapters'
      // redact, leaves scalar fields unchanged and drops all unknown fields.
      Builder builder = value.newBuilder();
      builder.event = BuildingEvent.ADAPTER.redact(builder.event);
      if (builder.resourceCapacityInfo != null) builder.resourceCapacityInfo = ResourceCapacityInfo.ADAPTER.redact(builder.resourceCapacityInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
