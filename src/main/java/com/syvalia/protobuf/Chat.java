/*
 * One chat line as an immutable Wire protobuf message: a required speaker (a nested CastleInfo
 * message), text and time, plus an optional guild title enum and optional translation text. The
 * Builder gathers fields and build() throws if any of the three required ones is null. The nested
 * adapter writes the fields in tag order 1 to 5, skipping null optional ones, and reads them back
 * into a Builder. An unknown title number and any unrecognized tag are both kept as unknown
 * fields. Redaction also redacts the nested speaker message through its own adapter.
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

/**
 * 聊天
 */
public final class Chat extends Message<Chat, Chat.Builder> {
    /**
     * One shared adapter; ChatPush uses it as Chat.ADAPTER to encode and decode its repeated list
     * of chats.
     */
    public static final ProtoAdapter<Chat> ADAPTER = new ProtoAdapter_Chat();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MSG = "";

    /**
     * The time field is a Long sent as an INT64 varint.
     */
    public static final Long DEFAULT_TIME = 0L;

    /**
     * Neither this nor the other defaults is applied by build(); an unset title or translation
     * stays null.
     */
    public static final GuildTitle DEFAULT_TITLE = GuildTitle.leader;

    public static final String DEFAULT_TRANSLATION = "";

    /**
     * 谁
     */
    @WireField(
            tag = 1,
            adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final CastleInfo who;

    /**
     * 说什么 原文
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String msg;

    /**
     * 时间
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long time;

    /**
     * 军团职衔(可选)
     */
    @WireField(
            tag = 4,
            adapter = "com.syvalia.protobuf.GuildTitle#ADAPTER"
    )
    public final GuildTitle title;

    /**
     * 翻译文本
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String translation;

    public Chat(CastleInfo who, String msg, Long time, GuildTitle title, String translation) {
        this(who, msg, time, title, translation, ByteString.EMPTY);
    }

    public Chat(CastleInfo who, String msg, Long time, GuildTitle title, String translation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.who = who;
        this.msg = msg;
        this.time = time;
        this.title = title;
        this.translation = translation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.who = who;
        builder.msg = msg;
        builder.time = time;
        builder.title = title;
        builder.translation = translation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Chat)) return false;
        Chat o = (Chat) other;
        // The three required fields are compared directly; the optional title and translation may
        // be null and go through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && who.equals(o.who)
                && msg.equals(o.msg)
                && time.equals(o.time)
                && Internal.equals(title, o.title)
                && Internal.equals(translation, o.translation);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited field, with 0 meaning not yet
        // computed; the nested who message contributes its own hashCode.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + who.hashCode();
            result = result * 37 + msg.hashCode();
            result = result * 37 + time.hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (translation != null ? translation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", who=").append(who);
        builder.append(", msg=").append(msg);
        builder.append(", time=").append(time);
        if (title != null) builder.append(", title=").append(title);
        if (translation != null) builder.append(", translation=").append(translation);
        // The leading ", " of the first entry is swapped for the class prefix, and null optional
        // fields are omitted, giving for example Chat{who=..., msg=hi, time=5}.
        return builder.replace(0, 2, "Chat{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Chat, Builder> {
        public CastleInfo who;

        public String msg;

        public Long time;

        public GuildTitle title;

        public String translation;

        public Builder() {
        }

        /**
         * 谁
         */
        public Builder who(CastleInfo who) {
            this.who = who;
            return this;
        }

        /**
         * 说什么 原文
         */
        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * 时间
         */
        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        /**
         * 军团职衔(可选)
         */
        public Builder title(GuildTitle title) {
            this.title = title;
            return this;
        }

        /**
         * 翻译文本
         */
        public Builder translation(String translation) {
            this.translation = translation;
            return this;
        }

        @Override
        public Chat build() {
            // All three required fields are checked together, so the exception can name every one
            // of them that is missing, not only the first.
            if (who == null
                    || msg == null
                    || time == null) {
                throw Internal.missingRequiredFields(who, "who",
                        msg, "msg",
                        time, "time");
            }
            return new Chat(who, msg, time, title, translation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Chat extends ProtoAdapter<Chat> {
        ProtoAdapter_Chat() {
            super(FieldEncoding.LENGTH_DELIMITED, Chat.class);
        }

        @Override
        public int encodedSize(Chat value) {
            // The required fields are sized without null checks because a built message always has
            // them; the optional ones add 0 when null, matching encode().
            return CastleInfo.ADAPTER.encodedSizeWithTag(1, value.who)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.time)
                    + (value.title != null ? GuildTitle.ADAPTER.encodedSizeWithTag(4, value.title) : 0)
                    + (value.translation != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.translation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Chat value) throws IOException {
            // who is written as a length-delimited nested message whose body comes from
            // CastleInfo's adapter.
            CastleInfo.ADAPTER.encodeWithTag(writer, 1, value.who);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time);
            if (value.title != null) GuildTitle.ADAPTER.encodeWithTag(writer, 4, value.title);
            if (value.translation != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.translation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Chat decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Decoding the speaker reads a nested message through CastleInfo's
                        // adapter, which consumes exactly its own length-delimited bytes.
                        builder.who(CastleInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        // An enum number with no matching GuildTitle constant throws; the catch
                        // stores the raw number as an unknown VARINT under tag 4, so the title
                        // stays null and the number is written back on re-encode.
                        try {
                            builder.title(GuildTitle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 5:
                        builder.translation(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept on the builder.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // If who, msg or time never appeared in the input, build() throws, so decoding fails
            // rather than returning a partial chat.
            return builder.build();
        }

        @Override
        public Chat redact(Chat value) {
            Builder builder = value.newBuilder();
            // The nested speaker is redacted through its own adapter before this message's unknown
            // fields are cleared; msg, time, title and translation are kept.
            builder.who = CastleInfo.ADAPTER.redact(builder.who);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
