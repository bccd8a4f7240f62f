/*
 * Holds the account, department, organization and project details of a logged-in user in one
 * record. As a data class it gets value equality, hashCode and copy, and being Serializable it can
 * be written out whole with Java serialization.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * Every property is a constructor parameter with no default, so callers must pass all of them.
 * Only url accepts null, and the var fields can change after construction.
 */
data class LoginE(
    val account_id: Int,//用户ID
    var account: String,//帐号
    var account_name: String,//姓名
    val account_job: String,//工种
    var account_type: String,//岗位
    var account_status: Int,//用户状态
    val account_pic: String,//工人照片id
    val organ_id_union: Int,//所在部门单位id（非劳务部门id）
    val account_password: String,//用户密码
    val account_attend_method: Int,
    val service_company_id_union: Int,
    var account_company: String,//单位
    var account_team: String,//班组
    val staff_status: Int,
    val organ_id: Int,//所在部门id
    var organ: String,//所在机构
    val organ_pid: Int,//上级组织结构id
    val organ_type: Int,//组织结构类型
    val organ_company: String,//公司名称
    val organ_order: Int,
    val organ_child_node: String,
    val organ_parent_node: String,//父级节点的父级ID
    val organ_token: String,
    val organ_token_name: String,
    val organ_parent_node_name: String,
    val project_id: Int,//项目id
    var project_name: String,//项目名称
    var project_type: Int,
    var token_id: Int,
    var is_space: Int,
    var object_id: Int,//班前会接口所需的登录后返回用户object_id
    var object_name: String,//班前会接口所在的登录后返回的用户object_name
    var url: String?,
    val userid: String
) : Serializable
