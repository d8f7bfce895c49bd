/*
 * Defines an immutable Wire message with a required id and timeStamp and an optional buy_times,
 * together with its wire adapter. Builder.build() enforces the two required fields; decode fills a
 * Builder tag by tag and finishes through that same build(), so decoded bytes must carry tags 1
 * and 2. encode writes tags 1 to 3 in order, skipping an unset buy_times, and then appends any
 * retained unknown bytes.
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

public final class SaleInfo extends Message<SaleInfo, SaleInfo.Builder>{
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<SaleInfo> ADAPTER;
    /**
     * Proto default values assigned in the static block; neither encode nor decode substitutes
     * them for a null field.
     */
    public static final Integer DEFAULT_ID;
    public static final Long DEFAULT_TIMESTAMP;
    public static final Integer DEFAULT_BUY_TIMES;

    public static final class Builder extends com.squareup.wire.Message.Builder<SaleInfo, Builder> {
        public Integer id;
        public Integer buy_times;
        public Long timeStamp;

        public Builder() {
        }

        public Builder buy_times(Integer buy_times) {
            this.buy_times = buy_times;
            return this;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder timeStamp(Long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public SaleInfo build() {
            // buy_times may stay null; only id and timeStamp are checked, and the Wire helper
            // throws an IllegalStateException naming whichever of them is missing.
            if (id == null || timeStamp == null) {
                Internal.missingRequiredFields(
                        id, "id",
                        timeStamp, "timeStamp");
                throw null;
            }

            return new SaleInfo(id, timeStamp, buy_times, super.buildUnknownFields());
        }
    }



    private static final class ProtoAdapter_SaleInfo extends ProtoAdapter<SaleInfo> {
        ProtoAdapter_SaleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SaleInfo.class);
        }

        public int encodedSize(SaleInfo value) {
            // With id 1, timeStamp 2 and no buy_times, each set field costs a 1-byte key plus a
            // 1-byte varint, giving 4 bytes when there are no unknown fields.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.timeStamp) + (value.buy_times != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.buy_times) : 0) + value.unknownFields().size();
        }

        /**
         * Tag order and numbers must match encodedSize and the decode cases, or the length prefix
         * would not match the written bytes.
         */
        public void encode(ProtoWriter protoWriter, SaleInfo value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, value.id);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, value.timeStamp);
            if (value.buy_times != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, value.buy_times);
            }
            protoWriter.writeBytes(value.unknownFields());
        }

        /**
         * Drops only the unknown fields and rebuilds through build(), so the required-field check
         * applies again.
         */
        public SaleInfo redact(SaleInfo value) {
            SaleInfo.Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        public SaleInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // -1 marks the end of this message's bytes; endMessage then needs the token from
                // beginMessage to resume the enclosing message.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1 :
                            // Each case calls the setter, so a tag repeated in the input leaves
                            // the later value.
                            builder.id(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 2 :
                            builder.timeStamp(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 3 :
                            builder.buy_times(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        default :
                            // Unrecognised tags are read with the raw adapter for their wire type
                            // and kept, so re-encoding writes them back after the known fields.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // Throws if tag 1 or tag 2 never appeared in the input.
                    return builder.build();
                }
            }
        }
    }

    static {
        ADAPTER = new ProtoAdapter_SaleInfo();
        DEFAULT_ID = 0;
        DEFAULT_TIMESTAMP = 0L;
        DEFAULT_BUY_TIMES = 0;
    }

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long timeStamp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer buy_times;

    public SaleInfo(Integer id, Long timeStamp, Integer buy_times) {
        // Builds with no unknown fields and without the required-field check that Builder.build()
        // performs.
        this(id, timeStamp, buy_times, ByteString.EMPTY);
    }

    public SaleInfo(Integer id, Long timeStamp, Integer buy_times, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.timeStamp = timeStamp;
        this.buy_times = buy_times;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.timeStamp = this.timeStamp;
        builder.buy_times = this.buy_times;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SaleInfo)) {
            return false;
        }
        SaleInfo saleinfo = (SaleInfo) obj;
        // id and timeStamp are compared with equals directly and so must be non-null; buy_times
        // uses Internal.equals, which treats two nulls as equal.
        if (!unknownFields().equals(saleinfo.unknownFields()) || !id.equals(saleinfo.id) || !timeStamp.equals(saleinfo.timeStamp) || !Internal.equals(buy_times, saleinfo.buy_times)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning not yet computed; fields fold in
        // with multiplier 37, and an absent buy_times adds 0.
        int i = hashCode;
        if (i == 0) {
            i = (((((unknownFields().hashCode() * 37) + id.hashCode()) * 37) + timeStamp.hashCode()) * 37) + (buy_times != null ? buy_times.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(", id=");
        stringBuilder.append(id);
        stringBuilder.append(", timeStamp=");
        stringBuilder.append(timeStamp);
        if (buy_times != null) {
            stringBuilder.append(", buy_times=");
            stringBuilder.append(buy_times);
        }
        // Replaces the leading ", " so ", id=1, timeStamp=2" becomes "SaleInfo{id=1,
        // timeStamp=2}".
        stringBuilder.replace(0, 2, "SaleInfo{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
