// Stand-in for ARCore's com.google.ar.core.Session (the AR device; not used from the served
// com.google.ar:core, whose Session needs the device's ARCore service and native libraries).
// The stand-in camera sees one face: while the session runs with AugmentedFaceMode.MESH3D,
// getAllTrackables(AugmentedFace.class) holds that one face in TRACKING state; paused it is
// PAUSED.
package com.google.ar.core;

import android.content.Context;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/** An AR session on the device's camera. */
public class Session {
  /** Optional session features. */
  public enum Feature {
    FRONT_CAMERA
  }

  private final AugmentedFace face = new AugmentedFace(this);
  private Config config;
  private boolean resumed;

  public Session(Context context, Set<Feature> features) {
    config = new Config(this);
  }

  public void configure(Config config) {
    this.config = config;
  }

  public void resume() {
    resumed = true;
  }

  public void pause() {
    resumed = false;
  }

  TrackingState getTrackingState() {
    return resumed ? TrackingState.TRACKING : TrackingState.PAUSED;
  }

  /** The trackables of the given type that the session has found. */
  @SuppressWarnings("unchecked")
  public <T extends Trackable> Collection<T> getAllTrackables(Class<T> filterType) {
    if (filterType.isAssignableFrom(AugmentedFace.class)
        && config.getAugmentedFaceMode() == Config.AugmentedFaceMode.MESH3D) {
      return Collections.singletonList((T) face);
    }
    return Collections.emptyList();
  }
}
