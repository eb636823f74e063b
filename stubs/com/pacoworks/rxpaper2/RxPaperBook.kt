// Stand-in for RxPaper2's com.pacoworks.rxpaper2.RxPaperBook (com.github.pakoito:RxPaper2, not served here):
// a named book of key/value entries kept in the app's files (context.filesDir/<book name>/<key>), with only
// the members that the app calls. Values are written as JSON that carries their types, so read<T>(key) gives
// back an object of the class that was written.
package com.pacoworks.rxpaper2

import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.jsontype.TypeSerializer
import com.fasterxml.jackson.databind.jsontype.impl.LaissezFaireSubTypeValidator
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.SingletonSupport
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

class RxPaperBook private constructor(private val bookName: String, private val scheduler: Scheduler) {

    private val bookDir: File
        get() = File(
            (appContext ?: throw IllegalStateException("RxPaperBook.init(context) is not called")).filesDir,
            bookName
        )

    private fun entryFile(key: String) = File(bookDir, key)

    /**
     * Saves [value] under [key], replacing what was stored there.
     */
    fun <T> write(key: String, value: T): Completable = Completable.fromAction {
        val dir = bookDir
        if (!dir.isDirectory && !dir.mkdirs()) throw IllegalStateException("Couldn't create book $dir")
        val tmp = File(dir, "$key.tmp")
        mapper.writeValue(tmp, value)
        if (!tmp.renameTo(entryFile(key))) {
            tmp.delete()
            throw IllegalStateException("Couldn't write key $key in book $bookName")
        }
    }.subscribeOn(scheduler)

    /**
     * Emits the value stored under [key], or fails with IllegalArgumentException if there is none.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String): Single<T> = Single.fromCallable<Any> {
        val file = entryFile(key)
        if (!file.isFile) throw IllegalArgumentException("Key $key not found")
        mapper.readValue(file, Any::class.java) ?: throw IllegalArgumentException("Key $key not found")
    }.subscribeOn(scheduler) as Single<T>

    /**
     * Removes [key] and its value; completes also when the key isn't there.
     */
    fun delete(key: String): Completable = Completable.fromAction {
        val file = entryFile(key)
        if (file.exists() && !file.delete()) throw IllegalStateException("Couldn't delete key $key in book $bookName")
    }.subscribeOn(scheduler)

    companion object {
        @Volatile
        private var appContext: Context? = null

        private val mapper: ObjectMapper = ObjectMapper()
            .registerModule(KotlinModule(singletonSupport = SingletonSupport.CANONICALIZE))
            .registerModule(
                SimpleModule()
                    .addSerializer(Uri::class.java, UriSerializer)
                    .addDeserializer(Uri::class.java, UriDeserializer)
            )
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.ANY)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .activateDefaultTyping(
                LaissezFaireSubTypeValidator.instance,
                ObjectMapper.DefaultTyping.EVERYTHING,
                JsonTypeInfo.As.PROPERTY
            )

        /**
         * Must run (once, with any context of the app) before a book is read or written.
         */
        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
        }

        /**
         * The book named [bookName]; its operations run on Schedulers.io().
         */
        @JvmStatic
        fun with(bookName: String): RxPaperBook = RxPaperBook(bookName, Schedulers.io())
    }
}

/**
 * Android's Uri classes have no fields or creators to rebuild them from, so a Uri is kept as its
 * string, under the type android.net.Uri.
 */
private object UriSerializer : StdSerializer<Uri>(Uri::class.java) {
    override fun serialize(value: Uri, gen: JsonGenerator, provider: SerializerProvider) {
        gen.writeString(value.toString())
    }

    override fun serializeWithType(
        value: Uri,
        gen: JsonGenerator,
        provider: SerializerProvider,
        typeSer: TypeSerializer
    ) {
        val typeId = typeSer.writeTypePrefix(gen, typeSer.typeId(value, Uri::class.java, JsonToken.VALUE_STRING))
        serialize(value, gen, provider)
        typeSer.writeTypeSuffix(gen, typeId)
    }
}

private object UriDeserializer : StdDeserializer<Uri>(Uri::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Uri = Uri.parse(p.valueAsString)
}
