package com.galvevik.lcc.dao;

import com.galvevik.lcc.dto.ProductGroupDTO;

import java.util.ArrayList;

public interface ProductGroupDAO {
	public void deleteTableData();

	public long create(ProductGroupDTO faultDetailsDTO);

	public long getCount();

	/**
	 * Returns ProductGroupDTO entries, whatever the method name says.
	 */
	public ArrayList<ProductGroupDTO> getAllErrorType();
}
