/*
 * Carries the result of a guild action as an immutable Wire protobuf message: a required success
 * flag, an optional reason text, single GuildInfo and CastleInfo records, a byte key, and four
 * repeated lists. Values are gathered in a Builder, whose build checks that success is set before
 * the constructor freezes every list into an immutable copy. ProtoAdapter_GuildActionResponse
 * writes fields in tag order 1 to 9 followed by any unknown fields. Its decode also fills a
 * Builder, so decoded data passes the same required check. newBuilder and redact copy a message
 * back into a mutable Builder.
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
import java.util.List;

public final class GuildActionResponse extends Message<GuildActionResponse, GuildActionResponse.Builder> {
  /**
   * Declared before the constructors run so the super call there receives a non-null adapter.
   */
  public static final ProtoAdapter<GuildActionResponse> ADAPTER = new ProtoAdapter_GuildActionResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults; decode leaves absent fields null rather than filling them with these values.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final String DEFAULT_FAIL_REASON = "";

  public static final ByteString DEFAULT_EXCLUSIVESTARTINGKEY = ByteString.EMPTY;

  /**
   * Required: Builder.build throws when it is null, so decoded input lacking tag 1 fails.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Boolean success;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String fail_reason;

  /**
   * Repeated field; held as an immutable copy and written as one tagged entry per element.
   */
  @WireField(
      adapter = "com.syvalia.protobuf.GuildInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 3
  )
  public final List<GuildInfo> guildInfos;

  @WireField(
      adapter = "com.syvalia.protobuf.GuildInfo#ADAPTER",
      tag = 4
  )
  public final GuildInfo guildInfo;

  @WireField(
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      tag = 5
  )
  public final CastleInfo castleInfo;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      tag = 6
  )
  public final ByteString exclusiveStartingKey;

  @WireField(
      adapter = "com.syvalia.protobuf.GuildInfoPush#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 7
  )
  public final List<GuildInfoPush> guildInfoPushs;

  @WireField(
      adapter = "com.syvalia.protobuf.GuildGift#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 8
  )
  public final List<GuildGift> guildGifts;

  @WireField(
      adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 9
  )
  public final List<CastleInfo> searchResults;

  public GuildActionResponse(Boolean success, String fail_reason, List<GuildInfo> guildInfos,
      GuildInfo guildInfo, CastleInfo castleInfo, ByteString exclusiveStartingKey,
      List<GuildInfoPush> guildInfoPushs, List<GuildGift> guildGifts,
      List<CastleInfo> searchResults) {
    // Convenience form that attaches no unknown fields.
    this(success, fail_reason, guildInfos, guildInfo, castleInfo, exclusiveStartingKey, guildInfoPushs, guildGifts, searchResults, ByteString.EMPTY);
  }

  public GuildActionResponse(Boolean success, String fail_reason, List<GuildInfo> guildInfos,
      GuildInfo guildInfo, CastleInfo castleInfo, ByteString exclusiveStartingKey,
      List<GuildInfoPush> guildInfoPushs, List<GuildGift> guildGifts,
      List<CastleInfo> searchResults, ByteString unknownFields) {
    // The parent keeps the adapter and the unknown field bytes used by encode and unknownFields().
    super(ADAPTER, unknownFields);
    this.success = success;
    this.fail_reason = fail_reason;
    // Lists are copied into immutable ones, so later edits to the caller's or builder's list
    // cannot change this message.
    this.guildInfos = Internal.immutableCopyOf("guildInfos", guildInfos);
    this.guildInfo = guildInfo;
    this.castleInfo = castleInfo;
    this.exclusiveStartingKey = exclusiveStartingKey;
    this.guildInfoPushs = Internal.immutableCopyOf("guildInfoPushs", guildInfoPushs);
    this.guildGifts = Internal.immutableCopyOf("guildGifts", guildGifts);
    this.searchResults = Internal.immutableCopyOf("searchResults", searchResults);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success = success;
    builder.fail_reason = fail_reason;
    // Mutable copies let builder edits proceed without touching this message's immutable lists.
    builder.guildInfos = Internal.copyOf("guildInfos", guildInfos);
    builder.guildInfo = guildInfo;
    builder.castleInfo = castleInfo;
    builder.exclusiveStartingKey = exclusiveStartingKey;
    builder.guildInfoPushs = Internal.copyOf("guildInfoPushs", guildInfoPushs);
    builder.guildGifts = Internal.copyOf("guildGifts", guildGifts);
    builder.searchResults = Internal.copyOf("searchResults", searchResults);
    // Carries unknown fields over so they survive a round trip through the builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuildActionResponse)) return false;
    GuildActionResponse o = (GuildActionResponse) other;
    // Unknown fields are compared first, then every field. Nullable singular fields go through
    // Internal.equals, and lists are compared element by element in order.
    return unknownFields().equals(o.unknownFields())
        && success.equals(o.success)
        && Internal.equals(fail_reason, o.fail_reason)
        && guildInfos.equals(o.guildInfos)
        && Internal.equals(guildInfo, o.guildInfo)
        && Internal.equals(castleInfo, o.castleInfo)
        && Internal.equals(exclusiveStartingKey, o.exclusiveStartingKey)
        && guildInfoPushs.equals(o.guildInfoPushs)
        && guildGifts.equals(o.guildGifts)
        && searchResults.equals(o.searchResults);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on each call. Each field is folded in as result *
    // 37 + fieldHash, with null fields counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success.hashCode();
      result = result * 37 + (fail_reason != null ? fail_reason.hashCode() : 0);
      result = result * 37 + guildInfos.hashCode();
      result = result * 37 + (guildInfo != null ? guildInfo.hashCode() : 0);
      result = result * 37 + (castleInfo != null ? castleInfo.hashCode() : 0);
      result = result * 37 + (exclusiveStartingKey != null ? exclusiveStartingKey.hashCode() : 0);
      result = result * 37 + guildInfoPushs.hashCode();
      result = result * 37 + guildGifts.hashCode();
      result = result * 37 + searchResults.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ". Null fields and empty lists are skipped.
    builder.append(", success=").append(success);
    if (fail_reason != null) builder.append(", fail_reason=").append(fail_reason);
    if (!guildInfos.isEmpty()) builder.append(", guildInfos=").append(guildInfos);
    if (guildInfo != null) builder.append(", guildInfo=").append(guildInfo);
    if (castleInfo != null) builder.append(", castleInfo=").append(castleInfo);
    if (exclusiveStartingKey != null) builder.append(", exclusiveStartingKey=").append(exclusiveStartingKey);
    if (!guildInfoPushs.isEmpty()) builder.append(", guildInfoPushs=").append(guildInfoPushs);
    if (!guildGifts.isEmpty()) builder.append(", guildGifts=").append(guildGifts);
    if (!searchResults.isEmpty()) builder.append(", searchResults=").append(searchResults);
    // Swaps the leading ", " for the class prefix, e.g. "GuildActionResponse{success=true,
    // fail_reason=full}".
    return builder.replace(0, 2, "GuildActionResponse{").append('}').toString();
  }

  /**
   * Fields are public so decode and redact can fill and rewrite them directly.
   */
  public static final class Builder extends Message.Builder<GuildActionResponse, Builder> {
    public Boolean success;

    public String fail_reason;

    public List<GuildInfo> guildInfos;

    public GuildInfo guildInfo;

    public CastleInfo castleInfo;

    public ByteString exclusiveStartingKey;

    public List<GuildInfoPush> guildInfoPushs;

    public List<GuildGift> guildGifts;

    public List<CastleInfo> searchResults;

    /**
     * Lists start empty and mutable so decode can add repeated elements one at a time.
     */
    public Builder() {
      guildInfos = Internal.newMutableList();
      guildInfoPushs = Internal.newMutableList();
      guildGifts = Internal.newMutableList();
      searchResults = Internal.newMutableList();
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder fail_reason(String fail_reason) {
      this.fail_reason = fail_reason;
      return this;
    }

    /**
     * Rejects null elements, then stores the caller's list itself; the copy is made only at build.
     */
    public Builder guildInfos(List<GuildInfo> guildInfos) {
      Internal.checkElementsNotNull(guildInfos);
      this.guildInfos = guildInfos;
      return this;
    }

    public Builder guildInfo(GuildInfo guildInfo) {
      this.guildInfo = guildInfo;
      return this;
    }

    public Builder castleInfo(CastleInfo castleInfo) {
      this.castleInfo = castleInfo;
      return this;
    }

    public Builder exclusiveStartingKey(ByteString exclusiveStartingKey) {
      this.exclusiveStartingKey = exclusiveStartingKey;
      return this;
    }

    public Builder guildInfoPushs(List<GuildInfoPush> guildInfoPushs) {
      Internal.checkElementsNotNull(guildInfoPushs);
      this.guildInfoPushs = guildInfoPushs;
      return this;
    }

    public Builder guildGifts(List<GuildGift> guildGifts) {
      Internal.checkElementsNotNull(guildGifts);
      this.guildGifts = guildGifts;
      return this;
    }

    public Builder searchResults(List<CastleInfo> searchResults) {
      Internal.checkElementsNotNull(searchResults);
      this.searchResults = searchResults;
      return this;
    }

    @Override
    public GuildActionResponse build() {
      // Only success is required; every other field may stay null or empty.
      if (success == null) {
        throw Internal.missingRequiredFields(success, "success");
      }
      // buildUnknownFields gathers whatever addUnknownField collected during decode.
      return new GuildActionResponse(success, fail_reason, guildInfos, guildInfo, castleInfo, exclusiveStartingKey, guildInfoPushs, guildGifts, searchResults, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuildActionResponse extends ProtoAdapter<GuildActionResponse> {
    ProtoAdapter_GuildActionResponse() {
      // LENGTH_DELIMITED because a nested message is written with a length prefix ahead of its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GuildActionResponse.class);
    }

    @Override
    public int encodedSize(GuildActionResponse value) {
      // Must match encode byte for byte. Each field adds its tagged size, null singular fields and
      // empty lists add 0, and unknown fields add their raw byte count.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
          + (value.fail_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.fail_reason) : 0)
          + GuildInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.guildInfos)
          + (value.guildInfo != null ? GuildInfo.ADAPTER.encodedSizeWithTag(4, value.guildInfo) : 0)
          + (value.castleInfo != null ? CastleInfo.ADAPTER.encodedSizeWithTag(5, value.castleInfo) : 0)
          + (value.exclusiveStartingKey != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.exclusiveStartingKey) : 0)
          + GuildInfoPush.ADAPTER.asRepeated().encodedSizeWithTag(7, value.guildInfoPushs)
          + GuildGift.ADAPTER.asRepeated().encodedSizeWithTag(8, value.guildGifts)
          + CastleInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.searchResults)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuildActionResponse value) throws IOException {
      // Writes in tag order and appends unknown fields last. Singular optional fields are skipped
      // when null.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success);
      if (value.fail_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fail_reason);
      GuildInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.guildInfos);
      if (value.guildInfo != null) GuildInfo.ADAPTER.encodeWithTag(writer, 4, value.guildInfo);
      if (value.castleInfo != null) CastleInfo.ADAPTER.encodeWithTag(writer, 5, value.castleInfo);
      if (value.exclusiveStartingKey != null) ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.exclusiveStartingKey);
      GuildInfoPush.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.guildInfoPushs);
      GuildGift.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.guildGifts);
      CastleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.searchResults);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuildActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.success(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.fail_reason(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tags append to builder lists, so entries accumulate. A singular tag that
          // appears twice keeps the last value read.
          case 3: builder.guildInfos.add(GuildInfo.ADAPTER.decode(reader)); break;
          case 4: builder.guildInfo(GuildInfo.ADAPTER.decode(reader)); break;
          case 5: builder.castleInfo(CastleInfo.ADAPTER.decode(reader)); break;
          case 6: builder.exclusiveStartingKey(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.guildInfoPushs.add(GuildInfoPush.ADAPTER.decode(reader)); break;
          case 8: builder.guildGifts.add(GuildGift.ADAPTER.decode(reader)); break;
          case 9: builder.searchResults.add(CastleInfo.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read raw by its wire encoding and kept, so re-encoding writes
          // it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 never appeared.
      return builder.build();
    }

    @Override
    public GuildActionResponse redact(GuildActionResponse value) {
      // Works on a copy, leaving the original message unchanged.
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters. No field here is marked redacted,
      // so top-level scalars stay as they are.
      Internal.redactElements(builder.guildInfos, GuildInfo.ADAPTER);
      if (builder.guildInfo != null) builder.guildInfo = GuildInfo.ADAPTER.redact(builder.guildInfo);
      if (builder.castleInfo != null) builder.castleInfo = CastleInfo.ADAPTER.redact(builder.castleInfo);
      Internal.redactElements(builder.guildInfoPushs, GuildInfoPush.ADAPTER);
      Internal.redactElements(builder.guildGifts, GuildGift.ADAPTER);
      Internal.redactElements(builder.searchResults, CastleInfo.ADAPTER);
      // Unknown fields are dropped because their content cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
