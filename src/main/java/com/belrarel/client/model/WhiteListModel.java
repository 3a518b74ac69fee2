package com.belrarel.client.model;

/**
 * One URL prefix that H5 pages may load, stored in the WHITE_LIST table. A null id lets SQLite
 * assign the key on insert; type tells which list the row belongs to (WhiteListManager writes 1).
 */
public class WhiteListModel {
    private Long id;
    private Long type;
    private String filterUrl;

    public WhiteListModel() {
    }

    public WhiteListModel(Long id, Long type, String filterUrl) {
        this.id = id;
        this.type = type;
        this.filterUrl = filterUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getFilterUrl() {
        return filterUrl;
    }

    public void setFilterUrl(String filterUrl) {
        this.filterUrl = filterUrl;
    }
}
