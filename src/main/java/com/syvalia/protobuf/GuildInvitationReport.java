/*
 * Holds an immutable protobuf report message with seven required fields at tags 1 to 7, one of
 * them a nested GuildSettings message, and one optional int64 at tag 8, and converts it to and
 * from wire bytes through the Wire runtime. The Builder collects values, and build() rejects any
 * missing required one. The nested adapter decodes each tag into a Builder and passes tag 7 to
 * GuildSettings.ADAPTER. The optional field is null-guarded wherever the required ones are used
 * directly: in equality, hashing, text, size and encoding. Unknown fields are kept across decode
 * and re-encode, while redact drops them and also redacts the nested settings.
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

public final class GuildInvitationReport extends Message<GuildInvitationReport, GuildInvitationReport.Builder> {
  /**
   * Shared codec passed to the base constructor, which handles all encoding, decoding and
   * redaction of this type.
   */
  public static final ProtoAdapter<GuildInvitationReport> ADAPTER = new ProtoAdapter_GuildInvitationReport();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_GUILDNAME = "";

  public static final String DEFAULT_LEADERNAME = "";

  /**
   * Declared default, but build() does not fall back to it, so an unset count still fails.
   */
  public static final Integer DEFAULT_CURRENTMEMBERNUM = 0;

  public static final Boolean DEFAULT_ISACCEPTED = false;

  public static final Boolean DEFAULT_ISREJECTED = false;

  public static final Long DEFAULT_EXPIRETIME = 0L;

  public static final Long DEFAULT_GUILDPOWER = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String guildName;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String leaderName;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer currentMemberNum;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isAccepted;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isRejected;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long expireTime;

  /**
   * Nested message written length-delimited through GuildSettings.ADAPTER, as named in the
   * annotation, and required like tags 1 to 6.
   */
  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.GuildSettings#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final GuildSettings settings;

  /**
   * With no label the field is optional: it may be null after build() and is left off the wire
   * when null.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long guildPower;

  public GuildInvitationReport(String guildName, String leaderName, Integer currentMemberNum,
      Boolean isAccepted, Boolean isRejected, Long expireTime, GuildSettings settings,
      Long guildPower) {
    this(guildName, leaderName, currentMemberNum, isAccepted, isRejected, expireTime, settings, guildPower, ByteString.EMPTY);
  }

  /**
   * Values are stored without null checks. The seven required fields must be non-null for equals
   * and hashCode, which dereference them, while guildPower may be null.
   */
  public GuildInvitationReport(String guildName, String leaderName, Integer currentMemberNum,
      Boolean isAccepted, Boolean isRejected, Long expireTime, GuildSettings settings,
      Long guildPower, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guildName = guildName;
    this.leaderName = leaderName;
    this.currentMemberNum = currentMemberNum;
    this.isAccepted = isAccepted;
    this.isRejected = isRejected;
    this.expireTime = expireTime;
    this.settings = settings;
    this.guildPower = guildPower;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guildName = guildName;
    builder.leaderName = leaderName;
    builder.currentMemberNum = currentMemberNum;
    builder.isAccepted = isAccepted;
    builder.isRejected = isRejected;
    builder.expireTime = expireTime;
    builder.settings = settings;
    builder.guildPower = guildPower;
    // Unknown fields are copied too, so a builder round trip keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildInvitationReport)) return false;
    GuildInvitationReport o = (GuildInvitationReport) other;
    // Required fields use plain equals, and settings compares through GuildSettings' own equals.
    // Only guildPower goes through Internal.equals, so a null there matches only another null.
    return unknownFields().equals(o.unknownFields())
        && guildName.equals(o.guildName)
        && leaderName.equals(o.leaderName)
        && currentMemberNum.equals(o.currentMemberNum)
        && isAccepted.equals(o.isAccepted)
        && isRejected.equals(o.isRejected)
        && expireTime.equals(o.expireTime)
        && settings.equals(o.settings)
        && Internal.equals(guildPower, o.guildPower);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, where zero means not computed. An absent guildPower adds 0,
    // the same as a guildPower of 0L, whose Long hash is 0; equals still tells the two apart.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + guildName.hashCode();
      result = result * 37 + leaderName.hashCode();
      result = result * 37 + currentMemberNum.hashCode();
      result = result * 37 + isAccepted.hashCode();
      result = result * 37 + isRejected.hashCode();
      result = result * 37 + expireTime.hashCode();
      result = result * 37 + settings.hashCode();
      result = result * 37 + (guildPower != null ? guildPower.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", guildName=").append(guildName);
    builder.append(", leaderName=").append(leaderName);
    builder.append(", currentMemberNum=").append(currentMemberNum);
    builder.append(", isAccepted=").append(isAccepted);
    builder.append(", isRejected=").append(isRejected);
    builder.append(", expireTime=").append(expireTime);
    builder.append(", settings=").append(settings);
    // guildPower is shown only when set. The leading ", " of the first field is then replaced by
    // "GuildInvitationReport{" to form the prefix.
    if (guildPower != null) builder.append(", guildPower=").append(guildPower);
    return builder.replace(0, 2, "GuildInvitationReport{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuildInvitationReport, Builder> {
    public String guildName;

    public String leaderName;

    public Integer currentMemberNum;

    public Boolean isAccepted;

    public Boolean isRejected;

    public Long expireTime;

    public GuildSettings settings;

    public Long guildPower;

    public Builder() {
    }

    public Builder guildName(String guildName) {
      this.guildName = guildName;
      return this;
    }

    public Builder leaderName(String leaderName) {
      this.leaderName = leaderName;
      return this;
    }

    public Builder currentMemberNum(Integer currentMemberNum) {
      this.currentMemberNum = currentMemberNum;
      return this;
    }

    public Builder isAccepted(Boolean isAccepted) {
      this.isAccepted = isAccepted;
      return this;
    }

    public Builder isRejected(Boolean isRejected) {
      this.isRejected = isRejected;
      return this;
    }

    public Builder expireTime(Long expireTime) {
      this.expireTime = expireTime;
      return this;
    }

    public Builder settings(GuildSettings settings) {
      this.settings = settings;
      return this;
    }

    public Builder guildPower(Long guildPower) {
      this.guildPower = guildPower;
      return this;
    }

    @Override
    public GuildInvitationReport build() {
      // All seven required fields must be set; guildPower is left out of the check so it can stay
      // null. missingRequiredFields names every null one in the thrown exception.
      if (guildName == null
          || leaderName == null
          || currentMemberNum == null
          || isAccepted == null
          || isRejected == null
          || expireTime == null
          || settings == null) {
        throw Internal.missingRequiredFields(guildName, "guildName",
            leaderName, "leaderName",
            currentMemberNum, "currentMemberNum",
            isAccepted, "isAccepted",
            isRejected, "isRejected",
            expireTime, "expireTime",
            settings, "settings");
      }
      return new GuildInvitationReport(guildName, leaderName, currentMemberNum, isAccepted, isRejected, expireTime, settings, guildPower, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildInvitationReport extends ProtoAdapter<GuildInvitationReport> {
    ProtoAdapter_GuildInvitationReport() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildInvitationReport.class);
    }

    @Override
    public int encodedSize(GuildInvitationReport value) {
      // Each field's size includes its one-byte key. An absent guildPower adds 0, and each boolean
      // takes 2 bytes. A negative currentMemberNum is sign-extended to a 10-byte varint, 11 bytes
      // with its key.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.guildName)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.leaderName)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.currentMemberNum)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isAccepted)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isRejected)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.expireTime)
          + GuildSettings.ADAPTER.encodedSizeWithTag(7, value.settings)
          + (value.guildPower != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.guildPower) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildInvitationReport value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guildName);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.leaderName);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.currentMemberNum);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isAccepted);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isRejected);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.expireTime);
      GuildSettings.ADAPTER.encodeWithTag(writer, 7, value.settings);
      // Written only when set, so a decoded message without tag 8 re-encodes without it.
      if (value.guildPower != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.guildPower);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildInvitationReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice keeps its last value
      // because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guildName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.leaderName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.currentMemberNum(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.isAccepted(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.isRejected(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.expireTime(ProtoAdapter.INT64.decode(reader)); break;
          // The nested settings are read through their own adapter, and a repeated tag 7 replaces
          // the earlier value rather than merging with it.
          case 7: builder.settings(GuildSettings.ADAPTER.decode(reader)); break;
          case 8: builder.guildPower(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read by the raw adapter for their wire type and kept, so
            // encode writes them after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any of tags 1 to 7 was absent; a missing tag 8 just leaves guildPower null.
      return builder.build();
    }

    @Override
    public GuildInvitationReport redact(GuildInvitationReport value) {
      Builder builder = value.newBuilder();
      // The nested settings are redacted by their own adapter before unknown fields are cleared,
      // and the other known fields are kept as they are. If that redaction returned null, build()
      // would throw.
      builder.settings = GuildSettings.ADAPTER.redact(builder.settings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
