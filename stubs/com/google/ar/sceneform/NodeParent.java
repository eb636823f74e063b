// Stand-in for Sceneform's com.google.ar.sceneform.NodeParent (the renderer; Sceneform is not
// served): something that nodes can be attached to (the Scene or another Node).
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds child nodes. */
public abstract class NodeParent {
  private final ArrayList<Node> children = new ArrayList<>();

  /** The nodes attached to this parent, in the order they were attached. */
  public final List<Node> getChildren() {
    return Collections.unmodifiableList(new ArrayList<>(children));
  }

  public final void addChild(Node child) {
    child.setParent(this);
  }

  public final void removeChild(Node child) {
    if (child.getParent() == this) {
      child.setParent(null);
    }
  }

  void attach(Node child) {
    children.add(child);
  }

  void detach(Node child) {
    children.remove(child);
  }

  /** The scene this parent belongs to, or null while it is not in one. */
  Scene sceneOf() {
    return null;
  }

  void dispatchUpdate(FrameTime frameTime) {
    for (Node child : getChildren()) {
      child.dispatchUpdate(frameTime);
    }
  }
}
