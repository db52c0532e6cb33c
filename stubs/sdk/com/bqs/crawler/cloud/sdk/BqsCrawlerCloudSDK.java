package com.bqs.crawler.cloud.sdk;

/**
 * Stand-in for the crawler SDK's entry point (no registry serves the SDK): keeps the parameters of
 * the user being verified.
 */
public class BqsCrawlerCloudSDK {

    private static BqsParams params;

    public static void setParams(BqsParams params) {
        BqsCrawlerCloudSDK.params = params;
    }

    public static BqsParams getParams() {
        return params;
    }
}
