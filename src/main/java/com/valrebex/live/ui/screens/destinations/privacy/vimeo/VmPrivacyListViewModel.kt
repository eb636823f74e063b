/*
 * Backs the Vimeo privacy list. It reads the selected video once and builds items from the
 * provider's options. Each privacy pick or password edit posts an updated copy of the video to the
 * shared event subject. A copy taken on entry is posted instead if validation finds a
 * password-protected choice with an invalid password.
 */
package com.valrebex.live.ui.screens.destinations.privacy.vimeo

import app.display.StringResolver
import app.live.privacy.VmPrivacyProvider
import app.rx.subject.EventSubject
import com.valrebex.live.service.model.vimeo.VmPrivacy
import com.valrebex.live.service.model.vimeo.VmPrivacyType
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.destinations.privacy.common.PrivacyListViewModel
import com.valrebex.live.ui.screens.destinations.privacy.domain.PrivacyPasswordValidator
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.PrivacyItem
import com.valrebex.live.ui.screens.destinations.privacy.recycler_view.vmPrivacyToUiName

class VmPrivacyListViewModel(
    private val stringProvider: StringResolver,
    private val vmPrivacyProvider: VmPrivacyProvider,
    private val selectedVimeoEventDelegate: EventSubject<VmVideo>
) : PrivacyListViewModel() {

    /**
     * blockingFirst holds up construction until the subject's observable emits a video.
     */
    private var selectedVideo = selectedVimeoEventDelegate.observable.blockingFirst()

    // Posted back when the selected password-protected privacy has an invalid password
    private val backupVideo = selectedVideo

    /**
     * Runs after selectedVideo and backupVideo are initialized, since Kotlin runs initializers in
     * declaration order.
     */
    init {
        refreshPrivacyList()
    }

    private fun convertToPrivacyItem(privacy: VmPrivacy): PrivacyItem {
        // An item is checked only when its privacy equals the selected video's whole privacy
        // object, not just its type.
        return PrivacyItem(
            title = vmPrivacyToUiName(privacy, stringProvider::getString),
            checked = selectedVideo.privacy == privacy,
            showPassword = isPasswordProtected(privacy),
            password = if (privacy.type == selectedVideo.privacy.type && isPasswordProtected(privacy)) {
                // Only the password-protected row matching the selected type gets the stored
                // password. For example, if PASSWORD_PROTECTED is selected with "abc", that row
                // shows "abc" and every other row gets an empty string.
                selectedVideo.password
            } else "",
            domainPrivacy = privacy
        )
    }

    private fun isPasswordProtected(privacy: VmPrivacy): Boolean =
        privacy.type == VmPrivacyType.PASSWORD_PROTECTED

    override fun passwordChanged(password: String) {
        selectedVideo = selectedVideo.copy(password = password)
        // Unlike privacySelected, a password edit is not followed by a list refresh.
        selectedVimeoEventDelegate.post(selectedVideo)
    }

    override fun privacySelected(privacyItem: PrivacyItem) {
        selectedVideo =
            selectedVideo.copy(privacy = privacyItem.domainPrivacy as VmPrivacy)
        selectedVimeoEventDelegate.post(selectedVideo)
        // Comes after the reassignment and post, so items rebuilt from here see the new selection.
        refreshPrivacyList()
    }

    override fun providePrivacyList(): List<PrivacyItem> =
        vmPrivacyProvider.getPrivacyOptions().map { convertToPrivacyItem(it) }

    /**
     * Posts backupVideo when the chosen privacy is password protected and PrivacyPasswordValidator
     * rejects the password; otherwise it posts the current video. selectedVideo itself is left
     * unchanged either way.
     */
    override fun validateAndRollbackPrivacyIfNeeded() {
        selectedVimeoEventDelegate.post(
            if (isPasswordProtected(selectedVideo.privacy) && !PrivacyPasswordValidator.isPasswordValid(
                    selectedVideo.password
                )) {
                backupVideo
            } else {
                selectedVideo
            }
        )
    }
}
