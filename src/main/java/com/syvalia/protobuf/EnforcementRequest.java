/*
 * Defines a Wire protobuf message that holds a named request with coordinates, two times, an
 * avatar number, an optional id, capacity and guild title, and a repeated list of TroopData
 * entries. Instances are immutable, and changes go through newBuilder(), which copies every field
 * into a mutable Builder whose build() rejects a missing required field. The nested adapter
 * converts between instances and protobuf bytes. decode fills a Builder tag by tag, and encode
 * writes fields in ascending tag order followed by the preserved unknown bytes. encodedSize must
 * add up exactly what encode writes.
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

import java.util.List;

/**
 * Required fields are non-null only when the message comes from Builder or decode. equals,
 * hashCode and toString call methods on them directly, so passing null for name, x, y, rentTime,
 * requestTime or avatar to a constructor makes those methods throw.
 */
public final class EnforcementRequest extends Message<EnforcementRequest, EnforcementRequest.Builder> {
    /**
     * A single adapter shared by every instance and handed to the superclass constructor. Field
     * annotations name adapters in this form, as with TroopData#ADAPTER below.
     */
    public static final ProtoAdapter<EnforcementRequest> ADAPTER = new ProtoAdapter_EnforcementRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf defaults for the scalar fields. decode does not fill these in, so a field whose tag
     * is absent on the wire stays null.
     */
    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_NAME = "";

    public static final Long DEFAULT_CAPACITY = 0L;

    public static final Integer DEFAULT_X = 0;

    public static final Integer DEFAULT_Y = 0;

    public static final Long DEFAULT_RENTTIME = 0L;

    public static final Long DEFAULT_REQUESTTIME = 0L;

    public static final Integer DEFAULT_AVATAR = 0;

    public static final Integer DEFAULT_GUILDTITLE = 0;

    /**
     * Tag numbers fix each field's identity on the wire. Renumbering one makes bytes written
     * before the change decode into the wrong field or into unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    /**
     * A REQUIRED label makes build() throw when the field is null, so every decodable message must
     * carry tags 2, 4, 5, 7, 8 and 9.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long capacity;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer x;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer y;

    /**
     * Each tag-6 record on the wire becomes one list element, in arrival order. The list is empty,
     * not null, when none arrive, because Builder starts it empty.
     */
    @WireField(
            tag = 6,
            adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<TroopData> enforcementFromOthers;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long rentTime;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED
    )
    public final Long requestTime;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer avatar;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer guildTitle;

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public EnforcementRequest(String id, String name, Long capacity, Integer x, Integer y,
            List<TroopData> enforcementFromOthers, Long rentTime, Long requestTime, Integer avatar,
            Integer guildTitle) {
        this(id, name, capacity, x, y, enforcementFromOthers, rentTime, requestTime, avatar, guildTitle, ByteString.EMPTY);
    }

