/*
 * Converts the server's job payload into a JobInfo, renaming fields and passing each one through
 * AppUtils.defaultIfEmpty with an empty-string fallback.
 */
package com.torbevan.cashloan.app.data.bean;

import unnamed.AppUtils;
import unnamed.Mapper;

/**
 * 工作信息
 */

public class JobInfoDTO implements Mapper<JobInfo> {
    public String companyName;
    public String inTime;
    public String companyPhone;
    public String address;
    public String area;

    @Override
    public JobInfo map() {
        JobInfo info = new JobInfo();
        // companyName feeds name and inTime feeds workTime; the phone, address and area fields
        // keep their meaning under new names.
        info.name = AppUtils.defaultIfEmpty(companyName, "");
        info.phone = AppUtils.defaultIfEmpty(companyPhone, "");
        info.address = AppUtils.defaultIfEmpty(address, "");
        info.workTime = AppUtils.defaultIfEmpty(inTime, "");
        info.area = AppUtils.defaultIfEmpty(area, "");
        return info;
    }
}
