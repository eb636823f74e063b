/*
 * Replaces first with any; a null triple yields (any, null, null).
 */
package app.livedata.ext

object TripleFirstSetter {
    operator fun invoke(triple: Triple<Any?, Any?, Any?>?, any: Any?): Triple<Any?, Any?, Any?> {
        return if (triple == null) {
            Triple(any, null, null)
        } else {
            triple.copy(first = any)
        }
    }
}
