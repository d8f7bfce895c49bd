/*
 * Lists three entry policies numbered 1 to 3 on the wire, with a Wire enum adapter for encoding
 * them.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EntryPolicy implements WireEnum {
  everyone(1),

  applicant(2),

  noone(3);

  public static final ProtoAdapter<EntryPolicy> ADAPTER = ProtoAdapter.newEnumAdapter(EntryPolicy.class);

  private final int value;

  EntryPolicy(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant and returns null for any number other than 1, 2 or 3.
   */
  public static EntryPolicy fromValue(int value) {
    switch (value) {
      case 1: return everyone;
      case 2: return applicant;
      case 3: return noone;
      default: return null;
    }
  }
}
