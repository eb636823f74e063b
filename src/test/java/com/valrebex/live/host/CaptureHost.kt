package com.valrebex.live.host

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/** The user allowed the camera, the microphone and the storage (on an earlier run). */
fun AppHost.allowCapture() = apply {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

/** Frames that the SurfaceView has shown so far (see [DeviceSurfaceView]). */
val SurfaceView.framesShown: Int get() = Shadow.extract<DeviceSurfaceView>(this).framesShown

/**
 * The system's permission dialog, answered by the user: the permissions that the activity asked
 * for are granted, or denied ([askAgain] false: "don't ask again", so the app may not ask again).
 */
fun AppHost.answerPermissions(grant: Boolean, askAgain: Boolean = true) {
    closePermissionDialog { answer(it, grant, askAgain) }
    settle(100)
}

private fun AppHost.answer(asking: android.app.Activity, grant: Boolean, askAgain: Boolean) {
    val request = checkNotNull(shadowOf(asking).lastRequestedPermission) { "${asking.javaClass.name} asked for no permission" }
    val permissions = request.requestedPermissions
    if (grant) {
        shadowOf(app).grantPermissions(*permissions)
    } else {
        shadowOf(app).denyPermissions(*permissions)
        permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, askAgain) }
    }
    val results = IntArray(permissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
    asking.onRequestPermissionsResult(request.requestCode, permissions, results)
}

/**
 * The device's part of a SurfaceView (the window manager and compositor), which Robolectric's own
 * shadow leaves out (its holder has no surface and never calls back). As on a device, the view gets
 * a surface of its laid-out size once it is attached and shown, its holder's callbacks hear
 * surfaceCreated and surfaceChanged then, and surfaceDestroyed when that ends (Robolectric keeps
 * no window visibility, so a stopped activity's views keep their surfaces). The surface is a
 * buffer queue (a SurfaceTexture) that counts the frames posted into it: [framesShown]. Frames
 * reach it in Robolectric's default (legacy) graphics mode; in the native one Robolectric gives a
 * SurfaceTexture's Surface no buffer queue (it is not valid), so nothing is drawn into it there.
 *
 * Register it with `@Config(shadows = [DeviceSurfaceView::class])`; with MediaHost.kt's DeviceEgl
 * the GPU's swapped frames reach it.
 */
@Implements(SurfaceView::class)
class DeviceSurfaceView : ShadowSurfaceView() {

    private val holder = DeviceHolder()
    private var listening = false

    /** Frames that have reached the view's current and earlier surfaces. */
    var framesShown = 0
        private set

    private val preDraw = ViewTreeObserver.OnPreDrawListener { update(); true }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    override fun getFakeSurfaceHolder(): FakeSurfaceHolder = holder

    @Implementation
    override fun onAttachedToWindow() {
        if (!listening) {
            listening = true
            realView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    v.viewTreeObserver.removeOnPreDrawListener(preDraw)
                    update()
                }
            })
        }
        realView.viewTreeObserver.addOnPreDrawListener(preDraw)
    }

    @Implementation
    protected fun onWindowVisibilityChanged(visibility: Int) {
        update()
    }

    private fun update() {
        val view = realView
        val wanted = view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0
        when {
            wanted && holder.surface == null -> holder.create(view.width, view.height)
            wanted && (holder.frame.width() != view.width || holder.frame.height() != view.height) ->
                holder.resize(view.width, view.height)
            !wanted && holder.surface != null -> holder.destroy()
        }
    }

    inner class DeviceHolder : FakeSurfaceHolder() {
        private var texture: SurfaceTexture? = null
        private var current: Surface? = null
        val frame = Rect()

        override fun getSurface(): Surface? = current

        override fun getSurfaceFrame(): Rect = Rect(frame)

        override fun isCreating(): Boolean = false

        fun create(width: Int, height: Int) {
            frame.set(0, 0, width, height)
            texture = SurfaceTexture(false).apply {
                setDefaultBufferSize(width, height)
                setOnFrameAvailableListener({ framesShown++ }, Handler(Looper.getMainLooper()))
            }
            current = Surface(texture)
            callbacks.toList().forEach { it.surfaceCreated(this) }
            callbacks.toList().forEach { it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height) }
        }

        fun resize(width: Int, height: Int) {
            frame.set(0, 0, width, height)
            texture?.setDefaultBufferSize(width, height)
            callbacks.toList().forEach { it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height) }
        }

        fun destroy() {
            callbacks.toList().forEach { it.surfaceDestroyed(this) }
            current?.release()
            texture?.release()
            current = null
            texture = null
        }
    }
}
