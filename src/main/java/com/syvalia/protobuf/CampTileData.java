/*
 * Wraps a single required ArmyData as a protobuf message. Builder.build() rejects a null armyData,
 * and the private adapter decodes through that Builder, so input without tag 1 fails only after
 * the whole message has been read. Unrecognized tags survive decoding as unknown fields and are
 * written back after armyData on encode.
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

public final class CampTileData extends Message<CampTileData, CampTileData.Builder> {
  public static final ProtoAdapter<CampTileData> ADAPTER = new ProtoAdapter_CampTileData();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ArmyData armyData;

  public CampTileData(ArmyData armyData) {
    this(armyData, ByteString.EMPTY);
  }

  public CampTileData(ArmyData armyData, ByteString unknownFields) {
    // No null check here; only Builder.build() enforces that armyData is present.
    super(ADAPTER, unknownFields);
    this.armyData = armyData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.armyData = armyData;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CampTileData)) return false;
    CampTileData o = (CampTileData) other;
    // Compares unknown bytes, then armyData through its own equals, assuming armyData is non-null.
    return unknownFields().equals(o.unknownFields())
        && armyData.equals(o.armyData);
  }

  @Override
  public int hashCode() {
    // Caches the hash in Message's hashCode field, so a result of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + armyData.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", armyData=").append(armyData);
    // The replace swaps the leading ", " for the class name, giving CampTileData{armyData=...}.
    return builder.replace(0, 2, "CampTileData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CampTileData, Builder> {
    public ArmyData armyData;

    public Builder() {
    }

    public Builder armyData(ArmyData armyData) {
      this.armyData = armyData;
      return this;
    }

    @Override
    public CampTileData build() {
      // Throws the exception from Internal.missingRequiredFields naming armyData when it is unset.
      if (armyData == null) {
        throw Internal.missingRequiredFields(armyData, "armyData");
      }
      return new CampTileData(armyData, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CampTileData extends ProtoAdapter<CampTileData> {
    ProtoAdapter_CampTileData() {
      super(FieldEncoding.LENGTH_DELIMITED, CampTileData.class);
    }

    @Override
    public int encodedSize(CampTileData value) {
      // Must equal what encode writes: the tagged armyData plus the unknown bytes.
      return ArmyData.ADAPTER.encodedSizeWithTag(1, value.armyData)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CampTileData value) throws IOException {
      ArmyData.ADAPTER.encodeWithTag(writer, 1, value.armyData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CampTileData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier ArmyData instead of merging them.
          case 1: builder.armyData(ArmyData.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read by their wire encoding and stored as unknown fields for
            // re-encoding.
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
    public CampTileData redact(CampTileData value) {
      // Redacts the nested ArmyData with its adapter and drops unknown fields; build() checks the
      // copy again.
      Builder builder = value.newBuilder();
      builder.armyData = ArmyData.ADAPTER.redact(builder.armyData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
