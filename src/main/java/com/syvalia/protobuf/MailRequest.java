/*
 * Defines a Wire protobuf message that a client sends to load a page of mails or to act on mails.
 * It carries a required request type, an optional starting key and load type, and a repeated list
 * of Mail messages. Instances are assembled through Builder, whose build rejects a missing
 * requestType, and cannot be changed once built. The nested adapter decodes bytes into a Builder
 * and then a message, encodes fields in tag order, and keeps tags it does not recognise as unknown
 * fields so they survive a round trip.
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
import java.util.List;

public final class MailRequest extends Message<MailRequest, MailRequest.Builder> {
  public static final ProtoAdapter<MailRequest> ADAPTER = new ProtoAdapter_MailRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode applies these DEFAULT_ constants: an unset optional field stays null,
   * and callers decide whether to fall back to them.
   */
  public static final MailRequestType DEFAULT_REQUESTTYPE = MailRequestType.load;

  public static final Long DEFAULT_EXCLUSIVESTARTINGKEY = 0L;

  public static final MailLoadType DEFAULT_LOADTYPE = MailLoadType.normal;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.MailRequest$MailRequestType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MailRequestType requestType;

  /**
   * 本地最早一封mail的key
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long exclusiveStartingKey;

  /**
   * 请求mail的type
   */
  @WireField(
      tag = 4,
      adapter = "com.syvalia.protobuf.MailRequest$MailLoadType#ADAPTER"
  )
  public final MailLoadType loadType;

  /**
   * 提交的邮件列表
   */
  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.Mail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Mail> mails;

  public MailRequest(MailRequestType requestType, Long exclusiveStartingKey,
      MailLoadType loadType, List<Mail> mails) {
    this(requestType, exclusiveStartingKey, loadType, mails, ByteString.EMPTY);
  }

  public MailRequest(MailRequestType requestType, Long exclusiveStartingKey,
      MailLoadType loadType, List<Mail> mails, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.requestType = requestType;
    this.exclusiveStartingKey = exclusiveStartingKey;
    this.loadType = loadType;
    // The list is copied into an immutable list, so later changes to the caller's or the builder's
    // list do not reach the message.
    this.mails = Internal.immutableCopyOf("mails", mails);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.requestType = requestType;
    builder.exclusiveStartingKey = exclusiveStartingKey;
    builder.loadType = loadType;
    // The builder gets a mutable copy because the message's own list is immutable and add calls on
    // it would throw.
    builder.mails = Internal.copyOf("mails", mails);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MailRequest)) return false;
    MailRequest o = (MailRequest) other;
    // requestType and mails are compared directly, while the optional fields, which may be null,
    // go through Internal.equals. Unknown fields count too, so two messages that differ only in
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && requestType.equals(o.requestType)
        && Internal.equals(exclusiveStartingKey, o.exclusiveStartingKey)
        && Internal.equals(loadType, o.loadType)
        && mails.equals(o.mails);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on every call. Each field is folded in as
    // result*37 + its hash, and a null optional field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + requestType.hashCode();
      result = result * 37 + (exclusiveStartingKey != null ? exclusiveStartingKey.hashCode() : 0);
      result = result * 37 + (loadType != null ? loadType.hashCode() : 0);
      result = result * 37 + mails.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", requestType=").append(requestType);
    if (exclusiveStartingKey != null) builder.append(", exclusiveStartingKey=").append(exclusiveStartingKey);
    if (loadType != null) builder.append(", loadType=").append(loadType);
    if (!mails.isEmpty()) builder.append(", mails=").append(mails);
    // Every appended part starts with ", ", and requestType is always appended, so replacing the
    // first two characters gives, for example, MailRequest{requestType=load, loadType=normal}.
    return builder.replace(0, 2, "MailRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_MailRequest extends ProtoAdapter<MailRequest> {
    ProtoAdapter_MailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailRequest.class);
    }

    @Override
    public MailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is passed back to endMessage after the loop. nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An enum number with no constant, say 9 for requestType, throws
          // EnumConstantNotFoundException. The raw number is kept as an unknown varint field
          // instead of failing the decode, but requestType stays unset, so build then throws
          // unless a valid tag 1 also arrived.
          case 1: {
            try {
              builder.requestType(MailRequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.exclusiveStartingKey(ProtoAdapter.INT64.decode(reader)); break;
          case 4: {
            try {
              builder.loadType(MailLoadType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence of tag 5 appends one Mail, so the list keeps wire order.
          case 5: builder.mails.add(Mail.ADAPTER.decode(reader)); break;
          // Tag 3 and any other unlisted tag land here; the value is read with the raw adapter for
          // its wire encoding and stored under its tag so that encode writes it back.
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
    public void encode(ProtoWriter writer, MailRequest value) throws IOException {
      // requestType is written without a check because it is required. Null optional fields are
      // skipped, an empty mails list writes nothing, and unknown fields are appended raw after the
      // known ones.
      MailRequestType.ADAPTER.encodeWithTag(writer, 1, value.requestType);
      if (value.exclusiveStartingKey != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.exclusiveStartingKey);
      if (value.loadType != null) MailLoadType.ADAPTER.encodeWithTag(writer, 4, value.loadType);
      Mail.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.mails);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MailRequest value) {
      // This must match encode term by term, because this size becomes the length prefix when the
      // message is nested inside another.
      return MailRequestType.ADAPTER.encodedSizeWithTag(1, value.requestType)
          + (value.exclusiveStartingKey != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.exclusiveStartingKey) : 0)
          + (value.loadType != null ? MailLoadType.ADAPTER.encodedSizeWithTag(4, value.loadType) : 0)
          + Mail.ADAPTER.asRepeated().encodedSizeWithTag(5, value.mails)
          + value.unknownFields().size();
    }

    @Override
    public MailRequest redact(MailRequest value) {
      // Only the elements of mails are redacted; the scalar fields are kept as they are and the
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.mails, Mail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire numbers run from 1 to 4, and fromValue returns null for 0, 5 or any other number outside
   * that range.
   */
  public enum MailLoadType implements WireEnum {
    normal(1),

    report(2),

    starred(3),

    sent(4);

    public static final ProtoAdapter<MailLoadType> ADAPTER = ProtoAdapter.newEnumAdapter(MailLoadType.class);

    private final int value;

    MailLoadType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MailLoadType fromValue(int value) {
      switch (value) {
        case 1: return normal;
        case 2: return report;
        case 3: return starred;
        case 4: return sent;
        default: return null;
      }
    }

    /**
     * Returns the number written on the wire, not the ordinal: normal is 1 although its ordinal is
     * 0.
     */
    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Numbers run from 1 to 6 in declaration order; fromValue inverts getValue and returns null
   * outside that range.
   */
  public enum MailRequestType implements WireEnum {
    /**
     * 获取邮件 默认
     */
    load(1),

    /**
     * 撰写邮件
     */
    compose(2),

    /**
     * 阅读邮件
     */
    read(3),

    /**
     * 收藏邮件
     */
    star(4),

    /**
     * 删除邮件
     */
    delete(5),

    /**
     * 已读邮件
     */
    markAsRead(6);

    public static final ProtoAdapter<MailRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(MailRequestType.class);

    private final int value;

    MailRequestType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MailRequestType fromValue(int value) {
      switch (value) {
        case 1: return load;
        case 2: return compose;
        case 3: return read;
        case 4: return star;
        case 5: return delete;
        case 6: return markAsRead;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Its fields are public and decode sets them in place; build checks requestType and passes mails
   * to the constructor, which copies it.
   */
  public static final class Builder extends Message.Builder<MailRequest, Builder> {
    public MailRequestType requestType;

    public Long exclusiveStartingKey;

    public MailLoadType loadType;

    public List<Mail> mails;

    public Builder() {
      // Starts with an empty mutable list so that decode can append elements without a null check.
      mails = Internal.newMutableList();
    }

    public Builder requestType(MailRequestType requestType) {
      this.requestType = requestType;
      return this;
    }

    /**
     * 本地最早一封mail的key
     */
    public Builder exclusiveStartingKey(Long exclusiveStartingKey) {
      this.exclusiveStartingKey = exclusiveStartingKey;
      return this;
    }

    /**
     * 请求mail的type
     */
    public Builder loadType(MailLoadType loadType) {
      this.loadType = loadType;
      return this;
    }

    /**
     * 提交的邮件列表
     */
    public Builder mails(List<Mail> mails) {
      // Null elements are rejected, but the list itself is stored by reference, so changes to it
      // before build still show up in the message.
      Internal.checkElementsNotNull(mails);
      this.mails = mails;
      return this;
    }

    @Override
    public MailRequest build() {
      // Internal.missingRequiredFields throws an exception naming requestType, so the throw null
      // after it is never reached.
      if (requestType == null) {
        Internal.missingRequiredFields(requestType, "requestType");
        throw null;
      }
      return new MailRequest(requestType, exclusiveStartingKey, loadType, mails, super.buildUnknownFields());
    }
  }
}
