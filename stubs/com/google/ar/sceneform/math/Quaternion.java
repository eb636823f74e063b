// Stand-in for Sceneform's com.google.ar.sceneform.math.Quaternion (the renderer; Sceneform is not
// served): a rotation, built from an axis and an angle in degrees.
package com.google.ar.sceneform.math;

/** A rotation as a unit quaternion (x, y, z, w). */
public class Quaternion {
  public float x;
  public float y;
  public float z;
  public float w;

  /** The identity rotation. */
  public Quaternion() {
    this(0f, 0f, 0f, 1f);
  }

  public Quaternion(float x, float y, float z, float w) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.w = w;
  }

  /** The rotation of the given number of degrees about the axis. */
  public static Quaternion axisAngle(Vector3 axis, float degrees) {
    float length = (float) Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
    double halfAngle = Math.toRadians(degrees) / 2.0;
    float s = length == 0f ? 0f : (float) Math.sin(halfAngle) / length;
    return new Quaternion(axis.x * s, axis.y * s, axis.z * s, (float) Math.cos(halfAngle));
  }

  /** Spherical linear interpolation from start to end; t runs from 0 to 1. */
  public static Quaternion slerp(Quaternion start, Quaternion end, float t) {
    float dot = start.x * end.x + start.y * end.y + start.z * end.z + start.w * end.w;
    float sign = 1f;
    if (dot < 0f) {
      dot = -dot;
      sign = -1f;
    }
    float a;
    float b;
    if (dot > 0.9995f) {
      a = 1f - t;
      b = t * sign;
    } else {
      double theta = Math.acos(dot);
      double sinTheta = Math.sin(theta);
      a = (float) (Math.sin((1 - t) * theta) / sinTheta);
      b = (float) (Math.sin(t * theta) / sinTheta) * sign;
    }
    Quaternion result = new Quaternion(
        a * start.x + b * end.x,
        a * start.y + b * end.y,
        a * start.z + b * end.z,
        a * start.w + b * end.w);
    float norm = (float) Math.sqrt(
        result.x * result.x + result.y * result.y + result.z * result.z + result.w * result.w);
    if (norm > 0f) {
      result.x /= norm;
      result.y /= norm;
      result.z /= norm;
      result.w /= norm;
    }
    return result;
  }
}
