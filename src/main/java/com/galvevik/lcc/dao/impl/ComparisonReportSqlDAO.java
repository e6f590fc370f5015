/*
 * Stores and reads comparison report rows in one SQLite table, whose name comes from a string
 * resource, and maps each row to and from a ComparisonReportDTO. Each data method gets a writable
 * database through SQLiteOpenHelperDAO.getInstance(context) and does its work inside a
 * transaction. That transaction is marked successful only after the work reaches its end, and a
 * finally block always ends it. Writes insert one DTO at a time. Lookups filter by make, model
 * number and rated pressure, and a full read maps every column back into DTOs. Exceptions from the
 * database work are caught inside the methods, so callers see empty lists, null, 0 or partial
 * results instead of errors.
 */
package com.galvevik.lcc.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.galvevik.lcc.R;
import com.galvevik.lcc.dao.ComparisonReportDAO;
import com.galvevik.lcc.dao.SQLiteOpenHelperDAO;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import java.util.ArrayList;
import java.util.List;

public class ComparisonReportSqlDAO extends SQLiteOpenHelperDAO implements
		ComparisonReportDAO {

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public ComparisonReportSqlDAO(Context context) {
		// Each method below reads the inherited context field, both to reach the helper instance
		// and to look up the table name resource.
		super(context);
	}

	@Override
	public long create(ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList) {
		// db is reassigned on every pass but closed only once, after the loop, so the handle from
		// the last row is the one that gets closed.
		SQLiteDatabase db = null;
		// Stays 0 when the list is empty or no row inserts. With three rows where only the middle
		// one fails, the id of the third row is returned.
		long insertedRowId = 0;
		// A null list throws here, outside any try, so that exception reaches the caller.
		int totalRow = comparisonReportDTOArrayList.size();
			// Each row gets its own transaction, so a failed row is rolled back alone while rows
			// before it stay committed and rows after it are still tried.
			for (int report = 0; report < totalRow; report++) {
				try {
					db = SQLiteOpenHelperDAO.getInstance(context)
							.getWritableDatabase();
					db.beginTransaction();
					ComparisonReportDTO comparisonReportDTO = comparisonReportDTOArrayList.get(report);
					ContentValues values = new ContentValues();
		
					// Some column names differ from the getter names: getInitial_cost goes to
					// compressor_initial_cost and getUnloading_power goes to unload_power.
					// getAllComparisonReport reads the same column names back, so a rename must
					// change both places.
					values.put("breakdown_parts_controllers", comparisonReportDTO.getBreakdown_parts_controllers());
					values.put("breakdown_parts_coolers", comparisonReportDTO.getBreakdown_parts_coolers());
					values.put("breakdown_parts_coupling_elements", comparisonReportDTO.getBreakdown_parts_coupling_elements());
					values.put("breakdown_parts_hose_kits", comparisonReportDTO.getBreakdown_parts_hose_kits());
					values.put("breakdown_parts_suction_ducts", comparisonReportDTO.getBreakdown_parts_suction_ducts());
					values.put("consu_cost_airfilter", comparisonReportDTO.getConsu_cost_airfilter());
					values.put("consu_cost_airoilseparator", comparisonReportDTO.getConsu_cost_airoilseparator());
					values.put("consu_cost_oil", comparisonReportDTO.getConsu_cost_oil());
					values.put("consu_cost_oilfilter", comparisonReportDTO.getConsu_cost_oilfilter());
					values.put("consu_cost_prefilter", comparisonReportDTO.getConsu_cost_prefilter());
					values.put("effective_unload_time", comparisonReportDTO.getEffective_unload_time());
					values.put("full_load_power", comparisonReportDTO.getFull_load_power());
					values.put("hard_parts_airendreconditioning", comparisonReportDTO.getHard_parts_airendreconditioning());
					values.put("hard_parts_drivecoupling", comparisonReportDTO.getHard_parts_drivecoupling());
					values.put("hard_parts_pipecouplingorgines", comparisonReportDTO.getHard_parts_pipecouplingorgines());
					values.put("hard_parts_motorreconditioning", comparisonReportDTO.getHard_parts_motorreconditioning());
					values.put("lifecycle_maintenance_cost", comparisonReportDTO.getLifecycle_maintenance_cost());
					values.put("lifecycle_power_consumption", comparisonReportDTO.getLifecycle_power_consumption());
					values.put("lifecycle_power_cost", comparisonReportDTO.getLifecycle_power_cost());
					// The getter is spelled getlifecyle_consumables_cost while the column is
					// lifecycle_consumables_cost. The matching setter in getAllComparisonReport
					// keeps the same spelling.
					values.put("lifecycle_consumables_cost", comparisonReportDTO.getlifecyle_consumables_cost());
					values.put("lifecycle_minor_overhaul_cost", comparisonReportDTO.getlifecycle_minor_overhaul_cost());
					values.put("lifecycle_major_overhaul_cost", comparisonReportDTO.getlifecycle_major_overhaul_cost());
					
					values.put("mainte_part_valvekits", comparisonReportDTO.getMainte_part_valvekits());
					values.put("compressor_initial_cost", comparisonReportDTO.getInitial_cost());
					values.put("make", comparisonReportDTO.getMake());
					values.put("make_fkid", comparisonReportDTO.getMake_fkid());
					values.put("max_flow", comparisonReportDTO.getMax_flow());
					values.put("min_flow", comparisonReportDTO.getMin_flow());
					values.put("model_fkid", comparisonReportDTO.getModel_fkid());
					values.put("model_no", comparisonReportDTO.getModel_no());
					values.put("jumbled_number", comparisonReportDTO.getJumbled_number());
					values.put("package_input_power1", comparisonReportDTO.getPackage_input_power1());
					values.put("package_input_power2", comparisonReportDTO.getPackage_input_power2());
					values.put("package_input_power3", comparisonReportDTO.getPackage_input_power3());
					values.put("package_input_power4", comparisonReportDTO.getPackage_input_power4());
					values.put("total_lcc_cost", comparisonReportDTO.getTotal_lcc_cost());
					values.put("model_rated_power", comparisonReportDTO.getModel_rated_power());
					values.put("unload_power", comparisonReportDTO.getUnloading_power());
					values.put("rated_pressure", comparisonReportDTO.getRated_pressure());
					values.put("inquiry_number", comparisonReportDTO.getInquiry_number());
					// insertOrThrow throws instead of returning -1, so insertedRowId only ever holds
					// the id of a row that went in. A later failed row leaves the previous id in
					// place.
					insertedRowId = db.insertOrThrow(context.getString(R.string.tbl_comparison_report_type), null, values);
					// Reached only when insertOrThrow returned, so a failed row's transaction ends
					// without being marked and its work is undone.
					db.setTransactionSuccessful();
		
				} catch (SQLiteConstraintException scEx) {
					// row is skipped, the next one is still inserted
				} catch (Exception ex) {
					// row is skipped, the next one is still inserted
				} finally {
					// Ending the transaction in finally keeps each beginTransaction paired with an
					// endTransaction even when the insert throws. The next row then starts a fresh
					// transaction.
					if (null != db) {
						db.endTransaction();
					}
		
				}
			}
			// Closed after the whole batch rather than per row, so every row's transaction has
			// already ended when the close runs.
			if (null != db) {
				db.close();
			}
			return insertedRowId;
		}
	@Override
	//param = make
	public ArrayList<ComparisonReportDTO> findReportByMake(String make) {

		ArrayList<ComparisonReportDTO> comparisonReportDTOArrayList = new ArrayList<ComparisonReportDTO>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
			
			try {
				// Only six columns are selected, so the returned DTOs have the flow and power
				// fields set and every other field left at its default.
				String query = "select max_flow,min_flow,full_load_power,unload_power,effective_unload_time,model_rated_power from "
						+ context.getString(R.string.tbl_comparison_report_type)
						+ " where make=? ";
				db = SQLiteOpenHelperDAO.getInstance(context)
						.getWritableDatabase();
				db.beginTransaction();
				// String.valueOf turns a null make into the text "null", so a null argument does
				// not throw. It matches only rows whose make is literally that text.
				cursor = db.rawQuery(query, new String[] { String.valueOf(make) });

				if (cursor.moveToFirst()) {
					do {
						ComparisonReportDTO comparisonReportDTO = new ComparisonReportDTO();
						try
						{
							// max_flow and min_flow are parsed from text. A value such as "12.5",
							// or a SQL NULL, makes parseInt throw NumberFormatException, which
							// this inner catch does not take. The outer catch then stops the read,
							// and only the rows added before it are returned.
							comparisonReportDTO.setMax_flow(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_flow"))));
							comparisonReportDTO.setMin_flow(Integer.parseInt(cursor.getString(cursor.getColumnIndex("min_flow"))));
							comparisonReportDTO.setFull_load_power(cursor.getString(cursor.getColumnIndex("full_load_power")));
							comparisonReportDTO.setUnloading_power(cursor.getString(cursor.getColumnIndex("unload_power")));
							comparisonReportDTO.setEffective_unload_time(cursor.getString(cursor.getColumnIndex("effective_unload_time")));
							comparisonReportDTO.setModel_rated_power(cursor.getString(cursor.getColumnIndex("model_rated_power")));
	
							// Added only after all six fields are set, so a row that lands in the
							// NullPointerException catch never reaches the list.
							comparisonReportDTOArrayList.add(comparisonReportDTO);
						}catch (NullPointerException npEx)
						{
							// row is skipped
						}
					} while (cursor.moveToNext());
				}
				// Marked successful even when rows were skipped, because those skips are caught
				// inside the loop.
				db.setTransactionSuccessful();

			} catch (Exception ex) {
				// rows read so far are returned
			} finally {
				// The cursor is closed before the transaction ends. This method does not close the
				// database handle itself.
				if (null != cursor) {
					cursor.close();
				}
				if (null != db) {
					db.endTransaction();
				}
			}

		
		return comparisonReportDTOArrayList;
	}

	@Override
	// param = make, rate at pressure
	public ComparisonReportDTO findReportByMakeAndPower(String make, String ratedPressure) {

		// Stays null when no row matches or when the query fails before the first row, so callers
		// must check for null.
		ComparisonReportDTO comparisonReportDTO = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
			try {
				String query = "select max_flow,min_flow,full_load_power,unload_power,effective_unload_time,model_rated_power from "
						+ context.getString(R.string.tbl_comparison_report_type) 
						+ " where make=? and rated_pressure=?";
				db = SQLiteOpenHelperDAO.getInstance(context)
						.getWritableDatabase();
				db.beginTransaction();
				cursor = db.rawQuery(query, new String[] { String.valueOf(make), String.valueOf(ratedPressure) });

				if (cursor.moveToFirst()) {
					do {
						// A new DTO replaces the previous one on each row, so only the last
						// matching row is returned. With two rows for the same make and rated
						// pressure, the second row's values win.
						comparisonReportDTO = new ComparisonReportDTO();
						try
						{
							// If parsing fails on a later row, comparisonReportDTO already points
							// at that row's new DTO, not the last complete one. The outer catch
							// then returns that partly filled or empty DTO.
							comparisonReportDTO.setMax_flow(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_flow"))));
							comparisonReportDTO.setMin_flow(Integer.parseInt(cursor.getString(cursor.getColumnIndex("min_flow"))));
							comparisonReportDTO.setFull_load_power(cursor.getString(cursor.getColumnIndex("full_load_power")));
							comparisonReportDTO.setUnloading_power(cursor.getString(cursor.getColumnIndex("unload_power")));
							comparisonReportDTO.setEffective_unload_time(cursor.getString(cursor.getColumnIndex("effective_unload_time")));
							comparisonReportDTO.setModel_rated_power(cursor.getString(cursor.getColumnIndex("model_rated_power")));
						}catch (NullPointerException npEx)
						{
							// row is skipped
						}
					} while (cursor.moveToNext());
				}
				db.setTransactionSuccessful();

			} catch (Exception ex) {
				// the last row read, if any, is returned
			} finally {
				if (null != cursor) {
					cursor.close();
				}
				if (null != db) {
					db.endTransaction();
				}
			}

		
		return comparisonReportDTO;
	}

	@Override
	//param = make
	public List<String> findByMachineModelNo(String make) {
		List<String> modelNoArrList = new ArrayList<String>();
		SQLiteDatabase db = null;

		try {
			// distinct returns each model number once for the given make. The trailing spaces
			// appended to the query do not change what matches.
			String query = "select distinct model_no from  " + context.getString(R.string.tbl_comparison_report_type) + " where make=?"
					+ "     ";

			db = SQLiteOpenHelperDAO.getInstance(context)
					.getWritableDatabase();
			db.beginTransaction();
			Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(make) });

			if (cursor.moveToFirst()) {

				do {
					// Column 0 is model_no, the only selected column, so a SQL NULL model_no is
					// added to the list as null.
					modelNoArrList.add(cursor.getString(0));

				} while (cursor.moveToNext());
			}
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			// Returning from the catch still runs the finally block. The transaction ends and the
			// database closes before the partial list reaches the caller.
			return modelNoArrList;
		} finally {
			if (null != db) {
				db.endTransaction();
				db.close();
			}
		}

		return modelNoArrList;
	}
	
	@Override
	//param = make, machine model no
	public List<String> findByRatedPressure(String make, String machineModelNo) {
		List<String> rateAtPressureArrList = new ArrayList<String>();
		SQLiteDatabase db = null;

		try {
			// Only column 0, rated_pressure, is copied out. Rows arrive in ascending
			// total_lcc_cost order, so the first entry is the rated pressure of the lowest-cost
			// row for that make and model.
			String query = "select rated_pressure, total_lcc_cost from " + context.getString(R.string.tbl_comparison_report_type) 
					+ " where make=? and model_no=?  order by total_lcc_cost ";

			db = SQLiteOpenHelperDAO.getInstance(context)
					.getWritableDatabase();

			db.beginTransaction();

			Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(make), String.valueOf(machineModelNo) });

			if (cursor.moveToFirst()) {

				do {
					// Duplicates are kept: two rows with the same rated pressure at different
					// costs add that value twice.
					rateAtPressureArrList.add(cursor.getString(0));

				} while (cursor.moveToNext());
			}
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			return rateAtPressureArrList;
		} finally {
			if (null != db) {
				db.endTransaction();
				db.close();
			}
		}

		return rateAtPressureArrList;
	}
		
	@Override
	public ArrayList<String> findCompanyByGroup() {
		ArrayList<String> companyArrList = new ArrayList<String>();
		SQLiteDatabase db = null;

		try {
			// group by make yields each make once, and order by make asc sorts the makes
			// alphabetically. In SQLite a NULL make forms its own group and sorts first.
			String query = "select make from " + context.getString(R.string.tbl_comparison_report_type) + " group by make order by make asc";

			db = SQLiteOpenHelperDAO.getInstance(context)
					.getWritableDatabase();

			db.beginTransaction();

			Cursor cursor = db.rawQuery(query, null);

			if (cursor.moveToFirst()) {

				do {
					companyArrList.add(cursor.getString(0));

				} while (cursor.moveToNext());
			}
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			// As in the other finders, the finally block still ends the transaction and closes the
			// database before this partial list is returned.
			return companyArrList;
		} finally {
			if (null != db) {
				db.endTransaction();
				db.close();
			}
		}

		return companyArrList;
	}
	@Override
	public ArrayList<ComparisonReportDTO> getAllComparisonReport() {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		// Stays null if getting the database, starting the transaction or running the query
		// throws, because the list is created only after the query. Callers can therefore get
		// null, an empty list or a partial list.
		ArrayList<ComparisonReportDTO> comparisonReportDTOList = null;

		try {
			String query = "select * from " + context.getString(R.string.tbl_comparison_report_type);

			db = SQLiteOpenHelperDAO.getInstance(context).getWritableDatabase();
			db.beginTransaction();
			// indexPOS numbers the reports from 0 in cursor order and is stored on each DTO as its
			// report position. It is not a database id, and it changes if rows are deleted or
			// reordered.
			int indexPOS = 0;
			cursor = db.rawQuery(query, null);

			comparisonReportDTOList = new ArrayList<ComparisonReportDTO>();
			ComparisonReportDTO comparisonReportDTO = null;
			if (cursor.moveToFirst()) {
				do {
					comparisonReportDTO = new ComparisonReportDTO();

					comparisonReportDTO.setBreakdown_parts_controllers(cursor.getString(cursor.getColumnIndex("breakdown_parts_controllers")));
					comparisonReportDTO.setBreakdown_parts_coolers(cursor.getString(cursor.getColumnIndex("breakdown_parts_coolers")));
					comparisonReportDTO.setBreakdown_parts_coupling_elements(cursor.getString(cursor.getColumnIndex("breakdown_parts_coupling_elements")));
					comparisonReportDTO.setBreakdown_parts_hose_kits(cursor.getString(cursor.getColumnIndex("breakdown_parts_hose_kits")));
					comparisonReportDTO.setBreakdown_parts_suction_ducts(cursor.getString(cursor.getColumnIndex("breakdown_parts_suction_ducts")));
					comparisonReportDTO.setConsu_cost_airfilter(cursor.getString(cursor.getColumnIndex("consu_cost_airfilter")));
					comparisonReportDTO.setConsu_cost_airoilseparator(cursor.getString(cursor.getColumnIndex("consu_cost_airoilseparator")));
					comparisonReportDTO.setConsu_cost_oil(cursor.getString(cursor.getColumnIndex("consu_cost_oil")));
					comparisonReportDTO.setConsu_cost_oilfilter(cursor.getString(cursor.getColumnIndex("consu_cost_oilfilter")));
					comparisonReportDTO.setConsu_cost_prefilter(cursor.getString(cursor.getColumnIndex("consu_cost_prefilter")));
					comparisonReportDTO.setEffective_unload_time(cursor.getString(cursor.getColumnIndex("effective_unload_time")));
					comparisonReportDTO.setFull_load_power(cursor.getString(cursor.getColumnIndex("full_load_power")));
					comparisonReportDTO.setHard_parts_airendreconditioning(cursor.getString(cursor.getColumnIndex("hard_parts_airendreconditioning")));
					comparisonReportDTO.setHard_parts_drivecoupling(cursor.getString(cursor.getColumnIndex("hard_parts_drivecoupling")));
					comparisonReportDTO.setHard_parts_pipecouplingorgines(cursor.getString(cursor.getColumnIndex("hard_parts_pipecouplingorgines")));
					comparisonReportDTO.setHard_parts_motorreconditioning(cursor.getString(cursor.getColumnIndex("hard_parts_motorreconditioning")));
					comparisonReportDTO.setLifecycle_maintenance_cost(cursor.getString(cursor.getColumnIndex("lifecycle_maintenance_cost")));
					comparisonReportDTO.setLifecycle_power_consumption(cursor.getString(cursor.getColumnIndex("lifecycle_power_consumption")));
					comparisonReportDTO.setLifecycle_power_cost(cursor.getString(cursor.getColumnIndex("lifecycle_power_cost")));
					comparisonReportDTO.setMainte_part_valvekits(cursor.getString(cursor.getColumnIndex("mainte_part_valvekits")));
					comparisonReportDTO.setInitial_cost(cursor.getString(cursor.getColumnIndex("compressor_initial_cost")));
					comparisonReportDTO.setMake(cursor.getString(cursor.getColumnIndex("make")));
					// make_fkid, max_flow, min_flow and model_fkid are parsed as int. A
					// non-integer text or NULL in any of them throws, the outer catch ends the
					// read, and the reports already added are returned.
					comparisonReportDTO.setMake_fkid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("make_fkid"))));
					comparisonReportDTO.setMax_flow(Integer.parseInt(cursor.getString(cursor.getColumnIndex("max_flow"))));
					comparisonReportDTO.setMin_flow(Integer.parseInt(cursor.getString(cursor.getColumnIndex("min_flow"))));
					comparisonReportDTO.setModel_fkid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("model_fkid"))));
					// trim is called directly on model_no and jumbled_number, so a NULL in either
					// column throws NullPointerException and stops the read the same way.
					comparisonReportDTO.setModel_no((cursor.getString(cursor.getColumnIndex("model_no"))).trim());
					comparisonReportDTO.setJumbled_number((cursor.getString(cursor.getColumnIndex("jumbled_number"))).trim());

					comparisonReportDTO.setPackage_input_power1(cursor.getString(cursor.getColumnIndex("package_input_power1")));
					comparisonReportDTO.setPackage_input_power2(cursor.getString(cursor.getColumnIndex("package_input_power2")));
					comparisonReportDTO.setPackage_input_power3(cursor.getString(cursor.getColumnIndex("package_input_power3")));
					comparisonReportDTO.setPackage_input_power4((cursor.getString(cursor.getColumnIndex("package_input_power4"))));
					comparisonReportDTO.setTotal_lcc_cost(cursor.getString(cursor.getColumnIndex("total_lcc_cost")));
					comparisonReportDTO.setModel_rated_power(cursor.getString(cursor.getColumnIndex("model_rated_power")));
					comparisonReportDTO.setUnloading_power(cursor.getString(cursor.getColumnIndex("unload_power")));
					comparisonReportDTO.setRated_pressure(cursor.getString(cursor.getColumnIndex("rated_pressure")));
					comparisonReportDTO.setInquiry_number(cursor.getString(cursor.getColumnIndex("inquiry_number")));
					comparisonReportDTO.setlifecyle_consumables_cost(cursor.getString(cursor.getColumnIndex("lifecycle_consumables_cost")));
					comparisonReportDTO.setlifecycle_minor_overhaul_cost((cursor.getString(cursor.getColumnIndex("lifecycle_minor_overhaul_cost"))));
					comparisonReportDTO.setlifecycle_major_overhaul_cost((cursor.getString(cursor.getColumnIndex("lifecycle_major_overhaul_cost"))));
					// The position is set before the DTO is added and before indexPOS moves on, so
					// the list index and the stored position agree for every DTO.
					comparisonReportDTO.setReportPosition(indexPOS);
					comparisonReportDTOList.add(comparisonReportDTO);
					indexPOS++;
				} while (cursor.moveToNext());

			}

			if (null != cursor) {
				cursor.close();
			}
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			// reports read so far are returned
		} finally {

			if (null != db) {
				db.endTransaction();
				db.close();
			}
		}
		return comparisonReportDTOList;
	}

	@Override
	public void deleteTableData() {
		SQLiteDatabase db = null;

		try {
			db = SQLiteOpenHelperDAO.getInstance(context).getWritableDatabase();
			db.beginTransaction();
			// Passing null for both where arguments deletes every row, while the table itself
			// remains. After a successful call, getCount returns 0.
			db.delete(context.getString(R.string.tbl_comparison_report_type), null, null);
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			// Failures are swallowed, so the caller cannot tell whether any rows were removed. The
			// finally block still ends the transaction and closes the database.
			return;
		} finally {
			if (null != db) {
				db.endTransaction();
				db.close();			
				}

		}
	}
	
	@Override
	public long getCount() {

		long cnt = 0;
		SQLiteDatabase db = null;

		try {

			db = SQLiteOpenHelperDAO.getInstance(context).getWritableDatabase();
			db.beginTransaction();

			// queryNumEntries runs a count over the whole table and returns the result as a long.
			cnt = DatabaseUtils.queryNumEntries(db, context.getString(R.string.tbl_comparison_report_type));

			db.setTransactionSuccessful();

		} catch (Exception ex) {
			// 0 is returned both for an empty table and for a failure, so the value alone does not
			// show which of the two happened.
			return cnt;
		} finally {

			if (null != db) {
				db.endTransaction();
				db.close();
			}

		}

		return cnt;
	}
}
