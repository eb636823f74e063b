/*
 * Runtime-visible class annotation holding string values plus a requestOnStart flag, true by
 * default.
 */
package app.annotation.start

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AutoRequest(
    val requestOnStart: Boolean = true,
    val values: Array<String>
)
