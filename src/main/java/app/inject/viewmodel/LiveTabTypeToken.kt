/*
 * Keeps the full EventSubject<LiveTabType> type, so lookups with it don't match other EventSubject
 * parameterizations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.rx.subject.EventSubject
import com.valrebex.live.ui.screens.live.LiveTabType
import org.kodein.type.TypeReference

class LiveTabTypeToken : TypeReference<EventSubject<LiveTabType>>()
