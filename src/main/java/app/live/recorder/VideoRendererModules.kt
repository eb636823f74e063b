/*
 * Declares a Kodein DI module that wires the recorder's camera renderer, LiveRecorder, capability
 * checker, media helpers and media sink as singletons, so each type is built once per container on
 * first request and then shared. Each constructor argument is resolved by type from the same
 * container through instance().
 */
package app.live.recorder

import android.os.Build
import app.media.save.ContentMediaHelper
import app.media.save.ContentMediaSink
import app.media.save.FileMediaHelper
import app.media.save.FileMediaSink
import app.media.save.MediaSink
import app.camera.render.CameraRenderer
import app.camera.render.VideoRenderer
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val module = DI.Module("VideoRendererModule") {

    // VideoRenderer 由 CameraRenderer 实现
    bind<VideoRenderer>() with singleton {
        CameraRenderer(this.instance())
    }

    // The untyped bind() infers LiveRecorder as the bound type.
    bind() from singleton {
        LiveRecorder(this.instance(), this.instance(), this.instance(), this.instance())
    }


    bind() from singleton {
        CameraCapabilityChecker(this.instance())
    }

    bind<ContentMediaHelper>() with singleton { ContentMediaHelper(instance()) }
    bind<FileMediaHelper>() with singleton { FileMediaHelper(instance()) }

    // Android 10 (API 29) 及以上使用 ContentMediaSink，否则使用 FileMediaSink
    bind<MediaSink>() with singleton {
        // Because of singleton, this check runs once, on the first MediaSink lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentMediaSink(instance(), instance())
        } else {
            FileMediaSink(instance(), instance())
        }
    }

}
