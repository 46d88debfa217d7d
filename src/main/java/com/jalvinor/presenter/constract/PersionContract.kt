/*
 * View contract and presenter for the personal page. The presenter sends three requests through
 * ApiHelper, each handled by a ToastObserver so that failures become toasts, and passes the result
 * fields to the view on the main thread. It keeps the latest user model, and its getters answer
 * from that model.
 */
package com.jalvinor.presenter.constract

import android.text.TextUtils
import com.jalvinor.base.modle.ToastObserver
import com.jalvinor.presenter.api.ApiHelper
import com.jalvinor.presenter.api.ApiService
import com.jalvinor.presenter.modle.AdConfigModle
import com.jalvinor.presenter.modle.InformModle
import com.jalvinor.presenter.modle.TitleModle
import com.jalvinor.presenter.modle.UserModle

interface PersionContract {
    interface PersionView {
        fun callBackUrl(modle: AdConfigModle?)
        fun callBacInform(key: String?)
        fun callBackSign(key: String?)
        /**
         * Parameters follow the UserModle fields; the non-null ones default to empty strings in
         * the model.
         */
        fun showUser(phone: String?, userNick: String?, userId: String, master: String, header: String?, balance: String, totalEarning: String,
                     dayEarning: String, count_invite: String, pt_money: String, msg1: String?, msg2: String?, msg3: String?, describe_fc: String?)
        fun showAnnouncementDialog(modle: TitleModle?)
    }

    class PersionPresenter(private val view: PersionView) {
        /**
         * Until getUserInfo succeeds, this is a default model, so the getters return 0 or null.
         */
        private var mUser = UserModle()

        fun getActivity_type() = mUser.activity_type
        fun getProgress_type() = mUser.progress_type
        fun getTransmit_type() = mUser.transmit_type
        fun getPachira_macrocarpa_type() = mUser.pachira_macrocarpa_type
        fun getActivity_msg() = mUser.activity_msg
        fun getProgress_msg() = mUser.progress_msg
        fun getTransmit_msg() = mUser.transmit_msg
        fun getPachira_msg() = mUser.pachira_msg

        fun inform() {
            // The function reference fits the (ApiService, String) lambda, so the token is its
            // only argument.
            ApiHelper.request(ApiService::inform, object : ToastObserver<InformModle>() {
                override fun onSuccess(o: InformModle) {
                    view.callBacInform(o.inform)
                    view.showAnnouncementDialog(o.dialog)
                }
            })
        }

        fun getUserInfo() {
            ApiHelper.request(ApiService::userInfo, object : ToastObserver<UserModle>() {
                override fun onSuccess(o: UserModle) {
                    // Replaced before the view is called, so the view's callbacks already see the
                    // new values through the getters.
                    mUser = o
                    view.showUser(o.phone, o.nickname, o.user_id, o.master, o.header, o.balance, o.total_earning, o.day_earning,
                            o.count_invite, o.pt_money, o.msg1, o.msg2, o.msg3, o.describe_fc)
                    // A null or empty sign message skips callBackSign.
                    if (!TextUtils.isEmpty(o.sign_msg)) {
                        view.callBackSign(o.sign_msg)
                    }
                }
            })
        }

        fun getindexUrl() {
            ApiHelper.request(ApiService::indexUrl, object : ToastObserver<AdConfigModle>() {
                override fun onSuccess(o: AdConfigModle) {
                    view.callBackUrl(o)
                }
            })
        }
    }
}
