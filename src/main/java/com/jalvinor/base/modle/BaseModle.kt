/*
 * Response fields that every API model inherits; status and code steer how BaseObserver handles a
 * response.
 */
package com.jalvinor.base.modle

open class BaseModle {
    var status: Int = 0
    var code: Int = 0
    var msg: String? = null
    var qq: String? = null
}
