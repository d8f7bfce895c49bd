/*
 * Defines an immutable request message with four required fields (three 32-bit integers and one
 * boolean), built and parsed through the Wire protobuf runtime. The nested Builder collects values
 * and enforces in build() that every required field is set. The static ADAPTER sizes, encodes and
 * decodes instances. Decoding fills a Builder tag by tag and ends with build(), so a message
 * missing any of the four tags fails to parse. Instances keep any unknown tags they were decoded
 * with and write them back out after the known fields.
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

public final class ReadMapInfoRequest extends Message<ReadMapInfoRequest, ReadMapInfoRequest.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * ADAPTER is passed to the superclass constructor, so every instance serializes through this
     * one adapter.
     */
    public static final ProtoAdapter<ReadMapInfoRequest> ADAPTER = new ProtoAdapter_ReadMapInfoRequest();

    public static final Integer DEFAULT_PARTITION = 0;

    public static final Integer DEFAULT_MAPLETX = 0;

    public static final Integer DEFAULT_MAPLETY = 0;

    public static final Boolean DEFAULT_ISFIRSTIN = false;

    /**
     * Tags 1 to 4 are the wire identifiers of the fields; renumbering them stops existing encoded
     * bytes from decoding into the right fields.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer partition;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer mapletX;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer mapletY;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED)
    public final Boolean isFirstIn;

    public ReadMapInfoRequest(Integer partition, Integer mapletX, Integer mapletY, Boolean isFirstIn) {
        // Builds a message with no unknown fields, as for one created locally rather than decoded.
        this(partition, mapletX, mapletY, isFirstIn, ByteString.EMPTY);
    }

    public ReadMapInfoRequest(Integer partition, Integer mapletX, Integer mapletY, Boolean isFirstIn, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes that unknownFields() and
        // the adapter's encode later return.
        super(ADAPTER, unknownFields);
        this.partition = partition;
        this.mapletX = mapletX;
        this.mapletY = mapletY;
        this.isFirstIn = isFirstIn;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a fresh Builder, so a changed copy can be
        // built while this instance stays unchanged.
        Builder builder = new Builder();
        builder.partition = partition;
        builder.mapletX = mapletX;
        builder.mapletY = mapletY;
        builder.isFirstIn = isFirstIn;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_ReadMapInfoRequest extends ProtoAdapter<ReadMapInfoRequest> {

        ProtoAdapter_ReadMapInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ReadMapInfoRequest.class);
        }

        @Override
        public int encodedSize(ReadMapInfoRequest value) {
            // Each term is key plus varint value; tags under 16 take a one-byte key, so partition
            // 0 costs 2 bytes, isFirstIn true costs 2, and a negative int32 such as -1 costs 11
            // because it is sign-extended to ten varint bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.partition)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.mapletX)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.mapletY)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isFirstIn) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReadMapInfoRequest value) throws IOException {
            // Fields go out in tag order, and the unknown bytes are appended raw, so re-encoding a
            // decoded message keeps tags this class does not know.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.partition);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.mapletX);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mapletY);
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isFirstIn);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReadMapInfoRequest decode(ProtoReader reader) throws IOException {
            ReadMapInfoRequest.Builder builder = new ReadMapInfoRequest.Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // check that the message's length boundary was consumed exactly.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message; if a tag appears twice, the later
            // value overwrites the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.partition(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.mapletX(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.mapletY(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.isFirstIn(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored on the builder rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // build() throws when any of the four required tags never appeared in the input.
            return builder.build();
        }

        @Override
        public ReadMapInfoRequest redact(ReadMapInfoRequest value) {
            // No field is marked redacted, so redaction only strips the unknown fields.
            ReadMapInfoRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReadMapInfoRequest)) return false;
        ReadMapInfoRequest o = (ReadMapInfoRequest) other;
        // Unknown fields take part in equality, so two messages with equal values but different
        // unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && partition.equals(o.partition)
                && mapletX.equals(o.mapletX)
                && mapletY.equals(o.mapletY)
                && isFirstIn.equals(o.isFirstIn);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that really is 0 is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + partition.hashCode();
            result = result * 37 + mapletX.hashCode();
            result = result * 37 + mapletY.hashCode();
            result = result * 37 + isFirstIn.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each field is written with a leading ", " so the first two characters can later be
        // swapped for the class prefix.
        StringBuilder builder = new StringBuilder();
        builder.append(", partition=").append(partition);
        builder.append(", mapletX=").append(mapletX);
        builder.append(", mapletY=").append(mapletY);
        builder.append(", isFirstIn=").append(isFirstIn);
        // For partition 1 the buffer starts ", partition=1, mapletX=..." and becomes
        // "ReadMapInfoRequest{partition=1, mapletX=...}".
        return builder.replace(0, 2, "ReadMapInfoRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReadMapInfoRequest, Builder> {

        public Integer partition;

        public Integer mapletX;

        public Integer mapletY;

        public Boolean isFirstIn;

        public Builder() {
        }

        public Builder partition(Integer partition) {
            this.partition = partition;
            return this;
        }

        public Builder mapletX(Integer mapletX) {
            this.mapletX = mapletX;
            return this;
        }

        public Builder mapletY(Integer mapletY) {
            this.mapletY = mapletY;
            return this;
        }

        public Builder isFirstIn(Boolean isFirstIn) {
            this.isFirstIn = isFirstIn;
            return this;
        }

        @Override
        public ReadMapInfoRequest build() {
            // All four fields are required, so any null here rejects the build, whether the
            // Builder was filled by hand or by decode.
            if (partition == null || mapletX == null || mapletY == null || isFirstIn == null) {
                throw Internal.missingRequiredFields(partition, "partition", mapletX, "mapletX", mapletY, "mapletY", isFirstIn, "isFirstIn");
            }
            return new ReadMapInfoRequest(partition, mapletX, mapletY, isFirstIn, super.buildUnknownFields());
        }
    }
}
