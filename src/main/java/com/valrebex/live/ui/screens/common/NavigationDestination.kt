/*
 * Navigation targets carry a destination resource id plus arguments, empty by default.
 */
package com.valrebex.live.ui.screens.common

import android.os.Bundle
import androidx.annotation.IdRes

private const val NO_ID = -1

sealed class NavigationDestination(
    @IdRes val id: Int,
    val args: Bundle = Bundle()
)
