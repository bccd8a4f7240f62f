package com.zenvevel.attendance.request

/**
 * The body of an AttendApi call that no screen in this build makes.
 */
class RPunchAdd
