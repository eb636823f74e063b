/*
 * Backs the privacy API with DefaultPrivacyStore: saves and clear go straight to the store, while
 * loads substitute the matching provider's default when nothing is read.
 */
package app.live.privacy.api

import app.live.privacy.FbPrivacyProvider
import app.live.privacy.YtPrivacyProvider
import app.stream.privacy.DefaultPrivacyStore
import com.valrebex.live.service.model.facebook.FbPrivacy
import com.valrebex.live.service.model.youtube.YtPrivacy
import io.reactivex.Completable
import io.reactivex.Single

class PrivacyApiImpl(private val privacyStorage: DefaultPrivacyStore,
                     private val fbPrivacyProvider: FbPrivacyProvider,
                     private val ytPrivacyProvider: YtPrivacyProvider) : PrivacyApi {

  override fun saveYtPrivacy(privacy: YtPrivacy): Completable =
      privacyStorage.setYoutubePrivacy(privacy)

  // Falls back to the provider's default when nothing usable is stored
  override fun getYtPrivacy(): Single<YtPrivacy> =
      privacyStorage.youtubePrivacy.toSingle().onErrorResumeNext(Single.fromCallable { ytPrivacyProvider.getDefaultPrivacy() })

  override fun saveFbPrivacy(privacy: FbPrivacy): Completable =
      privacyStorage.setFacebookPrivacy(privacy)

  /**
   * toSingle errors when the stored Maybe is empty, so onErrorResumeNext covers both a missing
   * value and a failed read; fromCallable defers the default lookup until then.
   */
  override fun getFbPrivacy(): Single<FbPrivacy> =
      privacyStorage.facebookPrivacy.toSingle().onErrorResumeNext(Single.fromCallable { fbPrivacyProvider.getDefaultPrivacy() })

  override fun clear() {
    privacyStorage.clear()
  }

}
