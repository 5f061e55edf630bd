package com.symera.innomaint.utils.database.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.symera.innomaint.data.dao.TicketDao

/**
 * The app's Room database (version 25; InnomaintDatabase_Impl creates its tables). One instance per
 * process, opened on first use; its one DAO serves tickets, tasks, attachments and the sync queues.
 */
abstract class InnomaintDatabase : RoomDatabase() {

    abstract fun getInnomaintDao(): TicketDao

    /** The names under which callers reach the DAO. */
    fun ticketDao(): TicketDao = getInnomaintDao()

    fun getTickedAttachmentDao(): TicketDao = getInnomaintDao()

    /** Empties every table of the database in one transaction. */
    override fun clearAllTables() {
        val database = openHelper.writableDatabase
        beginTransaction()
        try {
            for (table in TABLES) {
                database.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        private const val DATABASE_NAME = "innomaint_room.db"

        private val TABLES = arrayOf(
            "TechTicket", "Ticket", "Schedule", "Task", "Attachments", "Amc", "Appointment", "SiteIns",
            "TaskCheckList", "TicketSyncTable", "TaskSyncTable", "VMModel"
        )

        @Volatile
        private var instance: InnomaintDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): InnomaintDatabase? {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, InnomaintDatabase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
        }

        @JvmStatic
        fun getDatabase(context: Context): InnomaintDatabase? = getInstance(context)

        @JvmStatic
        fun getDatabaseInstance(context: Context): InnomaintDatabase? = getInstance(context)
    }
}
