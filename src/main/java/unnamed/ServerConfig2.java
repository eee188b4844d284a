/*
 * Holds the API base URL as a public static string that any code can reassign.
 */
package unnamed;

public class ServerConfig2 {
    public static String BASE_URL = "https://api.example/";
}
