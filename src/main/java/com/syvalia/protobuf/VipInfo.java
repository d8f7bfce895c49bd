/*
 * Immutable protobuf message holding a nested VipEvent and three required 64-bit integers named
 * for the last cheap buy, VIP train and VIP prize times. The Builder collects the four values, and
 * build() refuses to construct unless all are non-null. ProtoAdapter_VipInfo decodes field 1 by
 * delegating to VipEvent.ADAPTER, so a nested event that lacks a required field makes the whole
 * VipInfo decode throw. Encoding writes tags 1 to 4 and then any preserved unknown bytes.
 * Redaction recurses into the nested event before dropping this message's own unknown fields.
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

public final class VipInfo extends Message<VipInfo, VipInfo.Builder> {
    /**
     * Shared codec passed to the superclass by each constructor and used for every encode and
     * decode of this type.
     */
    public static final ProtoAdapter<VipInfo> ADAPTER = new ProtoAdapter_VipInfo();
    public static final Long DEFAULT_LASTCHEAPBUYTIME = 0L;
    public static final Long DEFAULT_LASTVIPTRAINTIME = 0L;
    public static final Long DEFAULT_LASTVIPPRIZETIME = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.syvalia.protobuf.VipEvent#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final VipEvent vipEvent;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long lastCheapBuyTime;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long lastVipTrainTime;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long lastVipPrizeTime;

    /**
     * Creates a message with no unknown fields. No null check happens here, so a null passed
     * directly would fail later in equals, hashCode or encoding.
     */
    public VipInfo(VipEvent vipEvent, Long lastCheapBuyTime, Long lastVipTrainTime, Long lastVipPrizeTime) {
        this(vipEvent, lastCheapBuyTime, lastVipTrainTime, lastVipPrizeTime, ByteString.EMPTY);
    }

    public VipInfo(VipEvent vipEvent, Long lastCheapBuyTime, Long lastVipTrainTime, Long lastVipPrizeTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vipEvent = vipEvent;
        this.lastCheapBuyTime = lastCheapBuyTime;
        this.lastVipTrainTime = lastVipTrainTime;
        this.lastVipPrizeTime = lastVipPrizeTime;
    }

    /**
     * Copies all four values and the unknown fields into a new Builder. The nested VipEvent
     * reference is shared, which is harmless because that message is immutable too.
     */
    public VipInfo.Builder newBuilder() {
        VipInfo.Builder builder = new VipInfo.Builder();
        builder.vipEvent = this.vipEvent;
        builder.lastCheapBuyTime = this.lastCheapBuyTime;
        builder.lastVipTrainTime = this.lastVipTrainTime;
        builder.lastVipPrizeTime = this.lastVipPrizeTime;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof VipInfo)) {
            return false;
        } else {
            VipInfo o = (VipInfo) other;
            // Equality also compares unknown fields and relies on VipEvent.equals for the nested
            // message, so a difference in the event's unknown bytes makes two VipInfo values
            // unequal.
            return !this.unknownFields().equals(o.unknownFields()) || !this.vipEvent.equals(o.vipEvent) || !this.lastCheapBuyTime.equals(o.lastCheapBuyTime) || !this.lastVipTrainTime.equals(o.lastVipTrainTime) || !this.lastVipPrizeTime.equals(o.lastVipPrizeTime) ? false : true;
        }
    }

    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. The nested
        // event contributes its own cached hash, combined with multiplier 37.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.vipEvent.hashCode();
            result = result * 37 + this.lastCheapBuyTime.hashCode();
            result = result * 37 + this.lastVipTrainTime.hashCode();
            result = result * 37 + this.lastVipPrizeTime.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", vipEvent=").append(this.vipEvent);
        builder.append(", lastCheapBuyTime=").append(this.lastCheapBuyTime);
        builder.append(", lastVipTrainTime=").append(this.lastVipTrainTime);
        builder.append(", lastVipPrizeTime=").append(this.lastVipPrizeTime);
        // The leading ", " of the first field is replaced by "VipInfo{", and the nested event
        // prints through its own toString, giving for example "VipInfo{vipEvent=VipEvent{...},
        // lastCheapBuyTime=0, ...}".
        return builder.replace(0, 2, "VipInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_VipInfo extends ProtoAdapter<VipInfo> {
        ProtoAdapter_VipInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VipInfo.class);
        }

        public VipInfo decode(ProtoReader reader) throws IOException {
            VipInfo.Builder builder = new VipInfo.Builder();
            // The beginMessage token must be passed to endMessage once nextTag signals the end
            // with -1.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // The nested adapter consumes exactly the length-delimited bytes of the
                        // embedded message. If tag 1 repeats, the later event replaces the earlier
                        // one.
                        builder.vipEvent(VipEvent.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.lastCheapBuyTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.lastVipTrainTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.lastVipPrizeTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags keep their wire encoding so they can be written back
                        // byte for byte after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, VipInfo value) throws IOException {
            // The write order here and the sum in encodedSize must stay in step, or the length
            // prefix computed for an enclosing message would not match the bytes written.
            VipEvent.ADAPTER.encodeWithTag(writer, 1, value.vipEvent);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lastCheapBuyTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.lastVipTrainTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.lastVipPrizeTime);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(VipInfo value) {
            int size = VipEvent.ADAPTER.encodedSizeWithTag(1, value.vipEvent);
            // The nested event's size with its tag includes its length prefix, for example a tag
            // byte, a one-byte length and a body of up to 127 bytes.
            return size + ProtoAdapter.INT64.encodedSizeWithTag(2, value.lastCheapBuyTime) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.lastVipTrainTime) + ProtoAdapter.INT64.encodedSizeWithTag(4, value.lastVipPrizeTime) + value.unknownFields().size();
        }

        public VipInfo redact(VipInfo value) {
            VipInfo.Builder builder = value.newBuilder();
            // Redacting the nested event first drops its unknown fields as well, so no unknown
            // data survives at any level.
            builder.vipEvent = VipEvent.ADAPTER.redact(builder.vipEvent);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VipInfo, VipInfo.Builder> {
        public Long lastCheapBuyTime;
        public Long lastVipPrizeTime;
        public Long lastVipTrainTime;
        public VipEvent vipEvent;

        public Builder() {
        }

        public VipInfo.Builder lastCheapBuyTime(Long lastCheapBuyTime) {
            this.lastCheapBuyTime = lastCheapBuyTime;
            return this;
        }

        public VipInfo.Builder lastVipPrizeTime(Long lastVipPrizeTime) {
            this.lastVipPrizeTime = lastVipPrizeTime;
            return this;
        }

        public VipInfo.Builder lastVipTrainTime(Long lastVipTrainTime) {
            this.lastVipTrainTime = lastVipTrainTime;
            return this;
        }

        public VipInfo.Builder vipEvent(VipEvent vipEvent) {
            this.vipEvent = vipEvent;
            return this;
        }

        public VipInfo build() {
            // All four fields must be set, whether decoded or assigned through the setters.
            if (this.vipEvent != null && this.lastCheapBuyTime != null && this.lastVipTrainTime != null && this.lastVipPrizeTime != null) {
                return new VipInfo(this.vipEvent, this.lastCheapBuyTime, this.lastVipTrainTime, this.lastVipPrizeTime, super.buildUnknownFields());
            } else {
                // missingRequiredFields reports the absent fields by throwing
                Internal.missingRequiredFields(this.vipEvent, "vipEvent", this.lastCheapBuyTime, "lastCheapBuyTime", this.lastVipTrainTime, "lastVipTrainTime", this.lastVipPrizeTime, "lastVipPrizeTime");
                // Only lets the compiler see that this branch ends, since the call above throws.
                throw null;
            }
        }
    }
}
