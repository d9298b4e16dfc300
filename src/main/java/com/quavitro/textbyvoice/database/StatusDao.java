package com.quavitro.textbyvoice.database;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatusDao {
    /**
     * Every status in the order shipped; the screen keeps the first of each category.
     */
    @Query("SELECT * FROM status ORDER BY id")
    List<StatusEntity> getAllStatuses();

    @Query("SELECT * FROM status WHERE statusCatagory = :category ORDER BY id")
    List<StatusEntity> getStatusDetail(String category);
}
