/*
 * Response of the inform request: the announcement text and an optional dialog to show.
 */
package com.jalvinor.presenter.modle

import com.jalvinor.base.modle.BaseModle

class InformModle : BaseModle() {
    var inform: String? = null
    var dialog: TitleModle? = null
}
