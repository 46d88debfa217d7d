/*
 * Retrofit endpoints, all form-encoded POSTs relative to the base URL. Each one sends the token as
 * a form field and emits the parsed model.
 */
package com.jalvinor.presenter.api

import com.jalvinor.presenter.modle.AdConfigModle
import com.jalvinor.presenter.modle.InformModle
import com.jalvinor.presenter.modle.LoginModle
import com.jalvinor.presenter.modle.UserModle
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * Login is the only endpoint that sends a second field, the phone number.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("token") token: String, @Field("phone") phone: String): Observable<LoginModle>

    @FormUrlEncoded
    @POST("inform")
    fun inform(@Field("token") token: String): Observable<InformModle>

    @FormUrlEncoded
    @POST("user/info")
    fun userInfo(@Field("token") token: String): Observable<UserModle>

    @FormUrlEncoded
    @POST("index/url")
    fun indexUrl(@Field("token") token: String): Observable<AdConfigModle>
}
