/*
 * Wraps an ApiClient as an ApiComponent, keeping the given client.
 */
package unnamed;

public class ApiClientHolder implements ApiComponent{
    private ApiClient client;
    public ApiClientHolder(ApiClient client){
        this.client = client;
    }
}
