/*
 * Defines a protobuf message of five optional int64 values, named like the constants of
 * ActionGameTrigger and numbered with the same values 1 to 5. Any field may be null, meaning
 * absent. Equality, hashing, toString, size and encoding all handle nulls explicitly, and the
 * Builder builds with whatever is set, including nothing. The nested adapter writes only present
 * fields in tag order and then appends unknown bytes. Decoding fills a Builder field by field and
 * keeps unrecognised tags.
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

public final class ActionGameTriggerHistory extends Message<ActionGameTriggerHistory, ActionGameTriggerHistory.Builder> {
    public static final ProtoAdapter<ActionGameTriggerHistory> ADAPTER = new ProtoAdapter_ActionGameTriggerHistory();
    private static final long serialVersionUID = 0;

    /**
     * These zero defaults are never substituted by build() or decode(); an absent field stays null
     * and encodes to nothing, unlike an explicit 0, which encodes as a tag byte and a zero byte.
     */
    public static final Long DEFAULT_NORMAL_LOGIN = 0L;

    public static final Long DEFAULT_HERO_OPERATION = 0L;

    public static final Long DEFAULT_COLLECTION_OVER = 0L;

    public static final Long DEFAULT_SCOUT_OPERATION = 0L;

    public static final Long DEFAULT_ARMY_OPERATION = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long normal_login;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long hero_operation;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long collection_over;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long scout_operation;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long army_operation;

    public ActionGameTriggerHistory(Long normal_login, Long hero_operation, Long collection_over, Long scout_operation, Long army_operation) {
        // Starts with no unknown fields; pass null for any count that should be absent from the
        // encoded message.
        this(normal_login, hero_operation, collection_over, scout_operation, army_operation, ByteString.EMPTY);
    }

    public ActionGameTriggerHistory(Long normal_login, Long hero_operation, Long collection_over, Long scout_operation, Long army_operation, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.normal_login = normal_login;
        this.hero_operation = hero_operation;
        this.collection_over = collection_over;
        this.scout_operation = scout_operation;
        this.army_operation = army_operation;
    }

    /**
     * Carries nulls over unchanged, so a copy built without edits is equal to this message, absent
     * fields included.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.normal_login = normal_login;
        builder.hero_operation = hero_operation;
        builder.collection_over = collection_over;
        builder.scout_operation = scout_operation;
        builder.army_operation = army_operation;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ActionGameTriggerHistory)) return false;
        ActionGameTriggerHistory o = (ActionGameTriggerHistory) obj;
        // Internal.equals treats two nulls as equal and a null against a value as different, so an
        // absent count does not equal an explicit 0.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(normal_login, o.normal_login)
                && Internal.equals(hero_operation, o.hero_operation)
                && Internal.equals(collection_over, o.collection_over)
                && Internal.equals(scout_operation, o.scout_operation)
                && Internal.equals(army_operation, o.army_operation);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; a computed hash of 0 looks the same as "not
        // computed" and is recomputed on the next call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null adds 0 but still takes the multiply-by-37 step, so position matters: a
            // message with only normal_login set to 5 hashes differently from one with only
            // hero_operation set to 5.
            result = result * 37 + (normal_login != null ? normal_login.hashCode() : 0);
            result = result * 37 + (hero_operation != null ? hero_operation.hashCode() : 0);
            result = result * 37 + (collection_over != null ? collection_over.hashCode() : 0);
            result = result * 37 + (scout_operation != null ? scout_operation.hashCode() : 0);
            result = result * 37 + (army_operation != null ? army_operation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only present fields are printed; if none are, the buffer is empty and replace(0, 2, ...)
        // still works because StringBuilder clamps the end to the length, giving
        // "ActionGameTriggerHistory{}".
        if (normal_login != null) builder.append(", normal_login=").append(normal_login);
        if (hero_operation != null) builder.append(", hero_operation=").append(hero_operation);
        if (collection_over != null) builder.append(", collection_over=").append(collection_over);
        if (scout_operation != null) builder.append(", scout_operation=").append(scout_operation);
        if (army_operation != null) builder.append(", army_operation=").append(army_operation);
        return builder.replace(0, 2, "ActionGameTriggerHistory{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActionGameTriggerHistory, Builder> {
        public Long normal_login;

        public Long hero_operation;

        public Long collection_over;

        public Long scout_operation;

        public Long army_operation;

        /**
         * Every count starts null, so calling build() right away gives a message that encodes to
         * zero bytes.
         */
        public Builder() {
        }

        public Builder normal_login(Long normal_login) {
            this.normal_login = normal_login;
            return this;
        }

        public Builder hero_operation(Long hero_operation) {
            this.hero_operation = hero_operation;
            return this;
        }

        public Builder collection_over(Long collection_over) {
            this.collection_over = collection_over;
            return this;
        }

        public Builder scout_operation(Long scout_operation) {
            this.scout_operation = scout_operation;
            return this;
        }

        public Builder army_operation(Long army_operation) {
            this.army_operation = army_operation;
            return this;
        }

        @Override
        public ActionGameTriggerHistory build() {
            // No required-field check: any mix of nulls is accepted.
            return new ActionGameTriggerHistory(normal_login, hero_operation, collection_over, scout_operation, army_operation, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActionGameTriggerHistory extends ProtoAdapter<ActionGameTriggerHistory> {
        ProtoAdapter_ActionGameTriggerHistory() {
            super(FieldEncoding.LENGTH_DELIMITED, ActionGameTriggerHistory.class);
        }

        @Override
        public int encodedSize(ActionGameTriggerHistory value) {
            // Absent fields add nothing; for example, only scout_operation set to 1 gives 1 tag
            // byte plus 1 varint byte, 2 bytes in all, while a negative int64 value costs 1 + 10
            // bytes.
            return (value.normal_login != null ? INT64.encodedSizeWithTag(1, value.normal_login) : 0)
                    + (value.hero_operation != null ? INT64.encodedSizeWithTag(2, value.hero_operation) : 0)
                    + (value.collection_over != null ? INT64.encodedSizeWithTag(3, value.collection_over) : 0)
                    + (value.scout_operation != null ? INT64.encodedSizeWithTag(4, value.scout_operation) : 0)
                    + (value.army_operation != null ? INT64.encodedSizeWithTag(5, value.army_operation) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActionGameTriggerHistory value) throws IOException {
            // The null checks keep absent fields off the wire, so decoding the bytes gives back
            // null for them, not 0.
            if (value.normal_login != null) INT64.encodeWithTag(writer, 1, value.normal_login);
            if (value.hero_operation != null) INT64.encodeWithTag(writer, 2, value.hero_operation);
            if (value.collection_over != null) INT64.encodeWithTag(writer, 3, value.collection_over);
            if (value.scout_operation != null) INT64.encodeWithTag(writer, 4, value.scout_operation);
            if (value.army_operation != null) INT64.encodeWithTag(writer, 5, value.army_operation);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActionGameTriggerHistory decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may come in any order, and a repeated tag keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.normal_login(INT64.decode(reader)); break;
                    case 2: builder.hero_operation(INT64.decode(reader)); break;
                    case 3: builder.collection_over(INT64.decode(reader)); break;
                    case 4: builder.scout_operation(INT64.decode(reader)); break;
                    case 5: builder.army_operation(INT64.decode(reader)); break;
                    default: {
                        // Unknown tags are kept as raw values with their wire encoding, so encode
                        // writes them back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Never throws for missing fields; tags absent from the input stay null.
            return builder.build();
        }

        @Override
        public ActionGameTriggerHistory redact(ActionGameTriggerHistory value) {
            // Removes unknown fields only; the five counts are kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
