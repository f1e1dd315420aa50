/*
 * Reads rows from one named sheet of a jxl Excel workbook at the path in src and turns each data
 * row into a ComObj. GetComObj opens the workbook, skips row 0 as the header, and passes every
 * cell to InitComObj, which picks a setter by column index. Date cells go through formatDate,
 * which rewrites several year, month and day spellings to yyyy-MM-dd before parsing. The workbook
 * is opened and closed on each GetComObj call, so src can change between calls.
 */
package com.alnerex.archive.importer.Xian.service;

import com.alnerex.archive.importer.Xian.model.ComObj;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class ListManager {

    private String src = null;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public ListManager(String src) {
        this.src = src;
    }


    /**
     * Returns one ComObj per row after the header, in sheet order; a sheet holding only a header
     * gives an empty list. Every row yields an object, even one whose cells are all blank.
     */
    public List<ComObj> GetComObj(String sheet) throws Exception {
        List<ComObj> comObjs= new ArrayList<ComObj>();
        Workbook wb = null;
        ComObj comObj = null;
        try {
            wb = Workbook.getWorkbook(new File(src));
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        Sheet s = wb.getSheet(sheet);
        Cell c=null;
//      统计表格中有多少行和列
        int row=s.getRows();
        int col=s.getColumns();

         for(int i=1;i<row;i++){//循环行数，跳过表头
            comObj=new ComObj();
            for(int j=0;j<col;j++){//循环列数
                c=s.getCell(j,i);
                    InitComObj(comObj,j,c);
            }
            comObjs.add(comObj);
        }
        wb.close();
        return comObjs;
    }


     /**
      * The column index picks the field: 0 dh, 1 gch, 2 both xmmc and tm, 3 xmfzr, 4 ctrq, 5 js, 6
      * xh, 7 bz. Columns from 8 on are ignored.
      */
     public void InitComObj(ComObj comObj,int j, Cell c) throws Exception {
         switch (j) {
             case 0:
                 comObj.setDh(c.getContents());
                 break;
             case 1:
                 comObj.setGch(c.getContents());
                 break;
             case 2:
                 comObj.setXmmc(c.getContents());
                 comObj.setTm(c.getContents());
                     break;
             case 3:
                 comObj.setXmfzr(c.getContents());
                 break;
             case 4:
                 Date date = formatDate(c.getContents());
                 comObj.setCtrq(date);
                 break;
             case 5:
                 String js=c.getContents().trim();
                 // The text is trimmed, so a blank cell becomes 0 and " 3" gives 3. Any non-digit
                 // text throws NumberFormatException.
                 if(js.isEmpty())
                     js="0";
                 comObj.setJs(Integer.parseInt(js));
                 break;
             case 6:
                 comObj.setXh(c.getContents());
                 break;
             case 7:
                 comObj.setBz(c.getContents());
                 break;
             default:
                 break;
         }

     }

    /**
     * 日期转换，标准格式：yyyy-MM-dd
     * @param date 需要转换的日期（如果日期格式已经为yyyy-MM-dd则无需调用此方法）
     * @return Date对象
     * @throws Exception
     */
    private Date formatDate(String date)throws Exception{
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Null or blank input falls to the 1988-01-01 default. Dashed text of length 7 gets a day
        // added, so 2004-03 becomes 2004-03-01; other dashed text is parsed as it stands.
        if (date != null && !date.trim().equals("")) {
            date = date.trim();
            if (date.contains("-")) {
                if (date.length() == 7) {
                    date = date.subSequence(0, 7) + "-" + "01";
                }
            } else {
                // Without dashes the length decides: 20040305 becomes 2004-03-05, 200403 becomes
                // 2004-03-01, and anything else is taken as a bare year, so 2004 becomes
                // 2004-01-01.
                if (date.length() == 8) {                                                                         //纯数字格式, 20040305
                    date = date.subSequence(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
                } else if (date.length() == 6) {//200403
                    date = date.subSequence(0, 4) + "-" + date.substring(4) + "-01";
                } else {
                    date = date + "-" + "01" + "-01";            //纯年份时间格式，如2004。
                }
            }
        } else {
            date = "1988-01-01";        //日期为空时取默认值
        }
        // Text that still does not fit yyyy-MM-dd, such as 2004/03/05-01-01 built from 2004/03/05,
        // makes parse throw ParseException, which GetComObj passes up.
        Date myDate = formatter.parse(date);
        if(myDate==null)
            return formatter.parse("1988-01-01");
         return myDate;
    }

    private void FirmARowNotNull(Sheet s,int i) {
        Cell curRow[]=s.getRow(i);
        for(int m=0;m<curRow.length;m++){//循环列数
        }
    }
}
