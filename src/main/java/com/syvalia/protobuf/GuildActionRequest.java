/*
 * Models one immutable protocol-buffer request message with sixteen tagged fields: field 1, the
 * request type enum, is required, and the other fifteen are optional and null when absent.
 * Instances come from the nested Builder, whose build() rejects a missing request type, or from
 * the shared ADAPTER, which decodes wire bytes into a Builder and then builds. ADAPTER also
 * computes the encoded size, writes set fields in tag order followed by any preserved unknown
 * fields, and strips unknown fields on redact. newBuilder() copies a message back into a mutable
 * Builder, so an edit produces a new message and leaves the old one unchanged.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Equality, hashing and encoding all include the unknown fields kept from decoding. Two messages
 * whose known fields match but whose unknown bytes differ are therefore not equal and may encode
 * differently.
 */
public final class GuildActionRequest extends Message<GuildActionRequest, GuildActionRequest.Builder> {
  /**
   * One codec instance shared by every message of this type; each constructor hands it to the
   * Message superclass, so all encoding of this type goes through the nested adapter class.
   */
  public static final ProtoAdapter<GuildActionRequest> ADAPTER = new ProtoAdapter_GuildActionRequest();

  /**
   * Fixed so Java serialization does not derive an identifier from the class shape; changing it
   * stops previously serialized instances from deserializing.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Protocol defaults for each field. The constructors, the builder and the decoder never
   * substitute them, so an absent field reads as null, and a caller that needs the default value
   * must fall back to these constants itself.
   */
  public static final GuildActionRequestType DEFAULT_ACTIONTYPE = GuildActionRequestType.searchGuilds;

  public static final String DEFAULT_NAME = "";

  public static final EntryPolicy DEFAULT_ENTRYPOLICY = EntryPolicy.everyone;

  public static final ByteString DEFAULT_EXCLUSIVESTARTINGKEY = ByteString.EMPTY;

  public static final Integer DEFAULT_POSITIONID = 0;

  public static final String DEFAULT_CHAT = "";

  public static final Integer DEFAULT_FLAG = 0;

  public static final String DEFAULT_HELPNAME = "";

  public static final Boolean DEFAULT_HELPBUILDING = false;

  public static final Boolean DEFAULT_HELPRESEARCH = false;

  public static final String DEFAULT_DESCRIPTION = "";

  public static final String DEFAULT_LOCATION = "";

  public static final Long DEFAULT_GUILDGIFTTIME = 0L;

  public static final Long DEFAULT_GUILDGIFTTYPE = 0L;

  public static final Integer DEFAULT_AUTOKICKDAY = 0;

  public static final Long DEFAULT_TIMESTAMP = 0L;

  /**
   * The only field marked REQUIRED. Builder.build() throws when it is null, so a message made
   * through the builder or the decoder always has it, and equals, hashCode, toString and the
   * adapter use it with no null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.GuildActionRequestType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final GuildActionRequestType actionType;

  /**
   * From here on every field is optional and held as a nullable wrapper. Null means not set:
   * encode, encodedSize and toString skip such a field, and it adds 0 to hashCode.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.EntryPolicy#ADAPTER"
  )
  public final EntryPolicy entryPolicy;

  /**
   * Kept as an okio ByteString, which is immutable, so the message and its builders can share the
   * same instance. On the wire it is written with a length prefix.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString exclusiveStartingKey;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer positionId;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String chat;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer flag;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String helpName;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean helpBuilding;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean helpResearch;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String location;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long guildGiftTime;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long guildGiftType;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer autoKickDay;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timeStamp;

  /**
   * For messages with no unknown fields; passing ByteString.EMPTY keeps unknownFields() non-null
   * and empty.
   */
  public GuildActionRequest(GuildActionRequestType actionType, String name, EntryPolicy entryPolicy, ByteString exclusiveStartingKey, Integer positionId, String chat, Integer flag, String helpName, Boolean helpBuilding, Boolean helpResearch, String description, String location, Long guildGiftTime, Long guildGiftType, Integer autoKickDay, Long timeStamp) {
    this(actionType, name, entryPolicy, exclusiveStartingKey, positionId, chat, flag, helpName, helpBuilding, helpResearch, description, location, guildGiftTime, guildGiftType, autoKickDay, timeStamp, ByteString.EMPTY);
  }

