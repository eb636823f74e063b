/*
 * Holds EndBroadcastShownEventDelegate in its generic supertype, giving a runtime type to bind or
 * resolve by.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import org.kodein.type.TypeReference

class EndBroadcastShownEventDelegateToken : TypeReference<EndBroadcastShownEventDelegate>()
