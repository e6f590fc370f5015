/*
 * Tests a round trip through ComparisonReportDAO on the shared database. The table is cleared and
 * four rows created, then the count, the grouped makes, the models per make, the pressures ordered
 * by cost and a full read are checked. A row missing max_flow is then inserted directly through
 * SQLite. Reads that meet it must return nothing and leave no transaction open. The table is
 * cleared at the end.
 */
package com.galvevik.lcc.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.galvevik.lcc.R;
import com.galvevik.lcc.dto.ComparisonReportDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ComparisonReportSqlDAOTest {

    /**
     * Sets only the fields the queries use, plus a fixed rated power of "37"; every other column
     * stays unset.
     */
    static ComparisonReportDTO row(String make, String model, String pressure, String total, int maxFlow) {
        ComparisonReportDTO row = new ComparisonReportDTO();
        row.setMake(make);
        row.setModel_no(model);
        row.setRated_pressure(pressure);
        row.setTotal_lcc_cost(total);
        row.setMax_flow(maxFlow);
        row.setModel_rated_power("37");
        return row;
    }

    @Test
    public void queriesFindWhatCreateStored() {
        // The factory picks the DAO from the DTO class, so the result is cast to the concrete
        // type.
        ComparisonReportDAO dao = (ComparisonReportDAO) DAOFactory.createObjectDAO(RuntimeEnvironment.getApplication(), ComparisonReportDTO.class);
        // Clearing first makes the counts below depend only on this test's four rows.
        dao.deleteTableData();
        dao.create(new ArrayList<ComparisonReportDTO>(Arrays.asList(row("Elgi", "EG37", "7.0", "10000", 226),
                row("Elgi", "EG37", "8.0", "9000", 207), row("Elgi", "EG45", "7.0", "12000", 274), row("Comp A", "A37", "7.5", "11000", 225))));
        assertEquals(4, dao.getCount());
        // Makes are expected once each, in lower case and alphabetical order, though stored as
        // "Elgi" and "Comp A".
        assertEquals(Arrays.asList("comp a", "elgi"), dao.findCompanyByGroup());
        // The lower-case make finds both Elgi models, and EG37 is listed once although two rows
        // carry it.
        assertEquals(Arrays.asList("EG37", "EG45"), dao.findByMachineModelNo("elgi"));
        // cheapest first, by value: 9000 before 10000
        assertEquals(Arrays.asList("8.0", "7.0"), dao.findByRatedPressure("elgi", "EG37"));
        // Every stored row comes back, so the count matches the four created.
        ArrayList<ComparisonReportDTO> all = dao.getAllComparisonReport();
        assertEquals(4, all.size());
        // The row at index 1 is expected to be the 8.0 EG37 row, with its make in lower case and a
        // report position of 1, equal to its index.
        assertEquals("elgi|EG37|8.0|9000|207|1", all.get(1).getMake() + "|" + all.get(1).getModel_no() + "|" + all.get(1).getRated_pressure()
                + "|" + all.get(1).getTotal_lcc_cost() + "|" + all.get(1).getMax_flow() + "|" + all.get(1).getReportPosition());
        // Make plus rated pressure selects the single 8.0 row, whose max_flow is 207.
        assertEquals(207, dao.findReportByMakeAndPower("elgi", "8.0").getMax_flow());
        // each query leaves the shared database usable for the next
        assertEquals(1, dao.findReportByMake("comp a").size());
        // A row whose max_flow cannot be read ends the read, and each query still ends its transaction.
        SQLiteDatabase db = SQLiteOpenHelperDAO.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Only make and rated_pressure are set, so every other column of this row, max_flow
        // included, is NULL.
        ContentValues unread = new ContentValues();
        unread.put("make", "comp b");
        unread.put("rated_pressure", "7.0");
        db.insert(RuntimeEnvironment.getApplication().getString(R.string.tbl_comparison_report_type), null, unread);
        // Zero rows are expected: the unreadable row ends the read before anything is collected.
        assertEquals(0, dao.findReportByMake("comp b").size());
        assertFalse(db.inTransaction());
        dao.findReportByMakeAndPower("comp b", "7.0");
        // This lookup hits the same row and must also leave no transaction open.
        assertFalse(db.inTransaction());
        dao.deleteTableData();
        // After the delete the table must be empty, leaving no rows for later tests.
        assertEquals(0, dao.getCount());
    }
}