  /**
   * Stores each argument exactly as given, with no validation and no defaulting; the
   * required-field check exists only in Builder.build().
   */
  public GuildActionRequest(GuildActionRequestType actionType, String name, EntryPolicy entryPolicy, ByteString exclusiveStartingKey, Integer positionId, String chat, Integer flag, String helpName, Boolean helpBuilding, Boolean helpResearch, String description, String location, Long guildGiftTime, Long guildGiftType, Integer autoKickDay, Long timeStamp, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, which are read back later
    // through unknownFields().
    super(ADAPTER, unknownFields);
    this.actionType = actionType;
    this.name = name;
    this.entryPolicy = entryPolicy;
    this.exclusiveStartingKey = exclusiveStartingKey;
    this.positionId = positionId;
    this.chat = chat;
    this.flag = flag;
    this.helpName = helpName;
    this.helpBuilding = helpBuilding;
    this.helpResearch = helpResearch;
    this.description = description;
    this.location = location;
    this.guildGiftTime = guildGiftTime;
    this.guildGiftType = guildGiftType;
    this.autoKickDay = autoKickDay;
    this.timeStamp = timeStamp;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a fresh Builder, so newBuilder().build()
    // yields a message equal to this one, and changes made to the builder never reach this
    // message.
    Builder builder = new Builder();
    builder.actionType = actionType;
    builder.name = name;
    builder.entryPolicy = entryPolicy;
    builder.exclusiveStartingKey = exclusiveStartingKey;
    builder.positionId = positionId;
    builder.chat = chat;
    builder.flag = flag;
    builder.helpName = helpName;
    builder.helpBuilding = helpBuilding;
    builder.helpResearch = helpResearch;
    builder.description = description;
    builder.location = location;
    builder.guildGiftTime = guildGiftTime;
    builder.guildGiftType = guildGiftType;
    builder.autoKickDay = autoKickDay;
    builder.timeStamp = timeStamp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity short-circuit, then a type check. Unknown fields are compared first, then each
    // field in tag order. actionType is compared with equals directly because a built message
    // holds it non-null, while the optional fields go through Internal.equals, which treats two
    // nulls as equal.
    if (other == this) return true;
    if (!(other instanceof GuildActionRequest)) return false;
    GuildActionRequest o = (GuildActionRequest) other;
    return unknownFields().equals(o.unknownFields())
        && actionType.equals(o.actionType)
        && Internal.equals(name, o.name)
        && Internal.equals(entryPolicy, o.entryPolicy)
        && Internal.equals(exclusiveStartingKey, o.exclusiveStartingKey)
        && Internal.equals(positionId, o.positionId)
        && Internal.equals(chat, o.chat)
        && Internal.equals(flag, o.flag)
        && Internal.equals(helpName, o.helpName)
        && Internal.equals(helpBuilding, o.helpBuilding)
        && Internal.equals(helpResearch, o.helpResearch)
        && Internal.equals(description, o.description)
        && Internal.equals(location, o.location)
        && Internal.equals(guildGiftTime, o.guildGiftTime)
        && Internal.equals(guildGiftType, o.guildGiftType)
        && Internal.equals(autoKickDay, o.autoKickDay)
        && Internal.equals(timeStamp, o.timeStamp);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 is recomputed on every call, which gives the same answer
    // because all fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for
      // null, in tag order. For example, starting from unknown-field hash u, the value becomes
      // u*37 + actionType's hash, then that times 37 plus name's hash, and so on. Overflow simply
      // wraps around.
      result = result * 37 + actionType.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (entryPolicy != null ? entryPolicy.hashCode() : 0);
      result = result * 37 + (exclusiveStartingKey != null ? exclusiveStartingKey.hashCode() : 0);
      result = result * 37 + (positionId != null ? positionId.hashCode() : 0);
      result = result * 37 + (chat != null ? chat.hashCode() : 0);
      result = result * 37 + (flag != null ? flag.hashCode() : 0);
      result = result * 37 + (helpName != null ? helpName.hashCode() : 0);
      result = result * 37 + (helpBuilding != null ? helpBuilding.hashCode() : 0);
      result = result * 37 + (helpResearch != null ? helpResearch.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      result = result * 37 + (guildGiftTime != null ? guildGiftTime.hashCode() : 0);
      result = result * 37 + (guildGiftType != null ? guildGiftType.hashCode() : 0);
      result = result * 37 + (autoKickDay != null ? autoKickDay.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part is appended with a leading ", ". Because actionType is always appended first, the
    // buffer always has at least two characters for the final replace to overwrite.
    StringBuilder builder = new StringBuilder();
    builder.append(", actionType=").append(actionType);
    if (name != null) builder.append(", name=").append(name);
    if (entryPolicy != null) builder.append(", entryPolicy=").append(entryPolicy);
    if (exclusiveStartingKey != null) builder.append(", exclusiveStartingKey=").append(exclusiveStartingKey);
    if (positionId != null) builder.append(", positionId=").append(positionId);
    if (chat != null) builder.append(", chat=").append(chat);
    if (flag != null) builder.append(", flag=").append(flag);
    if (helpName != null) builder.append(", helpName=").append(helpName);
    if (helpBuilding != null) builder.append(", helpBuilding=").append(helpBuilding);
    if (helpResearch != null) builder.append(", helpResearch=").append(helpResearch);
    if (description != null) builder.append(", description=").append(description);
    if (location != null) builder.append(", location=").append(location);
    if (guildGiftTime != null) builder.append(", guildGiftTime=").append(guildGiftTime);
    if (guildGiftType != null) builder.append(", guildGiftType=").append(guildGiftType);
    if (autoKickDay != null) builder.append(", autoKickDay=").append(autoKickDay);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    // The leading ", " is swapped for the class prefix. For example, actionType searchGuilds and
    // name Main produce ", actionType=searchGuilds, name=Main", which becomes
    // "GuildActionRequest{actionType=searchGuilds, name=Main}". String values are printed
    // unquoted.
    return builder.replace(0, 2, "GuildActionRequest{").append('}').toString();
  }

  /**
   * Length-delimited codec. encodedSize and encode must visit the same fields under the same null
   * checks; otherwise a copy of this message nested in another one would get a length prefix that
   * does not match the bytes actually written.
   */
  private static final class ProtoAdapter_GuildActionRequest extends ProtoAdapter<GuildActionRequest> {
    ProtoAdapter_GuildActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildActionRequest.class);
    }

    @Override
    public int encodedSize(GuildActionRequest value) {
      // Adds the tag-plus-value size of each set field and the raw length of the unknown bytes,
      // which encode copies out verbatim. For example, positionId 5 costs 2 bytes: one key byte,
      // (5 << 3) | 0 = 40, and one varint byte for 5. A negative int32 takes ten value bytes under
      // protobuf varint rules.
      return GuildActionRequestType.ADAPTER.encodedSizeWithTag(1, value.actionType)
          + (value.name != null ? STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.entryPolicy != null ? EntryPolicy.ADAPTER.encodedSizeWithTag(3, value.entryPolicy) : 0)
          + (value.exclusiveStartingKey != null ? BYTES.encodedSizeWithTag(4, value.exclusiveStartingKey) : 0)
          + (value.positionId != null ? INT32.encodedSizeWithTag(5, value.positionId) : 0)
          + (value.chat != null ? STRING.encodedSizeWithTag(6, value.chat) : 0)
          + (value.flag != null ? INT32.encodedSizeWithTag(7, value.flag) : 0)
          + (value.helpName != null ? STRING.encodedSizeWithTag(8, value.helpName) : 0)
          + (value.helpBuilding != null ? BOOL.encodedSizeWithTag(9, value.helpBuilding) : 0)
          + (value.helpResearch != null ? BOOL.encodedSizeWithTag(10, value.helpResearch) : 0)
          + (value.description != null ? STRING.encodedSizeWithTag(11, value.description) : 0)
          + (value.location != null ? STRING.encodedSizeWithTag(12, value.location) : 0)
          + (value.guildGiftTime != null ? INT64.encodedSizeWithTag(13, value.guildGiftTime) : 0)
          + (value.guildGiftType != null ? INT64.encodedSizeWithTag(14, value.guildGiftType) : 0)
          + (value.autoKickDay != null ? INT32.encodedSizeWithTag(15, value.autoKickDay) : 0)
          + (value.timeStamp != null ? INT64.encodedSizeWithTag(16, value.timeStamp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildActionRequest value) throws IOException {
      // Writes known fields in ascending tag order, skipping nulls, then appends the unknown
      // fields last as raw bytes. Re-encoding a decoded message can therefore move unknown fields
      // that arrived between known ones to the end.
      GuildActionRequestType.ADAPTER.encodeWithTag(writer, 1, value.actionType);
      if (value.name != null) STRING.encodeWithTag(writer, 2, value.name);
      if (value.entryPolicy != null) EntryPolicy.ADAPTER.encodeWithTag(writer, 3, value.entryPolicy);
      if (value.exclusiveStartingKey != null) BYTES.encodeWithTag(writer, 4, value.exclusiveStartingKey);
      if (value.positionId != null) INT32.encodeWithTag(writer, 5, value.positionId);
      if (value.chat != null) STRING.encodeWithTag(writer, 6, value.chat);
      if (value.flag != null) INT32.encodeWithTag(writer, 7, value.flag);
      if (value.helpName != null) STRING.encodeWithTag(writer, 8, value.helpName);
      if (value.helpBuilding != null) BOOL.encodeWithTag(writer, 9, value.helpBuilding);
      if (value.helpResearch != null) BOOL.encodeWithTag(writer, 10, value.helpResearch);
      if (value.description != null) STRING.encodeWithTag(writer, 11, value.description);
      if (value.location != null) STRING.encodeWithTag(writer, 12, value.location);
      if (value.guildGiftTime != null) INT64.encodeWithTag(writer, 13, value.guildGiftTime);
      if (value.guildGiftType != null) INT64.encodeWithTag(writer, 14, value.guildGiftType);
      if (value.autoKickDay != null) INT32.encodeWithTag(writer, 15, value.autoKickDay);
      if (value.timeStamp != null) INT64.encodeWithTag(writer, 16, value.timeStamp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildActionRequest decode(ProtoReader reader) throws IOException {
      // Fills a Builder tag by tag until nextTag returns -1 at the end of this message. A repeated
      // tag overwrites the earlier value, because each setter simply assigns.
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop, which closes this
      // message's scope in the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number with no matching constant is stored as an unknown varint field
            // instead of failing, so it survives re-encoding. For tag 1 this leaves actionType
            // null, so build() then throws for the missing required field, and the whole decode
            // fails.
            try {
              builder.actionType(GuildActionRequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.name(STRING.decode(reader)); break;
          // Same handling as tag 1, but entryPolicy is optional. An unmatched number only leaves
          // the field null and is kept as an unknown field, and the message still builds.
          case 3: {
            try {
              builder.entryPolicy(EntryPolicy.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.exclusiveStartingKey(BYTES.decode(reader)); break;
          case 5: builder.positionId(INT32.decode(reader)); break;
          case 6: builder.chat(STRING.decode(reader)); break;
          case 7: builder.flag(INT32.decode(reader)); break;
          case 8: builder.helpName(STRING.decode(reader)); break;
          case 9: builder.helpBuilding(BOOL.decode(reader)); break;
          case 10: builder.helpResearch(BOOL.decode(reader)); break;
          case 11: builder.description(STRING.decode(reader)); break;
          case 12: builder.location(STRING.decode(reader)); break;
          case 13: builder.guildGiftTime(INT64.decode(reader)); break;
          case 14: builder.guildGiftType(INT64.decode(reader)); break;
          case 15: builder.autoKickDay(INT32.decode(reader)); break;
          case 16: builder.timeStamp(INT64.decode(reader)); break;
          // For a tag this class does not define, the reader reports its wire encoding, the
          // matching raw adapter reads the value, and the value is kept as an unknown field, so it
          // is written back out unchanged by encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if no usable actionType was read, because build() enforces the required field.
      return builder.build();
    }

    @Override
    public GuildActionRequest redact(GuildActionRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable accumulator with no synchronization. Its public fields and chaining setters accept any
   * value, including null, and nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<GuildActionRequest, Builder> {
    public GuildActionRequestType actionType;

    public String name;

    public EntryPolicy entryPolicy;

    public ByteString exclusiveStartingKey;

    public Integer positionId;

    public String chat;

    public Integer flag;

    public String helpName;

    public Boolean helpBuilding;

    public Boolean helpResearch;

    public String description;

    public String location;

    public Long guildGiftTime;

    public Long guildGiftType;

    public Integer autoKickDay;

    public Long timeStamp;

    public Builder() {
    }

    /**
     * Each setter assigns the value and returns this so calls can be chained; passing null clears
     * the field.
     */
    public Builder actionType(GuildActionRequestType actionType) {
      this.actionType = actionType;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder entryPolicy(EntryPolicy entryPolicy) {
      this.entryPolicy = entryPolicy;
      return this;
    }

    public Builder exclusiveStartingKey(ByteString exclusiveStartingKey) {
      this.exclusiveStartingKey = exclusiveStartingKey;
      return this;
    }

    public Builder positionId(Integer positionId) {
      this.positionId = positionId;
      return this;
    }

    public Builder chat(String chat) {
      this.chat = chat;
      return this;
    }

    public Builder flag(Integer flag) {
      this.flag = flag;
      return this;
    }

    public Builder helpName(String helpName) {
      this.helpName = helpName;
      return this;
    }

    public Builder helpBuilding(Boolean helpBuilding) {
      this.helpBuilding = helpBuilding;
      return this;
    }

    public Builder helpResearch(Boolean helpResearch) {
      this.helpResearch = helpResearch;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder location(String location) {
      this.location = location;
      return this;
    }

    public Builder guildGiftTime(Long guildGiftTime) {
      this.guildGiftTime = guildGiftTime;
      return this;
    }

    public Builder guildGiftType(Long guildGiftType) {
      this.guildGiftType = guildGiftType;
      return this;
    }

    public Builder autoKickDay(Integer autoKickDay) {
      this.autoKickDay = autoKickDay;
      return this;
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    @Override
    public GuildActionRequest build() {
      // actionType is the only value validated. Internal.missingRequiredFields creates an
      // exception naming the missing field, and it is thrown here rather than returned.
      if (actionType == null) {
        throw Internal.missingRequiredFields(actionType, "actionType");
      }
      // super.buildUnknownFields() collects the unknown fields added by decode or copied in by
      // newBuilder, and they become part of the new message.
      return new GuildActionRequest(actionType, name, entryPolicy, exclusiveStartingKey, positionId, chat, flag, helpName, helpBuilding, helpResearch, description, location, guildGiftTime, guildGiftType, autoKickDay, timeStamp, super.buildUnknownFields());
    }
  }
}
