// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Texture (the renderer; Sceneform is
// not served). build() reads the image source as Sceneform does (a missing or unreadable source
// fails the future) but does not decode it; the texture knows its source.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

/** An image for a material. */
public class Texture {
  private final Uri source;

  private Texture(Uri source) {
    this.source = source;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** The Uri the texture was read from, or null when it came from an input stream. */
  public Uri getSource() {
    return source;
  }

  /** Builds a texture from an image source. */
  public static final class Builder {
    private Uri sourceUri;
    private Callable<InputStream> inputStreamCreator;

    private Builder() {}

    public Builder setSource(Context context, Uri sourceUri) {
      this.sourceUri = sourceUri;
      this.inputStreamCreator = LoadHelper.fromUri(context, sourceUri);
      return this;
    }

    public Builder setSource(Callable<InputStream> inputStreamCreator) {
      this.sourceUri = null;
      this.inputStreamCreator = inputStreamCreator;
      return this;
    }

    public CompletableFuture<Texture> build() {
      if (inputStreamCreator == null) {
        CompletableFuture<Texture> failed = new CompletableFuture<>();
        failed.completeExceptionally(new IllegalStateException("Texture needs a source"));
        return failed;
      }
      Uri uri = sourceUri;
      return LoadHelper.load(inputStreamCreator, data -> new Texture(uri));
    }
  }
}
