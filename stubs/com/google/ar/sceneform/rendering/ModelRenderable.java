// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ModelRenderable (the renderer;
// Sceneform is not served). build() reads the model file (.sfb) as Sceneform does (a missing or
// unreadable file fails the future) but does not parse it, so the renderable has no animations;
// it knows its source.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import com.google.ar.sceneform.animation.AnimationData;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

/** A 3D model that nodes can show. */
public class ModelRenderable {
  private final Uri source;
  private final ArrayList<Material> materials = new ArrayList<>();
  private boolean shadowCaster = true;
  private boolean shadowReceiver = true;

  private ModelRenderable(Uri source) {
    this.source = source;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The Uri the model was read from. */
  public Uri getSource() {
    return source;
  }

  /** The material of the given submesh. */
  public Material getMaterial(int submeshIndex) {
    while (materials.size() <= submeshIndex) {
      materials.add(new Material());
    }
    return materials.get(submeshIndex);
  }

  public int getAnimationDataCount() {
    return 0;
  }

  public AnimationData getAnimationData(int index) {
    throw new IndexOutOfBoundsException("No animation " + index + " in " + source);
  }

  public void setShadowCaster(boolean castsShadows) {
    shadowCaster = castsShadows;
  }

  public void setShadowReceiver(boolean receivesShadows) {
    shadowReceiver = receivesShadows;
  }

  /** Builds a renderable from a model file. */
  public static final class Builder {
    private Context context;
    private Uri sourceUri;

    private Builder() {}

    public Builder setSource(Context context, Uri sourceUri) {
      this.context = context;
      this.sourceUri = sourceUri;
      return this;
    }

    public CompletableFuture<ModelRenderable> build() {
      if (sourceUri == null) {
        CompletableFuture<ModelRenderable> failed = new CompletableFuture<>();
        failed.completeExceptionally(new IllegalStateException("ModelRenderable needs a source"));
        return failed;
      }
      Uri uri = sourceUri;
      return LoadHelper.load(LoadHelper.fromUri(context, uri), data -> new ModelRenderable(uri));
    }
  }
}
