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
import com.valrebex.live.ui.screens.endbroadcast.EndBroadcastShownEventDelegate
import k.e.a.w0.o
import live.api.quality.ResolutionRange
import org.kodein.type.TypeReference
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

/**
 * CaptureViewmodel factory function.
 */
object CaptureViewModelFactory : (o<*>) -> CaptureViewModel {

    /**
     * Arguments are positional, so their order must match the CaptureViewModel constructor's
     * parameter order. Each one is looked up by the type its token captures. Swapping two entries
     * of the same type, such as the two EventSubject<*> lookups, still compiles but passes the
     * wrong dependency.
     */
    override fun invoke(factory: o<*>) = CaptureViewModel(
        factory.w().u(typeToken(LiveEventRepositoryToken().superType) as TypeToken<CaptureController>, null),
        factory.w().u(typeToken(RecordingStateEventDelegateToken().superType) as TypeToken<RecordingStateEventDelegate>, null),
        factory.w().u(typeToken(BroadcastRepositoryToken().superType) as TypeToken<ErrorMessageMapper>, null),
        factory.w().u(typeToken(CameraRepositoryToken().superType) as TypeToken<CaptureControlState>, null),
        factory.w().u(typeToken(ApiCallbackToken().superType) as TypeToken<EventSubject<VmVideo>>, null),
        factory.w().u(typeToken(ClipUploadManagerToken().superType) as TypeToken<VideoProvider>, null),
        factory.w().u(typeToken(MediaClipMapperToken().superType) as TypeToken<ResolutionRange>, null),
        factory.w().u(typeToken(AuthTokenStoreToken().superType) as TypeToken<CameraSettingsRepository>, null),
        factory.w().u(typeToken(UploadProgressTrackerToken().superType) as TypeToken<BillingState>, null),
        factory.w().u(typeToken(LiveTabTypeToken().superType) as TypeToken<EventSubject<*>>, null),
        factory.w().u(typeToken(SelectedStreamingPlatformsToken().superType) as TypeToken<EventSubject<*>>, null),
        factory.w().u(typeToken(EndBroadcastShownEventDelegateToken().superType) as TypeToken<EndBroadcastShownEventDelegate>, null),
        factory.w().u(typeToken(LiveStateTypeToken().superType) as TypeToken<BooleanStateEvent>, null),
        factory.w().u(typeToken(LiveEventTypeToken().superType) as TypeToken<RecorderErrorDelegate>, null),
        factory.w().u(typeToken(LiveModelTypeToken().superType) as TypeToken<ModelSelectorEvents>, null),
        factory.w().u(typeToken(AudioSettingsToken().superType) as TypeToken<BooleanStateHolder>, null)
    )

    // Type references that carry the generic type of each injected dependency.

    class LiveEventRepositoryToken : TypeReference<CaptureController>()

    /**
     * Subclassing TypeReference records the type argument in the superclass signature, so
     * superType returns it at runtime despite erasure.
     */
    class RecordingStateEventDelegateToken : TypeReference<RecordingStateEventDelegate>()

    class BroadcastRepositoryToken : TypeReference<ErrorMessageMapper>()

    class CameraRepositoryToken : TypeReference<CaptureControlState>()

    /**
     * The VmVideo argument survives only through this subclass; a plain class literal would give
     * just EventSubject.
     */
    class ApiCallbackToken : TypeReference<EventSubject<VmVideo>>()

    class ClipUploadManagerToken : TypeReference<VideoProvider>()

    /**
     * The lookup type comes from the generic argument, not the token's class name.
     */
    class MediaClipMapperToken : TypeReference<ResolutionRange>()

    class AuthTokenStoreToken : TypeReference<CameraSettingsRepository>()

    class UploadProgressTrackerToken : TypeReference<BillingState>()

    class AudioSettingsToken : TypeReference<BooleanStateHolder>()
}
