/*
 * App update details: version code, short version name, changelog and install link.
 */
package com.torbevan.cashloan.app.data.bean;

/**
 * 版本更新信息
 */

public class FirUpdateInfo {
    /**
     * Version code as a string of digits.
     */
    public String version;
    public String versionShort;
    public String changelog;
    public String install_url;
}
