/*
 * Preserves the full EventSubject<SelectedStreamingPlatforms> type, so it keys separately from
 * other EventSubject bindings.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.rx.subject.EventSubject
import com.valrebex.live.ui.screens.capture.model.SelectedStreamingPlatforms
import org.kodein.type.TypeReference

class SelectedStreamingPlatformsToken : TypeReference<EventSubject<SelectedStreamingPlatforms>>()
