/*
 * Builds a CaptureViewModel from a Kodein no-arg binding context by pulling sixteen dependencies
 * from its directDI, one per constructor parameter, in the constructor's order. Each lookup builds
 * a TypeToken from the superType of a small TypeReference subclass, so generic types such as
 * EventSubject<VmVideo> reach Kodein with their type arguments intact. The nested classes below
 * supply some of those tokens. The file-level suppression silences the compiler's visibility
 * errors for these references.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.camera.settings.CameraSettingsRepository
import app.events.delegates.BooleanStateHolder
import app.events.delegates.CaptureControlState
import app.events.delegates.ModelSelectorEvents
import app.live.billing.BillingState
import app.live.capture.CaptureController
import app.live.recorder.BooleanStateEvent
import app.live.recorder.RecorderErrorDelegate
import app.live.text.ErrorMessageMapper
import app.result.privacy.VideoProvider
import app.rx.subject.EventSubject
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.capture.CaptureViewModel
import com.valrebex.live.ui.screens.capture.RecordingStateEventDelegate
import com.valrebex.live.ui.screens.capture.model.SelectedStreamingPlatforms
import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import com.valrebex.live.ui.screens.live.LiveTabType
import org.kodein.di.bindings.NoArgBindingDI
import live.api.quality.ResolutionRange
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * CaptureViewmodel factory function.
 */
object CaptureViewModelFactory : (NoArgBindingDI<*>) -> CaptureViewModel {

    /**
     * Each call resolves every dependency afresh from the given context and passes a null tag, so
     * only untagged bindings match. If a binding is missing, Kodein throws and no view model is
     * built. The cast on each TypeToken is not checked at runtime for its type argument. The
     * positional order here must track the CaptureViewModel constructor exactly.
     */
    override fun invoke(factory: NoArgBindingDI<*>) = CaptureViewModel(
        factory.directDI.Instance(typeToken(LiveEventRepositoryToken().superType) as TypeToken<CaptureController>, null),
        factory.directDI.Instance(typeToken(RecordingStateEventDelegateToken().superType) as TypeToken<RecordingStateEventDelegate>, null),
        factory.directDI.Instance(typeToken(BroadcastRepositoryToken().superType) as TypeToken<ErrorMessageMapper>, null),
        factory.directDI.Instance(typeToken(CameraRepositoryToken().superType) as TypeToken<CaptureControlState>, null),
        factory.directDI.Instance(typeToken(ApiCallbackToken().superType) as TypeToken<EventSubject<VmVideo>>, null),
        factory.directDI.Instance(typeToken(ClipUploadManagerToken().superType) as TypeToken<VideoProvider>, null),
        factory.directDI.Instance(typeToken(MediaClipMapperToken().superType) as TypeToken<ResolutionRange>, null),
        factory.directDI.Instance(typeToken(AuthTokenStoreToken().superType) as TypeToken<CameraSettingsRepository>, null),
        factory.directDI.Instance(typeToken(UploadProgressTrackerToken().superType) as TypeToken<BillingState>, null),
        factory.directDI.Instance(typeToken(LiveTabTypeToken().superType) as TypeToken<EventSubject<LiveTabType>>, null),
        factory.directDI.Instance(typeToken(SelectedStreamingPlatformsToken().superType) as TypeToken<EventSubject<SelectedStreamingPlatforms>>, null),
        factory.directDI.Instance(typeToken(EndBroadcastShownEventDelegateToken().superType) as TypeToken<EndBroadcastShownEventDelegate>, null),
        factory.directDI.Instance(typeToken(LiveStateTypeToken().superType) as TypeToken<BooleanStateEvent>, null),
        factory.directDI.Instance(typeToken(LiveEventTypeToken().superType) as TypeToken<RecorderErrorDelegate>, null),
        factory.directDI.Instance(typeToken(LiveModelTypeToken().superType) as TypeToken<ModelSelectorEvents>, null),
        factory.directDI.Instance(typeToken(AudioSettingsToken().superType) as TypeToken<BooleanStateHolder>, null)
    )

    // Type references that carry the generic type of each injected dependency.

    class LiveEventRepositoryToken : TypeReference<CaptureController>()

    /**
     * Because this class extends TypeReference with a concrete argument, superType at runtime
     * reports RecordingStateEventDelegate, which typeToken turns into the lookup key.
     */
    class RecordingStateEventDelegateToken : TypeReference<RecordingStateEventDelegate>()

    class BroadcastRepositoryToken : TypeReference<ErrorMessageMapper>()

    class CameraRepositoryToken : TypeReference<CaptureControlState>()

    /**
     * Keeps the VmVideo argument of EventSubject, which erasure would otherwise drop, so this
     * binding stays distinct from the other EventSubject bindings.
     */
    class ApiCallbackToken : TypeReference<EventSubject<VmVideo>>()

    class ClipUploadManagerToken : TypeReference<VideoProvider>()

    class MediaClipMapperToken : TypeReference<ResolutionRange>()

    /**
     * The type argument here must equal the cast target in invoke, or the lookup key and the
     * declared parameter type diverge.
     */
    class AuthTokenStoreToken : TypeReference<CameraSettingsRepository>()

    class UploadProgressTrackerToken : TypeReference<BillingState>()

    /**
     * Supplies the token for the last constructor argument, a BooleanStateHolder.
     */
    class AudioSettingsToken : TypeReference<BooleanStateHolder>()
}
