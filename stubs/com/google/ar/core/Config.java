// Stand-in for ARCore's com.google.ar.core.Config (the AR device): the session settings that the
// project's code sets (augmented face mode).
package com.google.ar.core;

/** Settings of an AR session, applied with Session.configure. */
public class Config {
  /** Whether the session tracks faces and their 3D mesh. */
  public enum AugmentedFaceMode {
    DISABLED,
    MESH3D
  }

  private AugmentedFaceMode augmentedFaceMode = AugmentedFaceMode.DISABLED;

  public Config(Session session) {}

  public AugmentedFaceMode getAugmentedFaceMode() {
    return augmentedFaceMode;
  }

  public Config setAugmentedFaceMode(AugmentedFaceMode mode) {
    augmentedFaceMode = mode;
    return this;
  }
}
