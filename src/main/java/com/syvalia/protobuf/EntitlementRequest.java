/*
 * Defines a protobuf message with a required boost type, a required entitle-or-dismiss flag and an
 * optional name, along with its Builder and wire adapter. Instances come from Builder.build, which
 * rejects a missing boost type or flag, or from the adapter's decode, which fills a fresh Builder
 * tag by tag and then calls build. newBuilder copies the fields and the unknown-field bytes back
 * into a Builder, and redact uses it to drop those bytes. encodedSize and encode walk the same
 * fields with the same null checks, so the computed size matches the bytes written.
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

public final class EntitlementRequest extends Message<EntitlementRequest, EntitlementRequest.Builder> {
  /**
   * A single shared adapter that every instance hands to the Message super constructor.
   */
  public static final ProtoAdapter<EntitlementRequest> ADAPTER = new ProtoAdapter_EntitlementRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Builder.build never applies these defaults, so a name that is never set stays null rather than
   * becoming the empty string.
   */
  public static final TimedBoostType DEFAULT_TIMEDBOOSTTYPE = TimedBoostType.tb_march_speed_up;

  public static final Boolean DEFAULT_ENTITLE_OR_DISMISS = false;

  public static final String DEFAULT_NAME = "";

  /**
   * Because tag 1 is required, build throws when it is unset, and encode and encodedSize handle it
   * without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.TimedBoostType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TimedBoostType timedBoostType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean entitle_or_dismiss;

  /**
   * Tag 3 is optional, and null means absent: encode, encodedSize and toString skip it, and
   * hashCode counts it as 0.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  public EntitlementRequest(TimedBoostType timedBoostType, Boolean entitle_or_dismiss, String name) {
    // Convenience constructor that passes ByteString.EMPTY as the unknown-field value.
    this(timedBoostType, entitle_or_dismiss, name, ByteString.EMPTY);
  }

  /**
   * Stores the arguments exactly as given. Only Builder.build checks that the two required fields
   * are present.
   */
  public EntitlementRequest(TimedBoostType timedBoostType, Boolean entitle_or_dismiss, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.timedBoostType = timedBoostType;
    this.entitle_or_dismiss = entitle_or_dismiss;
    this.name = name;
  }

  /**
   * Builder.build uses the new Builder's own unknown-field buffer, so changes made to the Builder
   * never reach this immutable message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timedBoostType = timedBoostType;
    builder.entitle_or_dismiss = entitle_or_dismiss;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EntitlementRequest)) return false;
    EntitlementRequest o = (EntitlementRequest) other;
    // The required fields call equals directly because build has made them non-null. The optional
    // name goes through Internal.equals, which accepts null.
    return unknownFields().equals(o.unknownFields())
        && timedBoostType.equals(o.timedBoostType)
        && entitle_or_dismiss.equals(o.entitle_or_dismiss)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means it has not been computed yet.
    // A hash that really works out to 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + timedBoostType.hashCode();
      result = result * 37 + entitle_or_dismiss.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", timedBoostType=").append(timedBoostType);
    builder.append(", entitle_or_dismiss=").append(entitle_or_dismiss);
    if (name != null) builder.append(", name=").append(name);
    // Every part starts with ", ", so replacing the first two characters gives, for example,
    // "EntitlementRequest{timedBoostType=..., entitle_or_dismiss=true}".
    return builder.replace(0, 2, "EntitlementRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EntitlementRequest, Builder> {
    public TimedBoostType timedBoostType;

    public Boolean entitle_or_dismiss;

    public String name;

    public Builder() {
    }

    public Builder timedBoostType(TimedBoostType timedBoostType) {
      this.timedBoostType = timedBoostType;
      return this;
    }

    public Builder entitle_or_dismiss(Boolean entitle_or_dismiss) {
      this.entitle_or_dismiss = entitle_or_dismiss;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public EntitlementRequest build() {
      // Both required fields must be set before a message is created, and this applies to decoded
      // messages as well.
      if (timedBoostType == null
          || entitle_or_dismiss == null) {
        throw Internal.missingRequiredFields(timedBoostType, "timedBoostType", entitle_or_dismiss, "entitle_or_dismiss");
      }
      // buildUnknownFields turns the unknown fields gathered by decode or addUnknownFields into
      // the message's byte string.
      return new EntitlementRequest(timedBoostType, entitle_or_dismiss, name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EntitlementRequest extends ProtoAdapter<EntitlementRequest> {
    ProtoAdapter_EntitlementRequest() {
      // LENGTH_DELIMITED makes this message length-prefixed when it is nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, EntitlementRequest.class);
    }

    @Override
    public int encodedSize(EntitlementRequest value) {
      // This sum must list the same tags as encode: the required tags 1 and 2 always, tag 3 only
      // when non-null, plus the raw length of the unknown-field bytes.
      return TimedBoostType.ADAPTER.encodedSizeWithTag(1, value.timedBoostType)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.entitle_or_dismiss)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EntitlementRequest value) throws IOException {
      TimedBoostType.ADAPTER.encodeWithTag(writer, 1, value.timedBoostType);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.entitle_or_dismiss);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
      // Unknown fields are appended last and unchanged, so data from newer schemas survives a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EntitlementRequest redact(EntitlementRequest value) {
      // No field is marked for redaction, so the only change is removing the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public EntitlementRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed back to endMessage after the loop so the reader can
      // close this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. A repeated tag replaces the
      // earlier value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.timedBoostType(TimedBoostType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as an unknown varint field, so it
              // is written back out on re-encode instead of being lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.entitle_or_dismiss(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For unrecognized tags, the raw adapter matching the peeked wire type reads the
            // value, which is then stored as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If the bytes lacked tag 1 or tag 2, build throws here.
      return builder.build();
    }
  }
}
