/*
 * Immutable Wire protobuf message for a billing verification request: a nested LoginRequest plus
 * four strings, an order id, a token, a payload and a packgename, all five marked required. The
 * nested Builder collects the values, and build refuses to produce a message while any of them is
 * null. The private adapter encodes every field unconditionally in tag order and decodes tags back
 * into a Builder, keeping unknown tags so they are re-emitted. Because every field is required,
 * equals, hashCode and toString dereference the fields without null checks.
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

public final class BillingVerification extends Message<BillingVerification, BillingVerification.Builder> {
    /**
     * Single shared codec, referenced by the adapter strings of other messages that nest this
     * type.
     */
    public static final ProtoAdapter<BillingVerification> ADAPTER = new ProtoAdapter_BillingVerification();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults exposed to callers; build never applies them, and since every field is required an
     * absent field makes build throw instead.
     */
    public static final String DEFAULT_ORDERID = "";

    public static final String DEFAULT_TOKEN = "";

    public static final String DEFAULT_PAYLOAD = "";

    public static final String DEFAULT_PACKGENAME = "";

    /**
     * Nested message, written length-delimited under tag 1; redact replaces it with LoginRequest's
     * redacted form.
     */
    @WireField(
            tag = 1,
            adapter = "com.syvalia.protobuf.LoginRequest#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final LoginRequest loginRequest;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String orderId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String token;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String payload;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String packgename;

    public BillingVerification(LoginRequest loginRequest, String orderId, String token, String payload, String packgename) {
        this(loginRequest, orderId, token, payload, packgename, ByteString.EMPTY);
    }

    /**
     * Constructor used by build; unknownFields keeps the unrecognized tag bytes for re-encoding.
     */
    public BillingVerification(LoginRequest loginRequest, String orderId, String token, String payload, String packgename, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.loginRequest = loginRequest;
        this.orderId = orderId;
        this.token = token;
        this.payload = payload;
        this.packgename = packgename;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.loginRequest = loginRequest;
        builder.orderId = orderId;
        builder.token = token;
        builder.payload = payload;
        builder.packgename = packgename;
        // Unknown bytes carry over so an edited copy still re-emits them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BillingVerification)) return false;
        BillingVerification o = (BillingVerification) other;
        // Each required field is compared with its own equals and no null handling. Unknown bytes
        // take part, so two messages that differ only in unrecognized tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && loginRequest.equals(o.loginRequest)
                && orderId.equals(o.orderId)
                && token.equals(o.token)
                && payload.equals(o.payload)
                && packgename.equals(o.packgename);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field; a computed value of 0 is indistinguishable from "not
        // computed" and is recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + loginRequest.hashCode();
            result = result * 37 + orderId.hashCode();
            result = result * 37 + token.hashCode();
            result = result * 37 + payload.hashCode();
            result = result * 37 + packgename.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", loginRequest=").append(loginRequest);
        builder.append(", orderId=").append(orderId);
        builder.append(", token=").append(token);
        builder.append(", payload=").append(payload);
        builder.append(", packgename=").append(packgename);
        // Every field is printed unconditionally, including the full token and payload text;
        // replace turns the leading ", " into "BillingVerification{".
        return builder.replace(0, 2, "BillingVerification{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BillingVerification, Builder> {
        public LoginRequest loginRequest;

        public String orderId;

        public String token;

        public String payload;

        public String packgename;

        public Builder() {
        }

        public Builder loginRequest(LoginRequest loginRequest) {
            this.loginRequest = loginRequest;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder payload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder packgename(String packgename) {
            this.packgename = packgename;
            return this;
        }

        @Override
        public BillingVerification build() {
            // All five are checked together so that one exception can report every missing field;
            // missingRequiredFields names only those whose value is null.
            if (loginRequest == null
                    || orderId == null
                    || token == null
                    || payload == null
                    || packgename == null) {
                throw Internal.missingRequiredFields(loginRequest, "loginRequest",
                        orderId, "orderId",
                        token, "token",
                        payload, "payload",
                        packgename, "packgename");
            }
            return new BillingVerification(loginRequest, orderId, token, payload, packgename, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BillingVerification extends ProtoAdapter<BillingVerification> {
        ProtoAdapter_BillingVerification() {
            super(FieldEncoding.LENGTH_DELIMITED, BillingVerification.class);
        }

        @Override
        public int encodedSize(BillingVerification value) {
            // Mirrors encode with no null guards. For example, orderId "abc" costs 5 bytes: the
            // key (2<<3|2 = 18) in one byte, the length 3 in one byte, then 3 bytes of text.
            return LoginRequest.ADAPTER.encodedSizeWithTag(1, value.loginRequest)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.orderId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.token)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.payload)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.packgename)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BillingVerification value) throws IOException {
            // loginRequest goes first as a length-delimited nested message whose length prefix
            // comes from LoginRequest.ADAPTER's encodedSize.
            LoginRequest.ADAPTER.encodeWithTag(writer, 1, value.loginRequest);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.orderId);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.payload);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.packgename);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BillingVerification decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This local token is the reader's handle for the current message's bounds, unrelated
            // to the token field, and it must be passed back to endMessage.
            long token = reader.beginMessage();
            // Tags 1 to 5 may arrive in any order; each setter overwrites, so the last occurrence
            // of a tag wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.loginRequest(LoginRequest.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.orderId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.token(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.payload(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.packgename(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // Throws, naming the absent fields, when the input lacked any of tags 1 to 5.
            return builder.build();
        }

        @Override
        public BillingVerification redact(BillingVerification value) {
            Builder builder = value.newBuilder();
            // Only the nested message is redacted; the string fields, none marked redacted, pass
            // through unchanged, and the unknown fields are dropped.
            builder.loginRequest = LoginRequest.ADAPTER.redact(builder.loginRequest);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
