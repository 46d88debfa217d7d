/*
 * Shows the user's profile and earnings page and sends taps to wallet, invite, settings,
 * collection and other screens. initView binds every control and sets up a non-scrolling list.
 * Each time the page becomes visible, visiable either asks the presenter for user data or resets
 * the page to its logged-out state. The presenter answers through the PersionView callbacks:
 * showUser, callBackUrl, callBacInform, callBackSign and showAnnouncementDialog. Most navigation
 * is gated on LoginHelper.isLogin with mLoginCallBack, and a successful login triggers the same
 * two requests as pull-to-refresh.
 */
package com.jalvinor.ui.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.umeng.analytics.MobclickAgent
import com.jalvinor.base.BaseFragment
import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.base.config.MobclickAgentHelper
import com.jalvinor.base.dialog.CustomerDialogHelper
import com.jalvinor.base.dialog.DialogCallBack
import com.jalvinor.base.dialog.DialogHelper
import com.jalvinor.base.utils.GlideUtils
import com.jalvinor.login.ui.LoginHelper
import com.jalvinor.login.ui.callback.LoginCallBack
import com.jalvinor.presenter.constract.PersionContract
import com.jalvinor.presenter.modle.AdConfigModle
import com.jalvinor.presenter.modle.TitleModle
import com.jalvinor.ui.MainActivity
import com.jalvinor.ui.R
import com.jalvinor.ui.TransmitActivity
import com.jalvinor.ui.helper.UserHelper
import com.jalvinor.ui.ui.ApprenticeListActivity
import com.jalvinor.ui.ui.CenterActivity
import com.jalvinor.ui.ui.ColloctListActivity
import com.jalvinor.ui.ui.ContestActivity
import com.jalvinor.ui.ui.ContributeActivity
import com.jalvinor.ui.ui.CustomerActivity
import com.jalvinor.ui.ui.InviteActivity
import com.jalvinor.ui.ui.ProgressActiveActivity
import com.jalvinor.ui.ui.RiceTreeActivity
import com.jalvinor.ui.ui.SettingActivity
import com.jalvinor.ui.ui.UserInfoActivity
import com.jalvinor.ui.ui.Wallet2Activity
import com.jalvinor.ui.ui.WalletActivity
import com.jalvinor.ui.ui.WithDrawActivity
import com.jalvinor.ui.ui.adapter.IndexUrlAdapter
import com.jalvinor.ui.web.WebActivity
import com.jalvinor.utils.app.StatusBarUtils
import com.jalvinor.utils.browser.BrowserUtils

