/*
 * Event carrying a code and message over RxBus, which MainActivity shows as a dialog.
 */
package com.jalvinor.base.modle

class BaseStatusBean(val code: Int, val msg: String?)
