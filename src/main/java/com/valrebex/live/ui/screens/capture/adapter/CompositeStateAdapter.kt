/*
 * Shows a list of image Uris as RecyclerView rows, one ImageView per row inflated from
 * item_composite_state. Binding opens the file at each Uri's path and decodes it on the calling
 * thread. Empty or unusable Uris and read errors fall back to a placeholder drawable. The list is
 * public and mutable, so whoever changes it must also notify the adapter.
 */
package com.valrebex.live.ui.screens.capture.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.live.core.R
import java.io.FileInputStream

class CompositeStateAdapter(
    val context: Context,
    val list: MutableList<Uri> = ArrayList()
) : RecyclerView.Adapter<CompositeStateAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_composite_state, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uri = list[position]
        holder.image.loadImage(context, uri)
    }

    private fun ImageView.loadImage(context: Context, uri: Uri) {
        try {
            // Three kinds of Uri get the placeholder without touching the file system: one whose
            // last segment is the text "null", Uri.EMPTY, and one with no last segment.
            if (uri.lastPathSegment != "null" && uri != Uri.EMPTY && !uri.lastPathSegment.isNullOrEmpty()) {
                // The Uri path is opened as a local file. Any open or decode failure is caught
                // below and shows the placeholder.
                FileInputStream(uri.path).use { stream ->
                    this.setImageBitmap(BitmapFactory.decodeStream(stream))
                }
            } else {
                this.setImageResource(R.drawable.composite_state_placeholder)
            }
        } catch (ex: Exception) {
            this.setImageResource(R.drawable.composite_state_placeholder)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: ImageView = itemView.findViewById(R.id.categoryIcon)
    }
}
