/*
 * Response of the index URL request: a list of title and URL pairs that IndexUrlAdapter displays.
 */
package com.jalvinor.presenter.modle

import com.jalvinor.base.modle.BaseModle

class AdConfigModle : BaseModle() {
    var list: List<ListBean>? = null

    class ListBean(var title: String? = null, var url: String? = null)
}
