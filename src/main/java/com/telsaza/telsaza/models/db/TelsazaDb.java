/*
 * Registers the three entity tables at schema version 2 and stores Date through DateConverter.
 * Each DAO getter uses double-checked locking. The unlocked volatile read skips the lock once the
 * field is set, and the second null check under synchronized(this) stops two threads that both saw
 * null from building two DAOs.
 */
package com.telsaza.telsaza.models.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.dao.AudioFilesDao;
import app.dao.AudioFilesDaoImpl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.UserRecordingsDao;
import app.dao.UserRecordingsDaoImpl;
import converter.DateConverter;

/**
 * The app's Room database "telsaza-db". Room generates the schema side (TelsazaDb_Impl); the
 * queries are the DAO implementations in app.dao, made once per database and kept.
 */
@Database(entities = {AudioFilesServerModel.class, NotificationModel.class, UserRecordings.class}, version = 2, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class TelsazaDb extends RoomDatabase {
    // volatile makes a DAO built on one thread fully visible to threads that later read the field
    // without taking the lock.
    private volatile AudioFilesDao audioFilesDao;
    private volatile NotificationDao notificationDao;
    private volatile UserRecordingsDao userRecordingsDao;

    public AudioFilesDao audioFilesDao() {
        if (audioFilesDao == null) {
            synchronized (this) {
                if (audioFilesDao == null) {
                    audioFilesDao = new AudioFilesDaoImpl(this);
                }
            }
        }
        return audioFilesDao;
    }

    public NotificationDao notificationDao() {
        if (notificationDao == null) {
            synchronized (this) {
                if (notificationDao == null) {
                    notificationDao = new NotificationDaoImpl(this);
                }
            }
        }
        return notificationDao;
    }

    public UserRecordingsDao userRecordingsDao() {
        if (userRecordingsDao == null) {
            synchronized (this) {
                if (userRecordingsDao == null) {
                    userRecordingsDao = new UserRecordingsDaoImpl(this);
                }
            }
        }
        return userRecordingsDao;
    }
}
