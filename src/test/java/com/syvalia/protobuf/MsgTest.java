/*
 * Tests the wire messages: a building action request wrapped in a Msg goes through its ADAPTER's
 * encode and decode unchanged, extra bytes after it are kept as unknown fields through a further
 * encode, and a request lacking its required id is refused by both the builder and the decoder.
 */
package com.syvalia.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

public class MsgTest {
  /**
   * Each call builds a new, equal message, so the tests compare messages by value.
   */
  private static Msg request() {
    return new Msg.Builder().index(7).buildingActionRequest(new BuildingActionRequest.Builder()
        .id(3).buildingActionType(BuildingActionType.upgradeBuilding).buildingType(BuildingType.Farm)
        .x(4).y(5).build()).build();
  }

  @Test
  public void roundTripKeepsFieldsAndUnknownFields() throws Exception {
    byte[] bytes = Msg.ADAPTER.encode(request());
    Msg back = Msg.ADAPTER.decode(bytes);
    assertEquals(request(), back);
    assertNull(back.loginRequest);

    // a field this client does not know (tag 9999) survives a decode and an encode
    Buffer extra = new Buffer().write(bytes).writeByte(0xF8).writeByte(0xE0).writeByte(0x04).writeByte(42);
    Msg withUnknown = Msg.ADAPTER.decode(extra.readByteArray());
    assertEquals(request().buildingActionRequest, withUnknown.buildingActionRequest);
    // The four bytes appended above are all kept, unread, as the unknown fields.
    assertEquals(4, withUnknown.unknownFields().size());
    // Encoding writes those bytes back out, so a second decode gives an equal message.
    assertEquals(withUnknown, Msg.ADAPTER.decode(Msg.ADAPTER.encode(withUnknown)));
  }

  @Test
  public void missingRequiredFieldIsRefused() throws Exception {
    try {
      new BuildingActionRequest.Builder().buildingActionType(BuildingActionType.upgradeBuilding).build();
      fail("id is required");
    } catch (IllegalStateException expected) {
    }
    // the same request on the wire without its required id
    byte[] noId = new Buffer().writeByte(0x10).writeByte(5).readByteArray();
    try {
      BuildingActionRequest.ADAPTER.decode(noId);
      fail("id is required");
    } catch (IllegalStateException expected) {
    }
    // A message built in code carries no unknown fields.
    assertEquals(ByteString.EMPTY, request().unknownFields());
  }
}
