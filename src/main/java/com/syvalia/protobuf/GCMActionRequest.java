/*
 * An immutable Wire protobuf request that pairs a LoginRequest with a GCMAction (numbers 1 to 3)
 * and a regId string, all three required. Builder collects the fields and checks them in build().
 * The nested adapter writes the fields in tag order, reads them back, and keeps unrecognised tags
 * and enum numbers as unknown fields so they are re-encoded.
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

public final class GCMActionRequest extends Message<GCMActionRequest, GCMActionRequest.Builder> {
  public static final ProtoAdapter<GCMActionRequest> ADAPTER = new ProtoAdapter_GCMActionRequest();

  private static final long serialVersionUID = 0L;

  public static final GCMAction DEFAULT_ACTION = GCMAction.isRegistered;

  public static final String DEFAULT_REGID = "";

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.LoginRequest#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final LoginRequest loginRequest;

  /**
   * The adapter reference uses the binary name with '$' because GCMAction is nested inside this
   * class.
   */
  @WireField(
      tag = 2,
      adapter = "com.syvalia.protobuf.GCMActionRequest$GCMAction#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final GCMAction action;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String regId;

  public GCMActionRequest(LoginRequest loginRequest, GCMAction action, String regId) {
    this(loginRequest, action, regId, ByteString.EMPTY);
  }

  public GCMActionRequest(LoginRequest loginRequest, GCMAction action, String regId,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.loginRequest = loginRequest;
    this.action = action;
    this.regId = regId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loginRequest = loginRequest;
    builder.action = action;
    builder.regId = regId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GCMActionRequest)) return false;
    GCMActionRequest o = (GCMActionRequest) other;
    // All three fields are dereferenced directly, relying on build() having rejected nulls.
    return unknownFields().equals(o.unknownFields())
        && loginRequest.equals(o.loginRequest)
        && action.equals(o.action)
        && regId.equals(o.regId);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning uncomputed, folding in unknownFields, loginRequest, action
    // and regId with a multiplier of 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + loginRequest.hashCode();
      result = result * 37 + action.hashCode();
      result = result * 37 + regId.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", loginRequest=").append(loginRequest);
    builder.append(", action=").append(action);
    builder.append(", regId=").append(regId);
    // The leading ", " of the first part is replaced, so the output reads
    // "GCMActionRequest{loginRequest=..., action=..., regId=...}".
    return builder.replace(0, 2, "GCMActionRequest{").append('}').toString();
  }

  /**
   * Each constant carries its protobuf number in value, and getValue reports that number.
   */
  public enum GCMAction implements WireEnum {
    isRegistered(1),

    register(2),

    unRegister(3);

    /**
     * On decode, a number that matches no constant raises EnumConstantNotFoundException, which the
     * request adapter catches.
     */
    public static final ProtoAdapter<GCMAction> ADAPTER = ProtoAdapter.newEnumAdapter(GCMAction.class);

    private final int value;

    GCMAction(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static GCMAction fromValue(int value) {
      switch (value) {
        case 1: return isRegistered;
        case 2: return register;
        case 3: return unRegister;
        // Numbers outside 1 to 3, such as 0 or 4, have no constant and give null.
        default: return null;
      }
    }
  }

  private static final class ProtoAdapter_GCMActionRequest extends ProtoAdapter<GCMActionRequest> {
    ProtoAdapter_GCMActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GCMActionRequest.class);
    }

    @Override
    public int encodedSize(GCMActionRequest value) {
      // The size of the nested loginRequest includes its tag and length prefix, and the unknown
      // fields add their raw byte count.
      return LoginRequest.ADAPTER.encodedSizeWithTag(1, value.loginRequest)
          + GCMAction.ADAPTER.encodedSizeWithTag(2, value.action)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.regId)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GCMActionRequest value) throws IOException {
      LoginRequest.ADAPTER.encodeWithTag(writer, 1, value.loginRequest);
      GCMAction.ADAPTER.encodeWithTag(writer, 2, value.action);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.regId);
      // Unknown fields go last, after tags 1 to 3, matching the order counted in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GCMActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.loginRequest(LoginRequest.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.action(GCMAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An action number with no GCMAction constant is saved as an unknown varint under
              // tag 2. action then stays null, so build() fails unless a later tag 2 holds a known
              // number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.regId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are read raw according to their wire encoding and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if the input lacked loginRequest, action or regId.
      return builder.build();
    }

    @Override
    public GCMActionRequest redact(GCMActionRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested LoginRequest is passed to its own redact, action and regId are kept as
      // they are, and unknown fields are removed.
      builder.loginRequest = LoginRequest.ADAPTER.redact(builder.loginRequest);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GCMActionRequest, Builder> {
    public LoginRequest loginRequest;

    public GCMAction action;

    public String regId;

    public Builder() {
    }

    public Builder loginRequest(LoginRequest loginRequest) {
      this.loginRequest = loginRequest;
      return this;
    }

    public Builder action(GCMAction action) {
      this.action = action;
      return this;
    }

    public Builder regId(String regId) {
      this.regId = regId;
      return this;
    }

    @Override
    public GCMActionRequest build() {
      // All three fields are required, and missingRequiredFields gets name and value pairs so it
      // can report which ones are null.
      if (loginRequest == null
          || action == null
          || regId == null) {
        throw Internal.missingRequiredFields(loginRequest, "loginRequest",
            action, "action",
            regId, "regId");
      }
      // Unknown fields collected on this builder, such as those carried by newBuilder or added
      // during decode, go into the new message.
      return new GCMActionRequest(loginRequest, action, regId, super.buildUnknownFields());
    }
  }
}
