// Stand-in for ARCore's com.google.ar.core.TrackingState (the AR device; not used from the served
// com.google.ar:core, whose classes need the device's ARCore service and native libraries).
package com.google.ar.core;

/** Whether a trackable is being tracked now, may be tracked again, or never will be. */
public enum TrackingState {
  TRACKING,
  PAUSED,
  STOPPED
}
