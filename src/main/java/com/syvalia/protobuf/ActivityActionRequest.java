/*
 * Defines a protobuf request with two required fields: a request kind taken from the nested
 * three-value enum, and an int32 offset. The Builder throws unless both are set, and decoding goes
 * through the Builder, so a parsed request has both. The nested adapter encodes the enum as its
 * number under tag 1 and the offset under tag 2, then appends unknown bytes. Decoding keeps enum
 * numbers it does not recognise as unknown fields instead of failing on them at that point.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ActivityActionRequest extends Message<ActivityActionRequest, ActivityActionRequest.Builder> {
    public static final ProtoAdapter<ActivityActionRequest> ADAPTER = new ProtoAdapter_ActivityActionRequest();
    private static final long serialVersionUID = 0;

    /**
     * Defaults are not filled in by build() or decode(); a missing type throws instead of becoming
     * leaderBoard.
     */
    public static final ActivityActionRequestType DEFAULT_TYPE = ActivityActionRequestType.leaderBoard;

    public static final Integer DEFAULT_OFFSET = 0;

    @WireField(
            tag = 1,
            adapter = "com.syvalia.protobuf.ActivityActionRequest$ActivityActionRequestType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final ActivityActionRequestType type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer offset;

    public ActivityActionRequest(ActivityActionRequestType type, Integer offset) {
        this(type, offset, ByteString.EMPTY);
    }

    /**
     * unknownFields holds bytes that decode could not map, including unrecognised type numbers,
     * and encode writes them back.
     */
    public ActivityActionRequest(ActivityActionRequestType type, Integer offset, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.offset = offset;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.offset = offset;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ActivityActionRequest)) return false;
        ActivityActionRequest o = (ActivityActionRequest) obj;
        // Includes the unknown bytes, so two requests with the same type and offset but different
        // unrecognised data are unequal.
        return unknownFields().equals(o.unknownFields())
                && type.equals(o.type)
                && offset.equals(o.offset);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Enum hashCode is identity-based, so this value can differ between JVM runs even for
            // equal contents; it is cached only within the running process.
            result = result * 37 + type.hashCode();
            result = result * 37 + offset.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", type=").append(type);
        builder.append(", offset=").append(offset);
        return builder.replace(0, 2, "ActivityActionRequest{").append('}').toString();
    }

    /**
     * Wire enum whose constants carry protobuf numbers 1 to 3; fromValue does the reverse lookup.
     */
    public enum ActivityActionRequestType implements WireEnum {
        leaderBoard(1),

        personalOrAllianceScore(2),

        allianceContribution(3);

        public static final ProtoAdapter<ActivityActionRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(ActivityActionRequestType.class);

        private final int value;

        ActivityActionRequestType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static ActivityActionRequestType fromValue(int value) {
            switch (value) {
                case 1: return leaderBoard;
                case 2: return personalOrAllianceScore;
                case 3: return allianceContribution;
                // Numbers other than 1, 2 and 3 give null, not an exception.
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ActivityActionRequest, Builder> {
        public ActivityActionRequestType type;

        public Integer offset;

        /**
         * Required.
         */
        public Builder type(ActivityActionRequestType type) {
            this.type = type;
            return this;
        }

        /**
         * Required.
         */
        public Builder offset(Integer offset) {
            this.offset = offset;
            return this;
        }

        @Override
        public ActivityActionRequest build() {
            if (type == null
                    || offset == null) {
                // Names each null field in the thrown exception; both type and offset are
                // required.
                throw Internal.missingRequiredFields(type, "type", offset, "offset");
            }
            return new ActivityActionRequest(type, offset, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActivityActionRequest extends ProtoAdapter<ActivityActionRequest> {
        ProtoAdapter_ActivityActionRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ActivityActionRequest.class);
        }

        @Override
        public int encodedSize(ActivityActionRequest value) {
            // For example, allianceContribution (3) with offset 20 gives 2 + 2 = 4 bytes: one tag
            // byte and one varint byte for each field.
            return ActivityActionRequestType.ADAPTER.encodedSizeWithTag(1, value.type)
                    + INT32.encodedSizeWithTag(2, value.offset)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActivityActionRequest value) throws IOException {
            ActivityActionRequestType.ADAPTER.encodeWithTag(writer, 1, value.type);
            INT32.encodeWithTag(writer, 2, value.offset);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActivityActionRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // The enum adapter throws when the number has no constant; the catch
                        // records the raw number as a varint unknown field under tag 1, so
                        // re-encoding keeps it.
                        try {
                            builder.type(ActivityActionRequestType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // type is left unset here, so if no recognised type arrives in the
                            // same message, build() below throws for the missing type.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated tag overwrites the earlier offset.
                    case 2: builder.offset(INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are stored raw with their wire encoding and written back by
                        // encode.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with beginMessage and come after the loop.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ActivityActionRequest redact(ActivityActionRequest value) {
            Builder builder = value.newBuilder();
            // Keeps type and offset but drops the unknown bytes, including any unrecognised type
            // numbers that decode kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
