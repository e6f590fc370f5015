/*
 * Maps a requested class to a data-access object by comparing class names. Only
 * ComparisonReportDTO yields a new ComparisonReportSqlDAO, and any other class gets null.
 */
package com.galvevik.lcc.dao;

import android.content.Context;

import com.galvevik.lcc.dao.impl.ComparisonReportSqlDAO;
import com.galvevik.lcc.dto.ComparisonReportDTO;

public class DAOFactory {

	public DAOFactory(Context context) {
	
	}

	public synchronized static Object createObjectDAO(Context context,
			Class<? extends Object> classDao) throws IllegalArgumentException {

		if (classDao.getName().equals(ComparisonReportDTO.class.getName())) {
			return new ComparisonReportSqlDAO(context);
		} else
			return null;
	}

}
