/*
 * Chat channels and their protobuf numbers (world_chat 1, guild_chat 2); ADAPTER writes a constant
 * as getValue(), and fromValue maps numbers back, returning null for any other.
 */
package com.syvalia.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChatType implements WireEnum {
  world_chat(1),

  guild_chat(2);

  public static final ProtoAdapter<ChatType> ADAPTER = ProtoAdapter.newEnumAdapter(ChatType.class);

  private final int value;

  ChatType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static ChatType fromValue(int value) {
    switch (value) {
      case 1: return world_chat;
      case 2: return guild_chat;
      default: return null;
    }
  }
}
