/*
 * Holds one monster point as an immutable protobuf message built on the Wire library: progress,
 * name and minLevel are required; position, ids, last challenge time and entry count are optional;
 * monster ids and wave records are repeated; and there is one nested army record. To change a
 * message, call newBuilder(), edit the Builder, then call build(), which rejects a missing
 * required field. The nested adapter writes fields in tag order 1 to 12 and then any unknown
 * fields. Its decode reads tags back into a Builder and keeps unrecognised tags, so decoding and
 * re-encoding preserves them. encodedSize must agree byte for byte with encode.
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

public final class MonsterPointInfo extends Message<MonsterPointInfo, MonsterPointInfo.Builder> {
    /**
     * The single shared adapter. It is passed to the Message superclass in the constructor and is
     * the entry point for encoding, decoding and redaction.
     */
    public static final ProtoAdapter<MonsterPointInfo> ADAPTER = new ProtoAdapter_MonsterPointInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Zero-value defaults for the scalar fields. Neither the constructor nor the decoder applies
     * them, so an unset field stays null and callers must handle null themselves.
     */
    public static final Integer DEFAULT_PROGRESS = 0;

    public static final Integer DEFAULT_MAPLETX = 0;

    public static final Integer DEFAULT_MAPLETY = 0;

    public static final Integer DEFAULT_ID = 0;

    public static final String DEFAULT_NAME = "";

    public static final Integer DEFAULT_MINLEVEL = 0;

    public static final Integer DEFAULT_DATAID = 0;

    public static final Long DEFAULT_LASTCHALLENGETIME = 0L;

    public static final Integer DEFAULT_ENTEREDTIMES = 0;

    /**
     * Required, tag 1. build() refuses a null value, and encode and encodedSize always include it
     * without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer progress;

    /**
     * Repeated int32 monster entries. Each element is written under tag 2 on its own. An empty
     * list writes nothing, and the field is never null once constructed.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REPEATED
    )
    public final List<Integer> monsters;

    /**
     * Optional nested message. Its own adapter encodes it and redact() also runs it through that
     * adapter.
     */
    @WireField(
            tag = 3,
            adapter = "com.syvalia.protobuf.ArmyData#ADAPTER"
    )
    public final ArmyData armyData;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mapletX;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mapletY;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer id;

    /**
     * Required, tag 7, like progress. toString prints it even when it is an empty string.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String name;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer minLevel;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dataId;

    /**
     * The only 64-bit field, so it uses INT64 in size, encode and decode. The other integers use
     * INT32.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long lastChallengeTime;

    /**
     * Repeated nested wave records. decode appends one element per tag 11 occurrence, in wire
     * order.
     */
    @WireField(
            tag = 11,
            adapter = "com.syvalia.protobuf.MonsterWaveInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MonsterWaveInfo> monsterWaveInfos;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer enteredTimes;

    /**
     * Convenience constructor for code that has no unknown fields to carry.
     */
    public MonsterPointInfo(Integer progress, List<Integer> monsters,
                            ArmyData armyData, Integer mapletX, Integer mapletY,
                            Integer id, String name, Integer minLevel,
                            Integer dataId, Long lastChallengeTime, List<MonsterWaveInfo> monsterWaveInfos,
                            Integer enteredTimes) {
        // This constructor has no unknown fields of its own and passes ByteString.EMPTY for them.
        this(progress, monsters, armyData, mapletX, mapletY, id, name, minLevel, dataId, lastChallengeTime, monsterWaveInfos, enteredTimes, ByteString.EMPTY);
    }

    public MonsterPointInfo(Integer progress, List<Integer> monsters,
                            ArmyData armyData, Integer mapletX, Integer mapletY,
                            Integer id, String name, Integer minLevel,
                            Integer dataId, Long lastChallengeTime, List<MonsterWaveInfo> monsterWaveInfos,
                            Integer enteredTimes, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes. unknownFields() later
        // returns those bytes for equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.progress = progress;
        // Stored through immutableCopyOf, which yields a list the message cannot change. The
        // string names the field in the error raised when the list is null.
        this.monsters = Internal.immutableCopyOf("monsters", monsters);
        this.armyData = armyData;
        this.mapletX = mapletX;
        this.mapletY = mapletY;
        this.id = id;
        this.name = name;
        this.minLevel = minLevel;
        this.dataId = dataId;
        this.lastChallengeTime = lastChallengeTime;
        this.monsterWaveInfos = Internal.immutableCopyOf("monsterWaveInfos", monsterWaveInfos);
        this.enteredTimes = enteredTimes;
    }

    /**
     * Returns a Builder preloaded with this message's values, including its unknown fields.
     * build() on an unedited builder gives an equal message.
     */
    @Override
    public MonsterPointInfo.Builder newBuilder() {
        MonsterPointInfo.Builder builder = new MonsterPointInfo.Builder();
        builder.progress = progress;
        // copyOf gives the builder a mutable list, so decode-style add() calls and builder edits
        // work even though the message's own list is immutable.
        builder.monsters = Internal.copyOf("monsters", monsters);
        builder.armyData = armyData;
        builder.mapletX = mapletX;
        builder.mapletY = mapletY;
        builder.id = id;
        builder.name = name;
        builder.minLevel = minLevel;
        builder.dataId = dataId;
        builder.lastChallengeTime = lastChallengeTime;
        builder.monsterWaveInfos = Internal.copyOf("monsterWaveInfos", monsterWaveInfos);
        builder.enteredTimes = enteredTimes;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown-field bytes and every field match. The
     * required fields are compared with equals() directly, while optional ones go through
     * Internal.equals, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MonsterPointInfo)) return false;
        MonsterPointInfo o = (MonsterPointInfo) other;
        return unknownFields().equals(o.unknownFields())
                && progress.equals(o.progress)
                && monsters.equals(o.monsters)
                && Internal.equals(armyData, o.armyData)
                && Internal.equals(mapletX, o.mapletX)
                && Internal.equals(mapletY, o.mapletY)
                && Internal.equals(id, o.id)
                && name.equals(o.name)
                && minLevel.equals(o.minLevel)
                && Internal.equals(dataId, o.dataId)
                && Internal.equals(lastChallengeTime, o.lastChallengeTime)
                && monsterWaveInfos.equals(o.monsterWaveInfos)
                && Internal.equals(enteredTimes, o.enteredTimes);
    }

    /**
     * The hashCode field comes from the Message base class and caches the result, with 0 meaning
     * not yet computed. A hash that really comes out as 0 is therefore recomputed on every call.
     * Immutability is what makes the cache valid.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, so order matters. For
            // example, if the unknown-field hash is h and progress is 5, the result here is
            // h*37+5, because an Integer hashes to its own value.
            result = result * 37 + progress.hashCode();
            result = result * 37 + monsters.hashCode();
            // A null optional field adds 0, which matches how equals treats two nulls as equal.
            result = result * 37 + (armyData != null ? armyData.hashCode() : 0);
            result = result * 37 + (mapletX != null ? mapletX.hashCode() : 0);
            result = result * 37 + (mapletY != null ? mapletY.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + name.hashCode();
            result = result * 37 + minLevel.hashCode();
            result = result * 37 + (dataId != null ? dataId.hashCode() : 0);
            result = result * 37 + (lastChallengeTime != null ? lastChallengeTime.hashCode() : 0);
            result = result * 37 + monsterWaveInfos.hashCode();
            result = result * 37 + (enteredTimes != null ? enteredTimes.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Prints only the fields that are set: required fields always, optional ones when non-null,
     * lists when non-empty.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", progress=").append(progress);
        if (!monsters.isEmpty()) builder.append(", monsters=").append(monsters);
        if (armyData != null) builder.append(", armyData=").append(armyData);
        if (mapletX != null) builder.append(", mapletX=").append(mapletX);
        if (mapletY != null) builder.append(", mapletY=").append(mapletY);
        if (id != null) builder.append(", id=").append(id);
        builder.append(", name=").append(name);
        builder.append(", minLevel=").append(minLevel);
        if (dataId != null) builder.append(", dataId=").append(dataId);
        if (lastChallengeTime != null) builder.append(", lastChallengeTime=").append(lastChallengeTime);
        if (!monsterWaveInfos.isEmpty()) builder.append(", monsterWaveInfos=").append(monsterWaveInfos);
        if (enteredTimes != null) builder.append(", enteredTimes=").append(enteredTimes);
        // Every part starts with ", ", and progress is always appended first, so replacing the
        // first two characters turns the leading ", " into the type name. With progress 3, name a
        // and minLevel 1 this gives MonsterPointInfo{progress=3, name=a, minLevel=1}.
        return builder.replace(0, 2, "MonsterPointInfo{").append('}').toString();
    }

    /**
     * A mutable, public-field builder. decode fills it tag by tag, and build() checks the required
     * fields before creating the immutable message.
     */
    public static final class Builder extends Message.Builder<MonsterPointInfo, MonsterPointInfo.Builder> {
        public Integer progress;

        public List<Integer> monsters;

        public ArmyData armyData;

        public Integer mapletX;

        public Integer mapletY;

        public Integer id;

        public String name;

        public Integer minLevel;

        public Integer dataId;

        public Long lastChallengeTime;

        public List<MonsterWaveInfo> monsterWaveInfos;

        public Integer enteredTimes;

        /**
         * Both lists start as empty mutable lists, so decode can call add() on them without
         * checking for null.
         */
        public Builder() {
            monsters = Internal.newMutableList();
            monsterWaveInfos = Internal.newMutableList();
        }

        public Builder progress(Integer progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Rejects null elements, then keeps the caller's list object itself. Later changes the
         * caller makes to that list are seen by this builder until build() copies it.
         */
        public Builder monsters(List<Integer> monsters) {
            Internal.checkElementsNotNull(monsters);
            this.monsters = monsters;
            return this;
        }

        public Builder armyData(ArmyData armyData) {
            this.armyData = armyData;
            return this;
        }

        public Builder mapletX(Integer mapletX) {
            this.mapletX = mapletX;
            return this;
        }

        public Builder mapletY(Integer mapletY) {
            this.mapletY = mapletY;
            return this;
        }

        public Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder minLevel(Integer minLevel) {
            this.minLevel = minLevel;
            return this;
        }

        public Builder dataId(Integer dataId) {
            this.dataId = dataId;
            return this;
        }

        public Builder lastChallengeTime(Long lastChallengeTime) {
            this.lastChallengeTime = lastChallengeTime;
            return this;
        }

        /**
         * Same rule as monsters(): null elements are rejected and the list reference is kept as
         * given.
         */
        public Builder monsterWaveInfos(List<MonsterWaveInfo> monsterWaveInfos) {
            Internal.checkElementsNotNull(monsterWaveInfos);
            this.monsterWaveInfos = monsterWaveInfos;
            return this;
        }

        public Builder enteredTimes(Integer enteredTimes) {
            this.enteredTimes = enteredTimes;
            return this;
        }

        /**
         * Fails when any of progress, name or minLevel is null. Optional fields and empty lists
         * pass through as they are.
         */
        @Override
        public MonsterPointInfo build() {
            if (progress == null
                    || name == null
                    || minLevel == null) {
                // missingRequiredFields throws, naming each of the three fields that is null. The
                // throw null after it only satisfies Java's rule that the branch cannot fall
                // through.
                Internal.missingRequiredFields(progress, "progress",
                        name, "name",
                        minLevel, "minLevel");
                throw null;
            }
            // buildUnknownFields() collects whatever addUnknownField gathered during decode, or
            // the bytes that newBuilder copied in.
            return new MonsterPointInfo(progress, monsters, armyData, mapletX, mapletY, id, name, minLevel, dataId, lastChallengeTime, monsterWaveInfos, enteredTimes, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MonsterPointInfo extends ProtoAdapter<MonsterPointInfo> {
        ProtoAdapter_MonsterPointInfo() {
            // LENGTH_DELIMITED is the encoding used when this message is nested in another. The
            // outer writer then prefixes it with the size from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, MonsterPointInfo.class);
        }

        @Override
        public int encodedSize(MonsterPointInfo value) {
            // Each term is the size of one field with its tag. Null optional fields add 0, empty
            // repeated lists add 0, and the raw unknown-field bytes are counted last. These terms
            // must stay in step with encode, or the length prefix written for a nested message
            // will be wrong.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.progress)
                    + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.monsters)
                    + (value.armyData != null ? ArmyData.ADAPTER.encodedSizeWithTag(3, value.armyData) : 0)
                    + (value.mapletX != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.mapletX) : 0)
                    + (value.mapletY != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.mapletY) : 0)
                    + (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.id) : 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.name)
                    + ProtoAdapter.INT32.encodedSizeWithTag(8, value.minLevel)
                    + (value.dataId != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.dataId) : 0)
                    + (value.lastChallengeTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.lastChallengeTime) : 0)
                    + MonsterWaveInfo.ADAPTER.asRepeated().encodedSizeWithTag(11, value.monsterWaveInfos)
                    + (value.enteredTimes != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.enteredTimes) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MonsterPointInfo value) throws IOException {
            // Fields are written in ascending tag order. Null optional fields are skipped, and the
            // required ones are written without a check.
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.progress);
            ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.monsters);
            if (value.armyData != null) ArmyData.ADAPTER.encodeWithTag(writer, 3, value.armyData);
            if (value.mapletX != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.mapletX);
            if (value.mapletY != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.mapletY);
            if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.id);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.name);
            ProtoAdapter.INT32.encodeWithTag(writer, 8, value.minLevel);
            if (value.dataId != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.dataId);
            if (value.lastChallengeTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.lastChallengeTime);
            MonsterWaveInfo.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.monsterWaveInfos);
            if (value.enteredTimes != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.enteredTimes);
            // Unknown fields read by decode are written back verbatim after the known fields, so
            // tags this code does not know survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MonsterPointInfo decode(ProtoReader reader) throws IOException {
            MonsterPointInfo.Builder builder = new MonsterPointInfo.Builder();
            // The token from beginMessage must be passed to endMessage once the loop ends, so the
            // reader can close the message's bounds correctly.
            long token = reader.beginMessage();
            // nextTag returns -1 when the message's bytes are used up. Tags may arrive in any
            // order and any number of times; for scalar fields the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.progress(ProtoAdapter.INT32.decode(reader)); break;
                    // Repeated fields append one element per occurrence, onto the list the Builder
                    // constructor created.
                    case 2: builder.monsters.add(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.armyData(ArmyData.ADAPTER.decode(reader)); break;
                    case 4: builder.mapletX(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.mapletY(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.id(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.name(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.minLevel(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.dataId(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.lastChallengeTime(ProtoAdapter.INT64.decode(reader)); break;
                    case 11: builder.monsterWaveInfos.add(MonsterWaveInfo.ADAPTER.decode(reader)); break;
                    case 12: builder.enteredTimes(ProtoAdapter.INT32.decode(reader)); break;
                    // For an unrecognised tag, the value is read with the raw adapter for its wire
                    // encoding and stored with its tag and encoding. This both consumes the
                    // value's bytes and keeps it for re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() throws if tag 1, 7 or 8 never appeared, so such input fails to decode
            // instead of giving a partial message.
            return builder.build();
        }

        /**
         * Returns a copy meant for display or logging. The nested army record and each wave record
         * are redacted by their own adapters, and the unknown fields are dropped. The scalar
         * fields and the monster id list are kept unchanged, since none of them is marked for
         * redaction here.
         */
        @Override
        public MonsterPointInfo redact(MonsterPointInfo value) {
            MonsterPointInfo.Builder builder = value.newBuilder();
            if (builder.armyData != null) builder.armyData = ArmyData.ADAPTER.redact(builder.armyData);
            // redactElements replaces each wave record with its redacted form, inside the
            // builder's mutable copy of the list.
            Internal.redactElements(builder.monsterWaveInfos, MonsterWaveInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
