/*
 * Immutable protobuf message with a VIP title and two 64-bit integers, beginTime and totalTime,
 * all three required. The nested Builder collects values, and build() rejects any field left null,
 * so every instance made through it has non-null fields, which equals, hashCode and the adapter
 * dereference without checks. ProtoAdapter_VipEvent decodes tag by tag into a Builder and keeps
 * unrecognised tags as unknown fields. On encode it writes tags 1 to 3 followed by those stored
 * bytes, so extra data survives a decode and re-encode round trip. VipInfo embeds this message as
 * its field 1.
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

public final class VipEvent extends Message<VipEvent, VipEvent.Builder> {
    /**
     * One shared codec, handed to the Message superclass by each constructor and used by VipInfo
     * to read and write its nested event.
     */
    public static final ProtoAdapter<VipEvent> ADAPTER = new ProtoAdapter_VipEvent();
    public static final VipTitle DEFAULT_TITLE = VipTitle.knight;
    public static final Long DEFAULT_BEGINTIME = 0L;
    public static final Long DEFAULT_TOTALTIME = 0L;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.syvalia.protobuf.VipTitle#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final VipTitle title;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long beginTime;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long totalTime;

    /**
     * Used when building in code: no unknown fields are attached, so equality and encoding depend
     * only on the three values. Neither constructor checks for null; only Builder.build does.
     */
    public VipEvent(VipTitle title, Long beginTime, Long totalTime) {
        this(title, beginTime, totalTime, ByteString.EMPTY);
    }

    public VipEvent(VipTitle title, Long beginTime, Long totalTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.beginTime = beginTime;
        this.totalTime = totalTime;
    }

    /**
     * Copies the fields and unknown fields into a fresh Builder, so editing the builder leaves
     * this message unchanged.
     */
    public VipEvent.Builder newBuilder() {
        VipEvent.Builder builder = new VipEvent.Builder();
        builder.title = this.title;
        builder.beginTime = this.beginTime;
        builder.totalTime = this.totalTime;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof VipEvent)) {
            return false;
        } else {
            VipEvent o = (VipEvent) other;
            // Unknown fields are compared too, so two events with equal title and times but
            // different preserved unknown bytes are unequal.
            return !this.unknownFields().equals(o.unknownFields()) || !this.title.equals(o.title) || !this.beginTime.equals(o.beginTime) || !this.totalTime.equals(o.totalTime) ? false : true;
        }
    }

    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.title.hashCode();
            result = result * 37 + this.beginTime.hashCode();
            result = result * 37 + this.totalTime.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", title=").append(this.title);
        builder.append(", beginTime=").append(this.beginTime);
        builder.append(", totalTime=").append(this.totalTime);
        // Every field is prefixed with ", ", and replacing the first two characters turns ",
        // title=knight, beginTime=0, totalTime=0" into "VipEvent{title=knight, beginTime=0,
        // totalTime=0}".
        return builder.replace(0, 2, "VipEvent{").append('}').toString();
    }

    private static final class ProtoAdapter_VipEvent extends ProtoAdapter<VipEvent> {
        ProtoAdapter_VipEvent() {
            super(FieldEncoding.LENGTH_DELIMITED, VipEvent.class);
        }

        public VipEvent decode(ProtoReader reader) throws IOException {
            VipEvent.Builder builder = new VipEvent.Builder();
            // The token from beginMessage must go back to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag seen twice calls its setter again, so the later value wins.
                switch (tag) {
                    case 1:
                        try {
                            builder.title(VipTitle.ADAPTER.decode(reader));
                        } catch (EnumConstantNotFoundException ignored) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) ignored.value);
                        }
                        break;
                    case 2:
                        builder.beginTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.totalTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, so encode writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public void encode(ProtoWriter writer, VipEvent value) throws IOException {
            // Known fields are written in tag order, then the raw unknown bytes. encodedSize adds
            // exactly the same parts, so a new field must be added in both places.
            VipTitle.ADAPTER.encodeWithTag(writer, 1, value.title);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.beginTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.totalTime);
            writer.writeBytes(value.unknownFields());
        }

        public int encodedSize(VipEvent value) {
            int size = VipTitle.ADAPTER.encodedSizeWithTag(1, value.title);
            return size + ProtoAdapter.INT64.encodedSizeWithTag(2, value.beginTime) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.totalTime) + value.unknownFields().size();
        }

        /**
         * No field is marked for redaction, so only the unknown fields are dropped and the title
         * and times stay the same.
         */
        public VipEvent redact(VipEvent value) {
            VipEvent.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<VipEvent, VipEvent.Builder> {
        public Long beginTime;
        public VipTitle title;
        public Long totalTime;

        public Builder() {
        }

        public VipEvent.Builder beginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public VipEvent.Builder title(VipTitle title) {
            this.title = title;
            return this;
        }

        public VipEvent.Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        /**
         * Unknown fields collected during decode are attached only on this success path.
         */
        public VipEvent build() {
            if (this.title != null && this.beginTime != null && this.totalTime != null) {
                return new VipEvent(this.title, this.beginTime, this.totalTime, super.buildUnknownFields());
            } else {
                // missingRequiredFields reports the absent fields by throwing
                Internal.missingRequiredFields(this.title, "title", this.beginTime, "beginTime", this.totalTime, "totalTime");
                // Lets the compiler see that this branch ends. The call above throws before
                // control reaches it.
                throw null;
            }
        }
    }
}
