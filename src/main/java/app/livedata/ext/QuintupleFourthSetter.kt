/*
 * Replaces fourth with any by copying, which leaves the input untouched; a null quintuple yields
 * (null, null, null, any, null).
 */
package app.livedata.ext

object QuintupleFourthSetter {
    operator fun invoke(
        quintuple: Quintuple<Any?, Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quintuple<Any?, Any?, Any?, Any?, Any?> {
        return if (quintuple == null) {
            Quintuple(null, null, null, any, null)
        } else {
            quintuple.copy(fourth = any)
        }
    }
}
