/*
 * Main screen that places PersionFragment in the container. While the activity is alive, it turns
 * each BaseStatusBean posted on RxBus into a one-button message dialog.
 */
package com.jalvinor.ui

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.ImageView
import com.jalvinor.base.dialog.DialogHelper
import com.jalvinor.base.modle.BaseStatusBean
import com.jalvinor.ui.ui.fragment.PersionFragment
import com.jalvinor.utils.rx.RxBus
import io.reactivex.disposables.Disposable

class MainActivity : FragmentActivity() {
    var imageView: ImageView? = null
    private var mDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        imageView = findViewById(R.id.imageView)
        // Skipped on recreation, where the fragment manager restores the fragment, so the fragment
        // is not added twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, PersionFragment.newInstance()).commit()
        }
        // Each event becomes one dialog. For example, code 30001 with msg "a@@b" shows "a", a line
        // break, the label and "b"; any other code shows msg unchanged.
        mDisposable = RxBus.toObservable(BaseStatusBean::class.java).subscribe {
            // 30001 carries msg and QQ joined with "@@".
            val msg = if (it.code == 30001) it.msg!!.split("@@").let { part -> "${part[0]}\n客服QQ：${part[1]}" } else it.msg
            DialogHelper.showDialog(this, "", msg, getString(R.string.dialog_positive), "", true, null)
        }
    }

    override fun onDestroy() {
        // Ends the bus subscription so that later events do not open dialogs on a destroyed
        // activity.
        mDisposable?.dispose()
        super.onDestroy()
    }
}
