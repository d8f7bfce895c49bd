/*
 * Models a request with a required name, x, y and avatar and an optional id, nested SupplyInfo and
 * guildTitle, and converts it to and from protobuf bytes through the Wire library. The optional
 * fields may be null on a built message, so each method branches on them: encodedSize and encode
 * skip them, equals and hashCode handle them null-tolerantly, and toString leaves them out.
 * Builder collects the fields, and build checks only the four required ones. Decoding accepts tags
 * in any order, builds the nested SupplyInfo through its own adapter, and keeps unknown tags,
 * which encode writes back after tag 7.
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

public final class SupplyRequest extends Message<SupplyRequest, SupplyRequest.Builder> {
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NAME = "";
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<SupplyRequest> ADAPTER = new ProtoAdapter_SupplyRequest();
    public static final Integer DEFAULT_X = 0;
    /**
     * DEFAULT_Y, DEFAULT_AVATAR and DEFAULT_GUILDTITLE all point at the same boxed 0; build
     * applies none of them, so an unset x, y or avatar makes it throw.
     */
    public static final Integer DEFAULT_Y = DEFAULT_X;
    public static final Integer DEFAULT_AVATAR = DEFAULT_Y;
    public static final Integer DEFAULT_GUILDTITLE = DEFAULT_AVATAR;
    /**
     * Tag 1 is optional and may be null on a built message, as may tags 3 and 7.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String id;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED)
    public final String name;
    @WireField(tag = 3, adapter = "com.syvalia.protobuf.SupplyInfo#ADAPTER")
    public final SupplyInfo supplyInfo;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer x;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer y;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
    public final Integer avatar;
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer guildTitle;

    public SupplyRequest(String id, String name, SupplyInfo supplyInfo, Integer x, Integer y, Integer avatar, Integer guildTitle) {
        this(id, name, supplyInfo, x, y, avatar, guildTitle, ByteString.EMPTY);
    }

    public SupplyRequest(String id, String name, SupplyInfo supplyInfo, Integer x, Integer y, Integer avatar, Integer guildTitle, ByteString byteString) {
        super(ADAPTER, byteString);
        this.id = id;
        this.name = name;
        this.supplyInfo = supplyInfo;
        this.x = x;
        this.y = y;
        this.avatar = avatar;
        this.guildTitle = guildTitle;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.name = this.name;
        // The nested SupplyInfo instance is handed over as is rather than rebuilt; redact later
        // swaps it for a redacted copy.
        builder.supplyInfo = this.supplyInfo;
        builder.x = this.x;
        builder.y = this.y;
        builder.avatar = this.avatar;
        builder.guildTitle = this.guildTitle;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SupplyRequest)) {
            return false;
        }
        SupplyRequest supplyRequest = (SupplyRequest) obj;
        // Internal.equals handles the optional fields, which may be null on either side, while the
        // required ones are compared with plain equals.
        return unknownFields().equals(supplyRequest.unknownFields()) && Internal.equals(this.id, supplyRequest.id) && this.name.equals(supplyRequest.name) && Internal.equals(this.supplyInfo, supplyRequest.supplyInfo) && this.x.equals(supplyRequest.x) && this.y.equals(supplyRequest.y) && this.avatar.equals(supplyRequest.avatar) && Internal.equals(this.guildTitle, supplyRequest.guildTitle);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // A null optional field adds 0, and each step multiplies the running total by 37
            // before adding the next field; with id null and an unknown-field hash h, this first
            // term is h × 37 × 37, to which the name's hash is then added.
            int hashCode = ((unknownFields().hashCode() * 37) + (this.id != null ? this.id.hashCode() : 0)) * 37;
            int nameHash = this.name.hashCode();
            SupplyInfo supplyInfo = this.supplyInfo;
            int partialHash = (((((((((hashCode + nameHash) * 37) + (supplyInfo != null ? supplyInfo.hashCode() : 0)) * 37) + this.x.hashCode()) * 37) + this.y.hashCode()) * 37) + this.avatar.hashCode()) * 37;
            Integer guildTitle = this.guildTitle;
            i = partialHash + (guildTitle != null ? guildTitle.hashCode() : 0);
            // Stored in the inherited cache field; a result that happens to be 0 is simply
            // computed again on the next call.
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<SupplyRequest, Builder> {
        public Integer avatar;
        public Integer guildTitle;
        public String id;
        public String name;
        public SupplyInfo supplyInfo;
        public Integer x;
        public Integer y;

        @Override
        public SupplyRequest build() {
            String name = this.name;
            if (name != null) {
                Integer x = this.x;
                if (x != null) {
                    Integer y = this.y;
                    if (y != null) {
                        Integer avatar = this.avatar;
                        if (avatar != null) {
                            return new SupplyRequest(this.id, name, this.supplyInfo, x, y, avatar, this.guildTitle, super.buildUnknownFields());
                        }
                    }
                }
            }
            // Reached when any of name, x, y or avatar is null; the error lists each missing one,
            // while id, supplyInfo and guildTitle may stay null.
            throw Internal.missingRequiredFields(this.name, "name", this.x, "x", this.y, "y", this.avatar, "avatar");
        }

        public Builder avatar(Integer avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder guildTitle(Integer guildTitle) {
            this.guildTitle = guildTitle;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder supplyInfo(SupplyInfo supplyInfo) {
            this.supplyInfo = supplyInfo;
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
    }

    private static final class ProtoAdapter_SupplyRequest extends ProtoAdapter<SupplyRequest> {
        ProtoAdapter_SupplyRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SupplyRequest.class);
        }

        @Override
        public int encodedSize(SupplyRequest supplyRequest) {
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            SupplyInfo supplyInfo = supplyRequest.supplyInfo;
            int i = 0;
            // Null optional fields add 0 bytes and required ones are always sized; for example
            // name "ab", x 5, y 300 and avatar 1, with every optional field null, give 4 + 2 + 3 +
            // 2 = 11 bytes before unknown fields.
            int encodedSizeWithTag = (supplyRequest.id != null ? protoAdapter.encodedSizeWithTag(1, supplyRequest.id) : 0) + ProtoAdapter.STRING.encodedSizeWithTag(2, supplyRequest.name) + (supplyInfo != null ? SupplyInfo.ADAPTER.encodedSizeWithTag(3, supplyInfo) : 0) + ProtoAdapter.INT32.encodedSizeWithTag(4, supplyRequest.x) + ProtoAdapter.INT32.encodedSizeWithTag(5, supplyRequest.y) + ProtoAdapter.INT32.encodedSizeWithTag(6, supplyRequest.avatar);
            Integer guildTitle = supplyRequest.guildTitle;
            // guildTitle is sized separately into i, which stays 0 when it is null.
            if (guildTitle != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(7, guildTitle);
            }
            return encodedSizeWithTag + i + supplyRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SupplyRequest supplyRequest) throws IOException {
            // Tags go out in ascending order from 1 to 7 and null optional ones are skipped,
            // matching what encodedSize counts.
            SupplyInfo supplyInfo = supplyRequest.supplyInfo;
            if (supplyRequest.id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, supplyRequest.id);
            }
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, supplyRequest.name);
            if (supplyInfo != null) {
                // The nested message is written with a length prefix taken from
                // SupplyInfo.ADAPTER.encodedSize.
                SupplyInfo.ADAPTER.encodeWithTag(protoWriter, 3, supplyInfo);
            }
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, supplyRequest.x);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, supplyRequest.y);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 6, supplyRequest.avatar);
            Integer guildTitle = supplyRequest.guildTitle;
            if (guildTitle != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 7, guildTitle);
            }
            protoWriter.writeBytes(supplyRequest.unknownFields());
        }

        @Override
        public SupplyRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // End of message: build throws if name, x, y or avatar never arrived, even
                    // when every other tag decoded.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.id(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.name(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    // A repeated tag 3 replaces the earlier SupplyInfo instead of merging with it.
                    builder.supplyInfo(SupplyInfo.ADAPTER.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.x(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.y(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 6) {
                    builder.avatar(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag != 7) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.guildTitle(ProtoAdapter.INT32.decode(protoReader));
                }
            }
        }

        @Override
        public SupplyRequest redact(SupplyRequest supplyRequest) {
            Builder newBuilder = supplyRequest.newBuilder();
            SupplyInfo supplyInfo = newBuilder.supplyInfo;
            if (supplyInfo != null) {
                // Redaction recurses into the nested SupplyInfo, clearing its unknown fields and
                // those of its history entries; no field here is marked redacted, so all values
                // are kept.
                newBuilder.supplyInfo = SupplyInfo.ADAPTER.redact(supplyInfo);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each part starts with ", " and the first two characters later become the prefix; with id
        // null, name "ab", x 1, y 2, avatar 3 and no guildTitle the text is
        // "SupplyRequest{name=ab, x=1, y=2, avatar=3}".
        if (this.id != null) {
            sb.append(", id=");
            sb.append(this.id);
        }
        sb.append(", name=");
        sb.append(this.name);
        if (this.supplyInfo != null) {
            sb.append(", supplyInfo=");
            sb.append(this.supplyInfo);
        }
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", avatar=");
        sb.append(this.avatar);
        if (this.guildTitle != null) {
            sb.append(", guildTitle=");
            sb.append(this.guildTitle);
        }
        StringBuilder replace = sb.replace(0, 2, "SupplyRequest{");
        replace.append('}');
        return replace.toString();
    }
}
