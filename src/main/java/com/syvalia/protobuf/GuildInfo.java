/*
 * Holds one guild's protobuf message in Wire's generated form: an immutable value with thirteen
 * tagged fields, a mutable Builder to assemble it, and a ProtoAdapter that sizes, writes, reads
 * and redacts it. Decoding runs through a fresh Builder, setting singular fields and appending to
 * repeated lists tag by tag, then calls build, which copies the lists into the immutable instance.
 * newBuilder goes the other way, so an instance can be copied, edited and rebuilt. Bytes for tags
 * outside 1 to 13 are kept as unknown fields and written back after the known ones. Nested message
 * types are handled only through their own ADAPTER instances.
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

/**
 * Unset singular fields are null rather than defaulted, while repeated fields are never null and
 * hold an empty list when absent, which is why equals, hashCode and toString treat the two kinds
 * differently.
 */
public final class GuildInfo extends Message<GuildInfo, GuildInfo.Builder> {
    /**
     * Single shared adapter; the constructor hands it to Message, so serialization of every
     * instance goes through ProtoAdapter_GuildInfo below.
     */
    public static final ProtoAdapter<GuildInfo> ADAPTER = new ProtoAdapter_GuildInfo();

    /**
     * Empty and zero defaults for the scalar fields; the constructor does not apply them, so a
     * field left unset stays null and is left off the wire rather than written as one of these
     * values.
     */
    public static final String DEFAULT_NAME = "";

    public static final Long DEFAULT_POWER = 0L;

    public static final Long DEFAULT_LASTGUILDGIFT = 0L;

    public static final Long DEFAULT_WONDEROWNEREXPIRETIME = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * 公会名
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * 公会属性
     */
    @WireField(
            tag = 2,
            adapter = "com.syvalia.protobuf.GuildSettings#ADAPTER"
    )
    public final GuildSettings settings;

    /**
     * 公会成员列表
     */
    @WireField(
            tag = 3,
            adapter = "com.syvalia.protobuf.MemberGroup#ADAPTER"
    )
    public final MemberGroup members;

    /**
     * 入会申请列表
     */
    @WireField(
            tag = 4,
            adapter = "com.syvalia.protobuf.MemberGroup#ADAPTER"
    )
    public final MemberGroup joinRequestList;

    @WireField(
            tag = 5,
            adapter = "com.syvalia.protobuf.GuildHelpInfo#ADAPTER"
    )
    public final GuildHelpInfo guildHelpInfo;

