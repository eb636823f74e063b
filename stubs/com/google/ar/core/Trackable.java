// Stand-in for ARCore's com.google.ar.core.Trackable (the AR device).
package com.google.ar.core;

/** Something the AR session tracks in the real world. */
public interface Trackable {
  TrackingState getTrackingState();
}
