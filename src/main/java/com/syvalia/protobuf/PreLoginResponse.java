/*
 * Holds the four optional values of a pre-login reply as an immutable Wire message: two
 * CSV-related strings, a success flag and a reason. A mutable Builder assembles instances, and a
 * private ProtoAdapter converts them to and from the protobuf wire format. Decoding reads tags
 * into a Builder and then calls build. Encoding and size computation walk tags 1 to 4 in the same
 * order and then append any unknown-field bytes. A null field means absent: it is skipped on the
 * wire, in toString and in hashCode.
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

public final class PreLoginResponse extends Message<PreLoginResponse, PreLoginResponse.Builder> {
    /**
     * Single adapter shared by every instance and handed to the superclass by the constructor;
     * encode, decode and redact for this type all go through it.
     */
    public static final ProtoAdapter<PreLoginResponse> ADAPTER = new ProtoAdapter_PreLoginResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_LASTCSVUPDATETIME = "";

    public static final String DEFAULT_LASTCSVMD5MD5 = "";

    public static final Boolean DEFAULT_SUCCESS = false;

    public static final String DEFAULT_REASON = "";

    /**
     * The tag numbers 1 to 4 must match those in encodedSize, encode and decode, or a value
     * written under one tag is read back as an unknown field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lastCSVUpdateTime;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lastCSVmd5md5;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean success;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public PreLoginResponse(String lastCSVUpdateTime, String lastCSVmd5md5, Boolean success, String reason) {
        this(lastCSVUpdateTime, lastCSVmd5md5, success, reason, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not recognise, so re-encoding a
     * decoded message keeps them.
     */
    public PreLoginResponse(String lastCSVUpdateTime, String lastCSVmd5md5, Boolean success, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.lastCSVUpdateTime = lastCSVUpdateTime;
        this.lastCSVmd5md5 = lastCSVmd5md5;
        this.success = success;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.lastCSVUpdateTime = lastCSVUpdateTime;
        builder.lastCSVmd5md5 = lastCSVmd5md5;
        builder.success = success;
        builder.reason = reason;
        // Unknown fields are copied too, so a message rebuilt from this builder re-encodes the
        // same extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PreLoginResponse)) return false;
        PreLoginResponse o = (PreLoginResponse) other;
        // Unknown fields take part in equality, so equal known fields with different unrecognised
        // bytes compare unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(lastCSVUpdateTime, o.lastCSVUpdateTime)
                && Internal.equals(lastCSVmd5md5, o.lastCSVmd5md5)
                && Internal.equals(success, o.success)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; each
        // step multiplies by 37 and adds the next field's hash, or 0 for null, so field order
        // matters.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (lastCSVUpdateTime != null ? lastCSVUpdateTime.hashCode() : 0);
            result = result * 37 + (lastCSVmd5md5 != null ? lastCSVmd5md5.hashCode() : 0);
            result = result * 37 + (success != null ? success.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (lastCSVUpdateTime != null) builder.append(", lastCSVUpdateTime=").append(lastCSVUpdateTime);
        if (lastCSVmd5md5 != null) builder.append(", lastCSVmd5md5=").append(lastCSVmd5md5);
        if (success != null) builder.append(", success=").append(success);
        if (reason != null) builder.append(", reason=").append(reason);
        // Each present field was appended with a leading comma and space, and replacing the first
        // two characters turns that into the type name: success=true alone gives
        // PreLoginResponse{success=true}, and with no fields the empty buffer becomes
        // PreLoginResponse{}.
        return builder.replace(0, 2, "PreLoginResponse{").append('}').toString();
    }

    /**
     * Setters overwrite without checks; build snapshots the current values plus the accumulated
     * unknown fields.
     */
    public static final class Builder extends Message.Builder<PreLoginResponse, Builder> {
        public String lastCSVUpdateTime;

        public String lastCSVmd5md5;

        public Boolean success;

        public String reason;

        public Builder() {
        }

        public Builder lastCSVUpdateTime(String lastCSVUpdateTime) {
            this.lastCSVUpdateTime = lastCSVUpdateTime;
            return this;
        }

        public Builder lastCSVmd5md5(String lastCSVmd5md5) {
            this.lastCSVmd5md5 = lastCSVmd5md5;
            return this;
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public PreLoginResponse build() {
            return new PreLoginResponse(lastCSVUpdateTime, lastCSVmd5md5, success, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PreLoginResponse extends ProtoAdapter<PreLoginResponse> {
        ProtoAdapter_PreLoginResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PreLoginResponse.class);
        }

        @Override
        public int encodedSize(PreLoginResponse value) {
            // Must equal the bytes encode writes: success=true costs 2 (one key byte, one varint
            // byte), and unknown-field bytes are added as they are.
            return (value.lastCSVUpdateTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lastCSVUpdateTime) : 0)
                    + (value.lastCSVmd5md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.lastCSVmd5md5) : 0)
                    + (value.success != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.success) : 0)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PreLoginResponse value) throws IOException {
            if (value.lastCSVUpdateTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lastCSVUpdateTime);
            if (value.lastCSVmd5md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lastCSVmd5md5);
            if (value.success != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.success);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PreLoginResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds and must be passed to endMessage after the
            // loop; nextTag returns -1 at its end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value in the builder, so the last
                    // occurrence wins.
                    case 1: builder.lastCSVUpdateTime(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.lastCSVmd5md5(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept, so it survives decode and re-encode.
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
        public PreLoginResponse redact(PreLoginResponse value) {
            // Only unknown fields are dropped; the four known fields pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
