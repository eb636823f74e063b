// Stand-in for Sceneform's com.google.ar.sceneform.ux.TransformableNode (the renderer; Sceneform
// is not served): a node that the user can move, turn and scale through a TransformationSystem.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

/** A node driven by the gestures of its TransformationSystem. */
public class TransformableNode extends Node {
  private final TransformationSystem transformationSystem;

  public TransformableNode(TransformationSystem transformationSystem) {
    this.transformationSystem = transformationSystem;
  }
}
