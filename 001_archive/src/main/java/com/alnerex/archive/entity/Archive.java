/*
 * Holds the fields of one archive record as a mutable bean with a getter and a setter for each
 * field. Every setter stores its argument as given, except setBgqx and setMj, which trim
 * surrounding whitespace first. No field is validated or derived from another field, so callers
 * supply every value, including id.
 */
package com.alnerex.archive.entity;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * One spreadsheet row's fields for t_archive. ajh and state are int, so they insert as 0 when
 * never set. js and ys are Integer and insert as null when unset.
 */
public class Archive {

    /**
     * Nothing in this class generates id. It stays null until setId is called.
     */
    private String id;
    private String dh;
    private String dwdm;
    private String qzh;
    private String mlh;
    /**
     * Because ajh is a primitive, getAjh cannot tell a number that was never set from an explicit
     * 0.
     */
    private int ajh;
    private String tm;
    private String flh;
    private String nd;
    /**
     * qrq, zrq and gdsj hold the Date objects they are given. Their getters return that same
     * object, so changing a returned Date changes this record.
     */
    private Date qrq;
    private Date zrq;
    /**
     * getJs and getYs can return null. Unboxing their result into an int without a null check
     * throws NullPointerException.
     */
    private Integer js;
    private Integer ys;
    private String bgqx;
    private String mj;
    private String xh;
    private String cfwz;
    private String bz;
    private Date gdsj;
    private String resourceId;
    /**
     * Like ajh, state reads back as 0 both when unset and when set to 0.
     */
    private int state;

    public int getAjh() {
        return ajh;
    }

    public void setAjh(int ajh) {
        this.ajh = ajh;
    }

    public String getBgqx() {
        return bgqx;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getCfwz() {
        return cfwz;
    }

    public void setCfwz(String cfwz) {
        this.cfwz = cfwz;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getFlh() {
        return flh;
    }

    public void setFlh(String flh) {
        this.flh = flh;
    }

    public Date getGdsj() {
        return gdsj;
    }

    public void setGdsj(Date gdsj) {
        this.gdsj = gdsj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getJs() {
        return js;
    }

    public void setJs(Integer js) {
        this.js = js;
    }

    public String getMj() {
        return mj;
    }

    public String getMlh() {
        return mlh;
    }

    public void setMlh(String mlh) {
        this.mlh = mlh;
    }

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public Date getQrq() {
        return qrq;
    }

    public void setQrq(Date qrq) {
        this.qrq = qrq;
    }

    public String getQzh() {
        return qzh;
    }

    public void setQzh(String qzh) {
        this.qzh = qzh;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public Integer getYs() {
        return ys;
    }

    public void setYs(Integer ys) {
        this.ys = ys;
    }

    public Date getZrq() {
        return zrq;
    }

    public void setZrq(Date zrq) {
        this.zrq = zrq;
    }

    /**
     * StringUtils.trim passes null through as null, so the importer's null checks still apply its
     * default. Blank text is only trimmed, not turned to null.
     */
    public void setBgqx(String bgqx) {
        // StringUtils.trim delegates to String.trim, which strips leading and trailing characters
        // up to U+0020. For example, "  10 " becomes "10".
        this.bgqx = StringUtils.trim(bgqx);
    }

    /**
     * Trimmed like bgqx. A null stays null, so the importer's default still replaces it.
     */
    public void setMj(String mj) {
        // Inner spaces survive trimming. For example, "\tA B\n" is stored as "A B".
        this.mj = StringUtils.trim(mj);
    }
}
