/*
 * Lets the app start only on devices with OpenGL ES 3.0 support. When supported, it refreshes the
 * memory state and starts MainActivity; otherwise it shows a long toast. The splash finishes
 * itself in both cases.
 */
package com.valrebex.live.demo.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.util.MemoryChecker
import com.valrebex.live.ui.screens.main.MainActivity

class SplashActivity : AppCompatActivity() {
  private fun isGlEs30Supported(activity: AppCompatActivity): Boolean {
    val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val configurationInfo = am.deviceConfigurationInfo
    val openGlVersionString = configurationInfo.glEsVersion
    // glEsVersion is a string such as "3.2", and parsing it as a double makes 3.0 and later pass
    // while "2.0" fails.
    val supported = openGlVersionString.toDouble() >= 3.0

    if (!supported) {
      Toast.makeText(activity, "Application requires OpenGL ES 3.0 or later", Toast.LENGTH_LONG).show()
      activity.finish()
    }
    return supported
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (isGlEs30Supported(this@SplashActivity)) {
      MemoryChecker.refreshMemoryState(this@SplashActivity)
      startActivity(Intent(this@SplashActivity, MainActivity::class.java))
    }

    // Runs on both paths, so the splash never stays in the back stack.
    finish()
  }
}
