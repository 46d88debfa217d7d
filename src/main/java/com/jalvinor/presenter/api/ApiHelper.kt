/*
 * Single path for API calls. It builds a Retrofit ApiService for GlobalConfig.BASE_URL and reuses
 * it while the URL stays the same. It hands the service and the current token to the caller's
 * lambda, runs the call on the IO scheduler and delivers results on the main thread.
 */
package com.jalvinor.presenter.api

import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.base.modle.BaseModle
import com.jalvinor.base.modle.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiHelper {
    private var mUrl = ""
    private lateinit var mService: ApiService

    fun <T : BaseModle> request(call: (ApiService, String) -> Observable<T>, observer: BaseObserver<T>) {
        // Checked on every call, so pointing BASE_URL somewhere else, as the tests do, rebuilds
        // the service on the next request.
        if (mUrl != GlobalConfig.BASE_URL) {
            mService = Retrofit.Builder().baseUrl(GlobalConfig.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService::class.java)
            mUrl = GlobalConfig.BASE_URL
        }
        // The token is read on each call, so a token saved by login applies to the next request.
        call(mService, GlobalConfig.Login_ToKen).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}
