package app.compose.material;

/**
 * Where the floating action button sits; CenterFabLocation is the centred one.
 */
public interface FabLocation {
}
