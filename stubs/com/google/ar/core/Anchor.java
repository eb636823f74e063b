// Stand-in for ARCore's com.google.ar.core.Anchor (the AR device).
package com.google.ar.core;

/** A fixed place in the real world that scene nodes can be attached to. */
public class Anchor {
  Anchor() {}
}
