package app.alert

/**
 * One listener can serve several alerts, and the tag tells them apart.
 */
interface AlertButtonListener {

    /**
     * Alerts interface to listen for button clicks
     *
     * @param tag of the calling fragment
     * @param button the clicked ButtonType (POSITIVE, NEGATIVE)
     */
    fun onAlertButtonClick(tag: String, button: ButtonType)
}
