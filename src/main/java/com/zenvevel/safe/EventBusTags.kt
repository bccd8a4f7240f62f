/*
 * Groups string constants in a companion object so they can be read without an instance; a sender
 * and a receiver match only when both use the same constant.
 */
package com.zenvevel.safe

class EventBusTags {
    companion object {
        const val UPDATE_RECTIFICATION_LIST = "update_rectification_list"
        const val UPDATE_DANGER_LIST = "safe_update_hidden_danger_list"

        const val UPDATE_LIST_ASSESSMENT = "update_list_assessment"
        const val UPDATE_LIST_PRE_EDUCATION = "update_list_pre_education"
        const val UPDATE_LIST_COMMUNICATION = "update_list_communication"
        const val UPDATE_INSPECTION_LIST = "update_inspection_list"
        const val UPDATE_ORGAN_ID = "update_organ_id"
    }
}
