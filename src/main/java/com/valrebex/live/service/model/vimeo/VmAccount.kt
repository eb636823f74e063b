/*
 * Groups an access token, its type and scope with a user.
 */
package com.valrebex.live.service.model.vimeo

data class VmAccount(
    val accessToken: String,
    val tokenType: String,
    val scope: String,
    val user: VmUser
)
