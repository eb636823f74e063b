/*
 * Loads a model from a Uri and places it on a tapped surface. Loading resolves the Uri with the
 * held context, so it must start before teardown. Each placement anchors a new node at the hit
 * point, so repeated taps add separate copies that share one renderable.
 */
package com.valrebex.live.ar.usecase

import android.content.Context
import android.net.Uri
import android.view.MotionEvent

import androidx.lifecycle.Lifecycle

import com.google.ar.core.HitResult
import com.google.ar.core.Plane
import com.google.ar.sceneform.AnchorNode
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.TransformableNode
import com.google.ar.sceneform.ux.TransformationSystem

import java.util.concurrent.CompletableFuture

class ExternalUseCase(
    lifecycle: Lifecycle,
    context: Context,
    private val uri: Uri
) : ArUseCase(lifecycle, context) {

    override fun loadRenderable(): CompletableFuture<ModelRenderable> {
        return ModelRenderable.builder()
            .setSource(requireContext(), uri)
            .build()
    }

    override fun placeModel(
        scene: Scene,
        system: TransformationSystem,
        hitResult: HitResult,
        plane: Plane,
        motionEvent: MotionEvent
    ) {
        val anchor = hitResult.createAnchor()
        val anchorNode = AnchorNode(anchor).apply {
            setParent(scene)
        }

        TransformableNode(system).apply {
            setParent(anchorNode)
            // Shrinks the model to a fifth of its size on every axis.
            localScale = Vector3(0.2f, 0.2f, 0.2f)
            // The qualified reference is needed because inside apply a plain renderable would mean
            // the node's own property.
            renderable = this@ExternalUseCase.renderable
        }
    }

}
