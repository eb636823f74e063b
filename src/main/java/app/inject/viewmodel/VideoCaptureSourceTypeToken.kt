package app.inject.viewmodel

import app.live.billing.BillingStateImpl
import k.e.b.i_2

/**
 * Carries the concrete BillingStateImpl rather than BillingState, which other tokens carry.
 */
class VideoCaptureSourceTypeToken : i_2<BillingStateImpl>()
