/*
 * Reports whether the device has an active network carried over cellular, Wi-Fi or VPN. Each call
 * to isNetworkAvailable queries ConnectivityManager again, so the answer reflects the moment of
 * the call and nothing is cached. isNetworkUnavailable is its negation.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkChecker(private val context: Context) {

  private val connectivityManager: ConnectivityManager?
    get() = context.getSystemService(ConnectivityManager::class.java)

  /**
   * Returns false as soon as the service, the active network or its capabilities is missing, so a
   * null anywhere reads as no connection.
   */
  private fun checkNetworkAvailable(): Boolean {
    val manager =
      context.getSystemService(ConnectivityManager::class.java) ?: return false

    val network = manager.activeNetwork ?: return false
    val networkCapabilities = manager.getNetworkCapabilities(network) ?: return false
    return networkCapabilities.isNetworkAvailable()
  }

  // Cellular, Wi-Fi and VPN transports count as a usable connection.
  private fun NetworkCapabilities.isNetworkAvailable(): Boolean {
    return hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        || hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        || hasTransport(NetworkCapabilities.TRANSPORT_VPN)
  }

  fun isNetworkAvailable(): Boolean {
    return checkNetworkAvailable()
  }

  fun isNetworkUnavailable(): Boolean {
    return isNetworkAvailable().not()
  }
}
