/*
 * Checks the jinTanImporter jobs against the jintan source database, which runs in SQL Server
 * mode. Each test seeds case rows plus documents, letters or images, runs one job through
 * Main.run, and reads back t_archive, t_document, the job's extension tables and t_original. The
 * expected dh is 'jt-' + 目录号 + '-' + 案卷号, with padding trimmed and decimals cut. Blank or null
 * fields take defaults such as 永久, 秘密 and 9999-01-01. documents() and archives() pair each row
 * with its extension row through the shared id.
 */
package com.alnerex.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.util.FileSystemUtils;

public class JinTanImporterTest extends ImporterTestSupport {

    /**
     * Column lists pasted into the inserts, so each values list must follow this order.
     */
    private static final String CASE_COLUMNS = "(目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, 页数, 保管期限, 密级)";
    private static final String DOCUMENT_COLUMNS = "(AId, 目录号, 案卷号, 顺序号, 文号, 责任者, 题名, 日期, 页号, 备注)";

    /** The documents of one archive with their extension rows' columns, by sxh. */
    private List<Map<String, Object>> documents(Object archiveId, String extension) {
        // Extension rows share their document's id, so the inner join keeps only documents that
        // have one. The document id is renamed did because x.* already holds an id column.
        return archive("select x.*, d.tm, d.rq, d.id did from t_document d join " + extension
                + " x on x.id = d.id where d.ARCHIVE_ID = ? order by d.sxh", archiveId);
    }

    @Test
    public void importTddjCopiesTheIdWindowWithItsDocumentsAndSkipsCasesWithNoAjh() throws Exception {
        String columns = "(id, 目录号, 分类号, 案卷号, 年度, 起年月, 保管期限, 地籍号, 权利人名称, 土地座落, 土地证号)";
        // Case 4960 has ajh '12.0' and a blank 保管期限; 4959 is complete; 5000 has a null 案卷号.
        // Documents are linked to cases by AId.
        source("jintan",
                "insert into djaj_k " + columns + " values(4960, '3', 'D', '12.0', '2005', '2005', '', 'DJ1', '张三', '东路', 'TZ1')",
                "insert into djaj_k " + columns + " values(4959, '3', 'D', '11', '2005', '2005', '', 'DJ0', '李四', '', '')",
                "insert into djaj_k " + columns + " values(5000, '3', 'D', null, '2005', '2005', '', 'DJ2', '王五', '', '')",
                "insert into djjn_k " + DOCUMENT_COLUMNS + " values(4960, '3', '12', '1', 'W1', '张三', '申请书', '20050317', '1', '')",
                "insert into djjn_k " + DOCUMENT_COLUMNS + " values(4960, '3', '12', '2', 'W2', '张三', '证书', null, '2', '')",
                "insert into djjn_k " + DOCUMENT_COLUMNS + " values(4959, '3', '11', '1', 'W3', '李四', '其他', null, '1', '')");

        // Main converts the string "0" to importTddj's parameter type.
        start("jinTanImporter", "importTddj", "0");

        List<Map<String, Object>> rows = archive("select a.*, t.djh, t.tdzh, t.id tid from t_archive a join t_archive_tddj t on t.id = a.id");
        // Only case 4960 is expected: 5000 has no ajh, and 4959 is not copied for argument 0 even
        // though it is complete.
        assertEquals(1, rows.size());
        Map<String, Object> row = rows.get(0);
        // '12.0' becomes 12 in dh, 权利人名称 becomes the title, and the blank 保管期限 becomes 永久.
        assertEquals("jt-3-12", row.get("dh"));
        assertEquals("张三", row.get("tm"));
        assertEquals("永久", row.get("bgqx"));
        assertEquals("DJ1", row.get("djh"));
        assertEquals("TZ1", row.get("tdzh"));
        List<Map<String, Object>> documents = documents(row.get("id"), "t_document_tddj_jn");
        assertEquals(2, documents.size());
        assertEquals("申请书", documents.get(0).get("tm"));
        // '20050317' becomes 2005-03-17 and the null date becomes 9999-01-01; the extension's ajh
        // is the document's own 案卷号 text '12'.
        assertEquals("2005-03-17", documents.get(0).get("rq").toString().substring(0, 10));
        assertEquals("12", documents.get(0).get("ajh"));
        assertEquals("9999-01-01", documents.get(1).get("rq").toString().substring(0, 10));
        // The document of case 4959 is left out along with its case.
        assertEquals(2, archive("select * from t_document").size());
    }

