/*
 * Holds one wave as an immutable protobuf message: a list of ItemedMonster entries at tag 1, an
 * optional int64 timeLast at tag 2 and an optional int32 location at tag 3. Any unrecognized
 * fields are kept as raw bytes. Messages come from the constructors or from the Builder, whose
 * build() hands its fields and collected unknown fields to the four-argument constructor. The
 * private adapter does the wire work. decode fills a Builder tag by tag and then builds it. encode
 * writes the three fields and then the unknown bytes, and encodedSize must count exactly the bytes
 * encode writes.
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
 * 怪物波次信息
 */
public final class MonsterWaveInfo extends Message<MonsterWaveInfo, MonsterWaveInfo.Builder> {
  /**
   * Passed to the superclass by every constructor, so each instance is serialized through this
   * single adapter.
   */
  public static final ProtoAdapter<MonsterWaveInfo> ADAPTER = new ProtoAdapter_MonsterWaveInfo();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_TIMELAST = 0L;

  public static final Integer DEFAULT_LOCATION = 0;

  /**
   * equals, hashCode and toString call methods on this list with no null check, so it is expected
   * to be non-null. An empty list means there are no monsters, and toString skips it.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ItemedMonster#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItemedMonster> itemedMonsters;

  /**
   * 持续时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timeLast;

  /**
   * 怪物所在的位置
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer location;

  public MonsterWaveInfo(List<ItemedMonster> itemedMonsters, Long timeLast, Integer location) {
    this(itemedMonsters, timeLast, location, ByteString.EMPTY);
  }

  /**
   * unknownFields holds tag/value pairs this class does not model, so they survive a decode and
   * re-encode.
   */
  public MonsterWaveInfo(List<ItemedMonster> itemedMonsters, Long timeLast, Integer location, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.itemedMonsters = Internal.immutableCopyOf("itemedMonsters", itemedMonsters);
    this.timeLast = timeLast;
    this.location = location;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.itemedMonsters = Internal.copyOf("itemedMonsters", itemedMonsters);
    builder.timeLast = timeLast;
    builder.location = location;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MonsterWaveInfo)) return false;
    MonsterWaveInfo o = (MonsterWaveInfo) other;
    return unknownFields().equals(o.unknownFields())
        && itemedMonsters.equals(o.itemedMonsters)
        && Internal.equals(timeLast, o.timeLast)
        && Internal.equals(location, o.location);
  }

  @Override
  public int hashCode() {
    // hashCode is the superclass's cached field, and 0 means "not computed yet", so a message
    // whose hash really is 0 is recomputed on every call. Each field folds in with multiplier 37,
    // and a null field counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + itemedMonsters.hashCode();
      result = result * 37 + (timeLast != null ? timeLast.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present part starts with ", ", and the replace below swaps those two characters for the
    // class prefix. With only timeLast = 5 set, ", timeLast=5" becomes
    // "MonsterWaveInfo{timeLast=5}". With nothing set, the buffer is empty and the result is
    // "MonsterWaveInfo{}".
    if (!itemedMonsters.isEmpty()) builder.append(", itemedMonsters=").append(itemedMonsters);
    if (timeLast != null) builder.append(", timeLast=").append(timeLast);
    if (location != null) builder.append(", location=").append(location);
    return builder.replace(0, 2, "MonsterWaveInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MonsterWaveInfo, Builder> {
    public List<ItemedMonster> itemedMonsters;

    public Long timeLast;

    public Integer location;

    public Builder() {
      itemedMonsters = Internal.newMutableList();
    }

    /**
     * Checks the elements, then stores the caller's list reference itself, so changes to that list
     * before build() reach the message.
     */
    public Builder itemedMonsters(List<ItemedMonster> itemedMonsters) {
      Internal.checkElementsNotNull(itemedMonsters);
      this.itemedMonsters = itemedMonsters;
      return this;
    }

    /**
     * 怪物所在的位置
     */
    public Builder location(Integer location) {
      this.location = location;
      return this;
    }

    /**
     * 持续时间
     */
    public Builder timeLast(Long timeLast) {
      this.timeLast = timeLast;
      return this;
    }

    @Override
    public MonsterWaveInfo build() {
      return new MonsterWaveInfo(itemedMonsters, timeLast, location, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MonsterWaveInfo extends ProtoAdapter<MonsterWaveInfo> {
    ProtoAdapter_MonsterWaveInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MonsterWaveInfo.class);
    }

    @Override
    public int encodedSize(MonsterWaveInfo value) {
      int size = 0;
      // Null checks, not default-value checks, decide what is counted. location = 0 still costs 2
      // bytes: key 24 (3 << 3) plus varint 0. timeLast = 300 costs 3 bytes: a 1-byte key plus a
      // 2-byte varint. Monsters are sized as one tagged, length-delimited entry per element.
      size += ItemedMonster.ADAPTER.asRepeated().encodedSizeWithTag(1, value.itemedMonsters);
      size += value.timeLast != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.timeLast) : 0;
      size += value.location != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.location) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, MonsterWaveInfo value) throws IOException {
      // The order here must match encodedSize: monsters, then timeLast, then location, then the
      // unknown bytes appended unchanged.
      ItemedMonster.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.itemedMonsters);
      if (value.timeLast != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timeLast);
      if (value.location != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.location);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MonsterWaveInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes opened by beginMessage are used up. A repeated tag 2 or
      // 3 overwrites the earlier value, while each tag 1 appends one monster.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.itemedMonsters.add(ItemedMonster.ADAPTER.decode(reader)); break;
          case 2: builder.timeLast(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.location(ProtoAdapter.INT32.decode(reader)); break;
          // Unmodeled tags are read with the raw adapter for their wire type and stored on the
          // builder, so encode writes them back after the known fields.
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
    public MonsterWaveInfo redact(MonsterWaveInfo value) {
      Builder builder = value.newBuilder();
      // Each nested monster is redacted through its own adapter and unknown fields are dropped.
      // timeLast and location are kept as they are.
      Internal.redactElements(builder.itemedMonsters, ItemedMonster.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
