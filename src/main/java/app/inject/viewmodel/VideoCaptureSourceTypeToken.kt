/*
 * Keeps the concrete BillingStateImpl readable at runtime, so lookups can target it rather than
 * BillingState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.billing.BillingStateImpl
import org.kodein.type.TypeReference

class VideoCaptureSourceTypeToken : TypeReference<BillingStateImpl>()