class PersionFragment : BaseFragment<PersionContract.PersionPresenter>(), PersionContract.PersionView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last non-null announcement from showAnnouncementDialog. showDialog reads it both when the
     * presenter sends it and when alertImageView is tapped again; while it is null, showDialog
     * does nothing.
     */
    private var mDailogModle: TitleModle? = null

    companion object {
        fun newInstance(): PersionFragment {
            return PersionFragment()
        }
    }

    /**
     * Assigned only in initView. Every other method reads it, so none of them may run before
     * initView, or the lateinit access throws.
     */
    private lateinit var mView: View
    /**
     * Created in initView and fed by callBackUrl through setNewData; it is null until initView
     * runs, and the safe call then skips the update.
     */
    private var adapter: IndexUrlAdapter? = null

    override fun initContentView(): Int {
        return R.layout.fragment_persion
    }

    /**
     * Wires every tap target once. Handlers read mLoginCallBack when they are clicked, not when
     * they are created, so the property being declared lower in the class does not matter. Most
     * handlers log an analytics event first, then open a screen only if isLogin returns true.
     */
    override fun initView(view: View) {
        this.mView = view
        mView.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).setOnRefreshListener(this)
        mView.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).setColorSchemeResources(R.color.colorAccent)
        mView.findViewById<LinearLayout>(R.id.signLayout).setOnClickListener {
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_11().toString()) }
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                Wallet2Activity.newInstance(activity!!)
            }
        }
        mView.findViewById<LinearLayout>(R.id.inviteLayout).setOnClickListener {
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_14().toString()) }
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                InviteActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<LinearLayout>(R.id.userLayout).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                UserInfoActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<LinearLayout>(R.id.withdrawLayout).setOnClickListener {
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_12().toString()) }
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                WithDrawActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<LinearLayout>(R.id.mLayout).setOnClickListener {
            // Both isLogin overloads must return true here: first the one taking the callback,
            // then the one without it.
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack) && LoginHelper.getInstances().isLogin(activity!!)) {
                WalletActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<LinearLayout>(R.id.moneyLayout).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                WalletActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<ImageView>(R.id.setImageView).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                SettingActivity.newInstance(activity!!)
            }
        }
        // The customer screen is the only target in this block opened without any login check.
        mView.findViewById<LinearLayout>(R.id.customerLayout).setOnClickListener {
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_13().toString()) }
            CustomerActivity.newInstance(activity!!)
        }
        mView.findViewById<LinearLayout>(R.id.activityLayout).setOnClickListener {
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_15().toString()) }
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                // Passes eight presenter values, four types and four messages, in that order. If
                // mPresenter is null, each argument is null.
                CenterActivity.newInstance(activity!!, mPresenter?.getActivity_type(), mPresenter?.getProgress_type(), mPresenter?.getTransmit_type(), mPresenter?.getPachira_macrocarpa_type(),
                        mPresenter?.getActivity_msg(), mPresenter?.getProgress_msg(), mPresenter?.getTransmit_msg(),
                        mPresenter?.getPachira_msg())
            }
        }
        // Visibility is decided once, when the view is built. A to_lead of 1 shows the entry; any
        // other value makes it INVISIBLE, which still keeps its layout space.
        mView.findViewById<LinearLayout>(R.id.inportLayout).visibility = if (GlobalConfig.to_lead == 1) View.VISIBLE else View.INVISIBLE
        mView.findViewById<LinearLayout>(R.id.inportLayout).setOnClickListener {
            // Only a value of exactly 0 stops the click. Any other value, such as 2, goes on to
            // log the event and check login, even though only 1 made the view visible.
            if (GlobalConfig.to_lead == 0) {
                return@setOnClickListener
            }
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_17().toString()) }
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                ContributeActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<LinearLayout>(R.id.callectLayout).setOnClickListener {
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_16().toString()) }
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                ColloctListActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<LinearLayout>(R.id.countInvietView).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                ApprenticeListActivity.newInstance(activity!!)
            }
        }
        // 3个快速设置选项
        mView.findViewById<TextView>(R.id.persion_setting_1).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                WalletActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<TextView>(R.id.persion_setting_2).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                // Opens the host screen with a plain Intent and no flags, so a new MainActivity
                // instance may be stacked, depending on its launch mode.
                activity?.startActivity(Intent(activity, MainActivity::class.java))
            }
        }
        mView.findViewById<TextView>(R.id.persion_setting_3).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                InviteActivity.newInstance(activity!!)
            }
        }

        mView.findViewById<TextView>(R.id.noLoginLayout).setOnClickListener {
            // The result is ignored. This tap exists only to start the login flow, and on success
            // mLoginCallBack refreshes the page.
            LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)
        }
        mView.findViewById<ImageView>(R.id.alertImageView).setOnClickListener {
            // Reopens the last cached announcement; it does nothing if none has arrived yet.
            showDialog()
        }
        mView.findViewById<LinearLayout>(R.id.mxLayout).setOnClickListener {
            activity?.let { MobclickAgent.onEvent(it, MobclickAgentHelper.getType_18().toString()) }
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                WalletActivity.newInstance(activity!!)
            }
        }
        mView.findViewById<TextView>(R.id.masterTextView).setOnClickListener {
            if (LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)) {
                UserInfoActivity.newInstance(activity!!)
            }
        }
        adapter = IndexUrlAdapter()
        // The list can never scroll vertically on its own, and nested scrolling is off, so scroll
        // gestures are left to the enclosing views.
        mView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mView.findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        mView.findViewById<RecyclerView>(R.id.recyclerview).isNestedScrollingEnabled = false
        mView.findViewById<RecyclerView>(R.id.recyclerview).isFocusable = false
        mView.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
    }

    /**
     * A null model or a null or empty list hides the list. For example, a model whose list is
     * empty hides it yet still passes that empty list to the adapter, clearing old rows. Only a
     * null model skips the adapter.
     */
    override fun callBackUrl(modle: AdConfigModle?) {
        if (modle == null) {
            mView.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
            return
        }
        val list = modle.list
        if (list == null || list.isEmpty()) {
            mView.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
        } else {
            mView.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
        }
        adapter?.setNewData(modle.list)
    }


    override fun initPresenter(): PersionContract.PersionPresenter? {
        return PersionContract.PersionPresenter(this)
    }

    override fun initData() {
        // Requests the notice text once, when data is first set up. With a null presenter, nothing
        // is requested.
        mPresenter?.inform()
    }

    /**
     * Builds the login prompt from a layout. Both buttons close the dialog first; the login button
     * then starts the login check with mLoginCallBack so a success refreshes the page.
     */
    private fun showLogin() {
        val view: View = View.inflate(activity, R.layout.dialog_login_layout, null)
        view.findViewById<ImageView>(R.id.closeView).setOnClickListener {
            CustomerDialogHelper.closeDialog()
        }
        view.findViewById<ImageView>(R.id.loginView).setOnClickListener {
            CustomerDialogHelper.closeDialog()
            LoginHelper.getInstances().isLogin(activity!!, mLoginCallBack)
        }
        CustomerDialogHelper.showDialog(activity!!, view, false)
    }

    /**
     * Runs the login check without a callback. Logged in: requests user info and the index list.
     * Logged out: hides the list, restores the zeroed logged-out view and shows the login prompt.
     */
    override fun visiable() {
        StatusBarUtils.setDarkMode(activity!!)
        // The cast fails when the host is not a MainActivity. The exception is swallowed, so the
        // status bar change stays and the login branch still runs.
        try {
            (activity as MainActivity).imageView?.visibility = View.GONE
        } catch (e: Exception) {
        }
        if (LoginHelper.getInstances().isLogin()) {
            mPresenter?.getUserInfo()
            mPresenter?.getindexUrl()
        } else {
            mView.findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
            resetUser()
            showLogin()
        }
    }

    /**
     * When logged in, the spinner is cleared later by showUser. When logged out nothing is
     * requested, so the spinner is stopped here, or it would keep spinning.
     */
    override fun onRefresh() {
        if (LoginHelper.getInstances().isLogin()) {
            mPresenter?.getUserInfo()
            mPresenter?.getindexUrl()
        } else {
            mView.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).isRefreshing = false
        }
    }

    /**
     * Marks the view selected, which a TextView needs for marquee scrolling, then shows the
     * presenter's text; a null key shows empty text.
     */
    override fun callBacInform(key: String?) {
        mView.findViewById<TextView>(R.id.alertView).isSelected = true
        mView.findViewById<TextView>(R.id.alertView).text = key
    }

    override fun callBackSign(key: String?) {
        // Shows key as the message with an empty title, a positive label and an empty negative
        // label. The SignCallBack handlers do nothing afterwards.
        DialogHelper.showDialog(activity, "", key, getString(R.string.dialog_positive), "", false, SignCallBack())
    }

    @SuppressLint("SetTextI18n")
    override fun showUser(phone: String?, userNick: String?, userId: String, master: String, header: String?, balance: String, totalEarning: String,
                          dayEarning: String, count_invite: String, pt_money: String, msg1: String?, msg2: String?, msg3: String?, describe_fc: String?) {
        // Clears the pull-to-refresh spinner started by onRefresh. It then flips the four views
        // that resetUser hides back to their logged-in visibility.
        mView.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).isRefreshing = false
        mView.findViewById<LinearLayout>(R.id.loginLayout).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.noLoginLayout).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.moneyLayout).visibility = View.VISIBLE
        mView.findViewById<ImageView>(R.id.headerImageView).visibility = View.VISIBLE
        // Stores ID, nick and header in the shared UserHelper before drawing, so other screens
        // reading it see the latest values.
        UserHelper.getInstances().setMUserID(userId)
        UserHelper.getInstances().setMUserName(userNick)
        UserHelper.getInstances().setMUserHeader(header)
        mView.findViewById<TextView>(R.id.idTextView).text = "邀请码ID：$userId"
        mView.findViewById<TextView>(R.id.masterTextView).text = master
        GlideUtils.loadCircleImage(context, header, mView.findViewById<ImageView>(R.id.headerImageView))
        mView.findViewById<TextView>(R.id.balanceView).text = balance
        mView.findViewById<TextView>(R.id.totalEarningView).text = totalEarning
        mView.findViewById<TextView>(R.id.dayEarningView).text = dayEarning
        mView.findViewById<TextView>(R.id.phoneView).text = "手机号：${phone}"
        mView.findViewById<TextView>(R.id.masterAllView).text = count_invite
        mView.findViewById<TextView>(R.id.ptmoneyView).text = pt_money
        mView.findViewById<TextView>(R.id.describe_fc_view).text = describe_fc
        mView.findViewById<TextView>(R.id.describe_zsView).text = msg1
        mView.findViewById<TextView>(R.id.describe_ykVIew).text = msg2
        mView.findViewById<TextView>(R.id.msg3View).text = msg3
        // TextUtils.isEmpty treats null and "" alike. For example, msg3 = null sets empty text and
        // hides the view, while "x" shows it.
        if (TextUtils.isEmpty(msg3)) {
            mView.findViewById<TextView>(R.id.msg3View).visibility = View.GONE
        } else {
            mView.findViewById<TextView>(R.id.msg3View).visibility = View.VISIBLE
        }
    }

    /**
     * Undoes showUser on the numeric fields, setting balances to "0.0" and the invite count to
     * "0", and reverses its four visibility changes. Phone, ID, master and message texts are left
     * as they were.
     */
    fun resetUser() {
        mView.findViewById<TextView>(R.id.balanceView).text = "0.0"
        mView.findViewById<TextView>(R.id.totalEarningView).text = "0.0"
        mView.findViewById<TextView>(R.id.dayEarningView).text = "0.0"
        mView.findViewById<TextView>(R.id.masterAllView).text = "0"
        mView.findViewById<LinearLayout>(R.id.loginLayout).visibility = View.GONE
        mView.findViewById<TextView>(R.id.noLoginLayout).visibility = View.VISIBLE
        mView.findViewById<LinearLayout>(R.id.moneyLayout).visibility = View.GONE
        mView.findViewById<ImageView>(R.id.headerImageView).visibility = View.GONE
    }


    /**
     * A null model returns early and leaves any earlier cached announcement in place, so
     * alertImageView can still reopen that one.
     */
    override fun showAnnouncementDialog(modle: TitleModle?) {
        if (modle == null) {
            return
        }
        mDailogModle = modle
        showDialog()
    }

    @SuppressLint("CheckResult")
    private fun showDialog() {
        if (mDailogModle == null) {
            return
        }
        // If type is neither 0 nor 1, the bare layout is shown with no content and no handlers.
        val view: View = View.inflate(context, R.layout.dialog_announcement_layout, null)
        // Type 0 shows HTML with a title and a next button; type 1 shows only an image that can be
        // tapped.
        when (mDailogModle?.type) {
            0 -> {
                view.findViewById<WebView>(R.id.dialogWebView).setBackgroundColor(Color.TRANSPARENT)
                // The WebView is made transparent so the dialog's own background shows through the
                // HTML.
                view.findViewById<WebView>(R.id.dialogWebView).background.setAlpha(0)
                // A null base URL and null history URL load the content string directly as UTF-8
                // HTML, with no page URL behind it.
                view.findViewById<WebView>(R.id.dialogWebView).loadDataWithBaseURL(null, mDailogModle?.content, "text/html", "utf-8", null)
                view.findViewById<TextView>(R.id.announcementTitleView).text = mDailogModle?.title
                view.findViewById<TextView>(R.id.nextView).setOnClickListener {
                    // The dialog is closed before routing, so the next screen opens with no dialog
                    // left on top. The type 1 image click does not close it.
                    CustomerDialogHelper.closeDialog()
                    // activityType decides where to go: 0 opens the host screen; 1 only closes the
                    // dialog; 100 to 104 open in-app screens if the user is logged in; 10 opens
                    // url in the system browser; anything else, including null, opens url in
                    // WebActivity.
                    when (mDailogModle?.activityType) {
                        0 -> {
                            activity?.startActivity(Intent(activity, MainActivity::class.java))
                        }
                        1 -> {
                        }
                        100 -> {
                            // This check passes no callback, so a logged-out user is not sent to
                            // the target after logging in.
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                ContestActivity.newInstance(activity!!)
                            }
                        }
                        101 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                ProgressActiveActivity.newInstance(activity!!)
                            }
                        }
                        102 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                TransmitActivity.newInstance(activity!!)
                            }
                        }
                        103 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                RiceTreeActivity.newInstance(activity!!)
                            }
                        }
                        104 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                InviteActivity.newInstance(activity!!)
                            }
                        }
                        10 -> {
                            BrowserUtils.openBrowser(activity!!, mDailogModle?.url)
                        }
                        else -> {
                            WebActivity.newInstance(activity!!, mDailogModle?.url)
                        }
                    }
                }
                view.findViewById<LinearLayout>(R.id.webDialogLayout).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.announcementLogoView).visibility = View.GONE
            }
            1 -> {
                // The image source is the content field, which in this type holds what loadImage
                // receives, while type 0 treats it as HTML.
                view.findViewById<ImageView>(R.id.announcementLogoView).let {
                    GlideUtils.loadImage(activity, mDailogModle?.content, it)
                }
                view.findViewById<LinearLayout>(R.id.webDialogLayout).visibility = View.GONE
                view.findViewById<ImageView>(R.id.announcementLogoView).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.announcementLogoView).setOnClickListener {
                    // Routes exactly as the type 0 next button does, but the dialog stays open
                    // behind the new screen.
                    when (mDailogModle?.activityType) {
                        0 -> {
                            activity?.startActivity(Intent(activity, MainActivity::class.java))
                        }
                        1 -> {
                        }
                        100 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                ContestActivity.newInstance(activity!!)
                            }
                        }
                        101 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                ProgressActiveActivity.newInstance(activity!!)
                            }
                        }
                        102 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                TransmitActivity.newInstance(activity!!)
                            }
                        }
                        103 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                RiceTreeActivity.newInstance(activity!!)
                            }
                        }
                        104 -> {
                            if (LoginHelper.getInstances().isLogin(activity!!)) {
                                InviteActivity.newInstance(activity!!)
                            }
                        }
                        10 -> {
                            BrowserUtils.openBrowser(activity!!, mDailogModle?.url)
                        }
                        else -> {
                            WebActivity.newInstance(activity!!, mDailogModle?.url)
                        }
                    }
                }
            }
        }
        // Shown for every non-null model, including types other than 0 and 1, using the bare
        // layout.
        CustomerDialogHelper.showDialog(activity!!, view)
    }


    /**
     * Given to the sign dialog; both buttons end there with no further action.
     */
    inner class SignCallBack : DialogCallBack {
        override fun positiveCallBack() {
        }

        override fun negativeCallBack() {
        }

    }

    /**
     * Passed to every gated tap. loginSuccess repeats the two requests made by visiable and
     * onRefresh so the page fills in right after login; a cancelled login changes nothing.
     */
    private val mLoginCallBack = object : LoginCallBack {
        override fun loginSuccess() {
            mPresenter?.getUserInfo()
            mPresenter?.getindexUrl()
        }

        override fun loginCancle() {
        }
    }

}