    @Test
    public void importYddaCopiesCasesAndTheirDocuments() throws Exception {
        source("jintan",
                "insert into ydaj_k (id, 目录号, 分类号, 案卷号, 案卷标题, 保管期限) values(1, '5', 'Y', '1', '用地一', '长期')",
                "insert into ydaj_k (id, 目录号, 分类号, 案卷号, 案卷标题, 保管期限) values(2, '5', 'Y', '2', '用地二', null)",
                "insert into ydjn_k " + DOCUMENT_COLUMNS + " values(1, '5', '1', '1', 'W', '甲', '批复', '2005-03', '1', '')",
                "insert into ydjn_k " + DOCUMENT_COLUMNS + " values(2, '5', '2', '1', 'W', '乙', '图纸', '2006', '1', '')");

        // No argument is given, so Main picks an importYdda that takes no parameters.
        start("jinTanImporter", "importYdda");

        List<Map<String, Object>> rows = archives("t_archive_ydda");
        assertEquals(2, rows.size());
        assertEquals("jt-5-1", rows.get(0).get("dh"));
        assertEquals("长期", rows.get(0).get("bgqx"));
        assertEquals("永久", rows.get(1).get("bgqx"));
        // Every case gets an extension row, shown by xid equalling the archive id even for the
        // second case.
        assertEquals(rows.get(1).get("id"), rows.get(1).get("xid"));
        List<Map<String, Object>> documents = documents(rows.get(1).get("id"), "t_document_ydda_jn");
        assertEquals(1, documents.size());
        assertEquals("图纸", documents.get(0).get("tm"));
        assertEquals("2", documents.get(0).get("ajh"));
    }

