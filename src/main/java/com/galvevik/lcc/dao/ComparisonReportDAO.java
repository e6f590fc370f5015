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
	 * The higher bound is the first argument and the lower bound the second.
	 */
	public List<String> findByRatedPressure(String higherRange,
			String LowerRange);

	public List<String> findByMachineModelNo(String inputMachineModelNumber);

	/**
	 * The second argument is a machine model number.
	 */
	public ComparisonReportDTO findReportByMakeAndPower(String make,
			String machineModelNo);

	public ArrayList<String> findCompanyByGroup();

}
