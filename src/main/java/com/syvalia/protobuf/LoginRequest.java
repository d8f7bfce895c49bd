/*
 * Immutable protobuf message with three required fields (version, android_id, timezone) and three
 * optional ones: a string at tag 3, a boolean at tag 5 and a language string at tag 6. The nested
 * Builder collects values, and its build() rejects any missing required field. The private adapter
 * encodes an instance tag by tag, and decodes bytes by feeding each tag into a new Builder and
 * then calling build(). newBuilder() reverses construction, which redact() uses to drop unknown
 * fields. Unrecognised tags are kept raw and written back after the known ones.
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

public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {
  /**
   * Single shared adapter instance, passed to the Message base class by every constructor.
   */
  public static final ProtoAdapter<LoginRequest> ADAPTER = new ProtoAdapter_LoginRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Zero, empty or false defaults for each field; no code here substitutes them, so an unset
   * optional field stays null.
   */
  public static final Integer DEFAULT_VERSION = 0;

  public static final String DEFAULT_ANDROID_ID = "";

  public static final String DEFAULT_FACEBOOK_SESSION = "";

  public static final Integer DEFAULT_TIMEZONE = 0;

  public static final Boolean DEFAULT_ISNOACTIONVERSION = false;

  public static final String DEFAULT_LANGUAGE = "";

  /**
   * Required: build() refuses a null here, and encode, equals and hashCode read this field without
   * a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer version;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String android_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String facebook_session;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer timezone;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isNoActionVersion;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String language;

  public LoginRequest(Integer version, String android_id, String facebook_session, Integer timezone,
      Boolean isNoActionVersion, String language) {
    // Passes ByteString.EMPTY in the unknownFields position.
    this(version, android_id, facebook_session, timezone, isNoActionVersion, language, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, with no check of the required fields; only Builder.build()
   * enforces them.
   */
  public LoginRequest(Integer version, String android_id, String facebook_session, Integer timezone,
      Boolean isNoActionVersion, String language, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.android_id = android_id;
    this.facebook_session = facebook_session;
    this.timezone = timezone;
    this.isNoActionVersion = isNoActionVersion;
    this.language = language;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.android_id = android_id;
    builder.facebook_session = facebook_session;
    builder.timezone = timezone;
    builder.isNoActionVersion = isNoActionVersion;
    builder.language = language;
    // Copies unknown fields across so a rebuilt message still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginRequest)) return false;
    LoginRequest o = (LoginRequest) other;
    // Required fields are compared with equals directly; optional ones use Internal.equals, where
    // two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && version.equals(o.version)
        && android_id.equals(o.android_id)
        && Internal.equals(facebook_session, o.facebook_session)
        && timezone.equals(o.timezone)
        && Internal.equals(isNoActionVersion, o.isNoActionVersion)
        && Internal.equals(language, o.language);
  }

  @Override
  public int hashCode() {
    // Cached in the base class's hashCode field, where 0 marks it as uncomputed, so a hash of
    // exactly 0 is recomputed on each call. Each step multiplies by 37 and adds the next field's
    // hash, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + version.hashCode();
      result = result * 37 + android_id.hashCode();
      result = result * 37 + (facebook_session != null ? facebook_session.hashCode() : 0);
      result = result * 37 + timezone.hashCode();
      result = result * 37 + (isNoActionVersion != null ? isNoActionVersion.hashCode() : 0);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // version is always appended first, so replace(0, 2, ...) always removes its leading ", ". For
    // version 7, android_id abc and timezone 0, the result is LoginRequest{version=7,
    // android_id=abc, timezone=0}.
    StringBuilder builder = new StringBuilder();
    builder.append(", version=").append(version);
    builder.append(", android_id=").append(android_id);
    if (facebook_session != null) builder.append(", facebook_session=").append(facebook_session);
    builder.append(", timezone=").append(timezone);
    if (isNoActionVersion != null) builder.append(", isNoActionVersion=").append(isNoActionVersion);
    if (language != null) builder.append(", language=").append(language);
    return builder.replace(0, 2, "LoginRequest{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chaining setters; no field is checked until build().
   */
  public static final class Builder extends Message.Builder<LoginRequest, Builder> {
    public Integer version;

    public String android_id;

    public String facebook_session;

    public Integer timezone;

    public Boolean isNoActionVersion;

    public String language;

    public Builder() {
    }

    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder android_id(String android_id) {
      this.android_id = android_id;
      return this;
    }

    public Builder facebook_session(String facebook_session) {
      this.facebook_session = facebook_session;
      return this;
    }

    public Builder timezone(Integer timezone) {
      this.timezone = timezone;
      return this;
    }

    public Builder isNoActionVersion(Boolean isNoActionVersion) {
      this.isNoActionVersion = isNoActionVersion;
      return this;
    }

    public Builder language(String language) {
      this.language = language;
      return this;
    }

    @Override
    public LoginRequest build() {
      // Decoding ends here too, so input missing tag 1, 2 or 4 fails with an exception naming each
      // missing field.
      if (version == null
          || android_id == null
          || timezone == null) {
        throw Internal.missingRequiredFields(version, "version",
            android_id, "android_id",
            timezone, "timezone");
      }
      return new LoginRequest(version, android_id, facebook_session, timezone, isNoActionVersion, language, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginRequest extends ProtoAdapter<LoginRequest> {
    ProtoAdapter_LoginRequest() {
      // Messages are embedded as a length prefix followed by their bytes, hence LENGTH_DELIMITED.
      super(FieldEncoding.LENGTH_DELIMITED, LoginRequest.class);
    }

    @Override
    public int encodedSize(LoginRequest value) {
      // Has to match the byte count encode() produces, because Wire writes this size as the length
      // prefix when the message is nested; each absent optional field adds 0.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.android_id)
          + (value.facebook_session != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.facebook_session) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.timezone)
          + (value.isNoActionVersion != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isNoActionVersion) : 0)
          + (value.language != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.language) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginRequest value) throws IOException {
      // Fields are written in tag order, followed by any unknown fields kept from decoding.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.android_id);
      if (value.facebook_session != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.facebook_session);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timezone);
      if (value.isNoActionVersion != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isNoActionVersion);
      if (value.language != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.language);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage to close this message;
      // nextTag returns -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters overwrite, so when a tag repeats, the last value read wins.
          case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.android_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.facebook_session(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.timezone(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.isNoActionVersion(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read by its wire encoding and stored raw, so it is written back
            // unchanged when the message is re-encoded.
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
    public LoginRequest redact(LoginRequest value) {
      // Keeps every known field and only clears unknown fields on a copy; build() runs again, so
      // the required-field check is repeated.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
