/*
 * Holds one problem entry of a trouble record, its attached files and picker result fields;
 * @Transient makes the Intent field transient, so Gson skips it by default.
 */
package com.zenvevel.safe.entity

import android.content.Intent
import com.zenvevel.common.view.entity.FileE
import kotlin.text.isBlank

data class TroubleProblemE(
    val trouble_problem_id: Int = 0,
    var trouble_problem: String = "",
    var trouble_problem_files: String = "",
    val trouble_id_union: Int = 0,
    val file_list: List<FileE> = emptyList(),
    var filePath: List<String> = emptyList(),
    var requestCode: Int = -1,
    var resultCode: Int = 0,
    @Transient var data: Intent? = null
) {
    /**
     * Returns the prompt text when trouble_problem is empty or whitespace-only, otherwise an empty
     * string, so a non-empty result means the form is incomplete.
     */
    fun isFillComplete(): String {
        if (trouble_problem.isBlank()) return "请输入问题描述"
        return ""
    }
}
