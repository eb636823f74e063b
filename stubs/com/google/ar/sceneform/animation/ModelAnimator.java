// Stand-in for Sceneform's com.google.ar.sceneform.animation.ModelAnimator (the renderer;
// Sceneform is not served): a ValueAnimator that runs one animation of a model over its length.
package com.google.ar.sceneform.animation;

import android.animation.ValueAnimator;
import com.google.ar.sceneform.rendering.ModelRenderable;

/** Plays an animation of a ModelRenderable. */
public class ModelAnimator extends ValueAnimator {
  public ModelAnimator(AnimationData animationData, ModelRenderable renderable) {
    setFloatValues(0f, 1f);
    setDuration(animationData.getDurationMs());
  }
}
