package com.valrebex.live.ui.screens.capture.model

/**
 * Represents the state of a Capture session.
 */
enum class RecordingState {

  /**
   * No active session.
   */
  IDLE,

  /**
   * The user has taken an action that has initiated the transition to [ACTIVE].
   */
  PREPARING,

  /**
   * The session is active and media is being encoded to file or streamed.
   */
  ACTIVE,

  /**
   * The user has taken an action that has initiated the transition to [IDLE].
   */
  STOPPING,

  /**
   * The user has taken an action that has initiated the transition to capture photo.
   */
  PHOTO_START,

  /**
   * Only occurs when we end a capture session because we capture a photo
   */
  PHOTO_STOP
}
