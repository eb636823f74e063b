// Stand-in for Sceneform's com.google.ar.sceneform.FrameTime (the renderer; Sceneform is not
// served): the timing of one frame, handed to the update listeners.
package com.google.ar.sceneform;

/** Timing of the current frame. */
public class FrameTime {
  private final long lastNanos;
  private final long nowNanos;

  FrameTime(long lastNanos, long nowNanos) {
    this.lastNanos = lastNanos;
    this.nowNanos = nowNanos;
  }

  /** Seconds since the previous frame. */
  public float getDeltaSeconds() {
    return (nowNanos - lastNanos) / 1e9f;
  }
}