    /**
     * Written as a plain varint whenever non-null, zero included: power 300 costs one tag byte
     * plus two value bytes, 3 in all, while a negative value such as -1 takes ten value bytes, 11
     * in all.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long power;

    @WireField(
            tag = 7,
            adapter = "com.syvalia.protobuf.GuildChatInfo#ADAPTER"
    )
    public final GuildChatInfo guildChatInfo;

    /**
     * Each Chat is written as its own tag-8 length-delimited entry in list order, and decode
     * appends entries in the order met, so order survives a round trip.
     */
    @WireField(
            tag = 8,
            adapter = "com.syvalia.protobuf.Chat#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Chat> instantChatCache;

    /**
     * Same INT64 encoding as power: a non-null 0 is still written, and only null leaves tag 9 out.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long lastGuildGift;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long wonderOwnerExpireTime;

    @WireField(
            tag = 11,
            adapter = "com.syvalia.protobuf.EnforcementRequest#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EnforcementRequest> enforcementRequestInfo;

    @WireField(
            tag = 12,
            adapter = "com.syvalia.protobuf.SupplyRequest#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SupplyRequest> supplyRequestInfo;

    @WireField(
            tag = 13,
            adapter = "com.syvalia.protobuf.GuildInvitation#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<GuildInvitation> guildInvitations;

    public GuildInfo(String name, GuildSettings settings, MemberGroup members, MemberGroup joinRequestList, GuildHelpInfo guildHelpInfo, Long power, GuildChatInfo guildChatInfo, List<Chat> instantChatCache, Long lastGuildGift, Long wonderOwnerExpireTime, List<EnforcementRequest> enforcementRequestInfo, List<SupplyRequest> supplyRequestInfo, List<GuildInvitation> guildInvitations) {
        // Same as the full constructor, with the unknown fields fixed to ByteString.EMPTY.
        this(name, settings, members, joinRequestList, guildHelpInfo, power, guildChatInfo, instantChatCache, lastGuildGift, wonderOwnerExpireTime, enforcementRequestInfo, supplyRequestInfo, guildInvitations, ByteString.EMPTY);
    }

    /**
     * Main constructor, reached by build and so by decode. Scalar and message fields are stored as
     * given, null meaning absent; each list goes through Internal.immutableCopyOf, which rejects a
     * null list or element and stores an unmodifiable list, so callers must pass empty lists, not
     * null.
     */
    public GuildInfo(String name, GuildSettings settings, MemberGroup members, MemberGroup joinRequestList, GuildHelpInfo guildHelpInfo, Long power, GuildChatInfo guildChatInfo, List<Chat> instantChatCache, Long lastGuildGift, Long wonderOwnerExpireTime, List<EnforcementRequest> enforcementRequestInfo, List<SupplyRequest> supplyRequestInfo, List<GuildInvitation> guildInvitations, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.settings = settings;
        this.members = members;
        this.joinRequestList = joinRequestList;
        this.guildHelpInfo = guildHelpInfo;
        this.power = power;
        this.guildChatInfo = guildChatInfo;
        this.instantChatCache = Internal.immutableCopyOf("instantChatCache", instantChatCache);
        this.lastGuildGift = lastGuildGift;
        this.wonderOwnerExpireTime = wonderOwnerExpireTime;
        this.enforcementRequestInfo = Internal.immutableCopyOf("enforcementRequestInfo", enforcementRequestInfo);
        this.supplyRequestInfo = Internal.immutableCopyOf("supplyRequestInfo", supplyRequestInfo);
        this.guildInvitations = Internal.immutableCopyOf("guildInvitations", guildInvitations);
    }

    /**
     * Returns an editable copy: singular fields are shared references, while each list gets a
     * fresh mutable copy so the Builder can add to it or redact it in place without touching this
     * instance. Unknown fields are carried over, so a rebuilt copy writes them out again.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.settings = this.settings;
        builder.members = this.members;
        builder.joinRequestList = this.joinRequestList;
        builder.guildHelpInfo = this.guildHelpInfo;
        builder.power = this.power;
        builder.guildChatInfo = this.guildChatInfo;
        builder.instantChatCache = Internal.copyOf("instantChatCache", this.instantChatCache);
        builder.lastGuildGift = this.lastGuildGift;
        builder.wonderOwnerExpireTime = this.wonderOwnerExpireTime;
        builder.enforcementRequestInfo = Internal.copyOf("enforcementRequestInfo", this.enforcementRequestInfo);
        builder.supplyRequestInfo = Internal.copyOf("supplyRequestInfo", this.supplyRequestInfo);
        builder.guildInvitations = Internal.copyOf("guildInvitations", this.guildInvitations);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Equal only when the unknown-field bytes and all thirteen fields match; Internal.equals
     * handles nulls in singular fields, while the lists are compared directly because the
     * constructor never stores a null list.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GuildInfo)) {
            return false;
        }
        GuildInfo o = (GuildInfo) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.name, o.name) && Internal.equals(this.settings, o.settings) && Internal.equals(this.members, o.members) && Internal.equals(this.joinRequestList, o.joinRequestList) && Internal.equals(this.guildHelpInfo, o.guildHelpInfo) && Internal.equals(this.power, o.power) && Internal.equals(this.guildChatInfo, o.guildChatInfo) && this.instantChatCache.equals(o.instantChatCache) && Internal.equals(this.lastGuildGift, o.lastGuildGift) && Internal.equals(this.wonderOwnerExpireTime, o.wonderOwnerExpireTime) && this.enforcementRequestInfo.equals(o.enforcementRequestInfo) && this.supplyRequestInfo.equals(o.supplyRequestInfo) && this.guildInvitations.equals(o.guildInvitations);
    }

    /**
     * Computed once and cached in Message's hashCode field, with 0 meaning not yet computed, so a
     * message whose hash really works out to 0 is recomputed on each call. Each field folds in as
     * result * 37 + fieldHash, a null field adding 0: with unknown-field hash u and name hash n,
     * the value after the name step is u * 37 + n. Caching holds because every field is final.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + (this.settings != null ? this.settings.hashCode() : 0);
            result = result * 37 + (this.members != null ? this.members.hashCode() : 0);
            result = result * 37 + (this.joinRequestList != null ? this.joinRequestList.hashCode() : 0);
            result = result * 37 + (this.guildHelpInfo != null ? this.guildHelpInfo.hashCode() : 0);
            result = result * 37 + (this.power != null ? this.power.hashCode() : 0);
            result = result * 37 + (this.guildChatInfo != null ? this.guildChatInfo.hashCode() : 0);
            result = result * 37 + this.instantChatCache.hashCode();
            result = result * 37 + (this.lastGuildGift != null ? this.lastGuildGift.hashCode() : 0);
            result = result * 37 + (this.wonderOwnerExpireTime != null ? this.wonderOwnerExpireTime.hashCode() : 0);
            result = result * 37 + this.enforcementRequestInfo.hashCode();
            result = result * 37 + this.supplyRequestInfo.hashCode();
            result = result * 37 + this.guildInvitations.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Appends ", field=value" only for non-null singular fields and non-empty lists, then swaps
     * the leading two characters for "GuildInfo{": name "A" and power 5 give ", name=A, power=5",
     * which becomes "GuildInfo{name=A, power=5}". With nothing set the buffer is empty, replace
     * clamps to its end, and the result is "GuildInfo{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.name != null) builder.append(", name=").append(this.name);
        if (this.settings != null) builder.append(", settings=").append(this.settings);
        if (this.members != null) builder.append(", members=").append(this.members);
        if (this.joinRequestList != null) builder.append(", joinRequestList=").append(this.joinRequestList);
        if (this.guildHelpInfo != null) builder.append(", guildHelpInfo=").append(this.guildHelpInfo);
        if (this.power != null) builder.append(", power=").append(this.power);
        if (this.guildChatInfo != null) builder.append(", guildChatInfo=").append(this.guildChatInfo);
        if (!this.instantChatCache.isEmpty()) builder.append(", instantChatCache=").append(this.instantChatCache);
        if (this.lastGuildGift != null) builder.append(", lastGuildGift=").append(this.lastGuildGift);
        if (this.wonderOwnerExpireTime != null)
            builder.append(", wonderOwnerExpireTime=").append(this.wonderOwnerExpireTime);
        if (!this.enforcementRequestInfo.isEmpty())
            builder.append(", enforcementRequestInfo=").append(this.enforcementRequestInfo);
        if (!this.supplyRequestInfo.isEmpty()) builder.append(", supplyRequestInfo=").append(this.supplyRequestInfo);
        if (!this.guildInvitations.isEmpty()) builder.append(", guildInvitations=").append(this.guildInvitations);
        return builder.replace(0, 2, "GuildInfo{").append('}').toString();
    }

    /**
     * Mutable assembly area with public fields; decode writes into it directly, and build can be
     * called more than once, each call making a new immutable GuildInfo from the current state.
     */
    public static final class Builder extends Message.Builder<GuildInfo, Builder> {
        public String name;

        public GuildSettings settings;

        public MemberGroup members;

        public MemberGroup joinRequestList;

        public GuildHelpInfo guildHelpInfo;

        public Long power;

        public GuildChatInfo guildChatInfo;

        public List<Chat> instantChatCache;

        public Long lastGuildGift;

        public Long wonderOwnerExpireTime;

        public List<EnforcementRequest> enforcementRequestInfo;

        public List<SupplyRequest> supplyRequestInfo;

        public List<GuildInvitation> guildInvitations;

        /**
         * Lists start empty and mutable so decode can append repeated entries with add and no
         * setter call; a setter replaces the list outright.
         */
        public Builder() {
            instantChatCache = Internal.newMutableList();
            enforcementRequestInfo = Internal.newMutableList();
            supplyRequestInfo = Internal.newMutableList();
            guildInvitations = Internal.newMutableList();
        }

        /**
         * 公会名
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 公会属性
         */
        public Builder settings(GuildSettings settings) {
            this.settings = settings;
            return this;
        }

        /**
         * 公会成员列表
         */
        public Builder members(MemberGroup members) {
            this.members = members;
            return this;
        }

        /**
         * 入会申请列表
         */
        public Builder joinRequestList(MemberGroup joinRequestList) {
            this.joinRequestList = joinRequestList;
            return this;
        }

        public Builder guildHelpInfo(GuildHelpInfo guildHelpInfo) {
            this.guildHelpInfo = guildHelpInfo;
            return this;
        }

        public Builder power(Long power) {
            this.power = power;
            return this;
        }

        public Builder guildChatInfo(GuildChatInfo guildChatInfo) {
            this.guildChatInfo = guildChatInfo;
            return this;
        }

        public Builder instantChatCache(List<Chat> instantChatCache) {
            // Rejects a null list or a null element here, so the error shows at the setter rather
            // than at build; the list is stored by reference, so the caller's later edits before
            // build still reach the message.
            Internal.checkElementsNotNull(instantChatCache);
            this.instantChatCache = instantChatCache;
            return this;
        }

        public Builder lastGuildGift(Long lastGuildGift) {
            this.lastGuildGift = lastGuildGift;
            return this;
        }

        public Builder wonderOwnerExpireTime(Long wonderOwnerExpireTime) {
            this.wonderOwnerExpireTime = wonderOwnerExpireTime;
            return this;
        }

        public Builder enforcementRequestInfo(List<EnforcementRequest> enforcementRequestInfo) {
            // Same null checks and by-reference storage as instantChatCache.
            Internal.checkElementsNotNull(enforcementRequestInfo);
            this.enforcementRequestInfo = enforcementRequestInfo;
            return this;
        }

        public Builder supplyRequestInfo(List<SupplyRequest> supplyRequestInfo) {
            Internal.checkElementsNotNull(supplyRequestInfo);
            this.supplyRequestInfo = supplyRequestInfo;
            return this;
        }

        public Builder guildInvitations(List<GuildInvitation> guildInvitations) {
            Internal.checkElementsNotNull(guildInvitations);
            this.guildInvitations = guildInvitations;
            return this;
        }

        /**
         * Passes the current fields and the collected unknown-field bytes to the main constructor,
         * where the lists are copied, so later Builder changes do not reach the returned message.
         */
        public GuildInfo build() {
            return new GuildInfo(name, settings, members, joinRequestList, guildHelpInfo, power, guildChatInfo, instantChatCache, lastGuildGift, wonderOwnerExpireTime, enforcementRequestInfo, supplyRequestInfo, guildInvitations, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GuildInfo extends ProtoAdapter<GuildInfo> {
        ProtoAdapter_GuildInfo() {
            // LENGTH_DELIMITED because a GuildInfo nested in another message is written as tag,
            // byte length, then its encoded body.
            super(FieldEncoding.LENGTH_DELIMITED, GuildInfo.class);
        }

        /**
         * Must add up exactly what encode writes, because the length prefix of an enclosing
         * message is taken from it: the same null checks skip absent singular fields, repeated
         * adapters give 0 for empty lists, and the raw unknown-field byte count comes last.
         * Changing encode without matching this sum breaks the enclosing message's framing.
         */
        public int encodedSize(GuildInfo value) {
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + (value.settings != null ? GuildSettings.ADAPTER.encodedSizeWithTag(2, value.settings) : 0) + (value.members != null ? MemberGroup.ADAPTER.encodedSizeWithTag(3, value.members) : 0) + (value.joinRequestList != null ? MemberGroup.ADAPTER.encodedSizeWithTag(4, value.joinRequestList) : 0) + (value.guildHelpInfo != null ? GuildHelpInfo.ADAPTER.encodedSizeWithTag(5, value.guildHelpInfo) : 0) + (value.power != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.power) : 0) + (value.guildChatInfo != null ? GuildChatInfo.ADAPTER.encodedSizeWithTag(7, value.guildChatInfo) : 0) + Chat.ADAPTER.asRepeated().encodedSizeWithTag(8, value.instantChatCache) + (value.lastGuildGift != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.lastGuildGift) : 0) + (value.wonderOwnerExpireTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.wonderOwnerExpireTime) : 0) + EnforcementRequest.ADAPTER.asRepeated().encodedSizeWithTag(11, value.enforcementRequestInfo) + SupplyRequest.ADAPTER.asRepeated().encodedSizeWithTag(12, value.supplyRequestInfo) + GuildInvitation.ADAPTER.asRepeated().encodedSizeWithTag(13, value.guildInvitations) + value.unknownFields().size();
        }

        /**
         * Writes known fields in tag order, skipping null singular fields and letting each
         * repeated adapter write one entry per element, then appends the saved unknown-field bytes
         * unchanged, so decoded unknown fields end up after the known ones when re-encoded.
         */
        public void encode(ProtoWriter writer, GuildInfo value) throws IOException {
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            if (value.settings != null) GuildSettings.ADAPTER.encodeWithTag(writer, 2, value.settings);
            if (value.members != null) MemberGroup.ADAPTER.encodeWithTag(writer, 3, value.members);
            if (value.joinRequestList != null) MemberGroup.ADAPTER.encodeWithTag(writer, 4, value.joinRequestList);
            if (value.guildHelpInfo != null) GuildHelpInfo.ADAPTER.encodeWithTag(writer, 5, value.guildHelpInfo);
            if (value.power != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.power);
            if (value.guildChatInfo != null) GuildChatInfo.ADAPTER.encodeWithTag(writer, 7, value.guildChatInfo);
            Chat.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.instantChatCache);
            if (value.lastGuildGift != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.lastGuildGift);
            if (value.wonderOwnerExpireTime != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 10, value.wonderOwnerExpireTime);
            EnforcementRequest.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.enforcementRequestInfo);
            SupplyRequest.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.supplyRequestInfo);
            GuildInvitation.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.guildInvitations);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of this message; beginMessage and
         * endMessage must bracket the loop with the same token so the reader knows where this body
         * stops. A singular tag seen twice keeps the last value because the setter overwrites; a
         * repeated tag appends.
         */
        public GuildInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.settings(GuildSettings.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.members(MemberGroup.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.joinRequestList(MemberGroup.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.guildHelpInfo(GuildHelpInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.power(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.guildChatInfo(GuildChatInfo.ADAPTER.decode(reader));
                        break;
                    case 8:
                        // Adds straight to the Builder's list rather than through the setter,
                        // relying on the empty mutable list made in the Builder constructor.
                        builder.instantChatCache.add(Chat.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.lastGuildGift(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 10:
                        builder.wonderOwnerExpireTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 11:
                        builder.enforcementRequestInfo.add(EnforcementRequest.ADAPTER.decode(reader));
                        break;
                    case 12:
                        builder.supplyRequestInfo.add(SupplyRequest.ADAPTER.decode(reader));
                        break;
                    case 13:
                        builder.guildInvitations.add(GuildInvitation.ADAPTER.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 13 are read by their wire encoding and kept on the
                        // Builder, so they pass into the built message and are written out again
                        // by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Builds a copy in which nested messages and list elements go through their own adapters'
         * redact; singular scalar fields, name included, stay as they are, and unknown fields are
         * cleared because their contents cannot be inspected.
         */
        public GuildInfo redact(GuildInfo value) {
            Builder builder = value.newBuilder();
            if (builder.settings != null) builder.settings = GuildSettings.ADAPTER.redact(builder.settings);
            if (builder.members != null) builder.members = MemberGroup.ADAPTER.redact(builder.members);
            if (builder.joinRequestList != null)
                builder.joinRequestList = MemberGroup.ADAPTER.redact(builder.joinRequestList);
            if (builder.guildHelpInfo != null)
                builder.guildHelpInfo = GuildHelpInfo.ADAPTER.redact(builder.guildHelpInfo);
            if (builder.guildChatInfo != null)
                builder.guildChatInfo = GuildChatInfo.ADAPTER.redact(builder.guildChatInfo);
            // redactElements replaces elements in place, which works because newBuilder gave the
            // Builder its own mutable copies of the lists.
            Internal.redactElements(builder.instantChatCache, Chat.ADAPTER);
            Internal.redactElements(builder.enforcementRequestInfo, EnforcementRequest.ADAPTER);
            Internal.redactElements(builder.supplyRequestInfo, SupplyRequest.ADAPTER);
            Internal.redactElements(builder.guildInvitations, GuildInvitation.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
