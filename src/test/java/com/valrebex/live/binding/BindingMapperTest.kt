package com.valrebex.live.binding

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.facebook.common.internal.Supplier
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.valrebex.live.DataBinderMapperImpl
import com.valrebex.live.R
import com.valrebex.live.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingMapperTest {

    /**
     * Each layout variant that the app's mapper knows (by its tag) inflates through DataBindingUtil,
     * in the configuration that picks that variant, into the binding class that the mapper gives it,
     * with every view of the binding bound.
     */
    @Test
    fun eachMappedLayoutInflatesIntoItsBinding() {
        val activity = AppHost().launch().activity!!
        // it_vm_event holds a SimpleDraweeView, which takes its controller builder from the supplier
        // that Fresco.initialize sets. Fresco.initialize and its image pipeline need SoLoader and Bolts,
        // which are not on the class path, so the view gets a supplier of no builder (it loads no image here).
        SimpleDraweeView.initialize(Supplier<AbstractDraweeControllerBuilder<*, *, *, *>?> { null })
        val mapper = DataBinderMapperImpl()
        val unboundViews = HashMap<String, List<String>>()
        for ((tag, layoutId) in DataBinderMapperImpl.LayoutTags.layoutIdsByTag) {
            val inflater = LayoutInflater.from(configured(activity, tag.substringBefore('/')))
            val plain = inflater.inflate(layoutId, null, false)
            assertEquals(tag, plain.tag)
            val promised = mapper.getDataBinder(null, plain, layoutId)!!.javaClass
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertSame(tag, promised, binding.javaClass)
            val unbound = generateSequence<Class<*>>(binding.javaClass) { it.superclass }
                .takeWhile { it != ViewDataBinding::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { Modifier.isPublic(it.modifiers) && (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) }
                .filter { it.get(binding) == null }
                .map { it.name }.toList()
            if (unbound.isNotEmpty()) unboundViews[tag] = unbound
        }
        assertEquals(ABSENT, unboundViews)
    }

    /** The activity's context with the configuration of a resource folder: layout, layout-land, layout-sw600dp. */
    private fun configured(activity: Context, folder: String): Context {
        val config = Configuration(activity.resources.configuration)
        if (folder.endsWith("-land")) config.orientation = Configuration.ORIENTATION_LANDSCAPE
        if (folder.endsWith("-sw600dp")) {
            config.smallestScreenWidthDp = 600
            config.screenWidthDp = maxOf(config.screenWidthDp, 600)
            config.screenHeightDp = maxOf(config.screenHeightDp, 600)
        }
        return ContextThemeWrapper(activity, R.style.AppTheme).apply { applyOverrideConfiguration(config) }
    }

    private companion object {
        /** Views that a variant does not have (the binding's field is nullable for that variant). */
        val ABSENT = mapOf(
            "layout-land/fragment_camera_settings_0" to listOf("switchArView"),
            "layout-sw600dp/fragment_camera_settings_0" to listOf("switchArView"),
            "layout-land/fragment_capture_0" to listOf("guideline", "cameraPreview", "destinationsList", "statusIcon"))
    }
}
