/*
 * Implements the Room database behind AppDatabase. Each DAO is built on its first getter call
 * through a DaoProvider chosen by index. The invalidation tracker watches the three tables, and
 * AppOpenDelegate handles schema creation and validation. No auto-migrations or type converters
 * are declared.
 */
package com.dralera.app.data.db;

import app.tracks.db.DaoProvider;
import app.tracks.db.FavoritePointDao;
import app.tracks.db.AppOpenDelegate;
import app.tracks.db.RecentPointDao;
import app.tracks.db.SavedTrackDao;

import androidx.room.RoomOpenDelegate;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


public final class AppDatabase_Impl extends AppDatabase {

   /**
    * Each lazy builds its DAO on the first getter call and then returns that same instance for the
    * life of this database object.
    */
   public final Lazy favoritePointDaoLazy;
   public final Lazy recentPointDaoLazy;
   public final Lazy savedTrackDaoLazy;

   public AppDatabase_Impl() {
      // The index given to DaoProvider selects which DAO it builds, so 0, 1 and 2 must stay paired
      // with the favorite, recent and saved-track lazies.
      DaoProvider provider = new DaoProvider(this, 0);
      // LazyKt.lazy without a mode is synchronized, so DAO getters called at the same time from
      // several threads still get a single DAO.
      this.favoritePointDaoLazy = LazyKt.lazy(provider);
      provider = new DaoProvider(this, 1);
      this.recentPointDaoLazy = LazyKt.lazy(provider);
      provider = new DaoProvider(this, 2);
      this.savedTrackDaoLazy = LazyKt.lazy(provider);
   }

   @Override
   public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      // Returns a new empty list, so Room runs no auto-migration steps.
      return new ArrayList();
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      LinkedHashMap shadowTablesMap = new LinkedHashMap();
      LinkedHashMap viewsMap = new LinkedHashMap();
      // The table names must match the entity tables so that writes notify observers. The empty
      // maps mean no shadow tables or views are tracked.
      return new InvalidationTracker(this, shadowTablesMap, viewsMap, "favorite_points", "recent_points", "saved_tracks");
   }

   @Override
   public final RoomOpenDelegate createOpenDelegate() {
      return new AppOpenDelegate(this);
   }

   @Override
   public final Set getRequiredAutoMigrationSpecClasses() {
      return new LinkedHashSet();
   }

   @Override
   public final LinkedHashMap getRequiredTypeConverterClasses() {
      // Every DAO class is keyed to the same shared EmptyList.INSTANCE value; a new DAO needs its own entry
      // here.
      LinkedHashMap converters = new LinkedHashMap();
      KClass favoriteKey = Reflection.getOrCreateKotlinClass(FavoritePointDao.class);
      EmptyList noConverters = EmptyList.INSTANCE;
      converters.put(favoriteKey, noConverters);
      converters.put(Reflection.getOrCreateKotlinClass(RecentPointDao.class), noConverters);
      converters.put(Reflection.getOrCreateKotlinClass(SavedTrackDao.class), noConverters);
      return converters;
   }

   @Override
   public final FavoritePointDao getFavoritePointDao() {
      // The lazy holds an Object, so the cast restores the DAO type.
      return (FavoritePointDao)this.favoritePointDaoLazy.getValue();
   }

   @Override
   public final RecentPointDao getRecentPointDao() {
      return (RecentPointDao)this.recentPointDaoLazy.getValue();
   }

   @Override
   public final SavedTrackDao getSavedTrackDao() {
      return (SavedTrackDao)this.savedTrackDaoLazy.getValue();
   }
}
