/*
 * Models a ranking reply and converts it to and from protobuf bytes with the Wire library. It
 * holds a required success flag, four repeated lists of players, guilds, scored players and
 * kingdom numbers, and two optional values describing a wonder. Values flow from a Builder through
 * build into an immutable message, whose lists are frozen at construction. newBuilder hands
 * mutable copies back for editing. The adapter writes the fields in tag order with unknown bytes
 * last, and decode refills a Builder tag by tag before the same build check runs.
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

public final class LeaderboardResponse extends Message<LeaderboardResponse, LeaderboardResponse.Builder> {
  public static final ProtoAdapter<LeaderboardResponse> ADAPTER = new ProtoAdapter_LeaderboardResponse();

  private static final long serialVersionUID = 0L;

  /**
   * build does not fall back to this value; success must be set explicitly or building fails.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_WONDEROWNERNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * Repeated fields are written as one tagged entry per element, in list order, and decode appends
   * one element per occurrence of the tag.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CastleInfo> topPlayers;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.GuildInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuildInfo> topGuilds;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.ScoredCastleInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ScoredCastleInfo> topScoredPlayers;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> kingdomList;

  /**
   * Optional: null means absent, so the field is left out of encode, encodedSize and toString, and
   * compared with the null-tolerant Internal.equals.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String wonderOwnerName;

  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.WonderPointInfo#ADAPTER"
  )
  public final WonderPointInfo wonderPointInfo;

  public LeaderboardResponse(Boolean success, List<CastleInfo> topPlayers, List<GuildInfo> topGuilds, List<ScoredCastleInfo> topScoredPlayers, List<Integer> kingdomList, String wonderOwnerName, WonderPointInfo wonderPointInfo) {
    this(success, topPlayers, topGuilds, topScoredPlayers, kingdomList, wonderOwnerName, wonderPointInfo, ByteString.EMPTY);
  }

  public LeaderboardResponse(Boolean success, List<CastleInfo> topPlayers, List<GuildInfo> topGuilds, List<ScoredCastleInfo> topScoredPlayers, List<Integer> kingdomList, String wonderOwnerName, WonderPointInfo wonderPointInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    // Freezing the lists here means later changes to the caller's list or to a builder's list
    // cannot alter a built message.
    this.topPlayers = Internal.immutableCopyOf("topPlayers", topPlayers);
    this.topGuilds = Internal.immutableCopyOf("topGuilds", topGuilds);
    this.topScoredPlayers = Internal.immutableCopyOf("topScoredPlayers", topScoredPlayers);
    this.kingdomList = Internal.immutableCopyOf("kingdomList", kingdomList);
    this.wonderOwnerName = wonderOwnerName;
    this.wonderPointInfo = wonderPointInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    // copyOf gives the builder its own mutable lists, so edits through the builder leave this
    // immutable message untouched.
    builder.topPlayers = Internal.copyOf("topPlayers", topPlayers);
    builder.topGuilds = Internal.copyOf("topGuilds", topGuilds);
    builder.topScoredPlayers = Internal.copyOf("topScoredPlayers", topScoredPlayers);
    builder.kingdomList = Internal.copyOf("kingdomList", kingdomList);
    builder.wonderOwnerName = wonderOwnerName;
    builder.wonderPointInfo = wonderPointInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LeaderboardResponse)) return false;
    LeaderboardResponse o = (LeaderboardResponse) other;
    // success and the four lists are compared with plain equals, while the two optional fields go
    // through Internal.equals so that two nulls match.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && topPlayers.equals(o.topPlayers)
        && topGuilds.equals(o.topGuilds)
        && topScoredPlayers.equals(o.topScoredPlayers)
        && kingdomList.equals(o.kingdomList)
        && Internal.equals(wonderOwnerName, o.wonderOwnerName)
        && Internal.equals(wonderPointInfo, o.wonderPointInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field's hash; an
      // absent optional field contributes 0.
      result = result * 37 + success.hashCode();
      result = result * 37 + topPlayers.hashCode();
      result = result * 37 + topGuilds.hashCode();
      result = result * 37 + topScoredPlayers.hashCode();
      result = result * 37 + kingdomList.hashCode();
      result = result * 37 + (wonderOwnerName != null ? wonderOwnerName.hashCode() : 0);
      result = result * 37 + (wonderPointInfo != null ? wonderPointInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    // success is always printed, but empty lists and null optional fields are omitted, so a bare
    // reply prints as LeaderboardResponse{success=false}.
    if (!topPlayers.isEmpty()) builder.append(", topPlayers=").append(topPlayers);
    if (!topGuilds.isEmpty()) builder.append(", topGuilds=").append(topGuilds);
    if (!topScoredPlayers.isEmpty()) builder.append(", topScoredPlayers=").append(topScoredPlayers);
    if (!kingdomList.isEmpty()) builder.append(", kingdomList=").append(kingdomList);
    if (wonderOwnerName != null) builder.append(", wonderOwnerName=").append(wonderOwnerName);
    if (wonderPointInfo != null) builder.append(", wonderPointInfo=").append(wonderPointInfo);
    return builder.replace(0, 2, "LeaderboardResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LeaderboardResponse, Builder> {
    public Boolean success;

    public List<CastleInfo> topPlayers;

    public List<GuildInfo> topGuilds;

    public List<ScoredCastleInfo> topScoredPlayers;

    public List<Integer> kingdomList;

    public String wonderOwnerName;

    public WonderPointInfo wonderPointInfo;

    /**
     * Lists start empty and mutable so decode can append to them directly without calling a setter
     * first.
     */
    public Builder() {
      topPlayers = Internal.newMutableList();
      topGuilds = Internal.newMutableList();
      topScoredPlayers = Internal.newMutableList();
      kingdomList = Internal.newMutableList();
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    /**
     * Set the value of {@link LeaderboardResponse#topPlayers}
     * @see LeaderboardResponse#topPlayers
     */
    public Builder topPlayers(List<CastleInfo> topPlayers) {
      // The elements are checked for null, but the list itself is stored by reference, so changes
      // the caller makes before build still show up; build copies it at that point.
      Internal.checkElementsNotNull(topPlayers);
      this.topPlayers = topPlayers;
      return this;
    }

    /**
     * Set the value of {@link LeaderboardResponse#topGuilds}
     * @see LeaderboardResponse#topGuilds
     */
    public Builder topGuilds(List<GuildInfo> topGuilds) {
      Internal.checkElementsNotNull(topGuilds);
      this.topGuilds = topGuilds;
      return this;
    }

    /**
     * Set the value of {@link LeaderboardResponse#topScoredPlayers}
     * @see LeaderboardResponse#topScoredPlayers
     */
    public Builder topScoredPlayers(List<ScoredCastleInfo> topScoredPlayers) {
      Internal.checkElementsNotNull(topScoredPlayers);
      this.topScoredPlayers = topScoredPlayers;
      return this;
    }

    /**
     * Set the value of {@link LeaderboardResponse#kingdomList}
     * @see LeaderboardResponse#kingdomList
     */
    public Builder kingdomList(List<Integer> kingdomList) {
      Internal.checkElementsNotNull(kingdomList);
      this.kingdomList = kingdomList;
      return this;
    }

    /**
     * Set the value of {@link LeaderboardResponse#wonderOwnerName}
     * @see LeaderboardResponse#wonderOwnerName
     */
    public Builder wonderOwnerName(String wonderOwnerName) {
      this.wonderOwnerName = wonderOwnerName;
      return this;
    }

    /**
     * Set the value of {@link LeaderboardResponse#wonderPointInfo}
     * @see LeaderboardResponse#wonderPointInfo
     */
    public Builder wonderPointInfo(WonderPointInfo wonderPointInfo) {
      this.wonderPointInfo = wonderPointInfo;
      return this;
    }

    @Override
    public LeaderboardResponse build() {
      // Only success is required; empty lists and null optional fields build without error.
      if (success == null) {
        Internal.missingRequiredFields(success, "success");
        throw null;
      }
      return new LeaderboardResponse(success, topPlayers, topGuilds, topScoredPlayers, kingdomList, wonderOwnerName, wonderPointInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LeaderboardResponse extends ProtoAdapter<LeaderboardResponse> {
    ProtoAdapter_LeaderboardResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LeaderboardResponse.class);
    }

    @Override
    public int encodedSize(LeaderboardResponse value) {
      // Must agree with encode field for field, including the null checks, since the total is the
      // message's byte length; for example success=true alone costs 2 bytes, one for the tag and
      // one for the value, and an empty list adds nothing.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + CastleInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.topPlayers)
          + GuildInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topGuilds)
          + ScoredCastleInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.topScoredPlayers)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, value.kingdomList)
          + (value.wonderOwnerName != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.wonderOwnerName) : 0)
          + (value.wonderPointInfo != null ? WonderPointInfo.ADAPTER.encodedSizeWithTag(7, value.wonderPointInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LeaderboardResponse value) throws IOException {
      // Fields go out in ascending tag order, with preserved unknown bytes appended after the
      // known ones.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      CastleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.topPlayers);
      GuildInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topGuilds);
      ScoredCastleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.topScoredPlayers);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 5, value.kingdomList);
      if (value.wonderOwnerName != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.wonderOwnerName);
      if (value.wonderPointInfo != null) WonderPointInfo.ADAPTER.encodeWithTag(writer, 7, value.wonderPointInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LeaderboardResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // List tags append in arrival order, while tags 1, 6 and 7 keep only their last occurrence,
      // so a second tag 7 replaces the earlier nested message rather than merging into it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.topPlayers.add(CastleInfo.ADAPTER.decode(reader)); break;
          case 3: builder.topGuilds.add(GuildInfo.ADAPTER.decode(reader)); break;
          case 4: builder.topScoredPlayers.add(ScoredCastleInfo.ADAPTER.decode(reader)); break;
          case 5: builder.kingdomList.add(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.wonderOwnerName(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.wonderPointInfo(WonderPointInfo.ADAPTER.decode(reader)); break;
          // Unrecognized tags are kept with their wire encoding so that encode writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the frame opened by beginMessage; build then enforces that tag 1 appeared at least
      // once.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LeaderboardResponse redact(LeaderboardResponse value) {
      Builder builder = value.newBuilder();
      // Nested messages in the three object lists and wonderPointInfo are redacted by their own
      // adapters; success, kingdomList and wonderOwnerName pass through unchanged, and unknown
      // fields are dropped.
      Internal.redactElements(builder.topPlayers, CastleInfo.ADAPTER);
      Internal.redactElements(builder.topGuilds, GuildInfo.ADAPTER);
      Internal.redactElements(builder.topScoredPlayers, ScoredCastleInfo.ADAPTER);
      if (builder.wonderPointInfo != null) builder.wonderPointInfo = WonderPointInfo.ADAPTER.redact(builder.wonderPointInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
