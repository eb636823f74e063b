package com.valrebex.live.host

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.android.vending.billing.InAppBillingServiceStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowUiAutomation
import org.robolectric.util.ReflectionHelpers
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
        start(Intent(main).setClassName(app, info.name), -1)
        settle()
        return this
    }

    /** Every intent that an activity was started with (by the launcher, the app), in order. */
    val started = ArrayList<Intent>()

    /** Started intents for other apps' screens (a share chooser, the settings app, a picker), in order. */
    val outside = ArrayList<Intent>()

    /** Another app's screen over the app's [requester], which waits for its result if [requestCode] >= 0. */
    private class OtherScreen(val intent: Intent, val requester: ActivityController<out Activity>?, val requestCode: Int)

    private val otherScreens = ArrayList<OtherScreen>()

    /** The intent of the other app's screen on top, if one is. */
    val otherScreen: Intent? get() = otherScreens.lastOrNull()?.intent

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, requestCode: Int) {
        started += intent
        if (answerPurchaseScreen(intent)) return // the store's purchase screen (BillingHost.kt)
        if (intent.component?.packageName != app.packageName) { // another app's or the system's: a chooser and a dialog are translucent
            outside += intent
            otherScreens += OtherScreen(intent, controllers.lastOrNull()?.pause(), requestCode)
            if (intent.action != Intent.ACTION_CHOOSER && intent.action != ACTION_REQUEST_PERMISSIONS) controllers.lastOrNull()?.stop()
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish() }
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        controllers.lastOrNull()?.pause()?.stop() // covered by the new activity
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Leaves the other app's screen on top (back, or the user's answer in it): the app's activity
     * comes back, and gets [resultCode] with [data] if it started the screen for a result.
     */
    fun leaveOtherScreen(resultCode: Int = Activity.RESULT_CANCELED, data: Intent? = null) {
        if (otherScreen?.action == ACTION_REQUEST_PERMISSIONS) return answerPermissions(grant = false) // dismissed: denied
        val screen = otherScreens.removeAt(otherScreens.lastIndex)
        val requester = screen.requester ?: return
        if (screen.intent.action != Intent.ACTION_CHOOSER) requester.restart()
        if (screen.requestCode >= 0) shadowOf(requester.get()).receiveResult(screen.intent, resultCode, data)
        requester.resume()
    }

    /** Takes the system's permission dialog off the screen: [answer] gives the activity that asked its result, then it resumes. */
    internal fun closePermissionDialog(answer: (Activity) -> Unit) {
        if (otherScreen?.action != ACTION_REQUEST_PERMISSIONS) refuse("no permission dialog on the screen")
        val requester = otherScreens.removeAt(otherScreens.lastIndex).requester ?: return
        answer(requester.get())
        requester.resume()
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
            var next = shadowOf(app).nextStartedActivityForResult // the started intents, with their request codes
            while (next != null) {
                shadowOf(app).nextStartedActivity // the same intent in the other list
                start(next.intent, next.requestCode)
                looper.idle()
                next = shadowOf(app).nextStartedActivityForResult
            }
            controllers.filter { it.get().isFinishing }.forEach {
                val top = it === controllers.last()
                controllers.remove(it)
                if (top) finished(it) else it.destroy()
            }
            // each frame's draw moves the views that scroll on draw (a pager on its way to its page)
            roots().forEach { root -> walk(root).filter { it.isShown }.toList().forEach { it.computeScroll() } }
            if (left <= 0) break
            Thread.sleep(20)
            looper.idleFor(java.time.Duration.ofMillis(20))
            left -= 20
        } while (true)
        // what the frame moved (a pager's page coming into view) is laid out before the next frame
        if (roots().any { it.isLayoutRequested }) looper.idleFor(java.time.Duration.ofMillis(20))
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

    /**
     * The view that a finger can tap: the [n]-th (from 1, as the printout numbers them) of the views
     * on the screen with that id name, or that text if [name] is quoted, in the window on top;
     * enabled, of [kind]. Otherwise fails with a line that says why.
     */
    private fun tappable(name: String, n: Int, kind: (View) -> Boolean = { true }): View {
        val wanted = { view: View ->
            kind(view) && if (name.startsWith("\"")) name.trim('"').let { (view as? TextView)?.text?.toString() == it || view.contentDescription?.toString() == it }
            else view.id != View.NO_ID && view.id == app.resources.getIdentifier(name, "id", app.packageName)
        }
        otherScreen?.let { refuse("${screenName(it)} is on top: ${intentLine(it)}") }
        val top = roots().lastOrNull { it.touchable } ?: refuse("no window: the app has closed")
        val shown = walk(top).filter { onScreen(it) && wanted(it) }.toList()
        if (shown.isEmpty()) refuse(when {
            roots().any { root -> root !== top && walk(root).any { onScreen(it) && wanted(it) } } -> "$name is under the window on top"
            roots().any { root -> walk(root).any(wanted) } -> "$name is not shown"
            else -> "no view $name on the screen"
        })
        val view = shown.getOrNull(n - 1) ?: refuse("$name#$n: only ${shown.size} on the screen")
        // the view that the tap clicks: it or the first clickable one around it
        val clicked = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        if (!clicked.isEnabled) refuse("$name is disabled")
        return view
    }

    /** An action that the user can't do on the screen as it is. */
    class Refused(message: String) : IllegalStateException(message)

    private fun refuse(why: String): Nothing = throw Refused(why)

    /** Whether the window takes touches (a toast's does not). */
    private val View.touchable get() = (layoutParams as? WindowManager.LayoutParams)?.let { it.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 } ?: true

    /** Shown, and some of it within its window on the screen (a collapsed sheet's and a scrolled-away page's views are not). */
    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    fun findText(text: String): View =
        roots().reversed().asSequence().flatMap { walk(it) }
            .firstOrNull { it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text) }
            ?: error("no view shows \"$text\"")

    private fun walk(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(walk(view.getChildAt(i)))
    }

    /**
     * Carries out one action: tap:<id>[#n] or tap:"<text>", menu:<id>, back, type:<id>=<text>, wait:<ms>,
     * allow, deny (the permission dialog), turn (the device, between portrait and landscape),
     * screen:<SDK screen class name>. Then lets the app run until a moving pager or bottom sheet has come to rest.
     */
    fun act(action: String) {
        val verb = action.substringBefore(':')
        val arg = action.substringAfter(':', "")
        val n = Regex("(.*)#(\\d+)").matchEntire(arg)
        when (verb) {
            "tap" -> (n?.groupValues?.get(1) ?: arg).let { name ->
                val view = tappable(name, n?.groupValues?.get(2)?.toInt() ?: 1)
                val at = tapPoint(view) ?: refuse("$name is covered by a view that takes the touches")
                if (!reached(view) { touch(view, at) }) refuse("$name is covered: the tap went to what lies over it")
            }
            "menu" -> chooseMenuItem(arg)
            "back" -> if (otherScreen != null) leaveOtherScreen() else pressBack()
            "type" -> (tappable(arg.substringBefore('='), 1) { it is EditText } as EditText).setText(arg.substringAfter('='))
            "screen" -> showScreen(sdkScreen(arg).also { activity ?: refuse("no window: the app has closed") }) // one of the live SDK's screens in root_layout (SdkScreensHost.kt)
            "wait" -> settle(arg.toLong())
            "allow", "deny" -> answerPermissions(grant = verb == "allow") // the system's permission dialog (CaptureHost.kt)
            "turn" -> turn()
            else -> error("unknown action $action")
        }
        settle(100)
        var left = 2000
        while (moving() && left > 0) { settle(100); left -= 100 }
    }

    /** A pager or a bottom sheet on the screen still on its way to its page or state. */
    private fun moving() = roots().any { root ->
        walk(root).any { view ->
            view.isShown && if (view is ViewPager) view.scrollX != view.currentItem * (view.width - view.paddingLeft - view.paddingRight + view.pageMargin)
            else ((view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)?.state == BottomSheetBehavior.STATE_SETTLING
        }
    }

    /** Lets the app run until the view with that id name is on the screen, as the user waits for it (at most [millis]). */
    fun waitFor(idName: String, millis: Long = 10_000) = apply {
        var left = millis
        while (left > 0 && !runCatching { onScreen(find(idName)) }.getOrDefault(false)) { settle(100); left -= 100 }
    }

    /**
     * Where a finger taps [view] (in its window): the middle of its part on the screen or, where a view
     * drawn over it that takes touches lies there, the first free point around the middle; null if none is.
     */
    private fun tapPoint(view: View): PointF? {
        val visible = Rect().also { view.getGlobalVisibleRect(it) }
        val covers = ArrayList<Rect>()
        var child = view
        while (true) {
            val parent = child.parent as? ViewGroup ?: break
            val order = (0 until parent.childCount).map { parent.getChildAt(it) }.sortedBy { it.z } // as they are drawn
            for (over in order.drop(order.indexOf(child) + 1)) walk(over)
                .filter { it.isShown && (it.isClickable || touchListener(it) != null) }
                .forEach { Rect().takeIf { r -> it.getGlobalVisibleRect(r) }?.let(covers::add) }
            child = parent
        }
        return listOf(0.5f to 0.5f, 0.5f to 0.25f, 0.5f to 0.75f, 0.25f to 0.5f, 0.75f to 0.5f)
            .map { (x, y) -> PointF(visible.left + x * visible.width(), visible.top + y * visible.height()) }
            .firstOrNull { point -> covers.none { it.contains(point.x.toInt(), point.y.toInt()) } }
    }

    private fun touchListener(view: View) =
        ReflectionHelpers.getField<View.OnTouchListener?>(ReflectionHelpers.callInstanceMethod<Any>(view, "getListenerInfo"), "mOnTouchListener")

    /** A finger's tap (down, up, one after the other) at [at] in [view]'s window (the one on top). */
    private fun touch(view: View, at: PointF) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at.x, at.y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Whether [tap] reaches [view], a view in it or one around it that takes its children's touches
     * (and not one that covers it), as their touch listeners hear.
     */
    private fun reached(view: View, tap: () -> Unit): Boolean {
        var heard = false
        val views = walk(view).toList() + generateSequence(view.parent as? View) { it.parent as? View }
        val own = views.map { touchListener(it) }
        val ears = own.map { listener -> View.OnTouchListener { v, e -> heard = true; listener?.onTouch(v, e) ?: false } }
        views.forEachIndexed { i, v -> v.setOnTouchListener(ears[i]) }
        try {
            tap()
        } finally { // the app's own listeners back, unless it set new ones meanwhile
            views.forEachIndexed { i, v ->
                if (touchListener(v) === ears[i]) v.setOnTouchListener(own[i])
            }
        }
        return heard
    }

    /** The back key, to the window on top. */
    private fun pressBack() {
        activity ?: refuse("no window: the app has closed")
        val time = SystemClock.uptimeMillis()
        inject(KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0), KeyEvent(time, time, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
    }

    /** Hands the key events to the window that the device gives them to (the focused one on top), one after the other. */
    private fun inject(vararg events: KeyEvent) {
        events.forEach { ShadowUiAutomation.injectInputEvent(it) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The options menu's item, chosen from the toolbar's menu where the toolbar is on the screen. */
    private fun chooseMenuItem(idName: String) {
        otherScreen?.let { refuse("${screenName(it)} is on top: ${intentLine(it)}") }
        val current = activity ?: refuse("no window: the app has closed")
        if (roots().lastOrNull { it.touchable } !== current.window.decorView) refuse("a window is over the options menu")
        val toolbar = walk(current.window.decorView).filterIsInstance<androidx.appcompat.widget.Toolbar>().firstOrNull { onScreen(it) }
            ?: refuse("no options menu on the screen")
        val item = toolbar.menu.findItem(app.resources.getIdentifier(idName, "id", app.packageName)) ?: refuse("no menu item $idName")
        if (!item.isVisible || !item.isEnabled) refuse("menu item $idName is not shown")
        shadowOf(current).clickMenuItem(item.itemId)
    }

    /** Turns the device between portrait and landscape: the activities get the new configuration (and are made again). */
    fun turn() {
        val landscape = app.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        RuntimeEnvironment.setQualifiers(if (landscape) "+land" else "+port")
        controllers.forEach { it.configurationChange() }
        controllers.lastOrNull()?.visible() // a remade activity's window is shown again
    }

    private fun screenName(intent: Intent) =
        if (intent.action == ACTION_REQUEST_PERMISSIONS) "the system's permission dialog (allow, deny)" else "another app's screen"

    /** One line for another app's screen: its action, type, data and shared item, and those of the intent that it offers. */
    private fun intentLine(intent: Intent): String = listOfNotNull(
        intent.action, intent.type, intent.dataString,
        intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.joinToString(),
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { "shared $it" },
        intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { "(${intentLine(it)})" }
    ).joinToString(" ")

    /**
     * What the screen shows: another app's screen, or the activity, its fragments, and the views on
     * the screen with ids and texts (views that share an id numbered #1, #2, ... as tap names them).
     */
    fun describe() {
        otherScreen?.let { out("${screenName(it)}: ${intentLine(it)} (back leaves it)"); return }
        val current = activity ?: run { out("no window: the app has closed"); return }
        out("activity: ${current.javaClass.name}")
        (current as? FragmentActivity)?.let { fragments(it.supportFragmentManager, "  ") }
        optionsMenu(current)?.let { menu ->
            out("options menu: " + (0 until menu.size()).joinToString { i ->
                val item = menu.getItem(i)
                app.resources.getResourceEntryName(item.itemId) + " \"" + item.title + "\""
            })
        }
        for (root in roots()) {
            out("window ${root.javaClass.simpleName}")
            val numbers = HashMap<Int, Int>()
            val shared = walk(root).filter { it.id != View.NO_ID && onScreen(it) }.groupingBy { it.id }.eachCount().filterValues { it > 1 }.keys
            views(root, "  ") { id -> if (id in shared) "#" + numbers.merge(id, 1, Int::plus) else "" }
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

    private fun views(view: View, indent: String, number: (Int) -> String) {
        if (!onScreen(view)) return
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) + number(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id.isNotEmpty() || text.isNotEmpty()) out("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), if (id.isNotEmpty() || text.isNotEmpty()) "$indent  " else indent, number)
    }

    /**
     * Draws every window, the activity's first, into one PNG of the screen's size, on the display's
     * black; returns what stands in for it where the app shows nothing: "no window", another app.
     */
    fun screenshot(file: File): String? {
        otherScreen?.let { return screenName(it) }
        val roots = roots().takeIf { it.isNotEmpty() } ?: return "no window"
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
        canvas.drawColor(android.graphics.Color.BLACK, android.graphics.PorterDuff.Mode.DST_OVER) // the display behind the windows
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return null
    }
}
