/*
 * Room row whose primary key defaults to module followed by keyword, e.g. "home" + "cat" gives
 * "homecat".
 */
package com.zenvevel.common.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keyword")
class KeywordEntity(var keyword: String,
                    var module: String,
                    @PrimaryKey
                    var _ID: String = module + keyword)
