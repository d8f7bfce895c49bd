/*
 * Represents a response message in protobuf wire format. It holds a required success flag,
 * optional reason and continuation-key strings, and a repeated list of BlockedPlayerData entries
 * under tags 1 to 4. Instances are immutable and are built through the constructors or the nested
 * Builder, whose build() rejects a missing success value. The shared ADAPTER sizes, writes and
 * reads the message in tag order, hands each list element to BlockedPlayerData.ADAPTER, and
 * carries unrecognized tags through as unknown fields.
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

public final class BlockPlayerResponse extends Message<BlockPlayerResponse, BlockPlayerResponse.Builder> {
  public static final ProtoAdapter<BlockPlayerResponse> ADAPTER = new ProtoAdapter_BlockPlayerResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ values are not applied anywhere in this class, so an absent reason or key stays
   * null.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_REASON = "";

  public static final String DEFAULT_EXCLUSIVESTARTINGKEY = "";

  /**
   * Return success or not
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * If failed, why?
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  /**
   * the key to continue from
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exclusiveStartingKey;

  /**
   * The list of blocked players' data
   */
  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.BlockedPlayerData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlockedPlayerData> blockedPlayerDatas;

  public BlockPlayerResponse(Boolean success, String reason, String exclusiveStartingKey,
      List<BlockedPlayerData> blockedPlayerDatas) {
    this(success, reason, exclusiveStartingKey, blockedPlayerDatas, ByteString.EMPTY);
  }

  public BlockPlayerResponse(Boolean success, String reason, String exclusiveStartingKey,
      List<BlockedPlayerData> blockedPlayerDatas, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.reason = reason;
    this.exclusiveStartingKey = exclusiveStartingKey;
    // The list passed in is copied into an immutable list, so later changes to the caller's or the
    // builder's list do not show through this field.
    this.blockedPlayerDatas = Internal.immutableCopyOf("blockedPlayerDatas", blockedPlayerDatas);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.reason = reason;
    builder.exclusiveStartingKey = exclusiveStartingKey;
    // Internal.copyOf gives the builder its own mutable list, so adding entries to the builder
    // leaves this message's list untouched.
    builder.blockedPlayerDatas = Internal.copyOf("blockedPlayerDatas", blockedPlayerDatas);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlockPlayerResponse)) return false;
    BlockPlayerResponse o = (BlockPlayerResponse) other;
    // The list is compared element by element in order, so the same entries in a different order
    // make two messages unequal. success is dereferenced directly because build() requires it.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(reason, o.reason)
        && Internal.equals(exclusiveStartingKey, o.exclusiveStartingKey)
        && blockedPlayerDatas.equals(o.blockedPlayerDatas);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (exclusiveStartingKey != null ? exclusiveStartingKey.hashCode() : 0);
      // An empty list still adds its hash, which by the List contract is 1, giving h*37+1.
      result = result * 37 + blockedPlayerDatas.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    if (reason != null) builder.append(", reason=").append(reason);
    if (exclusiveStartingKey != null) builder.append(", exclusiveStartingKey=").append(exclusiveStartingKey);
    // An empty list is left out of the text, the same way null optional fields are.
    if (!blockedPlayerDatas.isEmpty()) builder.append(", blockedPlayerDatas=").append(blockedPlayerDatas);
    return builder.replace(0, 2, "BlockPlayerResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BlockPlayerResponse, Builder> {
    public Boolean success;

    public String reason;

    public String exclusiveStartingKey;

    public List<BlockedPlayerData> blockedPlayerDatas;

    public Builder() {
      // Starting with an empty mutable list lets decode append entries one at a time without a
      // null check.
      blockedPlayerDatas = Internal.newMutableList();
    }

    /**
     * Return success or not
     */
    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    /**
     * If failed, why?
     */
    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    /**
     * the key to continue from
     */
    public Builder exclusiveStartingKey(String exclusiveStartingKey) {
      this.exclusiveStartingKey = exclusiveStartingKey;
      return this;
    }

    /**
     * The list of blocked players' data
     */
    public Builder blockedPlayerDatas(List<BlockedPlayerData> blockedPlayerDatas) {
      // Elements are checked for null, but the list itself is stored rather than copied; the copy
      // happens in the message constructor during build().
      Internal.checkElementsNotNull(blockedPlayerDatas);
      this.blockedPlayerDatas = blockedPlayerDatas;
      return this;
    }

    @Override
    public BlockPlayerResponse build() {
      // Only success is validated, so a response decoded without tag 1 fails here.
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new BlockPlayerResponse(success, reason, exclusiveStartingKey, blockedPlayerDatas, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BlockPlayerResponse extends ProtoAdapter<BlockPlayerResponse> {
    ProtoAdapter_BlockPlayerResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, BlockPlayerResponse.class);
    }

    @Override
    public int encodedSize(BlockPlayerResponse value) {
      // The repeated adapter sums one tagged entry per element, so an empty list adds 0; this
      // total must stay in step with encode.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0)
          + (value.exclusiveStartingKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.exclusiveStartingKey) : 0)
          + BlockedPlayerData.ADAPTER.asRepeated().encodedSizeWithTag(4, value.blockedPlayerDatas)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BlockPlayerResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
      if (value.exclusiveStartingKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.exclusiveStartingKey);
      // Each list element is written as its own tag-4 entry in list order, after the scalar fields
      // and before the unknown bytes.
      BlockedPlayerData.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.blockedPlayerDatas);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BlockPlayerResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.exclusiveStartingKey(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 occurrence decodes one BlockedPlayerData and appends it, so the list
          // follows input order. This differs from the scalar tags, where a later value replaces
          // an earlier one.
          case 4: builder.blockedPlayerDatas.add(BlockedPlayerData.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is kept with its wire type so that encode writes it back out
            // unchanged.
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
    public BlockPlayerResponse redact(BlockPlayerResponse value) {
      Builder builder = value.newBuilder();
      // Each list element is passed through BlockedPlayerData.ADAPTER's redaction before the
      // unknown fields are dropped; the scalar fields are kept as they are.
      Internal.redactElements(builder.blockedPlayerDatas, BlockedPlayerData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
