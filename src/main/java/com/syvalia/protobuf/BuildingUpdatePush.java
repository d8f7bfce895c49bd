/*
 * Pairs a building index with a BuildingInfo as a protobuf message in which both fields are
 * required. Builder.build() is the only place that checks for nulls, and the private adapter
 * decodes through a Builder, so input missing tag 1 or 2 fails there. Encoding writes the index,
 * then the info, then any unknown bytes kept from decoding. The nested info goes through
 * BuildingInfo.ADAPTER in both directions, so its own required fields are checked as well.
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

public final class BuildingUpdatePush extends Message<BuildingUpdatePush, BuildingUpdatePush.Builder> {
  public static final ProtoAdapter<BuildingUpdatePush> ADAPTER = new ProtoAdapter_BuildingUpdatePush();

  private static final long serialVersionUID = 0L;

  /**
   * Never applied: a decoded message without tag 1 fails build() instead of getting 0.
   */
  public static final Integer DEFAULT_BUILDINGINDEX = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer buildingIndex;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.BuildingInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final BuildingInfo buildingInfo;

  public BuildingUpdatePush(Integer buildingIndex, BuildingInfo buildingInfo) {
    this(buildingIndex, buildingInfo, ByteString.EMPTY);
  }

  /**
   * No null checks, unlike Builder.build(); the unknown bytes are handed to Message.
   */
  public BuildingUpdatePush(Integer buildingIndex, BuildingInfo buildingInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.buildingIndex = buildingIndex;
    this.buildingInfo = buildingInfo;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the unknown bytes, so an edited copy still re-emits unrecognized
    // tags.
    Builder builder = new Builder();
    builder.buildingIndex = buildingIndex;
    builder.buildingInfo = buildingInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BuildingUpdatePush)) return false;
    BuildingUpdatePush o = (BuildingUpdatePush) other;
    // Calls equals on buildingIndex and buildingInfo directly, relying on both being set;
    // comparing the info recurses into BuildingInfo.equals.
    return unknownFields().equals(o.unknownFields())
        && buildingIndex.equals(o.buildingIndex)
        && buildingInfo.equals(o.buildingInfo);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field and recomputed while it is 0; the value is (unknownHash *
    // 37 + indexHash) * 37 + infoHash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + buildingIndex.hashCode();
      result = result * 37 + buildingInfo.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", buildingIndex=").append(buildingIndex);
    builder.append(", buildingInfo=").append(buildingInfo);
    return builder.replace(0, 2, "BuildingUpdatePush{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BuildingUpdatePush, Builder> {
    public Integer buildingIndex;

    public BuildingInfo buildingInfo;

    public Builder() {
    }

    public Builder buildingIndex(Integer buildingIndex) {
      this.buildingIndex = buildingIndex;
      return this;
    }

    public Builder buildingInfo(BuildingInfo buildingInfo) {
      this.buildingInfo = buildingInfo;
      return this;
    }

    @Override
    public BuildingUpdatePush build() {
      if (buildingIndex == null
          || buildingInfo == null) {
        throw Internal.missingRequiredFields(buildingIndex, "buildingIndex",
            buildingInfo, "buildingInfo");
      }
      return new BuildingUpdatePush(buildingIndex, buildingInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BuildingUpdatePush extends ProtoAdapter<BuildingUpdatePush> {
    ProtoAdapter_BuildingUpdatePush() {
      super(FieldEncoding.LENGTH_DELIMITED, BuildingUpdatePush.class);
    }

    @Override
    public int encodedSize(BuildingUpdatePush value) {
      // Must match encode byte for byte: both tags unconditionally, plus the raw unknown bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.buildingIndex)
          + BuildingInfo.ADAPTER.encodedSizeWithTag(2, value.buildingInfo)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BuildingUpdatePush value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.buildingIndex);
      BuildingInfo.ADAPTER.encodeWithTag(writer, 2, value.buildingInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BuildingUpdatePush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.buildingIndex(ProtoAdapter.INT32.decode(reader)); break;
          // Decodes the nested BuildingInfo in full, including its own build() check, so a bad
          // nested message fails the outer decode too.
          case 2: builder.buildingInfo(BuildingInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are kept as unknown fields and written back after the known ones.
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
    public BuildingUpdatePush redact(BuildingUpdatePush value) {
      // Only the nested info is redacted; buildingIndex is copied and unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.buildingInfo = BuildingInfo.ADAPTER.redact(builder.buildingInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
