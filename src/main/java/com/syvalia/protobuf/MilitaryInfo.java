/*
 * Holds one player's military state as an immutable Wire protobuf message with fifteen tagged
 * fields. Ten are repeated TroopData or ArmyData lists, four are optional training or healing
 * events, and one is an optional 64-bit request time. Messages are usually assembled through the
 * nested Builder, whose build() hands every field to the full constructor. newBuilder() goes the
 * other way so a message can be edited into a new one. The private adapter decodes bytes into a
 * Builder tag by tag, encodes in tag order with unknown bytes last, sizes output the same way, and
 * redacts nested records.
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
 * 军事信息
 */
public final class MilitaryInfo extends Message<MilitaryInfo, MilitaryInfo.Builder> {
  /**
   * Shared codec for this message type. Every constructor call passes it to the Message
   * superclass, and the WireField annotations below name sibling types' ADAPTER fields as their
   * codecs.
   */
  public static final ProtoAdapter<MilitaryInfo> ADAPTER = new ProtoAdapter_MilitaryInfo();

  /**
   * Fixed Java serialization version. Changing it makes instances serialized under the old value
   * fail to deserialize.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The decoder never substitutes this value. When tag 15 is absent, lastEnforecementRequestTime
   * stays null, so a caller wanting a zero default must apply this constant itself.
   */
  public static final Long DEFAULT_LASTENFORECEMENTREQUESTTIME = 0L;

  /**
   * 城内部队
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troopsInCastle;

  /**
   * 受伤部队
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troopsWounded;

  /**
   * 具有活性的防御工事
   */
  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> trapsActive;

  /**
   * 受伤防御工事
   */
  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> trapsWounded;

  /**
   * 英雄部队
   */
  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ArmyData> heroArmyData;

  /**
   * Repeated tag 6. Each occurrence on the wire is one ArmyData element, appended in arrival order
   * between the tag 5 and tag 7 lists.
   */
  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ArmyData> armyDatas;

  /**
   * 侦查部队
   */
  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ArmyData> scoutDatas;

