/*
 * Carries a required MailInfo and four optional boolean flags as an immutable protobuf message
 * handled by the Wire library. The Builder gathers the values, and build() rejects a missing
 * mailInfo. The private adapter behind ADAPTER nests MailInfo as a length-delimited field and
 * relies on MailInfo.ADAPTER to size, encode, decode and redact it. Flags absent on the wire stay
 * null rather than taking the false defaults.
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

public final class MailPush extends Message<MailPush, MailPush.Builder> {
  public static final ProtoAdapter<MailPush> ADAPTER = new ProtoAdapter_MailPush();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here applies these false defaults: decode leaves a missing flag null, and toString,
   * equals and encode treat null as absent.
   */
  public static final Boolean DEFAULT_NEWNORMAL = false;

  public static final Boolean DEFAULT_NEWREPORT = false;

  public static final Boolean DEFAULT_NEWSTARRED = false;

  public static final Boolean DEFAULT_NEWSENT = false;

  /**
   * Required and nested: encode writes it without a null check, and redact passes it straight to
   * MailInfo.ADAPTER, so it must be set; build() enforces that.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.MailInfo#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MailInfo mailInfo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean newNormal;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean newReport;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean newStarred;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean newSent;

  public MailPush(MailInfo mailInfo, Boolean newNormal, Boolean newReport, Boolean newStarred, Boolean newSent) {
    this(mailInfo, newNormal, newReport, newStarred, newSent, ByteString.EMPTY);
  }

  /**
   * Stores the values as given; the required mailInfo is checked only by Builder.build().
   */
  public MailPush(MailInfo mailInfo, Boolean newNormal, Boolean newReport, Boolean newStarred, Boolean newSent, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mailInfo = mailInfo;
    this.newNormal = newNormal;
    this.newReport = newReport;
    this.newStarred = newStarred;
    this.newSent = newSent;
  }

  @Override
  public Builder newBuilder() {
    // The builder receives the same MailInfo reference, not a rebuilt one, together with the
    // retained unknown bytes.
    Builder builder = new Builder();
    builder.mailInfo = mailInfo;
    builder.newNormal = newNormal;
    builder.newReport = newReport;
    builder.newStarred = newStarred;
    builder.newSent = newSent;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MailPush)) return false;
    MailPush o = (MailPush) other;
    // mailInfo is compared with equals directly because it is required; the flags use the
    // null-tolerant Internal.equals, so null and false count as different values.
    return unknownFields().equals(o.unknownFields())
        && mailInfo.equals(o.mailInfo)
        && Internal.equals(newNormal, o.newNormal)
        && Internal.equals(newReport, o.newReport)
        && Internal.equals(newStarred, o.newStarred)
        && Internal.equals(newSent, o.newSent);
  }

  @Override
  public int hashCode() {
    // Cached after the first call, with 0 meaning not computed. A null flag adds 0, while Boolean
    // true and false hash to 1231 and 1237, so null and false give different hashes.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + mailInfo.hashCode();
      result = result * 37 + (newNormal != null ? newNormal.hashCode() : 0);
      result = result * 37 + (newReport != null ? newReport.hashCode() : 0);
      result = result * 37 + (newStarred != null ? newStarred.hashCode() : 0);
      result = result * 37 + (newSent != null ? newSent.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // mailInfo is printed through MailInfo's own toString, and the leading ", " is later replaced
    // by the class prefix, giving for example MailPush{mailInfo=MailInfo{normalMailCount=3,
    // reportMailCount=0}, newNormal=true}.
    builder.append(", mailInfo=").append(mailInfo);
    if (newNormal != null) builder.append(", newNormal=").append(newNormal);
    if (newReport != null) builder.append(", newReport=").append(newReport);
    if (newStarred != null) builder.append(", newStarred=").append(newStarred);
    if (newSent != null) builder.append(", newSent=").append(newSent);
    return builder.replace(0, 2, "MailPush{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MailPush, Builder> {
    public MailInfo mailInfo;

    public Boolean newNormal;

    public Boolean newReport;

    public Boolean newStarred;

    public Boolean newSent;

    public Builder() {
    }

    public Builder mailInfo(MailInfo mailInfo) {
      this.mailInfo = mailInfo;
      return this;
    }

    public Builder newNormal(Boolean newNormal) {
      this.newNormal = newNormal;
      return this;
    }

    public Builder newReport(Boolean newReport) {
      this.newReport = newReport;
      return this;
    }

    public Builder newStarred(Boolean newStarred) {
      this.newStarred = newStarred;
      return this;
    }

    public Builder newSent(Boolean newSent) {
      this.newSent = newSent;
      return this;
    }

    @Override
    public MailPush build() {
      if (mailInfo == null) {
        throw Internal.missingRequiredFields(mailInfo, "mailInfo");
      }
      return new MailPush(mailInfo, newNormal, newReport, newStarred, newSent, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailPush extends ProtoAdapter<MailPush> {
    ProtoAdapter_MailPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailPush.class);
    }

    @Override
    public int encodedSize(MailPush value) {
      // The nested MailInfo costs its key byte, a varint length and its own encodedSize; with
      // counts 3 and 0 that is 1 + 1 + 4 = 6. Each present flag adds 2 more, so one set flag gives
      // 8 before unknown bytes.
      return MailInfo.ADAPTER.encodedSizeWithTag(1, value.mailInfo)
          + (value.newNormal != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.newNormal) : 0)
          + (value.newReport != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.newReport) : 0)
          + (value.newStarred != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.newStarred) : 0)
          + (value.newSent != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.newSent) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailPush value) throws IOException {
      // MailInfo.ADAPTER writes the length prefix from its own encodedSize before the body, so
      // both sizes must match what the encoders actually write.
      MailInfo.ADAPTER.encodeWithTag(writer, 1, value.mailInfo);
      if (value.newNormal != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.newNormal);
      if (value.newReport != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.newReport);
      if (value.newStarred != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.newStarred);
      if (value.newSent != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.newSent);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 replaces the earlier MailInfo rather than merging with it; unknown tags
      // are kept, and build() throws if tag 1 never arrived.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mailInfo(MailInfo.ADAPTER.decode(reader)); break;
          case 2: builder.newNormal(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.newReport(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.newStarred(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.newSent(ProtoAdapter.BOOL.decode(reader)); break;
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
    public MailPush redact(MailPush value) {
      Builder builder = value.newBuilder();
      // Applied without a null check because mailInfo is required; the redacted MailInfo loses its
      // own unknown fields, just as this message does on the next line.
      builder.mailInfo = MailInfo.ADAPTER.redact(builder.mailInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
