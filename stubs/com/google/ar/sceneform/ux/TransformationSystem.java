// Stand-in for Sceneform's com.google.ar.sceneform.ux.TransformationSystem (the renderer;
// Sceneform is not served): the gesture system that TransformableNodes join.
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;

/** Turns touch gestures into moves of TransformableNodes. */
public class TransformationSystem {
  private final DisplayMetrics displayMetrics;

  public TransformationSystem(DisplayMetrics displayMetrics) {
    this.displayMetrics = displayMetrics;
  }
}
