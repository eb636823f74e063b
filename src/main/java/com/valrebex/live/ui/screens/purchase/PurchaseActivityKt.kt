/*
 * Intent extra key and plan codes that the purchase screen reads.
 */
@file:JvmName("PurchaseActivityKt")

package com.valrebex.live.ui.screens.purchase

const val SUBSCRIPTION_TYPE_MONTH = 1001

const val SUBSCRIPTION_TYPE_YEAR = 2002

const val SUBSCRIPTION_TYPE_KEY = "subscriptionTypeKey"
