/*
 * Defines an immutable protobuf message that carries a guild promotion or demotion event, with a
 * boolean direction, two names and a guild title. The message is built through its Builder, which
 * rejects any null field. The private adapter turns wire bytes into a Builder and calls build() on
 * it, and it writes the four tagged fields back out. Tags that the adapter does not recognise are
 * kept as raw unknown-field bytes. Those bytes take part in equals, hashCode, encoding and size,
 * and only redact drops them.
 */
package com.syvalia.protobuf;

import java.io.IOException;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class GuildPromotionNotification extends Message<GuildPromotionNotification, GuildPromotionNotification.Builder> {
    public static final ProtoAdapter<GuildPromotionNotification> ADAPTER = new ProtoAdapter_GuildPromotionNotification();
    /**
     * None of the DEFAULT_ constants is read by build() or decode() here. A field that is absent
     * from the input stays null, and build() rejects it instead of filling in one of these values.
     */
    public static final Boolean DEFAULT_UPORDOWN = false;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_BYWHO = "";
    public static final GuildTitle DEFAULT_TITLE = GuildTitle.leader;
    /**
     * All four fields are marked REQUIRED. An instance made through Builder.build() therefore
     * never holds a null in any of them, and equals, hashCode and encode dereference them without
     * checks.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 1)
    public final Boolean UpOrDown;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String byWho;
    @WireField(adapter = "com.syvalia.protobuf.GuildTitle#ADAPTER", label = WireField.Label.REQUIRED, tag = 4)
    public final GuildTitle title;
    
    private static final long serialVersionUID = 0L;

    @Override
    public Builder newBuilder() {
        // The unknown fields are copied too, so newBuilder().build() gives an equal message.
        // redact clears them only after this copy.
        GuildPromotionNotification.Builder builder = new GuildPromotionNotification.Builder();
        builder.UpOrDown = this.UpOrDown;
        builder.name = this.name;
        builder.byWho = this.byWho;
        builder.title = this.title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public GuildPromotionNotification(Boolean upOrDown, String name, String byWho, GuildTitle guildTitle) {
        this(upOrDown, name, byWho, guildTitle, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags that decode did not recognise. encode writes them
     * back after the known fields.
     */
    public GuildPromotionNotification(Boolean upOrDown, String name, String byWho, GuildTitle guildTitle, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.UpOrDown = upOrDown;
        this.name = name;
        this.byWho = byWho;
        this.title = guildTitle;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GuildPromotionNotification)) {
            return false;
        }
        GuildPromotionNotification guildPromotionNotification = (GuildPromotionNotification) obj;
        // The required fields are compared with a plain equals and no null check, relying on
        // build() having rejected nulls. Unknown bytes are compared as well, so two messages that
        // differ only in an unrecognised tag are not equal.
        if (!unknownFields().equals(guildPromotionNotification.unknownFields()) || !this.UpOrDown.equals(guildPromotionNotification.UpOrDown) || !this.name.equals(guildPromotionNotification.name) || !this.byWho.equals(guildPromotionNotification.byWho) || !this.title.equals(guildPromotionNotification.title)) {
            equal = false;
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, and 0 means not yet
        // computed. A message whose real hash is 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The result folds the parts in a fixed order with factor 37: ((((unknown*37 +
        // UpOrDown)*37 + name)*37 + byWho)*37 + title). Reordering the terms would change every
        // hash.
        int hashCode = (((((((unknownFields().hashCode() * 37) + this.UpOrDown.hashCode()) * 37) + this.name.hashCode()) * 37) + this.byWho.hashCode()) * 37) + this.title.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every part starts with ", ". The final replace swaps the first two characters for the
        // class prefix, so ", UpOrDown=true, name=a, ..." becomes
        // "GuildPromotionNotification{UpOrDown=true, name=a, ...}".
        sb.append(", UpOrDown=");
        sb.append(this.UpOrDown);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", byWho=");
        sb.append(this.byWho);
        sb.append(", title=");
        sb.append(this.title);
        return sb.replace(0, 2, "GuildPromotionNotification{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GuildPromotionNotification, Builder> {
        public Boolean UpOrDown;
        public String byWho;
        public String name;
        public GuildTitle title;

        public Builder UpOrDown(Boolean upOrDown) {
            this.UpOrDown = upOrDown;
            return this;
        }

        public Builder byWho(String byWho) {
            this.byWho = byWho;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder title(GuildTitle guildTitle) {
            this.title = guildTitle;
            return this;
        }

        public GuildPromotionNotification build() {
            String name;
            String byWho;
            GuildTitle guildTitle;
            Boolean upOrDown = this.UpOrDown;
            // The assignments sit inside the condition and rely on short-circuiting, so each local
            // is set only when every earlier field was non-null.
            if (upOrDown != null && (name = this.name) != null && (byWho = this.byWho) != null && (guildTitle = this.title) != null) {
                return new GuildPromotionNotification(upOrDown, name, byWho, guildTitle, super.buildUnknownFields());
            }
            // Each value is paired with its field name. Internal.missingRequiredFields throws an
            // IllegalStateException that names the pairs whose value is null. If only byWho is
            // unset, the message lists just byWho, and the next line is not reached.
            Object[] objArr = new Object[8];
            objArr[0] = this.UpOrDown;
            objArr[1] = "UpOrDown";
            objArr[2] = this.name;
            objArr[3] = "name";
            objArr[4] = this.byWho;
            objArr[5] = "byWho";
            objArr[6] = this.title;
            objArr[7] = "title";
            Internal.missingRequiredFields(objArr);
            throw null;
        }
    }

    private static final class ProtoAdapter_GuildPromotionNotification extends ProtoAdapter<GuildPromotionNotification> {
        ProtoAdapter_GuildPromotionNotification() {
            // LENGTH_DELIMITED is the wire encoding used when this message is embedded as a field
            // of another message.
            super(FieldEncoding.LENGTH_DELIMITED, GuildPromotionNotification.class);
        }

        @Override
        public GuildPromotionNotification decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // nextTag returns -1 once the bytes of this message are used up, which ends the
                // loop.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag == 1) {
                        // A tag that repeats overwrites the earlier value through the setter, so
                        // the last occurrence wins.
                        builder.UpOrDown(ProtoAdapter.BOOL.decode(protoReader));
                    } else if (nextTag == 2) {
                        builder.name(ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag == 3) {
                        builder.byWho(ProtoAdapter.STRING.decode(protoReader));
                    } else if (nextTag != 4) {
                        // An unrecognised tag is decoded with the raw adapter of its own wire
                        // encoding and stored in unknown fields, so re-encoding keeps it.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                    } else {
                        try {
                            builder.title(GuildTitle.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A tag-4 number with no GuildTitle constant is kept as an unknown
                            // varint under tag 4. title stays null, so build() throws unless a
                            // later tag 4 carries a known value.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                        }
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, GuildPromotionNotification guildPromotionNotification) throws IOException {
            // The required fields are written unconditionally, in tag order, and the unknown bytes
            // go last. A message decoded from input with unknown tags placed in between is
            // therefore re-encoded in a different byte order.
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 1, guildPromotionNotification.UpOrDown);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, guildPromotionNotification.name);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, guildPromotionNotification.byWho);
            GuildTitle.ADAPTER.encodeWithTag(protoWriter, 4, guildPromotionNotification.title);
            protoWriter.writeBytes(guildPromotionNotification.unknownFields());
        }

        @Override
        public int encodedSize(GuildPromotionNotification guildPromotionNotification) {
            // This sum has to match exactly what encode writes: the same four tagged fields plus
            // the raw unknown-field length. A field added to encode must be added here too.
            return ProtoAdapter.BOOL.encodedSizeWithTag(1, guildPromotionNotification.UpOrDown) + ProtoAdapter.STRING.encodedSizeWithTag(2, guildPromotionNotification.name) + ProtoAdapter.STRING.encodedSizeWithTag(3, guildPromotionNotification.byWho) + GuildTitle.ADAPTER.encodedSizeWithTag(4, guildPromotionNotification.title) + guildPromotionNotification.unknownFields().size();
        }

        @Override
        public GuildPromotionNotification redact(GuildPromotionNotification guildPromotionNotification) {
            // No field is marked redacted, so every field is kept and only the unknown fields are
            // dropped.
            Builder builder = guildPromotionNotification.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
