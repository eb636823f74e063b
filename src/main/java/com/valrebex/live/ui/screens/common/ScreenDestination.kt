/*
 * Forward navigation target: the fragment navigates to its id with its arguments.
 */
package com.valrebex.live.ui.screens.common

import android.os.Bundle
import androidx.annotation.IdRes

class ScreenDestination(
    @IdRes id: Int,
    args: Bundle = Bundle()
) : NavigationDestination(id, args)
