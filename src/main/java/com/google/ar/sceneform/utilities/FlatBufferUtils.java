package com.google.ar.sceneform.utilities;

import support.annotation.ReturnHint;

import java.nio.ByteBuffer;

import org.json.JSONException;

/** Static methods to facilitate manipulation of FlatBuffers. */
public class FlatBufferUtils {
  static {
    // Loading the native library in the static initializer guarantees it is present before
    // parseJsonNative can run.
    System.loadLibrary("ar-runtime-jni");
  }

  /**
   * Parses the JSON into a flatbuffer in native code.
   *
   * @return Parsed JSON as flatbuffer.
   */
  @ReturnHint
  public static ByteBuffer parseJson(String json, String schema) throws JSONException {
    return ByteBuffer.wrap((parseJsonNative(json, schema)));
  }

  private static native byte[] parseJsonNative(String json, String schema);
}
