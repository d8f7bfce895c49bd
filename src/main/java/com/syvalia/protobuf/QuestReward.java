/*
 * Represents a quest reward as a required resource type and a required 64-bit amount, encoded and
 * decoded with Wire through the nested adapter. QuestRewardType maps each resource to a fixed wire
 * number from 1 to 8. Decode turns an unrecognized number into an unknown field instead of failing
 * at once. The Builder's build() then decides whether both required fields arrived.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class QuestReward extends Message<QuestReward, QuestReward.Builder> {
  public static final ProtoAdapter<QuestReward> ADAPTER = new ProtoAdapter_QuestReward();

  private static final long serialVersionUID = 0L;

  public static final QuestRewardType DEFAULT_TYPE = QuestRewardType.Food;

  public static final Long DEFAULT_AMOUNT = 0L;

  /**
   * Required, as is amount; equals, hashCode and toString call both without null checks, relying
   * on build() having rejected nulls.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.QuestReward$QuestRewardType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final QuestRewardType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long amount;

  public QuestReward(QuestRewardType type, Long amount) {
    this(type, amount, ByteString.EMPTY);
  }

  /**
   * Accepts a null type or amount without checking; only Builder.build() enforces the required
   * fields.
   */
  public QuestReward(QuestRewardType type, Long amount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.amount = amount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.amount = amount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestReward)) return false;
    QuestReward o = (QuestReward) other;
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && amount.equals(o.amount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + amount.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    builder.append(", amount=").append(amount);
    return builder.replace(0, 2, "QuestReward{").append('}').toString();
  }

  public enum QuestRewardType implements WireEnum {
    /**
     * The numbers in parentheses are the values on the wire, so changing one breaks decoding of
     * data already written with it.
     */
    Food(1),

    Wood(2),

    Stone(3),

    Iron(4),

    Gold(5),

    Diamond(6),

    exp(7),

    power(8);

    /**
     * Adapter built from the enum class; decode uses it for tag 1 and catches its
     * EnumConstantNotFoundException when a number has no constant.
     */
    public static final ProtoAdapter<QuestRewardType> ADAPTER = ProtoAdapter.newEnumAdapter(QuestRewardType.class);

    private final int value;

    QuestRewardType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number outside 1 to 8, for example 0 or 9, gives null.
     */
    public static QuestRewardType fromValue(int value) {
      switch (value) {
        case 1: return Food;
        case 2: return Wood;
        case 3: return Stone;
        case 4: return Iron;
        case 5: return Gold;
        case 6: return Diamond;
        case 7: return exp;
        case 8: return power;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<QuestReward, Builder> {
    public QuestRewardType type;

    public Long amount;

    public Builder() {
    }

    public Builder type(QuestRewardType type) {
      this.type = type;
      return this;
    }

    public Builder amount(Long amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public QuestReward build() {
      if (type == null
          || amount == null) {
        // Reports all missing names in one exception, for example both type and amount when
        // neither tag was read.
        throw Internal.missingRequiredFields(type, "type",
            amount, "amount");
      }
      return new QuestReward(type, amount, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuestReward extends ProtoAdapter<QuestReward> {
    ProtoAdapter_QuestReward() {
      super(FieldEncoding.LENGTH_DELIMITED, QuestReward.class);
    }

    @Override
    public int encodedSize(QuestReward value) {
      // Both fields are counted unconditionally because build() guarantees them; the total must
      // match what encode writes.
      return QuestRewardType.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.amount)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuestReward value) throws IOException {
      QuestRewardType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.amount);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuestReward decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(QuestRewardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.amount(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Other tags are kept raw under their own wire encoding.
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
    public QuestReward redact(QuestReward value) {
      // Only the unknown fields are removed; type and amount are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
