/*
 * Defines the zero pointer value that JniBaseObject treats as meaning no native instance.
 */
@file:JvmName("JniBaseObjectKt")

package com.valrebex.live.core.jni

const val NO_NATIVE_INSTANCE = 0L
