/*
 * Defines an immutable response message with a required boolean and a repeated list of MapletInfo
 * messages, serialized through the Wire protobuf runtime. Construction copies the list into an
 * immutable one, while newBuilder hands out a mutable copy for editing. The nested adapter sizes,
 * encodes and decodes instances, appending one list element each time tag 2 is read. Redaction
 * redacts each list element with MapletInfo's own adapter and drops unknown fields.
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

public final class ReadMapInfoResponse extends Message<ReadMapInfoResponse, ReadMapInfoResponse.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ReadMapInfoResponse> ADAPTER = new ProtoAdapter_ReadMapInfoResponse();

    public static final Boolean DEFAULT_SUCCESS = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED)
    public final Boolean success;

    /**
     * Tag 2 is repeated: every element is written as its own length-delimited entry under the same
     * tag, and an empty list writes nothing.
     */
    @WireField(tag = 2, adapter = "com.syvalia.protobuf.MapletInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<MapletInfo> mapletInfos;

    public ReadMapInfoResponse(Boolean success, List<MapletInfo> mapletInfos) {
        this(success, mapletInfos, ByteString.EMPTY);
    }

    public ReadMapInfoResponse(Boolean success, List<MapletInfo> mapletInfos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.success = success;
        // The list is copied into an immutable one, so later changes to the caller's list cannot
        // alter the message.
        this.mapletInfos = Internal.immutableCopyOf("mapletInfos", mapletInfos);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.success = success;
        // The builder gets a mutable copy, so adding or removing elements through it leaves this
        // message's list unchanged.
        builder.mapletInfos = Internal.copyOf("mapletInfos", mapletInfos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_ReadMapInfoResponse extends ProtoAdapter<ReadMapInfoResponse> {

        ProtoAdapter_ReadMapInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ReadMapInfoResponse.class);
        }

        @Override
        public int encodedSize(ReadMapInfoResponse value) {
            // The repeated adapter sums the tagged size of each element; an empty list adds 0
            // bytes, so a message with success only and no unknown fields encodes to 2 bytes.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
                    + MapletInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mapletInfos) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ReadMapInfoResponse value) throws IOException {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
            MapletInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mapletInfos);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ReadMapInfoResponse decode(ProtoReader reader) throws IOException {
            ReadMapInfoResponse.Builder builder = new ReadMapInfoResponse.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.success(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        // Each occurrence of tag 2 appends one decoded element, so the list keeps
                        // the order the elements arrived in.
                        builder.mapletInfos.add(MapletInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ReadMapInfoResponse redact(ReadMapInfoResponse value) {
            ReadMapInfoResponse.Builder builder = value.newBuilder();
            // Each element is replaced by MapletInfo's redacted form before the unknown fields are
            // cleared.
            Internal.redactElements(builder.mapletInfos, MapletInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReadMapInfoResponse)) return false;
        ReadMapInfoResponse o = (ReadMapInfoResponse) other;
        return unknownFields().equals(o.unknownFields())
                && success.equals(o.success)
                && mapletInfos.equals(o.mapletInfos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + success.hashCode();
            result = result * 37 + mapletInfos.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", success=").append(success);
        // The list is left out of the text when it is empty, while success is always printed, so
        // the leading ", " that replace removes is always there.
        if (!mapletInfos.isEmpty()) builder.append(", mapletInfos=").append(mapletInfos);
        return builder.replace(0, 2, "ReadMapInfoResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ReadMapInfoResponse, Builder> {

        public Boolean success;

        public List<MapletInfo> mapletInfos;

        public Builder() {
            // The builder starts with an empty mutable list so decode can add to it directly
            // without calling the setter.
            mapletInfos = Internal.newMutableList();
        }

        public Builder success(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder mapletInfos(List<MapletInfo> mapletInfos) {
            // The elements are checked for null, but the caller's list itself is stored, so
            // changes to it are seen until build() copies it.
            Internal.checkElementsNotNull(mapletInfos);
            this.mapletInfos = mapletInfos;
            return this;
        }

        @Override
        public ReadMapInfoResponse build() {
            // Only success is required; an empty list is a valid response.
            if (success == null) {
                throw Internal.missingRequiredFields(success, "success");
            }
            return new ReadMapInfoResponse(success, mapletInfos, super.buildUnknownFields());
        }
    }
}
