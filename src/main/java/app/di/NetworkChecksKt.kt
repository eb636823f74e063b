/*
 * Lets callers abort with NetworkUnavailableException when NetworkChecker reports no usable
 * network.
 */
package app.di

@Throws(NetworkUnavailableException::class)
fun NetworkChecker.ensureActive() {
  if (isNetworkUnavailable()) {
    throw NetworkUnavailableException()
  }
}
