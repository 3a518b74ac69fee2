package com.belrarel.client.model;

/**
 * One row of the CITY table: a region inside a city inside a province. The constructor argument
 * order is the CityDao column order.
 */
public class City {
    private String city;
    private Integer id;
    private String province;
    private String region;

    public City() {
    }

    public City(String city, Integer id, String province, String region) {
        this.city = city;
        this.id = id;
        this.province = province;
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
