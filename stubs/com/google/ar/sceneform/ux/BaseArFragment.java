// Stand-in for Sceneform's com.google.ar.sceneform.ux.BaseArFragment (the renderer; Sceneform is
// not served): an androidx Fragment whose view is an ArSceneView in a FrameLayout. On resume it
// creates the ARCore Session (once the camera permission is granted, else it asks for it through
// requestDangerousPermissions) from getSessionFeatures and getSessionConfiguration, and runs the
// view while the fragment is resumed.
package com.google.ar.sceneform.ux;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.ar.core.Config;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.sceneform.ArSceneView;
import java.util.Set;

/** The base of ArFragment. */
public abstract class BaseArFragment extends Fragment {
  /** Called when the user taps a detected plane. */
  public interface OnTapArPlaneListener {
    void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
  }

  private static final int RC_PERMISSIONS = 1010;

  private ArSceneView arSceneView;
  private PlaneDiscoveryController planeDiscoveryController;
  private TransformationSystem transformationSystem;

  public ArSceneView getArSceneView() {
    return arSceneView;
  }

  public PlaneDiscoveryController getPlaneDiscoveryController() {
    return planeDiscoveryController;
  }

  public TransformationSystem getTransformationSystem() {
    return transformationSystem;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout frameLayout = new FrameLayout(requireContext());
    arSceneView = new ArSceneView(requireContext());
    frameLayout.addView(arSceneView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    planeDiscoveryController = new PlaneDiscoveryController(null);
    transformationSystem = new TransformationSystem(getResources().getDisplayMetrics());
    return frameLayout;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (arSceneView.getSession() == null) {
      initializeSession();
    }
    arSceneView.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    arSceneView.pause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    arSceneView.destroy();
  }

  private void initializeSession() {
    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      Session session = new Session(requireContext(), getSessionFeatures());
      session.configure(getSessionConfiguration(session));
      arSceneView.setupSession(session);
    } else {
      requestDangerousPermissions();
    }
  }

  /** Asks for the camera permission that the AR session needs. */
  public void requestDangerousPermissions() {
    requestPermissions(new String[] {Manifest.permission.CAMERA}, RC_PERMISSIONS);
  }

  protected abstract Config getSessionConfiguration(Session session);

  protected abstract Set<Session.Feature> getSessionFeatures();
}
