/*
 * Carries two required 64-bit mail counts as an immutable protobuf message that the Wire library
 * encodes and decodes. The nested Builder collects the counts, and build() rejects either one
 * being missing. The private adapter behind ADAPTER writes tag 1, then tag 2, then the retained
 * unknown bytes, and it decodes by filling a Builder tag by tag. Because both fields are required,
 * equals, hashCode, toString and the encoder use them without null checks.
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

public final class MailInfo extends Message<MailInfo, MailInfo.Builder> {
  public static final ProtoAdapter<MailInfo> ADAPTER = new ProtoAdapter_MailInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these zero defaults; both counts are required, so an instance
   * produced by decode has both set.
   */
  public static final Long DEFAULT_NORMALMAILCOUNT = 0L;

  public static final Long DEFAULT_REPORTMAILCOUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long normalMailCount;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long reportMailCount;

  public MailInfo(Long normalMailCount, Long reportMailCount) {
    this(normalMailCount, reportMailCount, ByteString.EMPTY);
  }

  /**
   * Stores the counts without checking them; only Builder.build() enforces that both are present.
   */
  public MailInfo(Long normalMailCount, Long reportMailCount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.normalMailCount = normalMailCount;
    this.reportMailCount = reportMailCount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.normalMailCount = normalMailCount;
    builder.reportMailCount = reportMailCount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MailInfo)) return false;
    MailInfo o = (MailInfo) other;
    // Unknown fields count toward equality, so instances with the same counts but different
    // unrecognized tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && normalMailCount.equals(o.normalMailCount)
        && reportMailCount.equals(o.reportMailCount);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed. For example, with
    // unknown-field hash h and counts 3 and 0, the result is (h*37 + 3)*37 + 0, because
    // Long.hashCode of 3 is 3 and of 0 is 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + normalMailCount.hashCode();
      result = result * 37 + reportMailCount.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", normalMailCount=").append(normalMailCount);
    builder.append(", reportMailCount=").append(reportMailCount);
    // Drops the leading ", " and prefixes the class name, giving for example
    // MailInfo{normalMailCount=3, reportMailCount=0}.
    return builder.replace(0, 2, "MailInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MailInfo, Builder> {
    public Long normalMailCount;

    public Long reportMailCount;

    public Builder() {
    }

    public Builder normalMailCount(Long normalMailCount) {
      this.normalMailCount = normalMailCount;
      return this;
    }

    public Builder reportMailCount(Long reportMailCount) {
      this.reportMailCount = reportMailCount;
      return this;
    }

    @Override
    public MailInfo build() {
      // Both fields are named to missingRequiredFields, which reports whichever of them are null.
      if (normalMailCount == null
          || reportMailCount == null) {
        throw Internal.missingRequiredFields(normalMailCount, "normalMailCount",
            reportMailCount, "reportMailCount");
      }
      return new MailInfo(normalMailCount, reportMailCount, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailInfo extends ProtoAdapter<MailInfo> {
    ProtoAdapter_MailInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MailInfo.class);
    }

    @Override
    public int encodedSize(MailInfo value) {
      // Both fields are counted unconditionally because they are required. An INT64 is a varint,
      // so counts 3 and 0 take 1 key byte plus 1 value byte each, 4 bytes in total, while a
      // negative count takes 10 value bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.normalMailCount)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.reportMailCount)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.normalMailCount);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.reportMailCount);
      // Unknown bytes retained from decoding are written after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; unknown tags are kept for re-encoding, and a missing tag 1
      // or 2 makes build() throw.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.normalMailCount(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.reportMailCount(ProtoAdapter.INT64.decode(reader)); break;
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
    public MailInfo redact(MailInfo value) {
      // Neither count is redacted, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
