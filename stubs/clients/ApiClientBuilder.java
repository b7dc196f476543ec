// Stand-in: Play services' Api.AbstractClientBuilder, merged behind a kind (5 the Google sign-in
// client's, 6 the auth proxy's); no stand-in builds a client.
package clients;

public final class ApiClientBuilder {
    public final int kind;

    public ApiClientBuilder(int kind) {
        this.kind = kind;
    }
}
