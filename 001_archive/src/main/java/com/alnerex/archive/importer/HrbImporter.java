/*
 * Copies records from the database reached through jdbcTemplate1 into tables written through
 * jdbcTemplate, one row at a time. importOriginal turns file-node rows into t_original rows and
 * rewrites each store path. The other three methods read arc_ajinfo and parse each row's
 * ajdescription XML with parseXml, picking ElementData values by their Id attribute. importArchive
 * fills the common t_archive columns, while importTDSYQDJ and importTDTXQL fill type-specific
 * tables for the arctype values tdsyqdj and tdtxql, keyed by the same source ID. Each method
 * reuses one parameter array across rows and prints a running counter and the source row count to
 * standard output.
 */
package com.alnerex.archive.importer;

import com.alnerex.archive.BaseImporter;
import com.alnerex.archive.UUIDGenerator;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HrbImporter extends BaseImporter {

    /**
     * Joins each node under parent_id 114 to its child file nodes. Because of the right join, a
     * parent with no children still yields one row whose child columns are null, and the NODE_SIZE
     * check below skips that row.
     */
    public void importOriginal() {
        String sqlFrom = "select t1.node_name as filename,t1.update_time,t1.node_size,t1.store_url,t2.node_name as name " +
                "from t_fc_node t1 right join t_fc_node t2 on t2.id=t1.parent_id where t2.parent_id=114";
        // queryForList keys each row map case-insensitively, so the upper-case keys below match
        // the lower-case aliases in the query.
        List<Map<String, Object>> dataList = jdbcTemplate1.queryForList(sqlFrom);
        // One array serves every row and each slot is overwritten before an insert; a row without
        // a path leaves the loop before it is inserted, so slot 5 never goes stale.
        Object[] portDates = new Object[7];
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> row = dataList.get(i);
            // A fresh id is generated for every row, including rows that are skipped later.
            portDates[0]= UUIDGenerator.generate();
            portDates[1]=row.get("NODE_SIZE");
            if (portDates[1] != null && portDates[1] != "") {
                // full_text is always stored as an empty string, and owner_id takes the parent
                // node's NAME rather than an id.
                portDates[2] = "";
                portDates[3] = row.get("FILENAME");
                portDates[4] = row.get("NAME");
                String path=(String)row.get("STORE_URL");

                if (path != null && path != "") {
                    // Drops the first eight characters and wraps the segment before the next '/'
                    // in ${...}. For example, "12345678disk1/a/b.pdf" gives rest "disk1/a/b.pdf"
                    // and index 5, so the stored path is "${disk1}/a/b.pdf". A path shorter than
                    // eight characters, or one with no '/' after them, throws
                    // StringIndexOutOfBoundsException and ends the import.
                    String rest = path.substring(8);
                    int index = rest.indexOf('/');
                    portDates[5] = "${" + rest.substring(0, index) + "}" + rest.substring(index);
                }
                else{
                    // A row with a size but no store path is not inserted.
                    continue;
                }
                portDates[6] = row.get("UPDATE_TIME");
                String sqlTo = "insert into t_original (" +
                        "id," +"file_size," +
                        "full_text," +"name,"+"owner_id," +
                        "path,"+"update_time) " +
                        "VALUES(?,?,?,?,?,?,?)";
                System.out.println(portDates);
                jdbcTemplate.update(sqlTo, portDates);
                // The counter is the row's position in the query result, so it jumps over skipped
                // rows.
                System.out.println(i+1);
            }
        }
        System.out.println("---------------------------------------------------------");
        // The total is the number of queried rows, including skipped ones, not the number
        // inserted.
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入Original数据成功!!!!!!!!!!!");

    }

    /**
     * Copies every arc_ajinfo row into t_archive. It maps QNY and ZNY to qrq and zrq and
     * ARCHIVESID to dh, and it takes the title tm from the description XML.
     */
    public void importArchive() throws Exception {
        String sqlFrom = "select id, arctype, dwdm, qzh, mlh, ajh, flh, nd, qny, zny, js, ys, bgqx, mj, xh, cfwz, " +
                "archivesid, bz ,t.ajdescription.getclobval() as ajdescription " +
                "from arc_ajinfo t";
        List<Map<String, Object>> dataList = jdbcTemplate1.queryForList(sqlFrom);
        // Slots 0 to 16 follow the insert's column order and slot 17 holds tm. All 18 slots are
        // rewritten for each row, so no value carries over from the previous one.
        Object[] portDates = new Object[18];
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> row = dataList.get(i);
            portDates[0] = row.get("ID");
            portDates[1] = row.get("DWDM");
            portDates[2] = row.get("QZH");
            portDates[3] = row.get("MLH");
            portDates[4] = row.get("AJH");
            portDates[5] = row.get("FLH");
            portDates[6] = row.get("ND");
            portDates[7] = row.get("QNY");
            portDates[8] = row.get("ZNY");
            portDates[9] = row.get("JS");
            portDates[10] = row.get("YS");
            portDates[11] = row.get("BGQX");
            portDates[12] = row.get("MJ");
            portDates[13] = row.get("XH");
            portDates[14] = row.get("CFWZ");
            portDates[15] = row.get("ARCHIVESID");
            portDates[16] = row.get("BZ");
            StringBuilder xml = new StringBuilder();
            // The row's CLOB text is appended after an XML declaration so that parseXml receives
            // one complete document.
            xml.append("<?xml version=\"1.0\" encoding=\"GBK\" ?>");
            // A null description reads as an empty one, so the title is "".
            xml.append(row.get("AJDESCRIPTION") != null ? row.get("AJDESCRIPTION") : "<Description/>");
            Document document = parseXml(xml.toString());
            // The title is the first ElementData whose Id is QLRMC, falling back to QLR, then to
            // an empty string.
            Node node= document.selectSingleNode("//ElementData[@Id='QLRMC']");
            if(node==null){
                node=document.selectSingleNode("//ElementData[@Id='QLR']");
            }
            portDates[17]= node != null ? node.getText() : "";

            // Null source values become empty strings, so no column of the insert receives SQL
            // NULL.
            for (int j = 0; j < portDates.length; j++) {
                if (portDates[j] == null) {
                    portDates[j] = "";
                }
            }
            // A bgqx that was null in the source, now the empty literal from the loop above,
            // defaults to 永久; mj below likewise defaults to 公开.
            if(portDates[11]==""){
                portDates[11] = "永久";
            }
            if( portDates[12]==""){
                portDates[12] = "公开";
            }
            String sqlTo = "insert into t_archive (id, dwdm, qzh, mlh, ajh, flh, nd,qrq,zrq, js, ys, bgqx, mj, xh, cfwz, dh, bz,tm) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplate.update(sqlTo, portDates);
            System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入Archive数据成功!!!!!!!!!!!");

    }

    /**
     * Handles only rows whose arctype is tdsyqdj, storing 19 description fields plus the source ID
     * in T_ARCHIVE_TDSYQDJ.
     */
    public void importTDSYQDJ() throws Exception {
        String sqlFrom = "select id, arctype, dwdm, qzh, mlh, ajh, flh, nd, qny, zny, js, ys, bgqx, mj, xh, cfwz, " +
                "archivesid, bz ,t.ajdescription.getclobval() as ajdescription " +
                "from arc_ajinfo t where arctype='tdsyqdj' ";
        List<Map<String, Object>> dataList = jdbcTemplate1.queryForList(sqlFrom);

        Object[] portDates = new Object[20];
        // nodes[j] feeds portDates[j], so the order of the XPath lookups must match the column
        // order of the insert, with ID last in slot 19.
        Node[] nodes = new Node[19];

        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> row = dataList.get(i);
            StringBuilder xml = new StringBuilder();
            xml.append("<?xml version=\"1.0\" encoding=\"GBK\" ?>");
            // A null description parses to an empty Description element, so every field below is
            // stored as an empty string.
            xml.append(row.get("AJDESCRIPTION") != null ? row.get("AJDESCRIPTION") : "<Description/>");
            Document document = parseXml(xml.toString());
            nodes[0] = document.selectSingleNode("//ElementData[@Id='BGQTDZH']");
            nodes[1] = document.selectSingleNode("//ElementData[@Id='CRHTH']");
            nodes[2] = document.selectSingleNode("//ElementData[@Id='DYMJ']");
            nodes[3] = document.selectSingleNode("//ElementData[@Id='JIS']");
            nodes[4] = document.selectSingleNode("//ElementData[@Id='PFWH']");
            nodes[5] = document.selectSingleNode("//ElementData[@Id='QDJG']");
            nodes[6] = document.selectSingleNode("//ElementData[@Id='QLRMC']");
            nodes[7] = document.selectSingleNode("//ElementData[@Id='SYQLX']");
            nodes[8] = document.selectSingleNode("//ElementData[@Id='SYQMJ']");
            nodes[9] = document.selectSingleNode("//ElementData[@Id='SYQR']");
            nodes[10] = document.selectSingleNode("//ElementData[@Id='TDDJ']");
            nodes[11] = document.selectSingleNode("//ElementData[@Id='TDXZ']");
            nodes[12] = document.selectSingleNode("//ElementData[@Id='TDZH']");
            nodes[13] = document.selectSingleNode("//ElementData[@Id='TDZL']");
            nodes[14] = document.selectSingleNode("//ElementData[@Id='TFH']");
            nodes[15] = document.selectSingleNode("//ElementData[@Id='TZJG']");
            nodes[16] = document.selectSingleNode("//ElementData[@Id='YT']");
            nodes[17] = document.selectSingleNode("//ElementData[@Id='ZDH']");
            nodes[18] = document.selectSingleNode("//ElementData[@Id='ZZRQ']");
            // Each lookup takes the first matching ElementData in the document, and a missing
            // element is stored as an empty string.
            for (int j = 0; j < nodes.length; j++) {
                if (nodes[j] != null) {
                    portDates[j] = nodes[j].getText();

                } else {
                    portDates[j] = "";
                }

            }
            portDates[19] = row.get("ID");

            String sqlTo = "insert into T_ARCHIVE_TDSYQDJ(bgqtdzh, crhth, dymj, jis, pfwh, qdjg, qlrmc, syqlx, syqmj, syqr, tddj, tdxz, tdzh, tdzl, tfh, tzjg, yt,zdh,zzrq,id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplate.update(sqlTo, portDates);
            System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入T_ARCHIVE_TDSYQDJ数据成功!!!!!!!!!!!");
    }

    /**
     * Follows the same steps as importTDSYQDJ for arctype tdtxql, writing its own 19 Ids to
     * T_ARCHIVE_TDTXQL.
     */
    public void importTDTXQL() throws Exception {
        String sqlFrom = "select id, arctype, dwdm, qzh, mlh, ajh, flh, nd, qny, zny, js, ys, bgqx, mj, xh, cfwz," +
                " archivesid, bz ,t.ajdescription.getclobval() as ajdescription" +
                " from arc_ajinfo t where arctype='tdtxql' ";
        List<Map<String, Object>> dataList = jdbcTemplate1.queryForList(sqlFrom);

        Object[] portDates = new Object[20];
        // As in importTDSYQDJ, index j of nodes and of portDates must line up with the j-th column
        // of the insert, and ID fills slot 19.
        Node[] nodes = new Node[19];

        for (int i = 0; i < dataList.size(); i++) {
            Map<String, Object> row = dataList.get(i);
            StringBuilder xml = new StringBuilder();
            xml.append("<?xml version=\"1.0\" encoding=\"GBK\" ?>");
            xml.append(row.get("AJDESCRIPTION") != null ? row.get("AJDESCRIPTION") : "<Description/>");
            Document document = parseXml(xml.toString());
            nodes[0] = document.selectSingleNode("//ElementData[@Id='CXQX']");
            nodes[1] = document.selectSingleNode("//ElementData[@Id='FZRQ']");
            nodes[2] = document.selectSingleNode("//ElementData[@Id='QLR']");
            nodes[3] = document.selectSingleNode("//ElementData[@Id='QLSX']");
            nodes[4] = document.selectSingleNode("//ElementData[@Id='SDRQ']");
            nodes[5] = document.selectSingleNode("//ElementData[@Id='SYQLX']");
            nodes[6] = document.selectSingleNode("//ElementData[@Id='SYQMJ']");
            nodes[7] = document.selectSingleNode("//ElementData[@Id='TDXZ']");
            nodes[8] = document.selectSingleNode("//ElementData[@Id='TDZH']");
            nodes[9] = document.selectSingleNode("//ElementData[@Id='TDZL']");
            nodes[10] = document.selectSingleNode("//ElementData[@Id='TFH']");
            nodes[11] = document.selectSingleNode("//ElementData[@Id='TXQLZH']");
            nodes[12] = document.selectSingleNode("//ElementData[@Id='TXQLZLJFW']");
            nodes[13] = document.selectSingleNode("//ElementData[@Id='YT']");
            nodes[14] = document.selectSingleNode("//ElementData[@Id='YWR']");
            nodes[15] = document.selectSingleNode("//ElementData[@Id='ZDH']");
            nodes[16] = document.selectSingleNode("//ElementData[@Id='ZXAJH']");
            nodes[17] = document.selectSingleNode("//ElementData[@Id='ZXMLH']");
            nodes[18] = document.selectSingleNode("//ElementData[@Id='ZXSJ']");
            for (int j = 0; j < nodes.length; j++) {
                if (nodes[j] != null) {
                    portDates[j] = nodes[j].getText();
                } else {
                    portDates[j] = "";
                }
            }
            portDates[19] = row.get("ID");

            String sqlTo = "insert into T_ARCHIVE_TDTXQL(cxqx," +
                    " fzrq, qlr, qlsx, sdrq, syqlx, syqmj, tdxz, tdzh, tdzl," +
                    " tfh, txqlzh, txqlzljfw, yt, ywr, zdh, zxajh, zxmlh, zxsj,id)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplate.update(sqlTo, portDates);
            System.out.println(i+1);

        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有" + dataList.size() + "条数据");
        System.out.println("!!!!!!!!!!!导入AJINFO_T_ARCHIVE_TDTXQL数据成功!!!!!!!!!!!");
    }

    // Parses the description XML without resolving external entities or DTDs
    private Document parseXml(String text) throws Exception {
        // A new reader is built on every call, so no parser state passes from one row to the next.
        SAXReader reader = new SAXReader();
        // setFeature throws SAXException if the underlying SAX parser does not support a feature,
        // and that exception propagates to the importing method.
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Malformed XML raises DocumentException, a checked exception that propagates out of the
        // calling import method and stops its loop at the current row.
        return reader.read(new StringReader(text));
    }
}
