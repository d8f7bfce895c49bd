/*
 * Describes one wonder event report: a report kind, a castle described as king, and a timed boost
 * type. It also keeps any fields this schema does not know. ADAPTER turns it into bytes and back,
 * and Builder assembles it. Both enum fields decode defensively: a number with no matching
 * constant leaves the field null and keeps the raw value as an unknown field, so re-encoding does
 * not lose it.
 */
package com.syvalia.protobuf;

import com.squareup.wire.FieldEncoding;
import java.io.IOException;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class WonderReport extends Message<WonderReport, WonderReport.Builder> {
  /**
   * Used for every encode, decode and redact of this type, and passed to the superclass in the
   * constructor.
   */
  public static final ProtoAdapter<WonderReport> ADAPTER = new ProtoAdapter_WonderReport();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are declared only. Neither build nor decode applies them, so an absent report
   * type or boost type stays null.
   */
  public static final WonderReportType DEFAULT_WONDERREPORTTYPE = WonderReportType.gameWinner;

  public static final TimedBoostType DEFAULT_TIMEDBOOSTTYPE = TimedBoostType.tb_march_speed_up;

  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo king;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.TimedBoostType#ADAPTER"
  )
  public final TimedBoostType timedBoostType;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.WonderReport$WonderReportType#ADAPTER"
  )
  public final WonderReportType wonderReportType;

  /**
   * Passes an empty unknown-field set. The three fields may each be null, meaning unset.
   */
  public WonderReport(WonderReportType wonderReportType, CastleInfo king,
      TimedBoostType timedBoostType) {
    this(wonderReportType, king, timedBoostType, ByteString.EMPTY);
  }

  public WonderReport(WonderReportType wonderReportType, CastleInfo king,
      TimedBoostType timedBoostType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.wonderReportType = wonderReportType;
    this.king = king;
    this.timedBoostType = timedBoostType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.wonderReportType = wonderReportType;
    builder.king = king;
    builder.timedBoostType = timedBoostType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WonderReport)) return false;
    WonderReport o = (WonderReport) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(wonderReportType, o.wonderReportType)
        && Internal.equals(king, o.king)
        && Internal.equals(timedBoostType, o.timedBoostType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (wonderReportType != null ? wonderReportType.hashCode() : 0);
      result = result * 37 + (king != null ? king.hashCode() : 0);
      result = result * 37 + (timedBoostType != null ? timedBoostType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (wonderReportType != null) builder.append(", wonderReportType=").append(wonderReportType);
    if (king != null) builder.append(", king=").append(king);
    if (timedBoostType != null) builder.append(", timedBoostType=").append(timedBoostType);
    return builder.replace(0, 2, "WonderReport{").append('}').toString();
  }

  public enum WonderReportType implements WireEnum {
    gameWinner(1),

    lastTermOver(2),

    granting(3),

    dismissing(4);

    /**
     * Maps constants to their wire numbers through getValue. Decoding a number with no constant
     * throws EnumConstantNotFoundException, which decode catches.
     */
    public static final ProtoAdapter<WonderReportType> ADAPTER = ProtoAdapter.newEnumAdapter(WonderReportType.class);

    private final int value;

    WonderReportType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number outside 1 to 4. For example, 3 gives granting, and 0 or 5 give
     * null.
     */
    public static WonderReportType fromValue(int value) {
      switch (value) {
        case 1: return gameWinner;
        case 2: return lastTermOver;
        case 3: return granting;
        case 4: return dismissing;
        default: return null;
      }
    }
  }

  private static final class ProtoAdapter_WonderReport extends ProtoAdapter<WonderReport> {
    ProtoAdapter_WonderReport() {
      super(FieldEncoding.LENGTH_DELIMITED, WonderReport.class);
    }

    @Override
    public int encodedSize(WonderReport value) {
      // Keep this in step with encode: a field that is counted here but not written, or the
      // reverse, makes the length prefix of an enclosing message wrong.
      return (value.wonderReportType != null ? WonderReportType.ADAPTER.encodedSizeWithTag(1, value.wonderReportType) : 0)
          + (value.king != null ? CastleInfo.ADAPTER.encodedSizeWithTag(2, value.king) : 0)
          + (value.timedBoostType != null ? TimedBoostType.ADAPTER.encodedSizeWithTag(3, value.timedBoostType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WonderReport value) throws IOException {
      // Null fields are skipped entirely. Unknown fields, including unrecognised enum numbers kept
      // by decode, are appended after the known ones.
      if (value.wonderReportType != null) WonderReportType.ADAPTER.encodeWithTag(writer, 1, value.wonderReportType);
      if (value.king != null) CastleInfo.ADAPTER.encodeWithTag(writer, 2, value.king);
      if (value.timedBoostType != null) TimedBoostType.ADAPTER.encodeWithTag(writer, 3, value.timedBoostType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WonderReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For example, if tag 1 carries 7, the adapter throws. The catch stores (1, VARINT, 7),
          // and wonderReportType stays null. Encode later writes the 7 back under tag 1.
          case 1: {
            try {
              builder.wonderReportType(WonderReportType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.king(CastleInfo.ADAPTER.decode(reader)); break;
          case 3: {
            try {
              builder.timedBoostType(TimedBoostType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any other tag is read by its wire encoding and preserved as an unknown field. A
          // repeated known tag overwrites the earlier value instead.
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
    public WonderReport redact(WonderReport value) {
      // Only the nested castle is redacted. The enum fields are kept as they are, and the unknown
      // fields, including any preserved enum numbers, are dropped.
      Builder builder = value.newBuilder();
      if (builder.king != null) builder.king = CastleInfo.ADAPTER.redact(builder.king);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<WonderReport, Builder> {
    public WonderReportType wonderReportType;

    public CastleInfo king;

    public TimedBoostType timedBoostType;

    public Builder() {
    }

    public Builder wonderReportType(WonderReportType wonderReportType) {
      this.wonderReportType = wonderReportType;
      return this;
    }

    public Builder king(CastleInfo king) {
      this.king = king;
      return this;
    }

    public Builder timedBoostType(TimedBoostType timedBoostType) {
      this.timedBoostType = timedBoostType;
      return this;
    }

    @Override
    public WonderReport build() {
      // Collects the unknown fields added during decode or copied by newBuilder into the new
      // message.
      return new WonderReport(wonderReportType, king, timedBoostType, super.buildUnknownFields());
    }
  }
}
