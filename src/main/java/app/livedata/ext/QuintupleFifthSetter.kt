/*
 * Replaces fifth with any by copying, which leaves the input untouched; a null quintuple yields
 * (null, null, null, null, any).
 */
package app.livedata.ext

object QuintupleFifthSetter {
    operator fun invoke(
        quintuple: Quintuple<Any?, Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quintuple<Any?, Any?, Any?, Any?, Any?> {
        return if (quintuple == null) {
            Quintuple(null, null, null, null, any)
        } else {
            quintuple.copy(fifth = any)
        }
    }
}
