/*
 * Defines an immutable protobuf message with ten required fields (two booleans, four ArmyData
 * values, one MonsterPointInfo and three int32 values) together with the Wire ProtoAdapter that
 * encodes and decodes it. Reports are made through Builder, whose build() rejects any unset field,
 * or through the constructors, which take values as given. Decoding fills a fresh Builder tag by
 * tag and then calls build(), so a stream that lacks a required tag fails instead of yielding a
 * partial report. Bytes for tags outside 1 to 10 are kept as unknown fields and written back after
 * the known fields on encode. redact() discards them.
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

public final class HeroBattleReport extends Message<HeroBattleReport, HeroBattleReport.Builder> {
  /**
   * This is the single shared adapter instance. The constructor hands it to Message, so
   * serializing any HeroBattleReport goes through ProtoAdapter_HeroBattleReport.
   */
  public static final ProtoAdapter<HeroBattleReport> ADAPTER = new ProtoAdapter_HeroBattleReport();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_IS_ATTACKER_WIN = false;

  public static final Boolean DEFAULT_ARE_U_ATTACKER = false;

  public static final Integer DEFAULT_BATTLE_HAPPEN_X = 0;

  public static final Integer DEFAULT_BATTLE_HAPPEN_Y = 0;

  public static final Integer DEFAULT_BATTLE_HAPPEN_K = 0;

  /**
   * The tag numbers on these annotations must match the case labels in decode() and the tags used
   * in encode() and encodedSize(). Changing one without the others breaks round trips.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_attacker_win;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean are_u_attacker;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ArmyData attacker_before;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ArmyData defender_before;

  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ArmyData attacker_after;

  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ArmyData defender_after;

  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.MonsterPointInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MonsterPointInfo monster_point_info;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer battle_happen_x;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer battle_happen_y;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer battle_happen_k;

  public HeroBattleReport(Boolean is_attacker_win, Boolean are_u_attacker, ArmyData attacker_before, ArmyData defender_before, ArmyData attacker_after, ArmyData defender_after, MonsterPointInfo monster_point_info, Integer battle_happen_x, Integer battle_happen_y, Integer battle_happen_k) {
    // Same as the full constructor, with ByteString.EMPTY passed as unknownFields.
    this(is_attacker_win, are_u_attacker, attacker_before, defender_before, attacker_after, defender_after, monster_point_info, battle_happen_x, battle_happen_y, battle_happen_k, ByteString.EMPTY);
  }

  /**
   * Assigns each argument as given, without checks, because the required-field rule is enforced
   * only in Builder.build(). unknownFields holds the raw bytes of unrecognised tags, and encode()
   * appends them verbatim.
   */
  public HeroBattleReport(Boolean is_attacker_win, Boolean are_u_attacker, ArmyData attacker_before, ArmyData defender_before, ArmyData attacker_after, ArmyData defender_after, MonsterPointInfo monster_point_info, Integer battle_happen_x, Integer battle_happen_y, Integer battle_happen_k, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_attacker_win = is_attacker_win;
    this.are_u_attacker = are_u_attacker;
    this.attacker_before = attacker_before;
    this.defender_before = defender_before;
    this.attacker_after = attacker_after;
    this.defender_after = defender_after;
    this.monster_point_info = monster_point_info;
    this.battle_happen_x = battle_happen_x;
    this.battle_happen_y = battle_happen_y;
    this.battle_happen_k = battle_happen_k;
  }

  @Override
  public Builder newBuilder() {
    // Copies the field references and the unknown-field bytes into a new Builder, so calling
    // build() on it unchanged yields a report equal to this one. redact() relies on this to start
    // from a full copy.
    Builder builder = new Builder();
    builder.is_attacker_win = is_attacker_win;
    builder.are_u_attacker = are_u_attacker;
    builder.attacker_before = attacker_before;
    builder.defender_before = defender_before;
    builder.attacker_after = attacker_after;
    builder.defender_after = defender_after;
    builder.monster_point_info = monster_point_info;
    builder.battle_happen_x = battle_happen_x;
    builder.battle_happen_y = battle_happen_y;
    builder.battle_happen_k = battle_happen_k;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HeroBattleReport)) return false;
    HeroBattleReport o = (HeroBattleReport) other;
    // Unknown-field bytes take part in equality. Two reports with the same ten fields but
    // different unrecognised tags are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && is_attacker_win.equals(o.is_attacker_win)
        && are_u_attacker.equals(o.are_u_attacker)
        && attacker_before.equals(o.attacker_before)
        && defender_before.equals(o.defender_before)
        && attacker_after.equals(o.attacker_after)
        && defender_after.equals(o.defender_after)
        && monster_point_info.equals(o.monster_point_info)
        && battle_happen_x.equals(o.battle_happen_x)
        && battle_happen_y.equals(o.battle_happen_y)
        && battle_happen_k.equals(o.battle_happen_k);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means it has not been computed yet.
    // A computed value of exactly 0 cannot be told apart from that state, so it is recomputed on
    // each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, so field order changes the
      // result. For example, with an unknown-field hash of 0 and is_attacker_win true
      // (Boolean.TRUE hashes to 1231), the result after this line is 0 * 37 + 1231 = 1231.
      result = result * 37 + is_attacker_win.hashCode();
      result = result * 37 + are_u_attacker.hashCode();
      result = result * 37 + attacker_before.hashCode();
      result = result * 37 + defender_before.hashCode();
      result = result * 37 + attacker_after.hashCode();
      result = result * 37 + defender_after.hashCode();
      result = result * 37 + monster_point_info.hashCode();
      result = result * 37 + battle_happen_x.hashCode();
      result = result * 37 + battle_happen_y.hashCode();
      result = result * 37 + battle_happen_k.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", is_attacker_win=").append(is_attacker_win);
    builder.append(", are_u_attacker=").append(are_u_attacker);
    builder.append(", attacker_before=").append(attacker_before);
    builder.append(", defender_before=").append(defender_before);
    builder.append(", attacker_after=").append(attacker_after);
    builder.append(", defender_after=").append(defender_after);
    builder.append(", monster_point_info=").append(monster_point_info);
    builder.append(", battle_happen_x=").append(battle_happen_x);
    builder.append(", battle_happen_y=").append(battle_happen_y);
    builder.append(", battle_happen_k=").append(battle_happen_k);
    // Every field appends a leading ", ". Replacing the first two characters with the class name
    // and a brace gives, for example, HeroBattleReport{is_attacker_win=true, are_u_attacker=false,
    // ...}.
    return builder.replace(0, 2, "HeroBattleReport{").append('}').toString();
  }

  /**
   * A mutable holder whose public fields start as null. The setters return this for chaining.
   * decode() fills it as tags arrive, and a repeated tag simply replaces the earlier value.
   */
  public static final class Builder extends Message.Builder<HeroBattleReport, Builder> {
    public Boolean is_attacker_win;

    public Boolean are_u_attacker;

    public ArmyData attacker_before;

    public ArmyData defender_before;

    public ArmyData attacker_after;

    public ArmyData defender_after;

    public MonsterPointInfo monster_point_info;

    public Integer battle_happen_x;

    public Integer battle_happen_y;

    public Integer battle_happen_k;

    public Builder is_attacker_win(Boolean is_attacker_win) {
      this.is_attacker_win = is_attacker_win;
      return this;
    }

    public Builder are_u_attacker(Boolean are_u_attacker) {
      this.are_u_attacker = are_u_attacker;
      return this;
    }

    public Builder attacker_before(ArmyData attacker_before) {
      this.attacker_before = attacker_before;
      return this;
    }

    public Builder defender_before(ArmyData defender_before) {
      this.defender_before = defender_before;
      return this;
    }

    public Builder attacker_after(ArmyData attacker_after) {
      this.attacker_after = attacker_after;
      return this;
    }

    public Builder defender_after(ArmyData defender_after) {
      this.defender_after = defender_after;
      return this;
    }

    public Builder monster_point_info(MonsterPointInfo monster_point_info) {
      this.monster_point_info = monster_point_info;
      return this;
    }

    public Builder battle_happen_x(Integer battle_happen_x) {
      this.battle_happen_x = battle_happen_x;
      return this;
    }

    public Builder battle_happen_y(Integer battle_happen_y) {
      this.battle_happen_y = battle_happen_y;
      return this;
    }

    public Builder battle_happen_k(Integer battle_happen_k) {
      this.battle_happen_k = battle_happen_k;
      return this;
    }

    @Override
    public HeroBattleReport build() {
      // All ten fields are required, and a single null makes build() throw what
      // Internal.missingRequiredFields returns. That call receives each value paired with its name
      // so that it can report which ones are unset.
      if (is_attacker_win == null
          || are_u_attacker == null
          || attacker_before == null
          || defender_before == null
          || attacker_after == null
          || defender_after == null
          || monster_point_info == null
          || battle_happen_x == null
          || battle_happen_y == null
          || battle_happen_k == null) {
        throw Internal.missingRequiredFields(is_attacker_win, "is_attacker_win",
            are_u_attacker, "are_u_attacker",
            attacker_before, "attacker_before",
            defender_before, "defender_before",
            attacker_after, "attacker_after",
            defender_after, "defender_after",
            monster_point_info, "monster_point_info",
            battle_happen_x, "battle_happen_x",
            battle_happen_y, "battle_happen_y",
            battle_happen_k, "battle_happen_k");
      }
      // super.buildUnknownFields() collects the unknown-field bytes added to this builder, whether
      // by decode() or by newBuilder().
      return new HeroBattleReport(is_attacker_win, are_u_attacker, attacker_before, defender_before, attacker_after, defender_after, monster_point_info, battle_happen_x, battle_happen_y, battle_happen_k, super.buildUnknownFields());
    }
  }

  /**
   * The serializer for HeroBattleReport. LENGTH_DELIMITED means that, when this report is nested
   * in another message, it is written as a length prefix followed by encodedSize() bytes.
   */
  private static final class ProtoAdapter_HeroBattleReport extends ProtoAdapter<HeroBattleReport> {
    ProtoAdapter_HeroBattleReport() {
      super(FieldEncoding.LENGTH_DELIMITED, HeroBattleReport.class);
    }

    @Override
    public int encodedSize(HeroBattleReport value) {
      // The sum must equal exactly what encode() writes, because a length-delimited parent writes
      // this size before the bytes. For example, the BOOL fields with tags 1 and 2 each cost 2
      // bytes (one key byte and one value byte). battle_happen_x = 300 costs 3 bytes (a key plus
      // two varint bytes). A negative int32 costs 11 bytes, because it is sign-extended to a
      // 10-byte varint.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_attacker_win)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.are_u_attacker)
          + ArmyData.ADAPTER.encodedSizeWithTag(3, value.attacker_before)
          + ArmyData.ADAPTER.encodedSizeWithTag(4, value.defender_before)
          + ArmyData.ADAPTER.encodedSizeWithTag(5, value.attacker_after)
          + ArmyData.ADAPTER.encodedSizeWithTag(6, value.defender_after)
          + MonsterPointInfo.ADAPTER.encodedSizeWithTag(7, value.monster_point_info)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.battle_happen_x)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.battle_happen_y)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.battle_happen_k)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeroBattleReport value) throws IOException {
      // Fields are written in tag order from 1 to 10, and then the preserved unknown bytes are
      // appended raw. A decoded report therefore re-encodes its unrecognised tags after the known
      // ones.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_attacker_win);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.are_u_attacker);
      ArmyData.ADAPTER.encodeWithTag(writer, 3, value.attacker_before);
      ArmyData.ADAPTER.encodeWithTag(writer, 4, value.defender_before);
      ArmyData.ADAPTER.encodeWithTag(writer, 5, value.attacker_after);
      ArmyData.ADAPTER.encodeWithTag(writer, 6, value.defender_after);
      MonsterPointInfo.ADAPTER.encodeWithTag(writer, 7, value.monster_point_info);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.battle_happen_x);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.battle_happen_y);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.battle_happen_k);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeroBattleReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage later checks. The loop ends when nextTag
      // returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_attacker_win(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.are_u_attacker(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.attacker_before(ArmyData.ADAPTER.decode(reader)); break;
          case 4: builder.defender_before(ArmyData.ADAPTER.decode(reader)); break;
          case 5: builder.attacker_after(ArmyData.ADAPTER.decode(reader)); break;
          case 6: builder.defender_after(ArmyData.ADAPTER.decode(reader)); break;
          case 7: builder.monster_point_info(MonsterPointInfo.ADAPTER.decode(reader)); break;
          case 8: builder.battle_happen_x(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.battle_happen_y(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.battle_happen_k(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags outside 1 to 10 are read with the raw adapter for their wire type and kept on
            // the builder, so they survive a decode-and-encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so input missing any of tags 1 to 10 makes decode()
      // throw rather than return a report.
      return builder.build();
    }

    @Override
    public HeroBattleReport redact(HeroBattleReport value) {
      // Only the five nested messages pass through their own adapters' redact(). The two booleans
      // and three int32 values are copied over unchanged from the copy newBuilder() made.
      Builder builder = value.newBuilder();
      builder.attacker_before = ArmyData.ADAPTER.redact(builder.attacker_before);
      builder.defender_before = ArmyData.ADAPTER.redact(builder.defender_before);
      builder.attacker_after = ArmyData.ADAPTER.redact(builder.attacker_after);
      builder.defender_after = ArmyData.ADAPTER.redact(builder.defender_after);
      builder.monster_point_info = MonsterPointInfo.ADAPTER.redact(builder.monster_point_info);
      // Clearing the unknown fields means the redacted report encodes only tags 1 to 10, and it
      // may not compare equal to the input even when no nested value changed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
