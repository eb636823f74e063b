// Stand-in for Sceneform's com.google.ar.sceneform.rendering.MaterialFactory (the renderer;
// Sceneform is not served).
package com.google.ar.sceneform.rendering;

import android.content.Context;
import java.util.concurrent.CompletableFuture;

/** Builds Sceneform's built-in materials. */
public final class MaterialFactory {
  /** Sceneform's name of the texture parameter of its built-in textured materials. */
  public static final String MATERIAL_TEXTURE = "texture";

  private MaterialFactory() {}

  /** A transparent material that shows the texture. */
  public static CompletableFuture<Material> makeTransparentWithTexture(Context context, Texture texture) {
    Material material = new Material();
    material.setTexture(MATERIAL_TEXTURE, texture);
    return CompletableFuture.completedFuture(material);
  }
}
