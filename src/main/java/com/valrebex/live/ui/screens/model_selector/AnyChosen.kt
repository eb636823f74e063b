/*
 * Declares a single RenderableType object built from a resource id and a name.
 */
package com.valrebex.live.ui.screens.model_selector

import app.asset.RenderableType
import core.design.resources.ResourceIds

object AnyChosen : RenderableType(ResourceIds.Type.ANY_CHOSEN, "AnyChosen")
