/*
 * Holds one immutable request with a required action type and optional numeric and flag fields,
 * built through the nested Builder and converted to and from protobuf bytes by ADAPTER. Callers
 * fill a Builder and call build(), which rejects a missing type. Decoding walks the tags into a
 * fresh Builder and builds it the same way. Tags the schema does not list travel as unknownFields
 * bytes. newBuilder, equals, hashCode and encoding all keep those bytes, and only redact drops
 * them.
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

public final class ActionGameOutsideRequest extends Message<ActionGameOutsideRequest, ActionGameOutsideRequest.Builder> {
  /**
   * One shared adapter instance. The constructor passes it to the Message superclass, so every
   * message of this class encodes, sizes and redacts through the nested
   * ProtoAdapter_ActionGameOutsideRequest.
   */
  public static final ProtoAdapter<ActionGameOutsideRequest> ADAPTER = new ProtoAdapter_ActionGameOutsideRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, the builder and the adapter never read these DEFAULT_ constants, so an
   * absent optional field stays null rather than taking the listed default.
   */
  public static final ActionGameOutsideRequestType DEFAULT_TYPE = ActionGameOutsideRequestType.fetch_data;

  public static final Long DEFAULT_HP_LEFT = 0L;

  public static final Long DEFAULT_ARROW_LEFT = 0L;

  public static final Integer DEFAULT_MONSTER_KILL_WAVE = 0;

  public static final Integer DEFAULT_MONSTER_KILL_INDEX_IN_WAVE = 0;

  public static final Boolean DEFAULT_IS_OUTSIDE = false;

  public static final Boolean DEFAULT_IS_WIN = false;

  /**
   * Tag 1 is the only required field: build() throws when it is unset, and encode always writes
   * it, while every field below is written only when it is non-null.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.ActionGameOutsideRequestType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ActionGameOutsideRequestType type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long hp_left;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long arrow_left;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer monster_kill_wave;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer monster_kill_index_in_wave;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_outside;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_win;

  public ActionGameOutsideRequest(ActionGameOutsideRequestType type, Long hp_left,
      Long arrow_left, Integer monster_kill_wave, Integer monster_kill_index_in_wave,
      Boolean is_outside, Boolean is_win) {
    // Convenience form for a message with no extra wire data; it passes ByteString.EMPTY as the
    // unknown fields.
    this(type, hp_left, arrow_left, monster_kill_wave, monster_kill_index_in_wave, is_outside, is_win, ByteString.EMPTY);
  }

  public ActionGameOutsideRequest(ActionGameOutsideRequestType type, Long hp_left,
      Long arrow_left, Integer monster_kill_wave, Integer monster_kill_index_in_wave,
      Boolean is_outside, Boolean is_win, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.hp_left = hp_left;
    this.arrow_left = arrow_left;
    this.monster_kill_wave = monster_kill_wave;
    this.monster_kill_index_in_wave = monster_kill_index_in_wave;
    this.is_outside = is_outside;
    this.is_win = is_win;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.hp_left = hp_left;
    builder.arrow_left = arrow_left;
    builder.monster_kill_wave = monster_kill_wave;
    builder.monster_kill_index_in_wave = monster_kill_index_in_wave;
    builder.is_outside = is_outside;
    builder.is_win = is_win;
    // Carrying the unknown-field bytes over means build() on an unchanged builder yields a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActionGameOutsideRequest)) return false;
    ActionGameOutsideRequest o = (ActionGameOutsideRequest) other;
    // Unknown fields count toward equality, so two messages with the same named fields but
    // different extra wire data are unequal. type uses its own equals because build() refuses a
    // null type, while the optional fields may be null and go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && Internal.equals(hp_left, o.hp_left)
        && Internal.equals(arrow_left, o.arrow_left)
        && Internal.equals(monster_kill_wave, o.monster_kill_wave)
        && Internal.equals(monster_kill_index_in_wave, o.monster_kill_index_in_wave)
        && Internal.equals(is_outside, o.is_outside)
        && Internal.equals(is_win, o.is_win);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really comes out as 0 is recomputed on every call. Null optional fields add 0 at their
    // 37-multiplied step, which keeps the hash consistent with equals.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + (hp_left != null ? hp_left.hashCode() : 0);
      result = result * 37 + (arrow_left != null ? arrow_left.hashCode() : 0);
      result = result * 37 + (monster_kill_wave != null ? monster_kill_wave.hashCode() : 0);
      result = result * 37 + (monster_kill_index_in_wave != null ? monster_kill_index_in_wave.hashCode() : 0);
      result = result * 37 + (is_outside != null ? is_outside.hashCode() : 0);
      result = result * 37 + (is_win != null ? is_win.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with the separator ", ". type is always appended first, so the buffer
    // always opens with a separator that the final replace can overwrite.
    builder.append(", type=").append(type);
    if (hp_left != null) builder.append(", hp_left=").append(hp_left);
    if (arrow_left != null) builder.append(", arrow_left=").append(arrow_left);
    if (monster_kill_wave != null) builder.append(", monster_kill_wave=").append(monster_kill_wave);
    if (monster_kill_index_in_wave != null) builder.append(", monster_kill_index_in_wave=").append(monster_kill_index_in_wave);
    if (is_outside != null) builder.append(", is_outside=").append(is_outside);
    if (is_win != null) builder.append(", is_win=").append(is_win);
    // The two leading characters become the class prefix: ", type=fetch_data, hp_left=5" becomes
    // "ActionGameOutsideRequest{type=fetch_data, hp_left=5}".
    return builder.replace(0, 2, "ActionGameOutsideRequest{").append('}').toString();
  }

  /**
   * Mutable staging object whose public fields can be set directly or through the chained setters;
   * a later call for the same field replaces the earlier value.
   */
  public static final class Builder extends Message.Builder<ActionGameOutsideRequest, Builder> {
    public ActionGameOutsideRequestType type;

    public Long hp_left;

    public Long arrow_left;

    public Integer monster_kill_wave;

    public Integer monster_kill_index_in_wave;

    public Boolean is_outside;

    public Boolean is_win;

    public Builder() {
    }

    public Builder type(ActionGameOutsideRequestType type) {
      this.type = type;
      return this;
    }

    public Builder hp_left(Long hp_left) {
      this.hp_left = hp_left;
      return this;
    }

    public Builder arrow_left(Long arrow_left) {
      this.arrow_left = arrow_left;
      return this;
    }

    public Builder monster_kill_wave(Integer monster_kill_wave) {
      this.monster_kill_wave = monster_kill_wave;
      return this;
    }

    public Builder monster_kill_index_in_wave(Integer monster_kill_index_in_wave) {
      this.monster_kill_index_in_wave = monster_kill_index_in_wave;
      return this;
    }

    public Builder is_outside(Boolean is_outside) {
      this.is_outside = is_outside;
      return this;
    }

    public Builder is_win(Boolean is_win) {
      this.is_win = is_win;
      return this;
    }

    @Override
    public ActionGameOutsideRequest build() {
      // This is the builder's only check: a null type fails here with the exception from
      // Internal.missingRequiredFields, while null optional fields pass through unchanged.
      if (type == null) {
        throw Internal.missingRequiredFields(type, "type");
      }
      return new ActionGameOutsideRequest(type, hp_left, arrow_left, monster_kill_wave, monster_kill_index_in_wave, is_outside, is_win, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActionGameOutsideRequest extends ProtoAdapter<ActionGameOutsideRequest> {
    ProtoAdapter_ActionGameOutsideRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ActionGameOutsideRequest.class);
    }

    @Override
    public int encodedSize(ActionGameOutsideRequest value) {
      // Must mirror encode field for field: the required type is always counted, optional fields
      // add their tagged size only when non-null, and the raw unknown-field bytes come last.
      return ActionGameOutsideRequestType.ADAPTER.encodedSizeWithTag(1, value.type)
          + (value.hp_left != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.hp_left) : 0)
          + (value.arrow_left != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.arrow_left) : 0)
          + (value.monster_kill_wave != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.monster_kill_wave) : 0)
          + (value.monster_kill_index_in_wave != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.monster_kill_index_in_wave) : 0)
          + (value.is_outside != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_outside) : 0)
          + (value.is_win != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_win) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActionGameOutsideRequest value) throws IOException {
      // Fields go out in tag order 1 to 7, then the saved unknown-field bytes follow as they are.
      ActionGameOutsideRequestType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.hp_left != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.hp_left);
      if (value.arrow_left != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.arrow_left);
      if (value.monster_kill_wave != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.monster_kill_wave);
      if (value.monster_kill_index_in_wave != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.monster_kill_index_in_wave);
      if (value.is_outside != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_outside);
      if (value.is_win != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_win);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActionGameOutsideRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here is handed back to endMessage after the loop, so the two calls must
      // stay paired around the tag loop.
      long token = reader.beginMessage();
      // nextTag gives -1 at the end of this message. A tag seen twice calls its setter again, so
      // the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        try {
          switch (tag) {
            case 1: builder.type(ActionGameOutsideRequestType.ADAPTER.decode(reader)); break;
            case 2: builder.hp_left(ProtoAdapter.INT64.decode(reader)); break;
            case 3: builder.arrow_left(ProtoAdapter.INT64.decode(reader)); break;
            case 4: builder.monster_kill_wave(ProtoAdapter.INT32.decode(reader)); break;
            case 5: builder.monster_kill_index_in_wave(ProtoAdapter.INT32.decode(reader)); break;
            case 6: builder.is_outside(ProtoAdapter.BOOL.decode(reader)); break;
            case 7: builder.is_win(ProtoAdapter.BOOL.decode(reader)); break;
            // A tag outside 1 to 7 is read with the raw adapter for its wire encoding and kept as
            // an unknown field, so re-encoding writes it back out.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
          // An action number that ActionGameOutsideRequestType does not define lands here. The
          // number is kept as an unknown varint under its tag and builder.type stays unset, so
          // build() below throws unless a valid type also appears in the input.
          builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ActionGameOutsideRequest redact(ActionGameOutsideRequest value) {
      Builder builder = value.newBuilder();
      // Redaction here only discards unknown fields; all seven named fields carry over as they
      // are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
