package app.inject.viewmodel

import app.rx.subject.EventSubject
import com.valrebex.live.ui.screens.capture.model.SelectedStreamingPlatforms
import k.e.b.i_2

/**
 * The subclass records EventSubject with its SelectedStreamingPlatforms argument, not the raw
 * type.
 */
class SelectedStreamingPlatformsToken : i_2<EventSubject<SelectedStreamingPlatforms?>>()
