/*
 * Holds one Gson instance in a public static field, shared by every caller.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonUtils {
    public static Gson gson = new Gson();
}
