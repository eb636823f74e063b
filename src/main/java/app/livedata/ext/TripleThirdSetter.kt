/*
 * Replaces third with any; a null triple yields (null, null, any).
 */
package app.livedata.ext

object TripleThirdSetter {
    operator fun invoke(triple: Triple<Any?, Any?, Any?>?, any: Any?): Triple<Any?, Any?, Any?> {
        return if (triple == null) {
            Triple(null, null, any)
        } else {
            triple.copy(third = any)
        }
    }
}