    @Test
    public void importZhdaStoresTheScannedImagesOfEachDocument() throws Exception {
        // The first document lists SMYJ rows 5 and 6 in 扫描图像 and the second lists none. SMYJ row 8
        // is listed by no document and should not be stored.
        source("jintan",
                "insert into zh_ajk (id, 目录号, 分类号, 案卷号, 案卷标题) values(7, '1', 'Z', '3', '综合')",
                "insert into zh_jnk " + DOCUMENT_COLUMNS.replace(")", ", 扫描图像)")
                        + " values(7, '1', '3', '1', 'W', '甲', '扫描件', null, '1', '', 'Info[5]Info[6]')",
                "insert into zh_jnk " + DOCUMENT_COLUMNS + " values(7, '1', '3', '2', 'W', '甲', '无图', null, '2', '')",
                "insert into SMYJ values(5, ' a.jpg ', X'010203')",
                "insert into SMYJ values(6, 'b.jpg', X'0405')",
                "insert into SMYJ values(8, 'c.jpg', X'06')");

        start("jinTanImporter", "importZhda");

        List<Map<String, Object>> rows = archives("t_archive_zhda");
        assertEquals(1, rows.size());
        List<Map<String, Object>> documents = documents(rows.get(0).get("id"), "t_document_zhda_jn");
        assertEquals(2, documents.size());
        List<Map<String, Object>> originals = archive("select * from t_original order by name");
        // Two originals are expected, one per listed image, with none for 无图 and none for row 8.
        assertEquals(2, originals.size());
        Map<String, Object> original = originals.get(0);
        // The name is stored trimmed, and file_size is the blob's byte count: 3 for X'010203'.
        assertEquals("a.jpg", original.get("name"));
        assertEquals(3, ((Number) original.get("file_size")).intValue());
        // The images belong to the first document by sxh.
        assertEquals(documents.get(0).get("did"), original.get("owner_id"));
        // The path is ${originalRoot}, then document, a fixed date folder, the original's own id
        // and the file name.
        assertEquals("${originalRoot}/document/2010-10-27/" + original.get("id") + "/a.jpg", original.get("path"));
        // The bytes are read back from that folder on the D: drive, so the test needs that
        // location writable on the machine that runs it.
        File stored = new File("D:\\originalRoot\\document\\2010-10-27\\" + original.get("id") + "\\", "a.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(stored.toPath()));
        assertEquals("b.jpg", originals.get(1).get("name"));
    }

    @Test
    public void importXfdaCopiesCasesAndTheirLetters() throws Exception {
        // Letters go in xf_k, linked to cases by AId; case 4 has none.
        source("jintan",
                "insert into xfaj_k (id, 目录号, 分类号, 案卷号, 案卷标题) values(3, '2', 'X', '4', '信访一')",
                "insert into xfaj_k (id, 目录号, 分类号, 案卷号, 案卷标题) values(4, '2', 'X', '5', '信访二')",
                "insert into xf_k (AId, 目录号, 案卷号, 顺序号, 题名, 信访人, 地区, 单位, 内容选摘, 处理回复) "
                        + "values(3, '2', '4', '1', '来信', '赵六', '城区', '某厂', '反映问题', '已答复')");

        start("jinTanImporter", "importXfda");

        List<Map<String, Object>> rows = archives("t_archive_xfda");
        assertEquals(2, rows.size());
        assertEquals("jt-2-4", rows.get(0).get("dh"));
        // The case without letters still gets its xfda row.
        assertEquals(rows.get(1).get("id"), rows.get(1).get("xid"));
        List<Map<String, Object>> documents = documents(rows.get(0).get("id"), "t_document_xfda_jn");
        assertEquals(1, documents.size());
        Map<String, Object> letter = documents.get(0);
        // Letter columns map as follows: 信访人 to xfr, 地区 to dq, 单位 to dw, 内容选摘 to nrxz, 处理回复 to
        // clhf and 目录号 to mlh.
        assertEquals("赵六", letter.get("xfr"));
        assertEquals("城区", letter.get("dq"));
        assertEquals("某厂", letter.get("dw"));
        assertEquals("反映问题", letter.get("nrxz"));
        assertEquals("已答复", letter.get("clhf"));
        assertEquals("2", letter.get("mlh"));
    }

    @Test
    public void importJcajCopiesCasesAndTheirDocuments() throws Exception {
        source("jintan",
                "insert into jcaj_k (id, 目录号, 分类号, 案卷号, 案卷标题, 密级) values(9, '6', 'J', '1', '监察一', '机密')",
                "insert into jcaj_k (id, 目录号, 分类号, 案卷号, 案卷标题, 密级) values(10, '6', 'J', '2', '监察二', ' ')",
                "insert into jcjn_k " + DOCUMENT_COLUMNS + " values(10, '6', '2', '1', 'W', '丙', '决定书', '200601', '1', '')");

        start("jinTanImporter", "importJcaj");

        List<Map<String, Object>> rows = archives("t_archive_jcaj");
        assertEquals(2, rows.size());
        // A set 密级 is kept, while a lone space counts as blank and becomes 秘密.
        assertEquals("机密", rows.get(0).get("mj"));
        assertEquals("秘密", rows.get(1).get("mj"));
        List<Map<String, Object>> documents = documents(rows.get(1).get("id"), "t_document_jcaj_jn");
        assertEquals(1, documents.size());
        // '200601' has no day, so rq falls on the first of the month.
        assertEquals("2006-01-01", documents.get(0).get("rq").toString().substring(0, 10));
    }

    @Test
    public void importTdghCopiesEachCaseWithItsKeyAndDefaults() throws Exception {
        // These cases have no id column. The padded ' 3 ' and the decimal '12.0' still give
        // jt-3-12.
        source("jintan",
                "insert into ghaj_k " + CASE_COLUMNS + " values(' 3 ', 'G', '12.0', '2005', '土地规划一', '200503', '2005-06', 2, 10, '', null)",
                "insert into ghaj_k " + CASE_COLUMNS + " values('4', 'G', '7', '2006', '土地规划二', '2006', null, 1, 5, '30年', '机密')");

        start("jinTanImporter", "importTdgh");

        List<Map<String, Object>> rows = archives("t_archive_tdgh");
        assertEquals(2, rows.size());
        assertEquals("jt-3-12", rows.get(0).get("dh"));
        assertEquals("永久", rows.get(0).get("bgqx"));
        assertEquals("秘密", rows.get(0).get("mj"));
        assertEquals("土地规划一", rows.get(0).get("tm"));
        assertEquals(rows.get(0).get("id"), rows.get(0).get("xid"));
        assertEquals("2005-03-01", rows.get(0).get("qrq").toString().substring(0, 10));
        assertEquals("jt-4-7", rows.get(1).get("dh"));
        assertEquals("30年", rows.get(1).get("bgqx"));
        // A null 止年月 becomes 9999-01-01, while the custom 30年 is kept as written.
        assertEquals("9999-01-01", rows.get(1).get("zrq").toString().substring(0, 10));
    }

    @Test
    public void importTdfkAndImportDjglCopyTheirCases() throws Exception {
        source("jintan",
                "insert into fkaj_k " + CASE_COLUMNS + " values('8', 'F', '1', '2007', '复垦', null, null, null, null, null, null)",
                "insert into djglaj_k " + CASE_COLUMNS + " values('9', 'D', '2.5', '2008', '登记管理', '2008', '2008', 3, 6, '短期', '')");

        // Both jobs run one after the other against the same databases.
        start("jinTanImporter", "importTdfk");
        start("jinTanImporter", "importDjgl");

        List<Map<String, Object>> fk = archives("t_archive_tdfk");
        assertEquals("jt-8-1", fk.get(0).get("dh"));
        assertEquals(fk.get(0).get("id"), fk.get(0).get("xid"));
        // A null 件数 stays null in js rather than turning into 0.
        assertNull(fk.get(0).get("js"));
        List<Map<String, Object>> djgl = archive("select a.* from t_archive a join t_archive_djgl x on x.id = a.id");
        assertEquals(1, djgl.size());
        // The 案卷号 '2.5' is cut to 2, not rounded.
        assertEquals("jt-9-2", djgl.get(0).get("dh"));
        assertEquals("登记管理", djgl.get(0).get("tm"));
        assertEquals("短期", djgl.get(0).get("bgqx"));
    }

    @Test
    public void importTjdaKeysTheMapsBySequenceNumber() throws Exception {
        // tjml rows are positional; here the padded sequence number ' 17 ' takes the place of the
        // case number in dh.
        source("jintan",
                "insert into tjml values('5', ' 17 ', 'TF1', '地形图', '1999', 4, null, 'G1', '')",
                "insert into tjml values('5', '18', 'TF2', '规划图', '2000', null, '永久', 'G2', '')");

        start("jinTanImporter", "importTjda");

        List<Map<String, Object>> rows = archive("select a.*, x.sxh, x.tfh, x.tmc, x.tgh from t_archive a join t_archive_tjda x on x.id = a.id order by a.dh");
        assertEquals(2, rows.size());
        Map<String, Object> map = rows.get(0);
        // The trimmed sequence number forms both dh and sxh, while ajh is set to 0 and qrq stays
        // null.
        assertEquals("jt-5-17", map.get("dh"));
        assertEquals(0, ((Number) map.get("ajh")).intValue());
        assertEquals(4, ((Number) map.get("ys")).intValue());
        assertNull(map.get("qrq"));
        assertEquals("17", map.get("sxh"));
        assertEquals("地形图", map.get("tmc"));
        assertEquals("G1", map.get("tgh"));
    }

    @Test
    public void importJhcwSkipsRowsWithAMissingOrShortDate() throws Exception {
        String columns = "(目录号, 分类号, 案卷号, 案卷题名, 起日期, 止日期, 卷内张数, 附件张数, 凭证起号, 凭证止号)";
        // The 凭证二 to 凭证四 rows have a 7-character start date, a null end or a null start, and
        // should be skipped. The row with a null 案卷号 is kept.
        source("jintan",
                "insert into cwdaaj " + columns + " values('1', 'C', '1', '凭证一', '20050317', '20051231', 30, null, 'P1', 'P9')",
                "insert into cwdaaj " + columns + " values('1', 'C', '2', '凭证二', '2005031', '20051231', 1, 1, '', '')",
                "insert into cwdaaj " + columns + " values('1', 'C', '3', '凭证三', '20050317', null, 1, 1, '', '')",
                "insert into cwdaaj " + columns + " values('1', 'C', '4', '凭证四', null, '20051231', 1, 1, '', '')",
                "insert into cwdaaj " + columns + " values('1', 'C', null, '无卷号', '20050317', '20051231', 1, 1, '', '')");

        start("jinTanImporter", "importJhcw");

        List<Map<String, Object>> rows = archive("select a.*, x.jnzs, x.fjzs, x.pzqh from t_archive a join t_archive_jhcw x on x.id = a.id order by a.dh");
        assertEquals(2, rows.size());
        // A null 案卷号 becomes 0 in both dh and ajh, so jt-1-0 sorts before jt-1-1.
        assertEquals("jt-1-0", rows.get(0).get("dh"));
        assertEquals(0, ((Number) rows.get(0).get("ajh")).intValue());
        Map<String, Object> row = rows.get(1);
        assertEquals("jt-1-1", row.get("dh"));
        assertEquals("2005-03-17", row.get("qrq").toString().substring(0, 10));
        assertEquals("2005-12-31", row.get("zrq").toString().substring(0, 10));
        assertEquals(30, ((Number) row.get("jnzs")).intValue());
        // A null 附件张数 becomes 0 here, unlike the null js that importTdfk keeps.
        assertEquals(0, ((Number) row.get("fjzs")).intValue());
        assertEquals("P1", row.get("pzqh"));
        assertEquals(2, archive("select * from t_archive").size());
    }

    @Test
    public void importTddjJnCopiesDjglCasesWithoutTitleAndSkipsRowsWithNoMonths() throws Exception {
        // Of these three djglaj_k cases, only the first has both months.
        source("jintan",
                "insert into djglaj_k " + CASE_COLUMNS + " values('2', 'D', '1', '2005', '有题名', '200503', '200512', 1, 1, '', '')",
                "insert into djglaj_k " + CASE_COLUMNS + " values('2', 'D', '2', '2005', '无起年月', null, '200512', 1, 1, '', '')",
                "insert into djglaj_k " + CASE_COLUMNS + " values('2', 'D', '3', '2005', '无止年月', '200503', null, 1, 1, '', '')");

        start("jinTanImporter", "importTddj_jn");

        List<Map<String, Object>> rows = archives("t_archive_djgl");
        assertEquals(1, rows.size());
        assertEquals("jt-2-1", rows.get(0).get("dh"));
        // The title stays null even though 案卷标题 is set.
        assertNull(rows.get(0).get("tm"));
        assertEquals(rows.get(0).get("id"), rows.get(0).get("xid"));
        // '200512' as 止年月 becomes the first day of that month.
        assertEquals("2005-12-01", rows.get(0).get("zrq").toString().substring(0, 10));
    }

    @Test
    public void importOriginalWritesTheFirstImageToMyJpg() throws Exception {
        // storePic's folder for the empty id: the date folder followed by "" and a separator.
        File file = new File("D:\\originalRoot\\document\\2010-10-27\\\\", "my.jpg");
        // The file is deleted first so that one left by another run cannot satisfy the assertion.
        FileSystemUtils.deleteRecursively(file);
        // Row 3 is inserted before row 1, yet the file is expected to hold row 1's single byte.
        source("jintan", "insert into SMYJ values(3, 'b.jpg', X'02')", "insert into SMYJ values(1, 'a.jpg', X'01')");

        start("jinTanImporter", "importOriginal");

        assertArrayEquals(new byte[] {1}, Files.readAllBytes(file.toPath()));
    }
}
