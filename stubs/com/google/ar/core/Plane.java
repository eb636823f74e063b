// Stand-in for ARCore's com.google.ar.core.Plane (the AR device). The stand-in front camera finds
// no planes, so none is ever made; the type is only passed along by the project's code.
package com.google.ar.core;

/** A detected real-world plane. */
public class Plane {
  Plane() {}
}
