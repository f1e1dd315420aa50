/*
 * Checks the danYangImporter jobs against the danyang source database. Each test writes source
 * rows, runs one importer method through Main.run, and reads t_archive, t_document and extension
 * tables back. Most case jobs share importCases. It seeds the same two cases and three documents
 * under the job's table prefix, checks the mapping all those jobs have in common, and returns case
 * 1 for job-specific checks.
 */
package com.alnerex.archive;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DanYangImporterTest extends ImporterTestSupport {

    /**
     * Writes two cases of T_<aj> (id 1 with blank bgqx and mj; no id) and three documents of T_<jn>
     * (two of case 1, one whose own id is 1 but whose parent is 2) with the extra statements, runs
     * the job and checks the cases; returns case 1 with its documents under "documents".
     */
    private Map<String, Object> importCases(String aj, String jn, String method, String... extra) throws Exception {
        // Every column name is built from the prefix, so one seed fits any T_<prefix> table whose
        // columns are named <prefix>_...; each job's own columns are filled later by the extra
        // statements.
        String cases = "insert into T_" + aj + " (" + aj + "_ID, " + aj + "_DH, " + aj + "_ML, " + aj + "_AJ, "
                + aj + "_TM, " + aj + "_SRQ, " + aj + "_JRQ, " + aj + "_BGQX, " + aj + "_MJ) values";
        String documents = "insert into T_" + jn + " (" + jn + "_ID, " + jn + "_PID, " + jn + "_XH, " + jn + "_TM, " + jn + "_RQ) values";
        // Case 1 has a padded ML, a yyyyMM start, a blank BGQX and a null MJ to exercise the
        // defaults. Case 2 has a null id, so the document with PID 2 has no case to join, while
        // documents 5 and 6 hang under PID 1.
        source("danyang",
                cases + "(1, 'DY-1', ' 1 ', '1', '案卷一', '200503', '2005-06-30', '', null)",
                cases + "(null, 'DY-2', '1', '2', '案卷二', null, null, '长期', '机密')",
                documents + "(1, 2, '9', '他卷文件', null)",
                documents + "(5, 1, '1', '文件一', '20050317')",
                documents + "(6, 1, '2', '文件二', null)");
        // The extra statements run after the inserts so they can update seeded rows; with none
        // given, no statement runs.
        source("danyang", extra);

        start("danYangImporter", method);

        // Ordering by dh puts case 1 (DY-1) before case 2.
        List<Map<String, Object>> rows = archive("select * from t_archive order by dh");
        assertEquals(2, rows.size());
        Map<String, Object> row = rows.get(0);
        assertEquals("案卷一", row.get("tm"));
        // The padded ' 1 ' in ML is expected back trimmed as "1".
        assertEquals("1", row.get("mlh"));
        // A blank BGQX becomes 永久 and a null MJ becomes 秘密, while case 2's own 长期 and 机密 are kept
        // as written.
        assertEquals("永久", row.get("bgqx"));
        assertEquals("秘密", row.get("mj"));
        // SRQ '200503' has no day, so qrq is expected as 2005-03-01; JRQ already has a full date
        // and goes to zrq unchanged.
        assertEquals("2005-03-01", row.get("qrq").toString().substring(0, 10));
        assertEquals("2005-06-30", row.get("zrq").toString().substring(0, 10));
        // The source has no dwdm, qzh or state, so the job is expected to fill dy, 000 and 0.
        assertEquals("dy", row.get("dwdm"));
        assertEquals("000", row.get("qzh"));
        assertEquals(0, ((Number) row.get("state")).intValue());
        assertEquals("长期", rows.get(1).get("bgqx"));
        assertEquals("机密", rows.get(1).get("mj"));
        // Only the two documents with PID 1 belong to case 1, so the one whose own id is 1 is
        // matched by parent, not by id.
        List<Map<String, Object>> found = archive("select * from t_document where ARCHIVE_ID = ? order by sxh", row.get("id"));
        assertEquals(2, found.size());
        assertEquals("文件一", found.get(0).get("tm"));
        assertEquals("2005-03-17", found.get(0).get("rq").toString().substring(0, 10));
        // A null RQ is stored as 9999-01-01 rather than left empty.
        assertEquals("9999-01-01", found.get(1).get("rq").toString().substring(0, 10));
        // Two rows in all: the document under parent 2 is dropped, not attached to another case.
        assertEquals(2, archive("select * from t_document").size());
        // The list is kept in the returned row so that callers can reach the copied documents
        // through documentsOf.
        row.put("documents", found);
        return row;
    }

    /**
     * The cast is unchecked because importCases stores a List under the key "documents".
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> documentsOf(Map<String, Object> row) {
        return (List<Map<String, Object>>) row.get("documents");
    }

    @Test
    public void importDjfzCopiesLandRegistrationCasesWithTheirExtensionRows() throws Exception {
        Map<String, Object> row = importCases("DJFZAJ", "DJFZJN", "importDjfz",
                "update T_DJFZAJ set DJFZAJ_DJH = 'DJ1', DJFZAJ_QLRMC = '张三', DJFZAJ_DJRQ = '2005-04-01' where DJFZAJ_ID = 1",
                "update T_DJFZJN set DJFZJN_SFZHM = '320101', DJFZJN_TDZH = 'TZ5' where DJFZJN_ID = 5");

        // The extension row shares the archive's id; the name and the yyyy-MM-dd date are copied
        // as written.
        Map<String, Object> tddj = archive("select * from t_archive_tddj where id = ?", row.get("id")).get(0);
        assertEquals("DJ1", tddj.get("djh"));
        assertEquals("张三", tddj.get("qlrmc"));
        assertEquals("2005-04-01", tddj.get("djrq").toString().substring(0, 10));
        // Both cases get a t_archive_tddj row, including case 2, whose DJ columns stayed null.
        assertEquals(2, archive("select * from t_archive_tddj").size());
        // Document 5 has XH '1' and sorts first, so index 0 is the one the update filled.
        Map<String, Object> jn = archive("select * from t_document_tddj_jn where id = ?", documentsOf(row).get(0).get("id")).get(0);
        assertEquals("320101", jn.get("sfzhm"));
        assertEquals("TZ5", jn.get("tdzh"));
    }

    @Test
    public void importDzajCopiesCasesAndTheirDocuments() throws Exception {
        importCases("DZAJ", "DZJN", "importDZAJ");
    }

    @Test
    public void importDzkcTakesTheDocumentsWhoseParentIsTheCase() throws Exception {
        importCases("DZKCAJ", "DZKCJN", "importDZKC");
    }

    @Test
    public void importFgjcCopiesCasesAndTheirDocuments() throws Exception {
        importCases("FGJCAJ", "FGJCJN", "importFGJC");
    }

    @Test
    public void importJsydAlsoWritesTheDocumentsYddaRows() throws Exception {
        // Only case 1's documents get ML and AJ, and the loop checks the ydda row of each of them.
        Map<String, Object> row = importCases("JSYDAJ", "JSYDJN", "importJSYD",
                "update T_JSYDJN set JSYDJN_ML = '1', JSYDJN_AJ = '1' where JSYDJN_PID = 1");

        for (Map<String, Object> document : documentsOf(row)) {
            Map<String, Object> jn = archive("select * from t_document_ydda_jn where id = ?", document.get("id")).get(0);
            assertEquals("1", jn.get("mlh"));
        }
    }

    @Test
    public void importKjdaCopiesCasesAndTheirDocuments() throws Exception {
        Map<String, Object> row = importCases("KJAJ", "KJJN", "importKJDA", "update T_KJJN set KJJN_YH = '3-5' where KJJN_ID = 5");

        // YH goes straight to the document's own yh column.
        assertEquals("3-5", documentsOf(row).get(0).get("yh"));
    }

    @Test
    public void importSxzpAlsoWritesTheSheetCount() throws Exception {
        Map<String, Object> row = importCases("SXZPAJ", "SXZPJN", "importSXZP", "update T_SXZPAJ set SXZPAJ_ZS = 12 where SXZPAJ_ID = 1");

        Map<String, Object> sxzp = archive("select * from t_archive_sxzp where id = ?", row.get("id")).get(0);
        // ZS arrives in t_archive_sxzp as a number.
        assertEquals(12, ((Number) sxzp.get("zs")).intValue());
    }

    @Test
    public void importTdlyCopiesCasesAndTheirDocuments() throws Exception {
        importCases("TDLYAJ", "TDLYJN", "importTDLY");
    }

    @Test
    public void importZhwsAlsoWritesTheDocumentsZhdaRows() throws Exception {
        Map<String, Object> row = importCases("ZHWSAJ", "ZHWSJN", "importZHWS",
                "update T_ZHWSJN set ZHWSJN_AJ = '7' where ZHWSJN_ID = 6");

        // Index 1 is document 6 (XH '2'), the only one given AJ, which becomes ajh.
        Map<String, Object> jn = archive("select * from t_document_zhda_jn where id = ?", documentsOf(row).get(1).get("id")).get(0);
        assertEquals("7", jn.get("ajh"));
    }

    @Test
    public void importDocMainCopiesDocumentsAsArchivesWithTheirWsdaRows() throws Exception {
        // The second row has only JH, TM and a blank QZH, so every other column falls to its
        // default.
        source("danyang",
                "insert into T_DocMain (JH, ND, BGQX, WH, ZRZ, TM, YS, MLH, AJH, MJ, QZH, DAGDH, ZBBM) "
                        + "values('J1', '2010', '', '丹政发1号', '市政府', '通知', 3, '1', '5', '', 'Q9', 'DA1', 'ZB')",
                "insert into T_DocMain (JH, TM, QZH) values('J2', '决定', '')");

        // Main compares method names with equals, so this lowercase d must be the method's exact
        // spelling.
        start("danYangImporter", "importdocMain");

        // The join keeps only archives that have a wsda row; ordering by jh puts J1 first.
        List<Map<String, Object>> rows = archive("select a.*, w.jh, w.wh, w.zrz, w.dagdh, w.zbbm from t_archive a join t_archive_wsda w on w.id = a.id order by w.jh");
        assertEquals(2, rows.size());
        Map<String, Object> row = rows.get(0);
        assertEquals("通知", row.get("tm"));
        // Blank BGQX and MJ take the same defaults as in the case jobs.
        assertEquals("永久", row.get("bgqx"));
        assertEquals("秘密", row.get("mj"));
        assertEquals("Q9", row.get("qzh"));
        assertEquals(3, ((Number) row.get("ys")).intValue());
        assertEquals("丹政发1号", row.get("wh"));
        assertEquals("DA1", row.get("dagdh"));
        // A blank QZH falls back to 000, while J1's Q9 is kept.
        assertEquals("000", rows.get(1).get("qzh"));
    }

    @Test
    public void importOriginalWritesOneOriginalRow() throws Exception {
        // The three strings go through Main, which converts each to the method's parameter type
        // before the call.
        start("danYangImporter", "importOriginal", "doc-1", "/files/a.pdf", "20101027");

        List<Map<String, Object>> rows = archive("select * from t_original");
        assertEquals(1, rows.size());
        assertEquals("doc-1", rows.get(0).get("owner_id"));
        assertEquals("/files/a.pdf", rows.get(0).get("path"));
        assertEquals("2010-10-27", rows.get(0).get("update_time").toString().substring(0, 10));
        assertEquals(123, ((Number) rows.get(0).get("file_size")).intValue());
    }
}
