/*
 * Converts the server's areaNo and areaName into an Area, passing each through
 * AppUtils.defaultIfEmpty with an empty-string fallback.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 地区 DTO
 */

public class AreaDTO implements Mapper<Area> {
    public String areaNo;
    public String areaName;

    @Override
    public Area map() {
        Area area = new Area();
        area.no = AppUtils.defaultIfEmpty(areaNo, "");
        area.name = AppUtils.defaultIfEmpty(areaName, "");
        return area;
    }
}
