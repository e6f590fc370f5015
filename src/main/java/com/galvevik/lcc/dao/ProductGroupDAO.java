/*
 * Contract for stored product groups: clear the table, add one entry returning a long, count the
 * entries, and list all of them.
 */
package com.galvevik.lcc.dao;

import com.galvevik.lcc.dto.ProductGroupDTO;

import java.util.ArrayList;

public interface ProductGroupDAO {
	public void deleteTableData();

	public long create(ProductGroupDTO productGroupDTO);

	public long getCount();

	/**
	 * Returns every stored ProductGroupDTO entry.
	 */
	public ArrayList<ProductGroupDTO> getAllProductGroups();
}
