/*
 * Five scaffold regions declared from top bar to bottom bar, so their ordinals run 0 to 4.
 */
package app.compose.material;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
