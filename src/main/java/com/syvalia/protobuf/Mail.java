/*
 * Mail is an immutable protobuf message for a single mail entry: five required text and enum
 * fields, optional flags and counters, and optional nested report messages. Builder collects
 * values, and its build() rejects a missing required field. ProtoAdapter_Mail sizes, writes, reads
 * and redacts instances, and decode fills a Builder tag by tag before calling build. newBuilder
 * copies an instance back into a Builder, and redact uses that path to produce a modified copy.
 * Unknown fields read from the wire are carried in the inherited unknownFields() bytes and written
 * back after the known fields.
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

import java.io.IOException;

import okio.ByteString;

/**
 * Instances are immutable once constructed because every field is final. equals, hashCode,
 * toString and the adapter rely on that, and so does the cached hash.
 */
public final class Mail extends Message<Mail, Mail.Builder> {
    /**
     * Declared before any other static, so ADAPTER is set before the constructor passes it to
     * super. ProtoAdapter_Mail is the only route to and from the wire format.
     */
    public static final ProtoAdapter<Mail> ADAPTER = new ProtoAdapter_Mail();

    private static final long serialVersionUID = 0L;

    /**
     * None of these DEFAULT_ constants is read by build or decode. An optional field that was
     * never set or never received stays null in the instance rather than taking the value listed
     * here.
     */
    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final String DEFAULT_MAIL_TO_NAME = "";

    public static final String DEFAULT_MAIL_FROM_NAME = "";

    /**
     * Refers to the MailType constant whose wire number is 1.
     */
    public static final MailType DEFAULT_TYPE = MailType.normal;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_CONTENT = "";

    public static final Boolean DEFAULT_IS_READ = false;

    public static final Boolean DEFAULT_IS_STARRED = false;

    public static final Boolean DEFAULT_IS_REPLY = false;

    public static final String DEFAULT_REPLIED_MSG = "";

    public static final Integer DEFAULT_MAIL_FROM_AVATAR = 0;

