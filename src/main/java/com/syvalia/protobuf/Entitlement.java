/*
 * Defines a Wire protobuf message that pairs a required TimedBoostType with an optional owning
 * CastleInfo and three optional 64-bit times. Instances are immutable and change through
 * newBuilder() and Builder, whose build() insists only on the boost type. The nested adapter
 * encodes fields in tag order followed by preserved unknown bytes, decodes tag by tag into a
 * Builder, and redacts by recursing into the owner. An enum number that TimedBoostType does not
 * know is kept as an unknown field instead of aborting the read at that tag.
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

/**
 * equals, hashCode and toString call methods on timedBoostType directly, so it must be non-null.
 * build() guarantees that, but the public constructors do not check it.
 */
public final class Entitlement extends Message<Entitlement, Entitlement.Builder> {
    public static final ProtoAdapter<Entitlement> ADAPTER = new ProtoAdapter_Entitlement();

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf default for the boost type. decode does not apply it, so a message without a usable
     * tag 1 leaves the field null and build() throws.
     */
    public static final TimedBoostType DEFAULT_TIMEDBOOSTTYPE = TimedBoostType.tb_march_speed_up;

    /**
     * Defaults for the time fields. decode leaves these fields null when their tags are absent,
     * and encode then omits them.
     */
    public static final Long DEFAULT_GRANTTIME = 0L;

    public static final Long DEFAULT_DISMISSABLETIME = 0L;

    public static final Long DEFAULT_EXPIRETIME = 0L;

