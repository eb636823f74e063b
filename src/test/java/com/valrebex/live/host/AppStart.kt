package com.valrebex.live.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as its user would see it (README, "Start the app"): on a fresh install of the app
 * on the emulated device (the host's part: OpenGL ES 3.0, cameras, media codecs and storage, Google
 * Play's billing and asset-delivery services serving the placeholder mask packs, and the sign-in
 * stand-in), launches the launcher activity, then carries out the actions of -Dactions (comma-separated,
 * see AppHost.act), and after the start and each action prints the screen and saves -Dshot=<file>.png
 * (numbered <file>-<n>.png after the first).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [DeviceSurfaceView::class, DeviceTextureView::class, DeviceEgl::class, DeviceEncoder::class, DeviceNativeSurface::class])
class AppStart {
    @Test
    fun run() {
        val actions = System.getProperty("actions").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val shot = File(System.getProperty("shot") ?: "screen.png")
        val host = AppHost()
        host.mediaDevice()
        host.assetPacks.serve()
        SignInStandIn().use {
            host.launch()
            host.settle(500)
            report(host, "start", shot, 0)
            actions.forEachIndexed { i, action ->
                try {
                    host.act(action)
                } catch (refused: AppHost.Refused) {
                    println("== $action: not done: ${refused.message}")
                }
                report(host, action, shot, i + 1)
            }
        }
    }

    private fun report(host: AppHost, step: String, shot: File, n: Int) {
        println("== $step")
        host.describe()
        val file = if (n == 0) shot else File(shot.path.removeSuffix(".png") + "-$n.png")
        println("screenshot: " + (host.screenshot(file) ?: file.absolutePath))
    }
}
