/*
 * Holds one protocol buffer message describing action-game state: a flag, a list of monster waves,
 * a trigger enum, a nested trigger history, a version flag and a dungeon id. It is encoded and
 * decoded through the Wire runtime. Callers fill the nested Builder, and build() turns its mutable
 * wave list into an unmodifiable copy. newBuilder() does the reverse by copying the list back into
 * a mutable one. The private adapter writes each non-null field under its tag and reads tags back
 * into a Builder. It keeps unrecognized tags and unknown enum numbers as unknown fields, and
 * redaction recurses into nested messages and drops unknown fields. hashCode caches its result in
 * the inherited hashCode field.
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

public final class ActionGameInfo extends Message<ActionGameInfo, ActionGameInfo.Builder> {
  /**
   * One adapter shared by every instance and handed to the superclass in the constructor;
   * encodedSize, encode, decode and redact all go through it.
   */
  public static final ProtoAdapter<ActionGameInfo> ADAPTER = new ProtoAdapter_ActionGameInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decode never apply these defaults, so a field missing from the input stays
   * null; these constants are only for callers that want the proto default value.
   */
  public static final Boolean DEFAULT_HASACTIONGAME = false;

  public static final ActionGameTrigger DEFAULT_TRIGGER = ActionGameTrigger.normal_login;

  public static final Boolean DEFAULT_ISNOACTIONVERSION = false;

  public static final Integer DEFAULT_DUNGEONIDINSIDE = 0;

  /**
   * Tag numbers identify fields in encoded bytes, so changing one makes previously encoded data
   * decode into the wrong field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasActionGame;

  /**
   * equals, hashCode and toString use this list without a null check, so the constructor's copy is
   * what they rely on.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.MonsterWaveInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MonsterWaveInfo> monsterWaveInfos;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.ActionGameTrigger#ADAPTER"
  )
  public final ActionGameTrigger trigger;

  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.ActionGameTriggerHistory#ADAPTER"
  )
  public final ActionGameTriggerHistory triggerHistory;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isNoActionVersion;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dungeonIdInside;

  public ActionGameInfo(Boolean hasActionGame, List<MonsterWaveInfo> monsterWaveInfos, ActionGameTrigger trigger, ActionGameTriggerHistory triggerHistory, Boolean isNoActionVersion, Integer dungeonIdInside) {
    // Convenience form that starts with no unknown fields.
    this(hasActionGame, monsterWaveInfos, trigger, triggerHistory, isNoActionVersion, dungeonIdInside, ByteString.EMPTY);
  }

  public ActionGameInfo(Boolean hasActionGame, List<MonsterWaveInfo> monsterWaveInfos, ActionGameTrigger trigger, ActionGameTriggerHistory triggerHistory, Boolean isNoActionVersion, Integer dungeonIdInside, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hasActionGame = hasActionGame;
    // Copies the list, so later edits to the caller's or Builder's list cannot change this
    // message.
    this.monsterWaveInfos = Internal.immutableCopyOf("monsterWaveInfos", monsterWaveInfos);
    this.trigger = trigger;
    this.triggerHistory = triggerHistory;
    this.isNoActionVersion = isNoActionVersion;
    this.dungeonIdInside = dungeonIdInside;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.hasActionGame = hasActionGame;
    // A mutable copy, so edits made through the builder leave this message's list untouched.
    builder.monsterWaveInfos = Internal.copyOf("monsterWaveInfos", monsterWaveInfos);
    builder.trigger = trigger;
    builder.triggerHistory = triggerHistory;
    builder.isNoActionVersion = isNoActionVersion;
    builder.dungeonIdInside = dungeonIdInside;
    // Carrying the unknown fields over means a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActionGameInfo)) return false;
    ActionGameInfo o = (ActionGameInfo) other;
    // Unknown fields take part in equality, so two messages that differ only in unrecognized data
    // are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(hasActionGame, o.hasActionGame)
        && monsterWaveInfos.equals(o.monsterWaveInfos)
        && Internal.equals(trigger, o.trigger)
        && Internal.equals(triggerHistory, o.triggerHistory)
        && Internal.equals(isNoActionVersion, o.isNoActionVersion)
        && Internal.equals(dungeonIdInside, o.dungeonIdInside);
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a message whose hash really is 0 recomputes it on every
    // call. Each step multiplies by 37 and adds the next field's hash, and null fields add 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (hasActionGame != null ? hasActionGame.hashCode() : 0);
      result = result * 37 + monsterWaveInfos.hashCode();
      result = result * 37 + (trigger != null ? trigger.hashCode() : 0);
      result = result * 37 + (triggerHistory != null ? triggerHistory.hashCode() : 0);
      result = result * 37 + (isNoActionVersion != null ? isNoActionVersion.hashCode() : 0);
      result = result * 37 + (dungeonIdInside != null ? dungeonIdInside.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hasActionGame != null) builder.append(", hasActionGame=").append(hasActionGame);
    if (!monsterWaveInfos.isEmpty()) builder.append(", monsterWaveInfos=").append(monsterWaveInfos);
    if (trigger != null) builder.append(", trigger=").append(trigger);
    if (triggerHistory != null) builder.append(", triggerHistory=").append(triggerHistory);
    if (isNoActionVersion != null) builder.append(", isNoActionVersion=").append(isNoActionVersion);
    if (dungeonIdInside != null) builder.append(", dungeonIdInside=").append(dungeonIdInside);
    // Every part starts with ", ", and replace(0, 2, ...) swaps the first separator for the
    // prefix, so only dungeonIdInside=5 gives "ActionGameInfo{dungeonIdInside=5}". When the
    // builder is empty, the end index is clamped and the result is "ActionGameInfo{}".
    return builder.replace(0, 2, "ActionGameInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActionGameInfo, Builder> {
    public Boolean hasActionGame;

    public List<MonsterWaveInfo> monsterWaveInfos;

    public ActionGameTrigger trigger;

    public ActionGameTriggerHistory triggerHistory;

    public Boolean isNoActionVersion;

    public Integer dungeonIdInside;

    public Builder() {
      // Starts with an empty list so decode can add waves to it directly.
      monsterWaveInfos = Internal.newMutableList();
    }

    public Builder hasActionGame(Boolean hasActionGame) {
      this.hasActionGame = hasActionGame;
      return this;
    }

    public Builder monsterWaveInfos(List<MonsterWaveInfo> monsterWaveInfos) {
      // Rejects a list containing null elements; the list is stored by reference and only copied
      // when build() runs.
      Internal.checkElementsNotNull(monsterWaveInfos);
      this.monsterWaveInfos = monsterWaveInfos;
      return this;
    }

    public Builder trigger(ActionGameTrigger trigger) {
      this.trigger = trigger;
      return this;
    }

    public Builder triggerHistory(ActionGameTriggerHistory triggerHistory) {
      this.triggerHistory = triggerHistory;
      return this;
    }

    public Builder isNoActionVersion(Boolean isNoActionVersion) {
      this.isNoActionVersion = isNoActionVersion;
      return this;
    }

    public Builder dungeonIdInside(Integer dungeonIdInside) {
      this.dungeonIdInside = dungeonIdInside;
      return this;
    }

    @Override
    public ActionGameInfo build() {
      // buildUnknownFields gathers everything added through addUnknownField, including unknown
      // enum numbers found during decode.
      return new ActionGameInfo(hasActionGame, monsterWaveInfos, trigger, triggerHistory, isNoActionVersion, dungeonIdInside, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActionGameInfo extends ProtoAdapter<ActionGameInfo> {
    ProtoAdapter_ActionGameInfo() {
      // LENGTH_DELIMITED because this message is written as a length-prefixed embedded value.
      super(FieldEncoding.LENGTH_DELIMITED, ActionGameInfo.class);
    }

    @Override
    public int encodedSize(ActionGameInfo value) {
      // Must add up to exactly the bytes encode writes, tag bytes included, because writers use it
      // for length prefixes. Null fields count 0, and each wave costs its own tag plus length.
      return (value.hasActionGame != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.hasActionGame) : 0)
          + MonsterWaveInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.monsterWaveInfos)
          + (value.trigger != null ? ActionGameTrigger.ADAPTER.encodedSizeWithTag(3, value.trigger) : 0)
          + (value.triggerHistory != null ? ActionGameTriggerHistory.ADAPTER.encodedSizeWithTag(4, value.triggerHistory) : 0)
          + (value.isNoActionVersion != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isNoActionVersion) : 0)
          + (value.dungeonIdInside != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.dungeonIdInside) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActionGameInfo value) throws IOException {
      if (value.hasActionGame != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hasActionGame);
      // Each wave goes out as its own tag-2 record in list order; an empty list writes nothing.
      MonsterWaveInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.monsterWaveInfos);
      if (value.trigger != null) ActionGameTrigger.ADAPTER.encodeWithTag(writer, 3, value.trigger);
      if (value.triggerHistory != null) ActionGameTriggerHistory.ADAPTER.encodeWithTag(writer, 4, value.triggerHistory);
      if (value.isNoActionVersion != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isNoActionVersion);
      if (value.dungeonIdInside != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.dungeonIdInside);
      // Unknown bytes are appended after all known fields, exactly as stored.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActionGameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage so the reader can check that the
      // message's length was fully consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.hasActionGame(ProtoAdapter.BOOL.decode(reader)); break;
          // Repeated tag-2 records accumulate in arrival order, while a scalar tag that appears
          // twice keeps the last value.
          case 2: builder.monsterWaveInfos.add(MonsterWaveInfo.ADAPTER.decode(reader)); break;
          case 3: {
            try {
              builder.trigger(ActionGameTrigger.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number not defined in ActionGameTrigger is stored as a varint unknown
              // field instead of failing, so it survives re-encoding; trigger then stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.triggerHistory(ActionGameTriggerHistory.ADAPTER.decode(reader)); break;
          case 5: builder.isNoActionVersion(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.dungeonIdInside(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read raw with its own wire encoding and kept, so decode followed by
            // encode does not lose it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ActionGameInfo redact(ActionGameInfo value) {
      Builder builder = value.newBuilder();
      // Redacts each wave in place on the builder's list copy, leaving the original message alone.
      Internal.redactElements(builder.monsterWaveInfos, MonsterWaveInfo.ADAPTER);
      if (builder.triggerHistory != null) builder.triggerHistory = ActionGameTriggerHistory.ADAPTER.redact(builder.triggerHistory);
      // Unknown fields are removed from the redacted copy along with the redacted nested values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
