/*
 * Declares a string-valued annotation for properties.
 */
package app.analytics.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Runtime retention keeps the value readable through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class QualifierName(val value: String)
