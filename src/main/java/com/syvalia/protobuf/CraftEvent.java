/*
 * Models a crafting action as a protobuf message with a required recipe id, a repeated list of
 * consumed material ids, and an optional start time, total time and weapon-recipe flag. Messages
 * are immutable and keep the material list in read-only form, while Builder holds a mutable list
 * that newBuilder() and the decoder append to. Optional fields use null to mean absent: the
 * adapter's encodedSize and encode skip them, toString omits them, and equals and hashCode treat
 * null as a value of its own. Fields outside tags 1–5 are carried as unknown fields and written
 * back after the known ones.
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

/**
 * 合成事件
 */
public final class CraftEvent extends Message<CraftEvent, CraftEvent.Builder> {
  public static final ProtoAdapter<CraftEvent> ADAPTER = new ProtoAdapter_CraftEvent();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RECIPEID = 0;

  public static final Long DEFAULT_BEGINTIMESTAMP = 0L;

  public static final Long DEFAULT_TOTALTIME = 0L;

  public static final Boolean DEFAULT_ISGUNRECIPE = false;

  /**
   * 配方ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer recipeId;

  /**
   * 消耗的材料id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> materialIds;

  /**
   * 开始合成时间 可选
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long beginTimeStamp;

  /**
   * 需要总时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long totalTime;

  /**
   * 是否为武器配方
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isGunRecipe;

  public CraftEvent(Integer recipeId, List<Integer> materialIds, Long beginTimeStamp, Long totalTime,
      Boolean isGunRecipe) {
    this(recipeId, materialIds, beginTimeStamp, totalTime, isGunRecipe, ByteString.EMPTY);
  }

  public CraftEvent(Integer recipeId, List<Integer> materialIds, Long beginTimeStamp, Long totalTime,
      Boolean isGunRecipe, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.recipeId = recipeId;
    // Internal.immutableCopyOf gives the message a read-only list, so a built message cannot be
    // changed through materialIds.
    this.materialIds = Internal.immutableCopyOf("materialIds", materialIds);
    this.beginTimeStamp = beginTimeStamp;
    this.totalTime = totalTime;
    this.isGunRecipe = isGunRecipe;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.recipeId = recipeId;
    // The builder gets its own mutable list, so appending through the builder does not alter this
    // message's list.
    builder.materialIds = Internal.copyOf("materialIds", materialIds);
    builder.beginTimeStamp = beginTimeStamp;
    builder.totalTime = totalTime;
    builder.isGunRecipe = isGunRecipe;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CraftEvent)) return false;
    CraftEvent o = (CraftEvent) other;
    // recipeId is compared directly because build() requires it, while the optional fields go
    // through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && recipeId.equals(o.recipeId)
        && materialIds.equals(o.materialIds)
        && Internal.equals(beginTimeStamp, o.beginTimeStamp)
        && Internal.equals(totalTime, o.totalTime)
        && Internal.equals(isGunRecipe, o.isGunRecipe);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + recipeId.hashCode();
      result = result * 37 + materialIds.hashCode();
      // An absent optional field adds 0 but still goes through the multiply-by-37 step, so a
      // field's position still affects the result.
      result = result * 37 + (beginTimeStamp != null ? beginTimeStamp.hashCode() : 0);
      result = result * 37 + (totalTime != null ? totalTime.hashCode() : 0);
      result = result * 37 + (isGunRecipe != null ? isGunRecipe.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", recipeId=").append(recipeId);
    // An empty list is left out just like an absent optional field, e.g. recipeId 7 alone prints
    // CraftEvent{recipeId=7}.
    if (!materialIds.isEmpty()) builder.append(", materialIds=").append(materialIds);
    if (beginTimeStamp != null) builder.append(", beginTimeStamp=").append(beginTimeStamp);
    if (totalTime != null) builder.append(", totalTime=").append(totalTime);
    if (isGunRecipe != null) builder.append(", isGunRecipe=").append(isGunRecipe);
    return builder.replace(0, 2, "CraftEvent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CraftEvent, Builder> {
    public Integer recipeId;

    public List<Integer> materialIds;

    public Long beginTimeStamp;

    public Long totalTime;

    public Boolean isGunRecipe;

    public Builder() {
      // Starts with an empty mutable list, so decode can append each tag-2 value directly, and a
      // message built without calling materialIds(...) gets an empty list rather than null.
      materialIds = Internal.newMutableList();
    }

    /**
     * 配方ID
     */
    public Builder recipeId(Integer recipeId) {
      this.recipeId = recipeId;
      return this;
    }

    /**
     * 消耗的材料id
     */
    public Builder materialIds(List<Integer> materialIds) {
      // Null elements are rejected here, and the given list is kept by reference until build()
      // hands it to the constructor.
      Internal.checkElementsNotNull(materialIds);
      this.materialIds = materialIds;
      return this;
    }

    /**
     * 开始合成时间 可选
     */
    public Builder beginTimeStamp(Long beginTimeStamp) {
      this.beginTimeStamp = beginTimeStamp;
      return this;
    }

    /**
     * 需要总时间
     */
    public Builder totalTime(Long totalTime) {
      this.totalTime = totalTime;
      return this;
    }

    /**
     * 是否为武器配方
     */
    public Builder isGunRecipe(Boolean isGunRecipe) {
      this.isGunRecipe = isGunRecipe;
      return this;
    }

    @Override
    public CraftEvent build() {
      if (recipeId == null) {
        Internal.missingRequiredFields(recipeId, "recipeId");
        // missingRequiredFields always throws; this line is never reached
        throw null;
      }
      return new CraftEvent(recipeId, materialIds, beginTimeStamp, totalTime, isGunRecipe, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CraftEvent extends ProtoAdapter<CraftEvent> {
    ProtoAdapter_CraftEvent() {
      super(FieldEncoding.LENGTH_DELIMITED, CraftEvent.class);
    }

    @Override
    public int encodedSize(CraftEvent value) {
      // Worked size: recipeId 5, materialIds [3, 4], isGunRecipe true and the rest null, with no
      // unknown fields, give 2 + 2×2 (each element has its own key and varint) + 2 = 8 bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.recipeId)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(2, value.materialIds)
          + (value.beginTimeStamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.beginTimeStamp) : 0)
          + (value.totalTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.totalTime) : 0)
          + (value.isGunRecipe != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isGunRecipe) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CraftEvent value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.recipeId);
      // Each list element is written as its own tag-2 entry, and an empty list writes nothing.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 2, value.materialIds);
      if (value.beginTimeStamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.beginTimeStamp);
      if (value.totalTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.totalTime);
      if (value.isGunRecipe != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isGunRecipe);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CraftEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.recipeId(ProtoAdapter.INT32.decode(reader)); break;
          // Every tag-2 occurrence appends, so the list keeps stream order, while the other tags
          // overwrite and keep their last value.
          case 2: builder.materialIds.add(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.beginTimeStamp(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.totalTime(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.isGunRecipe(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if no tag 1 was read, because recipeId is required.
      return builder.build();
    }

    @Override
    public CraftEvent redact(CraftEvent value) {
      // Removes only the unknown fields; all five declared fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
