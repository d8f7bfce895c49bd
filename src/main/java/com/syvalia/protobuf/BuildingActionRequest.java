/*
 * Models a building action as an immutable Wire protobuf message in which id (tag 1) and
 * buildingActionType (tag 2) are required, while buildingType, x, y and speedUpItemId are optional
 * and may be null. Instances come from the Builder, whose build() rejects a missing required
 * field, or from the nested adapter, which reads tags into a Builder and then calls build(). Tags
 * the adapter does not recognise are kept as unknown fields and written back after the known ones,
 * so they survive a decode and re-encode. The equals, hashCode and toString methods all treat the
 * two required fields as non-null.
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

public final class BuildingActionRequest
  extends Message<BuildingActionRequest, BuildingActionRequest.Builder>
{
  public static final ProtoAdapter<BuildingActionRequest> ADAPTER = new ProtoAdapter_BuildingActionRequest();
  /**
   * build() does not apply these defaults, so an absent optional field stays null rather than
   * becoming 0 or BuildingType.Empty.
   */
  public static final BuildingActionType DEFAULT_BUILDINGACTIONTYPE = BuildingActionType.normalizeBuildingEvent;
  public static final BuildingType DEFAULT_BUILDINGTYPE = BuildingType.Empty;
  public static final Integer DEFAULT_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_SPEEDUPITEMID;
  public static final Integer DEFAULT_X;
  public static final Integer DEFAULT_Y;
  private static final long serialVersionUID = 0L;
  /**
   * Fields are declared alphabetically, but the tag numbers decide what goes on the wire and the
   * order in which encode writes it.
   */
  @WireField(adapter="com.syvalia.protobuf.BuildingActionType#ADAPTER", label=WireField.Label.REQUIRED, tag=2)
  public final BuildingActionType buildingActionType;
  @WireField(adapter="com.syvalia.protobuf.BuildingType#ADAPTER", tag=3)
  public final BuildingType buildingType;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", label=WireField.Label.REQUIRED, tag=1)
  public final Integer id;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=6)
  public final Integer speedUpItemId;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=4)
  public final Integer x;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=5)
  public final Integer y;
  
  static
  {
    DEFAULT_X = Integer.valueOf(0);
    DEFAULT_Y = Integer.valueOf(0);
    DEFAULT_SPEEDUPITEMID = Integer.valueOf(0);
  }
  
  /**
   * Runs no required-field check, so callers must supply a non-null id and buildingActionType
   * themselves.
   */
  public BuildingActionRequest(Integer id, BuildingActionType buildingActionType, BuildingType buildingType, Integer x, Integer y, Integer speedUpItemId)
  {
    this(id, buildingActionType, buildingType, x, y, speedUpItemId, ByteString.EMPTY);
  }
  
  public BuildingActionRequest(Integer id, BuildingActionType buildingActionType, BuildingType buildingType, Integer x, Integer y, Integer speedUpItemId, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.buildingActionType = buildingActionType;
    this.buildingType = buildingType;
    this.x = x;
    this.y = y;
    this.speedUpItemId = speedUpItemId;
  }
  
  public boolean equals(Object other)
  {
    boolean equal = true;
    if (other == this) {
      return true;
    }
    if (!(other instanceof BuildingActionRequest)) {
      return false;
    }
    BuildingActionRequest request = (BuildingActionRequest)other;
    // Unknown fields take part in equality, so two requests with equal known values still differ
    // if one carried extra tags. Required fields are compared directly, and optional ones go
    // through Internal.equals so that null equals null.
    if ((!unknownFields().equals(request.unknownFields())) || (!this.id.equals(request.id)) || (!this.buildingActionType.equals(request.buildingActionType)) || (!Internal.equals(this.buildingType, request.buildingType)) || (!Internal.equals(this.x, request.x)) || (!Internal.equals(this.y, request.y)) || (!Internal.equals(this.speedUpItemId, request.speedUpItemId))) {
      equal = false;
    }
    return equal;
  }
  
  public int hashCode()
  {
    // The cached hash field is inherited from Message, and 0 means not yet computed, so a hash
    // that really works out to 0 is recomputed on every call.
    int result = this.hashCode;
    if (result == 0)
    {
      // The hash folds each term in with 37:
      // ((((((unknown*37+id)*37+type)*37+buildingType)*37+x)*37+y)*37+speedUpItemId), where a null
      // optional field adds 0.
      result = ((unknownFields().hashCode() * 37 + this.id.hashCode()) * 37 + this.buildingActionType.hashCode()) * 37;
      result = (result + (this.buildingType != null ? this.buildingType.hashCode() : 0)) * 37;
      result = (result + (this.x != null ? this.x.hashCode() : 0)) * 37;
      result = (result + (this.y != null ? this.y.hashCode() : 0)) * 37;
      result = result + (this.speedUpItemId != null ? this.speedUpItemId.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.id = this.id;
    builder.buildingActionType = this.buildingActionType;
    builder.buildingType = this.buildingType;
    builder.x = this.x;
    builder.y = this.y;
    builder.speedUpItemId = this.speedUpItemId;
    // Unknown fields are copied too, so a request rebuilt from this builder keeps them unless they
    // are cleared, as redact does.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and the replace at the end swaps those first two characters for
    // the class prefix, giving for example BuildingActionRequest{id=5, buildingActionType=...}.
    // Optional fields appear only when they are set.
    builder.append(", id=").append(this.id);
    builder.append(", buildingActionType=").append(this.buildingActionType);
    if (this.buildingType != null) {
      builder.append(", buildingType=").append(this.buildingType);
    }
    if (this.x != null) {
      builder.append(", x=").append(this.x);
    }
    if (this.y != null) {
      builder.append(", y=").append(this.y);
    }
    if (this.speedUpItemId != null) {
      builder.append(", speedUpItemId=").append(this.speedUpItemId);
    }
    return builder.replace(0, 2, "BuildingActionRequest{").append('}').toString();
  }
  
  private static final class ProtoAdapter_BuildingActionRequest
    extends ProtoAdapter<BuildingActionRequest>
  {
    ProtoAdapter_BuildingActionRequest()
    {
      super(FieldEncoding.LENGTH_DELIMITED, BuildingActionRequest.class);
    }
    
    public BuildingActionRequest decode(ProtoReader reader) throws IOException
    {
      BuildingActionRequest.Builder builder = new BuildingActionRequest.Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (;;)
      {
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        // A tag seen twice overwrites the earlier value in the builder, so the last occurrence
        // wins.
        switch (tag)
        {
        default: 
          // Unrecognised tags are decoded raw according to their wire encoding and stored, so
          // encode can write them back unchanged.
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.id(ProtoAdapter.INT32.decode(reader));
          break;
        case 2: 
          try
          {
            builder.buildingActionType(BuildingActionType.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            // A number with no BuildingActionType constant is kept as an unknown varint field.
            // buildingActionType then stays null unless another tag 2 sets it, and build() fails
            // for the missing required field.
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        case 3: 
          try
          {
            builder.buildingType(BuildingType.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
        case 4: 
          builder.x(ProtoAdapter.INT32.decode(reader));
          break;
        case 5: 
          builder.y(ProtoAdapter.INT32.decode(reader));
          break;
        case 6: 
          builder.speedUpItemId(ProtoAdapter.INT32.decode(reader));
        }
      }
      reader.endMessage(token);
      // build() enforces the required fields here, so input without tag 1 or without a recognised
      // tag 2 throws rather than returning a partial request.
      return builder.build();
    }
    
    public void encode(ProtoWriter writer, BuildingActionRequest request) throws IOException
    {
      // Required fields are written unconditionally, and optional fields only when non-null. They
      // follow tag order 1 to 6, and the unknown bytes are written last.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, request.id);
      BuildingActionType.ADAPTER.encodeWithTag(writer, 2, request.buildingActionType);
      if (request.buildingType != null) {
        BuildingType.ADAPTER.encodeWithTag(writer, 3, request.buildingType);
      }
      if (request.x != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, request.x);
      }
      if (request.y != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, request.y);
      }
      if (request.speedUpItemId != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, request.speedUpItemId);
      }
      writer.writeBytes(request.unknownFields());
    }
    
    public int encodedSize(BuildingActionRequest request)
    {
      // Must sum exactly the fields that encode writes, under the same null checks, because this
      // size becomes the length prefix when the message is nested.
      int size = ProtoAdapter.INT32.encodedSizeWithTag(1, request.id)
          + BuildingActionType.ADAPTER.encodedSizeWithTag(2, request.buildingActionType);
      size += request.buildingType != null ? BuildingType.ADAPTER.encodedSizeWithTag(3, request.buildingType) : 0;
      size += request.x != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, request.x) : 0;
      size += request.y != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, request.y) : 0;
      size += request.speedUpItemId != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, request.speedUpItemId) : 0;
      return size + request.unknownFields().size();
    }
    
    /**
     * Only unknown fields are dropped; no field here is marked as redacted, so every known value
     * is kept.
     */
    public BuildingActionRequest redact(BuildingActionRequest request)
    {
      BuildingActionRequest.Builder builder = request.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class Builder
    extends Message.Builder<BuildingActionRequest, Builder>
  {
    public BuildingActionType buildingActionType;
    public BuildingType buildingType;
    public Integer id;
    public Integer speedUpItemId;
    public Integer x;
    public Integer y;
    
    public BuildingActionRequest build()
    {
      // If either required field is null, Internal.missingRequiredFields names the missing ones;
      // optional fields may stay null.
      if ((this.id == null) || (this.buildingActionType == null)) {
        throw Internal.missingRequiredFields(this.id, "id", this.buildingActionType, "buildingActionType");
      }
      return new BuildingActionRequest(this.id, this.buildingActionType, this.buildingType, this.x, this.y, this.speedUpItemId, super.buildUnknownFields());
    }
    
    /**
     * Setters accept null and return the builder for chaining; validation happens only in build().
     */
    public Builder buildingActionType(BuildingActionType buildingActionType)
    {
      this.buildingActionType = buildingActionType;
      return this;
    }
    
    public Builder buildingType(BuildingType buildingType)
    {
      this.buildingType = buildingType;
      return this;
    }
    
    public Builder id(Integer id)
    {
      this.id = id;
      return this;
    }
    
    public Builder speedUpItemId(Integer speedUpItemId)
    {
      this.speedUpItemId = speedUpItemId;
      return this;
    }
    
    public Builder x(Integer x)
    {
      this.x = x;
      return this;
    }
    
    public Builder y(Integer y)
    {
      this.y = y;
      return this;
    }
  }
}
