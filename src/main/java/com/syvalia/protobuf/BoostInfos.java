/*
 * Immutable protobuf message grouping bonus lists by source: five lists of BoostInfo (tags 1 to 4
 * and 6) and one list of TimedBoostInfo (tag 5), all repeated and none required. The constructor
 * turns every list into an immutable copy, while the Builder starts with empty mutable lists that
 * decode appends to, one element per occurrence of a tag. The nested adapter writes the lists in
 * tag order, followed by the preserved unknown fields, and redact rebuilds each list with its
 * elements redacted by their own adapters. newBuilder hands out mutable copies, so editing a
 * builder never alters the message it came from.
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

/**
 * 各种加成信息
 */
public final class BoostInfos extends Message<BoostInfos, BoostInfos.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<BoostInfos> ADAPTER = new ProtoAdapter_BoostInfos();

  /**
   * 研究加成
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.BoostInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BoostInfo> researchBoost;

  /**
   * 建筑加成
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.BoostInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BoostInfo> buildingBoost;

  /**
   * 英雄天赋加成
   */
  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.BoostInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BoostInfo> heroTalentBoost;

  /**
   * 英雄装备加成
   */
  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.BoostInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BoostInfo> heroEquipmentBoost;

  /**
   * 临时加成
   */
  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.TimedBoostInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TimedBoostInfo> timedBoostInfos;

  /**
   * VIP加成
   */
  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.BoostInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BoostInfo> vipBoost;

  public BoostInfos(List<BoostInfo> researchBoost, List<BoostInfo> buildingBoost,
      List<BoostInfo> heroTalentBoost, List<BoostInfo> heroEquipmentBoost,
      List<TimedBoostInfo> timedBoostInfos, List<BoostInfo> vipBoost) {
    this(researchBoost, buildingBoost, heroTalentBoost, heroEquipmentBoost, timedBoostInfos, vipBoost, ByteString.EMPTY);
  }

  public BoostInfos(List<BoostInfo> researchBoost, List<BoostInfo> buildingBoost,
      List<BoostInfo> heroTalentBoost, List<BoostInfo> heroEquipmentBoost,
      List<TimedBoostInfo> timedBoostInfos, List<BoostInfo> vipBoost, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Each list is copied into an immutable list, so later changes to the lists passed in, such as
    // a builder's, do not reach the message; a null list is rejected here.
    this.researchBoost = Internal.immutableCopyOf("researchBoost", researchBoost);
    this.buildingBoost = Internal.immutableCopyOf("buildingBoost", buildingBoost);
    this.heroTalentBoost = Internal.immutableCopyOf("heroTalentBoost", heroTalentBoost);
    this.heroEquipmentBoost = Internal.immutableCopyOf("heroEquipmentBoost", heroEquipmentBoost);
    this.timedBoostInfos = Internal.immutableCopyOf("timedBoostInfos", timedBoostInfos);
    this.vipBoost = Internal.immutableCopyOf("vipBoost", vipBoost);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies, so that callers, and redact, can change the builder's lists without touching
    // this message's immutable ones.
    builder.researchBoost = Internal.copyOf("researchBoost", researchBoost);
    builder.buildingBoost = Internal.copyOf("buildingBoost", buildingBoost);
    builder.heroTalentBoost = Internal.copyOf("heroTalentBoost", heroTalentBoost);
    builder.heroEquipmentBoost = Internal.copyOf("heroEquipmentBoost", heroEquipmentBoost);
    builder.timedBoostInfos = Internal.copyOf("timedBoostInfos", timedBoostInfos);
    builder.vipBoost = Internal.copyOf("vipBoost", vipBoost);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BoostInfos)) return false;
    BoostInfos o = (BoostInfos) other;
    // Lists compare element by element in order, so the same bonuses in a different order make two
    // messages unequal.
    return unknownFields().equals(o.unknownFields())
        && researchBoost.equals(o.researchBoost)
        && buildingBoost.equals(o.buildingBoost)
        && heroTalentBoost.equals(o.heroTalentBoost)
        && heroEquipmentBoost.equals(o.heroEquipmentBoost)
        && timedBoostInfos.equals(o.timedBoostInfos)
        && vipBoost.equals(o.vipBoost);
  }

  @Override
  public int hashCode() {
    // Cached hash, with 0 meaning not computed yet; a real hash of 0 is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + researchBoost.hashCode();
      result = result * 37 + buildingBoost.hashCode();
      result = result * 37 + heroTalentBoost.hashCode();
      result = result * 37 + heroEquipmentBoost.hashCode();
      result = result * 37 + timedBoostInfos.hashCode();
      result = result * 37 + vipBoost.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are left out of the text; if all six are empty the builder is empty, replace
    // clamps its end to length 0, and the result is "BoostInfos{}".
    if (!researchBoost.isEmpty()) builder.append(", researchBoost=").append(researchBoost);
    if (!buildingBoost.isEmpty()) builder.append(", buildingBoost=").append(buildingBoost);
    if (!heroTalentBoost.isEmpty()) builder.append(", heroTalentBoost=").append(heroTalentBoost);
    if (!heroEquipmentBoost.isEmpty()) builder.append(", heroEquipmentBoost=").append(heroEquipmentBoost);
    if (!timedBoostInfos.isEmpty()) builder.append(", timedBoostInfos=").append(timedBoostInfos);
    if (!vipBoost.isEmpty()) builder.append(", vipBoost=").append(vipBoost);
    return builder.replace(0, 2, "BoostInfos{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BoostInfos, Builder> {
    public List<BoostInfo> researchBoost;

    public List<BoostInfo> buildingBoost;

    public List<BoostInfo> heroTalentBoost;

    public List<BoostInfo> heroEquipmentBoost;

    public List<TimedBoostInfo> timedBoostInfos;

    public List<BoostInfo> vipBoost;

    public Builder() {
      // Every list starts empty and mutable: decode adds to these lists directly, and build()
      // accepts empty lists because no field is required.
      researchBoost = Internal.newMutableList();
      buildingBoost = Internal.newMutableList();
      heroTalentBoost = Internal.newMutableList();
      heroEquipmentBoost = Internal.newMutableList();
      timedBoostInfos = Internal.newMutableList();
      vipBoost = Internal.newMutableList();
    }

    /**
     * 研究加成
     */
    public Builder researchBoost(List<BoostInfo> researchBoost) {
      // Rejects a list that contains a null element; the list itself is stored as given, not
      // copied, so the caller's later changes show up in this builder until build() copies it.
      Internal.checkElementsNotNull(researchBoost);
      this.researchBoost = researchBoost;
      return this;
    }

    /**
     * 建筑加成
     */
    public Builder buildingBoost(List<BoostInfo> buildingBoost) {
      // Same rule as researchBoost: null elements are refused and the list is kept by reference.
      Internal.checkElementsNotNull(buildingBoost);
      this.buildingBoost = buildingBoost;
      return this;
    }

    /**
     * 英雄天赋加成
     */
    public Builder heroTalentBoost(List<BoostInfo> heroTalentBoost) {
      Internal.checkElementsNotNull(heroTalentBoost);
      this.heroTalentBoost = heroTalentBoost;
      return this;
    }

    /**
     * 英雄装备加成
     */
    public Builder heroEquipmentBoost(List<BoostInfo> heroEquipmentBoost) {
      Internal.checkElementsNotNull(heroEquipmentBoost);
      this.heroEquipmentBoost = heroEquipmentBoost;
      return this;
    }

    /**
     * 临时加成
     */
    public Builder timedBoostInfos(List<TimedBoostInfo> timedBoostInfos) {
      // Same element check, for the TimedBoostInfo list under tag 5.
      Internal.checkElementsNotNull(timedBoostInfos);
      this.timedBoostInfos = timedBoostInfos;
      return this;
    }

    /**
     * VIP加成
     */
    public Builder vipBoost(List<BoostInfo> vipBoost) {
      Internal.checkElementsNotNull(vipBoost);
      this.vipBoost = vipBoost;
      return this;
    }

    @Override
    public BoostInfos build() {
      // No required-field check: any lists, empty ones included, build; the constructor copies
      // them, so this builder can be reused afterwards.
      return new BoostInfos(researchBoost, buildingBoost, heroTalentBoost, heroEquipmentBoost, timedBoostInfos, vipBoost, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BoostInfos extends ProtoAdapter<BoostInfos> {
    ProtoAdapter_BoostInfos() {
      super(FieldEncoding.LENGTH_DELIMITED, BoostInfos.class);
    }

    @Override
    public int encodedSize(BoostInfos value) {
      // Each element is sized as its own tag plus length prefix plus body, so two researchBoost
      // entries with 4 body bytes each count 2 × (1 + 1 + 4) = 12 bytes, and an empty list adds 0.
      return BoostInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.researchBoost)
          + BoostInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.buildingBoost)
          + BoostInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.heroTalentBoost)
          + BoostInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.heroEquipmentBoost)
          + TimedBoostInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.timedBoostInfos)
          + BoostInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.vipBoost)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BoostInfos value) throws IOException {
      // Each element is written as a separate tagged record in list order; the lists go out in tag
      // order 1 to 6, and unknown fields come last.
      BoostInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.researchBoost);
      BoostInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.buildingBoost);
      BoostInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.heroTalentBoost);
      BoostInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.heroEquipmentBoost);
      TimedBoostInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.timedBoostInfos);
      BoostInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.vipBoost);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BoostInfos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of a tag decodes one nested message and appends it, so each list keeps
          // the input order; a nested entry missing a required field makes the whole decode fail.
          case 1: builder.researchBoost.add(BoostInfo.ADAPTER.decode(reader)); break;
          case 2: builder.buildingBoost.add(BoostInfo.ADAPTER.decode(reader)); break;
          case 3: builder.heroTalentBoost.add(BoostInfo.ADAPTER.decode(reader)); break;
          case 4: builder.heroEquipmentBoost.add(BoostInfo.ADAPTER.decode(reader)); break;
          // Tag 5 uses TimedBoostInfo's adapter; the other five tags share BoostInfo's.
          case 5: builder.timedBoostInfos.add(TimedBoostInfo.ADAPTER.decode(reader)); break;
          case 6: builder.vipBoost.add(BoostInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read by their wire type and kept for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // No field is required here, so an input with no known tags gives six empty lists.
      return builder.build();
    }

    @Override
    public BoostInfos redact(BoostInfos value) {
      Builder builder = value.newBuilder();
      // Replaces each element of the copied mutable list with the redacted form from the element's
      // adapter, so nested entries lose their unknown fields too.
      Internal.redactElements(builder.researchBoost, BoostInfo.ADAPTER);
      Internal.redactElements(builder.buildingBoost, BoostInfo.ADAPTER);
      Internal.redactElements(builder.heroTalentBoost, BoostInfo.ADAPTER);
      Internal.redactElements(builder.heroEquipmentBoost, BoostInfo.ADAPTER);
      Internal.redactElements(builder.timedBoostInfos, TimedBoostInfo.ADAPTER);
      Internal.redactElements(builder.vipBoost, BoostInfo.ADAPTER);
      // The message's own unknown fields are dropped after its lists have been redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
