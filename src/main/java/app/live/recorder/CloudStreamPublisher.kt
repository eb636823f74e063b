/*
 * Serializes stream control and media sends for a cloud streaming service, and republishes that
 * service's callbacks as events. Public enqueue and request methods only push Commands into a
 * subject. One single-thread scheduler runs handleCommand for each Command, so starts, stops and
 * sends never overlap. startStream builds a fresh service from the encoder config and sets
 * streaming, and sends are dropped until then. stopStream stops and releases the service and ends
 * command handling.
 */
package app.live.recorder

import app.camera.render.StreamEncoderConfig
import com.valrebex.live.core.StudioCloudService

class CloudStreamPublisher : StudioCloudService.Observer {

  /**
   * A PublishSubject does not replay, so a subscriber must be attached before requestStart to see
   * the connection event.
   */
  val events = io.reactivex.subjects.PublishSubject.create<Event>()

  private lateinit var cloudService: StudioCloudService
  private val commands = io.reactivex.subjects.PublishSubject.create<Command>()
  private var subscription: io.reactivex.disposables.Disposable? = null
  /**
   * True between a start and a stop, and read and written only on the command thread.
   */
  private var streaming = false
  private var startTimeMillis: Long = 0

  /**
   * Public calls only enqueue a Command. State changes and sends happen in handleCommand. A command
   * that throws ends the command stream, and its error is passed on to the subscribers of events.
   */
  init {
    subscription = commands
        .observeOn(io.reactivex.schedulers.Schedulers.single())
        .subscribe({ handleCommand(it) }, events::onError)
  }

  /** processing */

  private fun handleCommand(command: Command) {
    when (command) {
      is Command.StartStream -> startStream(command.streamConfig)
      is Command.StopStreamCommand -> stopStream()
      is Command.SendVideo -> sendVideo(command)
      is Command.SendAudio -> sendAudio(command)
    }
  }

  private fun sendAudio(command: Command.SendAudio) {
    if (!streaming) {
      return
    }
    // Elapsed milliseconds since the start: started at 10000 and sent at 10250 gives 250.
    val timeMillis = System.currentTimeMillis() - startTimeMillis
    cloudService.sendAudio(command.data, command.size, timeMillis)
  }

  private fun sendVideo(command: Command.SendVideo) {
    if (!streaming) {
      return
    }
    val timeMillis = System.currentTimeMillis() - startTimeMillis
    cloudService.sendVideo(command.data, command.size, timeMillis, command.isKeyframe)
  }

  private fun startStream(streamConfig: StreamEncoderConfig) {
    val config = StudioCloudService.Config(
        streamConfig.streamUrl,
        streamConfig.streamKey,
        streamConfig.minBitrate,
        streamConfig.startBitrate,
        streamConfig.maxBitrate
    )
    // Each start creates a new service instance, which stopStream later releases.
    // The observer is set before the start: a connection made at once would be reported to no one.
    if (streaming) {
      // A start while already streaming tears down the previous service first, so only one
      // instance stays live.
      this.cloudService.stop()
      this.cloudService.release()
    }
    val cloudService = StudioCloudService()
    cloudService.observer = this
    cloudService.start(config)
    this.cloudService = cloudService
    streaming = true
    // Taken after start returns, so time spent inside cloudService.start is not counted in send
    // times.
    startTimeMillis = System.currentTimeMillis()
  }

  private fun stopStream() {
    startTimeMillis = 0
    streaming = false
    // Before any start, cloudService is uninitialized, so this throws and the error ends the
    // command stream through events.onError.
    cloudService.stop()
    // Disposing ends command handling, so commands enqueued after a stop, including a new start,
    // are not processed.
    subscription?.dispose()
    cloudService.release()
  }

  /** public api */

  fun enqueueAudio(data: ByteArray, size: Int, timestamp: Long) {
    commands.onNext(Command.SendAudio(data, size, timestamp))
  }

  fun enqueueVideo(data: ByteArray, size: Int, timestamp: Long, isKeyframe: Boolean) {
    commands.onNext(Command.SendVideo(data, size, timestamp, isKeyframe))
  }

  fun requestStart(streamConfig: StreamEncoderConfig) {
    commands.onNext(Command.StartStream(streamConfig))
  }

  fun requestStop() {
    commands.onNext(Command.StopStreamCommand)
  }

  /** observer */

  override fun onServiceDidConnect() {
    // Callbacks are forwarded as they arrive, on the thread the service calls them from, not on
    // the command scheduler.
    events.onNext(Event.ServiceConnectedEvent)
  }

  override fun onSlowConnectionAlert() {
    events.onNext(Event.SlowConnectionEvent)
  }

  override fun onStreamingBitrateChanged(bps: Int) {
    events.onNext(Event.StreamBitrateChanged(bps))
  }

  override fun onVideoFrameReceived(data: ByteArray, size: Int, timestamp: Long) {
    events.onNext(Event.VideoFrameReceived(data, size, timestamp))
  }

  override fun onAudioFrameReceived(data: ByteArray, size: Int, timestamp: Long) {
    events.onNext(Event.AudioFrameReceived(data, size, timestamp))
  }

  /** state */

  sealed class Command {
    /**
     * Data class equality compares ByteArray by reference, so commands holding equal bytes in
     * different arrays are not equal.
     */
    data class SendVideo(
      val data: ByteArray,
      val size: Int,
      val timestamp: Long,
      val isKeyframe: Boolean
    ) : Command()

    data class SendAudio(
      val data: ByteArray,
      val size: Int,
      val timestamp: Long
    ) : Command()

    data class StartStream(val streamConfig: StreamEncoderConfig) : Command()

    object StopStreamCommand : Command()
  }

  sealed class Event {
    data class VideoFrameReceived(
      val data: ByteArray,
      val size: Int,
      val timestamp: Long
    ) : Event()

    data class AudioFrameReceived(
      val data: ByteArray,
      val size: Int,
      val timestamp: Long
    ) : Event()

    data class StreamBitrateChanged(val bps: Int) : Event()

    object ServiceConnectedEvent : Event()

    object SlowConnectionEvent : Event()
  }

}
