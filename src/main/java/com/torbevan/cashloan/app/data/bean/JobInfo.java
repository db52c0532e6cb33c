/*
 * Work details in display form, filled by JobInfoDTO.map from server fields.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 工作信息
 */

public class JobInfo {
    public String name;
    public String phone;
    public String address;
    public String workTime;
    public String area;
}
