/*
 * Replaces second with any; a null triple yields (null, any, null).
 */
package app.livedata.ext

object TripleSecondSetter {
    operator fun invoke(triple: Triple<Any?, Any?, Any?>?, any: Any?): Triple<Any?, Any?, Any?> {
        return if (triple == null) {
            Triple(null, any, null)
        } else {
            triple.copy(second = any)
        }
    }
}
