/*
 * Announcement dialog data; EntriesTest shows type choosing which view is clicked and activityType
 * choosing the target.
 */
package com.jalvinor.presenter.modle

class TitleModle(var type: Int = 0, var title: String? = null, var content: String? = null,
                 var activityType: Int = 0, var url: String? = null)
