// Stand-in for Sceneform's com.google.ar.sceneform.math.Vector3 (the renderer; Sceneform is not
// served).
package com.google.ar.sceneform.math;

/** A 3D vector. */
public class Vector3 {
  public float x;
  public float y;
  public float z;

  public Vector3(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
}
