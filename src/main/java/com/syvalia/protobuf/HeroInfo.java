/*
 * Holds a hero's state as a Wire protobuf message with fourteen tagged fields: flags, hitpoints,
 * level and experience, a nested equipment message, two repeated integer lists, avatar, arrows and
 * stamina values. Callers assemble values through Builder, whose build() hands every field plus
 * collected unknown fields to the full constructor, and newBuilder() copies a message back into a
 * Builder. ProtoAdapter_HeroInfo, exposed as ADAPTER, measures, writes and reads the wire form.
 * decode feeds each tag into a fresh Builder, while encode and encodedSize skip null fields and
 * append preserved unknown bytes. All fields are final and the hash code is cached after first
 * use.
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

/**
 * Hero Info
 */
public final class HeroInfo extends Message<HeroInfo, HeroInfo.Builder> {
  /**
   * Single adapter instance that the constructor passes to the Message superclass; every encode,
   * decode, size and redact call for this type goes through it.
   */
  public static final ProtoAdapter<HeroInfo> ADAPTER = new ProtoAdapter_HeroInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Absent scalar fields stay null in this class: decode never substitutes these constants and
   * encode skips nulls, so code that needs a concrete value must apply a default itself.
   */
  public static final Boolean DEFAULT_ISOUTSIDE = false;

  public static final Boolean DEFAULT_ISHEROALIVE = false;

  public static final Integer DEFAULT_HITPOINTS = 0;

  public static final Long DEFAULT_HITPOINTS_TIMESTAMP = 0L;

  public static final Integer DEFAULT_LEVEL = 0;

  public static final Long DEFAULT_EXP = 0L;

  public static final Integer DEFAULT_AVATAR = 0;

  public static final Long DEFAULT_ARROW = 0L;

  public static final Integer DEFAULT_STAMINA = 0;

  public static final Long DEFAULT_STAMINA_TIMESTAMP = 0L;

  public static final Long DEFAULT_STAMINA_ONE_TIMESTAMP_LEFT = 0L;

  /**
   * Each tag number here must match the same number in encodedSize, encode and the decode switch;
   * changing one without the others makes bytes land in the wrong field or fall into unknown
   * fields.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 1
  )
  public final Boolean isOutSide;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 2
  )
  public final Boolean isHeroAlive;

  /**
   * actual hitpoints
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer hitpoints;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long hitpoints_timestamp;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer level;

  /**
   * actual experience point
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
  )
  public final Long exp;

  /**
   * Nested message, sized and written through EquipmentInfo.ADAPTER and passed through that
   * adapter's redact when this message is redacted.
   */
  @WireField(
      adapter = "com.syvalia.protobuf.EquipmentInfo#ADAPTER",
      tag = 7
  )
  public final EquipmentInfo equipmentInfo;

  /**
   * actual talent points
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED,
      tag = 8
  )
  public final List<Integer> talents;

  /**
   * avatar id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer avatar;

  /**
   * Repeated field: decode appends one element per tag-10 value read, so values keep their wire
   * order and a list with no elements writes nothing.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED,
      tag = 10
  )
  public final List<Integer> items;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 11
  )
  public final Long arrow;

  /**
   * count of stamina
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 12
  )
  public final Integer stamina;

  /**
   * stamina timestamp
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 13
  )
  public final Long stamina_timestamp;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 14
  )
  public final Long stamina_one_timestamp_left;

  /**
   * Delegates with ByteString.EMPTY, so a message created directly carries no unknown fields.
   */
  public HeroInfo(Boolean isOutSide, Boolean isHeroAlive, Integer hitpoints,
      Long hitpoints_timestamp, Integer level, Long exp, EquipmentInfo equipmentInfo,
      List<Integer> talents, Integer avatar, List<Integer> items, Long arrow, Integer stamina,
      Long stamina_timestamp, Long stamina_one_timestamp_left) {
    this(isOutSide, isHeroAlive, hitpoints, hitpoints_timestamp, level, exp, equipmentInfo, talents, avatar, items, arrow, stamina, stamina_timestamp, stamina_one_timestamp_left, ByteString.EMPTY);
  }