  /**
   * 运输部队
   */
  @WireField(
      tag = 8,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ArmyData> transportationArmyDatas;

  /**
   * 部队训练
   */
  @WireField(
      tag = 9,
      adapter = "com.syvalia.protobuf.TrainingEvent#ADAPTER"
  )
  public final TrainingEvent armyTrainingEvent;

  /**
   * 具有活性的防御工事训练
   */
  @WireField(
      tag = 10,
      adapter = "com.syvalia.protobuf.TrainingEvent#ADAPTER"
  )
  public final TrainingEvent trapTrainingEvent;

  /**
   * 部队治疗
   */
  @WireField(
      tag = 11,
      adapter = "com.syvalia.protobuf.HealingEvent#ADAPTER"
  )
  public final HealingEvent armyHealingEvent;

  /**
   * 防御工事治疗
   */
  @WireField(
      tag = 12,
      adapter = "com.syvalia.protobuf.HealingEvent#ADAPTER"
  )
  public final HealingEvent trapHealingEvent;

  /**
   * 别人的援军
   */
  @WireField(
      tag = 13,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> enforcementFromOthers;

  /**
   * 自己给别人的援军
   */
  @WireField(
      tag = 14,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> enforcementToOthers;

  /**
   * 上次请求援军时间
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lastEnforecementRequestTime;

  /**
   * Convenience form that passes ByteString.EMPTY as the unknown fields. A message built this way
   * carries only the declared fields, so its equality and hash depend on them alone.
   */
  public MilitaryInfo(List<TroopData> troopsInCastle, List<TroopData> troopsWounded,
      List<TroopData> trapsActive, List<TroopData> trapsWounded, List<ArmyData> heroArmyData,
      List<ArmyData> armyDatas, List<ArmyData> scoutDatas, List<ArmyData> transportationArmyDatas,
      TrainingEvent armyTrainingEvent, TrainingEvent trapTrainingEvent,
      HealingEvent armyHealingEvent, HealingEvent trapHealingEvent,
      List<TroopData> enforcementFromOthers, List<TroopData> enforcementToOthers,
      Long lastEnforecementRequestTime) {
    this(troopsInCastle, troopsWounded, trapsActive, trapsWounded, heroArmyData, armyDatas, scoutDatas, transportationArmyDatas, armyTrainingEvent, trapTrainingEvent, armyHealingEvent, trapHealingEvent, enforcementFromOthers, enforcementToOthers, lastEnforecementRequestTime, ByteString.EMPTY);
  }

  /**
   * The rest of the class calls equals, hashCode and isEmpty on every list field without null
   * checks, so these fields must end up non-null. The four event fields and the time are stored as
   * given and may be null, and every other method checks them before use.
   */
  public MilitaryInfo(List<TroopData> troopsInCastle, List<TroopData> troopsWounded,
      List<TroopData> trapsActive, List<TroopData> trapsWounded, List<ArmyData> heroArmyData,
      List<ArmyData> armyDatas, List<ArmyData> scoutDatas, List<ArmyData> transportationArmyDatas,
      TrainingEvent armyTrainingEvent, TrainingEvent trapTrainingEvent,
      HealingEvent armyHealingEvent, HealingEvent trapHealingEvent,
      List<TroopData> enforcementFromOthers, List<TroopData> enforcementToOthers,
      Long lastEnforecementRequestTime, ByteString unknownFields) {
    // The base class keeps both arguments. unknownFields() later returns these bytes to equals,
    // hashCode, newBuilder, encode and encodedSize.
    super(ADAPTER, unknownFields);
    this.troopsInCastle = Internal.immutableCopyOf("troopsInCastle", troopsInCastle);
    this.troopsWounded = Internal.immutableCopyOf("troopsWounded", troopsWounded);
    this.trapsActive = Internal.immutableCopyOf("trapsActive", trapsActive);
    this.trapsWounded = Internal.immutableCopyOf("trapsWounded", trapsWounded);
    this.heroArmyData = Internal.immutableCopyOf("heroArmyData", heroArmyData);
    this.armyDatas = Internal.immutableCopyOf("armyDatas", armyDatas);
    this.scoutDatas = Internal.immutableCopyOf("scoutDatas", scoutDatas);
    this.transportationArmyDatas = Internal.immutableCopyOf("transportationArmyDatas", transportationArmyDatas);
    // A null event means its tag (9 to 12) is absent; encode and encodedSize skip it and toString
    // omits it.
    this.armyTrainingEvent = armyTrainingEvent;
    this.trapTrainingEvent = trapTrainingEvent;
    this.armyHealingEvent = armyHealingEvent;
    this.trapHealingEvent = trapHealingEvent;
    this.enforcementFromOthers = Internal.immutableCopyOf("enforcementFromOthers", enforcementFromOthers);
    this.enforcementToOthers = Internal.immutableCopyOf("enforcementToOthers", enforcementToOthers);
    // Null means tag 15 is absent and is written nowhere. Any non-null value, including 0, is
    // encoded.
    this.lastEnforecementRequestTime = lastEnforecementRequestTime;
  }

  /**
   * Seeds a Builder with every field plus the unknown bytes, so calling build() on an untouched
   * builder yields a message equal to this one. redact relies on this to start from the current
   * values.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.troopsInCastle = Internal.copyOf("troopsInCastle", troopsInCastle);
    builder.troopsWounded = Internal.copyOf("troopsWounded", troopsWounded);
    builder.trapsActive = Internal.copyOf("trapsActive", trapsActive);
    builder.trapsWounded = Internal.copyOf("trapsWounded", trapsWounded);
    builder.heroArmyData = Internal.copyOf("heroArmyData", heroArmyData);
    builder.armyDatas = Internal.copyOf("armyDatas", armyDatas);
    builder.scoutDatas = Internal.copyOf("scoutDatas", scoutDatas);
    builder.transportationArmyDatas = Internal.copyOf("transportationArmyDatas", transportationArmyDatas);
    builder.armyTrainingEvent = armyTrainingEvent;
    builder.trapTrainingEvent = trapTrainingEvent;
    builder.armyHealingEvent = armyHealingEvent;
    builder.trapHealingEvent = trapHealingEvent;
    builder.enforcementFromOthers = Internal.copyOf("enforcementFromOthers", enforcementFromOthers);
    builder.enforcementToOthers = Internal.copyOf("enforcementToOthers", enforcementToOthers);
    builder.lastEnforecementRequestTime = lastEnforecementRequestTime;
    // Carries over tags this class does not know. Without it, an edit-and-rebuild would silently
    // drop them from the re-encoded bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut. The instanceof test that follows also rejects null and every other
    // message type.
    if (other == this) return true;
    if (!(other instanceof MilitaryInfo)) return false;
    MilitaryInfo o = (MilitaryInfo) other;
    // Unknown bytes are compared first, then every field. Lists compare by List.equals, so element
    // order matters. The nullable fields go through Internal.equals rather than a direct call,
    // because either side may be null.
    return unknownFields().equals(o.unknownFields())
        && troopsInCastle.equals(o.troopsInCastle)
        && troopsWounded.equals(o.troopsWounded)
        && trapsActive.equals(o.trapsActive)
        && trapsWounded.equals(o.trapsWounded)
        && heroArmyData.equals(o.heroArmyData)
        && armyDatas.equals(o.armyDatas)
        && scoutDatas.equals(o.scoutDatas)
        && transportationArmyDatas.equals(o.transportationArmyDatas)
        && Internal.equals(armyTrainingEvent, o.armyTrainingEvent)
        && Internal.equals(trapTrainingEvent, o.trapTrainingEvent)
        && Internal.equals(armyHealingEvent, o.armyHealingEvent)
        && Internal.equals(trapHealingEvent, o.trapHealingEvent)
        && enforcementFromOthers.equals(o.enforcementFromOthers)
        && enforcementToOthers.equals(o.enforcementToOthers)
        && Internal.equals(lastEnforecementRequestTime, o.lastEnforecementRequestTime);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not computed yet". A
    // message whose true hash is 0 is therefore recomputed on each call. All fields are final, so
    // a cached value never goes stale.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, wrapping on int overflow. For
      // example, a running value of 5 followed by an empty list, whose hash is 1 by the List
      // contract, gives 5*37+1 = 186.
      result = unknownFields().hashCode();
      result = result * 37 + troopsInCastle.hashCode();
      result = result * 37 + troopsWounded.hashCode();
      result = result * 37 + trapsActive.hashCode();
      result = result * 37 + trapsWounded.hashCode();
      result = result * 37 + heroArmyData.hashCode();
      result = result * 37 + armyDatas.hashCode();
      result = result * 37 + scoutDatas.hashCode();
      result = result * 37 + transportationArmyDatas.hashCode();
      // A null event or time adds 0. An absent field and a field whose hash is 0 therefore mix in
      // identically.
      result = result * 37 + (armyTrainingEvent != null ? armyTrainingEvent.hashCode() : 0);
      result = result * 37 + (trapTrainingEvent != null ? trapTrainingEvent.hashCode() : 0);
      result = result * 37 + (armyHealingEvent != null ? armyHealingEvent.hashCode() : 0);
      result = result * 37 + (trapHealingEvent != null ? trapHealingEvent.hashCode() : 0);
      result = result * 37 + enforcementFromOthers.hashCode();
      result = result * 37 + enforcementToOthers.hashCode();
      result = result * 37 + (lastEnforecementRequestTime != null ? lastEnforecementRequestTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present part is prepended with ", ". Empty lists and null fields are left out, so a
    // default message prints only its name and braces.
    StringBuilder builder = new StringBuilder();
    if (!troopsInCastle.isEmpty()) builder.append(", troopsInCastle=").append(troopsInCastle);
    if (!troopsWounded.isEmpty()) builder.append(", troopsWounded=").append(troopsWounded);
    if (!trapsActive.isEmpty()) builder.append(", trapsActive=").append(trapsActive);
    if (!trapsWounded.isEmpty()) builder.append(", trapsWounded=").append(trapsWounded);
    if (!heroArmyData.isEmpty()) builder.append(", heroArmyData=").append(heroArmyData);
    if (!armyDatas.isEmpty()) builder.append(", armyDatas=").append(armyDatas);
    if (!scoutDatas.isEmpty()) builder.append(", scoutDatas=").append(scoutDatas);
    if (!transportationArmyDatas.isEmpty()) builder.append(", transportationArmyDatas=").append(transportationArmyDatas);
    if (armyTrainingEvent != null) builder.append(", armyTrainingEvent=").append(armyTrainingEvent);
    if (trapTrainingEvent != null) builder.append(", trapTrainingEvent=").append(trapTrainingEvent);
    if (armyHealingEvent != null) builder.append(", armyHealingEvent=").append(armyHealingEvent);
    if (trapHealingEvent != null) builder.append(", trapHealingEvent=").append(trapHealingEvent);
    if (!enforcementFromOthers.isEmpty()) builder.append(", enforcementFromOthers=").append(enforcementFromOthers);
    if (!enforcementToOthers.isEmpty()) builder.append(", enforcementToOthers=").append(enforcementToOthers);
    if (lastEnforecementRequestTime != null) builder.append(", lastEnforecementRequestTime=").append(lastEnforecementRequestTime);
    // Swaps the first part's leading ", " for the type name. With only the time set to 5, ",
    // lastEnforecementRequestTime=5" becomes "MilitaryInfo{lastEnforecementRequestTime=5}". With
    // nothing set, the buffer is empty; replace clamps its end to length 0, giving
    // "MilitaryInfo{}".
    return builder.replace(0, 2, "MilitaryInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message with public fields. decode appends straight into its lists,
   * and build() may be called repeatedly, each call producing a new message from the current field
   * values.
   */
  public static final class Builder extends Message.Builder<MilitaryInfo, Builder> {
    public List<TroopData> troopsInCastle;

    public List<TroopData> troopsWounded;

    public List<TroopData> trapsActive;

    public List<TroopData> trapsWounded;

    public List<ArmyData> heroArmyData;

    public List<ArmyData> armyDatas;

    public List<ArmyData> scoutDatas;

    public List<ArmyData> transportationArmyDatas;

    public TrainingEvent armyTrainingEvent;

    public TrainingEvent trapTrainingEvent;

    public HealingEvent armyHealingEvent;

    public HealingEvent trapHealingEvent;

    public List<TroopData> enforcementFromOthers;

    public List<TroopData> enforcementToOthers;

    public Long lastEnforecementRequestTime;

    /**
     * Every list starts as a fresh mutable list so decode can call add without null checks. The
     * event and time fields start null, meaning absent.
     */
    public Builder() {
      troopsInCastle = Internal.newMutableList();
      troopsWounded = Internal.newMutableList();
      trapsActive = Internal.newMutableList();
      trapsWounded = Internal.newMutableList();
      heroArmyData = Internal.newMutableList();
      armyDatas = Internal.newMutableList();
      scoutDatas = Internal.newMutableList();
      transportationArmyDatas = Internal.newMutableList();
      enforcementFromOthers = Internal.newMutableList();
      enforcementToOthers = Internal.newMutableList();
    }

    /**
     * Passes the list through Internal.checkElementsNotNull, then keeps the caller's own list
     * object. Changes the caller makes to that list before build() are therefore seen by build().
     * The nine other list setters follow the same pattern.
     */
    public Builder troopsInCastle(List<TroopData> troopsInCastle) {
      Internal.checkElementsNotNull(troopsInCastle);
      this.troopsInCastle = troopsInCastle;
      return this;
    }

    public Builder troopsWounded(List<TroopData> troopsWounded) {
      Internal.checkElementsNotNull(troopsWounded);
      this.troopsWounded = troopsWounded;
      return this;
    }

    public Builder trapsActive(List<TroopData> trapsActive) {
      Internal.checkElementsNotNull(trapsActive);
      this.trapsActive = trapsActive;
      return this;
    }

    public Builder trapsWounded(List<TroopData> trapsWounded) {
      Internal.checkElementsNotNull(trapsWounded);
      this.trapsWounded = trapsWounded;
      return this;
    }

    public Builder heroArmyData(List<ArmyData> heroArmyData) {
      Internal.checkElementsNotNull(heroArmyData);
      this.heroArmyData = heroArmyData;
      return this;
    }

    public Builder armyDatas(List<ArmyData> armyDatas) {
      Internal.checkElementsNotNull(armyDatas);
      this.armyDatas = armyDatas;
      return this;
    }

    public Builder scoutDatas(List<ArmyData> scoutDatas) {
      Internal.checkElementsNotNull(scoutDatas);
      this.scoutDatas = scoutDatas;
      return this;
    }

    public Builder transportationArmyDatas(List<ArmyData> transportationArmyDatas) {
      Internal.checkElementsNotNull(transportationArmyDatas);
      this.transportationArmyDatas = transportationArmyDatas;
      return this;
    }

    /**
     * No check here: passing null clears the field, so tag 9 is then left out of the encoded
     * bytes.
     */
    public Builder armyTrainingEvent(TrainingEvent armyTrainingEvent) {
      this.armyTrainingEvent = armyTrainingEvent;
      return this;
    }

    public Builder trapTrainingEvent(TrainingEvent trapTrainingEvent) {
      this.trapTrainingEvent = trapTrainingEvent;
      return this;
    }

    public Builder armyHealingEvent(HealingEvent armyHealingEvent) {
      this.armyHealingEvent = armyHealingEvent;
      return this;
    }

    public Builder trapHealingEvent(HealingEvent trapHealingEvent) {
      this.trapHealingEvent = trapHealingEvent;
      return this;
    }

    public Builder enforcementFromOthers(List<TroopData> enforcementFromOthers) {
      Internal.checkElementsNotNull(enforcementFromOthers);
      this.enforcementFromOthers = enforcementFromOthers;
      return this;
    }

    public Builder enforcementToOthers(List<TroopData> enforcementToOthers) {
      Internal.checkElementsNotNull(enforcementToOthers);
      this.enforcementToOthers = enforcementToOthers;
      return this;
    }

    /**
     * Passing null drops tag 15 from the output. Passing 0 keeps it, since encode tests only for
     * null.
     */
    public Builder lastEnforecementRequestTime(Long lastEnforecementRequestTime) {
      this.lastEnforecementRequestTime = lastEnforecementRequestTime;
      return this;
    }

    /**
     * Attaches the unknown fields collected by addUnknownField or addUnknownFields, so decoded
     * tags this class does not recognise survive into the message.
     */
    @Override
    public MilitaryInfo build() {
      return new MilitaryInfo(troopsInCastle, troopsWounded, trapsActive, trapsWounded, heroArmyData, armyDatas, scoutDatas, transportationArmyDatas, armyTrainingEvent, trapTrainingEvent, armyHealingEvent, trapHealingEvent, enforcementFromOthers, enforcementToOthers, lastEnforecementRequestTime, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because an encoded MilitaryInfo is written as a length-prefixed byte run
   * whenever it appears as a field inside another message.
   */
  private static final class ProtoAdapter_MilitaryInfo extends ProtoAdapter<MilitaryInfo> {
    ProtoAdapter_MilitaryInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MilitaryInfo.class);
    }

    @Override
    public MilitaryInfo decode(ProtoReader reader) throws IOException {
      // beginMessage returns a token that must be handed to endMessage after the loop. nextTag
      // returns -1 once this message's bytes are used up, which stops the loop at the right
      // boundary.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tags append, so elements accumulate in wire order even when occurrences of
          // one tag are interleaved with others.
          case 1: builder.troopsInCastle.add(TroopData.ADAPTER.decode(reader)); break;
          case 2: builder.troopsWounded.add(TroopData.ADAPTER.decode(reader)); break;
          case 3: builder.trapsActive.add(TroopData.ADAPTER.decode(reader)); break;
          case 4: builder.trapsWounded.add(TroopData.ADAPTER.decode(reader)); break;
          case 5: builder.heroArmyData.add(ArmyData.ADAPTER.decode(reader)); break;
          case 6: builder.armyDatas.add(ArmyData.ADAPTER.decode(reader)); break;
          case 7: builder.scoutDatas.add(ArmyData.ADAPTER.decode(reader)); break;
          case 8: builder.transportationArmyDatas.add(ArmyData.ADAPTER.decode(reader)); break;
          // Singular tags call the setter, which overwrites. If tag 9 arrives twice, only the
          // second TrainingEvent is kept; the same holds for tags 10, 11, 12 and 15.
          case 9: builder.armyTrainingEvent(TrainingEvent.ADAPTER.decode(reader)); break;
          case 10: builder.trapTrainingEvent(TrainingEvent.ADAPTER.decode(reader)); break;
          case 11: builder.armyHealingEvent(HealingEvent.ADAPTER.decode(reader)); break;
          case 12: builder.trapHealingEvent(HealingEvent.ADAPTER.decode(reader)); break;
          case 13: builder.enforcementFromOthers.add(TroopData.ADAPTER.decode(reader)); break;
          case 14: builder.enforcementToOthers.add(TroopData.ADAPTER.decode(reader)); break;
          case 15: builder.lastEnforecementRequestTime(ProtoAdapter.INT64.decode(reader)); break;
          // For a tag outside 1 to 15, the wire type is peeked first so the matching raw adapter
          // consumes exactly that field's bytes. The raw value is then stored on the builder,
          // which keeps the reader aligned on the next tag and lets encode re-emit the field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read started by beginMessage. Skipping it would leave the reader
      // misaligned for the enclosing message.
      reader.endMessage(token);
      // Builds through the full constructor, so list fields are finalised the same way as for any
      // other caller.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, MilitaryInfo value) throws IOException {
      // Repeated message fields are written one element at a time, each with its own tag, so an
      // empty list contributes no bytes at all.
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.troopsInCastle);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.troopsWounded);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.trapsActive);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.trapsWounded);
      ArmyData.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.heroArmyData);
      ArmyData.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.armyDatas);
      ArmyData.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.scoutDatas);
      ArmyData.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.transportationArmyDatas);
      // Optional events are written only when present. A null field leaves no trace on the wire,
      // and decode then leaves it null again.
      if (value.armyTrainingEvent != null) {
        TrainingEvent.ADAPTER.encodeWithTag(writer, 9, value.armyTrainingEvent);
      }
      if (value.trapTrainingEvent != null) {
        TrainingEvent.ADAPTER.encodeWithTag(writer, 10, value.trapTrainingEvent);
      }
      if (value.armyHealingEvent != null) {
        HealingEvent.ADAPTER.encodeWithTag(writer, 11, value.armyHealingEvent);
      }
      if (value.trapHealingEvent != null) {
        HealingEvent.ADAPTER.encodeWithTag(writer, 12, value.trapHealingEvent);
      }
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.enforcementFromOthers);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.enforcementToOthers);
      if (value.lastEnforecementRequestTime != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 15, value.lastEnforecementRequestTime);
      }
      // Unknown bytes are always appended after the known tags. Their position in the output can
      // therefore differ from where they appeared in the decoded input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MilitaryInfo value) {
      // Must mirror encode term by term, with the same tags and null checks. A parent message uses
      // this total as the length prefix, so any mismatch would corrupt the bytes that follow.
      return TroopData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.troopsInCastle)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.troopsWounded)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.trapsActive)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(4, value.trapsWounded)
          + ArmyData.ADAPTER.asRepeated().encodedSizeWithTag(5, value.heroArmyData)
          + ArmyData.ADAPTER.asRepeated().encodedSizeWithTag(6, value.armyDatas)
          + ArmyData.ADAPTER.asRepeated().encodedSizeWithTag(7, value.scoutDatas)
          + ArmyData.ADAPTER.asRepeated().encodedSizeWithTag(8, value.transportationArmyDatas)
          + (value.armyTrainingEvent != null ? TrainingEvent.ADAPTER.encodedSizeWithTag(9, value.armyTrainingEvent) : 0)
          + (value.trapTrainingEvent != null ? TrainingEvent.ADAPTER.encodedSizeWithTag(10, value.trapTrainingEvent) : 0)
          + (value.armyHealingEvent != null ? HealingEvent.ADAPTER.encodedSizeWithTag(11, value.armyHealingEvent) : 0)
          + (value.trapHealingEvent != null ? HealingEvent.ADAPTER.encodedSizeWithTag(12, value.trapHealingEvent) : 0)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(13, value.enforcementFromOthers)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(14, value.enforcementToOthers)
          + (value.lastEnforecementRequestTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(15, value.lastEnforecementRequestTime) : 0)
          + value.unknownFields().size();
    }

    /**
     * Starts from newBuilder so every field is present, then replaces each nested list element and
     * each non-null event with its own adapter's redacted form. lastEnforecementRequestTime is
     * left unchanged.
     */
    @Override
    public MilitaryInfo redact(MilitaryInfo value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.troopsInCastle, TroopData.ADAPTER);
      Internal.redactElements(builder.troopsWounded, TroopData.ADAPTER);
      Internal.redactElements(builder.trapsActive, TroopData.ADAPTER);
      Internal.redactElements(builder.trapsWounded, TroopData.ADAPTER);
      Internal.redactElements(builder.heroArmyData, ArmyData.ADAPTER);
      Internal.redactElements(builder.armyDatas, ArmyData.ADAPTER);
      Internal.redactElements(builder.scoutDatas, ArmyData.ADAPTER);
      Internal.redactElements(builder.transportationArmyDatas, ArmyData.ADAPTER);
      if (builder.armyTrainingEvent != null) {
        builder.armyTrainingEvent = TrainingEvent.ADAPTER.redact(builder.armyTrainingEvent);
      }
      if (builder.trapTrainingEvent != null) {
        builder.trapTrainingEvent = TrainingEvent.ADAPTER.redact(builder.trapTrainingEvent);
      }
      if (builder.armyHealingEvent != null) {
        builder.armyHealingEvent = HealingEvent.ADAPTER.redact(builder.armyHealingEvent);
      }
      if (builder.trapHealingEvent != null) {
        builder.trapHealingEvent = HealingEvent.ADAPTER.redact(builder.trapHealingEvent);
      }
      Internal.redactElements(builder.enforcementFromOthers, TroopData.ADAPTER);
      Internal.redactElements(builder.enforcementToOthers, TroopData.ADAPTER);
      // Unknown bytes cannot be inspected field by field, so redaction discards them entirely
      // rather than risk keeping hidden content.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
