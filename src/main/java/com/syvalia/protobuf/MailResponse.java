/*
 * Defines the Wire protobuf message returned for a mail request. It holds a required success flag,
 * an optional failure reason, a repeated list of Mail messages, a key for loading the next page, a
 * blocked flag and an optional MailInfo. Builder collects the fields, its build rejects a missing
 * success flag, and the constructor freezes mails into an immutable copy. The nested adapter
 * decodes tags into a Builder, encodes fields in tag order while skipping absent optional ones,
 * and carries unrecognised tags through as unknown fields.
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

public final class MailResponse extends Message<MailResponse, MailResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailResponse> ADAPTER = new ProtoAdapter_MailResponse();

  /**
   * Neither build nor decode fills in these DEFAULT_ values, so an absent is_blocked or
   * fail_reason stays null rather than false or empty.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_FAIL_REASON = "";

  public static final Long DEFAULT_EXCLUSIVESTARTINGKEY = 0L;

  public static final Boolean DEFAULT_IS_BLOCKED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean success;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fail_reason;

  @WireField(
      tag = 3,
      adapter = "com.syvalia.protobuf.Mail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Mail> mails;

  /**
   * 最后一封邮件的id，客户端下一次加载，传入这个参数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long exclusiveStartingKey;

  /**
   * This message declares no tag 5, so a tag 5 arriving on the wire is kept among the unknown
   * fields.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_blocked;

  /**
   * A nested message; unlike the scalar fields, redact processes it recursively.
   */
  @WireField(
      tag = 7,
      adapter = "com.syvalia.protobuf.MailInfo#ADAPTER"
  )
  public final MailInfo mailInfo;

  public MailResponse(Boolean success, String fail_reason, List<Mail> mails,
      Long exclusiveStartingKey, Boolean is_blocked, MailInfo mailInfo) {
    this(success, fail_reason, mails, exclusiveStartingKey, is_blocked, mailInfo, ByteString.EMPTY);
  }

  public MailResponse(Boolean success, String fail_reason, List<Mail> mails,
      Long exclusiveStartingKey, Boolean is_blocked, MailInfo mailInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.success = success;
    this.fail_reason = fail_reason;
    // Only mails is copied, into an immutable list; the other fields are stored as given.
    this.mails = Internal.immutableCopyOf("mails", mails);
    this.exclusiveStartingKey = exclusiveStartingKey;
    this.is_blocked = is_blocked;
    this.mailInfo = mailInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.fail_reason = fail_reason;
    // The builder gets a mutable copy of mails, while mailInfo is passed over by reference.
    builder.mails = Internal.copyOf("mails", mails);
    builder.exclusiveStartingKey = exclusiveStartingKey;
    builder.is_blocked = is_blocked;
    builder.mailInfo = mailInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MailResponse)) return false;
    MailResponse o = (MailResponse) other;
    // success and mails are compared without null checks. The four optional fields go through
    // Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(fail_reason, o.fail_reason)
        && mails.equals(o.mails)
        && Internal.equals(exclusiveStartingKey, o.exclusiveStartingKey)
        && Internal.equals(is_blocked, o.is_blocked)
        && Internal.equals(mailInfo, o.mailInfo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field. The fold starts from the unknown fields'
    // hash, then multiplies by 37 and adds each field's hash in declaration order, with null
    // optional fields adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
      result = result * 37 + mails.hashCode();
      result = result * 37 + (exclusiveStartingKey != null ? exclusiveStartingKey.hashCode() : 0);
      result = result * 37 + (is_blocked != null ? is_blocked.hashCode() : 0);
      result = result * 37 + (mailInfo != null ? mailInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", success=").append(success);
    if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
    if (!mails.isEmpty()) builder.append(", mails=").append(mails);
    if (exclusiveStartingKey != null) builder.append(", exclusiveStartingKey=").append(exclusiveStartingKey);
    if (is_blocked != null) builder.append(", is_blocked=").append(is_blocked);
    if (mailInfo != null) builder.append(", mailInfo=").append(mailInfo);
    // Only success is appended unconditionally, which guarantees the leading ", " that replace
    // swaps for the class name, e.g. MailResponse{success=true, exclusiveStartingKey=42}.
    return builder.replace(0, 2, "MailResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_MailResponse extends ProtoAdapter<MailResponse> {
    ProtoAdapter_MailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailResponse.class);
    }

    @Override
    public MailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case calls a Builder setter except tag 3, which appends one Mail per occurrence;
          // a repeated singular tag overwrites the earlier value.
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.fail_reason(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mails.add(Mail.ADAPTER.decode(reader)); break;
          case 4: builder.exclusiveStartingKey(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.is_blocked(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.mailInfo(MailInfo.ADAPTER.decode(reader)); break;
          // Unlisted tags, including 5, are decoded by their wire encoding and kept as unknown
          // fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A response without tag 1 fails here with a missing-field exception.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, MailResponse value) throws IOException {
      // success is always written, each optional field only when non-null, and an empty mails list
      // adds no bytes.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.fail_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fail_reason);
      Mail.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mails);
      if (value.exclusiveStartingKey != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.exclusiveStartingKey);
      if (value.is_blocked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_blocked);
      if (value.mailInfo != null) MailInfo.ADAPTER.encodeWithTag(writer, 7, value.mailInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(MailResponse value) {
      // This mirrors encode exactly: a field added to one must be added to the other, or nested
      // length prefixes will disagree with the bytes written.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.fail_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fail_reason) : 0)
          + Mail.ADAPTER.asRepeated().encodedSizeWithTag(3, value.mails)
          + (value.exclusiveStartingKey != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.exclusiveStartingKey) : 0)
          + (value.is_blocked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_blocked) : 0)
          + (value.mailInfo != null ? MailInfo.ADAPTER.encodedSizeWithTag(7, value.mailInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public MailResponse redact(MailResponse value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.mails, Mail.ADAPTER);
      // When mailInfo is present it is replaced by its redacted copy; success, fail_reason, the
      // key and is_blocked are kept.
      if (builder.mailInfo != null) builder.mailInfo = MailInfo.ADAPTER.redact(builder.mailInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<MailResponse, Builder> {
    /**
     * decode and newBuilder fill these public fields directly; the setters are chaining
     * conveniences over them.
     */
    public Boolean success;

    public String fail_reason;

    public List<Mail> mails;

    public Long exclusiveStartingKey;

    public Boolean is_blocked;

    public MailInfo mailInfo;

    public Builder() {
      // An empty mutable list lets decode append mails without checking for null first.
      mails = Internal.newMutableList();
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder fail_reason(String fail_reason) {
      this.fail_reason = fail_reason;
      return this;
    }

    /**
     * 返回的邮件列表，没有将全部mail返回
     */
    public Builder mails(List<Mail> mails) {
      // Only the elements are checked for null; the list is kept by reference until build copies
      // it.
      Internal.checkElementsNotNull(mails);
      this.mails = mails;
      return this;
    }

    /**
     * 最后一封邮件的id，客户端下一次加载，传入这个参数
     */
    public Builder exclusiveStartingKey(Long exclusiveStartingKey) {
      this.exclusiveStartingKey = exclusiveStartingKey;
      return this;
    }

    public Builder is_blocked(Boolean is_blocked) {
      this.is_blocked = is_blocked;
      return this;
    }

    public Builder mailInfo(MailInfo mailInfo) {
      this.mailInfo = mailInfo;
      return this;
    }

    @Override
    public MailResponse build() {
      // missingRequiredFields throws an exception naming success, so the throw null is never
      // reached; the other fields may stay null.
      if (success == null) {
        Internal.missingRequiredFields(success, "success");
        throw null;
      }
      return new MailResponse(success, fail_reason, mails, exclusiveStartingKey, is_blocked, mailInfo, super.buildUnknownFields());
    }
  }
}
