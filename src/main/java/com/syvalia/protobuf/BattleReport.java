/*
 * Immutable protobuf message with 25 tagged fields, read and written through the Wire library:
 * nine required scalars, seven repeated lists of TroopData or ResourceInfo, and nine optional
 * scalars. Values are gathered in the nested Builder, whose build() refuses to finish while any
 * required field is null, and newBuilder() turns an instance back into an editable Builder. The
 * private adapter, shared as ADAPTER, converts between instances and protobuf bytes. Its decode
 * fills a Builder tag by tag and then calls build(), while encode and encodedSize walk the fields
 * in the same ascending tag order. Tags the adapter does not know are kept as unknown fields and
 * written back out after the known ones.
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
 * Instances never change after construction: every field is final, and repeated fields hold lists
 * passed through Internal.immutableCopyOf. That is what lets hashCode cache its result.
 */
public final class BattleReport extends Message<BattleReport, BattleReport.Builder> {
  /**
   * Single adapter that every constructor hands to the Message base; the WireField annotations
   * below name TroopData.ADAPTER and ResourceInfo.ADAPTER the same way for the list elements.
   */
  public static final ProtoAdapter<BattleReport> ADAPTER = new ProtoAdapter_BattleReport();

  private static final long serialVersionUID = 0L;

  /**
   * Declared default for is_attack_win. build() never substitutes it, so leaving this required
   * field unset makes build() throw instead of yielding false.
   */
  public static final Boolean DEFAULT_IS_ATTACK_WIN = false;

  public static final Boolean DEFAULT_ARE_U_ATTACKER = false;

  public static final Integer DEFAULT_ATTACKER_X = 0;

  public static final Integer DEFAULT_ATTACKER_Y = 0;

  public static final Integer DEFAULT_DEFENDER_X = 0;

  public static final Integer DEFAULT_DEFENDER_Y = 0;

  public static final Integer DEFAULT_BATTLE_K = 0;

  public static final Integer DEFAULT_BATTLE_HAPPEN_X = 0;

  public static final Integer DEFAULT_BATTLE_HAPPEN_Y = 0;

  /**
   * Declared default for attacker_name. When tag 17 is absent the field stays null rather than
   * taking this empty string, and the null-checking methods below then skip it.
   */
  public static final String DEFAULT_ATTACKER_NAME = "";

  public static final String DEFAULT_ATTACKER_GUILDNAME = "";

  public static final String DEFAULT_DEFENDER_NAME = "";

  public static final String DEFAULT_DEFENDER_GUILDNAME = "";

  public static final Boolean DEFAULT_IS_SEIGE = false;

  public static final Integer DEFAULT_ATTACKER_AVATAR = 0;

  public static final Integer DEFAULT_DEFENDER_AVATAR = 0;

  public static final Boolean DEFAULT_ATTACKER_WITH_HERO = false;

  public static final Boolean DEFAULT_DEFENDER_WITH_HERO = false;

