/*
 * Defines an immutable research-event message with three required fields (an int32 id and two
 * int64 values) and one optional boolean, serialized through the Wire protobuf runtime. The
 * Builder gathers values, and build() rejects the message if any required field is missing. The
 * nested adapter sizes, encodes and decodes instances, feeding decoded tags into a Builder and
 * ending with build(). Because helpRequested is optional, the size, encode, equals, hashCode and
 * toString logic all branch on it being null, and null means the field is absent from the encoded
 * bytes.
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

public final class ResearchEvent extends Message<ResearchEvent, ResearchEvent.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ResearchEvent> ADAPTER = new ProtoAdapter_ResearchEvent();

    public static final Integer DEFAULT_CURRENTRESEARCHID = 0;

    public static final Long DEFAULT_BEGINTIMESTAMP = 0L;

    public static final Long DEFAULT_TOTALTIME = 0L;

    public static final Boolean DEFAULT_HELPREQUESTED = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer currentResearchId;

    /**
     * Tags 2 and 3 are int64 varints: a value of 0 takes one byte after its key, and larger or
     * negative values take up to ten.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED)
    public final Long beginTimeStamp;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED)
    public final Long totalTime;

    /**
     * No REQUIRED label, so this field may be null, and build() accepts it missing.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean helpRequested;

    public ResearchEvent(Integer currentResearchId, Long beginTimeStamp, Long totalTime, Boolean helpRequested) {
        this(currentResearchId, beginTimeStamp, totalTime, helpRequested, ByteString.EMPTY);
    }

    /**
     * The unknown bytes passed here are what encode writes back out after the known fields.
     */
    public ResearchEvent(Integer currentResearchId, Long beginTimeStamp, Long totalTime, Boolean helpRequested, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.currentResearchId = currentResearchId;
        this.beginTimeStamp = beginTimeStamp;
        this.totalTime = totalTime;
        this.helpRequested = helpRequested;
    }

    @Override
    public Builder newBuilder() {
        // Every field is copied, including a null helpRequested, so a rebuilt copy still leaves
        // that field out.
        Builder builder = new Builder();
        builder.currentResearchId = currentResearchId;
        builder.beginTimeStamp = beginTimeStamp;
        builder.totalTime = totalTime;
        builder.helpRequested = helpRequested;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_ResearchEvent extends ProtoAdapter<ResearchEvent> {

        ProtoAdapter_ResearchEvent() {
            super(FieldEncoding.LENGTH_DELIMITED, ResearchEvent.class);
        }

        @Override
        public int encodedSize(ResearchEvent value) {
            // The optional field adds 0 bytes when null and 2 bytes (one key byte, one value byte)
            // otherwise; for id 7, begin 0, total 0 and no flag, the total is 2+2+2 = 6 bytes plus
            // unknown bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.currentResearchId)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.beginTimeStamp)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.totalTime)
                    + (value.helpRequested != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.helpRequested) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResearchEvent value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.currentResearchId);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.beginTimeStamp);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.totalTime);
            // The flag is written only when set, so decoding the output gives null again rather
            // than false.
            if (value.helpRequested != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.helpRequested);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResearchEvent decode(ProtoReader reader) throws IOException {
            ResearchEvent.Builder builder = new ResearchEvent.Builder();
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value, and tag 4 missing leaves helpRequested
            // null in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.currentResearchId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.beginTimeStamp(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.totalTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.helpRequested(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read raw and kept on the builder so re-encoding
                        // preserves them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            // build() throws if tag 1, 2 or 3 was absent from the input.
            return builder.build();
        }

        @Override
        public ResearchEvent redact(ResearchEvent value) {
            ResearchEvent.Builder builder = value.newBuilder();
            // With no field marked redacted, only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResearchEvent)) return false;
        ResearchEvent o = (ResearchEvent) other;
        return unknownFields().equals(o.unknownFields())
                && currentResearchId.equals(o.currentResearchId)
                && beginTimeStamp.equals(o.beginTimeStamp)
                && totalTime.equals(o.totalTime)
                && Internal.equals(helpRequested, o.helpRequested);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + currentResearchId.hashCode();
            result = result * 37 + beginTimeStamp.hashCode();
            result = result * 37 + totalTime.hashCode();
            // A missing flag contributes 0 to the hash, matching the null-safe comparison in
            // equals.
            result = result * 37 + (helpRequested != null ? helpRequested.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", currentResearchId=").append(currentResearchId);
        builder.append(", beginTimeStamp=").append(beginTimeStamp);
        builder.append(", totalTime=").append(totalTime);
        // The flag is printed only when present; currentResearchId is always printed, so the
        // leading ", " that replace cuts is always there.
        if (helpRequested != null) builder.append(", helpRequested=").append(helpRequested);
        return builder.replace(0, 2, "ResearchEvent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ResearchEvent, Builder> {

        public Integer currentResearchId;

        public Long beginTimeStamp;

        public Long totalTime;

        public Boolean helpRequested;

        public Builder() {
        }

        public Builder currentResearchId(Integer currentResearchId) {
            this.currentResearchId = currentResearchId;
            return this;
        }

        public Builder beginTimeStamp(Long beginTimeStamp) {
            this.beginTimeStamp = beginTimeStamp;
            return this;
        }

        public Builder totalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Builder helpRequested(Boolean helpRequested) {
            this.helpRequested = helpRequested;
            return this;
        }

        @Override
        public ResearchEvent build() {
            // helpRequested is left out of this check because it is optional.
            if (currentResearchId == null || beginTimeStamp == null || totalTime == null) {
                throw Internal.missingRequiredFields(currentResearchId, "currentResearchId", beginTimeStamp, "beginTimeStamp", totalTime, "totalTime");
            }
            return new ResearchEvent(currentResearchId, beginTimeStamp, totalTime, helpRequested, super.buildUnknownFields());
        }
    }
}
