/*
 * Row state for one privacy option; domainPrivacy carries the underlying option value.
 */
package com.valrebex.live.ui.screens.destinations.privacy.recycler_view

data class PrivacyItem(
    val title: String,
    val checked: Boolean,
    val showPassword: Boolean = false,
    var password: String? = "",
    val domainPrivacy: Any
)
