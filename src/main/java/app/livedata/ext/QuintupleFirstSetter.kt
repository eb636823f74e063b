/*
 * Replaces first with any by copying, which leaves the input untouched; a null quintuple yields
 * (any, null, null, null, null).
 */
package app.livedata.ext

object QuintupleFirstSetter {
    operator fun invoke(
        quintuple: Quintuple<Any?, Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quintuple<Any?, Any?, Any?, Any?, Any?> {
        return if (quintuple == null) {
            Quintuple(any, null, null, null, null)
        } else {
            quintuple.copy(first = any)
        }
    }
}