    public EnforcementRequest(String id, String name, Long capacity, Integer x, Integer y,
            List<TroopData> enforcementFromOthers, Long rentTime, Long requestTime, Integer avatar,
            Integer guildTitle, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.capacity = capacity;
        this.x = x;
        this.y = y;
        // Stores an unmodifiable copy, so later changes to the caller's or a builder's list do not
        // reach this message.
        this.enforcementFromOthers = Internal.immutableCopyOf("enforcementFromOthers", enforcementFromOthers);
        this.rentTime = rentTime;
        this.requestTime = requestTime;
        this.avatar = avatar;
        this.guildTitle = guildTitle;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.name = name;
        builder.capacity = capacity;
        builder.x = x;
        builder.y = y;
        // A mutable copy, so the builder can append or redact elements without touching this
        // message's unmodifiable list.
        builder.enforcementFromOthers = Internal.copyOf("enforcementFromOthers", enforcementFromOthers);
        builder.rentTime = rentTime;
        builder.requestTime = requestTime;
        builder.avatar = avatar;
        builder.guildTitle = guildTitle;
        // Carries over the bytes of unrecognized tags, so a rebuilt message still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EnforcementRequest)) return false;
        EnforcementRequest o = (EnforcementRequest) other;
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different unrecognized tags are unequal. Optional fields use the null-safe
        // Internal.equals, while required ones call equals directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && name.equals(o.name)
                && Internal.equals(capacity, o.capacity)
                && x.equals(o.x)
                && y.equals(o.y)
                && enforcementFromOthers.equals(o.enforcementFromOthers)
                && rentTime.equals(o.rentTime)
                && requestTime.equals(o.requestTime)
                && avatar.equals(o.avatar)
                && Internal.equals(guildTitle, o.guildTitle);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where zero means not yet computed.
        // A message whose hash genuinely comes out as zero is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, using 0
            // for a null optional field. For example, a running value of 2 followed by an id
            // hashing to 5 gives 2*37+5 = 79.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + name.hashCode();
            result = result * 37 + (capacity != null ? capacity.hashCode() : 0);
            result = result * 37 + x.hashCode();
            result = result * 37 + y.hashCode();
            result = result * 37 + enforcementFromOthers.hashCode();
            result = result * 37 + rentTime.hashCode();
            result = result * 37 + requestTime.hashCode();
            result = result * 37 + avatar.hashCode();
            result = result * 37 + (guildTitle != null ? guildTitle.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ". Because name is always appended the text is never empty,
        // and replace(0, 2, ...) swaps the first separator for the class prefix, giving e.g.
        // "EnforcementRequest{name=a, x=1, ...}".
        if (id != null) builder.append(", id=").append(id);
        builder.append(", name=").append(name);
        if (capacity != null) builder.append(", capacity=").append(capacity);
        builder.append(", x=").append(x);
        builder.append(", y=").append(y);
        // An empty list is left out of the text, just like a null optional field.
        if (!enforcementFromOthers.isEmpty()) builder.append(", enforcementFromOthers=").append(enforcementFromOthers);
        builder.append(", rentTime=").append(rentTime);
        builder.append(", requestTime=").append(requestTime);
        builder.append(", avatar=").append(avatar);
        if (guildTitle != null) builder.append(", guildTitle=").append(guildTitle);
        return builder.replace(0, 2, "EnforcementRequest{").append('}').toString();
    }

    /**
     * Nothing is checked until build(). The setters accept null and return this for chaining.
     */
    public static final class Builder extends Message.Builder<EnforcementRequest, Builder> {
        public String id;

        public String name;

        public Long capacity;

        public Integer x;

        public Integer y;

        public List<TroopData> enforcementFromOthers;

        public Long rentTime;

        public Long requestTime;

        public Integer avatar;

        public Integer guildTitle;

        public Builder() {
            // Starts with an empty mutable list so decode can append elements directly without
            // going through the setter.
            enforcementFromOthers = Internal.newMutableList();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder capacity(Long capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder x(Integer x) {
            this.x = x;
            return this;
        }

        public Builder y(Integer y) {
            this.y = y;
            return this;
        }

        /**
         * Rejects a list containing a null element but keeps the caller's list itself by
         * reference. build() later copies it into the message.
         */
        public Builder enforcementFromOthers(List<TroopData> enforcementFromOthers) {
            Internal.checkElementsNotNull(enforcementFromOthers);
            this.enforcementFromOthers = enforcementFromOthers;
            return this;
        }

        public Builder rentTime(Long rentTime) {
            this.rentTime = rentTime;
            return this;
        }

        public Builder requestTime(Long requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        public Builder avatar(Integer avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder guildTitle(Integer guildTitle) {
            this.guildTitle = guildTitle;
            return this;
        }

        @Override
        public EnforcementRequest build() {
            // All six required fields are passed together so the thrown exception can name every
            // missing one, not just the first.
            if (name == null
                    || x == null
                    || y == null
                    || rentTime == null
                    || requestTime == null
                    || avatar == null) {
                // missingRequiredFields always throws
                Internal.missingRequiredFields(name, "name",
                        x, "x",
                        y, "y",
                        rentTime, "rentTime",
                        requestTime, "requestTime",
                        avatar, "avatar");
                // Never reached. The throw only tells the compiler that this branch cannot fall
                // through to the return with null fields.
                throw null;
            }
            // Unknown fields gathered by addUnknownField during decode, or carried over by
            // newBuilder, become the new message's trailing bytes.
            return new EnforcementRequest(id, name, capacity, x, y, enforcementFromOthers, rentTime, requestTime, avatar, guildTitle, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EnforcementRequest extends ProtoAdapter<EnforcementRequest> {
        ProtoAdapter_EnforcementRequest() {
            // Marks this type as length-delimited, so when nested it is written as a length prefix
            // followed by the encoded fields.
            super(FieldEncoding.LENGTH_DELIMITED, EnforcementRequest.class);
        }

        /**
         * Must match encode byte for byte, because an enclosing message writes this number as the
         * length prefix before the fields themselves. Null optional fields add 0 and an empty list
         * adds nothing.
         */
        @Override
        public int encodedSize(EnforcementRequest value) {
            // b() is the byte size of the unknown fields
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                    + (value.capacity != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.capacity) : 0)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.x)
                    + ProtoAdapter.INT32.encodedSizeWithTag(5, value.y)
                    + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(6, value.enforcementFromOthers)
                    + ProtoAdapter.INT64.encodedSizeWithTag(7, value.rentTime)
                    + ProtoAdapter.INT64.encodedSizeWithTag(8, value.requestTime)
                    + ProtoAdapter.INT32.encodedSizeWithTag(9, value.avatar)
                    + (value.guildTitle != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.guildTitle) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EnforcementRequest value) throws IOException {
            // Optional fields are written only when non-null. Required ones are written
            // unconditionally, relying on build() having checked them.
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            if (value.capacity != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.capacity);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.x);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.y);
            TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.enforcementFromOthers);
            ProtoAdapter.INT64.encodeWithTag(writer, 7, value.rentTime);
            ProtoAdapter.INT64.encodeWithTag(writer, 8, value.requestTime);
            ProtoAdapter.INT32.encodeWithTag(writer, 9, value.avatar);
            if (value.guildTitle != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.guildTitle);
            // Unknown bytes always go last, after all known tags, so their original position among
            // the known fields is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EnforcementRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs this beginMessage with the endMessage below and bounds the read.
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a single-valued tag appears more than once, each setter call overwrites
                    // the earlier value, so the last occurrence wins.
                    case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.capacity(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.x(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.y(ProtoAdapter.INT32.decode(reader)); break;
                    // Appends straight to the builder's list, adding one decoded TroopData for
                    // each occurrence of tag 6.
                    case 6: builder.enforcementFromOthers.add(TroopData.ADAPTER.decode(reader)); break;
                    case 7: builder.rentTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.requestTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.avatar(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.guildTitle(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read according to its wire type and stored as an
                        // unknown field, so re-encoding preserves it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if any required tag never appeared in the input.
            return builder.build();
        }

        @Override
        public EnforcementRequest redact(EnforcementRequest value) {
            // Works on a copy. Each TroopData element is replaced in the copied list by its
            // redacted form and unknown bytes are dropped, while this message's scalar fields are
            // kept unchanged.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.enforcementFromOthers, TroopData.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
