/*
 * Keeps LiveTabsViewModel readable at runtime as a generic argument, for lookup in the container
 * by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.live.LiveTabsViewModel
import org.kodein.type.TypeReference

class LiveTabsScreenTypeToken : TypeReference<LiveTabsViewModel>()
