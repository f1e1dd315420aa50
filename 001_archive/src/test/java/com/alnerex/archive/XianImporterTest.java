/*
 * Builds an .xls workbook with one sheet for each planning category, points the xian.src property
 * at it, and runs the Xi'an import. Every sheet row becomes one archive row plus one row in that
 * sheet's own table. The first sheet gets an extra, mostly blank row to show the defaults for
 * missing cells.
 */
package com.alnerex.archive;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import org.junit.Test;

public class XianImporterTest extends ImporterTestSupport {

    /**
     * One sheet for each category; the order also sets the sheet index and the number in each test
     * dh, so the last sheet's row is XA-7.
     */
    private static final String[] SHEETS = {"城市设计", "详细规划", "小城镇规划", "战略规划", "专项规划", "咨询", "总体规划", "市政综合交通规划"};

    @Test
    public void importXianDataCopiesEachSheetRowIntoTheArchiveAndTheSheetsTable() throws Exception {
        File workbook = data.newFile("图册.xls");
        WritableWorkbook book = Workbook.createWorkbook(workbook);
        for (int i = 0; i < SHEETS.length; i++) {
            WritableSheet sheet = book.createSheet(SHEETS[i], i);
            // Row 0 holds the column names and row 1 one full record, both written as text cells.
            String[][] rows = {{"dh", "gch", "xmmc", "xmfzr", "ctrq", "js", "xh", "bz"},
                    {"XA-" + i, "G" + i, SHEETS[i] + "项目", "负责人", "200403", "3", "X1", "备注"}};
            for (int r = 0; r < rows.length; r++) {
                for (int c = 0; c < rows[r].length; c++) {
                    sheet.addCell(new Label(c, r, rows[r][c]));
                }
            }
        }
        WritableSheet first = book.getSheet(SHEETS[0]);
        // The extra row has only dh and xmmc, so 8 full rows plus this one make the 9 archives
        // counted below.
        first.addCell(new Label(0, 2, "XA-0b"));
        first.addCell(new Label(2, 2, "第二项"));
        book.write();
        book.close();
        System.setProperty("xian.src", workbook.getPath());

        start("xianImporter", "ImportXianData");

        assertEquals(9, archive("select * from t_archive").size());
        List<Map<String, Object>> rows = archive("select a.*, x.gch, x.xmmc, x.xmfzr, x.ctrq from t_archive a join t_archive_cssj x on x.id = a.id order by a.dh");
        assertEquals(2, rows.size());
        Map<String, Object> row = rows.get(0);
        assertEquals("XA-0", row.get("dh"));
        assertEquals("城市设计项目", row.get("tm"));
        assertEquals("城市设计项目", row.get("xmmc"));
        assertEquals("G0", row.get("gch"));
        assertEquals("负责人", row.get("xmfzr"));
        // ctrq '200403' becomes 2004-03-01, and the project name fills both tm and xmmc.
        assertEquals("2004-03-01", row.get("ctrq").toString().substring(0, 10));
        assertEquals(3, ((Number) row.get("js")).intValue());
        assertEquals("永久", row.get("bgqx"));
        assertEquals("XiAnGuHuaYuan", row.get("dwdm"));
        // In the extra row, the blank js becomes 0 and the blank ctrq becomes 1988-01-01.
        assertEquals(0, ((Number) rows.get(1).get("js")).intValue());
        assertEquals("1988-01-01", rows.get(1).get("ctrq").toString().substring(0, 10));
        // The 市政综合交通规划 sheet's row lands in t_archive_szzhjtgh.
        assertEquals(1, archive("select * from t_archive a join t_archive_szzhjtgh x on x.id = a.id where a.dh = 'XA-7'").size());
    }
}
