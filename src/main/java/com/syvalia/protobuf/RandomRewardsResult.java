/*
 * Carries one reward entry as a Wire protobuf message: three flags, an integer id and a 64-bit
 * amount. The first four fields are required and isExp is optional. Builder.build refuses to
 * create an instance while any required field is null, and decoding fills a Builder tag by tag and
 * ends in that same check. The adapter's encode and encodedSize walk the fields in the same order
 * with the same null rule. equals, hashCode and toString treat only isExp as nullable.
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

public final class RandomRewardsResult extends Message<RandomRewardsResult, RandomRewardsResult.Builder> {
  public static final ProtoAdapter<RandomRewardsResult> ADAPTER = new ProtoAdapter_RandomRewardsResult();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are exposed for callers, but neither the builder nor the adapter applies them,
   * so an absent isExp stays null rather than becoming false.
   */
  public static final Boolean DEFAULT_ISARMY = false;

  public static final Boolean DEFAULT_ISDIAMOND = false;

  public static final Integer DEFAULT_ID = 0;

  public static final Long DEFAULT_AMOUNT = 0L;

  public static final Boolean DEFAULT_ISEXP = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isArmy;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isDiamond;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long amount;

  /**
   * Optional: null means the field was not sent, which is distinct from false.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isExp;

  public RandomRewardsResult(Boolean isArmy, Boolean isDiamond, Integer id, Long amount,
      Boolean isExp) {
    this(isArmy, isDiamond, id, amount, isExp, ByteString.EMPTY);
  }

  /**
   * Stores the values as given without null checks; only Builder.build enforces the required
   * fields.
   */
  public RandomRewardsResult(Boolean isArmy, Boolean isDiamond, Integer id, Long amount,
      Boolean isExp, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isArmy = isArmy;
    this.isDiamond = isDiamond;
    this.id = id;
    this.amount = amount;
    this.isExp = isExp;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isArmy = isArmy;
    builder.isDiamond = isDiamond;
    builder.id = id;
    builder.amount = amount;
    builder.isExp = isExp;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RandomRewardsResult)) return false;
    RandomRewardsResult o = (RandomRewardsResult) other;
    // Required fields are compared with equals directly, which assumes they are non-null.
    // Internal.equals lets two null isExp values match.
    return unknownFields().equals(o.unknownFields())
        && isArmy.equals(o.isArmy)
        && isDiamond.equals(o.isDiamond)
        && id.equals(o.id)
        && amount.equals(o.amount)
        && Internal.equals(isExp, o.isExp);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, where 0 means not yet computed. A hash
    // that genuinely comes out as 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + isArmy.hashCode();
      result = result * 37 + isDiamond.hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + amount.hashCode();
      result = result * 37 + (isExp != null ? isExp.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and the final replace swaps the first two characters for the
    // class prefix. For example, isArmy=true, isDiamond=false, id=7, amount=100 with no isExp
    // gives "RandomRewardsResult{isArmy=true, isDiamond=false, id=7, amount=100}".
    builder.append(", isArmy=");
    builder.append(isArmy);
    builder.append(", isDiamond=");
    builder.append(isDiamond);
    builder.append(", id=");
    builder.append(id);
    builder.append(", amount=");
    builder.append(amount);
    if (isExp != null) {
      builder.append(", isExp=");
      builder.append(isExp);
    }
    return builder.replace(0, 2, "RandomRewardsResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RandomRewardsResult, Builder> {
    public Boolean isArmy;

    public Boolean isDiamond;

    public Integer id;

    public Long amount;

    public Boolean isExp;

    public Builder() {
    }

    public Builder isArmy(Boolean isArmy) {
      this.isArmy = isArmy;
      return this;
    }

    public Builder isDiamond(Boolean isDiamond) {
      this.isDiamond = isDiamond;
      return this;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    public Builder isExp(Boolean isExp) {
      this.isExp = isExp;
      return this;
    }

    @Override
    public RandomRewardsResult build() {
      // Any null among the four required fields fails the build, and missingRequiredFields names
      // the null ones in its exception. So a decoded message that lacks tag 3 is rejected rather
      // than built with a null id.
      if (isArmy == null
          || isDiamond == null
          || id == null
          || amount == null) {
        throw Internal.missingRequiredFields(isArmy, "isArmy",
            isDiamond, "isDiamond",
            id, "id",
            amount, "amount");
      }
      return new RandomRewardsResult(isArmy, isDiamond, id, amount, isExp, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RandomRewardsResult extends ProtoAdapter<RandomRewardsResult> {
    ProtoAdapter_RandomRewardsResult() {
      super(FieldEncoding.LENGTH_DELIMITED, RandomRewardsResult.class);
    }

    @Override
    public RandomRewardsResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag calls the setter again, so the last occurrence on the wire wins.
          case 1: builder.isArmy(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.isDiamond(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.isExp(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognised tags are kept verbatim in the unknown-field buffer and re-emitted by
          // encode.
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
    public void encode(ProtoWriter writer, RandomRewardsResult value) throws IOException {
      // The required fields are written unconditionally in tag order, then the optional isExp,
      // then the unknown bytes.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.isArmy);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isDiamond);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.id);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.amount);
      if (value.isExp != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isExp);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(RandomRewardsResult value) {
      // Must stay in step with encode: the same tags, the same null rule for isExp and the
      // trailing unknown-field bytes. Otherwise the length prefixes that enclosing messages write
      // would be wrong.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.isArmy)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isDiamond)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.id)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.amount)
          + (value.isExp != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isExp) : 0)
          + value.unknownFields().size();
    }

    @Override
    public RandomRewardsResult redact(RandomRewardsResult value) {
      // No field is marked for redaction, so only the unknown fields are dropped. The four
      // required values carry over, which keeps build from failing.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
