/*
 * Contract for types exposing a parameterless clear() with no result.
 */
package app.util

interface Clearable {
  fun clear()
}
