/*
 * Stateless FabLocation with one shared instance held in INSTANCE.
 */
package app.compose.material;

public final class CenterFabLocation implements FabLocation {

    public static final CenterFabLocation INSTANCE = new CenterFabLocation();
}
