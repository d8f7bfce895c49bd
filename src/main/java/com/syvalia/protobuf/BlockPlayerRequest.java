/*
 * Represents a request message in protobuf wire format, with one required boolean and four
 * optional fields under tags 1 to 5. Instances are immutable and are made through the constructors
 * or the nested Builder, whose build() rejects a missing tag-1 value. The shared ADAPTER converts
 * instances to and from bytes. encodedSize and encode walk the fields in tag order and skip nulls.
 * decode fills a Builder tag by tag and keeps unrecognized tags as unknown fields, so re-encoding
 * carries them through.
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

public final class BlockPlayerRequest extends Message<BlockPlayerRequest, BlockPlayerRequest.Builder> {
  /**
   * A single adapter is shared by every instance; the constructor hands it to Message, and the
   * sizing, encoding, decoding and redaction logic lives in it.
   */
  public static final ProtoAdapter<BlockPlayerRequest> ADAPTER = new ProtoAdapter_BlockPlayerRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants only describe schema defaults and nothing in this class fills them in,
   * so an absent optional field reads as null rather than false, empty or zero.
   */
  public static final Boolean DEFAULT_ISLOADBLOCKLIST = false;

  public static final String DEFAULT_EXCLUSIVESTARTINGKEY = "";

  public static final Boolean DEFAULT_BLOCKORUNBLOCK = false;

  public static final String DEFAULT_NAMETOBLOCK = "";

  public static final Long DEFAULT_TIMESTAMPFORMAILTOBLOCK = 0L;

  /**
   * to load the existing blocked players -- required
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isLoadBlockList;

  /**
   * key to start with, exclusive -- optional
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exclusiveStartingKey;

  /**
   * true to block, false to unblock -- optional -- default is false
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean blockOrUnblock;

  /**
   * name to block or unblock -- optional
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nameToBlock;

  /**
   * timestamp of the mail to block -- optional
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timeStampForMailToBlock;

  public BlockPlayerRequest(Boolean isLoadBlockList, String exclusiveStartingKey,
      Boolean blockOrUnblock, String nameToBlock, Long timeStampForMailToBlock) {
    // Use this for messages with no unknown fields. It delegates with ByteString.EMPTY as the unknownFields
    // argument.
    this(isLoadBlockList, exclusiveStartingKey, blockOrUnblock, nameToBlock, timeStampForMailToBlock, ByteString.EMPTY);
  }

  public BlockPlayerRequest(Boolean isLoadBlockList, String exclusiveStartingKey,
      Boolean blockOrUnblock, String nameToBlock, Long timeStampForMailToBlock,
      ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes; these bytes are what unknownFields()
    // returns and what encode appends after the known fields.
    super(ADAPTER, unknownFields);
    this.isLoadBlockList = isLoadBlockList;
    this.exclusiveStartingKey = exclusiveStartingKey;
    this.blockOrUnblock = blockOrUnblock;
    this.nameToBlock = nameToBlock;
    this.timeStampForMailToBlock = timeStampForMailToBlock;
  }

  @Override
  public Builder newBuilder() {
    // Every field and the unknown bytes are copied, so editing the builder and building again
    // yields a new message while this one stays unchanged.
    Builder builder = new Builder();
    builder.isLoadBlockList = isLoadBlockList;
    builder.exclusiveStartingKey = exclusiveStartingKey;
    builder.blockOrUnblock = blockOrUnblock;
    builder.nameToBlock = nameToBlock;
    builder.timeStampForMailToBlock = timeStampForMailToBlock;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlockPlayerRequest)) return false;
    BlockPlayerRequest o = (BlockPlayerRequest) other;
    // Unknown fields take part in equality, so two messages with the same declared values but
    // different extra tags are unequal. isLoadBlockList is dereferenced directly because build()
    // never lets it be null.
    return unknownFields().equals(o.unknownFields())
        && isLoadBlockList.equals(o.isLoadBlockList)
        && Internal.equals(exclusiveStartingKey, o.exclusiveStartingKey)
        && Internal.equals(blockOrUnblock, o.blockOrUnblock)
        && Internal.equals(nameToBlock, o.nameToBlock)
        && Internal.equals(timeStampForMailToBlock, o.timeStampForMailToBlock);
  }

  @Override
  public int hashCode() {
    // The hashCode field is the value cached in Message, and 0 means not yet computed, so a hash
    // that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in by multiplying the running value by 37 and adding the field's
      // hash, so a running value h followed by a null field gives h*37.
      result = result * 37 + isLoadBlockList.hashCode();
      result = result * 37 + (exclusiveStartingKey != null ? exclusiveStartingKey.hashCode() : 0);
      result = result * 37 + (blockOrUnblock != null ? blockOrUnblock.hashCode() : 0);
      result = result * 37 + (nameToBlock != null ? nameToBlock.hashCode() : 0);
      result = result * 37 + (timeStampForMailToBlock != null ? timeStampForMailToBlock.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the final replace swaps those first two characters for the
    // class prefix, so isLoadBlockList=true with nameToBlock=x prints
    // BlockPlayerRequest{isLoadBlockList=true, nameToBlock=x}.
    builder.append(", isLoadBlockList=").append(isLoadBlockList);
    if (exclusiveStartingKey != null) builder.append(", exclusiveStartingKey=").append(exclusiveStartingKey);
    if (blockOrUnblock != null) builder.append(", blockOrUnblock=").append(blockOrUnblock);
    if (nameToBlock != null) builder.append(", nameToBlock=").append(nameToBlock);
    if (timeStampForMailToBlock != null) builder.append(", timeStampForMailToBlock=").append(timeStampForMailToBlock);
    return builder.replace(0, 2, "BlockPlayerRequest{").append('}').toString();
  }

  /**
   * A mutable holder whose public fields and chained setters may be set in any order; nothing is
   * checked until build().
   */
  public static final class Builder extends Message.Builder<BlockPlayerRequest, Builder> {
    public Boolean isLoadBlockList;

    public String exclusiveStartingKey;

    public Boolean blockOrUnblock;

    public String nameToBlock;

    public Long timeStampForMailToBlock;

    public Builder() {
    }

    /**
     * to load the existing blocked players -- required
     */
    public Builder isLoadBlockList(Boolean isLoadBlockList) {
      this.isLoadBlockList = isLoadBlockList;
      return this;
    }

    /**
     * key to start with, exclusive -- optional
     */
    public Builder exclusiveStartingKey(String exclusiveStartingKey) {
      this.exclusiveStartingKey = exclusiveStartingKey;
      return this;
    }

    /**
     * true to block, false to unblock -- optional -- default is false
     */
    public Builder blockOrUnblock(Boolean blockOrUnblock) {
      this.blockOrUnblock = blockOrUnblock;
      return this;
    }

    /**
     * name to block or unblock -- optional
     */
    public Builder nameToBlock(String nameToBlock) {
      this.nameToBlock = nameToBlock;
      return this;
    }

    /**
     * timestamp of the mail to block -- optional
     */
    public Builder timeStampForMailToBlock(Long timeStampForMailToBlock) {
      this.timeStampForMailToBlock = timeStampForMailToBlock;
      return this;
    }

    @Override
    public BlockPlayerRequest build() {
      // Only the required field is validated, so build() throws when tag 1 was never set; decode
      // reaches this same check for input that lacks tag 1.
      if (isLoadBlockList == null) {
        throw Internal.missingRequiredFields(isLoadBlockList, "isLoadBlockList");
      }
      // super.buildUnknownFields() gathers the fields added through addUnknownField or
      // addUnknownFields into the bytes the new message keeps.
      return new BlockPlayerRequest(isLoadBlockList, exclusiveStartingKey, blockOrUnblock, nameToBlock, timeStampForMailToBlock, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BlockPlayerRequest extends ProtoAdapter<BlockPlayerRequest> {
    ProtoAdapter_BlockPlayerRequest() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another message
      // as a field.
      super(FieldEncoding.LENGTH_DELIMITED, BlockPlayerRequest.class);
    }

    @Override
    public int encodedSize(BlockPlayerRequest value) {
      // This must match encode byte for byte. The required tag 1 is always counted, the optional
      // fields only when non-null, and the raw unknown bytes are added as they are.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isLoadBlockList)
          + (value.exclusiveStartingKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.exclusiveStartingKey) : 0)
          + (value.blockOrUnblock != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.blockOrUnblock) : 0)
          + (value.nameToBlock != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nameToBlock) : 0)
          + (value.timeStampForMailToBlock != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.timeStampForMailToBlock) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BlockPlayerRequest value) throws IOException {
      // Fields are written in tag order with null optionals skipped, and the unknown fields go
      // last as their raw bytes.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isLoadBlockList);
      if (value.exclusiveStartingKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.exclusiveStartingKey);
      if (value.blockOrUnblock != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.blockOrUnblock);
      if (value.nameToBlock != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nameToBlock);
      if (value.timeStampForMailToBlock != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timeStampForMailToBlock);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BlockPlayerRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one, because
          // each case just calls the setter.
          case 1: builder.isLoadBlockList(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.exclusiveStartingKey(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.blockOrUnblock(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.nameToBlock(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.timeStampForMailToBlock(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the adapter for its wire type and kept as an
            // unknown field, so data from tags this class does not declare survives a decode and
            // re-encode.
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
    public BlockPlayerRequest redact(BlockPlayerRequest value) {
      // No field here is marked for redaction, so redaction only drops the unknown fields and
      // keeps every declared value.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
