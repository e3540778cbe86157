package app.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;

import com.norsalix.art.database.entity.IabInfo;

import java.util.ArrayList;

/**
 * Room DAO over iab_info, the owned purchases; IabInfoDaoImpl implements it.
 */
@Dao
public interface IabInfoDao {
    ArrayList<IabInfo> getAllInfo();

    void clearAll();

    int deleteBySku(String skuId);

    /**
     * Stores a row, replacing the row of the same sku_id.
     */
    void insert(IabInfo info);

    /**
     * Every row, read again whenever the table changes.
     */
    LiveData<ArrayList> getAllInfoLive();
}