    /**
     * The only required field. Tags 1 to 5 fix each field's place on the wire, and renumbering one
     * breaks bytes encoded earlier.
     */
    @WireField(
            tag = 1,
            adapter = "com.syvalia.protobuf.TimedBoostType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final TimedBoostType timedBoostType;

    /**
     * A nested message, written length-delimited inside this one by CastleInfo's own adapter.
     */
    @WireField(
            tag = 2,
            adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
    )
    public final CastleInfo owner;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long grantTime;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long dismissableTime;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long expireTime;

    public Entitlement(TimedBoostType timedBoostType, CastleInfo owner, Long grantTime,
            Long dismissableTime, Long expireTime) {
        // Convenience constructor for a message with no unknown fields.
        this(timedBoostType, owner, grantTime, dismissableTime, expireTime, ByteString.EMPTY);
    }

    public Entitlement(TimedBoostType timedBoostType, CastleInfo owner, Long grantTime,
            Long dismissableTime, Long expireTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.timedBoostType = timedBoostType;
        this.owner = owner;
        this.grantTime = grantTime;
        this.dismissableTime = dismissableTime;
        this.expireTime = expireTime;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.timedBoostType = timedBoostType;
        builder.owner = owner;
        builder.grantTime = grantTime;
        builder.dismissableTime = dismissableTime;
        builder.expireTime = expireTime;
        // Keeps the bytes of unrecognized tags, including an unknown enum number from decode, so
        // they survive a rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Entitlement)) return false;
        Entitlement o = (Entitlement) other;
        // Unknown bytes count toward equality. The boost type is compared with equals directly,
        // and the remaining fields use the null-safe Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && timedBoostType.equals(o.timedBoostType)
                && Internal.equals(owner, o.owner)
                && Internal.equals(grantTime, o.grantTime)
                && Internal.equals(dismissableTime, o.dismissableTime)
                && Internal.equals(expireTime, o.expireTime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in the inherited hashCode field, so a hash that comes out as zero is recomputed
        // each call. The value is ((((u*37+t)*37+o)*37+g)*37+d)*37+e over the unknown-bytes hash
        // and the five fields, with 0 for each null optional field.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + timedBoostType.hashCode();
            result = result * 37 + (owner != null ? owner.hashCode() : 0);
            result = result * 37 + (grantTime != null ? grantTime.hashCode() : 0);
            result = result * 37 + (dismissableTime != null ? dismissableTime.hashCode() : 0);
            result = result * 37 + (expireTime != null ? expireTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The boost type is always appended, so the text is never empty and replace(0, 2, ...) can
        // strip the leading ", ". This gives e.g. "Entitlement{timedBoostType=..., grantTime=5}".
        builder.append(", timedBoostType=").append(timedBoostType);
        if (owner != null) builder.append(", owner=").append(owner);
        if (grantTime != null) builder.append(", grantTime=").append(grantTime);
        if (dismissableTime != null) builder.append(", dismissableTime=").append(dismissableTime);
        if (expireTime != null) builder.append(", expireTime=").append(expireTime);
        return builder.replace(0, 2, "Entitlement{").append('}').toString();
    }

    /**
     * All fields start null. The setters accept null and return this for chaining.
     */
    public static final class Builder extends Message.Builder<Entitlement, Builder> {
        public TimedBoostType timedBoostType;

        public CastleInfo owner;

        public Long grantTime;

        public Long dismissableTime;

        public Long expireTime;

        public Builder() {
        }

        public Builder timedBoostType(TimedBoostType timedBoostType) {
            this.timedBoostType = timedBoostType;
            return this;
        }

        public Builder owner(CastleInfo owner) {
            this.owner = owner;
            return this;
        }

        public Builder grantTime(Long grantTime) {
            this.grantTime = grantTime;
            return this;
        }

        public Builder dismissableTime(Long dismissableTime) {
            this.dismissableTime = dismissableTime;
            return this;
        }

        public Builder expireTime(Long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        @Override
        public Entitlement build() {
            // The boost type is the only field build() checks, so an Entitlement with no owner or
            // times is valid.
            if (timedBoostType == null) {
                // missingRequiredFields always throws
                Internal.missingRequiredFields(timedBoostType, "timedBoostType");
                // Never reached. The throw only tells the compiler that this branch cannot fall
                // through to the return.
                throw null;
            }
            return new Entitlement(timedBoostType, owner, grantTime, dismissableTime, expireTime, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Entitlement extends ProtoAdapter<Entitlement> {
        ProtoAdapter_Entitlement() {
            super(FieldEncoding.LENGTH_DELIMITED, Entitlement.class);
        }

        /**
         * Must match encode byte for byte, because an enclosing message writes this number as the
         * length prefix. The enum's size comes from its own adapter, and each null optional field
         * adds 0.
         */
        @Override
        public int encodedSize(Entitlement value) {
            // b() is the byte size of the unknown fields
            return TimedBoostType.ADAPTER.encodedSizeWithTag(1, value.timedBoostType)
                    + (value.owner != null ? CastleInfo.ADAPTER.encodedSizeWithTag(2, value.owner) : 0)
                    + (value.grantTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.grantTime) : 0)
                    + (value.dismissableTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.dismissableTime) : 0)
                    + (value.expireTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.expireTime) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Entitlement value) throws IOException {
            // The required enum is written unconditionally, while the owner and the times are
            // written only when non-null.
            TimedBoostType.ADAPTER.encodeWithTag(writer, 1, value.timedBoostType);
            if (value.owner != null) CastleInfo.ADAPTER.encodeWithTag(writer, 2, value.owner);
            if (value.grantTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.grantTime);
            if (value.dismissableTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.dismissableTime);
            if (value.expireTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.expireTime);
            // Unknown bytes always go last, after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Entitlement decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // An unrecognized enum number throws EnumConstantNotFoundException. Catching
                    // it stores the number as a varint unknown field under tag 1, so it is
                    // re-encoded later. The field itself stays null, so build() throws unless
                    // another tag 1 carries a known value.
                    case 1: {
                        try {
                            builder.timedBoostType(TimedBoostType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A second tag 2 replaces the earlier owner outright; the two are not merged.
                    case 2: builder.owner(CastleInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.grantTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.dismissableTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.expireTime(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read according to its wire type and kept as an
                        // unknown field for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if no known boost type was decoded from any tag 1.
            return builder.build();
        }

        @Override
        public Entitlement redact(Entitlement value) {
            // Works on a copy. A present owner is replaced by CastleInfo's redacted form and
            // unknown bytes are dropped, while the boost type and the three times are kept as they
            // are.
            Builder builder = value.newBuilder();
            if (builder.owner != null) builder.owner = CastleInfo.ADAPTER.redact(builder.owner);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
