/*
 * Declares top-level public integer constants holding -1, -2 and -3.
 */
package com.valrebex.live.ui.screens.dialog

public const val NEGATIVE_TWO: Int = -2

public const val NEGATIVE_THREE: Int = -3

public const val NEGATIVE_ONE: Int = -1