    /**
     * Optional int64 under tag 1. Null means absent: encode and encodedSize skip it, toString
     * omits it, and equals and hashCode treat null as a distinct value.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long timeStamp;

    /**
     * Required field: Builder.build throws when it is null. equals and hashCode call its methods
     * directly without a null guard and depend on that check.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String mail_to_name;

    /**
     * Required like mail_to_name and compared the same way, with no null guard in equals or
     * hashCode.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String mail_from_name;

    /**
     * Required enum under tag 4. On the wire it is the constant's getValue() number as a varint. A
     * number outside 1 to 4 on input does not land here; decode moves it into the unknown fields.
     */
    @WireField(
            tag = 4,
            adapter = "com.syvalia.protobuf.Mail$MailType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final MailType type;

    /**
     * Required string under tag 5. build rejects null, but an empty string passes.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String title;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String content;

    /**
     * The three Boolean flags keep null apart from false. Null writes nothing, while false is
     * written out. For example, is_read = false costs 2 bytes: the key byte for tag 7 with varint
     * wire type (7 << 3 = 56) plus a one-byte value of 0.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_read;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_starred;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_reply;

    /**
     * Optional string under tag 10. It is written only when non-null and is independent of
     * is_reply.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String replied_msg;

    /**
     * The nested report fields under tags 11 to 15 and 17 to 19 are separate optional fields, not
     * a oneof. Nothing in this class stops several of them from being set on one Mail, and all
     * non-null ones are encoded.
     */
    @WireField(
            tag = 11,
            adapter = "com.syvalia.protobuf.BattleReport#ADAPTER"
    )
    public final BattleReport battle_report;

    @WireField(
            tag = 12,
            adapter = "com.syvalia.protobuf.ScoutReport#ADAPTER"
    )
    public final ScoutReport scout_report;

    @WireField(
            tag = 13,
            adapter = "com.syvalia.protobuf.HeroBattleReport#ADAPTER"
    )
    public final HeroBattleReport hero_battle_report;

    @WireField(
            tag = 14,
            adapter = "com.syvalia.protobuf.HeroChallengeReport#ADAPTER"
    )
    public final HeroChallengeReport hero_challenge_report;

    @WireField(
            tag = 15,
            adapter = "com.syvalia.protobuf.ResourceCollectReport#ADAPTER"
    )
    public final ResourceCollectReport resource_collect_report;

    /**
     * Optional int32 under tag 16. Its key takes two bytes because 16 << 3 = 128 no longer fits in
     * a single varint byte. By protobuf int32 rules, a negative value such as -1 is written as a
     * 10-byte varint.
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mail_from_avatar;

    @WireField(
            tag = 17,
            adapter = "com.syvalia.protobuf.RewardReport#ADAPTER"
    )
    public final RewardReport reward_report;

    @WireField(
            tag = 18,
            adapter = "com.syvalia.protobuf.GuildInvitationReport#ADAPTER"
    )
    public final GuildInvitationReport guild_invitation_report;

    @WireField(
            tag = 19,
            adapter = "com.syvalia.protobuf.WonderReport#ADAPTER"
    )
    public final WonderReport wonder_report;

    /**
     * Performs no required-field check, unlike Builder.build, so any null is accepted here.
     */
    public Mail(Long timeStamp, String mail_to_name, String mail_from_name, MailType type, String title, String content, Boolean is_read, Boolean is_starred, Boolean is_reply, String replied_msg, BattleReport battle_report, ScoutReport scout_report, HeroBattleReport hero_battle_report, HeroChallengeReport hero_challenge_report, ResourceCollectReport resource_collect_report, Integer mail_from_avatar, RewardReport reward_report, GuildInvitationReport guild_invitation_report, WonderReport wonder_report) {
        // Supplies ByteString.EMPTY as the unknown-field set for callers that have none to pass.
        this(timeStamp, mail_to_name, mail_from_name, type, title, content, is_read, is_starred, is_reply, replied_msg, battle_report, scout_report, hero_battle_report, hero_challenge_report, resource_collect_report, mail_from_avatar, reward_report, guild_invitation_report, wonder_report, ByteString.EMPTY);
    }

    /**
     * Stores each argument reference as given, with no null checks. super keeps the adapter and
     * the unknown-field bytes that unknownFields() returns later.
     */
    public Mail(Long timeStamp, String mail_to_name, String mail_from_name, MailType type, String title, String content, Boolean is_read, Boolean is_starred, Boolean is_reply, String replied_msg, BattleReport battle_report, ScoutReport scout_report, HeroBattleReport hero_battle_report, HeroChallengeReport hero_challenge_report, ResourceCollectReport resource_collect_report, Integer mail_from_avatar, RewardReport reward_report, GuildInvitationReport guild_invitation_report, WonderReport wonder_report, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timeStamp = timeStamp;
        this.mail_to_name = mail_to_name;
        this.mail_from_name = mail_from_name;
        this.type = type;
        this.title = title;
        this.content = content;
        this.is_read = is_read;
        this.is_starred = is_starred;
        this.is_reply = is_reply;
        this.replied_msg = replied_msg;
        this.battle_report = battle_report;
        this.scout_report = scout_report;
        this.hero_battle_report = hero_battle_report;
        this.hero_challenge_report = hero_challenge_report;
        this.resource_collect_report = resource_collect_report;
        this.mail_from_avatar = mail_from_avatar;
        this.reward_report = reward_report;
        this.guild_invitation_report = guild_invitation_report;
        this.wonder_report = wonder_report;
    }

    /**
     * Copies every field plus the unknown-field bytes, so calling build() on the result gives a
     * Mail equal to this one. redact depends on this to start from a full copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timeStamp = timeStamp;
        builder.mail_to_name = mail_to_name;
        builder.mail_from_name = mail_from_name;
        builder.type = type;
        builder.title = title;
        builder.content = content;
        builder.is_read = is_read;
        builder.is_starred = is_starred;
        builder.is_reply = is_reply;
        builder.replied_msg = replied_msg;
        builder.battle_report = battle_report;
        builder.scout_report = scout_report;
        builder.hero_battle_report = hero_battle_report;
        builder.hero_challenge_report = hero_challenge_report;
        builder.resource_collect_report = resource_collect_report;
        builder.mail_from_avatar = mail_from_avatar;
        builder.reward_report = reward_report;
        builder.guild_invitation_report = guild_invitation_report;
        builder.wonder_report = wonder_report;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes are compared first, so two messages with identical known fields but
     * different unknown data are unequal. Optional fields go through the null-safe
     * Internal.equals, and required ones are compared directly.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Mail)) return false;
        Mail o = (Mail) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(timeStamp, o.timeStamp)
                && mail_to_name.equals(o.mail_to_name)
                && mail_from_name.equals(o.mail_from_name)
                && type.equals(o.type)
                && title.equals(o.title)
                && content.equals(o.content)
                && Internal.equals(is_read, o.is_read)
                && Internal.equals(is_starred, o.is_starred)
                && Internal.equals(is_reply, o.is_reply)
                && Internal.equals(replied_msg, o.replied_msg)
                && Internal.equals(battle_report, o.battle_report)
                && Internal.equals(scout_report, o.scout_report)
                && Internal.equals(hero_battle_report, o.hero_battle_report)
                && Internal.equals(hero_challenge_report, o.hero_challenge_report)
                && Internal.equals(resource_collect_report, o.resource_collect_report)
                && Internal.equals(mail_from_avatar, o.mail_from_avatar)
                && Internal.equals(reward_report, o.reward_report)
                && Internal.equals(guild_invitation_report, o.guild_invitation_report)
                && Internal.equals(wonder_report, o.wonder_report);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means not computed yet. The
        // cache is valid because all fields are final. A message whose mixed hash truly comes out
        // to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash, then folds in each field as result * 37 +
            // fieldHash, with null contributing 0. For example, a running value of 2 followed by a
            // null timeStamp gives 2 * 37 + 0 = 74.
            result = unknownFields().hashCode();
            result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
            result = result * 37 + mail_to_name.hashCode();
            result = result * 37 + mail_from_name.hashCode();
            result = result * 37 + type.hashCode();
            result = result * 37 + title.hashCode();
            result = result * 37 + content.hashCode();
            result = result * 37 + (is_read != null ? is_read.hashCode() : 0);
            result = result * 37 + (is_starred != null ? is_starred.hashCode() : 0);
            result = result * 37 + (is_reply != null ? is_reply.hashCode() : 0);
            result = result * 37 + (replied_msg != null ? replied_msg.hashCode() : 0);
            result = result * 37 + (battle_report != null ? battle_report.hashCode() : 0);
            result = result * 37 + (scout_report != null ? scout_report.hashCode() : 0);
            result = result * 37 + (hero_battle_report != null ? hero_battle_report.hashCode() : 0);
            result = result * 37 + (hero_challenge_report != null ? hero_challenge_report.hashCode() : 0);
            result = result * 37 + (resource_collect_report != null ? resource_collect_report.hashCode() : 0);
            result = result * 37 + (mail_from_avatar != null ? mail_from_avatar.hashCode() : 0);
            result = result * 37 + (reward_report != null ? reward_report.hashCode() : 0);
            result = result * 37 + (guild_invitation_report != null ? guild_invitation_report.hashCode() : 0);
            result = result * 37 + (wonder_report != null ? wonder_report.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part is appended with a leading ", ". The final replace swaps the first two
        // characters for "Mail{". This is well defined because mail_to_name is appended without a
        // condition, so the buffer never starts empty.
        StringBuilder builder = new StringBuilder();
        if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
        builder.append(", mail_to_name=").append(mail_to_name);
        builder.append(", mail_from_name=").append(mail_from_name);
        builder.append(", type=").append(type);
        builder.append(", title=").append(title);
        builder.append(", content=").append(content);
        if (is_read != null) builder.append(", is_read=").append(is_read);
        if (is_starred != null) builder.append(", is_starred=").append(is_starred);
        if (is_reply != null) builder.append(", is_reply=").append(is_reply);
        if (replied_msg != null) builder.append(", replied_msg=").append(replied_msg);
        if (battle_report != null) builder.append(", battle_report=").append(battle_report);
        if (scout_report != null) builder.append(", scout_report=").append(scout_report);
        if (hero_battle_report != null) builder.append(", hero_battle_report=").append(hero_battle_report);
        if (hero_challenge_report != null) builder.append(", hero_challenge_report=").append(hero_challenge_report);
        if (resource_collect_report != null) builder.append(", resource_collect_report=").append(resource_collect_report);
        if (mail_from_avatar != null) builder.append(", mail_from_avatar=").append(mail_from_avatar);
        if (reward_report != null) builder.append(", reward_report=").append(reward_report);
        if (guild_invitation_report != null) builder.append(", guild_invitation_report=").append(guild_invitation_report);
        if (wonder_report != null) builder.append(", wonder_report=").append(wonder_report);
        // With timeStamp null and mail_to_name "a", the buffer begins ", mail_to_name=a" and the
        // output begins "Mail{mail_to_name=a".
        return builder.replace(0, 2, "Mail{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED is the wire type used when a Mail is nested inside another message, where
     * its encodedSize becomes the length prefix.
     */
    private static final class ProtoAdapter_Mail extends ProtoAdapter<Mail> {
        ProtoAdapter_Mail() {
            super(FieldEncoding.LENGTH_DELIMITED, Mail.class);
        }

        @Override
        public int encodedSize(Mail value) {
            // Must agree byte for byte with encode: the same null conditions, the same tags, and
            // the raw size of the unknown bytes. If the two drift apart, any enclosing message
            // would write a wrong length prefix.
            return (value.timeStamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.timeStamp) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.mail_to_name)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.mail_from_name)
                    + MailType.ADAPTER.encodedSizeWithTag(4, value.type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.title)
                    + ProtoAdapter.STRING.encodedSizeWithTag(6, value.content)
                    + (value.is_read != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_read) : 0)
                    + (value.is_starred != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_starred) : 0)
                    + (value.is_reply != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_reply) : 0)
                    + (value.replied_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.replied_msg) : 0)
                    + (value.battle_report != null ? BattleReport.ADAPTER.encodedSizeWithTag(11, value.battle_report) : 0)
                    + (value.scout_report != null ? ScoutReport.ADAPTER.encodedSizeWithTag(12, value.scout_report) : 0)
                    + (value.hero_battle_report != null ? HeroBattleReport.ADAPTER.encodedSizeWithTag(13, value.hero_battle_report) : 0)
                    + (value.hero_challenge_report != null ? HeroChallengeReport.ADAPTER.encodedSizeWithTag(14, value.hero_challenge_report) : 0)
                    + (value.resource_collect_report != null ? ResourceCollectReport.ADAPTER.encodedSizeWithTag(15, value.resource_collect_report) : 0)
                    + (value.mail_from_avatar != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.mail_from_avatar) : 0)
                    + (value.reward_report != null ? RewardReport.ADAPTER.encodedSizeWithTag(17, value.reward_report) : 0)
                    + (value.guild_invitation_report != null ? GuildInvitationReport.ADAPTER.encodedSizeWithTag(18, value.guild_invitation_report) : 0)
                    + (value.wonder_report != null ? WonderReport.ADAPTER.encodedSizeWithTag(19, value.wonder_report) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Mail value) throws IOException {
            // Fields are written in ascending tag order, and optional ones are written only when
            // non-null. The unknown bytes go last, so re-encoding a decoded message keeps unknown
            // data but may move it after the known fields.
            if (value.timeStamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeStamp);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mail_to_name);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mail_from_name);
            MailType.ADAPTER.encodeWithTag(writer, 4, value.type);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
            if (value.is_read != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_read);
            if (value.is_starred != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_starred);
            if (value.is_reply != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_reply);
            if (value.replied_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.replied_msg);
            if (value.battle_report != null) BattleReport.ADAPTER.encodeWithTag(writer, 11, value.battle_report);
            if (value.scout_report != null) ScoutReport.ADAPTER.encodeWithTag(writer, 12, value.scout_report);
            if (value.hero_battle_report != null) HeroBattleReport.ADAPTER.encodeWithTag(writer, 13, value.hero_battle_report);
            if (value.hero_challenge_report != null) HeroChallengeReport.ADAPTER.encodeWithTag(writer, 14, value.hero_challenge_report);
            if (value.resource_collect_report != null) ResourceCollectReport.ADAPTER.encodeWithTag(writer, 15, value.resource_collect_report);
            if (value.mail_from_avatar != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.mail_from_avatar);
            if (value.reward_report != null) RewardReport.ADAPTER.encodeWithTag(writer, 17, value.reward_report);
            if (value.guild_invitation_report != null) GuildInvitationReport.ADAPTER.encodeWithTag(writer, 18, value.guild_invitation_report);
            if (value.wonder_report != null) WonderReport.ADAPTER.encodeWithTag(writer, 19, value.wonder_report);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Mail decode(ProtoReader reader) throws IOException {
            // Decoding fills a fresh Builder, so a field missing from the input stays null. A tag
            // that repeats overwrites the earlier value through its setter, so the last occurrence
            // wins.
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds. nextTag returns -1 once
            // they are reached, and the same token must be passed to endMessage before build.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.timeStamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.mail_to_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.mail_from_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: {
                        try {
                            // An enum number not in MailType raises EnumConstantNotFoundException.
                            // The number is kept as a varint unknown field and type is left as it
                            // was. For example, input carrying only tag 4 = 7 stores (4, VARINT,
                            // 7) and leaves type null, so build throws for the missing type.
                            builder.type(MailType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.is_read(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.is_starred(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.is_reply(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.replied_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.battle_report(BattleReport.ADAPTER.decode(reader)); break;
                    case 12: builder.scout_report(ScoutReport.ADAPTER.decode(reader)); break;
                    case 13: builder.hero_battle_report(HeroBattleReport.ADAPTER.decode(reader)); break;
                    case 14: builder.hero_challenge_report(HeroChallengeReport.ADAPTER.decode(reader)); break;
                    case 15: builder.resource_collect_report(ResourceCollectReport.ADAPTER.decode(reader)); break;
                    case 16: builder.mail_from_avatar(ProtoAdapter.INT32.decode(reader)); break;
                    case 17: builder.reward_report(RewardReport.ADAPTER.decode(reader)); break;
                    case 18: builder.guild_invitation_report(GuildInvitationReport.ADAPTER.decode(reader)); break;
                    case 19: builder.wonder_report(WonderReport.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with their own wire encoding and stored as
                        // unknown fields. Their data survives a decode and re-encode round trip
                        // instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Required fields are checked here, so input that lacks any of tags 2 to 6 makes
            // decode throw the exception from build instead of returning a partial Mail.
            return builder.build();
        }

        @Override
        public Mail redact(Mail value) {
            // Starts from a full copy. Scalar and string fields stay unchanged, since none of the
            // WireField annotations here marks a field as redacted.
            Builder builder = value.newBuilder();
            // Each nested report present is replaced by its own adapter's redacted copy, so
            // redaction reaches into the nested messages. Null reports stay null.
            if (builder.battle_report != null) builder.battle_report = BattleReport.ADAPTER.redact(builder.battle_report);
            if (builder.scout_report != null) builder.scout_report = ScoutReport.ADAPTER.redact(builder.scout_report);
            if (builder.hero_battle_report != null) builder.hero_battle_report = HeroBattleReport.ADAPTER.redact(builder.hero_battle_report);
            if (builder.hero_challenge_report != null) builder.hero_challenge_report = HeroChallengeReport.ADAPTER.redact(builder.hero_challenge_report);
            if (builder.resource_collect_report != null) builder.resource_collect_report = ResourceCollectReport.ADAPTER.redact(builder.resource_collect_report);
            if (builder.reward_report != null) builder.reward_report = RewardReport.ADAPTER.redact(builder.reward_report);
            if (builder.guild_invitation_report != null) builder.guild_invitation_report = GuildInvitationReport.ADAPTER.redact(builder.guild_invitation_report);
            if (builder.wonder_report != null) builder.wonder_report = WonderReport.ADAPTER.redact(builder.wonder_report);
            // Unknown fields are dropped from the redacted copy, because their contents cannot be
            // inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Wire numbers run from 1 to 4 with no constant for 0. The enum adapter writes getValue()
     * rather than the ordinal, so reordering constants does not change the encoding, but changing
     * a number does.
     */
    public enum MailType implements WireEnum {

        normal(1),

        report(2),

        starred(3),

        sent(4);

        /**
         * Decoding a number with no matching constant raises EnumConstantNotFoundException, which
         * Mail's decode catches and turns into an unknown field.
         */
        public static final ProtoAdapter<MailType> ADAPTER = ProtoAdapter.newEnumAdapter(MailType.class);

        private final int value;

        MailType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Maps a wire number back to its constant and returns null for anything else, such as 0 or
         * 5. Callers must handle the null result.
         */
        public static MailType fromValue(int value) {
            switch (value) {
                case 1: return normal;
                case 2: return report;
                case 3: return starred;
                case 4: return sent;
                default: return null;
            }
        }
    }

    /**
     * Mutable staging area whose public fields can also be set directly, as newBuilder and redact
     * do. Nothing is validated until build.
     */
    public static final class Builder extends Message.Builder<Mail, Builder> {
        /**
         * Every field starts as null, which build treats as missing for the required five and as
         * absent for the rest.
         */
        public Long timeStamp;

        public String mail_to_name;

        public String mail_from_name;

        public MailType type;

        public String title;

        public String content;

        public Boolean is_read;

        public Boolean is_starred;

        public Boolean is_reply;

        public String replied_msg;

        public BattleReport battle_report;

        public ScoutReport scout_report;

        public HeroBattleReport hero_battle_report;

        public HeroChallengeReport hero_challenge_report;

        public ResourceCollectReport resource_collect_report;

        public Integer mail_from_avatar;

        public RewardReport reward_report;

        public GuildInvitationReport guild_invitation_report;

        public WonderReport wonder_report;

        /**
         * The setters store the value as given and return this for chaining. Passing null clears
         * the field, which makes build fail if the field is required.
         */
        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder mail_to_name(String mail_to_name) {
            this.mail_to_name = mail_to_name;
            return this;
        }

        public Builder mail_from_name(String mail_from_name) {
            this.mail_from_name = mail_from_name;
            return this;
        }

        /**
         * Accepts null, which is how decode leaves type when the only tag 4 value was
         * unrecognized.
         */
        public Builder type(MailType type) {
            this.type = type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder is_read(Boolean is_read) {
            this.is_read = is_read;
            return this;
        }

        public Builder is_starred(Boolean is_starred) {
            this.is_starred = is_starred;
            return this;
        }

        public Builder is_reply(Boolean is_reply) {
            this.is_reply = is_reply;
            return this;
        }

        public Builder replied_msg(String replied_msg) {
            this.replied_msg = replied_msg;
            return this;
        }

        public Builder battle_report(BattleReport battle_report) {
            this.battle_report = battle_report;
            return this;
        }

        public Builder scout_report(ScoutReport scout_report) {
            this.scout_report = scout_report;
            return this;
        }

        public Builder hero_battle_report(HeroBattleReport hero_battle_report) {
            this.hero_battle_report = hero_battle_report;
            return this;
        }

        public Builder hero_challenge_report(HeroChallengeReport hero_challenge_report) {
            this.hero_challenge_report = hero_challenge_report;
            return this;
        }

        public Builder resource_collect_report(ResourceCollectReport resource_collect_report) {
            this.resource_collect_report = resource_collect_report;
            return this;
        }

        public Builder mail_from_avatar(Integer mail_from_avatar) {
            this.mail_from_avatar = mail_from_avatar;
            return this;
        }

        public Builder reward_report(RewardReport reward_report) {
            this.reward_report = reward_report;
            return this;
        }

        public Builder guild_invitation_report(GuildInvitationReport guild_invitation_report) {
            this.guild_invitation_report = guild_invitation_report;
            return this;
        }

        public Builder wonder_report(WonderReport wonder_report) {
            this.wonder_report = wonder_report;
            return this;
        }

        @Override
        public Mail build() {
            // Only the five required fields are checked here. Optional fields, including every
            // nested report, may be null.
            if (mail_to_name == null
                    || mail_from_name == null
                    || type == null
                    || title == null
                    || content == null) {
                // Receives each value paired with its field name and builds an exception naming
                // the ones that are null. For example, with title and content unset, both names
                // are reported in a single exception.
                throw Internal.missingRequiredFields(mail_to_name, "mail_to_name",
                        mail_from_name, "mail_from_name",
                        type, "type",
                        title, "title",
                        content, "content");
            }
            // buildUnknownFields gathers whatever addUnknownField and addUnknownFields collected,
            // for example enum numbers and tags that decode did not recognize, or bytes copied in
            // by newBuilder.
            return new Mail(timeStamp, mail_to_name, mail_from_name, type, title, content, is_read, is_starred, is_reply, replied_msg, battle_report, scout_report, hero_battle_report, hero_challenge_report, resource_collect_report, mail_from_avatar, reward_report, guild_invitation_report, wonder_report, super.buildUnknownFields());
        }
    }
}
