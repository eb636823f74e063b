/*
 * Base for an AR placement flow, where a subclass supplies how a model is loaded and how it is
 * placed. This class tracks the loaded model and the context. The constructor registers the object
 * with the given lifecycle, so tearDown runs on destroy and drops the context. Call startLoading
 * first: its result lands in renderable, and tryPlace hands off to placeModel only once that is
 * set. After teardown requireContext throws, so loading has to start before the owner is
 * destroyed.
 */
package com.valrebex.live.ar.usecase

import android.content.Context
import android.view.MotionEvent
import android.widget.Toast

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.TransformationSystem

import java.util.concurrent.CompletableFuture
import java.util.function.BiFunction

abstract class ArUseCase(
    lifecycle: Lifecycle,
    var context: Context?
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    var renderable: ModelRenderable? = null
    /**
     * Runs when the future completes, with either the model or the error. On failure result is
     * null, so an earlier model is cleared and tryPlace returns false again. The error text is
     * shown as a short toast only while a context is still held.
     */
    private val loadHandler: BiFunction<ModelRenderable?, Throwable?, Unit> = BiFunction { result, e ->
        renderable = result
        if (result != null) {
            onRenderableLoaded(result)
        }
        // Reads the current context, which is cleared on destroy
        e?.let { error ->
            this.context?.let { Toast.makeText(it, error.localizedMessage, Toast.LENGTH_SHORT).show() }
        }
    }

    abstract fun loadRenderable(): CompletableFuture<ModelRenderable>
    abstract fun placeModel(
        scene: Scene,
        system: TransformationSystem,
        hitResult: HitResult,
        plane: Plane,
        motionEvent: MotionEvent
    )

    open fun onRenderableLoaded(renderable: ModelRenderable) {}

    open fun hasRenderable(): Boolean {
        return renderable != null
    }

    fun requireContext(): Context {
        // Throws IllegalArgumentException once tearDown has cleared the context.
        return requireNotNull(context)
    }

    fun startLoading() {
        loadRenderable().handle(loadHandler)
    }

    fun tryPlace(
        scene: Scene,
        system: TransformationSystem,
        hitResult: HitResult,
        plane: Plane,
        motionEvent: MotionEvent
    ): Boolean {
        // Returns false while the model is still loading or has failed to load, and leaves the
        // scene untouched.
        if (!hasRenderable()) return false
        placeModel(scene, system, hitResult, plane, motionEvent)
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    open fun tearDown() {
        context = null
    }
}
