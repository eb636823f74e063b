// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Material (the renderer; Sceneform is
// not served): keeps the parameter values that are set on it.
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

/** The material of a renderable: named shader parameters. */
public class Material {
  private final Map<String, Object> parameters = new HashMap<>();

  Material() {}

  public void setFloat(String name, float value) {
    parameters.put(name, value);
  }

  public void setTexture(String name, Texture texture) {
    parameters.put(name, texture);
  }

  /** The value last set under the name, or null. */
  public Object getParameter(String name) {
    return parameters.get(name);
  }
}
