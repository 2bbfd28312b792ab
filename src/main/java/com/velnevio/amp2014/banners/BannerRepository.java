/*
 * ORMLite data store for BannerData, built on the shared DatabaseHelper's banner DAO. It offers
 * lookup by id, batch save, filtered query and delete-all. Callers create one per use and must
 * call close afterwards, as BannerLoader does in finally.
 */
package com.velnevio.amp2014.banners;

import android.content.Context;

import com.velnevio.amp2014.db.DatabaseHelper;
import com.velnevio.amp2014.db.store.DataStore;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class BannerRepository implements DataStore{

	/**
	 * Database helper.
	 */
	private DatabaseHelper databaseHelper = null;

	/**
	 * Database access object.
	 */
	Dao dao = null;

	public BannerRepository(Context context) {
		databaseHelper = DatabaseHelper.getHelper(context);
		dao = databaseHelper.getBannerDao();
	}

	@Override
	public Object findById(String id) throws SQLException {
		// The string id is parsed with Integer.valueOf, so a non-numeric id throws
		// NumberFormatException.
		return dao.queryForId(Integer.valueOf(id));
	}

	@Override
	public void close() {
		databaseHelper.close();
	}


	public final void saveAll(Iterable banners) throws SQLException {
		try {
			// Any exception from the batch, checked or not, comes out as SQLException.
			dao.callBatchTasks(new BannerBatchTask(this, banners));
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	/**
	 * Queries the DB for the selected banners.
	 * 
	 * @param instructions
	 * 				The filter arguments
	 * @return A list of banner data components.
	 * @throws SQLException
	 */
	public final List query(HashMap instructions) throws SQLException {

		QueryBuilder qb = dao.queryBuilder();
    	Where where = qb.where();
    	where.isNotNull("id");
    	
    	Set<String> keySet = instructions.keySet();
    	for (String key : keySet) {
        	where.and().eq(key, instructions.get(key));
        }
    	
    	return dao.query(qb.prepare());
		
	}
	
	/**
	 * Deletes all banner objects from the DB.
	 */
	public final void deleteAll() throws SQLException {
		
		DeleteBuilder db = dao.deleteBuilder();
		// No where clause is set, so this removes every banner row.
		db.delete();
	}

}
