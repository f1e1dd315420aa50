/*
 * Copies archive records from legacy source tables into a target schema. Each public import method
 * reads one source table, maps every row to a t_archive record plus a category-specific extension
 * row that shares the same generated id. For the categories whose source query includes an id
 * column, it also pulls the linked item rows into t_document and a matching per-category table.
 * One category also copies scanned images from a binary column to disk and records them in
 * t_original. Values are collected in reused Object arrays, normalized by tidyObjs and bound by
 * position, so array order must match each insert's column list.
 */
package com.alnerex.archive.importer;

import com.alnerex.archive.BaseImporter;
import com.alnerex.archive.UUIDGenerator;
import com.alnerex.archive.util.FormatDate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class JinTanImporter extends BaseImporter{

    /**
     * Imports one id window of djaj_k. For each row that has an id, it imports that row's item
     * rows through importTddj_jn(int, String). The count argument only positions the window.
     */
    public void importTddj(long count) throws Exception{
        // Shifts the window start, then the query covers 20000 consecutive ids. For example, count
        // 0 becomes 4960 and selects ids 4960 to 24959; count 20000 selects 24960 to 44959.
        count+=5000-40;
        // The bounds are concatenated into the SQL text. Because count is a long, only digits and
        // a minus sign can appear in it.
        String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 起年月, 止年月, 件数, " +
              		"页数, 保管期限, 密级, 箱号, 存放位置, 备注,地籍号,权利人名称,土地座落,权属性质,原地籍号,土地证号,id " +
                "from djaj_k where id between "+count+" and "+(count+20000-1);
        // queryForList loads the whole window into memory as one map per row, keyed by column
        // name. A column not in the select list therefore reads back as null from Map.get.
        List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);

        // Slots 0 to 18 follow the column order of the t_archive insert below. The array is reused
        // for every row, and each slot is reassigned before each insert.
        Object[] archiveDates = new Object[19];
        // Seven values in the column order of t_archive_tddj. Slot 6 carries the new archive id,
        // so the extension row and the t_archive row share one key.
        Object[] portDates = new Object[7];

        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	// One fresh id per source row. It becomes the t_archive id, the extension row id and
        	// the ARCHIVE_ID of every item row imported for this record.
        	archiveDates[0] = UUIDGenerator.generate();
        	archiveDates[1] = aList.get("目录号");
        	archiveDates[2] = aList.get("分类号");
        	archiveDates[3] = aList.get("案卷号");
            archiveDates[4] = aList.get("年度");

            // The cast assumes the column arrives as a String or null. The conversion to a stored
            // date value is left to FormatDate.formatDate.
            String qny = (String)aList.get("起年月");
            archiveDates[5] =FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] =aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            // The state column is set to 1 for every record this class imports.
            archiveDates[14] = 1;
            // A row with a null 案卷号 produces no inserts and no item import, but it is still
            // counted in the total printed at the end.
            if(archiveDates[3] != null){
            String strAjh = archiveDates[3].toString();
            // Parsing through float accepts both "12" and "12.0" and truncates to 12. Text that is
            // not a number throws NumberFormatException and ends the method.
            float fAjh = Float.parseFloat(strAjh);
            int ajh = (int)fAjh;
            // Builds the dh key as "jt-", the trimmed 目录号, "-" and the whole 案卷号. For example, 目录号
            // " 3 " with 案卷号 "12.0" gives "jt-3-12". A null 目录号 throws NullPointerException here.
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            // Both dwdm and qzh are set to the constant "jt".
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            // This category has no title column in its query, so tm takes the right-holder name.
            archiveDates[18] = aList.get("权利人名称");
            
            
            // These defaults for a blank retention period and secret level also catch
            // whitespace-only text. They therefore give the same result whether they run before or
            // after tidyObjs.
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) archiveDates[10] = "秘密";

            portDates[0] = aList.get("地籍号");
            portDates[1] = aList.get("权利人名称");
            portDates[2] = aList.get("土地座落");
            portDates[3] = aList.get("权属性质");
            portDates[4] = aList.get("原地籍号");
            
            portDates[5] = aList.get("土地证号");
            // Copied from slot 0, so the extension row uses the same key as the t_archive row.
            portDates[6] = archiveDates[0];
            
            
            // tidyObjs changes both arrays in place: nulls become "" and String values are
            // trimmed. Dates, numbers and other types pass through unchanged.
            tidyObjs(archiveDates);
            tidyObjs(portDates);
            // The 19 placeholders bind archiveDates slots 0 to 18 in order. Adding a column means
            // adding a slot and a placeholder at the same position.
            String sqlToArchive = "insert into t_archive" +
            		"(id, mlh, flh, ajh, " +
            		"nd, qrq, zrq,js,ys, " +
            		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
            		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

            String sqlTo = "insert into t_archive_tddj"+
            		"(djh, qlrmc, tdzl, qsxz, ydjh, tdzh,id) " +
            		"values(?,?,?,?,?,?,?)";
            // Runs after the t_archive insert, so the extension row's id already exists there.
            jdbcTemplateJinTan.update(sqlTo,portDates);
            
            if(aList.get("id") != null){
            	// The id is read as text and parsed as an int. "123" works, but text with a
            	// fraction such as "123.0" throws NumberFormatException.
            	int id = Integer.parseInt(aList.get("id").toString());
            	
            	// Passes the new archive id so that every item row becomes a child of the record
            	// just inserted.
            	importTddj_jn(id,archiveDates[0].toString());
            	
            	// The progress counter is printed only for rows that reached the item import, so
            	// skipped rows leave gaps in the printed sequence.
            	System.out.println(i+1);
            }
          }
        }
        System.out.println("---------------------------------------------------------");
        // Reports the number of fetched rows, which includes any rows skipped for a missing 案卷号.
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }
    
    /**
     * Copies the item rows of one djaj_k record. Each djjn_k row whose AId equals the source id
     * becomes a t_document row under archiveId plus a t_document_tddj_jn row with the same new id.
     */
    private void importTddj_jn(int id, String archiveId) throws Exception {
		// The AId filter is concatenated from an int, so only digits and a minus sign can enter
		// the SQL.
		String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, " +
				"责任者, 题名, 日期, 页号, 备注," +
				"身份证号码, 土地证号 " +
				"from djjn_k where AId =" + String.valueOf(id);
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);

		// Slots follow the t_document column list: id, ARCHIVE_ID, bz, rq, sxh, tm, wh, yh, zrz.
		// That is why 备注 is placed in slot 2 rather than in query order.
		Object[] documentDatas = new Object[9];
		// Five values for t_document_tddj_jn. Slot 4 holds the document id so that both rows share
		// one key.
		Object[] portDates = new Object[5];

		for (int i = 0; i < dataList.size(); i++) {
			Map aList = (Map) dataList.get(i);

			documentDatas[0] = UUIDGenerator.generate();
			documentDatas[1] = archiveId;
			documentDatas[2] = aList.get("备注");
			
			String rq = (String)aList.get("日期");
			// As with the record dates, the 日期 text is cast to String and converted by
			// FormatDate.formatDate.
			documentDatas[3] = FormatDate.formatDate(rq);

			documentDatas[4] = aList.get("顺序号");
			documentDatas[5] = aList.get("题名");
			documentDatas[6] = aList.get("文号");
			documentDatas[7] = aList.get("页号");
			documentDatas[8] = aList.get("责任者");

			portDates[0] = aList.get("案卷号");
			portDates[1] = aList.get("目录号");
			
			portDates[2] = aList.get("身份证号码");
			portDates[3] = aList.get("土地证号");
			portDates[4] = documentDatas[0];

			tidyObjs(documentDatas);
			tidyObjs(portDates);
			String sqlToDocument = "insert into t_document"
					+ "(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz) values"
					+ "(?,?,?,?,?,?,?,?,?)";

			// The document row is written before its extension row, and both are written inside
			// the loop. An exception therefore stops the import partway through the item list.
			jdbcTemplateJinTan.update(sqlToDocument, documentDatas);


			String sqlTo = "insert into t_document_tddj_jn" + "(ajh, mlh, sfzhm,tdzh,id)"
					+ " values(?,?,?,?,?)";
			jdbcTemplateJinTan.update(sqlTo, portDates);
			// Prints a per-item counter that restarts at 1 for each record.
			System.out.println("卷内" + (i + 1));
		}
	}
    
    /**
     * Follows the same flow as importTddj, but reads all of ydaj_k with no id window. It takes tm
     * from 案卷标题 and writes a one-column t_archive_ydda row holding only the archive id.
     */
    public void importYdda() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, "+
    	"页数, 保管期限, 密级, 箱号, 存放位置, 备注,id from ydaj_k";
    	List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
    	
        Object[] archiveDates = new Object[19];
        // A single slot: the extension table receives only the shared archive id.
        Object[] portDates = new Object[1];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            String qny = (String)aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // There is no null check here as in importTddj. A null 案卷号 throws NullPointerException
            // and ends the method, and a value such as "7.0" gives 7.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            // A null 目录号 also throws here. For example, 目录号 "A1" with 案卷号 "7" gives dh "jt-A1-7".
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("案卷标题");
            // Copied before tidyObjs. Because it is the generated id, the extension row and the
            // t_archive row share the same key.
            portDates[0] = archiveDates[0];
            
            // This gives the same default rule as importTddj: blank or missing values become "永久"
            // and "秘密".
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            

            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
            String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	// The archive row is written first, then the extension row that refers to it.
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_ydda"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
            // A row without an id still gets its archive and extension rows, but no items and no
            // counter line.
            if(aList.get("id") != null){
            	int id = Integer.parseInt(aList.get("id").toString());
            	
            	importYdda_jn(id,archiveDates[0].toString());
            	
            	System.out.println(i+1);
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    }

    /**
     * Copies the ydjn_k item rows whose AId matches the source id into t_document under archiveId.
     * It also writes t_document_ydda_jn rows that hold ajh, mlh and the shared document id.
     */
    private void importYdda_jn(int id, String archiveId) throws Exception {
    	String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, " +
		"责任者, 题名, 日期, 页号, 备注 from ydjn_k where AId ="+String.valueOf(id);
    	List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
    	
    	Object[] documentDatas = new Object[9];
		// Three values in the order of the t_document_ydda_jn insert, with slot 2 taking the
		// document id.
		Object[] portDates = new Object[3];
		
    	for (int i = 0; i < dataList.size(); i++) {
			Map aList = (Map) dataList.get(i);

			documentDatas[0] = UUIDGenerator.generate();
			documentDatas[1] = archiveId;
			documentDatas[2] = aList.get("备注");
			
			String rq = (String)aList.get("日期");
			documentDatas[3] = FormatDate.formatDate(rq);

			documentDatas[4] = aList.get("顺序号");
			documentDatas[5] = aList.get("题名");
			documentDatas[6] = aList.get("文号");
			documentDatas[7] = aList.get("页号");
			documentDatas[8] = aList.get("责任者");

			portDates[0] = aList.get("案卷号");
			portDates[1] = aList.get("目录号");
		
			// Links the extension row to the t_document row by the same generated id.
			portDates[2] = documentDatas[0];

			tidyObjs(documentDatas);
			tidyObjs(portDates);
			String sqlToDocument = "insert into t_document"
					+ "(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz) values"
					+ "(?,?,?,?,?,?,?,?,?)";

			jdbcTemplateJinTan.update(sqlToDocument, documentDatas);


			String sqlTo = "insert into t_document_ydda_jn" + 
					"(ajh, mlh, id)"
					+ " values(?,?,?)";
			jdbcTemplateJinTan.update(sqlTo, portDates);
			System.out.println("卷内" + (i + 1));
		}
    }

    /**
     * Follows the same flow as importYdda for zh_ajk, writing t_archive_zhda rows. Its item import
     * additionally copies scanned attachments.
     */
    public void importZhda() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题, 起年月, 止年月, 件数, "+
    	"页数, 保管期限, 密级, 箱号, 存放位置, 备注,id from zh_ajk";
    	List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
    	
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[1];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            String qny = (String)aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // A null 案卷号 throws NullPointerException. Numeric text with a fraction is truncated,
            // so "4.0" gives 4.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("案卷标题");
            portDates[0] = archiveDates[0];
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_zhda"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
            // Only rows with an id get items and their attachments.
            if(aList.get("id") != null){
            	int id = Integer.parseInt(aList.get("id").toString());
            	
            	importZhda_jn(id,archiveDates[0].toString());
            	
            	System.out.println(i+1);
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }
    /**
     * Copies zh_jnk item rows like the other item importers. For each item with a non-blank 扫描图像
     * value, it also imports the referenced images owned by the new document id.
     */
    private void importZhda_jn(int id, String archiveId) throws Exception {
    	String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, " +
		"责任者, 题名, 日期, 页号, 备注,扫描图像 from zh_jnk where AId ="+String.valueOf(id);
    	List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
    	
    	Object[] documentDatas = new Object[9];
		// The slot order is ajh, mlh, then document id, matching t_document_zhda_jn.
		Object[] portDates = new Object[3];
		
    	for (int i = 0; i < dataList.size(); i++) {
			Map aList = (Map) dataList.get(i);

			documentDatas[0] = UUIDGenerator.generate();
			documentDatas[1] = archiveId;
			documentDatas[2] = aList.get("备注");
			
			String rq = (String)aList.get("日期");
			documentDatas[3] = FormatDate.formatDate(rq);

			documentDatas[4] = aList.get("顺序号");
			documentDatas[5] = aList.get("题名");
			documentDatas[6] = aList.get("文号");
			documentDatas[7] = aList.get("页号");
			documentDatas[8] = aList.get("责任者");

			portDates[0] = aList.get("案卷号");
			portDates[1] = aList.get("目录号");
		
			portDates[2] = documentDatas[0];

			tidyObjs(documentDatas);
			tidyObjs(portDates);
			String sqlToDocument = "insert into t_document"
					+ "(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz) values"
					+ "(?,?,?,?,?,?,?,?,?)";

			jdbcTemplateJinTan.update(sqlToDocument, documentDatas);


			String sqlTo = "insert into t_document_zhda_jn" + 
					"(ajh, mlh, id)"
					+ " values(?,?,?)";
			jdbcTemplateJinTan.update(sqlTo, portDates);
			
			
			// The 扫描图像 text lists image ids that are split by parseStrs. A null or blank value
			// skips the attachment import, and the counter line too.
			String originalId =(String)aList.get("扫描图像");
			if(originalId != null && !originalId.trim().equals("")){
				// portDates[2] is the document id after tidyObjs, so each t_original row is owned
				// by the t_document row inserted just above.
				importZhda_original(originalId,(String)portDates[2]);
				
				System.out.println("卷内" + (i + 1));
			}
		}
    }
	/**
	 * For each id piece parsed from the 扫描图像 text, this reads the matching SMYJ rows, writes each
	 * image to disk with storePic and inserts a t_original row. A failure on one image is printed
	 * and skipped.
	 */
	private void importZhda_original(String originalId,String jnId) throws Exception {
		// The pieces may carry surrounding spaces, which are trimmed at the lookup below.
		List<String> strs = parseStrs(originalId);
		
		for(int count=0;count<strs.size();count++){
			
			// AutoID is bound as a parameter rather than concatenated. A piece that matches no row
			// simply inserts nothing.
			String sqlFrom = "select ImageName, ImageFile, AutoID from SMYJ where AutoID = ?";
			
			// The handler's processRow runs once per matching row and captures jnId from the
			// enclosing method.
			jdbcTemplateSqlServerJinTan.query(sqlFrom,new Object[]{strs.get(count).trim()},new RowCallbackHandler(){
				public void processRow(ResultSet rs) throws SQLException {
					
					// Slots follow id, file_size, name, owner_id, path. Slot 1 is filled last
					// because the size is known only after the file is written.
					Object[] oriObjects = new Object[5];
					
					InputStream is = null;
					
					// Any exception from reading the row, writing the file or inserting is caught.
					// The image is skipped with a message, and the remaining rows and ids
					// continue.
					try{
					oriObjects[0] = UUIDGenerator.generate();
					is = rs.getBinaryStream("ImageFile");
					
					// A null ImageName makes trim throw, which the catch turns into a skipped
					// image.
					String fileName = rs.getString("ImageName").trim();
					oriObjects[2] = fileName;
					oriObjects[3] = jnId;
					// The stored path starts with the "${originalRoot}" placeholder and then
					// follows the same folder layout that storePic writes to. It uses the new id
					// as the folder name, so the record and the file on disk match by id and name.
					oriObjects[4] = "${originalRoot}/document/2010-10-27/"+oriObjects[0]+"/"+fileName;
					
					
		        	// The folder is new for each generated id, so storePic writes the stream and
		        	// returns the written size in bytes.
		        	oriObjects[1] = storePic(is,oriObjects[0],fileName);
		        	
					String sqlTo = "insert into t_original"+"(id,file_size,name,owner_id,path)" +
							" values(?,?,?,?,?)";
					
					jdbcTemplateJinTan.update(sqlTo, oriObjects);
					
					System.out.println("原文（附件）");
					
					}catch(Exception e){
						System.out.println("原文（附件）导入过程发生错误");
					}
				}
				
			});
		}
	}
    
    
    /**
     * Follows the same flow as importYdda for xfaj_k, writing t_archive_xfda rows. Its item import
     * carries extra petition fields.
     */
    public void importXfda() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题,"+
    	"起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注,id from xfaj_k";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[1];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            
            String qny = (String)aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // A null 案卷号 throws NullPointerException and ends the import, while "3.0" gives 3.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("案卷标题");
            portDates[0] = archiveDates[0];
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_xfda"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
            // Rows lacking an id get archive and extension rows but no items.
            if(aList.get("id") != null){
            	int id = Integer.parseInt(aList.get("id").toString());
            	
            	importXfda_jn(id,archiveDates[0].toString());
            	
            	System.out.println(i+1);
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }
    /**
     * Copies xf_k item rows under archiveId into t_document. Seven further source columns plus the
     * document id go into t_document_xfda_jn.
     */
    private void importXfda_jn(int id, String archiveId)throws Exception {
    	String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, " +
		"责任者, 题名, 日期, 页号, 信访人, 地区, 单位, 内容选摘, 处理回复, 备注" +
		" from xf_k where AId ="+String.valueOf(id);
    	
    	List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
    	
    	Object[] documentDatas = new Object[9];
    	
    	// Slots follow the insert's column order ajh, clhf, dq, dw, mlh, nrxz, xfr, id. That is
    	// why the source columns are gathered out of query order.
    	Object[] portDates = new Object[8];
		
    	for (int i = 0; i < dataList.size(); i++) {
			Map aList = (Map) dataList.get(i);

			documentDatas[0] = UUIDGenerator.generate();
			documentDatas[1] = archiveId;
			documentDatas[2] = aList.get("备注");
			
			String rq = (String)aList.get("日期");
			documentDatas[3] = FormatDate.formatDate(rq);
			
			documentDatas[4] = aList.get("顺序号");
			
			documentDatas[5] = aList.get("题名");
			documentDatas[6] = aList.get("文号");
			documentDatas[7] = aList.get("页号");
			documentDatas[8] = aList.get("责任者");

			portDates[0] = aList.get("案卷号");
			portDates[1] = aList.get("处理回复");
			portDates[2] = aList.get("地区");
			
			portDates[3] = aList.get("单位");
			portDates[4] = aList.get("目录号");
			
			portDates[5] = aList.get("内容选摘");
			portDates[6] = aList.get("信访人");
			// The last slot shares the document id with the t_document row.
			portDates[7] = documentDatas[0];

			tidyObjs(documentDatas);
			tidyObjs(portDates);
			String sqlToDocument = "insert into t_document"
					+ "(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz) values"
					+ "(?,?,?,?,?,?,?,?,?)";

			jdbcTemplateJinTan.update(sqlToDocument, documentDatas);


			String sqlTo = "insert into t_document_xfda_jn" + 
					"(ajh, clhf, dq,dw,mlh,nrxz,xfr,id)"
					+ " values(?,?,?,?,?,?,?,?)";
			jdbcTemplateJinTan.update(sqlTo, portDates);
			System.out.println("卷内" + (i + 1));
		}
    }

    
    /**
     * Follows the same flow as importYdda for jcaj_k, writing t_archive_jcaj rows and importing
     * jcjn_k items for rows that have an id.
     */
    public void importJcaj() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题,"+
    	"起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注, id" +
    	" from jcaj_k";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[1];
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            String qny = (String)aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // A null 案卷号 throws NullPointerException, and a value such as "15.0" gives 15.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("案卷标题");
            portDates[0] = archiveDates[0];
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_jcaj"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
            if(aList.get("id") != null){
            	int id = Integer.parseInt(aList.get("id").toString());
            	
            	importJcaj_jn(id,archiveDates[0].toString());
            	
            	System.out.println(i+1);
            }
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }

	/**
	 * Copies jcjn_k item rows whose AId matches into t_document under archiveId. It pairs each one
	 * with a t_document_jcaj_jn row of ajh, mlh and the shared document id.
	 */
	private void importJcaj_jn(int id, String archiveId) throws Exception {
		String sqlFrom = "select 目录号, 案卷号, 顺序号, 文号, " +
		"责任者, 题名, 日期, 页号, 备注 from jcjn_k where AId ="+String.valueOf(id);
		
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
    	Object[] documentDatas = new Object[9];
		Object[] portDates = new Object[3];
		
		for (int i = 0; i < dataList.size(); i++) {
			Map aList = (Map) dataList.get(i);

			documentDatas[0] = UUIDGenerator.generate();
			documentDatas[1] = archiveId;
			documentDatas[2] = aList.get("备注");
			
			String rq = (String)aList.get("日期");
			documentDatas[3] = FormatDate.formatDate(rq);
			
			documentDatas[4] = aList.get("顺序号");
			documentDatas[5] = aList.get("题名");
			documentDatas[6] = aList.get("文号");
			documentDatas[7] = aList.get("页号");
			documentDatas[8] = aList.get("责任者");

			portDates[0] = aList.get("案卷号");
			portDates[1] = aList.get("目录号");
		
			portDates[2] = documentDatas[0];

			tidyObjs(documentDatas);
			tidyObjs(portDates);
			String sqlToDocument = "insert into t_document"
					+ "(id,ARCHIVE_ID,bz,rq,sxh,tm,wh,yh,zrz) values"
					+ "(?,?,?,?,?,?,?,?,?)";

			jdbcTemplateJinTan.update(sqlToDocument, documentDatas);


			String sqlTo = "insert into t_document_jcaj_jn" + 
					"(ajh, mlh, id)"
					+ " values(?,?,?)";
			jdbcTemplateJinTan.update(sqlTo, portDates);
			System.out.println("卷内" + (i + 1));
		}
	}

	
    /**
     * Follows the same record flow for ghaj_k, writing t_archive_tdgh rows. Its query has no id
     * column, so no items are imported and the counter prints for every row.
     */
    public void importTdgh() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题,"+
    	"起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注" +
    	" from ghaj_k";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[1];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            String qny = (String)aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // A null 案卷号 throws NullPointerException, and numeric text is truncated to a whole
            // number.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("案卷标题");
            portDates[0] = archiveDates[0];
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_tdgh"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
        	System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }
    /**
     * Follows the same record-only flow as importTdgh for fkaj_k, writing t_archive_tdfk rows.
     */
    public void importTdfk() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题,"+
    	"起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注" +
    	" from fkaj_k";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[1];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            String qny = (String)aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // A null 案卷号 ends the method with NullPointerException.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("案卷标题");
            portDates[0] = archiveDates[0];
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_tdfk"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
        	System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }
    
    /**
     * Follows the same record-only flow for djglaj_k, writing t_archive_djgl rows with a tm taken
     * from 案卷标题.
     */
    public void importDjgl() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷标题, "+
    	"起年月, 止年月, 件数, 页数, 保管期限, 密级, 箱号, 存放位置, 备注" +
    	" from djglaj_k";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[1];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            String qny = (String)aList.get("起年月");
            archiveDates[5] = FormatDate.formatDate(qny);
            
            String zny = (String)aList.get("止年月");
            archiveDates[6] = FormatDate.formatDate(zny);
            
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // A null 案卷号 throws NullPointerException here.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("案卷标题");
            portDates[0] = archiveDates[0];
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_djgl"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
        	System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }
    
    /**
     * Imports the map table tjml into t_archive plus t_archive_tjda. Several t_archive slots read
     * columns absent from this query, so Map.get returns null for them.
     */
    public void importTjda() throws Exception{
    	String sqlFrom = "select 目录号, 序号, 图幅号, 图名, 年度, 张数, 保管期限, 图柜号, 备注" +
    	" from tjml";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[5];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	// 分类号, 案卷号, 起年月, 止年月, 件数, 密级, 箱号 and 存放位置 are not in the select list. They read as
        	// null and end up as "" after tidyObjs, unless a default below applies.
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            // The start and end values are passed on without date conversion. Because they are
            // absent from the query, they reach the insert as "".
            archiveDates[5] = aList.get("起年月");
            
            archiveDates[6] = aList.get("止年月");
            
            archiveDates[7] = aList.get("件数");
            
            // The 页数 slot takes 张数 for this category.
            archiveDates[8] = aList.get("张数");
            
            archiveDates[9] =aList.get("保管期限");
            
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // Here dh uses the text of 序号 rather than a parsed 案卷号. 目录号 "3" with 序号 " 7 " gives
            // "jt-3-7". A null 目录号 or 序号 throws NullPointerException.
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+
            "-"+aList.get("序号").toString().trim();
            
            
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            archiveDates[18] = aList.get("图名");
            // Slots follow the t_archive_tjda columns id, sxh, tfh, tmc, tgh, with the shared
            // archive id first.
            portDates[0] = archiveDates[0];
            
            portDates[1] = aList.get("序号");
            portDates[2] = aList.get("图幅号");
            portDates[3] = aList.get("图名");
            portDates[4] = aList.get("图柜号");
            
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            // Because 密级 is never selected, every tjml record gets "秘密".
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";
            // 案卷号 is never selected either, so every record stores "0" as its ajh.
            if(archiveDates[3] == null)
            	archiveDates[3] = "0";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_tjda"+
        	"(id,sxh,tfh,tmc,tgh) values(?,?,?,?,?)";
        	// Written after the t_archive row that shares its id.
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
        	System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }
    /**
     * Imports cwdaaj into t_archive plus t_archive_jhcw. Rows are skipped unless both dates yield
     * a full ten-character yyyy-MM-dd text, and missing counts get defaults.
     */
    public void importJhcw() throws Exception{
    	String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 案卷题名,起日期, 止日期, 卷内张数, " +
    	"附件张数, 凭证起号, 凭证止号, 件数, 页数, 保管期限, 备注 from cwdaaj";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        Object[] archiveDates = new Object[19];
        Object[] portDates = new Object[5];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");

            // A new formatter per row. parse throws ParseException on text it cannot read, which
            // ends the method.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String qny = (String)aList.get("起日期");
            // rows without a complete start or end date are skipped
            if(qny != null){
            	// Splits an eight-character value into year, month and day. "20010523" gives
            	// "2001-05-23". "2001 5 3" trims to "2001-5-3", which is only 8 long, so the row
            	// is skipped. A value shorter than six characters throws
            	// StringIndexOutOfBoundsException.
            	String qrq = qny.substring(0, 4)+"-"+qny.substring(4, 6).trim()+"-"+qny.substring(6).trim();
            	if(qrq.length() < 10) continue;
            	
            	archiveDates[5] = formatter.parse(qrq);
            }
            else{
            	continue;
            }
            String zny = (String)aList.get("止日期");
            if(zny != null){

            	// The end date follows the same rule as the start date, and the row is skipped
            	// when the result is shorter than ten characters.
            	String zrq = zny.substring(0, 4)+"-"+zny.substring(4, 6).trim()+"-"+zny.substring(6).trim();
            	if(zrq.length() < 10) continue;
            	
                archiveDates[6] = formatter.parse(zrq);
            }
            else{
            	continue;
            }
            
            archiveDates[7] = aList.get("件数");
            
            archiveDates[8] = aList.get("页数");
            
            archiveDates[9] =aList.get("保管期限");
            
            // 密级, 箱号 and 存放位置 are not selected, so they read as null. 密级 therefore always takes
            // the "秘密" default.
            archiveDates[10] = aList.get("密级");
            
            archiveDates[11] = aList.get("箱号");
            
            archiveDates[12] = aList.get("存放位置");
            
            archiveDates[13] = aList.get("备注");
            
            archiveDates[14] = 1;
            
            // A missing 案卷号 defaults to "0" before it is parsed.
            if(archiveDates[3] == null)
            	archiveDates[3] = "0";
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            // With 案卷号 defaulted, only a null 目录号 can still throw here. For example, "2" and "9.0"
            // give "jt-2-9".
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            // This table names its title column 案卷题名.
            archiveDates[18] = aList.get("案卷题名");
            portDates[0] = archiveDates[0];
            
            // Slots follow id, jnzs, fjzs, pzqh, pzzh. The two voucher numbers are passed through
            // as read.
            portDates[1] = aList.get("卷内张数");
            portDates[2] = aList.get("附件张数");
            portDates[3] = aList.get("凭证起号");
            portDates[4] = aList.get("凭证止号");
            
            // These are the defaults for missing 件数, 页数, 卷内张数 and 附件张数. The checks that test
            // only for null depend on running before tidyObjs.
            if(archiveDates[7] == null)
            	archiveDates[7] = "0";
            if(archiveDates[8] == null||archiveDates[8].toString().trim().equals("")) 
            	archiveDates[8] = "0";
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";
            // These two defaults are Integer 0 rather than "0", and tidyObjs leaves non-String
            // values unchanged.
            if(portDates[1] == null)
            	portDates[1] = 0;
            if(portDates[2] == null)
            	portDates[2] = 0;
            

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	String sqlTo = "insert into t_archive_jhcw"+
        	"(id,jnzs,fjzs,pzqh,pzzh) values(?,?,?,?,?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
        	// Skipped rows print nothing, so the printed numbers have gaps, while the final total
        	// still counts every fetched row.
        	System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
    	
    }

    /**
     * Reads all of djglaj_k and writes t_archive rows without a tm column, plus t_archive_djgl id
     * rows. Unlike importDjgl, it requires both month fields and converts them here instead of
     * through FormatDate.
     */
    public void importTddj_jn() throws Exception {
		String sqlFrom = "select 目录号, 分类号, 案卷号, 年度, 起年月, 止年月, 件数, " +
			"页数, 保管期限, 密级, 箱号, 存放位置, 备注 from djglaj_k";
		List dataList = jdbcTemplateSqlServerJinTan.queryForList(sqlFrom);
		
        // Eighteen slots match the 18 columns and placeholders of the insert below, which leaves
        // out tm.
        Object[] archiveDates = new Object[18];
        Object[] portDates = new Object[1];
        
        for(int i = 0;i<dataList.size();i++){
        	Map aList=(Map)dataList.get(i);
        	
        	archiveDates[0] = UUIDGenerator.generate();
        	
        	archiveDates[1] = aList.get("目录号");
        	
        	archiveDates[2] = aList.get("分类号");
        	
        	archiveDates[3] = aList.get("案卷号");
        	
            archiveDates[4] = aList.get("年度");
            
            // parse throws ParseException on unreadable text, which ends the method.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            
            // rows without a start or end month are skipped
            String qny = (String)aList.get("起年月");
            if(qny != null){
	            // Joins year, month and day 1. "200105" gives "2001-05-01". A value shorter than
	            // four characters throws StringIndexOutOfBoundsException.
	            String qrq = qny.substring(0,4)+"-"+qny.substring(4).trim()+"-01";
	            archiveDates[5] = formatter.parse(qrq);
            }
            else{
            	// A row with no start month is skipped before any insert.
            	continue;
            }

            String zny = (String)aList.get("止年月");
            if(zny != null){
                // The same construction is used for the end month, so "200112" gives "2001-12-01".
                String zrq = zny.substring(0,4)+"-"+zny.substring(4)+"-01";
                archiveDates[6] = formatter.parse(zrq);
            }
            else{
            	continue;
            }
            
            archiveDates[7] = aList.get("件数");
            archiveDates[8] = aList.get("页数");
            archiveDates[9] =aList.get("保管期限");
            archiveDates[10] = aList.get("密级");
            archiveDates[11] = aList.get("箱号");
            archiveDates[12] = aList.get("存放位置");
            archiveDates[13] = aList.get("备注");
            archiveDates[14] = 1;
            
            // A null 案卷号 throws NullPointerException here, and "6.0" gives 6.
            float fAjh = Float.parseFloat(archiveDates[3].toString());
            int ajh = (int)fAjh;
            
            archiveDates[15] = "jt-"+archiveDates[1].toString().trim()+"-"+ajh;
            archiveDates[16] = "jt";
            archiveDates[17] = "jt";
            
            portDates[0] = archiveDates[0];
            
            
            if(archiveDates[9] == null||archiveDates[9].toString().trim().equals("")) 
            	archiveDates[9] = "永久";
            if(archiveDates[10] == null||archiveDates[10].toString().trim().equals("")) 
            	archiveDates[10] = "秘密";

            
            tidyObjs(archiveDates);
            tidyObjs(portDates);
        	
        	String sqlToArchive = "insert into t_archive" +
    		"(id, mlh, flh, ajh, " +
    		"nd, qrq, zrq,js,ys, " +
    		"bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh) " +
    		"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        	jdbcTemplateJinTan.update(sqlToArchive,archiveDates);

        	// Writes to the same extension table as importDjgl.
        	String sqlTo = "insert into t_archive_djgl"+
        	"(id) values(?)";
        	jdbcTemplateJinTan.update(sqlTo,portDates);
            
        	System.out.println(i+1);
        }
        System.out.println("---------------------------------------------------------");
        System.out.println("实际有"+dataList.size()+"条数据");
        System.out.println("!!!!!!!!!!!导入数据成功!!!!!!!!!!!");
	}
    
    /**
     * Reads the SMYJ rows with AutoID below 3 and passes each ImageFile to storePic, with "" as the
     * folder id and "my.jpg" as the file name. A failure in storePic ends the import.
     */
    public void importOriginal() throws Exception{
    	String sqlFrom = "select * from SMYJ where AutoID<3";
    	jdbcTemplateSqlServerJinTan.query(sqlFrom,new RowCallbackHandler(){
    		
    		// A field of the anonymous handler, so every row is written under this one name.
    		String fileName = "my.jpg";
    		public void processRow(ResultSet rs) throws SQLException{

                  // The binary column is read as a stream and handed to storePic, which reads it
                  // to the end.
                  InputStream is = rs.getBinaryStream("ImageFile");
                  
                  try{
                	  // With "" as the folder id, storePic writes straight into its root folder.
                	  // After the first row creates the file, later rows find it already there and
                	  // only get its size back.
                	  storePic(is,"",fileName);
                  }
                  	catch(Exception e){
                  		// processRow may only throw SQLException, so the failure is wrapped to
                  		// leave the callback and end the query.
                  		throw new SQLException(e);
                  	}
    		}
    		
    	});
    }
    
    /**
     * Turns free-form date text into a Date using the length rules below. Blank or null input
     * falls back to a fixed default date.
     */
    private Date formatDate(String date)throws Exception{
    
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    	
    	if(date == null||date.trim().equals("")){
    		date = "1988-01-01";
    	}
    	else{
    		date = date.trim();
    		// A dashed value is completed only when it is seven characters long: "2001-05" becomes
    		// "2001-05-01". Others, such as "2001-05-23", pass unchanged.
    		if(date.contains("-")){
    			if(date.length() == 7){
    				date = date.subSequence(0, 7)+"-"+"01";
    			}
    		}
    		else if(date.length() == 8){
    			// An eight-character value without dashes is split, so "20010523" becomes
    			// "2001-05-23".
    			date =date.subSequence(0, 4)+"-"+date.substring(4, 6)+"-"+date.substring(6);
    		}
    		else if(date.length() == 6){
    			// A six-character value gets day 1, so "200105" becomes "2001-05-01".
    			date = date.subSequence(0, 4)+"-"+date.substring(4)+"-01";
    		}
    		else{
    			// Any other length is treated as a bare year, so "2001" becomes "2001-01-01".
    			date = date+"-"+"01"+"-01";
    		}
    	}
    	
    	// Text still not in yyyy-MM-dd form makes parse throw ParseException to the caller.
    	Date myDate = formatter.parse(date);
    	if(myDate == null){
    		return formatter.parse("1988-01-01");
    	}
    	else
    		return myDate;
    }
    
    /**
     * Writes the stream to a file named fileName inside a per-id folder under a fixed Windows
     * root, and returns the file's size in bytes.
     */
    private long storePic(InputStream is, Object fileId, String fileName) throws Exception{
    	 byte[] buffer = new byte[4096];
    	 // fileId is turned into a folder name, so a null fileId throws NullPointerException, and
    	 // "" means the root itself.
    	 String folderPath = "D:\\originalRoot\\document\\2010-10-27\\"+fileId.toString()+"\\";
    	 File folder = new File(folderPath);
    	 // mkdirs creates any missing parent folders. Its result is not checked, so a failure here
    	 // only shows up when the file is created.
    	 folder.mkdirs();
    	 File file = new File(folder ,fileName);
    	 // An existing file is left untouched: its current length is returned and the stream is
    	 // not read.
    	 if(!file.exists()){
    		 file.createNewFile();
    		 FileOutputStream fos = new FileOutputStream(file);
    		 try{
    			 int size = 0;
    			 // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the
    			 // stream.
    			 while((size = is.read(buffer)) != -1){
    				 fos.write(buffer, 0, size);
    			 }
    		 }
    		 finally{
    			 // The output is closed even when reading or writing fails, and the exception then
    			 // propagates to the caller.
    			 fos.close();
    		 }
    		 // Measured after closing, so the length includes every byte written.
    		 return file.length();
    	 }
    	 else{
    		 return file.length();
    	 }
    }
   
    /**
     * Splits a stored list of image ids into pieces and strips one bracket at each end of a piece.
     */
    public List<String> parseStrs(String str) {
		// "[Info]" is a regular-expression character class, so the text is split at every single
		// I, n, f or o character, not at the whole word. Trailing empty pieces are dropped by
		// split.
		String[] strs = str.split("[Info]");
		List<String> myStr = new ArrayList<String>();
		for(int i=0;i<strs.length;i++){
			// Empty pieces are skipped before the brackets are stripped. A piece such as "["
			// therefore becomes "" after stripping and is still added.
			if (strs[i].equals("")) continue;
			
			// A piece that contains ']' loses its last character. Then, if what is left still
			// contains '[', it loses its first character, so "[5]" gives "5".
			if(strs[i].contains("]")){
				strs[i] = strs[i].substring(0, strs[i].length()-1);
			}
			if(strs[i].contains("[")){
				strs[i] = strs[i].substring(1, strs[i].length());
			}
			
			myStr.add(strs[i]);
		}
		return myStr;
	}
    
    /**
     * Normalizes an argument array in place so that no null reaches a JDBC update.
     */
    private void tidyObjs(Object[] objs){
    for(int j = 0;j<objs.length;j++){
		// Replacing null first means the class check below never sees null.
		if(objs[j] == null){
			objs[j] = "";
		}
		// The exact-class test trims String values only. Dates, numbers and other types are left
		// as they are.
		if(objs[j].getClass() == String.class){
			objs[j] = objs[j].toString().trim();
		}
	}
    }
    
}
