/*
 * Builds the bundled question database on first launch by running a SQL script from assets into a
 * temporary file inside one transaction, and only then renames it into place.
 */
package com.miviro.wchu.database.question;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DatabaseHelper {

    /**
     * 首次启动时由 assets/wchu.sql（每行一条语句）建立题库 databases/wchu.db；
     * 已有的文件（包括更新下载的）不覆盖。先建在临时文件里，完整建好后才改名，中途退出不会留下残缺的题库。
     */
    public static void initDataBase(Context context) {
        File file = context.getDatabasePath(DatabaseUtils.DATABASE_NAME);
        if (file.exists()) {
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        // Removes the remains of an earlier interrupted build, including journal files, before
        // starting over.
        SQLiteDatabase.deleteDatabase(temp);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(temp, null);
        boolean built = false;
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("wchu.sql"), StandardCharsets.UTF_8))) {
            // Each non-blank line runs as one statement. A SQL error is not caught here: finally
            // still rolls back and closes, and the exception leaves the method before any rename.
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
            db.setTransactionSuccessful();
            built = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        if (built) {
            temp.renameTo(file);
        }
        // After a rename this finds nothing to delete; after an IOException it removes the partial
        // temporary file.
        SQLiteDatabase.deleteDatabase(temp);
    }
}
