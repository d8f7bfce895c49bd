/*
 * Pushes a batch of chat lines for one channel as an immutable Wire protobuf message: a required
 * channel enum (tag 1) and a repeated list of Chat messages (tag 2). The constructor stores an
 * immutable copy of the list, while newBuilder() hands out a mutable copy to edit. The adapter
 * writes the channel, then one tagged entry per chat, then unknown bytes. Decoding appends each
 * tag-2 entry to the builder's list in order, and an unknown channel number is kept as an unknown
 * field.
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

/**
 * 聊天推送
 */
public final class ChatPush extends Message<ChatPush, ChatPush.Builder> {
    public static final ProtoAdapter<ChatPush> ADAPTER = new ProtoAdapter_ChatPush();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied by build(); a push whose channel is missing fails instead of defaulting to this
     * value.
     */
    public static final ChatType DEFAULT_TYPE = ChatType.world_chat;

    /**
     * 聊天频道
     */
    @WireField(
            tag = 1,
            adapter = "com.syvalia.protobuf.ChatType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ChatType type;

    /**
     * 聊天信息
     */
    @WireField(
            tag = 2,
            adapter = "com.syvalia.protobuf.Chat#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Chat> chats;

    public ChatPush(ChatType type, List<Chat> chats) {
        this(type, chats, ByteString.EMPTY);
    }

    public ChatPush(ChatType type, List<Chat> chats, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        // Taking an immutable copy means later changes to the caller's list, or to a builder's
        // list, do not reach this message.
        this.chats = Internal.immutableCopyOf("chats", chats);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        // The builder gets a mutable copy, so adding to or removing from builder.chats leaves this
        // message's list untouched.
        builder.chats = Internal.copyOf("chats", chats);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatPush)) return false;
        ChatPush o = (ChatPush) other;
        return unknownFields().equals(o.unknownFields())
                && type.equals(o.type)
                && chats.equals(o.chats);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + type.hashCode();
            // chats is never null after construction, so its list hash is used directly; an empty
            // list still takes part in the hash.
            result = result * 37 + chats.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", type=").append(type);
        // An empty list is left out, so a push with no chats prints only its channel.
        if (!chats.isEmpty()) builder.append(", chats=").append(chats);
        return builder.replace(0, 2, "ChatPush{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChatPush, Builder> {
        public ChatType type;

        public List<Chat> chats;

        public Builder() {
            // The list starts empty and mutable so that decode() can append entries straight to
            // it.
            chats = Internal.newMutableList();
        }

        /**
         * 聊天频道
         */
        public Builder type(ChatType type) {
            this.type = type;
            return this;
        }

        /**
         * 聊天信息
         */
        public Builder chats(List<Chat> chats) {
            // Rejects a list holding null elements; the list itself is then kept by reference
            // until build() copies it.
            Internal.checkElementsNotNull(chats);
            this.chats = chats;
            return this;
        }

        @Override
        public ChatPush build() {
            // Only the channel is required; an empty chats list is allowed.
            if (type == null) {
                throw Internal.missingRequiredFields(type, "type");
            }
            return new ChatPush(type, chats, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChatPush extends ProtoAdapter<ChatPush> {
        ProtoAdapter_ChatPush() {
            super(FieldEncoding.LENGTH_DELIMITED, ChatPush.class);
        }

        @Override
        public int encodedSize(ChatPush value) {
            // The repeated adapter sizes each chat as its own tagged entry; with zero chats this
            // term is 0.
            return ChatType.ADAPTER.encodedSizeWithTag(1, value.type)
                    + Chat.ADAPTER.asRepeated().encodedSizeWithTag(2, value.chats)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChatPush value) throws IOException {
            ChatType.ADAPTER.encodeWithTag(writer, 1, value.type);
            // Writes one tag-2 record per chat, in list order.
            Chat.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.chats);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChatPush decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            // A channel number with no ChatType constant is stored as an unknown
                            // VARINT under tag 1, which leaves type null, so build() then throws
                            // for the missing channel.
                            builder.type(ChatType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // Each tag-2 occurrence carries one chat, so three such records yield a
                        // three-element list in input order.
                        builder.chats.add(Chat.ADAPTER.decode(reader));
                        break;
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
        public ChatPush redact(ChatPush value) {
            Builder builder = value.newBuilder();
            // Each chat is redacted through Chat's adapter, which in turn redacts its speaker,
            // before this message's own unknown fields are cleared.
            Internal.redactElements(builder.chats, Chat.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
