package com.valrebex.live.core.jni

/**
 * Base class responsible for keeping the internal state of native object.
 *
 * You should not use it directly. Use one of its implementations.
 */
abstract class JniBaseObject {

  /**
   * Pointer to the native instance
   */
  var nativePtr = NO_NATIVE_INSTANCE

  /**
   * Checks state of the [nativePtr] field.
   */
  val isInitialized: Boolean get() = nativePtr != NO_NATIVE_INSTANCE

  /**
   * Destroys the native instance behind [pointer].
   */
  abstract fun nativeDestroyInstance(pointer: Long)

  /**
   * Destroys the native instance, if there is one, and resets [nativePtr].
   */
  fun release() {
    try {
      if (nativePtr != NO_NATIVE_INSTANCE) {
        nativeDestroyInstance(nativePtr)
      }
    } finally {
      // Reset even when nativeDestroyInstance throws, so a second release never destroys the same
      // pointer again.
      nativePtr = NO_NATIVE_INSTANCE
    }
  }

  companion object {
    init {
      // Runs once, on first use of the class, before any native method can be called.
      System.loadLibrary("native-lib")
    }
  }
}
