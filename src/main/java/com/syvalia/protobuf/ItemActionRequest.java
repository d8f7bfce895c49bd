/*
 * Wire protobuf message carrying one item action: a required action kind, plus optional ids, an
 * amount, flags and a repeated list of material ids. Instances are immutable and are made through
 * the nested Builder, whose build rejects a missing action. The nested adapter encodes fields in
 * tag order 1 to 10 followed by preserved unknown bytes, and decodes by filling a Builder tag by
 * tag. Optional fields are boxed and stay null when absent, so null means the field was not sent.
 * newBuilder copies an instance back into a Builder for edits, and redact drops only the unknown
 * fields.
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
import java.util.List;

import okio.ByteString;

public final class ItemActionRequest extends Message<ItemActionRequest, ItemActionRequest.Builder> {
  /**
   * Shared codec that the constructor hands to the Message base; encoding, sizing, decoding and
   * redacting all go through it.
   */
  public static final ProtoAdapter<ItemActionRequest> ADAPTER = new ProtoAdapter_ItemActionRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not used by the shown encode or decode: an absent field is left
   * null rather than filled with these values.
   */
  public static final ItemActionType DEFAULT_ACTION = ItemActionType.useItem;

  public static final Integer DEFAULT_POSITIONID = 0;

  public static final Integer DEFAULT_ITEMID = 0;

  public static final Long DEFAULT_AMOUNT = 0L;

  public static final Integer DEFAULT_RECIPEID = 0;

  public static final Integer DEFAULT_HOLEPOSITIONID = 0;

  public static final Boolean DEFAULT_WITHTWEEZER = false;

  public static final Integer DEFAULT_SPEEDUPITEMID = 0;

  public static final Boolean DEFAULT_ISGUNRECIPE = false;

  /**
   * Tag 1 is required: Builder.build throws when it is null, and equals and hashCode call methods
   * on it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ItemActionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ItemActionType action;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer positionId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer itemId;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long amount;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer recipeId;

  /**
   * After construction this list is never null. Each element is written as its own tag 6 entry,
   * and decoding appends one element per entry, so order and duplicates are kept.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> materialIds;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer holePositionId;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean withTweezer;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speedUpItemId;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isGunRecipe;

  public ItemActionRequest(ItemActionType action, Integer positionId, Integer itemId, Long amount,
      Integer recipeId, List<Integer> materialIds, Integer holePositionId, Boolean withTweezer,
      Integer speedUpItemId, Boolean isGunRecipe) {
    // Convenience form with no unknown fields, as for a message built in code rather than decoded.
    this(action, positionId, itemId, amount, recipeId, materialIds, holePositionId, withTweezer, speedUpItemId, isGunRecipe, ByteString.EMPTY);
  }

  public ItemActionRequest(ItemActionType action, Integer positionId, Integer itemId, Long amount,
      Integer recipeId, List<Integer> materialIds, Integer holePositionId, Boolean withTweezer,
      Integer speedUpItemId, Boolean isGunRecipe, ByteString unknownFields) {
    // The Message base stores the unknown fields; encode later re-emits them and equals compares
    // them.
    super(ADAPTER, unknownFields);
    this.action = action;
    this.positionId = positionId;
    this.itemId = itemId;
    this.amount = amount;
    this.recipeId = recipeId;
    // Copies into an immutable list, so later changes to the caller's or a Builder's list do not
    // reach this message.
    this.materialIds = Internal.immutableCopyOf("materialIds", materialIds);
    this.holePositionId = holePositionId;
    this.withTweezer = withTweezer;
    this.speedUpItemId = speedUpItemId;
    this.isGunRecipe = isGunRecipe;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action = action;
    builder.positionId = positionId;
    builder.itemId = itemId;
    builder.amount = amount;
    builder.recipeId = recipeId;
    // Mutable copy, so appends on the builder do not touch this immutable instance.
    builder.materialIds = Internal.copyOf("materialIds", materialIds);
    builder.holePositionId = holePositionId;
    builder.withTweezer = withTweezer;
    builder.speedUpItemId = speedUpItemId;
    builder.isGunRecipe = isGunRecipe;
    // Carries unknown fields over, so a round trip through the builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemActionRequest)) return false;
    ItemActionRequest o = (ItemActionRequest) other;
    // Unknown bytes take part in equality: two messages with identical known fields differ if one
    // was decoded with extra unknown tags.
    return unknownFields().equals(o.unknownFields())
        && action.equals(o.action)
        && Internal.equals(positionId, o.positionId)
        && Internal.equals(itemId, o.itemId)
        && Internal.equals(amount, o.amount)
        && Internal.equals(recipeId, o.recipeId)
        && materialIds.equals(o.materialIds)
        && Internal.equals(holePositionId, o.holePositionId)
        && Internal.equals(withTweezer, o.withTweezer)
        && Internal.equals(speedUpItemId, o.speedUpItemId)
        && Internal.equals(isGunRecipe, o.isGunRecipe);
  }

  @Override
  public int hashCode() {
    // Cached in the Message base field, which is valid because the instance is immutable. A
    // computed hash of exactly 0 looks uncomputed, so in that case it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + action.hashCode();
      // A null optional adds 0, the same as a value whose hash is 0 (for example positionId = 0).
      // equals still tells the two apart.
      result = result * 37 + (positionId != null ? positionId.hashCode() : 0);
      result = result * 37 + (itemId != null ? itemId.hashCode() : 0);
      result = result * 37 + (amount != null ? amount.hashCode() : 0);
      result = result * 37 + (recipeId != null ? recipeId.hashCode() : 0);
      result = result * 37 + materialIds.hashCode();
      result = result * 37 + (holePositionId != null ? holePositionId.hashCode() : 0);
      result = result * 37 + (withTweezer != null ? withTweezer.hashCode() : 0);
      result = result * 37 + (speedUpItemId != null ? speedUpItemId.hashCode() : 0);
      result = result * 37 + (isGunRecipe != null ? isGunRecipe.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " so that the first two characters can be replaced at the end. For
    // example, action=useItem and itemId=5 give ", action=useItem, itemId=5", which becomes
    // "ItemActionRequest{action=useItem, itemId=5}".
    builder.append(", action=").append(action);
    if (positionId != null) builder.append(", positionId=").append(positionId);
    if (itemId != null) builder.append(", itemId=").append(itemId);
    if (amount != null) builder.append(", amount=").append(amount);
    if (recipeId != null) builder.append(", recipeId=").append(recipeId);
    // The list is never null, so emptiness, not null, decides whether it is shown.
    if (!materialIds.isEmpty()) builder.append(", materialIds=").append(materialIds);
    if (holePositionId != null) builder.append(", holePositionId=").append(holePositionId);
    if (withTweezer != null) builder.append(", withTweezer=").append(withTweezer);
    if (speedUpItemId != null) builder.append(", speedUpItemId=").append(speedUpItemId);
    if (isGunRecipe != null) builder.append(", isGunRecipe=").append(isGunRecipe);
    return builder.replace(0, 2, "ItemActionRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_ItemActionRequest extends ProtoAdapter<ItemActionRequest> {
    ProtoAdapter_ItemActionRequest() {
      // Length-delimited because an embedded message is framed by its byte length.
      super(FieldEncoding.LENGTH_DELIMITED, ItemActionRequest.class);
    }

    @Override
    public int encodedSize(ItemActionRequest value) {
      // Must equal exactly what encode writes, using the same null checks field by field, since
      // this size becomes the length prefix when the message is nested. A new field needs matching
      // changes here and in encode.
      return ItemActionType.ADAPTER.encodedSizeWithTag(1, value.action)
          + (value.positionId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.positionId) : 0)
          + (value.itemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.itemId) : 0)
          + (value.amount != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.amount) : 0)
          + (value.recipeId != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.recipeId) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(6, value.materialIds)
          + (value.holePositionId != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.holePositionId) : 0)
          + (value.withTweezer != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.withTweezer) : 0)
          + (value.speedUpItemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.speedUpItemId) : 0)
          + (value.isGunRecipe != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isGunRecipe) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItemActionRequest value) throws IOException {
      // Written unconditionally because action is required. Optional fields follow only when
      // non-null, so an unset field produces no bytes.
      ItemActionType.ADAPTER.encodeWithTag(writer, 1, value.action);
      if (value.positionId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.positionId);
      if (value.itemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.itemId);
      if (value.amount != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.amount);
      if (value.recipeId != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.recipeId);
      // An empty list writes nothing.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 6, value.materialIds);
      if (value.holePositionId != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.holePositionId);
      if (value.withTweezer != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.withTweezer);
      if (value.speedUpItemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.speedUpItemId);
      if (value.isGunRecipe != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isGunRecipe);
      // Unknown fields go last as raw bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItemActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed back to endMessage so that the reader stops at this message's
      // length boundary and restores the outer one.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Fields may arrive in any order, and a
      // repeated scalar tag overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.action(ItemActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no ItemActionType constant, such as 99, is kept as an unknown varint
              // under tag 1. action then stays null unless another valid tag 1 follows, and build
              // below throws for the missing required field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.positionId(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.itemId(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.recipeId(ProtoAdapter.INT32.decode(reader)); break;
          // Appends one element per tag 6 entry to the list that the Builder constructor created.
          case 6: builder.materialIds.add(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.holePositionId(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.withTweezer(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.speedUpItemId(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.isGunRecipe(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if no valid action was read.
      return builder.build();
    }

    @Override
    public ItemActionRequest redact(ItemActionRequest value) {
      // No field here is marked for redaction, so only the unknown fields are dropped and every
      // known value is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable public-field counterpart used by callers and by decode. Setters return this for
   * chaining; apart from materialIds, nothing is checked until build.
   */
  public static final class Builder extends Message.Builder<ItemActionRequest, Builder> {
    public ItemActionType action;

    public Integer positionId;

    public Integer itemId;

    public Long amount;

    public Integer recipeId;

    public List<Integer> materialIds;

    public Integer holePositionId;

    public Boolean withTweezer;

    public Integer speedUpItemId;

    public Boolean isGunRecipe;

    public Builder() {
      // Starts non-null, so decode and callers can append to it directly without first calling
      // materialIds.
      materialIds = Internal.newMutableList();
    }

    public Builder action(ItemActionType action) {
      this.action = action;
      return this;
    }

    public Builder positionId(Integer positionId) {
      this.positionId = positionId;
      return this;
    }

    public Builder itemId(Integer itemId) {
      this.itemId = itemId;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    public Builder recipeId(Integer recipeId) {
      this.recipeId = recipeId;
      return this;
    }

    public Builder materialIds(List<Integer> materialIds) {
      // Rejects null elements up front. The list itself is stored, not copied, so the copy made by
      // the constructor at build time is what separates the built message from it.
      Internal.checkElementsNotNull(materialIds);
      this.materialIds = materialIds;
      return this;
    }

    public Builder holePositionId(Integer holePositionId) {
      this.holePositionId = holePositionId;
      return this;
    }

    public Builder withTweezer(Boolean withTweezer) {
      this.withTweezer = withTweezer;
      return this;
    }

    public Builder speedUpItemId(Integer speedUpItemId) {
      this.speedUpItemId = speedUpItemId;
      return this;
    }

    public Builder isGunRecipe(Boolean isGunRecipe) {
      this.isGunRecipe = isGunRecipe;
      return this;
    }

    @Override
    public ItemActionRequest build() {
      if (action == null) {
        // action is the only required field, so it is the only one checked here; every other field
        // may be null.
        throw Internal.missingRequiredFields(action, "action");
      }
      // buildUnknownFields gathers the unknown fields added by newBuilder or decode into one byte
      // string.
      return new ItemActionRequest(action, positionId, itemId, amount, recipeId, materialIds, holePositionId, withTweezer, speedUpItemId, isGunRecipe, super.buildUnknownFields());
    }
  }
}
