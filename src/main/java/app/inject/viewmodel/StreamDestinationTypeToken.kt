package app.inject.viewmodel

import app.live.privacy.FbPrivacyProvider
import k.e.b.i_2

/**
 * Despite the stream destination name, this carries FbPrivacyProvider.
 */
class StreamDestinationTypeToken : i_2<FbPrivacyProvider>()
