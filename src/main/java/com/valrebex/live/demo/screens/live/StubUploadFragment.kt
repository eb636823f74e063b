/*
 * Makes a single centered text view the whole UI of this fragment. Each tap sends a local
 * ACTION_RECORD broadcast, so only receivers registered for that action with LocalBroadcastManager
 * in this process react. The fragment keeps no state of its own.
 */
package com.valrebex.live.demo.screens.live

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.atelind.facecreator.R

class StubUploadFragment : Fragment() {
  companion object {
    /**
     * Receivers must register for this action string with LocalBroadcastManager to be told of
     * taps.
     */
    const val ACTION_RECORD = "INTENT_ACTION_RECORD"
  }

  private class ActionRecordClickListener(private val textView: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
      // Sends an intent with ACTION_RECORD and no extras through LocalBroadcastManager each time the text is tapped.
      LocalBroadcastManager.getInstance(textView.context).sendBroadcast(Intent(ACTION_RECORD))
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val textView = TextView(activity)
    textView.text = "Stub upload fragment"

    textView.textSize = 24f
    textView.gravity = Gravity.CENTER
    // The color resource is loaded as a drawable to paint a white background behind the black
    // text.
    textView.background = textView.resources.getDrawable(R.color.white)
    textView.setTextColor(android.graphics.Color.BLACK)
    textView.setOnClickListener(ActionRecordClickListener(textView))

    return textView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
