/*
 * Process-wide singleton that holds the user's id, name and header; the set methods assign the
 * same properties as the property setters.
 */
package com.jalvinor.ui.helper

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
