package com.valrebex.live.host

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.android.vending.billing.InAppBillingServiceStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of a run under Robolectric: the emulated device (OpenGL ES 3.0), the launcher
 * activity named in the manifest, the activities that the app starts, and the user's actions.
 */
class AppHost(private val out: (String) -> Unit = ::println) {

    val app: Application = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()

    val activity: Activity? get() = controllers.lastOrNull()?.get()

    /** Google Play's billing service (a stand-in): the store lists the app's two subscriptions. */
    val billing = InAppBillingServiceStandIn(app).apply {
        offer("com.atelind.premium.month.20201229", "Premium, monthly", 1_990_000, "USD", "P1M")
        offer("com.atelind.premium.year.20210122", "Premium, yearly", 9_990_000, "USD", "P1Y")
    }

    init {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
        val bind = Intent(InAppBillingServiceStandIn.ACTION_BIND).setPackage(InAppBillingServiceStandIn.STORE_PACKAGE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(InAppBillingServiceStandIn.STORE_PACKAGE, "InAppBillingService"), billing)
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        camera(cameras, "0", CameraCharacteristics.LENS_FACING_BACK)
        camera(cameras, "1", CameraCharacteristics.LENS_FACING_FRONT)
        newPlayCoreProcess() // each test's app is a new process (AssetPacksHost.kt)
    }

    /** The device's camera (camera2): a back and a front one. */
    private fun camera(cameras: CameraManager, id: String, facing: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, facing)
            set(CameraCharacteristics.SENSOR_ORIENTATION, if (facing == CameraCharacteristics.LENS_FACING_FRONT) 270 else 90)
            // the output sizes that every camera2 camera lists (CaptureHost.kt's preview reads them)
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(android.util.Size(1920, 1080)).addOutputSize(android.util.Size(1280, 720))
                .addOutputSize(android.util.Size(640, 480)).build())
        }
        shadowOf(cameras).addCamera(id, characteristics)
    }

    /** Sets the OpenGL ES version that the device reports, e.g. 0x20000 for 2.0. */
    fun glEsVersion(version: Int) = apply {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = version })
    }

    /** Starts the launcher activity of the manifest, then every activity that it starts. */
    fun launch(): AppHost {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        start(Intent(main).setClassName(app, info.name))
        settle()
        return this
    }

    /** Started intents for other apps' screens (a share chooser, the settings app): kept, not shown. */
    val outside = ArrayList<Intent>()

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        if (answerPurchaseScreen(intent)) return // the store's purchase screen (BillingHost.kt)
        if (intent.component?.packageName != app.packageName) { outside += intent; return } // another app's
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.lastOrNull()?.pause()?.stop() // covered by the new activity
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /** The top activity finished: the one below comes back. */
    private fun finished(top: ActivityController<out Activity>) {
        top.pause().stop().destroy()
        controllers.lastOrNull()?.restart()?.resume()
    }

    /**
     * Lets the app run for [millis]: the main looper's clock advances in steps of 20 ms while
     * background threads get the same time, and started and finished activities are followed.
     */
    fun settle(millis: Long = 0) {
        val looper = shadowOf(android.os.Looper.getMainLooper())
        var left = millis
        do {
            looper.idle()
            var next = shadowOf(app).nextStartedActivity
            while (next != null) {
                start(next)
                looper.idle()
                next = shadowOf(app).nextStartedActivity
            }
            controllers.filter { it.get().isFinishing }.forEach {
                val top = it === controllers.last()
                controllers.remove(it)
                if (top) finished(it) else it.destroy()
            }
            if (left <= 0) break
            Thread.sleep(20)
            looper.idleFor(java.time.Duration.ofMillis(20))
            left -= 20
        } while (true)
    }

    /** Every window's root view: the activities' and the dialogs' and popups'. */
    @Suppress("UNCHECKED_CAST")
    fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    fun find(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id named $idName" }
        return roots().reversed().firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }
            ?: roots().reversed().firstNotNullOfOrNull { it.findViewById(id) }
            ?: error("no view $idName on the screen")
    }

    /** The text field with that id name (a dialog's title may carry the same id name). */
    private fun field(idName: String): EditText {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        return roots().reversed().asSequence().flatMap { walk(it) }.filterIsInstance<EditText>().firstOrNull { it.id == id && it.isShown }
            ?: error("no text field $idName on the screen")
    }

    fun findText(text: String): View =
        roots().reversed().asSequence().flatMap { walk(it) }
            .firstOrNull { it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text) }
            ?: error("no view shows \"$text\"")

    private fun walk(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(walk(view.getChildAt(i)))
    }

    /**
     * Carries out one action: tap:<id> or tap:"<text>", menu:<id>, back, type:<id>=<text>, wait:<ms>,
     * allow, deny (the permission dialog), screen:<SDK screen class name>.
     */
    fun act(action: String) {
        val verb = action.substringBefore(':')
        val arg = action.substringAfter(':', "")
        when (verb) {
            "tap" -> (if (arg.startsWith("\"")) findText(arg.trim('"')) else find(arg)).let { view ->
                if (view is android.widget.CompoundButton) view.performClick()
                else if (!view.performClick() && (view.parent as? View)?.performClick() != true) touch(view)
            }
            "menu" -> shadowOf(activity).clickMenuItem(app.resources.getIdentifier(arg, "id", app.packageName))
            "back" -> activity!!.onBackPressed()
            "type" -> field(arg.substringBefore('=')).setText(arg.substringAfter('='))
            "screen" -> showScreen(sdkScreen(arg)) // one of the live SDK's screens in root_layout (SdkScreensHost.kt)
            "wait" -> settle(arg.toLong())
            "allow", "deny" -> answerPermissions(grant = verb == "allow") // the system's permission dialog (CaptureHost.kt)
            else -> error("unknown action $action")
        }
        settle(100)
    }

    /** A finger's tap (down, up) at the middle of [view], for views that act on touch rather than on a click. */
    private fun touch(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** What the screen shows: the activity, its fragments, and the visible views with ids and texts. */
    fun describe() {
        val current = activity
        out("activity: ${current?.javaClass?.name}")
        (current as? FragmentActivity)?.let { fragments(it.supportFragmentManager, "  ") }
        current?.let { optionsMenu(it) }?.let { menu ->
            out("options menu: " + (0 until menu.size()).joinToString { i ->
                val item = menu.getItem(i)
                app.resources.getResourceEntryName(item.itemId) + " \"" + item.title + "\""
            })
        }
        for (root in roots()) {
            out("window ${root.javaClass.simpleName}")
            views(root, "  ")
        }
    }

    /** The options menu of the activity's action bar (its Toolbar), shown or not. */
    fun optionsMenu(activity: Activity): android.view.Menu? =
        walk(activity.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().firstOrNull()?.menu

    private fun fragments(manager: FragmentManager, indent: String) {
        for (f: Fragment in manager.fragments) {
            if (!f.isAdded) continue
            out("${indent}fragment ${f.javaClass.simpleName}${if (f.isVisible) "" else " (hidden)"}")
            fragments(f.childFragmentManager, "$indent  ")
        }
    }

    private fun views(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id.isNotEmpty() || text.isNotEmpty()) out("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), if (id.isNotEmpty() || text.isNotEmpty()) "$indent  " else indent)
    }

    /** Draws every window, the activity's first, into one PNG of the screen's size. */
    fun screenshot(file: File) {
        val roots = roots()
        val width = roots.maxOf { it.width }.coerceAtLeast(1)
        val height = roots.maxOf { it.height }.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in roots) {
            val location = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
