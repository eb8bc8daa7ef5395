/*
 * Drawer states Closed and Open, with ordinals 0 and 1.
 */
package app.compose.material;

public enum DrawerValue {

    Closed,

    Open
}
