/*
 * Immutable five-value holder; the setter objects use its copy() to replace a single slot.
 */
package app.livedata.ext

data class Quintuple<out A, out B, out C, out D, out E>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D,
        val fifth: E)
