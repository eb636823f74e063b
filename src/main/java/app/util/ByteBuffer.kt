/*
 * Extension helpers that merge or duplicate heap byte buffers, rewinding each source and flipping
 * the result for reading, plus bit-mask checks on Int flags.
 */
package app.util

import java.nio.ByteBuffer

fun ByteBuffer.concat(buffer: ByteBuffer): ByteBuffer {
  val combined = ByteBuffer.allocate(this.capacity() + buffer.capacity())
  rewind()
  buffer.rewind()
  combined.put(this)
  combined.put(buffer)
  combined.flip()
  return combined
}

/**
 * A size smaller than the source's limit makes put throw BufferOverflowException.
 */
fun ByteBuffer.copy(size: Int = capacity()): ByteBuffer {
  val newBuffer = ByteBuffer.allocate(size)
  rewind()
  newBuffer.put(this)
  this.rewind()
  newBuffer.flip()
  return newBuffer
}

/**
 * True only when every bit of flag is set, e.g. 6.hasFlag(2) is true but 6.hasFlag(3) is false.
 */
fun Int.hasFlag(flag: Int) = (this and flag) == flag

fun Int.addFlag(flag: Int) = this or flag
