/*
 * Turns a Facebook, Vimeo or YouTube privacy setting into its display label. Each function picks a
 * string resource id for the setting and passes it to the caller's stringProvider, whose returned
 * text is the result.
 */
package com.valrebex.live.ui.screens.destinations.privacy.recycler_view

import app.config.ResourceIds
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.facebook.FbPrivacyType
import com.valrebex.live.service.model.vimeo.VmPrivacy
import com.valrebex.live.service.model.vimeo.VmPrivacyType
import com.valrebex.live.service.model.youtube.YtPrivacy

/**
 * Chooses the label by the privacy's type field rather than the whole object, so two Facebook
 * privacies with the same type get the same label.
 */
fun fbPrivacyToUiName(
    fbPrivacy: FbPrivacy,
    stringProvider: (Int) -> String
) = stringProvider(
    when (fbPrivacy.type) {
        FbPrivacyType.FRIENDS -> ResourceIds.StringRes.fbPrivacyFriends
        FbPrivacyType.EVERYONE -> ResourceIds.StringRes.fbPrivacyEveryone
        FbPrivacyType.ONLY_ME -> ResourceIds.StringRes.fbPrivacyOnlyMe
    }
)

fun vmPrivacyToUiName(
    vmPrivacy: VmPrivacy,
    stringProvider: (Int) -> String
) = stringProvider(
    when (vmPrivacy.type) {
        VmPrivacyType.ANYONE -> ResourceIds.StringRes.vmPrivacyAnyone
        VmPrivacyType.ONLY_ME -> ResourceIds.StringRes.vmPrivacyOnlyMe
        VmPrivacyType.PASSWORD_PROTECTED -> ResourceIds.StringRes.vmPrivacyPasswordProtected
        VmPrivacyType.PEOPLE_I_FOLLOW -> ResourceIds.StringRes.vmPrivacyPeopleIFollow
        VmPrivacyType.PRIVATE_LINK -> ResourceIds.StringRes.vmPrivacyPrivateLink
        VmPrivacyType.HIDDEN -> ResourceIds.StringRes.vmPrivacyHidden
    }
)

fun ytPrivacyToUiName(
    ytPrivacy: YtPrivacy,
    stringProvider: (Int) -> String
) = stringProvider(
    when (ytPrivacy) {
        YtPrivacy.PUBLIC -> ResourceIds.StringRes.ytPrivacyPublic
        YtPrivacy.PRIVATE -> ResourceIds.StringRes.ytPrivacyPrivate
        YtPrivacy.UNLISTED -> ResourceIds.StringRes.ytPrivacyUnlisted
    }
)
