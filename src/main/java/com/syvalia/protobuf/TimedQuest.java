/*
 * Holds two ordered lists of time-progress quest entries, one named doing and one named bench, as
 * an immutable protobuf message. The Builder collects entries; the nested adapter decodes each
 * repeated tag by appending to the matching list and then builds; newBuilder turns a message back
 * into an editable Builder. Neither list is required, so an empty message is valid and encodes to
 * no bytes beyond any kept unknown fields.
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

public final class TimedQuest extends Message<TimedQuest, TimedQuest.Builder> {

    public static final ProtoAdapter<TimedQuest> ADAPTER = new ProtoAdapter_TimedQuest();

    private static final long serialVersionUID = 0L;

    
    /**
     * Each tag 1 record on the wire adds one element here, in stream order; the list cannot be
     * changed once the message is built.
     */
    @WireField(
            tag = 1, adapter = "com.syvalia.protobuf.TimeProgressQuest#ADAPTER",label = WireField.Label.REPEATED
    )
    public final List<TimeProgressQuest> doing;

    
    @WireField(
            tag = 2, adapter = "com.syvalia.protobuf.TimeProgressQuest#ADAPTER",label = WireField.Label.REPEATED
    )
    public final List<TimeProgressQuest> bench;

    public TimedQuest(List<TimeProgressQuest> doing, List<TimeProgressQuest> bench) {
        this(doing, bench, ByteString.EMPTY);
    }

    /**
     * Copies both lists into immutable ones, so later changes to the caller's lists do not reach
     * the message; the given name appears in the error if a list is null or holds null.
     */
    public TimedQuest(List<TimeProgressQuest> doing, List<TimeProgressQuest> bench, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.doing = Internal.immutableCopyOf("doing", doing);
        this.bench = Internal.immutableCopyOf("bench", bench);
    }

    /**
     * Gives the Builder mutable copies, so adding to builder.doing or builder.bench does not alter
     * this message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.doing = Internal.copyOf("doing", doing);
        builder.bench = Internal.copyOf("bench", bench);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TimedQuest)) return false;
        TimedQuest o = (TimedQuest) other;
        return unknownFields().equals(o.unknownFields())
                && doing.equals(o.doing)
                && bench.equals(o.bench);
    }

    /**
     * The hash is cached with 0 meaning not computed; it combines the unknown bytes, then each
     * list's hash, multiplying by 37 between steps.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + doing.hashCode();
            result = result * 37 + bench.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out; with both empty the buffer is empty, replace(0, 2, ...) just
        // inserts the prefix, and the result is "TimedQuest{}".
        if (!doing.isEmpty()) builder.append(", doing=").append(doing);
        if (!bench.isEmpty()) builder.append(", bench=").append(bench);
        return builder.replace(0, 2, "TimedQuest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TimedQuest, Builder> {
        public List<TimeProgressQuest> doing;

        public List<TimeProgressQuest> bench;

        /**
         * Lists start empty and mutable so decode can append to them directly without calling the
         * setters.
         */
        public Builder() {
            doing = Internal.newMutableList();
            bench = Internal.newMutableList();
        }

        
        /**
         * Rejects a list holding null but stores the caller's list itself, so changes the caller
         * makes to it before build are included; build then copies it.
         */
        public Builder doing(List<TimeProgressQuest> doing) {
            Internal.checkElementsNotNull(doing);
            this.doing = doing;
            return this;
        }

        
        public Builder bench(List<TimeProgressQuest> bench) {
            Internal.checkElementsNotNull(bench);
            this.bench = bench;
            return this;
        }

        @Override
        public TimedQuest build() {
            return new TimedQuest(doing, bench, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TimedQuest extends ProtoAdapter<TimedQuest> {
        ProtoAdapter_TimedQuest() {
            super(FieldEncoding.LENGTH_DELIMITED, TimedQuest.class);
        }

        @Override
        public TimedQuest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated field arrives as one tag per element, so each occurrence adds to
                    // the list instead of replacing it.
                    case 1: builder.doing.add(TimeProgressQuest.ADAPTER.decode(reader)); break;
                    case 2: builder.bench.add(TimeProgressQuest.ADAPTER.decode(reader)); break;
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
        public void encode(ProtoWriter writer, TimedQuest value) throws IOException {
            // asRepeated writes each element under the same tag, one record per element; an empty
            // list writes nothing.
            TimeProgressQuest.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.doing);
            TimeProgressQuest.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bench);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(TimedQuest value) {
            return TimeProgressQuest.ADAPTER.asRepeated().encodedSizeWithTag(1, value.doing)
                    + TimeProgressQuest.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bench)
                    + value.unknownFields().size();
        }

        /**
         * Redacts each nested entry through its own adapter inside the builder's copied lists,
         * then drops unknown fields; the original message is left untouched.
         */
        @Override
        public TimedQuest redact(TimedQuest value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.doing, TimeProgressQuest.ADAPTER);
            Internal.redactElements(builder.bench, TimeProgressQuest.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
