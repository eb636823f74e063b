/*
 * Keeps BillingState as a generic argument readable at runtime, for a lookup in the container by
 * that type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.inject.viewmodel

import app.live.billing.BillingState
import org.kodein.type.TypeReference

class CameraFilterDependencyTypeToken : TypeReference<BillingState>()
