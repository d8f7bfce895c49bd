/*
 * Wire protobuf message for a request with a required ResearchActionType under tag 1, a required
 * int32 id under tag 2, an optional int32 speedUpItemId under tag 3, and retained unknown fields.
 * Builder.build enforces the two required fields, and ADAPTER.decode fills a Builder and calls
 * build, so decoded bytes lacking tag 1 or tag 2 raise an exception instead of yielding nulls.
 * Encoding writes tags 1, 2 and 3 in that order, followed by the retained unknown bytes, and
 * encodedSize mirrors that sequence. newBuilder copies the fields back into a Builder for edits.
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

public final class ResearchRequest extends Message<ResearchRequest, ResearchRequest.Builder> {
  public static final ProtoAdapter<ResearchRequest> ADAPTER = new ProtoAdapter_ResearchRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructors or by build; an unset field stays null.
   */
  public static final ResearchActionType DEFAULT_TYPE = ResearchActionType.start;

  public static final Integer DEFAULT_ID = 0;

  /**
   * Refers to the same Integer 0 instance as DEFAULT_ID.
   */
  public static final Integer DEFAULT_SPEEDUPITEMID = DEFAULT_ID;

  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ResearchActionType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ResearchActionType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speedUpItemId;

  public ResearchRequest(ResearchActionType type, Integer id, Integer speedUpItemId) {
    // No unknown fields.
    this(type, id, speedUpItemId, ByteString.EMPTY);
  }

  /**
   * Required fields are checked only in Builder.build; this constructor stores its arguments as
   * given.
   */
  public ResearchRequest(ResearchActionType type, Integer id, Integer speedUpItemId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.id = id;
    this.speedUpItemId = speedUpItemId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.id = id;
    builder.speedUpItemId = speedUpItemId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResearchRequest)) return false;
    ResearchRequest o = (ResearchRequest) other;
    // type and id are dereferenced directly, which relies on the non-null values build guarantees;
    // the optional speedUpItemId goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && id.equals(o.id)
        && Internal.equals(speedUpItemId, o.speedUpItemId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + id.hashCode();
      // An unset optional field contributes 0 to the fold.
      result = result * 37 + (speedUpItemId != null ? speedUpItemId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // type and id are always printed and speedUpItemId only when set; with id 5 and no item the
    // result is "ResearchRequest{type=..., id=5}".
    builder.append(", type=").append(type);
    builder.append(", id=").append(id);
    if (speedUpItemId != null) builder.append(", speedUpItemId=").append(speedUpItemId);
    return builder.replace(0, 2, "ResearchRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResearchRequest, Builder> {
    public ResearchActionType type;

    public Integer id;

    public Integer speedUpItemId;

    public Builder() {
    }

    public Builder type(ResearchActionType type) {
      this.type = type;
      return this;
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder speedUpItemId(Integer speedUpItemId) {
      this.speedUpItemId = speedUpItemId;
      return this;
    }

    @Override
    public ResearchRequest build() {
      // Either missing field fails the build, and missingRequiredFields names each of the missing
      // fields in the thrown error.
      if (type == null
          || id == null) {
        throw Internal.missingRequiredFields(type, "type",
            id, "id");
      }
      return new ResearchRequest(type, id, speedUpItemId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResearchRequest extends ProtoAdapter<ResearchRequest> {
    ProtoAdapter_ResearchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ResearchRequest.class);
    }

    @Override
    public int encodedSize(ResearchRequest value) {
      // Required fields are sized without a null check and tag 3 only when set; this must stay in
      // step with encode.
      return ResearchActionType.ADAPTER.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.id)
          + (value.speedUpItemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.speedUpItemId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResearchRequest value) throws IOException {
      ResearchActionType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.id);
      if (value.speedUpItemId != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.speedUpItemId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResearchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number the ResearchActionType adapter does not recognise raises
            // EnumConstantNotFoundException. The raw number is then kept as an unknown varint
            // under tag 1 and the read goes on, but type stays unset, so build reports it missing
            // unless another tag 1 entry holds a known value.
            try {
              builder.type(ResearchActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // When a tag repeats, the last value read wins.
          case 2: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.speedUpItemId(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Required-field checking happens here, on the decoded data.
      return builder.build();
    }

    @Override
    public ResearchRequest redact(ResearchRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only drops unknown fields, including any
      // unrecognised enum numbers kept from tag 1.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
