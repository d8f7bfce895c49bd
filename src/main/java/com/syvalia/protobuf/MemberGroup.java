/*
 * Wraps a repeated list of Member messages as one protobuf message, keeping unrecognized fields as
 * raw bytes. The constructor stores an immutable copy of the list, and newBuilder hands out a
 * mutable copy for editing. The adapter writes each element on tag 1 and decodes by appending
 * every tag-1 element to the builder's list before building.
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
import java.util.List;

import okio.ByteString;

public final class MemberGroup extends Message<MemberGroup, MemberGroup.Builder> {
  public static final ProtoAdapter<MemberGroup> ADAPTER = new ProtoAdapter_MemberGroup();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.Member#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Member> list;

  public MemberGroup(List<Member> list) {
    this(list, ByteString.EMPTY);
  }

  public MemberGroup(List<Member> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The immutable copy means later changes to the caller's list, or to a builder's list, never
    // alter this message.
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so the builder can be edited without touching this message.
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MemberGroup)) return false;
    MemberGroup o = (MemberGroup) other;
    return unknownFields().equals(o.unknownFields())
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list appends nothing, and replace on an empty buffer just inserts the prefix,
    // giving "MemberGroup{}".
    if (!list.isEmpty()) builder.append(", list=").append(list);
    return builder.replace(0, 2, "MemberGroup{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MemberGroup, Builder> {
    public List<Member> list;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements directly.
      list = Internal.newMutableList();
    }

    public Builder list(List<Member> list) {
      // Null elements are rejected here; the list itself is kept by reference and only copied when
      // build() runs.
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public MemberGroup build() {
      return new MemberGroup(list, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MemberGroup extends ProtoAdapter<MemberGroup> {
    ProtoAdapter_MemberGroup() {
      super(FieldEncoding.LENGTH_DELIMITED, MemberGroup.class);
    }

    @Override
    public int encodedSize(MemberGroup value) {
      // Each element is sized as its own tag-1 key, length prefix and body; an empty list adds 0
      // bytes.
      return Member.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MemberGroup value) throws IOException {
      Member.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MemberGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one Member, so element order follows the input; an
          // element lacking memberInfo makes the whole decode throw.
          case 1: builder.list.add(Member.ADAPTER.decode(reader)); break;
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
    public MemberGroup redact(MemberGroup value) {
      Builder builder = value.newBuilder();
      // Redacts each element in the builder's own copy, leaving the original message's list as it
      // was.
      Internal.redactElements(builder.list, Member.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
