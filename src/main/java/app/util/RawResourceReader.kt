/*
 * Loads a raw resource as UTF-8 text, rejoining its lines with "\n", so carriage returns and any
 * trailing newline are not kept.
 */
package app.util

import android.content.Context
import androidx.annotation.RawRes
import java.io.InputStreamReader
import kotlin.io.readLines

object RawResourceReader {

  fun readRawResource(context: Context, @RawRes resId: Int): String {
    val inputStream = context.resources.openRawResource(resId)
    val inputReader = InputStreamReader(inputStream, Charsets.UTF_8)
    return inputReader
      .readLines()
      .joinToString("\n")
  }
}
