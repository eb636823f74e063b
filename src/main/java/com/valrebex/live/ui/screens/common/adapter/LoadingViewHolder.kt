package com.valrebex.live.ui.screens.common.adapter

import app.databinding.ProgressBinding

// Holder for the loading row shown after the last item
internal class LoadingViewHolder(override val binding: ProgressBinding) : BaseViewHolder<Boolean>(binding) {

}
