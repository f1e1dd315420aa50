/*
 * Archive record extended with four values read from a spreadsheet row: the strings gch, xmmc and
 * xmfzr and the date ctrq. ListManager fills it column by column, and XianImporter writes these
 * four to a per-sheet table.
 */
package com.alnerex.archive.importer.Xian.model;

import com.alnerex.archive.entity.Archive;

import java.util.Date;

public class ComObj extends Archive{

    private String gch;
    private String xmmc;
    private String xmfzr;
    private Date ctrq;

    public Date getCtrq() {
        return ctrq;
    }

    public void setCtrq(Date ctrq) {
        this.ctrq = ctrq;
    }

    public String getGch() {
        return gch;
    }

    public void setGch(String gch) {
        this.gch = gch;
    }

    public String getXmfzr() {
        return xmfzr;
    }

    public void setXmfzr(String xmfzr) {
        this.xmfzr = xmfzr;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
