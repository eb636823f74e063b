/*
 * Rx operations to save and load YouTube and Facebook privacy settings; saves yield Completable,
 * loads a Single, and Clearable adds clear.
 */
package app.live.privacy.api

import app.util.Clearable
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.youtube.YtPrivacy
import io.reactivex.Completable
import io.reactivex.Single

interface PrivacyApi : Clearable {
    fun saveYtPrivacy(privacy: YtPrivacy): Completable

    fun getYtPrivacy(): Single<YtPrivacy>

    fun saveFbPrivacy(privacy: FbPrivacy): Completable

    fun getFbPrivacy(): Single<FbPrivacy>
}
