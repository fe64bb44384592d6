/*
 * Parsed from Settings.extraData. The nullable flags keep an absent value (null) apart from false,
 * while the other fields default to false or 0.
 */
package org.welvoria.school.mvvm.data.models.db.settings

/** Feature flags held as JSON in Settings.extraData. */
class SettingsExtraData {
    var plusLike: Int = 0
    var videoCall: Boolean = false
    var payWallet: Boolean? = null
    var payBank: Boolean? = null
    var payQrCode: Boolean? = null
    var gmailLogin: Boolean = false
    var securitySetting: Boolean? = null
    var chatModule: Boolean = false
}
