/*
 * Immutable protobuf message that bundles a repeated list of ItemInfo messages with an optional
 * CraftEvent, an optional last-crafted item id and an optional boolean flag, plus unknown fields
 * kept as raw bytes. Every field is optional, so Builder.build() never rejects input, but each
 * nested ItemInfo still goes through its own build() while being decoded. ADAPTER encodes tags 1
 * to 4 in order and hands nested messages to ItemInfo.ADAPTER and CraftEvent.ADAPTER. Its decode
 * feeds each tag into a fresh Builder. redact descends into those nested adapters so that their
 * data is stripped as well.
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

public final class ItemInfos extends Message<ItemInfos, ItemInfos.Builder> {
  public static final ProtoAdapter<ItemInfos> ADAPTER = new ProtoAdapter_ItemInfos();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the constructors or decode; an absent field stays null.
   */
  public static final Integer DEFAULT_LASTCRAFTEDITEMID = 0;

  public static final Boolean DEFAULT_ISGUNLASTCRAFTED = false;

  /**
   * Each element is written as its own length-delimited tag 1 entry, and decode appends one
   * ItemInfo per entry in input order.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ItemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItemInfo> infos;

  /**
   * When null, tag 2 is omitted from the output entirely.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.CraftEvent#ADAPTER"
  )
  public final CraftEvent event;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer lastCraftedItemId;

  /**
   * Null and false differ: null omits tag 4, while false is still written as a key byte followed
   * by a one-byte value.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isGunLastCrafted;

  public ItemInfos(List<ItemInfo> infos, CraftEvent event, Integer lastCraftedItemId,
      Boolean isGunLastCrafted) {
    this(infos, event, lastCraftedItemId, isGunLastCrafted, ByteString.EMPTY);
  }

  public ItemInfos(List<ItemInfo> infos, CraftEvent event, Integer lastCraftedItemId,
      Boolean isGunLastCrafted, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.infos = Internal.immutableCopyOf("infos", infos);
    this.event = event;
    this.lastCraftedItemId = lastCraftedItemId;
    this.isGunLastCrafted = isGunLastCrafted;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.infos = Internal.copyOf("infos", infos);
    builder.event = event;
    builder.lastCraftedItemId = lastCraftedItemId;
    builder.isGunLastCrafted = isGunLastCrafted;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemInfos)) return false;
    ItemInfos o = (ItemInfos) other;
    return unknownFields().equals(o.unknownFields())
        && infos.equals(o.infos)
        && Internal.equals(event, o.event)
        && Internal.equals(lastCraftedItemId, o.lastCraftedItemId)
        && Internal.equals(isGunLastCrafted, o.isGunLastCrafted);
  }

  @Override
  public int hashCode() {
    // This uses the same lazy cache as the other messages, with 0 meaning not computed; an empty
    // infos list hashes to 1 and each absent optional adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + infos.hashCode();
      result = result * 37 + (event != null ? event.hashCode() : 0);
      result = result * 37 + (lastCraftedItemId != null ? lastCraftedItemId.hashCode() : 0);
      result = result * 37 + (isGunLastCrafted != null ? isGunLastCrafted.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // If every field is empty or null the buffer stays empty, and StringBuilder.replace clamps the
    // end index to the length, giving ItemInfos{}.
    if (!infos.isEmpty()) builder.append(", infos=").append(infos);
    if (event != null) builder.append(", event=").append(event);
    if (lastCraftedItemId != null) builder.append(", lastCraftedItemId=").append(lastCraftedItemId);
    if (isGunLastCrafted != null) builder.append(", isGunLastCrafted=").append(isGunLastCrafted);
    return builder.replace(0, 2, "ItemInfos{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ItemInfos, Builder> {
    public List<ItemInfo> infos;

    public CraftEvent event;

    public Integer lastCraftedItemId;

    public Boolean isGunLastCrafted;

    public Builder() {
      // Starting with an empty list lets decode append entries without a null check.
      infos = Internal.newMutableList();
    }

    public Builder infos(List<ItemInfo> infos) {
      // Null elements are rejected, and the caller's list object itself is stored, so edits to it
      // before build() reach the message.
      Internal.checkElementsNotNull(infos);
      this.infos = infos;
      return this;
    }

    public Builder event(CraftEvent event) {
      this.event = event;
      return this;
    }

    public Builder lastCraftedItemId(Integer lastCraftedItemId) {
      this.lastCraftedItemId = lastCraftedItemId;
      return this;
    }

    public Builder isGunLastCrafted(Boolean isGunLastCrafted) {
      this.isGunLastCrafted = isGunLastCrafted;
      return this;
    }

    @Override
    public ItemInfos build() {
      // There are no required fields, so an empty Builder builds a message whose encoded form is
      // zero bytes.
      return new ItemInfos(infos, event, lastCraftedItemId, isGunLastCrafted, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ItemInfos extends ProtoAdapter<ItemInfos> {
    ProtoAdapter_ItemInfos() {
      super(FieldEncoding.LENGTH_DELIMITED, ItemInfos.class);
    }

    @Override
    public int encodedSize(ItemInfos value) {
      // Each nested ItemInfo costs a key byte, a length varint and its own encodedSize; the total
      // must match encode exactly because it becomes the length prefix when ItemInfos is itself
      // nested.
      return ItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.infos)
          + (value.event != null ? CraftEvent.ADAPTER.encodedSizeWithTag(2, value.event) : 0)
          + (value.lastCraftedItemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.lastCraftedItemId) : 0)
          + (value.isGunLastCrafted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isGunLastCrafted) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItemInfos value) throws IOException {
      // Fields go out in tag order, and the unknown bytes follow last.
      ItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.infos);
      if (value.event != null) CraftEvent.ADAPTER.encodeWithTag(writer, 2, value.event);
      if (value.lastCraftedItemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.lastCraftedItemId);
      if (value.isGunLastCrafted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isGunLastCrafted);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItemInfos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This brackets only this message's bytes, so nested ItemInfo and CraftEvent reads stop at
      // their own boundaries.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // ItemInfo.ADAPTER.decode calls ItemInfo's build(), so a single entry that lacks id or
          // amount makes the whole decode throw.
          case 1: builder.infos.add(ItemInfo.ADAPTER.decode(reader)); break;
          // A second tag 2 replaces the earlier event rather than merging with it.
          case 2: builder.event(CraftEvent.ADAPTER.decode(reader)); break;
          case 3: builder.lastCraftedItemId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.isGunLastCrafted(ProtoAdapter.BOOL.decode(reader)); break;
          // Unknown tags are read by wire type and kept, so re-encoding preserves them.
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
    public ItemInfos redact(ItemInfos value) {
      Builder builder = value.newBuilder();
      // Each ItemInfo in the builder's list is replaced with its redacted form, which clears that
      // entry's unknown fields.
      Internal.redactElements(builder.infos, ItemInfo.ADAPTER);
      // The null check is needed because event is optional and the nested adapter is only called
      // for a present value.
      if (builder.event != null) builder.event = CraftEvent.ADAPTER.redact(builder.event);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
