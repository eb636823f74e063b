// Stand-in for ARCore's com.google.ar.core.AugmentedFace (the AR device): the face that the
// stand-in front camera of Session tracks.
package com.google.ar.core;

/** A face tracked by the session; its tracking state follows the session's. */
public class AugmentedFace implements Trackable {
  private final Session session;

  AugmentedFace(Session session) {
    this.session = session;
  }

  @Override
  public TrackingState getTrackingState() {
    return session.getTrackingState();
  }
}
