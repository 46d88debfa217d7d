/*
 * User response for the personal page. showUser takes its display fields, the presenter getters
 * read the four types and messages, and sign_msg triggers callBackSign.
 */
package com.jalvinor.presenter.modle

import com.jalvinor.base.modle.BaseModle

class UserModle : BaseModle() {
    var phone: String? = null
    var nickname: String? = null
    /**
     * Defaults to empty because showUser takes these fields as non-null strings.
     */
    var user_id = ""
    var master = ""
    var header: String? = null
    var balance = ""
    var total_earning = ""
    var day_earning = ""
    var count_invite = ""
    var pt_money = ""
    var msg1: String? = null
    var msg2: String? = null
    var msg3: String? = null
    var describe_fc: String? = null
    var sign_msg: String? = null
    var activity_type = 0
    var progress_type = 0
    var transmit_type = 0
    var pachira_macrocarpa_type = 0
    var activity_msg: String? = null
    var progress_msg: String? = null
    var transmit_msg: String? = null
    var pachira_msg: String? = null
}
