// Stand-in for Sceneform's com.google.ar.sceneform.ux.ArFragment (the renderer; Sceneform is not
// served): the BaseArFragment with Sceneform's default session (back camera, default Config).
package com.google.ar.sceneform.ux;

import com.google.ar.core.Config;
import com.google.ar.core.Session;
import java.util.Collections;
import java.util.Set;

/** An AR fragment with the default session settings. */
public class ArFragment extends BaseArFragment {
  @Override
  protected Config getSessionConfiguration(Session session) {
    return new Config(session);
  }

  @Override
  protected Set<Session.Feature> getSessionFeatures() {
    return Collections.emptySet();
  }
}
