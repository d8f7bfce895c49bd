/*
 * Holds one immutable reply with a required success flag, a list of MonsterWaveInfo entries, and
 * an optional name and dungeonId, built through the nested Builder and converted by ADAPTER. A
 * Builder starts with an empty mutable list, decode appends one decoded entry to it per tag-2
 * occurrence, and build() rejects a missing success flag. newBuilder, equals, hashCode and
 * encoding keep unknown tags as raw bytes. redact strips those bytes and also redacts each list
 * element through MonsterWaveInfo.ADAPTER.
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

public final class ActionGameOutsideResponse extends Message<ActionGameOutsideResponse, ActionGameOutsideResponse.Builder> {
  public static final ProtoAdapter<ActionGameOutsideResponse> ADAPTER = new ProtoAdapter_ActionGameOutsideResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The code here does not apply these defaults: an absent name or dungeonId stays null, and an
   * absent success flag makes build() throw.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_DUNGEONID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  /**
   * Repeated tag 2: each element is written as its own tagged MonsterWaveInfo entry, in list
   * order.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.MonsterWaveInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MonsterWaveInfo> monsterWaveInfos;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dungeonId;

  public ActionGameOutsideResponse(Boolean success, List<MonsterWaveInfo> monsterWaveInfos,
      String name, Integer dungeonId) {
    this(success, monsterWaveInfos, name, dungeonId, ByteString.EMPTY);
  }

  public ActionGameOutsideResponse(Boolean success, List<MonsterWaveInfo> monsterWaveInfos,
      String name, Integer dungeonId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.monsterWaveInfos = Internal.immutableCopyOf("monsterWaveInfos", monsterWaveInfos);
    this.name = name;
    this.dungeonId = dungeonId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.monsterWaveInfos = Internal.copyOf("monsterWaveInfos", monsterWaveInfos);
    builder.name = name;
    builder.dungeonId = dungeonId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActionGameOutsideResponse)) return false;
    ActionGameOutsideResponse o = (ActionGameOutsideResponse) other;
    // success and the list use their own equals, because build() refuses a null success and the
    // builder's list starts empty rather than null. name and dungeonId may be null and go through
    // Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && monsterWaveInfos.equals(o.monsterWaveInfos)
        && Internal.equals(name, o.name)
        && Internal.equals(dungeonId, o.dungeonId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field, where 0 means not yet computed; the list adds its
    // element-wise List hash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + monsterWaveInfos.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (dungeonId != null ? dungeonId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    // An empty list is left out of the text, like null optional fields, so a reply with only
    // success true prints as ActionGameOutsideResponse{success=true}.
    if (!monsterWaveInfos.isEmpty()) builder.append(", monsterWaveInfos=").append(monsterWaveInfos);
    if (name != null) builder.append(", name=").append(name);
    if (dungeonId != null) builder.append(", dungeonId=").append(dungeonId);
    return builder.replace(0, 2, "ActionGameOutsideResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActionGameOutsideResponse, Builder> {
    public Boolean success;

    public List<MonsterWaveInfo> monsterWaveInfos;

    public String name;

    public Integer dungeonId;

    public Builder() {
      // Starting with an empty list lets decode append elements directly and lets build() succeed
      // when no tag-2 entries were seen.
      monsterWaveInfos = Internal.newMutableList();
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder monsterWaveInfos(List<MonsterWaveInfo> monsterWaveInfos) {
      // A list holding a null element is rejected before it is stored. The list itself is kept by
      // reference, so the caller's later changes to it reach this builder.
      Internal.checkElementsNotNull(monsterWaveInfos);
      this.monsterWaveInfos = monsterWaveInfos;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder dungeonId(Integer dungeonId) {
      this.dungeonId = dungeonId;
      return this;
    }

    @Override
    public ActionGameOutsideResponse build() {
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      return new ActionGameOutsideResponse(success, monsterWaveInfos, name, dungeonId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActionGameOutsideResponse extends ProtoAdapter<ActionGameOutsideResponse> {
    ProtoAdapter_ActionGameOutsideResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ActionGameOutsideResponse.class);
    }

    @Override
    public int encodedSize(ActionGameOutsideResponse value) {
      // Must agree with encode: success is always counted, the repeated adapter sizes every list
      // element under tag 2, optional fields count only when non-null, and unknown bytes come
      // last.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + MonsterWaveInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.monsterWaveInfos)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + (value.dungeonId != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.dungeonId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActionGameOutsideResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      MonsterWaveInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.monsterWaveInfos);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      if (value.dungeonId != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.dungeonId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActionGameOutsideResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-2 occurrence appends one element instead of replacing the list, so wire order
          // becomes list order; the other tags overwrite on repeat.
          case 2: builder.monsterWaveInfos.add(MonsterWaveInfo.ADAPTER.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.dungeonId(ProtoAdapter.INT32.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire encoding and stored as
          // unknown fields, so re-encoding writes them back out.
          default: {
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
    public ActionGameOutsideResponse redact(ActionGameOutsideResponse value) {
      Builder builder = value.newBuilder();
      // The builder's list goes to Internal.redactElements with the element adapter, then unknown
      // fields are dropped; success, name and dungeonId are kept as they are.
      Internal.redactElements(builder.monsterWaveInfos, MonsterWaveInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
