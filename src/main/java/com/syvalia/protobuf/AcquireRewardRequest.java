/*
 * Wire message carrying one required Mail under tag 1, the request that claims a mail's reward.
 * Decoding goes through the nested Builder, whose build() throws when the mail is absent, so bytes
 * without tag 1 cannot become an instance. Unrecognised tags are kept as unknownFields and written
 * back after the mail, so a decode and re-encode round trip preserves them. The hash code is
 * cached in the inherited field once computed, which relies on every field being final.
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

/**
 * Claims the reward attached to a mail
 */
public final class AcquireRewardRequest extends Message<AcquireRewardRequest, AcquireRewardRequest.Builder> {
  public static final ProtoAdapter<AcquireRewardRequest> ADAPTER = new ProtoAdapter_AcquireRewardRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Marked REQUIRED, which build() enforces; the adapter string names the class whose ADAPTER
   * encodes this field.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.Mail#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Mail mail;

  public AcquireRewardRequest(Mail mail) {
    this(mail, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not recognise, ready to be
   * re-emitted by encode.
   */
  public AcquireRewardRequest(Mail mail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mail = mail;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mail = mail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AcquireRewardRequest)) return false;
    AcquireRewardRequest o = (AcquireRewardRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mail, o.mail);
  }

  @Override
  public int hashCode() {
    // A zero means not yet computed, so a message whose hash really is zero recomputes it on every
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mail != null ? mail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mail != null) builder.append(", mail=").append(mail);
    // The replace swaps the leading ", " of the first field for the class name; with a null mail
    // the builder is empty and the call just inserts, giving "AcquireRewardRequest{}".
    return builder.replace(0, 2, "AcquireRewardRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AcquireRewardRequest, Builder> {
    public Mail mail;

    public Builder() {
    }

    public Builder mail(Mail mail) {
      this.mail = mail;
      return this;
    }

    @Override
    public AcquireRewardRequest build() {
      // Any path to an instance through the Builder, including decode and redact, fails here if
      // tag 1 was never set.
      if (mail == null) {
        throw Internal.missingRequiredFields(mail, "mail");
      }
      return new AcquireRewardRequest(mail, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AcquireRewardRequest extends ProtoAdapter<AcquireRewardRequest> {
    ProtoAdapter_AcquireRewardRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AcquireRewardRequest.class);
    }

    @Override
    public int encodedSize(AcquireRewardRequest value) {
      return Mail.ADAPTER.encodedSizeWithTag(1, value.mail)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AcquireRewardRequest value) throws IOException {
      Mail.ADAPTER.encodeWithTag(writer, 1, value.mail);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AcquireRewardRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which are bounded by the
      // beginMessage token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the builder's mail, so the last occurrence wins.
          case 1: builder.mail(Mail.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with their wire encoding's raw adapter, so their values
            // survive re-encoding without knowing their type.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader returns to the enclosing message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AcquireRewardRequest redact(AcquireRewardRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested mail is redacted and unknown fields are dropped, since they cannot be
      // checked for sensitive data.
      if (builder.mail != null) builder.mail = Mail.ADAPTER.redact(builder.mail);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
