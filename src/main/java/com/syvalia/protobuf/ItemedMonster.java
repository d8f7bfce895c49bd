/*
 * Immutable protobuf message that pairs an optional monster id with a repeated list of item ids
 * and an optional killed flag, plus unknown fields kept as raw bytes. All fields are optional, so
 * the Builder never rejects input, and decode fails only when the bytes themselves cannot be
 * parsed. ADAPTER writes tags 1 to 3 in order and then the unknown bytes, and encodedSize sizes
 * them the same way. Its decode fills a fresh Builder tag by tag before calling build().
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

public final class ItemedMonster extends Message<ItemedMonster, ItemedMonster.Builder> {
  public static final ProtoAdapter<ItemedMonster> ADAPTER = new ProtoAdapter_ItemedMonster();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere in the construction or decode shown; an absent field
   * stays null.
   */
  public static final Integer DEFAULT_ACTIONMONSTERID = 0;

  public static final Boolean DEFAULT_KILLED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer actionMonsterId;

  /**
   * A non-packed repeated field: every id gets its own tag 2 key, and decode appends one id per
   * occurrence.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> itemIds;

  /**
   * Null leaves tag 3 out, while false is written as a key byte plus a one-byte value.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean killed;

  public ItemedMonster(Integer actionMonsterId, List<Integer> itemIds, Boolean killed) {
    this(actionMonsterId, itemIds, killed, ByteString.EMPTY);
  }

  public ItemedMonster(Integer actionMonsterId, List<Integer> itemIds, Boolean killed,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actionMonsterId = actionMonsterId;
    this.itemIds = Internal.immutableCopyOf("itemIds", itemIds);
    this.killed = killed;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actionMonsterId = actionMonsterId;
    builder.itemIds = Internal.copyOf("itemIds", itemIds);
    builder.killed = killed;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemedMonster)) return false;
    ItemedMonster o = (ItemedMonster) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(actionMonsterId, o.actionMonsterId)
        && itemIds.equals(o.itemIds)
        && Internal.equals(killed, o.killed);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field, where 0 means not yet computed;
    // an empty itemIds list contributes 1 before the multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (actionMonsterId != null ? actionMonsterId.hashCode() : 0);
      result = result * 37 + itemIds.hashCode();
      result = result * 37 + (killed != null ? killed.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (actionMonsterId != null) builder.append(", actionMonsterId=").append(actionMonsterId);
    // An empty list is left out, so a message with nothing set prints as ItemedMonster{}.
    if (!itemIds.isEmpty()) builder.append(", itemIds=").append(itemIds);
    if (killed != null) builder.append(", killed=").append(killed);
    return builder.replace(0, 2, "ItemedMonster{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ItemedMonster, Builder> {
    public Integer actionMonsterId;

    public List<Integer> itemIds;

    public Boolean killed;

    public Builder() {
      // Starting with an empty list lets decode add ids directly.
      itemIds = Internal.newMutableList();
    }

    public Builder actionMonsterId(Integer actionMonsterId) {
      this.actionMonsterId = actionMonsterId;
      return this;
    }

    public Builder itemIds(List<Integer> itemIds) {
      // Null elements are rejected, and the caller's list object is stored as given.
      Internal.checkElementsNotNull(itemIds);
      this.itemIds = itemIds;
      return this;
    }

    public Builder killed(Boolean killed) {
      this.killed = killed;
      return this;
    }

    @Override
    public ItemedMonster build() {
      // There is no required-field check, so an empty Builder builds a message that encodes to
      // zero bytes.
      return new ItemedMonster(actionMonsterId, itemIds, killed, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ItemedMonster extends ProtoAdapter<ItemedMonster> {
    ProtoAdapter_ItemedMonster() {
      super(FieldEncoding.LENGTH_DELIMITED, ItemedMonster.class);
    }

    @Override
    public int encodedSize(ItemedMonster value) {
      // Must match encode byte for byte; e.g. no monster id, itemIds [10, 200] and killed null
      // give 0 + (1 + 1) + (1 + 2) + 0 = 5 bytes, because 200 needs a two-byte varint.
      return (value.actionMonsterId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.actionMonsterId) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.itemIds)
          + (value.killed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.killed) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItemedMonster value) throws IOException {
      if (value.actionMonsterId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.actionMonsterId);
      // An empty itemIds writes nothing, which matches the 0 that encodedSize adds for it.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.itemIds);
      if (value.killed != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.killed);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItemedMonster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The begin/end pair limits reading to this message's bytes, so nextTag returns -1 at its
      // end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.actionMonsterId(ProtoAdapter.INT32.decode(reader)); break;
          // Each occurrence is appended, so input order and duplicate ids are both kept.
          case 2: builder.itemIds.add(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.killed(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognised tags are stored by wire type so that they survive re-encoding.
          default: {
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
    public ItemedMonster redact(ItemedMonster value) {
      // No field here is marked redacted, so redaction only removes the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
