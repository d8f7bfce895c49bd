/*
 * Defines an immutable protobuf message, built on the Wire library, that carries a batch of guild
 * changes: four repeated lists (members, join requests, help entries, chat entries) and seven
 * optional single values under tags 5–11. Callers fill a Builder, and build() passes its fields
 * and any collected unknown bytes to the full constructor. The nested adapter turns a message into
 * bytes and back through the same Builder. encodedSize and encode must agree field for field,
 * because the writer relies on the computed size to frame the message. newBuilder() followed by
 * build() gives an equal message, unknown fields included, which is how redact works.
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

public final class GuildInfoPush extends Message<GuildInfoPush, GuildInfoPush.Builder> {
  /**
   * Single shared adapter used by encode/decode and handed to the superclass in every constructor;
   * the nested Member, GuildHelp and other types are reached through their own ADAPTER fields in
   * the same way.
   */
  public static final ProtoAdapter<GuildInfoPush> ADAPTER = new ProtoAdapter_GuildInfoPush();

  private static final long serialVersionUID = 0L;

  /**
   * Neither this constant nor the next one is applied by the builder or the decoder: an absent
   * int64 field stays null rather than becoming 0.
   */
  public static final Long DEFAULT_GUILDGIFTTIMESTAMP = 0L;

  /**
   * Takes its value from the previous constant, so both defaults are 0L; changing the first one
   * changes this one too.
   */
  public static final Long DEFAULT_WONDEROWNEREXPIRETIME = DEFAULT_GUILDGIFTTIMESTAMP;

  /**
   * Repeated field: each tag-1 occurrence on the wire is one Member, and decoding appends them in
   * the order they arrive.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.Member#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Member> memberUpdates;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.Member#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Member> joinRequestUpdates;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.GuildHelp#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuildHelp> guildHelpInfoUpdates;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.GuildChat#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuildChat> guildChatUpdates;

  /**
   * Singular message field: null means absent, and the encoder writes nothing for it.
   */
  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.GuildSettings#ADAPTER"
  )
  public final GuildSettings guildSettingUpdates;

  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.GuildNotification#ADAPTER"
  )
  public final GuildNotification guildNotification;

  /**
   * int64 values travel as plain varints, so a negative value always costs ten bytes on the wire.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long guildGiftTimestamp;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long wonderOwnerExpireTime;

  @WireField(
      tag = 9,
      adapter = "com.syvalia.protobuf.EnforcementRequest#ADAPTER"
  )
  public final EnforcementRequest enforcementRequestUpdate;

  @WireField(
      tag = 10,
      adapter = "com.syvalia.protobuf.SupplyRequest#ADAPTER"
  )
  public final SupplyRequest supplyRequestUpdate;

  @WireField(
      tag = 11,
      adapter = "com.syvalia.protobuf.GuildInvitation#ADAPTER"
  )
  public final GuildInvitation guildInvitationUpdate;

  /**
   * Convenience form for callers with no unknown fields; it passes ByteString.EMPTY to the full
   * constructor.
   */
  public GuildInfoPush(List<Member> memberUpdates, List<Member> joinRequestUpdates,
      List<GuildHelp> guildHelpInfoUpdates, List<GuildChat> guildChatUpdates,
      GuildSettings guildSettingUpdates, GuildNotification guildNotification,
      Long guildGiftTimestamp, Long wonderOwnerExpireTime,
      EnforcementRequest enforcementRequestUpdate, SupplyRequest supplyRequestUpdate,
      GuildInvitation guildInvitationUpdate) {
    this(memberUpdates, joinRequestUpdates, guildHelpInfoUpdates, guildChatUpdates, guildSettingUpdates, guildNotification, guildGiftTimestamp, wonderOwnerExpireTime, enforcementRequestUpdate, supplyRequestUpdate, guildInvitationUpdate, ByteString.EMPTY);
  }

  public GuildInfoPush(List<Member> memberUpdates, List<Member> joinRequestUpdates,
      List<GuildHelp> guildHelpInfoUpdates, List<GuildChat> guildChatUpdates,
      GuildSettings guildSettingUpdates, GuildNotification guildNotification,
      Long guildGiftTimestamp, Long wonderOwnerExpireTime,
      EnforcementRequest enforcementRequestUpdate, SupplyRequest supplyRequestUpdate,
      GuildInvitation guildInvitationUpdate, ByteString unknownFields) {
    // The adapter and unknown bytes go to Message first, because Java requires the super call
    // before any field assignments.
    super(ADAPTER, unknownFields);
    // Every list field goes through Internal.immutableCopyOf; equals, hashCode and toString later
    // dereference these lists without null checks.
    this.memberUpdates = Internal.immutableCopyOf("memberUpdates", memberUpdates);
    this.joinRequestUpdates = Internal.immutableCopyOf("joinRequestUpdates", joinRequestUpdates);
    this.guildHelpInfoUpdates = Internal.immutableCopyOf("guildHelpInfoUpdates", guildHelpInfoUpdates);
    this.guildChatUpdates = Internal.immutableCopyOf("guildChatUpdates", guildChatUpdates);
    // Singular fields are stored as given, null included, since null is how absence is expressed
    // throughout the class.
    this.guildSettingUpdates = guildSettingUpdates;
    this.guildNotification = guildNotification;
    this.guildGiftTimestamp = guildGiftTimestamp;
    this.wonderOwnerExpireTime = wonderOwnerExpireTime;
    this.enforcementRequestUpdate = enforcementRequestUpdate;
    this.supplyRequestUpdate = supplyRequestUpdate;
    this.guildInvitationUpdate = guildInvitationUpdate;
  }

  /**
   * Lets callers change a copy of the message: each list is passed through Internal.copyOf so the
   * builder can add to its own list, while singular fields are shared references.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.memberUpdates = Internal.copyOf("memberUpdates", memberUpdates);
    builder.joinRequestUpdates = Internal.copyOf("joinRequestUpdates", joinRequestUpdates);
    builder.guildHelpInfoUpdates = Internal.copyOf("guildHelpInfoUpdates", guildHelpInfoUpdates);
    builder.guildChatUpdates = Internal.copyOf("guildChatUpdates", guildChatUpdates);
    builder.guildSettingUpdates = guildSettingUpdates;
    builder.guildNotification = guildNotification;
    builder.guildGiftTimestamp = guildGiftTimestamp;
    builder.wonderOwnerExpireTime = wonderOwnerExpireTime;
    builder.enforcementRequestUpdate = enforcementRequestUpdate;
    builder.supplyRequestUpdate = supplyRequestUpdate;
    builder.guildInvitationUpdate = guildInvitationUpdate;
    // Carries the unknown bytes over so that a rebuild keeps fields this class has no tag for.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildInfoPush)) return false;
    GuildInfoPush o = (GuildInfoPush) other;
    // Unknown fields take part in equality: two messages with the same known fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && memberUpdates.equals(o.memberUpdates)
        && joinRequestUpdates.equals(o.joinRequestUpdates)
        && guildHelpInfoUpdates.equals(o.guildHelpInfoUpdates)
        && guildChatUpdates.equals(o.guildChatUpdates)
        && Internal.equals(guildSettingUpdates, o.guildSettingUpdates)
        && Internal.equals(guildNotification, o.guildNotification)
        && Internal.equals(guildGiftTimestamp, o.guildGiftTimestamp)
        && Internal.equals(wonderOwnerExpireTime, o.wonderOwnerExpireTime)
        && Internal.equals(enforcementRequestUpdate, o.enforcementRequestUpdate)
        && Internal.equals(supplyRequestUpdate, o.supplyRequestUpdate)
        && Internal.equals(guildInvitationUpdate, o.guildInvitationUpdate);
  }

  @Override
  public int hashCode() {
    // Uses the hashCode field inherited from Message as a cache; 0 stands for 'not computed yet'.
    int result = hashCode;
    // If the real hash happens to be 0, the cache never takes effect and the hash is recomputed on
    // each call, with the same result.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result * 37 + field hash, with 0 for a null singular field; for example,
      // running hashes 2 then 3 give 2*37+3 = 77, so field order matters.
      result = result * 37 + memberUpdates.hashCode();
      result = result * 37 + joinRequestUpdates.hashCode();
      result = result * 37 + guildHelpInfoUpdates.hashCode();
      result = result * 37 + guildChatUpdates.hashCode();
      result = result * 37 + (guildSettingUpdates != null ? guildSettingUpdates.hashCode() : 0);
      result = result * 37 + (guildNotification != null ? guildNotification.hashCode() : 0);
      result = result * 37 + (guildGiftTimestamp != null ? guildGiftTimestamp.hashCode() : 0);
      result = result * 37 + (wonderOwnerExpireTime != null ? wonderOwnerExpireTime.hashCode() : 0);
      result = result * 37 + (enforcementRequestUpdate != null ? enforcementRequestUpdate.hashCode() : 0);
      result = result * 37 + (supplyRequestUpdate != null ? supplyRequestUpdate.hashCode() : 0);
      result = result * 37 + (guildInvitationUpdate != null ? guildInvitationUpdate.hashCode() : 0);
      // Writing the cache without synchronisation is harmless, since every thread computes the
      // same value from final fields.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists in the output are skipped when empty and singular fields are skipped when null, so only
   * the populated parts are shown.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!memberUpdates.isEmpty()) builder.append(", memberUpdates=").append(memberUpdates);
    if (!joinRequestUpdates.isEmpty()) builder.append(", joinRequestUpdates=").append(joinRequestUpdates);
    if (!guildHelpInfoUpdates.isEmpty()) builder.append(", guildHelpInfoUpdates=").append(guildHelpInfoUpdates);
    if (!guildChatUpdates.isEmpty()) builder.append(", guildChatUpdates=").append(guildChatUpdates);
    if (guildSettingUpdates != null) builder.append(", guildSettingUpdates=").append(guildSettingUpdates);
    if (guildNotification != null) builder.append(", guildNotification=").append(guildNotification);
    if (guildGiftTimestamp != null) builder.append(", guildGiftTimestamp=").append(guildGiftTimestamp);
    if (wonderOwnerExpireTime != null) builder.append(", wonderOwnerExpireTime=").append(wonderOwnerExpireTime);
    if (enforcementRequestUpdate != null) builder.append(", enforcementRequestUpdate=").append(enforcementRequestUpdate);
    if (supplyRequestUpdate != null) builder.append(", supplyRequestUpdate=").append(supplyRequestUpdate);
    if (guildInvitationUpdate != null) builder.append(", guildInvitationUpdate=").append(guildInvitationUpdate);
    // Each part starts with ", ", so the first two characters are swapped for the class name; with
    // nothing populated the builder is empty, replace clamps its end index, and the result is
    // "GuildInfoPush{}".
    return builder.replace(0, 2, "GuildInfoPush{").append('}').toString();
  }

  /**
   * Length-delimited encoding: when this message sits inside another one, it is written as a
   * length prefix followed by its bytes.
   */
  private static final class ProtoAdapter_GuildInfoPush extends ProtoAdapter<GuildInfoPush> {
    ProtoAdapter_GuildInfoPush() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildInfoPush.class);
    }

    /**
     * Total byte size of the message; it must match exactly what encode writes.
     */
    @Override
    public int encodedSize(GuildInfoPush value) {
      // Empty lists and null values add 0 bytes. As an example, guildGiftTimestamp = 5 adds 2
      // bytes: key (7<<3)|0 = 56 fits in one varint byte, and the value 5 fits in another.
      return Member.ADAPTER.asRepeated().encodedSizeWithTag(1, value.memberUpdates)
          + Member.ADAPTER.asRepeated().encodedSizeWithTag(2, value.joinRequestUpdates)
          + GuildHelp.ADAPTER.asRepeated().encodedSizeWithTag(3, value.guildHelpInfoUpdates)
          + GuildChat.ADAPTER.asRepeated().encodedSizeWithTag(4, value.guildChatUpdates)
          + (value.guildSettingUpdates != null ? GuildSettings.ADAPTER.encodedSizeWithTag(5, value.guildSettingUpdates) : 0)
          + (value.guildNotification != null ? GuildNotification.ADAPTER.encodedSizeWithTag(6, value.guildNotification) : 0)
          + (value.guildGiftTimestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.guildGiftTimestamp) : 0)
          + (value.wonderOwnerExpireTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.wonderOwnerExpireTime) : 0)
          + (value.enforcementRequestUpdate != null ? EnforcementRequest.ADAPTER.encodedSizeWithTag(9, value.enforcementRequestUpdate) : 0)
          + (value.supplyRequestUpdate != null ? SupplyRequest.ADAPTER.encodedSizeWithTag(10, value.supplyRequestUpdate) : 0)
          + (value.guildInvitationUpdate != null ? GuildInvitation.ADAPTER.encodedSizeWithTag(11, value.guildInvitationUpdate) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order and appends the unknown bytes last, so a decode
     * followed by an encode puts unrecognised fields after the known ones.
     */
    @Override
    public void encode(ProtoWriter writer, GuildInfoPush value) throws IOException {
      // A repeated adapter writes one tagged entry per element and writes nothing for an empty
      // list.
      Member.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.memberUpdates);
      Member.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.joinRequestUpdates);
      GuildHelp.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.guildHelpInfoUpdates);
      GuildChat.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.guildChatUpdates);
      // The null checks match the ones in encodedSize; an unbalanced pair would make the declared
      // length differ from the bytes actually written.
      if (value.guildSettingUpdates != null) {
        GuildSettings.ADAPTER.encodeWithTag(writer, 5, value.guildSettingUpdates);
      }
      if (value.guildNotification != null) {
        GuildNotification.ADAPTER.encodeWithTag(writer, 6, value.guildNotification);
      }
      if (value.guildGiftTimestamp != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 7, value.guildGiftTimestamp);
      }
      if (value.wonderOwnerExpireTime != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 8, value.wonderOwnerExpireTime);
      }
      if (value.enforcementRequestUpdate != null) {
        EnforcementRequest.ADAPTER.encodeWithTag(writer, 9, value.enforcementRequestUpdate);
      }
      if (value.supplyRequestUpdate != null) {
        SupplyRequest.ADAPTER.encodeWithTag(writer, 10, value.supplyRequestUpdate);
      }
      if (value.guildInvitationUpdate != null) {
        GuildInvitation.ADAPTER.encodeWithTag(writer, 11, value.guildInvitationUpdate);
      }
      // Raw bytes are written exactly as kept; they already contain their own tags.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tag by tag into a fresh Builder until the enclosing length runs out, then builds the
     * message.
     */
    @Override
    public GuildInfoPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end; endMessage must receive this same token
      // once the loop finishes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, not at the end of the whole stream.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tags append, so the builder's lists must already exist; the Builder
          // constructor creates them.
          case 1: builder.memberUpdates.add(Member.ADAPTER.decode(reader)); break;
          case 2: builder.joinRequestUpdates.add(Member.ADAPTER.decode(reader)); break;
          case 3: builder.guildHelpInfoUpdates.add(GuildHelp.ADAPTER.decode(reader)); break;
          case 4: builder.guildChatUpdates.add(GuildChat.ADAPTER.decode(reader)); break;
          // A singular field seen twice on the wire ends up with the last value, because the
          // setter overwrites the earlier one.
          case 5: builder.guildSettingUpdates(GuildSettings.ADAPTER.decode(reader)); break;
          case 6: builder.guildNotification(GuildNotification.ADAPTER.decode(reader)); break;
          // A timestamp that is absent on the wire is never set, so it stays null.
          case 7: builder.guildGiftTimestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.wonderOwnerExpireTime(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.enforcementRequestUpdate(EnforcementRequest.ADAPTER.decode(reader)); break;
          case 10: builder.supplyRequestUpdate(SupplyRequest.ADAPTER.decode(reader)); break;
          case 11: builder.guildInvitationUpdate(GuildInvitation.ADAPTER.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept, so
          // re-encoding preserves them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Called after the loop so the reader is positioned past this message and ready for the next
      // field of any enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Builds a copy in which nested messages are replaced by their own redacted forms and unknown
     * fields are dropped.
     */
    @Override
    public GuildInfoPush redact(GuildInfoPush value) {
      Builder builder = value.newBuilder();
      // Redacts each element of the builder's list with the element type's adapter.
      Internal.redactElements(builder.memberUpdates, Member.ADAPTER);
      Internal.redactElements(builder.joinRequestUpdates, Member.ADAPTER);
      Internal.redactElements(builder.guildHelpInfoUpdates, GuildHelp.ADAPTER);
      Internal.redactElements(builder.guildChatUpdates, GuildChat.ADAPTER);
      // The two int64 fields are left out of this step and keep their values in the redacted copy.
      if (builder.guildSettingUpdates != null) builder.guildSettingUpdates = GuildSettings.ADAPTER.redact(builder.guildSettingUpdates);
      if (builder.guildNotification != null) builder.guildNotification = GuildNotification.ADAPTER.redact(builder.guildNotification);
      if (builder.enforcementRequestUpdate != null) builder.enforcementRequestUpdate = EnforcementRequest.ADAPTER.redact(builder.enforcementRequestUpdate);
      if (builder.supplyRequestUpdate != null) builder.supplyRequestUpdate = SupplyRequest.ADAPTER.redact(builder.supplyRequestUpdate);
      if (builder.guildInvitationUpdate != null) builder.guildInvitationUpdate = GuildInvitation.ADAPTER.redact(builder.guildInvitationUpdate);
      // Unknown bytes are cleared because their contents cannot be inspected field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart of the message, filled by callers, newBuilder() and decode; its public
   * fields can also be assigned directly, which bypasses the setter checks.
   */
  public static final class Builder extends Message.Builder<GuildInfoPush, Builder> {
    public List<Member> memberUpdates;

    public List<Member> joinRequestUpdates;

    public List<GuildHelp> guildHelpInfoUpdates;

    public List<GuildChat> guildChatUpdates;

    public GuildSettings guildSettingUpdates;

    public GuildNotification guildNotification;

    public Long guildGiftTimestamp;

    public Long wonderOwnerExpireTime;

    public EnforcementRequest enforcementRequestUpdate;

    public SupplyRequest supplyRequestUpdate;

    public GuildInvitation guildInvitationUpdate;

    /**
     * Lists start as empty mutable lists so that decode can add to them directly without a null
     * check.
     */
    public Builder() {
      memberUpdates = Internal.newMutableList();
      joinRequestUpdates = Internal.newMutableList();
      guildHelpInfoUpdates = Internal.newMutableList();
      guildChatUpdates = Internal.newMutableList();
    }

    /**
     * Runs Internal.checkElementsNotNull over the list, then keeps the caller's list reference
     * itself, so changes the caller makes before build() still show up in the result.
     */
    public Builder memberUpdates(List<Member> memberUpdates) {
      Internal.checkElementsNotNull(memberUpdates);
      this.memberUpdates = memberUpdates;
      return this;
    }

    public Builder joinRequestUpdates(List<Member> joinRequestUpdates) {
      Internal.checkElementsNotNull(joinRequestUpdates);
      this.joinRequestUpdates = joinRequestUpdates;
      return this;
    }

    public Builder guildHelpInfoUpdates(List<GuildHelp> guildHelpInfoUpdates) {
      Internal.checkElementsNotNull(guildHelpInfoUpdates);
      this.guildHelpInfoUpdates = guildHelpInfoUpdates;
      return this;
    }

    public Builder guildChatUpdates(List<GuildChat> guildChatUpdates) {
      Internal.checkElementsNotNull(guildChatUpdates);
      this.guildChatUpdates = guildChatUpdates;
      return this;
    }

    /**
     * Singular setters do no checking; passing null marks the field as absent.
     */
    public Builder guildSettingUpdates(GuildSettings guildSettingUpdates) {
      this.guildSettingUpdates = guildSettingUpdates;
      return this;
    }

    public Builder guildNotification(GuildNotification guildNotification) {
      this.guildNotification = guildNotification;
      return this;
    }

    public Builder guildGiftTimestamp(Long guildGiftTimestamp) {
      this.guildGiftTimestamp = guildGiftTimestamp;
      return this;
    }

    public Builder wonderOwnerExpireTime(Long wonderOwnerExpireTime) {
      this.wonderOwnerExpireTime = wonderOwnerExpireTime;
      return this;
    }

    public Builder enforcementRequestUpdate(EnforcementRequest enforcementRequestUpdate) {
      this.enforcementRequestUpdate = enforcementRequestUpdate;
      return this;
    }

    public Builder supplyRequestUpdate(SupplyRequest supplyRequestUpdate) {
      this.supplyRequestUpdate = supplyRequestUpdate;
      return this;
    }

    public Builder guildInvitationUpdate(GuildInvitation guildInvitationUpdate) {
      this.guildInvitationUpdate = guildInvitationUpdate;
      return this;
    }

    /**
     * build() can be called more than once; each call constructs a new message from the current
     * builder fields and the unknown fields collected so far.
     */
    @Override
    public GuildInfoPush build() {
      return new GuildInfoPush(memberUpdates, joinRequestUpdates, guildHelpInfoUpdates, guildChatUpdates, guildSettingUpdates, guildNotification, guildGiftTimestamp, wonderOwnerExpireTime, enforcementRequestUpdate, supplyRequestUpdate, guildInvitationUpdate, super.buildUnknownFields());
    }
  }
}
