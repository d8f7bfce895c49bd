/*
 * Wire protobuf message pairing two required int64 values, timeStamp under tag 1 and capacity
 * under tag 2, with any retained unknown fields. Builder.build rejects a missing value, and
 * ADAPTER.decode reads tags into a Builder and builds it, so incomplete input fails there. The
 * adapter writes tag 1, then tag 2, then the unknown bytes, and encodedSize must sum the same
 * parts.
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

public final class ResourceCapacityInfo extends Message<ResourceCapacityInfo, ResourceCapacityInfo.Builder> {
  public static final ProtoAdapter<ResourceCapacityInfo> ADAPTER = new ProtoAdapter_ResourceCapacityInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by build or the constructors; DEFAULT_CAPACITY refers to the
   * same Long instance.
   */
  public static final Long DEFAULT_TIMESTAMP = 0L;

  public static final Long DEFAULT_CAPACITY = DEFAULT_TIMESTAMP;

  /**
   * INT64 uses a plain varint, so a timeStamp of 0 costs 2 bytes with its key, and any negative
   * value takes 10 value bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long timeStamp;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long capacity;

  public ResourceCapacityInfo(Long timeStamp, Long capacity) {
    // No unknown fields.
    this(timeStamp, capacity, ByteString.EMPTY);
  }

  /**
   * Required values are checked only in Builder.build; this constructor stores whatever it is
   * given.
   */
  public ResourceCapacityInfo(Long timeStamp, Long capacity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.timeStamp = timeStamp;
    this.capacity = capacity;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timeStamp = timeStamp;
    builder.capacity = capacity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourceCapacityInfo)) return false;
    ResourceCapacityInfo o = (ResourceCapacityInfo) other;
    // Both fields are dereferenced directly, which relies on the non-null values that build
    // guarantees.
    return unknownFields().equals(o.unknownFields())
        && timeStamp.equals(o.timeStamp)
        && capacity.equals(o.capacity);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fold with multiplier 37: unknown-field hash u, then u*37 + timeStamp hash, then that
      // result times 37 plus the capacity hash.
      result = result * 37 + timeStamp.hashCode();
      result = result * 37 + capacity.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is swapped by the replace below, so timeStamp 10 and capacity 20 print as
    // "ResourceCapacityInfo{timeStamp=10, capacity=20}".
    builder.append(", timeStamp=").append(timeStamp);
    builder.append(", capacity=").append(capacity);
    return builder.replace(0, 2, "ResourceCapacityInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResourceCapacityInfo, Builder> {
    public Long timeStamp;

    public Long capacity;

    public Builder() {
    }

    public Builder timeStamp(Long timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder capacity(Long capacity) {
      this.capacity = capacity;
      return this;
    }

    @Override
    public ResourceCapacityInfo build() {
      // Either null value fails the build, and the thrown error names each missing field.
      if (timeStamp == null
          || capacity == null) {
        throw Internal.missingRequiredFields(timeStamp, "timeStamp",
            capacity, "capacity");
      }
      return new ResourceCapacityInfo(timeStamp, capacity, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResourceCapacityInfo extends ProtoAdapter<ResourceCapacityInfo> {
    ProtoAdapter_ResourceCapacityInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ResourceCapacityInfo.class);
    }

    @Override
    public int encodedSize(ResourceCapacityInfo value) {
      // For timeStamp 1 and capacity 300: tag 1 costs 1 key byte plus 1 value byte, and tag 2
      // costs 1 plus 2, since 300 needs 9 bits, so 5 bytes plus any unknown bytes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.timeStamp)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.capacity)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResourceCapacityInfo value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timeStamp);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.capacity);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResourceCapacityInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag repeats, the last value read wins.
          case 1: builder.timeStamp(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.capacity(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Incomplete input surfaces here as the missing-field error from build.
      return builder.build();
    }

    @Override
    public ResourceCapacityInfo redact(ResourceCapacityInfo value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
