/*
 * Wraps a Fragment; data-class equality compares the wrapped fragments.
 */
package app.navigation.fragment

import androidx.fragment.app.Fragment

data class RouterDestination(

    val destinationFragment: Fragment
)
