// Stand-in for Sceneform's com.google.ar.sceneform.ux.AugmentedFaceNode (the renderer; Sceneform
// is not served): a node on a tracked ARCore face that holds the model shown on the face regions,
// the texture shown on the face mesh and the mesh's material override.
package com.google.ar.sceneform.ux;

import com.google.ar.core.AugmentedFace;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.rendering.Material;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.rendering.Texture;

/** Shows renderables on a tracked face. */
public class AugmentedFaceNode extends Node {
  private final AugmentedFace augmentedFace;
  private ModelRenderable faceRegionsRenderable;
  private Texture faceMeshTexture;
  private Material faceMeshMaterialOverride;

  public AugmentedFaceNode(AugmentedFace augmentedFace) {
    this.augmentedFace = augmentedFace;
  }

  public AugmentedFace getAugmentedFace() {
    return augmentedFace;
  }

  public ModelRenderable getFaceRegionsRenderable() {
    return faceRegionsRenderable;
  }

  public void setFaceRegionsRenderable(ModelRenderable renderable) {
    faceRegionsRenderable = renderable;
  }

  public Texture getFaceMeshTexture() {
    return faceMeshTexture;
  }

  public void setFaceMeshTexture(Texture texture) {
    faceMeshTexture = texture;
  }

  public Material getFaceMeshMaterialOverride() {
    return faceMeshMaterialOverride;
  }

  public void setFaceMeshMaterialOverride(Material material) {
    faceMeshMaterialOverride = material;
  }
}
