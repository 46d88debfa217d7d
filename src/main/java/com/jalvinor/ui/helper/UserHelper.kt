package com.jalvinor.ui.helper

/**
 * The current user's id, nickname and header, for screens that need them without a request.
 */
class UserHelper private constructor() {
    companion object {
        private val mInstance = UserHelper()

        fun getInstances(): UserHelper {
            return mInstance
        }
    }

    var userId: String? = null
    var userName: String? = null
    var userHeader: String? = null

    fun setMUserID(id: String?) {
        userId = id
    }

    fun setMUserName(name: String?) {
        userName = name
    }

    fun setMUserHeader(header: String?) {
        userHeader = header
    }
}
