/*
 * Defines an immutable Wire protocol-buffer message with seven required scalar fields, a repeated
 * int list and two optional fields, plus the adapter that converts it to and from wire bytes.
 * Instances are made through the Builder, whose build() rejects any missing required field. The
 * adapter's decode fills a Builder tag by tag and finishes with that same build(), so decoded
 * input is held to the same rule. encodedSize and encode walk tags 1 to 10 in order and then
 * append any retained unknown bytes, and newBuilder copies a message back into a Builder for
 * editing.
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

public final class RewardReport extends Message<RewardReport, RewardReport.Builder>{
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter instance; every constructor hands it to the superclass, so each message
     * encodes and decodes through this one object.
     */
    public static final ProtoAdapter<RewardReport> ADAPTER;
    /**
     * Proto default values, all but this one assigned in the static block; the adapter here never
     * substitutes them for null fields, so an unset optional field is simply absent on the wire.
     */
    public static final String DEFAULT_ACTIVITYNAME = "";
    public static final Boolean DEFAULT_IS_ACQUIRED;
    public static final Integer DEFAULT_ACTIVITYID;
    public static final Integer DEFAULT_PARTITION;
    public static final Integer DEFAULT_RANK;
    public static final Long DEFAULT_REWARD_DIAMOND;
    public static final Long DEFAULT_LAST_TIME_TO_ACQUIRE;
    public static final Long DEFAULT_TIME;
    public static final Long DEFAULT_SCORE;

    /**
     * Mutable fluent staging area: setters store values as given, null included, and only build()
     * checks the required ones.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RewardReport, Builder> {
        public String activityName;
        public Long time;
        public List<Integer> reward_itemIds;
        public Long last_time_to_acquire;
        public Integer activityId;
        public Integer rank;
        public Integer partition;
        public Long score;
        public Boolean is_acquired;
        public Long reward_diamond;

        public Builder() {
            // Starts with an empty mutable list so decode can append tag-5 values directly and
            // build() never receives a null list.
            reward_itemIds = Internal.newMutableList();
        }

        public Builder activityId(Integer activityId) {
            this.activityId = activityId;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder score(Long score) {
            this.score = score;
            return this;
        }

        public Builder last_time_to_acquire(Long last_time_to_acquire) {
            this.last_time_to_acquire = last_time_to_acquire;
            return this;
        }

        public Builder is_acquired(Boolean is_acquired) {
            this.is_acquired = is_acquired;
            return this;
        }

        public Builder reward_diamond(Long reward_diamond) {
            this.reward_diamond = reward_diamond;
            return this;
        }

        public Builder rank(Integer rank) {
            this.rank = rank;
            return this;
        }

        public Builder reward_itemIds(List<Integer> reward_itemIds) {
            // Rejects a list holding null elements; the list is kept as given here and is copied
            // into an immutable list only when the message is constructed.
            Internal.checkElementsNotNull(reward_itemIds);
            this.reward_itemIds = reward_itemIds;
            return this;
        }

        public Builder activityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        public Builder partition(Integer partition) {
            this.partition = partition;
            return this;
        }

        public RewardReport build() {
            // All seven required fields must be non-null; activityId and score are optional, and
            // reward_itemIds may be empty.
            if (activityName != null && partition != null && time != null && rank != null && reward_diamond != null && is_acquired != null && last_time_to_acquire != null) {
                return new RewardReport(activityName, partition, time, rank, reward_itemIds, reward_diamond,
                        is_acquired, last_time_to_acquire, activityId, score, super.buildUnknownFields());
            }
            // Reached only when at least one required field is null; the Wire helper throws an
            // IllegalStateException naming each missing field, so with time and rank unset both
            // names appear in one message.
            Internal.missingRequiredFields(activityName, "activityName", partition, "partition", time,
                    "time", rank, "rank", reward_diamond, "reward_diamond", is_acquired, "is_acquired",
                    last_time_to_acquire, "last_time_to_acquire");
            throw null;
        }
    }

    /**
     * Declared LENGTH_DELIMITED because a message embedded in another is written as a
     * length-prefixed byte block.
     */
    private static final class ProtoAdapter_RewardReport extends ProtoAdapter<RewardReport> {
        ProtoAdapter_RewardReport() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardReport.class);
        }

        public int encodedSize(RewardReport value) {
            // Sums key-plus-value sizes per field, counting the optional tags 9 and 10 only when
            // set, then adds the unknown bytes as-is. Example: partition 5 costs a 1-byte key plus
            // a 1-byte varint, 2 bytes, while a negative int32 such as -1 costs 1 + 10 = 11
            // because negatives are sign-extended to 64-bit varints.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.activityName) + ProtoAdapter.INT32.encodedSizeWithTag(2, value.partition) + ProtoAdapter.INT64.encodedSizeWithTag(3, value.time) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.rank) + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, value.reward_itemIds) + ProtoAdapter.INT64.encodedSizeWithTag(6, value.reward_diamond) + ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_acquired) + ProtoAdapter.INT64.encodedSizeWithTag(8, value.last_time_to_acquire) + (value.activityId != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.activityId) : 0) + (value.score != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.score) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, RewardReport value) throws IOException {
            // Fields go out in ascending tag order; the tags here must stay in step with
            // encodedSize and with the cases in decode, or the length prefix and the reader would
            // disagree with the bytes.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, value.activityName);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, value.partition);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 3, value.time);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, value.rank);
            // Each list element is written as its own tag-5 entry rather than one packed block,
            // matching decode, which adds one element per tag.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(protoWriter, 5, value.reward_itemIds);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 6, value.reward_diamond);
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 7, value.is_acquired);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 8, value.last_time_to_acquire);
            if (value.activityId != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 9, value.activityId);
            }
            if (value.score != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 10, value.score);
            }
            // Unknown fields captured during decode are written back after the known ones, so they
            // survive a decode-then-encode round trip.
            protoWriter.writeBytes(value.unknownFields());
        }

        /**
         * Only unknown fields are dropped, since no field here is marked redacted; rebuilding goes
         * through build(), so the required-field check runs again.
         */
        public RewardReport redact(RewardReport value) {
            RewardReport.Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        public RewardReport decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // return to the enclosing message's bytes.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which is the loop's
                // only exit.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // Scalar cases call the setter, so if a tag appears twice in the input
                            // the later value wins.
                            builder.activityName(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.partition(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 3:
                            builder.time(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 4:
                            builder.rank(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 5:
                            // Repeated values append rather than overwrite: three tag-5 entries
                            // yield a three-element list in arrival order.
                            builder.reward_itemIds.add(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 6:
                            builder.reward_diamond(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 7:
                            builder.is_acquired(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 8:
                            builder.last_time_to_acquire(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 9:
                            builder.activityId(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 10:
                            builder.score(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        default:
                            // An unrecognised tag is read with the raw adapter for its wire type
                            // and kept instead of skipped, so encode can emit it again.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // Throws through build() if any required tag never appeared in the input.
                    return builder.build();
                }
            }
        }
    }

    static {
        // Assigned before any instance exists because each constructor passes ADAPTER to the
        // superclass.
        ADAPTER = new ProtoAdapter_RewardReport();
        DEFAULT_PARTITION = 0;
        DEFAULT_TIME = 0L;
        DEFAULT_RANK = 0;
        DEFAULT_REWARD_DIAMOND = 0L;
        DEFAULT_IS_ACQUIRED = false;
        DEFAULT_LAST_TIME_TO_ACQUIRE = 0L;
        DEFAULT_ACTIVITYID = 0;
        DEFAULT_SCORE = 0L;
    }

    /**
     * Wire metadata for each field; the tag numbers and REQUIRED/REPEATED labels must agree with
     * the adapter's encode and decode cases.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 7)
    public final Boolean is_acquired;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer partition;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REPEATED, tag = 5)
    public final List<Integer> reward_itemIds;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 6)
    public final Long reward_diamond;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 3)
    public final Long time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 4)
    public final Integer rank;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED, tag = 8)
    public final Long last_time_to_acquire;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String activityName;
    /**
     * Optional fields: null means absent, and encode, equals, hashCode and toString all treat null
     * as not set.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer activityId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 10)
    public final Long score;

    /**
     * Builds a message with no unknown fields; unlike Builder.build() it performs no
     * required-field check.
     */
    public RewardReport(String activityName, Integer partition, Long time, Integer rank, List<Integer> reward_itemIds, Long reward_diamond, Boolean is_acquired, Long last_time_to_acquire, Integer activityId, Long score) {
        this(activityName, partition, time, rank, reward_itemIds, reward_diamond, is_acquired, last_time_to_acquire, activityId, score, ByteString.EMPTY);
    }

    public RewardReport(String activityName, Integer partition, Long time, Integer rank, List<Integer> reward_itemIds, Long reward_diamond, Boolean is_acquired, Long last_time_to_acquire, Integer activityId, Long score, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.activityName = activityName;
        this.partition = partition;
        this.time = time;
        this.rank = rank;
        // Holding an immutable copy keeps later edits to the caller's or a builder's list from
        // reaching this message.
        this.reward_itemIds = Internal.immutableCopyOf("reward_itemIds", reward_itemIds);
        this.reward_diamond = reward_diamond;
        this.is_acquired = is_acquired;
        this.last_time_to_acquire = last_time_to_acquire;
        this.activityId = activityId;
        this.score = score;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.activityName = this.activityName;
        builder.partition = this.partition;
        builder.time = this.time;
        builder.rank = this.rank;
        // A mutable copy lets the builder's list be edited without touching this message's
        // immutable list.
        builder.reward_itemIds = Internal.copyOf("reward_itemIds", this.reward_itemIds);
        builder.reward_diamond = this.reward_diamond;
        builder.is_acquired = this.is_acquired;
        builder.last_time_to_acquire = this.last_time_to_acquire;
        builder.activityId = this.activityId;
        builder.score = this.score;
        // Carrying unknown fields over means a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RewardReport)) {
            return false;
        }
        RewardReport rewardreport = (RewardReport) obj;
        // Required fields are compared with equals directly and so must be non-null; the two
        // optional ones go through Internal.equals, which treats two nulls as equal.
        if (!unknownFields().equals(rewardreport.unknownFields()) || !activityName.equals(rewardreport.activityName) || !partition.equals(rewardreport.partition) || !time.equals(rewardreport.time) || !rank.equals(rewardreport.rank) || !reward_itemIds.equals(rewardreport.reward_itemIds) || !reward_diamond.equals(rewardreport.reward_diamond) || !is_acquired.equals(rewardreport.is_acquired) || !last_time_to_acquire.equals(rewardreport.last_time_to_acquire) || !Internal.equals(activityId, rewardreport.activityId) || !Internal.equals(score, rewardreport.score)) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field with 0 meaning not yet computed, so
        // a value that hashes to exactly 0 is simply recomputed on each call.
        int i = hashCode;
        if (i == 0) {
            // Folds the fields in declaration order with multiplier 37, starting from the unknown
            // fields; an absent optional field contributes 0.
            i = (((((((((((((((((((unknownFields().hashCode() * 37) + activityName.hashCode()) * 37) + partition.hashCode()) * 37) + time.hashCode()) * 37) + rank.hashCode()) * 37) + reward_itemIds.hashCode()) * 37) + reward_diamond.hashCode()) * 37) + is_acquired.hashCode()) * 37) + last_time_to_acquire.hashCode()) * 37) + (activityId != null ? activityId.hashCode() : 0)) * 37) + (score != null ? score.hashCode() : 0);
            hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Every entry is written with a leading comma; the first two characters are swapped for
        // the class header at the end.
        stringBuilder.append(", activityName=");
        stringBuilder.append(activityName);
        stringBuilder.append(", partition=");
        stringBuilder.append(partition);
        stringBuilder.append(", time=");
        stringBuilder.append(time);
        stringBuilder.append(", rank=");
        stringBuilder.append(rank);
        if (!reward_itemIds.isEmpty()) {
            stringBuilder.append(", reward_itemIds=");
            stringBuilder.append(reward_itemIds);
        }
        stringBuilder.append(", reward_diamond=");
        stringBuilder.append(reward_diamond);
        stringBuilder.append(", is_acquired=");
        stringBuilder.append(is_acquired);
        stringBuilder.append(", last_time_to_acquire=");
        stringBuilder.append(last_time_to_acquire);
        if (activityId != null) {
            stringBuilder.append(", activityId=");
            stringBuilder.append(activityId);
        }
        if (score != null) {
            stringBuilder.append(", score=");
            stringBuilder.append(score);
        }
        // Turns ", activityName=x, ..." into "RewardReport{activityName=x, ...}"; this relies on
        // the first entry being appended unconditionally.
        stringBuilder.replace(0, 2, "RewardReport{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
