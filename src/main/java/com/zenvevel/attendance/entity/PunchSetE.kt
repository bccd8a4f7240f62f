package com.zenvevel.attendance.entity

/**
 * The punch settings of a project (QueryWorkerAppAttendConfig); no screen in this build reads them.
 */
class PunchSetE
