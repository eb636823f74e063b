// Stand-in for Sceneform's com.google.ar.sceneform.animation.AnimationData (the renderer;
// Sceneform is not served): one animation of a model.
package com.google.ar.sceneform.animation;

/** An animation of a model and its length. */
public class AnimationData {
  private final long durationMs;

  AnimationData(long durationMs) {
    this.durationMs = durationMs;
  }

  public long getDurationMs() {
    return durationMs;
  }
}
