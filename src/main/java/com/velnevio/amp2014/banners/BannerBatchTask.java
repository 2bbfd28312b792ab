/*
 * Inserts each given element, cast to BannerData, through the repository's DAO.
 * BannerRepository.saveAll runs it through callBatchTasks so the inserts run as one batch; an
 * insert error ends the loop.
 */
package com.velnevio.amp2014.banners;

import java.sql.SQLException;
import java.util.concurrent.Callable;

final class BannerBatchTask implements Callable {
	
	final BannerRepository repository;
	final Iterable banners;
	
	BannerBatchTask(BannerRepository repository, Iterable banners) {
		this.repository = repository;
		this.banners = banners;
	}
	
	@Override
	public Object call() throws SQLException {
		for (Object o : banners) {
			repository.dao.create((BannerData) o);
		}
		
		return null;
	}
}
