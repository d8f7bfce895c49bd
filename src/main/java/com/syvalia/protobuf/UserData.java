/*
 * Holds one user's record as a protobuf message. Six required values (id, name, a rename flag,
 * partition, x and y) sit under tags 1 to 6, and two optional nested messages, castle info and
 * mail info, sit under tags 7 and 8. Instances are immutable, and changes go through newBuilder()
 * and build(), which rejects any missing required value. The nested adapter turns instances into
 * bytes and back, and decode fills a Builder, so parsed input passes the same required-value
 * check. Tags the class does not define are kept as unknown fields and written out again on
 * encode.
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

public final class UserData extends Message<UserData, UserData.Builder> {
  /**
   * This single codec instance is handed to the superclass constructor, so every instance
   * serializes through it.
   */
  public static final ProtoAdapter<UserData> ADAPTER = new ProtoAdapter_UserData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final Boolean DEFAULT_ISNAMECHANGED = false;

  public static final Integer DEFAULT_PARTITION = 0;

  public static final Integer DEFAULT_X = 0;

  public static final Integer DEFAULT_Y = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final String id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final String name;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final Boolean isNameChanged;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final Integer partition;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final Integer x;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 6
  )
  public final Integer y;

  @WireField(
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      tag = 7
  )
  public final CastleInfo castleInfo;

  @WireField(
      adapter = "com.syvalia.protobuf.MailInfo#ADAPTER",
      tag = 8
  )
  public final MailInfo mailInfo;

  public UserData(String id, String name, Boolean isNameChanged, Integer partition, Integer x,
      Integer y, CastleInfo castleInfo, MailInfo mailInfo) {
    // Passes ByteString.EMPTY as the unknown fields.
    this(id, name, isNameChanged, partition, x, y, castleInfo, mailInfo, ByteString.EMPTY);
  }

  /**
   * Stores the references as given, with no null checks. Only Builder.build() enforces the
   * required values, and equals and hashCode dereference id, name, isNameChanged, partition, x and
   * y directly, so callers must pass them non-null.
   */
  public UserData(String id, String name, Boolean isNameChanged, Integer partition, Integer x,
      Integer y, CastleInfo castleInfo, MailInfo mailInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.isNameChanged = isNameChanged;
    this.partition = partition;
    this.x = x;
    this.y = y;
    this.castleInfo = castleInfo;
    this.mailInfo = mailInfo;
  }

  /**
   * Copies every field and the preserved unknown bytes into a fresh Builder. Editing that Builder
   * and calling build() therefore keeps data this class cannot interpret.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.isNameChanged = isNameChanged;
    builder.partition = partition;
    builder.x = x;
    builder.y = y;
    builder.castleInfo = castleInfo;
    builder.mailInfo = mailInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields first, then the required values with plain equals, then the optional
   * nested messages with a null-tolerant comparison. Two records with the same known values but
   * different unknown bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserData)) return false;
    UserData o = (UserData) other;
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && name.equals(o.name)
        && isNameChanged.equals(o.isNameChanged)
        && partition.equals(o.partition)
        && x.equals(o.x)
        && y.equals(o.y)
        && Internal.equals(castleInfo, o.castleInfo)
        && Internal.equals(mailInfo, o.mailInfo);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that genuinely comes out as 0 is recomputed on each call. Fields are folded in
    // declaration order with multiplier 37, and an absent nested message contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + name.hashCode();
      result = result * 37 + isNameChanged.hashCode();
      result = result * 37 + partition.hashCode();
      result = result * 37 + x.hashCode();
      result = result * 37 + y.hashCode();
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      result = result * 37 + (mailInfo != null ? mailInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", id=").append(id);
    builder.append(", name=").append(name);
    builder.append(", isNameChanged=").append(isNameChanged);
    builder.append(", partition=").append(partition);
    builder.append(", x=").append(x);
    builder.append(", y=").append(y);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    if (mailInfo != null) builder.append(", mailInfo=").append(mailInfo);
    // Every segment starts with a comma and a space, and replacing the first two characters fixes
    // the start. For example, ', id=u1, name=Ann' becomes 'UserData{id=u1, name=Ann' before the
    // closing brace is appended.
    return builder.replace(0, 2, "UserData{").append('}').toString();
  }

  /**
   * Its public fields start null and can be set directly or through the chained setters. Nothing
   * is checked until build().
   */
  public static final class Builder extends Message.Builder<UserData, Builder> {
    public String id;

    public String name;

    public Boolean isNameChanged;

    public Integer partition;

    public Integer x;

    public Integer y;

    public CastleInfo castleInfo;

    public MailInfo mailInfo;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder isNameChanged(Boolean isNameChanged) {
      this.isNameChanged = isNameChanged;
      return this;
    }

    public Builder partition(Integer partition) {
      this.partition = partition;
      return this;
    }

    public Builder x(Integer x) {
      this.x = x;
      return this;
    }

    public Builder y(Integer y) {
      this.y = y;
      return this;
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    public Builder mailInfo(MailInfo mailInfo) {
      this.mailInfo = mailInfo;
      return this;
    }

    @Override
    public UserData build() {
      // The library call receives each required value with its name so it can report which ones
      // are null. castleInfo and mailInfo may stay null.
      if (id == null
          || name == null
          || isNameChanged == null
          || partition == null
          || x == null
          || y == null) {
        throw Internal.missingRequiredFields(id, "id",
            name, "name",
            isNameChanged, "isNameChanged",
            partition, "partition",
            x, "x",
            y, "y");
      }
      return new UserData(id, name, isNameChanged, partition, x, y, castleInfo, mailInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserData extends ProtoAdapter<UserData> {
    ProtoAdapter_UserData() {
      // Because the type is declared length-delimited, a UserData embedded in another message is
      // written as a length prefix followed by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, UserData.class);
    }

    @Override
    public int encodedSize(UserData value) {
      // Must equal the byte count that encode writes, since the length prefix of an enclosing
      // message comes from this value. Absent nested messages add nothing, and unknown fields add
      // their raw byte length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isNameChanged)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.partition)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.x)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.y)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(7, value.castleInfo) : 0)
          + (value.mailInfo != null ? MailInfo.ADAPTER.encodedSizeWithTag(8, value.mailInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserData value) throws IOException {
      // Fields are written in tag order, followed by the preserved unknown bytes verbatim,
      // mirroring encodedSize term for term.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isNameChanged);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.partition);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.x);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.y);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 7, value.castleInfo);
      if (value.mailInfo != null) MailInfo.ADAPTER.encodeWithTag(writer, 8, value.mailInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, so the reader returns to the
      // enclosing message's bounds once this one is consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag that appears twice keeps its last
      // value, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.isNameChanged(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.partition(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.x(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.y(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          case 8: builder.mailInfo(MailInfo.ADAPTER.decode(reader)); break;
          // An unrecognized tag is read with the raw adapter for its wire type and stored, so
          // re-encoding reproduces it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws the missing-required-fields exception when the input lacked any of tags 1 to 6.
      return builder.build();
    }

    @Override
    public UserData redact(UserData value) {
      Builder builder = value.newBuilder();
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      if (builder.mailInfo != null) builder.mailInfo = MailInfo.ADAPTER.redact(builder.mailInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
