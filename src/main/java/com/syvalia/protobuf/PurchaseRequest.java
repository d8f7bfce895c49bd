/*
 * Carries a purchase request of two optional values, a confirmation string and an integer
 * hotSaleId, as an immutable Wire message. A Builder assembles instances, and a private
 * ProtoAdapter handles the wire format. The adapter writes tag 1 as a length-prefixed string and
 * tag 2 as an int32 varint, skipping nulls, then appends unknown-field bytes. Decode reads tags
 * into a Builder and keeps any other tag as an unknown field. Adding a field means updating the
 * constructor, newBuilder, equals, hashCode, toString, the Builder and all four adapter methods
 * together.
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

public final class PurchaseRequest extends Message<PurchaseRequest, PurchaseRequest.Builder> {
    /**
     * Shared adapter passed to the superclass in the constructor; it performs all encoding,
     * decoding and redaction for this type.
     */
    public static final ProtoAdapter<PurchaseRequest> ADAPTER = new ProtoAdapter_PurchaseRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CONFIRMATION = "";

    public static final Integer DEFAULT_HOTSALEID = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String confirmation;

    /**
     * INT32 is varint-encoded, so by the protobuf encoding a negative hotSaleId takes ten bytes on
     * the wire.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer hotSaleId;

    public PurchaseRequest(String confirmation, Integer hotSaleId) {
        this(confirmation, hotSaleId, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps bytes of unrecognised tags from decode so that they are written back out
     * on encode.
     */
    public PurchaseRequest(String confirmation, Integer hotSaleId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.confirmation = confirmation;
        this.hotSaleId = hotSaleId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.confirmation = confirmation;
        builder.hotSaleId = hotSaleId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PurchaseRequest)) return false;
        PurchaseRequest o = (PurchaseRequest) other;
        // Unknown-field bytes are compared first, then each field null-safely through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(confirmation, o.confirmation)
                && Internal.equals(hotSaleId, o.hotSaleId);
    }

    @Override
    public int hashCode() {
        // A cached 0 means not yet computed, so a message whose hash really is 0 recomputes it on
        // every call; fields are final, so the cache never goes stale.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (confirmation != null ? confirmation.hashCode() : 0);
            result = result * 37 + (hotSaleId != null ? hotSaleId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (confirmation != null) builder.append(", confirmation=").append(confirmation);
        if (hotSaleId != null) builder.append(", hotSaleId=").append(hotSaleId);
        // confirmation=abc with hotSaleId=5 yields PurchaseRequest{confirmation=abc, hotSaleId=5};
        // replace clamps to the buffer length, so with neither set the result is
        // PurchaseRequest{}.
        return builder.replace(0, 2, "PurchaseRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PurchaseRequest, Builder> {
        public String confirmation;

        public Integer hotSaleId;

        public Builder() {
        }

        public Builder confirmation(String confirmation) {
            this.confirmation = confirmation;
            return this;
        }

        public Builder hotSaleId(Integer hotSaleId) {
            this.hotSaleId = hotSaleId;
            return this;
        }

        @Override
        public PurchaseRequest build() {
            // The accumulated unknown fields are passed on, so a builder from newBuilder keeps the
            // source message's unrecognised bytes.
            return new PurchaseRequest(confirmation, hotSaleId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PurchaseRequest extends ProtoAdapter<PurchaseRequest> {
        ProtoAdapter_PurchaseRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PurchaseRequest.class);
        }

        @Override
        public int encodedSize(PurchaseRequest value) {
            // Example: confirmation abc costs 5 bytes (key, length 3, three bytes) and hotSaleId 5
            // costs 2 (key, one varint byte), 7 in total, matching what encode writes.
            return (value.confirmation != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.confirmation) : 0)
                    + (value.hotSaleId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.hotSaleId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PurchaseRequest value) throws IOException {
            if (value.confirmation != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.confirmation);
            if (value.hotSaleId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.hotSaleId);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PurchaseRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage's token must be given back to endMessage once nextTag signals the end
            // with -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.confirmation(ProtoAdapter.STRING.decode(reader)); break;
                    // If tag 2 appears twice, the later value replaces the earlier one.
                    case 2: builder.hotSaleId(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by their wire encoding and stored rather
                        // than discarded.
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
        public PurchaseRequest redact(PurchaseRequest value) {
            // Redaction removes only unknown fields; confirmation and hotSaleId are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