  /**
   * Tag 1 is required: build() throws while it is null, so equals, hashCode, toString and encode
   * read it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_attack_win;

  /**
   * Tags 2 to 7 are repeated TroopData lists. Each occurrence of one of these tags during decoding
   * appends one element, so the order on the wire becomes the list order.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops_attack;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops_defend;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> traps_defend;

  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops_attack_left;

  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops_defend_left;

  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> traps_defend_left;

  /**
   * Tag 8 is the only ResourceInfo list. When no tag 8 was read it is empty rather than null,
   * because the Builder starts it as an empty list.
   */
  @WireField(
      tag = 8,
      adapter = "com.syvalia.protobuf.ResourceInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ResourceInfo> resource_gain_or_loss;

  /**
   * Tag 9 opens the second run of required fields, tags 9 to 16, which build() checks along with
   * tag 1.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean are_u_attacker;

  /**
   * INT32 values go on the wire as varints. A value from 0 to 127 takes one byte after the key,
   * while a negative value such as -1 is sign-extended to ten bytes.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer attacker_x;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer attacker_y;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer defender_x;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer defender_y;

  /**
   * Tag 14 is required like its neighbours, so decoding a stream that never carries it fails in
   * build().
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer battle_k;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer battle_happen_x;

  /**
   * Tag 16 is the first whose key needs two bytes: 16 << 3 is 128, one past the single-byte varint
   * limit. Every later tag up to 25 pays the same extra byte.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer battle_happen_y;

  /**
   * Tags 17 to 25 are optional and null means absent. equals, hashCode, toString, encode and
   * encodedSize each test for null before using them.
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String attacker_name;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String attacker_guildname;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String defender_name;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String defender_guildname;

  /**
   * Optional BOOL. A non-null false is still written and compared, so false and null are different
   * states here.
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_seige;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer attacker_avatar;

  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer defender_avatar;

  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean attacker_with_hero;

  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean defender_with_hero;

  /**
   * Builds a report with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public BattleReport(Boolean is_attack_win, List<TroopData> troops_attack,
      List<TroopData> troops_defend, List<TroopData> traps_defend, List<TroopData> troops_attack_left,
      List<TroopData> troops_defend_left, List<TroopData> traps_defend_left,
      List<ResourceInfo> resource_gain_or_loss, Boolean are_u_attacker, Integer attacker_x,
      Integer attacker_y, Integer defender_x, Integer defender_y, Integer battle_k,
      Integer battle_happen_x, Integer battle_happen_y, String attacker_name, String attacker_guildname,
      String defender_name, String defender_guildname, Boolean is_seige, Integer attacker_avatar,
      Integer defender_avatar, Boolean attacker_with_hero, Boolean defender_with_hero) {
    this(is_attack_win, troops_attack, troops_defend, traps_defend, troops_attack_left, troops_defend_left, traps_defend_left, resource_gain_or_loss, are_u_attacker, attacker_x, attacker_y, defender_x, defender_y, battle_k, battle_happen_x, battle_happen_y, attacker_name, attacker_guildname, defender_name, defender_guildname, is_seige, attacker_avatar, defender_avatar, attacker_with_hero, defender_with_hero, ByteString.EMPTY);
  }

  /**
   * Full constructor that build() calls. It takes the field values as given and does not check
   * required fields itself; that check happens in Builder.build().
   */
  public BattleReport(Boolean is_attack_win, List<TroopData> troops_attack,
      List<TroopData> troops_defend, List<TroopData> traps_defend, List<TroopData> troops_attack_left,
      List<TroopData> troops_defend_left, List<TroopData> traps_defend_left,
      List<ResourceInfo> resource_gain_or_loss, Boolean are_u_attacker, Integer attacker_x,
      Integer attacker_y, Integer defender_x, Integer defender_y, Integer battle_k,
      Integer battle_happen_x, Integer battle_happen_y, String attacker_name, String attacker_guildname,
      String defender_name, String defender_guildname, Boolean is_seige, Integer attacker_avatar,
      Integer defender_avatar, Boolean attacker_with_hero, Boolean defender_with_hero, ByteString unknownFields) {
    // The Message base keeps the adapter and the unknown-field bytes. unknownFields() later
    // returns those bytes to equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.is_attack_win = is_attack_win;
    // Each list is stored through Internal.immutableCopyOf under its field name, so the message
    // keeps no mutable list shared with the Builder that made it.
    this.troops_attack = Internal.immutableCopyOf("troops_attack", troops_attack);
    this.troops_defend = Internal.immutableCopyOf("troops_defend", troops_defend);
    this.traps_defend = Internal.immutableCopyOf("traps_defend", traps_defend);
    this.troops_attack_left = Internal.immutableCopyOf("troops_attack_left", troops_attack_left);
    this.troops_defend_left = Internal.immutableCopyOf("troops_defend_left", troops_defend_left);
    this.traps_defend_left = Internal.immutableCopyOf("traps_defend_left", traps_defend_left);
    this.resource_gain_or_loss = Internal.immutableCopyOf("resource_gain_or_loss", resource_gain_or_loss);
    this.are_u_attacker = are_u_attacker;
    this.attacker_x = attacker_x;
    this.attacker_y = attacker_y;
    this.defender_x = defender_x;
    this.defender_y = defender_y;
    this.battle_k = battle_k;
    this.battle_happen_x = battle_happen_x;
    this.battle_happen_y = battle_happen_y;
    this.attacker_name = attacker_name;
    this.attacker_guildname = attacker_guildname;
    this.defender_name = defender_name;
    this.defender_guildname = defender_guildname;
    this.is_seige = is_seige;
    this.attacker_avatar = attacker_avatar;
    this.defender_avatar = defender_avatar;
    this.attacker_with_hero = attacker_with_hero;
    this.defender_with_hero = defender_with_hero;
  }

  /**
   * Returns a Builder holding this instance's values, used to make a changed copy. redact also
   * starts from it.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_attack_win = is_attack_win;
    // Internal.copyOf gives the Builder editable lists, because the message's own lists are
    // read-only and the Builder's lists must accept add().
    builder.troops_attack = Internal.copyOf("troops_attack", troops_attack);
    builder.troops_defend = Internal.copyOf("troops_defend", troops_defend);
    builder.traps_defend = Internal.copyOf("traps_defend", traps_defend);
    builder.troops_attack_left = Internal.copyOf("troops_attack_left", troops_attack_left);
    builder.troops_defend_left = Internal.copyOf("troops_defend_left", troops_defend_left);
    builder.traps_defend_left = Internal.copyOf("traps_defend_left", traps_defend_left);
    builder.resource_gain_or_loss = Internal.copyOf("resource_gain_or_loss", resource_gain_or_loss);
    builder.are_u_attacker = are_u_attacker;
    builder.attacker_x = attacker_x;
    builder.attacker_y = attacker_y;
    builder.defender_x = defender_x;
    builder.defender_y = defender_y;
    builder.battle_k = battle_k;
    builder.battle_happen_x = battle_happen_x;
    builder.battle_happen_y = battle_happen_y;
    builder.attacker_name = attacker_name;
    builder.attacker_guildname = attacker_guildname;
    builder.defender_name = defender_name;
    builder.defender_guildname = defender_guildname;
    builder.is_seige = is_seige;
    builder.attacker_avatar = attacker_avatar;
    builder.defender_avatar = defender_avatar;
    builder.attacker_with_hero = attacker_with_hero;
    builder.defender_with_hero = defender_with_hero;
    // Unknown fields carry over to the Builder too, so building and encoding again keeps tags this
    // class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two reports are equal when their unknown-field bytes and all 25 fields match. Lists compare
   * element by element, in order.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BattleReport)) return false;
    BattleReport o = (BattleReport) other;
    // Required fields call equals directly and rely on the non-null values that build()
    // guarantees. Optional ones go through Internal.equals, so null matches only null.
    return unknownFields().equals(o.unknownFields())
        && is_attack_win.equals(o.is_attack_win)
        && troops_attack.equals(o.troops_attack)
        && troops_defend.equals(o.troops_defend)
        && traps_defend.equals(o.traps_defend)
        && troops_attack_left.equals(o.troops_attack_left)
        && troops_defend_left.equals(o.troops_defend_left)
        && traps_defend_left.equals(o.traps_defend_left)
        && resource_gain_or_loss.equals(o.resource_gain_or_loss)
        && are_u_attacker.equals(o.are_u_attacker)
        && attacker_x.equals(o.attacker_x)
        && attacker_y.equals(o.attacker_y)
        && defender_x.equals(o.defender_x)
        && defender_y.equals(o.defender_y)
        && battle_k.equals(o.battle_k)
        && battle_happen_x.equals(o.battle_happen_x)
        && battle_happen_y.equals(o.battle_happen_y)
        && Internal.equals(attacker_name, o.attacker_name)
        && Internal.equals(attacker_guildname, o.attacker_guildname)
        && Internal.equals(defender_name, o.defender_name)
        && Internal.equals(defender_guildname, o.defender_guildname)
        && Internal.equals(is_seige, o.is_seige)
        && Internal.equals(attacker_avatar, o.attacker_avatar)
        && Internal.equals(defender_avatar, o.defender_avatar)
        && Internal.equals(attacker_with_hero, o.attacker_with_hero)
        && Internal.equals(defender_with_hero, o.defender_with_hero);
  }

  /**
   * Computes the hash once and caches it in the hashCode field inherited from Message. The cache
   * stays valid because the instance never changes.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed. A report whose hash really is 0 is therefore recomputed on
    // every call, with the same result.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field. If the unknown fields hash to h and
      // is_attack_win is true, this step gives h * 37 + 1231, Boolean's hash for true.
      result = result * 37 + is_attack_win.hashCode();
      result = result * 37 + troops_attack.hashCode();
      result = result * 37 + troops_defend.hashCode();
      result = result * 37 + traps_defend.hashCode();
      result = result * 37 + troops_attack_left.hashCode();
      result = result * 37 + troops_defend_left.hashCode();
      result = result * 37 + traps_defend_left.hashCode();
      result = result * 37 + resource_gain_or_loss.hashCode();
      result = result * 37 + are_u_attacker.hashCode();
      result = result * 37 + attacker_x.hashCode();
      result = result * 37 + attacker_y.hashCode();
      result = result * 37 + defender_x.hashCode();
      result = result * 37 + defender_y.hashCode();
      result = result * 37 + battle_k.hashCode();
      result = result * 37 + battle_happen_x.hashCode();
      result = result * 37 + battle_happen_y.hashCode();
      // An absent optional field adds 0, which agrees with equals, where null equals only null.
      result = result * 37 + (attacker_name != null ? attacker_name.hashCode() : 0);
      result = result * 37 + (attacker_guildname != null ? attacker_guildname.hashCode() : 0);
      result = result * 37 + (defender_name != null ? defender_name.hashCode() : 0);
      result = result * 37 + (defender_guildname != null ? defender_guildname.hashCode() : 0);
      result = result * 37 + (is_seige != null ? is_seige.hashCode() : 0);
      result = result * 37 + (attacker_avatar != null ? attacker_avatar.hashCode() : 0);
      result = result * 37 + (defender_avatar != null ? defender_avatar.hashCode() : 0);
      result = result * 37 + (attacker_with_hero != null ? attacker_with_hero.hashCode() : 0);
      result = result * 37 + (defender_with_hero != null ? defender_with_hero.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each part is appended with a leading ", ", and the final replace swaps those first two
   * characters for "BattleReport{". The output reads BattleReport{is_attack_win=true,
   * are_u_attacker=false, ...}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // is_attack_win is always appended first, which guarantees the two characters that replace(0,
    // 2, ...) removes are there.
    builder.append(", is_attack_win=").append(is_attack_win);
    // Empty lists, and further down null optional fields, are left out of the text altogether.
    if (!troops_attack.isEmpty()) builder.append(", troops_attack=").append(troops_attack);
    if (!troops_defend.isEmpty()) builder.append(", troops_defend=").append(troops_defend);
    if (!traps_defend.isEmpty()) builder.append(", traps_defend=").append(traps_defend);
    if (!troops_attack_left.isEmpty()) builder.append(", troops_attack_left=").append(troops_attack_left);
    if (!troops_defend_left.isEmpty()) builder.append(", troops_defend_left=").append(troops_defend_left);
    if (!traps_defend_left.isEmpty()) builder.append(", traps_defend_left=").append(traps_defend_left);
    if (!resource_gain_or_loss.isEmpty()) builder.append(", resource_gain_or_loss=").append(resource_gain_or_loss);
    builder.append(", are_u_attacker=").append(are_u_attacker);
    builder.append(", attacker_x=").append(attacker_x);
    builder.append(", attacker_y=").append(attacker_y);
    builder.append(", defender_x=").append(defender_x);
    builder.append(", defender_y=").append(defender_y);
    builder.append(", battle_k=").append(battle_k);
    builder.append(", battle_happen_x=").append(battle_happen_x);
    builder.append(", battle_happen_y=").append(battle_happen_y);
    if (attacker_name != null) builder.append(", attacker_name=").append(attacker_name);
    if (attacker_guildname != null) builder.append(", attacker_guildname=").append(attacker_guildname);
    if (defender_name != null) builder.append(", defender_name=").append(defender_name);
    if (defender_guildname != null) builder.append(", defender_guildname=").append(defender_guildname);
    if (is_seige != null) builder.append(", is_seige=").append(is_seige);
    if (attacker_avatar != null) builder.append(", attacker_avatar=").append(attacker_avatar);
    if (defender_avatar != null) builder.append(", defender_avatar=").append(defender_avatar);
    if (attacker_with_hero != null) builder.append(", attacker_with_hero=").append(attacker_with_hero);
    if (defender_with_hero != null) builder.append(", defender_with_hero=").append(defender_with_hero);
    return builder.replace(0, 2, "BattleReport{").append('}').toString();
  }

  /**
   * Converts reports to and from the protobuf wire format. LENGTH_DELIMITED means a report nested
   * in another message is written as a length-prefixed block.
   */
  private static final class ProtoAdapter_BattleReport extends ProtoAdapter<BattleReport> {
    ProtoAdapter_BattleReport() {
      super(FieldEncoding.LENGTH_DELIMITED, BattleReport.class);
    }

    /**
     * Returns the number of bytes encode will write, field for field. Any difference between the
     * two would corrupt the length prefix written before a nested report.
     */
    @Override
    public int encodedSize(BattleReport value) {
      // Tag 1 with a bool costs 2 bytes: a one-byte key (1 << 3 = 8) plus one value byte. An empty
      // list or a null optional adds 0, and the unknown fields add their raw byte length.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_attack_win)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.troops_attack)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.troops_defend)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(4, value.traps_defend)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(5, value.troops_attack_left)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(6, value.troops_defend_left)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(7, value.traps_defend_left)
          + ResourceInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.resource_gain_or_loss)
          + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.are_u_attacker)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.attacker_x)
          + ProtoAdapter.INT32.encodedSizeWithTag(11, value.attacker_y)
          + ProtoAdapter.INT32.encodedSizeWithTag(12, value.defender_x)
          + ProtoAdapter.INT32.encodedSizeWithTag(13, value.defender_y)
          + ProtoAdapter.INT32.encodedSizeWithTag(14, value.battle_k)
          + ProtoAdapter.INT32.encodedSizeWithTag(15, value.battle_happen_x)
          + ProtoAdapter.INT32.encodedSizeWithTag(16, value.battle_happen_y)
          + (value.attacker_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.attacker_name) : 0)
          + (value.attacker_guildname != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.attacker_guildname) : 0)
          + (value.defender_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.defender_name) : 0)
          + (value.defender_guildname != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.defender_guildname) : 0)
          + (value.is_seige != null ? ProtoAdapter.BOOL.encodedSizeWithTag(21, value.is_seige) : 0)
          + (value.attacker_avatar != null ? ProtoAdapter.INT32.encodedSizeWithTag(22, value.attacker_avatar) : 0)
          + (value.defender_avatar != null ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.defender_avatar) : 0)
          + (value.attacker_with_hero != null ? ProtoAdapter.BOOL.encodedSizeWithTag(24, value.attacker_with_hero) : 0)
          + (value.defender_with_hero != null ? ProtoAdapter.BOOL.encodedSizeWithTag(25, value.defender_with_hero) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, the same order encodedSize sums them. Null optional
     * fields are skipped and each list element is written under its own tag.
     */
    @Override
    public void encode(ProtoWriter writer, BattleReport value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_attack_win);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.troops_attack);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.troops_defend);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.traps_defend);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.troops_attack_left);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.troops_defend_left);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.traps_defend_left);
      ResourceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.resource_gain_or_loss);
      ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.are_u_attacker);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.attacker_x);
      ProtoAdapter.INT32.encodeWithTag(writer, 11, value.attacker_y);
      ProtoAdapter.INT32.encodeWithTag(writer, 12, value.defender_x);
      ProtoAdapter.INT32.encodeWithTag(writer, 13, value.defender_y);
      ProtoAdapter.INT32.encodeWithTag(writer, 14, value.battle_k);
      ProtoAdapter.INT32.encodeWithTag(writer, 15, value.battle_happen_x);
      ProtoAdapter.INT32.encodeWithTag(writer, 16, value.battle_happen_y);
      if (value.attacker_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.attacker_name);
      if (value.attacker_guildname != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.attacker_guildname);
      if (value.defender_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.defender_name);
      if (value.defender_guildname != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.defender_guildname);
      if (value.is_seige != null) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.is_seige);
      if (value.attacker_avatar != null) ProtoAdapter.INT32.encodeWithTag(writer, 22, value.attacker_avatar);
      if (value.defender_avatar != null) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.defender_avatar);
      if (value.attacker_with_hero != null) ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.attacker_with_hero);
      if (value.defender_with_hero != null) ProtoAdapter.BOOL.encodeWithTag(writer, 25, value.defender_with_hero);
      // Unknown fields are written back verbatim after the known ones, so a decode and encode
      // round trip keeps data this class cannot read.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tag by tag into a fresh Builder until nextTag returns -1 at the end of this message,
     * then lets build() enforce the required fields.
     */
    @Override
    public BattleReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop. This is how
      // the reader knows where this message stops when it is nested inside another.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen twice overwrites the earlier value through its setter, so the last
          // occurrence wins.
          case 1: builder.is_attack_win(ProtoAdapter.BOOL.decode(reader)); break;
          // List tags append instead: three tag 2 entries give a troops_attack of three TroopData
          // in stream order.
          case 2: builder.troops_attack.add(TroopData.ADAPTER.decode(reader)); break;
          case 3: builder.troops_defend.add(TroopData.ADAPTER.decode(reader)); break;
          case 4: builder.traps_defend.add(TroopData.ADAPTER.decode(reader)); break;
          case 5: builder.troops_attack_left.add(TroopData.ADAPTER.decode(reader)); break;
          case 6: builder.troops_defend_left.add(TroopData.ADAPTER.decode(reader)); break;
          case 7: builder.traps_defend_left.add(TroopData.ADAPTER.decode(reader)); break;
          case 8: builder.resource_gain_or_loss.add(ResourceInfo.ADAPTER.decode(reader)); break;
          case 9: builder.are_u_attacker(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.attacker_x(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.attacker_y(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.defender_x(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.defender_y(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.battle_k(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.battle_happen_x(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.battle_happen_y(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.attacker_name(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.attacker_guildname(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.defender_name(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.defender_guildname(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.is_seige(ProtoAdapter.BOOL.decode(reader)); break;
          case 22: builder.attacker_avatar(ProtoAdapter.INT32.decode(reader)); break;
          case 23: builder.defender_avatar(ProtoAdapter.INT32.decode(reader)); break;
          case 24: builder.attacker_with_hero(ProtoAdapter.BOOL.decode(reader)); break;
          case 25: builder.defender_with_hero(ProtoAdapter.BOOL.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept together
          // with that encoding, so encode can write it back unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws from build() if any of the nine required tags never appeared in the stream.
      return builder.build();
    }

    /**
     * Returns a copy in which each list element is replaced by its adapter's redacted form. Scalar
     * fields pass through unchanged.
     */
    @Override
    public BattleReport redact(BattleReport value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.troops_attack, TroopData.ADAPTER);
      Internal.redactElements(builder.troops_defend, TroopData.ADAPTER);
      Internal.redactElements(builder.traps_defend, TroopData.ADAPTER);
      Internal.redactElements(builder.troops_attack_left, TroopData.ADAPTER);
      Internal.redactElements(builder.troops_defend_left, TroopData.ADAPTER);
      Internal.redactElements(builder.traps_defend_left, TroopData.ADAPTER);
      Internal.redactElements(builder.resource_gain_or_loss, ResourceInfo.ADAPTER);
      // Unknown fields are removed entirely, so the redacted copy carries only known tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of BattleReport. Its public fields can be set directly or through the
   * chained setters, and build() freezes them into an instance.
   */
  public static final class Builder extends Message.Builder<BattleReport, Builder> {
    public Boolean is_attack_win;

    public List<TroopData> troops_attack;

    public List<TroopData> troops_defend;

    public List<TroopData> traps_defend;

    public List<TroopData> troops_attack_left;

    public List<TroopData> troops_defend_left;

    public List<TroopData> traps_defend_left;

    public List<ResourceInfo> resource_gain_or_loss;

    public Boolean are_u_attacker;

    public Integer attacker_x;

    public Integer attacker_y;

    public Integer defender_x;

    public Integer defender_y;

    public Integer battle_k;

    public Integer battle_happen_x;

    public Integer battle_happen_y;

    public String attacker_name;

    public String attacker_guildname;

    public String defender_name;

    public String defender_guildname;

    public Boolean is_seige;

    public Integer attacker_avatar;

    public Integer defender_avatar;

    public Boolean attacker_with_hero;

    public Boolean defender_with_hero;

    /**
     * Lists start empty rather than null, so decode can add() to them straight away and a report
     * built without list setters has empty lists.
     */
    public Builder() {
      troops_attack = Internal.newMutableList();
      troops_defend = Internal.newMutableList();
      traps_defend = Internal.newMutableList();
      troops_attack_left = Internal.newMutableList();
      troops_defend_left = Internal.newMutableList();
      traps_defend_left = Internal.newMutableList();
      resource_gain_or_loss = Internal.newMutableList();
    }

    public Builder is_attack_win(Boolean is_attack_win) {
      this.is_attack_win = is_attack_win;
      return this;
    }

    /**
     * Rejects a list that holds a null element, then keeps the caller's list itself. Changes the
     * caller makes to that list before build() therefore still show up in the result.
     */
    public Builder troops_attack(List<TroopData> troops_attack) {
      Internal.checkElementsNotNull(troops_attack);
      this.troops_attack = troops_attack;
      return this;
    }

    public Builder troops_defend(List<TroopData> troops_defend) {
      Internal.checkElementsNotNull(troops_defend);
      this.troops_defend = troops_defend;
      return this;
    }

    public Builder traps_defend(List<TroopData> traps_defend) {
      Internal.checkElementsNotNull(traps_defend);
      this.traps_defend = traps_defend;
      return this;
    }

    public Builder troops_attack_left(List<TroopData> troops_attack_left) {
      Internal.checkElementsNotNull(troops_attack_left);
      this.troops_attack_left = troops_attack_left;
      return this;
    }

    public Builder troops_defend_left(List<TroopData> troops_defend_left) {
      Internal.checkElementsNotNull(troops_defend_left);
      this.troops_defend_left = troops_defend_left;
      return this;
    }

    public Builder traps_defend_left(List<TroopData> traps_defend_left) {
      Internal.checkElementsNotNull(traps_defend_left);
      this.traps_defend_left = traps_defend_left;
      return this;
    }

    public Builder resource_gain_or_loss(List<ResourceInfo> resource_gain_or_loss) {
      Internal.checkElementsNotNull(resource_gain_or_loss);
      this.resource_gain_or_loss = resource_gain_or_loss;
      return this;
    }

    public Builder are_u_attacker(Boolean are_u_attacker) {
      this.are_u_attacker = are_u_attacker;
      return this;
    }

    public Builder attacker_x(Integer attacker_x) {
      this.attacker_x = attacker_x;
      return this;
    }

    public Builder attacker_y(Integer attacker_y) {
      this.attacker_y = attacker_y;
      return this;
    }

    public Builder defender_x(Integer defender_x) {
      this.defender_x = defender_x;
      return this;
    }

    public Builder defender_y(Integer defender_y) {
      this.defender_y = defender_y;
      return this;
    }

    public Builder battle_k(Integer battle_k) {
      this.battle_k = battle_k;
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

    /**
     * Optional setters accept null, which clears the field back to absent.
     */
    public Builder attacker_name(String attacker_name) {
      this.attacker_name = attacker_name;
      return this;
    }

    public Builder attacker_guildname(String attacker_guildname) {
      this.attacker_guildname = attacker_guildname;
      return this;
    }

    public Builder defender_name(String defender_name) {
      this.defender_name = defender_name;
      return this;
    }

    public Builder defender_guildname(String defender_guildname) {
      this.defender_guildname = defender_guildname;
      return this;
    }

    public Builder is_seige(Boolean is_seige) {
      this.is_seige = is_seige;
      return this;
    }

    public Builder attacker_avatar(Integer attacker_avatar) {
      this.attacker_avatar = attacker_avatar;
      return this;
    }

    public Builder defender_avatar(Integer defender_avatar) {
      this.defender_avatar = defender_avatar;
      return this;
    }

    public Builder attacker_with_hero(Boolean attacker_with_hero) {
      this.attacker_with_hero = attacker_with_hero;
      return this;
    }

    public Builder defender_with_hero(Boolean defender_with_hero) {
      this.defender_with_hero = defender_with_hero;
      return this;
    }

    @Override
    public BattleReport build() {
      // The required fields are tag 1 and tags 9 to 16. Lists and optional fields may be left as
      // they are.
      if (is_attack_win == null
          || are_u_attacker == null
          || attacker_x == null
          || attacker_y == null
          || defender_x == null
          || defender_y == null
          || battle_k == null
          || battle_happen_x == null
          || battle_happen_y == null) {
        // Internal.missingRequiredFields receives every value and name pair and reports the ones
        // still null together, rather than stopping at the first.
        throw Internal.missingRequiredFields(is_attack_win, "is_attack_win",
            are_u_attacker, "are_u_attacker",
            attacker_x, "attacker_x",
            attacker_y, "attacker_y",
            defender_x, "defender_x",
            defender_y, "defender_y",
            battle_k, "battle_k",
            battle_happen_x, "battle_happen_x",
            battle_happen_y, "battle_happen_y");
      }
      // buildUnknownFields gathers whatever addUnknownField or newBuilder put into the Builder, so
      // unknown tags that were decoded reach the new instance.
      return new BattleReport(is_attack_win, troops_attack, troops_defend, traps_defend, troops_attack_left, troops_defend_left, traps_defend_left, resource_gain_or_loss, are_u_attacker, attacker_x, attacker_y, defender_x, defender_y, battle_k, battle_happen_x, battle_happen_y, attacker_name, attacker_guildname, defender_name, defender_guildname, is_seige, attacker_avatar, defender_avatar, attacker_with_hero, defender_with_hero, super.buildUnknownFields());
    }
  }
}
