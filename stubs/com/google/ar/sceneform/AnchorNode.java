// Stand-in for Sceneform's com.google.ar.sceneform.AnchorNode (the renderer; Sceneform is not
// served): a node placed at an ARCore anchor.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

/** A node that stays at the real-world place of its anchor. */
public class AnchorNode extends Node {
  private final Anchor anchor;

  public AnchorNode(Anchor anchor) {
    this.anchor = anchor;
  }

  public Anchor getAnchor() {
    return anchor;
  }
}
