package com.quavitro.textbyvoice.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One shipped status text and the category it is listed under.
 */
@Entity(tableName = "status")
public class StatusEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String statusCatagory;

    public String statusDetail;
}
