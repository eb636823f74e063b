/*
 * Registers the app's shared event subjects and delegates in a Kodein module, each as a lazily
 * created singleton, so everything that injects a type gets the same instance. Bindings are keyed
 * by the inferred type, so the three EventSubject bindings stay distinct only through their type
 * arguments. A second EventSubject with an already used argument would clash with an existing
 * binding.
 */
package app.events.delegates

import app.live.recorder.BooleanStateEvent
import app.live.recorder.RecorderErrorDelegate
import app.navigation.fragment.BackStackEmptyEvent
import app.rx.subject.EventSubject
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.capture.BitrateChangedEventDelegate
import com.valrebex.live.ui.screens.capture.RecordingStateEventDelegate
import com.valrebex.live.ui.screens.capture.SlowConnectionEventDelegate
import com.valrebex.live.ui.screens.capture.model.SelectedStreamingPlatforms
import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import com.valrebex.live.ui.screens.live.LiveTabType
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

val module = DI.Module("EventDelegateModule") {
    // Only this subject is constructed with true.
    bind() from singleton { EventSubject<VmVideo>(true) }

    bind() from singleton { RecordingStateEventDelegate() }

    bind() from singleton { EventSubject<LiveTabType>() }

    bind() from singleton { ModelSelectorEvents() }

    bind() from singleton { BooleanStateHolder() }

    bind() from singleton { EventSubject<SelectedStreamingPlatforms>() }

    bind() from singleton { CaptureControlState() }

    bind() from singleton { SlowConnectionEventDelegate() }

    bind() from singleton { BitrateChangedEventDelegate() }

    bind() from singleton { EndBroadcastShownEventDelegate() }

    bind() from singleton { BooleanStateEvent() }

    bind() from singleton { RecorderErrorDelegate() }

    bind() from singleton { BackStackEmptyEvent() }
}
