/*
 * Holds one member entry as an immutable protobuf message. It carries a guild title, a required
 * CastleInfo, an online flag, a last-logout time and two integer coordinates, plus any
 * unrecognized fields kept as raw bytes. Instances are assembled through the nested Builder, whose
 * build() refuses a missing memberInfo. ADAPTER converts them to and from the wire format.
 * Decoding fills a Builder tag by tag and ends with build(), so parsed input gets the same
 * required check, while encoding and size calculation walk the same six tags with the same null
 * checks so their byte counts agree.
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

public final class Member extends Message<Member, Member.Builder> {
  /**
   * Shared codec instance; it is handed to the superclass constructor and is the adapter that
   * MemberGroup names by string in its field annotation.
   */
  public static final ProtoAdapter<Member> ADAPTER = new ProtoAdapter_Member();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not read by the constructors, builder or adapter here, so an unset
   * field stays null rather than taking these values.
   */
  public static final GuildTitle DEFAULT_TITLE = GuildTitle.leader;

  public static final Boolean DEFAULT_ISONLINE = false;

  public static final Long DEFAULT_LASTLOGOUTTIME = 0L;

  public static final Integer DEFAULT_LOCATION_X = 0;

  public static final Integer DEFAULT_LOCATION_Y = 0;

  /**
   * Optional; a null title is absent and is skipped by encode, encodedSize, toString and hashCode.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.GuildTitle#ADAPTER"
  )
  public final GuildTitle title;

  /**
   * The only required field: build() throws when it is null, and equals, hashCode, encode and
   * toString use it without a null check.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CastleInfo memberInfo;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isOnLine;

  /**
   * Written whenever non-null, even when it is 0; for example 0L costs two bytes, one for the
   * tag-4 key and one for the varint.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lastLogOutTime;

  /**
   * INT32 values are varint-encoded, so a negative coordinate such as -1 is sign-extended and
   * takes ten bytes after its one-byte key, while 10 takes one.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer location_x;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer location_y;

  public Member(GuildTitle title, CastleInfo memberInfo, Boolean isOnLine, Long lastLogOutTime,
      Integer location_x, Integer location_y) {
    this(title, memberInfo, isOnLine, lastLogOutTime, location_x, location_y, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given with no null check; the required memberInfo is enforced only by
   * Builder.build().
   */
  public Member(GuildTitle title, CastleInfo memberInfo, Boolean isOnLine, Long lastLogOutTime,
      Integer location_x, Integer location_y, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.memberInfo = memberInfo;
    this.isOnLine = isOnLine;
    this.lastLogOutTime = lastLogOutTime;
    this.location_x = location_x;
    this.location_y = location_y;
  }

  /**
   * Copies all six fields and the unknown bytes into a fresh Builder, so edits to the builder
   * never reach this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.memberInfo = memberInfo;
    builder.isOnLine = isOnLine;
    builder.lastLogOutTime = lastLogOutTime;
    builder.location_x = location_x;
    builder.location_y = location_y;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Member)) return false;
    Member o = (Member) other;
    // Unknown fields count toward equality, so two members with equal known fields but different
    // retained unrecognized data are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && memberInfo.equals(o.memberInfo)
        && Internal.equals(isOnLine, o.isOnLine)
        && Internal.equals(lastLogOutTime, o.lastLogOutTime)
        && Internal.equals(location_x, o.location_x)
        && Internal.equals(location_y, o.location_y);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really is 0 is just recomputed on each call, giving the same value since all fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // contributing 0; for example a running value of 2 followed by a null title gives 74.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + memberInfo.hashCode();
      result = result * 37 + (isOnLine != null ? isOnLine.hashCode() : 0);
      result = result * 37 + (lastLogOutTime != null ? lastLogOutTime.hashCode() : 0);
      result = result * 37 + (location_x != null ? location_x.hashCode() : 0);
      result = result * 37 + (location_y != null ? location_y.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    builder.append(", memberInfo=").append(memberInfo);
    if (isOnLine != null) builder.append(", isOnLine=").append(isOnLine);
    if (lastLogOutTime != null) builder.append(", lastLogOutTime=").append(lastLogOutTime);
    if (location_x != null) builder.append(", location_x=").append(location_x);
    if (location_y != null) builder.append(", location_y=").append(location_y);
    // Every part begins with ", ", so replacing the first two characters with the prefix turns ",
    // title=x, memberInfo=y" into "Member{title=x, memberInfo=y}"; memberInfo is always appended,
    // so a separator is always there to replace.
    return builder.replace(0, 2, "Member{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields and chained setters; nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<Member, Builder> {
    public GuildTitle title;

    public CastleInfo memberInfo;

    public Boolean isOnLine;

    public Long lastLogOutTime;

    public Integer location_x;

    public Integer location_y;

    public Builder() {
    }

    public Builder title(GuildTitle title) {
      this.title = title;
      return this;
    }

    public Builder memberInfo(CastleInfo memberInfo) {
      this.memberInfo = memberInfo;
      return this;
    }

    public Builder isOnLine(Boolean isOnLine) {
      this.isOnLine = isOnLine;
      return this;
    }

    public Builder lastLogOutTime(Long lastLogOutTime) {
      this.lastLogOutTime = lastLogOutTime;
      return this;
    }

    public Builder location_x(Integer location_x) {
      this.location_x = location_x;
      return this;
    }

    public Builder location_y(Integer location_y) {
      this.location_y = location_y;
      return this;
    }

    @Override
    public Member build() {
      // Because decode ends in build(), this also makes parsing fail on input that has no tag-2
      // field.
      if (memberInfo == null) {
        throw Internal.missingRequiredFields(memberInfo, "memberInfo");
      }
      return new Member(title, memberInfo, isOnLine, lastLogOutTime, location_x, location_y, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Member extends ProtoAdapter<Member> {
    ProtoAdapter_Member() {
      // LENGTH_DELIMITED because a Member nested in another message is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, Member.class);
    }

    @Override
    public int encodedSize(Member value) {
      // Must equal the byte count encode writes: each present field adds its key plus payload,
      // memberInfo is always counted, and the retained unknown bytes are added as they are.
      return (value.title != null ? GuildTitle.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
          + CastleInfo.ADAPTER.encodedSizeWithTag(2, value.memberInfo)
          + (value.isOnLine != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isOnLine) : 0)
          + (value.lastLogOutTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.lastLogOutTime) : 0)
          + (value.location_x != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.location_x) : 0)
          + (value.location_y != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.location_y) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Member value) throws IOException {
      if (value.title != null) GuildTitle.ADAPTER.encodeWithTag(writer, 1, value.title);
      CastleInfo.ADAPTER.encodeWithTag(writer, 2, value.memberInfo);
      if (value.isOnLine != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isOnLine);
      if (value.lastLogOutTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.lastLogOutTime);
      if (value.location_x != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.location_x);
      if (value.location_y != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.location_y);
      // Unknown fields go after the known ones, so re-encoding a decoded message keeps data from
      // tags this class does not handle.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Member decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound the loop to this message's bytes when it is nested;
      // nextTag returns -1 at that boundary.
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value through its setter, so the last occurrence
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.title(GuildTitle.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no GuildTitle constant is kept as an unknown varint on tag 1
              // instead of failing, so it survives re-encoding while title stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.memberInfo(CastleInfo.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            builder.isOnLine(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 4: {
            builder.lastLogOutTime(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 5: {
            builder.location_x(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 6: {
            builder.location_y(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field, so encode writes it back out.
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
    public Member redact(Member value) {
      Builder builder = value.newBuilder();
      // Only memberInfo goes through its own redactor; the other fields are kept unchanged and the
      // retained unknown fields are discarded.
      builder.memberInfo = CastleInfo.ADAPTER.redact(builder.memberInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
