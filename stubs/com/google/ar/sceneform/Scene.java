// Stand-in for Sceneform's com.google.ar.sceneform.Scene (the renderer; Sceneform is not served):
// the root of the scene graph of an ArSceneView. On every frame of the view it calls its update
// listeners, then onUpdate of its active nodes.
package com.google.ar.sceneform;

import java.util.ArrayList;

/** The scene graph shown by an ArSceneView. */
public class Scene extends NodeParent {
  /** Called once per frame, before the scene is drawn. */
  public interface OnUpdateListener {
    void onUpdate(FrameTime frameTime);
  }

  private final ArSceneView view;
  private final ArrayList<OnUpdateListener> updateListeners = new ArrayList<>();

  Scene(ArSceneView view) {
    this.view = view;
  }

  public ArSceneView getView() {
    return view;
  }

  public void addOnUpdateListener(OnUpdateListener listener) {
    if (!updateListeners.contains(listener)) {
      updateListeners.add(listener);
    }
  }

  @Override
  Scene sceneOf() {
    return this;
  }

  @Override
  void dispatchUpdate(FrameTime frameTime) {
    for (OnUpdateListener listener : new ArrayList<>(updateListeners)) {
      listener.onUpdate(frameTime);
    }
    super.dispatchUpdate(frameTime);
  }
}
