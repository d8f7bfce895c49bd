/*
 * Defines an immutable protocol-buffer message that holds an optional CastleInfo, a list of
 * strings, two required numbers (helpMaxTime and helpTimeReduce), and optional BuildingInfo and
 * ResearchEvent payloads. It also defines the Builder that assembles the message and the adapter
 * that converts it to and from wire bytes. Decoding fills a fresh Builder tag by tag and ends in
 * build(), which rejects input that lacks tag 3 or tag 4. newBuilder() copies a message back into
 * a Builder, and redact() works on that copy. Tags outside the schema are kept as unknown fields
 * and written back after the known fields.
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
import java.util.List;

import okio.ByteString;

public final class GuildHelp extends Message<GuildHelp, GuildHelp.Builder> {
  /**
   * Shared adapter for every encode and decode of this type; GuildHelpInfo names it in its own
   * field annotation to read and write nested entries.
   */
  public static final ProtoAdapter<GuildHelp> ADAPTER = new ProtoAdapter_GuildHelp();

  public static final Integer DEFAULT_HELPMAXTIME = 0;

  public static final Long DEFAULT_HELPTIMEREDUCE = 0L;

  private static final long serialVersionUID = 0L;

  /**
   * Optional field that may be null; the adapter writes tag 1 only when it is set.
   */
  @WireField(
      tag = 1,
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER"
  )
  public final CastleInfo helpless;

  /**
   * In a built message this is never a mutable list, and the strings keep the order in which their
   * tag-2 entries arrived.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> helpReceived;

  /**
   * Required field: build() throws while it is null, and encode writes it on every call, even when
   * it is zero.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer helpMaxTime;

  /**
   * 已缩减时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long helpTimeReduce;

  @WireField(
      tag = 5,
      adapter = "com.syvalia.protobuf.BuildingInfo#ADAPTER"
  )
  public final BuildingInfo helpBuildingInfo;

  @WireField(
      tag = 6,
      adapter = "com.syvalia.protobuf.ResearchEvent#ADAPTER"
  )
  public final ResearchEvent helpResearchEvent;

  public GuildHelp(CastleInfo helpless, List<String> helpReceived, Integer helpMaxTime,
      Long helpTimeReduce, BuildingInfo helpBuildingInfo, ResearchEvent helpResearchEvent) {
    this(helpless, helpReceived, helpMaxTime, helpTimeReduce, helpBuildingInfo, helpResearchEvent, ByteString.EMPTY);
  }

  /**
   * Copies helpReceived into an immutable list, so later edits to a Builder's or caller's list
   * cannot change this message; the other fields are stored as given.
   */
  public GuildHelp(CastleInfo helpless, List<String> helpReceived, Integer helpMaxTime,
      Long helpTimeReduce, BuildingInfo helpBuildingInfo, ResearchEvent helpResearchEvent,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.helpless = helpless;
    this.helpReceived = Internal.immutableCopyOf("helpReceived", helpReceived);
    this.helpMaxTime = helpMaxTime;
    this.helpTimeReduce = helpTimeReduce;
    this.helpBuildingInfo = helpBuildingInfo;
    this.helpResearchEvent = helpResearchEvent;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.helpless = helpless;
    // Gives the Builder a mutable copy, so adding to it leaves this immutable message untouched.
    builder.helpReceived = Internal.copyOf("helpReceived", helpReceived);
    builder.helpMaxTime = helpMaxTime;
    builder.helpTimeReduce = helpTimeReduce;
    builder.helpBuildingInfo = helpBuildingInfo;
    builder.helpResearchEvent = helpResearchEvent;
    // Carries the unknown fields over, so a message rebuilt from this Builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildHelp)) return false;
    GuildHelp o = (GuildHelp) other;
    // Required fields are compared with equals directly because build() guarantees they are
    // non-null; optional nested messages go through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(helpless, o.helpless)
        && helpReceived.equals(o.helpReceived)
        && helpMaxTime.equals(o.helpMaxTime)
        && helpTimeReduce.equals(o.helpTimeReduce)
        && Internal.equals(helpBuildingInfo, o.helpBuildingInfo)
        && Internal.equals(helpResearchEvent, o.helpResearchEvent);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a message
    // whose hash truly is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (helpless != null ? helpless.hashCode() : 0);
      result = result * 37 + helpReceived.hashCode();
      result = result * 37 + helpMaxTime.hashCode();
      result = result * 37 + helpTimeReduce.hashCode();
      result = result * 37 + (helpBuildingInfo != null ? helpBuildingInfo.hashCode() : 0);
      result = result * 37 + (helpResearchEvent != null ? helpResearchEvent.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (helpless != null) builder.append(", helpless=").append(helpless);
    if (!helpReceived.isEmpty()) builder.append(", helpReceived=").append(helpReceived);
    builder.append(", helpMaxTime=").append(helpMaxTime);
    builder.append(", helpTimeReduce=").append(helpTimeReduce);
    if (helpBuildingInfo != null) builder.append(", helpBuildingInfo=").append(helpBuildingInfo);
    if (helpResearchEvent != null) builder.append(", helpResearchEvent=").append(helpResearchEvent);
    // Each part starts with ", ", so the first two characters are swapped for the prefix; with
    // only helpMaxTime=5 and helpTimeReduce=2 set, the output is "GuildHelp{helpMaxTime=5,
    // helpTimeReduce=2}".
    return builder.replace(0, 2, "GuildHelp{").append('}').toString();
  }

  private static final class ProtoAdapter_GuildHelp extends ProtoAdapter<GuildHelp> {
    ProtoAdapter_GuildHelp() {
      super(FieldEncoding.LENGTH_DELIMITED, GuildHelp.class);
    }

    @Override
    public GuildHelp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; each tag-2 entry appends a string,
      // while a repeated singular tag leaves its last value in the Builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.helpless(CastleInfo.ADAPTER.decode(reader)); break;
          case 2: builder.helpReceived.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.helpMaxTime(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.helpTimeReduce(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.helpBuildingInfo(BuildingInfo.ADAPTER.decode(reader)); break;
          case 6: builder.helpResearchEvent(ResearchEvent.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw under its own wire encoding, so encode can write it
            // back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the scope opened by beginMessage; the token pairs the two calls for this nesting
      // level.
      reader.endMessage(token);
      // Throws when the input had no tag 3 or no tag 4.
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, GuildHelp value) throws IOException {
      if (value.helpless != null) CastleInfo.ADAPTER.encodeWithTag(writer, 1, value.helpless);
      // Writes each string as a separate tag-2 field; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.helpReceived);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.helpMaxTime);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.helpTimeReduce);
      if (value.helpBuildingInfo != null) BuildingInfo.ADAPTER.encodeWithTag(writer, 5, value.helpBuildingInfo);
      if (value.helpResearchEvent != null) ResearchEvent.ADAPTER.encodeWithTag(writer, 6, value.helpResearchEvent);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GuildHelp value) {
      // Must add up to exactly the bytes that encode writes, field by field, because an enclosing
      // message uses this size as the length prefix of this one.
      return (value.helpless != null ? CastleInfo.ADAPTER.encodedSizeWithTag(1, value.helpless) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.helpReceived)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.helpMaxTime)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.helpTimeReduce)
          + (value.helpBuildingInfo != null ? BuildingInfo.ADAPTER.encodedSizeWithTag(5, value.helpBuildingInfo) : 0)
          + (value.helpResearchEvent != null ? ResearchEvent.ADAPTER.encodedSizeWithTag(6, value.helpResearchEvent) : 0)
          + value.unknownFields().size();
    }

    @Override
    public GuildHelp redact(GuildHelp value) {
      // Nested messages are replaced by their redacted forms, the strings and numbers are kept,
      // and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.helpless != null) builder.helpless = CastleInfo.ADAPTER.redact(builder.helpless);
      if (builder.helpBuildingInfo != null) builder.helpBuildingInfo = BuildingInfo.ADAPTER.redact(builder.helpBuildingInfo);
      if (builder.helpResearchEvent != null) builder.helpResearchEvent = ResearchEvent.ADAPTER.redact(builder.helpResearchEvent);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuildHelp, Builder> {
    public CastleInfo helpless;

    public List<String> helpReceived;

    public Integer helpMaxTime;

    public Long helpTimeReduce;

    public BuildingInfo helpBuildingInfo;

    public ResearchEvent helpResearchEvent;

    public Builder() {
      // Starts with an empty mutable list so that decode can append to it directly.
      helpReceived = Internal.newMutableList();
    }

    public Builder helpless(CastleInfo helpless) {
      this.helpless = helpless;
      return this;
    }

    /**
     * Stores the caller's list itself, not a copy, once no element is null; the copy is made only
     * when build() runs.
     */
    public Builder helpReceived(List<String> helpReceived) {
      Internal.checkElementsNotNull(helpReceived);
      this.helpReceived = helpReceived;
      return this;
    }

    public Builder helpMaxTime(Integer helpMaxTime) {
      this.helpMaxTime = helpMaxTime;
      return this;
    }

    /**
     * 已缩减时间
     */
    public Builder helpTimeReduce(Long helpTimeReduce) {
      this.helpTimeReduce = helpTimeReduce;
      return this;
    }

    public Builder helpBuildingInfo(BuildingInfo helpBuildingInfo) {
      this.helpBuildingInfo = helpBuildingInfo;
      return this;
    }

    public Builder helpResearchEvent(ResearchEvent helpResearchEvent) {
      this.helpResearchEvent = helpResearchEvent;
      return this;
    }

    @Override
    public GuildHelp build() {
      // Lists in the exception every required field that is still null, so one failure reports
      // both when neither is set.
      if (helpMaxTime == null
          || helpTimeReduce == null) {
        throw Internal.missingRequiredFields(helpMaxTime, "helpMaxTime",
            helpTimeReduce, "helpTimeReduce");
      }
      return new GuildHelp(helpless, helpReceived, helpMaxTime, helpTimeReduce, helpBuildingInfo, helpResearchEvent, super.buildUnknownFields());
    }
  }
}
