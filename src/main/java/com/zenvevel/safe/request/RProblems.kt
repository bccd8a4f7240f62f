package com.zenvevel.safe.request

/**
 * A problem of a hidden danger as it is sent; trouble_problem_files holds the stored file names,
 * comma-separated.
 */
class RProblems {
    var trouble_problem_id: Int = 0
    var trouble_problem: String = ""
    var trouble_problem_files: String = ""
    var trouble_id_union: Int = 0
}
