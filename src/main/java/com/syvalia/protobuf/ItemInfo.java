/*
 * Immutable protobuf message, built on the Wire runtime, that carries an optional position, a
 * required id and amount, a repeated list of gem ints, and any unrecognised fields kept as raw
 * bytes. Instances come either from the Builder, whose build() rejects a missing id or amount, or
 * from ADAPTER, whose decode reads each tag into a fresh Builder and then calls build(). ADAPTER's
 * encodedSize and encode both walk tags 1 to 4 in order and then add the unknown bytes, so the two
 * must stay in step. The nested ItemType enum maps the ints 1 to 5 to constants and is not used by
 * any field of this message.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class ItemInfo extends Message<ItemInfo, ItemInfo.Builder> {
  public static final ProtoAdapter<ItemInfo> ADAPTER = new ProtoAdapter_ItemInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors or by decode, so a field absent
   * from the input stays null.
   */
  public static final Integer DEFAULT_POSITIONID = 0;

  public static final Integer DEFAULT_ID = 0;

  public static final Long DEFAULT_AMOUNT = 0L;

  /**
   * Optional: when null it is left out of encoding and toString, and it hashes as 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer positionId;

  /**
   * equals and hashCode call methods on id and amount with no null check, so they rely on build()
   * having ensured both are set.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long amount;

  /**
   * A non-packed repeated field: encode writes each element under its own tag 4 key, and decode
   * appends one element per occurrence.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> gems;

  public ItemInfo(Integer positionId, Integer id, Long amount, List<Integer> gems) {
    this(positionId, id, amount, gems, ByteString.EMPTY);
  }

  public ItemInfo(Integer positionId, Integer id, Long amount, List<Integer> gems,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.positionId = positionId;
    this.id = id;
    this.amount = amount;
    this.gems = Internal.immutableCopyOf("gems", gems);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.positionId = positionId;
    builder.id = id;
    builder.amount = amount;
    builder.gems = Internal.copyOf("gems", gems);
    // Carrying the unknown fields over means a rebuilt message re-encodes the same raw bytes;
    // redact clears them only after this copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItemInfo)) return false;
    ItemInfo o = (ItemInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(positionId, o.positionId)
        && id.equals(o.id)
        && amount.equals(o.amount)
        && gems.equals(o.gems);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field, where 0 means not yet computed, so a result that
    // happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, so field order matters; e.g.
      // with unknown-field hash h and positionId 2 this step yields h*37+2.
      result = result * 37 + (positionId != null ? positionId.hashCode() : 0);
      result = result * 37 + id.hashCode();
      result = result * 37 + amount.hashCode();
      result = result * 37 + gems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each segment starts with a comma and space, and the final replace swaps those first two
    // characters for the class prefix, so positionId 1, id 2, amount 5 gives
    // ItemInfo{positionId=1, id=2, amount=5}.
    if (positionId != null) builder.append(", positionId=").append(positionId);
    builder.append(", id=").append(id);
    builder.append(", amount=").append(amount);
    if (!gems.isEmpty()) builder.append(", gems=").append(gems);
    return builder.replace(0, 2, "ItemInfo{").append('}').toString();
  }

  public enum ItemType implements WireEnum {
    Equipment(1),

    Material(2),

    Gem(3),

    Misc(4),

    Chest(5);

    public static final ProtoAdapter<ItemType> ADAPTER = ProtoAdapter.newEnumAdapter(ItemType.class);

    private final int value;

    ItemType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any value outside 1 to 5 returns null instead of throwing.
     */
    public static ItemType fromValue(int value) {
      switch (value) {
        case 1: return Equipment;
        case 2: return Material;
        case 3: return Gem;
        case 4: return Misc;
        case 5: return Chest;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<ItemInfo, Builder> {
    public Integer positionId;

    public Integer id;

    public Long amount;

    public List<Integer> gems;

    /**
     * Starting with an empty list lets decode add gems directly without a null check.
     */
    public Builder() {
      gems = Internal.newMutableList();
    }

    public Builder positionId(Integer positionId) {
      this.positionId = positionId;
      return this;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    /**
     * Null elements are rejected here, and the caller's list object itself is stored, so changes
     * made to it before build() reach the message.
     */
    public Builder gems(List<Integer> gems) {
      Internal.checkElementsNotNull(gems);
      this.gems = gems;
      return this;
    }

    @Override
    public ItemInfo build() {
      // Both required fields are checked in one call, so the exception names every missing field
      // at once.
      if (id == null || amount == null) {
        throw Internal.missingRequiredFields(id, "id",
            amount, "amount");
      }
      return new ItemInfo(positionId, id, amount, gems, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ItemInfo extends ProtoAdapter<ItemInfo> {
    ProtoAdapter_ItemInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ItemInfo.class);
    }

    @Override
    public int encodedSize(ItemInfo value) {
      // Must equal the bytes encode writes; e.g. positionId null, id 300, amount 1 and gems [3, 7]
      // give 0 + 3 (key byte plus two varint bytes) + 2 + 4 (key and value byte per gem) = 9, plus
      // the unknown bytes.
      return (value.positionId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.positionId) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.id)
          + ProtoAdapter.INT64.encodedSizeWithTag(3, value.amount)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(4, value.gems)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItemInfo value) throws IOException {
      // Unknown fields are written last, so a decoded message that is encoded again keeps them but
      // places them after the known fields.
      if (value.positionId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.positionId);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.id);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.amount);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 4, value.gems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItemInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes, so nextTag returns -1 at its end
      // and not at the end of an enclosing buffer.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag that appears twice overwrites its earlier value, so the last occurrence
          // wins.
          case 1: builder.positionId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.gems.add(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are read by their wire type and stored, so they survive re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws at this point if the input had no tag 2 or no tag 3.
      return builder.build();
    }

    @Override
    public ItemInfo redact(ItemInfo value) {
      // No field here is marked redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
