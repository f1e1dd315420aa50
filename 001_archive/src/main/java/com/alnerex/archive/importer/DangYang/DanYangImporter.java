/*
 * Copies archive records from a source database into the target archive schema. It reads through
 * jdbcTemplateSqlServerDanYang and writes through jdbcTemplateDanYang, both inherited from
 * BaseImporter. Nine of the import methods share one pattern: select every row of one case table,
 * fill a 19-slot array per row, insert it into t_archive under a new UUIDGenerator id, then, when
 * the row has a source id, call the matching _jn method to copy that case's documents into
 * t_document with the same id as ARCHIVE_ID. Some kinds also write a side-table row keyed by the
 * same generated id. Every parameter array passes through tidyObjs before its insert;
 * importdocMain copies standalone documents without children and importOriginal records one file
 * path per call.
 */
package com.alnerex.archive.importer.DangYang;

import com.alnerex.archive.BaseImporter;
import com.alnerex.archive.UUIDGenerator;
import com.alnerex.archive.util.FormatDate;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DanYangImporter extends BaseImporter {

    /**
     * 导入到档案表-土地登记
     *
     * @throws Exception
     */
    public void importDjfz() throws Exception {
        // Selects every row of T_DJFZAJ with no filter, so running the method twice inserts each
        // case twice under new generated ids. Besides the common case columns, the select pulls
        // the land-registration fields that later feed t_archive_tddj.
        String sqlFrom = "select DJFZAJ_ID, DJFZAJ_DH, DJFZAJ_ML, DJFZAJ_FL, DJFZAJ_AJ, DJFZAJ_ND, " +
                "DJFZAJ_TM, DJFZAJ_SRQ, DJFZAJ_JRQ, DJFZAJ_JS, " +
                "DJFZAJ_YS, DJFZAJ_BGQX, DJFZAJ_MJ, DJFZAJ_XH, DJFZAJ_CFWZ," +
                "DJFZAJ_BZ, DJFZAJ_ATTH," +
                "DJFZAJ_DJH, DJFZAJ_QLRMC, DJFZAJ_TDZL, DJFZAJ_QSXZ, DJFZAJ_YDJH, IM_DATE, IM_MAN, DJFZAJ_DJRQ, " +
                "DJFZAJ_YDPWH, DJFZAJ_TDZH from T_DJFZAJ ";
        // queryForList loads the whole result into memory as one Map per row, keyed by column
        // label, so each get below has to use a name from the select list.
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        // Both arrays are allocated once and refilled for each row. Every slot is overwritten
        // before each insert, so no value carries over from one source row to the next, but any
        // slot added later must also be assigned inside the loop.
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[9];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            // The generated id becomes the t_archive key, is copied into portDates[8] for the side
            // table, and is passed to importDjfz_jn as archiveId, so all three writes share it.
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("DJFZAJ_ML");
            archiveDates[2] = aList.get("DJFZAJ_FL");
            archiveDates[3] = aList.get("DJFZAJ_AJ");
            archiveDates[4] = aList.get("DJFZAJ_ND");
            // The cast needs the column value to be a String or null. If the driver returns a date
            // or numeric type here, the cast throws ClassCastException, which leaves the method at
            // this row.
            String srq=(String)aList.get("DJFZAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("DJFZAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("DJFZAJ_JS");
            archiveDates[8] = aList.get("DJFZAJ_YS");
            archiveDates[9] = aList.get("DJFZAJ_BGQX");
            archiveDates[10] = aList.get("DJFZAJ_MJ");
            archiveDates[11] = aList.get("DJFZAJ_XH");
            archiveDates[12] = aList.get("DJFZAJ_CFWZ");
            archiveDates[13] = aList.get("DJFZAJ_BZ");
            archiveDates[14] = aList.get("DJFZAJ_DH");
            archiveDates[15] = aList.get("DJFZAJ_TM");
            // Slots 16 to 18 hold the same constants for every case: state 0, dwdm "dy" and qzh
            // "000". The slot order 0 to 18 must match the column order of the insert below, where
            // for example slot 14 binds dh and slot 15 binds tm.
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            // portDates follows the column order of the t_archive_tddj insert (djh, qlrmc, tdzl,
            // qsxz, ydjh, djrq, ydpwh, tdzh, id). Unlike the two dates in archiveDates,
            // DJFZAJ_DJRQ is passed on without FormatDate.
            portDates[0] = aList.get("DJFZAJ_DJH");
            portDates[1] = aList.get("DJFZAJ_QLRMC");
            portDates[2] = aList.get("DJFZAJ_TDZL");
            portDates[3] = aList.get("DJFZAJ_QSXZ");
            portDates[4] = aList.get("DJFZAJ_YDJH");
            portDates[5] = aList.get("DJFZAJ_DJRQ");
            portDates[6] = aList.get("DJFZAJ_YDPWH");
            portDates[7] = aList.get("DJFZAJ_TDZH");
            // Reusing the archive id as the side-table id lets the two rows be joined on id.
            portDates[8] = archiveDates[0];
            // Tidying runs before the default checks, so a BGQX or MJ that was null or only spaces
            // is already the empty string by then. For example "  " becomes "" here and then "永久"
            // on the next line.
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            // A blank retention value and a blank secrecy value get fixed defaults; any non-blank
            // source value is kept in its trimmed form.
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The t_archive row is inserted before its side-table row and its documents, so the id
            // they refer to already exists when they are written.
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);
            String sqlTo = "insert into t_archive_tddj(djh, qlrmc, tdzl, qsxz, ydjh, djrq, ydpwh, tdzh, id)" +
                    " values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlTo, portDates);
            // A case whose source id is null is still imported, but no documents are fetched for
            // it.
            if (aList.get("DJFZAJ_ID") != null) {
                // The id is parsed from its text, so an Integer 42 or the string "42" both give
                // 42. Text such as "42.0", or a value beyond the int range, throws
                // NumberFormatException and ends the import.
                int id = Integer.parseInt(aList.get("DJFZAJ_ID").toString());
                importDjfz_jn(id, archiveDates[0].toString());
            }
        }
        // The summary prints only after every row has been processed. The count is the number of
        // case rows read, so 3 source cases print 实际有3条数据 no matter how many documents were
        // copied.
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importDjfz_jn(int id, String archiveId) throws Exception {
        // Fetches the documents of one case by comparing DJFZJN_PID with the case id written as a
        // quoted literal; for example id 42 gives DJFZJN_PID = '42'. A case with no documents
        // yields an empty list and nothing is inserted.
        String sqlFrom = "select DJFZJN_ID ,DJFZJN_XH, DJFZJN_ZRZ, DJFZJN_TM, DJFZJN_YC, DJFZJN_RQ, DJFZJN_BZ, DJFZJN_WH, " +
                "DJFZJN_ML, DJFZJN_AJ, DJFZJN_SFZHM, DJFZJN_TDZH, ATTH from T_DJFZJN where DJFZJN_PID = '" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        // documentDatas matches the nine columns of the t_document insert in order. portDates
        // holds the document id followed by DJFZJN_ML, DJFZJN_AJ, DJFZJN_SFZHM and DJFZJN_TDZH, in
        // the column order of t_document_tddj_jn.
        Object[] documentDatas = new Object[9];
        Object[] portDates = new Object[5];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            // Each document gets its own generated id. Slot 1 ties it to the t_archive row created
            // by the calling case import.
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("DJFZJN_XH");
            documentDatas[3] = aList.get("DJFZJN_ZRZ");
            documentDatas[4] = aList.get("DJFZJN_TM");
            documentDatas[5] = aList.get("DJFZJN_YC");
            String rq=(String)aList.get("DJFZJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("DJFZJN_BZ");
            documentDatas[8] = aList.get("DJFZJN_WH");
             // Copying the document id gives the t_document_tddj_jn row the same key as the
             // t_document row written just before it.
             portDates[0]=documentDatas[0];
              portDates[1]=aList.get("DJFZJN_ML");
              portDates[2]=aList.get("DJFZJN_AJ");
              portDates[3]=aList.get("DJFZJN_SFZHM");
              portDates[4]=aList.get("DJFZJN_TDZH");
            // The two arrays are tidied separately; each call changes only the array it is given.
            tidyObjs(documentDatas);
            tidyObjs(portDates);
            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            // The t_document row goes in before its t_document_tddj_jn row, so both exist once the
            // loop body finishes without an exception.
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);
            String sqlTo = "insert into t_document_tddj_jn(id, mlh,ajh, sfzhm,tdzh) values(?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlTo, portDates);
        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importDZAJ() throws Exception {
        // Reads every T_DZAJ case. The flow is the same as importDjfz except that no side table is
        // written: only t_archive and, through importDZAJ_jn, t_document receive rows.
        String sqlFrom = "select DZAJ_ID, DZAJ_DH, DZAJ_ML, DZAJ_FL, DZAJ_AJ, DZAJ_ND, DZAJ_TM, DZAJ_SRQ, " +
                "DZAJ_JRQ, DZAJ_JS,DZAJ_YS, DZAJ_BGQX, DZAJ_MJ, DZAJ_XH, DZAJ_CFWZ, DZAJ_BZ, DZAJ_ATTH, " +
                "IM_DATE, IM_MAN  from T_DZAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            // A new id is generated for each row, so two identical source rows still produce two
            // distinct t_archive rows.
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("DZAJ_ML");
            archiveDates[2] = aList.get("DZAJ_FL");
            archiveDates[3] = aList.get("DZAJ_AJ");
            archiveDates[4] = aList.get("DZAJ_ND");
            String srq=(String)aList.get("DZAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("DZAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("DZAJ_JS");
            archiveDates[8] = aList.get("DZAJ_YS");
            archiveDates[9] = aList.get("DZAJ_BGQX");
            archiveDates[10] = aList.get("DZAJ_MJ");
            archiveDates[11] = aList.get("DZAJ_XH");
            archiveDates[12] = aList.get("DZAJ_CFWZ");
            archiveDates[13] = aList.get("DZAJ_BZ");
            archiveDates[14] = aList.get("DZAJ_DH");
            archiveDates[15] = aList.get("DZAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            // After this call no slot is null, so every toString in the default checks below runs
            // on a real value.
            tidyObjs(archiveDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Inserted before importDZAJ_jn runs, so the documents can point at this row through
            // ARCHIVE_ID.
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);
            // The document import runs once per case inside the loop, so 100 cases issue 100
            // separate queries against T_DZJN.
            if (aList.get("DZAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("DZAJ_ID").toString());
                importDZAJ_jn(id, archiveDates[0].toString());
            }

        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importDZAJ_jn(int id, String archiveId) throws Exception {
        // Selects the documents of one DZAJ case. Only XH, ZRZ, TM, YC, RQ, BZ and WH are mapped,
        // onto the common t_document column list.
        String sqlFrom = "select DZJN_ID, DZJN_XH, DZJN_ZRZ, DZJN_TM, DZJN_YC, DZJN_RQ, DZJN_BZ, DZJN_WH, " +
                "ATTH from T_DZJN where DZJN_PID ='" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("DZJN_XH");
            documentDatas[3] = aList.get("DZJN_ZRZ");
            documentDatas[4] = aList.get("DZJN_TM");
            documentDatas[5] = aList.get("DZJN_YC");
            String rq=(String)aList.get("DZJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("DZJN_BZ");
            documentDatas[8] = aList.get("DZJN_WH");
            // Without this step a null DZJN_BZ would be bound as a SQL null; after it, the bz
            // column receives an empty string.
            tidyObjs(documentDatas);
            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);

        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importDZKC() throws Exception {
        // T_DZKCAJ cases use the same nineteen-slot mapping into t_archive as importDZAJ, with no
        // extra table.
        String sqlFrom = "select DZKCAJ_ID, DZKCAJ_DH, DZKCAJ_ML, DZKCAJ_FL, DZKCAJ_AJ, DZKCAJ_ND, " +
                "DZKCAJ_TM, DZKCAJ_SRQ, DZKCAJ_JRQ, DZKCAJ_JS, DZKCAJ_YS, DZKCAJ_BGQX, DZKCAJ_MJ," +
                "DZKCAJ_XH, DZKCAJ_CFWZ, DZKCAJ_BZ, DZKCAJ_ATTH, IM_DATE, IM_MAN from T_DZKCAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("DZKCAJ_ML");
            archiveDates[2] = aList.get("DZKCAJ_FL");
            archiveDates[3] = aList.get("DZKCAJ_AJ");
            archiveDates[4] = aList.get("DZKCAJ_ND");
            String srq=(String)aList.get("DZKCAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("DZKCAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("DZKCAJ_JS");
            archiveDates[8] = aList.get("DZKCAJ_YS");
            archiveDates[9] = aList.get("DZKCAJ_BGQX");
            archiveDates[10] = aList.get("DZKCAJ_MJ");
            archiveDates[11] = aList.get("DZKCAJ_XH");
            archiveDates[12] = aList.get("DZKCAJ_CFWZ");
            archiveDates[13] = aList.get("DZKCAJ_BZ");
            archiveDates[14] = aList.get("DZKCAJ_DH");
            archiveDates[15] = aList.get("DZKCAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            tidyObjs(archiveDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The insert binds the array positionally, so slot i of archiveDates fills the i-th
            // column named in sqlToArchive.
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);

            // A null DZKCAJ_ID only skips importDZKC_jn; the t_archive row written above is kept
            // either way.
            if (aList.get("DZKCAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("DZKCAJ_ID").toString());
                importDZKC_jn(id, archiveDates[0].toString());
            }

        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importDZKC_jn(int id, String archiveId) throws Exception {
        // Document lookup for DZKC cases, matched on DZKCJN_PID with the parent id as a quoted
        // literal.
        String sqlFrom = "select DZKCJN_ID, DZKCJN_XH, DZKCJN_ZRZ, DZKCJN_TM, DZKCJN_YC, DZKCJN_RQ, DZKCJN_BZ, DZKCJN_WH, ATTH " +
                "from T_DZKCJN where DZKCJN_PID='" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("DZKCJN_XH");
            documentDatas[3] = aList.get("DZKCJN_ZRZ");
            documentDatas[4] = aList.get("DZKCJN_TM");
            documentDatas[5] = aList.get("DZKCJN_YC");
            String rq=(String)aList.get("DZKCJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("DZKCJN_BZ");
            documentDatas[8] = aList.get("DZKCJN_WH");
            tidyObjs(documentDatas);
            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);

        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importFGJC() throws Exception {
        // Reads the FGJC case table; its columns fill t_archive in the same slot order as in the
        // other case imports.
        String sqlFrom = "select FGJCAJ_ID, FGJCAJ_DH, FGJCAJ_ML, FGJCAJ_FL, FGJCAJ_AJ, FGJCAJ_ND, " +
                "FGJCAJ_TM, FGJCAJ_SRQ, FGJCAJ_JRQ, FGJCAJ_JS, FGJCAJ_YS, FGJCAJ_BGQX, FGJCAJ_MJ, " +
                "FGJCAJ_XH, FGJCAJ_CFWZ, FGJCAJ_BZ, FGJCAJ_ATTH, IM_DATE, IM_MAN from T_FGJCAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("FGJCAJ_ML");
            archiveDates[2] = aList.get("FGJCAJ_FL");
            archiveDates[3] = aList.get("FGJCAJ_AJ");
            archiveDates[4] = aList.get("FGJCAJ_ND");
            String srq=(String)aList.get("FGJCAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("FGJCAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("FGJCAJ_JS");
            archiveDates[8] = aList.get("FGJCAJ_YS");
            archiveDates[9] = aList.get("FGJCAJ_BGQX");
            archiveDates[10] = aList.get("FGJCAJ_MJ");
            archiveDates[11] = aList.get("FGJCAJ_XH");
            archiveDates[12] = aList.get("FGJCAJ_CFWZ");
            archiveDates[13] = aList.get("FGJCAJ_BZ");
            archiveDates[14] = aList.get("FGJCAJ_DH");
            archiveDates[15] = aList.get("FGJCAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            tidyObjs(archiveDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);

            // As in the other case imports, the FGJC documents are copied only for rows whose
            // FGJCAJ_ID is present.
            if (aList.get("FGJCAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("FGJCAJ_ID").toString());
                importFGJC_jn(id, archiveDates[0].toString());
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importFGJC_jn(int id, String archiveId) throws Exception {
        // FGJC documents are copied into t_document only, with no side-table row.
        String sqlFrom = "select FGJCJN_ID, FGJCJN_XH, FGJCJN_ZRZ, FGJCJN_TM, FGJCJN_YC, FGJCJN_RQ, FGJCJN_BZ, FGJCJN_WH, " +
                "ATTH from T_FGJCJN where FGJCJN_PID='" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("FGJCJN_XH");
            documentDatas[3] = aList.get("FGJCJN_ZRZ");
            documentDatas[4] = aList.get("FGJCJN_TM");
            documentDatas[5] = aList.get("FGJCJN_YC");
            String rq=(String)aList.get("FGJCJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("FGJCJN_BZ");
            documentDatas[8] = aList.get("FGJCJN_WH");
            tidyObjs(documentDatas);
            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);
        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importJSYD() throws Exception {
        // At case level JSYD writes only t_archive. Its documents, copied by importJSYD_jn, also
        // get a row in t_document_ydda_jn.
        String sqlFrom = "select JSYDAJ_ID, JSYDAJ_DH, JSYDAJ_ML, JSYDAJ_FL, JSYDAJ_AJ, JSYDAJ_ND, " +
                "JSYDAJ_TM, JSYDAJ_SRQ, JSYDAJ_JRQ, JSYDAJ_JS, JSYDAJ_YS, JSYDAJ_BGQX, " +
                "JSYDAJ_MJ, JSYDAJ_XH, JSYDAJ_CFWZ, JSYDAJ_BZ, JSYDAJ_ATTH, IM_DATE, IM_MAN from T_JSYDAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("JSYDAJ_ML");
            archiveDates[2] = aList.get("JSYDAJ_FL");
            archiveDates[3] = aList.get("JSYDAJ_AJ");
            archiveDates[4] = aList.get("JSYDAJ_ND");
            String srq=(String)aList.get("JSYDAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("JSYDAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("JSYDAJ_JS");
            archiveDates[8] = aList.get("JSYDAJ_YS");
            archiveDates[9] = aList.get("JSYDAJ_BGQX");
            archiveDates[10] = aList.get("JSYDAJ_MJ");
            archiveDates[11] = aList.get("JSYDAJ_XH");
            archiveDates[12] = aList.get("JSYDAJ_CFWZ");
            archiveDates[13] = aList.get("JSYDAJ_BZ");
            archiveDates[14] = aList.get("JSYDAJ_DH");
            archiveDates[15] = aList.get("JSYDAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            tidyObjs(archiveDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Inserted before importJSYD_jn, which needs this row's generated id as archiveId.
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);


            if (aList.get("JSYDAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("JSYDAJ_ID").toString());
                importJSYD_jn(id, archiveDates[0].toString());
            }

        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importJSYD_jn(int id, String archiveId) throws Exception {
        // Besides the common document columns, JSYDJN_ML and JSYDJN_AJ are selected for the side
        // table.
        String sqlFrom = "select JSYDJN_ID ,JSYDJN_XH, JSYDJN_ZRZ, JSYDJN_TM, JSYDJN_YC, JSYDJN_RQ, JSYDJN_BZ, JSYDJN_WH, " +
                "JSYDJN_ML, JSYDJN_AJ, ATTH from T_JSYDJN where JSYDJN_PID = '" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        Object[] portDates = new Object[3];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("JSYDJN_XH");
            documentDatas[3] = aList.get("JSYDJN_ZRZ");
            documentDatas[4] = aList.get("JSYDJN_TM");
            documentDatas[5] = aList.get("JSYDJN_YC");
            String rq=(String)aList.get("JSYDJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("JSYDJN_BZ");
            documentDatas[8] = aList.get("JSYDJN_WH");
            // portDates carries the document id followed by JSYDJN_ML and JSYDJN_AJ, in the id,
            // mlh, ajh order of the insert below.
            portDates[0] = documentDatas[0];
            portDates[1] = aList.get("JSYDJN_ML");
            portDates[2] = aList.get("JSYDJN_AJ");
            tidyObjs(documentDatas);
            tidyObjs(portDates);

            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);
            // Keyed by the same id as the t_document row just inserted, so the two rows can be
            // joined on id.
            String sqlTo = "insert into t_document_ydda_jn(id, mlh,ajh) values(?,?,?)";
            jdbcTemplateDanYang.update(sqlTo, portDates);
        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importKJDA() throws Exception {
        // KJ cases follow the common nineteen-slot mapping into t_archive, with no side table.
        String sqlFrom = "select KJAJ_ID, KJAJ_DH, KJAJ_ML, KJAJ_FL, KJAJ_AJ, KJAJ_ND, KJAJ_TM, " +
                "KJAJ_SRQ, KJAJ_JRQ, KJAJ_JS, KJAJ_YS, KJAJ_BGQX, KJAJ_MJ, KJAJ_XH, KJAJ_CFWZ," +
                "KJAJ_BZ, KJAJ_ATTH,IM_DATE, IM_MAN  from T_KJAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("KJAJ_ML");
            archiveDates[2] = aList.get("KJAJ_FL");
            archiveDates[3] = aList.get("KJAJ_AJ");
            archiveDates[4] = aList.get("KJAJ_ND");
            String srq=(String)aList.get("KJAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("KJAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("KJAJ_JS");
            archiveDates[8] = aList.get("KJAJ_YS");
            archiveDates[9] = aList.get("KJAJ_BGQX");
            archiveDates[10] = aList.get("KJAJ_MJ");
            archiveDates[11] = aList.get("KJAJ_XH");
            archiveDates[12] = aList.get("KJAJ_CFWZ");
            archiveDates[13] = aList.get("KJAJ_BZ");
            archiveDates[14] = aList.get("KJAJ_DH");
            archiveDates[15] = aList.get("KJAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            tidyObjs(archiveDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);

            if (aList.get("KJAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("KJAJ_ID").toString());
                importKJDA_jn(id, archiveDates[0].toString());
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importKJDA_jn(int id, String archiveId) throws Exception {
        // The KJJN select has no YC column; KJJN_YH is selected instead and fills the yh slot.
        String sqlFrom = "select KJJN_ID ,KJJN_XH, KJJN_ZRZ, KJJN_TM, KJJN_RQ, KJJN_BZ, KJJN_WH, KJJN_YH, ATTH " +
                "from T_KJJN where KJJN_PID = '" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("KJJN_XH");
            documentDatas[3] = aList.get("KJJN_ZRZ");
            documentDatas[4] = aList.get("KJJN_TM");
            // Slot 5 takes KJJN_YH, where most document imports use their _YC column; it still
            // binds to the yh column of t_document.
            documentDatas[5] = aList.get("KJJN_YH");
            String rq=(String)aList.get("KJJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("KJJN_BZ");
            documentDatas[8] = aList.get("KJJN_WH");
            tidyObjs(documentDatas);
            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);
        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importSXZP() throws Exception {
        // SXZPAJ_ZS is selected on top of the common case columns and goes only into
        // t_archive_sxzp.
        String sqlFrom = "select SXZPAJ_ID, SXZPAJ_DH, SXZPAJ_ML, SXZPAJ_FL, SXZPAJ_AJ, SXZPAJ_ND, " +
                "SXZPAJ_TM, SXZPAJ_SRQ, SXZPAJ_JRQ, SXZPAJ_JS, SXZPAJ_YS, SXZPAJ_BGQX, SXZPAJ_MJ, " +
                "SXZPAJ_XH, SXZPAJ_CFWZ, SXZPAJ_BZ, SXZPAJ_ZS, SXZPAJ_ATTH, IM_DATE, IM_MAN from T_SXZPAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[2];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("SXZPAJ_ML");
            archiveDates[2] = aList.get("SXZPAJ_FL");
            archiveDates[3] = aList.get("SXZPAJ_AJ");
            archiveDates[4] = aList.get("SXZPAJ_ND");
            String srq=(String)aList.get("SXZPAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("SXZPAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("SXZPAJ_JS");
            archiveDates[8] = aList.get("SXZPAJ_YS");
            archiveDates[9] = aList.get("SXZPAJ_BGQX");
            archiveDates[10] = aList.get("SXZPAJ_MJ");
            archiveDates[11] = aList.get("SXZPAJ_XH");
            archiveDates[12] = aList.get("SXZPAJ_CFWZ");
            archiveDates[13] = aList.get("SXZPAJ_BZ");
            archiveDates[14] = aList.get("SXZPAJ_DH");
            archiveDates[15] = aList.get("SXZPAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            // portDates pairs the archive id with SXZPAJ_ZS, in the id, zs order of the
            // t_archive_sxzp insert.
            portDates[0] = archiveDates[0];
            portDates[1] = aList.get("SXZPAJ_ZS");
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Written first so that both the t_archive_sxzp row and the documents have an existing
            // archive id to refer to.
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);
            // The side row is written after t_archive and before the case's documents are fetched.
            String sqlTo = "insert into t_archive_sxzp(id, zs) values(?,?)";
            jdbcTemplateDanYang.update(sqlTo, portDates);
            if (aList.get("SXZPAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("SXZPAJ_ID").toString());
                importSXZP_jn(id, archiveDates[0].toString());
            }

        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importSXZP_jn(int id, String archiveId) throws Exception {
        // Document lookup for SXZP cases; only t_document is written for them.
        String sqlFrom = "select SXZPJN_ID ,SXZPJN_XH, SXZPJN_ZRZ, SXZPJN_TM, SXZPJN_YC, SXZPJN_RQ, SXZPJN_BZ, SXZPJN_WH, " +
                "ATTH from T_SXZPJN where SXZPJN_PID = '" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("SXZPJN_XH");
            documentDatas[3] = aList.get("SXZPJN_ZRZ");
            documentDatas[4] = aList.get("SXZPJN_TM");
            documentDatas[5] = aList.get("SXZPJN_YC");
            String rq=(String)aList.get("SXZPJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("SXZPJN_BZ");
            documentDatas[8] = aList.get("SXZPJN_WH");
            tidyObjs(documentDatas);
            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);
        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importTDLY() throws Exception {
        // The TDLYAJ select lists DH after BZ, but the values below are fetched by column name, so
        // the order of the select list does not affect the slot order.
        String sqlFrom = "select TDLYAJ_ID, TDLYAJ_ML, TDLYAJ_FL, TDLYAJ_AJ, TDLYAJ_ND, TDLYAJ_TM, " +
                "TDLYAJ_SRQ, TDLYAJ_JRQ, TDLYAJ_JS, TDLYAJ_YS, TDLYAJ_BGQX, TDLYAJ_MJ, TDLYAJ_XH, " +
                "TDLYAJ_CFWZ, TDLYAJ_BZ, TDLYAJ_DH, TDLYAJ_ATTH, IM_DATE, IM_MAN from T_TDLYAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("TDLYAJ_ML");
            archiveDates[2] = aList.get("TDLYAJ_FL");
            archiveDates[3] = aList.get("TDLYAJ_AJ");
            archiveDates[4] = aList.get("TDLYAJ_ND");
            String srq=(String)aList.get("TDLYAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("TDLYAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("TDLYAJ_JS");
            archiveDates[8] = aList.get("TDLYAJ_YS");
            archiveDates[9] = aList.get("TDLYAJ_BGQX");
            archiveDates[10] = aList.get("TDLYAJ_MJ");
            archiveDates[11] = aList.get("TDLYAJ_XH");
            archiveDates[12] = aList.get("TDLYAJ_CFWZ");
            archiveDates[13] = aList.get("TDLYAJ_BZ");
            archiveDates[14] = aList.get("TDLYAJ_DH");
            archiveDates[15] = aList.get("TDLYAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            tidyObjs(archiveDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The t_archive row is committed to the update before importTDLY_jn is called with its
            // id.
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);
            if (aList.get("TDLYAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("TDLYAJ_ID").toString());
                importTDLY_jn(id, archiveDates[0].toString());
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importTDLY_jn(int id, String archiveId) throws Exception {
        // TDLYJN has a TDLYJN_YH column and no YC column; the select also uses TDLYJN_PATH where
        // the other document selects use ATTH.
        String sqlFrom = "select TDLYJN_ID ,TDLYJN_XH, TDLYJN_ZRZ, TDLYJN_TM, TDLYJN_YH, TDLYJN_RQ, TDLYJN_BZ, TDLYJN_WH, " +
                "TDLYJN_PATH from T_TDLYJN where TDLYJN_PID = '" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("TDLYJN_XH");
            documentDatas[3] = aList.get("TDLYJN_ZRZ");
            documentDatas[4] = aList.get("TDLYJN_TM");
            // TDLYJN_YH fills the yh slot directly, like KJJN_YH in importKJDA_jn.
            documentDatas[5] = aList.get("TDLYJN_YH");
            String rq=(String)aList.get("TDLYJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("TDLYJN_BZ");
            documentDatas[8] = aList.get("TDLYJN_WH");
            tidyObjs(documentDatas);
            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);
        }
    }

    /**
     * 导入到档案表
     *
     * @throws Exception
     */
    public void importZHWS() throws Exception {
        // ZHWS cases write only t_archive at case level. Their documents, copied by importZHWS_jn,
        // also get a t_document_zhda_jn row.
        String sqlFrom = "select ZHWSAJ_ID, ZHWSAJ_DH, ZHWSAJ_ML, ZHWSAJ_FL, ZHWSAJ_AJ, ZHWSAJ_ND, " +
                "ZHWSAJ_TM, ZHWSAJ_SRQ, ZHWSAJ_JRQ, ZHWSAJ_JS, ZHWSAJ_YS, ZHWSAJ_BGQX, ZHWSAJ_MJ," +
                "ZHWSAJ_XH, ZHWSAJ_CFWZ,ZHWSAJ_BZ, ZHWSAJ_ATTH,IM_DATE, IM_MAN  from T_ZHWSAJ ";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] archiveDates = new Object[19];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("ZHWSAJ_ML");
            archiveDates[2] = aList.get("ZHWSAJ_FL");
            archiveDates[3] = aList.get("ZHWSAJ_AJ");
            archiveDates[4] = aList.get("ZHWSAJ_ND");
            String srq=(String)aList.get("ZHWSAJ_SRQ");
            archiveDates[5] = FormatDate.formatDate(srq);//起日期
            String jrq=(String)aList.get("ZHWSAJ_JRQ");
            archiveDates[6] = FormatDate.formatDate(jrq);//止日期
            archiveDates[7] = aList.get("ZHWSAJ_JS");
            archiveDates[8] = aList.get("ZHWSAJ_YS");
            archiveDates[9] = aList.get("ZHWSAJ_BGQX");
            archiveDates[10] = aList.get("ZHWSAJ_MJ");
            archiveDates[11] = aList.get("ZHWSAJ_XH");
            archiveDates[12] = aList.get("ZHWSAJ_CFWZ");
            archiveDates[13] = aList.get("ZHWSAJ_BZ");
            archiveDates[14] = aList.get("ZHWSAJ_DH");
            archiveDates[15] = aList.get("ZHWSAJ_TM");
            archiveDates[16] = 0;//state
            archiveDates[17] = "dy";
            archiveDates[18] = "000";//全宗号
            tidyObjs(archiveDates);
            if (archiveDates[9] == null || archiveDates[9].toString().trim().equals(""))
                archiveDates[9] = "永久";
            if (archiveDates[10] == null || archiveDates[10].toString().trim().equals(""))
                archiveDates[10] = "秘密";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, " +
                    "qrq, zrq,js,ys, " +
                    "bgqx, mj, xh, cfwz, bz,dh,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);


            if (aList.get("ZHWSAJ_ID") != null) {
                int id = Integer.parseInt(aList.get("ZHWSAJ_ID").toString());
                // The new archive id is passed on so that every ZHWS document row carries it as
                // ARCHIVE_ID.
                importZHWS_jn(id, archiveDates[0].toString());
            }

        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * 导入卷内文档
     *
     * @throws Exception
     */
    public void importZHWS_jn(int id, String archiveId) throws Exception {
        // Besides the common document columns, ZHWSJN_ML and ZHWSJN_AJ are selected for
        // t_document_zhda_jn.
        String sqlFrom = "select ZHWSJN_ID ,ZHWSJN_XH, ZHWSJN_ZRZ, ZHWSJN_TM, ZHWSJN_YC, ZHWSJN_RQ, ZHWSJN_BZ, ZHWSJN_WH, " +
                "ZHWSJN_ML, ZHWSJN_AJ, ATTH from T_ZHWSJN where ZHWSJN_PID = '" + id + "'";
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        Object[] documentDatas = new Object[9];
        Object[] portDates = new Object[3];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            documentDatas[0] = UUIDGenerator.generate();
            documentDatas[1] = archiveId;
            documentDatas[2] = aList.get("ZHWSJN_XH");
            documentDatas[3] = aList.get("ZHWSJN_ZRZ");
            documentDatas[4] = aList.get("ZHWSJN_TM");
            documentDatas[5] = aList.get("ZHWSJN_YC");
            String rq=(String)aList.get("ZHWSJN_RQ");
            documentDatas[6] = FormatDate.formatDate(rq);//日期
            documentDatas[7] = aList.get("ZHWSJN_BZ");
            documentDatas[8] = aList.get("ZHWSJN_WH");
            // The side row reuses the document id, then adds ZHWSJN_ML and ZHWSJN_AJ in the id,
            // mlh, ajh order of its insert.
            portDates[0] = documentDatas[0];
            portDates[1] = aList.get("ZHWSJN_ML");
            portDates[2] = aList.get("ZHWSJN_AJ");

            tidyObjs(documentDatas);
            tidyObjs(portDates);

            String sqlToDocument = "insert into t_document(id,ARCHIVE_ID,sxh,zrz,tm,yh,rq,bz,wh) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlToDocument, documentDatas);
            // Written after the t_document row and keyed by the same id.
            String sqlTo = "insert into t_document_zhda_jn(id, mlh,ajh) values(?,?,?)";
            jdbcTemplateDanYang.update(sqlTo, portDates);
        }
    }

    /**
     * 导入到档案表--只有文档
     */

    public void importdocMain() throws Exception {
        // Standalone documents from T_DocMain become t_archive rows with a t_archive_wsda
        // extension. No dates are converted and no child documents are fetched.
        String sqlFrom = "select JH, ND, BGQX, WH, ZRZ, TM, YS, MLH, FLH, AJH, MJ, QZH, BZ, DAGDH, DZWDH," +
                "SWH, GB,WZ, ZTGG, ZTLX, ZTSL, ZTDW, ZTC, QWBS, ZBBM, XBBM, ID, ATTH " +
                " from T_DocMain "
        ;
        List dataList = jdbcTemplateSqlServerDanYang.queryForList(sqlFrom);
        // This archive array has 13 slots rather than 19. It has no qrq, zrq, js, xh, cfwz or dh
        // values, and its order follows the shorter insert below: id, mlh, flh, ajh, nd, ys, bgqx,
        // mj, bz, tm, state, dwdm, qzh.
        Object[] archiveDates = new Object[13];
        Object[] portDates = new Object[17];
        for (int i = 0; i < dataList.size(); i++) {
            Map aList = (Map) dataList.get(i);
            archiveDates[0] = UUIDGenerator.generate();
            archiveDates[1] = aList.get("MLH");
            archiveDates[2] = aList.get("FLH");
            archiveDates[3] = aList.get("AJH");
            archiveDates[4] = aList.get("ND");
            archiveDates[5] = aList.get("YS");
            archiveDates[6] = aList.get("BGQX");
            archiveDates[7] = aList.get("MJ");
            archiveDates[8] = aList.get("BZ");
            archiveDates[9] = aList.get("TM");
            archiveDates[10] = 0;//state
            archiveDates[11] = "dy";
            // Here qzh comes from the source row instead of the fixed value used by the case
            // imports, and it is replaced only when blank.
            archiveDates[12] = aList.get("QZH");
            // portDates lists JH through XBBM in the column order of t_archive_wsda, with the
            // shared archive id last, in slot 16.
            portDates[0]=aList.get("JH");
            portDates[1] = aList.get("WH");
            portDates[2] = aList.get("ZRZ");
            portDates[3] = aList.get("DAGDH");
            portDates[4] = aList.get("DZWDH");
            portDates[5] = aList.get("SWH");
            portDates[6] = aList.get("GB");
            portDates[7] = aList.get("WZ");
            portDates[8] = aList.get("ZTGG");
            portDates[9] = aList.get("ZTLX");
            portDates[10] = aList.get("ZTSL");
            portDates[11] = aList.get("ZTDW");
            portDates[12] = aList.get("ZTC");
            portDates[13] = aList.get("QWBS");
            portDates[14] = aList.get("ZBBM");
            portDates[15] = aList.get("XBBM");
            portDates[16] = archiveDates[0];
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            // The defaults target slots 6 and 7 because BGQX and MJ sit at those positions in this
            // shorter array; moving a slot means moving its check as well.
            if (archiveDates[6] == null || archiveDates[6].toString().trim().equals(""))
                archiveDates[6] = "永久";
            if (archiveDates[7] == null || archiveDates[7].toString().trim().equals(""))
                archiveDates[7] = "秘密";
            // A QZH of "  " becomes "" during tidying and then "000" here, while a value such as
            // "A01" is kept as it is after trimming.
            if (archiveDates[12] == null || archiveDates[12].toString().trim().equals(""))
                archiveDates[12] = "000";

            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd," +
                    "ys, bgqx, mj,bz,tm, state,dwdm,qzh)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Written before t_archive_wsda so the extension row's id refers to an existing
            // archive row.
            jdbcTemplateDanYang.update(sqlToArchive, archiveDates);
            String sqlTo = "insert into t_archive_wsda(jh, wh, zrz, dagdh, dzwdh, swh, gb, wz," +
                    "ztgg,ztlx,ztsl,ztdw,ztc,qwbs,zbbm,xbbm,id)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateDanYang.update(sqlTo, portDates);

        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

/**
 * 原文导入
 */

  public void importOriginal(String ownerId,String path, String updateTime) throws Exception{
      // Writes one t_original row per call. The caller supplies the owner id, the file path and
      // the update time text, which FormatDate.formatDate converts before binding.
      Object[] originalDates = new Object[5];
       originalDates[0] = UUIDGenerator.generate();
       originalDates[1] = ownerId;
       originalDates[2] = path;
       originalDates[3] = FormatDate.formatDate(updateTime);
       // file_size is always bound to the constant 123, whatever file path refers to.
       originalDates[4]=123;
       String sqlToOriginal="insert into t_original(id, owner_id, path, update_time,file_size)" +
                   " values(?,?,?,?,?)";
     jdbcTemplateDanYang.update(sqlToOriginal,originalDates);
       // Prints one line per inserted file, with the current time from new Date().
       System.out.println("导入原文一条"+new Date());
   }

    // null 转为空串，字符串去除首尾空格
    private void tidyObjs(Object[] objs) {
        // Changes the array in place, so callers bind the changed values from the same array they
        // passed in. For example [null, "  a ", 0] becomes ["", "a", 0]: null turns into the empty
        // string, strings are trimmed, and values of other types such as Integer are left alone.
        for (int j = 0; j < objs.length; j++) {
            if (objs[j] == null)
                objs[j] = "";
            // The exact class comparison trims only plain String values. A null slot was already
            // replaced on the line above, so getClass never runs on null here.
            if (objs[j].getClass() == String.class) {
                objs[j] = objs[j].toString().trim();
            }
        }
    }

}
