package com.bqs.crawler.cloud.sdk;

/**
 * Stand-in for the crawler SDK's BqsParams (no registry serves the SDK): who is being verified.
 */
public class BqsParams {

    private String name;
    private String certNo;
    private String mobile;
    private String partnerId;

    public void setName(String name) {
        this.name = name;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
