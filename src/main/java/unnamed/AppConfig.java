/*
 * Keeps two app settings in Paper's default book through one eagerly created instance. Every
 * getter reads storage afresh and every setter writes through at once, so the object caches
 * nothing.
 */
package unnamed;

import io.paperdb.Paper;

/**
 * App settings kept in local storage. Logging out wipes the storage and writes these back.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private AppConfig() {}

    /**
     * The crawler SDK's partner id; empty until one is set.
     */
    public String getPartnerId() {
        return Paper.book().read("partnerId", "");
    }

    public void setPartnerId(String partnerId) {
        Paper.book().write("partnerId", partnerId);
    }

    public boolean hasGuided() {
        // Reads false until setHasGuided(true) has been written.
        return Paper.book().read("hasGuided", false);
    }

    public void setHasGuided(boolean hasGuided) {
        Paper.book().write("hasGuided", hasGuided);
    }
}
