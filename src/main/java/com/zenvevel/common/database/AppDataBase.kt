/*
 * Room database holding the keyword table, shared process-wide as a lazily created singleton.
 * getDBInstance uses double-checked locking on the volatile field so that concurrent first calls
 * build only one database. closeDB closes that instance and clears the field, so the next
 * getDBInstance call builds a new one.
 */
package com.zenvevel.common.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenvevel.common.database.dao.KeywordDao
import com.zenvevel.common.database.entity.KeywordEntity
import com.zenvevel.common.util.AppLog

@Database(entities = [KeywordEntity::class],version = 1)
abstract class AppDataBase: RoomDatabase(){
    companion object {
        @Volatile
        private var instance: AppDataBase? = null

        /**
         * The context given on the first successful call is the one passed to the builder; later
         * contexts are ignored until closeDB.
         */
        fun getDBInstance(context: Context): AppDataBase {
            if (instance == null) {
                synchronized(AppDataBase::class) {
                    if (instance == null) {
                        // 创建数据库
                        instance = Room.databaseBuilder(
                                context, AppDataBase::class.java,
                                "User.db"
                        ).allowMainThreadQueries()//允许在主线程查询（一般不建议这样写）
                                .build()
                    }
                    // Logged on every entry into the lock, including when another thread has
                    // already created the instance.
                    AppLog.e("打开数据库")
                }
            }
            return instance!!
        }

        // 关闭数据库
        fun closeDB(context: Context) {
            if (instance != null) {
                instance!!.close()
            }
            instance = null
        }
    }
    abstract fun getKeywordDao(): KeywordDao
}
