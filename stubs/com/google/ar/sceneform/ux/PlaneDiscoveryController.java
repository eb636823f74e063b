// Stand-in for Sceneform's com.google.ar.sceneform.ux.PlaneDiscoveryController (the renderer;
// Sceneform is not served): shows or hides the hint that asks the user to move the phone.
package com.google.ar.sceneform.ux;

import android.view.View;

/** Controls the plane-discovery instruction view. */
public class PlaneDiscoveryController {
  private View instructionView;

  public PlaneDiscoveryController(View instructionView) {
    this.instructionView = instructionView;
  }

  public View getInstructionView() {
    return instructionView;
  }

  public void setInstructionView(View view) {
    instructionView = view;
  }

  public void hide() {
    if (instructionView != null) {
      instructionView.setVisibility(View.GONE);
    }
  }
}
