package app.live.text

object RtmpUrlValidator {

    private const val rtmpPrefix = "rtmp://"
    private const val rtmpsPrefix = "rtmps://"
    private const val rtmptPrefix = "rtmpt://"

    private val supportedSchemes = arrayOf(rtmpPrefix, rtmpsPrefix, rtmptPrefix)

    fun isRtmpUrl(url: String): Boolean {
	    val matchingPrefix = supportedSchemes.firstOrNull { url.startsWith(it, ignoreCase = true) }
        return matchingPrefix?.let { url.removePrefix(it).isNotEmpty() } ?: false
    }
}
