/*
 * Replaces second with any by copying, which leaves the input untouched; a null quintuple yields
 * (null, any, null, null, null).
 */
package app.livedata.ext

object QuintupleSecondSetter {
    operator fun invoke(
        quintuple: Quintuple<Any?, Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quintuple<Any?, Any?, Any?, Any?, Any?> {
        return if (quintuple == null) {
            Quintuple(null, any, null, null, null)
        } else {
            quintuple.copy(second = any)
        }
    }
}
