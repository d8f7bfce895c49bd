/*
 * An immutable Wire protobuf message pairs a CastleInfo (tag 1) with an int64 score (tag 2), and
 * both fields are marked required. Values are made through the nested Builder, whose build rejects
 * a missing field. The private adapter encodes the fields in tag order and then the preserved
 * unknown bytes. It decodes by filling a Builder and keeps unrecognized tags as unknown fields, so
 * they are written back out on re-encoding. newBuilder copies a message back into a Builder, and
 * redact uses it to redact the nested CastleInfo and drop the unknown fields.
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

public final class ScoredCastleInfo extends Message<ScoredCastleInfo, ScoredCastleInfo.Builder> {

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ScoredCastleInfo> ADAPTER = new ProtoAdapter_ScoredCastleInfo();

    public static final Long DEFAULT_SCORE = 0L;

    @WireField(
            adapter = "com.syvalia.protobuf.CastleInfo#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )

    public final CastleInfo who;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            tag = 2
    )

    public final Long score;

    public ScoredCastleInfo(CastleInfo who,Long score) {
        this(who, score, ByteString.EMPTY);
    }

    public ScoredCastleInfo(CastleInfo who, Long score,ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.who = who;
        this.score = score;


    }

    @Override
    public Builder newBuilder() {
       Builder builder= new Builder();
        builder.who=who;
        builder.score=score;
        builder.addUnknownFields(unknownFields());
        return builder ;
        
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ScoredCastleInfo)) return false;
        ScoredCastleInfo o = (ScoredCastleInfo)other;
        // Unknown fields take part in equality, so two messages with the same who and score but
        // different preserved unknown bytes are not equal.
        return (unknownFields().equals(o.unknownFields()))
                &&who.equals(o.who)&&score.equals(o.score);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that really is 0 is recomputed on each call. The value is (unknownFields*37 +
        // who)*37 + score.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode()*37+who.hashCode();
            result = result*37+score.hashCode();

            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final String sep=", ";
        StringBuilder builder = new StringBuilder();
        builder.append(sep).append("who=").append(who);
        builder.append(sep).append("score=").append(score);
        // Each field was appended with a leading ", ", and replacing those first two characters
        // gives, for example, "ScoredCastleInfo{who=..., score=5}".
        builder.replace(0, 2, "ScoredCastleInfo{");
        return builder.append('}').toString();
    }

    private static final class ProtoAdapter_ScoredCastleInfo extends ProtoAdapter<ScoredCastleInfo> {
    ProtoAdapter_ScoredCastleInfo() {
    super(FieldEncoding.LENGTH_DELIMITED, ScoredCastleInfo.class);
  }

  @Override
  public int encodedSize(ScoredCastleInfo value) {
    // The sum must match exactly what encode writes: each tagged field plus the raw unknown-field
    // bytes.
    return CastleInfo.ADAPTER.encodedSizeWithTag(1, value.who)
            + ProtoAdapter.INT64.encodedSizeWithTag(2, value.score)
            + value.unknownFields().size();
  }

  @Override
  public void encode(ProtoWriter writer, ScoredCastleInfo value) throws IOException {
    CastleInfo.ADAPTER.encodeWithTag(writer, 1, value.who);
    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.score);
    writer.writeBytes(value.unknownFields());
  }

  @Override
  public ScoredCastleInfo decode(ProtoReader reader) throws IOException {
    Builder builder = new Builder();
    // The token from beginMessage must be handed back to endMessage once every tag up to the end
    // marker -1 has been read.
    long token = reader.beginMessage();
    for (int tag; (tag = reader.nextTag()) != -1;) {
      switch (tag) {
        case 1: builder.who(CastleInfo.ADAPTER.decode(reader)); break;
        case 2: builder.score(ProtoAdapter.INT64.decode(reader)); break;


        // For any other tag, the raw value is read in the encoding the wire reports and kept as an
        // unknown field, so encode writes it out again.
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
  public ScoredCastleInfo redact(ScoredCastleInfo value) {
    // The score is kept unchanged; only the nested who is redacted, and the unknown fields are
    // cleared.
    Builder builder = value.newBuilder();
    builder.who = CastleInfo.ADAPTER.redact(builder.who);
    builder.clearUnknownFields();
    return builder.build();
  }
}
    public static final class Builder extends Message.Builder<ScoredCastleInfo, Builder> {

        public CastleInfo who;
        public Long score;

        public Builder score(Long score) {
            this.score = score;

            return this;
        }
        
        public Builder who(CastleInfo who) {
            this.who=who;
            return this;
        }


        @Override
        public ScoredCastleInfo build() {
            if (who == null ||score==null) {
                // missingRequiredFields always throws
                Internal.missingRequiredFields(who, "who",score,"score");
                // The throw only tells the compiler that this branch cannot fall through to the
                // constructor call.
                throw null;
            }
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields stored,
            // including the unknown fields that decode keeps.
            return new ScoredCastleInfo(who, score,super.buildUnknownFields());
        }
    }

}
