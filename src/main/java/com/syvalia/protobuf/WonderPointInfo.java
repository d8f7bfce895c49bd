/*
 * Holds one wonder point's state as an immutable message: owner guild name, army data, last
 * takeover time, start time, and repeated ranks and entitlements, plus any fields this schema does
 * not know. Callers build it through Builder, or decode it from bytes with ADAPTER. ADAPTER writes
 * each set field under its tag and re-emits unknown fields, so they survive a decode and
 * re-encode. newBuilder and build convert back and forth, copying both lists each way so that
 * neither side's edits reach the other.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import java.io.IOException;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.util.List;

public final class WonderPointInfo extends Message<WonderPointInfo, WonderPointInfo.Builder> {
  /**
   * Shared encoder, decoder and redactor. It is passed to the superclass in the constructor, so
   * every instance serialises through it.
   */
  public static final ProtoAdapter<WonderPointInfo> ADAPTER = new ProtoAdapter_WonderPointInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_LASTTAKEOVERTIME = 0L;

  /**
   * Equals DEFAULT_LASTTAKEOVERTIME, so both defaults are 0. Neither default is applied by build
   * or decode, and an absent time field stays null.
   */
  public static final Long DEFAULT_STARTTIME = DEFAULT_LASTTAKEOVERTIME;

  public static final String DEFAULT_OWNERGUILDNAME = "";

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER"
  )
  public final ArmyData armyData;

  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.Entitlement#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Entitlement> entitlements;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lastTakeOverTime;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ownerGuildName;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.GuildNameWithScore#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuildNameWithScore> ranks;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long startTime;

  /**
   * Delegates with ByteString.EMPTY passed as the unknown fields.
   */
  public WonderPointInfo(String ownerGuildName, ArmyData armyData, Long lastTakeOverTime,
      List<GuildNameWithScore> ranks, Long startTime, List<Entitlement> entitlements) {
    this(ownerGuildName, armyData, lastTakeOverTime, ranks, startTime, entitlements, ByteString.EMPTY);
  }

  /**
   * Scalar and message fields may be null, meaning unset. Both list arguments are stored as
   * immutable copies, so later changes to the passed lists do not affect this message, and the
   * list fields themselves are never null.
   */
  public WonderPointInfo(String ownerGuildName, ArmyData armyData, Long lastTakeOverTime,
      List<GuildNameWithScore> ranks, Long startTime, List<Entitlement> entitlements,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ownerGuildName = ownerGuildName;
    this.armyData = armyData;
    this.lastTakeOverTime = lastTakeOverTime;
    this.ranks = Internal.immutableCopyOf("ranks", ranks);
    this.startTime = startTime;
    this.entitlements = Internal.immutableCopyOf("entitlements", entitlements);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ownerGuildName = ownerGuildName;
    builder.armyData = armyData;
    builder.lastTakeOverTime = lastTakeOverTime;
    // Mutable copies, because the message's own lists are immutable and a caller may add to
    // builder.ranks directly.
    builder.ranks = Internal.copyOf("ranks", ranks);
    builder.startTime = startTime;
    builder.entitlements = Internal.copyOf("entitlements", entitlements);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WonderPointInfo)) return false;
    WonderPointInfo o = (WonderPointInfo) other;
    // The lists are compared with equals directly because the constructor guarantees they are
    // non-null. Unknown fields count, so two messages that differ only in unknown bytes are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ownerGuildName, o.ownerGuildName)
        && Internal.equals(armyData, o.armyData)
        && Internal.equals(lastTakeOverTime, o.lastTakeOverTime)
        && ranks.equals(o.ranks)
        && Internal.equals(startTime, o.startTime)
        && entitlements.equals(o.entitlements);
  }

  @Override
  public int hashCode() {
    // A value of 0 in the inherited cache means "not yet computed". If the real hash happens to be
    // 0, it is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ownerGuildName != null ? ownerGuildName.hashCode() : 0);
      result = result * 37 + (armyData != null ? armyData.hashCode() : 0);
      result = result * 37 + (lastTakeOverTime != null ? lastTakeOverTime.hashCode() : 0);
      result = result * 37 + ranks.hashCode();
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + entitlements.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ownerGuildName != null) builder.append(", ownerGuildName=").append(ownerGuildName);
    if (armyData != null) builder.append(", armyData=").append(armyData);
    if (lastTakeOverTime != null) builder.append(", lastTakeOverTime=").append(lastTakeOverTime);
    if (!ranks.isEmpty()) builder.append(", ranks=").append(ranks);
    if (startTime != null) builder.append(", startTime=").append(startTime);
    if (!entitlements.isEmpty()) builder.append(", entitlements=").append(entitlements);
    // Every present field is prefixed with ", ". Replacing the first two characters swaps the
    // leading separator for the class name. For example, with only ownerGuildName "A" set, the
    // text ", ownerGuildName=A" becomes "WonderPointInfo{ownerGuildName=A}". With nothing set, the
    // empty text becomes "WonderPointInfo{}".
    return builder.replace(0, 2, "WonderPointInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_WonderPointInfo extends ProtoAdapter<WonderPointInfo> {
    ProtoAdapter_WonderPointInfo() {
      // LENGTH_DELIMITED because when this message is nested inside another, it is written as a
      // length-prefixed blob.
      super(FieldEncoding.LENGTH_DELIMITED, WonderPointInfo.class);
    }

    @Override
    public int encodedSize(WonderPointInfo value) {
      // Must match encode field for field, with the same null checks. A writer uses this size for
      // the length prefix, and any mismatch corrupts the output. Empty repeated lists contribute 0
      // bytes.
      return (value.ownerGuildName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ownerGuildName) : 0)
          + (value.armyData != null ? ArmyData.ADAPTER.encodedSizeWithTag(2, value.armyData) : 0)
          + (value.lastTakeOverTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.lastTakeOverTime) : 0)
          + GuildNameWithScore.ADAPTER.asRepeated().encodedSizeWithTag(4, value.ranks)
          + (value.startTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.startTime) : 0)
          + Entitlement.ADAPTER.asRepeated().encodedSizeWithTag(6, value.entitlements)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WonderPointInfo value) throws IOException {
      // Fields are written in tag order, with null scalars skipped. Unknown fields go last, so a
      // re-encoded message can order its bytes differently from its input.
      if (value.ownerGuildName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ownerGuildName);
      if (value.armyData != null) ArmyData.ADAPTER.encodeWithTag(writer, 2, value.armyData);
      if (value.lastTakeOverTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.lastTakeOverTime);
      GuildNameWithScore.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.ranks);
      if (value.startTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.startTime);
      Entitlement.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.entitlements);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WonderPointInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. For a repeated scalar tag the last
      // value read wins, because each later setter call overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ownerGuildName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.armyData(ArmyData.ADAPTER.decode(reader)); break;
          case 3: builder.lastTakeOverTime(ProtoAdapter.INT64.decode(reader)); break;
          // Each occurrence of tag 4 appends one element. This relies on the builder's list being
          // mutable, as the Builder constructor makes it.
          case 4: builder.ranks.add(GuildNameWithScore.ADAPTER.decode(reader)); break;
          case 5: builder.startTime(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.entitlements.add(Entitlement.ADAPTER.decode(reader)); break;
          // Any tag other than 1 to 6 is read raw by its wire encoding and kept as an unknown
          // field, so encode can write it back unchanged.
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
    public WonderPointInfo redact(WonderPointInfo value) {
      // Nested messages are redacted recursively, and the unknown fields are dropped. The scalar
      // fields and the owner name are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.armyData != null) builder.armyData = ArmyData.ADAPTER.redact(builder.armyData);
      Internal.redactElements(builder.ranks, GuildNameWithScore.ADAPTER);
      Internal.redactElements(builder.entitlements, Entitlement.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<WonderPointInfo, Builder> {
    public String ownerGuildName;

    public ArmyData armyData;

    public Long lastTakeOverTime;

    public List<GuildNameWithScore> ranks;

    public Long startTime;

    public List<Entitlement> entitlements;

    /**
     * Starts both lists empty and mutable, so decode and callers can add to them without a null
     * check.
     */
    public Builder() {
      ranks = Internal.newMutableList();
      entitlements = Internal.newMutableList();
    }

    public Builder ownerGuildName(String ownerGuildName) {
      this.ownerGuildName = ownerGuildName;
      return this;
    }

    public Builder armyData(ArmyData armyData) {
      this.armyData = armyData;
      return this;
    }

    public Builder lastTakeOverTime(Long lastTakeOverTime) {
      this.lastTakeOverTime = lastTakeOverTime;
      return this;
    }

    public Builder ranks(List<GuildNameWithScore> ranks) {
      // Rejects lists containing null elements. The list reference itself is then stored, so edits
      // to it before build still show up.
      Internal.checkElementsNotNull(ranks);
      this.ranks = ranks;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder entitlements(List<Entitlement> entitlements) {
      Internal.checkElementsNotNull(entitlements);
      this.entitlements = entitlements;
      return this;
    }

    @Override
    public WonderPointInfo build() {
      // Each call creates a new message with fresh immutable list copies, so a builder can be
      // reused or edited after build.
      return new WonderPointInfo(ownerGuildName, armyData, lastTakeOverTime, ranks, startTime, entitlements, super.buildUnknownFields());
    }
  }
}
