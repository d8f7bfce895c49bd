/*
 * Immutable protobuf message with two required int32 fields (lastClaimed, lastAvailable), optional
 * int32 and int64 scalars and a repeated list of ItemInfo messages. Values are gathered in the
 * nested Builder, whose build() checks the required fields. The private adapter turns an instance
 * into wire bytes tag by tag, and decodes bytes by feeding each tag into a fresh Builder and then
 * calling build(). newBuilder() copies an instance back into a Builder, which is how redact()
 * makes a trimmed copy. Tags the adapter does not know are kept as raw unknown fields and written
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

public final class LoginGiftInfo extends Message<LoginGiftInfo, LoginGiftInfo.Builder> {
  /**
   * Single shared adapter instance; both constructors pass it to the Message base class, which
   * uses it when the message is encoded or serialized.
   */
  public static final ProtoAdapter<LoginGiftInfo> ADAPTER = new ProtoAdapter_LoginGiftInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Zero defaults for each scalar field; nothing in this class substitutes them, so an unset
   * optional field stays null.
   */
  public static final Integer DEFAULT_TIMEZONE = 0;

  public static final Long DEFAULT_LASTLOGINTIME = 0L;

  public static final Integer DEFAULT_LASTCLAIMED = 0;

  public static final Integer DEFAULT_LASTAVAILABLE = 0;

  public static final Long DEFAULT_MONTHLYDIAMONDBEGINTIME = 0L;

  public static final Integer DEFAULT_LASTDAYCLAIMEDMONTHLYDIAMOND = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer timezone;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lastLoginTime;

  /**
   * Never null once constructed: the constructor stores an unmodifiable copy, and an empty list
   * encodes to no bytes at all.
   */
  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.ItemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ItemInfo> itemInfo;

  /**
   * Required: build() refuses a null here, and encode, equals and hashCode read this field without
   * a null check.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer lastClaimed;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer lastAvailable;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long monthlyDiamondBeginTime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer lastDayClaimedMonthlyDiamond;

  public LoginGiftInfo(Integer timezone, Long lastLoginTime, List<ItemInfo> itemInfo,
      Integer lastClaimed, Integer lastAvailable, Long monthlyDiamondBeginTime,
      Integer lastDayClaimedMonthlyDiamond) {
    // Passes ByteString.EMPTY in the unknownFields position.
    this(timezone, lastLoginTime, itemInfo, lastClaimed, lastAvailable, monthlyDiamondBeginTime, lastDayClaimedMonthlyDiamond, ByteString.EMPTY);
  }

  /**
   * Stores the list as an unmodifiable copy, so later changes to the caller's or a Builder's list
   * cannot alter this message. It does not check the required fields; only Builder.build() does.
   */
  public LoginGiftInfo(Integer timezone, Long lastLoginTime, List<ItemInfo> itemInfo,
      Integer lastClaimed, Integer lastAvailable, Long monthlyDiamondBeginTime,
      Integer lastDayClaimedMonthlyDiamond, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.timezone = timezone;
    this.lastLoginTime = lastLoginTime;
    this.itemInfo = Internal.immutableCopyOf("itemInfo", itemInfo);
    this.lastClaimed = lastClaimed;
    this.lastAvailable = lastAvailable;
    this.monthlyDiamondBeginTime = monthlyDiamondBeginTime;
    this.lastDayClaimedMonthlyDiamond = lastDayClaimedMonthlyDiamond;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timezone = timezone;
    builder.lastLoginTime = lastLoginTime;
    // A mutable copy, so adding to the builder's list leaves this message's unmodifiable list
    // unchanged.
    builder.itemInfo = Internal.copyOf("itemInfo", itemInfo);
    builder.lastClaimed = lastClaimed;
    builder.lastAvailable = lastAvailable;
    builder.monthlyDiamondBeginTime = monthlyDiamondBeginTime;
    builder.lastDayClaimedMonthlyDiamond = lastDayClaimedMonthlyDiamond;
    // Carries unknown fields over so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginGiftInfo)) return false;
    LoginGiftInfo o = (LoginGiftInfo) other;
    // Unknown fields are compared first; optional fields go through Internal.equals, where two
    // nulls count as equal, while the list and the required fields are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(timezone, o.timezone)
        && Internal.equals(lastLoginTime, o.lastLoginTime)
        && itemInfo.equals(o.itemInfo)
        && lastClaimed.equals(o.lastClaimed)
        && lastAvailable.equals(o.lastAvailable)
        && Internal.equals(monthlyDiamondBeginTime, o.monthlyDiamondBeginTime)
        && Internal.equals(lastDayClaimedMonthlyDiamond, o.lastDayClaimedMonthlyDiamond);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field in the Message base class; 0 means not yet computed, so a
    // message whose hash works out to exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running total by 37 and adds the next field's hash, with a null
      // optional field adding 0.
      result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
      result = result * 37 + (lastLoginTime != null ? lastLoginTime.hashCode() : 0);
      result = result * 37 + itemInfo.hashCode();
      result = result * 37 + lastClaimed.hashCode();
      result = result * 37 + lastAvailable.hashCode();
      result = result * 37 + (monthlyDiamondBeginTime != null ? monthlyDiamondBeginTime.hashCode() : 0);
      result = result * 37 + (lastDayClaimedMonthlyDiamond != null ? lastDayClaimedMonthlyDiamond.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", " and replace(0, 2, ...) swaps the first
    // separator for the class name. With only lastClaimed=3 and lastAvailable=5 set, the result is
    // LoginGiftInfo{lastClaimed=3, lastAvailable=5}.
    StringBuilder builder = new StringBuilder();
    if (timezone != null) builder.append(", timezone=").append(timezone);
    if (lastLoginTime != null) builder.append(", lastLoginTime=").append(lastLoginTime);
    if (!itemInfo.isEmpty()) builder.append(", itemInfo=").append(itemInfo);
    builder.append(", lastClaimed=").append(lastClaimed);
    builder.append(", lastAvailable=").append(lastAvailable);
    if (monthlyDiamondBeginTime != null) builder.append(", monthlyDiamondBeginTime=").append(monthlyDiamondBeginTime);
    if (lastDayClaimedMonthlyDiamond != null) builder.append(", lastDayClaimedMonthlyDiamond=").append(lastDayClaimedMonthlyDiamond);
    return builder.replace(0, 2, "LoginGiftInfo{").append('}').toString();
  }

  /**
   * Mutable staging object with public fields; setters return this for chaining, and build()
   * produces the immutable message.
   */
  public static final class Builder extends Message.Builder<LoginGiftInfo, Builder> {
    public Integer timezone;

    public Long lastLoginTime;

    public List<ItemInfo> itemInfo;

    public Integer lastClaimed;

    public Integer lastAvailable;

    public Long monthlyDiamondBeginTime;

    public Integer lastDayClaimedMonthlyDiamond;

    public Builder() {
      // Starts with an empty mutable list so the adapter's decode can append items directly
      // without a setter.
      itemInfo = Internal.newMutableList();
    }

    public Builder timezone(Integer timezone) {
      this.timezone = timezone;
      return this;
    }

    public Builder lastLoginTime(Long lastLoginTime) {
      this.lastLoginTime = lastLoginTime;
      return this;
    }

    /**
     * Rejects a list that holds null elements, then keeps the caller's list itself rather than a
     * copy; the copy is made when build() constructs the message.
     */
    public Builder itemInfo(List<ItemInfo> itemInfo) {
      Internal.checkElementsNotNull(itemInfo);
      this.itemInfo = itemInfo;
      return this;
    }

    public Builder lastClaimed(Integer lastClaimed) {
      this.lastClaimed = lastClaimed;
      return this;
    }

    public Builder lastAvailable(Integer lastAvailable) {
      this.lastAvailable = lastAvailable;
      return this;
    }

    public Builder monthlyDiamondBeginTime(Long monthlyDiamondBeginTime) {
      this.monthlyDiamondBeginTime = monthlyDiamondBeginTime;
      return this;
    }

    public Builder lastDayClaimedMonthlyDiamond(Integer lastDayClaimedMonthlyDiamond) {
      this.lastDayClaimedMonthlyDiamond = lastDayClaimedMonthlyDiamond;
      return this;
    }

    @Override
    public LoginGiftInfo build() {
      // Decoding also ends here, so input lacking tag 4 or tag 5 fails with the exception built
      // from these arguments, which names each missing field.
      if (lastClaimed == null
          || lastAvailable == null) {
        throw Internal.missingRequiredFields(lastClaimed, "lastClaimed",
            lastAvailable, "lastAvailable");
      }
      return new LoginGiftInfo(timezone, lastLoginTime, itemInfo, lastClaimed, lastAvailable, monthlyDiamondBeginTime, lastDayClaimedMonthlyDiamond, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginGiftInfo extends ProtoAdapter<LoginGiftInfo> {
    ProtoAdapter_LoginGiftInfo() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, LoginGiftInfo.class);
    }

    @Override
    public int encodedSize(LoginGiftInfo value) {
      // Must count exactly the bytes encode() writes, since Wire uses this size as the length
      // prefix when the message is nested; absent optional fields and an empty list each add 0.
      return (value.timezone != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.timezone) : 0)
          + (value.lastLoginTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.lastLoginTime) : 0)
          + ItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.itemInfo)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.lastClaimed)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.lastAvailable)
          + (value.monthlyDiamondBeginTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.monthlyDiamondBeginTime) : 0)
          + (value.lastDayClaimedMonthlyDiamond != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.lastDayClaimedMonthlyDiamond) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginGiftInfo value) throws IOException {
      if (value.timezone != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.timezone);
      if (value.lastLoginTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lastLoginTime);
      // Writes one tag-3 record per list element, in list order.
      ItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.itemInfo);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lastClaimed);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.lastAvailable);
      if (value.monthlyDiamondBeginTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.monthlyDiamondBeginTime);
      if (value.lastDayClaimedMonthlyDiamond != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.lastDayClaimedMonthlyDiamond);
      // Unknown fields kept from decoding are written last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginGiftInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be handed back to endMessage to close this nesting
      // level; the loop stops when nextTag returns -1 at the message's end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters overwrite, so if a scalar tag appears twice the last value read wins.
          case 1: builder.timezone(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.lastLoginTime(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-3 record appends one item, so repeated records accumulate in the order they
          // are read.
          case 3: builder.itemInfo.add(ItemInfo.ADAPTER.decode(reader)); break;
          case 4: builder.lastClaimed(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.lastAvailable(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.monthlyDiamondBeginTime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.lastDayClaimedMonthlyDiamond(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and stored raw on the builder, so
            // they survive a decode and re-encode round trip.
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
    public LoginGiftInfo redact(LoginGiftInfo value) {
      // Works on a copy: each ItemInfo is replaced by its adapter's redacted form and unknown
      // fields are dropped, while the scalar fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.itemInfo, ItemInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
