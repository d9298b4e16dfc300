package com.quavitro.textbyvoice.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The bundled status database. At its creation it is filled from the asset STATUS_ASSET, one
 * status a line as "category<TAB>status".
 */
@Database(entities = {StatusEntity.class}, version = 1, exportSchema = false)
public abstract class StatusDatabase extends RoomDatabase {
    static final String STATUS_ASSET = "statuses.tsv";
    // Written only inside the synchronized getDatabase, so concurrent first calls still build a
    // single instance.
    private static volatile StatusDatabase INSTANCE;

    public abstract StatusDao statusDao();

    public static synchronized StatusDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            Context appContext = context.getApplicationContext();
            INSTANCE = Room.databaseBuilder(appContext, StatusDatabase.class, "status_database")
                    .addCallback(new RoomDatabase.Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            fill(appContext, db);
                        }
                    })
                    .build();
        }
        return INSTANCE;
    }

    private static void fill(Context context, SupportSQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(STATUS_ASSET), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 splits only at the first tab: "a<TAB>b<TAB>c" gives category "a"
                // and status "b<TAB>c". A line with no tab gives one part and is skipped.
                String[] parts = line.split("\t", 2);
                if (parts.length == 2) {
                    db.execSQL("INSERT INTO status (statusCatagory, statusDetail) VALUES (?, ?)",
                            new Object[]{parts[0], parts[1]});
                }
            }
        } catch (IOException e) {
            // A read failure becomes an unchecked exception thrown out of the creation callback.
            throw new IllegalStateException("Cannot read " + STATUS_ASSET, e);
        }
    }
}
