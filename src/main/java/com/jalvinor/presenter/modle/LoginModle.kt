/*
 * Login response that adds the token, which LoginActivity stores in GlobalConfig.
 */
package com.jalvinor.presenter.modle

import com.jalvinor.base.modle.BaseModle

class LoginModle : BaseModle() {
    var token: String? = null
}
