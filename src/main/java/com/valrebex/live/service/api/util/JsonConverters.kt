/*
 * Builds preconfigured Jackson mappers and adds reading helpers on ObjectMapper. The default
 * mapper binds fields directly, uses snake_case names and UTC dates, ignores unknown properties
 * and omits nulls. The YouTube mapper starts from the default one, then switches to camelCase
 * names and its own date pattern. Each call builds a new mapper.
 */
package com.valrebex.live.service.api.util

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun getDefaultObjectMapper(): ObjectMapper {
    return ObjectMapper().apply {
        val format = SimpleDateFormat(ISO8601_DATE_FORMAT, Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        dateFormat = format
        // Turning off all accessors and then enabling fields makes Jackson skip getters and
        // setters and bind fields of any visibility.
        setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
        setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // A single JSON value where a list is expected is read as a one-element list.
        configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true)
        propertyNamingStrategy = PropertyNamingStrategy.SNAKE_CASE
        setSerializationInclusion(JsonInclude.Include.NON_NULL)
        disable(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES)
        registerKotlinModule()
    }
}

fun getYoutubeObjectMapper(): ObjectMapper {
    return getDefaultObjectMapper().apply {
        propertyNamingStrategy = PropertyNamingStrategy.LOWER_CAMEL_CASE
        // Replaces the date format set by the default mapper and keeps all of its other settings.
        val format = SimpleDateFormat(ISO8601_DATE_FORMAT_YOUTUBE, Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        dateFormat = format
    }
}

@Throws(JsonProcessingException::class)
fun <T> ObjectMapper.read(json: String, type: TypeReference<*>): T {
    return readerFor(type).readValue(json)
}

@Throws(JsonProcessingException::class)
fun <T> ObjectMapper.read(json: String, clazz: Class<T>): T {
    return readerFor(clazz).readValue(json)
}

@Throws(JsonProcessingException::class)
fun <P, T> ObjectMapper.readParametricType(json: String, parametricType: Class<in P>, type: Class<T>): P {
    return readValue(json, typeFactory.constructParametricType(parametricType, type))
}

const val ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
const val ISO8601_DATE_FORMAT_YOUTUBE = "yyyy-MM-dd'T'HH:mm:ss.s'Z'"
