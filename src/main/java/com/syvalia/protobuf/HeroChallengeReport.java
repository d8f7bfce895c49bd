/*
 * Wire protobuf message for a record with seven required fields: two ArmyData values, two
 * MonsterPointInfo values and three int32 values. Instances are immutable, and the Builder
 * collects field values, with build() refusing to produce a message until all seven are non-null.
 * The nested adapter decodes by feeding each tag into a Builder and calling build() at the end of
 * the message. It encodes the fields in tag order and then appends any unknown fields.
 * newBuilder() copies a message back into a Builder, which redact() uses to scrub nested messages
 * and drop unknown fields.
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

public final class HeroChallengeReport extends Message<HeroChallengeReport, HeroChallengeReport.Builder> {
    /**
     * Shared codec for this type; every instance hands it to the Message superclass, so
     * serialising any HeroChallengeReport goes through the nested adapter below.
     */
    public static final ProtoAdapter<HeroChallengeReport> ADAPTER = new ProtoAdapter_HeroChallengeReport();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_MONSTER_POINT_X = 0;
    public static final Integer DEFAULT_MONSTER_POINT_Y = 0;
    public static final Integer DEFAULT_MONSTER_POINT_K = 0;
    /**
     * Tags 1 to 7 here must stay in step with the switch in decode, the writes in encode and the
     * sums in encodedSize, since all three address fields by these numbers.
     */
    @WireField(tag = 1, adapter = "com.syvalia.protobuf.ArmyData#ADAPTER", label = WireField.Label.REQUIRED)
    public final ArmyData army_data_before;
    @WireField(tag = 2, adapter = "com.syvalia.protobuf.ArmyData#ADAPTER", label = WireField.Label.REQUIRED)
    public final ArmyData army_data_after;
    @WireField(tag = 3, adapter = "com.syvalia.protobuf.MonsterPointInfo#ADAPTER", label = WireField.Label.REQUIRED)
    public final MonsterPointInfo monster_point_info_before;
    @WireField(tag = 4, adapter = "com.syvalia.protobuf.MonsterPointInfo#ADAPTER", label = WireField.Label.REQUIRED)
    public final MonsterPointInfo monster_point_info_after;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer monster_point_x;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer monster_point_y;
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer monster_point_k;

    /**
     * Convenience form that records no unknown fields, for messages built in code rather than
     * decoded.
     */
    public HeroChallengeReport(ArmyData armyData_before, ArmyData armyData_after, MonsterPointInfo monsterPointInfo_before, MonsterPointInfo monsterPointInfo_after, Integer integer_MonsterPoint_X, Integer integer_MonsterPoint_Y, Integer integer_MonsterPoint_K) {
        this(armyData_before, armyData_after, monsterPointInfo_before, monsterPointInfo_after, integer_MonsterPoint_X, integer_MonsterPoint_Y, integer_MonsterPoint_K, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof HeroChallengeReport)) {
            return false;
        }
        HeroChallengeReport report = (HeroChallengeReport)other;
        // Compares unknown fields first, then every declared field with equals, so two reports
        // match only when all seven values and any preserved unknown bytes agree.
        if (!(this.unknownFields().equals(report.unknownFields()) && this.army_data_before.equals(report.army_data_before) && this.army_data_after.equals(report.army_data_after) && this.monster_point_info_before.equals(report.monster_point_info_before) && this.monster_point_info_after.equals(report.monster_point_info_after) && this.monster_point_x.equals(report.monster_point_x) && this.monster_point_y.equals(report.monster_point_y) && this.monster_point_k.equals(report.monster_point_k))) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; zero means not yet computed, so a report
        // whose combined hash really is zero is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Folds each part in with a multiplier of 37, starting from the unknown fields' hash.
            // For example, partial hash h becomes h*37 plus the hash of monster_point_x, and an
            // Integer's hash is its own value.
            result = ((((((this.unknownFields().hashCode() * 37 + this.army_data_before.hashCode()) * 37 + this.army_data_after.hashCode()) * 37 + this.monster_point_info_before.hashCode()) * 37 + this.monster_point_info_after.hashCode()) * 37 + this.monster_point_x.hashCode()) * 37 + this.monster_point_y.hashCode()) * 37 + this.monster_point_k.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every field is written with a leading ", " so that the first two characters can later be
        // swapped for the class name and brace.
        sb.append(", army_data_before=");
        sb.append(this.army_data_before);
        sb.append(", army_data_after=");
        sb.append(this.army_data_after);
        sb.append(", monster_point_info_before=");
        sb.append(this.monster_point_info_before);
        sb.append(", monster_point_info_after=");
        sb.append(this.monster_point_info_after);
        sb.append(", monster_point_x=");
        sb.append(this.monster_point_x);
        sb.append(", monster_point_y=");
        sb.append(this.monster_point_y);
        sb.append(", monster_point_k=");
        sb.append(this.monster_point_k);
        // Replaces the leading ", " with "HeroChallengeReport{" and closes with '}', giving text
        // such as "HeroChallengeReport{army_data_before=..., monster_point_k=3}".
        return sb.replace(0, 2, "HeroChallengeReport{").append('}').toString();
    }

    /**
     * Stores the references as given without any null checks; required fields are enforced only by
     * Builder.build().
     */
    public HeroChallengeReport(ArmyData armyData_before, ArmyData armyData_after, MonsterPointInfo monsterPointInfo_before, MonsterPointInfo monsterPointInfo_after, Integer integer_MonsterPoint_X, Integer integer_MonsterPoint_Y, Integer integer_MonsterPoint_K, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.army_data_before = armyData_before;
        this.army_data_after = armyData_after;
        this.monster_point_info_before = monsterPointInfo_before;
        this.monster_point_info_after = monsterPointInfo_after;
        this.monster_point_x = integer_MonsterPoint_X;
        this.monster_point_y = integer_MonsterPoint_Y;
        this.monster_point_k = integer_MonsterPoint_K;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field reference and the unknown fields, so calling build() on an unmodified
        // copy yields a report equal to this one.
        Builder builder = new Builder();
        builder.army_data_before = this.army_data_before;
        builder.army_data_after = this.army_data_after;
        builder.monster_point_info_before = this.monster_point_info_before;
        builder.monster_point_info_after = this.monster_point_info_after;
        builder.monster_point_x = this.monster_point_x;
        builder.monster_point_y = this.monster_point_y;
        builder.monster_point_k = this.monster_point_k;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Mutable staging area used by both callers and the adapter; its fields are public so redact
     * can assign them directly.
     */
    public static final class Builder extends Message.Builder<HeroChallengeReport, Builder> {
        public ArmyData army_data_before;
        public ArmyData army_data_after;
        public MonsterPointInfo monster_point_info_before;
        public MonsterPointInfo monster_point_info_after;
        public Integer monster_point_x;
        public Integer monster_point_y;
        public Integer monster_point_k;

        /**
         * Each setter overwrites the previous value and returns this for chaining; passing null
         * clears the field, which build() will then reject.
         */
        public Builder army_data_before(ArmyData armyData) {
            this.army_data_before = armyData;
            return this;
        }

        public Builder army_data_after(ArmyData armyData) {
            this.army_data_after = armyData;
            return this;
        }

        public Builder monster_point_info_before(MonsterPointInfo monsterPointInfo) {
            this.monster_point_info_before = monsterPointInfo;
            return this;
        }

        public Builder monster_point_info_after(MonsterPointInfo monsterPointInfo) {
            this.monster_point_info_after = monsterPointInfo;
            return this;
        }

        public Builder monster_point_x(Integer integer_MonsterPoint_X) {
            this.monster_point_x = integer_MonsterPoint_X;
            return this;
        }

        public Builder monster_point_y(Integer integer_MonsterPoint_Y) {
            this.monster_point_y = integer_MonsterPoint_Y;
            return this;
        }

        public Builder monster_point_k(Integer integer_MonsterPoint_K) {
            this.monster_point_k = integer_MonsterPoint_K;
            return this;
        }

        @Override
        public HeroChallengeReport build() {
            // All seven fields are required, so a single null sends control to the error path
            // instead of constructing the message.
            if (this.army_data_before != null
                    && this.army_data_after != null
                    && this.monster_point_info_before != null
                    && this.monster_point_info_after != null
                    && this.monster_point_x != null
                    && this.monster_point_y != null
                    && this.monster_point_k != null) {
                return new HeroChallengeReport(this.army_data_before, this.army_data_after, this.monster_point_info_before, this.monster_point_info_after, this.monster_point_x, this.monster_point_y, this.monster_point_k, this.buildUnknownFields());
            }
            // Reports the names of the fields that are still null, for example "monster_point_k"
            // when only that setter was never called.
            Internal.missingRequiredFields(this.army_data_before, "army_data_before",
                    this.army_data_after, "army_data_after",
                    this.monster_point_info_before, "monster_point_info_before",
                    this.monster_point_info_after, "monster_point_info_after",
                    this.monster_point_x, "monster_point_x",
                    this.monster_point_y, "monster_point_y",
                    this.monster_point_k, "monster_point_k");
            // If the call above returns, throwing null raises a NullPointerException, so build()
            // never returns an incomplete report.
            throw null;
        }
    }

    private static final class ProtoAdapter_HeroChallengeReport extends ProtoAdapter<HeroChallengeReport> {
        ProtoAdapter_HeroChallengeReport() {
            super(FieldEncoding.LENGTH_DELIMITED, HeroChallengeReport.class);
        }

        @Override
        public HeroChallengeReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage so the reader can
            // check that exactly this message's bytes were consumed.
            long len = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 marks the end of this message. build() then runs, so input lacking
                // any of tags 1 to 7 fails here rather than yielding a partial report.
                if (nextTag == -1) {
                    reader.endMessage(len);
                    return builder.build();
                }

                // A tag that appears twice overwrites the earlier value through the setter. For
                // example, tag 5 read as 3 and then as 8 leaves monster_point_x at 8.
                switch (nextTag) {
                    case 1:
                        builder.army_data_before(ArmyData.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.army_data_after(ArmyData.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.monster_point_info_before(MonsterPointInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.monster_point_info_after(MonsterPointInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.monster_point_x(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.monster_point_y(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.monster_point_k(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept as raw values with their wire encoding, so
                        // re-encoding the report writes them back out unchanged.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, HeroChallengeReport value) throws IOException {
            // Writes tags 1 to 7 in ascending order, then the preserved unknown bytes, so unknown
            // fields always follow the known ones in the output.
            ArmyData.ADAPTER.encodeWithTag(writer, 1, value.army_data_before);
            ArmyData.ADAPTER.encodeWithTag(writer, 2, value.army_data_after);
            MonsterPointInfo.ADAPTER.encodeWithTag(writer, 3, value.monster_point_info_before);
            MonsterPointInfo.ADAPTER.encodeWithTag(writer, 4, value.monster_point_info_after);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.monster_point_x);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.monster_point_y);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.monster_point_k);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(HeroChallengeReport value) {
            // Must equal the byte count that encode writes, because an enclosing message uses it
            // as this report's length prefix. For example, monster_point_x = 1 costs 2 bytes (a
            // one-byte key and a one-byte varint), while a negative value costs 11, since protobuf
            // sign-extends negative int32 varints to 10 bytes.
            return ArmyData.ADAPTER.encodedSizeWithTag(1, value.army_data_before) +
                    ArmyData.ADAPTER.encodedSizeWithTag(2, value.army_data_after) +
                    MonsterPointInfo.ADAPTER.encodedSizeWithTag(3, value.monster_point_info_before) +
                    MonsterPointInfo.ADAPTER.encodedSizeWithTag(4, value.monster_point_info_after) +
                    ProtoAdapter.INT32.encodedSizeWithTag(5, value.monster_point_x) +
                    ProtoAdapter.INT32.encodedSizeWithTag(6, value.monster_point_y) +
                    ProtoAdapter.INT32.encodedSizeWithTag(7, value.monster_point_k) +
                    value.unknownFields().size();
        }

        @Override
        public HeroChallengeReport redact(HeroChallengeReport value) {
            // Starts from a full copy, so the three int32 fields pass through untouched while the
            // nested messages are replaced by their own redacted forms.
            Builder builder = value.newBuilder();
            builder.army_data_before = ArmyData.ADAPTER.redact(builder.army_data_before);
            builder.army_data_after = ArmyData.ADAPTER.redact(builder.army_data_after);
            builder.monster_point_info_before = MonsterPointInfo.ADAPTER.redact(builder.monster_point_info_before);
            builder.monster_point_info_after = MonsterPointInfo.ADAPTER.redact(builder.monster_point_info_after);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            // build() then re-applies the required-field check to the redacted values.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
