/*
 * Flattens any object into a map of string attributes by reflection. Each property whose getter is
 * not JsonIgnore becomes a snake_case key. Lists are rendered as quoted JSON-style arrays,
 * Booleans as true/false text, and other values through toString.
 */
package com.valrebex.live.service.analytics

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Locale
import kotlin.reflect.full.memberProperties

fun Any.mapMemberProperties(): Map<String, String> {
    val properties = mutableMapOf<String, String>()

    this.javaClass.kotlin.memberProperties
        .filter {
            it.getter.annotations.none { annotation -> annotation is JsonIgnore }
        }.forEach {
            // Null values are skipped, so optional fields that were never set are absent from the
            // map.
            val value = it.get(this)
            when {
                value != null -> {
                    properties[it.name.toSnakeCase()] = when (value) {
                        is List<*> -> value.toJsonString()
                        is Boolean -> value.toYesNo()
                        else -> value.toString()
                    }
                }
            }
        }

    return properties
}

fun List<*>.toJsonString(): String {
    return "[" + this.joinToString(",") { "\"" + it + "\"" } + "]"
}

/**
 * Inserts an underscore before each uppercase letter that follows another character, then
 * lowercases the result; for example, videoCodec becomes video_Codec and then video_codec.
 */
fun String.toSnakeCase() = this.replace(Regex("(.)(\\p{Upper})"), "$1_$2").lowercase(Locale.ROOT)

fun Boolean.toYesNo() = if (this) "true" else "false"
