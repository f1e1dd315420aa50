/*
 * Imports the Xian spreadsheet into the database. For each name in sheets, ImportXianData reads
 * the rows through ListManager and writes every row twice: once into t_archive through
 * ImportArchive, and once through ImportComObj into the table at the same index in tables. Both
 * inserts for a row share one generated id. The workbook path comes from the xian.src system
 * property, with a fixed default, and every insert goes through jdbcTemplateXian, which is
 * inherited from BaseImporter.
 */
package com.alnerex.archive.importer.Xian.service;

import com.alnerex.archive.BaseImporter;
import com.alnerex.archive.UUIDGenerator;
import com.alnerex.archive.entity.Archive;
import com.alnerex.archive.importer.Xian.model.ComObj;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class XianImporter extends BaseImporter {
    /**
     * sheets and tables are matched by index, so both arrays must keep the same length and order;
     * sheet i is written to tables[i].
     */
    private String[] sheets={"城市设计","详细规划", "小城镇规划", "战略规划", "专项规划","咨询","总体规划","市政综合交通规划"};
    private String[] tables={"t_archive_cssj", "t_archive_xxgh", "t_archive_xczgh", "t_archive_zlgh", "t_archive_zxgh","t_archive_zxda","t_archive_ztgh","t_archive_szzhjtgh"};
    @Transactional
    public void ImportXianData() throws Exception {
       String src=System.getProperty("xian.src", "F:\\Task\\档案管理系统\\ImportData\\西安档案数据导入\\20101118——档案信息系统原始数据测试\\图册.xls");
        ListManager manager=new ListManager(src);

        for(int count=0;count<sheets.length;count++) {
            // Each call reopens the workbook at src and reads a single sheet.
            List<ComObj> dataList = manager.GetComObj(sheets[count]);
            int i;
            ComObj obj = null;
            for (i = 0; i < dataList.size(); i++) {
                obj = dataList.get(i);
                // The same id keys both the t_archive row and the per-sheet row.
                String id = UUIDGenerator.generate();
                ImportArchive(obj, id, "xian", jdbcTemplateXian);
                ImportComObj(obj, id, "xian", jdbcTemplateXian,tables[count]);
            }
            // After the loop, i equals dataList.size(), the number of rows inserted for this
            // sheet.
            System.out.println("成功导入" + i + "条数据");
            System.out.println("!!!!!!!!!!!导入"+tables[count]+"数据成功!!!!!!!!!!!");
        }
    }
    @Transactional
    public void ImportArchive(Archive archive,String id,String qzh,JdbcTemplate jdbcTemp) throws Exception {
              // Only null fields get defaults; an empty string from the sheet is kept. The
              // caller's object is changed in place.
              if(archive.getBgqx()==null)archive.setBgqx("永久");
             if(archive.getMj()==null)archive.setMj("秘密");
              if(archive.getDwdm()==null)archive.setDwdm("XiAnGuHuaYuan");
              if(archive.getMlh()==null)archive.setMlh("Empty");
              if(archive.getQzh()==null)archive.setQzh("Empty");

            // Element order must match the column list in sqlToArchive, since the 19 values fill
            // the 19 placeholders by position.
            Object[] archiveDates={id,
                    archive.getMlh(),
                    archive.getFlh(),
                    archive.getAjh(),
                    archive.getNd(),
                    archive.getQrq(),
                    archive.getZrq(),
                    archive.getJs(),
                    archive.getYs(),
                    archive.getBgqx(),
                    archive.getMj(),
                    archive.getXh(),
                    archive.getCfwz(),
                    archive.getBz(),
                    archive.getState(),
                    archive.getDh(),
                    archive.getDwdm(),
                    archive.getQzh(),
                    archive.getTm()
            };
             // Adds one placeholder per value: for 19 values the loop appends 18 "?," and the
             // final "?)" closes the list.
             String values = " values(";
            for (int i = 0; i < archiveDates.length - 1; i++) {
                values += "?,";
            }
            values += "?)";
            String sqlToArchive = "insert into t_archive(id, mlh, flh, ajh, nd, qrq, zrq,js,ys, bgqx, mj, xh, cfwz, bz, state,dh,dwdm,qzh,tm)"
                    + values;
            jdbcTemp.update(sqlToArchive,archiveDates);
    }
    @Transactional
    public void ImportComObj(ComObj comObj,String id,String qzh,JdbcTemplate jdbcTemp,String table) throws Exception {
        Object[] objDates={id,comObj.getGch(),comObj.getXmmc(),comObj.getXmfzr(),comObj.getCtrq()};
        String values=" values(";
        for (int i = 0; i < objDates.length - 1; i++) {
            values += "?,";
        }
        values += "?)";
        // The table name is joined into the SQL text rather than bound, because JDBC placeholders
        // cannot stand for table names. ImportXianData passes only entries of tables.
        String sqlToobj="insert into "+table+"(id,gch,xmmc,xmfzr,ctrq )"+values;
        jdbcTemp.update(sqlToobj,objDates);
    }

}
