/*
 * Type token for FbPrivacyListViewModel, read through superType when binding or resolving it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.destinations.privacy.facebook.FbPrivacyListViewModel
import org.kodein.type.TypeReference

class FbPrivacyListViewModelToken : TypeReference<FbPrivacyListViewModel>()
