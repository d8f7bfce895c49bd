/*
 * Defines an immutable protobuf message of guild settings. It has three required fields (an entry
 * policy, an integer flag and a description) and two optional fields (a location and an auto-kick
 * day count). Builder.build() rejects a null required field but lets the optional ones stay null.
 * The private adapter decodes the tagged fields into a Builder and then builds. When encoding, the
 * adapter skips null optional fields, and encodedSize mirrors that choice. Unrecognised tags
 * travel as raw unknown-field bytes through equals, hashCode, encode and size, and only redact
 * removes them.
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

public final class GuildSettings extends Message<GuildSettings, GuildSettings.Builder> {
    public static final ProtoAdapter<GuildSettings> ADAPTER = new ProtoAdapter_GuildSettings();
    /**
     * These defaults are not applied anywhere in this class. An absent optional field stays null
     * rather than becoming "" or 0, and DEFAULT_AUTOKICKDAY shares the value 0 with DEFAULT_FLAG.
     */
    public static final EntryPolicy DEFAULT_ENTRYPOLICY = EntryPolicy.everyone;
    public static final Integer DEFAULT_FLAG = 0;
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_LOCATION = "";
    public static final Integer DEFAULT_AUTOKICKDAY = DEFAULT_FLAG;

    /**
     * Tags 1 to 3 are REQUIRED and are never null after build(). The code below dereferences them
     * directly.
     */
    @WireField(adapter = "com.syvalia.protobuf.EntryPolicy#ADAPTER", label = WireField.Label.REQUIRED, tag = 1)
    public final EntryPolicy entryPolicy;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer flag;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String description;

    /**
     * location and autoKickDay have no label, so they are optional. null means "not sent", and
     * every method below null-checks them.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String location;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer autoKickDay;
    
    private static final long serialVersionUID = 0L;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.entryPolicy = this.entryPolicy;
        builder.flag = this.flag;
        builder.description = this.description;
        builder.location = this.location;
        builder.autoKickDay = this.autoKickDay;
        // Unknown fields are carried over so that a rebuilt copy equals the original. redact
        // clears them afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public GuildSettings(EntryPolicy entryPolicy, Integer flag, String description, String location, Integer autoKickDay) {
        this(entryPolicy, flag, description, location, autoKickDay, ByteString.EMPTY);
    }

    public GuildSettings(EntryPolicy entryPolicy, Integer flag, String description, String location, Integer autoKickDay, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.entryPolicy = entryPolicy;
        this.flag = flag;
        this.description = description;
        this.location = location;
        this.autoKickDay = autoKickDay;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GuildSettings)) {
            return false;
        }
        GuildSettings guildSettings = (GuildSettings) obj;
        // The required fields use a plain equals. The optional ones use Internal.equals, which
        // treats two nulls as equal, so a message with location null never equals one with
        // location "".
        if (!unknownFields().equals(guildSettings.unknownFields()) || !this.entryPolicy.equals(guildSettings.entryPolicy) || !this.flag.equals(guildSettings.flag) || !this.description.equals(guildSettings.description) || !Internal.equals(this.location, guildSettings.location) || !Internal.equals(this.autoKickDay, guildSettings.autoKickDay)) {
            equal = false;
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The cached value inherited from Message means a hash of 0 is treated as not yet
        // computed.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash is folded as (((((u*37 + policy)*37 + flag)*37 + description)*37 + location)*37
        // + autoKickDay), where a null optional contributes 0. With both optional fields null, the
        // result is the required part times 37, plus 0, times 37, plus 0.
        int requiredHash = ((((((unknownFields().hashCode() * 37) + this.entryPolicy.hashCode()) * 37) + this.flag.hashCode()) * 37) + this.description.hashCode()) * 37;
        String location = this.location;
        int autoKickDayHash = 0;
        int locationHash = (requiredHash + (location != null ? location.hashCode() : 0)) * 37;
        Integer autoKickDay = this.autoKickDay;
        if (autoKickDay != null) {
            autoKickDayHash = autoKickDay.hashCode();
        }
        int result = locationHash + autoKickDayHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Leading ", " separators are cut from the first part by the replace below. Null optional
        // fields are left out entirely, so a message without them prints as
        // "GuildSettings{entryPolicy=..., flag=..., description=...}".
        sb.append(", entryPolicy=");
        sb.append(this.entryPolicy);
        sb.append(", flag=");
        sb.append(this.flag);
        sb.append(", description=");
        sb.append(this.description);
        if (this.location != null) {
            sb.append(", location=");
            sb.append(this.location);
        }
        if (this.autoKickDay != null) {
            sb.append(", autoKickDay=");
            sb.append(this.autoKickDay);
        }
        return sb.replace(0, 2, "GuildSettings{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GuildSettings, Builder> {
        public Integer autoKickDay;
        public String description;
        public EntryPolicy entryPolicy;
        public Integer flag;
        public String location;

        public Builder autoKickDay(Integer autoKickDay) {
            this.autoKickDay = autoKickDay;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder entryPolicy(EntryPolicy entryPolicy) {
            this.entryPolicy = entryPolicy;
            return this;
        }

        public Builder flag(Integer flag) {
            this.flag = flag;
            return this;
        }

        public Builder location(String location) {
            this.location = location;
            return this;
        }

        public GuildSettings build() {
            Integer flag;
            String description;
            EntryPolicy entryPolicy = this.entryPolicy;
            // Only the three required fields are checked. location and autoKickDay are passed
            // through even when null.
            if (entryPolicy != null && (flag = this.flag) != null && (description = this.description) != null) {
                return new GuildSettings(entryPolicy, flag, description, this.location, this.autoKickDay, super.buildUnknownFields());
            }
            // The array holds value and name pairs for the required fields only.
            // missingRequiredFields throws an IllegalStateException naming each pair whose value
            // is null, so the following line is not reached.
            Object[] objArr = new Object[6];
            objArr[0] = this.entryPolicy;
            objArr[1] = "entryPolicy";
            objArr[2] = this.flag;
            objArr[3] = "flag";
            objArr[4] = this.description;
            objArr[5] = "description";
            Internal.missingRequiredFields(objArr);
            throw null;
        }
    }

    private static final class ProtoAdapter_GuildSettings extends ProtoAdapter<GuildSettings> {
        ProtoAdapter_GuildSettings() {
            super(FieldEncoding.LENGTH_DELIMITED, GuildSettings.class);
        }

        @Override
        public GuildSettings decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // The tags are tested in nested form: tag 1 goes to the enum branch in the
                    // else below, and tags 2 to 5 are handled inside. Any other number falls
                    // through to the unknown-field path.
                    if (nextTag != 1) {
                        if (nextTag == 2) {
                            builder.flag(ProtoAdapter.INT32.decode(protoReader));
                        } else if (nextTag == 3) {
                            builder.description(ProtoAdapter.STRING.decode(protoReader));
                        } else if (nextTag == 4) {
                            builder.location(ProtoAdapter.STRING.decode(protoReader));
                        } else if (nextTag != 5) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            // An unrecognised tag keeps its wire encoding and bytes, so encode
                            // writes it back unchanged after the known fields.
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            builder.autoKickDay(ProtoAdapter.INT32.decode(protoReader));
                        }
                    } else {
                        try {
                            builder.entryPolicy(EntryPolicy.ADAPTER.decode(protoReader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An entry policy number with no EntryPolicy constant is stored as an
                            // unknown varint under tag 1. entryPolicy stays null, so build() then
                            // throws for the missing required field unless a later tag 1 is valid.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                        }
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // endMessage must be called with the token from beginMessage before building,
                    // which closes this message's bounds in the reader.
                    return builder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, GuildSettings guildSettings) throws IOException {
            // The required fields are always written. The optional fields below are written only
            // when non-null, so a null location produces no tag 4 at all rather than an empty
            // string.
            EntryPolicy.ADAPTER.encodeWithTag(protoWriter, 1, guildSettings.entryPolicy);
            ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, guildSettings.flag);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, guildSettings.description);
            String location = guildSettings.location;
            if (location != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, location);
            }
            Integer autoKickDay = guildSettings.autoKickDay;
            if (autoKickDay != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, autoKickDay);
            }
            protoWriter.writeBytes(guildSettings.unknownFields());
        }

        @Override
        public int encodedSize(GuildSettings guildSettings) {
            int autoKickDaySize = 0;
            // The size mirrors encode: the three required fields always count, and each optional
            // field adds its tagged size only when non-null. For example, location null and
            // autoKickDay 7 adds just the tag-5 size to requiredSize.
            int requiredSize = EntryPolicy.ADAPTER.encodedSizeWithTag(1, guildSettings.entryPolicy) + ProtoAdapter.INT32.encodedSizeWithTag(2, guildSettings.flag) + ProtoAdapter.STRING.encodedSizeWithTag(3, guildSettings.description);
            String location = guildSettings.location;
            int withLocationSize = requiredSize + (location != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, location) : 0);
            Integer autoKickDay = guildSettings.autoKickDay;
            if (autoKickDay != null) {
                autoKickDaySize = ProtoAdapter.INT32.encodedSizeWithTag(5, autoKickDay);
            }
            // The raw unknown-field length is added last, matching the final writeBytes in encode.
            return withLocationSize + autoKickDaySize + guildSettings.unknownFields().size();
        }

        @Override
        public GuildSettings redact(GuildSettings guildSettings) {
            // No field is marked redacted, so redacting keeps all five fields and drops only the
            // unknown fields.
            Builder builder = guildSettings.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
