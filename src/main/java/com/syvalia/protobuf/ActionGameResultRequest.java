/*
 * Defines a protobuf message holding three required values: a boolean result, an int32 hit-point
 * count and an int64 arrow count, all handled through Wire. Instances come from the Builder, which
 * refuses to build while any of the three is null, or from the constructors directly. The nested
 * adapter writes the fields in tag order 1, 2, 3 and then any unknown-field bytes. It decodes by
 * filling a Builder, so the same required check runs on every parsed message. Equality and hashing
 * include the unknown fields, so two messages with the same values but different extra bytes
 * differ.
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

public final class ActionGameResultRequest extends Message<ActionGameResultRequest, ActionGameResultRequest.Builder> {
    /**
     * Shared adapter that the constructors pass to Message, so encoding any instance goes through
     * the nested adapter class.
     */
    public static final ProtoAdapter<ActionGameResultRequest> ADAPTER = new ProtoAdapter_ActionGameResultRequest();
    private static final long serialVersionUID = 0;

    /**
     * These defaults are never applied by build() or decode(); a field missing from the input
     * makes build() throw instead of taking the value shown here.
     */
    public static final Integer DEFAULT_HEROHITPOINT = 0;

    public static final Long DEFAULT_ARROWUSED = 0L;

    public static final Boolean DEFAULT_WINORLOSE = false;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean winOrLose;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer heroHitPoint;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long arrowUsed;

    public ActionGameResultRequest(Boolean winOrLose, Integer heroHitPoint, Long arrowUsed) {
        // Starts with no unknown fields, so a message made here encodes to exactly its three
        // tagged fields.
        this(winOrLose, heroHitPoint, arrowUsed, ByteString.EMPTY);
    }

    public ActionGameResultRequest(Boolean winOrLose, Integer heroHitPoint, Long arrowUsed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.winOrLose = winOrLose;
        this.heroHitPoint = heroHitPoint;
        this.arrowUsed = arrowUsed;
    }

    /**
     * Copies the values and the unknown-field bytes, so building the copy unchanged gives an equal
     * message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.winOrLose = winOrLose;
        builder.heroHitPoint = heroHitPoint;
        builder.arrowUsed = arrowUsed;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ActionGameResultRequest)) return false;
        ActionGameResultRequest o = (ActionGameResultRequest) obj;
        return unknownFields().equals(o.unknownFields())
                && winOrLose.equals(o.winOrLose)
                && heroHitPoint.equals(o.heroHitPoint)
                && arrowUsed.equals(o.arrowUsed);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message; 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields are folded in tag order with a multiply by 37 between steps, so reordering
            // these lines changes the hash of every message.
            result = result * 37 + winOrLose.hashCode();
            result = result * 37 + heroHitPoint.hashCode();
            result = result * 37 + arrowUsed.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", winOrLose=").append(winOrLose);
        builder.append(", heroHitPoint=").append(heroHitPoint);
        builder.append(", arrowUsed=").append(arrowUsed);
        // Each field adds a leading ", "; replacing the first two characters swaps that prefix for
        // the class name, giving for example "ActionGameResultRequest{winOrLose=true,
        // heroHitPoint=5, arrowUsed=3}".
        return builder.replace(0, 2, "ActionGameResultRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActionGameResultRequest, Builder> {
        public Boolean winOrLose;

        public Integer heroHitPoint;

        public Long arrowUsed;

        /**
         * Required.
         */
        public Builder winOrLose(Boolean winOrLose) {
            this.winOrLose = winOrLose;
            return this;
        }

        /**
         * Required.
         */
        public Builder heroHitPoint(Integer heroHitPoint) {
            this.heroHitPoint = heroHitPoint;
            return this;
        }

        /**
         * Required.
         */
        public Builder arrowUsed(Long arrowUsed) {
            this.arrowUsed = arrowUsed;
            return this;
        }

        @Override
        public ActionGameResultRequest build() {
            // All three fields are required, so any null throws, with missingRequiredFields naming
            // each null field, rather than building a partial message.
            if (winOrLose == null
                    || heroHitPoint == null
                    || arrowUsed == null) {
                throw Internal.missingRequiredFields(winOrLose, "winOrLose", heroHitPoint, "heroHitPoint", arrowUsed, "arrowUsed");
            }
            // Unknown fields collected during decode are carried into the message, so re-encoding
            // keeps them.
            return new ActionGameResultRequest(winOrLose, heroHitPoint, arrowUsed, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActionGameResultRequest extends ProtoAdapter<ActionGameResultRequest> {
        ProtoAdapter_ActionGameResultRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ActionGameResultRequest.class);
        }

        @Override
        public int encodedSize(ActionGameResultRequest value) {
            // Sums each tagged field and the raw unknown bytes; for example true, 100 and 300 give
            // 2 + 2 + 3 = 7 bytes: one tag byte each, plus varint values of 1, 1 and 2 bytes.
            return BOOL.encodedSizeWithTag(1, value.winOrLose)
                    + INT32.encodedSizeWithTag(2, value.heroHitPoint)
                    + INT64.encodedSizeWithTag(3, value.arrowUsed)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActionGameResultRequest value) throws IOException {
            BOOL.encodeWithTag(writer, 1, value.winOrLose);
            INT32.encodeWithTag(writer, 2, value.heroHitPoint);
            INT64.encodeWithTag(writer, 3, value.arrowUsed);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActionGameResultRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; fields may arrive in any order, and a
            // repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.winOrLose(BOOL.decode(reader)); break;
                    case 2: builder.heroHitPoint(INT32.decode(reader)); break;
                    case 3: builder.arrowUsed(INT64.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with their raw wire encoding and kept, so
                        // they survive a decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; it must follow the loop and use the same
            // token.
            reader.endMessage(token);
            // Throws if any of the three required tags was absent from the input.
            return builder.build();
        }

        @Override
        public ActionGameResultRequest redact(ActionGameResultRequest value) {
            // Drops only the unknown fields; the three known values are kept, and build() checks
            // them again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
