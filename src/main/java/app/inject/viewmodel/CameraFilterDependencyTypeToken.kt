package app.inject.viewmodel

import app.live.billing.BillingState
import k.e.b.i_2

/**
 * Carries BillingState, the same type argument as LiveTabsCameraFilterTypeToken.
 */
class CameraFilterDependencyTypeToken : i_2<BillingState>()
