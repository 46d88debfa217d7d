/*
 * Turns Rx responses and failures into two abstract callbacks, onSuccess and onError(type, msg).
 * onNext checks the model's status: 200 succeeds, some status and code pairs are broadcast on
 * RxBus as BaseStatusBean and never reach onError, and the rest become RETURN_ERROR. Stream errors
 * are matched by exception type to one of the numeric constants, paired with a fixed message.
 */
package com.jalvinor.base.modle

import android.widget.Toast
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.jalvinor.base.BaseApplication
import com.jalvinor.utils.log.LogUtlis
import com.jalvinor.utils.rx.RxBus
import io.reactivex.observers.DisposableObserver
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseObserver<T : BaseModle> : DisposableObserver<T>() {
    companion object {

        //解析数据错误
        const val PARSE_ERROR = 1001
        //网络问题
        const val BAD_NETWORK = 1002
        //连接错误
        const val CONNECT_ERROR = 1003
        //连接超时
        const val CONNECT_TIMEOUT = 1004
        //返回错误
        const val RETURN_ERROR = 1005
        //请求非法
        const val MALFORMED_ERROR = 1006
    }

    abstract fun onSuccess(o: T)
    abstract fun onError(errorType: Int, msg: String?)
    /**
     * Nothing happens on completion; every result arrives through onNext.
     */
    override fun onComplete() {

    }

    override fun onNext(modle: T) {
        try {
            if (modle.status == 200) {
                onSuccess(modle)
            } else if (modle.status == -100) {
                // With status -100, code 10001 posts its code and msg, and 30001 joins msg and qq
                // with "@@", so msg "x" and qq "123" give "x@@123"; any other code goes to
                // onError.
                when (modle.code) {
                    10001 -> RxBus.post(BaseStatusBean(modle.code, modle.msg))
                    30001-> RxBus.post(BaseStatusBean(modle.code, modle.msg+"@@"+modle.qq))
                    else -> onError(RETURN_ERROR, modle.msg)
                }
            }else if (modle.status==-200){
                // Status -200 posts the status itself, not the code, as the bean's first value.
                RxBus.post(BaseStatusBean(modle.status, modle.msg))
            } else {
                onError(RETURN_ERROR, modle.msg)
            }
        }catch (e:Exception){
            // Anything thrown while handling the model, including from a subclass's onSuccess, is
            // logged and reported as CONNECT_ERROR with the exception text.
            LogUtlis.e(e)
            onError(CONNECT_ERROR,e.toString())
        }
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            onException(BAD_NETWORK)
            // HTTP errors also show a long toast with the exception text through the application
            // context, on top of the onError call.
            Toast.makeText(BaseApplication.context, "网络问题："+e.toString(), Toast.LENGTH_LONG).show()
        } else if (e is ConnectException||e is UnknownHostException) {
            onException(CONNECT_ERROR)
        } else if (e is InterruptedIOException) {
            onException(CONNECT_TIMEOUT)
        } else if (e is JsonParseException
                || e is JSONException
                || e is ParseException) {
            onException(PARSE_ERROR)
        } else if (e is MalformedJsonException) {
            onException(MALFORMED_ERROR)
        }else{
            // Throwables that match none of the types above skip onException and pass their own
            // toString as the message.
            onError(RETURN_ERROR, e.toString())
        }
    }

    /**
     * Maps a type constant to onError with a fixed Chinese message; a type with no branch falls
     * back to RETURN_ERROR.
     */
    private fun onException(errorType: Int) {
        when (errorType) {
            CONNECT_ERROR -> onError(CONNECT_ERROR, "网络连接错误")

            CONNECT_TIMEOUT -> onError(CONNECT_TIMEOUT, "连接超时")

            BAD_NETWORK -> onError(BAD_NETWORK, "网络问题")

            PARSE_ERROR -> onError(PARSE_ERROR, "解析数据失败")

            MALFORMED_ERROR -> onError(MALFORMED_ERROR, "非法请求")

            else -> onError(RETURN_ERROR, "未知错误")
        }
    }
}
