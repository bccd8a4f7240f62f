/*
 * Holds app-wide constants in one singleton. These include string keys for user, account, project,
 * organisation, password and token values, two web addresses and date patterns. It also holds
 * add/edit and all/build/done type codes, default video encoding values and environment-monitoring
 * type names. Most are compile-time consts, but HomePage and status_bar_height are var, so any
 * caller can change them at runtime for every later reader in the process.
 */
package com.zenvevel.common.config

object Constans {

    /**
     * A route path rather than a key, and it can be reassigned.
     */
    var HomePage = "/app/MainActivity"
    const val VERSION_URL = "https://pm.vendor.example/BackstageManagement?op=QueryFrontVersion"

    val REGISTER_PROTOCOL = "https://docs.vendor.example/DZYS/WEB/privacy.html"

    const val ISFIRSTINSTALL = "isFirstInstall"
    const val UserProjectId = "UserProjectId"//用户当前选择标段
    const val PermissionNodeId = "permission_node_id"

    const val PrjId = "prjid"//用户当前选择项目
    const val YSY_TOKEN = "ysytoken"//云视云token
    const val YSY_KEY = "ysyappkey"//云视云appkey

    const val Account = "account"
    const val AccountId = "accountId"
    const val User = "user"
    const val SafeOrganId = "SafeOrganId"
    const val SafeOrganName = "SafeOrganName"
    const val SafeCheckOrganId = "SafeCheckOrganId"
    const val SafeCheckOrganName = "SafeCheckOrganName"
    const val Encryption = "encryption"
    const val Rsa = "rsa"
    const val device_token = "device_token"

    /**
     * StatusBarHeight is a key name, while status_bar_height is a runtime Int that stays 0 until
     * something assigns it.
     */
    const val StatusBarHeight = "StatusBarHeight"
    var status_bar_height = 0

    const val Password = "password"
    const val RememberPwd = "RememberPwd"

    const val ProjectEach = "ProjectEach"

    const val SearchProDynamicConfig = "SearchProDynamicConfig"
    const val SearchWisdomBeamDailyProgressInfoConfig = "SearchWisdomBeamDailyProgressInfoConfig"

    const val SearchManagerConfig = "SearchManagerConfig"
    const val SearchPermissionConfig = "SearchPermissionConfig"


    const val UserName = "userName"
    const val UserId = "UserId"

    const val PERMISSIONLOCATE = 1001

    const val PLATFORM = 4

    const val MANAGERPROJECT = "ManagerProject"

    const val MANAGERGROUP="ManagerGroup"


    /**
     * Date patterns with a dash between parts. The Hms pattern uses HH, so hours run 0 to 23
     * instead of 1 to 12 with AM/PM.
     */
    const val timeFormatMonth = "yyyy-MM"
    const val timeFormatDay = "yyyy-MM-dd"
    const val timeFormatHms = "yyyy-MM-dd HH:mm:ss"

    /**
     * String mode tags that tell an add flow from an edit flow.
     */
    const val TYPE_ADD = "add"
    const val TYPE_EDIT = "edit"

    /**
     * Int filter codes: 0 for all, 1 for build, 2 for done.
     */
    const val TYPE_ALL= 0
    const val TYPE_BUILD=1
    const val TYPE_DONE=2

    /**
     * 640 by 360 is a 16:9 frame, and the bitrate below folds to the Int 900000 at compile time.
     */
    const val DEFAULT_VIDEO_WIDTH = 640
    const val DEFAULT_VIDEO_HEIGHT = 360
    const val DEFAULT_VIDEO_BITRATE = 900*1000

    //**************************环境监测模块*******************************
    /**
     * 扬尘
     */
    const val TYPE_ENVIRONMENT_DUST: String = "type_environment_dust"

    /**
     * 风向
     */
    const val TYPE_ENVIRONMENT_WINDDIRECTION: String = "type_environment_winddirection"

    /**
     * 风速
     */
    const val TYPE_ENVIRONMENT_WINDSPEED: String = "type_environment_windspeed"

    /**
     * 温度
     */
    const val TYPE_ENVIRONMENT_TEMPERATURE: String = "type_environment_temperature"

    /**
     * 湿度
     */
    const val TYPE_ENVIRONMENT_HUMIDITY: String = "type_environment_humidity"

    /**
     * 气压
     */
    const val TYPE_ENVIRONMENT_PRESSURE: String = "type_environment_pressure"

    /**
     * location
     */
    const val location = "location"

}
