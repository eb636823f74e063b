/*
 * Keeps YtPrivacyListViewModel readable at runtime as a generic argument, so the container can
 * look up its binding by that type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.youtube.YtPrivacyListViewModel
import org.kodein.type.TypeReference

class YtPrivacyListViewModelTypeToken : TypeReference<YtPrivacyListViewModel>()
