/*
 * Holds process-wide settings as public mutable vars on a singleton object, with no
 * synchronization, so any reader sees whatever value was last assigned, starting from the defaults
 * shown here.
 */
package com.jalvinor.base.config

object GlobalConfig {
    var BASE_URL: String = ""
    var BASE_URL_1=""
    var DES_KEY: String=""
    var CHANNEL_KEY: Int=0


    var Login_ToKen: String=""

    var AppName=""
    var AppLogoID : Int = 0
    var AppAuthorities : String =""

    var articlePrice:String="0.2"
    var incomeGuide:Boolean=false
    var cashCoupon:Boolean=true
    var vedioType:Int=0
    var wc_bind:Int=0
    var to_lead:Int=1

    var bz_type=0
    var imagecode_type=0



    val WC_APPID = "YOUR_WECHAT_APP_ID"
    val WC_AppSecret = "YOUR_WECHAT_APP_SECRET"

    // 当前文章在数组中的位置
    var currentArticlePosition=0
    var updataCount="0"

}
