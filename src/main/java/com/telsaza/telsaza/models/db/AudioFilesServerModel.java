/*
 * Room entity stored in a table named after the class. Because autoGenerate is set, an id of 0 is
 * treated as unset, and Room assigns the next id on insert.
 */
package com.telsaza.telsaza.models.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A downloaded conversation audio file: the server url, where it is kept on the device and the
 * server's last-modified time when it was downloaded.
 */
@Entity
public class AudioFilesServerModel {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String url;
    private String offlinePath;
    /**
     * Room cannot store Date itself, so this goes through the DateConverter registered on
     * TelsazaDb.
     */
    private Date lastModified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOfflinePath() {
        return offlinePath;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
