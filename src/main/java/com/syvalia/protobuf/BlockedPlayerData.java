/*
 * Immutable protobuf message holding a blocked player's name (tag 1, string) and power (tag 2,
 * int64), both required. Instances come either from the nested Builder, whose build() refuses a
 * null field, or from the nested adapter's decode, which reads tags into a fresh Builder and then
 * calls build(). The adapter's encode writes tag 1, then tag 2, then any unknown fields kept from
 * decoding, so unrecognized tags survive a decode-then-encode round trip. newBuilder copies a
 * message back into a Builder, and redact uses that copy to drop unknown fields.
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

public final class BlockedPlayerData extends Message<BlockedPlayerData, BlockedPlayerData.Builder> {
  public static final String DEFAULT_NAME = "";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BlockedPlayerData> ADAPTER = new ProtoAdapter_BlockedPlayerData();

  public static final Long DEFAULT_POWER = 0L;

  /**
   * 被屏蔽的玩家名
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 被屏蔽的玩家战力
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long power;

  public BlockedPlayerData(String name, Long power) {
    this(name, power, ByteString.EMPTY);
  }

  public BlockedPlayerData(String name, Long power, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.power = power;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.power = power;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlockedPlayerData)) return false;
    BlockedPlayerData o = (BlockedPlayerData) other;
    // Relies on name and power being non-null, as build() ensures; unknown fields take part, so
    // two messages with the same name and power but different preserved tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && name.equals(o.name)
        && power.equals(o.power);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose real hash is 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + power.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    builder.append(", power=").append(power);
    // Each field is appended with a leading ", ", and replacing the first two characters with the
    // prefix turns ", name=Ann, power=5" into "BlockedPlayerData{name=Ann, power=5}".
    return builder.replace(0, 2, "BlockedPlayerData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BlockedPlayerData, Builder> {
    public String name;

    public Long power;

    public Builder() {
    }

    /**
     * 被屏蔽的玩家名
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 被屏蔽的玩家战力
     */
    public Builder power(Long power) {
      this.power = power;
      return this;
    }

    @Override
    public BlockedPlayerData build() {
      if (name == null
          || power == null) {
        // missingRequiredFields throws an exception naming whichever of the two fields are null,
        // so the throw below is not reached.
        Internal.missingRequiredFields(name, "name",
            power, "power");
        throw null;
      }
      return new BlockedPlayerData(name, power, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BlockedPlayerData extends ProtoAdapter<BlockedPlayerData> {
    ProtoAdapter_BlockedPlayerData() {
      super(FieldEncoding.LENGTH_DELIMITED, BlockedPlayerData.class);
    }

    @Override
    public int encodedSize(BlockedPlayerData value) {
      // Sums tag and value bytes: name "ab" with power 5 gives 1 tag + 1 length + 2 UTF-8 bytes,
      // plus 1 tag + 1 varint byte, 6 bytes in all; a negative power takes 10 varint bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.power)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BlockedPlayerData value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.power);
      // Unknown fields go last, after the known tags, as the bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BlockedPlayerData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag appears twice, the later
      // value replaces the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.power(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw according to its wire type and kept so that encode can
            // write it back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fails if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public BlockedPlayerData redact(BlockedPlayerData value) {
      Builder builder = value.newBuilder();
      // Name and power are kept; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
