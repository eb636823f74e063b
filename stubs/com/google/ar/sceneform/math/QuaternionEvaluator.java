// Stand-in for Sceneform's com.google.ar.sceneform.math.QuaternionEvaluator (the renderer;
// Sceneform is not served): lets an ObjectAnimator animate a Quaternion property.
package com.google.ar.sceneform.math;

import android.animation.TypeEvaluator;

/** Interpolates rotations with slerp. */
public class QuaternionEvaluator implements TypeEvaluator<Quaternion> {
  @Override
  public Quaternion evaluate(float fraction, Quaternion startValue, Quaternion endValue) {
    return Quaternion.slerp(startValue, endValue, fraction);
  }
}
