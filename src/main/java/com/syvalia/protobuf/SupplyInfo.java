/*
 * Models a record with a required time, resource type and 64-bit capacity plus a repeated list of
 * SupplyHistroy entries, encoded through the Wire library. Builder gathers values and checks the
 * required ones at build time. The constructor keeps an immutable copy of the list, while
 * newBuilder hands out a mutable copy, so edits to a builder never reach an existing message.
 * ProtoAdapter_SupplyInfo writes tags 1 to 4 in order, passes each list entry to
 * SupplyHistroy.ADAPTER, and on decode appends one entry per tag 3 occurrence. SupplyRequest nests
 * this type as its optional tag 3.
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

public final class SupplyInfo extends Message<SupplyInfo, SupplyInfo.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<SupplyInfo> ADAPTER = new ProtoAdapter_SupplyInfo();
    public static final Long DEFAULT_REQUESTTIME = 0L;
    public static final ResourceInfo.ResourceType DEFAULT_TYPE = ResourceInfo.ResourceType.Food;
    /**
     * Points at the same boxed 0L as DEFAULT_REQUESTTIME; build applies neither and throws when
     * requestTime, type or capacity is unset.
     */
    public static final Long DEFAULT_CAPACITY = DEFAULT_REQUESTTIME;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED)
    public final Long requestTime;
    @WireField(tag = 2, adapter = "com.syvalia.protobuf.ResourceInfo$ResourceType#ADAPTER", label = WireField.Label.REQUIRED)
    public final ResourceInfo.ResourceType type;
    @WireField(tag = 3, adapter = "com.syvalia.protobuf.SupplyHistroy#ADAPTER", label = WireField.Label.REPEATED)
    public final List<SupplyHistroy> supplyHistroy;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED)
    public final Long capacity;

    public SupplyInfo(Long requestTime, ResourceInfo.ResourceType type, List<SupplyHistroy> list, Long capacity) {
        this(requestTime, type, list, capacity, ByteString.EMPTY);
    }

    public SupplyInfo(Long requestTime, ResourceInfo.ResourceType type, List<SupplyHistroy> list, Long capacity, ByteString byteString) {
        super(ADAPTER, byteString);
        this.requestTime = requestTime;
        this.type = type;
        // The list is copied into an immutable list, so later changes to the caller's list do not
        // reach this message.
        this.supplyHistroy = Internal.immutableCopyOf("supplyHistroy", list);
        this.capacity = capacity;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.requestTime = this.requestTime;
        builder.type = this.type;
        // The builder gets its own mutable list, so adding entries there leaves this message's
        // immutable list untouched.
        builder.supplyHistroy = Internal.copyOf("supplyHistroy", this.supplyHistroy);
        builder.capacity = this.capacity;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SupplyInfo)) {
            return false;
        }
        SupplyInfo supplyInfo = (SupplyInfo) obj;
        // Lists are compared entry by entry through SupplyHistroy.equals, so order matters and
        // each entry's unknown fields count as well.
        return unknownFields().equals(supplyInfo.unknownFields()) && this.requestTime.equals(supplyInfo.requestTime) && this.type.equals(supplyInfo.type) && this.supplyHistroy.equals(supplyInfo.supplyHistroy) && this.capacity.equals(supplyInfo.capacity);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Cached like the other message types, with 0 meaning not computed yet; the list's
            // hash folds in every entry's own hash.
            i = (((((((unknownFields().hashCode() * 37) + this.requestTime.hashCode()) * 37) + this.type.hashCode()) * 37) + this.supplyHistroy.hashCode()) * 37) + this.capacity.hashCode();
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SupplyInfo, Builder> {
        public Long capacity;
        public Long requestTime;
        public ResourceInfo.ResourceType type;
        /**
         * Starts as an empty mutable list so decode can append to it directly without going
         * through the setter.
         */
        public List<SupplyHistroy> supplyHistroy = Internal.newMutableList();

        @Override
        public SupplyInfo build() {
            Long requestTime = this.requestTime;
            if (requestTime != null) {
                ResourceInfo.ResourceType type = this.type;
                if (type != null) {
                    Long capacity = this.capacity;
                    if (capacity != null) {
                        return new SupplyInfo(requestTime, type, this.supplyHistroy, capacity, super.buildUnknownFields());
                    }
                }
            }
            // The thrown error names each of requestTime, type and capacity that is still null; an
            // empty list is accepted.
            throw Internal.missingRequiredFields(this.requestTime, "requestTime", this.type, "type", this.capacity, "capacity");
        }

        public Builder capacity(Long capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder requestTime(Long requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        public Builder supplyHistroy(List<SupplyHistroy> list) {
            // Only the elements are checked; the list itself is stored as given, so changes made
            // to it before build still show up in the built message.
            Internal.checkElementsNotNull(list);
            this.supplyHistroy = list;
            return this;
        }

        public Builder type(ResourceInfo.ResourceType type) {
            this.type = type;
            return this;
        }
    }

    private static final class ProtoAdapter_SupplyInfo extends ProtoAdapter<SupplyInfo> {
        ProtoAdapter_SupplyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SupplyInfo.class);
        }

        @Override
        public int encodedSize(SupplyInfo supplyInfo) {
            // The repeated adapter adds one tagged, length-prefixed record per entry, so an empty
            // list adds 0 bytes; two entries of 6 bytes each add 2 × (1 tag + 1 length + 6) = 16.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, supplyInfo.requestTime) + ResourceInfo.ResourceType.ADAPTER.encodedSizeWithTag(2, supplyInfo.type) + SupplyHistroy.ADAPTER.asRepeated().encodedSizeWithTag(3, supplyInfo.supplyHistroy) + ProtoAdapter.INT64.encodedSizeWithTag(4, supplyInfo.capacity) + supplyInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SupplyInfo supplyInfo) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 1, supplyInfo.requestTime);
            ResourceInfo.ResourceType.ADAPTER.encodeWithTag(protoWriter, 2, supplyInfo.type);
            // Entries go out in list order, each as its own tag 3 record, which decode reads back
            // in the same order.
            SupplyHistroy.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, supplyInfo.supplyHistroy);
            ProtoAdapter.INT64.encodeWithTag(protoWriter, 4, supplyInfo.capacity);
            protoWriter.writeBytes(supplyInfo.unknownFields());
        }

        @Override
        public SupplyInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.requestTime(ProtoAdapter.INT64.decode(protoReader));
                } else if (nextTag == 2) {
                    // A type number with no matching constant is kept as a varint unknown field
                    // instead of failing the decode; type stays unset, so build then throws unless
                    // another tag 2 with a known value was read.
                    try {
                        builder.type(ResourceInfo.ResourceType.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag == 3) {
                    // Each tag 3 occurrence decodes one SupplyHistroy and appends it; a nested
                    // record missing name or amount makes its own build throw and aborts this
                    // whole decode.
                    builder.supplyHistroy.add(SupplyHistroy.ADAPTER.decode(protoReader));
                } else if (nextTag != 4) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Tag 4 lands here because every other tag was matched in the branches above.
                    builder.capacity(ProtoAdapter.INT64.decode(protoReader));
                }
            }
        }

        @Override
        public SupplyInfo redact(SupplyInfo supplyInfo) {
            Builder newBuilder = supplyInfo.newBuilder();
            // Each list entry is replaced in place by its redacted form, which drops that entry's
            // unknown fields as well.
            Internal.redactElements(newBuilder.supplyHistroy, SupplyHistroy.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(", requestTime=");
        sb.append(this.requestTime);
        sb.append(", type=");
        sb.append(this.type);
        // An empty list is left out of the text while the required fields always appear;
        // requestTime 7, type Food, capacity 3 and no entries give "SupplyInfo{requestTime=7,
        // type=Food, capacity=3}".
        if (!this.supplyHistroy.isEmpty()) {
            sb.append(", supplyHistroy=");
            sb.append(this.supplyHistroy);
        }
        sb.append(", capacity=");
        sb.append(this.capacity);
        StringBuilder replace = sb.replace(0, 2, "SupplyInfo{");
        replace.append('}');
        return replace.toString();
    }
}
