/*
 * Wraps a list of QuestInfoPush messages under repeated tag 1, so several pushes travel in one
 * protobuf message. The constructor stores an immutable copy, and Builder collects elements in a
 * mutable list. The nested adapter writes each element as its own tag-1 record. On decode it
 * appends the records in wire order, and build() then copies the list into the message.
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

public final class QuestInfoPushs extends Message<QuestInfoPushs, QuestInfoPushs.Builder> {
  public static final ProtoAdapter<QuestInfoPushs> ADAPTER = new ProtoAdapter_QuestInfoPushs();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.QuestInfoPush#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<QuestInfoPush> questInfoPushs;

  public QuestInfoPushs(List<QuestInfoPush> questInfoPushs) {
    this(questInfoPushs, ByteString.EMPTY);
  }

  public QuestInfoPushs(List<QuestInfoPush> questInfoPushs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here means later changes to the list passed in, or to a Builder's list, cannot
    // change this message.
    this.questInfoPushs = Internal.immutableCopyOf("questInfoPushs", questInfoPushs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, since the message's own list is immutable and the builder may add to
    // it.
    builder.questInfoPushs = Internal.copyOf("questInfoPushs", questInfoPushs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QuestInfoPushs)) return false;
    QuestInfoPushs o = (QuestInfoPushs) other;
    return unknownFields().equals(o.unknownFields())
        && questInfoPushs.equals(o.questInfoPushs);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + questInfoPushs.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list appends nothing; replace on the empty builder then clamps its end to 0, giving
    // QuestInfoPushs{}.
    if (!questInfoPushs.isEmpty()) builder.append(", questInfoPushs=").append(questInfoPushs);
    return builder.replace(0, 2, "QuestInfoPushs{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<QuestInfoPushs, Builder> {
    public List<QuestInfoPush> questInfoPushs;

    public Builder() {
      // Starts non-null so decode can add elements directly without calling the setter first.
      questInfoPushs = Internal.newMutableList();
    }

    public Builder questInfoPushs(List<QuestInfoPush> questInfoPushs) {
      // Rejects null elements up front; the list itself is kept as passed, not copied, until
      // build().
      Internal.checkElementsNotNull(questInfoPushs);
      this.questInfoPushs = questInfoPushs;
      return this;
    }

    @Override
    public QuestInfoPushs build() {
      return new QuestInfoPushs(questInfoPushs, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_QuestInfoPushs extends ProtoAdapter<QuestInfoPushs> {
    ProtoAdapter_QuestInfoPushs() {
      super(FieldEncoding.LENGTH_DELIMITED, QuestInfoPushs.class);
    }

    @Override
    public int encodedSize(QuestInfoPushs value) {
      // The repeated size sums each element's tag, length prefix and body, so an empty list
      // contributes 0.
      return QuestInfoPush.ADAPTER.asRepeated().encodedSizeWithTag(1, value.questInfoPushs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QuestInfoPushs value) throws IOException {
      QuestInfoPush.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.questInfoPushs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QuestInfoPushs decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is one element, so three records give a list of three in the order
          // they were read.
          case 1: builder.questInfoPushs.add(QuestInfoPush.ADAPTER.decode(reader)); break;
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
    public QuestInfoPushs redact(QuestInfoPushs value) {
      Builder builder = value.newBuilder();
      // Redacts each element inside the builder's copy of the list, leaving the original message
      // untouched.
      Internal.redactElements(builder.questInfoPushs, QuestInfoPush.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
