/*
 * Checks the hrbImporter jobs against the harbin source database, which runs in Oracle mode. Each
 * test fills t_fc_node or arc_ajinfo, runs one job through Main.run, and reads t_original,
 * t_archive or an extension table back. Case fields live in an XML ajdescription that
 * description() builds from id/value pairs. Titles and extension columns are therefore taken from
 * named ElementData entries.
 */
package com.alnerex.archive;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HrbImporterTest extends ImporterTestSupport {

    /**
     * INFO fills the case fields the archive row needs; NO_DESCRIPTION makes a case with an
     * archivesid but a null ajdescription.
     */
    private static final String INFO = "insert into arc_ajinfo (id, arctype, dwdm, qzh, mlh, ajh, qny, js, bgqx, mj, ajdescription) values";
    private static final String NO_DESCRIPTION = "insert into arc_ajinfo (id, arctype, archivesid, ajdescription) values";

    /**
     * Takes ids and values alternately, e.g. ("QLR", "李四") gives <Description><ElementData
     * Id="QLR">李四</ElementData></Description>. An odd count runs past the array, and because the
     * result is pasted into a SQL literal, values must hold no single quote.
     */
    private static String description(String... elements) {
        StringBuilder xml = new StringBuilder("<Description>");
        for (int i = 0; i < elements.length; i += 2) {
            xml.append("<ElementData Id=\"").append(elements[i]).append("\">").append(elements[i + 1]).append("</ElementData>");
        }
        return xml.append("</Description>").toString();
    }

    @Test
    public void importOriginalCopiesTheFilesOfTheFoldersUnder114() throws Exception {
        // Only folder 200 under node 114 holds files. Node 201 has a size, a path and a date; 202
        // lacks a size and a date; 203 lacks a path; folder 300 is empty; and 401 sits under 400.
        // A single row is therefore expected.
        source("harbin",
                "insert into t_fc_node values(200, 114, '卷一', null, null, null)",
                "insert into t_fc_node values(201, 200, 'b.pdf', 2048, '12345678vol1/a/b.pdf', date '2010-10-27')",
                "insert into t_fc_node values(202, 200, 'c.pdf', null, '12345678vol1/a/c.pdf', null)",
                "insert into t_fc_node values(203, 200, 'e.pdf', 10, null, null)",
                "insert into t_fc_node values(300, 114, '空卷', null, null, null)",
                "insert into t_fc_node values(401, 400, 'd.pdf', 1, '12345678vol2/d.pdf', null)");

        start("hrbImporter", "importOriginal");

        List<Map<String, Object>> rows = archive("select * from t_original");
        assertEquals(1, rows.size());
        Map<String, Object> row = rows.get(0);
        assertEquals("b.pdf", row.get("name"));
        // owner_id is the folder's name, not its id.
        assertEquals("卷一", row.get("owner_id"));
        // The stored path drops the first eight characters and turns the volume segment into a
        // ${vol1} placeholder.
        assertEquals("${vol1}/a/b.pdf", row.get("path"));
        assertEquals(2048, ((Number) row.get("file_size")).intValue());
        assertEquals("2010-10-27", row.get("update_time").toString().substring(0, 10));
    }

    @Test
    public void importArchiveTakesTheTitleFromTheDescriptionAndDefaultsBgqxAndMj() throws Exception {
        // Case 1 gets its archivesid by a later update because INFO has no such column.
        source("harbin",
                INFO + "('1', 'tdsyqdj', 'hrb', 'Q1', 'M1', 7, date '2005-03-01', 2, '长期', '秘密', '"
                        + description("QLR", "李四", "QLRMC", "张三") + "')",
                INFO + "('2', 'tdtxql', 'hrb', 'Q1', 'M1', 8, null, null, null, null, '" + description("QLR", "李四") + "')",
                INFO + "('3', 'other', 'hrb', 'Q1', 'M1', 9, null, null, null, null, '" + description("TDZL", "东路") + "')",
                NO_DESCRIPTION + "('4', 'tdsyqdj', 'HRB-4', null)",
                "update arc_ajinfo set archivesid = 'HRB-1' where id = '1'");

        start("hrbImporter", "importArchive");

        // The ids are strings, so rows come back from '1' to '4'.
        List<Map<String, Object>> rows = archive("select * from t_archive order by id");
        assertEquals(4, rows.size());
        assertEquals("HRB-1", rows.get(0).get("dh"));
        // For tdsyqdj the title is QLRMC even though QLR is also present. The tdtxql case takes
        // QLR, the other arctype gets no title, and a missing description gives none.
        assertEquals("张三", rows.get(0).get("tm"));
        assertEquals("长期", rows.get(0).get("bgqx"));
        assertEquals("秘密", rows.get(0).get("mj"));
        // The date in qny becomes qrq, and ajh arrives as a number.
        assertEquals("2005-03-01", rows.get(0).get("qrq").toString().substring(0, 10));
        assertEquals(7, ((Number) rows.get(0).get("ajh")).intValue());
        assertEquals("李四", rows.get(1).get("tm"));
        // Null bgqx and mj default to 永久 and 公开, while set values are kept.
        assertEquals("永久", rows.get(1).get("bgqx"));
        assertEquals("公开", rows.get(1).get("mj"));
        assertEquals(null, rows.get(2).get("tm"));
        assertEquals("HRB-4", rows.get(3).get("dh"));
        assertEquals(null, rows.get(3).get("tm"));
    }

    @Test
    public void importTdsyqdjCopiesTheDescriptionOfEachLandUseCase() throws Exception {
        // Only the two tdsyqdj cases should reach T_ARCHIVE_TDSYQDJ; the tdtxql case is left out.
        source("harbin",
                INFO + "('1', 'tdsyqdj', 'hrb', 'Q1', 'M1', 7, null, null, null, null, '"
                        + description("BGQTDZH", "B1", "QLRMC", "张三", "TDZL", "东路", "ZZRQ", "2020-01-01") + "')",
                NO_DESCRIPTION + "('4', 'tdsyqdj', 'HRB-4', null)",
                INFO + "('2', 'tdtxql', 'hrb', 'Q1', 'M1', 8, null, null, null, null, '" + description("QLR", "李四") + "')");

        start("hrbImporter", "importTDSYQDJ");

        List<Map<String, Object>> rows = archive("select * from T_ARCHIVE_TDSYQDJ order by id");
        assertEquals(2, rows.size());
        // Case 4 has no description, so its row exists with null columns.
        assertEquals(null, rows.get(1).get("qlrmc"));
        Map<String, Object> row = rows.get(0);
        assertEquals("1", row.get("id"));
        assertEquals("B1", row.get("bgqtdzh"));
        assertEquals("张三", row.get("qlrmc"));
        assertEquals("东路", row.get("tdzl"));
        // zzrq is compared as text: the value is copied as the string found in the XML.
        assertEquals("2020-01-01", row.get("zzrq"));
        // The description has no syqr entry, so the column stays null.
        assertEquals(null, row.get("syqr"));
    }

    @Test
    public void importTdtxqlCopiesTheDescriptionOfEachOtherRightsCase() throws Exception {
        source("harbin",
                INFO + "('1', 'tdsyqdj', 'hrb', 'Q1', 'M1', 7, null, null, null, null, '" + description("QLRMC", "张三") + "')",
                INFO + "('2', 'tdtxql', 'hrb', 'Q1', 'M1', 8, null, null, null, null, '"
                        + description("CXQX", "5年", "QLR", "李四", "TXQLZH", "TX9", "YWR", "王五", "ZXAJH", "ZX3", "ZXSJ", "2021") + "')");

        // Only case 2 is tdtxql, so a single row with that case's id is expected.
        start("hrbImporter", "importTDTXQL");

        List<Map<String, Object>> rows = archive("select * from T_ARCHIVE_TDTXQL");
        assertEquals(1, rows.size());
        Map<String, Object> row = rows.get(0);
        assertEquals("2", row.get("id"));
        assertEquals("5年", row.get("cxqx"));
        assertEquals("李四", row.get("qlr"));
        assertEquals("王五", row.get("ywr"));
        assertEquals("TX9", row.get("txqlzh"));
        assertEquals("ZX3", row.get("zxajh"));
        // zxsj keeps the text '2021' rather than becoming a date.
        assertEquals("2021", row.get("zxsj"));
    }
}
