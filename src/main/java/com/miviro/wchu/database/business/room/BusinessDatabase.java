/*
 * Declares a Room database over six entity tables and hands out one shared instance, through which
 * callers reach one DAO per table. Room generates the concrete subclass and DAO implementations
 * from these abstract methods, and getInstance builds it lazily.
 */
package com.miviro.wchu.database.business.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.miviro.wchu.database.business.room.dao.CollectionDao;
import com.miviro.wchu.database.business.room.dao.ListNumDao;
import com.miviro.wchu.database.business.room.dao.MKQuestionDao;
import com.miviro.wchu.database.business.room.dao.NotesDao;
import com.miviro.wchu.database.business.room.dao.PBRecordsDao;
import com.miviro.wchu.database.business.room.dao.RecordsDao;
import com.miviro.wchu.database.business.room.entity.Collection;
import com.miviro.wchu.database.business.room.entity.ListNum;
import com.miviro.wchu.database.business.room.entity.MKQuestion;
import com.miviro.wchu.database.business.room.entity.Notes;
import com.miviro.wchu.database.business.room.entity.PBRecords;
import com.miviro.wchu.database.business.room.entity.Records;

/**
 * Changing any listed entity's columns needs a higher version plus a migration, or Room fails to
 * open an existing file.
 */
@Database(entities = {Collection.class, Records.class, Notes.class, MKQuestion.class, ListNum.class, PBRecords.class}, version = 1, exportSchema = false)
public abstract class BusinessDatabase extends RoomDatabase {
    // Volatile, so a thread seeing a non-null reference outside the lock also sees the fully built
    // database.
    private static volatile BusinessDatabase instance;

    public abstract CollectionDao getCollectionDao();

    public abstract RecordsDao getRecordsDao();

    public abstract NotesDao getNotesDao();

    public abstract MKQuestionDao getMKQuestionDao();

    public abstract ListNumDao getListNumDao();

    public abstract PBRecordsDao getPBRecordsDao();

    public static BusinessDatabase getInstance(Context context) {
        // Unlocked fast path once built; the second check inside the lock stops racing threads
        // from each building one.
        if (instance == null) {
            synchronized (BusinessDatabase.class) {
                if (instance == null) {
                    // The first caller's context is kept; later contexts are ignored. No write-ahead
                    // log: cloud sync uploads the database file itself, which must hold every row.
                    instance = Room.databaseBuilder(context, BusinessDatabase.class, "wchu_business.db")
                            .setJournalMode(JournalMode.TRUNCATE).build();
                }
            }
        }
        return instance;
    }
}
