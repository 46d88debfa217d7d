/*
 * Fixes the setup order for subclass fragments. The layout id comes from initContentView, then
 * initView, initPresenter and initData run once for each created view, and visiable runs on every
 * resume.
 */
package com.jalvinor.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment<P> : Fragment() {
    var mPresenter: P? = null

    abstract fun initContentView(): Int
    abstract fun initView(view: View)
    abstract fun initPresenter(): P?
    abstract fun initData()
    abstract fun visiable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(initContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        // Assigned after initView, so mPresenter is still null inside initView but is set by the
        // time initData runs.
        mPresenter = initPresenter()
        initData()
    }

    override fun onResume() {
        super.onResume()
        visiable()
    }
}
