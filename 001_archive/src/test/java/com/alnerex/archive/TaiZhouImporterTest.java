/*
 * Runs each Taizhou import job against source tables filled with a few rows, then reads the
 * archive tables back. importCases shares one set of case and document rows across five jobs. It
 * checks how the 档号 is built, how blank or missing columns get defaults, and which documents
 * follow which case. A separate test covers the job that makes an archive of each register row.
 */
package com.alnerex.archive;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TaiZhouImporterTest extends ImporterTestSupport {

    /**
     * Column lists shared by every case table and every document table the jobs read, so one set
     * of inserts serves them all.
     */
    private static final String CASE_COLUMNS = "(目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, 页数, 保管期限, 密级)";
    private static final String DOCUMENT_COLUMNS = "(目录号, 案卷号, 顺序号, 文号, 责任者, 题名, 日期, 页号, 备注)";

    /**
     * Writes three cases of the table (3/12.0 with blank bgqx and mj, 4/2, 5 with no 目录号) and
     * documents of 3/12 (two), 3/13 and 4/2, runs the job, checks the cases and returns case 3/12's
     * documents with their extension rows' columns.
     */
    private List<Map<String, Object>> importCases(String table, String documents, String method, String extension,
                                                  String documentExtension) throws Exception {
        // The documents of case 3/12 must be found through 案卷号 '12.0', while 3/13 matches no case;
        // case 5 has no 目录号.
        source("taizhou",
                "insert into " + table + " " + CASE_COLUMNS + " values('3', 'B', '12.0', '2005', '案卷一', '200503', null, 2, 10, '', ' ')",
                "insert into " + table + " " + CASE_COLUMNS + " values('4', 'B', '2', '2006', '案卷二', null, null, 1, 5, '长期', '机密')",
                "insert into " + table + " " + CASE_COLUMNS + " values(null, 'B', '5', '2007', '无目录号', null, null, 1, 1, '', '')",
                "insert into " + documents + " " + DOCUMENT_COLUMNS + " values(3, 12, '1', 'W1', '甲', '文件一', '20050317', '1', '')",
                "insert into " + documents + " " + DOCUMENT_COLUMNS + " values(3, 12, '2', 'W2', '甲', '文件二', null, '2', '')",
                "insert into " + documents + " " + DOCUMENT_COLUMNS + " values(3, 13, '1', 'W3', '乙', '他卷文件', null, '1', '')",
                "insert into " + documents + " " + DOCUMENT_COLUMNS + " values(4, 2, '1', 'W4', '丙', '文件三', null, '1', '')");

        start("taiZhouImporter", method);

        List<Map<String, Object>> rows = archives(extension);
        assertEquals(3, rows.size());
        // The 档号 is A406-目录号-分类号-案卷号: '12.0' becomes '12', and a missing 目录号 leaves an empty part,
        // giving "A406--B-5".
        assertEquals("A406--B-5", rows.get(0).get("dh"));
        Map<String, Object> row = rows.get(1);
        assertEquals("A406-3-B-12", row.get("dh"));
        assertEquals("A406", row.get("qzh"));
        assertEquals("案卷一", row.get("tm"));
        // Case 3/12's blank 保管期限 '' and blank-looking 密级 ' ' both fall back to the defaults 永久 and
        // 绝密.
        assertEquals("永久", row.get("bgqx"));
        assertEquals("绝密", row.get("mj"));
        assertEquals(row.get("id"), row.get("xid"));
        // Case 4/2 has no 起年月, so its qrq is set to 9999-01-01, and its own 密级 机密 is kept.
        assertEquals("9999-01-01", rows.get(2).get("qrq").toString().substring(0, 10));
        assertEquals("机密", rows.get(2).get("mj"));
        // The Djgl and Tdfk jobs pass no document extension, so only their cases are checked.
        if (documentExtension == null) {
            return null;
        }
        // Case 3/12's documents are joined to their extension rows through ARCHIVE_ID and ordered
        // by 顺序号.
        List<Map<String, Object>> found = archive("select x.*, d.tm, d.rq, d.zrz from t_document d join " + documentExtension
                + " x on x.id = d.id where d.ARCHIVE_ID = ? order by d.sxh", row.get("id"));
        assertEquals(2, found.size());
        assertEquals("文件一", found.get(0).get("tm"));
        assertEquals("2005-03-17", found.get(0).get("rq").toString().substring(0, 10));
        // The 日期 '20050317' becomes 2005-03-17, and a null 日期 becomes 1988-01-01.
        assertEquals("1988-01-01", found.get(1).get("rq").toString().substring(0, 10));
        assertEquals("12", found.get(0).get("ajh"));
        // Three documents in all: the two of 3/12 and the one of 4/2, because 3/13 belongs to no
        // case and is skipped.
        assertEquals(3, archive("select * from t_document").size());
        return found;
    }

    @Test
    public void importDjglCopiesCasesIntoTheArchiveAndTddj() throws Exception {
        importCases("djglaj_k", "zh_jnk", "importDjgl", "t_archive_tddj", null);
    }

    @Test
    public void importDjglJnMakesAnArchiveOfEachDocument() throws Exception {
        // This table has no 分类号, 保管期限 or 密级 columns; the job supplies C, 永久 and 绝密.
        String columns = "(目录号, 案卷号, 文号, 责任者, 题名, 日期, 页号, 备注)";
        source("taizhou",
                "insert into djgljn_k " + columns + " values('5', '3.0', 'W1', '张三', '登记表', '200503', '1', '')",
                "insert into djgljn_k " + columns + " values('5', '4', 'W2', '李四', '审批表', null, '1', '')");

        start("taiZhouImporter", "importDjgl_jn");

        List<Map<String, Object>> rows = archive("select a.*, t.qlrmc from t_archive a join t_archive_tddj t on t.id = a.id order by a.dh");
        assertEquals(2, rows.size());
        Map<String, Object> row = rows.get(0);
        // '3.0' is read as 案卷号 3, so the 档号 is A406-5-C-3, and 责任者 becomes qlrmc in
        // t_archive_tddj.
        assertEquals("A406-5-C-3", row.get("dh"));
        assertEquals("C", row.get("flh"));
        assertEquals("登记表", row.get("tm"));
        assertEquals("张三", row.get("qlrmc"));
        // A six-digit 日期 '200503' becomes the first of that month, while zrq stays null.
        assertEquals("2005-03-01", row.get("qrq").toString().substring(0, 10));
        assertEquals(null, row.get("zrq"));
        assertEquals("永久", row.get("bgqx"));
        assertEquals("绝密", row.get("mj"));
        assertEquals("李四", rows.get(1).get("qlrmc"));
    }

    @Test
    public void importZhdaCopiesCasesWithTheDocumentsOfTheirCatalogueAndCase() throws Exception {
        importCases("zh_ajk", "zh_jnk", "importZhda", "t_archive_zhda", "t_document_zhda_jn");
    }

    @Test
    public void importYddaCopiesCasesWithTheDocumentsOfTheirCatalogueAndCase() throws Exception {
        importCases("ydaj_k", "ydjn_k", "importYdda", "t_archive_ydda", "t_document_ydda_jn");
    }

    @Test
    public void importJcajCopiesCasesWithTheDocumentsOfTheirCatalogueAndCase() throws Exception {
        importCases("jcaj_k", "jcjn_k", "importJcaj", "t_archive_jcaj", "t_document_jcaj_jn");
    }

    @Test
    public void importTdfkCopiesCases() throws Exception {
        // Tdfk reads its cases from fkaj_k, but like Djgl it is checked without documents.
        importCases("fkaj_k", "jcjn_k", "importTdfk", "t_archive_tdfk", null);
    }
}
