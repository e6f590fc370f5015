/*
 * Creates the single comparison report table when the database file is first made.
 * SQLiteOpenHelper calls onCreate lazily, on the first getReadableDatabase or getWritableDatabase,
 * and only if the file does not yet exist. Later opens at the same DB_VERSION skip it. getInstance
 * and the public constructor both yield helpers on the same database name.
 */
package com.galvevik.lcc.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvevik.lcc.R;

/**
 * Opens the database named by R.string.db_name. getInstance hands out one shared helper built on
 * the application context; DAOs keep their own context for resource look-ups.
 */
public class SQLiteOpenHelperDAO extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file; a higher value
	 * here makes it call onUpgrade on the next open.
	 */
	private static final int DB_VERSION = 1;
	/**
	 * Built on first getInstance call and kept for the process lifetime.
	 */
	private static SQLiteOpenHelperDAO instance;

	protected Context context;

	public SQLiteOpenHelperDAO(Context context) {
		// The context must be non-null here, since the database name is read from it before the
		// superclass is constructed.
		super(context, context.getString(R.string.db_name), null, DB_VERSION);
		this.context = context;
	}

	public static synchronized SQLiteOpenHelperDAO getInstance(Context context) {
		if (instance == null) {
			// The application context is stored so the shared helper holds no reference to the
			// Activity that first asked for it.
			instance = new SQLiteOpenHelperDAO(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * This reads the context field, which is safe because onCreate runs only after the constructor
	 * has returned and a database is first requested. Of all the columns, only make_fkid,
	 * max_flow, min_flow and model_fkid are integer and total_lcc_cost numeric; every other column
	 * is text.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// total_lcc_cost is NUMERIC so "order by total_lcc_cost" sorts by value; whole-number
		// text is still read back unchanged by getString.
		db.execSQL("create table " + context.getString(R.string.tbl_comparison_report_type) + " ("
				+ "breakdown_parts_controllers text, breakdown_parts_coolers text, breakdown_parts_coupling_elements text, "
				+ "breakdown_parts_hose_kits text, breakdown_parts_suction_ducts text, "
				+ "consu_cost_airfilter text, consu_cost_airoilseparator text, consu_cost_oil text, consu_cost_oilfilter text, "
				+ "consu_cost_prefilter text, effective_unload_time text, full_load_power text, "
				+ "hard_parts_airendreconditioning text, hard_parts_drivecoupling text, hard_parts_pipecouplingorgines text, "
				+ "hard_parts_motorreconditioning text, "
				+ "lifecycle_maintenance_cost text, lifecycle_power_consumption text, lifecycle_power_cost text, "
				+ "lifecycle_consumables_cost text, lifecycle_minor_overhaul_cost text, lifecycle_major_overhaul_cost text, "
				+ "mainte_part_valvekits text, compressor_initial_cost text, "
				+ "make text, make_fkid integer, max_flow integer, min_flow integer, model_fkid integer, "
				+ "model_no text, jumbled_number text, "
				+ "package_input_power1 text, package_input_power2 text, package_input_power3 text, package_input_power4 text, "
				+ "total_lcc_cost numeric, model_rated_power text, unload_power text, rated_pressure text, inquiry_number text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
