/*
 * Builds default button colour sets from the theme read through the composer, and holds fixed
 * padding and size constants. Each colour builder opens a replaceable group and fills each colour
 * from either the caller's argument or the ColorScheme in LocalContentColor.colors, chosen by a
 * bit in defaults. It then closes the group before returning.
 */
package app.compose.material;

import graphics.ColorValue;
import layout.PaddingValues;
import metrics.DpCompanion;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.Composition;
import runtime.GroupMarker;
import runtime.StaticLocal;
import support.CoroutineLauncher;
import units.Dp;

public abstract class ContainerDefaults {
    public static final PaddingValues contentPadding;
    public static final float fabSize;

    public static final float fabSizeSmall;
    public static final PaddingValues smallPadding;

    /**
     * Bit 1 of defaults takes the background from the theme's primary, bit 2 derives the content
     * colour, and bits 4 and 8 compute the two disabled colours. A clear bit uses the argument
     * instead, or 0 for the disabled pair. Example: defaults 3 gives the theme primary and its
     * content colour, with both disabled colours 0.
     */
    public static ButtonColors defaultButtonColors(long background, long content, Composer composer, int changed, int defaults) {
        long backgroundColor;
        long contentColor;
        long disabledBackgroundColor;
        long disabledContentColor;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The group opened here must be closed by end(false) on every path before returning, or
        // the group nesting no longer matches.
        composerImpl.startReplaceableGroup(1870371134);
        if ((defaults & 1) != 0) {
            GroupMarker marker = Composition.MARKER;
            backgroundColor = ((ColorScheme) composerImpl.consume(LocalContentColor.colors)).getPrimary();
        } else {
            backgroundColor = background;
        }
        if ((defaults & 2) != 0) {

            // Uses backgroundColor after the bit 1 step, so a defaulted background also drives the
            // content colour.
            contentColor = LocalContentColor.contentColorFor(backgroundColor, composerImpl);
        } else {
            contentColor = content;
        }
        if ((defaults & 4) != 0) {
            GroupMarker marker = Composition.MARKER;
            StaticLocal colors = LocalContentColor.colors;
            // Passes onSurface at alpha 0.12, together with the theme's surface colour, to a_2.i.
            disabledBackgroundColor = androidx.compose.ui.graphics.a_2.i(ColorValue.copyWithAlpha(((ColorScheme) composerImpl.consume(colors)).getOnSurface(), 0.12f), ((ColorScheme) composerImpl.consume(colors)).getSurface());
        } else {
            disabledBackgroundColor = 0;
        }
        if ((defaults & 8) != 0) {
            GroupMarker marker = Composition.MARKER;
            disabledContentColor = ColorValue.copyWithAlpha(((ColorScheme) composerImpl.consume(LocalContentColor.colors)).getOnSurface(), CoroutineLauncher.disabledAlpha(composerImpl));
        } else {
            disabledContentColor = 0;
        }
        GroupMarker marker = Composition.MARKER;
        ButtonColors buttonColors = new ButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor);
        composerImpl.end(false);
        return buttonColors;
    }

    /**
     * Outlined variant. Bit 1 makes the background transparent, bit 2 takes the content colour
     * from the theme's primary, and bit 4 computes disabled content from onSurface and the
     * disabled alpha. The same background value fills both background slots of the result.
     */
    public static ButtonColors defaultOutlinedColors(long background, long content, Composer composer, int defaults) {
        long backgroundColor;
        long contentColor;
        long disabledContentColor;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(182742216);
        if ((defaults & 1) != 0) {
            backgroundColor = ColorValue.TRANSPARENT;
        } else {
            backgroundColor = background;
        }
        if ((defaults & 2) != 0) {
            GroupMarker marker = Composition.MARKER;
            contentColor = ((ColorScheme) composerImpl.consume(LocalContentColor.colors)).getPrimary();
        } else {
            contentColor = content;
        }
        if ((defaults & 4) != 0) {
            GroupMarker marker = Composition.MARKER;
            disabledContentColor = ColorValue.copyWithAlpha(((ColorScheme) composerImpl.consume(LocalContentColor.colors)).getOnSurface(), CoroutineLauncher.disabledAlpha(composerImpl));
        } else {
            disabledContentColor = 0;
        }
        GroupMarker marker = Composition.MARKER;
        ButtonColors buttonColors = new ButtonColors(backgroundColor, contentColor, backgroundColor, disabledContentColor);
        composerImpl.end(false);
        return buttonColors;
    }

    static {
        float horizontal = 16;
        DpCompanion companion = Dp.Companion;
        float vertical = 8;
        contentPadding = new PaddingValues(horizontal, vertical, horizontal, vertical);
        fabSize = 64;
        fabSizeSmall = 36;
        smallPadding = new PaddingValues(vertical, vertical, vertical, vertical);
    }
}
