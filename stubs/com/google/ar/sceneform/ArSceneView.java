// Stand-in for Sceneform's com.google.ar.sceneform.ArSceneView (the renderer; Sceneform is not
// served): the view of an ArFragment, holding the Scene and the ARCore Session. While resumed it
// runs one frame every 16 ms on the main looper: the scene's update listeners and nodes get the
// frame, and each surface handed to startMirroringToSurface gets the frame drawn into its viewport
// (a plain solid frame: this stand-in draws no camera image or models).
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import com.google.ar.core.Session;
import java.util.ArrayList;

/** A SurfaceView that shows an AR scene. */
public class ArSceneView extends SurfaceView {
  private static final long FRAME_MILLIS = 16;
  private static final int FRAME_COLOR = Color.rgb(48, 48, 48);

  private final Scene scene = new Scene(this);
  private final ArrayList<Mirror> mirrors = new ArrayList<>();
  private Session session;
  private int cameraStreamRenderPriority = 7;
  private boolean resumed;
  private long lastFrameNanos;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable frame = () -> doFrame(SystemClock.uptimeMillis() * 1_000_000L);

  public ArSceneView(Context context) {
    super(context);
  }

  public Scene getScene() {
    return scene;
  }

  /** The session set with setupSession, or null before it. */
  public Session getSession() {
    return session;
  }

  public void setupSession(Session session) {
    this.session = session;
    if (resumed) {
      session.resume();
    }
  }

  public int getCameraStreamRenderPriority() {
    return cameraStreamRenderPriority;
  }

  public void setCameraStreamRenderPriority(int priority) {
    cameraStreamRenderPriority = priority;
  }

  /**
   * Draws every frame also into the surface, in the viewport whose lower-left corner is at
   * (left, bottom) from the surface's lower-left corner.
   */
  public void startMirroringToSurface(Surface surface, int left, int bottom, int width, int height) {
    mirrors.add(new Mirror(surface, left, bottom, width, height));
  }

  public void resume() {
    if (resumed) {
      return;
    }
    resumed = true;
    if (session != null) {
      session.resume();
    }
    lastFrameNanos = 0;
    handler.postDelayed(frame, FRAME_MILLIS);
  }

  public void pause() {
    if (!resumed) {
      return;
    }
    resumed = false;
    handler.removeCallbacks(frame);
    if (session != null) {
      session.pause();
    }
  }

  public void destroy() {
    pause();
    mirrors.clear();
  }

  private void doFrame(long frameTimeNanos) {
    if (!resumed) {
      return;
    }
    FrameTime frameTime = new FrameTime(lastFrameNanos == 0 ? frameTimeNanos : lastFrameNanos, frameTimeNanos);
    lastFrameNanos = frameTimeNanos;
    scene.dispatchUpdate(frameTime);
    for (Mirror mirror : new ArrayList<>(mirrors)) {
      if (!mirror.draw()) {
        mirrors.remove(mirror);
      }
    }
    handler.postDelayed(frame, FRAME_MILLIS);
  }

  private static final class Mirror {
    final Surface surface;
    final int left;
    final int bottom;
    final int width;
    final int height;

    Mirror(Surface surface, int left, int bottom, int width, int height) {
      this.surface = surface;
      this.left = left;
      this.bottom = bottom;
      this.width = width;
      this.height = height;
    }

    /** Draws the frame; false once the surface can no longer be drawn into. */
    boolean draw() {
      if (!surface.isValid()) {
        return false;
      }
      Canvas canvas;
      try {
        canvas = surface.lockHardwareCanvas();
      } catch (RuntimeException e) {
        return false;
      }
      int top = canvas.getHeight() - bottom - height;
      canvas.save();
      canvas.clipRect(left, top, left + width, top + height);
      canvas.drawColor(FRAME_COLOR);
      canvas.restore();
      surface.unlockCanvasAndPost(canvas);
      return true;
    }
  }
}
