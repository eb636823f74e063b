/*
 * Computes a keyed hash of a string and renders it as lowercase hex, with key and message both
 * encoded as UTF-8 and one algorithm name used for both the Mac and the key spec.
 */
package app.util

import java.nio.charset.StandardCharsets
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

const val EMPTY = ""
private const val DEFAULT_ALGORITHM = "HmacSHA256"

fun String.hmacHex(key: String, algorithm: String = DEFAULT_ALGORITHM): String {
  val hmac = Mac.getInstance(algorithm)
  hmac.init(SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), algorithm))
  val hexArray = "0123456789abcdef".toCharArray()
  return String(hmac.doFinal(this.toByteArray(StandardCharsets.UTF_8)).toHexChars(hexArray))
}

private fun ByteArray.toHexChars(toDigits: CharArray): CharArray {
  // Each byte yields two hex characters.
  val out = CharArray(size shl 1)
  var valueIndex = 0
  var hexIndex = 0
  val valueSize = size
  while (valueIndex < valueSize) {
    val valueElem = get(valueIndex++)
    // This groups as (x and 0xF0) ushr 4, so a byte 0xAB gives 0xA0, then 10, then 'a'; the mask
    // also drops sign extension from negative bytes.
    out[hexIndex++] = toDigits[valueElem.toInt() and 0xF0 ushr 4]
    out[hexIndex++] = toDigits[valueElem.toInt() and 0x0F]
  }
  return out
}
