/*
 * Plain entity mapped to one WX_LIB row: a database id, a wx_id string and a created_time number,
 * each of which may be null.
 */
package com.valtetia.jfb.database;

public class WxLib {

    /**
     * Null until the row is inserted; WxLibDao.updateKeyAfterInsert then sets it to the new row
     * id.
     */
    private Long id;
    private String wx_id;
    private Long created_time;

    public WxLib() {
    }

    public WxLib(Long id) {
        this.id = id;
    }

    public WxLib(Long id, String wx_id, Long created_time) {
        this.id = id;
        this.wx_id = wx_id;
        this.created_time = created_time;
    }

    public Long getCreated_time() {
        return created_time;
    }

    public Long getId() {
        return id;
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setCreated_time(Long created_time) {
        this.created_time = created_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

}