  public HeroInfo(Boolean isOutSide, Boolean isHeroAlive, Integer hitpoints,
      Long hitpoints_timestamp, Integer level, Long exp, EquipmentInfo equipmentInfo,
      List<Integer> talents, Integer avatar, List<Integer> items, Long arrow, Integer stamina,
      Long stamina_timestamp, Long stamina_one_timestamp_left, ByteString unknownFields) {
    // The superclass receives the adapter and the unknown bytes that unknownFields(), equals,
    // hashCode and encode rely on.
    super(ADAPTER, unknownFields);
    this.isOutSide = isOutSide;
    this.isHeroAlive = isHeroAlive;
    this.hitpoints = hitpoints;
    this.hitpoints_timestamp = hitpoints_timestamp;
    this.level = level;
    this.exp = exp;
    this.equipmentInfo = equipmentInfo;
    // equals, hashCode, toString and both encode paths call methods on the two lists without null
    // checks, so these list fields must never end up null.
    this.talents = Internal.immutableCopyOf("talents", talents);
    this.avatar = avatar;
    this.items = Internal.immutableCopyOf("items", items);
    this.arrow = arrow;
    this.stamina = stamina;
    this.stamina_timestamp = stamina_timestamp;
    this.stamina_one_timestamp_left = stamina_one_timestamp_left;
  }

