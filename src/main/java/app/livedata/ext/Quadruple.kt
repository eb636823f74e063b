/*
 * Immutable four-value holder; the setter objects use its copy() to replace a single slot.
 */
package app.livedata.ext

data class Quadruple<out A, out B, out C, out D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D)
