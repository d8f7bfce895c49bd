/*
 * Reply to a rename as an immutable Wire protobuf message: a required success flag (tag 1) and two
 * optional strings, the new name (tag 2) and a failure reason (tag 3). The Builder gathers fields
 * and build() rejects a missing flag but leaves both strings free. The nested adapter writes the
 * flag, then each non-null string, then any preserved unknown bytes. Decoding fills a Builder tag
 * by tag, so for a repeated tag the last value wins, and unrecognized tags are kept for
 * re-encoding.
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
 * 改名回复 成功:newName  失败:reason
 */
public final class ChangeNameResponse extends Message<ChangeNameResponse, ChangeNameResponse.Builder> {
    public static final ProtoAdapter<ChangeNameResponse> ADAPTER = new ProtoAdapter_ChangeNameResponse();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not used by build(); an optional field that was never set stays null, and
     * a missing success flag makes build() throw.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    public static final String DEFAULT_NEWNAME = "";

    public static final String DEFAULT_REASON = "";

    /**
     * 改名操作成功标志
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean success;

    /**
     * 修改后的名称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String newName;

    /**
     * 失败原因
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    public ChangeNameResponse(Boolean success, String newName, String reason) {
        this(success, newName, reason, ByteString.EMPTY);
    }

    public ChangeNameResponse(Boolean success, String newName, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.success = success;
        this.newName = newName;
        this.reason = reason;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.success = success;
        builder.newName = newName;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeNameResponse)) return false;
        ChangeNameResponse o = (ChangeNameResponse) other;
        // success is required and compared directly, while the two optional strings may be null
        // and go through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && success.equals(o.success)
                && Internal.equals(newName, o.newName)
                && Internal.equals(reason, o.reason);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, 0 meaning not computed; a null optional
        // string adds 0 at its step of the 37-multiplier chain.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + success.hashCode();
            result = result * 37 + (newName != null ? newName.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", success=").append(success);
        // Null optional fields are left out, so a successful reply with name Bob prints as
        // ChangeNameResponse{success=true, newName=Bob}.
        if (newName != null) builder.append(", newName=").append(newName);
        if (reason != null) builder.append(", reason=").append(reason);
        return builder.replace(0, 2, "ChangeNameResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChangeNameResponse, Builder> {
        public Boolean success;

        public String newName;

        public String reason;

        public Builder() {
        }

        /**
         * 改名操作成功标志
         */
        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        /**
         * 修改后的名称
         */
        public Builder newName(String newName) {
            this.newName = newName;
            return this;
        }

        /**
         * 失败原因
         */
        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public ChangeNameResponse build() {
            if (success == null) {
                // Only success is checked; newName and reason are optional and may both be null.
                throw Internal.missingRequiredFields(success, "success");
            }
            // Nothing ties newName or reason to the value of success, so any mix of the two
            // strings can be built.
            return new ChangeNameResponse(success, newName, reason, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeNameResponse extends ProtoAdapter<ChangeNameResponse> {
        ProtoAdapter_ChangeNameResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeNameResponse.class);
        }

        @Override
        public int encodedSize(ChangeNameResponse value) {
            // The required flag is always counted; each optional string adds its tagged size only
            // when non-null, matching exactly what encode() writes.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
                    + (value.newName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.newName) : 0)
                    + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.reason) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeNameResponse value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
            if (value.newName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.newName);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reason);
            // Unknown fields go last, after the known ones, in the bytes they were read as.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangeNameResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message, and the token from beginMessage()
            // is checked by endMessage() once the loop stops.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.success(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        builder.newName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // stored on the builder so they survive re-encoding.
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
        public ChangeNameResponse redact(ChangeNameResponse value) {
            Builder builder = value.newBuilder();
            // Redaction only removes unknown fields; success, newName and reason are all kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
