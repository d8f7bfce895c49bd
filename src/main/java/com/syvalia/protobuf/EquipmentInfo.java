/*
 * Holds up to five optional ItemInfo values (weapon, armor, helmet, ring, caliga) as an immutable
 * Wire protobuf message, and converts it to and from the wire format. The nested
 * ProtoAdapter_EquipmentInfo does the work: it sizes and writes each slot that is not null under
 * tags 1 to 5, reads them back into a Builder, and keeps any fields it does not recognise as raw
 * unknown fields. Builder is the mutable counterpart that newBuilder fills from an existing
 * message and build turns back into one. Every nested ItemInfo goes through ItemInfo.ADAPTER.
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

public final class EquipmentInfo extends Message<EquipmentInfo, EquipmentInfo.Builder> {
  /**
   * The one adapter every instance passes to the Message superclass, so all encoding, decoding and
   * redaction of this type goes through it.
   */
  public static final ProtoAdapter<EquipmentInfo> ADAPTER = new ProtoAdapter_EquipmentInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Each of the five slots is optional: null means absent, and encodedSize, encode, hashCode and
   * toString all skip it.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ItemInfo#ADAPTER"
  )
  public final ItemInfo weapon;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.ItemInfo#ADAPTER"
  )
  public final ItemInfo armor;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.ItemInfo#ADAPTER"
  )
  public final ItemInfo helmet;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.ItemInfo#ADAPTER"
  )
  public final ItemInfo ring;

  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.ItemInfo#ADAPTER"
  )
  public final ItemInfo caliga;

  public EquipmentInfo(ItemInfo weapon, ItemInfo armor, ItemInfo helmet, ItemInfo ring,
      ItemInfo caliga) {
    // Uses an empty ByteString, so a message built this way carries no unknown fields.
    this(weapon, armor, helmet, ring, caliga, ByteString.EMPTY);
  }

  public EquipmentInfo(ItemInfo weapon, ItemInfo armor, ItemInfo helmet, ItemInfo ring,
      ItemInfo caliga, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.weapon = weapon;
    this.armor = armor;
    this.helmet = helmet;
    this.ring = ring;
    this.caliga = caliga;
  }

  @Override
  public Builder newBuilder() {
    // Copies field references rather than deep-copying the items, so the builder starts as an
    // exact copy of this message, unknown fields included.
    Builder builder = new Builder();
    builder.weapon = weapon;
    builder.armor = armor;
    builder.helmet = helmet;
    builder.ring = ring;
    builder.caliga = caliga;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EquipmentInfo)) return false;
    EquipmentInfo o = (EquipmentInfo) other;
    // Unknown fields count toward equality, so two messages with equal known slots but different
    // unrecognised data are not equal; Internal.equals lets two null slots match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(weapon, o.weapon)
        && Internal.equals(armor, o.armor)
        && Internal.equals(helmet, o.helmet)
        && Internal.equals(ring, o.ring)
        && Internal.equals(caliga, o.caliga);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (weapon != null ? weapon.hashCode() : 0);
      result = result * 37 + (armor != null ? armor.hashCode() : 0);
      result = result * 37 + (helmet != null ? helmet.hashCode() : 0);
      result = result * 37 + (ring != null ? ring.hashCode() : 0);
      result = result * 37 + (caliga != null ? caliga.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (weapon != null) builder.append(", weapon=").append(weapon);
    if (armor != null) builder.append(", armor=").append(armor);
    if (helmet != null) builder.append(", helmet=").append(helmet);
    if (ring != null) builder.append(", ring=").append(ring);
    if (caliga != null) builder.append(", caliga=").append(caliga);
    // Each present slot adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class header. With only ring set, ", ring=R" becomes "EquipmentInfo{ring=R}"; with nothing
    // set, the empty buffer becomes "EquipmentInfo{}".
    return builder.replace(0, 2, "EquipmentInfo{").append('}').toString();
  }

  /**
   * A mutable holder with public fields and chainable setters; it does no validation, so any slot
   * may be left null.
   */
  public static final class Builder extends Message.Builder<EquipmentInfo, Builder> {
    public ItemInfo weapon;

    public ItemInfo armor;

    public ItemInfo helmet;

    public ItemInfo ring;

    public ItemInfo caliga;

    public Builder() {
    }

    public Builder weapon(ItemInfo weapon) {
      this.weapon = weapon;
      return this;
    }

    public Builder armor(ItemInfo armor) {
      this.armor = armor;
      return this;
    }

    public Builder helmet(ItemInfo helmet) {
      this.helmet = helmet;
      return this;
    }

    public Builder ring(ItemInfo ring) {
      this.ring = ring;
      return this;
    }

    public Builder caliga(ItemInfo caliga) {
      this.caliga = caliga;
      return this;
    }

    @Override
    public EquipmentInfo build() {
      // buildUnknownFields gathers whatever addUnknownFields or addUnknownField collected, so
      // unknown data survives a decode-then-build round trip.
      return new EquipmentInfo(weapon, armor, helmet, ring, caliga, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EquipmentInfo extends ProtoAdapter<EquipmentInfo> {
    ProtoAdapter_EquipmentInfo() {
      // LENGTH_DELIMITED means that, when this message sits inside another, it is written as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, EquipmentInfo.class);
    }

    @Override
    public int encodedSize(EquipmentInfo value) {
      // Must match exactly what encode writes: the tagged size of each present slot plus the raw
      // length of the unknown-field bytes.
      return (value.weapon != null ? ItemInfo.ADAPTER.encodedSizeWithTag(1, value.weapon) : 0)
          + (value.armor != null ? ItemInfo.ADAPTER.encodedSizeWithTag(2, value.armor) : 0)
          + (value.helmet != null ? ItemInfo.ADAPTER.encodedSizeWithTag(3, value.helmet) : 0)
          + (value.ring != null ? ItemInfo.ADAPTER.encodedSizeWithTag(4, value.ring) : 0)
          + (value.caliga != null ? ItemInfo.ADAPTER.encodedSizeWithTag(5, value.caliga) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EquipmentInfo value) throws IOException {
      if (value.weapon != null) ItemInfo.ADAPTER.encodeWithTag(writer, 1, value.weapon);
      if (value.armor != null) ItemInfo.ADAPTER.encodeWithTag(writer, 2, value.armor);
      if (value.helmet != null) ItemInfo.ADAPTER.encodeWithTag(writer, 3, value.helmet);
      if (value.ring != null) ItemInfo.ADAPTER.encodeWithTag(writer, 4, value.ring);
      if (value.caliga != null) ItemInfo.ADAPTER.encodeWithTag(writer, 5, value.caliga);
      // Unknown fields are appended after the known tags, so re-encoding can move them from their
      // original position even though their bytes are kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EquipmentInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage below so the reader can check it
      // consumed exactly this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag occurs more than once, the later decoded item replaces the earlier one
          // through the setter.
          case 1: builder.weapon(ItemInfo.ADAPTER.decode(reader)); break;
          case 2: builder.armor(ItemInfo.ADAPTER.decode(reader)); break;
          case 3: builder.helmet(ItemInfo.ADAPTER.decode(reader)); break;
          case 4: builder.ring(ItemInfo.ADAPTER.decode(reader)); break;
          case 5: builder.caliga(ItemInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read according to their own wire encoding and stored, so they
            // are not lost or misread as a known slot.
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
    public EquipmentInfo redact(EquipmentInfo value) {
      Builder builder = value.newBuilder();
      // Each present item is redacted by its own adapter, and absent slots stay null.
      if (builder.weapon != null) builder.weapon = ItemInfo.ADAPTER.redact(builder.weapon);
      if (builder.armor != null) builder.armor = ItemInfo.ADAPTER.redact(builder.armor);
      if (builder.helmet != null) builder.helmet = ItemInfo.ADAPTER.redact(builder.helmet);
      if (builder.ring != null) builder.ring = ItemInfo.ADAPTER.redact(builder.ring);
      if (builder.caliga != null) builder.caliga = ItemInfo.ADAPTER.redact(builder.caliga);
      // Redaction also drops all unknown fields, since their content cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