  /**
   * Scalar and nested values are shared by reference, the two lists go through Internal.copyOf,
   * and the unknown fields are re-added, so calling build() right away yields a message that
   * equals this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isOutSide = isOutSide;
    builder.isHeroAlive = isHeroAlive;
    builder.hitpoints = hitpoints;
    builder.hitpoints_timestamp = hitpoints_timestamp;
    builder.level = level;
    builder.exp = exp;
    builder.equipmentInfo = equipmentInfo;
    builder.talents = Internal.copyOf("talents", talents);
    builder.avatar = avatar;
    builder.items = Internal.copyOf("items", items);
    builder.arrow = arrow;
    builder.stamina = stamina;
    builder.stamina_timestamp = stamina_timestamp;
    builder.stamina_one_timestamp_left = stamina_one_timestamp_left;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HeroInfo)) return false;
    HeroInfo o = (HeroInfo) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // preserved unknown bytes are not equal; nullable fields go through Internal.equals, and the
    // lists are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(isOutSide, o.isOutSide)
        && Internal.equals(isHeroAlive, o.isHeroAlive)
        && Internal.equals(hitpoints, o.hitpoints)
        && Internal.equals(hitpoints_timestamp, o.hitpoints_timestamp)
        && Internal.equals(level, o.level)
        && Internal.equals(exp, o.exp)
        && Internal.equals(equipmentInfo, o.equipmentInfo)
        && talents.equals(o.talents)
        && Internal.equals(avatar, o.avatar)
        && items.equals(o.items)
        && Internal.equals(arrow, o.arrow)
        && Internal.equals(stamina, o.stamina)
        && Internal.equals(stamina_timestamp, o.stamina_timestamp)
        && Internal.equals(stamina_one_timestamp_left, o.stamina_one_timestamp_left);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet, so
    // a message whose combined hash happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + its hash, with null counting as 0; for example, a
      // running result of 1 and isOutSide = true (Boolean hash 1231) gives 37 + 1231 = 1268.
      result = result * 37 + (isOutSide != null ? isOutSide.hashCode() : 0);
      result = result * 37 + (isHeroAlive != null ? isHeroAlive.hashCode() : 0);
      result = result * 37 + (hitpoints != null ? hitpoints.hashCode() : 0);
      result = result * 37 + (hitpoints_timestamp != null ? hitpoints_timestamp.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      result = result * 37 + (exp != null ? exp.hashCode() : 0);
      result = result * 37 + (equipmentInfo != null ? equipmentInfo.hashCode() : 0);
      result = result * 37 + talents.hashCode();
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + items.hashCode();
      result = result * 37 + (arrow != null ? arrow.hashCode() : 0);
      result = result * 37 + (stamina != null ? stamina.hashCode() : 0);
      result = result * 37 + (stamina_timestamp != null ? stamina_timestamp.hashCode() : 0);
      result = result * 37 + (stamina_one_timestamp_left != null ? stamina_one_timestamp_left.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is written with a leading ", " separator, and fields that are null, or
    // lists that are empty, are left out.
    if (isOutSide != null) builder.append(", isOutSide=").append(isOutSide);
    if (isHeroAlive != null) builder.append(", isHeroAlive=").append(isHeroAlive);
    if (hitpoints != null) builder.append(", hitpoints=").append(hitpoints);
    if (hitpoints_timestamp != null) builder.append(", hitpoints_timestamp=").append(hitpoints_timestamp);
    if (level != null) builder.append(", level=").append(level);
    if (exp != null) builder.append(", exp=").append(exp);
    if (equipmentInfo != null) builder.append(", equipmentInfo=").append(equipmentInfo);
    if (!talents.isEmpty()) builder.append(", talents=").append(talents);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (!items.isEmpty()) builder.append(", items=").append(items);
    if (arrow != null) builder.append(", arrow=").append(arrow);
    if (stamina != null) builder.append(", stamina=").append(stamina);
    if (stamina_timestamp != null) builder.append(", stamina_timestamp=").append(stamina_timestamp);
    if (stamina_one_timestamp_left != null) builder.append(", stamina_one_timestamp_left=").append(stamina_one_timestamp_left);
    // The first two characters, the leading ", " of the first field, are replaced by the prefix.
    // For example, ", level=5" becomes "HeroInfo{level=5}". With nothing appended, replace clamps
    // to the empty buffer and the result is "HeroInfo{}".
    return builder.replace(0, 2, "HeroInfo{").append('}').toString();
  }

  public enum EquipmentType implements WireEnum {
    weapon(1),

    armor(2),

    helmet(3),

    ring(4),

    caliga(5);

    public static final ProtoAdapter<EquipmentType> ADAPTER = ProtoAdapter.newEnumAdapter(EquipmentType.class);

    private final int value;

    EquipmentType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps 1 to 5 back to their constants; any other number yields null, so callers must check the
     * result before using it.
     */
    public static EquipmentType fromValue(int value) {
      switch (value) {
        case 1: {
          return weapon;
        }
        case 2: {
          return armor;
        }
        case 3: {
          return helmet;
        }
        case 4: {
          return ring;
        }
        case 5: {
          return caliga;
        }
        default: {
          return null;
        }
      }
    }
  }

  /**
   * Mutable counterpart of HeroInfo with public fields; decode fills it through the setters and by
   * adding to the list fields directly, then calls build().
   */
  public static final class Builder extends Message.Builder<HeroInfo, Builder> {
    public Boolean isOutSide;

    public Boolean isHeroAlive;

    public Integer hitpoints;

    public Long hitpoints_timestamp;

    public Integer level;

    public Long exp;

    public EquipmentInfo equipmentInfo;

    public List<Integer> talents;

    public Integer avatar;

    public List<Integer> items;

    public Long arrow;

    public Integer stamina;

    public Long stamina_timestamp;

    public Long stamina_one_timestamp_left;

    /**
     * Both lists start empty and mutable so decode can add to them, and so build() does not pass
     * null lists unless a caller assigns null to the public fields.
     */
    public Builder() {
      talents = Internal.newMutableList();
      items = Internal.newMutableList();
    }

    public Builder isOutSide(Boolean isOutSide) {
      this.isOutSide = isOutSide;
      return this;
    }

    public Builder isHeroAlive(Boolean isHeroAlive) {
      this.isHeroAlive = isHeroAlive;
      return this;
    }

    /**
     * actual hitpoints
     */
    public Builder hitpoints(Integer hitpoints) {
      this.hitpoints = hitpoints;
      return this;
    }

    public Builder hitpoints_timestamp(Long hitpoints_timestamp) {
      this.hitpoints_timestamp = hitpoints_timestamp;
      return this;
    }

    public Builder level(Integer level) {
      this.level = level;
      return this;
    }

    /**
     * actual experience point
     */
    public Builder exp(Long exp) {
      this.exp = exp;
      return this;
    }

    public Builder equipmentInfo(EquipmentInfo equipmentInfo) {
      this.equipmentInfo = equipmentInfo;
      return this;
    }

    /**
     * actual talent points
     */
    public Builder talents(List<Integer> talents) {
      // Rejects lists that contain null elements; the list is kept as given until build(), so
      // changes the caller makes to it before then are reflected.
      Internal.checkElementsNotNull(talents);
      this.talents = talents;
      return this;
    }

    /**
     * avatar id
     */
    public Builder avatar(Integer avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder items(List<Integer> items) {
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    public Builder arrow(Long arrow) {
      this.arrow = arrow;
      return this;
    }

    /**
     * count of stamina
     */
    public Builder stamina(Integer stamina) {
      this.stamina = stamina;
      return this;
    }

    /**
     * stamina timestamp
     */
    public Builder stamina_timestamp(Long stamina_timestamp) {
      this.stamina_timestamp = stamina_timestamp;
      return this;
    }

    public Builder stamina_one_timestamp_left(Long stamina_one_timestamp_left) {
      this.stamina_one_timestamp_left = stamina_one_timestamp_left;
      return this;
    }

    @Override
    public HeroInfo build() {
      // buildUnknownFields() gathers whatever addUnknownField or addUnknownFields collected,
      // including tags decode did not recognise.
      return new HeroInfo(isOutSide, isHeroAlive, hitpoints, hitpoints_timestamp, level, exp, equipmentInfo, talents, avatar, items, arrow, stamina, stamina_timestamp, stamina_one_timestamp_left, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HeroInfo extends ProtoAdapter<HeroInfo> {
    ProtoAdapter_HeroInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, HeroInfo.class);
    }

    @Override
    public int encodedSize(HeroInfo value) {
      // Sum of each present field's tag-plus-value size, both repeated lists, and the raw unknown
      // bytes; it must match exactly what encode writes, because the size is used to frame the
      // message when it is nested.
      return (value.isOutSide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isOutSide) : 0)
          + (value.isHeroAlive != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isHeroAlive) : 0)
          + (value.hitpoints != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.hitpoints) : 0)
          + (value.hitpoints_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.hitpoints_timestamp) : 0)
          + (value.level != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.level) : 0)
          + (value.exp != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.exp) : 0)
          + (value.equipmentInfo != null ? EquipmentInfo.ADAPTER.encodedSizeWithTag(7, value.equipmentInfo) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(8, value.talents)
          + (value.avatar != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.avatar) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(10, value.items)
          + (value.arrow != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.arrow) : 0)
          + (value.stamina != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.stamina) : 0)
          + (value.stamina_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(13, value.stamina_timestamp) : 0)
          + (value.stamina_one_timestamp_left != null ? ProtoAdapter.INT64.encodedSizeWithTag(14, value.stamina_one_timestamp_left) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeroInfo value) throws IOException {
      // Fields are written in tag order and skipped when null, matching the conditions in
      // encodedSize.
      if (value.isOutSide != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isOutSide);
      if (value.isHeroAlive != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isHeroAlive);
      if (value.hitpoints != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.hitpoints);
      if (value.hitpoints_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.hitpoints_timestamp);
      if (value.level != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.level);
      if (value.exp != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.exp);
      if (value.equipmentInfo != null) EquipmentInfo.ADAPTER.encodeWithTag(writer, 7, value.equipmentInfo);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 8, value.talents);
      if (value.avatar != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.avatar);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 10, value.items);
      if (value.arrow != null) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.arrow);
      if (value.stamina != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.stamina);
      if (value.stamina_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.stamina_timestamp);
      if (value.stamina_one_timestamp_left != null) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.stamina_one_timestamp_left);
      // Preserved unknown bytes are appended after the known fields, so a message decoded with
      // unrecognised tags re-encodes them unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeroInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag reports -1,
      // closing this message's bounds inside the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Singular fields are set through their setters, so when a tag repeats the last value
          // wins; for example, tag 5 read as 3 and then 7 leaves level at 7.
          case 1: builder.isOutSide(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.isHeroAlive(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.hitpoints(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.hitpoints_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.level(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.exp(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.equipmentInfo(EquipmentInfo.ADAPTER.decode(reader)); break;
          // Repeated tags append instead of overwriting, so each occurrence of tag 8 or tag 10
          // adds one element.
          case 8: builder.talents.add(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.avatar(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.items.add(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.arrow(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.stamina(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.stamina_timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.stamina_one_timestamp_left(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and kept as unknown fields instead
            // of being dropped, which lets the bytes survive a decode and encode round trip.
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
    public HeroInfo redact(HeroInfo value) {
      // Starts from a full copy so that only the nested equipment message is redacted by its own
      // adapter; the unknown fields are then dropped, and all other fields are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.equipmentInfo != null) builder.equipmentInfo = EquipmentInfo.ADAPTER.redact(builder.equipmentInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
