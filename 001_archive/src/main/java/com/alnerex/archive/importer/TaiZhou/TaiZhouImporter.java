/*
 * Copies archive records from a SQL Server source, read through jdbcTemplateSqlServer, into the
 * t_archive table and into a per-category side table through jdbcTemplateTry. Each public import
 * method reads every row of one source table and maps it into a reused 19-slot array in t_archive
 * column order. It builds the dh code from the prefix A406, 目录号, the 分类号 slot and the whole part
 * of 案卷号, fills defaults for blank 保管期限 and 密级, then tidies the array and inserts it. For the
 * zhda, ydda and jcaj categories, each stored volume with a 目录号 then triggers a private item
 * import that writes t_document rows carrying the new archive id, plus one link row per item.
 */
package com.alnerex.archive.importer.TaiZhou;

import com.alnerex.archive.BaseImporter;
import com.alnerex.archive.UUIDGenerator;
import com.alnerex.archive.util.FormatDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TaiZhouImporter extends BaseImporter {

    /**
     * Imports volumes from djglaj_k into t_archive and t_archive_tddj; it writes no item rows.
     */
    public void importDjgl() throws Exception {

        String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注 from djglaj_k";
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        // The array is reused for every row, and each slot is overwritten before use; its order
        // must match the column list of the t_archive insert below.
        Object[] archiveDates = new Object[19]; // 插入表格数据
        Object[] portDates = new Object[1]; // 数据接口

        // An empty source table skips the loop, and only the summary lines are printed.
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();// 插入表格t_archive id
            archiveDates[1] = aList.get("目录号");
            archiveDates[2] = aList.get("分类号");
            archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");
            // The cast requires 起年月 to come back as a String or null; any other column type throws
            // ClassCastException here.
            String qny = (String) aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            String zny = (String) aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] = aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            archiveDates[14] = 1;// state
            // dh\dwdm\qzh

            float fAjh = Float.parseFloat(archiveDates[3].toString());
            // The cast drops the fraction toward zero, so "12.0" gives 12 and "12.7" also gives
            // 12.
            int ajh = (int) fAjh;

            // A null 目录号 or 分类号 gives an empty part, as tidyObjs would store it. Example: 目录号 "
            // 3 ", 分类号 "B" and 案卷号 "12.0" give "A406-3-B-12".
            archiveDates[15] = "A406" + "-" + Objects.toString(archiveDates[1], "").trim() + "-" + Objects.toString(archiveDates[2], "").trim() + "-" + ajh;
            // Slots 15, 16 and 17 feed dh, dwdm and qzh: dwdm is stored empty and qzh holds the
            // fixed prefix also used in dh.
            archiveDates[16] = "";
            archiveDates[17] = "A406";
            archiveDates[18] = aList.get("案卷标题");

            // The side-table row reuses the t_archive id, so the two rows can be joined on id.
            portDates[0] = archiveDates[0]; // t_archive_tddj id
            // 未设置的表，array保种默认设置
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals("")) {
                archiveDates[9] = "永久";
            }
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals("")) {
                archiveDates[10] = "绝密";
            }
            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // t_archive is written before the side table for each row, so a failure in the second
            // insert leaves the first row already issued in the same transaction.
            jdbcTemplateTry.update(sqlToArchive, archiveDates);

            String sqlTo = "insert into t_archive_tddj(id) values(?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            // Prints a 1-based progress counter for each row stored.
            System.out.println(i + 1);
        }

        System.out.println("---------------------------------------------------------");
        // The count printed is the number of source rows read, which matches the rows inserted,
        // since any failing row throws before this point.
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * Imports rows of djgljn_k as t_archive volumes plus a t_archive_tddj row holding 责任者. Keys
     * absent from its select list, such as 年度, 止年月, 件数, 保管期限 and 密级, read as null from the row
     * map.
     */
    public void importDjgl_jn() throws Exception {
        String sqlFrom = "select 目录号, 案卷号, 文号, 责任者, 题名, 日期, 页号, 备注 from djgljn_k";
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] archiveDates = new Object[19]; // 插入表格数据
        Object[] portDates = new Object[2]; // 数据接口
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();// 插入表格t_archive id
            archiveDates[1] = aList.get("目录号");
            // The 分类号 slot is fixed at "C", so 目录号 "3" and 案卷号 "12" give the dh "A406-3-C-12".
            archiveDates[2] = "C";
            archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");
            // 日期 fills the qrq slot through FormatDate; the cast needs a String or null.
            String qny = (String) aList.get("日期");
            archiveDates[5] = FormatDate.formatDate(qny);
            // 止年月 is not selected here, so this slot is null and is stored as "" after tidyObjs.
            archiveDates[6] = aList.get("止年月");
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            // With 保管期限 and 密级 absent from the query, both slots take the defaults below for every
            // row.
            archiveDates[9] = aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            archiveDates[14] = 1;// state
            // dh\dwdm\qzh
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int) fAjh;

            archiveDates[15] = "A406" + "-" + Objects.toString(archiveDates[1], "").trim() + "-" + Objects.toString(archiveDates[2], "").trim() + "-" + ajh;
            archiveDates[16] = "";
            archiveDates[17] = "A406";
            // 题名 supplies the tm column in place of 案卷标题.
            archiveDates[18] = aList.get("题名");

            portDates[0] = archiveDates[0]; // t_archive_tddj id
            // 责任者 goes into the qlrmc column of the t_archive_tddj row, beside the shared id.
            portDates[1] = aList.get("责任者");

            // 未设置的表，array保种默认设置
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals("")) {
                archiveDates[9] = "永久";
            }
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals("")) {
                archiveDates[10] = "绝密";
            }
            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            jdbcTemplateTry.update(sqlToArchive, archiveDates);

            // Two placeholders here match the two slots of portDates in this method.
            String sqlTo = "insert into t_archive_tddj(id,qlrmc) values(?,?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            System.out.println(i + 1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * Imports volumes from zh_ajk into t_archive and t_archive_zhda. After each volume is stored,
     * it pulls that volume's items from zh_jnk through importZhda_jn.
     */
    public void importZhda() throws Exception {

        String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注 from zh_ajk";
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] archiveDates = new Object[19]; // 插入表格数据
        Object[] portDates = new Object[1]; // 数据接口

        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();// 插入表格t_archive id
            archiveDates[1] = aList.get("目录号");
            archiveDates[2] = aList.get("分类号");
            archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");
            String qny = (String) aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            String zny = (String) aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] = aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            archiveDates[14] = 1;// state
            // dh\dwdm\qzh
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int) fAjh;

            archiveDates[15] = "A406" + "-" + Objects.toString(archiveDates[1], "").trim() + "-" + Objects.toString(archiveDates[2], "").trim() + "-" + ajh;
            archiveDates[16] = "";
            archiveDates[17] = "A406";
            archiveDates[18] = aList.get("案卷标题");

            // The id links the t_archive_zhda row to the t_archive row.
            portDates[0] = archiveDates[0]; // t_archive_zhda id
            // 未设置的表，array保种默认设置
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals("")) {
                archiveDates[9] = "永久";
            }
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals("")) {
                archiveDates[10] = "绝密";
            }
            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            jdbcTemplateTry.update(sqlToArchive, archiveDates);

            String sqlTo = "insert into t_archive_zhda(id) values(?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            // 案卷号 is known to be non-null here, since parsing it would have thrown. In practice
            // only rows with a null 目录号 skip the item import, and they print no progress counter.
            if (aList.get("目录号") != null && aList.get("案卷号") != null) {
                // 目录号 is passed as read, without trim, into the item query text.
                String mlh = aList.get("目录号").toString();
                // The truncated integer is used, so a source 案卷号 of "12.0" queries items with 案卷号
                // 12.
                String ajh1 = String.valueOf(ajh);
                // archiveDates[0] already holds the id just inserted, so every item row points at
                // this volume.
                importZhda_jn(mlh, ajh1, archiveDates[0].toString());
                System.out.println(i + 1);
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * Copies the items of one volume from zh_jnk into t_document and t_document_zhda_jn. mlh and
     * ajh are placed into the SQL text unquoted: mlh "3" and ajh "12" give "目录号 =3 and 案卷号= 12",
     * so both must read as values the source database can compare.
     */
    private void importZhda_jn(String mlh, String ajh, String archiveId) throws Exception {

        String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, 责任者, 题名, 日期, 页号, 备注,扫描图像 from zh_jnk where 目录号 =" + mlh + " and 案卷号= " + ajh;
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        // Slot order matches the t_document column list: id, ARCHIVE_ID, bz, rq, sxh, tm, wh, yh,
        // zrz.
        Object[] documentDatas = new Object[9]; // 插入表格数据
        Object[] portDates = new Object[3]; // 数据接口
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();// 插入表格t_document id
            documentDatas[1] = archiveId;// ARCHIVE_ID
            documentDatas[2] = aList.get("备注");// bz
            // A null 日期 goes through formatDate(""), which yields 1988-01-01, so rq is never left
            // empty.
            if (aList.get("日期") == null) {// rq
                documentDatas[3] = formatDate("");
            } else {
                documentDatas[3] = formatDate(aList.get("日期").toString());
            }
            documentDatas[4] = aList.get("顺序号");// sxh
            documentDatas[5] = aList.get("题名");// tm
            documentDatas[6] = aList.get("文号");// wh
            documentDatas[7] = aList.get("页号");// yh
            documentDatas[8] = aList.get("责任者");// zrz

            // The link row keeps the raw source 案卷号 and 目录号, trimmed by tidyObjs, not the
            // truncated integer used in the query.
            portDates[0] = aList.get("案卷号");// ajh
            portDates[1] = aList.get("目录号");// mlh
            // The third slot carries the new t_document id, tying the link row to the item row.
            portDates[2] = documentDatas[0];// id

            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(documentDatas);
            tidyObjs(portDates);

            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz)" + " values(?,?,?,?,?,?,?,?,?)";

            // The item row is written before its link row, item by item.
            jdbcTemplateTry.update(sqlToDocument, documentDatas);

            String sqlTo = "insert into t_document_zhda_jn(ajh, mlh, id) values(?,?,?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            // Prints a 1-based counter for items within the current volume.
            System.out.println("卷内" + (i + 1));
        }
    }

    /**
     * Imports volumes from ydaj_k into t_archive and t_archive_ydda, then pulls each volume's
     * items from ydjn_k. It differs from importZhda by trimming 目录号 and by printing a marker line
     * for rows it skips.
     */
    public void importYdda() throws Exception {

        String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注 from ydaj_k";
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] archiveDates = new Object[19]; // 插入表格数据
        Object[] portDates = new Object[1]; // 数据接口

        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();// 插入表格t_archive id
            archiveDates[1] = aList.get("目录号");
            archiveDates[2] = aList.get("分类号");
            archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");
            String qny = (String) aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            String zny = (String) aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] = aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            archiveDates[14] = 1;// state
            // dh\dwdm\qzh

            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int) fAjh;

            archiveDates[15] = "A406" + "-" + Objects.toString(archiveDates[1], "").trim() + "-" + Objects.toString(archiveDates[2], "").trim() + "-" + ajh;
            archiveDates[16] = "";
            archiveDates[17] = "A406";
            archiveDates[18] = aList.get("案卷标题");

            // The id links the t_archive_ydda row to the t_archive row.
            portDates[0] = archiveDates[0]; // t_archive_ydda id
            // 未设置的表，array保种默认设置
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals("")) {
                archiveDates[9] = "永久";
            }
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals("")) {
                archiveDates[10] = "绝密";
            }
            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateTry.update(sqlToArchive, archiveDates);

            String sqlTo = "insert into t_archive_ydda(id) values(?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            if (aList.get("目录号") != null && aList.get("案卷号") != null) {
                // Trimming here keeps surrounding spaces of 目录号 out of the item query text.
                String mlh = aList.get("目录号").toString().trim();
                String ajh1 = String.valueOf(ajh);
                importYdda_jn(mlh, ajh1, archiveDates[0].toString());
                System.out.println(i + 1);
            } else {
                System.out.println("eeeeeeeeeeeeeeeeeeee");
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * Copies one volume's items from ydjn_k into t_document and t_document_ydda_jn. The same
     * unquoted placement of mlh and ajh in the WHERE text applies.
     */
    private void importYdda_jn(String mlh, String ajh, String archiveId) throws Exception {
        String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, 责任者, 题名, 日期, 页号, 备注 from ydjn_k where 目录号 =" + mlh + " and 案卷号= " + ajh;
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] documentDatas = new Object[9]; // 插入表格数据
        Object[] portDates = new Object[3]; // 数据接口
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();// 插入表格t_document id
            documentDatas[1] = archiveId;// ARCHIVE_ID
            documentDatas[2] = aList.get("备注");// bz
            // Missing dates fall back to 1988-01-01 through formatDate.
            if (aList.get("日期") == null) {// rq
                documentDatas[3] = formatDate("");
            } else {
                documentDatas[3] = formatDate(aList.get("日期").toString());
            }
            documentDatas[4] = aList.get("顺序号");// sxh
            documentDatas[5] = aList.get("题名");// tm
            documentDatas[6] = aList.get("文号");// wh
            documentDatas[7] = aList.get("页号");// yh
            documentDatas[8] = aList.get("责任者");// zrz

            // Raw source values go to the link row, e.g. a 案卷号 of "12.0" is stored as "12.0",
            // while the query used 12.
            portDates[0] = aList.get("案卷号");// ajh
            portDates[1] = aList.get("目录号");// mlh
            portDates[2] = documentDatas[0];// id

            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(documentDatas);
            tidyObjs(portDates);

            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz)" + " values(?,?,?,?,?,?,?,?,?)";

            // Each item is inserted with ARCHIVE_ID set to the volume id passed in by importYdda.
            jdbcTemplateTry.update(sqlToDocument, documentDatas);
            String sqlTo = "insert into t_document_ydda_jn(ajh, mlh, id) values(?,?,?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            System.out.println("卷内" + (i + 1));
        }
    }

    /**
     * Imports volumes from jcaj_k into t_archive and t_archive_jcaj, then pulls each volume's
     * items from jcjn_k. Row handling, defaults and skipping follow importYdda.
     */
    public void importJcaj() throws Exception {

        String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题,起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注  from jcaj_k";
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] archiveDates = new Object[19]; // 插入表格数据
        Object[] portDates = new Object[1]; // 数据接口

        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();// 插入表格t_archive id
            archiveDates[1] = aList.get("目录号");
            archiveDates[2] = aList.get("分类号");
            archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");
            String qny = (String) aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            String zny = (String) aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] = aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            // state is stored as 1 for every imported volume, as in the other import methods.
            archiveDates[14] = 1;
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int) fAjh;

            archiveDates[15] = "A406" + "-" + Objects.toString(archiveDates[1], "").trim() + "-" + Objects.toString(archiveDates[2], "").trim() + "-" + ajh;
            archiveDates[16] = "";
            archiveDates[17] = "A406";
            archiveDates[18] = aList.get("案卷标题");

            // The id links the t_archive_jcaj row to the t_archive row.
            portDates[0] = archiveDates[0]; // t_archive_jcaj id
            // 未设置的表，array保种默认设置
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals("")) {
                archiveDates[9] = "永久";
            }
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals("")) {
                archiveDates[10] = "绝密";
            }
            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateTry.update(sqlToArchive, archiveDates);

            String sqlTo = "insert into t_archive_jcaj(id) values(?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            // Rows with a null 目录号 are stored without items and print the marker line.
            if (aList.get("目录号") != null && aList.get("案卷号") != null) {
                String mlh = aList.get("目录号").toString().trim();
                String ajh1 = String.valueOf(ajh);
                importJcaj_jn(mlh, ajh1, archiveDates[0].toString());
                System.out.println(i + 1);
            } else {
                System.out.println("eeeeeeeeeeeeeeeeeeee");
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * Copies one volume's items from jcjn_k into t_document and t_document_jcaj_jn. mlh and ajh go
     * unquoted into the WHERE text.
     */
    private void importJcaj_jn(String mlh, String ajh, String archiveId) throws Exception {
        String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, 责任者, 题名, 日期, 页号, 备注 from jcjn_k where 目录号 =" + mlh + " and 案卷号= " + ajh;
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] documentDatas = new Object[9]; // 插入表格数据
        Object[] portDates = new Object[3]; // 数据接口
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();// 插入表格t_document id
            documentDatas[1] = archiveId;// ARCHIVE_ID
            documentDatas[2] = aList.get("备注");// bz
            if (aList.get("日期") == null) {// rq
                documentDatas[3] = formatDate("");
            } else {
                documentDatas[3] = formatDate(aList.get("日期").toString());
            }
            documentDatas[4] = aList.get("顺序号");// sxh
            documentDatas[5] = aList.get("题名");// tm
            documentDatas[6] = aList.get("文号");// wh
            documentDatas[7] = aList.get("页号");// yh
            documentDatas[8] = aList.get("责任者");// zrz

            // The link row holds the raw 案卷号 and 目录号 plus the new t_document id.
            portDates[0] = aList.get("案卷号");// ajh
            portDates[1] = aList.get("目录号");// mlh
            portDates[2] = documentDatas[0];// id

            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(documentDatas);
            tidyObjs(portDates);

            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz)" + " values(?,?,?,?,?,?,?,?,?)";
            // The item row precedes its link row, and both use the same generated id.
            jdbcTemplateTry.update(sqlToDocument, documentDatas);
            String sqlTo = "insert into t_document_jcaj_jn(ajh, mlh, id) values(?,?,?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            System.out.println("卷内" + (i + 1));
        }
    }

    /**
     * Imports volumes from fkaj_k into t_archive and t_archive_tdfk. As in importDjgl, it imports
     * no items.
     */
    public void importTdfk() throws Exception {

        String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题,起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注 from fkaj_k";
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] archiveDates = new Object[19]; // 插入表格数据
        Object[] portDates = new Object[1]; // 数据接口
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();// 插入表格t_archive id
            archiveDates[1] = aList.get("目录号");
            archiveDates[2] = aList.get("分类号");
            archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");
            String qny = (String) aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            String zny = (String) aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] = aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            archiveDates[14] = 1;
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int) fAjh;

            archiveDates[15] = "A406" + "-" + Objects.toString(archiveDates[1], "").trim() + "-" + Objects.toString(archiveDates[2], "").trim() + "-" + ajh;
            archiveDates[16] = "";
            archiveDates[17] = "A406";
            archiveDates[18] = aList.get("案卷标题");

            // The id links the t_archive_tdfk row to the t_archive row.
            portDates[0] = archiveDates[0]; // t_archive_tdfk id
            // 未设置的表，array保种默认设置
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals("")) {
                archiveDates[9] = "永久";
            }
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals("")) {
                archiveDates[10] = "绝密";
            }
            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateTry.update(sqlToArchive, archiveDates);

            String sqlTo = "insert into t_archive_tdfk(id) values(?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            System.out.println(i + 1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * Turns loose date text into a Date at midnight: blank or null becomes 1988-01-01, and partial
     * dates gain "-01" parts. For example, "1980-01" gives 1980-01-01, "19870101" gives
     * 1987-01-01, "200202" gives 2002-02-01 and "1988" gives 1988-01-01.
     */
    private Date formatDate(String date) throws Exception {
        // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
        // between calls.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        if (date == null || date.trim().equals("")) {
            date = "1988-01-01";
        } else {
            date = date.trim();
            // 1980-01 ; 19870101 ; 200202 ; 1988
            if (date.contains("-")) {// 1980-01
                // For seven characters the prefix is the whole string, so "1980-01" simply gains
                // "-01".
                if (date.length() == 7) {
                    date = date.subSequence(0, 7) + "-" + "01";
                }
            } else {// 19870101 ; 200202 ; 1988
                if (date.length() == 8) {// 19870101
                    // Eight digits are split as year, month and day: "19870101" becomes
                    // "1987-01-01".
                    date = date.subSequence(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
                } else if (date.length() == 6) {// 200202
                    // Six digits are split as year and month, with day 01: "200202" becomes
                    // "2002-02-01".
                    date = date.subSequence(0, 4) + "-" + date.substring(4) + "-" + "01";
                } else {// 1988
                    // Any other length without a dash gets "-01-01" appended, which fits a
                    // four-digit year such as "1988".
                    date = date + "-" + "01" + "-" + "01";
                }
            }
        }
        // Text that the pattern cannot read throws ParseException, which propagates to the caller.
        // Because it is a checked exception, Spring's default rollback rule for @Transactional
        // does not apply to it.
        Date myDate = formatter.parse(date);
        if (myDate == null) {
            return formatter.parse("1988-01-01");
        }
        return myDate;
    }

    /**
     * Edits the array in place: each null becomes "" and each String is trimmed, while numbers,
     * dates and other types stay as they are. For example, {" a ", null, 1} becomes {"a", "", 1}.
     */
    private void tidyObjs(Object[] objs) {
        // 清除数据空格，将空的转换为空字符串“”
        for (int j = 0; j < objs.length; j++) {
            if (objs[j] == null) {
                objs[j] = "";
            }
            // The exact class test matches only java.lang.String. The null check above guarantees
            // getClass is never called on null.
            if (objs[j].getClass() == String.class) {
                objs[j] = objs[j].toString().trim();
            }
        }
    }

    // 插入t_archive及t_archive_tddj表
    private Object[] insertEntityOnlyId(String fromTable) throws Exception {
        // fromTable is joined directly into the FROM clause, so it must be a bare table name
        // holding the listed columns.
        String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注 from " + fromTable;
        List<Map<String, Object>> dataList = jdbcTemplateSqlServer.queryForList(sqlFrom);

        Object[] archiveDates = new Object[19]; // 插入表格数据
        Object[] portDates = new Object[1]; // 数据接口
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> aList = dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();// 插入表格t_archive id
            archiveDates[1] = aList.get("目录号");
            archiveDates[2] = aList.get("分类号");
            archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");
            String qny = (String) aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            String zny = (String) aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] = aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            archiveDates[14] = 1;// state
            // dh\dwdm\qzh

            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int) fAjh;

            // Builds dh the same way as the public imports, from A406, 目录号, 分类号 and the truncated
            // 案卷号.
            archiveDates[15] = "A406" + "-" + Objects.toString(archiveDates[1], "").trim() + "-" + Objects.toString(archiveDates[2], "").trim() + "-" + ajh;
            archiveDates[16] = "";
            archiveDates[17] = "A406";
            archiveDates[18] = aList.get("案卷标题");

            portDates[0] = archiveDates[0]; // t_archive_tddj id
            // 未设置的表，array保种默认设置
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals("")) {
                archiveDates[9] = "永久";
            }
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals("")) {
                archiveDates[10] = "绝密";
            }
            // 清除数据空格，将空的转换为空字符串“”
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            // As elsewhere, the t_archive row is written first and then the t_archive_tddj row
            // with the same id.
            jdbcTemplateTry.update(sqlToArchive, archiveDates);

            String sqlTo = "insert into t_archive_tddj(id) values(?)";
            jdbcTemplateTry.update(sqlTo, portDates);
            System.out.println(i + 1);
        }

        // Returns the reused array, so it holds the last row's tidied values. On an empty source
        // table all nineteen slots are null.
        return archiveDates;
    }

}
