// Stand-in for ARCore's com.google.ar.core.HitResult (the AR device): the result of a tap on a
// plane. The stand-in front camera finds no planes, so no hit result is made by it.
package com.google.ar.core;

/** Where a tap met a trackable. */
public class HitResult {
  HitResult() {}

  /** Creates an anchor at the place that was hit. */
  public Anchor createAnchor() {
    return new Anchor();
  }
}
