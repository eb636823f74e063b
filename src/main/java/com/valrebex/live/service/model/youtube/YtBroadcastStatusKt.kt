/*
 * Lifecycle status strings that YtBroadcastStatus compares against lifeCycleStatus, with a fixed
 * Java class name.
 */
@file:JvmName("YtBroadcastStatusKt")

package com.valrebex.live.service.model.youtube

const val LIFE_CYCLE_STATUS_READY = "ready"

const val LIFE_CYCLE_STATUS_TESTING = "testing"

const val LIFE_CYCLE_STATUS_LIVE = "live"

const val LIFE_CYCLE_STATUS_COMPLETE = "complete"
