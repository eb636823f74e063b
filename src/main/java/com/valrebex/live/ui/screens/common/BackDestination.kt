/*
 * Declares a navigation destination that passes -1 to NavigationDestination and adds nothing else.
 */
package com.valrebex.live.ui.screens.common

class BackDestination :
    NavigationDestination(-1)
