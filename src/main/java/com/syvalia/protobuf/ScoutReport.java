/*
 * Defines an immutable scout report message and its binary protobuf form using the Wire runtime.
 * Callers fill the nested Builder, whose build checks the one required field, isScoutedSuccess,
 * and copies the three lists into the message; newBuilder goes the other way to give an editable
 * copy. The private adapter writes set fields in ascending tag order and reads them back into a
 * Builder. On reading, unrecognized tags and enum numbers are kept as unknown fields, so a decode
 * followed by an encode carries them along unchanged.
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

import java.util.List;

public final class ScoutReport extends Message<ScoutReport, ScoutReport.Builder> {
  /**
   * Single adapter shared by every instance; the constructor hands it to the base Message, which
   * uses it for encoding.
   */
  public static final ProtoAdapter<ScoutReport> ADAPTER = new ProtoAdapter_ScoutReport();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults for the optional fields. An absent field stays null in the message and is not
   * replaced by these values.
   */
  public static final ScoutReportType DEFAULT_TYPE = ScoutReportType.castle;

  public static final String DEFAULT_SCOUT_NAME = "";

  public static final String DEFAULT_SCOUT_GUILDNAME = "";

  public static final String DEFAULT_SCOUTED_NAME = "";

  public static final String DEFAULT_SCOUTED_GUILDNAME = "";

  public static final Integer DEFAULT_SCOUTED_X = 0;

  public static final Integer DEFAULT_SCOUTED_Y = 0;

  public static final Boolean DEFAULT_ISSCOUTEDSUCCESS = false;

  public static final Integer DEFAULT_SCOUTED_K = 0;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ScoutReport$ScoutReportType#ADAPTER"
  )
  public final ScoutReportType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scout_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scout_guildname;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scouted_name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scouted_guildname;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scouted_x;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scouted_y;

  /**
   * Required field: Builder.build refuses to produce a message without it, and equals, hashCode,
   * toString and the adapter all read it without a null check.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isScoutedSuccess;

  /**
   * Repeated fields such as this one are read without a null check by equals, hashCode, toString
   * and the adapter; an empty list means the tag is absent on the wire.
   */
  @WireField(
      tag = 9,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> troops;

  @WireField(
      tag = 10,
      adapter = "com.syvalia.protobuf.TroopData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TroopData> traps;

  @WireField(
      tag = 11,
      adapter = "com.syvalia.protobuf.ResourceInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ResourceInfo> resourceInfos;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scouted_k;

  @WireField(
      tag = 13,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo castleInfo;

  @WireField(
      tag = 14,
      adapter = "com.syvalia.protobuf.ArmyData#ADAPTER"
  )
  public final ArmyData armyData;

  public ScoutReport(ScoutReportType type, String scout_name, String scout_guildname,
      String scouted_name, String scouted_guildname, Integer scouted_x, Integer scouted_y,
      Boolean isScoutedSuccess, List<TroopData> troops, List<TroopData> traps,
      List<ResourceInfo> resourceInfos, Integer scouted_k, CastleInfo castleInfo,
      ArmyData armyData) {
    // Convenience form that starts with no unknown fields.
    this(type, scout_name, scout_guildname, scouted_name, scouted_guildname, scouted_x, scouted_y, isScoutedSuccess, troops, traps, resourceInfos, scouted_k, castleInfo, armyData, ByteString.EMPTY);
  }

  public ScoutReport(ScoutReportType type, String scout_name, String scout_guildname,
      String scouted_name, String scouted_guildname, Integer scouted_x, Integer scouted_y,
      Boolean isScoutedSuccess, List<TroopData> troops, List<TroopData> traps,
      List<ResourceInfo> resourceInfos, Integer scouted_k, CastleInfo castleInfo, ArmyData armyData,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.scout_name = scout_name;
    this.scout_guildname = scout_guildname;
    this.scouted_name = scouted_name;
    this.scouted_guildname = scouted_guildname;
    this.scouted_x = scouted_x;
    this.scouted_y = scouted_y;
    this.isScoutedSuccess = isScoutedSuccess;
    // The message keeps immutable copies, so later changes to the caller's list do not alter it.
    this.troops = Internal.immutableCopyOf("troops", troops);
    this.traps = Internal.immutableCopyOf("traps", traps);
    this.resourceInfos = Internal.immutableCopyOf("resourceInfos", resourceInfos);
    this.scouted_k = scouted_k;
    this.castleInfo = castleInfo;
    this.armyData = armyData;
  }

  /**
   * Returns a builder holding the same values, with mutable copies of the lists so edits to the
   * builder leave this message untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.scout_name = scout_name;
    builder.scout_guildname = scout_guildname;
    builder.scouted_name = scouted_name;
    builder.scouted_guildname = scouted_guildname;
    builder.scouted_x = scouted_x;
    builder.scouted_y = scouted_y;
    builder.isScoutedSuccess = isScoutedSuccess;
    builder.troops = Internal.copyOf("troops", troops);
    builder.traps = Internal.copyOf("traps", traps);
    builder.resourceInfos = Internal.copyOf("resourceInfos", resourceInfos);
    builder.scouted_k = scouted_k;
    builder.castleInfo = castleInfo;
    builder.armyData = armyData;
    // Unknown fields are carried over so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScoutReport)) return false;
    ScoutReport o = (ScoutReport) other;
    // Unknown fields take part in equality, so two reports with identical known fields but
    // different preserved extra bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(scout_name, o.scout_name)
        && Internal.equals(scout_guildname, o.scout_guildname)
        && Internal.equals(scouted_name, o.scouted_name)
        && Internal.equals(scouted_guildname, o.scouted_guildname)
        && Internal.equals(scouted_x, o.scouted_x)
        && Internal.equals(scouted_y, o.scouted_y)
        && isScoutedSuccess.equals(o.isScoutedSuccess)
        && troops.equals(o.troops)
        && traps.equals(o.traps)
        && resourceInfos.equals(o.resourceInfos)
        && Internal.equals(scouted_k, o.scouted_k)
        && Internal.equals(castleInfo, o.castleInfo)
        && Internal.equals(armyData, o.armyData);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 recomputes on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for a null field. For
      // example, starting from 5, a step adding 3 gives 5 * 37 + 3 = 188.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (scout_name != null ? scout_name.hashCode() : 0);
      result = result * 37 + (scout_guildname != null ? scout_guildname.hashCode() : 0);
      result = result * 37 + (scouted_name != null ? scouted_name.hashCode() : 0);
      result = result * 37 + (scouted_guildname != null ? scouted_guildname.hashCode() : 0);
      result = result * 37 + (scouted_x != null ? scouted_x.hashCode() : 0);
      result = result * 37 + (scouted_y != null ? scouted_y.hashCode() : 0);
      result = result * 37 + isScoutedSuccess.hashCode();
      result = result * 37 + troops.hashCode();
      result = result * 37 + traps.hashCode();
      result = result * 37 + resourceInfos.hashCode();
      result = result * 37 + (scouted_k != null ? scouted_k.hashCode() : 0);
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      result = result * 37 + (armyData != null ? armyData.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every part begins with ", ", and the isScoutedSuccess part is always appended, so the first
    // two characters are always that separator. The final replace swaps it for "ScoutReport{":
    // type=castle and isScoutedSuccess=true give "ScoutReport{type=castle,
    // isScoutedSuccess=true}".
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (scout_name != null) builder.append(", scout_name=").append(scout_name);
    if (scout_guildname != null) builder.append(", scout_guildname=").append(scout_guildname);
    if (scouted_name != null) builder.append(", scouted_name=").append(scouted_name);
    if (scouted_guildname != null) builder.append(", scouted_guildname=").append(scouted_guildname);
    if (scouted_x != null) builder.append(", scouted_x=").append(scouted_x);
    if (scouted_y != null) builder.append(", scouted_y=").append(scouted_y);
    builder.append(", isScoutedSuccess=").append(isScoutedSuccess);
    // Empty lists are left out, just as null optional fields are.
    if (!troops.isEmpty()) builder.append(", troops=").append(troops);
    if (!traps.isEmpty()) builder.append(", traps=").append(traps);
    if (!resourceInfos.isEmpty()) builder.append(", resourceInfos=").append(resourceInfos);
    if (scouted_k != null) builder.append(", scouted_k=").append(scouted_k);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    if (armyData != null) builder.append(", armyData=").append(armyData);
    return builder.replace(0, 2, "ScoutReport{").append('}').toString();
  }

  /**
   * Mutable accumulator used both by callers and by the adapter's decode. Values set here reach
   * the message only through build.
   */
  public static final class Builder extends Message.Builder<ScoutReport, Builder> {
    public ScoutReportType type;

    public String scout_name;

    public String scout_guildname;

    public String scouted_name;

    public String scouted_guildname;

    public Integer scouted_x;

    public Integer scouted_y;

    public Boolean isScoutedSuccess;

    public List<TroopData> troops;

    public List<TroopData> traps;

    public List<ResourceInfo> resourceInfos;

    public Integer scouted_k;

    public CastleInfo castleInfo;

    public ArmyData armyData;

    /**
     * Lists start empty and mutable so decode can append to them element by element.
     */
    public Builder() {
      troops = Internal.newMutableList();
      traps = Internal.newMutableList();
      resourceInfos = Internal.newMutableList();
    }

    public Builder type(ScoutReportType type) {
      this.type = type;
      return this;
    }

    public Builder scout_name(String scout_name) {
      this.scout_name = scout_name;
      return this;
    }

    public Builder scout_guildname(String scout_guildname) {
      this.scout_guildname = scout_guildname;
      return this;
    }

    public Builder scouted_name(String scouted_name) {
      this.scouted_name = scouted_name;
      return this;
    }

    public Builder scouted_guildname(String scouted_guildname) {
      this.scouted_guildname = scouted_guildname;
      return this;
    }

    public Builder scouted_x(Integer scouted_x) {
      this.scouted_x = scouted_x;
      return this;
    }

    public Builder scouted_y(Integer scouted_y) {
      this.scouted_y = scouted_y;
      return this;
    }

    public Builder isScoutedSuccess(Boolean isScoutedSuccess) {
      this.isScoutedSuccess = isScoutedSuccess;
      return this;
    }

    /**
     * Null elements are rejected here, but the list itself is stored by reference. Edits the
     * caller makes to it before build still take effect, and build then copies it.
     */
    public Builder troops(List<TroopData> troops) {
      Internal.checkElementsNotNull(troops);
      this.troops = troops;
      return this;
    }

    public Builder traps(List<TroopData> traps) {
      Internal.checkElementsNotNull(traps);
      this.traps = traps;
      return this;
    }

    public Builder resourceInfos(List<ResourceInfo> resourceInfos) {
      Internal.checkElementsNotNull(resourceInfos);
      this.resourceInfos = resourceInfos;
      return this;
    }

    public Builder scouted_k(Integer scouted_k) {
      this.scouted_k = scouted_k;
      return this;
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    public Builder armyData(ArmyData armyData) {
      this.armyData = armyData;
      return this;
    }

    /**
     * Checks the only required field before constructing; every other field may be null.
     */
    @Override
    public ScoutReport build() {
      if (isScoutedSuccess == null) {
        // Reports the absent required field. The throw that follows ensures build never goes on to
        // construct a message without it.
        Internal.missingRequiredFields(isScoutedSuccess, "isScoutedSuccess");
        throw null;
      }
      // The unknown fields gathered by addUnknownField and addUnknownFields are turned into bytes
      // and stored in the message.
      return new ScoutReport(type, scout_name, scout_guildname, scouted_name, scouted_guildname, scouted_x, scouted_y, isScoutedSuccess, troops, traps, resourceInfos, scouted_k, castleInfo, armyData, super.buildUnknownFields());
    }
  }

  /**
   * Enum written on the wire as its number, 1 to 4, as declared below.
   */
  public enum ScoutReportType implements WireEnum {
    castle(1),

    army(2),

    castleScouted(3),

    armyScouted(4);

    /**
     * Maps wire numbers to constants. A number with no constant makes decode throw
     * EnumConstantNotFoundException, which the message adapter catches.
     */
    public static final ProtoAdapter<ScoutReportType> ADAPTER = ProtoAdapter.newEnumAdapter(ScoutReportType.class);

    private final int value;

    ScoutReportType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ScoutReportType fromValue(int value) {
      // Any number outside 1 to 4, such as 0 or 7, yields null rather than an exception.
      switch (value) {
        case 1: return castle;
        case 2: return army;
        case 3: return castleScouted;
        case 4: return armyScouted;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // The wire number, which differs from ordinal(): castle is ordinal 0 but value 1.
      return value;
    }
  }

  /**
   * Length-delimited adapter for the whole message. encodedSize must count exactly the bytes
   * encode writes, since protobuf length prefixes for nested messages depend on it.
   */
  private static final class ProtoAdapter_ScoutReport extends ProtoAdapter<ScoutReport> {
    ProtoAdapter_ScoutReport() {
      super(FieldEncoding.LENGTH_DELIMITED, ScoutReport.class);
    }

    @Override
    public int encodedSize(ScoutReport value) {
      // Null optional fields add 0 bytes, matching encode, which skips them. An empty repeated
      // field also adds 0. Unknown fields are counted by their raw byte length because they are
      // stored already encoded.
      return (value.type != null ? ScoutReportType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.scout_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.scout_name) : 0)
          + (value.scout_guildname != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.scout_guildname) : 0)
          + (value.scouted_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.scouted_name) : 0)
          + (value.scouted_guildname != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.scouted_guildname) : 0)
          + (value.scouted_x != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.scouted_x) : 0)
          + (value.scouted_y != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.scouted_y) : 0)
          + ProtoAdapter.BOOL.encodedSizeWithTag(8, value.isScoutedSuccess)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(9, value.troops)
          + TroopData.ADAPTER.asRepeated().encodedSizeWithTag(10, value.traps)
          + ResourceInfo.ADAPTER.asRepeated().encodedSizeWithTag(11, value.resourceInfos)
          + (value.scouted_k != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.scouted_k) : 0)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(13, value.castleInfo) : 0)
          + (value.armyData != null ? ArmyData.ADAPTER.encodedSizeWithTag(14, value.armyData) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScoutReport value) throws IOException {
      if (value.type != null) ScoutReportType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.scout_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scout_name);
      if (value.scout_guildname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.scout_guildname);
      if (value.scouted_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.scouted_name);
      if (value.scouted_guildname != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.scouted_guildname);
      if (value.scouted_x != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.scouted_x);
      if (value.scouted_y != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.scouted_y);
      // Written unconditionally because a built message always has it.
      ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.isScoutedSuccess);
      // Writes one tagged entry per list element; an empty list writes nothing.
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.troops);
      TroopData.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.traps);
      ResourceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.resourceInfos);
      if (value.scouted_k != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.scouted_k);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 13, value.castleInfo);
      if (value.armyData != null) ArmyData.ADAPTER.encodeWithTag(writer, 14, value.armyData);
      // Preserved unknown fields go after all known ones, as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScoutReport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader can verify
      // that the whole message was consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message ends. Tags may come in any order and may repeat: a
      // repeated scalar tag overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number with no constant, such as 7, is kept as an unknown varint under tag
              // 1 instead of failing, so re-encoding writes it back. type then stays null unless
              // another tag 1 entry decodes.
              builder.type(ScoutReportType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.scout_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.scout_guildname(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.scouted_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.scouted_guildname(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.scouted_x(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.scouted_y(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.isScoutedSuccess(ProtoAdapter.BOOL.decode(reader)); break;
          // Each occurrence of tags 9, 10 and 11 appends one element, so list order follows the
          // order on the wire.
          case 9: builder.troops.add(TroopData.ADAPTER.decode(reader)); break;
          case 10: builder.traps.add(TroopData.ADAPTER.decode(reader)); break;
          case 11: builder.resourceInfos.add(ResourceInfo.ADAPTER.decode(reader)); break;
          case 12: builder.scouted_k(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          case 14: builder.armyData(ArmyData.ADAPTER.decode(reader)); break;
          default: {
            // Tags this message does not define are read with the raw adapter for their wire type
            // and kept with that encoding, so they survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build runs its required-field check here, so input that lacks tag 8 fails to decode
      // instead of producing a message.
      return builder.build();
    }

    @Override
    public ScoutReport redact(ScoutReport value) {
      // Works on a copy from newBuilder, so the report passed in is not modified.
      Builder builder = value.newBuilder();
      // Each element of the list is replaced by its own adapter's redacted form; nested messages
      // below are redacted only when present.
      Internal.redactElements(builder.troops, TroopData.ADAPTER);
      Internal.redactElements(builder.traps, TroopData.ADAPTER);
      Internal.redactElements(builder.resourceInfos, ResourceInfo.ADAPTER);
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      if (builder.armyData != null) builder.armyData = ArmyData.ADAPTER.redact(builder.armyData);
      // Unknown fields are dropped from the redacted copy; scalar and string fields are kept as
      // they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
