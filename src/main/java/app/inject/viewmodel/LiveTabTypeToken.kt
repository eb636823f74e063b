package app.inject.viewmodel

import app.rx.subject.EventSubject
import com.valrebex.live.ui.screens.live.LiveTabType
import k.e.b.i_2

/**
 * The subclass records EventSubject<LiveTabType> with its nested argument, not raw EventSubject.
 */
class LiveTabTypeToken : i_2<EventSubject<LiveTabType>>()
