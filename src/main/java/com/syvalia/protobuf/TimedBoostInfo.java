/*
 * Holds one timed boost as an immutable protobuf message with four required fields: a boost kind,
 * an item id, a begin time and a total time. Values arrive either through the Builder, whose build
 * rejects any missing field, or through the nested adapter, which reads tagged fields into a
 * Builder and then calls build. The adapter writes the same four tags back, followed by any
 * unknown bytes kept from decoding. newBuilder copies an instance back into a Builder for edits.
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

public final class TimedBoostInfo extends Message<TimedBoostInfo, TimedBoostInfo.Builder> {

    /**
     * Shared codec for encode and decode; it is passed to super in the full constructor so the
     * base message can serialize itself with it.
     */
    public static final ProtoAdapter<TimedBoostInfo> ADAPTER = new ProtoAdapter_TimedBoostInfo();

    private static final long serialVersionUID = 0L;

    public static final TimedBoostType DEFAULT_TYPE = TimedBoostType.tb_march_speed_up;
    public static final Integer DEFAULT_ITEMID = 0;
    public static final Long DEFAULT_BEGINTIME = 0L;
    public static final Long DEFAULT_TOTALTIME = 0L;

    
    /**
     * Tag 1 is decoded through the enum adapter, so a number with no matching constant never lands
     * here; decode keeps it as an unknown field instead.
     */
    @WireField(
            tag = 1, adapter = "com.syvalia.protobuf.TimedBoostType#ADAPTER",label = WireField.Label.REQUIRED
    )
    public final TimedBoostType type;

    
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",label = WireField.Label.REQUIRED
    )
    public final Integer itemId;

    
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",label = WireField.Label.REQUIRED
    )
    public final Long beginTime;

    
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",label = WireField.Label.REQUIRED
    )
    public final Long totalTime;

    /**
     * Convenience form with no unknown fields; nothing here checks for null, so a null field makes
     * equals and hashCode throw later.
     */
    public TimedBoostInfo(TimedBoostType type, Integer itemId, Long beginTime, Long totalTime) {
        this(type, itemId, beginTime, totalTime, ByteString.EMPTY);
    }

    public TimedBoostInfo(TimedBoostType type, Integer itemId, Long beginTime, Long totalTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.itemId = itemId;
        this.beginTime = beginTime;
        this.totalTime = totalTime;
    }

    /**
     * Copies the four fields and the kept unknown bytes into a fresh Builder, so editing it and
     * calling build yields a new message and leaves this one unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.itemId = itemId;
        builder.beginTime = beginTime;
        builder.totalTime = totalTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TimedBoostInfo)) return false;
        TimedBoostInfo o = (TimedBoostInfo) other;
        return unknownFields().equals(o.unknownFields())
                && type.equals(o.type)
                && itemId.equals(o.itemId)
                && beginTime.equals(o.beginTime)
                && totalTime.equals(o.totalTime);
    }

    /**
     * Caches the hash in the inherited field, with 0 meaning not yet computed, so a hash that
     * really comes out as 0 is recomputed on every call; each step multiplies by 37 and adds the
     * next field's hash, starting from the unknown bytes.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + type.hashCode();
            result = result * 37 + itemId.hashCode();
            result = result * 37 + beginTime.hashCode();
            result = result * 37 + totalTime.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", type=").append(type);
        builder.append(", itemId=").append(itemId);
        builder.append(", beginTime=").append(beginTime);
        builder.append(", totalTime=").append(totalTime);
        // Every part starts with a comma and space, and replace(0, 2, ...) swaps the first
        // separator for the prefix, so ", type=x, itemId=5..." becomes "TimedBoostInfo{type=x,
        // itemId=5...}".
        return builder.replace(0, 2, "TimedBoostInfo{").append('}').toString();
    }

    /**
     * Mutable holder whose fields start null; setters return this for chaining, and build is the
     * only place that checks all four were set.
     */
    public static final class Builder extends Message.Builder<TimedBoostInfo, Builder> {
        public TimedBoostType type;

        public Integer itemId;

        public Long beginTime;

        public Long totalTime;

        public Builder() {
        }

        
        public Builder type(TimedBoostType type) {
            this.type = type;
            return this;
        }

        
        public Builder itemId(Integer itemId) {
            this.itemId = itemId;
            return this;
        }

        
        public Builder beginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        
        public Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        @Override
        public TimedBoostInfo build() {
            // If any field is null, build throws an error naming the missing fields instead of
            // creating a partly filled message.
            if (type == null
                    || itemId == null
                    || beginTime == null
                    || totalTime == null) {
                throw Internal.missingRequiredFields(type, "type",
                        itemId, "itemId",
                        beginTime, "beginTime",
                        totalTime, "totalTime");
            }
            return new TimedBoostInfo(type, itemId, beginTime, totalTime, super.buildUnknownFields());
        }
    }

    /**
     * Codec for the message; encode and encodedSize must agree on the same tags, because a message
     * nested in another is length-prefixed with encodedSize.
     */
    private static final class ProtoAdapter_TimedBoostInfo extends ProtoAdapter<TimedBoostInfo> {
        ProtoAdapter_TimedBoostInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TimedBoostInfo.class);
        }

        @Override
        public TimedBoostInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this message's bounds;
            // nextTag returns -1 once that end is reached.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // An enum number with no constant throws; the catch keeps the raw number
                        // as a varint unknown field so it survives re-encoding, but type stays
                        // null and build then throws unless a later tag 1 sets it.
                        try {
                            builder.type(TimedBoostType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.itemId(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.beginTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.totalTime(ProtoAdapter.INT64.decode(reader)); break;
                    // Any other tag is read with the encoding peeked from the stream and stored
                    // raw, so encode writes it back after the known fields.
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
        public void encode(ProtoWriter writer, TimedBoostInfo value) throws IOException {
            TimedBoostType.ADAPTER.encodeWithTag(writer, 1, value.type);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.itemId);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.beginTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.totalTime);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Must equal the bytes encode writes: the four tagged fields plus the raw unknown bytes.
         */
        @Override
        public int encodedSize(TimedBoostInfo value) {
            return TimedBoostType.ADAPTER.encodedSizeWithTag(1, value.type)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.itemId)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.beginTime)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.totalTime)
                    + value.unknownFields().size();
        }

        /**
         * Redaction here only drops unknown fields; the four known fields are kept as they are, so
         * build succeeds.
         */
        @Override
        public TimedBoostInfo redact(TimedBoostInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
