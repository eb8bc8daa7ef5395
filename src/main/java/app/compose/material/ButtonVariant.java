/*
 * Two button variants whose ordinals follow declaration order: Filled is 0 and Outlined is 1.
 */
package app.compose.material;

public enum ButtonVariant {

    Filled,

    Outlined
}
