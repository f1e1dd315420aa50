package com.alnerex.archive;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JinTanImporterTest extends ImporterTestSupport {

    private static final String CASE_COLUMNS = "(目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, 页数, 保管期限, 密级)";

    @Test
    public void importTdghCopiesEachCaseWithItsKeyAndDefaults() throws Exception {
        source("jintan",
                "insert into ghaj_k " + CASE_COLUMNS + " values(' 3 ', 'G', '12.0', '2005', '土地规划一', '200503', '2005-06', 2, 10, '', null)",
                "insert into ghaj_k " + CASE_COLUMNS + " values('4', 'G', '7', '2006', '土地规划二', '2006', null, 1, 5, '30年', '机密')");

        start("jinTanImporter", "importTdgh");

        List<Map<String, Object>> rows = archive("select a.*, g.id gid from t_archive a left join t_archive_tdgh g on g.id = a.id order by a.dh");
        assertEquals(2, rows.size());
        assertEquals("jt-3-12", rows.get(0).get("dh"));
        assertEquals("永久", rows.get(0).get("bgqx"));
        assertEquals("秘密", rows.get(0).get("mj"));
        assertEquals("土地规划一", rows.get(0).get("tm"));
        assertEquals(rows.get(0).get("id"), rows.get(0).get("gid"));
        assertEquals("2005-03-01", rows.get(0).get("qrq").toString().substring(0, 10));
        assertEquals("jt-4-7", rows.get(1).get("dh"));
        assertEquals("30年", rows.get(1).get("bgqx"));
        assertEquals("9999-01-01", rows.get(1).get("zrq").toString().substring(0, 10));
    }
}
