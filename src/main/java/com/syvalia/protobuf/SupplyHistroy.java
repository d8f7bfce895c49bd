/*
 * Models an immutable record with a required string name and a required 64-bit amount, and
 * converts it to and from protobuf bytes through the Wire library. Messages are made either by
 * constructor or through Builder, whose build call refuses a missing field.
 * ProtoAdapter_SupplyHistroy writes tags 1 and 2 and reads them back through a Builder. Tags not
 * known here are kept as unknown-field bytes on the message, written back on encode, and counted
 * by equals and hashCode.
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

public final class SupplyHistroy extends Message<SupplyHistroy, SupplyHistroy.Builder> {
    /**
     * build never substitutes these defaults: an unset field makes it throw instead of taking the
     * empty string or 0.
     */
    public static final String DEFAULT_NAME = "";
    private static final long serialVersionUID = 0;
    /**
     * Shared codec for this type, also used by SupplyInfo to read and write each of its tag 3
     * entries.
     */
    public static final ProtoAdapter<SupplyHistroy> ADAPTER = new ProtoAdapter_SupplyHistroy();
    public static final Long DEFAULT_AMOUNT = 0L;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED)
    public final String name;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED)
    public final Long amount;

    public SupplyHistroy(String name, Long amount) {
        this(name, amount, ByteString.EMPTY);
    }

    public SupplyHistroy(String name, Long amount, ByteString byteString) {
        super(ADAPTER, byteString);
        this.name = name;
        this.amount = amount;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.amount = this.amount;
        // Unknown fields go into the builder too, so a rebuilt copy re-encodes the same extra
        // bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SupplyHistroy)) {
            return false;
        }
        SupplyHistroy supplyHistroy = (SupplyHistroy) obj;
        // Unknown fields take part, so two records with equal name and amount still differ when
        // only one was decoded with extra tags.
        return unknownFields().equals(supplyHistroy.unknownFields()) && this.name.equals(supplyHistroy.name) && this.amount.equals(supplyHistroy.amount);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed yet; each
        // field is folded in after multiplying the running value by 37.
        int i = this.hashCode;
        if (i == 0) {
            i = (((unknownFields().hashCode() * 37) + this.name.hashCode()) * 37) + this.amount.hashCode();
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SupplyHistroy, Builder> {
        public Long amount;
        public String name;

        @Override
        public SupplyHistroy build() {
            String name = this.name;
            if (name != null) {
                Long amount = this.amount;
                if (amount != null) {
                    return new SupplyHistroy(name, amount, super.buildUnknownFields());
                }
            }
            // Reached when either field is null; the thrown error names every required field still
            // unset, not only the first.
            throw Internal.missingRequiredFields(this.name, "name", this.amount, "amount");
        }

        public Builder amount(Long amount) {
            this.amount = amount;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }
    }

    private static final class ProtoAdapter_SupplyHistroy extends ProtoAdapter<SupplyHistroy> {
        ProtoAdapter_SupplyHistroy() {
            super(FieldEncoding.LENGTH_DELIMITED, SupplyHistroy.class);
        }

        @Override
        public int encodedSize(SupplyHistroy supplyHistroy) {
            // Both fields are always sized because they are required; for example name "ab" costs
            // 1 tag byte, 1 length byte and 2 bytes, and amount 5 costs 1 tag byte and 1 varint
            // byte, 6 in all before unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, supplyHistroy.name) + ProtoAdapter.INT64.encodedSizeWithTag(2, supplyHistroy.amount) + supplyHistroy.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SupplyHistroy supplyHistroy) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, supplyHistroy.name);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 2, supplyHistroy.amount);
            protoWriter.writeBytes(supplyHistroy.unknownFields());
        }

        @Override
        public SupplyHistroy decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag gives -1 at the end of this message; build then throws if tag 1 or tag 2
                // never appeared.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    builder.name(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Any other tag is read with the raw adapter for its wire type and kept as an
                    // unknown field.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.amount(ProtoAdapter.INT64.decode(protoReader));
                }
            }
        }

        @Override
        public SupplyHistroy redact(SupplyHistroy supplyHistroy) {
            Builder newBuilder = supplyHistroy.newBuilder();
            // No field is marked for redaction, so redacting only drops the unknown fields.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", amount=");
        sb.append(this.amount);
        // Every part is written with a leading ", " and the first two characters then become the
        // prefix; name "a" and amount 5 give "SupplyHistroy{name=a, amount=5}".
        StringBuilder replace = sb.replace(0, 2, "SupplyHistroy{");
        replace.append('}');
        return replace.toString();
    }
}
