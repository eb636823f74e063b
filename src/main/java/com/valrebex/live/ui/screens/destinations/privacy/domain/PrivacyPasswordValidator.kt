/*
 * Accepts any non-null password with at least one character.
 */
package com.valrebex.live.ui.screens.destinations.privacy.domain

object PrivacyPasswordValidator {

    fun isPasswordValid(password: CharSequence?): Boolean =
        password != null && password.isNotEmpty()
}
