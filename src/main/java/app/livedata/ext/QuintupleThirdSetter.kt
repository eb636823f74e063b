/*
 * Replaces third with any by copying, which leaves the input untouched; a null quintuple yields
 * (null, null, any, null, null).
 */
package app.livedata.ext

object QuintupleThirdSetter {
    operator fun invoke(
        quintuple: Quintuple<Any?, Any?, Any?, Any?, Any?>?,
        any: Any?
    ): Quintuple<Any?, Any?, Any?, Any?, Any?> {
        return if (quintuple == null) {
            Quintuple(null, null, any, null, null)
        } else {
            quintuple.copy(third = any)
        }
    }
}
