/*
 * Declares the Room database that exposes three DAOs, for favorite points, recent points and saved
 * tracks, and holds one shared Migration5To6 instance for use when building it.
 */
package com.dralera.app.data.db;

import app.tracks.db.Migration5To6;
import app.tracks.db.FavoritePointDao;
import app.tracks.db.RecentPointDao;
import app.tracks.db.SavedTrackDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

   public static final Migration5To6 MIGRATION_5_6 = new Migration5To6();

   public abstract FavoritePointDao getFavoritePointDao();

   public abstract RecentPointDao getRecentPointDao();

   public abstract SavedTrackDao getSavedTrackDao();
}
