package com.galvevik.lcc.dao;

import com.galvevik.lcc.dto.ComparisonReportDTO;

import java.util.ArrayList;
import java.util.List;

public interface ComparisonReportDAO {
	public void deleteTableData();

	public long create(ArrayList<ComparisonReportDTO> arrList);

	public long getCount();

	public ArrayList<ComparisonReportDTO> getAllComparisonReport();

	public ArrayList<ComparisonReportDTO> findReportByMake(String make);

	/**
	 * The first argument is the make and the second a machine model number.
	 */
	public List<String> findByRatedPressure(String make,
			String machineModelNo);

	public List<String> findByMachineModelNo(String make);

	/**
	 * The second argument is a rated pressure.
	 */
	public ComparisonReportDTO findReportByMakeAndPower(String make,
			String ratedPressure);

	public ArrayList<String> findCompanyByGroup();

}
