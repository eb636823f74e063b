/*
 * Carries a single access token string as an immutable value.
 */
package com.valrebex.live.service.model.vimeo

data class VmAccessToken(val accessToken: String)
