// Stand-in for Sceneform's com.google.ar.sceneform.Node (the renderer; Sceneform is not served):
// a scene-graph node. It is active while it is attached (through its parents) to a Scene: then
// onActivate runs, and onUpdate runs on every frame of that scene.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.ModelRenderable;

/** A node of the scene graph, with a local transform and an optional renderable. */
public class Node extends NodeParent {
  private NodeParent parent;
  private boolean active;
  private Quaternion localRotation = new Quaternion();
  private Vector3 localScale = new Vector3(1f, 1f, 1f);
  private ModelRenderable renderable;

  public Node() {}

  public final NodeParent getParent() {
    return parent;
  }

  /** Attaches this node to the parent (a Scene or a Node), or detaches it when null. */
  public void setParent(NodeParent parent) {
    if (this.parent == parent) {
      return;
    }
    if (this.parent != null) {
      this.parent.detach(this);
    }
    this.parent = parent;
    if (parent != null) {
      parent.attach(this);
    }
    updateActive();
  }

  /** The scene this node is in, or null. */
  public final Scene getScene() {
    return sceneOf();
  }

  @Override
  Scene sceneOf() {
    return parent == null ? null : parent.sceneOf();
  }

  public boolean isActive() {
    return active;
  }

  private void updateActive() {
    boolean shouldBeActive = getScene() != null;
    if (shouldBeActive != active) {
      active = shouldBeActive;
      if (active) {
        onActivate();
      } else {
        onDeactivate();
      }
    }
    for (Node child : getChildren()) {
      child.updateActive();
    }
  }

  /** Called when the node joins an active scene. */
  public void onActivate() {}

  /** Called when the node leaves its scene. */
  public void onDeactivate() {}

  /** Called on every frame while the node is active. */
  public void onUpdate(FrameTime frameTime) {}

  @Override
  void dispatchUpdate(FrameTime frameTime) {
    if (active) {
      onUpdate(frameTime);
    }
    super.dispatchUpdate(frameTime);
  }

  public Quaternion getLocalRotation() {
    return localRotation;
  }

  public void setLocalRotation(Quaternion rotation) {
    localRotation = rotation;
  }

  public Vector3 getLocalScale() {
    return localScale;
  }

  public void setLocalScale(Vector3 scale) {
    localScale = scale;
  }

  public ModelRenderable getRenderable() {
    return renderable;
  }

  public void setRenderable(ModelRenderable renderable) {
    this.renderable = renderable;
  }
}
