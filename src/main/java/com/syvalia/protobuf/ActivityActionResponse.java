/*
 * Immutable protobuf message, built on the Wire runtime, that carries the outcome of an activity
 * action: a required success flag, optional failure text, start time and activity id, a repeated
 * list of InfoScore entries and one optional InfoScore. Callers assemble it through the nested
 * Builder, whose build rejects a missing success flag. The private adapter writes fields in tag
 * order and reads them back into a Builder, keeping unrecognized tags as unknown fields so they
 * survive a decode and re-encode. Instances behave as values: equals and hashCode cover every
 * field plus the unknown bytes, and newBuilder yields an editable copy.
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
import java.util.List;

public final class ActivityActionResponse extends Message<ActivityActionResponse, ActivityActionResponse.Builder> {
    /**
     * Single shared codec; the adapter strings in the WireField annotations refer to static
     * ADAPTER fields like this one, for example InfoScore#ADAPTER for tags 5 and 6.
     */
    public static final ProtoAdapter<ActivityActionResponse> ADAPTER = new ProtoAdapter_ActivityActionResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Schema defaults exposed to callers; nothing in this class substitutes them, so an optional
     * field left unset stays null rather than taking these values.
     */
    public static final Boolean DEFAULT_SUCCESS = false;

    public static final String DEFAULT_FAIL_REASON = "";

    public static final Long DEFAULT_STARTTIME = 0L;

    public static final Integer DEFAULT_ACTIVITYID = 0;

    /**
     * Required: build throws when it is null, and encode writes tag 1 without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean success;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String fail_reason;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long startTime;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer activityId;

    /**
     * Each element is written as its own tag 5 record, and an empty list writes nothing at all.
     */
    @WireField(
            tag = 5,
            adapter = "com.syvalia.protobuf.InfoScore#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<InfoScore> list;

    @WireField(
            tag = 6,
            adapter = "com.syvalia.protobuf.InfoScore#ADAPTER"
    )
    public final InfoScore me;

    public ActivityActionResponse(Boolean success, String fail_reason, Long startTime, Integer activityId, List<InfoScore> list, InfoScore me) {
        this(success, fail_reason, startTime, activityId, list, me, ByteString.EMPTY);
    }

    /**
     * Constructor used by build; unknownFields holds the bytes of unrecognized tags so that
     * re-encoding reproduces them.
     */
    public ActivityActionResponse(Boolean success, String fail_reason, Long startTime, Integer activityId, List<InfoScore> list, InfoScore me, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.success = success;
        this.fail_reason = fail_reason;
        this.startTime = startTime;
        this.activityId = activityId;
        // Takes an immutable copy, so later changes to the caller's or builder's list cannot alter
        // this message.
        this.list = Internal.immutableCopyOf("list", list);
        this.me = me;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.success = success;
        builder.fail_reason = fail_reason;
        builder.startTime = startTime;
        builder.activityId = activityId;
        // Mutable copy, so editing builder.list leaves this message's immutable list untouched.
        builder.list = Internal.copyOf("list", list);
        builder.me = me;
        // Unknown bytes carry over, so a modified copy still re-emits them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActivityActionResponse)) return false;
        ActivityActionResponse o = (ActivityActionResponse) other;
        // Unknown bytes are compared first; success is required and is compared directly, while
        // the nullable optional fields go through Internal.equals, which treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && success.equals(o.success)
                && Internal.equals(fail_reason, o.fail_reason)
                && Internal.equals(startTime, o.startTime)
                && Internal.equals(activityId, o.activityId)
                && list.equals(o.list)
                && Internal.equals(me, o.me);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and zero means not yet computed, so a
        // message whose hash really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field, with a null field counting as 0;
            // for example, a running value r followed by a null fail_reason becomes r*37.
            result = result * 37 + success.hashCode();
            result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (activityId != null ? activityId.hashCode() : 0);
            result = result * 37 + list.hashCode();
            result = result * 37 + (me != null ? me.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", success=").append(success);
        if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
        if (startTime != null) builder.append(", startTime=").append(startTime);
        if (activityId != null) builder.append(", activityId=").append(activityId);
        // An empty list is left out, so a response with no entries prints no list part.
        if (!list.isEmpty()) builder.append(", list=").append(list);
        if (me != null) builder.append(", me=").append(me);
        // Every part starts with ", ", and replace(0, 2, ...) swaps the first separator for the
        // class name, turning ", success=true" into "ActivityActionResponse{success=true}".
        return builder.replace(0, 2, "ActivityActionResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActivityActionResponse, Builder> {
        public Boolean success;

        public String fail_reason;

        public Long startTime;

        public Integer activityId;

        public List<InfoScore> list;

        public InfoScore me;

        public Builder() {
            // Starts with an empty mutable list so that decode can append each tag 5 entry with
            // builder.list.add.
            list = Internal.newMutableList();
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder fail_reason(String fail_reason) {
            this.fail_reason = fail_reason;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder activityId(Integer activityId) {
            this.activityId = activityId;
            return this;
        }

        public Builder list(List<InfoScore> list) {
            // Rejects a list that contains null elements; the list is stored as given, and the
            // constructor makes the immutable copy later.
            Internal.checkElementsNotNull(list);
            this.list = list;
            return this;
        }

        public Builder me(InfoScore me) {
            this.me = me;
            return this;
        }

        @Override
        public ActivityActionResponse build() {
            // Only success is enforced; every other field may stay null or empty.
            if (success == null) {
                throw Internal.missingRequiredFields(success, "success");
            }
            return new ActivityActionResponse(success, fail_reason, startTime, activityId, list, me, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActivityActionResponse extends ProtoAdapter<ActivityActionResponse> {
        ProtoAdapter_ActivityActionResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ActivityActionResponse.class);
        }

        @Override
        public int encodedSize(ActivityActionResponse value) {
            // Must count exactly the bytes that encode writes, because a nested message is
            // length-prefixed with this value. For example, success=true alone costs 2 bytes: the
            // key (1<<3|0 = 8) and the varint 1.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
                    + (value.fail_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fail_reason) : 0)
                    + (value.startTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.startTime) : 0)
                    + (value.activityId != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.activityId) : 0)
                    + InfoScore.ADAPTER.asRepeated().encodedSizeWithTag(5, value.list)
                    + (value.me != null ? InfoScore.ADAPTER.encodedSizeWithTag(6, value.me) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActivityActionResponse value) throws IOException {
            // Known fields go out in tag order with null optionals skipped, and the preserved
            // unknown bytes are then appended unchanged.
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
            if (value.fail_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fail_reason);
            if (value.startTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.startTime);
            if (value.activityId != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.activityId);
            InfoScore.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.list);
            if (value.me != null) InfoScore.ADAPTER.encodeWithTag(writer, 6, value.me);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActivityActionResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds. A repeated scalar tag
            // overwrites the earlier value, so the last occurrence wins, while every tag 5
            // occurrence is appended.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.success(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        builder.fail_reason(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.startTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.activityId(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.list.add(InfoScore.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.me(InfoScore.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept, so encode can write them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // endMessage must run before build to close this message's bounds on the reader; build
            // then throws if tag 1 never appeared.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ActivityActionResponse redact(ActivityActionResponse value) {
            // No field here is marked redacted, so redaction only recurses into the nested
            // InfoScore values and drops the unknown fields, whose contents cannot be inspected.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.list, InfoScore.ADAPTER);
            if (builder.me != null) builder.me = InfoScore.ADAPTER.redact(builder.me);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
